// Stand-in for the HeyTap/OPPO push SDK's com.heytap.mcssdk.PushManager: getInstance,
// register(ctx,key,secret,cb), resumePush, pausePush, static isSupportPush(ctx). This is no OPPO device: push is not supported and
// registration reports nothing; a test hands a message in through the app's PushService.
package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.callback.PushCallback;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** register: no registration id ever comes back. */
    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
    }

    /** resumePush */
    public void resumePush() {
    }

    /** pausePush */
    public void pausePush() {
    }

    /** isSupportPush: false, no HeyTap push service on this device. */
    public static boolean isSupportPush(Context context) {
        return false;
    }
}
