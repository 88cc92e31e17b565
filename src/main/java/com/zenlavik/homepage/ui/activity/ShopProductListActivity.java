/*
 * Shows one shop's header (name, on-sale count, logo) and its products in a two-column staggered
 * grid, and lets the user add products to the cart. initData reads the shop id, builds the list
 * and header click, then asks HomepagePresenter for GET_SHOP_PRODUCT. onDataReceived stores the
 * result in shopInfo, which the header click reads later. A cart tap checks the stored token, then
 * adds directly or fetches SKUs first. Every add passes WorkWxProductChecker before addToCart
 * posts the form and broadcasts change_cart.
 */
package com.zenlavik.homepage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.CommonRuleBean;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.provider.homeprovider.ProductListProvider;
import com.zenlavik.common.provider.homeprovider.ProductListProviderALineTwo;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.activity.RuleImageCommonActivity;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.ShopInfoBean;
import com.zenlavik.homepage.presenter.HomepagePresenter;
import com.zenlavik.homepage.request.HomeApi;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.FooterView;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @Desc 店铺详情页(主页)
 */
public class ShopProductListActivity extends BaseMVPActivity implements ResultView<HomeApi, HomepagePresenter> {


    @BindView(R2.id.recycler_view_prize_record)
    BKRecyclerView mBKRecycleResult;

    //定义显示列数
    private StaggeredGridLayoutManager layoutManager;

    //适配器
    private BaseRecyclerAdapter<SearchAllProductBean.ProductListBean> productAdapter;

    @BindView(R2.id.ll_shop_root_set)
    LinearLayout mLlShopRootSet;

    @BindView(R2.id.iv_shop_icon_set)
    RoundGifImageView mIvShopIconSet;

    @BindView(R2.id.tv_shop_name_set)
    TextView mTvShopNameSet;

    @BindView(R2.id.tv_pro_count_set)
    TextView mTvProCountSet;

    /**
     * Set only from the intent extra; it stays null when the extra is absent, which stops initData
     * early.
     */
    private String shopId;

    /**
     * Null until the first GET_SHOP_PRODUCT result arrives; the header click listener reads it at
     * click time.
     */
    private ShopInfoBean shopInfo;

    /**
     * The string passed here is stored under STRING_SHOP_ID, which initData reads back as the shop
     * id.
     */
    public static void startActivity(Activity activity, String spuCode) {
        Intent intent = new Intent(activity, ShopProductListActivity.class);
        intent.putExtra("STRING_SHOP_ID", spuCode);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra(("STRING_SHOP_ID"))) {
            shopId = getIntent().getStringExtra(("STRING_SHOP_ID"));
        }
        // A missing or empty id returns before the list is built and before any request, so
        // productAdapter stays null and the screen shows only its layout.
        if (StringUtils.isEmpty(shopId)) return;
        //商品列表
        initRecyclerView();
        // 顶部资质信息链接
        applyTitle();
        //请求网络
        requestShopProducts(shopId);
    }

    /**
     * Only attaches the listener; its guard runs per click, so taps before the data arrives, or
     * for a shop without qualificationInfo, do nothing.
     */
    private void applyTitle() {
        mLlShopRootSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展示资质信息
                if (shopInfo == null || shopInfo.qualificationInfo == null || shopInfo.qualificationInfo.isEmpty()) {
                    return;
                }
                // The guard tests qualificationInfo, but the rule page is built from aptitudeUrl,
                // wrapped in CommonRuleBean and passed on as JSON.
                CommonRuleBean commonRuleBean = new CommonRuleBean(shopInfo.aptitudeUrl);
                RuleImageCommonActivity.startActivity(ShopProductListActivity.this, GsonUtils.toJson(commonRuleBean), "资质信息");
            }
        });
    }

    /**
     * desc: 请求网络
     */
    private void requestShopProducts(String shopId) {
        ((HomepagePresenter) presenter).loadShopProduct(shopId);
    }

    /**
     * Only GET_SHOP_PRODUCT is handled, and its result is cast to ShopInfoBean; a null result
     * leaves the current screen untouched.
     */
    @Override
    public void onDataReceived(HomeApi task, Object result) {
        if (result == null) return;
        //对结果进行处理展示
        switch (task) {
            case GET_SHOP_PRODUCT:
                if (result == null) return;
                shopInfo = (ShopInfoBean) result;
                if (shopInfo == null) return;
                // The shop name replaces the fixed title from getTitleText and also fills the
                // header text view.
                getHeader().titleText.setText(shopInfo.shopName);
                mTvShopNameSet.setText(shopInfo.shopName);
                // The count is appended to the suffix, so a quantity of 12 shows "12件在售商品".
                mTvProCountSet.setText(shopInfo.quantity + "件在售商品");
                // 店铺logo
                ImageLoadUtils.loadImage(mIvShopIconSet, shopInfo.logoUrl);
                // The logo corner radius of 20dp is converted to pixels for the device density.
                mIvShopIconSet.setRound(DensityUtils.dp2px(20));
                //店铺列表的商品
                List<SearchAllProductBean.ProductListBean> productInShop = shopInfo.productIndexVOList;
                // A null or empty product list leaves the adapter as it was, so an empty shop
                // shows no items.
                if (productInShop != null && !productInShop.isEmpty()) {
                    // The whole list is replaced in one go; no paging follows because
                    // setHasMore(false) was set in initRecyclerView.
                    productAdapter.replaceItems(productInShop);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Every failed task shows a toast, using the server message or falling back to
     * string_service_error; no task has extra handling.
     */
    @Override
    public void onLoadError(HomeApi task, int statusCode, String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.cancel(CoreApplication.getInstance(), msg, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
        switch (task) {
            case GET_SHOP_PRODUCT:

                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestFinished(HomeApi task) {
        showLoading(true);
    }

    @Override
    public void onLoadSuccess(HomeApi task) {
        showLoading(false);
    }

    /**
     * requestShopProducts casts presenter to HomepagePresenter, so this must keep returning that
     * type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }

    /**
     * Each call builds a new HomepagePresenter that wraps the base context in a ContextHolder and
     * uses this activity as its result view.
     */
    protected HomepagePresenter updateUnreadBadge() {
        HomepagePresenter homepagePresenter = new HomepagePresenter(new ContextHolder(getBaseContext()), this);
        return homepagePresenter;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shop_product;
    }

    private FooterView footView;

    /**
     * Must run before any data arrives, because onDataReceived writes into productAdapter;
     * setupHeaderViews is called at its end for the same reason.
     */
    private void initRecyclerView() {
        footView = new FooterView(this);
        // 设置加载提示信息
        footView.setMessage("没有更多啦~");
        // 设置加载动画图片
        footView.setImageResource(0);
        mBKRecycleResult.setFootView(footView);
        //表格布局管理器
        //确定分别有多少列;
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置布局管理器
        mBKRecycleResult.setLayoutManager(layoutManager);
        //设置是否在使用刷新功能
        mBKRecycleResult.setPullRefreshEnabled(false);
        //设置是否在使用加载功能
        mBKRecycleResult.setHasMore(false);
        // 商品列表适配器
        productAdapter = new BaseRecyclerAdapter<>();
        // setupHeaderViews fetches the provider at type 0 and casts it to
        // ProductListProviderALineTwo, so this default provider must stay of that class.
        ProductListProviderALineTwo providerOne = new ProductListProviderALineTwo(true);
        providerOne.gridSpacing = 10;
        providerOne.cartColor = "#80BD01";
        providerOne.cardStyle = 1;
        providerOne.imageRadius = 1;
        providerOne.setCompactMode(true);
        productAdapter.setDefaultProvider(providerOne);
        //禁止滚动
        mBKRecycleResult.setNestedScrollingEnabled(false);
        //注册
        mBKRecycleResult.setAdapter(productAdapter);
        //添加分割线
        RecyclerView.ItemDecoration decor = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // In this two-span grid the span index is 0 for the left column and 1 for the
                // right. Left items get a 4dp right inset and right items a 4dp left inset, which
                // gives an 8dp gap between the columns and none at the outer edges.
                int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                int gap = DensityUtils.dp2px(4);
                if (position == 0) {
                    outRect.right = gap;
                } else {
                    outRect.left = gap;
                }
            }
        };
        //添加分割线
        mBKRecycleResult.addItemDecoration(decor);

        // Runs only after setAdapter and setDefaultProvider above, since it looks up the provider
        // registered there.
        setupHeaderViews();
    }

    void setupHeaderViews() {
        // Clears any empty-state hook on the adapter before the click listener is wired.
        productAdapter.setEmptyCallback(null);
        ProductListProvider.ProductClickListener clickListener = new ProductListProvider.ProductClickListener() {
            @Override
            public void onItemClick(String spuCode, int position) {
                // Opens the product detail page for the tapped spuCode, passing the shop-page
                // label as the page strings.
                ProductDetailActivity.startActivity(ShopProductListActivity.this, spuCode, "", "店铺页", "店铺页");
            }

            @Override
            public void onCartAction(boolean isInProduct, SearchAllProductBean.ProductListBean bean, View view, String triggerPage) {
                // An empty stored token counts as logged out; the user is sent to login and
                // nothing is added.
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(ShopProductListActivity.this);
                } else {
                    // This path carries no SKU, so addToCart sends no skuId or skuName, with
                    // quantity fixed at 1.
                    confirmAndAddToCart(bean, null, 1);
                }
            }

            @Override
            public void onCartActionWithSku(boolean isInProduct, boolean to288, SearchAllProductBean.ProductListBean bean, View view, String triggerPage) {
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(ShopProductListActivity.this);
                } else {
                    loadSkuAndAddToCart(bean);
                }
            }
        };
        // Runs once per setup, and the cast relies on the provider set in initRecyclerView.
        ProductListProviderALineTwo twoProductProvider = (ProductListProviderALineTwo) productAdapter.getProviderByType(0);
        twoProductProvider.setClickListener(clickListener);
    }

    /**
     * 加载SKU并加入购物车(单SKU直接加)
     */
    void loadSkuAndAddToCart(final SearchAllProductBean.ProductListBean bean) {
        // A null bean returns silently, with no request made.
        if (bean == null) {
            return;
        }
        // Fetches the product's SkuTagListBean by productId; the callback decides between a direct
        // add and the chooser dialog.
        ApiManager.getInstance().getSiteInfo(bean.productId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object object) {
                if (object == null) {
                    return;
                }
                SkuTagListBean skuTagList = (SkuTagListBean) object;
                // Exactly one SKU is added directly with quantity 1; a null list, an empty list or
                // several SKUs open the dialog instead.
                if (skuTagList.skuList != null && skuTagList.skuList.size() == 1) {
                    // 单SKU直接加入购物车
                    confirmAndAddToCart(bean, skuTagList.skuList.get(0), 1);
                } else {
                    showSkuDialog(bean, skuTagList, null, false, false, "", false);
                }
            }

            // Failures are ignored, so the user sees no message when the SKU fetch fails.
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * 加入购物车(工作微信检测)
     */
    void confirmAndAddToCart(final SearchAllProductBean.ProductListBean bean, final SkuTagListBean.SkuListBean sku, final int quantity) {
        // Builds a one-item list from the product's id and name and defers the add to the checker,
        // which must call onFinished for addToCart to run. The checker instance itself is not
        // kept.
        if (bean == null) return;
        List<CheckWxProductBean.ItemsBean> items = new ArrayList<>();
        items.add(new CheckWxProductBean.ItemsBean(bean.productId, bean.productName));
        new WorkWxProductChecker(this, items, new WorkWxProductChecker.CheckFinishListener() {
            @Override
            public void onFinished() {
                addToCart(bean, sku, quantity);
            }
        });
    }

    /**
     * 加入购物车
     */
    void addToCart(final SearchAllProductBean.ProductListBean bean, final SkuTagListBean.SkuListBean sku, final int quantity) {
        if (bean == null) {
            return;
        }
        // For example, a product with empty activityIds and quantity 1 sends spuId, num=1,
        // activeIdStr="0", and "店铺页" as both forwardPage and triggerPage.
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", bean.productId);
        params.put("num", quantity);
        params.put("activeIdStr", StringUtils.isEmpty(bean.activityIds) ? "0" : bean.activityIds);
        params.put("forwardPage", "店铺页");
        params.put("triggerPage", "店铺页");
        // SKU fields are sent only when the product is marked hasSku == 1 and a SKU was actually
        // chosen.
        if (bean.hasSku == 1 && sku != null) {
            params.put("skuId", sku.wid);
            params.put("skuName", sku.skuValueNames);
        }
        ApiManager.getInstance().submitFormData(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object object) {
                ToastFacade.show(getString(com.zenlavik.common.R.string.string_add_cart_success_short));
                // The local broadcast tells any receiver registered for "change_cart" that the
                // cart changed.
                LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                        .sendBroadcast(new Intent("change_cart"));
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                // A blank server message falls back to the generic service error string.
                if (!StringUtils.isEmpty(errorMsg)) {
                    ToastFacade.show(errorMsg);
                } else {
                    ToastFacade.show(getString(com.zenlavik.common.R.string.string_service_error));
                }
            }
        });
    }

    /**
     * Of the dialog callbacks, only onConfirmSku acts: it sends the chosen SKU and quantity back
     * through confirmAndAddToCart. The remaining callbacks are empty, and the only caller passes
     * no preselected SKU.
     */
    private void showSkuDialog(final SearchAllProductBean.ProductListBean bean, SkuTagListBean skuTagList, SkuTagListBean.SkuListBean selectedSku, boolean isSku, boolean isOwnSellShop, String from, boolean isCombinedPackage) {
        if (bean == null) {
            return;
        }
        // The activity's simple class name and the product's status, type and id are passed
        // through to the dialog helper.
        SkuDialogHelper.show(this, this.getClass().getSimpleName(), true, skuTagList, 1, isSku, 0, selectedSku, isOwnSellShop, from, bean.proStatus, bean.productType, bean.productId, isCombinedPackage, new SkuDialogFragment.SkuSelectListener() {
            @Override
            public void onConfirmSku(SkuTagListBean.SkuListBean sku, int quantity) {
                confirmAndAddToCart(bean, sku, quantity);
            }

            @Override
            public void onCartClick() {
            }

            @Override
            public void onSkuDismiss(SkuTagListBean.SkuListBean sku) {
            }

            @Override
            public void onAddToCart(SkuTagListBean.SkuListBean sku, int num) {
            }

            @Override
            public void onSecKillSuccess() {
            }

            @Override
            public void onBuyNow(SkuTagListBean.SkuListBean sku, int num) {
            }
        });
    }

    /**
     * Left empty because the presenter comes from createPresenter.
     */
    @Override
    public void attachPresenter(HomepagePresenter presenter) {
    }

    @Override
    protected String getTitleText() {
        // A fixed title shown until onDataReceived replaces it with the shop name.
        return "店铺主页";
    }
}
