/*
 * Limits how far the app bar can scroll upward inside a CoordinatorLayout, allowing extra travel
 * equal to the height of the RecyclerView on the first page of a ViewPager. On every layout pass,
 * onLayoutChild first calls calculateMaxScrollHeight, which works out the bar's total scroll range
 * minus the parent's measured height. It adds that RecyclerView's measured height, floors the sum
 * at zero and stores it in maxScrollOffset. setTopAndBottomOffset reads that field to clamp each
 * requested offset, and the remaining overrides pass through to the base behavior.
 */
package com.zenlavik.shopcart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapterConponent;
import com.zenlavik.common.ui.fragment.ComponentFragment;
import com.zenlavik.shopcart.R;
import com.renbeto.core.util.LogUtils2;

public class AppBarLayoutBehavior4Cart extends AppBarLayout.Behavior {

    /**
     * Largest upward offset in pixels; it is 0 until the first layout, so before then every offset
     * is forced to 0.
     */
    private int maxScrollOffset = 0;
    /**
     * Starts at 0 and keeps the last value read whenever the lookup below fails, so an earlier
     * height still enters the limit.
     */
    private int contentViewHeight = 0;
    private ViewPager viewPager;


    public AppBarLayoutBehavior4Cart() {

    }

    public AppBarLayoutBehavior4Cart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // With a limit of 700, an offset of -900 becomes -700 and -250 passes through; any offset
        // of magnitude 700 or more, positive or negative, becomes -700.
        int newOffset = Math.abs(offset) >= maxScrollOffset
                ? -maxScrollOffset
                : offset;
        return super.setTopAndBottomOffset(newOffset);
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleTouchEvent(parent, (AppBarLayout) child, ev);
    }

    public boolean handleTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return super.onTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        boolean measuredChild = super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        return measuredChild;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        //计算累计滚动底度
        calculateMaxScrollHeight(parent, abl);
        // The limit is refreshed before the base layout so that offsets applied from here on use
        // this pass's sizes.
        return super.onLayoutChild(parent, abl, layoutDirection);
    }

    private void calculateMaxScrollHeight(CoordinatorLayout parent, AppBarLayout abl) {
        // Looked up on each layout; when no view with this id exists the pager branch is skipped
        // and the old height is kept.
        viewPager = parent.findViewById(R.id.view_pager_component);
        //可见内容区高度
        int contentViewHeightTemp = parent.getMeasuredHeight();
        LogUtils2.logDebug("calculateMaxScrollH: =========mkmkkmk==========");
        LogUtils2.logDebug("calculateMaxScrollH: parentH = " + contentViewHeightTemp);

        //顶部可以滚动滚动的
        int totalScrollRange = abl.getTotalScrollRange();
        LogUtils2.logDebug("calculateMaxScrollH: totalScrollRange = " + totalScrollRange);

        //内容区recyclerView
        if (viewPager != null) {
            // Both casts assume this adapter type and a ComponentFragment as page 0; anything else
            // throws ClassCastException.
            ViewPagerFragmentAdapterConponent adapter = (ViewPagerFragmentAdapterConponent) viewPager.getAdapter();
            //ComponentFragment
            if (adapter != null) {
                ComponentFragment fragment = (ComponentFragment) adapter.getItem(0);
                if (fragment.getRecyclerView() != null) {
                    contentViewHeight = fragment.getRecyclerView().getMeasuredHeight();
                    LogUtils2.logDebug("calculateMaxScrollH: getRecyclerView = ====");
                }
            }
        }
        LogUtils2.logDebug("calculateMaxScrollH: contentViewH = " + contentViewHeight);

        //最后的累计高度
        int lastH = totalScrollRange - contentViewHeightTemp;
        LogUtils2.logDebug("calculateMaxScrollH: lastH = " + lastH);

        //计算出内容区显示完整的滚动高度
        if (lastH < 0) {
            // Range 2000, parent 1800 and a 500-tall RecyclerView give 200 + 500 = 700; range 1200
            // with a 400-tall RecyclerView gives -600 + 400 = -200.
            maxScrollOffset = lastH + contentViewHeight;
        } else {
            maxScrollOffset = lastH + contentViewHeight;
        }

        LogUtils2.logDebug("calculateMaxScrollH: maxScrollH = " + maxScrollOffset);

        // A negative sum such as the -200 above leaves no scroll room, so the limit becomes 0 and
        // every offset is pinned to 0.
        if (maxScrollOffset < 0) {
            maxScrollOffset = 0;
        }
    }


}
