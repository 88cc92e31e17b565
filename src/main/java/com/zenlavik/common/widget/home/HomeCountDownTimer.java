/*
 * A home-page countdown widget that shows how long until an activity starts or ends, or that it
 * has ended, using settings from a HomeRebuildBean. Binding through setBean or the bean
 * constructor calls initView, which inflates the layout, picks one of three countdown views by
 * font size and applies the component background. initView then runs refreshState (timer and click
 * handling) and applyMargins, which chains into dealBgImage and applyFontStyle. When a countdown
 * finishes, the end listener changes bean.status, writes a time to shared preferences and calls
 * refreshState again. Attaching and detaching the countdown view restarts and stops the timer, and
 * layout sizing is deferred with postDelayed so measured heights are available.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.CropImageView;
import com.zenlavik.common.widget.MyCountdownView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * desc   : 倒计时
 */
public class HomeCountDownTimer extends RelativeLayout {

    /**
     * Holds all display, link and timing settings. Its status field is also written by the
     * countdown end listener, so the next refreshState pass sees the changed value.
     */
    private HomeRebuildBean bean;

    /**
     * The constructors that take no bean inflate nothing, so nothing shows until setBean is
     * called.
     */
    public HomeCountDownTimer(Context context) {
        super(context);
        this.context = context;
    }

    public HomeCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Used only to look up the too-fast message in the click handler. Only the bean constructor
     * swaps a null context for the application instance.
     */
    private Context context;

    RelativeLayout rootLayout;          //根布局
    RelativeLayout componentLayout;       //组件根布局
    private LinearLayout contentRootLayout;
    private LinearLayout contentLayout;

    private RoundGifImageView bgImage;
    private CropImageView componentBgImage;

    private TextView stateDescText;             //状态描述
    LinearLayout dayLayout;                     //天数布局
    TextView dayText;                           //天

    TextView dayUnitText;

    private MyCountdownView countdownView;
    private View leftView;
    private View rightView;

    /**
     * A null bean leaves the view empty, and a later setBean can fill it.
     */
    public HomeCountDownTimer(Context context, HomeRebuildBean bean) {
        super(context);
        this.bean = bean;
        this.context = context;

        if (context == null) {
            this.context = CoreApplication.getInstance();
        }

        if (this.bean != null) {
            initView();
        }
    }

    /**
     * Tracking values passed to HomePageTrackUtils on click. Only setBean assigns them, so a view
     * built through the bean constructor reports 0 and nulls.
     */
    private int position;
    private String moduleName;
    private String pageTitle;
    private String pageCode;
    private String pageSource;

    /**
     * removeAllViews runs before initView so that binding again replaces the inflated layout
     * instead of stacking a second copy. A null bean keeps the previous content and tracking
     * values untouched.
     */
    public void setBean(HomeRebuildBean bean, int position, String moduleName,
                        String pageTitle, String pageCode, String pageSource) {
        this.bean = bean;
        this.position = position;
        this.moduleName = moduleName;
        this.pageTitle = pageTitle;
        this.pageCode = pageCode;
        this.pageSource = pageSource;

        if (this.bean != null) {
            removeAllViews();
            initView();
        }
    }

    /**
     * attachToRoot is true, so the layout's root becomes a child of this view and findViewById can
     * reach it. Every view lookup must finish before refreshState and applyMargins, because both
     * use these fields.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_countdown_timer, this,true);

        rootLayout = findViewById(R.id.rl_root_set);
        componentLayout = findViewById(R.id.rl_component_set);
        contentRootLayout = findViewById(R.id.ll_content_root_set);
        contentLayout = findViewById(R.id.ll_content_set);
        componentBgImage = findViewById(R.id.iv_component_bg_set);
        bgImage = findViewById(R.id.iv_bg_set);
        stateDescText = findViewById(R.id.tv_state_desc_set);

        dayLayout = findViewById(R.id.ll_day_set);
        dayText = findViewById(R.id.tv_seckill_timer_day_set);
        dayUnitText = findViewById(R.id.tv_d_set);

        // Any fontSize other than 12 or 14 uses the size-16 countdown view.
        if (bean.fontSize == 12) {
            countdownView = findViewById(R.id.cv_time_countdown_set_12);
        } else if (bean.fontSize == 14) {
            countdownView = findViewById(R.id.cv_time_countdown_set_14);
        } else {
            countdownView = findViewById(R.id.cv_time_countdown_set_16);
        }

        leftView = findViewById(R.id.view_left_set);
        rightView = findViewById(R.id.view_right_set);

        // Must follow the countdownView assignment, because dealCountTimer starts that view.
        refreshState();

        applyMargins();

        // The 800 ms delay lets this view get a layout height first. The image height is this
        // view's height minus (marginTop - 1) dp. For example, if the height is 300 px, marginTop
        // is 11 and dp2px(10) gives 30, the height becomes 270 px.
        if (StringUtils.isNotEmpty(bean.componentBgImg)) {
            componentBgImage.setVisibility(View.VISIBLE);

            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = componentBgImage.getLayoutParams();
                    layoutParams.height = getHeight() - DensityUtils.dp2px(bean.marginTop - 1);
                    componentBgImage.setLayoutParams(layoutParams);

                    ImageLoadUtils.loadImage(componentBgImage, bean.componentBgImg);
                }
            }, 800);
        } else {
            componentBgImage.setVisibility(View.GONE);

            // The first parse only checks the string. An invalid color is swapped for the
            // transparent default so the parse in setColor cannot throw.
            String mHomeComponentBg = "#00FFFFFF";
            if (StringUtils.isNotEmpty(bean.componentBgColor)) {
                mHomeComponentBg = bean.componentBgColor;
                try {
                    Color.parseColor(mHomeComponentBg);
                } catch (IllegalArgumentException exception) {
                    mHomeComponentBg = "#00FFFFFF";
                }
            }

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(mHomeComponentBg));
            componentLayout.setBackground(drawable);
        }
    }

    /**
     * Called from initView and again from the countdown end listener, so the timer state and the
     * listener are rebuilt after each status change.
     */
    private void refreshState() {

        dealCountTimer();

        setClickListener();
    }


    /**
     * Every click is tracked first. An empty linkValue stops there, and trackViewOnClick runs on
     * each exit path.
     */
    private void setClickListener() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                HomePageTrackUtils.trackHomePageClick(bean.id, position, bean.displayMode,
                        pageTitle, moduleName, 23,
                        pageCode, pageSource, bean.componentName);

                if (TextUtils.isEmpty(bean.linkValue)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // When ThrottleUtils reports a recent call, the link action is skipped and
                // ToastUtils is called with the operation-too-fast string.
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), context.getString(R.string.operation_too_fast_string), true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                String refValue = bean.linkValue;
                ClickActionUtils.handleClickActionCurrent(bean.linkType, refValue, bean.linkHeadTitle, moduleName, "倒计时");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * "Now" is the local clock plus the session timestamp offset. Status 5 or now at or after
     * endTime shows the ended state. Otherwise the widget counts to endTime once startTime is
     * reached, or to startTime before that. For example, start 1000, end 5000 and now 3000 shows
     * "距…结束" with 2000 ms left.
     */
    private void dealCountTimer() {
        long SYS_TIME_FINAL = SessionHolder.getInstance().getTimestamp();
        SYS_TIME_FINAL += System.currentTimeMillis();
        LogUtils2.logDebug("dealCountTimer:  SYS_TIME_FINAL = " + DateUtils.formatDuration(SYS_TIME_FINAL));
        long millisecond = 0;

        // The visibilities are reset first because refreshState reruns after a countdown ends, and
        // an earlier pass may have hidden these views.
        countdownView.setVisibility(View.VISIBLE);
        dayLayout.setVisibility(View.VISIBLE);

        if (bean.status == 5) { //已结束
            stateDescText.setText("活动已结束");

            countdownView.setVisibility(View.GONE);
            dayLayout.setVisibility(View.GONE);
        } else if (SYS_TIME_FINAL < bean.endTime) { //正在倒计时
            if (SYS_TIME_FINAL >= bean.startTime) {//开始倒计时
                stateDescText.setText("距" + bean.text + "结束");
                if (bean.endTime <= 0) {
                    millisecond = 0;
                } else {
                    millisecond = bean.endTime - SYS_TIME_FINAL;
                }
            } else {
                stateDescText.setText("距" + bean.text + "开始");
                if (bean.startTime <= 0) {
                    millisecond = 0;
                } else {
                    millisecond = bean.startTime - SYS_TIME_FINAL;
                }
            }
        } else {
            stateDescText.setText("活动已结束");

            countdownView.setVisibility(View.GONE);
            dayLayout.setVisibility(View.GONE);
        }

        // A negative gap clamps to 0. Both ended branches leave millisecond at 0, so the countdown
        // starts at zero.
        if (millisecond <= 0) {
            millisecond = 0;
        }
        LogUtils2.logDebug("countTimer: millisecond= " + millisecond + ", 格式化 " + DateUtils.formatDuration(millisecond));

        // The day string is compared numerically with "0", and the day row is hidden when it is
        // zero or less, so short countdowns show only the time digits.
        String day;
        if (millisecond <= 0) {
            day = "0";
        } else {
            day = DateUtils.formatDays(millisecond);
        }
        dayText.setText("" + day);
        if (MoneyUtils.isLessOrEqual(day, "0")) {
            dayLayout.setVisibility(View.GONE);
        }

        // updateShow draws the value at once instead of waiting for the first tick.
        countdownView.start(millisecond);
        countdownView.updateShow(millisecond);

        // This captures "now" as it was at setup, so onEnd can tell whether this countdown was
        // counting to the start or to the end.
        long finalSYS_TIME = SYS_TIME_FINAL;
        // On each 1000 ms tick the day count is recomputed from the remaining time. Once it
        // reaches zero the day row is hidden, and nothing in this listener shows it again.
        countdownView.setOnCountdownIntervalListener(1000,
                new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView cv, long remainTime) {

                        String day;
                        if (remainTime <= 0) {
                            day = "0";
                        } else {
                            day = DateUtils.formatDays(remainTime);
                        }
                        dayText.setText("" + day);
                        if (MoneyUtils.isLessOrEqual(day, "0")) {
                            dayLayout.setVisibility(View.GONE);
                        }
                    }
                });

        // If setup happened before startTime, the finished countdown was the pre-start one, so
        // status becomes 4 and startTime is cached. Otherwise status becomes 5 and endTime is
        // cached. refreshState then counts to endTime in the first case and shows the ended state
        // in the second.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                String stateTitle = stateDescText.getText().toString();

                if (finalSYS_TIME < bean.startTime) { //倒计时结束时，当前系统时间小于倒计时开始时间
                    bean.status = 4;
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", bean.startTime);
                } else {
                    bean.status = 5;
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", bean.endTime);
                }
                refreshState();
            }
        });

        // The remaining time is recomputed from a fresh clock so time spent detached is not lost.
        // This only restarts the timer; it does not change the status text. Status 5, or a time at
        // or past endTime, restarts at 0.
        countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

                    long secKillFlag = SessionHolder.getInstance().getTimestamp();
                    long SYS_TIME = System.currentTimeMillis() + secKillFlag;
                    LogUtils2.logDebug("onViewAttachedToWindow: secKillFlag = " + secKillFlag);
                    LogUtils2.logDebug("initView: addOnAttachStateChangeListener---SYS_TIME = " + SYS_TIME);
                    long millisecond_show = 0;
                    if (bean.status == 5) {
                        // 已结束，保持为 0
                    } else if (SYS_TIME < bean.endTime) {
                        if (SYS_TIME >= bean.startTime) {
                            if (bean.endTime <= 0) {
                                millisecond_show = 0;
                            } else {
                                millisecond_show = bean.endTime - SYS_TIME;
                            }
                        } else {
                            if (bean.startTime <= 0) {
                                millisecond_show = 0;
                            } else {
                                millisecond_show = bean.startTime - SYS_TIME;
                            }
                        }
                    }

                    if (millisecond_show <= 0) {
                        millisecond_show = 0;
                    }
                    countdownView.start(millisecond_show);
                    countdownView.updateShow(millisecond_show);
            }

            // Stops ticking while off-screen; attaching starts it again from a fresh calculation.
            @Override
            public void onViewDetachedFromWindow(View v) {
                if (countdownView != null) {
                    LogUtils2.logDebug("onViewDetachedFromWindow: ------");
                    countdownView.stop();
                }
            }
        });
    }

    /**
     * The component's top margin comes from pagePadding, and the unit's left and right margins
     * from unitPadding. When no layout params exist yet, MATCH_PARENT by WRAP_CONTENT params are
     * created.
     */
    private void applyMargins() {

        // 组件
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) componentLayout.getLayoutParams();
        if (llp == null) {
            // If no params are set yet, the fallback is width MATCH_PARENT and height
            // WRAP_CONTENT.
            llp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        llp.topMargin = DensityUtils.dp2px(bean.pagePadding);
        componentLayout.setLayoutParams(llp);

        // 单元
        RelativeLayout.LayoutParams llp1 = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        if (llp1 == null) {
            llp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        llp1.leftMargin = DensityUtils.dp2px(bean.unitPadding);
        llp1.rightMargin = DensityUtils.dp2px(bean.unitPadding);
        rootLayout.setLayoutParams(llp1);

        // 计算背景是否显示
        dealBgImage(bean.unitPadding);

        applyFontStyle();
    }

    /**
     * 字体位置，0居左 1居中 2居右
     */
    private void applyFontStyle() {
        // The casts assume both spacer views sit inside a LinearLayout.
        LinearLayout.LayoutParams paramsLeft = (LinearLayout.LayoutParams) leftView.getLayoutParams();
        LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) rightView.getLayoutParams();

        // Weighted spacers place the content. At 0 a fixed 10 dp left spacer sits beside a
        // weighted right spacer, which pushes the content left. At 1 both spacers share the space
        // equally, which centres it. Any other value mirrors position 0 to the right.
        if (bean.fontPosition == 0) {
            paramsLeft.weight = (float) 0.0;
            paramsRight.weight = (float) 1.0;

            paramsLeft.width = DensityUtils.dp2px(10f);
            paramsRight.width = DensityUtils.dp2px(0f);

        } else if (bean.fontPosition == 1) {
            paramsLeft.weight = (float) 1.0;
            paramsRight.weight = (float) 1.0;

            paramsLeft.width = DensityUtils.dp2px(0f);
            paramsRight.width = DensityUtils.dp2px(0f);

        } else {
            paramsLeft.weight = (float) 1.0;
            paramsRight.weight = (float) 0.0;

            paramsLeft.width = DensityUtils.dp2px(0f);
            paramsRight.width = DensityUtils.dp2px(10f);
        }

        leftView.setLayoutParams(paramsLeft);
        rightView.setLayoutParams(paramsRight);

        // Black is the default. Text color, size and typeface are applied only when fontColor is
        // non-empty, and otherwise the layout's own styling stays. textColor is still used below
        // for the countdown suffix and background.
        String textColor = "#000000";
        if (StringUtils.isNotEmpty(bean.fontColor)) {
            textColor = bean.fontColor;
            try {
                Color.parseColor(textColor);
            } catch (IllegalArgumentException exception) {
                textColor = "#000000";
            }
            stateDescText.setTextColor(Color.parseColor(textColor));
            dayText.setTextColor(Color.parseColor(textColor));
            dayUnitText.setTextColor(Color.parseColor(textColor));

            stateDescText.setTextSize(bean.fontSize);
            dayText.setTextSize(bean.fontSize);
            dayUnitText.setTextSize(bean.fontSize);

            if (bean.fontBold == 1) {
                stateDescText.setTypeface(Typeface.DEFAULT_BOLD);
                dayText.setTypeface(Typeface.DEFAULT_BOLD);
                dayUnitText.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                stateDescText.setTypeface(Typeface.DEFAULT);
                dayText.setTypeface(Typeface.DEFAULT);
                dayUnitText.setTypeface(Typeface.DEFAULT);
            }
        }

        // An invalid numberColor falls back to white. The countdown digits use numberColor, while
        // the suffix text and the digit background use textColor, with size and boldness matching
        // the labels.
        if (StringUtils.isNotEmpty(bean.numberColor)) {
            String numberColor = bean.numberColor;
            try {
                Color.parseColor(numberColor);
            } catch (Exception e) {
                numberColor = "#ffffff";
            }

            cn.iwgang.countdownview.DynamicConfig.Builder style = new cn.iwgang.countdownview.DynamicConfig.Builder();
            cn.iwgang.countdownview.DynamicConfig.BackgroundInfo dynamicConfig = new cn.iwgang.countdownview.DynamicConfig.BackgroundInfo();
            dynamicConfig.setColor(Color.parseColor(textColor));
            style.setTimeTextColor(Color.parseColor(numberColor))
                    .setSuffixTextColor(Color.parseColor(textColor))
                    .setSuffixTextBold(bean.fontBold == 1)
                    .setTimeTextBold(bean.fontBold == 1)
                    .setTimeTextSize((float) bean.fontSize)
                    .setSuffixTextSize((float) bean.fontSize)
                    .setBackgroundInfo(dynamicConfig);

            countdownView.dynamicShow(style.build());
        }
    }

    /**
     * 计算背景是否显示
     */
    private void dealBgImage(final int unitPadding) {
        // The 100 ms delay lets countdownView be measured. If its height is still 0, the state
        // text's height becomes the minimum instead.
        countdownView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int mCvTimeSetHeight = countdownView.getMeasuredHeight();
                LogUtils2.logDebug("dealBgImage: mCvTimeSet.getMeasuredHeight() = " + countdownView.getMeasuredHeight());

                LogUtils2.logDebug("dealBgImage: mTvStateDescSet.getMeasuredHeight() = " + stateDescText.getMeasuredHeight());

                int minHeight;

                //  未测量到倒计时高度时，取文字高度为最小高度
                if (mCvTimeSetHeight == 0) {
                    minHeight = stateDescText.getMeasuredHeight();
                } else {
                    // For example, a measured height of 60 px with dp2px(2.5f) giving 8 makes
                    // minHeight 52 px.
                    minHeight = mCvTimeSetHeight - DensityUtils.dp2px(2.5f);
                }
                //  是否设置了背景图
                if (StringUtils.isNotEmpty(bean.bgImage)) {
                    bgImage.setVisibility(View.VISIBLE);

                    //  去除左右两侧的内边距间距
                    int imageWidth = DisplayUtils.getScreenWidth() - (DensityUtils.dp2px(unitPadding * 2));

                    //  设置了宽度和高度，就根据自定义比例展示
                    int imageHeightNeed = 0;
                    // A custom ratio applies only when both sides are non-zero, which also avoids
                    // dividing by zero. With bgw 750, bgh 100 and imageWidth 1000, integer math
                    // gives 100 * 1000 / 750 = 133 px.
                    if (bean.bgw != 0 && bean.bgh != 0) {
                        //  宽度比例
                        int widthPer = bean.bgw;
                        //  高度比例
                        int heightPer = bean.bgh;

                        imageHeightNeed = heightPer * imageWidth / widthPer;
                    }

                    int imageHeightShow;
                    // The larger of the ratio height and minHeight wins, so the image never clips
                    // the countdown.
                    if (imageHeightNeed >= minHeight) {
                        imageHeightShow = imageHeightNeed;
                    } else {
                        imageHeightShow = minHeight;
                    }

                    ViewGroup.LayoutParams layoutParams = bgImage.getLayoutParams();
                    layoutParams.height = imageHeightShow;

                    LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + imageWidth + ", imageHeightShow = " + imageHeightShow);

                    bgImage.setLayoutParams(layoutParams);

                    // Giving the content layout the image's height keeps the text laid out over
                    // the image's full area.
                    ViewGroup.LayoutParams layoutParamsContent = contentLayout.getLayoutParams();
                    layoutParamsContent.height = imageHeightShow;
                    LogUtils2.logDebug("onBindViewHolder: minHeight = " + imageHeightShow + ",   = ");
                    contentLayout.setLayoutParams(layoutParamsContent);

                    ImageLoadUtils.loadImage(bgImage, bean.bgImage);
                    bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bgImage.setRound(DensityUtils.dp2px(bean.borderRadius));
                } else {
                    // Without an image, the height is the content minimum plus the top and bottom
                    // padding in pixels. The same padding is applied to contentLayout, so the
                    // content fits inside.
                    int realHeight = minHeight
                            + DensityUtils.dp2px(bean.paddingTop)
                            + DensityUtils.dp2px(bean.paddingBottom);

                    contentLayout.setPadding(DensityUtils.dp2px(0f), DensityUtils.dp2px(bean.paddingTop),
                            DensityUtils.dp2px(0f), DensityUtils.dp2px(bean.paddingBottom));

                    bgImage.setVisibility(View.GONE);

                    ViewGroup.LayoutParams layoutParamsContent = contentLayout.getLayoutParams();
                    layoutParamsContent.height = realHeight;
                    LogUtils2.logDebug("onBindViewHolder: minHeight = " + realHeight + ",   = ");
                    contentLayout.setLayoutParams(layoutParamsContent);

                    String mHomeComponentBg = "#00FFFFFF";
                    if (StringUtils.isNotEmpty(bean.bgColor)) {
                        mHomeComponentBg = bean.bgColor;
                        try {
                            Color.parseColor(mHomeComponentBg);
                        } catch (IllegalArgumentException exception) {
                            mHomeComponentBg = "#00FFFFFF";
                        }
                    }

                    // The rounded corners match the image path's borderRadius. A stroke width of 0
                    // draws no border.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(DensityUtils.dp2px(bean.borderRadius));
                    drawable.setStroke(0, Color.parseColor("#ffffff"));
                    drawable.setColor(Color.parseColor(mHomeComponentBg));
                    contentLayout.setBackground(drawable);
                }
            }
        }, 100);
     }
}
