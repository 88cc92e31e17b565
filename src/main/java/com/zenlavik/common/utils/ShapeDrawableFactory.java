/*
 * Builds a rectangle GradientDrawable with fill and stroke from colour strings. The two methods
 * differ only in whether they set one radius or a radius for each corner.
 */
package com.zenlavik.common.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成的圆角背景：填充色、描边宽度和描边色，颜色为 "#RRGGBB" / "#AARRGGBB"
 */
public class ShapeDrawableFactory {

    /**
     * 四角同一圆角
     */
    public static GradientDrawable createRoundedShape(int radius, String fillColor, int strokeWidth, String strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // radius is in pixels, so dp values must be converted before the call.
        drawable.setCornerRadius(radius);
        // Color.parseColor throws IllegalArgumentException on an unknown colour such as "red1", so
        // a bad fillColor or strokeColor fails the call and no drawable is returned.
        drawable.setColor(Color.parseColor(fillColor));
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        return drawable;
    }

    /**
     * 各角分别设置圆角，radii 为 8 个值（左上、右上、右下、左下，各 x、y）
     */
    public static GradientDrawable createCornerShape(float[] radii, String fillColor, int strokeWidth, String strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The array needs at least 8 values, as x/y pairs; {10,10,10,10,0,0,0,0} rounds only the
        // top-left and top-right corners.
        drawable.setCornerRadii(radii);
        drawable.setColor(Color.parseColor(fillColor));
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        return drawable;
    }
}
