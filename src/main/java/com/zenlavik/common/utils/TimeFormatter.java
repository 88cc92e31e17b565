/*
 * Turns a millisecond countdown into a zero-padded days:hours:minutes:seconds string.
 */
package com.zenlavik.common.utils;

import java.util.Locale;

/**
 * 倒计时格式化
 */
public class TimeFormatter {

    /**
     * 毫秒转为 "天:时:分:秒"，各两位，例如 93784000 为 "01:02:03:04"
     */
    public static String formatDuration(long millis) {
        // Negative input clamps to zero, giving "00:00:00:00"; the day field is not capped, so 100
        // days prints three digits.
        long totalSeconds = Math.max(millis, 0) / 1000;
        long days = totalSeconds / 86400;
        long hours = totalSeconds % 86400 / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d:%02d", days, hours, minutes, seconds);
    }
}
