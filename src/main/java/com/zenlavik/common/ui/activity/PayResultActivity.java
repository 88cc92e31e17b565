/*
 * Shows the outcome of an order payment and offers follow-up actions based on it. Launch extras
 * carry a result code (0 means paid) and a JSON payload with the order id and payment channel.
 * initData parses them, prepares the ad banner and asks the presenter for the order detail. That
 * reply reaches onDataReceived, where showPayResult fills the success or failure layout and, on
 * success, fires further requests whose replies return through the same switch. orderDetail,
 * orderId, payResult and isWxPay carry state between these callbacks and the click handlers.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;
import cn.jzvd.Jzvd;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.AddCartAgainBean;
import com.zenlavik.common.model.bean.BargainHomeBean;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.model.bean.GetPointPopupBean;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.NewOrderWxPayBean;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.model.bean.PayResultMultiBean;
import com.zenlavik.common.model.bean.PointsProductBean;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.model.bean.ShopCartBeanParam;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.model.paramBean.PayWayEnum;
import com.zenlavik.common.params.IdentityUtils;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.presenter.CreateOrderPresenter;
import com.zenlavik.common.provider.BargainProductProvider;
import com.zenlavik.common.provider.PointsProductProvider;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapterConponent;
import com.zenlavik.common.ui.fragment.ComponentFragment;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.NotificationPermissionUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.ShareConfigManager;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.WxPayUtils;
import com.zenlavik.common.utils.helper.BargainTracker;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.AppBarLayoutBehavior3PayResult;
import com.zenlavik.common.widget.AppBarLayoutBehavior4PayResult;
import com.zenlavik.common.widget.ScrollHiddenImageView;
import com.zenlavik.common.widget.dialogFragment.DialogFGetPoint;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.GetPointDialogHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * <p>支付结果</p>
 *
 * @description 订单支付完成页
 */
public class PayResultActivity extends BaseMVPActivity<CreateOrderPresenter> implements ResultView<RequestType, CreateOrderPresenter> {
    @BindView(R.id.order_result_iv)
    ImageView mPayResultIV;
    @BindView(R.id.order_result_tv)
    TextView mPayResultTV;
    /**
     * Doubles as "reorder" after success and "contact service" after failure. showPayResult sets
     * its text, and onClickAgainOrderOrService branches on payResult.
     */
    @BindView(R.id.tv_again_order_or_service_click)
    TextView mTvAgainOrderOrServiceClick;
    /**
     * Doubles as "share" after success and "pay again" after failure. onClickPayAgainOrShare picks
     * the behaviour from payResult.
     */
    @BindView(R.id.pay_again)
    TextView mTvPayAgainOrShareClick;
    @BindView(R.id.pay_money_desc)
    TextView mTvPayMoneyDescSet;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ll_advertisement_root)
    LinearLayout mLlAdvertisementRoot;
    @BindView(R.id.viewpager_material)
    NoHorizontalScrollPageViewPager mViewPagerMaterial;
    /**
     * Made visible only when the GET_POINT_GET_ICON reply equals 1. Clicking it reopens the stored
     * points popup.
     */
    @BindView(R.id.iv_get_point_click)
    ScrollHiddenImageView mIvGetPointClick;
    @BindView(R.id.ll_cancel_time_root)
    LinearLayout mLlCancelTimeRoot;
    /**
     * Counts down the time left to pay, and runs only in the failure layout.
     */
    @BindView(R.id.cv_cancel_time_countdown_set)
    CountdownView mCvCancelTimeCountdownSet;
    @BindView(R.id.tv_bargain_click)
    TextView mTvBargainClick;
    @BindView(R.id.ll_ali_pay_click)
    LinearLayout mLlAliPayClick;
    @BindView(R.id.iv_wx_pay_click)
    ImageView mIvWxPayClick;
    @BindView(R.id.iv_ali_pay_click)
    ImageView mIvAliPayClick;
    @BindView(R.id.ll_wx_pay_click)
    LinearLayout mLlWxPayClick;

    @BindView(R.id.ll_receive_gift_click)
    LinearLayout mLlReceiveGiftClick;
    @BindView(R.id.ll_to_points_page_click)
    LinearLayout mLlToPointsPageClick;
    @BindView(R.id.tv_points_count_set)
    TextView mTvPointsCountSet;
    @BindView(R.id.ll_to_coupon_page_click)
    LinearLayout mLlToCouponPageClick;
    @BindView(R.id.tv_coupon_coupon_set)
    TextView mTvCouponCouponSet;
    @BindView(R.id.ll_coupon_and_points_root)
    LinearLayout mLlCouponAndPointsRoot;
    @BindView(R.id.ll_to_look_points_click)
    LinearLayout mLlToLookPointsClick;
    @BindView(R.id.ll_product_points_root_set)
    LinearLayout mLlProductPointsRootSet;
    @BindView(R.id.bk_rv_points_product)
    BKRecyclerView mBKRvPointsProduct;
    @BindView(R.id.banner_advertisement)
    BGABanner mBGABannerAdvertisement;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.bk_rv_bargain_product)
    BKRecyclerView mBKRvBargainProduct;
    @BindView(R.id.rl_bargain_root)
    RelativeLayout mRlBargainRoot;
    @BindView(R.id.rl_notofication_root)
    RelativeLayout mRlNotificationRoot;
    @BindView(R.id.tv_notofication_click)
    TextView mTvNotificationClick;
    @BindView(R.id.iv_notofication_click)
    ImageView mIvNotificationClick;

    @BindView(R.id.pay_error_container)
    LinearLayout mPayErrorContainer;
    /**
     * Although bound to the pay_fail_reason view, showPayResult writes the order's payment type
     * text into it.
     */
    @BindView(R.id.pay_fail_reason)
    TextView mPayWay;
    @BindView(R.id.order_no)
    TextView mOrderNo;
    @BindView(R.id.order_je)
    TextView mOrderJE;
    @BindView(R.id.order_receiver)
    TextView mOrderReceiver;
    @BindView(R.id.order_address)
    TextView mOrderAddress;

    /**
     * Sends the bargain click events raised from the bargain product list.
     */
    private BargainTracker trackHelper = new BargainTracker();

    /**
     * Stays null until the GET_ORDER_INFO_BY_ORDER_ID reply arrives, so click handlers that read
     * it check for null first.
     */
    private OrderDetailBean orderDetail;
    /**
     * -1 when the launch intent has no pay_result extra. 0 selects the success layout and
     * requests, 1 additionally enables the customer-service action, and any other value shows the
     * failure layout.
     */
    private int payResult = -1;
    /**
     * Copied from the payload in initData just before the order request, so every later presenter
     * call and share URL uses this id.
     */
    private String orderId;
    private BaseRecyclerAdapter<BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean> bargainProductAdapter;
    private BaseRecyclerAdapter<PointsProductBean> pointsProductAdapter;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Receives the cart-parameter form of the reordered items just before the add-cart request is
     * sent.
     */
    private ArrayList<ShopCartBeanParam> cartItems;
    /**
     * Starts true, is overwritten from the payload, is recomputed from the order's payment type in
     * the failure layout, and is toggled by the two channel rows. It decides which payment request
     * pay-again sends.
     */
    private boolean isWxPay = true;
    /**
     * Kept after the popup reply so the icon click and the share callbacks can reuse it.
     */
    private GetPointPopupBean getPointPopup;
    private PayResultMultiBean payResultMulti = null;
    /**
     * Optional source page passed by the caller and used only as the page-view tracking argument.
     */
    private String forwardPage;

    @Override
    protected CreateOrderPresenter createPresenter() {
        // The presenter gets this activity as its result view, so every request it makes reports
        // back through onDataReceived or onLoadError.
        return new CreateOrderPresenter(new ContextHolder(this), this);

    }

    @Override
    protected String getTitleText() {
        // Any value other than 0 gives the failure title. For example, the default -1 yields
        // pay_error, not pay_success.
        return payResult == 0 ? getString(R.string.pay_success) : getString(R.string.pay_error);
    }
    
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_result;
    }

    /**
     * orderCreateInfo must be the JSON of a PayResultMultiBean, since initData parses it into one.
     * A null activity makes the call a no-op.
     */
    public static void startActivity(Activity activity, int payResult, String orderCreateInfo) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("pay_result", payResult);
        intent.putExtra("pay_data", orderCreateInfo);
        activity.startActivity(intent);
    }
    /**
     * Same as the three-argument launcher, with an extra forward-page label that initData reads
     * for page-view tracking.
     */
    public static void startActivity(Activity activity, int payResult, String orderCreateInfo, String forwardPage) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("pay_result", payResult);
        intent.putExtra("pay_data", orderCreateInfo);
        intent.putExtra("string_forward_page", forwardPage);
        activity.startActivity(intent);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent matters because initData reads getIntent(). Without it, a
        // relaunch would re-parse the old extras.
        setIntent(intent);
        initData();
    }

    @Override
    protected void goBack() {
        // Every way of leaving this page sends the order_finish local broadcast before closing.
        // Both the toolbar back and the system back do it here.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("order_finish"));
        super.goBack();
    }

    @Override
    public void onBackPressed() {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("order_finish"));
        super.onBackPressed();
    }

    @Override
    public void onRequestFinished(RequestType type) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(RequestType type) {
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that initData registers once a payload has been parsed.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    /**
     * Steps run in this order: read result and source, track the page view, parse the payload,
     * register the receiver, reset sections, configure the banner, then request the order detail.
     * Everything after the order request is driven by its reply.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The extra is read only when present, so payResult keeps -1 if the caller omitted it.
        if (intent.hasExtra("pay_result")) {
            payResult = intent.getIntExtra("pay_result", -1);
        }
        if (getIntent().hasExtra("string_forward_page")) {
            forwardPage = getIntent().getStringExtra("string_forward_page");
        }
        // Tracked before the payload check, so the page view is recorded even when no payload
        // follows.
        SensorsTracker.trackPageView("订单支付完成页", "订单支付完成页", forwardPage, false, "", "", "", "", "", "");

        if (intent.hasExtra("pay_data")) {
            String orderInfo = intent.getStringExtra("pay_data");
            // An empty or missing payload leaves payResultMulti null.
            if (!StringUtils.isEmpty(orderInfo)) {
                payResultMulti = GsonUtils.fromJson(orderInfo, PayResultMultiBean.class);
            }
        }
        // Without a parsed payload nothing else is set up, and no receiver is registered.
        if (payResultMulti == null) {
            return;
        }

        // These two local broadcasts collapse the app bar through actionReceiver while the page is
        // open.
        IntentFilter filter = new IntentFilter();
        filter.addAction("HOME_PRODUCT_INTENT_WITH_BRANDID");
        filter.addAction("HOME_PRODUCT_INTENT_WITH_ID");
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(actionReceiver, filter);

        // This local shadows the field. An empty id stops setup here, after the receiver is
        // already registered but before any section is reset or any request is made.
        String orderId = payResultMulti.orderId;
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        //隐藏元素
        mLlCouponAndPointsRoot.setVisibility(View.GONE);
        // Coupon, points, gift, points-product, ad and points-icon sections start hidden. Only
        // later replies or showPayResult's success branch reveal them.
        mLlReceiveGiftClick.setVisibility(View.GONE);
        mLlToPointsPageClick.setVisibility(View.GONE);
        mLlToCouponPageClick.setVisibility(View.GONE);
        mLlProductPointsRootSet.setVisibility(View.GONE);
        mLlAdvertisementRoot.setVisibility(View.GONE);
        mIvGetPointClick.setVisibility(View.GONE);
        // applyTitle sets up the banner's item adapter and click delegate before any ad data
        // exists, so setData later only supplies items.
        applyTitle();

        this.orderId = payResultMulti.orderId;
        isWxPay = payResultMulti.isWxPay;

        // The reply arrives as GET_ORDER_INFO_BY_ORDER_ID and drives showPayResult.
        presenter.getOrderInfoByOrderId(orderId);
    }

    /**
     * Rebuilds the vertical bargain list and its adapter. It is called by showBargain on each
     * bargain reply, so the list always gets a fresh adapter.
     */
    private void setupHeaderViews() {

        //砍价产品列表
        bargainProductAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager pointsProductLayoutManager = new LinearLayoutManager(this);
        mBKRvBargainProduct.setLayoutManager(pointsProductLayoutManager);
        bargainProductAdapter.setDefaultProvider(new BargainProductProvider());
        mBKRvBargainProduct.setItemAnimator(new DefaultItemAnimator());
        // With load-more and pull refresh off and nested scrolling disabled, the list only shows
        // the items handed to it and leaves scrolling to the enclosing layout.
        mBKRvBargainProduct.setItemViewCacheSize(8);
        mBKRvBargainProduct.setAdapter(bargainProductAdapter);
        mBKRvBargainProduct.setLoadingMoreEnabled(false);
        mBKRvBargainProduct.setPullRefreshEnabled(false);
        mBKRvBargainProduct.setFocusable(false);
        mBKRvBargainProduct.setNestedScrollingEnabled(false);
        bargainProductAdapter.setErrorClickListener(null);
        bargainProductAdapter.setEmptyCallback(null);
        // The cast relies on the default provider set above being the one returned for type 0.
        BargainProductProvider bargainProductProvider = (BargainProductProvider) bargainProductAdapter.getProviderByType(0);
        bargainProductProvider.setListener(new BargainProductProvider.BargainActionListener() {
            @Override
            public void onItemClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean item) {
                if (item != null) {
                    jumpToBargain(item.bargainId);
                    // Only row clicks are tracked. bargainFinishType 0 is logged as the free-take
                    // label and any other value as the discount label, while action-button clicks
                    // navigate without tracking.
                    if (item.bargainFinishType == 0) {
                        trackHelper.trackBargainClick("订单支付完成页", "砍价免费拿", 1);
                    } else {
                        trackHelper.trackBargainClick("订单支付完成页", "砍价优惠拿", 1);
                    }
                }
            }

            @Override
            public void onActionClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean item) {
                if (item != null) {
                    jumpToBargain(item.bargainId);
                }
            }
        });
    }

    private void jumpToBargain(String bargainId) {
        // Routes to the bargain home screen with the bargain id and a source label. It then
        // broadcasts order_finish and closes this page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("BARGAIN_ID", bargainId);
        params.put("forwardPage", "支付成功页");
        ARouterManager.routerActivity("/market/BargainHomeActivity", params);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("order_finish"));
        finish();
    }

    private void applyTitle() {
        // Passing 0 for both ids means the banner is given no enter or skip view.
        mBGABannerAdvertisement.setEnterSkipViewId(0, 0);
        mBGABannerAdvertisement.setAdapter(new BGABanner.Adapter<SimpleDraweeView, GetAdByPositionBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, SimpleDraweeView itemView, GetAdByPositionBean bean, int position) {
                // Each slide gets a placeholder background colour first, then the ad image URL is
                // loaded into it.
                itemView.setBackgroundColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.bg_color_27));
                FrescoImageUtils.setImageUri(itemView, bean.adImageUrl);
            }
        });
        mBGABannerAdvertisement.setDelegate(new BGABanner.Delegate<SimpleDraweeView, GetAdByPositionBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, SimpleDraweeView itemView, GetAdByPositionBean bean, int position) {
                if (bean == null) {
                    return;
                }
                // Rapid repeat taps only show a "too fast" toast and do nothing else.
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), PayResultActivity.this.getString(R.string.operation_too_fast_string), true);
                    return;
                }
                LogUtils2.logDebug("onClickItem: " + bean.adName + ", bean.posType = " + bean.adType + ", bean.posValue = " + bean.adValue);

                // Click tracking failures are reported to analytics but never block the navigation
                // that follows.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("adsenseId", bean.id);
                    jsonObject.put("adsenseType", "支付完成广告");
                    jsonObject.put("adsenseName", bean.adName);
                    jsonObject.put("targetType", IdentityUtils.identity(bean.adType));
                    jsonObject.put("targetDetails", bean.adValue);
                    EventTracker.trackEventWithJson("adsensePositionClick", jsonObject);
                } catch (JSONException je) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), je);
                }

                String posValue = bean.adValue;
                // An ad with no target value is tracked but opens nothing.
                if (StringUtils.isEmpty(posValue)) {
                    return;
                }
                int posType = bean.adType;
                // Type 2 treats the value as a product id, opens its detail page and closes this
                // page. Every other type goes to ClickActionUtils and leaves this page open.
                if (posType == 2) {
                    ActivityLauncher.launch(PayResultActivity.this,
                            "com.zenlavik.homepage.ui.activity.ProductDetailActivity",
                            posValue, "", "支付成功页", "广告位");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("order_finish"));
                    finish();
                } else {
                    ClickActionUtils.handleClickActionIn(PayResultActivity.this, posType, posValue,
                            bean.adName, "支付成功页", "广告位");
                }
            }
        });
    }

    /**
     * Builds a horizontal list of points products. It is recreated on each points-product reply by
     * showPointsProducts.
     */
    private void initPointsList() {
        //积分产品列表
        pointsProductAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager pointsProductLayoutManager = new LinearLayoutManager(this);
        pointsProductLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBKRvPointsProduct.setLayoutManager(pointsProductLayoutManager);
        pointsProductAdapter.setDefaultProvider(new PointsProductProvider());
        mBKRvPointsProduct.setItemAnimator(new DefaultItemAnimator());
        mBKRvPointsProduct.setItemViewCacheSize(8);
        mBKRvPointsProduct.setAdapter(pointsProductAdapter);
        mBKRvPointsProduct.setLoadingMoreEnabled(false);
        mBKRvPointsProduct.setPullRefreshEnabled(false);
        mBKRvPointsProduct.setFocusable(false);
        mBKRvPointsProduct.setNestedScrollingEnabled(false);
        pointsProductAdapter.setErrorClickListener(null);
        pointsProductAdapter.setEmptyCallback(null);
        // As with the bargain list, the cast relies on the default provider sitting at type 0.
        PointsProductProvider pointsProductProvider = (PointsProductProvider) pointsProductAdapter.getProviderByType(0);
        pointsProductProvider.setListener(new PointsProductProvider.OnPointsItemClickListener() {
            @Override
            public void onItemClick(PointsProductBean item, int position) {
                // Opens the tapped product's detail page with a source label, then broadcasts
                // order_finish and closes this page.
                ActivityLauncher.launch(PayResultActivity.this,
                        "com.zenlavik.homepage.ui.activity.ProductDetailActivity",
                        item.productId, "", "支付成功页", "积分产品列表");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("order_finish"));
                finish();
            }
        });
    }

    @Override
    public void onDataReceived(RequestType type, Object result) {
        // Hides the loading shade, then dispatches on the request type. Most branches return early
        // on a null result, leaving the related section as it was.
        setShadeVisible(false);
        switch (type) {
            case GET_ORDER_INFO_BY_ORDER_ID:
                if (result == null) {
                    return;
                }
                // Only this reply triggers showPayResult, and through it the success-only
                // follow-up requests.
                orderDetail = (OrderDetailBean) result;
                showPayResult();
                break;
            case ADD_CART_MULTI:
                // After a successful reorder, three local broadcasts (change_cart, goCart, index)
                // go out and a toast confirms. This page itself stays open.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("change_cart"));
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("goCart"));
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("index"));
                ToastUtils.cancel(getApplicationContext(), "商品添加到购物车成功!", true);
                break;
            case NEW_ORDER_WX_PAY:
                if (result == null) {
                    return;
                }
                NewOrderWxPayBean wxBean = (NewOrderWxPayBean) result;
                if (wxBean == null) {
                    return;
                }
                // The WeChat order payload from pay-again is handed straight to the WeChat payment
                // helper.
                WxPayUtils.payWithWeChat(this, wxBean);
                break;
            case NEW_ORDER_ALI_PAY:
                if (result == null) {
                    return;
                }
                // The Alipay reply is passed on as a string to WxPayUtils.startPayment.
                WxPayUtils.startPayment(this, result.toString());
                break;
            case GET_COUPON_BY_PAYED:
                if (result == null) {
                    return;
                }
                List<CouponCommonBean> coupons = (List<CouponCommonBean>) result;
                showCoupon(coupons);
                break;
            case GET_ADVERTISEMENT_BY_POSITION:
                if (result == null) {
                    return;
                }
                List<GetAdByPositionBean> advertisements = (List<GetAdByPositionBean>) result;
                // An empty ad list leaves the ad section hidden, as initData set it.
                if (advertisements == null || advertisements.isEmpty()) {
                    return;
                }
                showAdvertisement(advertisements);
                break;
            case GET_POINTS_PRODUCT_LIST:
                if (result == null) {
                    return;
                }
                List<PointsProductBean> pointsProductList = (List<PointsProductBean>) result;
                // An empty points-product list hides that section explicitly, then returns.
                if (pointsProductList == null || pointsProductList.isEmpty()) {
                    mLlProductPointsRootSet.setVisibility(View.GONE);
                    return;
                }
                showPointsProducts(pointsProductList);
                break;
            case GET_POINT_GET_POPUP:
                if (result == null) {
                    return;
                }
                getPointPopup = (GetPointPopupBean) result;
                // The popup is shown as soon as its data arrives and is also kept for the icon
                // click.
                showGetPointDialog();
                break;
            case GET_POINT_GET_ICON:
                if (result == null) {
                    return;
                }
                int value = (int) result;
                // Only the value 1 shows the floating points icon, and any other value hides it.
                if (value == 1) {
                    mIvGetPointClick.setVisibility(View.VISIBLE);
                    showGetPointIcon(mIvGetPointClick);
                } else {
                    mIvGetPointClick.setVisibility(View.GONE);
                    showGetPointIcon(null);
                }
                break;
            case GET_BARGAIN_PRODUCT_LIST:
                if (result == null) {
                    return;
                }
                // Both bargain views are hidden first, including the button that showPayResult may
                // have shown. They come back only if the reply passes the check below.
                mRlBargainRoot.setVisibility(View.GONE);
                mTvBargainClick.setVisibility(View.GONE);

                BargainHomeBean.NowBargainActivityVoBean activityVoBean = (BargainHomeBean.NowBargainActivityVoBean) result;
                LogUtils2.logDebug("onSuccess: bargainActivityVoBean = " + GsonUtils.toJson(activityVoBean));
                // Requires a non-empty condition list and status 1 or 2. For example, status 3
                // with three items keeps both views hidden.
                if (activityVoBean != null && activityVoBean.activityConditionList != null &&
                        !activityVoBean.activityConditionList.isEmpty() &&
                        (activityVoBean.status == 1 || activityVoBean.status == 2)) {
                    mTvBargainClick.setVisibility(View.VISIBLE);
                    mRlBargainRoot.setVisibility(View.VISIBLE);
                    showBargain(activityVoBean.activityConditionList);
                }
                break;
            case GET_HAS_ADD_WX_SERVICE:
                if (result == null) {
                    return;
                }
                String data = (String) result;
                // Only the string "0" leads to the promotion-config request and the service
                // dialog. Any other value shows nothing.
                if (StringUtils.equals(data, "0")) {
                    //显示微信提示信息
                    ApiManager.getInstance().getPromotionConfig(new ApiCallback() {
                        @Override
                        protected void onCallSuccess(Object data) {
                            if (data == null) {
                                return;
                            }
                            SystemDictBean bean = (SystemDictBean) data;
                            // The dialog needs a non-empty dict value, which is passed to it as
                            // the content.
                            if (bean == null || StringUtils.isEmpty(bean.value)) {
                                return;
                            }
                            DialogFragmentHelper.showService(PayResultActivity.this, bean.value, 0,
                                    "支付成功页弹窗", "show_service_pop_pay",
                                    true, null);
                        }

                        @Override
                        protected void onCallFail(int i, String msg) {

                        }
                    });
                }
                break;
            case GET_SYS_DICT:
                if (result == null) {
                    return;
                }
                // Handles the same dialog when the config arrives as a GET_SYS_DICT reply instead
                // of through the direct API callback.
                SystemDictBean bean = (SystemDictBean) result;
                if (bean == null || StringUtils.isEmpty(bean.value)) {
                    return;
                }
                DialogFragmentHelper.showService(PayResultActivity.this, bean.value, 0,
                        "支付成功页弹窗", "show_service_pop_pay",
                        true, null);
                break;
            default:
                break;
        }
    }

    private void showGetPointIcon(ScrollHiddenImageView view) {
    }

    private void showBargain(List<BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean> activityConditionList) {
        // The adapter is rebuilt before the items are replaced, so any earlier items are dropped.
        setupHeaderViews();
        bargainProductAdapter.replaceItems(activityConditionList);
    }

    private void showPointsProducts(List<PointsProductBean> rebuildBeans) {
        // The list is rebuilt, made visible and then filled, in that order.
        initPointsList();
        mLlProductPointsRootSet.setVisibility(View.VISIBLE);
        pointsProductAdapter.replaceItems(rebuildBeans);
    }

    /**
     * 加载广告
     */
    void showAdvertisement(List<GetAdByPositionBean> advertisements) {
        // The section is made visible before the banner is sized and filled.
        mLlAdvertisementRoot.setVisibility(View.VISIBLE);
        setupBanner(advertisements);
    }

    private void setupBanner(List<GetAdByPositionBean> advertisements) {
        //当只有一张图片时，关闭自动轮播
        if (advertisements != null && advertisements.size() == 1) {
            mBGABannerAdvertisement.setAutoPlayAble(false);
        } else {
            mBGABannerAdvertisement.setAutoPlayAble(true);
            //设置轮播间隔
            mBGABannerAdvertisement.setAutoPlayInterval(3000);
            //设置滚动时间
            mBGABannerAdvertisement.setPageChangeDuration(1000);
        }
        // The first ad's dimensions size the banner for all slides.
        GetAdByPositionBean bean = advertisements.get(0);
        if (bean == null) {
            return;
        }

        // When the reply gives both width and height as nonzero, the banner is sized directly.
        // Otherwise the first image is downloaded to measure it, unless the activity is already
        // finishing.
        int width = bean.adImageW;
        int height = bean.adImageH;

        //这里从接口里取宽和高，减少一次加载网络图片
        if (width != 0 && height != 0) {
            LogUtils2.logVerbose("onResourceReady: width " + width + ", height " + height);
            updateBannerSize(advertisements, width, height);
        } else {
            //如果当前页面不可用，直接返回
            if (AppInfo.isActivityFinishing(this)) {
                return;
            }
            // The download reports its bitmap asynchronously, and the banner is sized and filled
            // only then. Any throwable from starting the download is reported to analytics instead
            // of crashing.
            try {
                //根据图片url，下载图片获得宽高来设置banner高度
                BitmapDownloader.downloadBitmap(
                        bean.adImageUrl,
                        new BitmapDownloader.DownloadBitmapCallback() {
                            @Override
                            public void onBitmap(@NonNull Bitmap bitmap) {
                                if (bitmap != null) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    LogUtils2.logVerbose("onResourceReady: width " + width + ", height " + height);
                                    updateBannerSize(advertisements, width, height);
                                }
                            }
                        });
            } catch (Throwable e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        }
    }

    private void updateBannerSize(List<GetAdByPositionBean> advertisements,
                                  int width, int height) {
        // The banner takes the full screen width and a height that keeps the ad's aspect ratio, in
        // integer math with the multiplication first. For example, a 1080 px screen and a 750×300
        // ad give 1080*300/750 = 432. The slides are set only after sizing.
        ViewGroup.LayoutParams layoutParams = mBGABannerAdvertisement.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.width = DisplayUtils.getScreenWidth();
        layoutParams.height = DisplayUtils.getScreenWidth() * height / width;
        mBGABannerAdvertisement.setLayoutParams(layoutParams);
        mBGABannerAdvertisement.setData(R.layout.banner_item_layout, advertisements, null);
    }

    /**
     * 显示优惠券
     */
    private void showCoupon(List<CouponCommonBean> coupons) {
        // Sums releaseNum over all coupons. For example, coupons with 2 and 3 show "5", and a
        // total of 0 or less hides the entry.
        if (coupons == null || coupons.isEmpty()) {
            mLlToCouponPageClick.setVisibility(View.GONE);
            return;
        }
        int couponCount = 0;
        for (CouponCommonBean item : coupons) {
            couponCount = couponCount + item.releaseNum;
        }
        if (couponCount <= 0) {
            mLlToCouponPageClick.setVisibility(View.GONE);
            return;
        }
        // The shared coupon-and-points container is revealed too, because initData hid it.
        mLlCouponAndPointsRoot.setVisibility(View.VISIBLE);
        mLlToCouponPageClick.setVisibility(View.VISIBLE);
        mTvCouponCouponSet.setText(couponCount + "");
        mLlToCouponPageClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The click is tracked, then the coupon page opens, order_finish is broadcast and
                // this page closes. The auto-track report runs last.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("BtnName", "查看优惠券·");
                    EventTracker.trackEventWithJson("payResultBtnClick", jsonObject);
                } catch (JSONException je) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), je);
                }
                ActivityLauncher.launch(PayResultActivity.this, "com.zenlavik.personcenter.ui.activity.CouponActivity", "");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("order_finish"));
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onLoadError(RequestType type, int error, String message) {
        // Hides the shade and toasts the server message, or a generic service-error text when it
        // is empty.
        setShadeVisible(false);
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.cancel(getBaseContext(), message, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
        // Only the coupon, ad, points-product and bargain failures hide a section. Other request
        // types just show the toast.
        switch (type) {
            case GET_COUPON_BY_PAYED:
                mLlToCouponPageClick.setVisibility(View.GONE);
                break;
            case GET_ADVERTISEMENT_BY_POSITION:
                mLlAdvertisementRoot.setVisibility(View.GONE);
                break;
            case GET_POINTS_PRODUCT_LIST:
                mLlProductPointsRootSet.setVisibility(View.GONE);
                break;
            case GET_BARGAIN_PRODUCT_LIST:
                mRlBargainRoot.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void attachPresenter(CreateOrderPresenter presenter) {
    }

    private void showPayResult() {
        // Needs the order detail. The layout is chosen by payResult, and the order summary below
        // is filled for both outcomes.
        if (orderDetail == null) {
            return;
        }
        if (payResult == 0) {
            // Success: the notification prompt is checked, success texts are set, the failure
            // block and countdown are hidden, and a flag is stored.
            updateNotificationBar();
            mPayResultIV.setImageResource(R.mipmap.gou);
            mPayResultTV.setText(getString(R.string.order_pay_success));

            mTvPayAgainOrShareClick.setText("分享一下");
            mTvAgainOrderOrServiceClick.setText("再来一单");
            mTvPayMoneyDescSet.setText(getString(R.string.pay_money_yet_desc));
            mPayErrorContainer.setVisibility(View.GONE); //失败情况下显示的内容，成功时置为不显示
            mLlCancelTimeRoot.setVisibility(View.GONE);
            // Writes true under the key isTwitter in the Trgf_sp_file preferences file.
            SpUtils.put("Trgf_sp_file", getApplicationContext(), "isTwitter", true);

            // Orders that carry a bargain id swap the reorder button for the bargain button.
            if (StringUtils.isNotEmpty(orderDetail.bargainId)) {
                mTvAgainOrderOrServiceClick.setVisibility(View.GONE);
                mTvBargainClick.setVisibility(View.VISIBLE);
            }

            String discountType = orderDetail.discountType;
            // Discount types "0", "1" and "2" hide the reorder button. Other or empty values leave
            // it as set above.
            if (StringUtils.isNotEmpty(discountType)) {
                if (StringUtils.equals(discountType, "0") || StringUtils.equals(discountType, "1") || StringUtils.equals(discountType, "2")) {
                    mTvAgainOrderOrServiceClick.setVisibility(View.GONE);
                }
            }
        } else {
            // Failure: failure texts are set, the failure block is shown, the payment countdown
            // starts and the channel is preselected.
            mPayResultIV.setImageResource(R.mipmap.cha);
            mPayResultTV.setText(getString(R.string.order_pay_failed));
            mTvPayAgainOrShareClick.setText("继续支付");
            mTvAgainOrderOrServiceClick.setText("联系客服");
            mTvPayMoneyDescSet.setText(getString(R.string.pay_money_no_desc));
            mPayErrorContainer.setVisibility(View.VISIBLE); //失败情况下显示的内容，成功时置为不显示
            mLlCancelTimeRoot.setVisibility(View.VISIBLE);
            // cancleOverDt is scaled by 1000 for the countdown. For example, 900 becomes 900000, a
            // 15-minute countdown.
            mCvCancelTimeCountdownSet.start(orderDetail.cancleOverDt * 1000);
            mCvCancelTimeCountdownSet.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                }
            });
            //支付方式：读取订单使用的支付方式
            isWxPay = StringUtils.equals(orderDetail.paymentTypeid, PayWayEnum.WX_APP_PAY_TYPE.payTypeId);
            // WeChat is preselected only when the order's payment type id matches WX_APP_PAY_TYPE.
            // Any other id preselects Alipay.
            if (isWxPay) {
                mIvWxPayClick.setSelected(true);
                mIvAliPayClick.setSelected(false);
            } else {
                mIvWxPayClick.setSelected(false);
                mIvAliPayClick.setSelected(true);
            }
            UmengAnalytics.onEventWithMap(this, "order_interrupt",
                    ParamsBuilder.build(new String[]{"source"}, new String[]{isWxPay ? "微信支付" : "支付宝支付"}));
        }

        // On success only, the coupon, points-product, points-popup, optional bargain,
        // WeChat-service and ad-content requests go out, and their replies can arrive in any
        // order. The position-2 ad request after this block runs for both outcomes.
        if (payResult == 0) {
            //获取优惠券
            presenter.getCouponByPayed(orderId);
            //获取积分产品列表
            presenter.getPointsProductList();
            //获取积分领取弹窗信息
            presenter.getPointGetPopup(orderId);
            //砍价活动列表
            if (StringUtils.isNotEmpty(orderDetail.bargainId)) {
                //根据砍价id查询出其中的产品列表
                presenter.getProByBargainId(orderDetail.bargainId);
            }
            //获取是否推荐微信
            presenter.getHasAddWxService();
            //加载广告组件
            requestAdvertisement();
        }

        //获取广告位广告
        presenter.getAdvertisementByPosition(2);

        mPayWay.setText(orderDetail.paymentType);
        mOrderNo.setText(orderDetail.orderNo);
        String price = MoneyUtils.formatMoney(orderDetail.orderTotal);
        mOrderJE.setText(price + "元");
        // The recipient name is masked before the phone number is appended with two spaces.
        mOrderReceiver.setText(TextMaskUtils.maskNameTiny(orderDetail.shipTo, null)
                + "  " + orderDetail.cellPhone);
        // Province, city, district and street are joined with no separator.
        mOrderAddress.setText(orderDetail.provinceId
                + orderDetail.cityId
                + orderDetail.distinctId
                + orderDetail.address);

        // On success, the container shows when there is a gift URL or a points reward above 0. For
        // example, no gift URL with reward "0" hides it, and reward "5" with no URL shows only the
        // points entry.
        if (payResult == 0) {
            //判断是否显示优惠券和积分区域
            if (StringUtils.isEmpty(orderDetail.giftPageUrl) && !MoneyUtils.isGreater(orderDetail.pointsReward, "0")) {
                mLlCouponAndPointsRoot.setVisibility(View.GONE);
            } else {
                mLlCouponAndPointsRoot.setVisibility(View.VISIBLE);
                //判断是否显示积分、积分领取区域
                if (MoneyUtils.isGreater(orderDetail.pointsReward, "0")) {
                    mLlToPointsPageClick.setVisibility(View.VISIBLE);
                    mTvPointsCountSet.setText(MoneyUtils.formatFlexTwo(orderDetail.pointsReward));
                } else {
                    mLlToPointsPageClick.setVisibility(View.GONE);
                }
                if (StringUtils.isEmpty(orderDetail.giftPageUrl)) {
                    mLlReceiveGiftClick.setVisibility(View.GONE);
                } else {
                    mLlReceiveGiftClick.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick({R.id.order_look, R.id.pay_error_container})
    public void action(View view) {
        // The order detail screen is opened by reflection through its static
        // startActivity(Activity, String), so null is passed as the receiver. Any failure is only
        // logged, and the page stays open. The error container is bound here but has no branch.
        if (view.getId() == R.id.order_look) {
            try {
                Class<?> cls = Class.forName("com.zenlavik.personcenter.ui.activity.OrderDetailActivity");
                Method startMethod = cls.getDeclaredMethod("startActivity", Activity.class, String.class);
                startMethod.invoke(null, this, orderId);//静态方法，不需要填第一个参数
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("order_finish"));
                finish();
            } catch (Throwable e) {
                Timber.e(e.getLocalizedMessage());
            }
        }
    }

    /**
     * 微信支付
     */
    @OnClick(R.id.ll_wx_pay_click)
    public void onClickWxPay(View view) {
        // Both channel rows only move the selection and set isWxPay. The payment starts when
        // pay-again is pressed.
        mIvWxPayClick.setSelected(true);
        mIvAliPayClick.setSelected(false);
        isWxPay = true;
    }

    /**
     * 支付宝支付
     */
    @OnClick(R.id.ll_ali_pay_click)
    public void onClickAliPay(View view) {
        mIvAliPayClick.setSelected(true);
        mIvWxPayClick.setSelected(false);
        isWxPay = false;
    }

    @OnClick(R.id.pay_again)
    public void onClickPayAgainOrShare(View view) {
        // Success shares either through the mini-program share or the share dialog, chosen by
        // ShareConfigManager.isMiniProgramShare().
        if (payResult == 0) {
            //分享逻辑
            if (ShareConfigManager.isMiniProgramShare()) {
                MiniProgramShare.getInstance().shareHomeMiniProgram();
            } else {
                ShareHelper.getInstance().showShareDialog(this);
            }
        } else {
            // Pay-again needs a loaded order with an id. Otherwise a "retry" toast is shown.
            if (orderDetail == null || StringUtils.isEmpty(orderDetail.orderId)) {
                ToastUtils.cancel(this, "支付失败，请返回重试", true);
                return;
            }
            // WeChat sends orderId plus tradeType APP, and Alipay sends only orderId. Replies come
            // back as NEW_ORDER_WX_PAY or NEW_ORDER_ALI_PAY.
            if (isWxPay) {
                Map<String, String> map = new HashMap<>();
                map.put("orderId", orderDetail.orderId);
                map.put("tradeType", "APP");
                presenter.payWxOrder(map);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("orderId", orderDetail.orderId);
                presenter.payAliOrder(map);
            }
        }
    }

    /**
     * 再来一单 或 联系客服
     */
    @OnClick(R.id.tv_again_order_or_service_click)
    public void onClickAgainOrderOrService(View view) {
        if (payResult == 0) {
            //再来一单逻辑
            if (orderDetail == null) {
                return;
            }
            List<ProItemsBean> proItems = orderDetail.itemsList;
            boolean isOtherType = false;
            // Order type "2" skips the cart and opens the first item's product page, provided the
            // order has items.
            if (StringUtils.equals(orderDetail.orderType, "2")) {
                if (proItems != null && proItems.size() > 0) {
                    ActivityLauncher.launch(PayResultActivity.this,
                            "com.zenlavik.homepage.ui.activity.ProductDetailActivity",
                            proItems.get(0).productId);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("order_finish"));
                    finish();
                }
            } else {
                //普通产品，其它类型
                ArrayList<ShopCartBeanParam> otherItems = new ArrayList<>();
                ArrayList<AddCartAgainBean> addAgainBeans = new ArrayList<>();
                // Each type-0 item is queued for re-adding to the cart, and every item is
                // converted to a cart parameter. A single type-1 item switches the whole reorder
                // to opening the first item's page. For example, types [0, 1] open the product
                // page.
                for (ProItemsBean item : proItems) {
                    if (item.productType == 0) {
                        addAgainBeans.add(new AddCartAgainBean(item.quantity, item.activityId, item.skuId, item.productId));
                    }
                    ShopCartBeanParam shopParam = new ShopCartBeanParam("CD100",
                            item.productId, item.quantity, item.skuId, item.skuImageUrl, item.skuValueNames, item.salePrice);
                    otherItems.add(shopParam);
                    if (item.productType == 1) {
                        isOtherType = true;
                    }
                }
                if (isOtherType) {
                    if (proItems != null && proItems.size() > 0) {
                        ActivityLauncher.launch(PayResultActivity.this,
                                "com.zenlavik.homepage.ui.activity.ProductDetailActivity",
                                proItems.get(0).productId);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("order_finish"));
                        finish();
                    }
                } else {
                    // The cart copy is kept, and the type-0 items are sent. Success arrives as
                    // ADD_CART_MULTI.
                    cartItems = otherItems;
                    presenter.addCartMulti(addAgainBeans);
                }
            }
        } else if (payResult == 1) {
            //联系客服逻辑
            try {
                JSONObject jsonObject = new JSONObject();
                // getTitleText gives the failure title here because payResult is not 0.
                jsonObject.put("triggerPage", getTitleText());
                jsonObject.put("contactType", "在线客服");
                EventTracker.trackEventWithJson("contact", jsonObject);
            } catch (JSONException je) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), je);
            }
            ServiceSetUpHelper setUpHelper = new ServiceSetUpHelper();
            setUpHelper.navigateToOperatorPage(this);
        }
    }

    /**
     * 收到品牌或专题广播时收起appbarlayout
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions collapse the app bar. A missing or empty brand or subject id is
            // ignored.
            String action = intent.getAction();
            switch (action) {
                case "HOME_PRODUCT_INTENT_WITH_BRANDID":
                    String brandId = intent.getStringExtra("BRANDID");
                    LogUtils2.logInfo("onReceive: BRANDID = " + brandId);
                    if (StringUtils.isNotEmpty(brandId)) {
                        collapseAppBar(brandId);
                    }
                    break;
                case "HOME_PRODUCT_INTENT_WITH_ID":
                    String subjectId = intent.getStringExtra("SUBID");
                    LogUtils2.logInfo("onReceive: SUBID = " + subjectId);
                    if (StringUtils.isNotEmpty(subjectId)) {
                        collapseAppBarForPoint(subjectId);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    private void collapseAppBar(String brandId) {
        //收缩appbarlayout
        if (mAppBarLayout != null) {
            // Collapses at once with no animation. The id argument is not used inside.
            mAppBarLayout.setExpanded(false, false);
        }
    }


    private void collapseAppBarForPoint(String subjectId) {
        //收缩appbarlayout
        if (mAppBarLayout != null) {
            // Same immediate collapse for subject broadcasts.
            mAppBarLayout.setExpanded(false, false);
        }
    }

    /**
     * 跳转到砍价页面
     */
    @OnClick(R.id.tv_bargain_click)
    public void onClickBargain() {
        // Opens the bargain page for the order's bargain id. Like other exits, jumpToBargain
        // closes this page.
        if (StringUtils.isNotEmpty(orderDetail.bargainId)) {
            jumpToBargain(orderDetail.bargainId);
        }
    }

    private void updateNotificationBar() {
        // The prompt bar is shown only while app notifications are disabled, and only the success
        // branch checks this.
        boolean isNotificationEnabled = NotificationPermissionUtils.isNotificationEnabled(this);
        if (isNotificationEnabled) {
            mRlNotificationRoot.setVisibility(View.GONE);
        } else {
            mRlNotificationRoot.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_notofication_click)
    public void onClickClose(View view) {
        // Closing only hides the bar for this page. Nothing is stored.
        mRlNotificationRoot.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_notofication_click)
    public void onClickOpenNotofocation(View view) {
        // Opens the system notification settings with request code 101.
        NotificationPermissionUtils.openNotificationSettings(this, 101);
    }


    /**
     * 去积分页面
     */
    @OnClick(R.id.ll_to_look_points_click)
    public void onClickToLookPoints(View view) {
        // Throttled like the banner. The points page is routed with a source label, then
        // order_finish is broadcast and this page closes.
        if (ThrottleUtils.isRecentCall()) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.operation_too_fast_string), true);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("forwardPage", "订单支付完成页");
        ARouterManager.routerActivity("/personcenter/PointsActivity", params);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("order_finish"));
        finish();
    }

    /**
     * 领赠品
     */
    @OnClick(R.id.ll_receive_gift_click)
    public void onClickReceiveGift() {
        // Needs a loaded order with a gift page URL. The click is tracked, the URL is turned into
        // a full H5 link, the gift web page opens and this page closes.
        if (orderDetail == null || StringUtils.isEmpty(orderDetail.giftPageUrl)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("BtnName", "领赠品");
            EventTracker.trackEventWithJson("payResultBtnClick", jsonObject);
        } catch (JSONException je) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), je);
        }
        GiftWebViewActivity.startActivity(this, ShareUrls.h5Url(orderDetail.giftPageUrl), "支付成功页赠品引导");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("order_finish"));
        finish();
    }

    /**
     * 点击积分图标，显示积分领取弹窗
     */
    @OnClick(R.id.iv_get_point_click)
    public void onClickGetPointIcon() {
        showGetPointDialog();
    }


    /**
     * 显示积分领取弹窗
     */
    private void showGetPointDialog() {
        // Does nothing until popup data has arrived, and shows the dialog only when its title is
        // non-empty. The popup data is passed to the dialog as JSON.
        if (getPointPopup == null) {
            return;
        }
        //显示弹窗
        if (StringUtils.isNotEmpty(getPointPopup.popupTitle)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("from_btn", "支付成功页");
                EventTracker.trackEventWithJson("redWindown", jsonObject);
            } catch (JSONException je) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), je);
            }
            GetPointDialogHelper.showGetPointDialog(this, GsonUtils.toJson(getPointPopup),
                    "DialogFGetPointUtils", true,
                    new DialogFGetPoint.PointPopupListener() {
                        @Override
                        public void onShareMoment() {
                            //分享到朋友圈
                            shareRedPacket(WechatMoments.NAME, getPointPopup);
                        }

                        @Override
                        public void onShareFriend() {
                            //分享给微信好友
                            shareRedPacket(Wechat.NAME, getPointPopup);
                        }

                        @Override
                        public void onPopupDismissed() {
                            // Dismissing asks whether to show the floating icon, sending the order
                            // status id as a string. The answer arrives as GET_POINT_GET_ICON.
                            if (StringUtils.isNotEmpty(orderId) && orderDetail != null) {
                                presenter.getPointGetIcon(orderId, orderDetail.orderStatusId + "");

                            }
                        }
                    });
        }
    }

    /**
     * 分享领取积分的红包
     */
    public void shareRedPacket(String shareType, GetPointPopupBean bean) {
        // The share target is tracked first. If the popup's title, description or image is empty,
        // the default title and description are used, with the first order item's image when there
        // is one.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shareType", StringUtils.equals(shareType, Wechat.NAME) ? "微信好友" : "微信朋友圈");
            EventTracker.trackEventWithJson("redWindownShare", jsonObject);
        } catch (JSONException je) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), je);
        }
        String title = bean.shareTitle;
        String subject = bean.shareDesc;
        String img = bean.shareImg;
        if (bean == null || StringUtils.isEmpty(title) || StringUtils.isEmpty(subject) || StringUtils.isEmpty(img)) {
            title = getString(R.string.string_share_red_pager_title_default);
            subject = getString(R.string.string_share_red_pager_desc_default);
            if (orderDetail != null && orderDetail.itemsList != null && !orderDetail.itemsList.isEmpty()) {
                img = orderDetail.itemsList.get(0).skuImageUrl;
            }
        }
        // The share link is built from orderId. If any of title, text, image or link is still
        // empty, nothing is shared.
        ShareBean shareBean = new ShareBean(title, subject, img, ShareUrls.activityRedPaperUrl(orderId));
        if (StringUtils.isEmpty(shareBean.title) || StringUtils.isEmpty(shareBean.text) || StringUtils.isEmpty(shareBean.imgUrl)
                || StringUtils.isEmpty(shareBean.url)) {
            return;
        }
        ShareHelper.getInstance().shareToPlatform(shareType, shareBean);
    }

    private void requestAdvertisement() {
        // The material pager stays hidden until content arrives.
        mViewPagerMaterial.setVisibility(View.GONE);
        LogUtils2.logDebug("requestAdvertisementContent: =============");
        // Requests ad content with id 9. Failure keeps the pager hidden and applies the
        // no-component app bar behaviour.
        ApiManager.getInstance().getGoodsById(9, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                handleAdvertisements((List<GetAdByPositionBean>) data);
            }

            @Override
            protected void onCallFail(int code, String message) {
                mViewPagerMaterial.setVisibility(View.GONE);
                updateAppBarBehavior(null);
            }

            protected void handleAdvertisements(List<GetAdByPositionBean> data) {
                // The app bar behaviour is updated before the empty checks, so it always matches
                // the reply. Only the first ad's content list feeds the pager.
                updateAppBarBehavior(data);

                //展示组件
                if (data == null || data.isEmpty()) {
                    return;
                }

                List<HomeRebuildBean> dataForMaterial = data.get(0).contentStructList;
                if (dataForMaterial == null || dataForMaterial.isEmpty()) {
                    return;
                }

                mViewPagerMaterial.setVisibility(View.VISIBLE);
                setupMaterialPager(dataForMaterial);
            }
        });
    }


    /**
     * 根据是否有组件，改变appbarlayout的行为
     */
    private void updateAppBarBehavior(List<GetAdByPositionBean> data) {
        // Forces wrap-content height. Then, only when the bar sits in a CoordinatorLayout, it
        // picks the behaviour: Behavior4 when ads exist, Behavior3 otherwise.
        boolean hasComponent = data != null && !data.isEmpty();
        LogUtils2.logDebug("changeAppbarState: hasComponent = " + hasComponent);
        ViewGroup.LayoutParams appBarLayoutParams = mAppBarLayout.getLayoutParams();
        appBarLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        if (appBarLayoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayoutParams;
            if (hasComponent) {
                params.setBehavior(new AppBarLayoutBehavior4PayResult());
            } else {
                params.setBehavior(new AppBarLayoutBehavior3PayResult());
            }
            mAppBarLayout.setLayoutParams(params);
        }
    }

    private void setupMaterialPager(List<HomeRebuildBean> data) {
        //先清除原有的fragment
        fragments.clear();

        String component = GsonUtils.toJson(data);
        BaseMVPFragment componentFragment = ComponentFragment.newInstance(component, 3);
        fragments.add(componentFragment);
        // A new adapter is created on every call and given the shared fragment list.
        pagerAdapter = new ViewPagerFragmentAdapterConponent(
                getSupportFragmentManager(), fragments);

        mViewPagerMaterial.setOffscreenPageLimit(1);
        mViewPagerMaterial.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        // Each call adds another listener. Selecting a page stops all playing videos.
        mViewPagerMaterial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Declared last but initialized at construction, so it exists before setupMaterialPager first
     * clears it.
     */
    private ArrayList<BaseMVPFragment> fragments = new ArrayList<>();
}
