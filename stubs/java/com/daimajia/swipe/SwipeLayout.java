// Stand-in for AndroidSwipeLayout's com.daimajia.swipe.SwipeLayout (not served): a row whose last
// child (the surface) slides left over its first child (the actions behind it, e.g. a delete
// button) by a horizontal drag or by code: open(smooth) opens, close(smooth) closes, getOpenStatus()
// tells where it is (Status: Open, Close, or Middle while moving).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle,
        Open,
        Close
    }

    /** Told when the user has swiped a row open. */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startTranslation;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        if (!swipeListeners.contains(listener)) {
            swipeListeners.add(listener);
        }
    }

    /** Opens the row. */
    public void open(boolean smooth) {
        moveTo(-openDistance(), smooth, false);
    }

    /** Closes the row. */
    public void close(boolean smooth) {
        moveTo(0, smooth, false);
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null || surface.getTranslationX() == 0) {
            return Status.Close;
        }
        return surface.getTranslationX() <= -openDistance() ? Status.Open : Status.Middle;
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int openDistance() {
        View bottom = getChildCount() > 1 ? getChildAt(0) : null;
        if (bottom == null) {
            return 0;
        }
        if (bottom.getWidth() == 0 && bottom.getMeasuredWidth() == 0) {
            bottom.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return bottom.getWidth() > 0 ? bottom.getWidth() : bottom.getMeasuredWidth();
    }

    private void moveTo(final float translation, boolean smooth, final boolean byUser) {
        final View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        surface.animate().cancel();
        Runnable opened = new Runnable() {
            @Override
            public void run() {
                if (translation != 0 && byUser) {
                    for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                        listener.onOpen(SwipeLayout.this);
                    }
                }
            }
        };
        if (smooth && isAttachedToWindow()) {
            surface.animate().translationX(translation).setDuration(200).withEndAction(opened).start();
        } else {
            surface.setTranslationX(translation);
            opened.run();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = getSurfaceView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = getSurfaceView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    float next = Math.max(-openDistance(), Math.min(0, startTranslation + dx));
                    getSurfaceView().setTranslationX(next);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (getSurfaceView().getTranslationX() < -openDistance() / 2f) {
                        moveTo(-openDistance(), true, true);
                    } else {
                        close(true);
                    }
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return true;
        }
    }
}
