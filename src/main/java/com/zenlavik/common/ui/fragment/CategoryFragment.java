/*
 * Shows a category browser: a vertical list of category tabs beside a product list whose header
 * holds a banner and the category name, plus a rotating search-prompt marquee. initData builds the
 * views and calls reloadData. The presenter answers through onDataReceived into handleResult,
 * which is keyed by RequestType. A category-list result fills the reminder texts and tabs and
 * selects the first tab through inflateContent, which requests that category's products. cateList
 * and currentTabIndex are shared by tab clicks, overscroll switching, banner tracking and product
 * results. Cart and buy actions check the login token, optionally fetch SKUs, run
 * WorkWxProductChecker, then submit the cart form or open the order screen.
 */
package com.zenlavik.common.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.CategoryCache;
import com.zenlavik.common.R2;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CategoryCateBean;
import com.zenlavik.common.model.bean.CategoryImageBean;
import com.zenlavik.common.model.bean.CategoryRightBean;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.HomeSearchPromptBean;
import com.zenlavik.common.model.bean.MarqueeSearchBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.presenter.CommonPresenter;
import com.zenlavik.common.provider.CategoryListProvider;
import com.zenlavik.common.provider.CategoryTabProvider;
import com.zenlavik.common.provider.homeprovider.HomeMarqueeSearchProvider;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.common.widget.reboundR.ReBoundLayout;
import com.zenlavik.common.widget.reboundR.ReboundListener;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.R;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.FooterView;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.CustomToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The fragment is its own ResultView and its own ReboundListener, so presenter results and
 * overscroll events both land in this class.
 */
@SensorsDataFragmentTitle(title = "主页-分类")
public class CategoryFragment extends BaseMVPFragment<CommonPresenter, RequestType> implements ReboundListener, ResultView<RequestType, CommonPresenter> {
    public static final String TAG = "CategoryFragment";
    /**
     * Spacer at the top of the layout. On API 23 and above its height is set to the status bar
     * height, because the status bar is made transparent there.
     */
    @BindView(R2.id.view_top_space_set)
    View mViewTopSpaceSet;
    /**
     * Exactly one of this content root and the no-data root below is shown; handleResult switches
     * them on each category-list result.
     */
    @BindView(R2.id.ll_content_root_set)
    LinearLayout mLlContentRootSet;
    @BindView(R2.id.ll_no_data_root_set)
    LinearLayout mLlNoDataRootSet;
    @BindView(R2.id.recyclerview_tab)
    BKRecyclerView mRecyclerViewTab;
    /**
     * Product list for the selected category. It carries the banner and name header and a footer
     * that shows the next-category reminder.
     */
    @BindView(R2.id.recyclerview_bar)
    BKRecyclerView mRecyclerViewBar;
    /**
     * Reports overscroll distances to onReboundStart and onReboundEnd; pulling far enough moves to
     * the neighbouring category.
     */
    @BindView(R2.id.reboundLayout)
    ReBoundLayout mReBoundLayout;
    /**
     * Reminder strip that follows the finger while pulling down. It is shown only when
     * mTvReminderTop holds text, which handleResult copies from the category's reminder_top.
     */
    @BindView(R2.id.ll_reminder_top)
    LinearLayout mLlReminderTop;
    @BindView(R2.id.tv_reminder_top)
    TextView mTvReminderTop;
    @BindView(R2.id.iv_reminder_top)
    ImageView mIvReminderTop;
    /**
     * 下拉 越界距离
     */
    private int resetDistance;
    /**
     * 越界回弹 效果减弱距离
     */
    private int bounceDistance;
    @BindView(R2.id.recyclerview_marquee_set)
    BKRecyclerView mRecyclerViewMarqueeSet;
    /**
     * Drives the marquee: its 3000 ms interval callback rotates the prompt list.
     */
    @BindView(R2.id.countdown_view_marquee)
    CountdownView mCountdownViewMarquee;
    /**
     * Hidden when the search prompt result has no texts.
     */
    @BindView(R2.id.fl_marquee_root_set)
    FrameLayout mFlMarqueeRootSet;
    BaseRecyclerAdapter<CategoryImageBean> productAdapter;
    private BaseRecyclerAdapter<MarqueeSearchBean> marqueeAdapter;
    private BGABanner bannerView;
    private TextView tvCateName;
    /**
     * A single span, so the product list lays out as one column. inflateContent scrolls it back to
     * the top on every category switch.
     */
    private StaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * 分类一级列表数据源
     */
    BaseRecyclerAdapter<CategoryCateBean> tabAdapter;
    /**
     * Used by inflateContent to find the visible tab range when it centres the selected tab.
     */
    private CustomerLinearLayoutManager tabLayoutManager;
    /**
     * Its message and arrow image are replaced on every product result with the current category's
     * bottom reminder.
     */
    private FooterView footView;
    /**
     * 分类列表
     */
    private List<CategoryCateBean> cateList;
    /**
     * 当前选中 子分类下标
     */
    private int currentTabIndex;
    /**
     * 平滑滚动
     */
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Sent as the page name in page-view tracking and as the source page to CreateOrderActivity.
     */
    private final String pageTitle = "分类页";

    @Override
    protected CommonPresenter createPresenter() {
        // Delegates to buildPresenter, which gives the presenter this fragment as both its holder
        // and its result view.
        return buildPresenter();
    }

    @Override
    public void onResume() {
        // Each resume asks for the search prompt again, so handleResult rebuilds the marquee
        // adapter every time the page comes back into view.
        super.onResume();
        LogUtils2.logError("onResume: ============");
        presenter.loadSearchPrompt();
        SensorsTracker.trackPageView(pageTitle, pageTitle, "分类页",
                false, "", "", "", "", "", "");
    }

    @Override
    public void onDestroy() {
        // Clears the CategoryCache that bindCategoryReminders and handleResult fill, then
        // unregisters the receiver that initData registered, keeping the registration paired with
        // this lifecycle.
        CategoryCache.getInstance().clear();
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(cartChangeReceiver);
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //Android 6.0 以上 状态栏图标变色上部控件占位充当statusBar
        initStatusBarSpace();
        //监听下拉弹离
        initBounceLayout();
        //注册切换到tab位置广播
        IntentFilter filterChangeCart = new IntentFilter("switch_bar_viewpager_to_index");
        // Registered through the application context with LocalBroadcastManager. Only actions
        // named switch_bar_viewpager_to_index reach cartChangeReceiver.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(cartChangeReceiver, filterChangeCart);
        //一级列表tab
        initTabList();
        //Header viewpager与 商品列表
        initHeaderAndProductList();
        // Clears the "swipe up for the next category" text set in initHeaderAndProductList until
        // the first product result supplies the real reminder. All views must exist before
        // reloadData, because results use footView, tabAdapter and bannerView.
        footView.setMessage("");
        //重新加载数据
        reloadData();
    }

    private void initStatusBarSpace() {
        int statusBarHeight = DisplayUtils.getStatusBarHeight(getHostActivity());
        LogUtils2.logDebug("initAppBarListener: statusBarHeight = " + statusBarHeight);
        // Below API 23 the spacer keeps its layout height, matching initImmersionBar, which leaves
        // the status bar alone on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParams = mViewTopSpaceSet.getLayoutParams();
            layoutParams.height = statusBarHeight;
            mViewTopSpaceSet.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Picks a navigation bar colour depending on whether the device can draw dark navigation
        // icons, so icons stay visible against the bar.
        int naviColor = ImmersionBar.isSupportNavigationIconDark() ? R.color.colorPrimary : R.color.colorStatusBlack;
        //初始化状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(false)
                //适配导航栏图标颜色,不然一些手机导航栏与导航栏背景色重合
                .navigationBarColor(naviColor)
                .statusBarDarkFont(false)
                .autoDarkModeEnable(true)
                .init();
        StatusBarUtils.setStatusBarDarkMode(getHostActivity(), true);
    }

    private void reloadData() {
        // Sends two independent requests: the category list, answered as GET_CATE_LIST_NEW, and
        // the search prompt, answered as GET_SEARCH_PROMPT. Both are handled in handleResult in
        // whatever order they arrive.
        if (presenter != null) {
            presenter.loadCateList();
            presenter.loadSearchPrompt();
        }
    }

    private void initHeaderAndProductList() {
        // Inflated without a parent and added as a header of the product list, so the banner and
        // category name scroll together with the products.
        View view = View.inflate(getHostActivity(), com.zenlavik.common.R.layout.header_category_layout, null);
        bannerView = (BGABanner) view.findViewById(com.zenlavik.common.R.id.banner_guide_content);
        tvCateName = (TextView) view.findViewById(com.zenlavik.common.R.id.tv_cate_name_set);
        initBannerListeners();
        mRecyclerViewBar.addHeaderView(view);
        footView = new FooterView(getHostActivity());
        footView.setMessage("继续上滑切换下一个分类");
        footView.setImageResource(com.zenlavik.common.R.mipmap.xq_up_1);
        mRecyclerViewBar.setFootView(footView);
        productAdapter = new BaseRecyclerAdapter<>();
        // One span with vertical orientation; inflateContent uses this manager to jump to position
        // 0.
        staggeredLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerViewBar.setLayoutManager(staggeredLayoutManager);
        productAdapter.setDefaultProvider(new CategoryListProvider());
        mRecyclerViewBar.setAdapter(productAdapter);
        // Pull refresh, load-more, error and empty callbacks are all switched off; the list
        // changes only through replaceItems in handleResult.
        mRecyclerViewBar.setPullRefreshEnabled(false);
        mRecyclerViewBar.setHasMore(false);
        productAdapter.setErrorClickListener(null);
        productAdapter.setEmptyCallback(null);
        mRecyclerViewBar.setLoadingListener(null);
        CategoryListProvider.OnCategoryClickListener listener = new CategoryListProvider.OnCategoryClickListener() {

            @Override
            public void onItemClick(int position, CategoryImageBean categoryImageBean) {
                // Route parameters for the product detail screen. The product id travels under
                // PRODUCT_ID and the category page is recorded as the source.
                HashMap<String, Object> map = new HashMap<>();
                map.put("PRODUCT_ID", categoryImageBean.productId);
                map.put("forwardPage", "分类页");
                map.put("brand", "");
                map.put("detail_source", "分类页");
                ARouterManager.routerActivity("/homepage/ProductDetailActivity", map);
            }

            /**
             * 添加到购物车
             * @param notSku 无sku
             * @param categoryImageBean 商品
             */
            @Override
            public void onAddToCart(boolean notSku, CategoryImageBean categoryImageBean) {
                // An empty stored token means the user is not logged in, so the login screen opens
                // and nothing else happens.
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(getHostActivity());
                    return;
                }
                if (notSku) {
                    // A product counts as out of stock only when curStock is at most zero and
                    // proStatus is 0. For example, curStock 0 with proStatus 1 passes and goes on
                    // to the order screen.
                    boolean noStock = categoryImageBean.curStock <= 0 && categoryImageBean.proStatus == 0;
                    if (noStock) {
                        CustomToastUtils.showShortToast(getString(com.zenlavik.common.R.string.goods_no_stock));
                        return;
                    }
                    // The no-SKU path opens the order screen directly with quantity 1 and no SKU
                    // JSON, instead of adding to the cart.
                    CreateOrderActivity.startActivity(getHostActivity(), categoryImageBean.productId,
                            1, null,
                            pageTitle);
                } else {
                    // Products with SKUs go through the checker and the cart request with quantity
                    // 1 and no SKU chosen.
                    checkStockThenAddToCart(categoryImageBean, null, 1);
                }
            }

            @Override
            public void onSkuAddToCart(boolean isBuy, boolean onlySingleSize, CategoryImageBean categoryImageBean) {
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(getHostActivity());
                    return;
                }
                // Same login gate as onAddToCart; after it, checkSkuThenAct fetches the SKU list
                // and decides between a direct action and the SKU dialog.
                checkSkuThenAct(isBuy, onlySingleSize, categoryImageBean);
            }
        };
        // Type 0 returns the default provider set just above, so this cast works only after
        // setDefaultProvider and before any other provider is registered for that type.
        CategoryListProvider categoryProvider = (CategoryListProvider) productAdapter.getProviderByType(0);
        categoryProvider.setListener(listener);
    }

    /**
     * Wraps the single product in a list for WorkWxProductChecker. The stock test and the cart
     * request run only inside onFinished, so nothing is added until the checker reports back.
     */
    void checkStockThenAddToCart(CategoryImageBean categoryImageBean, SkuTagListBean.SkuListBean skuListBean, int buyNumber) {
        if (categoryImageBean == null) {
            return;
        }
        List<CheckWxProductBean.ItemsBean> productVos = new ArrayList<>();
        productVos.add(new CheckWxProductBean.ItemsBean(categoryImageBean.productId, categoryImageBean.productName));
        new WorkWxProductChecker(getHostActivity(), productVos, new WorkWxProductChecker.CheckFinishListener() {
            @Override
            public void onFinished() {
                boolean noStock = categoryImageBean.curStock <= 0 && categoryImageBean.proStatus == 0;
                if(noStock){
                    CustomToastUtils.showShortToast(getString(com.zenlavik.common.R.string.goods_no_stock));
                    return;
                }
                addToCart(categoryImageBean, skuListBean, buyNumber);
            }
        });
    }

    /**
     * Builds the cart form. activeIdStr falls back to "0" when activityIds is empty. skuId and
     * skuName are sent only when hasSku is 1 and a SKU was passed; hasSku 0 with a SKU still omits
     * them.
     */
    void addToCart(CategoryImageBean categoryImageBean, SkuTagListBean.SkuListBean skuListBean, int buyNumber) {
        if (categoryImageBean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("spuId", categoryImageBean.productId);
        map.put("num", buyNumber);
        map.put("activeIdStr", StringUtils.isEmpty(categoryImageBean.activityIds) ? "0" : categoryImageBean.activityIds);
        map.put("forwardPage", "分类页");
        map.put("triggerPage", "分类页");
        if (categoryImageBean.hasSku == 1 && skuListBean != null) {
            map.put("skuId", skuListBean.wid);
            map.put("skuName", skuListBean.skuValueNames);
        }
        //点击埋点
        SensorsTracker.trackButtonClick("加入购物车", "分类页", "分类页", "", "", "", "", "");
        // The click is tracked before the request, so failed additions are counted too. On success
        // a local "change_cart" broadcast tells other receivers that the cart changed.
        ApiManager.getInstance().submitFormData(map, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object data) {
                CustomToastUtils.showShortToast(getString(com.zenlavik.common.R.string.string_add_cart_success_short));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                // Shows the server message when there is one; otherwise it shows the generic
                // service error string.
                if (!StringUtils.isEmpty(msg)) {
                    CustomToastUtils.showShortToast(msg);
                } else {
                    CustomToastUtils.showShortToast(getString(com.zenlavik.common.R.string.string_service_error));
                }
            }
        });
    }

    void checkSkuThenAct(boolean isBuy, boolean onlySingleSize, CategoryImageBean categoryImageBean) {
        if (categoryImageBean == null) {
            return;
        }
        // The callback casts the result to SkuTagListBean. A failed request shows nothing and
        // leaves the screen unchanged.
        ApiManager.getInstance().getSiteInfo(categoryImageBean.productId, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object data) {
                if (data == null) {
                    return;
                }
                SkuTagListBean skuTagListBean = (SkuTagListBean) data;
                // With exactly one SKU the dialog is skipped. Buying checks SKU-level stock
                // (stockNum at most zero and skuStatus 1 means none) and opens the order screen
                // with that SKU as JSON; otherwise the cart path runs with it.
                if (skuTagListBean.skuList != null && skuTagListBean.skuList.size() == 1) {
                    SkuTagListBean.SkuListBean skuListBean = skuTagListBean.skuList.get(0);
                    SkuTagListBean.SkuListBean skuListBean2 = skuTagListBean.skuList.get(0);
                    if (isBuy) {
                        boolean noStock = skuListBean.stockNum <= 0 && skuListBean.skuStatus == 1;
                        if(noStock){
                            CustomToastUtils.showShortToast(getHostActivity().getString(com.zenlavik.common.R.string.goods_no_stock));
                            return;
                        }
                        CreateOrderActivity.startActivity(getHostActivity(), categoryImageBean.productId,
                                1, GsonUtils.toJson(skuListBean2),
                                pageTitle);
                    } else {
                        checkStockThenAddToCart(categoryImageBean, skuListBean2, 1);
                    }
                    return;
                }
                // Zero or several SKUs open the dialog with nothing preselected, no refresh, no
                // address and no delivery fee calculation.
                showSkuDialog(isBuy, onlySingleSize, categoryImageBean, skuTagListBean, null, false, false, "", false);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {

            }
        });
    }

    private void showSkuDialog(boolean isBuy, boolean onlySingleSize, CategoryImageBean categoryImageBean,
                               SkuTagListBean skuTagListBean, SkuTagListBean.SkuListBean skuTagSelected,
                               boolean skuDialogIsRefresh, boolean isRefreshAddress, String defaultAddress, boolean showCalDeliveryFee) {
        if (categoryImageBean == null) {
            return;
        }
        // Buy and single-size requests share dialog mode 6; a plain add-to-cart uses mode 1.
        int btnType = (isBuy || onlySingleSize) ? 6 : 1;
        SkuDialogHelper.show(getHostActivity(), getClass().getSimpleName(),
                true, skuTagListBean,
                btnType, skuDialogIsRefresh,
                0, skuTagSelected, isRefreshAddress, defaultAddress, categoryImageBean.proStatus, categoryImageBean.productType, categoryImageBean.productId,
                showCalDeliveryFee, new SkuDialogFragment.SkuSelectListener() {
                    @Override
                    public void onCartClick() {

                    }

                    @Override
                    public void onSecKillSuccess() {

                    }

                    @Override
                    public void onSkuDismiss(SkuTagListBean.SkuListBean skuListBean) {

                    }

                    @Override
                    public void onConfirmSku(SkuTagListBean.SkuListBean skuSelected, int buyNumber) {
                        // Confirming a SKU and pressing add-to-cart both take the cart route; only
                        // onBuyNow passes isBuy true.
                        buyOrAddCartWithSku(false, categoryImageBean, buyNumber, skuSelected);
                    }

                    @Override
                    public void onBuyNow(SkuTagListBean.SkuListBean skuSelected, int buyNumber) {
                        buyOrAddCartWithSku(true, categoryImageBean, buyNumber, skuSelected);
                    }

                    @Override
                    public void onAddToCart(SkuTagListBean.SkuListBean skuSelected, int buyNumber) {
                        buyOrAddCartWithSku(false, categoryImageBean, buyNumber, skuSelected);
                    }
                });
    }

    /**
     * Runs the checker and the product-level stock test, then either opens the order screen with
     * the chosen SKU and quantity or hands over to checkStockThenAddToCart, which runs the checker
     * and stock test a second time.
     */
    private void buyOrAddCartWithSku(boolean isBuy, CategoryImageBean categoryImageBean, int buyNumber, SkuTagListBean.SkuListBean skuClick) {
        List<CheckWxProductBean.ItemsBean> productVos = new ArrayList<>();
        productVos.add(new CheckWxProductBean.ItemsBean(categoryImageBean.productId, categoryImageBean.productName));
        new WorkWxProductChecker(getHostActivity(), productVos, new WorkWxProductChecker.CheckFinishListener() {
            @Override
            public void onFinished() {
                boolean noStock = categoryImageBean.curStock <= 0 && categoryImageBean.proStatus == 0;
                if(noStock){
                    CustomToastUtils.showShortToast(getString(com.zenlavik.common.R.string.goods_no_stock));
                    return;
                }
                if (isBuy) {
                    CreateOrderActivity.startActivity(getHostActivity(), categoryImageBean.productId, buyNumber,
                            GsonUtils.toJson(skuClick),
                            pageTitle);
                } else {
                    checkStockThenAddToCart(categoryImageBean, skuClick, buyNumber);
                }
            }
        });
    }

    /**
     * 初始化 越界弹回 设置及监听
     */
    private void initBounceLayout() {
        // Pulling more than 80 dp switches category in onReboundEnd; the reminder strip starts to
        // follow the finger only after 30 dp.
        resetDistance = DensityUtils.dp2px(getHostActivity(), 80);
        //设置回弹效果
        mReBoundLayout.setNeedReset(true);
        mReBoundLayout.setResetDistance(resetDistance);
        bounceDistance = DensityUtils.dp2px(getHostActivity(), 30);
        //设置越界回弹监听
        mReBoundLayout.setOnBounceDistanceChangeListener(this);
    }

    @Override
    public void onReboundStart(int distance, int from) {
        LogUtils2.logDebug("onDistanceChange: distance = " + distance);
        // Only two values of from are acted on. Per the existing comments, 4 is a pull-down past
        // the top and 3 an upward pull past the end; onReboundStart handles only 4.
        switch (from) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                // 顶部提示随下拉距离偏移
                if (distance > bounceDistance) {
                    // Worked example at 3x density: bounceDistance is 90 px, so at a distance of
                    // 150 px the strip shows with a translation of 60 px. An empty reminder text
                    // keeps it hidden.
                    if (StringUtils.isNotEmpty(mTvReminderTop.getText().toString())) {
                        mLlReminderTop.setVisibility(View.VISIBLE);
                        mLlReminderTop.setTranslationY(distance - bounceDistance);
                    } else {
                        mLlReminderTop.setVisibility(View.GONE);
                    }
                } else {
                    mLlReminderTop.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReboundEnd(int distance, int from) {
        LogUtils2.logError("onFingerUp: distance = " + distance);

        mLlReminderTop.setTranslationX(0);
        // The strip is hidden at finger-up whatever the direction, before any category switch.
        mLlReminderTop.setVisibility(View.GONE);

        switch (from) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                // 上滑越界，切到下一分类
                if (distance > resetDistance) {
                    LogUtils2.logError("onFingerUp: -------滚动距离越界，需要操作咯-------");
                    // On the last category the index passes the end, and inflateContent's bounds
                    // check ignores it, so the list just springs back.
                    inflateContent(currentTabIndex + 1);
                } else {
                    LogUtils2.logError("onFingerUp: -------距离不够，啥也不做，回弹吧-------");
                }
                break;
            case 4:
                // 下拉越界，切到上一分类
                if (distance > resetDistance) {
                    LogUtils2.logError("onFingerUp: -------滚动距离越界，需要操作咯-------");
                    // On the first category this asks for -1, which inflateContent rejects, so
                    // nothing changes.
                    inflateContent(currentTabIndex - 1);
                } else {
                    LogUtils2.logError("onFingerUp: -------距离不够，啥也不做，回弹吧-------");
                }
                break;
            default:
                break;
        }
    }

    /**
     * tab标签
     */
    private void initTabList() {
        tabAdapter = new BaseRecyclerAdapter<>();
        tabLayoutManager = new CustomerLinearLayoutManager(getHostActivity());
        tabLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewTab.setLayoutManager(tabLayoutManager);
        tabAdapter.setDefaultProvider(new CategoryTabProvider());
        mRecyclerViewTab.setItemAnimator(new DefaultItemAnimator());
        // Fixed size lets the tab list skip relayout when its adapter content changes but its size
        // does not.
        mRecyclerViewTab.setHasFixedSize(true);
        mRecyclerViewTab.setAdapter(tabAdapter);
        mRecyclerViewTab.setPullRefreshEnabled(false);
        mRecyclerViewTab.setLoadingMoreEnabled(false);
        mRecyclerViewTab.setLoadingListener(null);
        tabAdapter.setErrorClickListener(null);
        tabAdapter.setEmptyCallback(null);
        // Type 0 is the CategoryTabProvider registered just above; the click listener is attached
        // to it.
        CategoryTabProvider provider = (CategoryTabProvider) tabAdapter.getProviderByType(0);
        provider.setListener(new CategoryTabProvider.OnCategoryTabClickListener() {
            @Override
            public void onTabClick(int position, CategoryCateBean categoryCateBean) {
                LogUtils2.logError("onItemSelected: position = " + position);
                int scrollState = mRecyclerViewBar.getScrollState();
                LogUtils2.logError("onClickItem: scrollState = " + scrollState);
                // A fling still running is stopped before
                // the list is refilled for the new category. A drag in progress is not stopped.
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    //如果不是静止状态,则停止滚动
                    mRecyclerViewBar.stopScroll();
                }
                // The clicked position is used directly as an index into cateList, which matches
                // because bindCategoryReminders fills the adapter from that same list.
                inflateContent(position);
                SensorsTracker.trackButtonClick("分类菜单栏", "分类页", "分类菜单栏",
                        categoryCateBean.categoryCode, "", categoryCateBean.categoryName, "", "");
            }
        });
    }

    /**
     * 选中指定分类，加载其商品，并把选中的tab滚动到可见区域中间附近
     *
     * @param positionTarget 目标分类下标
     */
    private void inflateContent(int positionTarget) {
        // A fresh scroller is built on every call. SNAP_TO_START lines the target tab up with the
        // top of the tab list, which the centring arithmetic below relies on.
        smoothScroller = new LinearSmoothScroller(getHostActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                // 目标项对齐到起点
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        LogUtils2.logError("selectedSubTab: positionTarget = " + positionTarget);
        // Out-of-range or missing data returns early, leaving currentTabIndex and the shown
        // products unchanged.
        if (positionTarget < 0 || cateList == null || positionTarget >= cateList.size()) {
            return;
        }
        currentTabIndex = positionTarget;
        CategoryCateBean categoryCateBean = cateList.get(currentTabIndex);
        LogUtils2.logError("selectedSubTab: mTabPositionCurr = " + currentTabIndex);

        // Only the selected entry is flagged; notifyDataSetChanged then redraws every tab with its
        // new selection state.
        for (int i = 0; i < cateList.size(); i++) {
            CategoryCateBean categoryRightBean = cateList.get(i);
            if (i == currentTabIndex) {
                // 背景 与 svg 修改
                categoryRightBean.IS_TAG_SELECTED = true;
            } else {
                categoryRightBean.IS_TAG_SELECTED = false;
            }
        }
        tabAdapter.notifyDataSetChanged();
        // 请求分类数据
        if (categoryCateBean != null) {
            // The products arrive later in handleResult, which reads currentTabIndex at that
            // moment, so a quick second switch decides which category the result is checked
            // against.
            loadCategoryProducts(categoryCateBean);
        }

        // 获取第一个可见item的位置
        int firstPosition = tabLayoutManager.findFirstVisibleItemPosition();
        // 获取最后一个可见item的位置
        int last = tabLayoutManager.findLastVisibleItemPosition();

        LogUtils2.logError("selectedSubTab: click positionTarget = " + currentTabIndex);
        LogUtils2.logDebug("selectedSubTab: firstPosition = " + firstPosition + ", last = " + last);
        // Skips scrolling when the visible positions are unknown (-1) or when every tab is already
        // visible, that is, the first visible is 0 and the last visible is the final item.
        if (firstPosition >= 0 && last >= 0
                && (firstPosition != 0 || last < (tabAdapter.getItemCount() - 1))) {
            // Half the visible span is subtracted so the selected tab lands near the middle.
            // Example: first 3, last 11 gives average 4; selecting tab 9 targets 5, snapped to the
            // top, leaving 9 about halfway down. Selecting tab 2 gives -2, which is clamped to 0.
            int average = (last - firstPosition) / 2;
            LogUtils2.logDebug("selectedSubTab: average = " + average);
            // 获取得到的item的位置
            int poResult = currentTabIndex - average;
            LogUtils2.logDebug("selectedSubTab: poResult = " + poResult);

            if (poResult < 0) {
                poResult = 0;
            }

            if (poResult >= 0 && poResult < tabAdapter.getItemCount()) {
                int target = poResult;
                // The scroll is posted with a 50 ms delay. target is copied into a final local for
                // the runnable, but smoothScroller is read from the field when it runs, so a later
                // call may replace it first.
                mRecyclerViewTab.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smoothScroller.setTargetPosition(target);
                        tabLayoutManager.startSmoothScroll(smoothScroller);
                    }
                }, 50);
            }
        }
        // 商品列表回到顶部
        if (mRecyclerViewBar != null && staggeredLayoutManager != null) {
            // Jumps the product list back to its first position with no offset, so a new category
            // starts at its header.
            staggeredLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    private void loadCategoryProducts(CategoryCateBean categoryRightBean) {
        if (categoryRightBean == null) {
            return;
        }
        // A category without a cateId sends no request, so the product list keeps what it showed
        // before.
        if (StringUtils.isNotEmpty(categoryRightBean.cateId)) {
            presenter.loadCateListByCateId(categoryRightBean.cateId);
        }
    }

    /**
     * 绑定提示语
     */
    private void bindCategoryReminders() {
        // For each category it builds a top reminder naming the previous category and a bottom one
        // naming the next. For A, B, C, B gets "下拉至上一分类 A" and "上滑至下一分类 C". The first and last get
        // fixed end texts that handleResult compares literally, so those strings must match.
        if (cateList == null) {
            return;
        }
        for (int i = 0; i < cateList.size(); i++) {
            CategoryCateBean categoryCateBean = cateList.get(i);
            String reminderBottom = "";
            if (i <= (cateList.size() - 1)) {
                if (i == (cateList.size() - 1)) {
                    reminderBottom = "没有更多了哟~";
                } else {
                    CategoryCateBean categoryRightNext = cateList.get(i + 1);
                    // A null neighbour leaves the reminder empty, which keeps the pull-down strip
                    // hidden in onReboundStart.
                    if (categoryRightNext != null) {
                        reminderBottom = "上滑至下一分类 " + categoryRightNext.categoryName;
                    }
                }
            }
            String reminderTop = "";
            if (i >= 0) {
                if (i == 0) {
                    reminderTop = "已经到顶了哟~";
                } else {
                    CategoryCateBean categoryRightNext2 = cateList.get(i - 1);
                    if (categoryRightNext2 != null) {
                        reminderTop = "下拉至上一分类 " + categoryRightNext2.categoryName;
                    }
                }
            }
            categoryCateBean.reminder_bottom = reminderBottom;
            categoryCateBean.reminder_top = reminderTop;
            categoryCateBean.pageIndex = i;
        }
        // Caches the annotated list, fills the tabs, then selects index 0, which sets
        // currentTabIndex and requests the first category's products.
        CategoryCache.getInstance().setCateList(cateList);
        tabAdapter.replaceItems(cateList);
        inflateContent(0);
    }

    private void initBannerListeners() {
        bannerView.setEnterSkipViewId(0, 0);

        bannerView.setAdapter(new BGABanner.Adapter<RoundGifImageView, CategoryImageBean.CategoryAdvertisementVOListBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, RoundGifImageView mRefreshHeader, CategoryImageBean.CategoryAdvertisementVOListBean serviceItemBean, int position) {
                // Items without an image URL are left as they are; loaded images get a 6 dp corner
                // radius.
                if (StringUtils.isNotEmpty(serviceItemBean.adImageUrl)) {
                    ImageLoadUtils.loadImage(mRefreshHeader, serviceItemBean.adImageUrl);
                    mRefreshHeader.setRound(DensityUtils.dp2px(6.0F));
                }
            }
        });
        bannerView.setDelegate(new BGABanner.Delegate<GifImageView, CategoryImageBean.CategoryAdvertisementVOListBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, GifImageView itemView, CategoryImageBean.CategoryAdvertisementVOListBean service, int position) {
                if (TextUtils.isEmpty(service.linkValue)) {
                    return;
                }
                // Rapid repeat taps show an "operation too fast" toast and are dropped.
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                    return;
                }
                if (service == null) {
                    return;
                }
                LogUtils2.logError("onBannerItemClick: " + service.linkValue);
                // Tracking runs only while currentTabIndex points into cateList. A JSONException
                // is reported rather than thrown, and the link action runs either way.
                if (currentTabIndex >= 0 && cateList != null && currentTabIndex < cateList.size()) {
                    CategoryCateBean categoryRightBean = cateList.get(currentTabIndex);
                    //数据埋点
                    try {
                        JSONObject properties = new JSONObject();
                        // Records the banner's current page index as the ad slot identifier.
                        properties.put("classifyadsenseID", bannerView.getCurrentItem());
                        properties.put("classifyName", categoryRightBean.categoryName);
                        properties.put("classifyNo", categoryRightBean.cateId);
                        properties.put("LinkID", service.linkValue);
                        properties.put("linkType", service.linkType);
                        properties.put("linkName", service.linkHeadTitle);
                        LogUtils2.logError("onBannerItemClick: " + GsonUtils.toJson(properties));
                        EventTracker.trackEvent("classify", properties);
                    } catch (JSONException e) {
                        UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                    }
                }
                String linkValMain = service.linkValue;
                ClickActionUtils.handleClickActionCurrent(service.linkType, linkValMain, service.linkHeadTitle, "分类页", "分类广告");
            }
        });
    }

    /**
     * 轮播
     *
     * @param categoryAdvertisementVOList 广告列表
     */
    private void showBanner(List<CategoryImageBean.CategoryAdvertisementVOListBean> categoryAdvertisementVOList) {
        // Zero or one ad disables autoplay. Otherwise pages advance every 3000 ms with a 1000 ms
        // transition.
        if (categoryAdvertisementVOList != null && categoryAdvertisementVOList.size() <= 1) {
            bannerView.setAutoPlayAble(false);
        } else {
            bannerView.setAutoPlayAble(true);
            bannerView.setAutoPlayInterval(3000);
            bannerView.setPageChangeDuration(1000);
        }
        if (categoryAdvertisementVOList == null || categoryAdvertisementVOList.isEmpty()) {
            bannerView.setVisibility(View.GONE);
        } else {
            //先取第一个，按其宽高设置banner尺寸
            CategoryImageBean.CategoryAdvertisementVOListBean bodyBean = categoryAdvertisementVOList.get(0);
            if (bodyBean == null) {
                return;
            }
            // A zero width or height returns without touching the banner, so its earlier size,
            // data and visibility stay as they were; this also keeps layoutBanner from dividing by
            // zero.
            if (bodyBean.adImageW == 0 || bodyBean.adImageH == 0) {
                return;
            }
            LogUtils2.logDebug("onResourceReadys: mBGABanner width " + bodyBean.adImageW + ", height " + bodyBean.adImageH);
            layoutBanner(categoryAdvertisementVOList, bodyBean.adImageW, bodyBean.adImageH);
        }
    }

    /**
     * 调整 banner尺寸 ,与 当前图片一致
     *
     * @param categoryAdvertisementVOList 广告列表
     * @param width 图片宽
     * @param height 图片高
     */
    private void layoutBanner(List<CategoryImageBean.CategoryAdvertisementVOListBean> categoryAdvertisementVOList, int width, int height) {
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();

        int screenWidth = DisplayUtils.getScreenWidth();

        // The width is the screen width minus 100 dp, and the height keeps the first image's
        // aspect ratio. Example: screen 1080 px at 3x gives 780 px; a 690 x 300 image gives 780 *
        // 300 / 690 = 339 px, after integer division.
        layoutParams.width = (screenWidth - DensityUtils.dp2px(100.0F));
        layoutParams.height = layoutParams.width * height / width;
        bannerView.setLayoutParams(layoutParams);
        // Clears the old pages before it shows the banner and binds the new ad list to the item
        // layout.
        bannerView.setData((java.util.List<View>) null);
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setData(com.zenlavik.common.R.layout.category_banner_layout, categoryAdvertisementVOList, null);
    }

    /**
     * 广播(接受切换到某个tab的广播)
     */
    private BroadcastReceiver cartChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "switch_bar_viewpager_to_index":
                    break;
            }
        }
    };

    @OnClick(R2.id.rl_search_set)
    public void onClickToSearch() {
    }

    /**
     * Dispatches on requestType and casts each result to the type that request returns. Null
     * results return early for every handled type.
     */
    public void handleResult(RequestType requestType, Object resultBean) {
        switch (requestType) {
            case GET_CATE_LIST_NEW:
                if (null == resultBean) {
                    return;
                }
                cateList = (List<CategoryCateBean>) resultBean;
                // An empty category list shows the no-data view and hides the content root; tabs
                // and products keep whatever they held.
                if (cateList == null || cateList.isEmpty()) {
                    mLlNoDataRootSet.setVisibility(View.VISIBLE);
                    mLlContentRootSet.setVisibility(View.GONE);
                    return;
                }
                mLlNoDataRootSet.setVisibility(View.GONE);
                mLlContentRootSet.setVisibility(View.VISIBLE);
                bindCategoryReminders();
                break;
            case GET_SEARCH_PROMPT:
                if (null == resultBean) {
                    return;
                }
                HomeSearchPromptBean searchPromptBean = (HomeSearchPromptBean) resultBean;
                if (searchPromptBean == null) {
                    return;
                }
                // Copies the prompt array into a list. An empty or missing array hides the
                // marquee; otherwise it is rebuilt with grey 14 dp text.
                MarqueeSearchBean[] textArr = searchPromptBean.textArr;
                List<MarqueeSearchBean> marquee = new ArrayList<>();
                if (textArr != null && textArr.length != 0) {
                    for (MarqueeSearchBean marqueeSearch : textArr) {
                        marquee.add(marqueeSearch);
                    }
                }
                //marquee 为空的时候，隐藏跑马灯
                if (marquee.isEmpty()) {
                    mFlMarqueeRootSet.setVisibility(View.GONE);
                } else {
                    mFlMarqueeRootSet.setVisibility(View.VISIBLE);
                    initMarquee(marquee, "#999999", 14);
                }
                break;
            // Both request types carry a CategoryRightBean and share this handling.
            case GET_CATE_LIST_MINE:
            case GET_CATE_LIST_BY_CATEID:
                //根据分类id 查询商品列表 广告 数据
                if (null == resultBean) {
                    return;
                }
                CategoryRightBean categoryRightBean = (CategoryRightBean) resultBean;
                if (categoryRightBean == null) {
                    return;
                }
                if (currentTabIndex >= 0 && cateList != null && currentTabIndex < cateList.size()) {
                    CategoryCateBean category = cateList.get(currentTabIndex);
                    // If the response's md5Code differs from the selected category's, the whole
                    // category list is reloaded, and bindCategoryReminders then selects the first
                    // tab again; the products in this response are dropped.
                    if (!StringUtils.equals(categoryRightBean.md5Code, category.md5Code)) {
                        // md5 不一致，重新加载
                        reloadData();
                        return;
                    }
                }

                // 子分类下，对应的产品
                List<CategoryImageBean> productIndexVOList = categoryRightBean.productIndexVOList;
                // Each product is stamped with its category and cached per category. An empty
                // result hides the list without clearing the adapter.
                if (productIndexVOList != null && !productIndexVOList.isEmpty()) {
                    if (currentTabIndex >= 0 && currentTabIndex < cateList.size()) {
                        CategoryCateBean category = cateList.get(currentTabIndex);
                        LogUtils2.logError("onSuccess: ----------------" + GsonUtils.toJson(category));
                        for (CategoryImageBean categoryImages : productIndexVOList) {
                            categoryImages.cateBean = category;
                        }
                        CategoryCache.getInstance().addPageImages(category, productIndexVOList);
                    }
                    productAdapter.replaceItems(productIndexVOList);
                    mRecyclerViewBar.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerViewBar.setVisibility(View.GONE);
                }
                if (cateList != null && currentTabIndex >= 0 && currentTabIndex < cateList.size()) {
                    CategoryCateBean category = cateList.get(currentTabIndex);
                    if (category != null) {
                        // Copies the selected category's reminders into the footer and the
                        // pull-down strip. The end-of-list and top-of-list texts remove the arrow
                        // image and icon, matching the sentinel strings written in
                        // bindCategoryReminders.
                        footView.setMessage(category.reminder_bottom);
                        mTvReminderTop.setText(category.reminder_top);
                        if (StringUtils.equals(category.reminder_bottom, "没有更多了哟~")) {
                            footView.setImageResource(0);
                        } else {
                            footView.setImageResource(com.zenlavik.common.R.mipmap.xq_up_1);
                        }
                        if (StringUtils.equals(category.reminder_top, "已经到顶了哟~")) {
                            mIvReminderTop.setVisibility(View.GONE);
                        } else {
                            mIvReminderTop.setVisibility(View.VISIBLE);
                        }
                        List<CategoryImageBean.CategoryAdvertisementVOListBean> categoryAdvertisementVOList = categoryRightBean.categoryAdvertisementVOList;
                        // The banner and category name are refreshed only when currentTabIndex is
                        // valid and its category is not null.
                        showBanner(categoryAdvertisementVOList);
                        if (StringUtils.isNotEmpty(category.categoryName)) {
                            tvCateName.setText(category.categoryName);
                            tvCateName.setVisibility(View.VISIBLE);
                        } else {
                            tvCateName.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 普通跑马灯
     *
     * @param marquee 跑马灯数据
     * @param textHexColor 文字颜色
     * @param textSizeDp 文字大小
     */
    private void initMarquee(List<MarqueeSearchBean> marquee, String textHexColor, int textSizeDp) {
        // A new adapter is created on each call. The layout manager refuses vertical scrolling, so
        // only startMarqueeCountdown moves the items.
        marqueeAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        mRecyclerViewMarqueeSet.setLayoutManager(layoutManager);
        marqueeAdapter.setDefaultProvider(new HomeMarqueeSearchProvider(textHexColor, textSizeDp));
        mRecyclerViewMarqueeSet.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewMarqueeSet.setHasFixedSize(true);
        mRecyclerViewMarqueeSet.setAdapter(marqueeAdapter);
        mRecyclerViewMarqueeSet.setLoadingMoreEnabled(false);
        mRecyclerViewMarqueeSet.setPullRefreshEnabled(false);
        mRecyclerViewMarqueeSet.setHasMore(false);
        marqueeAdapter.setErrorClickListener(null);
        marqueeAdapter.setEmptyCallback(null);
        mRecyclerViewMarqueeSet.setNestedScrollingEnabled(false);
        HomeMarqueeSearchProvider marqueeSearchProvider = (HomeMarqueeSearchProvider) marqueeAdapter.getProviderByType(0);
        marqueeSearchProvider.setClickListener(new HomeMarqueeSearchProvider.MarqueeSearchClickListener() {
            @Override
            public void onMarqueeSearchClick(MarqueeSearchBean marqueeSearchBean) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("STRING_TEXT", marqueeSearchBean.text);
                map.put("forwardPage", "分类页");
                ARouterManager.routerActivity("/homepage/ProductSearch2Activity", map);
                //顶部搜索点击埋点
                SensorsTracker.trackButtonClick("搜索", "分类页", "分类页", "", "", "", "", "");
            }
        });
        marqueeAdapter.replaceItems(marquee);
        // A single prompt stays still; rotation starts only with two or more.
        if (marquee.size() > 1) {
            startMarqueeCountdown();
        }
    }

    /**
     * 3秒轮播效果
     */
    public void startMarqueeCountdown() {
        if (mCountdownViewMarquee == null) {
            return;
        }
        // Every 3000 ms the first item is removed and appended, so [a, b, c] becomes [b, c, a].
        mCountdownViewMarquee.setOnCountdownIntervalListener(3000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                LogUtils2.logDebug("onInterval: ------------------");
                //刷新列表 把第一条 置底（暂时不管是否只有一条的情况）
                MarqueeSearchBean cateMainBean = marqueeAdapter.getItem(0);
                marqueeAdapter.removeItemAt(0);
                marqueeAdapter.appendItem(cateMainBean);
            }
        });
        // 无限倒计时执行轮播效果
        mCountdownViewMarquee.start(Integer.MAX_VALUE * 1000L);
    }

    @Override
    public void onLoadSuccess(RequestType requestType) {
        // A successful load hides the shade through onMvpCancel, while onRequestFinished below
        // shows it through onMvpStart.
        onMvpCancel(requestType);
    }

    @Override
    public void onRequestFinished(RequestType requestType) {
        onMvpStart(requestType);
    }

    public void handleError(RequestType requestType, int errorCode, String errMsg) {
    }

    @Override
    public void onLoadError(RequestType requestType, int errorCode, String errMsg) {
        handleError(requestType, errorCode, errMsg);
    }

    public void onMvpStart(RequestType requestType) {
        setShadeVisible(true);
    }

    public void onMvpCancel(RequestType requestType) {
        setShadeVisible(false);
    }

    protected CommonPresenter buildPresenter() {
        // FragmentHolder ties the presenter to this fragment, and the second argument makes this
        // fragment its result view.
        return new CommonPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return com.zenlavik.common.R.layout.fragment_category_list;
    }

    @Override
    protected String getHeaderTitle() {
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK answer to request code 1 reloads the category list and the search prompt.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            reloadData();
        }
    }

    @Override
    public void onDataReceived(RequestType requestType, Object data) {
        // Every presenter result goes through handleResult.
        handleResult(requestType, data);
    }

    @Override
    public void attachPresenter(CommonPresenter presenter) {
        // Forwards to onPresenterReady, an overridable hook.
        onPresenterReady(presenter);
    }

    public void onPresenterReady(CommonPresenter presenter) {

    }
}
