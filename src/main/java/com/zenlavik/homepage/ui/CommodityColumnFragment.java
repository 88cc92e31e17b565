/*
 * Shows one product column on top of the HomePageFragment home-feed screen. The column id, title
 * and source page come from the host CommodityColumnActivity. loadHomeData asks the presenter for
 * the column style; the PRODUCT_COLUMN_STYLE reply stores it and then requests the column's
 * products. The PRODUCT_COLUMN_LIST reply rebuilds the tabs and product list and picks the card
 * layout from the style. Cart and order taps first need a stored login token. Plain taps then pass
 * a WorkWxProductChecker and a stock check before ordering or calling addToCart, which posts the
 * form and shows a toast and guide tip.
 */
package com.zenlavik.homepage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.SearchAllProductBean.ProductListBean;
import com.zenlavik.common.model.bean.SkuTagListBean.SkuListBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.provider.homeprovider.ProductListProvider;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.presenter.HomepagePresenter;
import com.zenlavik.homepage.request.HomeApi;
import com.zenlavik.homepage.ui.activity.CommodityColumnActivity;
import com.zenlavik.homepage.ui.activity.ProductDetailActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.bz_component.net.NetworkUtils;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * @描述: 商品专栏
 */
public class CommodityColumnFragment extends HomePageFragment {
    /**
     * Stays at 1 unless the style reply parses. A value of 1 gives cartMode 0 with no side
     * margins; any other value gives cartMode 1 with 10dp margins and stockStyle 1.
     */
    private int columnStyle = 1;

    private CommodityColumnActivity columnActivity;
    private String forwardPage;
    private String columnId;
    private String columnTitle;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast means this fragment can only be hosted by CommodityColumnActivity; any other
        // activity throws ClassCastException here.
        columnActivity = (CommodityColumnActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity_column;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        forwardPage = columnActivity.getForwardPage();
        columnId = columnActivity.getColumnId();
        columnTitle = columnActivity.getColumnTitle();
        super.initData(savedInstanceState);

        // The top tab bar starts at 0 height. setTabBarHeight raises it to 50dp once the list
        // reply has produced tabs.
        ViewGroup.LayoutParams layoutParams = mLlTopTabRootSet.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(Objects.requireNonNull(getActivity()), 0f);
        mLlTopTabRootSet.setLayoutParams(layoutParams);
        mTabLayoutSet.setIndicatorWidthEqualTitle(true);
    }

    @Override
    void loadHomeData() {
        // When offline, the refresh spinner is stopped and nothing is requested, so no error view
        // is shown.
        if (!NetworkUtils.isNetworkAvailable(CoreApplication.getInstance())) {
            mRefreshLayout.finishRefresh();
            return;
        }

        ((HomepagePresenter) presenter).loadProductColumnStyle(columnId);
    }

    @Override
    void initShade() {
        super.initShade();
        // The base fragment's header is swapped for the column's own header layout.
        mRecyclerViewHomeProduct.removeHeaderView(headerView);
        View header = View.inflate(getContext(), R.layout.header_commodity_fragment, null);
        mRecyclerViewHomeProduct.addHeaderView(header);
    }

    @Override
    void bindProductListListeners() {
        // The empty view reads as "page not found" with a "back to home" button. It shows when the
        // list is empty or loading fails.
        productAdapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.error;
            }

            @Override
            public String getEmptyTitle() {
                return "您要打开的页面不存在";
            }

            @Override
            public String getEmptyButtonText() {
                return "回到首页";
            }

            @Override
            public void onEmptyButtonClick() {
                //回到首页
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("index"));
                // Two local broadcasts, "index" and then "goHome", go out before the host activity
                // finishes. Whoever listens on those actions decides what happens on the home
                // screen.
                Intent intent = new Intent("goHome");
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
                getActivity().finish();
            }
        });
        ((ProductListProvider) productAdapter.getProviderByType(0)).setListener(new ProductListProvider.ProductClickListener() {
            @Override
            public void onItemClick(String productId, int position) {
                ProductListBean bean = findProductById(productId);
                UmengAnalytics.onEventWithMap(CommodityColumnFragment.this.getActivity(), "goods",
                        ParamsBuilder.build(new String[]{"source"},
                                new String[]{CommodityColumnFragment.class.getName()}));

                // The source label is the fixed column label followed by columnTitle, and
                // forwardPage is passed through unchanged.
                ProductDetailActivity.startActivity(
                        CommodityColumnFragment.this.getActivity(),
                        productId,
                        bean.brandName,
                        "商品专栏-" + columnTitle,
                        forwardPage);
            }

            @Override
            public void onCartAction(boolean orderNow, ProductListBean bean, View anchor, String pageTitle) {
                // An empty or missing stored token counts as logged out, and the user is sent to
                // login instead of the cart.
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    //跳转登录
                    LoginActivity.startActivity(getHostActivity());
                } else {
                    // The tapped view and page title are kept so that addToCart's success callback
                    // can anchor the guide tip on this view.
                    clickedView = anchor;
                    clickSource = pageTitle;

                    /* 拦截商品点击（微信使用权）*/
                    List<CheckWxProductBean.ItemsBean> items = new ArrayList<>();
                    items.add(new CheckWxProductBean.ItemsBean(bean.productId, bean.productName));
                    // The checker gets a one-item list for this product. The purchase only
                    // continues in onFinished, so nothing after construction depends on the
                    // check's result.
                    WorkWxProductChecker workWxProductChecker = new WorkWxProductChecker(getHostActivity(), items, new WorkWxProductChecker.CheckFinishListener() {
                        @Override
                        public void onFinished() {
                            // A product only counts as out of stock when both curStock <= 0 and
                            // proStatus == 0. For example, curStock 0 with proStatus 1 still goes
                            // through.
                            boolean zeroStock = bean.curStock <= 0 && bean.proStatus == 0;
                            if (zeroStock) {
                                //商品无库存
                                ToastFacade.show(getString(R.string.goods_no_stock));
                                return;
                            }

                            // Both branches use quantity 1 and no SKU. The SKU path goes through
                            // onCartActionWithSku instead.
                            if (orderNow) {
                                CreateOrderActivity.startActivity(CommodityColumnFragment.this.getActivity(), bean.productId, 1, null, "商品详情页");
                            } else {
                                addToCart(bean, null, 1);
                            }
                        }
                    });
                }
            }

            @Override
            public void onCartActionWithSku(boolean orderNow, boolean negation, ProductListBean bean, View anchor, String pageTitle) {
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    //跳转登录
                    LoginActivity.startActivity(getHostActivity());
                } else {
                    clickedView = anchor;
                    clickSource = pageTitle;
                    // The SKU choice and the order-or-cart decision are handed to
                    // checkSkuAndOrder.
                    checkSkuAndOrder(orderNow, negation, bean);
                }
            }
        });
    }

    //改变折叠栏tab高度
    @Override
    void setTabBarHeight(boolean isTop) {
        // The bar is 50dp tall when there is at least one tab and 0 otherwise; isTop does not
        // change the result.
        int height = (tabEntities == null || tabEntities.size() == 0) ? 0 : 50;
        ViewGroup.LayoutParams layoutParams = mLlTopTabRootSet.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(CoreApplication.getInstance(), (float) height);
        mLlTopTabRootSet.setLayoutParams(layoutParams);
    }

    //折叠栏展开更多按钮和背景显示、折叠栏高度
    @Override
    void setTabMoreVisible(boolean isTop, int moreVisibility, int positionInList) {
        // Only list position 0 brings back the normal tab bar height; any other position collapses
        // the top bar to 0.
        tabMoreShown = isTop;
        mLlTabMiddleRootSet.setVisibility(moreVisibility);
        if (positionInList == 0) {
            setTabBarHeight(true);
        } else {
            ViewGroup.LayoutParams layoutParams = mLlTopTabRootSet.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(Objects.requireNonNull(getContext()), 0f);
            mLlTopTabRootSet.setLayoutParams(layoutParams);
        }
    }

    /**
     * 加入购物车
     *
     * @param productBean 商品
     * @param skuListBean 选中的sku
     * @param qty         数量
     */
    @Override
    void addToCart(ProductListBean productBean, SkuListBean skuListBean, int qty) {
        // A null product is ignored, so no request is sent.
        if (productBean == null) return;
        Map<String, Object> param = new HashMap<>();
        param.put("spuId", productBean.productId);
        param.put("num", qty);
        // An empty or null activityIds is sent as "0".
        param.put("activeIdStr", StringUtils.isEmpty(productBean.activityIds) ? "0" : productBean.activityIds);
        param.put("forwardPage", forwardPage);
        param.put("triggerPage", "商品专栏");
        // SKU fields are sent only when the product has SKUs (hasSku == 1) and a SKU was passed.
        // Calls from onCartAction pass null, so they never send a SKU.
        if (productBean.hasSku == 1 && skuListBean != null) {
            param.put("skuId", skuListBean.wid);
            param.put("skuName", skuListBean.skuValueNames);
        }

        ApiManager.getInstance().submitFormData(param, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object data) {
                // Replies that arrive after the host activity is gone or finishing are dropped, so
                // no toast or tip is shown.
                CommodityColumnActivity activity = (CommodityColumnActivity) getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                ToastFacade.show(getString(R.string.string_add_cart_success_short));
                // The guide tip needs the tapped view to still be visible. If it was scrolled away
                // or hidden, only the toast shows.
                if (clickedView != null && clickedView.getVisibility() == View.VISIBLE) {
                    activity.showGuideTip(clickedView, clickSource);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                CommodityColumnActivity activity = (CommodityColumnActivity) getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The server's message is shown when there is one; otherwise a generic service
                // error is shown.
                if (!StringUtils.isEmpty(msg)) {
                    ToastFacade.show(msg);
                } else {
                    ToastFacade.show(getString(R.string.string_service_error));
                }
            }
        });
    }

    @Override
    public void onRequestFinished(HomeApi api) {
        // The shade goes up when a request finishes and comes down in onLoadSuccess.
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(HomeApi api) {
        setShadeVisible(false);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadError(HomeApi api, int code, String msg) {
        // A load error shows the empty view and clears the host's loading state.
        productAdapter.showEmpty();
        columnActivity.setLoading(false);
    }

    @Override
    public void onDataReceived(HomeApi api, Object entry) {
        switch (api) {
            case PRODUCT_COLUMN_LIST:
                // Refresh is only finished here if a pull-to-refresh is in progress.
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }

                // A null or empty group list shows the empty view and ends loading, and the
                // previous products stay cleared from display.
                productGroups = (List) entry;
                if (productGroups == null || productGroups.isEmpty()) {
                    productAdapter.showEmpty();
                    columnActivity.setLoading(false);
                    return;
                }

                // These collections are cleared so that rebuilding them does not add to data from
                // an earlier load.
                allProducts.clear();
                tabEntities.clear();
                tabHomeBeans.clear();
                buildTabEntities();
                setTabBarHeight(true);
                columnActivity.setLoading(true);

                // If the number of tabs differs from the last load, the first tab is selected. For
                // example, going from 3 tabs to 2 calls selectTab(0).
                if (tabCount != tabEntities.size()) {
                    selectTab(0);
                }

                // With no tabs, this returns early: tabCount keeps its old value and neither
                // products nor the empty view are set.
                if (tabEntities.isEmpty()) {
                    return;
                }
                tabCount = tabEntities.size();
                setupTabs();
                if (!allProducts.isEmpty()) {
                    LogUtils2.logInfo("onSuccess: product size = " + allProducts.size());
                    ProductListProvider provider = (ProductListProvider) productAdapter.getProviderByType(0);
                    // Style 1 gives cartMode 0; for example, style 2 gives cartMode 1, stockStyle
                    // 1, 10dp side padding and 10dp list margins.
                    provider.cartMode = columnStyle == 1 ? 0 : 1;
                    provider.applyTopMargin = true;
                    if (provider.cartMode == 1) {
                        provider.stockStyle = 1;
                        provider.sidePadding = 10;

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerViewHomeProduct.getLayoutParams();
                        layoutParams.leftMargin = DensityUtils.dp2px(10f);
                        layoutParams.rightMargin = DensityUtils.dp2px(10f);
                        mRecyclerViewHomeProduct.setLayoutParams(layoutParams);
                    } else {
                        provider.sidePadding = 0;

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerViewHomeProduct.getLayoutParams();
                        layoutParams.leftMargin = 0;
                        layoutParams.rightMargin = 0;
                        mRecyclerViewHomeProduct.setLayoutParams(layoutParams);
                    }
                    productAdapter.replaceItems(allProducts);

                    // The whole column comes in one reply, so no further pages are expected.
                    mRecyclerViewHomeProduct.setHasMore(false);
                    mRecyclerViewHomeProduct.setLoadingMoreEnabled(true);
                } else {
                    productAdapter.showEmpty();
                }
                break;
            case PRODUCT_COLUMN_STYLE:
                Map<String, String> map = (Map<String, String>) entry;
                try {
                    // A missing or non-numeric "columnStyle" throws inside the try, leaving the
                    // previous style in place. The product list is requested next either way.
                    columnStyle = Integer.parseInt(map.get("columnStyle"));
                } catch (Exception e) {
                    // nothing
                }
                ((HomepagePresenter) presenter).loadProductColumnList(columnId);
                break;
        }
    }
}
