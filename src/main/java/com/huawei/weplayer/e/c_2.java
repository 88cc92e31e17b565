package com.huawei.weplayer.e;

import android.util.Log;

import com.huawei.weplayer.util.Logger;

/**
 * Short log calls: b(msg) a debug line, a(msg) an error line.
 */
public class c_2 {

    public static void b(String msg) {
        Logger.debug(msg);
    }

    public static void a(String msg) {
        Log.e("WePlayer", String.valueOf(msg));
    }
}
