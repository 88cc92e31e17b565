/*
 * Builds a title bar in code: a fixed-height RelativeLayout holding a back button on the left, a
 * bold centred title and a right-hand button, each kept in a public field with its layout params
 * so callers can restyle or replace them. Only the Activity constructor runs initViews, so the
 * other constructors leave container and the three views null, and the setters need the Activity
 * constructor first. The back button forwards clicks to an optional OnBackClickListener and then
 * reports them to the analytics helper. setLeftView and setRightView swap the default buttons for
 * caller views, placed with the same alignment rules and the header margin from AppConfig.
 */
package com.renbeto.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.renbeto.core.R;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;

public class BaseHeader extends RelativeLayout {

    /**
     * Inner bar that holds the three views; its params are LinearLayout params, which only take
     * effect when it sits under a LinearLayout parent.
     */
    public RelativeLayout container;
    public TextView rightButton;
    public TextView leftButton;
    public TextView middleTitle;

    public LayoutParams leftParams;
    public LayoutParams rightParams;
    public LayoutParams middleParams;


    public BaseHeader(Context context) {
        super(context);
    }

    /**
     * Removes the default right button and, when view is non-null, adds view with freshly built
     * right-aligned params; passing null just leaves the right side empty, and rightParams is
     * replaced only in the non-null case.
     */
    public void setRightView(View view) {
        container.removeView(rightButton);
        if (view != null) {
            rightParams = createRightParams();
            container.addView(view, rightParams);
        }
    }

    /**
     * Right-aligned, vertically centred, wrap-content params whose right margin is the AppConfig
     * header margin cast to int, so a fraction is dropped, e.g. 15.7 becomes 15.
     */
    private LayoutParams createRightParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        params.rightMargin = (int) AppConfig.getInstance().getHeaderMargin();
        return params;
    }


    /**
     * Same swap for the left side, but view must be non-null, since addView rejects a null child;
     * leftParams keeps the default button's params.
     */
    public void setLeftView(View view) {
        container.removeView(leftButton);
        LayoutParams params = createLeftParams();
        container.addView(view, params);
    }

    private LayoutParams createLeftParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(CENTER_VERTICAL);
        params.leftMargin = (int) AppConfig.getInstance().getHeaderMargin();
        return params;
    }

    /**
     * Skips initViews, so container and the views stay null after this constructor.
     */
    public BaseHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context);
    }


    public BaseHeader(Context context, AttributeSet attrs) {
        super(context);
    }


    /**
     * The only constructor that builds the views; listener may be null, in which case the back
     * button still reports clicks but does nothing else.
     */
    public BaseHeader(Activity activity, final OnBackClickListener listener) {
        super(activity);
        initViews(activity, listener);
    }

    private void initViews(Activity activity, final OnBackClickListener listener


    ) {
        container = new RelativeLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 52.0F));
        container.setLayoutParams(params);
        container.setBackgroundColor(ColorUtil.getCompatColor(activity, R.color.core_title_back_color));

        leftButton = new TextView(activity);
        // p is 10dp in pixels, used as horizontal padding on the back button and as padding on all
        // four sides of the right button.
        int p = DensityUtils.dp2px(getContext(), 10.0F);
        leftButton.setPadding(p, 0, p, 0);
        leftButton.setId(R.id.core_leftButton);
        // The back button is a fixed 16dp square, 15dp from the left edge and vertically centred;
        // its look comes from the background drawable rather than text.
        leftParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(activity, 16.0F), DensityUtils.dp2px(activity, 16.0F));
        leftParams.leftMargin = DensityUtils.dp2px(activity, 15.0F);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftButton.setLayoutParams(leftParams);
        leftButton.setClickable(true);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick(v);
                }
                // Tracking runs after the listener, whether or not one was given.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        leftButton.setTextColor(ColorUtil.getCompatColor(activity, R.color.core_title_white));
        leftButton.setBackground(ColorUtil.getCompatDrawable(activity, R.drawable.core_header_back_bt));
        container.addView(leftButton);

        middleTitle = new TextView(activity);
        middleTitle.setId(R.id.core_middleTitle);
        middleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than between the buttons.
        middleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        middleTitle.setLayoutParams(middleParams);
        AppConfig.getInstance().getTitleTextSize();
        middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        middleTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        middleTitle.setTextColor(ColorUtil.getCompatColor(activity, R.color.core_title_h1_text_color));
        container.addView(middleTitle);

        rightButton = new TextView(activity);
        rightButton.setPadding(p, p, p, p);
        rightButton.setId(R.id.core_rightButton);
        // Uses the same params builder as setRightView, so replacement views land in the same spot
        // as the default button.
        rightParams = createRightParams();
        rightButton.setLayoutParams(rightParams);
        rightButton.setClickable(true);
        rightButton.setTextColor(ColorUtil.getCompatColor(activity, R.color.core_title_white));
        rightButton.setBackground(ColorUtil.getCompatDrawable(activity, R.drawable.core_header_right_bt_selector));
        container.addView(rightButton);
    }

    /**
     * Callback for the back button, receiving the clicked view.
     */
    public static interface OnBackClickListener {
        public void onBackClick(View v);
    }
}
