/*
 * Builds the JSON properties of PageView, ButtonClick, Share and LiveChange events and sends each
 * through util.SensorsTracker.trackEventWithJson. Properties are positional String parameters.
 * Swapping two of them still compiles, but the values land under the wrong keys. PageView and
 * ButtonClick share the four activity keys through putActivity, and both ButtonClick variants
 * start from buttonProperties. Each method swallows JSONException and then sends the event anyway,
 * possibly missing the keys after the failing put.
 */
package com.zenlavik.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策埋点：页面浏览、按钮点击、分享和直播切换事件，属性按固定顺序传入
 */
public class SensorsTracker {

    /**
     * 首页的页面名，作为其他页面的来源页
     */
    public static String homePageName = "首页";

    /**
     * 页面浏览
     */
    public static void trackPageView(String pageName, String pageTitle, String forwardPage, boolean isFirst,
                                     String activityId, String activityName, String activityType, String couponName,
                                     String spuId, String spuName) {
        // Android's JSONObject.put removes the key when the value is null, so a null argument
        // leaves that property out instead of sending null.
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", pageName);
            properties.put("page_title", pageTitle);
            properties.put("forward_page", forwardPage);
            // Stored as a JSON boolean, not a string.
            properties.put("is_first", isFirst);
            // Adds activity_id, activity_name, activity_type and coupon_name; PageView carries
            // coupon_name but no coupon_id.
            putActivity(properties, activityId, activityName, activityType, couponName);
            properties.put("spu_id", spuId);
            properties.put("spu_name", spuName);
        } catch (JSONException e) {
        }
        com.zenlavik.common.util.SensorsTracker.trackEventWithJson("PageView", properties);
    }

    /**
     * 按钮点击，带商品
     */
    public static void trackButtonClick(String elementContent, String pageName, String pageTitle,
                                        String activityId, String activityName, String activityType,
                                        String couponName, String couponId, String spuId, String spuName) {
        // Starts from the same base keys as trackButtonClickSimple, then adds spu_id and spu_name
        // to the same object before sending.
        JSONObject properties = buttonProperties(elementContent, pageName, pageTitle, activityId, activityName,
                activityType, couponName, couponId);
        try {
            properties.put("spu_id", spuId);
            properties.put("spu_name", spuName);
        } catch (JSONException e) {
        }
        com.zenlavik.common.util.SensorsTracker.trackEventWithJson("ButtonClick", properties);
    }

    /**
     * Same call as trackButtonClickSimple; with eight Strings this overload is chosen, and with
     * ten the product overload is chosen.
     */
    public static void trackButtonClick(String elementContent, String pageName, String pageTitle,
                                        String activityId, String activityName, String activityType,
                                        String couponName, String couponId) {
        trackButtonClickSimple(elementContent, pageName, pageTitle, activityId, activityName, activityType,
                couponName, couponId);
    }

    /**
     * 按钮点击，不带商品
     */
    public static void trackButtonClickSimple(String elementContent, String pageName, String pageTitle,
                                              String activityId, String activityName, String activityType,
                                              String couponName, String couponId) {
        // Sends the base ButtonClick properties with no product keys.
        com.zenlavik.common.util.SensorsTracker.trackEventWithJson("ButtonClick",
                buttonProperties(elementContent, pageName, pageTitle, activityId, activityName, activityType,
                        couponName, couponId));
    }

    /**
     * 分享：渠道、页面和分享的商品
     */
    public static void trackShare(String shareChannel, String pageName, String spuIds, String spuNames) {
        // spuIds and spuNames are sent as single strings under spu_id and spu_name, so several
        // products must already be joined by the caller.
        JSONObject properties = new JSONObject();
        try {
            properties.put("share_channel", shareChannel);
            properties.put("page_name", pageName);
            properties.put("spu_id", spuIds);
            properties.put("spu_name", spuNames);
        } catch (JSONException e) {
        }
        com.zenlavik.common.util.SensorsTracker.trackEventWithJson("Share", properties);
    }

    /**
     * 直播间切换：上下滑动切换直播间，或切换商品列表的横竖方向
     */
    public static void trackLiveChange(boolean slideRoom, boolean toHorizontal) {
        // Both flags are JSON booleans; either can be set independently.
        JSONObject properties = new JSONObject();
        try {
            properties.put("slide_room", slideRoom);
            properties.put("to_horizontal", toHorizontal);
        } catch (JSONException e) {
        }
        com.zenlavik.common.util.SensorsTracker.trackEventWithJson("LiveChange", properties);
    }

    /**
     * Shared by both ButtonClick paths, so the event keeps the same base keys whether or not a
     * product is added; it returns the object even if a put failed.
     */
    private static JSONObject buttonProperties(String elementContent, String pageName, String pageTitle,
                                               String activityId, String activityName, String activityType,
                                               String couponName, String couponId) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("element_content", elementContent);
            properties.put("page_name", pageName);
            properties.put("page_title", pageTitle);
            putActivity(properties, activityId, activityName, activityType, couponName);
            properties.put("coupon_id", couponId);
        } catch (JSONException e) {
        }
        return properties;
    }

    /**
     * Declares JSONException so the caller's catch covers it; both PageView and ButtonClick carry
     * these four keys.
     */
    private static void putActivity(JSONObject properties, String activityId, String activityName,
                                    String activityType, String couponName) throws JSONException {
        properties.put("activity_id", activityId);
        properties.put("activity_name", activityName);
        properties.put("activity_type", activityType);
        properties.put("coupon_name", couponName);
    }
}
