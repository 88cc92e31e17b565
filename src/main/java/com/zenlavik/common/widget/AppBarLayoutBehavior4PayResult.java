/*
 * Limits the AppBarLayout's scroll to the height of the first page's RecyclerView plus the bar's
 * total scroll range minus the parent's measured height, floored at zero. onLayoutChild recomputes
 * that cap before each base layout, and setTopAndBottomOffset turns any offset whose size reaches
 * it into minus the cap. The list lookup goes through the view pager with id view_pager_component
 * and its adapter's first item, and it skips any step that is null. The remaining overrides only
 * pass calls on to the base class.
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

public class AppBarLayoutBehavior4PayResult extends AppBarLayout.Behavior {
    private ViewPager viewPager;
    /** appbar最大滚动限制 */
    private int maxScrollRange = 0;
    /**
     * Last measured list height; it keeps its old value, zero at first, when no list is found.
     */
    private int recyclerViewHeight = 0;
    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        return handleTouchEvent(parent, child, ev);
    }

    public AppBarLayoutBehavior4PayResult() {
        super();
    }

    public AppBarLayoutBehavior4PayResult(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // With a cap of 400, an offset of -500 becomes -400 and -100 is kept.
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
        // Must run before the base layout so offsets applied there follow the new cap.
        calculateMaxScroll(parent,abl);
        boolean returnI = super.onLayoutChild(parent, abl, layoutDirection);
        return returnI;
    }

    //计算最大滚动距离
    private void calculateMaxScroll(CoordinatorLayout parent, AppBarLayout child) {
        viewPager = parent.findViewById(R.id.view_pager_component);
        int parentH = parent.getMeasuredHeight();
        LogUtils2.logDebug("calculateMaxScrollH: =========mkmkkmk==========");
        LogUtils2.logDebug("calculateMaxScrollH: parentH = " + parentH);
        int childTotalScrollRange = child.getTotalScrollRange();
        LogUtils2.logDebug("calculateMaxScrollH: totalScrollRange = " + childTotalScrollRange);
        if(null != viewPager){
            ViewPagerFragmentAdapterConponent fragmentPagerAdapter =(ViewPagerFragmentAdapterConponent) viewPager.getAdapter();
            if(null != fragmentPagerAdapter){
                // Always the adapter's item 0, whichever page is current.
                ComponentFragment componentFragment = (ComponentFragment) fragmentPagerAdapter.getItem(0);
                if(null != componentFragment.getRecyclerView()){
                    recyclerViewHeight = componentFragment.getRecyclerView().getMeasuredHeight();
                    LogUtils2.logDebug("calculateMaxScrollH: getRecyclerView = ====");
                }
            }

        }


        LogUtils2.logDebug("calculateMaxScrollH: contentViewH = " + recyclerViewHeight);

        // Both branches add the list height. With a list of 600, a range of 500 and a parent
        // height of 700, lastH is -200 and the cap is 400. Before any list has been found, the
        // same numbers give -200, which is floored to 0.
        int lastH = childTotalScrollRange - parentH;
        LogUtils2.logDebug("calculateMaxScrollH: lastH = " + lastH);
        if(lastH < 0){
            maxScrollRange = recyclerViewHeight + lastH;
        }else {
            maxScrollRange = recyclerViewHeight + lastH;
        }

        LogUtils2.logDebug("calculateMaxScrollH: maxScrollH = " + maxScrollRange);
        // Without this floor a negative cap would turn every offset into a positive one.
        if (maxScrollRange < 0){
            maxScrollRange = 0;
        }
    }

}
