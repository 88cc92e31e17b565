/*
 * Reveals a row's menu by scrolling the whole view horizontally, with scrollX kept between 0
 * (closed) and the menu's total width (open). onMeasure fixes that width, so it must run before
 * any drag. onInterceptTouchEvent takes the gesture from the children once the finger moves past
 * the touch slop. onTouchEvent then follows the finger and snaps open or shut on release.
 */
package com.huawei.weplayer.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Row layout whose first child is the content, filling the width, and whose other children are
 * menu buttons laid out to its right. Swiping left reveals the menu; a swipe past half of the
 * menu width opens it, otherwise it closes again.
 */
public class SwipeMenuLayout extends ViewGroup {

    private boolean swipeEnable = true;
    /**
     * Sum of the measured widths of the visible menu children, recomputed on every measure pass;
     * it is the upper bound for scrollX.
     */
    private int menuWidth;
    private float downX;
    private float lastX;
    private boolean dragging;
    /**
     * Horizontal distance in pixels a finger must travel before the layout claims the gesture from
     * its children.
     */
    private final int touchSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            closeMenu();
        }
    }

    public boolean isMenuOpen() {
        // Any scroll counts as open, so a menu that is partly dragged also reports true.
        return getScrollX() > 0;
    }

    public void closeMenu() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // The content is forced to the full width, which puts every menu child past the
                // right edge, where only scrolling can reach it.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                // Menu children keep their own width but take exactly the content's height; if
                // child 0 is GONE, height is still 0 here and they measure 0 tall.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed side by side. For example, a width of 1080 with two 200-wide
            // buttons puts the content at 0–1080 and the buttons at 1080–1280 and 1280–1480,
            // giving a menuWidth of 400.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the horizontal distance from the down point is checked, so a mostly
                // vertical move that drifts sideways past the slop is also claimed.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                break;
        }
        // Once true, the rest of the gesture is taken from the child and goes to onTouchEvent;
        // dragging stays true until the next down.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Claims the gesture when no child consumed the down, so the following moves
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX. For example, scrollX 100, lastX 500 and x
                // 460 give 140, which is then clamped to 0..menuWidth.
                int scroll = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, scroll)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With menuWidth 400, the half is 200 and the test is strictly greater: release at
                // 201 opens fully to 400, while release at 200 closes to 0.
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
