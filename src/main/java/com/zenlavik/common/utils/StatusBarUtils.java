/*
 * Switches the status bar icons between dark (for light backgrounds) and light by setting or
 * clearing the light-status-bar flag on the activity's decor view; the other three public methods
 * are aliases that delegate straight to setStatusBarDarkMode.
 */
package com.zenlavik.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏字体颜色：dark 为 true 时深色字体（浅色背景），否则浅色字体
 */
public class StatusBarUtils {

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from API 23 (M), so older devices and a null
        // activity are left unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Reading the current flags first keeps every other system UI bit as it was; only the one
        // bit is changed.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        setStatusBarDarkMode(activity, dark);
    }

    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        setStatusBarDarkMode(activity, dark);
    }

    public static void setStatusBarMode(Activity activity, boolean dark) {
        setStatusBarDarkMode(activity, dark);
    }
}
