/*
 * Builds a JSON string that describes the current user for a web page, using four values read from
 * a local key-value store.
 */
package com.zenlavik.common.model.bean;

import android.webkit.WebView;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class H5Inject {
    public static String currentConId(WebView webView) {
        String currentConId = "";
        JSONObject body = new JSONObject();
        // Each read casts its result to String, so a value of another type stored under these keys
        // throws ClassCastException here.
        String conId = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_id", "");
        String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        String conName = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_name", "");
        String avatar = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "avatar", "");
        try {
            body.put("CON_ID", conId);
            body.put("CON_NO", conNo);
            body.put("CON_NAME", conName);
            body.put("CUST_AVATAR", avatar);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
        currentConId = body.toString();
        return currentConId;
    }
}
