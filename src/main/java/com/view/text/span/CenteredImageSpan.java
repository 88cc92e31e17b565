/*
 * An ImageSpan that reserves a line height equal to its drawable and draws the drawable centered
 * vertically in the line, instead of resting it on the baseline. getSize sets the line metrics and
 * the width from the drawable bounds, and draw computes the offset from the line's top and bottom.
 */
package com.view.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable, int i) {
        super(drawable, i);
        Intrinsics.checkNotNullParameter(drawable, "drawable");
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Drawable drawable = getDrawable();
        Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
        Rect bounds = drawable.getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "drawable.bounds");
        // Ascent sits half a drawable plus a quarter font height above the baseline, and descent
        // sits half a drawable minus that quarter below it: a 40px drawable with a 20px font gives
        // -25 and 15, 40 in all.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            int fontHeight = paintMetrics.bottom - paintMetrics.top;
            int halfDrawableHeight = (bounds.bottom - bounds.top) / 2;
            int quarterFontHeight = fontHeight / 4;
            int bottom = halfDrawableHeight - quarterFontHeight;
            fontMetricsInt.top = fontMetricsInt.ascent = -(halfDrawableHeight + quarterFontHeight);
            fontMetricsInt.bottom = bottom;
            fontMetricsInt.descent = bottom;
        }
        // The width is bounds.right, which equals the drawable width only when the bounds start at
        // left 0, as SpanTextUtils sets them.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Drawable drawable = getDrawable();
        Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
        canvas.save();
        // With line top 0, bottom 50 and a 40px drawable, the y offset is 5.
        canvas.translate(x, (float) (((bottom - top) - drawable.getBounds().bottom) / 2 + top));
        drawable.draw(canvas);
        canvas.restore();
    }
}
