/*
 * A smaller header bar inflated from layout_my_title_acticle_view, with a back icon, a title and
 * one right-hand text. The back icon finishes the activity passed to setTitle. The right text
 * hands a class-name string to ActivityLauncher.launch, and both report each click to the
 * analytics helper. Nothing happens on click, apart from the report, until setTitle has received a
 * non-null activity. The setters return this for chaining.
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
public class MyTitleViewArticle extends RelativeLayout {

    private View dividerBottom;
    private ImageView backIcon; //返回按钮
    private TextView rightTextView; //deleteRight
    private TextView titleView; //title
    /**
     * Set only through setTitle; a null argument there leaves the earlier activity in place.
     */
    private Activity activity;//所在的activity

    public MyTitleViewArticle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates into this view with attachToRoot true, so the lookups below find the children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_my_title_acticle_view, this, true);
        dividerBottom = findViewById(R.id.divider_bottom);
        backIcon = (ImageView) findViewById(R.id.iv_header_back_click);
        titleView = (TextView) findViewById(R.id.tv_title_set);
        rightTextView = (TextView) findViewById(R.id.tv_delete_action_click);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (activity != null) {
                    // The activity is resolved by name at click time; "-" is the third argument
                    // passed to launch.
                    ActivityLauncher.launch(activity, "com.zenlavik.personcenter.ui.activity.invoice.InvoiceNoticeActivity", "-");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * A null activity keeps the previous one. The title changes only when StringUtils.isEmpty returns false.
     */
    public MyTitleViewArticle setTitle(Activity activity, String titleStr) {
        if (activity != null) {
            this.activity = activity;
        }
        if (!StringUtils.isEmpty(titleStr) && titleView != null) {
            titleView.setText(titleStr);
        }
        return this;
    }

    /**
     * Uses GONE, so the title area can take the freed space; there is no method here to show the
     * text again.
     */
    public MyTitleViewArticle hideRightText() {
        if (rightTextView != null) {
            rightTextView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Replaces the default listener, dropping both the finish call and the analytics report.
     */
    public MyTitleViewArticle setBackClickListener(OnClickListener listener) {
        backIcon.setOnClickListener(listener);
        return this;
    }
}
