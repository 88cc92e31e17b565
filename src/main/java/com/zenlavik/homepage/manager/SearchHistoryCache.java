/*
 * Persists the product search history as one JSON string in SpUtils storage: saveHistory
 * serializes the whole list, loadHistory parses it back, and clearHistory deletes the entry, all
 * three using the same file and key names.
 */
package com.zenlavik.homepage.manager;

import com.google.gson.reflect.TypeToken;
import com.zenlavik.homepage.model.bean.ProductSearchHistoryBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchHistoryCache {

    /**
     * Returns null, not an empty list, unless the stored string passes the StringUtils.isEmpty check and parses
     * to a non-null list. Callers must null-check the result.
     */
    public static List<ProductSearchHistoryBean> loadHistory() {
        // The empty-string default means a missing entry takes the isEmpty branch and yields null.
        String dataJson = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "product_search_history", "");
        LogUtils2.logError("getHistoryLocalData: dataJson = " + dataJson + "--------------");
        if (!StringUtils.isEmpty(dataJson)) {
            // The anonymous TypeToken subclass carries the full List<ProductSearchHistoryBean>
            // type, so the parser knows the element type.
            List<ProductSearchHistoryBean> historyBeanList = GsonUtils.fromJsonToList(dataJson, new TypeToken<List<ProductSearchHistoryBean>>() {
            }.getType());
            if (historyBeanList != null) {
                return historyBeanList;
            }
        }
        return null;
    }

    public static void saveHistory(List<ProductSearchHistoryBean> historyList) {
        // Overwrites the stored list as a whole, so callers pass the complete history, not just a
        // new entry.
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "product_search_history", GsonUtils.toJson(historyList));
    }

    public static void clearHistory() {
        // After removal the next loadHistory finds the empty default and returns null.
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "product_search_history");
    }
}
