/*
 * Parses and formats date-time strings and millisecond timestamps with SimpleDateFormat, using the
 * pattern yyyy-MM-dd HH:mm:ss where no pattern is given. Unparseable input comes back as null or 0
 * rather than as an exception. Each method builds a fresh formatter in the device's default locale
 * and time zone.
 */
package com.renbeto.core.util;

import org.apache.commons.lang3.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * ThreadLocal gives each thread its own SimpleDateFormat, since one instance must not be
     * shared between threads; initialValue builds it on a thread's first get.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static Date parseDateTime(String d) {
        return parseDate(d, null);
    }

    public static Date parseDate(String d, String fmt) {
        // Null or empty input yields null without attempting a parse.
        if (d == null || d.length() == 0) {
            return null;
        }

        String sf = null;
        if (fmt == null || fmt.length() == 0) {
            sf = "yyyy-MM-dd HH:mm:ss";
        } else {
            sf = fmt;
        }

        SimpleDateFormat cf = new SimpleDateFormat(sf);
        Date result = null;
        try {
            // parse reads from the start of the text and may ignore trailing characters; any
            // failure is printed and leaves the result null.
            result = cf.parse(d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String formatDate(Date date, String fmt) {
        // A null date gives null, which convertDateFormat passes on when its source did not parse.
        if (date == null)
            return null;

        String sf = null;
        if (fmt == null || fmt.length() == 0) {
            sf = "yyyy-MM-dd HH:mm:ss";
        } else {
            sf = fmt;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(sf);

        return sdf.format(date);
    }

    public static String formatChineseDateTime(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日HH:mm");

        // DateFormat.format accepts a Number as epoch milliseconds, so the boxed long is printed
        // as month, day, hour and minute with Chinese month and day markers.
        return format.format(timestamp);
    }

    public static String formatTimestamp(long timestamp, String pattern) {
        String result = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);

            // An invalid pattern makes the constructor throw IllegalArgumentException, which is
            // caught here so the result stays the empty string.
            result = format.format(timestamp);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String convertDateFormat(String src, String srcFormat, String desFormat) {
        //默认srcFormat desFormat
        String tempSrcFormat = StringUtils.isEmpty(srcFormat) ? "yyyy-MM-dd HH:mm:ss" : srcFormat;
        String tempDesFormat = StringUtils.isEmpty(desFormat) ? "yyyy-MM-dd HH:mm:ss" : desFormat;

        // Empty formats fall back to the default pattern on both sides.
        Date date = parseDate(src, tempSrcFormat);

        return formatDate(date, tempDesFormat);
    }

    public static long parseTimeMillis(String str) {
        final String format = "yyyy-MM-dd HH:mm:ss";
        // 0 marks empty or unparseable input, which is the same value as the epoch itself.
        if (StringUtils.isEmpty(str)) return 0;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date date = sdf.parse(str);
            return date.getTime();
        } catch (ParseException e) {
        }
        return 0;
    }

    public static long parseMillis(String str) {
        // Alias of parseTimeMillis.
        return parseTimeMillis(str);
    }

    public static long parseTimeMillisWithFormat(String str, String format) {
        // Unlike parseTimeMillis, the pattern is used as given, with no default.
        if (StringUtils.isEmpty(str)) return 0;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date date = sdf.parse(str);
            return date.getTime();
        } catch (ParseException e) {
        }
        return 0;
    }
}
