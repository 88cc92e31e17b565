/*
 * Lets the user drag the whole layout's content down and up by changing its own scroll offset,
 * then snaps it to one of two rest positions. The rest positions are scrollY 0 (ORIGINAL) and
 * TOP_OFFSET - getHeight() (EXPANSION), and the second leaves the top TOP_OFFSET pixels of the
 * content visible at the bottom. onInterceptTouchEvent does the dragging and onTouchEvent reuses
 * it. On ACTION_UP, settleScroll starts a Scroller animation that computeScroll plays back frame
 * by frame, and the listener hears every drag step and each snap. Touch handling is off until
 * touchEnabled is set, and a scrolled child ScrollView found in onLayout keeps the gesture while
 * the state is ORIGINAL.
 */
package com.zenlavik.personcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlavik.personcenter.R;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;

public class ScrollLayout extends FrameLayout {

    private View scrollableChild;

    private static final int TOP_OFFSET = 500;
    private final int BOTTOM_OFFSET = DensityUtils.dp2px(300) + 500;

    public enum ScrollState {
        EXPANSION, ORIGINAL
    }

    private Scroller mScroller;

    public ScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    public ScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    /**
     * True while a move is being applied. It is the value both touch methods return, so it decides
     * whether the gesture is taken from the children.
     */
    private boolean dragging;
    private float lastTouchY;
    /**
     * How far, in pixels, the content must be dragged away from a rest position for settleScroll
     * to switch to the other one.
     */
    private int mSnapDistance = DensityUtils.dp2px(100);

    private float downY;

    /**
     * Set by the first handled move, and settleScroll does nothing until it is true.
     */
    private boolean moved = false;

    private void initScroller() {
        mScroller = new Scroller(getContext());
    }

    /**
     * 记录当前滑动手势
     */
    private ScrollDirection direction;

    public enum ScrollDirection {
        UP, DOWN
    }

    private ScrollListener listener;

    /**
     * Off by default, so both touch methods return false until a caller enables it.
     */
    public boolean touchEnabled = false;

    public interface ScrollListener {
        void onCollapsed();

        void onScrolled(float offsetY, int scrollY, int maxScroll);

        void onExpanded();
    }

    //记录状态
    private ScrollState state = ScrollState.ORIGINAL;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtils2.logError("onInterceptTouchEvent: canTouch = " + touchEnabled);
        if (!touchEnabled) return false;
        // While ORIGINAL and with the child ScrollView scrolled away from its top, the drag logic
        // below is skipped and the child keeps the gesture.
        if (scrollableChild != null) {
            if (scrollableChild instanceof ScrollView) {
                if (scrollableChild.getScrollY() != 0) {
                    if (state == ScrollState.ORIGINAL) {
                        return super.onInterceptTouchEvent(ev);
                    }
                }
            }
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                lastTouchY = ev.getY();
                downY = ev.getY();
                // While expanded, a down touch above the visible strip at the bottom returns false
                // at once instead of reaching the superclass.
                if (state == ScrollState.EXPANSION && ev.getY() < getHeight() - TOP_OFFSET) {
                    return dragging;
                }
                break;
            case MotionEvent.ACTION_UP:
                settleScroll();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                float offsetY = lastTouchY - ev.getY();
                // Moves of 5 pixels or less are ignored until dragging has started. A downward
                // finger movement gives a negative offset, which lowers scrollY and pulls the
                // content down.
                if (Math.abs(offsetY) > 5 || dragging) {
                    lastTouchY = ev.getY();
                    // The two checks clamp scrollY to the range from TOP_OFFSET - getHeight() to
                    // 0, and hitting either end stops dragging. Example: a height of 2000 gives a
                    // range of -1500 to 0.
                    if (getScrollY() + offsetY >= 0) {
                        dragging = false;
                        scrollTo(0, 0);
                    } else if (getHeight() + getScrollY() + offsetY <= TOP_OFFSET) {
                        dragging = false;
                        scrollTo(0, TOP_OFFSET - getHeight());
                    } else {
                        dragging = true;
                        scrollBy(0, (int) offsetY);
                        if (listener != null) {
                            listener.onScrolled(offsetY, getScrollY(), getHeight() - TOP_OFFSET);
                        }

                    }

                    // Direction is measured from the down position, not the last move, so the
                    // whole gesture decides how settleScroll snaps.
                    if (downY - ev.getY() > 0) {
                        direction = ScrollDirection.UP;
                    } else {
                        direction = ScrollDirection.DOWN;
                    }
                    moved = true;
                    return dragging;
                }
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void collapse() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Animates from the current scrollY to BOTTOM_OFFSET - getHeight(), which leaves
                // BOTTOM_OFFSET pixels of content visible. State and listener are left unchanged.
                int pageScrollY = getHeight() - BOTTOM_OFFSET + getScrollY();
                int dis = -pageScrollY;
                LogUtils2.logError("run: getScrollY() = " + getScrollY());
                LogUtils2.logError("run: maxOffsetY = " + dis);
                mScroller.startScroll(0, getScrollY(), 0, dis);
            }
        }, 50);
    }

    public void expand() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int pageScrollY = getHeight() - BOTTOM_OFFSET + getScrollY();
                int dis = -pageScrollY;
                LogUtils2.logError("run: getScrollY() = " + getScrollY());
                LogUtils2.logError("run: maxOffsetY = " + dis);
                // Only the log uses dis. The scroll starts and ends at 0, so the next
                // computeScroll puts the content at scrollY 0 without animation, again without
                // touching state.
                mScroller.startScroll(0, 0, 0, 0);
            }
        }, 50);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils2.logError("onInterceptTouchEvent: canTouch = " + touchEnabled);
        if (!touchEnabled) return false;
        onInterceptTouchEvent(event);
        return dragging;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ScrollView) {
                // Only direct children are checked, and only a ScrollView with this id is kept.
                // Otherwise the previous value stays.
                if (view.getId() == R.id.nes_root_set) {
                    scrollableChild = view;
                    break;
                }
            }
        }
    }

    private void settleScroll() {
        if (!moved) return;

        if (direction == ScrollDirection.DOWN) {
            // Example with height 2000, TOP_OFFSET 500 and a 300-pixel snap distance: a downward
            // drag ending at scrollY -400 expands and animates by -1100 to -1500. One ending at
            // -200 returns by 200 to 0.
            boolean expand = Math.abs(getScrollY()) > mSnapDistance;
            int offsetY = -(getHeight() - TOP_OFFSET + getScrollY());
            if (!expand) {
                offsetY = -getScrollY();
            }
            mScroller.startScroll(0, getScrollY(), 0, offsetY);
            if (expand) {
                state = ScrollState.EXPANSION;
                if (listener != null) {
                    listener.onExpanded();
                }
            }
        } else {
            // The distance from the expanded position decides. At height 2000 and scrollY -1100
            // that distance is 400, which is above a 300-pixel snap distance, so the content
            // returns to 0 and the state becomes ORIGINAL. Otherwise it returns to -1500.
            boolean collapse = getHeight() - Math.abs(getScrollY()) - TOP_OFFSET > mSnapDistance;
            int maxOffsetY = -(getHeight() - TOP_OFFSET + getScrollY());
            if (collapse) {
                maxOffsetY = -getScrollY();
            }
            mScroller.startScroll(0, getScrollY(), 0, maxOffsetY);
            if (collapse) {
                state = ScrollState.ORIGINAL;
                if (listener != null) {
                    listener.onCollapsed();
                }
            }
        }
        dragging = false;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
        }
        // computeScrollOffset advances the animation and scrollTo applies its position. invalidate
        // asks for another frame, which calls this method again.
        invalidate();
        super.computeScroll();
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

}
