/*
 * Keeps the official document list in three places: a memory holder, shared preferences and a
 * bundled asset. checkOfficialDocVersion fetches only when the stored version differs from the
 * config. A successful fetch updates memory and storage, then posts OFFICIAL_DOC_CHANGE_ACTION.
 * getOfficialDocList reads memory, then storage, then the asset, and starts a fetch when it has to
 * fall back to the asset or finds nothing.
 */
package com.zenlavik.common.utils;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.GlobalConfigBean;
import com.zenlavik.common.utils.helper.OfficialDocCache;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.EventBus;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

public class OfficialDocUtils {

    public static void checkOfficialDocVersion(GlobalConfigBean configBean) {
        if (configBean == null) {
            return;
        }
        String versionLocal = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "app_doc_version", "");
        LogUtils2.logError("compareVersion: versionLocal = " + versionLocal + ", bean.version = " + configBean.version);
        // A fetch happens whenever StringUtils.equals does not hold for the stored version and the config
        // version.
        boolean needToLoad = !StringUtils.equals(versionLocal, configBean.version);
        // For example, on a first run the stored value is "", so any config version, even null,
        // differs and causes a fetch.
        if (needToLoad) {
            fetchOfficialDoc(configBean.version);
        }
    }

    /**
     * Returns null only when memory, storage and the asset all fail, and a fetch is started in
     * that case.
     */
    public static GetOfficialDocListBean getOfficialDocList() {
        GetOfficialDocListBean docListBean = OfficialDocCache.getInstance().getOfficialDocListBean();
        if (docListBean != null) {
            return docListBean;
        }
        String encodeJson = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "official_doc_list", "");
        docListBean = parseOfficialDocList(encodeJson);
        if (docListBean != null) {
            // The stored JSON is also passed to OfficialDocCache.parseOfficialDocList, alongside
            // returning the bean parsed here.
            OfficialDocCache.getInstance().parseOfficialDocList(encodeJson);
            return docListBean;
        }
        String assetsFileString = JsonFileStore.getInstance().readAssetFile(CoreApplication.getInstance(), "doc_data_local.json");
        docListBean = parseOfficialDocList(assetsFileString);
        if (docListBean != null) {
            // The asset copy is not given to OfficialDocCache. The fetch uses an empty version, so
            // no version is saved and the next version check still finds a mismatch.
            fetchOfficialDoc("");
            return docListBean;
        }
        fetchOfficialDoc("");
        return null;
    }

    /**
     * Returns null for empty input or when Gson yields null.
     */
    private static GetOfficialDocListBean parseOfficialDocList(String docListString) {
        GetOfficialDocListBean docListBean;
        if (!StringUtils.isEmpty(docListString)) {
            docListBean = GsonUtils.fromJson(
                    docListString,
                    GetOfficialDocListBean.class);
            if (docListBean != null) {
                return docListBean;
            }
        }
        return null;
    }

    public static void fetchOfficialDoc(String version) {
        // The response from ApiManager.getHotWords is serialized back to JSON separately for the
        // log, the memory holder and storage.
        ApiManager.getInstance().getHotWords(new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object object) {
                // An empty version skips this save and keeps the previously stored version.
                if (!StringUtils.isEmpty(version)) {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "app_doc_version", version);
                }
                LogUtils2.logInfoLong("--==--showDialogError: " + GsonUtils.toJson(object));
                OfficialDocCache.getInstance().parseOfficialDocList(GsonUtils.toJson(object));
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "official_doc_list", GsonUtils.toJson(object));
                // The event is posted last, after both memory and storage are updated.
                EventBus.getInstance().post(ActionEvent.OFFICIAL_DOC_CHANGE_ACTION, null);
            }

            // Failures are ignored. No version is saved, so the next version check tries again.
            @Override
            protected void onCallFail(int errCode, String errMsg) {

            }
        });
    }

}
