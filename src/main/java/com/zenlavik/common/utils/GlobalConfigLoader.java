/*
 * Decides once per loadGlobalConfig call which list of GlobalConfigBean entries to act on, and
 * hands it to the per-feature handlers. A countdown timer and a network request race each other,
 * and both end in dealGlobalConfigOnce. The shared static flag lets only the first arrival
 * dispatch. The timer path, a failed request and an empty response all use the list stored from
 * the last good response, or else the built-in default list. dispatchGlobalConfig then routes each
 * entry by its apiKey to the matching version check, and handles protocol_doc first.
 */
package com.zenlavik.common.utils;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.zenlavik.common.SensitiveWordManager;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GlobalConfigBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GlobalConfigLoader {

    /**
     * How long the loader waits for the network before it falls back to the stored list. The value
     * is read each time loadGlobalConfig builds a timer, so a change only affects later calls.
     */
    public static long configTimeoutMillis = 3000L;
    /**
     * Set by the first dealGlobalConfigOnce call after loadGlobalConfig resets it. Whichever of
     * the timer and the network callback arrives second is then dropped.
     */
    private static boolean hasDealtGlobalConfig = false;

    public static void loadGlobalConfig() {
        hasDealtGlobalConfig = false;
        // With 3000 ms and a 1000 ms interval, onTick only logs. onFinish applies the stored list
        // about three seconds after the call, unless the network path has already dispatched.
        new CountDownTimer(configTimeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils2.logDebug("onTick: millisUntilFinished = " + millisUntilFinished);
            }
            @Override
            public void onFinish() {
                LogUtils2.logDebug("onFinish: --------");
                applyCachedConfig();
            }
        }.start();
        // The request runs alongside the timer. A successful non-empty response is stored before
        // dispatch, so a response that loses the race still refreshes the stored list for the next
        // load.
        ApiManager.getInstance().getGlobalConfig(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object object) {
                onConfigListLoaded((List<GlobalConfigBean>) object);
            }

            protected void onConfigListLoaded(List<GlobalConfigBean> globalConfigBeans) {
                // A null or empty response is treated like a failure and falls back to the stored
                // list.
                if (globalConfigBeans == null || globalConfigBeans.isEmpty()) {
                    applyCachedConfig();
                    return;
                }
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "global_config_cache",
                        GsonUtils.toJson(globalConfigBeans));
                dealGlobalConfigOnce(globalConfigBeans);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                LogUtils2.logInfo("initConfigInfoList onCallFail: " + errMsg);
                applyCachedConfig();
            }
        });
    }

    private static void applyCachedConfig() {
        List<GlobalConfigBean> cachedList = readCachedConfigList();
        // readCachedConfigList may return null. The flag is still set in that case, so this call
        // uses up the single dispatch.
        dealGlobalConfigOnce(cachedList);
    }

    public static void dealGlobalConfigOnce(List<GlobalConfigBean> globalConfigBeans) {
        LogUtils2.logDebug("commonActionDeal: mFLagHasDealGlobalConfig = " + hasDealtGlobalConfig);
        if (hasDealtGlobalConfig) {
            return;
        }
        hasDealtGlobalConfig = true;
        dispatchGlobalConfig(globalConfigBeans);
    }

    /**
     * Not guarded by the flag, so a direct call dispatches again. Entries whose apiKey matches no
     * branch below are ignored.
     */
    public static void dispatchGlobalConfig(List<GlobalConfigBean> globalConfigBeans) {
        if (globalConfigBeans == null || globalConfigBeans.isEmpty()) {
            return;
        }
        // This pass runs the protocol check before any other key, and only for the first
        // protocol_doc entry. For example, [official_doc, protocol_doc] runs the protocol check
        // first and then the official doc check.
        for (GlobalConfigBean configBean : globalConfigBeans) {
            if (StringUtils.equals(configBean.apiKey, "protocol_doc")) {
                ProtocolManager.checkProtocolVersion(configBean);
                break;
            }
        }
        for (GlobalConfigBean configBean : globalConfigBeans) {
            if (StringUtils.equals(configBean.apiKey, "app_address_cache")) {
                AreaDataManager.getInstance(CoreApplication.getInstance()).loadConfig(configBean);
                continue;
            }
            // Already handled in the first pass. Entries with type_coupons_da have no handler and
            // are skipped.
            if (StringUtils.equals(configBean.apiKey, "protocol_doc")) {
                continue;
            }
            if (StringUtils.equals(configBean.apiKey, "official_doc")) {
                OfficialDocUtils.checkOfficialDocVersion(configBean);
                continue;
            }
            if (StringUtils.equals(configBean.apiKey, "bottom_navigation")) {
                NavigationConfigUtils.checkNavigationVersion(configBean);
                continue;
            }
            if (StringUtils.equals(configBean.apiKey, "operate_position")) {
                OperationPositionUtils.checkOperationPositionVersion(configBean);
                continue;
            }
            if (StringUtils.equals(configBean.apiKey, "type_coupons_da")) {
                continue;
            }
            if (StringUtils.equals(configBean.apiKey, "sensitive_words")) {
                SensitiveWordManager.getInstance().checkVersionAndSync(configBean);
                continue;
            }
        }
    }

    /**
     * Prefers the JSON stored from the last good response. If that is missing or parses to a null
     * or empty list, it parses the built-in list instead. The result can still be null if that
     * parse yields null.
     */
    private static ArrayList<GlobalConfigBean> readCachedConfigList() {
        String cacheJson = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "global_config_cache", "");
        ArrayList<GlobalConfigBean> beans = null;
        if (StringUtils.isNotEmpty(cacheJson)) {
            beans = GsonUtils.fromJsonToList(cacheJson,
                    new TypeToken<List<GlobalConfigBean>>(){}.getType());
        }
        if (beans == null || beans.isEmpty()) {
            String defaultJson = getDefaultConfigJson();
            if (StringUtils.isNotEmpty(defaultJson)) {
                beans = GsonUtils.fromJsonToList(defaultJson,
                        new TypeToken<List<GlobalConfigBean>>(){}.getType());
            }
        }
        return beans;
    }

    /**
     * The built-in list has five entries and no sensitive_words entry, so that handler only runs
     * with a network list or a stored list.
     */
    @NonNull
    private static String getDefaultConfigJson() {
        return "[ {\n" +
                "        \"apiName\" : \"地址库接口缓存\",\n" +
                "        \"apiKey\" : \"app_address_cache\",\n" +
                "        \"version\" : \"1586944588846\",\n" +
                "        \"url\" : \"https://config.example/ms-sys/sysareas/address/all\",\n" +
                "        \"channel\" : 1\n" +
                "      }, {\n" +
                "        \"apiName\" : \"其他渠道文案(除小程序)\",\n" +
                "        \"apiKey\" : \"official_doc\",\n" +
                "        \"version\" : \"1586998907770\",\n" +
                "        \"url\" : \"https://config.example/ms-sys/official/doc/list\",\n" +
                "        \"channel\" : 1\n" +
                "      }, {\n" +
                "        \"apiName\" : \"协议版本\",\n" +
                "        \"apiKey\" : \"protocol_doc\",\n" +
                "        \"version\" : \"1586241338398\",\n" +
                "        \"url\" : \"https://config.example/ms-sys/protocol/list\",\n" +
                "        \"channel\" : 0\n" +
                "      }, {\n" +
                "        \"apiName\" : \"底部导航\",\n" +
                "        \"apiKey\" : \"bottom_navigation\",\n" +
                "        \"version\" : \"1583683259291\",\n" +
                "        \"url\" : \"https://config.example/ms-sys/operation-navigation/navigation/list\",\n" +
                "        \"channel\" : 0\n" +
                "      }, {\n" +
                "        \"apiName\" : \"运营位\",\n" +
                "        \"apiKey\" : \"operate_position\",\n" +
                "        \"version\" : \"1587451409851\",\n" +
                "        \"url\" : \"https://config.example/ms-sys/operation-navigation/operation/list\",\n" +
                "        \"channel\" : 0\n" +
                "      } ]";
    }
}
