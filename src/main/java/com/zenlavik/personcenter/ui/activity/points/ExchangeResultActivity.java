/*
 * Shows the details of one points-exchange order and offers phone, online-service and copy-order
 * actions. startActivity passes the order id as an intent extra. initData reads it, stops if it is
 * empty, loads the customer-service phone into a static field, then asks the presenter for the
 * order detail through applyTitle. The presenter reports back through the ResultView callbacks:
 * the loading shade is toggled, errors become a toast, and received data goes through
 * handleOrderDetail to showOrderDetail, which fills the text views. Phone dialing waits for the
 * CALL_PHONE permission, and online service needs a stored login token.
 */
package com.zenlavik.personcenter.ui.activity.points;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.points.ExchangeMyListBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分兑换订单详情
 */

public class ExchangeResultActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {
    /**
     * Intent extra key shared by startActivity, which writes the order id, and initData, which
     * reads it back.
     */
    private static final String STRING_DATA_ID = "STRING_DATA_ID";
    /**
     * Static, so it is shared by every instance and outlives this screen; loadServicePhone
     * overwrites it only with non-empty content, otherwise an earlier value or null stays.
     */
    private static String servicePhone;
    @BindView(R2.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R2.id.tv_actual_price_set)
    TextView tvActualPriceSet;
    @BindView(R2.id.tv_coupon_money_set)
    TextView tvCouponMoneySet;
    @BindView(R2.id.tv_coupon_title_set)
    TextView tvCouponTitleSet;
    @BindView(R2.id.tv_point_value_set)
    TextView tvPointValueSet;
    @BindView(R2.id.ll_order_service_phone_click)
    LinearLayout llOrderServicePhoneClick;
    @BindView(R2.id.ll_order_service_online_click)
    LinearLayout llOrderServiceOnlineClick;
    @BindView(R2.id.tv_points_to_money_set)
    TextView tvPointsToMoneySet;
    @BindView(R2.id.tv_money_actual_set)
    TextView tvMoneyActualSet;
    @BindView(R2.id.fl_copy_order_no_click)
    FrameLayout flCopyOrderNoClick;
    @BindView(R2.id.tv_order_no_set)
    TextView tvOrderNoSet;
    @BindView(R2.id.tv_order_time_set)
    TextView tvOrderTimeSet;
    @BindView(R2.id.tv_order_state_set)
    TextView tvOrderStateSet;
    @BindView(R2.id.tv_points_cost_set)
    TextView tvPointsCostSet;

    /**
     * Order to show; it stays null when the intent carries no id, and then no request is made.
     */
    private String orderId;

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        hideLoading(request);
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int failureType, String msg) {
        showRequestError(request, failureType, msg);
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object listData) {
        handleOrderDetail(request, listData);
    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        showLoading(request);
    }

    public void setPresenter(PersonCenterPresenter presenter) {
        attachPresenter(presenter);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        // The presenter is built with this activity as both its context holder and its result
        // view, so presenter replies land in the ResultView methods above.
        return updateUnreadBadge();
    }

    /**
     * 启动页面
     *
     * @param activity
     * @param orderId
     */
    public static void startActivity(Activity activity, String orderId) {
        // orderId may be null; the screen still opens, but initData makes no request and the views
        // keep their layout defaults.
        Intent intent = new Intent(activity, ExchangeResultActivity.class);
        intent.putExtra(STRING_DATA_ID, orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra(STRING_DATA_ID)) {
            orderId = getIntent().getStringExtra(STRING_DATA_ID);
        }

        // An empty or missing id returns before either the phone number or the detail is loaded.
        if (StringUtils.isEmpty(orderId)) {
            return;
        }

        // The phone number is read before the detail request, so it is set even if that request
        // fails.
        loadServicePhone();

        applyTitle();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();

        // INVISIBLE hides the title bar's right button but keeps its space, so the title stays
        // placed as it would be with the button shown.
        rightActionView.findViewById(R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    private void applyTitle() {
        // Re-checks the id so the presenter never receives an empty one; the reply is handled in
        // handleOrderDetail under EXCHANGE_ORDER_DETAIL.
        if (StringUtils.isNotEmpty(orderId)) {
            //  积分兑换订单详情
            presenter.getExchangeOrderDetail(orderId);
        }
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    public void attachPresenter(PersonCenterPresenter presenter) {
    }

    @Override
    protected int getContentLayoutId() {
        return com.zenlavik.personcenter.R.layout.activity_exchange_result;
    }

    public void handleOrderDetail(PersonCenterRequest request, Object baseBean) {

        // Only the order-detail request is handled; any other request type falls through and is
        // ignored.
        switch (request) {
            case EXCHANGE_ORDER_DETAIL://  积分兑换订单详情
                if (baseBean == null) {
                    return;
                }

                // The payload must be a ResultDataBean; any other type throws ClassCastException
                // here.
                ExchangeMyListBean.ResultDataBean resultDataBean = (ExchangeMyListBean.ResultDataBean)baseBean;
                if (resultDataBean == null) {
                    return;
                }

                showOrderDetail(resultDataBean);
                break;

            default:
                break;
        }
    }

    private void showOrderDetail(ExchangeMyListBean.ResultDataBean resultDataBean) {
        if (resultDataBean == null) {
            return;
        }

        // Both cash fields are always set to the currency symbol followed by 0.00, whatever the
        // order data holds.
        tvActualPriceSet.setText(getString(com.zenlavik.personcenter.R.string.string_money_symbol_) + "0.00");
        tvMoneyActualSet.setText(getString(com.zenlavik.personcenter.R.string.string_money_symbol_) + "0.00");

        // exchangeGoodsInfo is a JSON string parsed into a coupon bean; if it is empty or parses
        // to null, the coupon value and title keep their earlier text.
        String exchangeGoodsInfo = resultDataBean.exchangeGoodsInfo;
        if (StringUtils.isNotEmpty(exchangeGoodsInfo)) {
            CouponCommonBean couponCommonBean = GsonUtils.fromJson(exchangeGoodsInfo, CouponCommonBean.class);
            if (couponCommonBean != null) {
                tvCouponMoneySet.setText(couponCommonBean.couponValue);
                tvCouponTitleSet.setText(couponCommonBean.couponName);
            }
        }

        // One formatted points figure feeds three views; with an empty pointsPrice it is 0, giving
        // 0积分, -0 and 0.
        String integerString = StringUtils.isNotEmpty(resultDataBean.pointsPrice) ? MoneyUtils.formatInteger(resultDataBean.pointsPrice) : "0";
        tvPointValueSet.setText(integerString + "积分");

        tvPointsToMoneySet.setText("-" + integerString);
        tvPointsCostSet.setText(integerString);


        // The order number set here is what the copy action later puts on the clipboard.
        tvOrderNoSet.setText(resultDataBean.id);
        tvOrderTimeSet.setText(resultDataBean.exchangeTime);
    }

    public void showRequestError(PersonCenterRequest request, int failureType, String msg) {
        // The server message is preferred; if it is empty, a generic service-error string is shown
        // instead, and failureType is not used.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.cancel(getBaseContext(), msg, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(com.zenlavik.personcenter.R.string.string_service_error), true);
        }
    }

    public void showLoading(PersonCenterRequest request) {
        // Shows the base activity's shade; hideLoading clears it.
        setShadeVisible(true);
    }

    public void hideLoading(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    /**
     * 获取客服电话号码
     */
    private void loadServicePhone() {
        // Any missing step in the chain (doc list, customer_service_number, docContent) returns
        // early and leaves servicePhone as it was.
        GetOfficialDocListBean officialDocListBean = OfficialDocUtils.getOfficialDocList();
        if (officialDocListBean == null) {
            return;
        }

        if (officialDocListBean.customer_service_number == null) {
            return;
        }

        String docContent = officialDocListBean.customer_service_number.docContent;
        if (StringUtils.isEmpty(docContent)) {
            return;
        }
        servicePhone = docContent;
    }

    /**
     * 拨打客服电话
     */
    @OnClick(R2.id.ll_order_service_phone_click)
    public void onClickServicePhone() {
        // Dialing waits for the CALL_PHONE grant under request code 1001; a refusal does nothing
        // and shows no message.
        new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
                dialServicePhone(servicePhone);
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {
            }
        }).request(this, 1001, Manifest.permission.CALL_PHONE);
    }

    /**
     * 拨打电话客服
     *
     * @param servicePhone 电话号码
     */
    private void dialServicePhone(String servicePhone) {
        // With no number the method returns before tracking, so nothing is logged or dialed.
        if (StringUtils.isEmpty(servicePhone)) {
            return;
        }

        //  埋点
        try {
            // Tracking failures are reported and swallowed, so they do not block the dial below.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("triggerPage", "订单详情");
            jsonObject.put("contactType", "电话客服");
            SensorsTracker.trackEventWithJson("contact", jsonObject);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }

        UmengAnalytics.onEventWithMap(this, "hotline", ParamsBuilder.buildMap(new String[] {"source"}, new String[] {this.getClass().getName()}));

        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call; NEW_TASK starts the dialer in its own task.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + servicePhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 点击在线客服
     */
    @OnClick(R2.id.ll_order_service_online_click)
    public void onClickServiceOnLine() {
        // An empty stored token means not logged in: the login screen opens, and both the service
        // page and the tracking are skipped.
        String token = (String)SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(token)) {
            //  登录
            LoginActivity.startActivity(this);
            return;
        }

        //  在线客服服务
        ServiceSetUpHelper serviceSetUpHelper = new ServiceSetUpHelper();
        // Navigation comes first, then the same contact tracking as the phone path, with the
        // contact type set to online service.
        serviceSetUpHelper.navigateToOperatorPage(this);

        //  埋点
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("triggerPage", "订单详情");
            jsonObject.put("contactType", "在线客服");
            SensorsTracker.trackEventWithJson("contact", jsonObject);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
        UmengAnalytics.onEventWithMap(this, "onlineservice", ParamsBuilder.buildMap(new String[] {"source"}, new String[] {this.getClass().getName()}));
    }

    /**
     * 复制订单编号
     */
    @OnClick(R2.id.fl_copy_order_no_click)
    public void onClickCopyOrderNo() {
        // Copies the view's current text rather than orderId, so before the detail loads it copies
        // whatever the layout shows; the toast always reports success.
        ClipboardUtils.getInstance(CoreApplication.getInstance()).copyText("mTvOrderNoSet", tvOrderNoSet.getText().toString());
        ToastFacade.show(getString(com.zenlavik.personcenter.R.string.string_copy_success));
    }

}
