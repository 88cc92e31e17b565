package com.huawei.weplayer.e;

import android.util.Log;

import com.huawei.weplayer.util.Logger;

/**
 * Short log calls: debug(msg) a debug line, error(msg) an error line.
 */
public class PlayerLog {

    public static void debug(String msg) {
        Logger.debug(msg);
    }

    public static void error(String msg) {
        Log.e("WePlayer", String.valueOf(msg));
    }
}
