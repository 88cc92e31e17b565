package com.zenlavik.market.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * describe:按当前页子View的高度测量的ViewPager
 */

public class CustomerViewPager extends ViewPager {

    private Map<Integer,View> childViews = new HashMap<>(3);
    private int currentPosition;
    int measuredHeight = 0;

    public CustomerViewPager(Context context) {
        super(context);
    }

    public CustomerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size check assumes the keys run 0..size-1. With no stored view, the last measured
        // height is kept and forced as EXACTLY; before any page is measured the given spec is used.
        if (childViews.size() > currentPosition) {
            View child = childViews.get(currentPosition);
            // UNSPECIFIED, so the page reports its full natural height.
            child.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight = child.getMeasuredHeight();
        }
        if (measuredHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
