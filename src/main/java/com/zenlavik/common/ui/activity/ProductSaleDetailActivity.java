/*
 * Shows one sales promotion as a paged two-column product grid, with a header countdown and a
 * bottom bar that compares the cart with the promotion's threshold. initData reads the intent
 * extras and requests page 1 through ProductSalePresenter. Replies arrive in onDataReceived, which
 * fills the grid, starts the countdown and, on page 1, asks for the cart amount; that reply drives
 * refreshBottomButton. Adding a product goes through a login check, an optional SKU lookup or
 * dialog, WorkWxProductChecker and then submitFormData, after which the cart amount is fetched
 * again. A "change_sale" local broadcast resets the cart counters and reloads from page 1, and
 * onDestroy unregisters it and cancels the timer.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.ProductSaleBean;
import com.zenlavik.common.model.bean.SaleRedemptionBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.presenter.ProductSalePresenter;
import com.zenlavik.common.provider.ProductSaleListProviderAlineTwo;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.TimeFormatter;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentRedemptionGet;
import com.zenlavik.common.widget.dialogFragment.RedemptionGetDialogHelper;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.renbeto.core.log.TagLogger;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/common/ProductSaleDetailActivity")
public class ProductSaleDetailActivity extends BaseMVPActivity implements ResultView<RequestType, ProductSalePresenter> {
    public static final String TAG = ProductSaleDetailActivity.class.getSimpleName();

    /**
     * Latest product-list response; startCountDown reads its currentTime, so it is set before the
     * countdown starts.
     */
    private ProductSaleBean saleBean;
    /**
     * Promotion details from the latest response, null until the first product page arrives, which
     * is why both reporting methods return early on null. refreshBottomButton reads memberScope,
     * conditionType and conditionLimit from it.
     */
    private ProductSaleBean.ActivityProductInfo activityInfo;
    /**
     * Gift list from the last PRODUCT_REDEMPTION reply, read by showRedemptionDialog.
     */
    private SaleRedemptionBean redemptionBean;
    /**
     * Searched by findProductBean when a grid item is clicked.
     */
    List<ProductSaleBean.ActivityProductInfo.ProductListsBean> productList = new ArrayList<>();

    TextView saleText;
    TextView saleTime;
    TextView saleActivityText;
    RelativeLayout headView;

    @BindView(5785)
    BKRecyclerView mRecyclerViewHomeProduct;
    @BindView(5803)
    SmartRefreshLayout mRefreshLayout;
    @BindView(5879)
    RelativeLayout mRlRootSet;

    @BindView(6129)
    LinearLayout totalPrice;
    @BindView(6128)
    TextView totalAmount;
    @BindView(5926)
    LinearLayout saleOver;
    @BindView(5285)
    LinearLayout llBotton;
    @BindView(6277)
    TextView tvBuyNowClick;
    @BindView(6186)
    TextView tvBottonSale;
    @BindView(6204)
    TextView tvCheckClick;

    private BaseRecyclerAdapter productAdapter;
    /**
     * The 1-based page being requested. onLoadMore increments it before loading, and
     * onDataReceived checks it to choose between replacing and appending items, so it must still
     * hold the requested page when the reply arrives.
     */
    private int pageNum = 1;
    /**
     * Promotion type from the ACTIVITY_TYPE extra. "0" and "2" take the gift branch (gift texts,
     * redemption request) and "1" and "3" take the add-on texts. The check button closes the
     * screen for any type other than "0" and "2".
     */
    private String activityType = "";
    private String activityId = "";

    /**
     * Latches after the activeDetail event is sent, so later pages don't resend it; the
     * change_sale receiver clears it.
     */
    private boolean reported = false;
    private String forwardPage = "";
    private String activityName = "";
    /**
     * Whether the cart meets the threshold. refreshBottomButton writes it, and it is reset to
     * false before each cart-amount update; it is sent in the click event and passed to the gift
     * dialog.
     */
    boolean satisfied = false;
    /**
     * Keeps the automatic gift request to at most once per intent. refreshBottomButton sets it on
     * its first full run whether or not the threshold was met, and onNewIntent clears it.
     */
    private boolean autoCheckDone = false;
    /**
     * Only one timer runs at a time, because startCountDown cancels the previous one before
     * replacing it.
     */
    private CountDownTimer countDownTimer;

    // 接收促销变化广播，重新加载商品
    private BroadcastReceiver changeSaleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "change_sale")) {
                // Cleared so the activeDetail event is sent again for the reloaded promotion.
                reported = false;
                reloadProducts();
            }
        }
    };

    /**
     * Despite the name, builds the presenter that createPresenter hands to the base class, passing
     * this activity, which implements ResultView.
     */
    protected ProductSalePresenter setupHeaderViews() {
        return new ProductSalePresenter(new ContextHolder(getBaseContext()), this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return setupHeaderViews();
    }

    /**
     * Stores the four extras under the keys applyTitle reads back; there an empty type or id keeps
     * the field's current value.
     */
    public static void startActivity(Activity activity, String activityType, String activityId, String name, String forwardPage) {
        Intent intent = new Intent(activity, ProductSaleDetailActivity.class);
        intent.putExtra("ACTIVITY_TYPE", activityType);
        intent.putExtra("ACTIVITY_ID", activityId);
        intent.putExtra("forwardPage", forwardPage);
        intent.putExtra("activityName", name);
        activity.startActivity(intent);
    }

    /**
     * setIntent makes getIntent return the new extras. autoCheckDone is reset so the new promotion
     * can auto-open its gift dialog once. pageNum goes back to 1, so applyTitle requests the new
     * promotion's first page and its products replace the old ones.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        autoCheckDone = false;
        pageNum = 1;
        applyTitle();
        applyRootLayout();
    }

    @Override
    protected void initData() {
        applyTitle();
        applyRootLayout();
        setupRecyclerView();
    }

    private void applyTitle() {
        // Registers for "unread" and "change_sale", but changeSaleReceiver only acts on
        // "change_sale". onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter("unread");
        intentFilter.addAction("change_sale");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(changeSaleReceiver, intentFilter);
        if (getIntent().hasExtra("ACTIVITY_TYPE")) {
            String tp = getIntent().getStringExtra("ACTIVITY_TYPE");
            if (!StringUtils.isEmpty(tp)) {
                activityType = tp;
                // The check button's label depends on the type; a type outside "0" to "3" keeps
                // the layout's text.
                if ("0".equals(activityType) || "2".equals(activityType)) {
                    tvCheckClick.setText(getString(R.string.string_sale_add));
                } else if ("1".equals(activityType) || "3".equals(activityType)) {
                    tvCheckClick.setText(getString(R.string.string_sale_increase));
                }
            }
        }
        if (getIntent().hasExtra("ACTIVITY_ID")) {
            String id = getIntent().getStringExtra("ACTIVITY_ID");
            if (!StringUtils.isEmpty(id)) {
                activityId = id;
            }
        }

        // Both may be null when the extra is absent; they are only copied into tracking and
        // cart-form data.
        forwardPage = getIntent().getStringExtra("forwardPage");
        activityName = getIntent().getStringExtra("activityName");
        // Pull-to-refresh on the outer layout restarts from page 1. onLoadSuccess and the
        // PRODUCT_SALE branch end the refresh animation.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadProducts();
            }
        });
        // The loader shown here is hidden by onDataReceived or onLoadError.
        showLoading(true);
        loadProductList(pageNum);

        mRecyclerViewHomeProduct.setLoadingMoreEnabled(true);
        mRecyclerViewHomeProduct.setHasMore(true);
        mRecyclerViewHomeProduct.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The field is incremented before the request, so the reply is appended rather
                // than replacing the grid.
                pageNum++;
                loadProductList(pageNum);
            }

            @Override
            public void onRefresh() {

            }
        });
    }

    private void reloadProducts() {
        // Cart counters and satisfied are cleared so the bottom bar starts over until the new cart
        // amount arrives with page 1.
        cartQuantity = 0;
        cartTotal = 0.0;
        satisfied = false;
        pageNum = 1;
        mRecyclerViewHomeProduct.removeAllViews();
        loadProductList(pageNum);
    }

    private void reportActivityDetail() {
        if (reported || activityInfo == null) {
            return;
        }
        try {
            // Only type "0" sends the activeDetail event, and reported is set only after sending,
            // so for other types it never latches.
            if (activityType.equals("0")) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("activeId", activityId);
                if (activityType.equals("0")) {
                    jsonObj.put("activeType", "满赠");
                } else if (activityType.equals("1")) {
                    jsonObj.put("activeType", "加价购");
                }
                jsonObj.put("activeName", activityInfo.activityName);
                jsonObj.put("forwardPage", forwardPage);
                SensorsTracker.trackEventWithJson("activeDetail", jsonObj);
                reported = true;
            }
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    /**
     * Sent when a gift list arrives. Unlike the detail event, it uses the name from the intent
     * extra, and it records whether the cart met the threshold at that moment.
     */
    private void reportActivityClick() {
        if (activityInfo == null) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("activeId", activityId);
            if (activityType.equals("0")) {
                jsonObj.put("activeType", "满赠");
            } else if (activityType.equals("1")) {
                jsonObj.put("activeType", "加价购");
            }
            jsonObj.put("activeName", activityName);
            if (satisfied) {
                jsonObj.put("ifSatisfyActive", "是");
            } else {
                jsonObj.put("ifSatisfyActive", "否");
            }
            SensorsTracker.trackEventWithJson("activeDetailClick", jsonObj);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    /**
     * Page size is fixed at 20. The parameter shadows the field, so callers pass the page
     * explicitly; for example, a load-more after page 1 sends pageNum "2".
     */
    private void loadProductList(int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("activityType", activityType);
        params.put("id", activityId);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        ((ProductSalePresenter) presenter).getProductSale(params);
    }

    /**
     * Pull refresh is turned off on the grid because the enclosing SmartRefreshLayout handles it.
     * updateUnreadBadge must run after setDefaultProvider, since it fetches that provider by type
     * 0 to attach the click listener.
     */
    private void setupRecyclerView() {
        mRecyclerViewHomeProduct.addHeaderView(createHeaderView());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewHomeProduct.setLayoutManager(gridLayoutManager);
        mRecyclerViewHomeProduct.setPullRefreshEnabled(false);

        productAdapter = new BaseRecyclerAdapter<>();
        ProductSaleListProviderAlineTwo productSaleProvider = new ProductSaleListProviderAlineTwo();
        productSaleProvider.spacing = 10;
        productSaleProvider.textColor = "#000000";
        productSaleProvider.bgStyle = 1;
        productSaleProvider.imageRadius = 1;
        productAdapter.setDefaultProvider(productSaleProvider);

        mRecyclerViewHomeProduct.setNestedScrollingEnabled(false);
        mRecyclerViewHomeProduct.setAdapter(productAdapter);
        updateUnreadBadge();
    }

    private View createHeaderView() {
        View root = View.inflate(this, R.layout.activity_product_sale_header, null);
        headView = (RelativeLayout) root.findViewById(R.id.head_view);
        saleText = (TextView) root.findViewById(R.id.tv_sale_text);
        saleTime = (TextView) root.findViewById(R.id.tv_sale_time);
        saleActivityText = (TextView) root.findViewById(R.id.tv_sale_activity_text);
        return root;
    }

    /**
     * Despite the name, removes the empty-state callback and installs the grid's click listener on
     * the default provider. Both cart actions first read the stored token and open LoginActivity
     * instead of adding when it is empty.
     */
    void updateUnreadBadge() {
        // default no empty view
        productAdapter.setEmptyCallback(null);

        ProductSaleListProviderAlineTwo.OnProductClickListener listener = new ProductSaleListProviderAlineTwo.OnProductClickListener() {
            @Override
            public void onItemClick(String productId) {
                // findProductBean never returns null, so the log line below can read
                // item.brandName even for an unknown id.
                ProductSaleBean.ActivityProductInfo.ProductListsBean item = findProductBean(productId);
                UmengAnalytics.onEventWithMap(CoreApplication.getInstance(), "goods", ParamsBuilder.build(new String[]{"source"}, new String[]{ProductSaleDetailActivity.class.getName()}));
                HashMap<String, Object> params = new HashMap<>();
                params.put("PRODUCT_ID", productId);
                params.put("forwardPage", "活动推荐页");
                params.put("brand", "");
                params.put("detail_source", "促销列表");
                ARouterManager.routerPageWithInterrupt(ProductSaleDetailActivity.this,
                        "/homepage/ProductDetailActivity", params);
                TagLogger.log(TAG, "to ProductDetailActivity|||proId = "
                        + productId + ", brandName = " + item.brandName
                        + "forwardPage = " + "首页"
                        + "detailSource = " + "产品列表");
            }

            @Override
            public void onAddToCart(ProductSaleBean.ActivityProductInfo.ProductListsBean bean, View view, String productId) {
                if (StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""))) {
                    LoginActivity.startActivity(ProductSaleDetailActivity.this);
                }else {
                    confirmAddToCart(bean, null, 1);
                }
            }

            @Override
            public void onSkuCartClick(ProductSaleBean.ActivityProductInfo.ProductListsBean bean, View view, String productId) {
                if (StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""))) {
                    LoginActivity.startActivity(ProductSaleDetailActivity.this);
                }else {
                    loadSkuThenAdd(bean);
                }
            }
        };
        ((ProductSaleListProviderAlineTwo) productAdapter.getProviderByType(0)).setListener(listener);
    }

    /**
     * Linear search by productId; when nothing matches, it returns a new empty bean rather than
     * null.
     */
    ProductSaleBean.ActivityProductInfo.ProductListsBean findProductBean(String productId) {
        for (ProductSaleBean.ActivityProductInfo.ProductListsBean item : productList) {
            if (TextUtils.equals(productId, item.productId)) {
                return item;
            }
        }
        return new ProductSaleBean.ActivityProductInfo.ProductListsBean();
    }

    /**
     * Fetches the product's SKU list. Exactly one SKU is added directly with quantity 1, while
     * zero, several or a null list open the SKU dialog. A null response or a failure does nothing.
     */
    void loadSkuThenAdd(ProductSaleBean.ActivityProductInfo.ProductListsBean bean) {
        if (bean == null) return;
        ApiManager.getInstance()
                .getSiteInfo(bean.productId, new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object response) {
                        if(response == null) return;
                        SkuTagListBean skuTag = (SkuTagListBean) response;
                        if (skuTag.skuList != null && skuTag.skuList.size() == 1) {
                            confirmAddToCart(bean, skuTag.skuList.get(0), 1);
                        } else {
                            showSkuDialog(bean, skuTag, null, false, false, "", false);
                        }
                    }

                    @Override
                    protected void onCallFail(int code, String message) {

                    }
                });
    }

    /**
     * Wraps the single product in a list for WorkWxProductChecker. addToCart runs only from its
     * onFinished callback, so the cart request waits for the check.
     */
    void confirmAddToCart(ProductSaleBean.ActivityProductInfo.ProductListsBean bean, SkuTagListBean.SkuListBean sku, int num) {
        if (bean == null) return;
        List<CheckWxProductBean.ItemsBean> productLists = new ArrayList<>();
        productLists.add(new CheckWxProductBean.ItemsBean(bean.productId, bean.productName));
        new WorkWxProductChecker(this, productLists, new WorkWxProductChecker.CheckFinishListener() {
            @Override
            public void onFinished() {
                addToCart(bean, sku, num);
            }
        });
    }

    /**
     * activeIdStr falls back to "0" when activityId is empty, while salePromotionId gets the value
     * as it is. skuId and skuName are sent only when hasSku is 1 and a SKU was chosen. Success
     * refetches the cart amount, which reruns refreshBottomButton, and broadcasts "change_cart".
     * Failure shows the server message or a generic error.
     */
    void addToCart(ProductSaleBean.ActivityProductInfo.ProductListsBean bean, SkuTagListBean.SkuListBean sku, int num) {
        if (bean == null) return;
        Map<String, Object> form = new HashMap<>();
        form.put("isReturnPrice", 1);
        form.put("spuId", bean.productId);
        form.put("num", num);
        form.put("activeIdStr", StringUtils.isEmpty(activityId)? "0" : activityId);
        form.put("forwardPage", forwardPage);
        form.put("triggerPage", "活动促销页");
        form.put("salePromotionId", activityId);

        if (bean.hasSku == 1 && sku != null) {
            form.put("skuId", sku.wid);
            form.put("skuName", sku.skuValueNames);
        }
        ApiManager.getInstance()
            .submitFormData(form, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object response) {
                ((ProductSalePresenter) presenter).getShopCartAmount(activityId);
                ToastFacade.show(getApplicationContext().getString(R.string.string_add_cart_success_short));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
            }

            @Override
            protected void onCallFail(int code, String message) {
                if (!StringUtils.isEmpty(message)) {
                    ToastFacade.show(message);
                } else {
                    ToastFacade.show(getApplicationContext().getString(R.string.string_service_error));
                }
            }
        });
    }

    /**
     * Of the dialog callbacks, only onConfirmSku acts: it passes the chosen SKU and quantity to
     * confirmAddToCart.
     */
    private void showSkuDialog(ProductSaleBean.ActivityProductInfo.ProductListsBean bean,
        SkuTagListBean tag, SkuTagListBean.SkuListBean selectSku,
        boolean isSpectial, boolean isTeamBuy, String activityId, boolean is_alive) {

        if (bean == null) return;
        SkuDialogHelper.show(this, getApplicationContext().getClass().getSimpleName(),
            true, tag, 1, isSpectial, 0, selectSku,
            isTeamBuy, activityId, bean.proStatus, bean.productType,
            bean.productId, is_alive, new SkuDialogFragment.SkuSelectListener() {
                @Override
                public void onAddToCart(SkuTagListBean.SkuListBean skuListBean, int quantity) {
                }
                @Override
                public void onCartClick() {
                }
                @Override
                public void onSkuDismiss(SkuTagListBean.SkuListBean skuListBean) {
                }
                @Override
                public void onBuyNow(SkuTagListBean.SkuListBean skuBean, int num) {
                }
                @Override
                public void onSecKillSuccess() {
                }
                @Override
                public void onConfirmSku(SkuTagListBean.SkuListBean skuListBean, int num) {
                    confirmAddToCart(bean, skuListBean, num);
                }
            });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.product_sale);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_sale_detail;
    }

    @Override
    public void attachPresenter(ProductSalePresenter salePresenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields for this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestFinished(RequestType action) {

    }

    @Override
    public void onLoadSuccess(RequestType action) {
        // Stops the loader and the pull-refresh animation.
        showLoading(false);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadError(RequestType action, int errCode, String errMsg) {
        // A blank message or the literal "null" shows the generic service error. Only a
        // PRODUCT_REDEMPTION error that has a real message stops the countdown and shows zero
        // time.
        if (StringUtils.isEmpty(errMsg) || "null".equalsIgnoreCase(errMsg)) {
            ToastFacade.showWithDuration(getString(R.string.string_service_error), true);
        } else {
            ToastFacade.showWithDuration(errMsg, true);
            if (action == RequestType.PRODUCT_REDEMPTION) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                saleTime.setText("00:00:00");
            }
        }
        showLoading(false);
        // A failed product-list request switches the screen to the sale-over panel and hides the
        // grid and the bottom bar.
        if (action == RequestType.PRODUCT_SALE) {
            saleOver.setVisibility(View.VISIBLE);
            llBotton.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void applyRootLayout() {
        // Reuses the existing params, where the cast expects a LinearLayout parent, or creates
        // full-width, wrap-height ones, then adds 10dp horizontal padding.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlRootSet.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        mRlRootSet.setLayoutParams(params);
        mRlRootSet.setPadding(DensityUtils.dp2px(10.0F), 0, DensityUtils.dp2px(10.0F), 0);
    }

    @Override
    public void onDataReceived(RequestType action, Object response) {
        showLoading(false);
        TagLogger.log(TAG, "action = " + action + ", response = " + GsonUtils.toJson(response));
        switch (action) {
            case PRODUCT_SALE:
                // The refresh and load-more spinners are stopped before the null check, so they
                // end even on an empty reply.
                mRefreshLayout.finishRefresh();
                mRecyclerViewHomeProduct.loadMoreComplete();
                if (response == null) {
                    return;
                }
                saleBean = (ProductSaleBean) response;
                activityInfo = saleBean.activityProductInfo;
                mRecyclerViewHomeProduct.setLoadingMoreEnabled(true);
                // Page 1 replaces the grid, so a reload or a new intent drops the old products;
                // pages 2 and up append.
                if (pageNum == 1) {
                    productAdapter.replaceItems(saleBean.activityProductInfo.productLists);
                } else {
                    productAdapter.appendItems(saleBean.activityProductInfo.productLists);
                }
                reportActivityDetail();

                // The header is hidden only when both activityTest and endTime fail the StringUtils.isEmpty
                // check.
                if (StringUtils.isEmpty(activityInfo.activityTest) && StringUtils.isEmpty(activityInfo.endTime)) {
                    headView.setVisibility(View.GONE);
                }
                startCountDown();
                // The cart amount is fetched once per load cycle, not once per page.
                if (pageNum == 1) {
                    ((ProductSalePresenter) presenter).getShopCartAmount(activityId);
                }

                // totalAmount is compared with the adapter's item count to stop paging. For
                // example, with 45 items and pages of 20, counts of 20 and 40 keep load-more on,
                // and 45 after page 3 turns it off.
                if (activityInfo.totalAmount <= productAdapter.getItemCount()) {
                    mRecyclerViewHomeProduct.setHasMore(false);
                } else {
                    mRecyclerViewHomeProduct.setHasMore(true);
                }
                break;
            case PRODUCT_REDEMPTION:
                if (response == null) {
                    return;
                }
                // The click event is reported before the dialog opens, so it records satisfied as
                // it stood.
                redemptionBean = (SaleRedemptionBean) response;
                reportActivityClick();
                showRedemptionDialog();
                break;
            case GET_SHOP_CAT_AMOUNT:
                if (response == null) {
                    return;
                }
                // The reply is read as a map with string "price" and "quantity" values. Counters
                // and satisfied are reset first, so a parse failure in updateTotals leaves them at
                // zero and false.
                Map<String,String> quantityPrice = (Map)response;
                cartQuantity = 0;
                cartTotal = 0.0;
                satisfied = false;
                updateTotals(quantityPrice);
                break;
        }
    }

    // 根据条件显示
    private int cartQuantity = 0;
    /**
     * Cart total and item count from the last cart-amount reply, reset by reloadProducts and
     * before each update.
     */
    private double cartTotal = 0;
    /**
     * Sets the bottom text by comparing the cart with the promotion's condition. When the stored
     * isTwitter flag is true and memberScope is "1", it shows the new-user-only text, sets the
     * total to 0.00 and returns early, leaving autoCheckDone and satisfied untouched. An empty
     * cart shows the prompt without changing satisfied.
     */
    private void refreshBottomButton() {
        boolean is_alive = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);

        if (is_alive && "1".equals(activityInfo.memberScope)) {
            tvBottonSale.setText("该活动仅限新用户参与");
            totalAmount.setText(formatPrice(0));
            return;
        } else {
            if (cartTotal == 0) {
                tvBottonSale.setText("添加商品参与促销活动吧");
            } else {
                // conditionType 0 compares the amount with conditionLimit; any other value
                // compares the item count. For example, a limit of "99" with cartTotal 60.5 shows
                // 再买38.50元. A non-numeric limit throws, and updateTotals swallows the exception.
                if (activityInfo.conditionType == 0) {
                    // 金额条件判断
                    if (cartTotal >= Double.valueOf(activityInfo.conditionLimit)) {
                        if ("0".equals(activityType) || "2".equals(activityType)) {
                            tvBottonSale.setText("已满足满赠条件，可领赠品");
                        } else if ("1".equals(activityType) || "3".equals(activityType)) {
                            tvBottonSale.setText("已满足加购条件，可加购商品");
                        }
                        satisfied = true;
                    } else {
                        if ("0".equals(activityType) || "2".equals(activityType)) {
                            tvBottonSale.setText("再买" + formatPrice(Double.valueOf(activityInfo.conditionLimit) - cartTotal) + "元，可领赠品");
                        } else if ("1".equals(activityType) || "3".equals(activityType)) {
                            tvBottonSale.setText("再买" + formatPrice(Double.valueOf(activityInfo.conditionLimit) - cartTotal) + "元，可加购商品");
                        }
                        satisfied = false;
                    }
                } else {
                    // 件数条件判断
                    if (cartQuantity >= Integer.valueOf(activityInfo.conditionLimit)) {
                        if ("0".equals(activityType) || "2".equals(activityType)) {
                            tvBottonSale.setText("已满足满赠条件，可领赠品");
                        } else if ("1".equals(activityType) || "3".equals(activityType)) {
                            tvBottonSale.setText("已满足加购条件，可加购商品");
                        }
                        satisfied = true;
                    } else {
                        if ("0".equals(activityType) || "2".equals(activityType)) {
                            tvBottonSale.setText("再买" + (Integer.valueOf(activityInfo.conditionLimit) - cartQuantity) + "件，可领赠品");
                        } else if ("1".equals(activityType) || "3".equals(activityType)) {
                            tvBottonSale.setText("再买" + (Integer.valueOf(activityInfo.conditionLimit) - cartQuantity) + "件，可加购商品");
                        }
                        satisfied = false;
                    }
                }
            }
        }

        // On the first full run after loading, a met threshold for types "0" and "2" clicks the
        // check button, which requests the gift list and opens the dialog. autoCheckDone is then
        // set even when nothing was clicked, so later cart changes never open the dialog
        // automatically.
        if ((is_alive && "1".equals(activityInfo.memberScope)) == false && satisfied && !autoCheckDone) {
            if ("0".equals(activityType) || "2".equals(activityType)) {
                tvCheckClick.performClick();
            }
        }
        autoCheckDone = true;
    }

    /**
     * Both values are parsed before any view changes, so a missing key or a bad number leaves the
     * displayed total as it was. Every exception here is swallowed, including ones thrown by
     * refreshBottomButton.
     */
    private void updateTotals(Map<String,String> quantityPrice) {
        try {
            cartTotal = Double.parseDouble(quantityPrice.get("price"));
            cartQuantity = Integer.parseInt(quantityPrice.get("quantity"));
            totalAmount.setText(formatPrice(cartTotal));
            refreshBottomButton();
        }catch (Exception e){
        }
    }

    /**
     * new BigDecimal(double) keeps the exact binary value before rounding to two places with
     * HALF_UP. For example, 38.5 gives "38.50", while 2.675 is stored slightly below 2.675 and
     * gives "2.67".
     */
    public static String formatPrice(double v) {
        BigDecimal b = new BigDecimal(v);
        return b.setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * The remaining time is the end time minus the server's currentTime from the same reply, not
     * the device clock. When it is not positive, no timer starts and both texts are left as they
     * were.
     */
    private void startCountDown() {
        saleText.setText(activityInfo.activityTest);
        long msEnd = DateUtil.parseTimeMillis(activityInfo.endTime);
        long msCurrent = DateUtil.parseTimeMillis(saleBean.currentTime);
        long ms = msEnd - msCurrent;
        if (ms > 0) {
            saleActivityText.setText("距活动结束:");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(ms, 1000) {
                @Override
                public void onTick(long millionSeconds) {
                    // The formatted duration is split on ':' and is expected to have four fields:
                    // day, hour, minute and second. A "00" day shows only hh:mm:ss; otherwise the
                    // days are prefixed, as in "2天 05:10:00".
                    String formatTime = TimeFormatter.formatDuration(millionSeconds);
                    String[] timeArray = formatTime.split(":");
                    String day = timeArray[0];
                    String hour = timeArray[1];
                    String minute = timeArray[2];
                    String second = timeArray[3];
                    if (day.equals("00")) {
                        saleTime.setText(hour + ":" + minute + ":" + second);
                    } else {
                        saleTime.setText(day + "天 " + hour + ":" + minute + ":" + second);
                    }
                }

                @Override
                public void onFinish() {
                    saleTime.setText("00:00:00");
                }
            }.start();
        }
    }

    /**
     * For the check button, types "0" and "2" request the gift list and other types close the
     * screen. The cart button routes to the cart page and broadcasts "change_cart".
     */
    @OnClick({6204, 6277, 5285})
    public void action(View view) {
        int id = view.getId();
        if (id == R.id.tv_check_click) {
            if ("0".equals(activityType) || "2".equals(activityType)) {
                ((ProductSalePresenter) presenter).getProductRedemption(activityType, activityId);
            } else {
                finish();
            }
        } else if (id == R.id.tv_go_cart_click) {
            ARouterManager.routerActivity("/shopcart/cartActivity");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("change_cart"));
        }
    }

    /**
     * Types "0" and "2" open the gift dialog only when the product list is non-empty; an empty or
     * null list does nothing. Other types finish the activity.
     */
    private void showRedemptionDialog() {
        if (redemptionBean == null) {
            return;
        }
        List<SaleRedemptionBean.ProductsBean> tmpList = redemptionBean.products;
        if ("0".equals(activityType) || "2".equals(activityType)) {
            if (tmpList != null && !tmpList.isEmpty()) {
                RedemptionGetDialogHelper.show(ProductSaleDetailActivity.this, redemptionBean, activityType, activityId, forwardPage, satisfied,
                        getClass().getSimpleName() + SaleRedemptionBean.class.getSimpleName(),
                        new DialogFragmentRedemptionGet.RedemptionGetListener() {
                        });
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancelling the timer stops ticks from writing to views after destruction, and unregistering
     * pairs with the registration in applyTitle.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(changeSaleReceiver);
    }
}
