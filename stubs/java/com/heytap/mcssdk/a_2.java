// Stand-in for the HeyTap/OPPO push SDK's PushManager under the obfuscated name
// com.heytap.mcssdk.a_2: a() is getInstance, a(ctx,key,secret,cb) register, e() resumePush,
// f() pausePush, static c(ctx) isSupportPush. This is no OPPO device: push is not supported and
// registration reports nothing; a test hands a message in through the app's PushService.
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.c.b_2;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    /** register: no registration id ever comes back. */
    public void a(Context context, String appKey, String appSecret, b_2 callback) {
    }

    /** resumePush */
    public void e() {
    }

    /** pausePush */
    public void f() {
    }

    /** isSupportPush: false, no HeyTap push service on this device. */
    public static boolean c(Context context) {
        return false;
    }
}
