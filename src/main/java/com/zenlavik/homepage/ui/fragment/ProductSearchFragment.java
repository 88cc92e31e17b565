/*
 * A fragment that shows product search results in a two-column grid and handles add-to-cart from
 * the result cards. Loading is lazy. Visibility hints, an initialized flag, a first-load flag and
 * a parameter-changed flag together decide when the presenter's searchProduct request goes out.
 * The results come back through the ResultView callbacks and are put into the adapter. A cart tap
 * needs a stored token, or it opens login instead. A product with exactly one SKU is added
 * directly; any other product goes through a SKU dialog. Every add first passes
 * WorkWxProductChecker, and a successful add broadcasts "change_cart".
 */
package com.zenlavik.homepage.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.provider.homeprovider.ProductListProvider;
import com.zenlavik.common.provider.homeprovider.ProductListProviderALineTwo;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.request.HomeApi;
import com.zenlavik.homepage.presenter.HomepagePresenter;
import com.zenlavik.homepage.ui.activity.ProductDetailActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ProductSearchFragment extends BaseMVPFragment<HomepagePresenter, HomeApi> implements ResultView<HomeApi, HomepagePresenter> {

    /**
     * Filled in by ProductSearchFragment_ViewBinding from R.id.recycler_view.
     */
    @BindView(R2.id.recycler_view)
    BKRecyclerView mRecyclerViewHomeProduct;

    private BaseRecyclerAdapter<SearchAllProductBean.ProductListBean> productAdapter;

    /**
     * Mirrors the user-visible hint and is set in setUserVisibleHint.
     */
    private boolean mIsVisible = false;
    /**
     * Set to true only at the end of initData; the refresh broadcast sets it back to false.
     */
    private boolean mIsInitialized = false;
    /**
     * True until the first lazy load runs; lazyLoad clears it even if that load sends no request.
     */
    private boolean mNeedLoad = true;
    /**
     * Holds its own copy of the search entries, which setParams replaces and each request copies
     * again.
     */
    private Map<String, String> mSearchParams = new HashMap<>();
    /**
     * Set by setParams and cleared by reloadAndClearFlag, so a parameter change causes one reload.
     */
    private boolean mFlagParamUpdate = false;

    /**
     * Resets all three flags but sends no request itself. Because mIsInitialized is now false,
     * lazyLoad's first-load branch stays closed until initData runs again; until then only a
     * pending setParams change causes a reload.
     */
    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "REFRESH_PRODUCT_HOMEPAGE":
                    mIsVisible = false;
                    mIsInitialized = false;
                    mNeedLoad = true;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return com.zenlavik.homepage.R.layout.fragment_product_search_list;
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    protected HomepagePresenter createPresenter() {
        // The presenter built here sends its results back to this fragment through the ResultView
        // callbacks below.
        return initShade();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //注册广播
        IntentFilter intentFilter = new IntentFilter("REFRESH_PRODUCT_HOMEPAGE");
        // Registered on the local broadcast manager here and unregistered in onDestroyView, so the
        // receiver lives as long as the view.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mRefreshReceiver, intentFilter);
        setupRecyclerView();
        // This is set only after the grid and adapter exist, so lazyLoad's first-load branch
        // cannot start a request before the adapter that will show its results is ready.
        mIsInitialized = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initData.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mRefreshReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the visible hint again on each resume, so a visible fragment goes through
        // lazyLoad each time; it only reloads if a first load or a parameter change is pending.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every Jzvd video player when the fragment pauses.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK return with request code 1 reloads with the current entries, whatever the
        // visibility flags say.
        if (Activity.RESULT_OK == resultCode && requestCode == 1) {
            reloadAndClearFlag();
        }
    }

    /**
     * Set by the screen holding the grid. Only stores a copy of the entries and marks them
     * changed; the request is sent by the next lazyLoad.
     */
    public void setParams(Map<String, String> searchMap) {
        // Clearing first means keys missing from the new map do not carry over from an earlier
        // search.
        mSearchParams.clear();
        mSearchParams.putAll(searchMap);
        mFlagParamUpdate = true;
    }

    /**
     * The flag is cleared even when loadDataFromNet returns early, so a change to an empty map is
     * dropped and not retried.
     */
    private void reloadAndClearFlag() {
        loadDataFromNet();
        mFlagParamUpdate = false;
    }


    private void loadDataFromNet() {
        // Without a presenter or any search entries, nothing is sent and no callback follows.
        if (presenter == null || mSearchParams == null || mSearchParams.isEmpty()) {
            return;
        }
        // A fresh map is used so the added requestType entry never goes into mSearchParams; for
        // example {keyword=x} is sent as {keyword=x, requestType=2}.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.putAll(mSearchParams);
        paramMap.put("requestType", "2");
        LogUtils2.logDebug("loadDataFromNet:  paramMap = " + GsonUtils.toJson(paramMap));
        presenter.searchProduct(paramMap);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
        }
    }

    /**
     * Example: after initData, with entries set, becoming visible passes the first branch, loads,
     * and clears both mNeedLoad and the change flag. A later setParams followed by another visible
     * hint fails the first branch, because mNeedLoad is false, and reloads through the else
     * branch. If the entries were still empty on that first load, mNeedLoad is used up with no
     * request sent, and only a later setParams brings a load.
     */
    private void lazyLoad() {
        LogUtils2.logDebug("lazyLoad: -------");
        if (mIsInitialized && mIsVisible && mNeedLoad) {
            reloadAndClearFlag();
            mNeedLoad = false;
        } else {
            LogUtils2.logDebug("lazyLoad: mFlagParamUpdate = " + mFlagParamUpdate);
            if (mFlagParamUpdate) {
                reloadAndClearFlag();
            }
        }
    }

    private void setupRecyclerView() {
        // Two spans in a vertical grid, so each row holds two product cards.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getHostActivity(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewHomeProduct.setLayoutManager(gridLayoutManager);
        mRecyclerViewHomeProduct.setPullRefreshEnabled(false);
        productAdapter = new BaseRecyclerAdapter<>();
        ProductListProviderALineTwo productProvider = new ProductListProviderALineTwo();
        productProvider.gridSpacing = 10;
        productProvider.cartColor = "#80BD01";
        productProvider.cardStyle = 1;
        productProvider.imageRadius = 1;
        productAdapter.setDefaultProvider(productProvider);
        // The grid does not send nested scroll events to a scrolling parent.
        mRecyclerViewHomeProduct.setNestedScrollingEnabled(false);
        mRecyclerViewHomeProduct.setAdapter(productAdapter);
        // This must come after setDefaultProvider, because setupProductListener looks up the
        // provider registered at type 0.
        setupProductListener();
    }

    /**
     * 设置商品点击事件
     */
    void setupProductListener() {
        // Clears any empty-view callback on the adapter.
        productAdapter.setEmptyCallback((EmptyTypeProvider.EmptyViewCallback) null);
        ProductListProvider.ProductClickListener productClickListener =
                new ProductListProvider.ProductClickListener() {
                    @Override
                    public void onItemClick(String productId, int position) {
                        // Opens product detail with fixed source labels for this search page.
                        ProductDetailActivity.startActivity(getHostActivity(), productId, "", "产品搜索页", "产品搜索结果列表");
                    }

                    @Override
                    public void onCartAction(boolean isVip, SearchAllProductBean.ProductListBean item,
                                             View productImageView, String packagingQuantityDescription) {
                        // The token comes from shared preferences with an empty default; an empty
                        // token sends the user to login, and nothing is added.
                        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                        if (StringUtils.isEmpty(token)) {
                            LoginActivity.startActivity(getHostActivity());
                        } else {
                            // The no-SKU path: no SKU is passed and the quantity is 1.
                            confirmWxProductThenAdd(item, null, 1);
                        }
                    }

                    @Override
                    public void onCartActionWithSku(boolean isCrossTrade, boolean isSecKill, SearchAllProductBean.ProductListBean item,
                                                    View productImageView, String packagingQuantityDescription) {
                        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                        if (StringUtils.isEmpty(token)) {
                            LoginActivity.startActivity(getHostActivity());
                        } else {
                            checkSkuAndAddToCart(item);
                        }
                    }
                };
        ((ProductListProviderALineTwo) productAdapter.getProviderByType(0)).setClickListener(productClickListener);
    }

    /**
     * 检查 sku 并加入购物车
     */
    void checkSkuAndAddToCart(SearchAllProductBean.ProductListBean item) {
        if (item == null) {
            return;
        }
        // Fetches the product's SKU list; the result is cast to SkuTagListBean.
        ApiManager.getInstance().getSiteInfo(item.productId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (result == null) {
                    return;
                }
                SkuTagListBean skuTagListBean = (SkuTagListBean) result;
                // Exactly one SKU is added directly with quantity 1; a null, empty or longer list
                // (for example 3 SKUs) opens the dialog instead.
                if (skuTagListBean.skuList != null && skuTagListBean.skuList.size() == 1) {
                    confirmWxProductThenAdd(item, skuTagListBean.skuList.get(0), 1);
                } else {
                    showSkuDialog(item,
                            skuTagListBean,
                            null,
                            false,
                            false,
                            "",
                            false
                    );
                }
            }

            // A failed SKU lookup is ignored, so the tap has no visible effect.
            @Override
            protected void onCallFail(int code, String message) {
            }
        });
    }

    /**
     * 检测商品后加入购物车
     */
    void confirmWxProductThenAdd(SearchAllProductBean.ProductListBean item,
                                 SkuTagListBean.SkuListBean selectSku, int quantity) {
        if (item == null) {
            return;
        }
        // The check runs on a single-item list, and addToCart is called only from the checker's
        // onFinished, so the add happens only if the checker reports it has finished.
        List<CheckWxProductBean.ItemsBean> productList = new ArrayList<>();
        productList.add(new CheckWxProductBean.ItemsBean(item.productId, item.productName));
        new WorkWxProductChecker(getHostActivity(), productList,
                new WorkWxProductChecker.CheckFinishListener() {
                    @Override
                    public void onFinished() {
                        addToCart(item, selectSku, quantity);
                    }
                });
    }

    /**
     * 加入购物车接口
     */
    void addToCart(SearchAllProductBean.ProductListBean item,
                   SkuTagListBean.SkuListBean selectSku, int quantity) {
        if (item == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", item.productId);
        params.put("num", quantity);
        // An empty activity id string is sent as "0".
        params.put("activeIdStr", StringUtils.isEmpty(item.activityIds) ? "0" : item.activityIds);
        params.put("forwardPage", "首页");
        params.put("triggerPage", "搜索页");
        // SKU fields are sent only for products marked hasSku == 1 that come with a chosen SKU;
        // the direct cart path passes null, so it sends none.
        if (item.hasSku == 1 && selectSku != null) {
            params.put("skuId", selectSku.wid);
            params.put("skuName", selectSku.skuValueNames);
        }
        ApiManager.getInstance().submitFormData(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                // After a success toast, "change_cart" is broadcast through the application-wide
                // local broadcast manager so listening screens can update their cart state.
                ToastFacade.show(getActivity().getString(R.string.string_add_cart_success_short));
                //广播通知购物车变化
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
            }

            @Override
            protected void onCallFail(int code, String message) {
                // The server message is shown when there is one; otherwise a generic service error
                // string is shown.
                if (!StringUtils.isEmpty(message)) {
                    ToastFacade.show(message);
                } else {
                    ToastFacade.show(getActivity().getString(R.string.string_service_error));
                }
            }
        });
    }

    /**
     * 显示Sku选择弹窗
     */
    private void showSkuDialog(SearchAllProductBean.ProductListBean productInfoBean,
                               SkuTagListBean skuTagListBean,
                               SkuTagListBean.SkuListBean selectedSkuListBean,
                               boolean isPreSell, boolean isSeckill, String secKillId, boolean forceNormalCart) {

        if (productInfoBean == null) {
            return;
        }

        // The dialog is shown as a child of this fragment with quantity 1, no preselected SKU, and
        // the host activity's simple class name.
        SkuDialogHelper.showInChild(this, getActivity().getClass().getSimpleName(),
                true, skuTagListBean,
                1,
                isPreSell,
                0, selectedSkuListBean,
                isSeckill, secKillId,
                productInfoBean.proStatus,
                productInfoBean.productType,
                productInfoBean.productId, forceNormalCart,
                new SkuDialogFragment.SkuSelectListener() {
                    @Override
                    public void onConfirmSku(SkuTagListBean.SkuListBean skuListBean, int quantity) {
                        // Only a confirmed choice acts: it goes back through the check-then-add
                        // path with the quantity the user picked. The other callbacks below do
                        // nothing.
                        confirmWxProductThenAdd(productInfoBean, skuListBean, quantity);
                    }

                    @Override
                    public void onAddToCart(SkuTagListBean.SkuListBean skuListBean, int quantity) {
                    }

                    @Override
                    public void onSkuDismiss(SkuTagListBean.SkuListBean skuListBean) {
                    }

                    @Override
                    public void onBuyNow(SkuTagListBean.SkuListBean skuListBean, int position) {
                    }

                    @Override
                    public void onCartClick() {
                    }

                    @Override
                    public void onSecKillSuccess() {
                    }
                }
        );
    }

    @Override
    public void onDataReceived(HomeApi homeApi, Object result) {
        switch (homeApi) {
            case SEARCH_PRODUCT: {
                // A null result leaves the grid as it was.
                if (result == null) {
                    return;
                }
                LogUtils2.logDebug("onSuccess: " + GsonUtils.toJson(result));
                // An unchecked cast; the SEARCH_PRODUCT result is assumed to be a list of product
                // beans.
                List<SearchAllProductBean.ProductListBean> resultList = (List<SearchAllProductBean.ProductListBean>) result;
                if (resultList == null) {
                    return;
                }
                renderProducts(resultList);
            }
            break;
            default:
                break;
        }
    }

    private void renderProducts(List<SearchAllProductBean.ProductListBean> list) {
        // An empty result shows the adapter's empty view; a non-empty one replaces the previous
        // results completely.
        if (list == null || list.isEmpty()) {
            productAdapter.showEmpty();
            return;
        }

        productAdapter.replaceItems(list);
    }

    @Override
    public void onLoadError(HomeApi homeApi, int code, String message) {
        switch (homeApi) {
            case SEARCH_PRODUCT: {
                // A failed search switches the adapter to its error view.
                productAdapter.showError();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinished(HomeApi homeApi) {
        switch (homeApi) {
            case SEARCH_PRODUCT: {
                // The shade is turned on here and off in onLoadSuccess; which state stays depends
                // on the order in which the presenter calls these two callbacks.
                setShadeVisible(true);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onLoadSuccess(HomeApi homeApi) {
        switch (homeApi) {
            case SEARCH_PRODUCT: {
                setShadeVisible(false);
            }
            break;
            default:
                break;
        }
    }

    protected HomepagePresenter initShade() {
        // The presenter gets this fragment both wrapped in a FragmentHolder and as the result view
        // for its callbacks.
        return new HomepagePresenter(new FragmentHolder(this), this);
    }


    @Override
    public void attachPresenter(HomepagePresenter homepagePresenter) {
    }
}
