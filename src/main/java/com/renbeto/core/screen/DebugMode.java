/*
 * A static debug switch, read through AppInfo.getMetaData with key "debug" and default true. It
 * stays false until init runs, and it is separate from AppConfig's debugEnabled flag.
 */
package com.renbeto.core.screen;

import android.content.Context;

import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.LogUtils2;

/**
 * 调试模式开关
 */
public class DebugMode {

    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void init(Context context) {
        enabled = AppInfo.getMetaData(context, "debug", true);
        if (enabled) {
            LogUtils2.logError("debug mode:" + enabled);
        }
    }

}
