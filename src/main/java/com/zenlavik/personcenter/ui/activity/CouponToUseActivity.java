/*
 * Shows one coupon and the products it can be used on, in a two-column grid, and lets the user add
 * those products to the cart. The coupon arrives as a JSON string extra, which initData parses
 * into couponBean. initData then fills the coupon card, builds the list and asks the presenter for
 * products, and the result comes back through onDataReceived into the adapter. A cart tap first
 * checks for a stored token. It then goes straight to confirmAddToCart, or first through
 * selectProduct and the spec dialog. confirmAddToCart runs the product checker before addToCart
 * submits the request. Two buttons on the page open customer service or the cart.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.LoginGate;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.provider.homeprovider.ProductListProvider;
import com.zenlavik.common.provider.homeprovider.ProductListProviderALineTwo;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.CouponToUseBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券可用商品页
 */

@Route(path = "/personcenter/CouponToUseActivity")
public class CouponToUseActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    @BindView(R.id.tv_coupon_money_set)
    TextView mTvCouponMoneySet;
    @BindView(R.id.tv_money_symbol_set)
    TextView mTvMoneySymbolSet;
    @BindView(R.id.tv_qi_set)
    TextView mTvQiSet;
    @BindView(R.id.tv_coupon_desc_set)
    TextView mTvCouponDescSet;
    @BindView(R.id.rl_left_root_set)
    RelativeLayout mRlLeftRootSet;
    @BindView(R.id.rl_right_root_set)
    RelativeLayout mRlRightRootSet;
    @BindView(R.id.tv_coupon_type_set)
    TextView mTvCouponTypeSet;
    @BindView(R.id.tv_coupon_title_set)
    TextView mTvCouponTitleSet;
    @BindView(R.id.tv_coupon_time_set)
    TextView mTvCouponTimeSet;
    @BindView(R.id.recycler_view_list)
    BKRecyclerView mBKRecycleResult;

    /**
     * Null when the extra is missing or empty, or when parsing yields nothing. Every reader checks
     * it for null first, so with no coupon the card stays unfilled and no products are requested.
     */
    private CouponCommonBean couponBean;
    private BaseRecyclerAdapter<SearchAllProductBean.ProductListBean> adapter;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Callers pass the coupon as a JSON string of CouponCommonBean. initData reads it back under
     * the same extra key, so the key must match in both places.
     */
    public static void startActivity(Activity activity, String couponBeanStr) {
        Intent intent = new Intent(activity, CouponToUseActivity.class);
        intent.putExtra("COUPON_INFO_STR", couponBeanStr);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "优惠券可用商品";
    }

    @Override
    protected void initData() {

        if (getIntent().hasExtra("COUPON_INFO_STR")) {
            String couponStr = getIntent().getStringExtra("COUPON_INFO_STR");
            if (StringUtils.isNotEmpty(couponStr)) {
                couponBean = GsonUtils.fromJson(couponStr, CouponCommonBean.class);
            }
        }
        SensorsTracker.trackPageView(
                "优惠券可用商品页",
                "优惠券可用商品",
                "优惠券列表页",
                false,
                "",
                "",
                "",
                "",
                "",
                ""
        );

        // The order matters: the reply to loadCouponProducts lands in onDataReceived, which calls
        // adapter.replaceItems, so setupRecyclerView must create the adapter before the request
        // goes out.
        fillCouponInfo();
        setupRecyclerView();
        loadCouponProducts();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // 顶栏右侧撑位
        View rRightActionView = rightActionView.findViewById(R.id.rl_right_click);
        // INVISIBLE rather than GONE hides the view but keeps its space in the title bar.
        rRightActionView.setVisibility(View.INVISIBLE);
    }

    private void loadCouponProducts() {
        if (couponBean != null) {
            // The coupon id is the only input. The product list arrives asynchronously in
            // onDataReceived under request COUPON_TO_USE.
            presenter.getCouponToUse(couponBean.id);
        }
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object data) {
        switch (request) {
            case COUPON_TO_USE:
                if (data == null) {
                    return;
                }
                CouponToUseBean bean = (CouponToUseBean) data;
                if (bean == null) {
                    return;
                }
                // A null or empty list leaves the adapter unchanged, so any items already shown
                // stay. A non-empty list replaces all items.
                if (bean.productLists != null && !bean.productLists.isEmpty()) {
                    adapter.replaceItems(bean.productLists);
                }
                break;
        }
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int code, String errorMessage) {
        // Shows the server's message when there is one, otherwise the generic service-error
        // string. The request type and code are not used.
        if (!StringUtils.isEmpty(errorMessage)) {
            ToastUtils.cancel(getBaseContext(), errorMessage, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_coupon_to_use;
    }

    private void fillCouponInfo() {
        if (couponBean != null) {
            mTvCouponMoneySet.setText(MoneyUtils.formatFlexTwo(couponBean.couponValue));
            mTvCouponDescSet.setText(couponBean.conditionStub);
            mTvCouponTitleSet.setText(couponBean.couponName);
            mTvCouponTypeSet.setText(couponBean.couponCategoryName);
            // There are three validity formats, in priority order. A non-empty validityExpiresTime
            // gives a window in hours after claiming. Otherwise a non-empty validityStartTimeStr
            // gives a start-end range. Otherwise only validityEndTime is shown, with every '-'
            // turned into '.' and followed by 后失效.
            if (StringUtils.isEmpty(couponBean.validityExpiresTime)) {
                if (StringUtils.isEmpty(couponBean.validityStartTimeStr)) {
                    mTvCouponTimeSet.setText(StringUtils.replace(couponBean.validityEndTime, "-", ".") + "后失效");
                } else {
                    mTvCouponTimeSet.setText(couponBean.validityStartTimeStr + "-" + couponBean.validityEndTimeStr);
                }
            } else {
                // For example, if formatInteger returns "24" for the stored value, the text reads
                // 领取后24小时内有效.
                mTvCouponTimeSet.setText("领取后" + MoneyUtils.formatInteger(couponBean.validityExpiresTime) + "小时内有效");
            }

            // mTvQiSet shows only for conditionType 1. Any other value hides it with GONE, so it
            // takes no space.
            if (couponBean.conditionType == 1) {
                mTvQiSet.setVisibility(View.VISIBLE);
            } else {
                mTvQiSet.setVisibility(View.GONE);
            }
        }
    }

    private void setupRecyclerView() {
        // The layout has two vertical columns. Pull-to-refresh and load-more are both off, so the
        // single request from initData is the only load this list gets.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mBKRecycleResult.setLayoutManager(layoutManager);
        mBKRecycleResult.setPullRefreshEnabled(false);
        mBKRecycleResult.setLoadingMoreEnabled(false);

        adapter = new BaseRecyclerAdapter<>();
        ProductListProviderALineTwo productListProviderALineTwo = new ProductListProviderALineTwo(true);
        productListProviderALineTwo.gridSpacing = 10;
        productListProviderALineTwo.cartColor = "#80BD01";
        productListProviderALineTwo.cardStyle = 1;
        productListProviderALineTwo.imageRadius = 1;
        // Registered as the default provider so that items are drawn by it. setupHeaderViews later
        // fetches it back by type 0 and casts it to attach the click listener, so that call must
        // come after this line.
        adapter.setDefaultProvider(productListProviderALineTwo);
        // With nested scrolling off, the list does not pass nested scroll events to a scrolling
        // parent.
        mBKRecycleResult.setNestedScrollingEnabled(false);
        mBKRecycleResult.setAdapter(adapter);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each cell gets the gap only on its inner side: a span-0 cell gets 4dp on its
                // right and a span-1 cell 4dp on its left. The columns therefore sit 8dp apart and
                // the outer edges get nothing. At density 2 that is 8 pixels per side, 16 between
                // the columns.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                int space = DensityUtils.dp2px(4f);//这里设置每个item之间的间隔
                if (spanIndex == 0) { //第一列
                    outRect.right = space;
                } else {  //第二列
                    outRect.left = space;
                }
            }
        };
        mBKRecycleResult.addItemDecoration(itemDecoration);
        setupHeaderViews();
    }


    void setupHeaderViews() {
        adapter.setEmptyCallback(null);
        ProductListProvider.ProductClickListener productClickListener = new ProductListProvider.ProductClickListener() {

            @Override
            public void onItemClick(String productId, int collectStatus) {
                // Opens product detail with the product id and fixed page labels as route
                // parameters. collectStatus is not passed on.
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("PRODUCT_ID", productId);
                paramsMap.put("forwardPage", "优惠券可用商品页");
                paramsMap.put("brand", "");
                paramsMap.put("detail_source", "优惠券可用商品页");

                ARouterManager.routerActivity("/homepage/ProductDetailActivity", paramsMap);
            }

            @Override
            public void onCartAction(boolean isOutOfStock, SearchAllProductBean.ProductListBean productListBean, View sharedImageView, String titleSensors) {
                // An empty stored token sends the user to login instead of adding. A non-empty
                // token adds one unit with no spec chosen.
                String tokenStr = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(tokenStr)) {
                    LoginActivity.startActivity(CouponToUseActivity.this);
                } else {
                    confirmAddToCart(productListBean, null, 1);
                }
            }

            @Override
            public void onCartActionWithSku(boolean isOutOfStock, boolean hasSku, SearchAllProductBean.ProductListBean productListBean, View sharedImageView, String titleSensors) {
                // Same token check as onCartAction, but a tap with a token goes through
                // selectProduct so a spec can be chosen first.
                String tokenStr = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(tokenStr)) {
                    LoginActivity.startActivity(CouponToUseActivity.this);
                } else {
                    selectProduct(productListBean);
                }
            }

        };
        ProductListProviderALineTwo provider = (ProductListProviderALineTwo) adapter.getProviderByType(0);
        provider.setClickListener(productClickListener);
    }

    void selectProduct(final SearchAllProductBean.ProductListBean product) {
        if (product == null) {
            return;
        }
        // Fetches the product's spec list by product id. The callback decides between adding
        // directly and opening the dialog.
        ApiManager.getInstance().getSiteInfo(product.productId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object o) {
                if (o == null) {
                    return;
                }
                SkuTagListBean data = (SkuTagListBean) o;

                // 多规格只有一项，直接加入购物车
                if (data.skuList != null && data.skuList.size() == 1) {
                    confirmAddToCart(product, data.skuList.get(0), 1);
                } else {
                    // Every other case opens the spec dialog with no spec preselected: a null
                    // list, an empty list or several specs.
                    showSkuDialog(product, data, null, false, false, "", false);
                }
            }

            // A failed lookup ends the flow here.
            @Override
            protected void onCallFail(int code, String message) {

            }
        });
    }

    void confirmAddToCart(final SearchAllProductBean.ProductListBean product, final SkuTagListBean.SkuListBean sku, final int num) {
        if (product == null) {
            return;
        }

        // The checker receives only this one product. addToCart runs only when the checker calls
        // onFinished, so if it never does, nothing is added.
        List<CheckWxProductBean.ItemsBean> productIds = new ArrayList<>();
        productIds.add(new CheckWxProductBean.ItemsBean(product.productId, product.productName));
        new WorkWxProductChecker(CouponToUseActivity.this, productIds, new WorkWxProductChecker.CheckFinishListener() {
            @Override
            public void onFinished() {
                addToCart(product, sku, num);
            }
        });

    }

    void addToCart(final SearchAllProductBean.ProductListBean productListBean, SkuTagListBean.SkuListBean sku, int num) {
        if (productListBean == null) {
            return;
        }

        Map<String, Object> skuParam = new HashMap<>();
        skuParam.put("spuId", productListBean.productId);
        skuParam.put("num", num);
        // activeIdStr falls back to "0" when activityIds is empty or null. For example, an empty
        // field sends "0", while a value such as "12" is sent unchanged.
        skuParam.put("activeIdStr", (!StringUtils.isEmpty(productListBean.activityIds)) ? productListBean.activityIds : "0");
        skuParam.put("forwardPage", "优惠券列表页");
        skuParam.put("triggerPage", "优惠券可用商品页");

        // 多规格商品带上所选规格
        if (productListBean.hasSku == 1 && sku != null) {
            skuParam.put("skuId", sku.wid);
            skuParam.put("skuName", sku.skuValueNames);
        }

        // On success, a local broadcast with action change_cart goes out through the application
        // context, reaching receivers registered for that action in this process.
        ApiManager.getInstance().submitFormData(skuParam, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object o) {
                ToastFacade.show(getString(com.zenlavik.common.R.string.string_add_cart_success_short));
                //发送修改广播
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
            }

            @Override
            protected void onCallFail(int code, String message) {
                if (!StringUtils.isEmpty(message)) {
                    ToastFacade.show(message);
                } else {
                    ToastFacade.show(getString(com.zenlavik.common.R.string.string_service_error));
                }
            }
        });
    }

    private void showSkuDialog(SearchAllProductBean.ProductListBean productListBean, SkuTagListBean data, SkuTagListBean.SkuListBean currentSku, boolean isSelectWholesale, boolean isGroup, String activityId, boolean isShowBuyNum) {
        if (productListBean == null) {
            return;
        }

        // Only onConfirmSku acts: the chosen spec and quantity go back through confirmAddToCart,
        // so dialog choices also pass the product checker. The other callbacks do nothing.
        SkuDialogHelper.show(CouponToUseActivity.this, this.getClass().getSimpleName(), true, data, 1, isSelectWholesale, 0, currentSku, isGroup, activityId, productListBean.proStatus, productListBean.productType, productListBean.productId, isShowBuyNum, new SkuDialogFragment.SkuSelectListener() {
            @Override
            public void onConfirmSku(SkuTagListBean.SkuListBean sku, int num) {
                confirmAddToCart(productListBean, sku, num);
            }

            @Override
            public void onBuyNow(SkuTagListBean.SkuListBean sku, int num) {

            }

            @Override
            public void onCartClick() {

            }

            @Override
            public void onAddToCart(SkuTagListBean.SkuListBean sku, int num) {
            }

            @Override
            public void onSkuDismiss(SkuTagListBean.SkuListBean sku) {

            }

            @Override
            public void onSecKillSuccess() {

            }

        });
    }

    /**
     * The generated view binding wires this click to the method.
     */
    @OnClick({R.id.ll_service_click})
    public void onClickToService() {
        applyTitle();
    }

    @OnClick({R.id.tv_to_cart_click})
    public void onClickToCartPage() {
        goToCart();
    }

    private void goToCart() {
        // A tap that ThrottleUtils counts as too soon after a recent call shows a too-fast toast
        // and stops before any tracking or navigation.
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(getString(R.string.operation_too_fast_string));
            return;
        }

        String simpleName = this.getClass().getSimpleName();
        LogUtils2.logError("onLogin: simpleName = " + simpleName);
        // The name check holds only for this exact class, so a subclass would skip the click
        // tracking but still navigate.
        if (StringUtils.equals("CouponToUseActivity", simpleName)) {
            SensorsTracker.trackButtonClickSimple(
                    "购物车",
                    "优惠券可用商品页",
                    "优惠券可用商品页",
                    "",
                    "",
                    "",
                    "",
                    "");
        }
        ARouterManager.routerPageWithInterrupt(CouponToUseActivity.this, "/shopcart/cartActivity");

    }

    public void applyTitle() {
        String simpleName = this.getClass().getSimpleName();
        LogUtils2.logError("onLogin: simpleName = " + simpleName);
        if (StringUtils.equals("CouponToUseActivity", simpleName)) {
            SensorsTracker.trackButtonClickSimple(
                    "客服",
                    "优惠券可用商品页",
                    "优惠券可用商品页",
                    "",
                    "",
                    "",
                    "",
                    "");

        }
        // LoginGate decides login state. When logged in, a contact event is recorded and the
        // customer-service page opens. When logged out, the login screen opens.
        LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
            @Override
            public void onLogin() {
                try {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("triggerPage", "产品详情");
                    jsonObject2.put("contactType", "在线客服");

                    EventTracker.trackEventWithJson("contact", jsonObject2);
                } catch (JSONException e) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                }
                new ServiceSetUpHelper().navigateToOperatorPage(CouponToUseActivity.this);
            }

            @Override
            public void onUnLogin() {
                LoginActivity.startActivity(CouponToUseActivity.this);
            }
        });
    }

    /**
     * These three overrides are left empty: finishing a request, attaching the presenter and load
     * success need no UI change on this page.
     */
    @Override
    public void onRequestFinished(PersonCenterRequest request) {

    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {

    }
}
