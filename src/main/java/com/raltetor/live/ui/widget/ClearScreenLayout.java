/*
 * Watches horizontal swipes over its children and moves one attached view off screen or back. It
 * steals a gesture from its children only once the gesture is clearly horizontal. The decision is
 * made when the finger lifts, using the distance travelled since the finger went down. A cleared
 * flag keeps the view from being cleared twice or restored twice, and each change calls the
 * listener. restore resets the flag and the view from code, bypassing the gesture.
 */
package com.raltetor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Clear-screen layer of the live room: a horizontal swipe in the slide direction moves the attached
 * view off the screen (onSlideStart), a swipe back brings it in again (onSlideEnd), and restore puts
 * it back at once (onSlideReset). Swiping works only while enabled.
 */
public class ClearScreenLayout extends FrameLayout {

    public enum SlideDirection {
        LEFT, RIGHT
    }

    public interface OnSlideListener {
        void onSlideStart();

        void onSlideEnd();

        void onSlideReset();
    }

    private SlideDirection slideDirection = SlideDirection.RIGHT;
    private OnSlideListener onSlideListener;
    private View attachedView;
    private boolean enableSlide = true;
    /**
     * True while the attached view is off screen; a swipe only changes state when it moves against
     * this flag.
     */
    private boolean cleared = false;
    /**
     * Minimum distance in pixels for a move to count as a swipe instead of a tap.
     */
    private final int touchSlop;
    /**
     * Set on ACTION_DOWN in both touch methods, so the distance is measured from the start of the
     * gesture even when the layout takes over mid-way.
     */
    private float downX;
    private float downY;

    public ClearScreenLayout(Context context) {
        this(context, null);
    }

    public ClearScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideDirection(SlideDirection direction) {
        this.slideDirection = direction;
    }

    public void attachTo(View view) {
        this.attachedView = view;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.onSlideListener = listener;
    }

    public void setEnableSlide(boolean enable) {
        this.enableSlide = enable;
    }

    /**
     * Brings the attached view back in place.
     */
    public void restore() {
        // Clears the flag even when no view is attached, and notifies the listener even when
        // nothing was cleared.
        cleared = false;
        if (attachedView != null) {
            attachedView.setTranslationX(0);
        }
        if (onSlideListener != null) {
            onSlideListener.onSlideReset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled or unattached, every touch passes straight to the children.
        if (!enableSlide || attachedView == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Takes over only when the move is past the slop and more horizontal than
                // vertical, so taps and vertical scrolls stay with the children. For example, with
                // a slop of 24, dx 30 and dy 10 intercept, while dx 30 and dy 40 do not.
                return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableSlide || attachedView == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true keeps the rest of the gesture coming here when no child took the
                // down event.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // A lift within the slop counts as a tap and changes nothing.
                if (Math.abs(dx) <= touchSlop) {
                    return true;
                }
                // dx > 0 is a swipe to the right.
                boolean towards = slideDirection == SlideDirection.RIGHT ? dx > 0 : dx < 0;
                // With RIGHT, a lift at dx +120 on a shown view sets the translation to the
                // layout's width and calls onSlideStart; a later lift at dx -120 brings it back
                // and calls onSlideEnd. A swipe toward the side while already cleared does
                // nothing.
                if (towards && !cleared) {
                    cleared = true;
                    int width = getWidth();
                    // The view is moved by this layout's width, not by its own width.
                    attachedView.setTranslationX(slideDirection == SlideDirection.RIGHT ? width : -width);
                    if (onSlideListener != null) {
                        onSlideListener.onSlideStart();
                    }
                } else if (!towards && cleared) {
                    cleared = false;
                    attachedView.setTranslationX(0);
                    if (onSlideListener != null) {
                        onSlideListener.onSlideEnd();
                    }
                }
                return true;
            default:
                // Moves and other actions are consumed so the gesture stays here until the finger
                // lifts.
                return true;
        }
    }
}
