// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout (not
// served), with the members the callers use: finishRefresh, finishLoadMore, setEnableLoadMore,
// setEnableRefresh, setFooterHeight (dp), setEnableAutoLoadMore, setEnableOverScrollDrag,
// setOnRefreshListener, setOnLoadMoreListener, getState().
// It wraps one content view (plus an optional RefreshHeader/RefreshFooter child from the layout
// file): pulling the content down at its top past the header's height and letting go starts a
// refresh, pulling it up at its end starts loading more; the listeners run and the layout holds
// the header/footer open until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    private static final float DRAG_RATE = 0.5f;
    private static final int DEFAULT_TRIGGER_DP = 60;

    private View contentView;
    private RefreshHeader header;
    private RefreshFooter footer;
    private View headerView;
    private View footerView;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    /** Set once setEnableLoadMore has been called: the load-more listener then no longer turns load-more on. */
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean enableOverScrollDrag = false;
    private float footerHeightDp = -1;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener loadMoreListener;

    private RefreshState state = RefreshState.None;
    private int spinner;
    private ValueAnimator animator;
    private boolean initialized;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean scrolledSinceDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- the members the callers call ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (listener != null && !manualLoadMore) {
            enableLoadMore = true;
        }
        return this;
    }

    /** finishRefresh: the header shows its result and springs back. */
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            // The header stays open here only for the delay that the header's onFinish returns.
            // SmartRefreshLayout's own finishRefresh() also keeps the header open until about 300
            // ms have passed since the refresh began.
            int delay = header != null ? header.onFinish(this, true) : 0;
            setState(RefreshState.RefreshFinish);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateSpinner(0, RefreshState.None);
                }
            }, Math.max(delay, 0));
        }
        return this;
    }

    /** finishLoadMore: the footer shows its result and springs back. */
    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            // As with finishRefresh, only the footer's own delay is waited for, without
            // SmartRefreshLayout's minimum of about 300 ms since the loading began.
            int delay = footer != null ? footer.onFinish(this, true) : 0;
            setState(RefreshState.LoadFinish);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateSpinner(0, RefreshState.None);
                }
            }, Math.max(delay, 0));
        }
        return this;
    }

    /** setEnableLoadMore. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    /** setEnableRefresh. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    /** Footer height in dp; 0 means no footer shows and a pull-up at the end loads at once. */
    public SmartRefreshLayout setFooterHeight(float heightDp) {
        this.footerHeightDp = heightDp;
        requestLayout();
        return this;
    }

    /** Auto load-more: letting go of the content at its end loads more without a pull-up. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    /** Over-scroll drag: the content can be pulled past an edge whose action is off, and springs back. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        this.enableOverScrollDrag = enabled;
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only a RefreshHeader or RefreshFooter child taken from the layout file is used. With
            // none, no header or footer shows at all, whereas SmartRefreshLayout creates a default
            // header and footer when none is given.
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
                headerView = child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
                footerView = child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (contentView == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
            contentView = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == headerView || child == footerView) {
                int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                if (child == footerView && footerHeightDp >= 0) {
                    childHeight = MeasureSpec.makeMeasureSpec(dp(footerHeightDp), MeasureSpec.EXACTLY);
                }
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                        || child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                    int exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? child.getMeasuredHeight() : height;
                    child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY));
                }
                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            }
        }
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? height : resolveSize(maxChildHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childHeight = child.getMeasuredHeight();
            if (child == headerView) {
                child.layout(0, -childHeight, width, 0);
            } else if (child == footerView) {
                child.layout(0, height, width, height + childHeight);
            } else {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + childHeight);
            }
        }
        if (!initialized) {
            initialized = true;
            if (header != null) {
                header.onInitialized(this, headerHeight(), maxDrag(headerHeight()));
            }
            if (footer != null) {
                footer.onInitialized(this, footerHeight(), maxDrag(footerHeight()));
            }
        }
        applySpinner();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                scrolledSinceDown = false;
                if (animator != null && animator.isRunning() && (state == RefreshState.None)) {
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    scrolledSinceDown = true;
                    if (canStartDrag(dy)) {
                        dragging = true;
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrolledSinceDown && !dragging) {
                    autoLoadMoreIfAtEnd();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = ev.getY() - downY;
                    if (Math.abs(dy) > touchSlop && canStartDrag(dy)) {
                        dragging = true;
                        lastY = ev.getY();
                    }
                    return true;
                }
                // Each move adds half the finger's travel, with no limit. SmartRefreshLayout
                // instead damps the pull so that it slows as it nears the maximum drag.
                int next = spinner + Math.round((ev.getY() - lastY) * DRAG_RATE);
                lastY = ev.getY();
                if (state == RefreshState.Refreshing) {
                    next = Math.max(next, 0);
                } else if (state == RefreshState.Loading) {
                    next = Math.min(next, 0);
                }
                moveSpinner(next, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canStartDrag(float dy) {
        if (contentView == null || state == RefreshState.RefreshFinish || state == RefreshState.LoadFinish) {
            return false;
        }
        if (dy > 0) {
            return (enableRefresh || enableOverScrollDrag || state == RefreshState.Loading)
                    && !canScroll(contentView, -1, downX, downY);
        }
        return (enableLoadMore || enableOverScrollDrag || state == RefreshState.Refreshing)
                && !canScroll(contentView, 1, downX, downY);
    }

    /** Whether the content (or the scrollable view under the touch point) can still scroll that way. */
    private boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                Rect bounds = new Rect();
                child.getHitRect(bounds);
                float cx = x - view.getLeft() + view.getScrollX();
                float cy = y - view.getTop() + view.getScrollY();
                if (bounds.contains((int) cx, (int) cy) && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void autoLoadMoreIfAtEnd() {
        if (enableAutoLoadMore && enableLoadMore && state == RefreshState.None && contentView != null
                && !canScroll(contentView, 1, downX, downY) && canScroll(contentView, -1, downX, downY)) {
            startLoading();
        }
    }

    private void release() {
        if (spinner > 0 && state != RefreshState.Refreshing) {
            if (state == RefreshState.ReleaseToRefresh) {
                if (header != null) {
                    header.onReleased(this, headerHeight(), maxDrag(headerHeight()));
                }
                startRefreshing();
            } else {
                animateSpinner(0, RefreshState.None);
            }
        } else if (spinner < 0 && state != RefreshState.Loading) {
            if (state == RefreshState.ReleaseToLoad) {
                if (footer != null) {
                    footer.onReleased(this, footerHeight(), maxDrag(footerHeight()));
                }
                startLoading();
            } else {
                animateSpinner(0, RefreshState.None);
            }
        } else if (state == RefreshState.Refreshing) {
            animateSpinner(Math.max(0, Math.min(spinner, headerHeight())), RefreshState.Refreshing);
        } else if (state == RefreshState.Loading) {
            animateSpinner(Math.min(0, Math.max(spinner, -footerHeight())), RefreshState.Loading);
        }
    }

    private void startRefreshing() {
        animateSpinner(headerHeight(), RefreshState.Refreshing);
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onStartAnimator(this, headerHeight(), maxDrag(headerHeight()));
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoading() {
        animateSpinner(-footerHeight(), RefreshState.Loading);
        setState(RefreshState.Loading);
        if (footer != null) {
            footer.onStartAnimator(this, footerHeight(), maxDrag(footerHeight()));
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    // ---- spinner (how far the content is pulled: > 0 down, < 0 up) ----

    private void moveSpinner(int value, boolean isDragging) {
        spinner = value;
        applySpinner();
        if (value > 0 && header != null) {
            header.onMoving(isDragging, value / (float) Math.max(headerHeight(), 1), value,
                    headerHeight(), maxDrag(headerHeight()));
        } else if (value < 0 && footer != null) {
            footer.onMoving(isDragging, -value / (float) Math.max(footerHeight(), 1), -value,
                    footerHeight(), maxDrag(footerHeight()));
        }
        if (!isDragging || state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return;
        }
        if (value > 0) {
            boolean refreshable = enableRefresh && state != RefreshState.Loading;
            if (refreshable) {
                setState(value >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else if (value < 0) {
            boolean loadable = enableLoadMore && state != RefreshState.Refreshing;
            if (loadable) {
                setState(-value >= Math.max(footerHeight(), 1) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        } else {
            setState(RefreshState.None);
        }
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void animateSpinner(int target, final RefreshState endState) {
        if (animator != null) {
            animator.cancel();
        }
        if (spinner == target) {
            moveSpinner(target, false);
            if (endState == RefreshState.None) {
                setState(RefreshState.None);
            }
            return;
        }
        animator = ValueAnimator.ofInt(spinner, target);
        // The spring-back takes 250 ms, while SmartRefreshLayout's default rebound duration is 300
        // ms.
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
                if (animation.getAnimatedFraction() >= 1f && endState == RefreshState.None) {
                    setState(RefreshState.None);
                }
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState old = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    private int headerHeight() {
        if (headerView != null && headerView.getMeasuredHeight() > 0) {
            return headerView.getMeasuredHeight();
        }
        return dp(DEFAULT_TRIGGER_DP);
    }

    private int footerHeight() {
        if (footerHeightDp >= 0) {
            return dp(footerHeightDp);
        }
        if (footerView != null && footerView.getMeasuredHeight() > 0) {
            return footerView.getMeasuredHeight();
        }
        return dp(DEFAULT_TRIGGER_DP);
    }

    private int maxDrag(int height) {
        // Twice the height, passed only to the header and footer callbacks. SmartRefreshLayout's
        // default maximum drag rate is 2.5 times the height, and it also bounds the pull by that
        // limit.
        return height * 2;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
