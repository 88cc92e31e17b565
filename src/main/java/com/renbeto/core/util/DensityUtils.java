/*
 * Converts dp and sp values to whole pixels and reads the status bar height. Every dp overload
 * ends in toPx, so the many alias names differ only in where the metrics come from: the system
 * Resources when no Context is passed, or the given context's Resources otherwise.
 */
package com.renbeto.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp / sp 与像素的换算。不带 Context 的方法使用系统的屏幕密度。
 */
public class DensityUtils {

    /**
     * These are the metrics of the system Resources, not of any app or activity context, so they
     * ignore per-context configuration.
     */
    private static DisplayMetrics systemMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 1.5 dp at density 2.75 gives
     * 4.125 + 0.5 = 4.625, so 4; 2 dp gives 5.5 + 0.5 = 6.0, so 6.
     */
    private static int toPx(DisplayMetrics metrics, float dp) {
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int dp2px(float dp) {
        return toPx(systemMetrics(), dp);
    }

    public static int dp2px(Context context, float dp) {
        return toPx(context.getResources().getDisplayMetrics(), dp);
    }

    public static int dp2pxDefault(float dp) {
        return dp2px(dp);
    }

    public static int dp2pxWithContext(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxForContext(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPxWithContext(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int spToPx(float sp) {
        // Sp is scaled by the user's font size setting as well as density, then rounded the same
        // way as dp.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, systemMetrics()) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 系统状态栏高度，取不到时为 0。
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // The dimension is looked up by name in the platform's own resource package, and
        // getIdentifier returns 0 when no such resource exists, which this maps to a height of 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
