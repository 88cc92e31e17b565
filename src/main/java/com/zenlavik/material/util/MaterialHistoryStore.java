package com.zenlavik.material.util;

import com.google.gson.reflect.TypeToken;
import com.zenlavik.material.model.bean.MaterialHistoryBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MaterialHistoryStore {

    /**
     * Reads the list that saveHistory wrote under the same file and key. It returns null rather
     * than an empty list when the stored string fails the StringUtils.isEmpty check, so callers must
     * handle null.
     */
    public static List<MaterialHistoryBean> loadHistory() {
        String dataJson = (String) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(),
                "material_search_history",
                "");
        LogUtils2.info("getHistoryLocalData: dataJson = " + dataJson + "--------------");
        if (!StringUtils.isEmpty(dataJson)) {
            List<MaterialHistoryBean> list =
                    GsonUtils.toList(dataJson, new TypeToken<List<MaterialHistoryBean>>() {
                    }.getType());
            return list;
        }
        return null;
    }

    /**
     * Replaces the whole stored list in one write. File and key must stay identical in all three
     * methods.
     */
    public static void saveHistory(List<MaterialHistoryBean> data) {
        SpUtils.put("Trgf_sp_file",
                CoreApplication.getInstance(),
                "material_search_history",
                GsonUtils.toJson(data));
    }

    public static void clearHistory() {
        SpUtils.remove("Trgf_sp_file",
                CoreApplication.getInstance(),
                "material_search_history");
    }
}
