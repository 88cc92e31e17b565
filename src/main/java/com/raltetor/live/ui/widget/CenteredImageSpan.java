/*
 * Draws an image inside text, centred vertically on its line. getSize runs during layout and sets
 * the line metrics from the drawable's height. draw then places the drawable midway between the
 * line's top and bottom.
 */
package com.raltetor.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(@NonNull Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        try {
            Drawable b = this.getDrawable();
            canvas.save();
            // The image is offset by half the free space. For example, top 0, bottom 60 and a
            // 40-pixel-tall drawable give (60-0-40)/2+0 = 10, so the image fills 10..50. Any
            // exception skips drawing.
            int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, (float) transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        try {
            Drawable d = this.getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // Ascent and descent together span exactly the drawable height, with its centre
                // fontHeight/4 above the baseline. A 40-pixel drawable with a 40-pixel font gives
                // ascent -30 and descent 10.
                int centerY = drHeight / 2 - fontHeight / 4;
                fm.ascent = -(drHeight / 2 + fontHeight / 4);
                fm.top = fm.ascent;
                fm.bottom = centerY;
                fm.descent = centerY;
            }
            // The width is the drawable's right bound, and 20 is returned if reading the bounds
            // fails.
            return rect.right;
        } catch (Exception e) {
            return 20;
        }
    }
}
