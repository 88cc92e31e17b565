/*
 * Gives a view a solid-colour rounded background built from a GradientDrawable.
 */
package com.zenlavik.common.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.renbeto.core.util.DensityUtils;

/**
 * 纯色圆角背景
 */
public class ViewBackgroundUtils {

    /**
     * @param color    "#RRGGBB" 颜色串
     * @param radiusDp 圆角（dp）
     */
    public static void setRoundedBackground(View view, String color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the
        // corner radius goes through dp2px.
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(DensityUtils.dp2px(radiusDp));
        view.setBackground(drawable);
    }
}
