/*
 * Builds a reusable header bar by inflating layout_my_title_view into this RelativeLayout and
 * binding its back icon, title, right text, share text and right image. The constructor installs
 * two default clicks, and both report the click to the analytics helper. The back icon finishes
 * the activity handed to setTitle. The right text passes a class-name string to
 * ActivityLauncher.launch. Until setTitle supplies a non-null activity, both default clicks only
 * report. Every setter returns this so calls can be chained, and the setClickListener methods
 * replace the defaults.
 */
package com.zenlavik.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.renbeto.core.util.ActivityLauncher;
import org.apache.commons.lang3.StringUtils;

/**
 * 通用header、title
 *
 */
public class MyTitleView extends RelativeLayout {

    private View dividerBottom;
    private ImageView backIcon; //返回按钮
    private TextView rightTextView; //deleteRight
    private TextView titleView; //title
    /**
     * Assigned only in setTitle, and never cleared back to null once set.
     */
    private Activity activity;//所在的activity
    private TextView shareCartView;
    private ImageView rightImageView;

    public MyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_my_title_view, this, true);
        dividerBottom = findViewById(R.id.divider_bottom);
        backIcon = (ImageView) findViewById(R.id.iv_header_back_click);
        titleView = (TextView) findViewById(R.id.tv_title_set);
        rightTextView = (TextView) findViewById(R.id.tv_delete_action_click);
        shareCartView = (TextView) findViewById(R.id.tv_share_cart_click);
        rightImageView = (ImageView) findViewById(R.id.iv_coupon_cart_click);

        // This is the default listener; setBackClickListener swaps it out entirely, including the
        // analytics report.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
                // Reported whether or not an activity was set, so a click before setTitle is still
                // counted.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (activity != null) {
                    if (activity != null) {
                        // The target activity is named by a string rather than a class reference,
                        // so it is resolved only when this runs; "-" is passed as the third
                        // argument.
                        ActivityLauncher.launch(activity, "com.zenlavik.personcenter.ui.activity.invoice.InvoiceNoticeActivity", "-");
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * A null activity keeps the one set earlier. The title is applied only when StringUtils.isEmpty returns
     * false, so otherwise the old text stays.
     */
    public MyTitleView setTitle(Activity activity, String titleStr) {
        if (activity != null) {
            this.activity = activity;
        }
        if (!StringUtils.isEmpty(titleStr) && titleView != null) {
            titleView.setText(titleStr);
        }
        return this;
    }

    /**
     * The text is set only when StringUtils.isEmpty returns false; otherwise the current text is left as it is.
     */
    public MyTitleView setRightText(String string) {
        if (!StringUtils.isEmpty(string)) {
            if (rightTextView != null) {
                rightTextView.setText(string);
            }
        }
        return this;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden item gives up its layout space to its neighbours.
     */
    public MyTitleView setRightTextVisible(boolean show) {
        if (rightTextView != null) {
            rightTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Same pattern as setRightTextVisible, applied to the share text.
     */
    public MyTitleView setShareVisible(boolean show) {
        if (shareCartView != null) {
            shareCartView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Replaces the default listener from initViews, so the launch and the analytics call no longer
     * happen unless the new listener does them.
     */
    public MyTitleView setRightTextClickListener(OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
        return this;
    }

    public MyTitleView setShareClickListener(OnClickListener listener) {
        shareCartView.setOnClickListener(listener);
        return this;
    }

    public MyTitleView setRightImageVisible(boolean show) {
        if (rightImageView != null) {
            rightImageView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Unlike the right text and the back icon, the right image gets no default listener in
     * initViews.
     */
    public MyTitleView setRightImageClickListener(OnClickListener listener) {
        rightImageView.setOnClickListener(listener);
        return this;
    }

    public MyTitleView setBackVisible(boolean show) {
        backIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Replaces the default finish-and-report listener. A caller that still wants the activity
     * closed must call finish itself.
     */
    public MyTitleView setBackClickListener(OnClickListener listener) {
        backIcon.setOnClickListener(listener);
        return this;
    }
}
