/*
 * Displays a cross-order gift promotion: it requests the promotion's home page data, then shows
 * the rule text, the activity period, a running total price and a countdown to the start or end.
 * Three CrossOrderGiftFragment pages sit in a view pager, and three tab texts switch between them.
 * Pull-to-refresh and the countdown's end both call refreshData, which requests the home page
 * again and rebinds everything. homePageBean stays null until a response arrives with a non-empty
 * id, and both the title's right-hand text and the gift button do nothing before then.
 */
package com.zenlavik.common.ui.activity.cross_order_bonus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.api.ApiRequestType;
import com.zenlavik.common.model.bean.cross_order.CrossOrderGiftDetailBean;
import com.zenlavik.common.model.bean.cross_order.CrossOrderHomePageBean;
import com.zenlavik.common.net.ApiManager;
import com.zenlavik.common.presenter.CrossOrderPresenter;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.ui.fragment.CrossOrderGiftFragment;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentGiftDetail;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentUtils;
import com.renbeto.core.AppHolder;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ResourceUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The ResultView callbacks cast their tag to ApiRequestType before handing it on, so a tag of any
 * other type throws ClassCastException.
 */
public class CrossOrderHomeActivity extends BaseMVPActivity implements ResultView {


    @BindView(R2.id.view_pager)
    NoHorizontalScrollPageViewPager mViewPager;
    @BindView(R2.id.title_view)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.cv_time_countdown)
    CountdownView cvTimeCountdownSet;
    @BindView(R2.id.tv_state_desc)
    TextView mTvStateDescSet;
    @BindView(R2.id.ll_day)
    LinearLayout mLlDaySet;
    @BindView(R2.id.tv_day)
    TextView mTvDaySet;
    @BindView(R2.id.tv_time)
    TextView mTvTimeSet;
    @BindView(R2.id.tv_price_total)
    TextView mTvPriceTotalSet;
    @BindView(R2.id.tv_rule)
    TextView mTvRuleSet;
    @BindView(R2.id.tv_all_pro_click)
    TextView mTvAllProClick;
    @BindView(R2.id.tv_pro_click_100_small)
    TextView mTvProClick_100Small;
    @BindView(R2.id.tv_pro_click_100_big)
    TextView mTvProClick_100Big;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.ll_no_record_root)
    LinearLayout mLlNoRecordRootSet;
    @BindView(R2.id.tv_to_cart_click)
    TextView mTvToCartClick;
    @BindView(R2.id.tv_gift_pop_click)
    TextView mTvGiftPopClick;

    /**
     * Replaced with a new list in initViewPager, and walked on pull-to-refresh so that each gift
     * fragment reloads.
     */
    private ArrayList<BaseMVPFragment> fragments = new ArrayList<>();
    private String forwardPage = "";
    /**
     * Kept as a money string rather than a number. bindHomePage resets it to "0.00" on every
     * successful load, and updateTotalPrice builds on whatever value it holds.
     */
    private String totalPrice = "0.00";
    /**
     * Set only when a response carries a non-empty id, and never cleared afterwards; the order
     * list entry and the gift detail request both read its id.
     */
    private CrossOrderHomePageBean homePageBean;

    @Override
    public void onLoadSuccess(Object tag) {
        hideLoading((ApiRequestType) tag);
    }

    @Override
    public void onLoadError(Object tag, int errCode, String msg) {
        showErrorToast((ApiRequestType) tag, errCode, msg);
    }

    /**
     * The request type arrives in the first argument and the payload in the second. handleEvent
     * returns on a null payload, and its switch has only a default branch.
     */
    @Override
    public void onDataReceived(Object result, Object biz) {
        handleEvent((ApiRequestType) result, biz);
    }

    @Override
    public void onRequestFinished(Object tag) {
        showLoading((ApiRequestType) tag);
    }

    @Override
    public void attachPresenter(Object tag) {
        bindPresenter((CrossOrderPresenter) tag);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * 启动
     */
    public static void startActivity(Activity from, String forwardPage) {
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, CrossOrderHomeActivity.class);
        intent.putExtra("forwardPage", forwardPage);
        from.startActivity(intent);
    }

    @Override
    protected void initData() {
        //去掉统一加载动画
        getBaseViewHolder().loadingView.setVisibility(View.GONE);
        // The right-hand "活动订单" text opens the activity order list only once homePageBean has
        // loaded, passing its id and this page's name as the source.
        mTitleViewSet.setTitle(CrossOrderHomeActivity.this, "跨订单满赠").setRightText("活动订单").setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homePageBean != null) {
                    CrossOrderListActivity.startActivity(CrossOrderHomeActivity.this,homePageBean.id,"跨订单促销页");
                }
            }
        });

        // Null when the launching intent has no "forwardPage" extra; the value is passed unchanged
        // to the page-view tracker.
        forwardPage = getIntent().getStringExtra("forwardPage");
        SensorsTracker.trackPageView("跨订单促销页", "跨订单促销页", forwardPage, true, "", "", "","","","");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A refresh reloads the home page data and also tells every gift fragment to
                // reload; the instanceof check skips any list entry of another type.
                refreshData();
                if (null != fragments) {
                    for (int i = 0; i < fragments.size(); i++) {
                        BaseMVPFragment fragment = fragments.get(i);
                        if (fragment instanceof CrossOrderGiftFragment) {
                            ((CrossOrderGiftFragment) fragment).reload();
                        }
                    }
                }
            }
        });
        // The pager and its fragments are built before the first request, so the tabs and pages
        // exist whatever the request returns.
        initViewPager();
        refreshData();


    }

    /**
     * 刷新接口数据
     */
    private void refreshData() {
        //请求首页
        requestHomePage();
    }

    /**
     * 更新选中类型
     */
    private void updateTabStyle(int pos) {
        //恢复样式
        mTvAllProClick.setBackgroundResource(R.drawable.bg_radius_12_shape_ffffff);
        // All three tabs are reset to the plain style before the switch runs, so exactly one tab
        // ends up highlighted, or none for a position outside 0 to 2.
        mTvAllProClick.setTextColor(ResourceUtils.getColor(R.color.text_color_1));
        mTvProClick_100Small.setBackgroundResource(R.drawable.bg_radius_12_shape_ffffff);
        mTvProClick_100Small.setTextColor(ResourceUtils.getColor(R.color.text_color_1));
        mTvProClick_100Big.setBackgroundResource(R.drawable.bg_radius_12_shape_ffffff);
        mTvProClick_100Big.setTextColor(ResourceUtils.getColor(R.color.text_color_1));

        //选中样式
        switch (pos) {
            // Position 0 is the "all" tab; positions 1 and 2 match the fragments created with
            // types "1" and "2".
            case 0:
                mTvAllProClick.setBackgroundResource(R.drawable.bg_radius_20_shape_80bd01);
                mTvAllProClick.setTextColor(ResourceUtils.getColor(R.color.text_color_5));
                break;
            case 1:
                mTvProClick_100Small.setBackgroundResource(R.drawable.bg_radius_20_shape_80bd01);
                mTvProClick_100Small.setTextColor(ResourceUtils.getColor(R.color.text_color_5));
                break;
            case 2:
                mTvProClick_100Big.setBackgroundResource(R.drawable.bg_radius_20_shape_80bd01);
                mTvProClick_100Big.setTextColor(ResourceUtils.getColor(R.color.text_color_5));
                break;
        }

    }

    @OnClick({R2.id.tv_all_pro_click, R2.id.tv_pro_click_100_small, R2.id.tv_pro_click_100_big})
    public void onClickSwitchTab(View view) {
        // Each tab click sets the style and the pager page together. The page change listener then
        // calls updateTabStyle again with the same index, which gives the same result.
        int id = view.getId();
        if (id == R.id.tv_all_pro_click) {
            updateTabStyle(0);
            mViewPager.setCurrentItem(0);
        } else if (id == R.id.tv_pro_click_100_small) {
            updateTabStyle(1);
            mViewPager.setCurrentItem(1);
        } else if (id == R.id.tv_pro_click_100_big) {
            updateTabStyle(2);
            mViewPager.setCurrentItem(2);
        }
    }

    /**
     * 绑定数据
     */

    private void bindHomePage(CrossOrderHomePageBean bean) {
        //设置规则文本
        setRuleText(bean);

        //设置时间
        String startTime = DateUtils.formatDate(bean.startTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss");
        // Both timestamps are converted from the dash-separated pattern into the dotted pattern
        // before being joined with a hyphen.
        String endTime = DateUtils.formatDate(bean.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss");
        mTvTimeSet.setText(startTime + "-" + endTime);

        //设置总价
        totalPrice = "0.00";
        // The total is reset here so that amounts added through updateTotalPrice after a reload
        // start again from zero instead of adding to the previous load's sum.
        mTvPriceTotalSet.setText(getString(R.string.string_money_symbol_) + "0.00");
        //开始倒计时
        startCountdown(bean);
    }

    /**
     * 设置规则文本
     */
    private void setRuleText(CrossOrderHomePageBean bean) {
        // The label "活动规则：" is put in front of the rule text; the bold span and the ellipsizing
        // logic both assume the label sits at the start.
        String str = bean.bonusDescription;
        String tipKey = "活动规则：";
        String src = tipKey + str;
        TextPaint textPaint = mTvRuleSet.getPaint();
        // Widths are measured with the TextView's own paint, so they match the font size and style
        // the text will be drawn with.
        float textWidth = textPaint.measureText(tipKey);
        float textPaintWidth_1_2 = textPaint.measureText("" + str);
        float textPaintWidth = textPaint.measureText("" + src);

        LogUtils2.d("onClick: textPaintWidth = " + textPaintWidth);
        // The usable line width is the screen width less 32dp. For example, a 1080 px screen at
        // density 3 gives 1080 - 96 = 984 px per line.
        int screenWidth = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(32);

        float threeWidth = screenWidth * 3;
        // The budget is three lines minus the label width. Continuing the example, with a label
        // 150 px wide it is 3 * 984 - 150 = 2802 px, and the whole labelled text is compared with
        // that.
        float realWidth = threeWidth - textWidth;
        LogUtils2.d("onClick: getScreenWidth = " + screenWidth);

        // 超过三行时折叠显示
        if (textPaintWidth > realWidth) {
            setEllipsizedRule(false, tipKey, src, textPaint, realWidth);
        } else {
            SpannableStringBuilder spannableStringBuilder_1 = new SpannableStringBuilder(src);
            // The span ends at 5 because the label "活动规则：" has exactly five characters; changing
            // the label requires changing this number too.
            spannableStringBuilder_1.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvRuleSet.setText(spannableStringBuilder_1);
        }

    }


    /**
     * 超出部分替换成省略号
     *
     * @param isExpanded 是否展开
     * @param label      "活动规则："
     * @param content    "活动规则："+"具体活动规则内容文案"
     * @param paint      测量工具
     * @param maxWidth   文本最大宽度
     **/
    private void setEllipsizedRule(final boolean isExpanded, final String label, final String content, final TextPaint paint, final float maxWidth) {
        String breakStr = "";
        // Finds the shortest prefix, of at least 10 characters, whose width is greater than
        // maxWidth less 20dp. If no prefix gets that wide, breakStr stays empty and the collapsed
        // view shows only the ellipsis and the icon.
        for (int i = 10; i < content.length(); i++) {
            //往后数几位
            String candidate = org.apache.commons.lang3.StringUtils.substring(content, 0, i);
            //看0到i-1的长度能否放得下
            float breakWidth = paint.measureText(candidate);

            if (breakWidth > maxWidth - DensityUtils.dp2px(20)) {
                breakStr = candidate;
                break;
            }
        }

        // The expanded state shows the full content with the collapse icon. The collapsed state
        // shows the cut prefix, an ellipsis and two spaces, followed by the expand icon.
        String showStr = content;
        int resouse = R.mipmap.cross_order_shoqi;
        if (!isExpanded) {
            showStr = breakStr + "...  ";
            resouse = R.mipmap.cross_order_zhankai;
        }
        //追加"展开"、"收起"占位
        showStr = showStr + "tag";


        // A three-character "tag" placeholder is added to the end so that an ImageSpan can draw
        // the expand or collapse icon in its place.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(showStr);
        //'活动规则：'加粗
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //'展开'替换成图标
        int start = org.apache.commons.lang3.StringUtils.indexOf(showStr, "tag");
        // The image span covers exactly the three characters of the placeholder found by indexOf,
        // so the icon is shown instead of that text.
        int end = start + 3;
        spannableStringBuilder.setSpan(new ImageSpan(mContext, resouse), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Each click calls this method again with the flag inverted and the same label, content,
        // paint and width, so the rule text switches between collapsed and expanded.
        mTvRuleSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEllipsizedRule(!isExpanded, label, content, paint, maxWidth);
            }
        });
        mTvRuleSet.setText(spannableStringBuilder);

    }


    private void startCountdown(CrossOrderHomePageBean bean) {
        // The session timestamp is added to the device clock as an offset, so the countdown uses
        // the adjusted time rather than the raw local time.
        long secKillFlag = SessionHolder.getInstance().getTimestamp();
        long SYS_TIME = System.currentTimeMillis() + secKillFlag;
        LogUtils2.d("initView: SYS_TIME = " + SYS_TIME);


        //倒计时 初始化
        mLlDaySet.setVisibility(View.VISIBLE);
        // Stays 0 when the status is 5 or the end time has already passed, so the countdown starts
        // at zero in those cases.
        long timeMin = 0;
        long startTime_long = DateUtils.parseToMillis(bean.startTime);
        long endTime_long = DateUtils.parseToMillis(bean.endTime);

        // Before the start time the countdown runs to the start, and after it runs to the end. For
        // example, with start at 10:00, end at 12:00 and now at 11:00, the label is "距结束" and
        // timeMin is 3,600,000 ms.
        if (bean.status != 5 && SYS_TIME < endTime_long) {
            if (SYS_TIME >= startTime_long) {
                mTvStateDescSet.setText("距结束");
                timeMin = endTime_long - SYS_TIME;
            } else {
                mTvStateDescSet.setText("距开始");
                timeMin = startTime_long - SYS_TIME;
            }
        }

        // A negative gap is clamped to zero so the countdown never receives a negative duration.
        if(timeMin < 0){
            timeMin = 0;
        }
        LogUtils2.d("countTimer: millisecond= " + timeMin);

        //计算差多少天
        String day = timeMin <= 0 ? "0" : DateUtils.getDayCount(timeMin);
        //初始化天数
        mTvDaySet.setText(day + "天");
        // The day row is hidden when the day count is "0". It is shown again at the start of each
        // startCountdown call.
        if (MoneyUtils.isEqual(day, "0")) {
            mLlDaySet.setVisibility(View.GONE);
        }
        //设置倒计时时间
        cvTimeCountdownSet.start(timeMin);
        // updateShow draws the starting value at once, so the first frame does not wait for the
        // first tick.
        cvTimeCountdownSet.updateShow(timeMin);
        //每隔1000毫秒回调一次，刷新天数
        cvTimeCountdownSet.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                // The day label is recomputed from the remaining time on every one-second tick,
                // and the row is hidden once fewer than one day remains.
                String dayTemp = remainTime <= 0 ? "0" : DateUtils.getDayCount(remainTime);
                mTvDaySet.setText(dayTemp + "天");
                if (MoneyUtils.isEqual(dayTemp, "0")) {
                    mLlDaySet.setVisibility(View.GONE);
                }
            }
        });
        //视图重新进入窗口时，按当前时间重新开始倒计时
        cvTimeCountdownSet.addOnAttachStateChangeListener(
                new View.OnAttachStateChangeListener() {
                    // The countdown is stopped on detach, so on reattach it is restarted from a
                    // new clock reading instead of continuing from a stale value. A start or end
                    // time that parses to 0 or less is ignored here, leaving the countdown at
                    // zero.
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        long secKillFlag = SessionHolder.getInstance().getTimestamp();
                        long SYS_TIME = System.currentTimeMillis() + secKillFlag;
                        LogUtils2.d("onViewAttachedToWindow: secKillFlag = " + secKillFlag);
                        LogUtils2.d("initView: addOnAttachStateChangeListener---SYS_TIME = " + SYS_TIME);

                        //倒计时 初始化
                        long timeMin = 0;
                        long startTime_long = DateUtils.parseToMillis(bean.startTime);
                        long endTime_long = DateUtils.parseToMillis(bean.endTime);
                        if (bean.status != 5 && SYS_TIME < endTime_long) {
                            if (SYS_TIME >= startTime_long) {
                                if (endTime_long > 0) {
                                    timeMin = endTime_long - SYS_TIME;
                                }
                            } else {
                                if (startTime_long > 0) {
                                    timeMin = startTime_long - SYS_TIME;
                                }
                            }
                        }
                        if (timeMin <= 0) {
                            timeMin = 0;
                        }
                        cvTimeCountdownSet.start(timeMin);
                        cvTimeCountdownSet.updateShow(timeMin);
                    }

                    // 当视图离开窗口时，停止倒计时
                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Stopping the countdown while the view is off the window stops its ticks;
                        // onViewAttachedToWindow restarts it.
                        if (cvTimeCountdownSet != null) {
                            LogUtils2.d("onViewDetachedFromWindow: ------");
                            cvTimeCountdownSet.stop();
                        }
                    }
                }
        );
        //倒计时结束回调
        cvTimeCountdownSet.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            // When the countdown reaches zero the home page is requested again, so the status,
            // label and next countdown come from fresh server data.
            @Override
            public void onEnd(CountdownView cv) {
                //重新请求接口
                refreshData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * Only a null event is handled explicitly; every request type falls through the default
     * branch.
     */
    public void handleEvent(ApiRequestType request, Object event) {
        if (null == event) {
            return;
        }

        switch (request) {
            default:
                break;

        }

    }

    public void showLoading(ApiRequestType request) {
        setLoadingShow(true);
    }

    public void hideLoading(ApiRequestType request) {
        setLoadingShow(false);
    }

    /**
     * Shows the server message when there is one, and otherwise the generic service error string.
     */
    public void showErrorToast(ApiRequestType request, int errCode, String msg) {
        if (!org.apache.commons.lang3.StringUtils.isEmpty(msg)) {
            ToastUtils.showToast(AppHolder.getContext(), msg, true);
        } else {
            ToastUtils.showToast(AppHolder.getContext(), getString(R.string.string_service_error), true);
        }

        switch (request) {
            default:
                break;
        }

    }
    @Override
    protected String getTitleText() {
        return "跨订单促销页";
    }
    public void bindPresenter(CrossOrderPresenter p) {
    }

    /**
     * The presenter gets the base context wrapped in a ContextHolder and this activity as its
     * result view.
     */
    protected CrossOrderPresenter buildPresenter() {

        return new CrossOrderPresenter(new ContextHolder(getBaseContext()), this);
    }

    @Override
    protected int getContentLayoutId() {

        return R.layout.activity_cross_order_home;
    }

    @Override
    protected void setupImmersionBar() {
        super.setupImmersionBar();
        //6.0才能改变状态栏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        int color;
        // The navigation bar colour depends on whether dark navigation icons are supported: the
        // primary colour if they are, the black status colour if not.
        if (ImmersionBar.isSupportNavigationIconDark()) {
            color = com.renbeto.core.R.color.colorPrimary;
        } else {
            color = com.renbeto.core.R.color.colorStatusBlack;
        }
        ImmersionBar.with(this).keyboardEnable(false).autoDarkModeEnable(true).navigationBarColor(color).init();
        // Dark status bar text is forced after ImmersionBar init so the icons stay readable on a
        // light background.
        StatusBarUtils.setStatusBarDarkFont(this, true);
    }

    /**
     * 首页促销信息
     */
    private void requestHomePage() {
        // The home page is always requested as page 1 of size 10 with selectType "0".
        Map<String, String> map = new HashMap<>();
        map.put("selectType", "0");
        map.put("pageNum", "1");
        map.put("pageSize", "10");

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                onHomePageLoaded((CrossOrderHomePageBean) result);
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                // The refresh indicator is stopped on failure as well, so a failed pull-to-refresh
                // does not keep spinning.
                if (mRefreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }
                showNoRecord();
            }

            protected void onHomePageLoaded(CrossOrderHomePageBean bean) {
                //关闭刷新样式
                if (mRefreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }

                // A null bean or an empty id is treated as "no activity" and shows the empty state
                // instead of binding.
                if (bean == null || org.apache.commons.lang3.StringUtils.isEmpty(bean.id)) {
                    showNoRecord();
                } else {
                    //有数据：隐藏无记录
                    mLlNoRecordRootSet.setVisibility(View.GONE);
                    // The order list entry is shown again here, because showNoRecord hides it.
                    mTitleViewSet.setRightTextVisible(true);
                    //绑定
                    homePageBean = bean;
                    bindHomePage(bean);
                }


            }
        };

        // The callback runs onHomePageLoaded on success and showNoRecord on failure, so every
        // response ends the refresh and updates either the empty state or the bound data.
        ApiManager.getInstance().getCrossOrderHomePage(map, apiCallback);
    }

    //总价刷新
    public void updateTotalPrice(String total) {
        //设置总价
        totalPrice = MoneyUtils.add(totalPrice, total);
        // The new total is the MoneyUtils.add result of the stored total and the given amount,
        // shown after the currency symbol.
        mTvPriceTotalSet.setText(getString(R.string.string_money_symbol_) + totalPrice);
    }

    //显示无记录
    public void showNoRecord() {
        // The right-hand title text is hidden together with showing the empty state, so the order
        // list cannot be opened without an activity.
        mLlNoRecordRootSet.setVisibility(View.VISIBLE);
        mTitleViewSet.setRightTextVisible(false);
    }

    private void initViewPager() {
        // Fragment types "0", "1" and "2" match tab positions 0, 1 and 2, which onClickSwitchTab
        // and updateTabStyle rely on.
        fragments = new ArrayList<>();
        fragments.add(CrossOrderGiftFragment.newInstance("0"));
        fragments.add(CrossOrderGiftFragment.newInstance("1"));
        fragments.add(CrossOrderGiftFragment.newInstance("2"));

        ViewPagerFragmentAdapter pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        updateTabStyle(0);
        mViewPager.setCurrentItem(0);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Whenever the pager changes page, the tab highlight follows the page that was
                // selected.
                updateTabStyle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    //去购物车
    @OnClick(R2.id.tv_to_cart_click)
    public void onToCartClick() {
        // Repeated taps that ViewClickManager counts as a double click are ignored, so the cart
        // page is not opened twice.
        if (ViewClickManager.isDoubleClick(mTvToCartClick)) {
            return;
        }
        // Navigation goes through ARouterManager's interrupting route to the shopping cart path.
        ARouterManager.routerPageWithInterrupt(CrossOrderHomeActivity.this, "/shopcart/cartActivity");
    }

    //查看赠品
    @OnClick(R2.id.tv_gift_pop_click)
    public void onCheckGiftClick() {
        if (ViewClickManager.isDoubleClick(mTvGiftPopClick)) {
            return;
        }
        // The gift detail request needs the promotion id, so the click does nothing until the home
        // page has loaded.
        if (null != homePageBean) {
            //请求赠品详情
            ApiCallback apiCallback = new ApiCallback() {
                @Override
                protected void onCallSuccess(Object result) {
                    onGiftDetailLoaded((CrossOrderGiftDetailBean) result);
                }

                // On failure no dialog or toast is shown.
                @Override
                protected void onCallFail(int errorCode, String errorMessage) {

                }

                protected void onGiftDetailLoaded(CrossOrderGiftDetailBean bean) {
                    //弹窗
                    DialogFragmentUtils.showGiftDetailDialog(CrossOrderHomeActivity.this, bean, "showDialogCrossGiftDetail", true, new DialogFragmentGiftDetail.GiftDetailListener() {
                    });
                }
            };
            // On success the detail bean is passed straight to the gift detail dialog.
            ApiManager.getInstance().getCrossOrderGiftDetail(homePageBean.id, apiCallback);
        }
    }
}
