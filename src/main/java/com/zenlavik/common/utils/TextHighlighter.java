/*
 * Styles the first occurrence of a substring inside a TextView's text: a colour change, a rounded
 * bordered tag drawn by the private TagSpan, or an inline drawable. Each public method wraps the
 * full text in a SpannableString, finds the match with the shared indexOf helper, attaches one
 * span over it only when found, and sets the result on the view, so a missing match still shows
 * the plain text.
 */
package com.zenlavik.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文字中的一段高亮：变色、加边框标签，或替换为图片
 */
public class TextHighlighter {

    /**
     * fullText 中第一次出现的 highlight 改为 color 色；找不到时原样显示
     */
    public static void highlightText(TextView textView, String fullText, String highlight, int color) {
        SpannableString spannable = new SpannableString(fullText);
        int start = indexOf(fullText, highlight);
        if (start >= 0) {
            // Only the first match is coloured; EXCLUSIVE_EXCLUSIVE keeps text inserted later at
            // either edge out of the span.
            spannable.setSpan(new ForegroundColorSpan(color), start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * highlight 显示为带圆角边框的小标签，如 "赠品商品名" 中的 "赠品"
     *
     * @param strokeWidthDp 边框宽度（dp）
     * @param textSizeSp    标签字号（sp）
     */
    public static void highlightTextStyled(TextView textView, String fullText, String highlight, int textColor,
                                           int borderColor, int strokeWidthDp, int textSizeSp) {
        SpannableString spannable = new SpannableString(fullText);
        int start = indexOf(fullText, highlight);
        if (start >= 0) {
            // The stroke width is converted from dp and halved, so 2 dp at density 3 gives 2*3/2 =
            // 3 px; the tag text size is converted from sp separately so it follows the user's
            // font scale.
            float density = textView.getResources().getDisplayMetrics().density;
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    textView.getResources().getDisplayMetrics());
            spannable.setSpan(new TagSpan(textColor, borderColor, strokeWidthDp * density / 2, textSize),
                    start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * placeholder 替换为 drawableRes 图片
     */
    public static void highlightTextWithContextSpan(Context context, TextView textView, String fullText,
                                                    String placeholder, int drawableRes) {
        SpannableString spannable = new SpannableString(fullText);
        int start = indexOf(fullText, placeholder);
        if (start >= 0) {
            // ALIGN_BASELINE puts the bottom of the drawable on the text baseline, and the
            // placeholder characters are drawn as the image instead of as text.
            spannable.setSpan(new ImageSpan(context, drawableRes, ImageSpan.ALIGN_BASELINE), start,
                    start + placeholder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * Returns -1 for a null text, a null part or an empty part, so every caller skips the span in
     * those cases instead of matching an empty string at index 0.
     */
    private static int indexOf(String fullText, String part) {
        if (fullText == null || part == null || part.isEmpty()) {
            return -1;
        }
        return fullText.indexOf(part);
    }

    /**
     * 圆角边框标签
     */
    private static class TagSpan extends ReplacementSpan {
        private final int textColor;
        private final int borderColor;
        private final float strokeWidth;
        private final float textSize;

        TagSpan(int textColor, int borderColor, float strokeWidth, float textSize) {
            this.textColor = textColor;
            this.borderColor = borderColor;
            this.strokeWidth = strokeWidth;
            this.textSize = textSize;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Works on a copy so the size change does not leak into the paint used by the rest of
            // the line; the reserved width is the tag text width plus one textSize of padding, and
            // fm is left untouched, so the line keeps the height of the surrounding text.
            Paint tagPaint = new Paint(paint);
            tagPaint.setTextSize(textSize);
            return (int) (tagPaint.measureText(text, start, end) + textSize);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            Paint tagPaint = new Paint(paint);
            tagPaint.setTextSize(textSize);
            // Worked layout: textSize 30 px and text width 60 px give a reserved width of 90, an
            // outline from x+strokeWidth to x+75, text from x+7.5 to x+67.5, and 15 px of gap
            // after the outline.
            float width = tagPaint.measureText(text, start, end);
            Paint.FontMetrics metrics = tagPaint.getFontMetrics();
            float height = metrics.descent - metrics.ascent;
            // The tag is centred between the line's top and bottom; the baseline below subtracts
            // half of ascent+descent so the glyph box is centred on that same point.
            float centerY = (top + bottom) / 2f;
            RectF rect = new RectF(x + strokeWidth, centerY - height / 2, x + width + textSize / 2, centerY + height / 2);
            tagPaint.setStyle(Paint.Style.STROKE);
            tagPaint.setStrokeWidth(strokeWidth);
            tagPaint.setColor(borderColor);
            // Corner radius is a quarter of the text height; the outline is drawn first, then the
            // paint is switched to fill for the text.
            canvas.drawRoundRect(rect, height / 4, height / 4, tagPaint);
            tagPaint.setStyle(Paint.Style.FILL);
            tagPaint.setColor(textColor);
            canvas.drawText(text, start, end, x + textSize / 4, centerY - (metrics.ascent + metrics.descent) / 2, tagPaint);
        }
    }
}
