/*
 * Logs a debug message under the caller's tag only while LogUtils2.debugEnabled is set. It goes
 * through LogUtils2.printer if that is set, else Log.d.
 */
package com.renbeto.core.log;

import android.util.Log;

import com.renbeto.core.util.LogUtils2;

/**
 * 以调用方给出的 tag 打印调试日志，受 LogUtils2 的调试开关控制。
 */
public class TagLogger {

    public static void log(String tag, String msg) {
        if (!LogUtils2.debugEnabled) {
            return;
        }
        if (LogUtils2.printer != null) {
            LogUtils2.printer.debug(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }
}
