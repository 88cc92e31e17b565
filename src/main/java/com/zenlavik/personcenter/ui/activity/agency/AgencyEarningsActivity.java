/*
 * Shows the homepage of a user who is already an agent. initData hides the base title bar, sets up
 * its own title view, and asks the presenter for AGENCY_HOMEPAGE data. The presenter reports back
 * through the ResultView callbacks. onDataReceived passes the bean to bindHomepage, which fills
 * the avatar, name, assessment period, score and two progress bars whose length is capped at 150
 * dp. Four click handlers, wired by the view binder, each open a related page, and load errors are
 * shown as a toast.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.agency.AgencyHomepageBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

/**
 * createPresenter passes this activity as the ResultView, so every response to a request made from
 * this page arrives through onRequestFinished, onLoadSuccess, onDataReceived and onLoadError
 * below.
 */
public class AgencyEarningsActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.iv_pic_set)
    SimpleDraweeView ivPicSet;
    @BindView(R2.id.tv_hello_name_set)
    TextView tvHelloNameSet;
    @BindView(R2.id.tv_desc_set)
    TextView tvDescSet;
    @BindView(R2.id.tv_check_time_set)
    TextView tvCheckTimeSet;
    @BindView(R2.id.tv_promotion_score_set)
    TextView tvPromotionScoreSet;
    @BindView(R2.id.tv_check_detail_click)
    TextView tvCheckDetailClick;
    @BindView(R2.id.tv_performance_finish_set)
    TextView tvPerformanceFinishSet;
    @BindView(R2.id.tv_performance_total_set)
    TextView tvPerformanceTotalSet;
    /**
     * bindHomepage rewrites this bar's width and casts its layout params to
     * LinearLayout.LayoutParams, so the view must stay a direct child of a LinearLayout.
     */
    @BindView(R2.id.view_performance_finish_set)
    View viewPerformanceFinishSet;
    @BindView(R2.id.tv_purchase_finish_set)
    TextView tvPurchaseFinishSet;
    @BindView(R2.id.tv_purchase_total_set)
    TextView tvPurchaseTotalSet;
    @BindView(R2.id.view_purchase_finish_set)
    View viewPurchaseFinishSet;
    @BindView(R2.id.backScrollView)
    ObservableScrollView backScrollView;

    public AgencyEarningsActivity() {

    }

    @Override

    protected int getContentLayoutId() {
        return R.layout.activity_agency_earnings;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Opens the page with no extras, and nothing in this class reads the intent.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AgencyEarningsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected void initData() {
        // 隐藏默认标题栏
        getTitleBar().titleLayout.setVisibility(View.GONE);
        // 初始化标题
        mTitleViewSet
                .setTitle(this, "代理权益")
                .setRightText("代理机制")
                .setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // 代理机制页面，不显示底部申请栏
                        AgencyNoticeActivity.startActivity(AgencyEarningsActivity.this, false);
                        // Passing false makes AgencyNoticeActivity set its bottom bar to
                        // INVISIBLE, which still keeps that bar's space in the layout.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        // 获取数据
        presenter.getAgencyHomepage();
    }

    /**
     * 【添加专属微信】
     */
    @OnClick(R2.id.float_xiaofei_click)
    public void onClickFloatXiaoFei() {
        // 【添加专属微信】
        LogUtils2.logError("onClickMyEarning: 添加专属微信");
        // The binder wires this to float_xiaofei_click and ignores a quick repeat tap. All four
        // handlers log with the same onClickMyEarning prefix, so only the suffix tells their log
        // lines apart.
        AgencyOperatorActivity.startActivity(this);
    }

    /**
     * 【我的收益】
     */
    @OnClick(R2.id.view_left_my_earning_click)
    public void onClickMyEarning() {
        // 【我的收益】
        LogUtils2.logError("onClickMyEarning: 我的收益");
        MyEarningActivity.startActivity(this);
    }

    /**
     * 【我的客户】
     */
    @OnClick(R2.id.view_right_my_customer_click)
    public void onClickMyCustomer() {
        // 【我的客户】
        LogUtils2.logError("onClickMyEarning: 我的客户");
        MyCustomerActivity.startActivity(this);
    }

    /**
     * 【查看明细】
     */
    @OnClick(R2.id.tv_check_detail_click)
    public void onClickCheckDetail() {
        // 【查看明细】
        LogUtils2.logError("onClickMyEarning: 查看明细");
        // This screen is reached only through tvCheckDetailClick, whose field and click handler
        // the binder sets up from the same view lookup.
        PromotionScoreActivity.startActivity(this);
    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object bean) {
        // Only AGENCY_HOMEPAGE is handled and every other request type is ignored. A null bean
        // returns early, leaving every view at its layout default.
        switch (request) {
            case AGENCY_HOMEPAGE://代理首页
                if (bean == null) {
                    return;
                }
                // 渲染首页
                bindHomepage((AgencyHomepageBean) bean);
                break;
            default:
                break;
        }
    }

    /**
     * Writes every homepage field into its view in one pass, and assumes dataBean is non-null,
     * which onDataReceived checks before calling.
     */
    private void bindHomepage(AgencyHomepageBean dataBean) {
        // (1)头像
        String allUrlStr = dataBean.agencyPicture;
        // The URL goes through getAvatarOrDefault before loading, so the fallback avatar is chosen
        // in TextMaskUtils and not here.
        String pictureUrl = TextMaskUtils.getAvatarOrDefault(allUrlStr);
        FrescoImageUtils.loadThumbnail(ivPicSet, pictureUrl);
        // (2)代理名称
        tvHelloNameSet.setText(dataBean.agentName);
        // (3)恭喜您，您已经成为我们的代理啦
        tvDescSet.setText("恭喜您，您已经成为我们的代理啦");
        // (4)考核时间(checkStartTime-checkEndTime)
        String checkStartTimeStr;
        String checkEndTimeStr;
        // Both conversions share one try block. If the start date converts but the end date
        // throws, the catch overwrites both, so the label shows two raw server strings, never a
        // mix of formats.
        try {
            checkStartTimeStr = DateUtil.convertDateFormat(dataBean.checkStartTime, "yyyy-MM-dd", "yyyy/MM/dd");
            checkEndTimeStr = DateUtil.convertDateFormat(dataBean.checkEndTime, "yyyy-MM-dd", "yyyy/MM/dd");
        } catch (Exception exception) {
            exception.printStackTrace();
            checkStartTimeStr = dataBean.checkStartTime;
            checkEndTimeStr = dataBean.checkEndTime;
        }
        tvCheckTimeSet.setText("考核时间：" + checkStartTimeStr + "-" + checkEndTimeStr);
        // (5)推广积分(currentScore/initialScore)
        tvPromotionScoreSet.setText(dataBean.currentScore + "/" + dataBean.initialScore);
        // (6)已完成业绩(monthSale)
        tvPerformanceFinishSet.setText("已完成业绩(" + getString(R.string.string_money_symbol) + MoneyUtils.formatFlexTwo(dataBean.monthSale) + ")");
        // (7)业绩考核(performanceAssessment)
        tvPerformanceTotalSet.setText(getString(R.string.string_money_symbol) + MoneyUtils.formatFlexTwo(dataBean.performanceAssessment));
        // (8)已购买人数(directPush)
        tvPurchaseFinishSet.setText("已购买人数(" + dataBean.directPush + "人)");
        // (9)考核购买人数(assessPurchasers)
        tvPurchaseTotalSet.setText(dataBean.assessPurchasers + "人");
        // (10)业绩进度条宽度：150 × 已完成业绩/考核业绩，最大150
        int totalWidth = Integer.parseInt("150");
        // The ratio monthSale/performanceAssessment is multiplied by 150, parsed as a float, and
        // truncated by the int cast. For example, 3000 of 10000 gives 45, 3000 of 7000 gives 64.28
        // which becomes 64, and 15000 of 10000 gives 225, which the next step clamps to 150.
        int performanceRadiusWidth = (int) Float.parseFloat(
                MoneyUtils.multiply2("150", MoneyUtils.divide(dataBean.monthSale, dataBean.performanceAssessment))
        );
        LinearLayout.LayoutParams paramsFinish = (LinearLayout.LayoutParams) viewPerformanceFinishSet.getLayoutParams();
        // The clamp is applied in dp before dpToPx, so the bar never draws longer than its full
        // length on any screen density.
        paramsFinish.width = DensityUtils.dpToPx(performanceRadiusWidth > totalWidth ? totalWidth : performanceRadiusWidth);
        viewPerformanceFinishSet.setLayoutParams(paramsFinish);
        // (11)购买进度条宽度：150 × 已购买人数/考核购买人数，最大150
        int purchaseRadiusWidth = (int) Float.parseFloat(
                MoneyUtils.multiply2("150", MoneyUtils.divide("" + dataBean.directPush, "" + dataBean.assessPurchasers))
        );
        // The purchase width above follows the same rule as the performance bar. The counts are
        // turned into strings with "" + before the MoneyUtils division, so directPush 3 of
        // assessPurchasers 4 gives 150 × 0.75 = 112.5, truncated to 112 dp.
        LinearLayout.LayoutParams paramsTotal = (LinearLayout.LayoutParams) viewPurchaseFinishSet.getLayoutParams();
        paramsTotal.width = DensityUtils.dpToPx(purchaseRadiusWidth > totalWidth ? totalWidth : purchaseRadiusWidth);
        viewPurchaseFinishSet.setLayoutParams(paramsTotal);
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int code, String error) {
        // When StringUtils.isEmpty returns false for the server message, that message is toasted as is.
        // Otherwise the generic service-error text is shown.
        if (!StringUtils.isEmpty(error)) {
            ToastFacade.show(error);
        } else {
            ToastFacade.show(getString(R.string.string_service_error));
        }
    }

    /**
     * Empty, because the presenter used here comes from createPresenter.
     */
    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }
}
