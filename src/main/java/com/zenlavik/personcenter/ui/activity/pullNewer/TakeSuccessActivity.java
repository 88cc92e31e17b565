/*
 * Shows the outcome of claiming a free gift from an invite mission. It reads an order id and a
 * mission JSON string from the launching intent, fills a product card from the mission, and picks
 * either a success state or an expired state. An empty order id shows the expired state at once.
 * Otherwise the order detail is fetched by number, and a non-null result switches to success and
 * fills the order block, while a failed call switches to expired. Presenter callbacks forward to
 * small helpers that toggle a shade or show a toast, and the buttons either send local broadcasts
 * to go home or open the order detail.
 */
package com.zenlavik.personcenter.ui.activity.pullNewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.model.bean.MissionListCommonBean;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.ui.activity.WebViewLinkWebActivity;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.ui.activity.OrderDetailActivity;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     @name       : 拉新任务领取成功等
 * </pre>
 */

public class TakeSuccessActivity extends BaseMVPActivity<PersonCenterPresenter> implements ScreenAutoTracker, ResultView<PersonCenterRequest, PersonCenterPresenter> {
    /**
     * Stays "" until initData copies the intent extra. An empty value selects both the expired
     * state and the expired analytics title.
     */
    private String orderId = "";
    /**
     * Left null when the mission extra is absent or empty, and then the product card keeps
     * whatever the layout shows.
     */
    private MissionListCommonBean missionBean;
    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.iv_take_state_set)
    ImageView mIvTakeStateSet;
    @BindView(R2.id.tv_take_state_set)
    TextView mTvTakeStateSet;
    @BindView(R2.id.tv_take_state_desc_set)
    TextView mTvTakeStateDescSet;
    @BindView(R2.id.ll_action_root_set)
    LinearLayout mLlActionRootSet;
    @BindView(R2.id.tv_check_order_click)
    TextView mTvCheckOrderClick;
    @BindView(R2.id.tv_go_home_click)
    TextView mTvGoHomeClick;
    @BindView(R2.id.tv_go_home_2_click)
    TextView mTvGoHome2Click;
    @BindView(R2.id.iv_pro_img_set)
    SimpleDraweeView mIvProImgSet;
    @BindView(R2.id.tv_pro_title_set)
    TextView mTvProTitleSet;
    @BindView(R2.id.tv_pull_new_count_set)
    TextView mTvPullNewCountSet;
    @BindView(R2.id.tv_pro_price_now_set)
    TextView mTvProPriceNowSet;
    @BindView(R2.id.tv_pro_price_set)
    TextView mTvProPriceSet;
    @BindView(R2.id.rl_pro_info_root_set)
    RelativeLayout mRlProInfoRootSet;
    @BindView(R2.id.ll_order_info_root_set)
    LinearLayout mLlOrderInfoRootSet;
    @BindView(R2.id.tv_order_no_set)
    TextView mTvOrderNoSet;
    @BindView(R2.id.tv_order_money_set)
    TextView mTvOrderMoneySet;
    @BindView(R2.id.tv_order_receiver_set)
    TextView mTvOrderReceiverSet;
    @BindView(R2.id.tv_order_address_set)
    TextView mTvOrderAddressSet;

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        // Forwards to onTakeFailure, which hides the shade with setShadeVisible(false).
        onTakeFailure(request);
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int errorState, String errorMsg) {
        showError(request, errorState, errorMsg);
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object result) {
        onDataLoaded(request, result);
    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        // When a request finishes, onDataEmpty makes the shade visible.
        onDataEmpty(request);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
        handlePresenterEvent((PersonCenterPresenter) presenter);
    }

    /**
     * 创建控制器对象
     *
     * @return 控制器对象
     */
    @Override
    protected PersonCenterPresenter createPresenter() {
        // Delegates to updateUnreadBadge, which builds a PersonCenterPresenter with this activity
        // as its result view.
        return updateUnreadBadge();
    }

    /**
     * 拉新有领取
     *
     * @param context     上下文
     * @param orderId
     * @param missionJson
     */
    public static void startActivity(Activity context, String orderId, String missionJson) {
        Intent intent = new Intent(context, TakeSuccessActivity.class);
        // These extra keys must match the ones initData reads back. Both values travel as plain
        // strings.
        intent.putExtra("STRING_ORDER_ID", orderId);
        intent.putExtra("STRING_ASSIST_BEAN", missionJson);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        String titleStr = "";
        return titleStr;
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // The reported title follows the same test as the on-screen state and does not wait for
        // the order fetch: an empty orderId gives "任务已过期", and any other value gives "好礼领取成功".
        properties.put("$title", StringUtils.isEmpty(orderId) ? "任务已过期" : "好礼领取成功");
        properties.put("$screen_name", this.getClass().getName());
        return properties;
    }

    @Override
    protected void initData() {
        // The base header is hidden because mTitleViewSet supplies the title bar and its rules
        // link.
        getHeader().headerLayout.setVisibility(View.GONE);
        if (getIntent().hasExtra("STRING_ORDER_ID")) {
            // If the extra was put as null, orderId becomes null. StringUtils.isEmpty still treats
            // that as empty in the check below.
            orderId = getIntent().getStringExtra("STRING_ORDER_ID");
        }
        if (getIntent().hasExtra("STRING_ASSIST_BEAN")) {
            String missionJson = getIntent().getStringExtra("STRING_ASSIST_BEAN");
            if (!StringUtils.isEmpty(missionJson)) {
                // Parsed only for a non-empty string, so a missing or blank extra leaves
                // missionBean null.
                missionBean = GsonUtils.fromJson(missionJson, MissionListCommonBean.class);
            }
        }
        // The right-side "详细规则" text opens WebViewLinkWebActivity with an empty title and the
        // rules URL from ShareUrls.
        mTitleViewSet.setTitle(this, getString(R.string.string_take_success)).setRightText("详细规则").setRightTextClickListener(new
                View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        WebViewLinkWebActivity.startActivity(TakeSuccessActivity.this, "",ShareUrls.activityRuleUrl());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // With no order id there is nothing to fetch, so the expired state is set immediately.
        // With an id, the screen keeps its layout defaults until the order-detail call answers.
        if (StringUtils.isEmpty(orderId)) {
            updateTakeState(false);
        } else {
            setupHeaderViews();
        }
        if (missionBean != null) {
            FrescoImageUtils.setImageUri(mIvProImgSet, missionBean.spuImageUrl);
            mTvProTitleSet.setText(missionBean.spuName);
            // Example: a targetNumber of 3 gives "邀请3个好友可免费领".
            mTvPullNewCountSet.setText("邀请" + missionBean.targetNumber + "个好友可免费领");
            // The sale price is shown with the money symbol prefix and a strike-through, as the
            // crossed-out price on the card.
            mTvProPriceSet.setText(getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(missionBean.salePrice));
            mTvProPriceSet.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * 更新头部状态
     *
     * @param isSuccess 领取是否成功
     */
    private void updateTakeState(boolean isSuccess) {
        // Sets the icon, both texts and three visibilities as one set. Success shows the action
        // row and the order block and hides the second home button. Expired does the reverse, so
        // the second home button becomes the only action left.
        if (isSuccess) {
            mTitleViewSet.setTitle(TakeSuccessActivity.this, "领取成功");
            mIvTakeStateSet.setImageResource(R.mipmap.gou);
            mTvTakeStateSet.setText("免费好物领取成功");
            mTvTakeStateDescSet.setText("您可在个人中心-订单查看物流");
            mLlActionRootSet.setVisibility(View.VISIBLE);
            mTvGoHome2Click.setVisibility(View.GONE);
            mLlOrderInfoRootSet.setVisibility(View.VISIBLE);
        } else {
            mTitleViewSet.setTitle(TakeSuccessActivity.this, "任务已过期");
            mIvTakeStateSet.setImageResource(R.mipmap.over);
            mTvTakeStateSet.setText("超时未领取");
            mTvTakeStateDescSet.setText("您的礼品已被回收，下次要快点哦~");
            mLlActionRootSet.setVisibility(View.GONE);
            mTvGoHome2Click.setVisibility(View.VISIBLE);
            mLlOrderInfoRootSet.setVisibility(View.GONE);
        }
    }

    /**
     * 获取订单详情并更新显示
     */
    private void setupHeaderViews() {
        // Looks the order up by its number. A successful call goes through handleOrderDetail, and
        // onCallFail falls back to the expired state.
        ApiManager.getInstance().getOrderDetailByNo(orderId, new ApiCallback<OrderDetailBean>() {
            @Override
            protected void onCallSuccess(OrderDetailBean bean) {
                handleOrderDetail(bean);
            }

            protected void handleOrderDetail(OrderDetailBean bean) {
                // A null bean returns without calling updateTakeState, so the screen stays in its
                // layout defaults rather than in either state.
                if (bean == null) {
                    return;
                }
                updateTakeState(true);
                mTvOrderNoSet.setText(bean.orderNo);
                mTvOrderMoneySet.setText(MoneyUtils.formatMoney(bean.orderTotal) + "元");
                // The line holds the masked receiver name, two spaces, then cellPhone as received.
                mTvOrderReceiverSet.setText(TextMaskUtils.maskNameTiny(bean.shipTo, null) + "  " + bean.cellPhone);
                // Joins provinceId, cityId, distinctId and address with no separator between them.
                mTvOrderAddressSet.setText(bean.provinceId + bean.cityId + bean.distinctId + bean.address);
            }

            @Override
            protected void onCallFail(int errcode, String errmsg) {
                updateTakeState(false);
            }
        });
    }

    /**
     * 创建个人中心控制器
     */
    protected PersonCenterPresenter updateUnreadBadge() {
        // The presenter gets a ContextHolder wrapping this activity, plus this activity as the
        // callback target.
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    /**
     * 获取主布局ID
     *
     * @return 布局id
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_take_success;
    }

    /**
     * 错误提示
     *
     * @param request   请求参数
     * @param errorNo   错误码
     * @param strMsg    错误信息
     */
    public void showError(PersonCenterRequest request, int errorNo, String strMsg) {
        // Shows strMsg unless StringUtils.isEmpty flags it. In that case the generic service-error
        // string is shown instead.
        if (!StringUtils.isEmpty(strMsg)) {
            ToastUtils.cancel(getBaseContext(), strMsg, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
    }

    public void onDataEmpty(PersonCenterRequest request) {
        // Called from onRequestFinished to show the shade.
        setShadeVisible(true);
    }

    public void onTakeFailure(PersonCenterRequest request) {
        // Called from onLoadSuccess to hide the shade.
        setShadeVisible(false);
    }

    public void onDataLoaded(PersonCenterRequest request, Object result) {
    }

    public void handlePresenterEvent(PersonCenterPresenter presenter) {

    }

    /**
     * All three clickable ids route here through the generated binding, and the method branches on
     * the clicked view's id.
     */
    @OnClick({R2.id.tv_check_order_click, R2.id.tv_go_home_click, R2.id.tv_go_home_2_click})
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_go_home_click || viewId == R.id.tv_go_home_2_click) {
            //统一处理：跳转首页
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("index"));
            Intent intent = new Intent("goHome");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (viewId == R.id.tv_check_order_click) {
            // Passes the stored orderId. This button sits in the action row, which updateTakeState
            // shows only in the success state, and that state is reached only with a non-empty
            // orderId.
            OrderDetailActivity.startActivity(this, orderId);
        }
        // Every handled click is reported to analytics after its action runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }
}
