package com.zenlavik.common.log;

import android.util.Log;

/**
 * Tagged log lines of the network layer.
 */
public class AppLog {

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
