package com.mitalia.thirdparty_sdk.report;

import android.content.Context;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;

/**
 * Sends caught exceptions to the analytics SDK's error report.
 */
public class ErrorReporter {

    public static void reportError(Context context, Throwable e) {
        UmengAnalytics.reportError(context, e);
    }

    public static void report(Context context, Throwable e) {
        UmengAnalytics.reportError(context, e);
    }
}
