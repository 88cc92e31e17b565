// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushClient. No push host is reached:
// registration yields no reg id and no callback; a test hands a message in through the app's
// PushMessageReceiver (see PushMessageReceiver).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    /** No reg id: the stand-in never registers with a push host. */
    public static String getRegId(Context context) {
        return null;
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void pausePush(Context context, String category) {
    }

    public static void resumePush(Context context, String category) {
    }

    /** Not a MIUI device. */
    public static boolean shouldUseMIUIPush(Context context) {
        return false;
    }
}
