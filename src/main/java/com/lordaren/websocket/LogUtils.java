package com.lordaren.websocket;

import android.util.Log;

/**
 * Log lines of the socket package, all under one tag.
 */
public class LogUtils {

    private static final String TAG = "WebSocket";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
