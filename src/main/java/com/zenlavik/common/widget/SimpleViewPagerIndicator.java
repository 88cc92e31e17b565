/*
 * A horizontal strip of equal-width TextView tabs built from a titles array, with a red line drawn
 * under one tab's width. setTitles rebuilds the tabs, and onSizeChanged recomputes the tab width
 * once the view is laid out. setOffset moves the line from pager position and fraction, redrawing
 * from any thread. A tab click passes its index to the listener.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SimpleViewPagerIndicator extends LinearLayout {

    public void setOnIndicatorClickListener(OnIndicatorClickListener clickListener) {
        this.mOnIndicatorClickListener = clickListener;
    }

    private OnIndicatorClickListener mOnIndicatorClickListener;

    public interface OnIndicatorClickListener {
        void onTabClick(View v, int position);
    }

    /**
     * One dip in pixels; it also sets how far above the bottom edge the line sits.
     */
    private int lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mTitles;
    private float mTabWidth;
    private float mLineStartX;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint.setDither(true);
        // The pixel count lineWidth is passed as an sp value: at density and font scale 3,
        // lineWidth is 3 and the stroke is 9 px.
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, lineWidth, getResources().getDisplayMetrics()));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);

        setOrientation(HORIZONTAL);
    }

    public String[] getTitles() {
        return mTitles;
    }

    public void setTitles(String[] titles) {
        mTitles = titles;
        initView();
        // getWidth() is 0 before the first layout, so the width stays 0 here until onSizeChanged
        // supplies the real one. A null titles array fails in initView before this line.
        mTabWidth = titles.length == 0 ? 0 : getWidth() / titles.length;
    }

    public float getmLineStartX() {
        return mLineStartX;
    }

    public void setmLineStartX(float x) {
        mLineStartX = x;

        // invalidate is called directly only on the main thread; other threads go through
        // postInvalidate.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private void initView() {
        if (getChildCount() > 0) this.removeAllViews();
        // With a weight sum equal to the title count and each tab at width 0 and weight 1, the
        // tabs split the width equally.
        this.setWeightSum(mTitles.length);
        for (int i = 0; i < mTitles.length; i++) {
            // The captured copy of i is the position the click listener reports.
            final int index = i;
            TextView tv = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            tv.setLayoutParams(layoutParams);
            tv.setText(mTitles[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mOnIndicatorClickListener != null) {
                        mOnIndicatorClickListener.onTabClick(v, index);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            addView(tv);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no titles yet, or an empty titles array, the tab width is 0 until setTitles runs.
        // Integer division: w=1080 with 4 titles gives 270.
        mTabWidth = (mTitles == null || mTitles.length == 0) ? 0 : w / mTitles.length;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The line is drawn after the children, so it appears over the tab text.
        super.dispatchDraw(canvas);
        canvas.save();
        // Shifts the origin to the line's start and lineWidth above the bottom, so the line spans
        // exactly one tab width from there.
        canvas.translate(mLineStartX, getHeight() - lineWidth);
        canvas.drawLine(0, 0, mTabWidth, 0, mPaint);
        canvas.restore();
    }

    public void setOffset(int position, float offset) {
        // With a tab width of 270, position 1 and offset 0.5 put the line's start at 405.
        float startX = mTabWidth * (position + offset);
        setmLineStartX(startX);
    }

}
