/*
 * Extends ScrollView with a scroll listener and coordination of an optional DragLayout and
 * ScrollHiddenImageView. While a DragLayout is set, each scroll change hides both views and
 * reposts resetTask. The task restores them 100 ms after the last change if the finger is up, and
 * otherwise only clears the scrolling flag, leaving ACTION_UP in onTouchEvent to restore them. The
 * class also runs its own Scroller-driven smooth scroll through computeScroll, can quarter fling
 * velocity, and can leave downward moves to child views in onInterceptTouchEvent.
 */
package com.zenlavik.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.renbeto.core.ui.widget.DragLayout;

/**
 * <pre>
 *     desc   : 新增滚动监听接口，滚动时隐藏拖动控件和图片，并支持平滑滚动
 * </pre>
 */
public class ObservableScrollView extends ScrollView {

    private ScrollListener scrollListener = null;

    public ObservableScrollView(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    @Override
    protected void onScrollChanged(int vl, int ht, int ovl, int oht) {
        super.onScrollChanged(vl, ht, ovl, oht);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, vl, ht, ovl, oht);
        }
        if (dragLayout != null) {
            scrolling = true;
            // Removing the pending reset before posting a new one means the views come back only
            // after 100 ms without any scroll change, not 100 ms after the first change.
            removeCallbacks(resetTask);
            //一滚动就赶紧隐藏
            dragLayout.setHidden(true);
            if (scrollImage != null) {
                scrollImage.setHidden(true);
            }
            //确定滚动完成，回调task后，若没接触屏幕的话，复原状态
            postDelayed(resetTask, resetDelay);
        }
    }

    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public interface ScrollListener {
        void onScrolled(ObservableScrollView scrollView, int left, int top, int oldLeft, int oldTop);
    }

    //拖动监听的布局
    private DragLayout dragLayout;
    //随着滑动伸缩的布局
    private ScrollHiddenImageView scrollImage;
    /**
     * Cleared by ACTION_MOVE and set by ACTION_UP in onTouchEvent; resetTask reads it to decide
     * whether to restore the views.
     */
    private boolean touchReleased = true;
    //是否正在滚动
    private boolean scrolling = false;
    //滚动停止后复原的延迟(ms)
    private final long resetDelay = 100;
    /**
     * Only run() is used, via postDelayed and removeCallbacks; start() is never called on this
     * Thread, so run executes on the view's UI thread.
     */
    private Thread resetTask = new Thread(new Runnable() {
        @Override
        public void run() {
            // If the finger is still down, only scrolling is cleared here; the later ACTION_UP
            // then finds scrolling false and restores the views itself.
            if (dragLayout != null) {
                //手指已抬起时复原dragLayout
                if (touchReleased) {
                    dragLayout.setHidden(false);
                    if (scrollImage != null) {
                        scrollImage.setHidden(false);
                    }
                }
                //标记滚动结束
                scrolling = false;
            }
        }
    });

    public void setDragLayout(DragLayout layout) {
        this.dragLayout = layout;
    }

    public void setScrollImage(ScrollHiddenImageView scrollHiddenImageView) {
        this.scrollImage = scrollHiddenImageView;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling still true, nothing is shown now; the pending resetTask will see
        // touchReleased true and restore the views.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchReleased = true;
            if (!scrolling) {
                //处理当确定抬起手，且滚动已结束的情况
                if (dragLayout != null) {
                    dragLayout.setHidden(false);
                    if (scrollImage != null) {
                        scrollImage.setHidden(false);
                    }
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            touchReleased = false;
        }
        // Touch state is only observed; the base class still handles and consumes every event.
        return super.onTouchEvent(ev);
    }

    /**
     * 在 duration(ms) 内平滑滚动到 (destX, destY)
     */
    public void smoothScrollTo(int destX, int destY, int duration) {
        // Turns the absolute target into offsets from the current position. For example, at
        // scrollY 300, smoothScrollTo(0, 800, d) calls smoothScrollBy with dy 500.
        smoothScrollBy(destX - getScrollX(), destY - getScrollY(), duration);
    }

    public void smoothScrollBy(int dx, int dy, int duration) {
        scroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        // invalidate triggers a redraw, and the redraw calls computeScroll, which drives the
        // animation frame by frame.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the Scroller animation runs. Each frame scrolls to
        // the interpolated point and requests another redraw until the duration is over.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Created in every constructor, so smoothScrollBy and computeScroll can use it directly.
     */
    private Scroller scroller;

    /**
     * 为 false 时 fling 速度降为四分之一
     */
    private boolean slowFling = true;

    @Override
    public void fling(int velocityY) {
        // true passes the velocity through unchanged. The false branch uses integer division, so
        // -4003 becomes -1000.
        if (slowFling) {
            super.fling(velocityY);
        } else {
            super.fling(velocityY / 4);
        }
    }

    public void setSlowFling(boolean slowFling) {
        this.slowFling = slowFling;
    }

    /**
     * 为 true 时不拦截手指向下滑动的 MOVE 事件
     */
    boolean interceptDownTouch = false;
    /**
     * Y of the most recent ACTION_DOWN. Every MOVE compares against this start point, not the
     * previous move.
     */
    float lastTouchY;

    public void setInterceptDownTouch(boolean ts) {
        this.interceptDownTouch = ts;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false leaves a downward drag with the children instead of letting this
                // ScrollView take it. An upward move, or any move while the flag is off, follows
                // the base rule.
                if (ev.getY() > lastTouchY && interceptDownTouch) {
                    return false;
                }
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }
}
