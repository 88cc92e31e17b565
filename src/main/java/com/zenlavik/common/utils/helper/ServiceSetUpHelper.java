/*
 * Fetches the service setup config from the API, caches it as JSON in shared preferences, and
 * later reads that cache to decide where a tap goes. navigateToOperatorPage opens the enterprise
 * service only if an earlier fetch stored a config whose inner value has type 1; otherwise it
 * routes to the agency operator screen.
 */
package com.zenlavik.common.utils.helper;

import android.app.Activity;

import arouter.ARouterManager;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.ServiceSetUpBean;
import com.zenlavik.common.utils.ClickActionUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Description : 服务配置帮助类
 */
public class ServiceSetUpHelper {
    /**
     * 根据缓存的服务配置跳转
     */
    public void navigateToOperatorPage(Activity activity) {
        String config = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "service_set_up_config", "");
        int configType = 0;
        ServiceSetUpBean serviceSetUpBean = null;
        if (StringUtils.isNotEmpty(config)) {
            serviceSetUpBean = GsonUtils.fromJson(config, ServiceSetUpBean.class);
            // value is itself a JSON string, so it is parsed a second time into ValueBean.
            if (serviceSetUpBean != null && StringUtils.isNotEmpty(serviceSetUpBean.value)) {
                ServiceSetUpBean.ValueBean valueBean =
                        GsonUtils.fromJson(serviceSetUpBean.value, ServiceSetUpBean.ValueBean.class);
                if (valueBean != null && valueBean.type == 1) {
                    configType = 1;
                }
            }
        }
        // E.g. no cached config, an empty value or type 2 all leave configType at 0 and take the
        // router path.
        if (configType == 0 || serviceSetUpBean == null) {
            ARouterManager.routerActivity("/personcenter/AgencyOperatorActivityNew");
        } else {
            ClickActionUtils.openEnterpriseService(activity, serviceSetUpBean.value);
        }
    }

    /**
     * 请求服务配置
     */
    public void fetchServiceSetUpConfig() {
        ApiManager.getInstance().getWxCheckDetail(new ApiCallback(){

            // Failures are ignored, so any previously cached config stays in use.
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {

            }

            @Override
            protected void onCallSuccess(Object o) {
                saveServiceSetUpConfig((ServiceSetUpBean) o);
            }

            /**
             * 缓存配置
             * @param serviceSetUpBean
             */
            protected void saveServiceSetUpConfig(ServiceSetUpBean serviceSetUpBean) {
                LogUtils2.logDebug("onCallSuccess: " + GsonUtils.toJson(serviceSetUpBean));
                // A null result writes nothing and keeps the last cached config.
                if ( null == serviceSetUpBean) {
                    return;
                }
                LogUtils2.logDebug("onCallSuccess: ServiceSetUpBean = " + GsonUtils.toJson(serviceSetUpBean));
                // Same file and key that navigateToOperatorPage reads.
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "service_set_up_config", GsonUtils.toJson(serviceSetUpBean));
            }

        });
    }

}
