package com.renbeto.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only from code: swipes are ignored and setCurrentItem jumps
 * without the scroll animation.
 */
public class NoHorizontalScrollPageViewPager extends ViewPager {

    public NoHorizontalScrollPageViewPager(Context context) {
        super(context);
    }

    public NoHorizontalScrollPageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches go on to the page's own views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
