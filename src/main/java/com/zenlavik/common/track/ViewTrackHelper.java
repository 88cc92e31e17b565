/*
 * Sends one ViewExpose event per call.
 */
package com.zenlavik.common.track;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控件曝光埋点
 */
public class ViewTrackHelper {

    /**
     * 控件展示时上报一次曝光，带控件 id 名
     */
    public static void trackExpose(View view) {
        JSONObject properties = new JSONObject();
        try {
            // A view with no id gets an empty $element_id. An id with no resource name throws
            // NotFoundException, which is caught, and the event is then sent without $element_id.
            String idName = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            properties.put("$element_id", idName);
        } catch (JSONException | android.content.res.Resources.NotFoundException e) {
        }
        com.zenlavik.common.util.SensorsTracker.trackEventWithJson("ViewExpose", properties);
    }
}
