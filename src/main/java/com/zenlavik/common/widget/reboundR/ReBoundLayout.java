package com.zenlavik.common.widget.reboundR;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Hosts one scrolling child. When the child cannot scroll further, dragging pulls it out by half
 * the finger's distance and reports the pull to the listener; on release it springs back.
 */
public class ReBoundLayout extends FrameLayout {

    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int UP = 3;
    private static final int DOWN = 4;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int direction;
    private boolean needReset = true;
    private int resetDistance;
    private boolean interceptPullDown;
    private ReboundListener listener;

    public ReBoundLayout(Context context) {
        this(context, null);
    }

    public ReBoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                direction = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && !interceptPullDown && !content.canScrollVertically(-1)) {
                        direction = DOWN;
                    } else if (dy < 0 && !content.canScrollVertically(1)) {
                        direction = UP;
                    }
                } else if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0 && !content.canScrollHorizontally(1)) {
                        direction = LEFT;
                    } else if (dx > 0 && !content.canScrollHorizontally(-1)) {
                        direction = RIGHT;
                    }
                }
                if (direction != 0) {
                    downX = ev.getX();
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || direction == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = (ev.getX() - downX) / 2;
                float dy = (ev.getY() - downY) / 2;
                switch (direction) {
                    case LEFT:
                        content.setTranslationX(Math.min(0, dx));
                        break;
                    case RIGHT:
                        content.setTranslationX(Math.max(0, dx));
                        break;
                    case UP:
                        content.setTranslationY(Math.min(0, dy));
                        break;
                    default:
                        content.setTranslationY(Math.max(0, dy));
                        break;
                }
                if (listener != null) {
                    listener.onReboundStart(distance(content), direction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int distance = distance(content);
                if (listener != null) {
                    listener.onReboundEnd(distance, direction);
                }
                if (needReset || distance <= resetDistance) {
                    content.animate().translationX(0).translationY(0).setDuration(200).start();
                }
                direction = 0;
                return true;
            default:
                return true;
        }
    }

    private int distance(View content) {
        return (int) Math.abs(direction == LEFT || direction == RIGHT
                ? content.getTranslationX() : content.getTranslationY());
    }

    /**
     * Whether the content always springs back on release; if not, it springs back only from a
     * pull up to the reset distance.
     */
    public void setNeedReset(boolean needReset) {
        this.needReset = needReset;
    }

    public void setResetDistance(int resetDistance) {
        this.resetDistance = resetDistance;
    }

    /**
     * True leaves the pull down at the top to the child (e.g. its pull-to-refresh).
     */
    public void setInterceptPullDown(boolean interceptPullDown) {
        this.interceptPullDown = interceptPullDown;
    }

    public void setOnBounceDistanceChangeListener(ReboundListener listener) {
        this.listener = listener;
    }
}
