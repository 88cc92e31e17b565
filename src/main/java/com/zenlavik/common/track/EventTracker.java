/*
 * Offers three names for one call: each forwards the event name and its JSON properties unchanged
 * to util.SensorsTracker.trackEventWithJson, so choosing between them changes nothing.
 */
package com.zenlavik.common.track;

import com.zenlavik.common.util.SensorsTracker;

import org.json.JSONObject;

/**
 * 自定义事件埋点，交给神策
 */
public class EventTracker {

    public static void trackEventWithJson(String eventName, JSONObject properties) {
        SensorsTracker.trackEventWithJson(eventName, properties);
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        SensorsTracker.trackEventWithJson(eventName, properties);
    }

    public static void track(String eventName, JSONObject properties) {
        SensorsTracker.trackEventWithJson(eventName, properties);
    }
}
