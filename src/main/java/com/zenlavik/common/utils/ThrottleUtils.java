/*
 * Reports whether a call comes soon after the previous one, using one process-wide timestamp
 * shared by both synchronized methods; every check overwrites it.
 */
package com.zenlavik.common.utils;

public class ThrottleUtils {

    private static long lastCallTime = 0L;
    private static int intervalSeconds = 10 * 60;

    public static synchronized boolean isRecentCall() {
        long currentTime = System.currentTimeMillis();
        // The first call compares against zero, so it returns false.
        boolean isRecentCall = currentTime - lastCallTime <= intervalSeconds;
        lastCallTime = currentTime;
        return isRecentCall;
    }

    /**
     * Stores seconds as the threshold for this and later checks.
     */
    public static synchronized boolean setIntervalAndCheck(int seconds) {
        intervalSeconds = seconds;
        long currentTime = System.currentTimeMillis();
        boolean isRecentCall = currentTime - lastCallTime <= intervalSeconds;
        lastCallTime = currentTime;
        return isRecentCall;
    }

}
