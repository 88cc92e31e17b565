// Stand-in for com.hyb.library.KeyboardHeightProvider (not served): measures the soft keyboard's
// height from the part of the activity's window the keyboard covers (window height minus the
// visible frame), on each layout of the window after start(), and reports changes to the observer.
// close()/release() stop listening.
package com.hyb.library;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightProvider {

    private final Activity activity;
    private KeyboardHeightObserver observer;
    private View rootView;
    private int lastHeight = -1;
    private int baseCovered = -1;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            measure();
        }
    };

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    public void start() {
        if (rootView == null && activity.getWindow() != null) {
            rootView = activity.getWindow().getDecorView();
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            measure();
        }
    }

    public void close() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            rootView = null;
        }
        lastHeight = -1;
        baseCovered = -1;
    }

    public void release() {
        close();
        observer = null;
    }

    private void measure() {
        if (rootView == null) {
            return;
        }
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int covered = rootView.getRootView().getHeight() - visible.bottom;
        // What the window loses with no keyboard up (the navigation bar) is taken as the base.
        if (baseCovered < 0 || covered < baseCovered) {
            baseCovered = Math.max(covered, 0);
        }
        int height = covered - baseCovered;
        if (height != lastHeight) {
            lastHeight = height;
            if (observer != null) {
                observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}
