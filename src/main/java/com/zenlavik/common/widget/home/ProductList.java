/*
 * Builds one home-page product block from a HomeRebuildBean. It inflates a layout, styles the
 * outer container, picks a linear list or a two-column staggered grid, and fills it with the
 * bean's spuList. Setup goes through initView whenever a bean is present, either from the
 * three-argument constructor or from setBean, which clears earlier views first. Item taps open a
 * product detail route. Cart and buy taps check the stored login token, hand the tapped view to
 * the host, and pass through WorkWxProductChecker before an order screen opens or the cart API is
 * called. Products with SKUs first fetch their SKU list, then either go ahead with the single SKU
 * or open a SKU dialog whose choices return through buyNow.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import arouter.ARouterManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.provider.homeprovider.ProductListProvider;
import com.zenlavik.common.provider.homeprovider.ProductListProviderALineTwo;
import com.zenlavik.common.ui.HomeRebuildFragment;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.ui.activity.GiftWebViewNewActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductList extends RelativeLayout {

    RelativeLayout rootLayout;
    public BKRecyclerView recyclerView;
    /**
     * Rebuilt by setupLinearAdapter or setupStaggeredAdapter on every initView. Its provider at
     * type 0 is the one setupProviderCallbacks wires, so the adapter setup must run before the
     * callbacks are attached.
     */
    BaseRecyclerAdapter<SearchAllProductBean.ProductListBean> adapter;

    private HomeRebuildBean homeBean;
    private HomeRebuildFragment homeFragment;
    private Context context;
    private FragmentActivity activity;
    private String forwardPage;
    private String sourcePage;
    private int index;
    private String sourceTag;
    private String extraInfo;
    /**
     * Replaced by homeBean.spuList in bindProductList. findProduct searches this list, so product
     * ids only resolve once binding has run.
     */
    List<SearchAllProductBean.ProductListBean> productList = new ArrayList<>();
    GiftWebViewNewActivity webViewActivity;
    /**
     * Kept only in linear mode. The staggered setup uses its own local grid manager, so this field
     * keeps whatever the last linear setup left here.
     */
    private CustomerLinearLayoutManager layoutManager;

    public ProductList(Context context) {
        super(context);
        this.context = context;
    }

    public ProductList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * A null context falls back to the application instance. The activity comes from the context
     * when it is a FragmentActivity, and otherwise from the current activity on ActivityStack. The
     * view is built only when a bean is given, so a null bean leaves an empty layout until setBean
     * is called.
     */
    public ProductList(Context context, HomeRebuildBean bean, HomeRebuildFragment sourceFragment) {
        super(context);
        this.homeBean = bean;
        if (context == null) {
            context = CoreApplication.getInstance();
        }
        if (sourceFragment != null) {
            this.homeFragment = sourceFragment;
        }
        this.context = context;
        if (context instanceof FragmentActivity) {
            this.activity = (FragmentActivity) context;
        } else {
            this.activity = (FragmentActivity) ActivityStack.getInstance().getCurrentActivity();
        }
        if (homeBean != null) {
            initView();
        }
    }

    /**
     * Arguments map to fields by position, not by name: srcPage becomes forwardPage, currencyPage
     * becomes sourcePage, forwardPageTag becomes sourceTag, and tag becomes extraInfo. The
     * fragment and the web activity are replaced only when non-null, so values from an earlier
     * call stay otherwise.
     */
    public void setBean(Context context, HomeRebuildBean bean, HomeRebuildFragment sourceFragment, GiftWebViewNewActivity webViewNewActivity,
                        int sourceIndex,String srcPage,String currencyPage,String forwardPageTag,String tag) {
        this.homeBean = bean;
        this.index = sourceIndex;
        this.forwardPage = srcPage;
        this.sourcePage = currencyPage;
        this.sourceTag = forwardPageTag;
        this.extraInfo = tag;
        if (context == null) {
            context = CoreApplication.getInstance();
        }
        if (sourceFragment != null) {
            this.homeFragment = sourceFragment;
        }
        if (webViewNewActivity != null) {
            this.webViewActivity = webViewNewActivity;
        }
        this.context = context;
        if (context instanceof FragmentActivity) {
            this.activity = (FragmentActivity) context;
        } else {
            this.activity = (FragmentActivity) ActivityStack.getInstance().getCurrentActivity();
        }
        if (homeBean != null) {
            // Clears the children from any earlier inflation, so a repeated setBean call shows one
            // block instead of stacking a second copy.
            removeAllViews();
            initView();
        }
    }

    /**
     * The order matters. applyStyle needs rootLayout from the inflated layout, and setupRecycler
     * creates the adapter that bindProductList then fills.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_product_list, this, true);
        this.rootLayout = findViewById(R.id.rl_root_set);
        this.recyclerView = findViewById(R.id.recycler_view_home_product);

        applyStyle();
        setupRecycler();
        bindProductList();
    }

    /**
     * 绑定商品列表数据。
     */
    private void bindProductList() {
        // Shares the bean's list by reference instead of copying it. An empty list shows the
        // adapter's empty state instead of a blank recycler.
        productList = homeBean.spuList;
        if (productList.isEmpty()) {
            adapter.showEmpty();
        } else {
            LogUtils2.logInfo("onSuccess: product size = " + productList.size());
            adapter.replaceItems(productList);
        }
    }

    void setupRecycler() {
        // A displayMode of 2 selects the two-column staggered grid. Every other value, including 0
        // or an unset field, gives the linear list.
        if (homeBean.displayMode == 2) {
            setupStaggeredAdapter();
        } else {
            setupLinearAdapter();
        }
        // Keeps up to 10 off-screen item views. Load-more and pull-to-refresh are off because the
        // block shows only the bean's items. Nested scrolling is off so that the surrounding page
        // does the scrolling.
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);

        setupProviderCallbacks();

        // The error view's click only reports the tap to Sensors auto-tracking. No reload is
        // attempted.
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setupLinearAdapter() {
        layoutManager = new CustomerLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<>();
        // The local variable carries the class name but refers to a new instance. Its style fields
        // are copied straight from the bean: goodsMode goes to cornerStyle, imageRadius to
        // stockStyle, and displayMode to cartMode.
        com.zenlavik.common.provider.homeprovider.ProductListProvider ProductListProvider = new com.zenlavik.common.provider.homeprovider.ProductListProvider(true);
        ProductListProvider.sidePadding = homeBean.unitPadding;
        ProductListProvider.cartColor = homeBean.cartBgColor;
        ProductListProvider.cornerStyle = homeBean.goodsMode;
        ProductListProvider.stockStyle = homeBean.imageRadius;
        ProductListProvider.cartMode = homeBean.displayMode;
        adapter.setDefaultProvider(ProductListProvider);
        recyclerView.setAdapter(adapter);
    }

    private void setupStaggeredAdapter() {
        // Two spans laid out vertically. Item heights may differ, so each column stacks on its
        // own.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<>();
        ProductListProviderALineTwo productListProviderALineTwo = new ProductListProviderALineTwo(true);
        productListProviderALineTwo.gridSpacing = homeBean.unitPadding;
        productListProviderALineTwo.cartColor = homeBean.cartBgColor;
        productListProviderALineTwo.cardStyle = homeBean.goodsMode;
        productListProviderALineTwo.imageRadius = homeBean.imageRadius;
        adapter.setDefaultProvider(productListProviderALineTwo);
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Span index 0 is the left column and gets a 4dp right offset. The right column
                // gets a 4dp left offset. This leaves an 8dp gutter between the columns and no
                // extra space at the outer edges. For example, at a density of 3, each side gets
                // 12px, making a 24px gap.
                int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                int spaceSize = DensityUtils.dp2px(4f);
                if (position == 0) {
                    outRect.right = spaceSize;
                } else {
                    outRect.left = spaceSize;
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 设置商品 provider 的回调。
     */
    void setupProviderCallbacks() {
        // Clears any empty-view callback, so the empty state set by bindProductList has no extra
        // action attached.
        adapter.setEmptyCallback((EmptyTypeProvider.EmptyViewCallback) null);

        // One listener instance serves whichever provider type the adapter uses, since both
        // providers accept a ProductListProvider.ProductClickListener.
        ProductListProvider.ProductClickListener listener = new ProductListProvider.ProductClickListener() {
            @Override
            public void onItemClick(String productId, int position) {
                SearchAllProductBean.ProductListBean product = findProduct(productId);
                // Records the home-page click through HomePageTrackUtils and a Umeng "goods" event
                // tagged with the HomeRebuildFragment class name before routing. Tracking
                // therefore happens even when the route fails.
                HomePageTrackUtils.trackHomePageClick(homeBean.id, position, homeBean.displayMode, sourcePage, forwardPage, 6, sourceTag, extraInfo, homeBean.componentName);
                UmengAnalytics.onEventWithMap(CoreApplication.getInstance(), "goods", ParamsBuilder.build(new String[]{"source"}, new String[]{HomeRebuildFragment.class.getName()}));
                HashMap<String, Object> params = new HashMap<>();
                params.put("PRODUCT_ID", productId);
                params.put("forwardPage", forwardPage);
                // findProduct never returns null, so an id missing from productList still routes,
                // with brand taken from a blank bean.
                params.put("brand", product.brandName);
                params.put("detail_source", "产品列表");
                ARouterManager.routerActivity("/homepage/ProductDetailActivity", params);
            }

            @Override
            public void onCartAction(boolean isBuy, SearchAllProductBean.ProductListBean product, View view, String tag) {
                // Cart actions require a stored token; when StringUtils.isEmpty reports true for it, login opens
                // and nothing else happens.
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(activity);
                    return;
                }
                // The tapped view and tag are handed to whichever host objects are set. Both
                // receive them when both exist.
                if (homeFragment != null) {
                    homeFragment.rootView2 = view;
                    homeFragment.pageTag = tag;
                }
                if (webViewActivity != null) {
                    webViewActivity.animStartView = view;
                    webViewActivity.cartAnimText = tag;
                }
                List<CheckWxProductBean.ItemsBean> list = new ArrayList<>();
                list.add(new CheckWxProductBean.ItemsBean(product.productId, product.productName));
                // The stock check and the purchase run only inside onFinished, after the checker
                // has handled this one-item list.
                new WorkWxProductChecker(activity, list, new WorkWxProductChecker.CheckFinishListener() {
                    @Override
                    public void onFinished() {
                        // A product counts as out of stock only when curStock is at most 0 and
                        // proStatus is 0. For example, curStock 0 with proStatus 1 still goes
                        // ahead.
                        boolean noStock = product.curStock <= 0 && product.proStatus == 0;
                        if (noStock) {
                            ToastFacade.show(activity.getString(R.string.goods_no_stock));
                            return;
                        }
                        // Buying opens the order screen for quantity 1 with no SKU. Otherwise one
                        // unit is added to the cart with a null SKU, so addToCart sends no SKU
                        // fields.
                        if (isBuy) {
                            CreateOrderActivity.startActivity(activity, product.productId, 1, null, forwardPage);
                        } else {
                            addToCart(product, null, 1);
                        }
                    }
                });

            }

            @Override
            public void onCartActionWithSku(boolean isBuy, boolean directBuy, SearchAllProductBean.ProductListBean product, View view, String tag) {
                // Uses the same token check as onCartAction: without a token, only the login
                // screen opens.
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(activity);
                    return;
                }
                if (homeFragment != null) {
                    homeFragment.rootView2 = view;
                    homeFragment.pageTag = tag;
                }
                if (webViewActivity != null) {
                    webViewActivity.animStartView = view;
                    webViewActivity.cartAnimText = tag;
                }
                // Unlike onCartAction, this path calls the checker only after the SKU list has
                // arrived.
                fetchSkuThenProceed(isBuy, directBuy, product);
            }
        };

        // Type 0 holds the default provider set during adapter setup. Any provider that is not a
        // ProductListProvider is cast to ProductListProviderALineTwo.
        ItemProvider provider = adapter.getProviderByType(0);
        if (provider instanceof ProductListProvider) {
            ((ProductListProvider) provider).setListener(listener);
        } else {
            ((ProductListProviderALineTwo) provider).setClickListener(listener);
        }
    }

    /**
     * 根据产品 ID 查找产品实体。
     */
    SearchAllProductBean.ProductListBean findProduct(String productId) {
        // A linear scan that returns the first match. TextUtils.equals treats two null ids as
        // equal.
        for (SearchAllProductBean.ProductListBean product : productList) {
            if (TextUtils.equals(productId, product.productId)) {
                return product;
            }
        }
        // An unknown id yields a fresh blank bean instead of null, so callers can read fields
        // without a null check.
        return new SearchAllProductBean.ProductListBean();
    }

    /**
     * 获取 SKU 信息并决定下一步操作。
     */
    void fetchSkuThenProceed(final boolean isBuy, final boolean directBuy, final SearchAllProductBean.ProductListBean product) {
        if (product == null) {
            return;
        }
        // Requests the SKU list for this product. A non-null result is cast to SkuTagListBean.
        ApiManager.getInstance().getSiteInfo(product.productId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (result == null) {
                    return;
                }
                SkuTagListBean bean = (SkuTagListBean) result;
                boolean showSkuDialog;
                SkuTagListBean.SkuListBean skuDetail = null;
                boolean hasStock = false;
                if (bean.skuList != null) {
                    // The dialog is skipped only when there is exactly one SKU. A null list, an
                    // empty list or several SKUs all open the dialog.
                    showSkuDialog = bean.skuList.size() != 1;
                    if (!showSkuDialog) {
                        skuDetail = bean.skuList.get(0);
                        // The flag is true when the single SKU has stockNum at most 0 and
                        // skuStatus 1. Below, that case shows the no-stock toast. For example,
                        // stockNum 0 with skuStatus 1 shows the toast, while stockNum 5 goes
                        // ahead.
                        hasStock = skuDetail.stockNum <= 0 && skuDetail.skuStatus == 1;
                    }
                } else {
                    showSkuDialog = true;
                }

                if (showSkuDialog) {
                    // Opens the dialog with no preselected SKU, no bundle, an empty cycle and
                    // notices off.
                    showSkuDialog(isBuy, directBuy, product, bean, null, false, false, "", false);
                } else {
                    List<CheckWxProductBean.ItemsBean> list = new ArrayList<>();
                    list.add(new CheckWxProductBean.ItemsBean(product.productId, product.productName));
                    // Copied into an effectively final local so the anonymous listener can read
                    // it.
                    boolean finalHasStock = hasStock;
                    new WorkWxProductChecker(activity, list, new WorkWxProductChecker.CheckFinishListener() {
                        @Override
                        public void onFinished() {
                            if (finalHasStock) {
                                ToastFacade.show(getContext().getString(R.string.goods_no_stock));
                                return;
                            }
                            // Reads the single SKU again from the response. This is safe because
                            // this branch runs only when skuList has exactly one entry.
                            SkuTagListBean.SkuListBean skuDetail = bean.skuList.get(0);
                            if (isBuy) {
                                // The chosen SKU is serialized to JSON with GsonUtils for the
                                // order screen, with quantity fixed at 1.
                                CreateOrderActivity.startActivity(activity, product.productId, 1, GsonUtils.toJson(skuDetail), forwardPage);
                            } else {
                                addToCart(product, skuDetail, 1);
                            }
                        }
                    });
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
            }
        });
    }

    private void showSkuDialog(boolean isBuy, boolean directBuy, SearchAllProductBean.ProductListBean product, SkuTagListBean bean, SkuTagListBean.SkuListBean skuInfo, boolean isBundle, boolean isPurchasableNotice, String cycle, boolean noticeAvailable) {
        if (product == null) {
            return;
        }
        // The mode argument is 6 when either isBuy or directBuy is true, and 1 only when both are
        // false. The product's status, type and id are passed through for the dialog to use.
        SkuDialogHelper.show(activity, getClass().getSimpleName(), true, bean, isBuy ? 6 : directBuy ? 6 : 1, isBundle, 0, skuInfo, isPurchasableNotice, cycle, product.proStatus,
                product.productType, product.productId, noticeAvailable, new SkuDialogFragment.SkuSelectListener() {
                    @Override
                    public void onAddToCart(SkuTagListBean.SkuListBean skuInfo, int quantity) {
                        // Both onAddToCart and onConfirmSku add to the cart, onBuyNow places an
                        // order, and the remaining callbacks do nothing.
                        buyNow(false, product, quantity, skuInfo);
                    }

                    @Override
                    public void onBuyNow(SkuTagListBean.SkuListBean skuInfo, int quantity) {
                        buyNow(true, product, quantity, skuInfo);
                    }

                    @Override
                    public void onConfirmSku(SkuTagListBean.SkuListBean skuInfo, int quantity) {
                        buyNow(false, product, quantity, skuInfo);
                    }

                    @Override
                    public void onSkuDismiss(SkuTagListBean.SkuListBean skuInfo) {

                    }

                    @Override
                    public void onSecKillSuccess() {

                    }

                    @Override
                    public void onCartClick() {

                    }
                });
    }

    /**
     * Every dialog choice passes through WorkWxProductChecker with the chosen quantity and SKU.
     * Only afterwards does it open the order screen or add to the cart.
     */
    private void buyNow(boolean isImmediatePurchase, SearchAllProductBean.ProductListBean product, int count, SkuTagListBean.SkuListBean skuEntity) {
        List<CheckWxProductBean.ItemsBean> list = new ArrayList<>();
        list.add(new CheckWxProductBean.ItemsBean(product.productId, product.productName));
        new WorkWxProductChecker(activity, list, new WorkWxProductChecker.CheckFinishListener() {
            @Override
            public void onFinished() {
                if (isImmediatePurchase) {
                    // The quantity comes from the dialog, unlike the fixed 1 used on the
                    // single-SKU path.
                    CreateOrderActivity.startActivity(activity, product.productId, count, GsonUtils.toJson(skuEntity), forwardPage);
                } else {
                    addToCart(product, skuEntity, count);
                }
            }
        });
    }

    /**
     * 将商品加入购物车。
     */
    void addToCart(SearchAllProductBean.ProductListBean product, SkuTagListBean.SkuListBean skuEntity, int count) {
        // Guards against a null product, which would otherwise fail on the first field read.
        if (product == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", product.productId);
        params.put("num", count);
        // activityIds is sent as-is unless StringUtils.isEmpty reports true for it, in which case "0" is sent.
        params.put("activeIdStr", StringUtils.isEmpty(product.activityIds) ? "0" : product.activityIds);
        // The same forwardPage value is sent as both forwardPage and triggerPage.
        params.put("forwardPage", forwardPage);
        params.put("triggerPage", forwardPage);
        // SKU id and name are sent only when hasSku is 1 and a SKU was supplied. A product with
        // hasSku 1 added from onCartAction therefore goes out without them.
        if (product.hasSku == 1) {
            if (skuEntity != null) {
                params.put("skuId", skuEntity.wid);
                params.put("skuName", skuEntity.skuValueNames);
            }
        }
        // The Sensors event is built and sent before the API call, so it is recorded whether or
        // not the add succeeds. A JSONException is reported to Umeng and does not stop the
        // request.
        try {
            JSONObject addCartTrack = new JSONObject();
            addCartTrack.put("commodityID", product.productId);
            addCartTrack.put("commodityName", product.productName);
            addCartTrack.put("brand", product.brandName);
            addCartTrack.put("commodityNumber", count);
            addCartTrack.put("triggerPage", forwardPage);
            // 上报埋点
            SensorsDataAPI.sharedInstance().track("addToShoppingcart", addCartTrack);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
        ApiManager.getInstance().submitFormData(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                // On success, a short toast appears, then two in-process broadcasts go out: first
                // "change_cart" with startAnim set to "1", then "load_cart_data".
                ToastFacade.show(context.getString(R.string.string_add_cart_success_short));
                // 发送购物车变化广播
                Intent intent = new Intent("change_cart");
                intent.putExtra("startAnim", "1");
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("load_cart_data"));
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                // The server message is shown when StringUtils.isEmpty reports false for it, otherwise a generic
                // service-error text.
                if (!StringUtils.isEmpty(errMsg)) {
                    ToastFacade.show(errMsg);
                } else {
                    ToastFacade.show(context.getString(R.string.string_service_error));
                }
            }
        });
    }

    /**
     * 应用外层容器样式（背景、内边距、外边距）。
     */
    private void applyStyle() {
        // Reuses the root's existing layout params when present. Otherwise it falls back to
        // match-parent width and wrap-content height, so the margin below always has a target.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // Bean values are in dp and are converted to pixels. pagePadding becomes the top margin,
        // unitPadding pads both sides, and paddingTop and paddingBottom pad vertically.
        layoutParams.topMargin = DensityUtils.dp2px(homeBean.pagePadding);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setPadding(DensityUtils.dp2px(homeBean.unitPadding), DensityUtils.dp2px(homeBean.paddingTop), DensityUtils.dp2px(homeBean.unitPadding), DensityUtils.dp2px(homeBean.paddingBottom));
        // The background is set only when StringUtils.isNotEmpty passes; otherwise the layout's own background
        // stays.
        if (StringUtils.isNotEmpty(homeBean.bgColor)) {
            String colorStr = homeBean.bgColor;
            try {
                // This first parse serves only as validation. A string that Color.parseColor
                // rejects is replaced by white, so the second parse below does not throw for it.
                Color.parseColor(colorStr);
            } catch (IllegalArgumentException exception) {
                colorStr = "#ffffff";
            }
            rootLayout.setBackgroundColor(Color.parseColor(colorStr));
        }

    }

}
