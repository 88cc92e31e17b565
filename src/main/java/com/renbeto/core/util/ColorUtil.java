/*
 * Resolves colors and drawables from resource ids. From API 23 (M) it goes through ContextCompat,
 * and below that through the older Resources calls. It also builds two-state ColorStateLists from
 * resource ids or from color strings. The string variants check each string with Color.parseColor
 * and put a fixed fallback in place of any that fail.
 */
package com.renbeto.core.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.renbeto.core.CoreApplication;

/**
 * 颜色工具
 */
public class ColorUtil {
    public static int getColorRes(int id) {
        // Uses the application instance, so no caller context is needed; a themed color resolves
        // against the application's theme, not an activity's.
        int sdk_int = AppInfo.getSdkVersion(CoreApplication.getInstance());
        if (sdk_int >= Build.VERSION_CODES.M) {
            return getCompatColor(CoreApplication.getInstance(), id);
        } else {
           // Resources.getColor(int) ignores the theme; the theme-aware overload exists only from
           // M.
           return CoreApplication.getInstance().getResources().getColor(id);
        }
    }

    /**
     * get color
     *
     * @param context
     * @param colorId R.color.red
     * @return color int
     */
    public static int getCompatColor(Context context, int colorId) {
        //如果SDK版本不低于M
        if (AppInfo.getSdkVersion(context) >= Build.VERSION_CODES.M) {
            // From M, ContextCompat.getColor resolves through the context's theme.
            return ContextCompat.getColor(context, colorId);
        } else {
            return context.getResources().getColor(colorId);
        }
    }

    public static Drawable getCompatDrawable(Context context, int drawableId) {
        //如果SDK版本不低于M
        if (AppInfo.getSdkVersion(context) >= Build.VERSION_CODES.M) {
            // ContextCompat.getDrawable also applies the context's theme; the pre-M branch loads
            // the drawable without one.
            return ContextCompat.getDrawable(context, drawableId);
        } else {
            return context.getResources().getDrawable(drawableId);
        }
    }

    public static Drawable createDrawableFromPath(String path) {
        // Decodes the image file at path into a drawable; a null path gives null.
        return Drawable.createFromPath(path);
    }

    /**
     * 根据normal和selected生成ColorStateList
     *
     * @param context
     * @param colorSelected
     * @param colorNormal
     * @return
     */
    public static ColorStateList createColorStateList(final Context context,
                                                      final int colorSelected,
                                                      final int colorNormal) {
        // 生成ColorStateList
        ColorStateList csl = new ColorStateList(
                new int[][]{
                        {android.R.attr.state_selected},
                        {-android.R.attr.state_selected}
                },
                new int[]{
                        getCompatColor(context, colorSelected),
                        getCompatColor(context, colorNormal)
                }
        );
        // State order matters: a view takes the first spec it matches. Selected views use
        // colorSelected, and every other view, matched by the negated state, uses colorNormal.
        return csl;
    }

    public static ColorStateList createSelectorColors(String colorSelected,
                                                      String colorNormal) {
        try {
            // Parsed here only to validate; an unparseable string is replaced with black, #000000.
            Color.parseColor(colorSelected);
        } catch (IllegalArgumentException iae) {
            colorSelected = "#000000";
        }

        try {
            Color.parseColor(colorNormal);
        } catch (IllegalArgumentException iae) {
            // An unparseable normal color falls back to the grey #666666.
            colorNormal = "#666666";
        }

        // 生成ColorStateList
        ColorStateList csl = new ColorStateList(
                new int[][]{
                        {android.R.attr.state_selected},
                        {-android.R.attr.state_selected}
                },
                new int[]{
                        Color.parseColor(colorSelected),
                        Color.parseColor(colorNormal)
                }
        );
        // Both strings are now known to parse, so the parseColor calls above cannot throw
        // IllegalArgumentException.
        return csl;
    }

    /**
     * Works like createSelectorColors but keys on state_checked instead of state_selected.
     */
    public static ColorStateList createCheckedColors(String colorChecked, String colorNormal) {
        try {
            Color.parseColor(colorChecked);
        } catch (IllegalArgumentException iae) {
            colorChecked = "#000000";
        }

        try {
            Color.parseColor(colorNormal);
        } catch (IllegalArgumentException iae) {
            colorNormal = "#666666";
        }

        // 生成ColorStateList
        ColorStateList csl = new ColorStateList(
                new int[][]{
                        {android.R.attr.state_checked},
                        {-android.R.attr.state_checked}
                },
                new int[]{
                        Color.parseColor(colorChecked),
                        Color.parseColor(colorNormal)
                }
        );
        return csl;
    }

    /**
     * 把类似"#FFFFFF"的颜色值字符串转换为android color
     * 解析失败则返回defaultColor对应的颜色
     *
     * @param colorStr      颜色值字符串
     * @param defaultColor  默认颜色的资源id
     */
    public static int parseColorOrDefault(String colorStr, int defaultColor) {
        int color;
        try {
            color = Color.parseColor(colorStr);
        } catch (IllegalArgumentException iae) {
            // defaultColor is a color resource id, resolved through getColorRes. For example
            // "#FF0000" parses to opaque red and the named colour "red" is also accepted, while
            // "#FF00" fails and falls back.
            color = ColorUtil.getColorRes(defaultColor);
        }

        return color;
    }
}
