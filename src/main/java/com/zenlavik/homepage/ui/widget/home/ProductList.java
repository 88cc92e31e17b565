/*
 * Renders a home-page product module from a HomeRebuildBean as a one-column list or a two-column
 * grid, and handles product taps and add-to-cart taps. setBean, or the three-argument constructor,
 * stores the bean, fragment and activity, then initView inflates the layout, applies spacing and
 * background, builds the adapter with one provider, wires its listeners and binds spuList. Cart
 * taps check a stored token and open login when it is empty. Otherwise they add directly, or fetch
 * SKU data first: a single SKU is added at once, anything else opens a SKU dialog. A successful
 * add shows a toast and sends a local "change_cart" broadcast.
 */
package com.zenlavik.homepage.ui.widget.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogUtil;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.provider.ProductListProvider;
import com.zenlavik.homepage.provider.ProductListProviderALineTwo;
import com.zenlavik.homepage.track.HomeTrackUtil;
import com.zenlavik.homepage.ui.HomePageFragment;
import com.zenlavik.homepage.ui.HomeRebuildFragment;
import com.zenlavik.homepage.ui.activity.ProductDetailActivity;
import com.renbeto.core.AppContext;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import filelog.FileLog;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductList extends RelativeLayout {

    public BKRecyclerView recyclerView;
    /**
     * Rebuilt in setupLinearLayout or setupGridLayout with exactly one provider, which
     * setProviderListener reads back at index 0.
     */
    BaseRecyclerAdapter<SearchAllProductBean.ProductListBean> adapter;
    RelativeLayout rootLayout;

    private HomeRebuildBean homeBean;
    private Context context;
    private CustomerLinearLayoutManager linearLayoutManager;
    /**
     * After bindData this is the bean's own spuList reference, not a copy; findProductById
     * searches it.
     */
    List<SearchAllProductBean.ProductListBean> productList = new ArrayList<>();
    /**
     * Overwritten only by a non-null argument, so a later call passing null keeps the previous
     * fragment.
     */
    private HomeRebuildFragment fragment;
    /**
     * Set only by setBean; the three-argument constructor leaves it 0, and that value is passed to
     * click tracking.
     */
    private int modulePosition;
    private FragmentActivity activity;

    /**
     * Rebinds the widget to a new bean and module position; with a null bean nothing is rebuilt
     * and the current views stay.
     */
    public void setBean(Context context, HomeRebuildBean bean, HomeRebuildFragment homeRebuildFragment, int position) {
        this.homeBean = bean;
        this.modulePosition = position;
        // A null context falls back to the application context, which is not a FragmentActivity,
        // so activity then comes from ActivityStack's current activity.
        if (context == null) {
            context = AppContext.get();
        }

        if (homeRebuildFragment != null) {
            this.fragment = homeRebuildFragment;
        }
        this.context = context;

        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        } else {
            activity = (FragmentActivity) ActivityStack.getInstance().getCurrentActivity();
        }

        if (homeBean != null) {
            // initView inflates into this view with attach set to true, so without clearing first
            // each call would stack another copy of the layout.
            this.removeAllViews();
            initView();
        }
    }

    /**
     * Builds no views; setBean must be called before the widget shows anything.
     */
    public ProductList(Context context) {
        super(context);
        this.context = context;
    }

    public ProductList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Works like setBean but does not clear old views and does not set modulePosition.
     */
    public ProductList(Context context, HomeRebuildBean bean, HomeRebuildFragment homeRebuildFragment) {
        super(context);
        this.homeBean = bean;
        if (context == null) {
            context = AppContext.get();
        }

        if (homeRebuildFragment != null) {
            this.fragment = homeRebuildFragment;
        }
        this.context = context;

        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        } else {
            activity = (FragmentActivity) ActivityStack.getInstance().getCurrentActivity();
        }

        if (homeBean != null) {
            initView();
        }
    }

    /**
     * Order matters: views must be found before applyLayoutStyle uses rootLayout, and
     * setupRecyclerView must create the adapter before bindData fills it.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_product_list, this, true);

        rootLayout = findViewById(R.id.rl_root_set);
        recyclerView = findViewById(R.id.recycler_view_home_product);

        // Apply layout style
        applyLayoutStyle();

        // Setup RecyclerView
        setupRecyclerView();

        // Bind data
        bindData();
    }

    /**
     * Expects spuList to be non-null; an empty list clears the adapter instead of setting data.
     */
    private void bindData() {
        productList = homeBean.spuList;
        if (productList.isEmpty()) {
            adapter.clear();
        } else {
            LogUtils2.log("onSuccess: product size = " + productList.size());
            adapter.setData(productList);
        }
    }

    /**
     * displayMode 2 selects the grid; every other value, including 0, gives the linear list.
     */
    void setupRecyclerView() {
        // Setup layout manager based on displayMode
        if (homeBean.displayMode == 2) {
            setupGridLayout();
        } else {
            setupLinearLayout();
        }

        // Common settings
        recyclerView.setItemViewCacheSize(10);
        // Loading more and pull-to-refresh are off because the widget only shows what spuList
        // holds; nested scrolling off lets an enclosing scroll container do the scrolling.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);

        // 设置适配器回调监听
        setProviderListener();
        adapter.setOnViewClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The view click listener only reports the click to Sensors auto-tracking;
                // navigation comes from the provider listener.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Copies unitPadding, cartColor, goodsMode and imageRadius onto the single-column provider;
     * imageRadius goes into its layoutMode field.
     */
    private void setupLinearLayout() {
        linearLayoutManager = new CustomerLinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new BaseRecyclerAdapter<>();
        ProductListProvider provider = new ProductListProvider();
        provider.spacing = homeBean.unitPadding;
        provider.cartColor = homeBean.cartColor;
        provider.styleType = homeBean.goodsMode;
        provider.layoutMode = homeBean.imageRadius;
        adapter.addProvider(provider);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Two columns laid out vertically; the same four bean values go into the grid provider's own
     * field names.
     */
    private void setupGridLayout() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerAdapter<>();
        ProductListProviderALineTwo provider = new ProductListProviderALineTwo();
        provider.spacingDp = homeBean.unitPadding;
        provider.cartIconColor = homeBean.cartColor;
        provider.lineStyle = homeBean.goodsMode;
        provider.imageRadius = homeBean.imageRadius;
        adapter.addProvider(provider);
        recyclerView.setAdapter(adapter);
    }

    void setProviderListener() {
        // Clearing the adapter's item listener leaves the provider's ProductClickListener as the
        // only tap handler.
        adapter.setOnItemClickListener(null);

        ProductListProvider.ProductClickListener clickListener = new ProductListProvider.ProductClickListener() {
            @Override
            public void onItemClick(String proId, int position) {
                // findProductById never returns null, so an unknown id still navigates, with an
                // empty bean's brandName.
                SearchAllProductBean.ProductListBean bean = findProductById(proId);
                HomeTrackUtil.trackProductClick(modulePosition, position, homeBean);
                UmengAnalytics.onEventWithMap(AppContext.get(), "goods", ParamsBuilder.buildMap(
                        new String[]{"source"}, new String[]{HomePageFragment.class.getName()}));
                ProductDetailActivity.startActivity(activity, proId, bean.brandName, "首页", "产品列表");
                FileLog.write(HomePageFragment.class.getSimpleName(), "to ProductDetailActivity|||proId = " + proId + ", brandName = " + bean.brandName + "forwardPage = 首页" + "detailSource = 产品列表");
            }

            @Override
            public void onCartClick(SearchAllProductBean.ProductListBean data, View target, String title) {
                // An empty stored token is treated as logged out and sends the user to login
                // instead of adding.
                String token = (String) SpUtils.get("Trgf_sp_file", AppContext.get(), "SP_Token_Key", "");
                if (StringUtils.isEmpty((CharSequence) token)) {
                    LoginActivity.startActivity(activity);
                } else {
                    // The tapped view and title are handed to the fragment, when one was supplied,
                    // before the request starts.
                    if (fragment != null) {
                        fragment.contentView = target;
                        fragment.title = title;
                    }
                    // A direct add sends no SKU and a quantity of 1.
                    addToCart(data, null, 1);
                }
            }

            @Override
            public void onSkuCartClick(SearchAllProductBean.ProductListBean data, View target, String title) {
                String token = (String) SpUtils.get("Trgf_sp_file", AppContext.get(), "SP_Token_Key", "");
                if (StringUtils.isEmpty((CharSequence) token)) {
                    LoginActivity.startActivity(activity);
                } else {
                    if (fragment != null) {
                        fragment.contentView = target;
                        fragment.title = title;
                    }
                    loadSkuAndAddToCart(data);
                }
            }
        };

        ItemProvider baseProvider = adapter.getProvider(0);
        // Any provider that is not a ProductListProvider is cast to the grid provider, which holds
        // because only these two are ever added.
        if (baseProvider instanceof ProductListProvider) {
            ((ProductListProvider) baseProvider).setListener(clickListener);
        } else {
            ((ProductListProviderALineTwo) baseProvider).setListener(clickListener);
        }
    }


    /**
     * Linear scan; TextUtils.equals also matches two null ids, the first match wins on duplicates,
     * and a miss returns a new empty bean rather than null.
     */
    SearchAllProductBean.ProductListBean findProductById(String productId) {
        for (SearchAllProductBean.ProductListBean product : productList) {
            if (TextUtils.equals(productId, product.productId)) {
                return product;
            }
        }
        return new SearchAllProductBean.ProductListBean();
    }

    /**
     * Fetches the product's SKU data by productId, then adds or asks the user to choose; null data
     * and failed calls end silently.
     */
    void loadSkuAndAddToCart(SearchAllProductBean.ProductListBean data) {
        if (data == null) return;
        ApiManager.getInstance().getSiteInfo(data.productId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object obj) {
                if (obj == null) return;
                SkuTagListBean bean = ((SkuTagListBean) obj);
                // For example, a product with three SKUs or a null list opens the dialog, while
                // exactly one SKU is added with quantity 1.
                if (bean.skuList == null || bean.skuList.size() != 1) {
                    showSkuDialog(data, bean, null, false, false, "", false);
                } else {
                    addToCart(data, bean.skuList.get(0), 1);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Only onAddCart acts; closing, selecting, buying now or confirming in the dialog add nothing.
     */
    private void showSkuDialog(SearchAllProductBean.ProductListBean data, SkuTagListBean bean,
                               SkuTagListBean.SkuListBean defaultSku, boolean buyNow, boolean isEdit, String cartId, boolean showAddCartEntity) {
        if (data == null) return;
        SkuDialogUtil.show(activity, this.getClass().getSimpleName(), true, bean,
                1, buyNow, 0, defaultSku, isEdit, cartId, data.proStatus, data.productType, data.productId,
                showAddCartEntity, new SkuDialogFragment.OnSkuDialogListener() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onSkuSelected(SkuTagListBean.SkuListBean skuBean) {

                    }

                    @Override
                    public void onBuyNow(SkuTagListBean.SkuListBean skuBean, int num) {
                    }

                    @Override
                    public void onConfirm(SkuTagListBean.SkuListBean skuBean, int num) {
                    }

                    @Override
                    public void onAddCart(SkuTagListBean.SkuListBean skuBean, int num) {
                        addToCart(data, skuBean, num);
                    }
                });
    }

    /**
     * Builds the add-cart request, sends a Sensors event, then submits; a null product does
     * nothing.
     */
    void addToCart(SearchAllProductBean.ProductListBean data, SkuTagListBean.SkuListBean skuBean, int number) {
        if (data == null) return;
        Map<String, Object> addCartMap = new HashMap<>();
        addCartMap.put("spuId", data.productId);
        addCartMap.put("num", number);
        // An empty activityIds value is sent as "0".
        addCartMap.put("activeIdStr", StringUtils.isEmpty((CharSequence) data.activityIds) ? "0" : data.activityIds);
        addCartMap.put("forwardPage", "新首页");
        addCartMap.put("triggerPage", "新首页");
        // skuId is sent only when the product has SKUs and one was chosen, so direct adds from
        // onCartClick never carry it.
        if (data.hasSku == 1 && skuBean != null) {
            addCartMap.put("skuId", skuBean.wid);
        }

        // 添加神策事件
        try {
            JSONObject map = new JSONObject();
            map.put("commodityID", data.productId);
            map.put("commodityName", data.productName);
            map.put("brand", data.brandName);
            map.put("commodityNumber", number);
            map.put("triggerPage", "首页");
            SensorsDataAPI.sharedInstance().track("addToShoppingcart", map);
        } catch (JSONException e) {
            UmengAnalytics.reportError(AppContext.get(), e);
        }

        // Success shows a toast and broadcasts "change_cart"; failure shows the server message, or
        // a generic service error when that message is empty.
        ApiManager.getInstance().submitFormData(addCartMap, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object obj) {
                ToastUtils.show(context.getString(R.string.string_add_cart_success_short));
                // 通知购物车刷新
                Intent intent = new Intent("change_cart");
                LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(intent);
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (!StringUtils.isEmpty((CharSequence) errorMessage)) {
                    ToastUtils.show(errorMessage);
                } else {
                    ToastUtils.show(context.getString(R.string.string_service_error));
                }
            }
        });
    }

    /**
     * Sets the top margin from pagePadding and the left and right padding from unitPadding, both
     * converted from dp; the background is set only when bgColor is non-empty.
     */
    private void applyLayoutStyle() {
        LayoutParams layoutParams = (LayoutParams) rootLayout.getLayoutParams();
        if (layoutParams == null) {
            // Without existing params, the root gets full width and wraps its content height.
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        layoutParams.topMargin = DensityUtils.dpToPx(homeBean.pagePadding);
        rootLayout.setLayoutParams(layoutParams);

        rootLayout.setPadding(
                DensityUtils.dpToPx(homeBean.unitPadding),
                0,
                DensityUtils.dpToPx(homeBean.unitPadding),
                0
        );

        // Background color
        if (StringUtils.isNotEmpty(homeBean.bgColor)) {
            String bgColor = homeBean.bgColor;
            try {
                // The first parse only validates; an invalid value such as "#12" throws
                // IllegalArgumentException and is replaced by white.
                Color.parseColor(bgColor);
            } catch (IllegalArgumentException e) {
                bgColor = "#ffffff";
            }
            rootLayout.setBackgroundColor(Color.parseColor(bgColor));
        }
    }
}
