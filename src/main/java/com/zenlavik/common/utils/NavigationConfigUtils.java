/*
 * Keeps the bottom-navigation list in shared preferences. The global config dispatch calls
 * checkNavigationVersion, which always starts a fetch. On success the fetch stores the version,
 * drops entries whose naviCode is message, stores the remaining list as JSON, and broadcasts
 * locally. getNavigationListCache reads that stored JSON back.
 */
package com.zenlavik.common.utils;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GetNavigationListBean;
import com.zenlavik.common.model.bean.GlobalConfigBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class NavigationConfigUtils {

    public static void checkNavigationVersion(GlobalConfigBean configBean) {
        if (configBean == null) {
            return;
        }
        // The stored version is only logged. fetchNavigationList runs on every call, whatever the
        // stored version holds.
        String versionLocal = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "app_navigation_version", "");
        LogUtils2.logError("compareVersion: versionLocal = " + versionLocal + ", bean.version = " + configBean.version);
        LogUtils2.logError("compareVersion: =================");
        fetchNavigationList(configBean.version);
    }

    /**
     * Returns null when nothing is stored or the stored JSON parses to null, so callers must
     * handle null.
     */
    public static List<GetNavigationListBean> getNavigationListCache() {
        String encodeJson = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "app_navigation_data_list", "");
        if (!StringUtils.isEmpty(encodeJson)) {
            List<GetNavigationListBean> listBeans = GsonUtils.fromJsonToList(encodeJson,
                    new TypeToken<List<GetNavigationListBean>>() {
                    }.getType());
            if (listBeans != null) {
                return listBeans;
            }
        }
        return null;
    }

    public static void fetchNavigationList(String version) {
        // The result of ApiManager.getCouponSetting is cast to the navigation list type.
        ApiManager.getInstance().getCouponSetting(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object object) {
                onNavigationListLoaded((List<GetNavigationListBean>) object);
            }

            protected void onNavigationListLoaded(List<GetNavigationListBean> navigationListBeans) {
                if (navigationListBeans == null) {
                    return;
                }
                // The version is saved before the list is filtered and stored. An empty version
                // leaves the previously stored one in place.
                if (!StringUtils.isEmpty(version)) {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "app_navigation_version", version);
                }
                //过滤掉消息图标
                for (int i = navigationListBeans.size() - 1; i >= 0; i--) {
                    // Iterating from the end means remove(i) only shifts entries already visited.
                    // For example, [home, message, mine] keeps mine, removes message and keeps
                    // home, giving [home, mine].
                    if (StringUtils.equals(navigationListBeans.get(i).naviCode, "message")) {
                        navigationListBeans.remove(i);
                    }
                }
                LogUtils2.logError("onCallSuccess: navigationListBeans = " + GsonUtils.toJson(navigationListBeans));
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "app_navigation_data_list",
                        GsonUtils.toJson(navigationListBeans));
                // The broadcast is sent after the list is stored, so receivers that call
                // getNavigationListCache see the filtered list.
                LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                        .sendBroadcast(new Intent("navigation_check_and_download"));
            }

            // Failures are ignored: the stored list and version stay as they were.
            @Override
            protected void onCallFail(int errCode, String errMsg) {

            }
        });
    }

}
