/*
 * Gives a view a rounded GradientDrawable background, either a left-to-right gradient or a single
 * fill color, and renders a view into a new ARGB_8888 bitmap. SpanTextUtils uses the bitmap helper
 * to turn each tag view into an image.
 */
package com.view.text.ext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata
public final class ViewBackgroundUtils {
    public static final void setGradientBackgroundAndRadius(View view, @ColorInt int[] colors, float[] cornerRadii) {
        Intrinsics.checkNotNullParameter(view, "$this$setGradientBackgroundAndRadius");
        Intrinsics.checkNotNullParameter(colors, "colors");
        Intrinsics.checkNotNullParameter(cornerRadii, "cornerRadii");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setColors(colors);
        // cornerRadii holds x and y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so GradientDrawable needs at least eight values.
        gradientDrawable.setCornerRadii(cornerRadii);
        // setBackground exists only from API 16, the level after ICE_CREAM_SANDWICH_MR1; older
        // devices use the deprecated setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            view.setBackground(gradientDrawable);
        } else {
            view.setBackgroundDrawable(gradientDrawable);
        }
    }

    public static final void setBackgroundAndRadius(View view, @ColorInt int i, float[] cornerRadii) {
        Intrinsics.checkNotNullParameter(view, "$this$setBackgroundAndRadius");
        Intrinsics.checkNotNullParameter(cornerRadii, "cornerRadii");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i);
        gradientDrawable.setCornerRadii(cornerRadii);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            view.setBackground(gradientDrawable);
        } else {
            view.setBackgroundDrawable(gradientDrawable);
        }
    }

    /**
     * Both specs are UNSPECIFIED, so the view takes its natural size. A view that measures to zero
     * width or height makes createBitmap throw IllegalArgumentException.
     */
    public static final Bitmap convertViewToBitmap(View view) {
        Intrinsics.checkNotNullParameter(view, "$this$convertViewToBitmap");
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Laying out at the origin with the measured size sets the view's bounds, which callers
        // then read through getWidth and getHeight.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap createBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        view.draw(canvas);
        canvas.save();
        Intrinsics.checkNotNullExpressionValue(createBitmap, "bitmap");
        return createBitmap;
    }
}
