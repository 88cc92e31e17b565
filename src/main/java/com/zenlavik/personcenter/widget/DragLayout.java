/*
 * Lets the user drag the child with id nes_root_set up and down between top 0 and dragRange, using
 * ViewDragHelper. On release the child settles at 0, at snapOffset or at dragRange, depending on
 * how far it moved from its starting side. The expanded flag records which end it last settled at
 * and decides how the next release is judged. While the child is dragged or settling, a
 * ScrollProgressListener receives the range and the current top.
 */
package com.zenlavik.personcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.zenlavik.personcenter.R;
import com.renbeto.core.util.LogUtils2;

/**
 * 可纵向拖动 nes_root_set 子视图的布局，松手后根据拖动距离停靠到收起、中间或展开位置。
 */
public class DragLayout extends FrameLayout {
    private ViewDragHelper dragHelper;
    /**
     * Becomes true after settling at dragRange and false after settling at 0; snapping to the
     * middle leaves it unchanged.
     */
    private boolean expanded = false;
    //整个拖动范围
    private int dragRange = 1500;
    //中间停靠位置
    private int snapOffset = 800;
    //拖动距离大于等于这个值时停靠到中间位置
    private int snapThreshold = 300;
    //拖动距离大于等于这个值时完全展开或收起
    private int expandThreshold = 800;
    //触摸层 也是内容层(scrollView)
    private View contentView;

    /**
     * Set when ViewDragHelper tries to capture a view and cleared on release; while it is true,
     * onTouchEvent consumes the events.
     */
    private boolean isCaptured = false;
    private ScrollProgressListener scrollProgressListener;

    public ScrollProgressListener getScrollProgressListener() {
        return scrollProgressListener;
    }

    public void setScrollProgressListener(ScrollProgressListener scrollProgressListener) {
        this.scrollProgressListener = scrollProgressListener;
    }

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public DragLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    private void initDragHelper() {
        // A sensitivity of 1.0f keeps ViewDragHelper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                isCaptured = true;
                //这里控制 拖动区域
                return child.getId() == R.id.nes_root_set;
            }


            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                LogUtils2.logError("滑动百分比 = " + releasedChild.getTop());
                LogUtils2.logError("滑动百分比, yvel = " + yvel);
                isCaptured = false;
                // Distances are measured from the side the child started on. Expanded example: top
                // 600 gives 1500 - 600 = 900, which collapses to 0; top 1100 gives 400 and snaps
                // to 800; top 1300 gives 200 and returns to 1500. Collapsed example: top 900
                // expands, 400 snaps to 800, 100 returns to 0. yvel is only logged.
                if (expanded) {
                    if (dragRange - releasedChild.getTop() >= expandThreshold) {
                        expanded = false;
                        dragHelper.smoothSlideViewTo(releasedChild, 0, 0);
                    } else if (dragRange - releasedChild.getTop() >= snapThreshold) {
                        dragHelper.smoothSlideViewTo(releasedChild, 0, snapOffset);
                    } else {
                        dragHelper.smoothSlideViewTo(releasedChild, 0, dragRange);
                    }
                } else {
                    if (releasedChild.getTop() >= expandThreshold) {
                        expanded = true;
                        dragHelper.smoothSlideViewTo(releasedChild, 0, dragRange);
                    } else if (releasedChild.getTop() >= snapThreshold) {
                        dragHelper.smoothSlideViewTo(releasedChild, 0, snapOffset);
                    } else {
                        dragHelper.smoothSlideViewTo(releasedChild, 0, 0);
                    }
                }
                // The redraw starts computeScroll, which keeps the settle animation running.
                invalidate();
            }

            //限制纵向位置在 0 到 dragRange 之间
            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                LogUtils2.logError("clampViewPositionVertical: top = " + top);
                if (top > dragRange) {
                    top = dragRange;
                } else if (top <= 0) {
                    top = 0;
                }
                //回调滚动百分比
                if (scrollProgressListener != null) {
                    // Progress is reported on every drag step with the already clamped top.
                    scrollProgressListener.onScrollProgress(dragRange, top);
                }
                return top;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Always returning 0 locks the child horizontally.
                return 0;
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                // A positive range lets ViewDragHelper treat vertical movement as a drag once the
                // touch slop is passed.
                return 1;
            }
        });
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the smoothSlideViewTo animation one frame and returns false
        // once it has settled, ending the invalidate loop.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            //回调滚动百分比
            if (scrollProgressListener != null && contentView != null) {
                // Progress during settling is read from contentView, which onLayout caches; it is
                // not reported if no nes_root_set child was found.
                scrollProgressListener.onScrollProgress(dragRange, contentView.getTop());
            }
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The lookup runs only until a match is found, and the first nes_root_set child is kept
        // for later layouts. With no match, the search repeats on every layout.
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                //这里找出内容视图
                if (view.getId() == R.id.nes_root_set) {
                    contentView = view;
                    return;
                }
            }
            if (contentView == null) return;
        }

    }

    //响应触摸先触发这个事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //如果没展开并且内容视图是scrollView，并且scrollViewY不为0的时候，交给默认处理
        if (!expanded && (null != contentView && contentView instanceof ScrollView && contentView.getScrollY() != 0)) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // In every other state, ViewDragHelper decides whether the drag should take over the
            // gesture.
            return dragHelper.shouldInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event is fed to the helper so a captured drag keeps tracking the pointer.
        dragHelper.processTouchEvent(ev);
        //拖动中消费事件
        return isCaptured || super.onTouchEvent(ev);
    }

    public interface ScrollProgressListener {

        /**
         * The second value is the child's current top within 0 to dragRange. Example: 750 with a
         * range of 1500 means halfway.
         */
        void onScrollProgress(int dragRange, int realyDragRange);
    }
}
