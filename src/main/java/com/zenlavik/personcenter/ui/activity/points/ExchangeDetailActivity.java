/*
 * Shows one point-exchange coupon and lets the user redeem it with points. The launching Intent
 * carries the product as JSON and the user's available points; initData parses both and, when a
 * product is present, asks the presenter how often it was already exchanged. The presenter answers
 * through the ResultView callbacks, which only cast the request and forward to handleResponse,
 * handleError, onPresenterEvent and hideProgress. When the count arrives, applyTitle fills the
 * views and sets the action button's text. onClickExchangeNow checks that text before it opens the
 * confirm dialog, which sends the exchange request.
 */
package com.zenlavik.personcenter.ui.activity.points;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zenlavik.common.model.bean.PointExchangeProductBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.widget.dialogFragment.DialogFPointExchangePro;
import com.zenlavik.common.widget.dialogFragment.DialogFPointExchangeResult;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.points.ExchangeCouponBean;
import com.zenlavik.personcenter.model.bean.points.GetExchangeCountBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

public class ExchangeDetailActivity extends BaseMVPActivity implements ResultView {

    @BindView(R2.id.tv_coupon_money_set)
    TextView tvCouponMoneySet;
    @BindView(R2.id.tv_coupon_desc_set)
    TextView tvCouponDescSet;
    @BindView(R2.id.tv_point_value_set)
    TextView tvPointValueSet;
    @BindView(R2.id.tv_coupon_title_set)
    TextView tvCouponTitleSet;
    @BindView(R2.id.tv_exchange_explain_set)
    TextView tvExchangeExplainSet;
    @BindView(R2.id.tv_exchange_now_click)
    TextView tvExchangeNowClick;

    /**
     * Available points as a string from the Intent, compared with the product price through
     * MoneyUtils.isLess in applyTitle; stays null when the extra is absent.
     */
    private String pointsAvailable;
    /**
     * Stays null when the DATA_JSON extra is missing or empty. In that case no count request is
     * sent and applyTitle never fills the views.
     */
    private PointExchangeProductBean pointExchangeProduct;
    /**
     * Number of earlier exchanges of this product, copied from the GET_EXCHANGE_COUNT response;
     * stays 0 when that response is null.
     */
    private int exchangeCount = 0;

    /**
     * Both values travel as string extras under the same keys initData reads, so the keys here and
     * there must stay in step.
     */
    public static void startActivity(Activity activity, String dataJson, String pointsAvailable) {
        Intent starter = new Intent(activity, ExchangeDetailActivity.class);
        starter.putExtra("DATA_JSON", dataJson);
        starter.putExtra("POINTS_AVAILABLE", pointsAvailable);
        activity.startActivity(starter);
    }

    /**
     * Builds the presenter that createPresenter returns, passing this activity as its ResultView
     * so that request results come back through the callbacks below.
     */
    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }

    @Override
    protected void initData() {
        // The base header is hidden; the layout supplies its own back icon and top spacer, which
        // setupHeaderViews sizes.
        getHeader().titleLayout.setVisibility(View.GONE);
        setupHeaderViews();
        if (getIntent().hasExtra("DATA_JSON")) {
            String intentDataJson = getIntent().getStringExtra("DATA_JSON");
            // The JSON is parsed only when StringUtils.isNotEmpty accepts it; otherwise
            // pointExchangeProduct stays null.
            if (StringUtils.isNotEmpty(intentDataJson)) {
                pointExchangeProduct = GsonUtils.fromJson(intentDataJson, PointExchangeProductBean.class);
            }
        }

        if (getIntent().hasExtra("POINTS_AVAILABLE")) {
            pointsAvailable = getIntent().getStringExtra("POINTS_AVAILABLE");
        }
        SensorsTracker.trackPageView("优惠券兑换详情页", "优惠券兑换详情",
                "我的积分", false,
                "", "", "", "", "", "");
        // With no product there is no id to query, so the page keeps its layout defaults and no
        // request is sent.
        if (pointExchangeProduct == null) {
            return;
        }
        ((PersonCenterPresenter) presenter).getExchangeCount(pointExchangeProduct.id);
    }

    @Override
    protected String getTitleText() {
        return "兑换优惠券详情页";
    }

    @Override
    protected void setupImmersionBar() {
        // 仅 Android 6.0 及以上设置导航栏和状态栏样式
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Uses colorPrimary for the navigation bar when ImmersionBar reports dark navigation icons
        // are supported, and colorStatusBlack otherwise.
        int color = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary
                : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(color)
                .init();
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @BindView(R2.id.view_top_space_set)
    View viewTopSpaceSet;
    @BindView(R2.id.iv_back_click)
    ImageView ivBackClick;

    private void setupHeaderViews() {
        // 获取到状态栏的高度
        int statusHeight = DisplayUtils.getStatusBarHeight(this);
        LogUtils2.logDebug("initAppBarListener: statusBarHeight = " + statusHeight);
        // The spacer takes the status bar height only on API 23 and above, the same versions for
        // which setupImmersionBar styles the bars; on older versions it keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 动态的设置隐藏布局的高度
            ViewGroup.LayoutParams params = viewTopSpaceSet.getLayoutParams();
            params.height = statusHeight;
            viewTopSpaceSet.setLayoutParams(params);
        }
    }

    @OnClick({R2.id.iv_back_click})
    public void onClickTitle(View view) {
        int id = view.getId();
        if (id == R.id.iv_back_click) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Sends the REFRESH_POINT_ action on every close, whether or not an exchange took place,
        // before the base class tears down.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("REFRESH_POINT_"));
        super.onDestroy();
    }

    @OnClick({R2.id.tv_exchange_now_click})
    public void onClickExchangeNow(View view) {
        SensorsTracker.trackButtonClickSimple("立即兑换", "优惠券兑换详情页",
                "优惠券兑换详情", "", "",
                "", "", "");
        // The tap does more than tracking only when applyTitle left the button in its enabled
        // state. The insufficient-points label, the limit-reached label and any text set before
        // applyTitle runs all leave the tap without effect.
        if (StringUtils.equals(tvExchangeNowClick.getText(), "立即兑换")) {
            if (pointExchangeProduct != null) {
                // The confirm dialog receives the price and a quantity of "1". Only its onCommit
                // sends EXCHANGE_COUPON for the product id; closing the popup sends nothing.
                DialogFragmentHelper.showPointExchangePro(this, "onClickExchangeNow",
                        pointExchangeProduct.pointsPrice, "1",
                        new DialogFPointExchangePro.ExchangeDialogListener() {
                            @Override
                            public void onCommit() {
                                SensorsTracker.trackButtonClickSimple("提交订单", "优惠券兑换详情页",
                                        "优惠券兑换详情", "", "",
                                        "", "", "");
                                ((PersonCenterPresenter) presenter).exchangeCoupon(pointExchangeProduct.id);
                            }

                            @Override
                            public void onPopupClosed() {

                            }
                        });
            }
        }
    }

    /**
     * These five ResultView callbacks only cast their arguments to PersonCenterRequest and hand
     * them to the typed methods further down.
     */
    @Override
    public void attachPresenter(Object presenter) {
        onPresenterAttached((PersonCenterPresenter) presenter);
    }

    @Override
    public void onLoadSuccess(Object request) {
        hideProgress((PersonCenterRequest) request);
    }

    @Override
    public void onLoadError(Object request, int code, String errorMsg) {
        handleError((PersonCenterRequest) request, code, errorMsg);
    }

    @Override
    public void onDataReceived(Object request, Object result) {
        handleResponse((PersonCenterRequest) request, result);
    }

    @Override
    public void onRequestFinished(Object request) {
        onPresenterEvent((PersonCenterRequest) request);
    }

    /**
     * Nothing is done when the presenter attaches.
     */
    public void onPresenterAttached(PersonCenterPresenter presenter) {
    }

    /**
     * GET_EXCHANGE_COUNT stores the count and redraws the views through applyTitle.
     * EXCHANGE_COUPON opens the success dialog: the coupon value and condition come from the
     * product, and the validity dates come from the response. For either request a null result is
     * ignored.
     */
    public void handleResponse(PersonCenterRequest request, Object result) {
        switch (request) {
            case GET_EXCHANGE_COUNT:
                if (result == null) {
                    return;
                }
                GetExchangeCountBean instance1 = (GetExchangeCountBean) result;
                if (instance1 != null) {
                    exchangeCount = instance1.exchangeCount;
                }
                // A count request is sent only by initData, and only with a non-null product, so
                // applyTitle can read pointExchangeProduct here.
                applyTitle();
                break;
            case EXCHANGE_COUPON:
                if (result == null) {
                    return;
                }
                ExchangeCouponBean instance2 = (ExchangeCouponBean) result;
                if (instance2 != null && pointExchangeProduct != null) {
                    PointExchangeProductBean.GoodsInfoVoBean goodsInfoVo = pointExchangeProduct.goodsInfoVo;
                    if (goodsInfoVo != null) {
                        // In the success dialog, onUseCoupon routes to the coupon list and leaves
                        // this screen open, while onGoUse closes this screen.
                        DialogFragmentHelper.showPointExchangeResult(this, "showPointExchangeSuccessDialog",
                                goodsInfoVo.couponValue,
                                goodsInfoVo.conditionStub, instance2.validityStartTimeStr,
                                instance2.validityEndTimeStr,
                                new DialogFPointExchangeResult.PointExchangeResultCallback() {
                                    @Override
                                    public void onUseCoupon() {
                                        // 跳转优惠券页面
                                        SensorsTracker.trackButtonClickSimple("立即使用", "优惠券兑换详情页",
                                                "优惠券兑换详情", "", "",
                                                "", "", "");
                                        ARouterManager.routerActivity("/personcenter/CouponActivity");
                                    }

                                    @Override
                                    public void onGoUse() {
                                        SensorsTracker.trackButtonClickSimple("去逛逛", "优惠券兑换详情页",
                                                "优惠券兑换详情", "", "",
                                                "", "", "");
                                        finish();
                                    }

                                    @Override
                                    public void onDismissed() {

                                    }
                                });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills the coupon views and then picks the button state in priority order: the
     * MoneyUtils.isLess points check first, then the exchange limit, else enabled. Example, after
     * the points check passes: with exchangeLimit 2, a count of 2 shows the limit label and grey
     * background, and a count of 1 shows the enabled label with the red background.
     */
    private void applyTitle() {
        PointExchangeProductBean.GoodsInfoVoBean goodsInfoVo = pointExchangeProduct.goodsInfoVo;
        // Without goodsInfoVo none of the views are filled, the button state included.
        if (goodsInfoVo == null) {
            return;
        }
        tvCouponMoneySet.setText(goodsInfoVo.couponValue);
        tvCouponDescSet.setText(goodsInfoVo.conditionStub);
        tvCouponTitleSet.setText(goodsInfoVo.couponName);
        tvPointValueSet.setText(MoneyUtils.formatInteger(pointExchangeProduct.pointsPrice));
        tvExchangeExplainSet.setText(pointExchangeProduct.exchangeDesc);
        if (MoneyUtils.isLess(pointsAvailable, pointExchangeProduct.pointsPrice)) {
            tvExchangeNowClick.setBackgroundResource(com.zenlavik.common.R.drawable.bg_radius_100_cccccc);
            tvExchangeNowClick.setText("积分不足");
        } else if (exchangeCount >= pointExchangeProduct.exchangeLimit) {
            tvExchangeNowClick.setBackgroundResource(com.zenlavik.common.R.drawable.bg_radius_100_cccccc);
            tvExchangeNowClick.setText("兑换次数用完了");
        } else {
            tvExchangeNowClick.setBackgroundResource(com.zenlavik.common.R.drawable.bg_radius_100_shape_ff3939);
            tvExchangeNowClick.setText("立即兑换");
        }
    }

    /**
     * Only EXCHANGE_COUPON failures produce feedback; a failed count request changes nothing on
     * screen. Code 501006 opens the result dialog under the fail tag with empty validity dates,
     * and its onGoUse closes this screen. Any other code shows a toast.
     */
    public void handleError(PersonCenterRequest request, int code, String errorMsg) {
        switch (request) {
            case EXCHANGE_COUPON:
                if (code == 501006) {
                    if (pointExchangeProduct != null) {
                        PointExchangeProductBean.GoodsInfoVoBean goodsInfoVo = pointExchangeProduct.goodsInfoVo;
                        if (goodsInfoVo != null) {
                            DialogFragmentHelper.showPointExchangeResult(this, "showPointExchangeFailDialog",
                                    goodsInfoVo.couponValue,
                                    goodsInfoVo.conditionStub, "",
                                    "",
                                    new DialogFPointExchangeResult.PointExchangeResultCallback() {
                                        @Override
                                        public void onUseCoupon() {
                                        }

                                        @Override
                                        public void onGoUse() {
                                            SensorsTracker.trackButtonClickSimple("去逛逛", "优惠券兑换详情页",
                                                    "优惠券兑换详情", "", "",
                                                    "", "", "");
                                            finish();
                                        }

                                        @Override
                                        public void onDismissed() {

                                        }
                                    });
                        }
                    }
                } else {
                    // Shows errorMsg unless StringUtils.isEmpty rejects it, in which case the generic
                    // service-error string is shown.
                    if (!StringUtils.isEmpty(errorMsg)) {
                        ToastFacade.show(errorMsg);
                    } else {
                        ToastFacade.show(getString(R.string.string_service_error));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from onRequestFinished and shows the shade; hideProgress, called from onLoadSuccess,
     * hides it.
     */
    public void onPresenterEvent(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    public void hideProgress(PersonCenterRequest request) {
        setShadeVisible(false);
    }
}
