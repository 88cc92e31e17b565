/*
 * Shows the cross-order promotion products for one selectType in a two-column staggered grid,
 * fetched ten per page through CrossOrderPresenter, and lets the user add them to the cart. The
 * first page is requested lazily, once the view exists and the fragment is visible. Later pages
 * come from the SmartRefreshLayout load-more gesture, or from a short list topping itself up.
 * Presenter results arrive through the ResultView methods, which pass them to onRequestSuccess or
 * onRequestError; both read the shared pageNum to choose between replacing and appending. Cart
 * taps pass a login check, optional SKU selection and WorkWxProductChecker before addToCart sends
 * the request.
 */
package com.zenlavik.common.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import arouter.ARouterManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.api.ApiRequestType;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.presenter.CrossOrderPresenter;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.model.bean.cross_order.CrossOrderHomePageBean;
import com.zenlavik.common.provider.homeprovider.ProductListProvider;
import com.zenlavik.common.provider.homeprovider.ProductListProviderALineTwo;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.activity.cross_order_bonus.CrossOrderHomeActivity;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.renbeto.core.AppHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.LoadMoreFooter;
import com.renbeto.core.recyclerview.RecyclerItemHelper;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CrossOrderGiftFragment extends BaseMVPFragment
        implements ResultView, BKRecyclerView.OnLoadListener {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R2.id.recycler_view_list)
    BKRecyclerView mRecyclerView;

    @BindView(R2.id.ll_search_no_result_set)
    LinearLayout mLlNoResultRootSet;

    /**
     * Holds the rendered products and has a single ProductListProviderALineTwo, added in
     * initRecyclerView. Its current items are what each later page is de-duplicated against.
     */
    BaseRecyclerAdapter<SearchAllProductBean.ProductListBean> adapter;

    private StaggeredGridLayoutManager layoutManager;

    /**
     * The resultData list of the latest non-empty response; renderProducts removes duplicates from
     * this same list in place before appending it.
     */
    private List<SearchAllProductBean.ProductListBean> productList;

    /**
     * Sent as the selectType request parameter; read from the SELECT_TYPE argument, and "0" when
     * that key is absent.
     */
    private String selectType;

    /**
     * Page numbers start at 1; several branches test pageNum == FIRST_PAGE to tell a fresh list
     * from an appended page.
     */
    private final int FIRST_PAGE = 1;

    /**
     * Page of the most recent request. loadNextPage moves it forward before requesting, and
     * onRequestError moves it back when a later page fails.
     */
    private int pageNum = FIRST_PAGE;

    /**
     * Together with viewCreated and firstLoad, gates lazyLoad, so the first request waits until
     * the fragment is both visible and initialised.
     */
    private boolean isUserVisible = false;

    /**
     * Set at the end of initData, after the grid and listeners exist, so lazyLoad cannot request
     * before the adapter is ready.
     */
    private boolean viewCreated = false;

    // 懒加载
    private boolean firstLoad = true;

    /**
     * Stores selectType under the SELECT_TYPE argument, which initData reads back.
     */
    public static CrossOrderGiftFragment newInstance(String selectType) {
        CrossOrderGiftFragment fragment = new CrossOrderGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SELECT_TYPE", selectType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up the grid and turns off pull-to-refresh and auto load-more, so only an explicit
     * load-more gesture calls loadNextPage. It then marks the view as created; it requests no data
     * itself and leaves that to lazyLoad.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        selectType = getArguments().getString("SELECT_TYPE", "0");

        initRecyclerView();

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });

        viewCreated = true;
    }

    /**
     * Restarts paging at page 1, so the next successful response replaces the adapter contents
     * instead of appending.
     */
    private void resetAndLoad() {
        pageNum = FIRST_PAGE;
        requestProductList(pageNum);
    }

    /**
     * Shows the loading shade and asks the presenter for one page of ten products; when presenter
     * is null, no request is sent.
     */
    private void requestProductList(int pageNumTemp) {
        setShadeVisible(true);

        Map<String, String> params = new HashMap<>();
        params.put("selectType", this.selectType);
        params.put("pageNum", "" + pageNumTemp);
        // Matches the threshold of ten in renderProducts, which tops up a grid holding fewer
        // items.
        params.put("pageSize", "10");
        if (presenter != null) {
            ((CrossOrderPresenter) presenter).getCrossOrderProductList(params);
        }
    }

    /**
     * Maps the presenter's untyped ResultView callbacks onto this fragment's handlers by casting
     * the request type to ApiRequestType.
     */
    @Override
    public void onLoadSuccess(Object requestType) {
        hideLoading((ApiRequestType) requestType);
    }

    @Override
    public void onLoadError(Object requestType, int errorCode, String msg) {
        onRequestError((ApiRequestType) requestType, errorCode, msg);
    }

    @Override
    public void onDataReceived(Object requestType, Object data) {
        onRequestSuccess((ApiRequestType) requestType, data);
    }

    @Override
    public void onRequestFinished(Object requestType) {
        startLoading((ApiRequestType) requestType);
    }

    /**
     * Hides the shade half a second later and closes whichever spinner pageNum says this response
     * answers: refresh for page 1, load-more otherwise. It then renders the page or handles an
     * empty one. A null response or null page data returns after the spinner is closed and leaves
     * the list unchanged.
     */
    public void onRequestSuccess(ApiRequestType requestType, Object data) {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setShadeVisible(false);
            }
        }, 500);
        switch (requestType) {
            case GET_PRO_LIST_CROSS_ORDER:
                if (pageNum == FIRST_PAGE) {
                    mRecyclerView.refreshComplete();
                    if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                        mRefreshLayout.finishRefresh();
                    }
                } else {
                    mRecyclerView.loadMoreComplete();
                    if (mRefreshLayout.getState() == RefreshState.Loading) {
                        mRefreshLayout.finishLoadMore();
                    }
                }

                // Paging is driven by SmartRefreshLayout, so BKRecyclerView's own pull-refresh and
                // load-more are switched off after each product-list response.
                mRecyclerView.setPullRefreshEnabled(false);
                mRecyclerView.setLoadingMoreEnabled(false);
                mRecyclerView.setHasMore(true);

                CrossOrderHomePageBean bean = (CrossOrderHomePageBean) data;
                if (bean == null) {
                    return;
                }
                CrossOrderHomePageBean.PageDataBean pageData = bean.pageData;
                if (pageData == null) {
                    return;
                }
                List<SearchAllProductBean.ProductListBean> resultData = pageData.resultData;
                if (resultData != null && !resultData.isEmpty()) {
                    productList = resultData;
                } else {
                    //没有数据
                    if (pageNum == FIRST_PAGE) {
                        // An empty first page shows the no-result view and clears the adapter, so
                        // items from an earlier load do not stay on screen.
                        mLlNoResultRootSet.setVisibility(View.VISIBLE);
                        mRecyclerView.setPullRefreshEnabled(false);
                        mRecyclerView.setLoadingMoreEnabled(false);
                        adapter.replaceItems(new ArrayList<SearchAllProductBean.ProductListBean>());
                    } else {
                        // An empty later page means the list is exhausted, so load-more is
                        // switched off and BKRecyclerView is told there is nothing more. For
                        // example, if page 4 comes back empty, pageNum stays 4 and the gesture
                        // asks for nothing until onRefreshRequested turns load-more back on.
                        mRecyclerView.setHasMore(false);
                        mRefreshLayout.setEnableLoadMore(false);
                        mRecyclerView.setHasMore(false);
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                    return;
                }
                renderProducts(productList);
                break;
            default:
                break;
        }
    }

    /**
     * For page 1, replaces the list and scrolls to the top. For later pages, first drops each
     * product the adapter already holds, judged by the beans' equals, so overlapping pages do not
     * show an item twice.
     */
    private void renderProducts(List<SearchAllProductBean.ProductListBean> listBean) {
        mLlNoResultRootSet.setVisibility(View.GONE);
        if (pageNum == FIRST_PAGE) {
            adapter.replaceItems(listBean);
            layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            for (int i = 0; i < listBean.size(); i++) {
                SearchAllProductBean.ProductListBean product = listBean.get(i);
                boolean contains = adapter.getItems().contains(product);
                LogUtils2.debug("renderView: contains = " + contains);
                if (contains) {
                    // Removing shifts the following elements down one index, so i is decremented
                    // to check the element that moved into position i.
                    listBean.remove(product);
                    i--;
                }
            }
            adapter.appendItems(listBean);
        }

        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        LogUtils2.debug("renderView: itemCount = " + itemCount);
        // Tops up a short grid by requesting the next page at once. For example, if page 1 brings
        // 6 products and the adapter reports 6 items, page 2 is requested. This repeats until the
        // adapter reports at least ten items or an empty page returns early.
        if (itemCount < 10) {
            loadNextPage();
        }
    }

    /**
     * Re-applies a true visibility hint on resume. A fragment marked visible before its view
     * existed therefore gets its lazyLoad call once initData has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Records whether the user can see the fragment, and tries the lazy first load each time it
     * becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isUserVisible = true;
            //这里我只调用了懒加载方法
            lazyLoad();
        } else {
            isUserVisible = false;
        }
    }

    /**
     * Requests page 1 only when the view is created and the fragment is visible, and only the
     * first time: firstLoad is cleared so later visibility changes do not reload. reload and
     * onRefreshRequested start over without this gate.
     */
    private void lazyLoad() {
        LogUtils2.debug("lazyLoad: " + "-------");
        if (viewCreated && isUserVisible && (firstLoad)) {
            resetAndLoad();
            firstLoad = false;
        }
    }

    public void onRequestError(ApiRequestType requestType, int errorCode, String msg) {
        setShadeVisible(false);
        switch (requestType) {
            case GET_PRO_LIST_CROSS_ORDER:
                // mRecyclerView is null once the bindings are cleared, so the handler stops there.
                if (mRecyclerView == null) {
                    return;
                }
                // A failed first page shows the adapter's error view; a failed later page ends
                // the load-more state and steps pageNum back so the same page is requested again.
                if (pageNum == FIRST_PAGE) {
                    adapter.showError();
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                    // For example, a failed page 3 leaves pageNum at 2, so the next loadNextPage
                    // asks for page 3 again.
                    pageNum--;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both toggle the loading shade through setShadeVisible and do not use the request type.
     */
    public void startLoading(ApiRequestType requestType) {
        setShadeVisible(true);
    }

    public void hideLoading(ApiRequestType requestType) {
        setShadeVisible(false);
    }

    /**
     * Builds the presenter that requestProductList casts and calls; it receives a FragmentHolder
     * wrapping this fragment and the fragment itself.
     */
    @Override
    protected CrossOrderPresenter createPresenter() {
        return new CrossOrderPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cross_order_goft;
    }

    /**
     * Starts over from page 1 and turns load-more back on, undoing the switch-off made when a
     * later page came back empty.
     */
    @Override
    public void onRefreshRequested() {
        mRefreshLayout.setEnableLoadMore(true);
        mRecyclerView.setLoadingMoreEnabled(false);
        resetAndLoad();
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    /**
     * Advances pageNum before requesting, so the response handlers see the page being loaded;
     * onRequestError steps it back on failure.
     */
    private void loadNextPage() {
        pageNum++;
        requestProductList(pageNum);
    }

    public View getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Sets up a two-column vertical staggered grid with one product provider, a gap between the
     * columns and a load-more footer, then wires the item and cart callbacks.
     */
    private void initRecyclerView() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setHasMore(true);

        adapter = new BaseRecyclerAdapter<SearchAllProductBean.ProductListBean>();
        ProductListProviderALineTwo productListProvider = new ProductListProviderALineTwo(true);
        productListProvider.gridSpacing = 10;
        productListProvider.cartColor = "#80BD01";
        productListProvider.cardStyle = 1;
        productListProvider.imageRadius = 1;
        adapter.addProvider(productListProvider);
        mRecyclerView.setAdapter(adapter);

        // Spaces the two columns: an item in span 0 gets a 4dp right inset and an item in span 1 a
        // 4dp left inset. Together they give an 8dp gap between the columns, and this decoration
        // adds nothing at the outer edges.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                int space = DensityUtils.dp2px(4f);
                if (spanIndex == 0) {
                    outRect.right = space;
                } else {
                    outRect.left = space;
                }
            }
        };
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setFootView(new LoadMoreFooter(getHostActivity()));

        bindItemListeners();
    }

    /**
     * Attaches one listener to the provider at type 0, which is the only provider added to this
     * adapter. A card tap opens product detail, and both cart actions need a login token before
     * anything is added.
     */
    void bindItemListeners() {


        ProductListProvider.ProductClickListener listener = new ProductListProvider.ProductClickListener() {
            @Override
            public void onItemClick(String productId, int position) {
                // 跳转到商品详情
                HashMap<String, Object> map = new HashMap<>();
                map.put("PRODUCT_ID", productId);
                map.put("forwardPage", "跨订单促销页");
                map.put("brand", "");
                map.put("detail_source", "促销列表");
                // Opens product detail through ARouter with the product id and tracking fields
                // naming this page as the source.
                ARouterManager.routerPageWithInterrupt(getHostActivity(), "/homepage/ProductDetailActivity", map);
            }

            @Override
            public void onCartAction(boolean leftOrRight, SearchAllProductBean.ProductListBean product, View view, String duration) {
                // An empty stored token means no login, so the login screen opens and nothing is
                // added to the cart.
                String token = (String) SpUtils.get("Trgf_sp_file", AppHolder.getContext(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(getHostActivity());
                    return;
                }
                // 加入购物车拿的是商品全量的 activeIdStr
                confirmAddToCart(product, null, 1);
            }

            @Override
            public void onCartActionWithSku(boolean needMarkPrice, boolean isShowSku, SearchAllProductBean.ProductListBean
                    product, View view, String duration) {
                String token = (String) SpUtils.get("Trgf_sp_file", AppHolder.getContext(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(getHostActivity());
                    return;
                }

                // 展示选择SKU
                loadSkuAndAddToCart(product);
            }
        };
        ((ProductListProviderALineTwo) adapter.getProviderByType(0)).setClickListener(listener);
    }

    /**
     * Fetches the product's SKU list by id. Exactly one SKU goes straight to the add-to-cart check
     * with quantity 1; a null list, an empty list or several SKUs open the SKU dialog so the user
     * picks one.
     */
    void loadSkuAndAddToCart(final SearchAllProductBean.ProductListBean product) {
        if (product == null) {
            return;
        }
        ApiManager.getInstance().getSiteInfo(product.productId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object obj) {
                if (obj == null) {
                    return;
                }
                SkuTagListBean bean = (SkuTagListBean) obj;
                if (bean.skuList == null || bean.skuList.size() != 1) {
                    showSkuDialog(product, bean, null, false, false, "", false);
                } else {
                    // 只有默认sku直接弹款提醒框
                    confirmAddToCart(product, bean.skuList.get(0), 1);
                }
            }

            @Override
            protected void onCallFail(int failType, String msg) {

            }
        });
    }

    /**
     * Wraps this single product for WorkWxProductChecker. addToCart runs only from the checker's
     * onFinished callback, so the cart request waits on that check.
     */
    void confirmAddToCart(final SearchAllProductBean.ProductListBean product,
                          final SkuTagListBean.SkuListBean sku, final int num) {
        if (product == null) {
            return;
        }
        List<CheckWxProductBean.ItemsBean> list = new ArrayList<>();
        list.add(new CheckWxProductBean.ItemsBean(product.productId, product.productName));

        new WorkWxProductChecker(getHostActivity(), list, new WorkWxProductChecker.CheckFinishListener() {
            @Override
            public void onFinished() {
                addToCart(product, sku, num);
            }
        });
    }

    /**
     * activeIdStr falls back to "0" when the product has no activityIds. skuId and skuName are
     * sent only for a product with hasSku == 1 and a chosen SKU, so the plain cart tap, which
     * passes a null SKU, sends only spuId.
     */
    void addToCart(final SearchAllProductBean.ProductListBean product,
                   SkuTagListBean.SkuListBean sku,
                   final int num) {
        if (product == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", product.productId);
        params.put("num", num);
        params.put("activeIdStr", StringUtils.isEmpty(product.activityIds) ? "0" : product.activityIds);
        params.put("triggerPage", "跨订单促销页");

        if (product.hasSku == 1 && sku != null) {
            //多规格
            params.put("skuId", sku.wid);
            params.put("skuName", sku.skuValueNames);
        }

        final SkuTagListBean.SkuListBean finalSku = sku;
        ApiManager.getInstance().submitFormData(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object obj) {
                // On success, shows a toast and sends a local change_cart broadcast through
                // LocalBroadcastManager.
                ToastUtils.show(getString(R.string.string_add_cart_success_short));

                //发送广播
                LocalBroadcastManager.getInstance(AppHolder.getContext())
                        .sendBroadcast(new Intent("change_cart"));

                FragmentActivity activity = getHostActivity();
                // Adds preBuyPrice times num to the host CrossOrderHomeActivity's total; for
                // example, 12.50 and 2 pass their product, 25. A null SKU, as from the plain cart
                // tap, skips this update.
                if (activity instanceof CrossOrderHomeActivity && finalSku != null) {
                    ((CrossOrderHomeActivity) activity).updateTotalPrice(MoneyUtils.multiply2(finalSku.preBuyPrice, num + ""));
                }
            }

            @Override
            protected void onCallFail(int failType, String msg) {
                // Shows the server's message, or the generic service-error string when the message
                // is empty.
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                } else {
                    ToastUtils.show(getString(R.string.string_service_error));
                }
            }
        });
    }

    /**
     * Opens the SKU picker for the product. Only onConfirmSku acts, sending the chosen SKU and
     * quantity through confirmAddToCart; the other callbacks do nothing.
     */
    private void showSkuDialog(final SearchAllProductBean.ProductListBean product,
                               SkuTagListBean skuTag,
                               SkuTagListBean.SkuListBean sku,
                               boolean needMarkPrice,
                               boolean isShowSku,
                               String duration,
                               boolean leftOrRight) {
        if (product == null) {
            return;
        }
        SkuDialogHelper.show(getHostActivity(), getClass().getSimpleName(), true, skuTag, 1, needMarkPrice,
                0, sku, isShowSku, duration, product.proStatus, product.productType, product.productId, leftOrRight,
                new SkuDialogFragment.SkuSelectListener() {

                    @Override
                    public void onConfirmSku(SkuTagListBean.SkuListBean sku, int quantityTemp) {
                        confirmAddToCart(product, sku, quantityTemp);
                    }

                    @Override
                    public void onAddToCart(SkuTagListBean.SkuListBean sku, int quantityTemp) {

                    }

                    @Override
                    public void onBuyNow(SkuTagListBean.SkuListBean sku, int quantityTemp) {

                    }

                    @Override
                    public void onSkuDismiss(SkuTagListBean.SkuListBean sku) {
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
     * Starts over from page 1 without the firstLoad gate and without turning load-more back on.
     */
    public void reload() {
        resetAndLoad();
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    public void attachPresenter(Object o) {
        onAttachPresenter((CrossOrderPresenter) o);
    }

    public void onAttachPresenter(CrossOrderPresenter presenter) {

    }
}
