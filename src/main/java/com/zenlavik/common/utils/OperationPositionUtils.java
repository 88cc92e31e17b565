/*
 * Keeps the operation-position data and its version in shared preferences.
 * checkOperationPositionVersion fetches when the stored version differs from the config, or when
 * the versions match but no data is stored. A successful fetch stores the version and the data
 * together.
 */
package com.zenlavik.common.utils;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GetOperationDataBean;
import com.zenlavik.common.model.bean.GlobalConfigBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

public class OperationPositionUtils {

    public static void checkOperationPositionVersion(GlobalConfigBean configBean) {
        if (configBean == null) {
            return;
        }
        String versionLocal = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "app_operation_location_version", "");
        LogUtils2.logError("compareVersion: versionLocal = " + versionLocal + ", bean.version = " + configBean.version);
        // For example, stored "A" and config "B" fetch. Stored "A" and config "A" fetch only if
        // the stored data is empty.
        boolean needToLoad = !StringUtils.equals(versionLocal, configBean.version);
        if (needToLoad) {
            fetchOperationPosition(configBean.version);
        } else {
            // Same version but no cached data: fetch again
            String encodeJson = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                    "app_operation_location_data", "");
            if (StringUtils.isEmpty(encodeJson)) {
                fetchOperationPosition(configBean.version);
            }
        }
    }

    public static void fetchOperationPosition(String version) {
        // The result of ApiManager.getCartSummary is cast to GetOperationDataBean.
        ApiManager.getInstance().getCartSummary(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object object) {
                onOperationDataLoaded((GetOperationDataBean) object);
            }

            protected void onOperationDataLoaded(GetOperationDataBean dataBean) {
                // The version is written only on success, together with the data, so after a
                // failure the next check finds the same mismatch and fetches again.
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "app_operation_location_version", version);
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "app_operation_location_data",
                        GsonUtils.toJson(dataBean));
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {

            }
        });
    }

}
