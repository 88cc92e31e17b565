/*
 * Builds a home-page location banner from a HomeRebuildBean. Content is only built when a non-null
 * bean arrives through the bean constructor or setBean, which clear the children and re-inflate.
 * The bean then drives the outer margin, padding and background colour, and whether an image
 * container sized to the screen width is shown. Both the outer area and the image share one click
 * handler, which reads the current bean at click time and opens the link only for link type 18.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述：首页定位组件
 */
public class HomeLocation extends RelativeLayout {

    /** 整体外层容器 */
    RelativeLayout rootLayout;

    /** 图片外层容器 */
    LinearLayout searchRootLayout;

    /** 定位图片 */
    RoundGifImageView locationImage;

    /** 数据源 */
    private HomeRebuildBean bean;
    /** 上下文 */
    private Context context;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public HomeLocation(Context context) {
        super(context);
        // The one- and two-argument constructors inflate nothing, so the view stays empty until
        // setBean is called with a non-null bean.
        this.context = context;
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public HomeLocation(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public HomeLocation(Context context, HomeRebuildBean homeRebuildBean) {
        super(context);
        bean = homeRebuildBean;
        // Falls back to the application context when none is given, because the click handler uses
        // this field to load the toast text.
        this.context = context == null ? CoreApplication.getInstance() : context;
        if (bean != null) {
            removeAllViews();
            initViews();
        }
    }

    /**
     * 设置数据源
     *
     * @param bean 数据源
     */
    public void setBean(HomeRebuildBean bean) {
        // A null bean is still stored but the old views are kept, so a later click on them only
        // reports analytics and does nothing else.
        this.bean = bean;
        if (this.bean != null) {
            // Clearing first matters because initViews inflates with attachToRoot true; without it
            // each call would stack another copy of the layout, and findViewById would keep
            // returning the oldest copy's views.
            removeAllViews();
            initViews();
        }
    }

    /**
     * 设置数据
     */
    private void initViews() {
        // The lookups must follow inflation, and applyStyle and setClickListeners must follow the
        // lookups, because both dereference these fields.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_location, this, true);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_set);
        searchRootLayout = (LinearLayout) findViewById(R.id.ll_search_root_set);
        locationImage = (RoundGifImageView) findViewById(R.id.iv_location_set);
        // 样式设置
        applyStyle();
        // 点击事件设置
        setClickListeners();
        // 数据设置
        bindData();
    }

    /**
     * 设置点击事件监听器
     * 为根布局和图片设置相同的点击事件
     */
    private void setClickListeners() {
        // 统一的点击事件处理器
        OnClickListener unifiedClickListener = new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Even with no bean the click is still reported to the analytics helper, so every
                // exit from this method calls trackViewOnClick once.
                if (bean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // An empty or null link value skips navigation and goes straight to click
                // tracking.
                if (!TextUtils.isEmpty(bean.linkValue)) {
                    // When the throttle reports a recent call, the user gets a "too fast" toast
                    // and the click is tracked but not acted on.
                    if (ThrottleUtils.isRecentCall()) {
                        ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    LogUtils2.logDebug("onBannerItemClick: " + bean.linkValue);
                    String linkValue = bean.linkValue;
                    int linkType = bean.linkType;
                    // Only link type 18 is dispatched; any other type with a non-empty link value
                    // is just logged and tracked.
                    if (linkType == 18) {
                        ClickActionUtils.handleClickActionCurrent(linkType, linkValue, bean.linkHeadTitle, "首页定位组件", "首页定位组件");
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // 为所有点击元素设置相同的监听器
        rootLayout.setOnClickListener(unifiedClickListener);
        // Sharing one listener makes a tap on the image behave exactly like a tap on the
        // surrounding area.
        locationImage.setOnClickListener(unifiedClickListener);
    }

    /**
     * 应用样式配置
     */
    private void applyStyle() {
        LogUtils2.logDebug("initStyle: mRebuildBean = " + GsonUtils.toJson(bean));

        // 外层布局设置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // pagePadding becomes the top margin, unitPadding the left and right padding, and
        // paddingTop and paddingBottom the vertical padding, each converted from dp to px.
        layoutParams.topMargin = DensityUtils.dpToPx(bean.pagePadding);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setPadding(DensityUtils.dpToPx(bean.unitPadding), DensityUtils.dpToPx(bean.paddingTop), DensityUtils.dpToPx(bean.unitPadding), DensityUtils.dpToPx(bean.paddingBottom));

        // 背景色及兼容
        if (StringUtils.isNotEmpty(bean.bgColor)) {
            String bgColorValue = bean.bgColor;
            try {
                // Parsing here only validates the value; an unparseable colour throws
                // IllegalArgumentException and is replaced with white. An empty colour leaves the
                // inflated background untouched.
                Color.parseColor(bgColorValue);
            } catch (IllegalArgumentException e) {
                bgColorValue = "#ffffff";
            }
            rootLayout.setBackgroundColor(Color.parseColor(bgColorValue));
        }

        // 背景图设置
        if (StringUtils.isNotEmpty(bean.bgImage) && bean.bgw > 0 && bean.bgh > 0) {
            // 有背景图，需要处理长宽比
            searchRootLayout.setVisibility(VISIBLE);
            int bgImageWidth = bean.bgw;
            int bgImageHeight = bean.bgh;
            // The image spans the screen minus both side paddings, and its height keeps the bean's
            // aspect ratio. For example, a 1080 px screen, unitPadding 12 dp at density 3 (72 px),
            // bgw 750 and bgh 200 give a width of 1008 and a height of 1008*200/750 = 268,
            // truncated from 268.8. bgw > 0 is checked above, so there is no division by zero.
            int imageWidthShow = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(bean.unitPadding * 2);
            int imageHeightShow = (imageWidthShow * bgImageHeight) / bgImageWidth;
            ViewGroup.LayoutParams containerLayoutParams = searchRootLayout.getLayoutParams();
            containerLayoutParams.width = imageWidthShow;
            containerLayoutParams.height = imageHeightShow;
            LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + imageWidthShow + ", imageHeightShow = " + imageHeightShow);
            // 设置容器 LayoutParams
            searchRootLayout.setLayoutParams(containerLayoutParams);
            ImageLoadUtils.loadImage(locationImage, bean.bgImage);
            locationImage.setRound(DensityUtils.dpToPx(bean.borderRadius));
        } else {
            // With no image URL, or a width or height that is not positive, the whole image
            // container is hidden and only the padded background remains.
            searchRootLayout.setVisibility(GONE);
        }
    }

    /**
     * 绑定数据
     */
    private void bindData() {

    }
}
