/*
 * Keeps a list of protocol documents in memory and in shared preferences, and refreshes it from
 * the server when the served version differs from the stored one. checkProtocolVersion either
 * broadcasts "deal_with_protocol" at once or calls requestProtocols, which races a network request
 * against a countdown timer. Whichever path reaches dealProtocols first caches its list and sends
 * the broadcast, and the static hasDealtProtocol flag stops the others. A server reply that
 * arrives after the timer still replaces the cache and raises GET_PROTOCOL_CHANGE_ACTION. Lookups
 * by code try the memory map, then the stored map JSON, then start a new request, and
 * getProtocolList falls back to the embedded default list.
 */
package com.zenlavik.common.utils;

import android.content.Intent;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.zenlavik.common.model.bean.GlobalConfigBean;
import com.zenlavik.common.utils.helper.OfficialDocCache;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.EventBus;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 协议管理类
 * <p>
 * 逻辑：
 * 1 通过SP文件缓存协议版本号。
 * 2 全局配置返回的版本号与本地一致时，直接发送广播deal_with_protocol。
 * 3 不一致时请求协议列表，成功后保存版本号、更新缓存，并发送GET_PROTOCOL_CHANGE_ACTION事件。
 * 4 请求失败或超时时，使用本地默认协议。
 */

public class ProtocolManager {

    // 本轮是否已处理过协议，避免超时和请求结果重复处理
    private static boolean hasDealtProtocol;
    /**
     * Milliseconds the server request gets before the embedded defaults are dealt instead. It is
     * public and non-final, so each requestProtocols call reads its current value.
     */
    public static long PROTOCOL_RETRY_TIMEOUT = 3000;

    /**
     * A null bean returns without any broadcast. Otherwise StringUtils.equals on the stored and the served
     * version decides between starting a fresh request and sending "deal_with_protocol" at once.
     */
    public static void checkProtocolVersion(final GlobalConfigBean bean) {
        if (bean == null) {
            return;
        }
        // A missing key yields "" through the default, so on a first launch the stored value
        // matches no non-empty served version.
        String versionLocal = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "app_protocol_version", "");
        LogUtils2.logError("compareVersion: versionLocal = " +
                versionLocal + ", bean.version = " + bean.version);
        // Example: stored "" and served "12" differ, so requestProtocols("12") runs, and after a
        // non-empty reply "12" is saved so the next check broadcasts directly. A null served
        // version never equals "" and is never saved, so every check then starts a request.
        if (!StringUtils.equals(versionLocal, bean.version)) {
            requestProtocols(bean.version);
        } else {
            //没有更新时，直接分发
            LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                    .sendBroadcast(new Intent("deal_with_protocol"));
        }
    }

    public static void requestProtocols(final String version) {
        // Cleared at the start of each round so that the first of the timer, failure and success
        // paths to reach dealProtocols broadcasts, and later ones return early. A call from
        // getProtocolByCode also starts a fresh round this way.
        hasDealtProtocol = false;

        // The reply does not cancel this timer. onFinish still fires after the timeout and reaches
        // dealProtocols, which returns at once if the flag was already set. onTick only logs.
        new CountDownTimer(PROTOCOL_RETRY_TIMEOUT, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils2.logDebug("onTick: millisUntilFinished = " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                LogUtils2.logDebug("onFinish: --------");
                dealLocalProtocols();
            }
        }.start();

        ApiManager.getInstance().getShareSetting(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object baseBean) {
                // The result is cast unchecked to a list of GetSingleProtocolBean.
                List<GetSingleProtocolBean> list = (List<GetSingleProtocolBean>) baseBean;
                handleProtocolList(list);
            }

            protected void handleProtocolList(List<GetSingleProtocolBean> protocolBeans) {
                // A null or empty list changes nothing, which leaves the timer to deal the
                // defaults when it expires.
                if (protocolBeans == null || protocolBeans.isEmpty()) {
                    //do nothing
                } else {
                    // The version is saved only on a non-empty reply, so a round that ends on
                    // defaults is retried at the next check. A null version from getProtocolByCode
                    // leaves the stored one as it was.
                    if (!StringUtils.isEmpty(version)) {
                        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "app_protocol_version", version);
                    }
                    // A set flag means the timer or a failure already cached and broadcast the
                    // defaults. Caching here overwrites them with the server list, while
                    // dealProtocols below returns without a second broadcast.
                    if (hasDealtProtocol) {
                        cacheProtocols(protocolBeans);
                    }
                    // When the flag is still clear, this call both caches the server list and
                    // broadcasts, so the list is cached exactly once on that path.
                    dealProtocols(protocolBeans);
                    // Sent on every non-empty reply, whether or not this path was the one that
                    // broadcast.
                    EventBus.getDefault().sendEvent(ActionEvent.GET_PROTOCOL_CHANGE_ACTION, null);
                }
            }

            @Override
            protected void onCallFail(int errId, String msg) {
                LogUtils2.logInfo("onCallFail: requestProtocolList ----");
                // A failure deals the embedded defaults right away instead of waiting for the
                // timer, and the later onFinish then finds the flag set and does nothing.
                dealLocalProtocols();
            }
        });
    }

    /**
     * Shared by the timeout and failure paths. If the defaults parsed to null, cacheProtocols
     * skips them but dealProtocols still sets the flag and broadcasts.
     */
    private static void dealLocalProtocols() {
        //网络请求失败时，或者超时时
        dealProtocols(loadDefaultProtocols());
    }

    /**
     * Acts as the single gate for the broadcast in a round: the first caller caches its list and
     * sends deal_with_protocol, and every later caller returns before caching.
     */
    private static void dealProtocols(List<GetSingleProtocolBean> protocolBeans) {
        LogUtils2.logError("commonActionDeal: mFLagHasDealProtocol = " + hasDealtProtocol);
        if (hasDealtProtocol) {
            return;
        }
        hasDealtProtocol = true;
        cacheProtocols(protocolBeans);
        LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                .sendBroadcast(new Intent("deal_with_protocol"));
    }

    /**
     * 缓存协议列表
     *
     * @param protocolBeans 协议列表
     */
    public static void cacheProtocols(List<GetSingleProtocolBean> protocolBeans) {
        // Null or empty input leaves memory and both stored caches untouched, so the last stored
        // list survives.
        if (protocolBeans == null || protocolBeans.isEmpty()) {
            return;
        }

        // Keyed by protCode, so on a duplicate code the later entry in the list replaces the
        // earlier. Entries whose protCode StringUtils.isEmpty rejects stay in the list cache but are missing
        // from the map.
        Map<String, GetSingleProtocolBean> protocolBeanMap = new HashMap<>();
        for (GetSingleProtocolBean protocolBean : protocolBeans) {
            if (!StringUtils.isEmpty(protocolBean.protCode)) {
                protocolBeanMap.put(protocolBean.protCode, protocolBean);
            }
        }

        // The memory map, the list JSON and the map JSON are replaced together, so getProtocolList
        // and getProtocolByCode read the same set afterwards.
        OfficialDocCache.getInstance().setSingleProtocolMap(protocolBeanMap);
        //存在SP文件中
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                "protocol_list_cache", GsonUtils.toJson(protocolBeans));
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                "protocol_map_cache", GsonUtils.toJson(protocolBeanMap));
    }

    /**
     * Returns the bean from memory, otherwise from the stored map JSON. When neither holds the
     * code, it returns null and starts a new request round with a null version, so the caller only
     * gets the protocol by asking again after deal_with_protocol arrives.
     */
    public static GetSingleProtocolBean getProtocolByCode(String protocolCode) {
        GetSingleProtocolBean protocol = null;
        Map<String, GetSingleProtocolBean> protocolMap = OfficialDocCache.getInstance().getSingleProtocolMap();
        // A hit in memory skips preferences entirely. On a miss, loadProtocolMapCache reads the
        // stored map and also installs it in memory for later lookups.
        if (protocolMap != null && protocolMap.containsKey(protocolCode)) {
            protocol = protocolMap.get(protocolCode);
            return protocol;
        } else {
            //在SP文件中取
            protocolMap = loadProtocolMapCache();
            if (protocolMap != null && protocolMap.containsKey(protocolCode)) {
                protocol = protocolMap.get(protocolCode);
                return protocol;
            }
        }

        //缓存中都没有时，重新请求协议列表
        requestProtocols(null);
        return protocol;
    }

    /**
     * Also puts the parsed map into OfficialDocCache so the next lookup hits memory. When StringUtils.isEmpty
     * rejects the stored string, it returns null and leaves memory untouched.
     */
    private static Map<String, GetSingleProtocolBean> loadProtocolMapCache() {
        Map<String, GetSingleProtocolBean> protocolBeanMap = null;
        String s = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "protocol_map_cache", "");
        if (!StringUtils.isEmpty(s)) {
            // The anonymous TypeToken subclass keeps the generic map type at runtime, which type
            // erasure would otherwise lose when parsing.
            Type type = new TypeToken<Map<String, GetSingleProtocolBean>>() {
            }.getType();
            protocolBeanMap = GsonUtils.fromJsonToMap(s, type);
            OfficialDocCache.getInstance().setSingleProtocolMap(protocolBeanMap);
        }
        return protocolBeanMap;
    }

    /**
     * Reads only the stored list JSON and never the memory map, so it reflects whatever
     * cacheProtocols last wrote.
     */
    public static ArrayList<GetSingleProtocolBean> getProtocolList() {
        ArrayList<GetSingleProtocolBean> protocolBeans = null;
        String s = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "protocol_list_cache", "");
        if (!StringUtils.isEmpty(s)) {
            Type type = new TypeToken<List<GetSingleProtocolBean>>() {
            }.getType();
            protocolBeans = GsonUtils.fromJsonToList(s, type);
        }

        // A missing or empty stored list falls back to the embedded defaults. Caching them also
        // overwrites the stored map and the memory map, so later code lookups find the default
        // entries.
        if (protocolBeans == null || protocolBeans.isEmpty()) {
            protocolBeans = loadDefaultProtocols();
            cacheProtocols(protocolBeans);
        }

        return protocolBeans;
    }


    /**
     * Parses the embedded JSON array into a fresh list. The isNotEmpty guard returns null only for
     * an empty string, which getDefaultProtocolJson does not return. The result is dealt on
     * timeout or failure and used by getProtocolList when nothing is stored.
     */
    private static ArrayList<GetSingleProtocolBean> loadDefaultProtocols() {
        // 加载本地默认的协议
        final String defaultJson = getDefaultProtocolJson();
        ArrayList<GetSingleProtocolBean> protocolBeans = null;
        if (StringUtils.isNotEmpty(defaultJson)) {
            Type type = new TypeToken<List<GetSingleProtocolBean>>() {
            }.getType();
            protocolBeans = GsonUtils.fromJsonToList(defaultJson, type);
        }
        return protocolBeans;
    }

    /**
     * Fixed fallback list in the shape loadDefaultProtocols parses with a list TypeToken. Once
     * cached, each entry's protCode becomes its key in the map.
     */
    @NonNull
    private static String getDefaultProtocolJson() {
        return " [ {\n" +
                "        \"id\" : \"230069079522672640\",\n" +
                "        \"createTime\" : \"2019-01-15 14:29:56\",\n" +
                "        \"updateTime\" : \"2020-04-07 14:35:22\",\n" +
                "        \"remark\" : \"资质认证\",\n" +
                "        \"createBy\" : \"editor01\",\n" +
                "        \"updateBy\" : \"editor01\",\n" +
                "        \"protCode\" : \"qualification_certificate\",\n" +
                "        \"protTitle\" : \"资质认证\",\n" +
                "        \"protVersion\" : \"1586241322804\",\n" +
                "        \"protUrl\" : \"https://files.shop.example/images/protocol/564019662111774.pdf\",\n" +
                "        \"status\" : 1,\n" +
                "        \"enabled\" : 1,\n" +
                "        \"protExplain\" : \"资质认证\"\n" +
                "      }, {\n" +
                "        \"id\" : \"382284571313438720\",\n" +
                "        \"createTime\" : \"2020-03-10 15:19:58\",\n" +
                "        \"updateTime\" : \"2020-03-10 15:19:58\",\n" +
                "        \"remark\" : \"网络文化经营许可证\",\n" +
                "        \"createBy\" : \"editor01\",\n" +
                "        \"updateBy\" : \"editor01\",\n" +
                "        \"protCode\" : \"Certificate_broadcast\",\n" +
                "        \"protTitle\" : \"网络文化经营许可证\",\n" +
                "        \"protVersion\" : \"1583824798018\",\n" +
                "        \"protUrl\" : \"https://files.shop.example/images/protocol/16990364694917331.pdf\",\n" +
                "        \"status\" : 1,\n" +
                "        \"enabled\" : 1,\n" +
                "        \"protExplain\" : \"网络文化经营许可证\"\n" +
                "      }, {\n" +
                "        \"id\" : \"253102776622514176\",\n" +
                "        \"createTime\" : \"2019-03-20 03:57:38\",\n" +
                "        \"updateTime\" : \"2019-12-23 15:52:07\",\n" +
                "        \"remark\" : \"用于申请提现时的服务合作协议模板展示\",\n" +
                "        \"createBy\" : \"admin\",\n" +
                "        \"updateBy\" : \"editor02\",\n" +
                "        \"protCode\" : \"signing_contract\",\n" +
                "        \"protTitle\" : \"服务合作协议\",\n" +
                "        \"protVersion\" : \"1577087527696\",\n" +
                "        \"protUrl\" : \"https://files.shop.example/images/protocol/10253474544804830.pdf\",\n" +
                "        \"status\" : 1,\n" +
                "        \"enabled\" : 1,\n" +
                "        \"protExplain\" : \"用于申请提现时的服务合作协议模板展示\"\n" +
                "      }, {\n" +
                "        \"id\" : \"222627852867076096\",\n" +
                "        \"createTime\" : \"2018-12-26 01:41:10\",\n" +
                "        \"updateTime\" : \"2019-11-27 11:35:39\",\n" +
                "        \"remark\" : \"示例商城隐私政策\",\n" +
                "        \"createBy\" : \"editor03\",\n" +
                "        \"updateBy\" : \"editor03\",\n" +
                "        \"protCode\" : \"privacy_policy\",\n" +
                "        \"protTitle\" : \"示例商城隐私政策\",\n" +
                "        \"protVersion\" : \"1574825739913\",\n" +
                "        \"protUrl\" : \"https://files.shop.example/images/protocol/7989978808870717.pdf\",\n" +
                "        \"status\" : 1,\n" +
                "        \"enabled\" : 1,\n" +
                "        \"protExplain\" : \"尊敬的会员，示例商城隐私政策已更新，更新内容为：“四、第三方服务  我们在为您及您的终端用户提供服务时，使用了第三方（友盟同欣（北京） 科技有限公司）产品集成友盟+SDK，友盟+SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力... ...”等内容，如需查看全部更新内容及全部隐私政策，请查看隐私政策全文。\"\n" +
                "      }, {\n" +
                "        \"id\" : \"230377261931429888\",\n" +
                "        \"createTime\" : \"2019-01-16 10:54:33\",\n" +
                "        \"updateTime\" : \"2019-05-11 23:58:28\",\n" +
                "        \"remark\" : \"公司简介\",\n" +
                "        \"createBy\" : \"editor01\",\n" +
                "        \"updateBy\" : \"editor01\",\n" +
                "        \"protCode\" : \"company_profile\",\n" +
                "        \"protTitle\" : \"公司简介\",\n" +
                "        \"protVersion\" : \"1550828680514\",\n" +
                "        \"protUrl\" : \"https://docs.shop.example/pdf_file/%E5%85%AC%E5%8F%B8%E7%AE%80%E4%BB%8B.pdf\",\n" +
                "        \"status\" : 1,\n" +
                "        \"enabled\" : 1,\n" +
                "        \"protExplain\" : \"公司简介\"\n" +
                "      }, {\n" +
                "        \"id\" : \"222628042650943488\",\n" +
                "        \"createTime\" : \"2018-12-26 01:41:55\",\n" +
                "        \"updateTime\" : \"2019-05-11 23:58:27\",\n" +
                "        \"remark\" : \"示例商城用户协议\",\n" +
                "        \"createBy\" : \"editor03\",\n" +
                "        \"updateBy\" : \"editor03\",\n" +
                "        \"protCode\" : \"user_agreement\",\n" +
                "        \"protTitle\" : \"用户协议\",\n" +
                "        \"protVersion\" : \"1545761464889\",\n" +
                "        \"protUrl\" : \"https://docs.shop.example/pdf_file/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.pdf\",\n" +
                "        \"status\" : 1,\n" +
                "        \"enabled\" : 1,\n" +
                "        \"protExplain\" : \"示例商城用户协议\"\n" +
                "      } ]";
    }

}
