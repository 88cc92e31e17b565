/*
 * Builds the home screen as one scrolling product list whose single header view holds a banner, a
 * grid of operation icons, an ad strip and a coupon or marquee area. initData wires the views and
 * calls loadHomeData, which asks the presenter for each block; results come back through
 * onDataReceived and onLoadError, keyed by HomeApi. A top tab bar and an expandable tab panel stay
 * in step with the list through shared state: productGroups, allProducts, headerItemCount and
 * tabClickScrolling. Cart and order taps go through a login check and a WorkWxProductChecker step
 * before an order screen opens or an add-to-cart request is sent. Local broadcasts trigger reloads
 * and the floating ad, and a first-visit guide waits until four loading stages have reported
 * through inflateContent.
 */
package com.zenlavik.homepage.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.CoverImageBean;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.model.bean.GetOperationDataBean;
import com.zenlavik.common.model.bean.MarqueeDocBean;
import com.zenlavik.common.model.bean.PushMessageBean;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.model.bean.TabEntity;
import com.zenlavik.common.params.IdentityUtils;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.provider.homeprovider.HomeHeaderCouponProvider;
import com.zenlavik.common.provider.homeprovider.HomeHeaderOperationProvider;
import com.zenlavik.common.provider.homeprovider.HomeMarqueeProvider;
import com.zenlavik.common.provider.homeprovider.ProductListProvider;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.ui.widget.SmartRefreshHeader;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.widget.MyHorizontalScrollView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHomepageAdvertisement;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentRepurchase;
import com.zenlavik.common.widget.dialogFragment.HomepageAdvertisementDialogHelper;
import com.zenlavik.common.widget.dialogFragment.RepurchaseDialogHelper;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.zenlavik.common.widget.guideview.GuideHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.common.widget.layoutManager.ScrollLinearLayoutManager;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.TabHomeBean;
import com.zenlavik.homepage.presenter.HomepagePresenter;
import com.zenlavik.homepage.provider.HomeAdvertiseProvider;
import com.zenlavik.homepage.provider.HomeTabMiddleProvider;
import com.zenlavik.homepage.request.HomeApi;
import com.zenlavik.homepage.ui.activity.ProductDetailActivity;
import com.zenlavik.homepage.ui.fragment.PlaceTabFragment;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.bz_component.net.NetworkUtils;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page fragment that also serves as the presenter's ResultView, so every request result for the
 * home page arrives in the onDataReceived, onLoadError, onRequestFinished and onLoadSuccess
 * overrides below.
 */
@SensorsDataFragmentTitle(title = "首页")
public class HomePageFragment extends BaseMVPFragment<HomepagePresenter, HomeApi>
        implements ResultView<HomeApi, HomepagePresenter> {

    /**
     * Tab-count threshold: with more than this many tabs the expand button appears, and the expand
     * panel grid uses it as its column count.
     */
    private final int constantFour = 4;
    /**
     * Number of operation icon columns that fit across the screen; icon width, the scroll range
     * and the indicator size are all derived from it.
     */
    private final int constantFive = 5;
    /**
     * Height in dp given to the floating-ad thumbnail; showPopImage derives the thumbnail width
     * from the image's aspect ratio.
     */
    private final int iconSizeDp = 65;

    @BindView(R2.id.recycler_view_home_product)
    public BKRecyclerView mRecyclerViewHomeProduct;

    @BindView(R2.id.smartRefreshHeader)
    SmartRefreshHeader mClassicsHeader;

    @BindView(R2.id.srl_home_refresh)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Header inflated in bindHeaderViews and attached to the product list in initShade; it counts
     * as the one header item behind headerItemCount.
     */
    View headerView;

    private LinearLayout headerRootLayout;
    private BGABanner banner;

    private RelativeLayout operationRootLayout;
    private SimpleDraweeView bgOperationImage;//操作位背景图
    private RelativeLayout operationLayout;
    private MyHorizontalScrollView operationScrollView;
    private BKRecyclerView headerRecyclerView;//操作位
    private RelativeLayout indicatorRootLayout;
    private View operationIndicator;//操作位指示标
    private ImageView operateDefaultImage;

    private RelativeLayout adContentRoot;//广告根布局
    private BKRecyclerView advertiseRecyclerView;//广告
    private ImageView adDefaultImage;

    private FrameLayout marqueeRootLayout;//文案跑马灯根布局
    private BKRecyclerView marqueeRecyclerView;//文案跑马灯

    private LinearLayout couponRootLayout;//优惠券根布局
    private LinearLayout couponCanReceiveRoot;//有可领优惠券
    private LinearLayout couponHasReceiveRoot;//有已领优惠券
    private BKRecyclerView couponRecyclerView;//优惠券


    /**
     * Drives the marquee rotation only: its interval callback moves the first marquee entry to the
     * end of the list.
     */
    CountdownView countdownView;

    //商品列表
    BaseRecyclerAdapter<SearchAllProductBean.ProductListBean> productAdapter;
    private BaseRecyclerAdapter<CouponCommonBean> couponAdapter;
    private GridLayoutManager headerGridLayoutManager;
    private ScrollLinearLayoutManager scrollLayoutManager;
    private CustomerLinearLayoutManager customerLayoutManager;
    private BaseRecyclerAdapter<GetAdByPositionBean> advertiseAdapter;
    private BaseRecyclerAdapter headerOperationAdapter;
    /**
     * Half the operation icon count, rounded up, set in renderOperationView; the horizontal scroll
     * listener reads it to move the indicator, and it stays 0 until the first render.
     */
    private int operationColumnCount;

    private FragmentPagerAdapter viewPagerAdapter;
    private String[] tabTitles; //几个分类标题
    private BaseRecyclerAdapter tabMiddleAdapter;  //tab中间
    //tab栏滑动选中
    @BindView(R2.id.tab_layout)
    SlidingTabLayout mTabLayoutSet;            //总tab
    @BindView(R2.id.ll_top_tab_root)
    LinearLayout mLlTopTabRootSet;             //总tabRoot
    @BindView(R2.id.ll_tab_middle_root)
    LinearLayout mLlTabMiddleRootSet;          //中部tabRoot
    @BindView(R2.id.recycler_view_home_tab_middle)
    BKRecyclerView mRecyclerViewHomeTabMiddle; //tab中间recycler
    @BindView(R2.id.view_pager_place)
    ViewPager mViewPagerPlaceSet;              //占位viewpager
    @BindView(R2.id.view_holder)
    View mViewTabRightHolderSet;               //tab右侧占位

    @BindView(R2.id.rl_float_pop_root)
    RelativeLayout mRlFloatPopRootSet;   //悬浮图的rootLayout
    @BindView(R2.id.iv_pop_image_show)
    SimpleDraweeView mIvPopImageShowSet;  //悬浮广告缩略图
    @BindView(R2.id.iv_pop_close_click)
    ImageView mIvPopCloseClick;  //关闭悬浮广告

    @BindView(5217)
    ImageView mIvCloseTabMiddleClick;        //关闭点击 展开tab层

    @BindView(R2.id.ll_tab_more)
    LinearLayout mLlTabMoreSet;      //展开按钮
    @BindView(R2.id.view_shade)
    View mViewShadeClick;              //遮罩

    /**
     * True while the expand tab panel is open; onScrolled then keeps the top tab bar collapsed,
     * and any user drag of the list resets it to false.
     */
    boolean tabMoreShown = false;
    private final int constantFourteen = 14;
    private final int constantFifteen = 15;

    /**
     * Parallel to tabHomeBeans and to productGroups once buildTabEntities has removed empty
     * groups, so index i in each list refers to the same group.
     */
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();//仅存有内容的Tab列表
    /**
     * Backing items for the expand tab panel; each one's isSelected flag is kept in step with the
     * current tab by updateTabMiddleSelection.
     */
    ArrayList<TabHomeBean> tabHomeBeans = new ArrayList<>();
    /**
     * Top tab bar height in pixels, computed once at construction from the application context; it
     * is used both as the shown bar height and as the scroll offset when jumping to a group.
     */
    final int tabHeightPx = DensityUtils.dp2px(CoreApplication.getInstance(), 50);
    private ArrayList<BaseMVPFragment> placeFragments = new ArrayList<>();
    /**
     * Server groups as returned, with empty groups removed in place by buildTabEntities; the
     * running sum of their list sizes maps list positions to tabs.
     */
    List<SearchAllProductBean> productGroups = new ArrayList<>();//原始分组数据
    /**
     * Flattened products of all non-empty groups, in group order; this order is what lets scroll
     * positions be mapped back to tabs.
     */
    List<SearchAllProductBean.ProductListBean> allProducts = new ArrayList<>();//用于展示的数据
    /**
     * Tab count from the previous product load; a change in count makes onDataReceived select the
     * first tab.
     */
    int tabCount;
    /**
     * Number of list items ahead of the first product; with group sizes 3, 5 and 2, the groups
     * start at list positions 1, 4 and 9.
     */
    private int headerItemCount = 1;//列表头部条目数量，用于计算tab对应的滑动位置
    /**
     * Set when the banner gets a non-empty list or its request fails; it is one of the conditions
     * for the first-visit guide.
     */
    private boolean bannerDone = false;
    private boolean loadingFlag = false;
    /**
     * True while the list is moving because of a tab selection, so onScrolled does not switch tabs
     * mid-jump; a user drag clears it.
     */
    private boolean tabClickScrolling = false;
    /**
     * Index of the coupon item updated by the receive-coupon result handlers; it starts at 0 and
     * nothing in this class reassigns it.
     */
    private int couponPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Load-more stays off because the product list is fetched as a whole; this layout only
        // provides pull-to-refresh.
        mRefreshLayout.setEnableAutoLoadMore(false);
        // One receiver handles four actions, dispatched in refreshReceiver; it is registered on
        // the application's LocalBroadcastManager here and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("REFRESH_HOMEPAGE_CANCEL_ORDER");
        //登录成功后刷新首页
        intentFilter.addAction("login_success_to_refresh");
        intentFilter.addAction("login_out_to_hide_count");
        //悬浮广告
        intentFilter.addAction("show_pop_homepage_advertisement_float");
        //注册广播
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(refreshReceiver, intentFilter);

        // Order matters: bindHeaderViews must run before initBanner, initHeaderOperation and
        // initShade, which use the views it finds, and loadHomeData comes last because its
        // callbacks fill those views.
        initRefresh();
        bindHeaderViews();
        initBanner();
        initHeaderOperation();
        initShade();
        loadHomeData();
    }

    /**
     * 绑定头视图内的子控件
     * */
    private void bindHeaderViews() {
        // Inflated without a parent, so its layout params come from the list when it is added as a
        // header in initShade.
        headerView = View.inflate(getContext(), R.layout.home_header_layout, null);
        headerRootLayout = (LinearLayout) headerView.findViewById(R.id.ll_list_header_set);
        banner = (BGABanner) headerView.findViewById(R.id.banner_guide_content);
        adDefaultImage = (ImageView) headerView.findViewById(R.id.iv_ad_default_set);
        adContentRoot = (RelativeLayout) headerView.findViewById(R.id.rl_ad_content_root_set);
        advertiseRecyclerView = (BKRecyclerView) headerView.findViewById(R.id.recycler_advertise_set);
        operateDefaultImage = (ImageView) headerView.findViewById(R.id.iv_operate_default_set);
        operationRootLayout = (RelativeLayout) headerView.findViewById(R.id.rl_operation_root_set);
        bgOperationImage = (SimpleDraweeView) headerView.findViewById(R.id.iv_background_set);
        operationLayout = (RelativeLayout) headerView.findViewById(R.id.rl_operation_set);
        operationScrollView = (MyHorizontalScrollView) headerView.findViewById(R.id.scroll_operation_root_set);
        headerRecyclerView = (BKRecyclerView) headerView.findViewById(R.id.recycler_view_header);
        indicatorRootLayout = (RelativeLayout) headerView.findViewById(R.id.rl_operation_indicator_root_set);
        operationIndicator = (View) headerView.findViewById(R.id.view_operation_indicator_set);
        couponRootLayout = (LinearLayout) headerView.findViewById(R.id.ll_coupon_root_set);
        couponCanReceiveRoot = (LinearLayout) headerView.findViewById(R.id.ll_coupon_can_reveive_root_set);
        couponHasReceiveRoot = (LinearLayout) headerView.findViewById(R.id.ll_coupon_has_reveive_root_set);
        couponRecyclerView = (BKRecyclerView) headerView.findViewById(R.id.recycler_view_coupons);
        marqueeRootLayout = (FrameLayout) headerView.findViewById(R.id.fl_marquee_root_set);
        marqueeRecyclerView = (BKRecyclerView) headerView.findViewById(R.id.recycler_view_marquee_set);
        countdownView = (CountdownView) headerView.findViewById(R.id.cv_count_time_invite_set);
    }

    /**
     * Starts a full reload. With no network it only ends a running pull-to-refresh and keeps the
     * current content; otherwise it shows the loading shade and fires the banner, product,
     * operation and ad requests, which complete independently.
     */
    void loadHomeData() {
        LogUtils2.logError("initData: ======");
        if (!NetworkUtils.isNetworkAvailable(CoreApplication.getInstance())) {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh();
            }
            return;
        }
        setShadeVisible(true);
        // INVISIBLE keeps the banner's space while new data is sized; layoutBanner makes it
        // visible again once width and height are set.
        banner.setVisibility(View.INVISIBLE);
        presenter.loadBanner("home_page", "carousel");
        presenter.loadProductList();
        loadOperationData();
        initDataAdvertise();
        loadPlaceholder();
    }

    /**
     * Shows the placeholder image instead of the ad strip until showAdvertise swaps them; on a
     * failed request onLoadError restores this same state.
     */
    private void initDataAdvertise() {
        //广告位
        adContentRoot.setVisibility(View.GONE);
        adDefaultImage.setVisibility(View.VISIBLE);
        presenter.loadBannerAdvertisementProductTop(1);
    }

    /**
     * Renders operation icons from the JSON cached in shared preferences when it can. A request is
     * made when the cache is empty, or while the first-enter flag is still true, and that flag is
     * cleared only after the first-visit guide has been shown.
     */
    private void loadOperationData() {
        operateDefaultImage.setVisibility(View.VISIBLE);
        operationRootLayout.setVisibility(View.GONE);
        bgOperationImage.setVisibility(View.GONE);
        String operationJson = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance()
                , "app_operation_location_data", "");
        // The cache is written in onDataReceived for GET_OPERATION_DATA, so the first launch
        // always takes this request path.
        if (StringUtils.isEmpty(operationJson)) {
            presenter.loadOperationData();
        } else {
            // While this flag is true a fresh request is made even with a cache, so stage 2 of the
            // guide gate is reported from freshly fetched data.
            boolean isFirstEnterHome = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance()
                    , "is_first_enter_home_3_9_1", true);
            if (isFirstEnterHome) {
                presenter.loadOperationData();
            } else {
                GetOperationDataBean operationDataBean = GsonUtils.fromJson(operationJson, GetOperationDataBean.class);
                renderOperationView(operationDataBean);
            }
        }
    }

    /**
     * Sets up the main product list with the header view added before the adapter. The list's own
     * refresh and load-more are turned off because SmartRefreshLayout handles pulling, and its
     * scroll listener drives the sticky tab bar and tab selection.
     */
    void initShade() {
        mRecyclerViewHomeProduct.addHeaderView(headerView);
        scrollLayoutManager = new ScrollLinearLayoutManager(getActivity());
        mRecyclerViewHomeProduct.setLayoutManager(scrollLayoutManager);
        productAdapter = new BaseRecyclerAdapter<>();
        productAdapter.setDefaultProvider(new ProductListProvider(true));
        mRecyclerViewHomeProduct.setAdapter(productAdapter);
        // Keeps up to 10 off-screen product rows bound, so scrolling back over recent rows does
        // not rebind them.
        mRecyclerViewHomeProduct.setItemViewCacheSize(10);
        mRecyclerViewHomeProduct.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewHomeProduct.setLoadingMoreEnabled(false);
        mRecyclerViewHomeProduct.setPullRefreshEnabled(false);
        mRecyclerViewHomeProduct.setNestedScrollingEnabled(false);

        bindProductListListeners();
        productAdapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                refreshData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Each scroll step recomputes two things from the first visible position: whether the top
        // tab bar is shown, and which group's tab should be selected.
        mRecyclerViewHomeProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滚动停止
                        break;
                    // A user drag ends programmatic tab scrolling and treats the expand panel as
                    // closed, so the tab bar follows the finger again.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖动滚动时
                        tabClickScrolling = false;
                        tabMoreShown = false;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //惯性滚动
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Callbacks with no vertical movement cannot change the visible group, so they are
                // ignored.
                if (dy == 0) {
                    return;
                }
                int firstVisibleItemPosition = scrollLayoutManager.findFirstVisibleItemPosition();// 获取可视的第一个view
                // Position 0 is the header, so only product rows get the overlap check below.
                if (firstVisibleItemPosition > 0) {
                    View firstView = scrollLayoutManager.findViewByPosition(firstVisibleItemPosition);
                    if (null != firstView) {
                        LogUtils2.logVerbose("onScrolled: getTop = " + firstView.getTop()
                                + ", tabHeightFloat = " + tabHeightPx);
                        // A row whose bottom is above tabHeightPx is mostly hidden under the tab
                        // bar, so the next row counts as first; with a 150px bar, a row ending at
                        // 120px is skipped.
                        int getBottom = firstView.getBottom();
                        LogUtils2.logVerbose("onScrolled: getBottom = " + getBottom);
                        //第一个可见条目大部分已被tab栏遮住时，按下一个条目计算
                        if (getBottom < tabHeightPx) {
                            firstVisibleItemPosition++;
                        }
                    }
                }
                //tab栏随滚动显示或隐藏
                LogUtils2.logVerbose("onScrolled: firstVisibleItemPosition = " + firstVisibleItemPosition);
                // The tab bar appears only once the header has scrolled past, meaning the first
                // counted row is a product.
                if (firstVisibleItemPosition < headerItemCount) {
                    setTabBarHeight(false);
                } else {
                    setTabBarHeight(true);
                }
                //tab随滚动选中变换
                int tabIndex = 0;
                int position = headerItemCount;
                for (int i = 0; i < productGroups.size(); i++) {
                    position += productGroups.get(i).productIndexVOList.size();
                    if (firstVisibleItemPosition < position) {
                        tabIndex = i;
                        break;
                    }
                }
                // An open expand panel takes the tab bar's place, so the bar is collapsed again
                // even if the check above just showed it.
                if (tabMoreShown) {
                    setTabBarHeight(false);
                }
                // During a tab-driven scroll the clicked tab stays selected, so intermediate
                // positions do not overwrite it.
                if (tabClickScrolling) {
                    return;
                } else if (mTabLayoutSet != null && mTabLayoutSet.getCurrentTab() != tabIndex) {
                    selectTabIfValid(tabIndex);
                }
            }
        });
    }

    /**
     * Wires the product list's empty or error state to a retry of loadHomeData, and attaches click
     * handling to the default provider set in initShade; that provider is fetched by type 0, so
     * this must run after setDefaultProvider.
     */
    void bindProductListListeners() {
        productAdapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.error;
            }

            @Override
            public void onEmptyButtonClick() {
                loadHomeData();
            }

            @Override
            public String getEmptyTitle() {
                return "哎呀！出错了 请重试";
            }

            @Override
            public String getEmptyButtonText() {
                return "点击重试";
            }
        });
        ((ProductListProvider) productAdapter.getProviderByType(0)).setListener(new ProductListProvider.ProductClickListener() {
            @Override
            public void onItemClick(String productId, int position) {
                // findProductById falls back to a new empty bean, so an unknown id still opens the
                // detail page, with a null brand name.
                SearchAllProductBean.ProductListBean currentProduct = findProductById(productId);
                //渠道统计
                UmengAnalytics.onEventWithMap(CoreApplication.getInstance(),
                        "goods", ParamsBuilder.build(
                                new String[]{"source"},
                                new String[]{HomePageFragment.class.getName()}
                        ));
                // Passes the group's brand name, which buildTabEntities copied onto each product,
                // plus the page and list names as source labels.
                ProductDetailActivity.startActivity(getActivity(), productId,
                        currentProduct.brandName, "首页", "产品列表");

                Log.i(HomePageFragment.class.getSimpleName()
                        , "to ProductDetailActivity|||proId = " + productId
                                + ", brandName = " + currentProduct.brandName
                                + "forwardPage = 首页detailSource = 产品列表");
            }

            @Override
            public void onCartAction(boolean isAdd, SearchAllProductBean.ProductListBean product, View view, String source) {
                // A missing or empty stored token means logged out, and the user is sent to login
                // instead of the cart flow.
                if (StringUtils.isEmpty(((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "")))) {
                    LoginActivity.startActivity(getHostActivity());
                } else {
                    // The tapped view and source are saved on the fragment before the asynchronous
                    // check, so they are available after the callback.
                    HomePageFragment.this.clickedView = view;
                    HomePageFragment.this.clickSource = source;
                    List<CheckWxProductBean.ItemsBean> productList = new ArrayList<>();
                    productList.add(new CheckWxProductBean.ItemsBean(product.productId, product.productName));
                    // The order or cart step runs only from the checker's onFinished callback, so
                    // it waits for that check.
                    new WorkWxProductChecker(getHostActivity(), productList, new WorkWxProductChecker.CheckFinishListener() {
                        @Override
                        public void onFinished() {
                            // Here isAdd true opens order creation for one unit without a SKU;
                            // false adds one unit to the cart with no SKU.
                            if (isAdd) {
                                CreateOrderActivity.startActivity(getActivity(), product.productId, 1, null
                                        , "商品详情页");
                            } else {
                                addToCart(product, null, 1);
                            }
                        }
                    });
                }
            }

            @Override
            public void onCartActionWithSku(boolean addCart, boolean isOrder, SearchAllProductBean.ProductListBean product, View view, String source) {
                if (StringUtils.isEmpty(((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "")))) {
                    LoginActivity.startActivity(getHostActivity());
                } else {
                    HomePageFragment.this.clickedView = view;
                    HomePageFragment.this.clickSource = source;
                    // Same login gate as onCartAction, but the product may need a SKU choice,
                    // which checkSkuAndOrder settles.
                    checkSkuAndOrder(addCart, isOrder, product);
                }
            }
        });
    }

    /**
     * Loads the product's SKU list, then either acts on the only SKU directly or opens the SKU
     * dialog. A failed SKU request does nothing, and a null product or null response stops early.
     */
    void checkSkuAndOrder(boolean isAdd, boolean isOrder, SearchAllProductBean.ProductListBean product) {
        if (product == null) {
            return;
        }
        ApiManager.getInstance().getSiteInfo(product.productId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                if (data == null) {
                    return;
                }
                SkuTagListBean bean = (SkuTagListBean) data;
                // Exactly one SKU skips the dialog; a null list, an empty list or several SKUs all
                // fall through to showSkuDialog.
                if (bean.skuList != null && bean.skuList.size() == 1) {
                    SkuTagListBean.SkuListBean skuItem = bean.skuList.get(0);
                    boolean noStock = false;
                    // The single SKU counts as out of stock only when stock is at most 0 and
                    // skuStatus is 1; other status values pass even with no stock.
                    if (skuItem.stockNum <= 0 && skuItem.skuStatus == 1) {
                        noStock = true;
                    }
                    // Copied into a final local because the anonymous listener can only capture
                    // effectively final variables.
                    boolean finalNoStock = noStock;
                    List<CheckWxProductBean.ItemsBean> productList = new ArrayList<>();
                    productList.add(new CheckWxProductBean.ItemsBean(product.productId, product.productName));
                    new WorkWxProductChecker(getHostActivity(), productList, new WorkWxProductChecker.CheckFinishListener() {
                        @Override
                        public void onFinished() {
                            if (finalNoStock) {
                                ToastFacade.show(getContext().getString(R.string.goods_no_stock));
                                return;
                            }
                            SkuTagListBean.SkuListBean skuItem = bean.skuList.get(0);
                            if (isAdd) {
                                CreateOrderActivity.startActivity(getActivity(), product.productId, 1, GsonUtils.toJson(skuItem)
                                        , "商品详情页");
                            } else {
                                addToCart(product, skuItem, 1);
                            }
                        }
                    });
                } else {
                    // The dialog is opened with no default SKU, not pre-sale, not flash and an
                    // empty activity id; the bean may hold zero SKUs.
                    showSkuDialog(isAdd, isOrder, product, bean, null, false, false, "", false);
                }
            }

            @Override
            protected void onCallFail(int code, String error) {

            }
        });
    }

    /**
     * Opens the shared SKU dialog, passing 6 when either order flag is set and 1 otherwise, along
     * with the product's status, type and id. Its callbacks route through orderOrAddToCart:
     * buy-now orders, while both add-to-cart and confirm add to the cart.
     */
    private void showSkuDialog(boolean isAdd, boolean isOrder, SearchAllProductBean.ProductListBean product, SkuTagListBean bean
            , SkuTagListBean.SkuListBean skuDefault, boolean isPreSellSoldOut, boolean isPreSell, String activityId, boolean isFlash) {
        if (product == null) {
            return;
        }
        SkuDialogHelper.show(getHostActivity(), getClass().getSimpleName(), true, bean, isOrder || isAdd ? 6 : 1, isPreSellSoldOut, 0, skuDefault, isPreSell, activityId, product.proStatus, product.productType, product.productId, isFlash, new SkuDialogFragment.SkuSelectListener() {
            @Override
            public void onSecKillSuccess() {
            }

            @Override
            public void onSkuDismiss(SkuTagListBean.SkuListBean skuListBean) {
            }

            @Override
            public void onAddToCart(SkuTagListBean.SkuListBean sku, int count) {
                //Add To Cart
                orderOrAddToCart(false, product, count, sku, "");
            }

            @Override
            public void onBuyNow(SkuTagListBean.SkuListBean sku, int count) {
                //Order
                orderOrAddToCart(true, product, count, sku, "商品详情页");
            }

            @Override
            public void onCartClick() {
            }

            @Override
            public void onConfirmSku(SkuTagListBean.SkuListBean sku, int count) {
                orderOrAddToCart(false, product, count, sku, "");
            }
        });
    }

    /**
     * Common tail of the dialog flows: after the product check finishes, isAdd true opens order
     * creation with the chosen SKU serialized to JSON, otherwise the chosen count is added to the
     * cart.
     */
    private void orderOrAddToCart(boolean isAdd, SearchAllProductBean.ProductListBean product, int count, SkuTagListBean.SkuListBean skuItem, String triggerPage) {
        List<CheckWxProductBean.ItemsBean> productList = new ArrayList<>();
        productList.add(new CheckWxProductBean.ItemsBean(product.productId, product.productName));
        new WorkWxProductChecker(getHostActivity(), productList, new WorkWxProductChecker.CheckFinishListener() {
            @Override
            public void onFinished() {
                if (isAdd) {
                    CreateOrderActivity.startActivity(getHostActivity(), product.productId, count, GsonUtils.toJson(skuItem), triggerPage);
                } else {
                    addToCart(product, skuItem, count);
                }
            }
        });
    }

    /**
     * Sends an add-to-cart form with a fixed activity id of "0" and fixed page labels. On success
     * it shows a toast and broadcasts "change_cart" for other listeners; on failure it shows the
     * server message or a generic service error.
     */
    void addToCart(SearchAllProductBean.ProductListBean product, SkuTagListBean.SkuListBean sku, int count) {
        if (product == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", product.productId);
        params.put("num", count);
        params.put("activeIdStr", "0");
        params.put("forwardPage", "弃用首页");
        params.put("triggerPage", "弃用首页");
        // SKU fields are sent only for products flagged hasSku == 1 that also came with a SKU, so
        // flows without a SKU send just spuId and num.
        if (product.hasSku == 1 && sku != null) {
            params.put("skuId", sku.wid);
            params.put("skuName", sku.skuValueNames);
        }
        ApiManager.getInstance().submitFormData(params, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object data) {
                ToastFacade.show(getString(R.string.string_add_cart_success_short));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
            }

            @Override
            protected void onCallFail(int code, String error) {
                if (!StringUtils.isEmpty(error)) {
                    ToastFacade.show(error);
                } else {
                    ToastFacade.show(getString(R.string.string_service_error));
                }
            }
        });
    }

    private void initHeaderOperation() {
        headerRecyclerView.setFocusable(false);

        headerOperationAdapter = new BaseRecyclerAdapter();
        // Starts with constantFive columns; renderOperationView replaces the span count with the
        // real column count, laying the icons out in two rows.
        headerGridLayoutManager = new GridLayoutManager(getHostActivity(), constantFive);
        headerGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        headerRecyclerView.setLayoutManager(headerGridLayoutManager);
        headerOperationAdapter.setDefaultProvider(new HomeHeaderOperationProvider());
        headerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        headerRecyclerView.setHasFixedSize(true);
        headerRecyclerView.setAdapter(headerOperationAdapter);
        headerRecyclerView.setLoadingMoreEnabled(false);
        headerRecyclerView.setPullRefreshEnabled(false);
        headerRecyclerView.setNestedScrollingEnabled(false);
        headerOperationAdapter.setErrorClickListener(null);
        headerOperationAdapter.setEmptyCallback(null);
        HomeHeaderOperationProvider headerOperationProvider = (HomeHeaderOperationProvider) headerOperationAdapter.getProviderByType(0);
        //设置滚动监听器，指示标随横向滚动平移
        operationScrollView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrolled(MyHorizontalScrollView scrollView, int dx, int dy, int oldX,
                                   int oldY) {
                LogUtils2.logVerbose("onScrollChanged: dx = " + dx
                        + ", ------------------------------ ");
                // Moves the indicator in proportion to horizontal scroll. With 14 icons (7
                // columns) on a 1080px screen, the scroll range is 2*1080/5 = 432px and the travel
                // is 40dp*(1-5/7); at dx = 432 the 40dp*5/7-wide indicator reaches the end of a
                // 40dp track.
                int insScrollLength = (operationColumnCount - constantFive)
                        * (DisplayUtils.getScreenWidth()) / constantFive;
                float valueIndicatePercent = (1 - (float) constantFive / operationColumnCount);
                float widthIndicator = DensityUtils.dp2pxDefault(40) * valueIndicatePercent;
                LogUtils2.logVerbose("onScrollChanged: scrollInsTotal = " + insScrollLength
                        + ", widthLast= " + widthIndicator);
                float scrollIndicator = (float) dx / (float) insScrollLength * (widthIndicator);
                LogUtils2.logVerbose("onScrollChanged: valueScrollOpera = " + scrollIndicator);
                if (null != operationIndicator) {
                    operationIndicator.setTranslationX(scrollIndicator);
                }
            }
        });
    }

    /**
     * 处理链接点击：跳转并选中商品分组tab、打开商品或其他页面
     */
    private void handleLinkClick(int clickType, String activityId, String clickExtra1, String title) {
        // Type 1 jumps to a product group: the group whose id equals activityId is found, and an
        // unmatched id falls back to the first group.
        if (clickType == 1) {
            if (productGroups == null) {
                return;
            }
            int tabIndex = 0;
            for (int i = 0; i < productGroups.size(); i++) {
                if (StringUtils.equals(productGroups.get(i).id, activityId)) {
                    tabIndex = i;
                    break;
                }
            }
            scrollToTab(tabIndex);
            // For the first group, tab 1 is selected just before tab 0, so the tab layout moves
            // through another tab before landing on 0.
            if (tabIndex == 0) {
                selectTab(1);
            }
            selectTabIfValid(tabIndex);
            return;
        }

        // Type 6 receives a coupon by id and needs a login token; the result comes back as
        // RECEIVE_COUPON_NOW.
        if (clickType == 6) {
            if (StringUtils.isEmpty(((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "")))) {
                LoginActivity.startActivity(getActivity());
            } else {
                presenter.receiveCouponNow(activityId);
            }
        } else {
            // Every other link type is handed to ClickActionUtils with this page's name and the
            // caller's title as the source.
            ClickActionUtils.handleClickActionIn(getHostActivity(), clickType
                    , activityId, clickExtra1, "首页"
                    , title);
        }
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        // Installs the image binder and click delegate once; the pages are supplied later by
        // layoutBanner through setData.
        banner.setEnterSkipViewId(0, 0);
        banner.setAdapter(new BGABanner.Adapter<SimpleDraweeView, CoverImageBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, SimpleDraweeView itemView, CoverImageBean model, int position) {
                FrescoImageUtils.setImageUri(itemView, model.imageUrl);
            }
        });
        banner.setDelegate(new BGABanner.Delegate<SimpleDraweeView, CoverImageBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, SimpleDraweeView itemView, CoverImageBean model, int position) {
                // Banner items with no link value cannot be clicked through.
                if (TextUtils.isEmpty(model.linkDataId)) {
                    return;
                }
                //防重复点击
                if (ThrottleUtils.isRecentCall()) {
                    // A tap shortly after a previous throttled call shows a toast and is dropped.
                    ToastUtils.cancel(CoreApplication.getInstance(),
                            getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                    return;
                }
                if (model == null) {
                    return;
                }
                LogUtils2.logError("onBannerItemClick: " + model.linkDataId);
                String linkDataId = model.linkDataId;
                if (StringUtils.isEmpty(linkDataId)) {
                    return;
                }
                // The banner's linkType is used directly as the click type in handleLinkClick,
                // with an empty extra and the banner as title.
                int linkType = model.linkType;
                handleLinkClick(linkType, linkDataId, "", "轮播图");
            }
        });
    }

    /**
     * 解析链接中的栏目信息，仅链接类型为10时存在
     */
    private PushMessageBean.ColumnBean getColumnBeanFromLink(Object object) {
        // Reads the link value and type from a banner, operation item or ad bean; any other
        // object, an empty value or a type other than 10 gives null.
        String linkDataId = "";
        int linkType = 0;
        if (object instanceof CoverImageBean) {
            CoverImageBean bean = (CoverImageBean) object;
            linkDataId = bean.linkDataId;
            linkType = bean.linkType;
        } else if (object instanceof GetOperationDataBean.ListBean) {
            GetOperationDataBean.ListBean bean = (GetOperationDataBean.ListBean) object;
            linkDataId = bean.posValue;
            linkType = bean.posType;
        } else if (object instanceof GetAdByPositionBean) {
            GetAdByPositionBean bean = (GetAdByPositionBean) object;
            linkDataId = bean.adValue;
            linkType = bean.adType;
        }
        PushMessageBean.ColumnBean columnBean = null;
        // For type 10 the link value is itself JSON describing a column; the ColumnBean's
        // columnName is used as the tracked target detail.
        if (StringUtils.isNotEmpty(linkDataId)) {
            if (linkType == 10) {
                columnBean = GsonUtils.fromJson(linkDataId, PushMessageBean.ColumnBean.class);
            }
        }
        return columnBean;
    }

    /**
     * 广告点击
     */
    private void onAdItemClick(GetAdByPositionBean bean) {
        // Handles a tap on a top ad: a throttled repeat is dropped with a toast; otherwise a click
        // event is recorded and the link is followed.
        if (ThrottleUtils.isRecentCall()) {
            ToastUtils.cancel(CoreApplication.getInstance(),
                    getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
            return;
        }
        LogUtils2.logError("onClickItem: " + bean.adName + ", bean.posType = " + bean.adType
                + ", bean.posValue = " + bean.adValue);
        // Tracking failure is only reported, so navigation below still runs even if building the
        // event JSON throws.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("adsenseId", bean.id);
            jsonObject.put("adsenseType", "首页商品顶部广告");
            jsonObject.put("adsenseName", bean.adName);
            jsonObject.put("targetType", IdentityUtils.identity(bean.adType));
            PushMessageBean.ColumnBean columnBean = getColumnBeanFromLink(bean);
            if (columnBean != null) {
                jsonObject.put("targetDetails", columnBean.columnName);
            } else {
                jsonObject.put("targetDetails", bean.adValue);
            }
            SensorsTracker.trackEventWithJson("adsensePositionClick", jsonObject);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
        // An ad without a link value is tracked but leads nowhere.
        String linkDataId = bean.adValue;
        if (StringUtils.isEmpty(linkDataId)) {
            return;
        }
        int linkType = bean.adType;
        handleLinkClick(linkType, linkDataId, bean.adName, "广告位");
    }

    /**
     * Pull-to-refresh reloads everything; loadHomeData ends the refresh state when the product
     * list arrives or fails.
     */
    void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    private void refreshData() {
        loadHomeData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils2.logError("onActivityResult: ====== " + requestCode);
        // Only request code 1 with RESULT_OK resets the page: the list is stopped and moved to the
        // top, the tab bar and expand panel are closed, and all data is reloaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (mRecyclerViewHomeProduct != null) {
                // Any fling in progress is stopped before the jump to position 0.
                if (mRecyclerViewHomeProduct.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerViewHomeProduct.stopScroll();
                }
                setTabBarHeight(false);
                scrollLayoutManager.scrollToPositionWithOffset(0, 0);
            }
            setTabMoreVisible(false, View.GONE, View.GONE);
            refreshData();
        }
    }

    @Override
    public void onDataReceived(HomeApi type, Object model) {
        // Every response hides the loading shade first, whatever its type.
        setShadeVisible(false);
        switch (type) {
            case BANNER:  //轮播图
                List<CoverImageBean> coverImageBeans = (List<CoverImageBean>) model;
                // An empty banner list leaves bannerDone false and the banner invisible; a
                // non-empty list is shown only after showBanner has sized it.
                if (coverImageBeans != null && !coverImageBeans.isEmpty()) {
                    showBanner(coverImageBeans);
                    bannerDone = true;
                }
                //显示banner逻辑会截取首图进行计算调整banner，这期间banner不显示
                break;
            case PRODUCT_LIST://商品
                // The product list is the response that closes a pull-to-refresh, whether it comes
                // back filled or empty.
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }
                productGroups = (List<SearchAllProductBean>) model;
                // A null result is swapped for an empty list so the scroll and tab code can keep
                // iterating productGroups safely.
                if (productGroups == null || productGroups.isEmpty()) {
                    productGroups = new ArrayList<>();
                    productAdapter.showEmpty();
                    setLoadingFlag(true);
                } else {
                    // Tab and product lists are rebuilt from scratch on each load so they keep
                    // matching productGroups index for index.
                    allProducts.clear();
                    tabEntities.clear();
                    tabHomeBeans.clear();
                    buildTabEntities();
                    // Compared against the previous count before it is overwritten; with an equal
                    // count the current tab selection is kept.
                    if (tabCount != tabEntities.size()) {//Tab数量变化时默认选中第一个Tab
                        selectTab(0);
                    }
                    // If every group was empty, the old list and tabs stay on screen and guide
                    // stage 1 is not reported.
                    if (tabEntities.isEmpty()) {
                        return;
                    }
                    // Tabs are rebuilt before the adapter is filled; setupTabs also selects tab 0
                    // when the fragment is attached.
                    tabCount = tabEntities.size();
                    setupTabs();
                    if (allProducts.isEmpty()) {
                        productAdapter.showEmpty();
                    } else {
                        productAdapter.replaceItems(allProducts);
                    }
                    setLoadingFlag(true);
                    inflateContent(1);
                }
                break;
            case BANNER_ADVERTISEMENT_PRODUCT_TOP: //Banner底部，商品顶部广告
                List<GetAdByPositionBean> adByPositionBean = (List<GetAdByPositionBean>) model;
                if (adByPositionBean == null || adByPositionBean.isEmpty()) {
                    return;
                }
                showAdvertise(adByPositionBean);
                break;
            case GET_OPERATION_DATA://运营位
                if (model == null) {
                    return;
                }
                // The data is saved as JSON so a later loadOperationData can render it without a
                // request once the first-enter flag is cleared.
                GetOperationDataBean operationDataBean = (GetOperationDataBean) model;
                if (operationDataBean == null) {
                    return;
                }
                //保存数据
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance()
                        , "app_operation_location_data", GsonUtils.toJson(operationDataBean));
                renderOperationView(operationDataBean);
                break;
            case GET_COUPONS_HOME_PAGE://优惠券列表
                List<CouponCommonBean> couponList = (List<CouponCommonBean>) model;
                // A non-empty list shows receivable coupons; an empty one hides all coupon areas
                // and falls back to the marquee request.
                if (couponList != null && !couponList.isEmpty()) {
                    showCoupons(couponList);
                } else {
                    couponRootLayout.setVisibility(View.GONE);
                    couponCanReceiveRoot.setVisibility(View.GONE);
                    couponHasReceiveRoot.setVisibility(View.GONE);
                    // requestCoupons asks for marquee text only for a logged-in user, so a
                    // logged-out user ends with the whole area hidden.
                    requestCoupons();
                }
                break;
            case RECEIVE_COUPON_NOW: //领券中心立即领取
                ToastUtils.cancel(getContext(), "领取成功！", true);
                if (couponAdapter != null && couponAdapter.getItemCount() > 0) {
                    // Marks the coupon at couponPosition with local status 3 and redraws only that
                    // row.
                    CouponCommonBean couponCommonBean = couponAdapter.getItem(couponPosition);
                    couponCommonBean.statusLocalHomePage = 3;
                    couponAdapter.notifyItemChanged(couponPosition);
                }
                break;
            case GET_HOMEPAGE_MARQUEE_DOC: //跑马灯文案
                if (model == null) {
                    return;
                }
                List<MarqueeDocBean> documentList = (List<MarqueeDocBean>) model;
                // The marquee lives inside the coupon root in the received-coupons slot, so both
                // the root and that slot follow the marquee's visibility.
                if (documentList == null || documentList.isEmpty()) {
                    couponRootLayout.setVisibility(View.GONE);
                    couponHasReceiveRoot.setVisibility(View.GONE);
                } else {
                    // The receivable-coupon row is hidden here, so the coupon list and the marquee
                    // are never shown at the same time by this path.
                    couponRootLayout.setVisibility(View.VISIBLE);
                    couponCanReceiveRoot.setVisibility(View.GONE);
                    couponHasReceiveRoot.setVisibility(View.VISIBLE);
                    showMarquee(documentList);
                }
                break;
        }
    }

    /**
     * 跑马灯
     */
    private void showMarquee(List<MarqueeDocBean> documentList) {
        // A new adapter and provider are built on each call, so click listeners from earlier calls
        // are dropped with the old adapter.
        marqueeAdapter = new BaseRecyclerAdapter();
        // Vertical scrolling is disabled so users cannot move the marquee; only the timer in
        // startMarqueeCountdown rotates it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        marqueeRecyclerView.setLayoutManager(layoutManager);
        marqueeAdapter.setDefaultProvider(new HomeMarqueeProvider());
        marqueeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        marqueeRecyclerView.setHasFixedSize(true);
        marqueeRecyclerView.setAdapter(marqueeAdapter);
        marqueeRecyclerView.setLoadingMoreEnabled(false);
        marqueeRecyclerView.setPullRefreshEnabled(false);
        marqueeRecyclerView.setHasMore(false);
        marqueeAdapter.setErrorClickListener(null);
        marqueeAdapter.setEmptyCallback(null);
        marqueeRecyclerView.setNestedScrollingEnabled(false);

        ((HomeMarqueeProvider) marqueeAdapter.getProviderByType(0))
                .setClickListener(new HomeMarqueeProvider.MarqueeClickListener() {
                    @Override
                    public void onMarqueeClick(MarqueeDocBean bean) {
                        // docType 1 opens the gift home through the router with dataId as gift id
                        // and needs a non-empty dataId; 2 opens the repurchase dialog whose
                        // activation records an event and shares; 3 launches the coupon screen by
                        // class name.
                        if (bean == null) {
                            return;
                        }
                        //docType 1、礼物 2、复购 3、优惠券
                        if (bean.docType == 1) {//跳转礼物首页
                            if (bean == null || StringUtils.isEmpty(bean.dataId)) {
                                return;
                            }
                            HashMap<String, Object> extras = new HashMap<>();
                            extras.put("STRING_GIFT_ID", bean.dataId);
                            ARouterManager.routerActivity("/personcenter/giftHomeActivity", extras);
                        } else if (bean.docType == 2) {//复购弹窗
                            RepurchaseDialogHelper.show(getActivity(),
                                    "repurchase", new DialogFragmentRepurchase.ActivateListener() {
                                        @Override
                                        public void onActivate() {
                                            try {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("triggerPage", "首页");
                                                SensorsTracker.trackEventWithJson("shareRepeatRights", jsonObject);
                                            } catch (JSONException e) {
                                                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                                            }
                                            MiniProgramShare.getInstance().shareAppletDoc();
                                        }
                                    });
                        } else if (bean.docType == 3) {//优惠券页
                            ActivityLauncher.launch(getHostActivity(), "com.zenlavik.personcenter.ui.activity.CouponActivity", "");
                        }
                    }
                });
        // The timer starts only for two or more entries, since rotating a single entry would
        // change nothing.
        marqueeAdapter.replaceItems(documentList);
        if (documentList.size() > 1) {
            startMarqueeCountdown();
        }
    }

    /**
     * Recreated by each showMarquee call; the rotation callback reads it every time it fires.
     */
    private BaseRecyclerAdapter<MarqueeDocBean> marqueeAdapter;

    /**
     * 跑马灯倒计时
     */
    public void startMarqueeCountdown() {
        //每3000ms把首条文案移到末尾
        countdownView.setOnCountdownIntervalListener(3000L, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                // Rotation: item 0 is removed and appended, so with entries A, B, C the order
                // after one tick is B, C, A.
                MarqueeDocBean marqueeDocBean = (MarqueeDocBean) marqueeAdapter.getItem(0);
                marqueeAdapter.removeItemAt(0);
                marqueeAdapter.appendItem(marqueeDocBean);
            }
        });

        // Integer.MAX_VALUE seconds expressed in milliseconds; the timer in practice only stops
        // through stop() in requestCoupons or onDestroyView.
        countdownView.start(2147483647000L);
    }

    /**
     * 优惠券
     */
    private void showCoupons(List<CouponCommonBean> couponList) {
        if (couponList == null) {
            return;
        }
        // Shows the receivable-coupon row and hides the received slot that holds the marquee.
        couponRootLayout.setVisibility(View.VISIBLE);
        couponCanReceiveRoot.setVisibility(View.VISIBLE);
        couponHasReceiveRoot.setVisibility(View.GONE);
        // The adapter is recreated on each call, and the list is only filled in the bitmap
        // callback below.
        initCouponAdapter();
        int couponSize = couponList.size();
        // Needs at least one coupon; the only caller passes a non-empty list.
        String imageUnReceiveUrl = couponList.get(0).imageUnReceiveUrl;
        // Image downloads are skipped once the host activity is finishing, so no callback touches
        // views of a closing screen.
        if (AppInfo.isActivityFinishing(getHostActivity())) {
            return;
        }
        try {
            BitmapDownloader.downloadBitmap(imageUnReceiveUrl, new BitmapDownloader.DownloadBitmapCallback() {
                @Override
                public void onBitmap(@NonNull Bitmap bitmap) {
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        LogUtils2.logDebug("onResourceReadys: mRecyclerViewCoupon width " + width
                                + ", height " + height);
                        // Items are set only after the first coupon's image has loaded; the
                        // measured size is just logged.
                        couponAdapter.replaceItems(couponList);
                    }
                }
            });
        } catch (Throwable ex) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), ex);
        }
    }

    private void initCouponAdapter() {
        couponAdapter = new BaseRecyclerAdapter();
        // Horizontal layout so coupons form one sideways row inside the header.
        customerLayoutManager = new CustomerLinearLayoutManager(getContext());
        customerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        couponRecyclerView.setLayoutManager(customerLayoutManager);
        couponAdapter.setDefaultProvider(new HomeHeaderCouponProvider());
        couponRecyclerView.setItemAnimator(new DefaultItemAnimator());
        couponRecyclerView.setItemViewCacheSize(8);
        couponRecyclerView.setAdapter(couponAdapter);
        couponRecyclerView.setLoadingMoreEnabled(false);
        couponRecyclerView.setPullRefreshEnabled(false);
        couponRecyclerView.setFocusable(false);
        couponRecyclerView.setNestedScrollingEnabled(false);
        couponAdapter.setErrorClickListener(null);
        couponAdapter.setEmptyCallback(null);
    }

    private void requestCoupons() {
        // Login is judged from a non-empty stored token, as in the cart flows.
        boolean isLogin = (!StringUtils.isEmpty(((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""))));
        if (!isLogin) {//未登录时不显示
            couponRootLayout.setVisibility(View.GONE);
            couponHasReceiveRoot.setVisibility(View.GONE);
            return;
        }
        // The old rotation is stopped before new marquee text is requested; showMarquee starts it
        // again when there are two or more entries.
        if (countdownView != null) {
            countdownView.stop();
        }
        presenter.loadHomepageMarqueeDoc();
    }

    /**
     * 广告
     */
    private void showAdvertise(final List<GetAdByPositionBean> adByPositionBean) {
        // Builds a one-row ad strip sized from the first ad: declared image width and height are
        // used when both are non-zero, otherwise the first image is downloaded and measured.
        if (adByPositionBean == null || adByPositionBean.isEmpty()) {
            return;
        }
        advertiseAdapter = new BaseRecyclerAdapter();
        // The span count equals the ad count, so all ads share one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), adByPositionBean.size());
        advertiseRecyclerView.setLayoutManager(gridLayoutManager);
        advertiseAdapter.setDefaultProvider(new HomeAdvertiseProvider());
        advertiseRecyclerView.setItemAnimator(new DefaultItemAnimator());
        advertiseRecyclerView.setHasFixedSize(true);
        advertiseRecyclerView.setAdapter(advertiseAdapter);
        advertiseRecyclerView.setLoadingMoreEnabled(false);
        advertiseRecyclerView.setPullRefreshEnabled(false);
        advertiseRecyclerView.setHasMore(false);
        advertiseAdapter.setErrorClickListener(null);
        advertiseAdapter.setEmptyCallback(null);
        advertiseRecyclerView.setNestedScrollingEnabled(false);
        ((HomeAdvertiseProvider) advertiseAdapter.getProviderByType(0))
                .setOnAdClickListener(new HomeAdvertiseProvider.OnAdClickListener() {
                    @Override
                    public void onAdClick(GetAdByPositionBean bean) {
                        onAdItemClick(bean);
                    }
                });
        //按首张广告图尺寸调整广告位
        GetAdByPositionBean positionBeanSetting = null;
        if (!adByPositionBean.isEmpty()) {
            positionBeanSetting = adByPositionBean.get(0);
        }
        // The strip replaces the placeholder right away, but its items are set only in
        // resizeAdvertise, so an ad with neither size nor URL leaves the strip empty.
        adContentRoot.setVisibility(View.VISIBLE);
        adDefaultImage.setVisibility(View.GONE);
        if (positionBeanSetting != null && positionBeanSetting.adImageW != 0
                && positionBeanSetting.adImageH != 0) {
            int first = positionBeanSetting.adImageW;
            int second = positionBeanSetting.adImageH;
            resizeAdvertise(adByPositionBean, first, second);
        } else if (positionBeanSetting != null
                && !StringUtils.isEmpty(positionBeanSetting.adImageUrl)) {
            // Skips the download once the host activity is finishing.
            if (AppInfo.isActivityFinishing(getHostActivity())) {
                return;
            }
            try {
                BitmapDownloader.downloadBitmap(positionBeanSetting.adImageUrl,
                        new BitmapDownloader.DownloadBitmapCallback() {
                            @Override
                            public void onBitmap(@NonNull Bitmap bitmap) {
                                if (bitmap != null) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    LogUtils2.logError("onResourceReadys: Advertise width " + width
                                            + ", height " + height);
                                    resizeAdvertise(adByPositionBean, width, height);
                                }
                            }
                        });
            } catch (Throwable ex) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), ex);
            }
        }
    }

    /**
     * 重新布局广告
     */
    private void resizeAdvertise(List<GetAdByPositionBean> adByPositionBean, int first, int second) {
        // Sizes the strip so the ads together fill the screen width. On a 1080px screen with 3
        // ads, integer division gives 360, plus 1 makes 361px each; a 360x240 image then gets
        // 361*240/360 = 240px height.
        ViewGroup.LayoutParams layoutParams = adContentRoot.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        int size = adByPositionBean.size();
        //所有广告图宽度占满整屏
        HomeAdvertiseProvider.adWidth = (int) (DisplayUtils.getScreenWidth() / size * 1f + 1);
        // These static sizes on the provider apply to every ad row it draws, so they must be set
        // before replaceItems binds the rows.
        HomeAdvertiseProvider.adHeight = HomeAdvertiseProvider.adWidth * second / first;
        // The root spans the full screen and takes the height of one ad, which matches the
        // single-row grid.
        layoutParams.width = DisplayUtils.getScreenWidth();
        layoutParams.height = HomeAdvertiseProvider.adHeight;
        adContentRoot.setLayoutParams(layoutParams);
        advertiseAdapter.replaceItems(adByPositionBean);
    }

    private void showBanner(final List<CoverImageBean> coverImageBeans) {
        // One image turns autoplay off; two or more cycle every 3000ms with a 1000ms page
        // transition.
        if (coverImageBeans != null && coverImageBeans.size() == 1) {
            banner.setAutoPlayAble(false);
        } else {
            banner.setAutoPlayAble(true);
            banner.setAutoPlayInterval(3000);
            banner.setPageChangeDuration(1000);
        }
        //调整banner 头图
        CoverImageBean coverImageBeanSetting = coverImageBeans.get(0);
        // Declared image size is preferred; without it the first image is downloaded to measure
        // it, and the banner stays invisible until then.
        if (coverImageBeanSetting != null && coverImageBeanSetting.imageW != 0
                && coverImageBeanSetting.imageH != 0) {
            int first = coverImageBeanSetting.imageW;
            int second = coverImageBeanSetting.imageH;
            LogUtils2.logDebug("onResourceReadys: mBGABanner width " + first
                    + ", height " + second);
            layoutBanner(coverImageBeans, first, second);
        }else if (coverImageBeanSetting != null && StringUtils.isNotEmpty(coverImageBeanSetting.imageUrl)) {
            // Skips the download once the host activity is finishing, leaving the banner
            // invisible.
            if (AppInfo.isActivityFinishing(getHostActivity())) {
                return;
            }
            try {
                BitmapDownloader.downloadBitmap(coverImageBeanSetting.imageUrl,
                        new BitmapDownloader.DownloadBitmapCallback() {
                            @Override
                            public void onBitmap(@NonNull Bitmap bitmap) {
                                if (bitmap != null) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    LogUtils2.logDebug("onResourceReadys: mBGABanner width " + width
                                            + ", height " + height);
                                    layoutBanner(coverImageBeans, width, height);
                                }
                            }
                        });
            } catch (Throwable ex) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), ex);
            }
        }
    }

    /**
     * 重设置banner的尺寸
     * */
    private void layoutBanner(List<CoverImageBean> coverImageBeans, int first, int second) {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth();
        // Keeps the first image's aspect ratio at full width: a 750x300 image on a 1080px screen
        // gives 1080*300/750 = 432px.
        layoutParams.height = layoutParams.width * second / first;
        banner.setLayoutParams(layoutParams);
        // Shown only after its size is set, which undoes the INVISIBLE set in loadHomeData.
        banner.setVisibility(View.VISIBLE);
        banner.setData(R.layout.banner_home_item_layout, coverImageBeans, null);
    }


    /**
     * 渲染运营位视图
     * */
    private void renderOperationView(GetOperationDataBean operationDataBean) {
        // Draws the operation icon block from fetched or cached data; an empty list hides the
        // block. Icons go in two rows, the indicator is set up when they overflow the screen, and
        // items are shown only after the first icon image loads.
        List<GetOperationDataBean.ListBean> operationList = operationDataBean.list;
        if (operationDataBean == null || operationList == null || operationList.isEmpty()) {
            operationRootLayout.setVisibility(View.GONE);
            return;
        }
        LogUtils2.logInfoLong("renderOperationView: operationDataBean = " + operationList.size()
                + ",, " + GsonUtils.toJson(operationDataBean));

        //图标分两行展示，列数为图标数的一半（向上取整）
        int iconCount = operationList.size();
        // Column count is half the icons rounded up: 9 icons give 5 columns and 14 give 7.
        operationColumnCount = iconCount % 2 == 0 ? iconCount / 2 : (iconCount + 1) / 2;

        // Up to 10 icons fit in 5 columns on one screen, so the indicator and operationHasMore are
        // used only from 11 icons; operationHasMore also gates the first-visit guide.
        if (iconCount > 10) {//滚动
            indicatorRootLayout.setVisibility(View.VISIBLE);
            operationHasMore = true;
            ViewGroup.LayoutParams layoutParams = operationIndicator.getLayoutParams();
            //订制指示标长度
            float valueIndicatePercent = (float) constantFive / operationColumnCount;
            float widthIndicator = DensityUtils.dp2pxDefault(40) * valueIndicatePercent;
            LogUtils2.logVerbose("renderOperationView: ivalueIndicatePercent = "
                    + valueIndicatePercent + ", widthIndicator = " + widthIndicator);
            layoutParams.width = (int) widthIndicator;
            // Indicator height is fixed at 2.5dp and converted to pixels with the default density
            // helper.
            layoutParams.height = DensityUtils.dp2pxDefault(2.5f);
            operationIndicator.setLayoutParams(layoutParams);
        } else {
            indicatorRootLayout.setVisibility(View.GONE);
            operationHasMore = false;
        }
        // The span matches the column count so the icons fill two rows instead of leaving empty
        // cells.
        headerGridLayoutManager.setSpanCount(operationColumnCount);//动态设置列数，防止图标过少情况下无填充
        showBackgroundImage(operationDataBean.backgroundImage);
        //显示操作位条带
        if (AppInfo.isActivityFinishing(getHostActivity())) {
            // Skips the icon download once the host activity is finishing, leaving the placeholder
            // shown.
            return;
        }
        try {
            // The first icon's image is downloaded before the block is shown; its size only feeds
            // the logged values below.
            BitmapDownloader.downloadBitmap(operationList.get(0).posIcon,
                    new BitmapDownloader.DownloadBitmapCallback() {
                        @Override
                        public void onBitmap(@NonNull Bitmap bitmap) {
                            if (bitmap != null) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();

                                LogUtils2.logVerbose("onLoadComplete: "
                                        + DisplayUtils.getScreenWidth());
                                LogUtils2.logVerbose("onResourceReadys: Operation width " + width
                                        + ", height " + height);
                                // Width per icon is a fifth of the screen plus 1px: a 1080px
                                // screen gives 217, and a 100x120 icon would get 217*120/100 =
                                // 260px height.
                                int widthShow = (int) (DisplayUtils.getScreenWidth() / constantFive * 1f + 1);
                                int heightShow = widthShow * height / width;
                                LogUtils2.logVerbose("onResourceReadys: Operation widthShow ="
                                        + widthShow + ", heightShow =" + heightShow + ", 15dp= "
                                        + DensityUtils.dp2px(CoreApplication.getInstance(), 15));
                                // Items, the placeholder swap and the block's visibility all
                                // change together once the first icon has loaded.
                                headerOperationAdapter.replaceItems(operationList);
                                operateDefaultImage.setVisibility(View.GONE);
                                operationRootLayout.setVisibility(View.VISIBLE);
                                // Stage 2 of the guide gate is reported 400ms after the icons are
                                // set.
                                headerRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        inflateContent(2);
                                    }
                                }, 400);
                            }
                        }
                    });
        } catch (Throwable ex) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), ex);
        }
    }

    private void showBackgroundImage(String imageUrl) {
        // An empty URL hides the background; otherwise the image is measured first and its view
        // resized before loading.
        if (StringUtils.isEmpty(imageUrl)) {
            bgOperationImage.setVisibility(View.GONE);
            return;
        }
        bgOperationImage.setVisibility(View.VISIBLE);
        if (AppInfo.isActivityFinishing(getHostActivity())) {
            return;
        }
        try {
            BitmapDownloader.downloadBitmap(imageUrl, new BitmapDownloader.DownloadBitmapCallback() {
                @Override
                public void onBitmap(@NonNull Bitmap bitmap) {
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        LogUtils2.logDebug("onResourceReadys: mIvBgOperationSet width " + width
                                + ", height " + height);
                        ViewGroup.LayoutParams layoutParams = bgOperationImage.getLayoutParams();
                        layoutParams.width = DisplayUtils.getScreenWidth();
                        // Full screen width, height scaled by aspect ratio: a 750x500 image on a
                        // 1080px screen gives 720px.
                        layoutParams.height = DisplayUtils.getScreenWidth() * height / width;
                        LogUtils2.logDebug("onResourceReadys: mIvBgOperationSet widthShow "
                                + layoutParams.width + ", heightShow " + layoutParams.height);
                        bgOperationImage.setLayoutParams(layoutParams);
                        FrescoImageUtils.loadImage(bgOperationImage, imageUrl);
                    }
                }
            });
        } catch (Throwable ex) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), ex);
        }
    }

    /**
     * tabEntities 和 tabHomeBeans 各添加一个，TabEntity和对应的brandName
     */
    void buildTabEntities() {
        // Flattens groups into allProducts and creates one tab and one panel item per non-empty
        // group, in group order.
        for (int i = 0; i < productGroups.size(); i++) {
            SearchAllProductBean group = productGroups.get(i);
            List<SearchAllProductBean.ProductListBean> productIndexVOList = group.productIndexVOList;
            if (productIndexVOList == null || productIndexVOList.isEmpty()) {
                // Empty or null groups are removed in place, and i is stepped back so the element
                // shifted into slot i is not skipped.
                productGroups.remove(i);
                i--;
            } else {
                tabEntities.add(new TabEntity(group.brandName));
                tabHomeBeans.add(new TabHomeBean(group.brandName, false));
                // Each product is stamped with its group's name and id so product taps and lookups
                // can reach the group.
                for (SearchAllProductBean.ProductListBean product : productIndexVOList) {
                    product.brandName = group.brandName;
                    product.id = group.id;
                }
                // Appended in group order, which the scroll-to-tab arithmetic assumes.
                allProducts.addAll(productIndexVOList);
            }
        }
    }

    /**
     * Linear search over the shown products by id; no match returns a new empty bean instead of
     * null, so callers can read fields without a null check.
     */
    SearchAllProductBean.ProductListBean findProductById(String productId) {
        for (SearchAllProductBean.ProductListBean product : allProducts) {
            if (TextUtils.equals(productId, product.productId)) {
                return product;
            }
        }
        return new SearchAllProductBean.ProductListBean();
    }

    void setupTabs() {
        // Titles come first and the expand panel second, because initTabMore reads tabHomeBeans,
        // which was filled together with the titles.
        initTabTitles();
        initTabMore();
    }

    private void initTabTitles() {
        // The tab layout is bound to a ViewPager, so one placeholder fragment is created per tab;
        // the product content itself scrolls in the list.
        tabTitles = new String[tabEntities.size()];
        placeFragments.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            tabTitles[i] = tabEntities.get(i).getTabTitle();
            placeFragments.add(PlaceTabFragment.newInstance());
        }
        // The child fragment manager is only usable while the fragment is attached, so the pager
        // and tabs are rebuilt only then.
        if (isAdded()) {
            viewPagerAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), placeFragments);
            mViewPagerPlaceSet.setAdapter(viewPagerAdapter);
            mTabLayoutSet.setViewPager(mViewPagerPlaceSet, tabTitles);
            mTabLayoutSet.setCurrentTab(0);
            mTabLayoutSet.notifyDataSetChanged();
            selectTab(0);
        }
        // A tab tap scrolls the list to that group, syncs the expand panel and updates the tab
        // text sizes.
        mTabLayoutSet.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                scrollToTab(position);
                updateTabMiddleSelection(position);
                selectTabIfValid(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void scrollToTab(int position) {
        // Positions outside productGroups are ignored, so a stale tab index cannot index past the
        // list.
        if (position >= productGroups.size()) {
            return;
        }
        if (mRecyclerViewHomeProduct == null) {
            return;
        }
        tabClickScrolling = true;
        // Target is the header count plus the sizes of all earlier groups: with header 1 and sizes
        // 3, 5, 2, tab 2 gives 1+3+5 = 9.
        int count = headerItemCount;
        for (int i = 0; i < position; i++) {
            count += productGroups.get(i).productIndexVOList.size();
        }
        LogUtils2.logError("clickTabToScrollToItem: count = " + count);
        // The offset of tabHeightPx places the group's first row just below the tab bar instead of
        // under it.
        if (count <= headerItemCount) {
            scrollLayoutManager.scrollToPositionWithOffset(headerItemCount, tabHeightPx);
        } else {
            scrollLayoutManager.scrollToPositionWithOffset(count, tabHeightPx);
        }
        // The bar is shown whenever the target is at or past the header, matching the onScrolled
        // rule.
        if (count >= headerItemCount) {
            setTabBarHeight(true);
        } else {
            setTabBarHeight(false);
        }
    }

    void setTabBarHeight(boolean show) {
        // Shows or hides the bar by changing its height instead of its visibility; hiding sets
        // height 0.
        ViewGroup.LayoutParams params = mLlTopTabRootSet.getLayoutParams();
        if (show) {
            params.height = tabHeightPx;
        } else {
            params.height = DensityUtils.dp2px(getContext(), 0);
        }
        mLlTopTabRootSet.setLayoutParams(params);
    }

    private void initTabMore() {
        // With four or fewer tabs, which fit in one row, the expand button and its spacer are
        // hidden and no panel is set up.
        if (tabHomeBeans == null || tabHomeBeans.size() <= constantFour) {//一排四个Tab
            mLlTabMoreSet.setVisibility(View.GONE);
            mViewTabRightHolderSet.setVisibility(View.GONE);
        } else {
            mLlTabMoreSet.setVisibility(View.VISIBLE);
            mViewTabRightHolderSet.setVisibility(View.VISIBLE);
            mLlTabMoreSet.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mRecyclerViewHomeProduct.getScrollState();
                    setTabMoreVisible(true, View.VISIBLE, View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Swallows taps on the panel so they do not reach the shade underneath and close it.
            mLlTabMiddleRootSet.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //禁止穿透遮罩
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Any touch on the shade closes the panel, restores the tab bar and consumes the
            // event.
            mViewShadeClick.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    setTabMoreVisible(false, View.GONE, View.VISIBLE);
                    return true;
                }
            });
            mIvCloseTabMiddleClick.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    setTabMoreVisible(false, View.GONE, View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The panel shows all tabs four per row; picking one closes it, scrolls to the group
            // and selects the tab.
            tabMiddleAdapter = new BaseRecyclerAdapter();
            mRecyclerViewHomeTabMiddle.setLayoutManager(new GridLayoutManager(getHostActivity(), constantFour));
            tabMiddleAdapter.setDefaultProvider(new HomeTabMiddleProvider());
            mRecyclerViewHomeTabMiddle.setItemAnimator(new DefaultItemAnimator());
            mRecyclerViewHomeTabMiddle.setHasFixedSize(true);
            mRecyclerViewHomeTabMiddle.setAdapter(tabMiddleAdapter);
            mRecyclerViewHomeTabMiddle.setLoadingMoreEnabled(false);
            mRecyclerViewHomeTabMiddle.setPullRefreshEnabled(false);
            tabMiddleAdapter.setErrorClickListener(null);
            tabMiddleAdapter.setEmptyCallback(null);
            mRecyclerViewHomeTabMiddle.setFocusable(false);
            mRecyclerViewHomeTabMiddle.setNestedScrollingEnabled(false);
            ((HomeTabMiddleProvider) tabMiddleAdapter.getProviderByType(0))
                    .setOnTabClickListener(new HomeTabMiddleProvider.OnTabClickListener() {
                        @Override
                        public void onTabSelected(int position) {
                            setTabMoreVisible(false, View.GONE, View.VISIBLE);
                            scrollToTab(position);
                            selectTabIfValid(position);
                        }
                    });
            // Panel items are the shared TabHomeBean objects, so updateTabMiddleSelection changes
            // their flags in place.
            tabMiddleAdapter.replaceItems(tabHomeBeans);
        }
    }

    void setTabMoreVisible(boolean show, int middleVisible, int rootVisible) {
        // The panel state is stored first because onScrolled reads it; rootVisible decides only
        // whether the top bar gets its height back.
        tabMoreShown = show;
        mLlTabMiddleRootSet.setVisibility(middleVisible);
        if (rootVisible == View.VISIBLE) {
            setTabBarHeight(true);
        } else {
            setTabBarHeight(false);
        }
    }

    private void selectTabIfValid(int position) {
        // Index guard for callers holding positions that may be outside the current tab set.
        if (position >= 0 && position < mTabLayoutSet.getTabCount()) {
            selectTab(position);
        }
    }

    void selectTab(int position) {
        // Tab layout and text sizes change only for a valid index, but the panel selection is
        // always attempted and checks its own bounds.
        if (position >= 0 && position < mTabLayoutSet.getTabCount()) {
            mTabLayoutSet.setCurrentTab(position);
            updateTabTextSizes(position);   //选中放大 未选中字号缩小
        }
        // Keeps the expand panel's highlighted item matching the selected tab.
        updateTabMiddleSelection(position);
    }


    /**
     * 选中的Tab字号放大，其余Tab字号缩小
     */
    private void updateTabTextSizes(int selectedPosition) {
        // Every tab is first reset to 14 and the selected one then set to 15 (sp, the TextView
        // default unit), so only one tab is enlarged.
        int tabCount = mTabLayoutSet.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            setUnselectedTabTextSize(i);
        }
        setSelectedTabTextSize(selectedPosition);
    }

    private void setSelectedTabTextSize(int selectedPosition) {
        if (mTabLayoutSet != null)
            mTabLayoutSet.getTitleView(selectedPosition).setTextSize(constantFifteen);
    }

    private void setUnselectedTabTextSize(int position) {
        if (mTabLayoutSet != null)
            mTabLayoutSet.getTitleView(position).setTextSize(constantFourteen);
    }

    private void updateTabMiddleSelection(int position) {
        // Runs only once the panel adapter exists, which happens when initTabMore found more than
        // four tabs.
        if (tabMiddleAdapter != null) {
            if (tabHomeBeans == null || position >= tabHomeBeans.size()) {
                return;
            }
            for (int i = 0; i < tabHomeBeans.size(); i++) {
                TabHomeBean tabBeanItem = tabHomeBeans.get(i);
                if (position == i) {
                    tabBeanItem.isSelected = true;
                } else {
                    tabBeanItem.isSelected = false;
                }
            }
            tabMiddleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadError(HomeApi type, int errorCode, String error) {
        // Error results: a banner failure still counts as done for the guide; a product failure
        // shows the empty state with retry; other failures hide their blocks or show placeholders.
        switch (type) {
            case BANNER:  //轮播图
                // Marked done so a failed banner does not hold back the first-visit guide.
                bannerDone = true;
                break;
            case PRODUCT_LIST://商品
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }
                productAdapter.showEmpty();
                setLoadingFlag(true);
                break;
            case GET_OPERATION_DATA://运营位
                operationRootLayout.setVisibility(View.GONE);
                break;
            case BANNER_ADVERTISEMENT_PRODUCT_TOP: // Banner底部，商品顶部广告
                adContentRoot.setVisibility(View.GONE);
                adDefaultImage.setVisibility(View.VISIBLE);
                break;
            case GET_COUPONS_HOME_PAGE://优惠券列表
                couponCanReceiveRoot.setVisibility(View.GONE);
                break;
            case RECEIVE_COUPON_NOW: //领券中心立即领取
                if (StringUtils.isEmpty(error)) {
                    ToastUtils.cancel(CoreApplication.getInstance(),
                            getString(R.string.string_service_error), true);
                } else {
                    ToastUtils.cancel(CoreApplication.getInstance(), error, true);
                }
                // The coupon at couponPosition gets local status 2 for error code 501003 and
                // status 0 for 501006, 501004 or 501010; other codes only show the message.
                if (couponAdapter != null && couponAdapter.getItemCount() > 0) {
                    if (errorCode == 501003) {
                        CouponCommonBean couponCommonBean = couponAdapter.getItem(couponPosition);
                        couponCommonBean.statusLocalHomePage = 2;
                        couponAdapter.notifyItemChanged(couponPosition);
                    } else if (errorCode == 501006 || errorCode == 501004 || errorCode == 501010) {
                        CouponCommonBean couponCommonBean = couponAdapter.getItem(couponPosition);
                        couponCommonBean.statusLocalHomePage = 0;
                        couponAdapter.notifyItemChanged(couponPosition);
                    }
                }
                break;
            case GET_HOMEPAGE_MARQUEE_DOC: //跑马灯文案
                couponHasReceiveRoot.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestFinished(HomeApi type) {
        switch (type) {
            case RECEIVE_COUPON_NOW: //领券中心立即领取
                // For coupon receiving, the finished callback shows the shade and the success
                // callback hides it, so what is left depends on which arrives last.
                setShadeVisible(true);
                break;
        }
    }

    @Override
    public void onLoadSuccess(HomeApi type) {
        switch (type) {
            case RECEIVE_COUPON_NOW: //领券中心立即领取
                setShadeVisible(false);
                break;
        }
    }

    @Override
    protected HomepagePresenter createPresenter() {
        // The presenter is given the fragment through a FragmentHolder and this fragment as the
        // result view for every callback.
        return new HomepagePresenter(new FragmentHolder(this), this);
    }

    private void updateLoading() {
        // loadingFlag true means loading is done and the shade is hidden; false shows it.
        if (loadingFlag) {
            setShadeVisible(false);
        } else {
            setShadeVisible(true);
        }
    }

    public void setLoadingFlag(boolean flag) {
        // Every call redraws the shade state immediately from the new flag.
        loadingFlag = flag;
        updateLoading();
    }

    /**
     * Stage flags for the first-visit guide, set by inflateContent with 2, 1 and 3; they are not
     * reset by later reloads.
     */
    private boolean flagGuideRequestFinish = false; //运营位加载完成
    private boolean flagGuideRefreshFinish = false; //商品列表加载完成
    private boolean flagGuideAdPopFinish = false;  //悬浮广告处理完成

    /**
     * 首次进入首页时，各模块加载完成且运营位可滑动后展示引导层
     */
    void inflateContent(int itemCount) {
        // Records one loading stage and shows the one-time operation guide once all stages are
        // done. It needs stages 1, 2 and 3, a finished banner and scrollable icons; when the
        // first-enter flag is already false it returns without recording.
        boolean isFirstEnterHome = (boolean) SpUtils.get("Trgf_sp_file"
                , CoreApplication.getInstance(), "is_first_enter_home_3_9_1", true);
        if (!isFirstEnterHome) {
            LogUtils2.logError("judgeIfShowGuide:  not first enter ");
            return;
        }
        // Stage 3 is the floating ad, 2 the operation icons and 1 the product list; other values
        // only re-check the condition.
        switch (itemCount) {
            case 3:
                flagGuideAdPopFinish = true;
                break;
            case 2:
                flagGuideRequestFinish = true;
                break;
            case 1:
                flagGuideRefreshFinish = true;
                break;
        }
        LogUtils2.logError("judgeIfShowGuide: mFlagGuideRefreshFinish = " + flagGuideRefreshFinish
                + ", mFlagGuideRequestFinish = " + flagGuideRequestFinish
                + ", mFlagGuideAdPopFinish = " + flagGuideAdPopFinish
                + ", isBannerDone = " + bannerDone);
        // Without more than 10 icons operationHasMore stays false and the guide never shows, even
        // after every stage is done.
        if (flagGuideRefreshFinish && flagGuideRequestFinish && flagGuideAdPopFinish
                && bannerDone && isFirstEnterHome && operationHasMore) {
            //延时展示引导，保证所有元素加载完
            operationLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        GuideHelper.showForView(activity, operationLayout, null);
                    }
                }
            }, 300);
            // The flag is cleared right away so the guide shows only once, and from then on
            // loadOperationData renders from cache.
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance()
                    , "is_first_enter_home_3_9_1", false);
        }
    }

    /**
     * Set by renderOperationView when icons overflow one screen; read only by the guide condition.
     */
    private boolean operationHasMore = false;   //运营位图标超过一屏，可横向滑动

    //请求弹窗广告
    private void requestPopAdvertisement() {
        //发送悬浮广告请求
        ApiManager.getInstance().getGoodsById(5, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                // Empty results, ads without an image and request failures all report stage 3, so
                // the guide is not blocked by a missing floating ad.
                List<GetAdByPositionBean> adList = (List<GetAdByPositionBean>) data;
                if (adList == null || adList.isEmpty()) {
                    inflateContent(3);
                    return;
                }
                final GetAdByPositionBean adByPositionBean = adList.get(0);
                if (StringUtils.isEmpty(adByPositionBean.adImageUrl)) {
                    inflateContent(3);
                    return;
                }
                LogUtils2.logInfo("onClickImage: adByPositionBean = "
                        + GsonUtils.toJson(adByPositionBean));
                showPopAdvertisement(adByPositionBean);
            }

            @Override
            protected void onCallFail(int code, String error) {
                inflateContent(3);
            }
        });
    }

    //展示悬浮广告
    private void showPopAdvertisement(GetAdByPositionBean adByPositionBean) {
        //与本地缓存的广告比较更新时间，未更新则不再弹窗
        String adDataLocal = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance()
                , "ad_data_home_pop", "");
        LogUtils2.logVerbose("loadPopAdvertisement: 11-adDataLocal = " + adDataLocal);
        boolean flagToShow = true;
        // Compares updateTime with the ad saved on the last dismissal: no saved ad or a different
        // time shows the full dialog, and an equal time shows just the thumbnail.
        if (!StringUtils.isEmpty(adDataLocal)) {
            GetAdByPositionBean bean = GsonUtils.fromJson(adDataLocal, GetAdByPositionBean.class);
            if (bean != null && StringUtils.equals(bean.updateTime
                    , adByPositionBean.updateTime)) {
                flagToShow = false;
            }
        }
        LogUtils2.logVerbose("loadPopAdvertisement: flagToShow = " + flagToShow);
        if (flagToShow) {
            //弹框样式展示首页浮动广告
            showFloatAdvertisementDialog(adByPositionBean);
        } else {
            //判断是否关闭过缩略图
            boolean closeByUser = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance()
                    , "pop_home_pop_close_by_user", false);
            LogUtils2.logVerbose("loadPopAdvertisement: closeByUser = " + closeByUser);
            // A user who closed the thumbnail gets nothing for this unchanged ad, and stage 3 is
            // reported directly.
            if (closeByUser) {//关闭过，不展示
                inflateContent(3);
            } else {
                //缩略图展示
                showPopImage(adByPositionBean.adThumbnailUrl);
            }
        }

    }

    /**
     * 展示首页浮动广告
     */
    private void showFloatAdvertisementDialog(final GetAdByPositionBean adBean) {
        // A null ad or one without an image opens nothing; stage 3 is then reported only later, on
        // a dismiss that cannot happen here.
        if (adBean == null) {
            return;
        }
        if (StringUtils.isEmpty(adBean.adImageUrl)) {
            return;
        }
        HomepageAdvertisementDialogHelper.show(getHostActivity(), adBean.adImageUrl,
                "dialogfragment_homepage_advertisement", true, new DialogFragmentHomepageAdvertisement.HomepageAdvertisementCallback() {
                    @Override
                    public void onAdClick() {
                        //防重复点击
                        if (ThrottleUtils.isRecentCall()) {
                            return;
                        }
                        // Same tracking as top ads but labelled as the popup ad; JSON failures are
                        // reported and navigation still proceeds.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("adsenseId", adBean.id);
                            jsonObject.put("adsenseType", "首页弹窗广告");
                            jsonObject.put("adsenseName", adBean.adName);
                            jsonObject.put("targetType", IdentityUtils.identity(adBean.adType));
                            PushMessageBean.ColumnBean columnBean = getColumnBeanFromLink(adBean);
                            if (columnBean != null) {
                                jsonObject.put("targetDetails", columnBean.columnName);
                            } else {
                                jsonObject.put("targetDetails", adBean.adValue);
                            }
                            SensorsTracker.trackEventWithJson("adsensePositionClick", jsonObject);
                        } catch (JSONException e) {
                            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                        }
                        String linkDataId = adBean.adValue;
                        if (StringUtils.isEmpty(linkDataId)) {
                            return;
                        }
                        LogUtils2.logError("onClickImage: adByPositionBean = "
                                + GsonUtils.toJson(adBean));
                        handleLinkClick(adBean.adType, linkDataId, adBean.adName, "悬浮广告弹窗");
                    }

                    // On dismissal the ad is saved for the next updateTime comparison and for
                    // reopening from the thumbnail, the closed flag is reset, and the thumbnail is
                    // shown, which also reports stage 3.
                    @Override
                    public void onAdDismiss() {
                        //关闭，保存广告信息并显示缩略图
                        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance()
                                , "ad_data_home_pop", GsonUtils.toJson(adBean));
                        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance()
                                , "pop_home_pop_close_by_user", false);
                        showPopImage(adBean.adThumbnailUrl);
                    }
                });
    }

    //展示浮动广告缩略图
    private void showPopImage(String imageThumbnailUrl) {
        //加载缩略图逻辑-展示
        if (!StringUtils.isEmpty(imageThumbnailUrl)) {
            // Visible before the image loads; the thumbnail view is sized when the bitmap arrives.
            if (mRlFloatPopRootSet != null) {
                mRlFloatPopRootSet.setVisibility(View.VISIBLE);
                // Skips the download once the host activity is finishing, and returns before
                // reporting stage 3.
                if (AppInfo.isActivityFinishing(getHostActivity())) {
                    return;
                }
                try {
                    BitmapDownloader.downloadBitmap(imageThumbnailUrl,
                            new BitmapDownloader.DownloadBitmapCallback() {
                                @Override
                                public void onBitmap(@NonNull Bitmap bitmap) {
                                    if (bitmap != null) {
                                        int width = bitmap.getWidth();
                                        int height = bitmap.getHeight();
                                        LogUtils2.logDebug("onLoadComplete: mIvPopImageShowSet width "
                                                + width + ", height " + height);
                                        ViewGroup.LayoutParams layoutParams = mIvPopImageShowSet.getLayoutParams();
                                        layoutParams.height = DensityUtils.dp2px(CoreApplication.
                                                getInstance(), iconSizeDp);
                                        // Fixed height of 65dp, width from aspect ratio: at 3x
                                        // density the height is 195px, and a 200x100 image gets
                                        // 390px width.
                                        layoutParams.width = layoutParams.height * width / height;
                                        mIvPopImageShowSet.setLayoutParams(layoutParams);
                                        FrescoImageUtils.loadImage(mIvPopImageShowSet, imageThumbnailUrl);
                                    }
                                }
                            });
                } catch (Throwable ex) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), ex);
                }
            }
        }
        // Reached whether or not a thumbnail URL exists, so showing the popup path always ends by
        // reporting stage 3.
        inflateContent(3);
    }

    //当前点击的商品视图及来源
    public View clickedView;
    /**
     * Set together with clickedView by the cart actions before their asynchronous steps.
     */
    public String clickSource;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initData, so the receiver lives exactly as long as the
        // fragment.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown view belongs to the destroyed view, so its timer is stopped to end marquee
        // rotation.
        if (countdownView != null) {
            countdownView.stop();
        }
    }

    /**
     * Order cancellation, login and logout all trigger a full reload; the float action requests
     * the floating ad.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "REFRESH_HOMEPAGE_CANCEL_ORDER")) {
                refreshData();
            } else if (StringUtils.equals(action, "show_pop_homepage_advertisement_float")) {
                requestPopAdvertisement();
            } else if (TextUtils.equals(action, "login_success_to_refresh")) {
                loadHomeData();
            } else if (TextUtils.equals(action, "login_out_to_hide_count")) {
                LogUtils2.logError("onReceive: LOGIN_OUT_TO_HIDE_COUNT");
                loadHomeData();
            }
        }
    };

    /**
     *关闭悬浮广告
     */
    @OnClick(R2.id.iv_pop_close_click)
    public void onClickPopClose() {
        // The persisted flag makes showPopAdvertisement skip the thumbnail for the same ad until a
        // new dismissal resets it.
        if (mRlFloatPopRootSet != null) {
            mRlFloatPopRootSet.setVisibility(View.GONE);
        }
        //关闭后不显示
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance()
                , "pop_home_pop_close_by_user", true);
    }

    /**
     * 展开悬浮广告
     */
    @OnClick(R2.id.iv_pop_image_show)
    public void onClickImageShopPop() {
        // Reopens the full ad from the copy saved on dismissal; without a saved copy the tap does
        // nothing.
        String adDataLocal = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance()
                , "ad_data_home_pop", "");
        if (!StringUtils.isEmpty(adDataLocal)) {
            GetAdByPositionBean bean = GsonUtils.fromJson(adDataLocal, GetAdByPositionBean.class);
            if (bean != null) {
                showFloatAdvertisementDialog(bean);
            }
        }
    }

    @Override
    public void attachPresenter(HomepagePresenter presenter) {
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Below API 23 only the base class's bar setup applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The navigation bar uses the primary color when dark navigation icons are supported, so
        // the icons stay readable; otherwise it stays black.
        int navBlack = com.renbeto.core.R.color.colorStatusBlack;
        if (ImmersionBar.isSupportNavigationIconDark()) {
            navBlack = com.renbeto.core.R.color.colorPrimary;
        }
        // Status bar in the primary color with dark font, and 0.2 as the darkening fallback value,
        // laid out to fit system windows.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(com.renbeto.core.R.color.colorPrimary)
                .navigationBarColor(navBlack)
                .statusBarDarkFont(true, 0.2f)
                .autoDarkModeEnable(true).init();
    }

    private void loadPlaceholder() {
    }
}
