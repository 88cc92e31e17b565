/*
 * Caps how far the AppBarLayout may scroll. Each layout pass recomputes maxScrollRange from the
 * parent's measured height, the bar's total scroll range and the measured height of the
 * RecyclerView in the first page of the view pager. setTopAndBottomOffset then clamps any offset
 * whose size reaches the cap to minus the cap. The touch, start and measure overrides pass
 * straight to the base class.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zenlavik.common.R;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapterConponent;
import com.zenlavik.common.ui.fragment.ComponentFragment;
import com.renbeto.core.util.LogUtils2;

/**
 * AppBarLayout 头部滚动Behavior，限制AppBar的最大滚动距离
 */

public class AppBarLayoutBehavior3 extends AppBarLayout.Behavior {
    private ViewPager viewPager;
    /** appbar最大滚动限制 */
    private int maxScrollRange = 0;
    /**
     * Keeps the last height found; if later lookups find no list, the old value stays in the
     * formula.
     */
    private int recyclerViewHeight = 0;
    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        return handleTouchEvent(parent, child, ev);
    }
    public AppBarLayoutBehavior3() {
        super();
    }

    public AppBarLayoutBehavior3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // With a cap of 300, an offset of -450 becomes -300 and -200 is kept; a cap of 0 turns
        // every offset into 0.
        if(maxScrollRange <= Math.abs(offset)){
            offset = -maxScrollRange;
        }
        boolean returnI = super.setTopAndBottomOffset(offset);
        return returnI;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        boolean returnI = super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        return returnI;
    }

    public boolean handleTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return super.onTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        boolean returnI = super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        return returnI;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        // The cap is recomputed before the base layout, so offsets applied during layout already
        // use it.
        calculateMaxScroll(parent,abl);
        boolean returnI = super.onLayoutChild(parent, abl, layoutDirection);
        return returnI;
    }

    //计算最大滚动距离
    private void calculateMaxScroll(CoordinatorLayout parent, AppBarLayout child) {
        viewPager = parent.findViewById(R.id.view_pager_component);
        int parentH = parent.getMeasuredHeight();
        LogUtils2.logError("calculateMaxScrollH: =========mkmkkmk==========");
        LogUtils2.logError("calculateMaxScrollH: parentH = " + parentH);
        int childScrollTotalH = child.getTotalScrollRange();
        LogUtils2.logError("calculateMaxScrollH: childScrollTotalH = " + childScrollTotalH);
        ViewPagerFragmentAdapterConponent fragmentPagerAdapter =(ViewPagerFragmentAdapterConponent) viewPager.getAdapter();
        if(null != fragmentPagerAdapter){
            // Only the first page's fragment is measured, whichever page is showing.
            ComponentFragment componentFragment = (ComponentFragment) fragmentPagerAdapter.getItem(0);
            if(null != componentFragment.getRecyclerView()){
                recyclerViewHeight = componentFragment.getRecyclerView().getMeasuredHeight();
            }
        }
        LogUtils2.logError("calculateMaxScrollH: recyclerViewH = " + recyclerViewHeight);

        // Example: a total scroll range of 800, a parent height of 1800 and a list height of 1500
        // give 800 - 1800 + 1500 = 500.
        maxScrollRange = childScrollTotalH - parentH + recyclerViewHeight;
        // A negative result is floored at zero, which holds the bar at offset 0.
        if (maxScrollRange < 0){
            maxScrollRange = 0;
        }
    }

}
