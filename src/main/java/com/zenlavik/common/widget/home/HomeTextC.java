/*
 * Renders one text block of a home page from a HomeRebuildBean. setBean, or the bean constructor,
 * clears the view, inflates a layout, looks up its root and text view, applies the bean's spacing,
 * colors, weight, alignment, size and text, then attaches one click listener. The listener reads
 * the bean and sourceNmae fields at click time, so a later setBean changes what a tap opens. The
 * two plain constructors build nothing until setBean is given a non-null bean.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class HomeTextC extends RelativeLayout {

    private Context context;

    RelativeLayout rootLayout;

    TextView textView;

    final int ZEROPX = DensityUtils.dp2px(0.0F);

    private HomeRebuildBean bean;
    //上传数据用的
    private String sourceNmae;

    public HomeTextC(Context context) {
        super(context);
        this.context = context;
    }

    public HomeTextC(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HomeTextC(Context context, HomeRebuildBean bean) {
        super(context);
        this.bean = bean;
        // Falls back to the application instance because the click handler later reads this field
        // to build the too-fast toast text.
        this.context = (context == null) ? CoreApplication.getInstance() : context;
        if (this.bean != null) {
            // Clearing first keeps repeated calls from stacking a second inflated layout beside
            // the first.
            removeAllViews();
            initViews();
        }
    }

    /**
     * A null bean keeps the current children and style but still replaces sourceNmae, which the
     * existing listener reports on the next tap.
     */
    public void setBean(HomeRebuildBean bean, String sourceNmae) {
        this.bean = bean;
        this.sourceNmae = sourceNmae;
        if (this.bean != null) {
            removeAllViews();
            initViews();
        }
    }


    //初始化子view
    private void initViews() {
        // The lookups below need this layout to define rl_root_set and tv_text_set, since
        // applyStyle and bindClickListeners use both without null checks.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_text_content, this, true);
        this.rootLayout = findViewById(R.id.rl_root_set);
        this.textView = findViewById(R.id.tv_text_set);
        applyStyle();
        bindClickListeners();
    }


    private void bindClickListeners() {
        OnClickListener clickListener = new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Every exit path calls the tracking helper, so each tap is reported once whether
                // or not it navigates.
                if (bean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A tap on a bean with an empty link does nothing beyond tracking.
                if (!TextUtils.isEmpty(bean.linkValue)) {
                    //防止快速点击
                    if (ThrottleUtils.isRecentCall()) {
                        ToastUtils.show(CoreApplication.getInstance(), context.getString(R.string.operation_too_fast_string), true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    //点击跳转
                    LogUtils2.logError("onBannerItemClick: " + bean.linkValue);
                    String clickContent = bean.linkValue;
                    // Passes link type, value and title plus sourceNmae to the shared click
                    // helper, with a fixed label naming this component as the origin.
                    ClickActionUtils.handleClickActionCurrent(bean.linkType, clickContent, bean.linkHeadTitle, sourceNmae,"首页文本组件");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Sharing one listener makes a tap on the text or on the padding around it behave the
        // same.
        rootLayout.setOnClickListener(clickListener);
        textView.setOnClickListener(clickListener);
    }

    private void applyStyle() {
        // The cast assumes RelativeLayout params; when none are set yet, match-width and
        // wrap-height params are created.
        RelativeLayout.LayoutParams LP = (LayoutParams) rootLayout.getLayoutParams();
        if (LP == null) {
            LP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // pagePadding becomes the top margin above the block and unitPadding the left and right
        // padding, each converted from dp to pixels.
        LP.topMargin = DensityUtils.dp2px(bean.pagePadding);
        rootLayout.setLayoutParams(LP);
        rootLayout.setPadding(
                DensityUtils.dp2px(bean.unitPadding),
                DensityUtils.dp2px(bean.paddingTop),
                DensityUtils.dp2px(bean.unitPadding),
                DensityUtils.dp2px(bean.paddingBottom)
        );

        if (StringUtils.isNotEmpty(bean.bgColor)) {
            String bgColor = bean.bgColor;
            // Parsing once as a check lets a malformed color fall back to white instead of
            // throwing; an empty value leaves the background untouched.
            try {
                Color.parseColor(bgColor);
            } catch (IllegalArgumentException iae) {
                bgColor = "#ffffff";
            }
            rootLayout.setBackgroundColor(Color.parseColor(bgColor));
        }

        if (StringUtils.isNotEmpty(bean.fontColor)) {
            String fontColor = bean.fontColor;
            // A malformed font color falls back to black; an empty one keeps the layout's color.
            try {
                Color.parseColor(fontColor);
            } catch (IllegalArgumentException iae) {
                fontColor = "#000000";
            }
            textView.setTextColor(Color.parseColor(fontColor));
        }
        // Only the value 1 makes the text bold.
        if (bean.fontBold == 1) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Values other than 0, 1 and 2 keep the gravity set by the layout.
        if (bean.fontPosition == 0) {
            //居左
            textView.setGravity(Gravity.LEFT);
        } else if (bean.fontPosition == 1) {
            //居中
            textView.setGravity(Gravity.CENTER);
        } else if (bean.fontPosition == 2) {
            //居右
            textView.setGravity(Gravity.RIGHT);
        }
        // This overload reads the size in sp, so 14 gives 14sp scaled by the user's font setting.
        textView.setTextSize(bean.fontSize);

        textView.setText(bean.text);
    }

}
