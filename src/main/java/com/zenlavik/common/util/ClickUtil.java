package com.zenlavik.common.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps: a tap within 500 ms of the previous accepted one counts as fast.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500;

    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
