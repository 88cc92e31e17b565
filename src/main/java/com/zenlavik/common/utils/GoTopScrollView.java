/*
 * A scroll view that shows a supplied back-to-top image only after the content has scrolled past a
 * threshold, and scrolls back to the top when that image is tapped. setImgeViewOnClickGoToFirst
 * must be called before the first scroll change, because every change sets that image's
 * visibility.
 */
package com.zenlavik.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.widget.ObservableScrollView;

public class GoTopScrollView extends ObservableScrollView implements View.OnClickListener {

    //屏幕的高度
    private int screenHeight = 800;

    public GoTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenHeight(int height) {
        screenHeight = height;
    }

    private ImageView goTopImageView;

    public void setImgeViewOnClickGoToFirst(ImageView imageView) {

        goTopImageView = imageView;
        goTopImageView.setOnClickListener(this);

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A threshold of 0 turns the toggling off and leaves the image as it is.
        if (screenHeight == 0) {
            return;
        }
        // t is the top scroll position in pixels; with the default 800, t = 801 shows the image
        // and t = 800 hides it.
        if (t > screenHeight) {
            goTopImageView.setVisibility(VISIBLE);
        } else {
            goTopImageView.setVisibility(GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // FOCUS_UP makes fullScroll jump to the top of the content, and the click is then reported
        // to Sensors Analytics.
        fullScroll(ScrollView.FOCUS_UP);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
