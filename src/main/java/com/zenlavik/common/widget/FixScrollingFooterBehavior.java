/*
 * Extends the stock app-bar scrolling behaviour by giving the child a bottom padding equal to the
 * app bar's total scroll range plus its top. With a range of 200, a fully expanded bar (top 0)
 * gives padding 200, and a fully collapsed bar (top -200) gives 0.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 按 AppBarLayout 的可滚动范围与偏移同步子 view 的底部 padding
 */
public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {

    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixScrollingFooterBehavior() {
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first dependency is cast and cached, and later calls use the cached bar.
        if (null == appBarLayout) {
            appBarLayout = (AppBarLayout) dependency;
        }
        boolean changed = super.onDependentViewChanged(parent, child, dependency);
        int newPadding = getOffset(appBarLayout);
        // Padding and layout are only touched when the value differs, which avoids a layout
        // request on every callback.
        final boolean hasNewPadding = newPadding != child.getPaddingBottom();
        if (hasNewPadding) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), newPadding);
            child.requestLayout();
        }
        // Reports a change if either the padding or the base behaviour changed something.
        return hasNewPadding|| changed;
    }

    private int getOffset(AppBarLayout appBarLayout) {
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
}
