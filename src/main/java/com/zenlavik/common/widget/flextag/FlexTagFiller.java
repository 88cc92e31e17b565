/*
 * Replaces a FlexboxLayout's children with small outlined tag labels, one per text, up to a given
 * count, each with the same size, colour, padding and margins.
 */
package com.zenlavik.common.widget.flextag;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.zenlavik.common.R;
import com.renbeto.core.util.DensityUtils;

import java.util.List;

/**
 * Fills a FlexboxLayout with small outlined text tags, one per text.
 */
public class FlexTagFiller {

    /**
     * Replaces the layout's views with the first count texts of tags (all of them when there are
     * fewer).
     */
    public void fillTags(Context context, FlexboxLayout layout, List<String> tags, int count) {
        layout.removeAllViews();
        // The count is clamped to the list size, so count 5 with 3 tags shows 3. A count of zero
        // or less shows none and leaves the layout empty, and a null list throws a
        // NullPointerException here.
        int shown = Math.min(count, tags.size());
        // Computed once for all tags: 4dp on the sides and 1dp above and below, turned into pixels
        // for the screen density.
        int hPadding = DensityUtils.dp2px(4);
        int vPadding = DensityUtils.dp2px(1);
        for (int i = 0; i < shown; i++) {
            TextView tag = new TextView(context);
            tag.setText(tags.get(i));
            // Sp units scale the 10 with the user's font size setting.
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tag.setTextColor(ContextCompat.getColor(context, R.color.cwidget_tag_text));
            tag.setBackgroundResource(R.drawable.cwidget_tag_bg);
            tag.setGravity(Gravity.CENTER);
            tag.setSingleLine(true);
            tag.setPadding(hPadding, vPadding, hPadding, vPadding);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // There is no left margin and a 4dp gap on the right between neighbours, plus 2dp
            // above and below to space the wrapped lines.
            lp.setMargins(0, DensityUtils.dp2px(2), DensityUtils.dp2px(4), DensityUtils.dp2px(2));
            layout.addView(tag, lp);
        }
    }
}
