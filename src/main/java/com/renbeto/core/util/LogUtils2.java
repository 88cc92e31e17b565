/*
 * Logging facade used throughout the app. Each public method checks a per-level static flag,
 * builds a tag from its caller's stack frame through StackUtils, and sends the tag and message to
 * printer when one is installed, or to android.util.Log otherwise. The flags start true, and the
 * static initializer turns them all off unless DebugMode reports enabled. The flags, prefix and
 * printer are public statics that any code may reassign at runtime. StackUtils reads a fixed frame
 * depth, so each public method calls it directly in its own body.
 */
package com.renbeto.core.util;

import android.text.TextUtils;
import android.util.Log;

import com.renbeto.core.screen.DebugMode;

public class LogUtils2 {

    /**
     * Prepended to every tag with a colon when it is not empty; the default "" leaves tags
     * unprefixed.
     */
    public static String logTagPrefix = "";

    /**
     * Pluggable sink for log output. When printer is set, every level goes to it instead of
     * android.util.Log, except the two long-message methods.
     */
    public interface LogPrinter {

        void verbose(String tag, String msg);

        void debug(String tag, String msg);

        void info(String tag, String msg);

        void warn(String tag, String msg);

        void error(String tag, String msg);

        void errorWithThrowable(String tag, String msg, Throwable throwable);
    }

    public static boolean debugEnabled = true;  // 是否开放debug使用
    public static boolean errorEnabled = true;  // 是否开放error使用
    public static boolean infoEnabled = true;   // 是否开放info使用
    public static boolean verboseEnabled = true;// 是否开放verbose使用
    public static boolean warnEnabled = true;   // 是否开放warn使用
    public static boolean logEnabled = true;   // 是否开放使用

    /**
     * null sends output to android.util.Log, and assigning an implementation redirects it.
     */
    public static LogPrinter printer;

    static {
        // Reads DebugMode once, when the class loads; later changes to what DebugMode reports are
        // not reflected in these flags.
        if (!DebugMode.isEnabled()) {
            debugEnabled = false;
            errorEnabled = false;
            infoEnabled = false;
            verboseEnabled = false;
            warnEnabled = false;
            logEnabled = false;
        }
    }

    private static String buildTag(StackTraceElement caller) {
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", callerClazzName, caller.getMethodName(), caller.getLineNumber());
        if (!TextUtils.isEmpty(logTagPrefix)) {
            tag = logTagPrefix + ":" + tag;
        }
        return tag;
    }

    public static void logDebug(String msg) {
        if (!debugEnabled) {
            return;
        }
        // The lookup must happen in this method's own body, so that the fixed depth it reads lands
        // on the code that called logDebug.
        String tag = buildTag(StackUtils.getCallerStackTraceElement());
        if (printer != null) {
            printer.debug(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void logError(String msg) {
        if (!errorEnabled) {
            return;
        }
        String tag = buildTag(StackUtils.getCallerStackTraceElement());
        if (printer != null) {
            printer.error(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    /**
     * Passes the throwable through so its stack trace is printed together with the message.
     */
    public static void logError(String msg, Throwable throwable) {
        if (!errorEnabled) {
            return;
        }
        String tag = buildTag(StackUtils.getCallerStackTraceElement());
        if (printer != null) {
            printer.errorWithThrowable(tag, msg, throwable);
        } else {
            Log.e(tag, msg, throwable);
        }
    }

    public static void logInfo(String msg) {
        if (!infoEnabled) {
            return;
        }
        String tag = buildTag(StackUtils.getCallerStackTraceElement());
        if (printer != null) {
            printer.info(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void logVerbose(String msg) {
        if (!verboseEnabled) {
            return;
        }
        String tag = buildTag(StackUtils.getCallerStackTraceElement());
        if (printer != null) {
            printer.verbose(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    public static void logWarn(String msg) {
        if (!warnEnabled) {
            return;
        }
        String tag = buildTag(StackUtils.getCallerStackTraceElement());
        if (printer != null) {
            printer.warn(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    // Short names used across the app. Each builds its tag itself, so the caller frame is found
    // at the same stack depth as in logDebug and the others.

    public static void d(String msg) {
        if (!debugEnabled) {
            return;
        }
        printDebug(buildTag(StackUtils.getCallerStackTraceElement()), msg);
    }

    public static void debug(String msg) {
        if (!debugEnabled) {
            return;
        }
        printDebug(buildTag(StackUtils.getCallerStackTraceElement()), msg);
    }

    public static void log(String msg) {
        if (!debugEnabled) {
            return;
        }
        printDebug(buildTag(StackUtils.getCallerStackTraceElement()), msg);
    }

    public static void print(String msg) {
        if (!debugEnabled) {
            return;
        }
        printDebug(buildTag(StackUtils.getCallerStackTraceElement()), msg);
    }

    public static void i(String msg) {
        if (!infoEnabled) {
            return;
        }
        printInfo(buildTag(StackUtils.getCallerStackTraceElement()), msg);
    }

    public static void info(String msg) {
        if (!infoEnabled) {
            return;
        }
        printInfo(buildTag(StackUtils.getCallerStackTraceElement()), msg);
    }

    public static void e(String msg) {
        if (!errorEnabled) {
            return;
        }
        String tag = buildTag(StackUtils.getCallerStackTraceElement());
        if (printer != null) {
            printer.error(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public static void w(String msg) {
        if (!warnEnabled) {
            return;
        }
        String tag = buildTag(StackUtils.getCallerStackTraceElement());
        if (printer != null) {
            printer.warn(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void v(String msg) {
        if (!verboseEnabled) {
            return;
        }
        printVerbose(buildTag(StackUtils.getCallerStackTraceElement()), msg);
    }

    public static void verbose(String msg) {
        if (!verboseEnabled) {
            return;
        }
        printVerbose(buildTag(StackUtils.getCallerStackTraceElement()), msg);
    }

    /**
     * Only routes a tag that is already built. Calling StackUtils from here would read one frame
     * closer and name LogUtils2's own method instead of the real caller.
     */
    private static void printDebug(String tag, String msg) {
        if (printer != null) {
            printer.debug(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    private static void printInfo(String tag, String msg) {
        if (printer != null) {
            printer.info(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    private static void printVerbose(String tag, String msg) {
        if (printer != null) {
            printer.verbose(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    /**
     * 由于安卓LOG限制，打印太长的字符串需要分段打印
     * -------------------------------
     * 超过3072的字符串分段打印
     */
    public static void logErrorLong(String msg) {
        // Sends output straight to android.util.Log.e and ignores printer, unlike the other error
        // methods.
        if (!errorEnabled) {
            return;
        }
        String tag = buildTag(StackUtils.getCallerStackTraceElement());

        // A null or empty message returns without logging anything.
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
            return;

        int segmentSize = 3 * 1024;
        long length = msg.length();
        // A message of at most 3072 characters is logged once, with no prefix.
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            Log.e(tag, msg);
        } else {
            // Each pass logs the first 3072 characters of what remains, with a dash prefix, and
            // strips that text from msg; the tail of at most 3072 characters is logged last with
            // the same prefix.
            while (msg.length() > segmentSize) {// 循环分段打印日志
                String logContent = msg.substring(0, segmentSize);
                msg = msg.replace(logContent, "");
                Log.e(tag, "------" + logContent);
            }
            Log.e(tag, "------" + msg);// 打印剩余日志
        }
    }

    /**
     * 由于安卓LOG限制，打印太长的字符串需要分段打印
     * -------------------------------
     * 超过3072的字符串分段打印
     */
    public static void logInfoLong(String msg) {
        // Splits the message into pieces the same way as logErrorLong, at info priority and with a
        // longer dash prefix, and likewise bypasses printer.
        if (!infoEnabled) {
            return;
        }
        String tag = buildTag(StackUtils.getCallerStackTraceElement());

        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
            return;

        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            Log.i(tag, msg);
        } else {
            while (msg.length() > segmentSize) {// 循环分段打印日志
                String logContent = msg.substring(0, segmentSize);
                msg = msg.replace(logContent, "");
                Log.i(tag, "-------------------" + logContent);
            }
            Log.i(tag, "-------------------" + msg);// 打印剩余日志
        }
    }
}
