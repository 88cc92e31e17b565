package com.huawei.weplayer.util;

import android.util.Log;

/**
 * The player package's log: every line goes to the system log under the tag "WePlayer".
 */
public class Logger {

    private static final String TAG = "WePlayer";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
