/*
 * Adds spacing pixels of left offset to each RecyclerView item, leaving items at positions that
 * are multiples of 3 flush left, as in a three-column grid.
 */
package com.zenlavik.common.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDivider extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpaceItemDivider(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        // 每行第一个不留左间距
        if (parent.getChildLayoutPosition(view) % 3 == 0) {
            outRect.left = 0;
        }
    }
}
