/*
 * Renders a single configurable text line on the home page from a HomeRebuildBean. initView
 * inflates the layout and applies margin, padding, background, font color, weight, alignment, size
 * and text from the bean. It then attaches one click listener that dispatches the bean's link
 * through ClickActionUtils. setBean clears and rebuilds the views, so each bean is applied to a
 * freshly inflated layout.
 */
package com.zenlavik.homepage.ui.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.util.ClickUtil;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.homepage.R;
import com.renbeto.core.AppContext;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;

/**
 首页文本组件
 */
public class HomeTextC extends RelativeLayout {

    private Context context;
    private HomeRebuildBean bean;
    RelativeLayout rootLayout;
    TextView textView;

    final int zeroPadding = DensityUtils.dp2px(0);

    public HomeTextC(Context context) {
        super(context);
        this.context = context;
    }

    public HomeTextC(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Views are built only when the bean is non-null. The context falls back to the application
     * context when none is passed.
     */
    public HomeTextC(Context context, HomeRebuildBean bean) {
        super(context);
        this.bean = bean;
        this.context = context != null ? context : AppContext.getContext();
        if (this.bean != null) {
            removeAllViews();
            initView();
        }
    }

    public void setBean(HomeRebuildBean bean) {
        this.bean = bean;
        if (this.bean != null) {
            removeAllViews();
            initView();
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_text_content, this, true);
        rootLayout = findViewById(R.id.rl_root_set);
        textView = findViewById(R.id.tv_text_set);
        applyStyle();
        bindClickListener();
    }

    /**
     * The same listener is set on both the root and the text view, so a tap on either one acts.
     * Taps do nothing when the bean has no linkValue, and fast repeats show a toast instead.
     */
    private void bindClickListener() {
        // item click
        View.OnClickListener itemListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null && !TextUtils.isEmpty(bean.linkValue)) {
                    if (ClickUtil.isFastClick()) {
                        ToastUtils.show(AppContext.getContext(),
                                context.getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                        return;
                    }

                    if (bean == null) {
                        return;
                    }
                    LogUtils2.debug("onBannerItemClick: " + bean.linkValue);

                    String chooseData = bean.linkValue;
                    int actionPortProductType = bean.linkType;
                    // A link of type 3 with the value "home" is ignored. Every other link is
                    // handed to ClickActionUtils along with its header title.
                    if (actionPortProductType == 3 && StringUtils.equals(chooseData, "home")) {
                        // do nothing
                    } else {
                        ClickActionUtils.handleClickActionCurrent(actionPortProductType,
                                chooseData,
                                bean.linkHeadTitle,
                                "首页文本组件", "首页文本组件");
                    }
                }
            }
        };

        rootLayout.setOnClickListener(itemListener);
        textView.setOnClickListener(itemListener);
    }

    private void applyStyle() {
        // margin
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        RelativeLayout.LayoutParams lp = null;
        if (layoutParams == null) {
            lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            // The cast requires the root's params to be RelativeLayout.LayoutParams. pagePadding
            // sets the top margin, while paddingTop and paddingBottom set the inner vertical
            // padding.
            lp = ((RelativeLayout.LayoutParams) layoutParams);
        }
        lp.topMargin = DensityUtils.dp2px(bean.pagePadding);
        rootLayout.setLayoutParams(lp);
        rootLayout.setPadding(
                DensityUtils.dp2px(bean.unitPadding),
                DensityUtils.dp2px(bean.paddingTop),
                DensityUtils.dp2px(bean.unitPadding),
                DensityUtils.dp2px(bean.paddingBottom));

        // background
        if (StringUtils.isNotEmpty(bean.bgColor)) {
            String flagBg = bean.bgColor;
            try {
                Color.parseColor(flagBg);
            } catch (IllegalArgumentException iae) {
                // An unparsable bgColor falls back to white, and an unparsable fontColor falls
                // back to black. Empty values leave the layout defaults in place.
                flagBg = "#ffffff";
            }
            rootLayout.setBackgroundColor(Color.parseColor(flagBg));
        }

        // font color
        if (StringUtils.isNotEmpty(bean.fontColor)) {
            String flagFont = bean.fontColor;
            try {
                Color.parseColor(flagFont);
            } catch (IllegalArgumentException iae) {
                flagFont = "#000000";
            }
            textView.setTextColor(Color.parseColor(flagFont));
        }
        // fontBold
        if (bean.fontBold == 1) {
            // Only the value 1 applies bold. Because setBean reinflates the layout, a later bean
            // without bold starts from the layout's default typeface.
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // fontPosition
        if (bean.fontPosition == 0) {
            // Values 0, 1 and 2 map to left, center and right. Any other value keeps the layout's
            // gravity.
            textView.setGravity(Gravity.LEFT);
        } else if (bean.fontPosition == 1) {
            textView.setGravity(Gravity.CENTER);
        } else if (bean.fontPosition == 2) {
            textView.setGravity(Gravity.RIGHT);
        }
        // fontSize
        textView.setTextSize(bean.fontSize);
        // text
        textView.setText(bean.text);
    }
}
