/*
 * Restricts how far an AppBarLayout can scroll inside a CoordinatorLayout by replacing any offset
 * that reaches bottomOffsetLimit with that limit. onLayoutChild recomputes the limit on each
 * layout from the parent, app bar, list and play-list heights. It also stops a running fling by
 * reflection whenever a touch goes down or a nested scroll starts. Nested scroll events that
 * follow a touch landing during inertial scrolling are ignored. Two flags carry that state between
 * callbacks: onNestedPreScroll sets nonTouchScrolling, the intercept handler turns it into
 * scrollBlocked, and onStopNestedScroll clears both.
 */
package com.zenlavik.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zenlavik.material.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

import java.lang.reflect.Field;

//通过限制 setTopAndBottomOffset 的偏移量来控制 AppBarLayout 的滚动范围
public class AppBarLayoutBehaviorForMeasure extends AppBarLayout.Behavior {

    /**
     * Set once a TYPE_NON_TOUCH pre-scroll arrives, meaning a fling is driving the scroll; cleared
     * in onStopNestedScroll.
     */
    private boolean nonTouchScrolling;
    /**
     * True while nested scroll callbacks must not move the app bar; decided afresh on each
     * intercepted touch event from nonTouchScrolling.
     */
    private boolean scrollBlocked;

    private BKRecyclerView recyclerView;
    private RelativeLayout playListLayout;
    /**
     * Largest upward offset in pixels the app bar may take; never negative after
     * updateMeasurements, and 0 until the first layout, which holds the bar at offset 0.
     */
    private int bottomOffsetLimit = 0;
    /**
     * Keeps its last value when the list view is not found during a layout.
     */
    private int recyclerHeight = 0;

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int
            dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        handleNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type);
    }

    public AppBarLayoutBehaviorForMeasure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns whatever the base intercept decides; blocking only takes effect through the nested
     * scroll overrides that read scrollBlocked.
     */
    public boolean handleInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Reset first so a block lasts only while the fling flag from the previous nested scroll
        // is still set.
        scrollBlocked = false;
        if (nonTouchScrolling) {
            scrollBlocked = true;
        }
        //当我们点击的时候，停止掉fling，也就停止了滑动，以至于点击之后屏幕
        // 状态不变（不要随着fling继续滑动）
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * Looks up the base class's fling runnable two levels above this class, then under the other
     * name three levels up; if neither exists the exception reaches stopFling, which only prints
     * it.
     */
    private Field getFlingRunnableField() throws NoSuchFieldException {
        try {
            return getClass().getSuperclass().getSuperclass().getDeclaredField("mFlingRunnable");
        } catch (NoSuchFieldException e) {
            return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("flingRunnable");
        }
    }

    /**
     * Same two-step lookup as getFlingRunnableField, for the OverScroller that drives the fling.
     */
    private Field getScrollerField() throws NoSuchFieldException {
        try {
            return getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
        } catch (NoSuchFieldException e) {
            return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
        }
    }

    //用反射的方法去停止中断一个fling
    private void stopFling(AppBarLayout appBarLayout) {
        try {
            Field f = getFlingRunnableField();
            Field s = getScrollerField();
            f.setAccessible(true);
            s.setAccessible(true);

            // Both fields are read from this instance; a null runnable or finished scroller means
            // that part of the fling is not running and its step is skipped.
            Runnable mFlingRunnable = (Runnable) f.get(this);
            OverScroller mScroller = (OverScroller) s.get(this);
            if (mFlingRunnable != null) {
                // Removing the posted runnable stops further fling frames, and nulling the field
                // makes the base class see no fling in progress.
                appBarLayout.removeCallbacks(mFlingRunnable);
                f.set(this, null);
            }
            if (mScroller != null && !mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
        } catch (NoSuchFieldException e) {

            e.printStackTrace();
        } catch (IllegalAccessException e) {

            e.printStackTrace();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View
            directTargetChild, View target, int nestedScrollAxes, int type) {
        //当滑动开始的时候。停止fling（重要）
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target,
                nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        //type == TYPE_NON_TOUCH 表示惯性滑动,记录下来,下次按下时屏蔽滑动
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nonTouchScrolling = true;
        }
        // During a block the pre-scroll is dropped entirely, so nothing is marked consumed here.
        if (!scrollBlocked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                   int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Same block as onNestedPreScroll, applied to the leftover scroll.
        if (!scrollBlocked) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        // Ending any nested scroll, touch or fling, lifts both the fling record and the block.
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        nonTouchScrolling = false;
        scrollBlocked = false;
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // Any offset whose magnitude reaches the limit becomes -limit. With a limit of 200, -250
        // becomes -200 while -150 passes through; with a limit of 0 every offset becomes 0.
        if (bottomOffsetLimit <= Math.abs(offset)) {
            offset = -bottomOffsetLimit;
        }
        return super.setTopAndBottomOffset(offset);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        // Measurements are refreshed before the base layout so that offsets set from here on are
        // limited by the current sizes.
        updateMeasurements(parent, child);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    private void updateMeasurements(CoordinatorLayout parent, AppBarLayout child) {
        // The list is searched in the whole coordinator, the play-list bar only inside the app
        // bar; the bar must exist, as its height is read without a null check.
        recyclerView = parent.findViewById(R.id.audioListRv);
        playListLayout = child.findViewById(R.id.playListClickLayout);
        int parentHeight = parent.getMeasuredHeight();
        int appBarTotalRange = child.getTotalScrollRange();
        if (recyclerView != null) {
            recyclerHeight = recyclerView.getMeasuredHeight();
        }
        // Limit = scroll range - parent height + list height + bar height. For range 600, parent
        // 1800, list 1200 and bar 100 this gives 100 px; a shorter list gives a negative value,
        // clamped to 0 below.
        bottomOffsetLimit = appBarTotalRange - parentHeight + recyclerHeight + playListLayout.getMeasuredHeight();
        if (bottomOffsetLimit < 0) {
            bottomOffsetLimit = 0;
        }
    }
}
