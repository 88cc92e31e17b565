// Stand-in for MobSDK's com.mob.tools.MobLog (not served): logs throwables through android.util.Log.
package com.mob.tools;

import android.util.Log;

public class MobLog {

    private static final String TAG = "MobLog";
    private static final MobLog INSTANCE = new MobLog();

    public static MobLog getInstance() {
        return INSTANCE;
    }

    public int d(Throwable t) {
        return Log.d(TAG, Log.getStackTraceString(t));
    }

    public int w(Throwable t) {
        return Log.w(TAG, t);
    }
}
