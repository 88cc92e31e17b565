/*
 * Turns each list item into a tag view. getItemCount is the list size, and getView builds a new
 * TextView on every call. Each tag is a single line, ends with an ellipsis when cut, and has a
 * GradientDrawable background that takes its colours, corner radii and optional stroke from the
 * shared TagConfig. Because getView reads the config each time, a config change affects the views
 * built after it.
 */
package com.view.text.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.view.text.config.TagConfig;
import com.view.text.util.DensityUtils;

import java.util.List;

/**
 * One text tag per list item, styled by a TagConfig: its text colour, background colour, corner
 * radii, stroke and maximum width.
 */
public final class ListSpanAdapter<T> extends SpanAdapter<T> {
    private final List<T> list;
    private final TagConfig tagConfig;

    public ListSpanAdapter(Context context, List<T> list, TagConfig tagConfig) {
        super(context);
        this.list = list;
        this.tagConfig = tagConfig;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public View getView(int position) {
        TextView textView = new TextView(getContext());
        // String.valueOf turns a null item into the text "null" instead of throwing.
        textView.setText(String.valueOf(list.get(position)));
        textView.setTextColor(tagConfig.getTextColor());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The cast drops any fraction of the configured maximum width.
        textView.setMaxWidth((int) tagConfig.getMaxWidth());
        // The padding is 4 dp horizontally and 1 dp vertically, e.g. 12 px and 3 px at density 3.
        int horizontal = (int) DensityUtils.INSTANCE.dpToPx(getContext(), 4f);
        int vertical = (int) DensityUtils.INSTANCE.dpToPx(getContext(), 1f);
        textView.setPadding(horizontal, vertical, horizontal, vertical);

        GradientDrawable background = new GradientDrawable();
        background.setColor(tagConfig.getBackgroundColor());
        // Radii are x,y pairs clockwise from the top-left corner; an unset corner is square.
        float topLeft = valueOf(tagConfig.getRadiusTopLeft());
        float topRight = valueOf(tagConfig.getRadiusTopRight());
        float bottomRight = valueOf(tagConfig.getRadiusBottomRight());
        float bottomLeft = valueOf(tagConfig.getRadiusBottomLeft());
        background.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        // A stroke is drawn only when both its width and its colour are set; a width of 1.5 is
        // truncated to 1 px.
        if (tagConfig.getStrokeWidth() != null && tagConfig.getStrokeColor() != null) {
            background.setStroke((int) tagConfig.getStrokeWidth().floatValue(), tagConfig.getStrokeColor());
        }
        textView.setBackground(background);
        return textView;
    }

    private static float valueOf(Float value) {
        // Unboxing a null Float would throw, so an unset value becomes 0.
        return value != null ? value : 0f;
    }
}
