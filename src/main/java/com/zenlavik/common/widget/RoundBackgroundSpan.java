/*
 * Replaces a run of text with the same text redrawn smaller inside a rounded outline. getSize
 * reports the measured width narrowed by a pixel amount tied to horizontalUnits. draw strokes the
 * outline in strokeColor, draws the text in textColor, then restores the paint's colour.
 */
package com.zenlavik.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import com.renbeto.core.util.DensityUtils;

public class RoundBackgroundSpan extends ReplacementSpan {
    /**
     * 边框颜色
     */
    private int strokeColor;
    private int radius;
    /**
     * 字体颜色
     */
    private int textColor;
    private int textSize;
    private int horizontalUnits;

    public RoundBackgroundSpan(int txtColor,
                               int strokeColor,
                               int radius,
                               int textSize,
                               int horizontalUnits) {
        super();
        this.strokeColor = strokeColor;
        this.radius = radius;
        this.textColor = txtColor;
        this.textSize = textSize;
        this.horizontalUnits = horizontalUnits;
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Subtracts (horizontalUnits - 2) * 10 px from the measured width: with a measured 100 and
        // horizontalUnits 4 the span takes 80 px, and with horizontalUnits 1 it takes 110 px.
        return (int) paint.measureText(text, start, end) - ((horizontalUnits - 2) * 10);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int paintColor = paint.getColor();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(1) / 2);
        paint.setColor(strokeColor);
        // The outline is inset 10 px at top and bottom and is 10 px narrower than getSize's width;
        // for a measured 100 and horizontalUnits 4 it is 70 px wide. The measurement uses the
        // paint before its text size is changed below.
        RectF oval = new RectF(x, top + 10, ((int) paint.measureText(text, start, end)) - ((horizontalUnits - 1) * 10) + x, bottom - 10);
        canvas.drawRoundRect(oval, DensityUtils.dpToPx(radius), DensityUtils.dpToPx(radius), paint);
        paint.setColor(textColor);
        // Text is drawn at textSize - 3 sp and offset 3 px right and 4 px up from the baseline.
        paint.setTextSize(DensityUtils.spToPx(textSize - 3));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTypeface(Typeface.DEFAULT);
        canvas.drawText(text, start, end, x + 3, y - 4, paint);
        // Only the colour is restored; the style, stroke width, text size and typeface set above
        // remain on the paint after draw returns.
        paint.setColor(paintColor);
    }
}
