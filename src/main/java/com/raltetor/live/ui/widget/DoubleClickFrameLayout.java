/*
 * Turns touches on this layout into double-tap callbacks. Every touch event goes through a
 * GestureDetector, and its onDoubleTap calls the listener set with setmDoubleClickListener, if
 * there is one.
 */
package com.raltetor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that reports double taps on itself (the live room's "double tap to like" cover).
 */
public class DoubleClickFrameLayout extends FrameLayout {

    private DoubleClickListener mDoubleClickListener;
    private final GestureDetector gestureDetector;

    public interface DoubleClickListener {
        void onDoubleClick();
    }

    public DoubleClickFrameLayout(Context context) {
        this(context, null);
    }

    public DoubleClickFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the layout receiving the rest of the gesture.
                // Returning false here would stop later events arriving, so no second tap could be
                // detected.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // With no listener set, a double tap is still consumed but nothing happens.
                if (mDoubleClickListener != null) {
                    mDoubleClickListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setmDoubleClickListener(DoubleClickListener listener) {
        this.mDoubleClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's answer becomes the view's answer, so unhandled events go back to the
        // parent.
        return gestureDetector.onTouchEvent(event);
    }
}
