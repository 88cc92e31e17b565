/*
 * Shows the result screen after a free gift is claimed: order number, amount, masked receiver,
 * address and the claimed products. initData accepts one of two intent shapes written by the
 * startActivity overloads. The first is a full order-detail JSON that is shown at once. The second
 * is an order id plus a product-list JSON, in which case the order info arrives later from
 * getOrderDetailByNo through applyTitle. The resolved orderId is kept in a field for the
 * check-order button, and ResultView callbacks from the presenter are forwarded to typed handlers
 * that toggle a loading shade and toast errors.
 */
package com.zenlavik.personcenter.ui.activity.gift;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.GiftHomeBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.gift.GiftProProvider;
import com.zenlavik.personcenter.ui.activity.OrderDetailActivity;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 领取成功页面
 */
@Route(path = "/personcenter/GiftTakeSuccessActivity")
public class GiftTakeSuccessActivity extends BaseMVPActivity implements ResultView {

    @BindView(5467)
    LinearLayout mLlActionRootSet;
    @BindView(6261)
    BKRecyclerView mRecyclerViewProList;
    @BindView(6646)
    MyTitleView mTitleViewSet;
    @BindView(6790)
    TextView mTvCheckOrderClick;
    @BindView(6917)
    TextView mTvGoHomeClick;

    /**
     * Starts empty and stays empty if neither intent shape supplies an id; the check-order click
     * passes whatever it holds.
     */
    private String orderId = "";

    @BindView(5411)
    ImageView mIvTakeStateSet;
    @BindView(7296)
    TextView mTvTakeStateSet;
    @BindView(7295)
    TextView mTvTakeStateDescSet;
    @BindView(6916)
    TextView mTvGoHome2Click;
    @BindView(5690)
    LinearLayout mLlOrderInfoRootSet;
    @BindView(7075)
    TextView mTvOrderNoSet;
    @BindView(7074)
    TextView mTvOrderMoneySet;
    @BindView(7084)
    TextView mTvOrderReceiverSet;
    @BindView(7059)
    TextView mTvOrderAddressSet;
    @BindView(5723)
    LinearLayout mLlProRootSet;
    /**
     * Built only inside showProducts when there is at least one product; otherwise it stays null.
     */
    private BaseRecyclerAdapter<GiftHomeBean.ProductVoListBean> adapter;

    /**
     * Passes the whole order as a JSON string, which initData parses into OrderDetailBean.
     */
    public static void startActivity(Activity activity, String orderDetail) {
        Intent intent = new Intent(activity, GiftTakeSuccessActivity.class);
        intent.putExtra("STRING_ORDER_DETAIL_INFO", orderDetail);
        activity.startActivity(intent);
    }

    /**
     * Passes only the order id and a JSON product list; the order info is then fetched by id.
     */
    public static void startActivity(Activity activity, String orderId, String proInfo) {
        Intent intent = new Intent(activity, GiftTakeSuccessActivity.class);
        intent.putExtra("STRING_ORDER_ID", orderId);
        intent.putExtra("STRING_PRO_LIST", proInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is given this activity as its ResultView, so its callbacks arrive in the
        // overrides further down.
        return updateUnreadBadge();
    }

    @Override
    protected void initData() {
        // The base header is hidden because the layout carries its own title view.
        getHeader().titleBar.setVisibility(View.GONE);

        mTitleViewSet.setTitle(this, getString(R.string.string_take_success)).setRightTextVisible(false);
        OrderDetailBean orderDetailBean = null;
        // If this key is present it wins, and the order-id and product-list extras are ignored.
        if(getIntent().hasExtra("STRING_ORDER_DETAIL_INFO")){
            String orderDeatil = getIntent().getStringExtra("STRING_ORDER_DETAIL_INFO");
            // A missing or empty string leaves the bean null, which makes the check below return.
            if(!StringUtils.isEmpty(orderDeatil)) {
                orderDetailBean = GsonUtils.fromJson(orderDeatil, OrderDetailBean.class);
            }

            // Returning here also skips setupHeaderViews, so the icon, state texts and action row
            // keep whatever the layout defines.
            if (orderDetailBean == null || StringUtils.isEmpty(orderDetailBean.orderId)) {
                return;
            }
            orderId = orderDetailBean.orderId;
            //显示订单信息
            showOrderInfo(orderDetailBean);

            //显示商品
            List<ProItemsBean> itemsList = orderDetailBean.itemsList;
            // ProItemsBean entries are converted to ProductVoListBean so that both intent shapes
            // render through the same GiftProProvider.
            List<GiftHomeBean.ProductVoListBean> productList = new ArrayList<>();
            if (orderDetailBean != null && itemsList != null&& !itemsList.isEmpty()) {
                for (ProItemsBean productVoListBean : itemsList) {
                    GiftHomeBean.ProductVoListBean pro = new GiftHomeBean.ProductVoListBean(productVoListBean.productId,productVoListBean.productName,productVoListBean.skuImageUrl,productVoListBean.quantity,productVoListBean.salePrice);
                    productList.add(pro);
                }
                showProducts(productList);
            }
        } else{
            // Without this extra orderId stays empty, and applyTitle still requests with it.
            if (getIntent().hasExtra("STRING_ORDER_ID")) {
                orderId = getIntent().getStringExtra("STRING_ORDER_ID");
            }

            List<GiftHomeBean.ProductVoListBean> productList = null;
            if(getIntent().hasExtra("STRING_PRO_LIST")){
                String proList = getIntent().getStringExtra("STRING_PRO_LIST");
                if(!StringUtils.isEmpty(proList)){
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds ProductVoListBean items rather than untyped maps.
                    productList = GsonUtils.fromJsonToList(proList,new TypeToken<List<GiftHomeBean.ProductVoListBean>>(){}.getType());
                }
            }
            //显示商品
            showProducts(productList);

            // In this branch the order info is filled asynchronously, after initData has returned.
            applyTitle();
        }

        // Runs after either branch unless the early return fired, and its literal title replaces
        // the one set from the string resource above.
        setupHeaderViews();
    }

    private void showProducts(List<GiftHomeBean.ProductVoListBean> productList) {
        // A null or empty list hides the whole product section and builds no adapter. Each
        // initData path calls this at most once.
        if(productList == null || productList.isEmpty()) {
            mLlProRootSet.setVisibility(View.GONE);
            return;
        } else {
            mLlProRootSet.setVisibility(View.VISIBLE);
        }
        adapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerViewProList.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new GiftProProvider());

        mRecyclerViewProList.setItemAnimator(new DefaultItemAnimator());
        // Keeps up to 8 offscreen item views without rebinding.
        mRecyclerViewProList.setItemViewCacheSize(8);
        mRecyclerViewProList.setAdapter(adapter);

        // The list is a fixed set taken from the intent, so paging and pull-to-refresh are turned
        // off.
        mRecyclerViewProList.setLoadingMoreEnabled(false);
        mRecyclerViewProList.setPullRefreshEnabled(false);//禁止下拉刷新

        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
        // The list neither takes focus nor runs nested scrolling of its own.
        mRecyclerViewProList.setFocusable(false);
        mRecyclerViewProList.setNestedScrollingEnabled(false);

        if(productList != null && !productList.isEmpty()) {
            adapter.replaceItems(productList);
        }
    }

    private void setupHeaderViews() {
        mTitleViewSet.setTitle(this,"领取成功");

        // Sets a fixed success state: the tick icon, both texts, a visible action row, the second
        // home button hidden and the order info section shown.
        mIvTakeStateSet.setImageResource(R.mipmap.gou);
        mTvTakeStateSet.setText("免费好物领取成功");
        mTvTakeStateDescSet.setText("您可在个人中心-订单查看物流");

        mLlActionRootSet.setVisibility(View.VISIBLE);
        mTvGoHome2Click.setVisibility(View.GONE);

        mLlOrderInfoRootSet.setVisibility(View.VISIBLE);
    }

    private void applyTitle() {
        // On success a null bean is ignored. On failure nothing happens, so the order info views
        // keep their layout text.
        ApiManager.getInstance().getOrderDetailByNo(orderId, new ApiCallback<OrderDetailBean>() {
            @Override
            protected void onCallSuccess(OrderDetailBean orderDetailBean) {
                if (orderDetailBean == null) {
                    return;
                }
                showOrderInfo(orderDetailBean);
            }

            @Override
            protected void onCallFail(int roomStatus, String message) {

            }
        });
    }

    private void showOrderInfo(OrderDetailBean orderDetailBean) {
        // Amount is MoneyUtils output followed by 元. The receiver line is the masked name, two
        // spaces, then the phone. The address joins the province, city and district fields and the
        // detail address with no separator.
        mTvOrderNoSet.setText(orderDetailBean.orderNo);
        mTvOrderMoneySet.setText(MoneyUtils.formatMoney(orderDetailBean.orderTotal)+"元");
        mTvOrderReceiverSet.setText(TextMaskUtils.maskNameTiny(orderDetailBean.shipTo,null)+"  "+orderDetailBean.cellPhone);
        mTvOrderAddressSet.setText(orderDetailBean.provinceId+orderDetailBean.cityId+orderDetailBean.distinctId+orderDetailBean.address);
    }

    @Override
    protected String getTitleText() {
        // Empty because the page shows its title in its own title view.
        return "";
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gift_take_success;
    }

    @Override
    public void onRequestFinished(Object o) {
        onRequestStart((PersonCenterRequest) o);
    }

    @Override
    public void onLoadSuccess(Object o) {
        onRequestFinish((PersonCenterRequest) o);
    }

    @Override
    public void attachPresenter(Object o) {
        onPresenterReady((PersonCenterPresenter) o);
    }

    @Override
    public void onDataReceived(Object o, Object o1) {
        onSuccess((PersonCenterRequest) o, o1);
    }

    @Override
    public void onLoadError(Object o, int i, String s) {
        showError((PersonCenterRequest) o, i, s);
    }

    /**
     * Falls back to string_service_error when StringUtils.isEmpty flags the message.
     */
    public void showError(PersonCenterRequest why, int errCode, String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.cancel(getBaseContext(), message, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
    }

    public void onRequestStart(PersonCenterRequest why) {
        // The shade stays up until onRequestFinish hides it.
        setShadeVisible(true);
    }

    public void onRequestFinish(PersonCenterRequest why) {
        setShadeVisible(false);
    }

    public void onSuccess(PersonCenterRequest why, Object o) {

    }

    public void onPresenterReady(PersonCenterPresenter personcenterPresenter) {
    }

    /**
     * One handler serves the check-order button and both go-home buttons; the binding class
     * attaches it with a debouncing listener.
     */
    @OnClick({6790, 6917, 6916})
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_go_home_click || id == R.id.tv_go_home_2_click) {
            //返回首页
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("index"));
            Intent intent  = new Intent("goHome");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (id == R.id.tv_check_order_click) {
            //订单
            OrderDetailActivity.startActivity(this, this.orderId);
        }
        // Analytics tracking runs after either branch, and also for an id that matches neither.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
