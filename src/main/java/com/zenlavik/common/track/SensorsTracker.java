/*
 * Forwards page views, custom events and view registrations to util.SensorsTracker as static
 * wrappers. The package is written out because this class has the same simple name.
 */
package com.zenlavik.common.track;

import android.view.View;

import org.json.JSONObject;

/**
 * 神策事件：页面浏览、自定义事件，以及手动埋点的控件登记；交给 util.SensorsTracker
 */
public class SensorsTracker {

    public static void track(String eventName, JSONObject properties) {
        com.zenlavik.common.util.SensorsTracker.trackEventWithJson(eventName, properties);
    }

    /**
     * Without properties it goes to trackEvent instead of trackEventWithJson.
     */
    public static void track(String eventName) {
        com.zenlavik.common.util.SensorsTracker.trackEvent(eventName);
    }

    public static void trackEventWithJson(String eventName, JSONObject properties) {
        com.zenlavik.common.util.SensorsTracker.trackEventWithJson(eventName, properties);
    }

    /**
     * Goes through the same trackEventWithJson call as track and trackEventWithJson, with no extra
     * step to send sooner.
     */
    public static void trackImmediately(String eventName, JSONObject properties) {
        com.zenlavik.common.util.SensorsTracker.trackEventWithJson(eventName, properties);
    }

    /**
     * The page object is passed through untouched.
     */
    public static void trackViewScreen2(Object page) {
        com.zenlavik.common.util.SensorsTracker.trackViewScreen2(page);
    }

    /**
     * 手动埋点的控件，全埋点不再采集它的点击
     */
    public static void registerView(View view) {
        com.zenlavik.common.util.SensorsTracker.ignoreView2(view);
    }
}
