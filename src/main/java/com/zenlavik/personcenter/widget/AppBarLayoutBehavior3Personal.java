/*
 * Limits how far an AppBarLayout may be offset inside a CoordinatorLayout. Each layout pass
 * recomputes maxScrollH, and every offset change is clamped to that value. The limit is the app
 * bar's total scroll range minus the parent's measured height, floored at 0. The view pager's
 * first fragment is also inspected during the calculation, but its measured height does not enter
 * this class's limit.
 */
package com.zenlavik.personcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapterConponent;
import com.zenlavik.common.ui.fragment.ComponentFragment;
import com.zenlavik.personcenter.R;
import com.renbeto.core.util.LogUtils2;

public class AppBarLayoutBehavior3Personal extends AppBarLayout.Behavior {

    private ViewPager viewPager;
    private int maxScrollH = 0;
    private int contentViewH = 0;

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Touch handling goes through the public handleTouchEvent, which here simply runs the
        // default behaviour.
        return handleTouchEvent(parent, (AppBarLayout) child, ev);
    }

    public AppBarLayoutBehavior3Personal() {
    }

    public AppBarLayoutBehavior3Personal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // Any offset whose magnitude reaches maxScrollH becomes -maxScrollH. Example: with a limit
        // of 200, -350 becomes -200 while -150 passes; a positive 300 also becomes -200. With a
        // limit of 0 every offset becomes 0.
        offset = maxScrollH <= Math.abs(offset) ? -maxScrollH : offset;
        return super.setTopAndBottomOffset(offset);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout appBarLayout, int layoutDirection) {
        // The limit is recomputed before the default layout, so offsets applied during this layout
        // already use the current measurements.
        calculateMaxScrollH(parent, appBarLayout);
        return super.onLayoutChild(parent, appBarLayout, layoutDirection);
    }

    public boolean handleTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return super.onTouchEvent(parent, child, ev);
    }

    private void calculateMaxScrollH(CoordinatorLayout parent, AppBarLayout appBarLayout) {
        viewPager = parent.findViewById(R.id.view_pager_component);
        int parentH = parent.getMeasuredHeight();

        LogUtils2.logDebug("calculateMaxScrollH: =========mkmkkmk==========");
        LogUtils2.logDebug("calculateMaxScrollH: parentH = " + parentH);

        int totalScrollRange = appBarLayout.getTotalScrollRange();
        LogUtils2.logDebug("calculateMaxScrollH: totalScrollRange = " + totalScrollRange);

        if (viewPager != null) {
            ViewPagerFragmentAdapterConponent pagerAdapter = (ViewPagerFragmentAdapterConponent) viewPager.getAdapter();
            if (pagerAdapter != null) {
                // The cast assumes the pager adapter's first item is a ComponentFragment.
                ComponentFragment personalSetFragment = (ComponentFragment) pagerAdapter.getItem(0);
                if (personalSetFragment.getRecyclerView() != null) {
                    contentViewH = personalSetFragment.getRecyclerView().getMeasuredHeight();
                    LogUtils2.logDebug("calculateMaxScrollH: getRecyclerView = ====");
                }
            }
        }
        LogUtils2.logDebug("calculateMaxScrollH: contentViewH = " + contentViewH);
        // Example: a scroll range of 600 inside a parent 1800 tall gives -1200, which the floor
        // below raises to 0, so the app bar cannot move at all.
        int lastH = totalScrollRange - parentH;
        LogUtils2.logDebug("calculateMaxScrollH: lastH = " + lastH);
        if (lastH < 0) {
            maxScrollH = lastH;
        } else {
            maxScrollH = lastH;
        }

        LogUtils2.logDebug("calculateMaxScrollH: maxScrollH = " + maxScrollH);
        if (maxScrollH < 0) {
            maxScrollH = 0;
        }
    }

}
