package com.raltetor.live.room;

import android.util.Log;

/**
 * Log of the live room's socket client, written to the Android log.
 */
public class LiveLog {

    public static class Logger {

        public static void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        public static void e(String tag, String msg) {
            Log.e(tag, msg);
        }
    }
}
