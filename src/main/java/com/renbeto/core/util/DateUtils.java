/*
 * Each method builds its own SimpleDateFormat, so no formatter is shared between threads. Parsing
 * goes through parseDate(text, pattern), which turns empty or unparsable text into null; the
 * millis, convert and chat-gap helpers then map that null to 0, the source text, or the current
 * string. Formatting goes through formatDate(Date, pattern) with the default locale and time zone,
 * and several methods are alternate names that only delegate.
 */
package com.renbeto.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与时长的格式化、解析。服务端时间的格式为 yyyy-MM-dd HH:mm:ss，按本地时区解析。
 */
public class DateUtils {

    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final long SECOND = 1000L;
    /**
     * Durations in milliseconds: MINUTE is 60000, HOUR 3600000 and DAY 86400000.
     */
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 按 pattern 解析，失败时为 null。
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            // Parsing stops at the end of the pattern, so any text after a match is ignored; only
            // a ParseException is caught.
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 解析，失败时为 null。
     */
    public static Date parseDate(String text) {
        return parseDate(text, PATTERN_DATE_TIME);
    }

    /**
     * 按 pattern 解析为毫秒，失败时为 0。
     */
    public static long parseMillis(String text, String pattern) {
        Date date = parseDate(text, pattern);
        // An empty or failed parse gives 0, the same value as the epoch instant.
        return date == null ? 0L : date.getTime();
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 解析为毫秒，失败时为 0。
     */
    public static long toMillis(String text) {
        return parseMillis(text, PATTERN_DATE_TIME);
    }

    public static long parseToMillis(String text) {
        return toMillis(text);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 毫秒时间戳按 pattern 格式化；0 表示当前时间。
     */
    public static String formatDate(long millis, String pattern) {
        // Example: 0 formats the current time, while any other value, negative included, is
        // formatted as that instant.
        return formatDate(millis == 0 ? new Date() : new Date(millis), pattern);
    }

    /**
     * 例如 "05月20日10:00"。
     */
    public static String formatDate(long millis) {
        return formatDate(new Date(millis), "MM月dd日HH:mm");
    }

    /**
     * 把 src 从 srcPattern 转成 destPattern；解析失败时原样返回。
     */
    public static String convertDatePattern(String src, String srcPattern, String destPattern) {
        Date date = parseDate(src, srcPattern);
        // Example: ("09:30", "HH:mm", "H.mm") gives "9.30", while ("abc", "HH:mm", "H.mm") returns
        // "abc" unchanged.
        return date == null ? src : formatDate(date, destPattern);
    }

    public static String convertFormat(String src, String srcPattern, String destPattern) {
        return convertDatePattern(src, srcPattern, destPattern);
    }

    public static String formatDate(String src, String srcPattern, String destPattern) {
        return convertDatePattern(src, srcPattern, destPattern);
    }

    public static String formatDateTime(long millis) {
        return formatDate(new Date(millis), PATTERN_DATE_TIME);
    }

    /**
     * 今天加 dayOffset 天，按 pattern 格式化。
     */
    public static String formatDateOffset(int dayOffset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over into the month and year, so an offset of 1 on the last day of
        // a month gives the first day of the next.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return formatDate(calendar.getTime(), pattern);
    }

    /**
     * 例如 "2024_05_20"。
     */
    public static String formatDateOffsetUnderscore(int dayOffset) {
        return formatDateOffset(dayOffset, "yyyy_MM_dd");
    }

    /**
     * 例如 "2024.05.20"。
     */
    public static String formatDateOffsetDot(int dayOffset) {
        return formatDateOffset(dayOffset, "yyyy.MM.dd");
    }

    /**
     * 例如 "202405"。
     */
    public static String formatYearMonth(Date date) {
        return formatDate(date, "yyyyMM");
    }

    /**
     * 例如 "2024-05"。
     */
    public static String formatYearMonthDash(Date date) {
        return formatDate(date, "yyyy-MM");
    }

    /**
     * "2024-05" 或以它开头的日期转成 "2024年05月"；解析失败时原样返回。
     */
    public static String toChineseYearMonth(String date) {
        return convertDatePattern(date, "yyyy-MM", "yyyy年MM月");
    }

    /**
     * 今天的 yyyy-MM-dd HH:mm:ss 时间只显示 HH:mm，其它日期原样返回。
     */
    public static String trimToTimeIfToday(String dateTime) {
        Date date = parseDate(dateTime);
        if (date == null) {
            return dateTime;
        }
        // Today and the parsed time are compared as yyyy-MM-dd strings in the local time zone, so
        // a time from any other day keeps its full text.
        String today = formatDate(new Date(), "yyyy-MM-dd");
        if (today.equals(formatDate(date, "yyyy-MM-dd"))) {
            return formatDate(date, "HH:mm");
        }
        return dateTime;
    }

    /**
     * 聊天列表用：与上一条相隔不足 5 分钟时返回 ""（不显示时间），否则返回本条时间。
     */
    public static String checkMinuteGap(String previous, String current) {
        Date prev = parseDate(previous);
        Date curr = parseDate(current);
        if (prev == null || curr == null) {
            // If either text does not parse, the time is shown.
            return current;
        }
        // Math.abs makes the order of the two messages irrelevant; 4 minutes 59 seconds apart
        // returns "", exactly 5 minutes apart returns current.
        if (Math.abs(curr.getTime() - prev.getTime()) < 5 * MINUTE) {
            return "";
        }
        return current;
    }

    /**
     * 毫秒时长，例如 "03:25"。
     */
    public static String formatMinuteSecond(long millis) {
        long totalSeconds = millis / SECOND;
        // Minutes are not wrapped at 60: 3725000 ms is 3725 seconds and prints "62:05".
        return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * 毫秒时长，不足一小时为 "mm:ss"，否则为 "HH:mm:ss"（小时可超过 24）。
     */
    public static String formatDuration(long millis) {
        long totalSeconds = millis / SECOND;
        long hours = totalSeconds / 3600;
        // Example: 3725000 ms gives hours 1, minutes 2 and seconds 5, printed "01:02:05"; leftover
        // milliseconds are dropped.
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static String convertMillis(long millis) {
        return formatDuration(millis);
    }

    /**
     * 倒计时的整天数，例如 90000000 毫秒为 "1"。
     */
    public static String formatDays(long millis) {
        // Integer division drops partial days, so anything under 86400000 ms gives "0".
        return String.valueOf(millis / DAY);
    }

    public static String getDays(long millis) {
        return formatDays(millis);
    }

    public static String getDayCount(long millis) {
        return formatDays(millis);
    }

    public static String formatCountdown(long millis) {
        return formatDays(millis);
    }
}
