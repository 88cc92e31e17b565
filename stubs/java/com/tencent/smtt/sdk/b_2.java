// Stand-in for the X5 (tbssdk) CookieSyncManager under the obfuscated name
// com.tencent.smtt.sdk.b_2: a(ctx) is createInstance, handing on to tbssdk 44286.
package com.tencent.smtt.sdk;

import android.content.Context;

public class b_2 {

    /** CookieSyncManager.createInstance */
    public static CookieSyncManager a(Context context) {
        return CookieSyncManager.createInstance(context);
    }
}
