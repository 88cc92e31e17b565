/*
 * Stateless static pass-throughs to the Umeng SDK. UMConfigure handles pre-initialisation and
 * initialisation with an app key and channel. MobclickAgent handles user sign-in and sign-off,
 * custom events with or without attributes, and caught-error reports. Callers own the Context and
 * choose the order of calls.
 */
package com.mitalia.thirdparty_sdk.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class UmengAnalytics {

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.preInit(context, appKey, channel);
    }

    public static void init(Context context, String appKey, String channel) {
        // Always registers the app as a phone device type and passes an empty string as the final
        // argument.
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static void profileSignIn(String userId, String provider) {
        MobclickAgent.onProfileSignIn(userId, provider);
    }

    public static void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * The raw HashMap goes to MobclickAgent unchanged as the event's attribute map.
     */
    public static void onEventWithMap(Context context, String eventId, HashMap map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void reportError(Context context, Throwable e) {
        MobclickAgent.reportError(context, e);
    }
}
