/*
 * Limits how far an AppBarLayout inside a CoordinatorLayout can be offset. Each layout pass sets
 * maxScrollHeight to the bar's total scroll range, minus the parent's measured height, plus the
 * measured height of the RecyclerView in the ViewPager's first page. setTopAndBottomOffset clamps
 * offsets against that value. onLayoutChild runs the calculation before the superclass lays the
 * bar out, so the limit is current when offsets are applied. Touch events pass through
 * handleTouchEvent to the stock behavior.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zenlavik.common.R;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapterConponent;
import com.zenlavik.common.ui.fragment.CrossOrderGiftFragment;
import com.renbeto.core.util.LogUtils2;

public class AppBarLayoutBehavior4CrossOrder extends AppBarLayout.Behavior {
    /**
     * Each calculation clamps this to zero or more; it stays 0 until the first layout pass.
     */
    private int maxScrollHeight = 0;
    private ViewPager viewPager;
    /**
     * This holds the last measured height of the first page's list; it keeps that value whenever
     * the list cannot be found.
     */
    private int contentViewHeight = 0;

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleTouchEvent(parent, (AppBarLayout) child, ev);
    }


    public AppBarLayoutBehavior4CrossOrder() {
        super();
    }

    public AppBarLayoutBehavior4CrossOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An offset whose magnitude reaches maxScrollHeight becomes -maxScrollHeight, whatever its
     * sign. With a limit of 500, -700 becomes -500, -300 is kept, and +600 becomes -500. With a
     * limit of 0, every offset becomes 0.
     */
    @Override
    public boolean setTopAndBottomOffset(int offset) {
        //偏移量不超过最大滚动高度
        offset = maxScrollHeight <= Math.abs(offset) ? -maxScrollHeight : offset;
        return super.setTopAndBottomOffset(offset);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }


    /**
     * onTouchEvent routes through this public hook, which passes the event unchanged to the
     * superclass.
     */
    public boolean handleTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return super.onTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onMeasureChild(
            CoordinatorLayout parent,
            AppBarLayout child,
            int parentWidthMeasureSpec,
            int widthUsed,
            int parentHeightMeasureSpec,
            int heightUsed
    ) {
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        //计算合适的高度
        calculateMaxScrollHeight(parent, abl);
        return super.onLayoutChild(parent, abl, layoutDirection);
    }

    /**
     * The ViewPager is looked up again on every call, so a pager or list that appears after an
     * earlier layout is measured on the next one.
     */
    private void calculateMaxScrollHeight(CoordinatorLayout parent, AppBarLayout abl) {
        viewPager = parent.findViewById(R.id.view_pager_component);
        //计算未落满情况下的最大滚动高度
        int MaxScrollViewHeight;
        int parentH = parent.getMeasuredHeight();
        LogUtils2.log(("calculateMaxScrollH: =========mkmkkmk=========="));
        LogUtils2.log(("calculateMaxScrollH: parentH = " + parentH));

        int totalScrollRange = abl.getTotalScrollRange();
        LogUtils2.log(("calculateMaxScrollH: totalScrollRange = " + totalScrollRange));
        if (viewPager != null) {
            // These casts require the adapter to be a ViewPagerFragmentAdapterConponent and page 0
            // to be a CrossOrderGiftFragment; anything else throws ClassCastException.
            ViewPagerFragmentAdapterConponent pagerAdapter = (ViewPagerFragmentAdapterConponent) viewPager.getAdapter();
            if (pagerAdapter != null) {
                CrossOrderGiftFragment itemFragment = (CrossOrderGiftFragment) pagerAdapter.getItem(0);
                if (itemFragment.getRecyclerView() != null) {
                    contentViewHeight = itemFragment.getRecyclerView().getMeasuredHeight();
                    LogUtils2.log(("calculateMaxScrollH: getRecyclerView = ====" ));
                }
            }
        }
        LogUtils2.log(("calculateMaxScrollH: contentViewH = " + contentViewHeight));
        // This is the scroll range minus the parent height, for example 300 - 1800 = -1500.
        int lastH = totalScrollRange - parentH;
        LogUtils2.log(("calculateMaxScrollH: lastH = " + lastH));
        // Both branches add the list height, so a taller list widens the limit. For example, -1500
        // + 2000 = 500, which lets offsets reach -500. While contentViewHeight is still 0, the
        // limit is just lastH.
        if (lastH < 0) {
            MaxScrollViewHeight = lastH + contentViewHeight;
        } else {
            MaxScrollViewHeight = lastH + contentViewHeight;
        }
        this.maxScrollHeight = MaxScrollViewHeight;
        LogUtils2.log(("calculateMaxScrollH: maxScrollH = " + maxScrollHeight));
        // A list shorter than the shortfall, for example -1500 + 1000 = -500, is clamped to 0,
        // which pins the bar in place.
        if (maxScrollHeight < 0) {
            maxScrollHeight = 0;
        }
    }
}
