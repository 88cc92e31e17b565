/*
 * Shows the user's points page. It has a collapsing header with the available points, their cash
 * value, the total deduction and the unconfirmed points, then a three-column grid of products
 * taken from the points response and a two-column grid of exchange products. initData sets up the
 * title, page tracking and a local broadcast receiver, builds both adapters, and then asks the
 * presenter for the points data and the exchange products. Each result arrives through
 * onDataReceived and onDataLoaded, which store it in a field and call refreshViews. While the app
 * bar scrolls, an offset listener cross-fades two overlapping title bars.
 */
package com.zenlavik.personcenter.ui.activity.points;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.model.bean.PointExchangeProductBean;
import com.zenlavik.common.model.bean.PointsProductBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.provider.PointsExchangeProvider;
import com.zenlavik.common.provider.PointsProductProvider;
import com.zenlavik.common.ui.activity.WebViewLinkWebActivity;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.AppBarLayoutBehavior3PayResult;
import com.zenlavik.common.widget.AppBarLayoutBehavior4PayResult;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.points.MyPointsBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的积分主页面
 */
@Route(path = "/personcenter/PointsActivity")
public class PointsActivity extends BaseMVPActivity<PersonCenterPresenter>
        implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    /**
     * The back button of the title bar that shows while the header is expanded. Its click listener
     * is set by hand in initClickListeners, not by the OnClick binding.
     */
    @BindView(R2.id.iv_back_click)
    ImageView mIvBackClick;
    @BindView(R2.id.view_top_space_set)
    View mViewTopSpaceSet;
    /**
     * The back button of the second title bar, which fades in as the header collapses. It is bound
     * to onClick through the OnClick annotation.
     */
    @BindView(R2.id.iv_back_click_copy)
    ImageView mIvBackClickCopy;
    @BindView(R2.id.tv_points_set)
    TextView mTvPointsSet;
    @BindView(R2.id.tv_points_to_money_set)
    TextView mTvPointsToMoneySet;
    @BindView(R2.id.tv_points_un_confirm_set)
    TextView mTvPointsUnConfirmSet;
    @BindView(R2.id.ll_check_all_click)
    LinearLayout mLlCheckAllClick;
    @BindView(R2.id.ll_recharge_click)
    LinearLayout mLlRechargeClick;
    @BindView(R2.id.ll_getPoint_click)
    LinearLayout mLlGetPointClick;
    @BindView(R2.id.ll_pointDetail_click)
    LinearLayout mLlPointDetailClick;
    @BindView(R2.id.tv_my_exchange_click)
    TextView mTvMyExchangeClick;
    @BindView(R2.id.ll_points_product_root_set)
    LinearLayout mLlPointsProductRootSet;
    @BindView(R2.id.rv_points_products)
    BKRecyclerView mRvPointsProducts;
    @BindView(R2.id.ll_exchange_root_set)
    LinearLayout mLlExchangeRootSet;
    @BindView(R2.id.ll_no_exchange_root_set)
    LinearLayout mLlNoExchangeRootSet;
    @BindView(R2.id.rv_exchange)
    BKRecyclerView mRvExchange;
    /**
     * Two title bars lie on top of each other. initAppBarListener and updateTitleAlpha change
     * their alphas in opposite directions, so the two always add up to 1.
     */
    @BindView(R2.id.rl_title_root_set)
    RelativeLayout mRlTitleRootSet;
    @BindView(R2.id.rl_title_root_set_copy)
    RelativeLayout mRlTitleRootSetCopy;
    @BindView(R2.id.tv_title_right_click)
    TextView mTvTitleRightClick;
    @BindView(R2.id.tv_title_right_click_copy)
    TextView mTvTitleRightClickCopy;
    @BindView(R2.id.view_pager_material)
    NoHorizontalScrollPageViewPager mViewPagerMaterial;
    /**
     * Shown when the points product grid holds three items or fewer, and hidden when it has more.
     * refreshViews decides which.
     */
    @BindView(R2.id.view_place_holder_set)
    View mViewPlaceHolderSet;
    @BindView(R2.id.tv_save_money_total_set)
    TextView mTvSaveMoneyTotalSet;
    @BindView(R2.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R2.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R2.id.view_top_space_set_1)
    View mViewTopSpaceSet_1;
    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;


    /**
     * Scroll distance in pixels over which the titles cross-fade. It is a float so that offset /
     * mScrollThreshold divides as floats, not as integers.
     */
    private final float mScrollThreshold = 300;

    private ArrayList<BaseMVPFragment> mFragments = new ArrayList<>();


    /**
     * Both adapters are created in initData before loadData runs. refreshViews needs them to exist
     * when the first result arrives.
     */
    private BaseRecyclerAdapter mPointsProductAdapter;
    private BaseRecyclerAdapter mExchangeAdapter;

    /**
     * Stays null until the GET_MY_POINTS result arrives. refreshViews and the exchange item click
     * do nothing while it is null.
     */
    private MyPointsBean mMyPointsBean;
    /**
     * Holds the last GET_POINTS_EXCHANGE_PRODUCT result. While it is null or empty, refreshViews
     * shows the "no exchange" layout.
     */
    private List<PointExchangeProductBean> mExchangeProducts;

    /**
     * Source page passed through the "forwardPage" extra. If no extra was given it stays null and
     * is still sent to the page-view tracking call.
     */
    private String mForwardPage;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, PointsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Puts the extra under the key "forwardPage", which is the key initData reads back.
     */
    public static void startActivity(Activity activity, String forwardPage) {
        Intent intent = new Intent(activity, PointsActivity.class);
        intent.putExtra("forwardPage", forwardPage);
        activity.startActivity(intent);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        // Delegates to buildPresenter, which gives the presenter this activity as its result view.
        return buildPresenter();
    }

    /**
     * 刷新积分相关页面广播
     */
    public static final String ACTION_POINT_REFRESH = "REFRESH_POINT_";
    /**
     * Registered in initData for ACTION_POINT_REFRESH and removed in onDestroy. Both branches of
     * its switch only break.
     */
    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case PointsActivity.ACTION_POINT_REFRESH:
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * LocalBroadcastManager.getInstance works from the application context. So the instance
     * fetched here with getBaseContext is the same one the receiver was registered on in initData.
     */
    @Override
    public void onDestroy() {
        // 注销消息接收器
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(mRefreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The base activity's header bar is hidden, and mTitleViewSet serves as the visible title.
        // Its "积分说明" right text is configured but left invisible.
        getHeader().titleBar.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, "我的积分").setRightTextVisible(false).setRightText("积分说明").setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsTracker.trackButtonClickSimple("积分说明", "我的积分", "我的积分", "", "", "", "", "");
                WebViewLinkWebActivity.startActivity(PointsActivity.this, "积分说明", ShareUrls.pointsExplainUrl()
                );
            }
        });

        // Reads the extra only if it is present, so a launch through the one-argument
        // startActivity leaves mForwardPage null.
        if (getIntent().hasExtra("forwardPage")) {
            mForwardPage = getIntent().getStringExtra("forwardPage");
        }
        // 注册消息接收器
        IntentFilter filter = new IntentFilter(ACTION_POINT_REFRESH);
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(mRefreshReceiver, filter);

        LogUtils2.logError("init: mForwardPage = " + mForwardPage);

        SensorsTracker.trackPageView("我的积分", "我的积分"
                , mForwardPage
                , false, "", "", "", ""
                , "", ""
        );

        // The order matters: the header views, the scroll listener, the click listeners and both
        // adapters must all be ready before loadData. Otherwise a fast response could reach
        // refreshViews while the adapters are still null.
        setupHeaderViews();

        // 初始化AppBarLayout滚动监听
        initAppBarListener();
        // 初始化各个点击事件
        initClickListeners();
        // 初始化积分商品列表
        initPointsProductList();
        // 初始化专属兑换列表
        initExchangeList();
        loadData();

    }

    /**
     * 设置Header相关View
     */
    private void setupHeaderViews() {
        // The two spacer views take the status bar height only on API 23 and above. This matches
        // setupImmersionBar, which also does nothing below that level, so the spacers keep their
        // layout height there.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LogUtils2.logDebug("initAppBarListener: statusBarHeight = " + statusBarHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParams = mViewTopSpaceSet.getLayoutParams();
            layoutParams.height = statusBarHeight;
            mViewTopSpaceSet.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = mViewTopSpaceSet_1.getLayoutParams();
            layoutParams1.height = statusBarHeight;
            mViewTopSpaceSet_1.setLayoutParams(layoutParams1);
        }

    }

    /**
     * Sends two requests that are independent and may finish in either order. refreshViews waits
     * for the points result before drawing anything.
     */
    private void loadData() {
        // 加载我的积分数据
        presenter.getMyPoints();
        // 加载积分兑换商品
        presenter.getPointsExchangeProduct();
    }

    /**
     * Bound only to the second bar's back and right-text views. The other ids in the checks never
     * reach this method through the binding.
     */
    @OnClick({R2.id.iv_back_click_copy,
            R2.id.tv_title_right_click_copy})
    public void onClick(View v) {
        int viewId = v.getId();
        // Compares against R ids and not R2 ids because getId returns the runtime resource id. The
        // R2 values only serve the annotation.
        if (viewId == R.id.iv_back_click || viewId == R.id.iv_back_click_copy) {
            finish();
        } else if (viewId == R.id.tv_title_right_click || viewId == R.id.tv_title_right_click_copy) {
            // 积分说明
            SensorsTracker.trackButtonClickSimple("积分说明", "我的积分", "我的积分", "", "", "", "", "");
            WebViewLinkWebActivity.startActivity(this, "积分说明", ShareUrls.pointsExplainUrl());
        }
    }

    /**
     * Opens the daily check page through a router path and passes "积分中心" as its forwardPage
     * argument.
     */
    @OnClick({R2.id.ll_getPoint_click})
    public void onClickGetPoint() {
        // 每日打卡页面
        SensorsTracker.trackButtonClickSimple("赚积分", "我的积分", "我的积分", "", "", "", "", "");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("forwardPage", "积分中心");
        ARouterManager.routerActivity("/common/DailyCheck", hashMap);
    }


    private void initClickListeners() {
        // 返回按钮
        mIvBackClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 积分说明
        mLlPointDetailClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsTracker.trackButtonClickSimple("积分说明", "我的积分", "我的积分", "", "", "", "", "");
                WebViewLinkWebActivity.startActivity(PointsActivity.this, "积分说明", ShareUrls.pointsExplainUrl());
            }
        });

        // 积分明细
        mLlCheckAllClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsTracker.trackButtonClickSimple("积分明细", "我的积分", "我的积分", "", "", "", "", "");
                PointsDetailActivity.startActivity(PointsActivity.this);
            }
        });

        // 礼品卡兑换
        View.OnClickListener rechargeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsTracker.trackButtonClickSimple("礼品卡兑换", "我的积分", "我的积分", "", "", "", "", "");
                PointRechargeActivity.startActivity(PointsActivity.this);
            }
        };
        mLlRechargeClick.setOnClickListener(rechargeClickListener);

        // 我的兑换
        mTvMyExchangeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsTracker.trackButtonClickSimple("我的兑换", "我的积分", "我的积分", "", "", "", "", "");
                ExchangeListActivity.startActivity(PointsActivity.this);
            }
        });
    }


    /**
     * With true, only the second title bar is shown (the collapsed state). With false, only the
     * original bar is shown. Both cases force a dark status bar style again afterwards.
     */
    private void updateTitleAlpha(boolean isToAlpha1) {
        if (isToAlpha1) {
            // 百分百显示透明状态Title
            mRlTitleRootSetCopy.setAlpha(1.0f);
            mRlTitleRootSet.setAlpha(0.0f);
        } else {
            // 百分百显示原有Title
            mRlTitleRootSetCopy.setAlpha(0.0f);
            mRlTitleRootSet.setAlpha(1.0f);
        }
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }


    /**
     * 初始化积分商品列表
     */
    private void initPointsProductList() {
        mPointsProductAdapter = new BaseRecyclerAdapter<>();
        // A three-column grid. For that reason refreshViews treats more than three items as
        // needing a second row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRvPointsProducts.setLayoutManager(layoutManager);
        mPointsProductAdapter.setDefaultProvider(new PointsProductProvider());
        mRvPointsProducts.setItemAnimator(new DefaultItemAnimator());
        mRvPointsProducts.setItemViewCacheSize(8);
        mRvPointsProducts.setAdapter(mPointsProductAdapter);
        mRvPointsProducts.setLoadingMoreEnabled(false);
        mRvPointsProducts.setPullRefreshEnabled(false);
        mRvPointsProducts.setFocusable(false);
        // Nested scrolling is turned off so that the outer scrolling layout handles scroll
        // gestures, not this grid.
        mRvPointsProducts.setNestedScrollingEnabled(false);
        mPointsProductAdapter.setErrorClickListener(null);
        mPointsProductAdapter.setEmptyCallback(null);

        // The cast expects provider type 0 to be the PointsProductProvider just set as the
        // default. If that stops being true, a ClassCastException is thrown here.
        PointsProductProvider defaultProvider = (PointsProductProvider) mPointsProductAdapter.getProviderByType(0);
        defaultProvider.setListener(new PointsProductProvider.OnPointsItemClickListener() {

            @Override
            public void onItemClick(PointsProductBean data, int position) {
                SensorsTracker.trackButtonClickSimple("去购买区域", "我的积分", "我的积分", "", "", "", "", "");
                // Starts the product detail screen by its class name string and passes the product
                // id, the page name and the list name.
                ActivityLauncher.launch(PointsActivity.this, "com.zenlavik.homepage.ui.activity.ProductDetailActivity"
                        , data.productId
                        , ""
                        , "我的积分"
                        , "积分产品列表"
                );
            }
        });
    }

    /**
     * 初始化专属兑换列表
     */
    private void initExchangeList() {
        mExchangeAdapter = new BaseRecyclerAdapter<>();
        // Exchange products use a two-column grid, which differs from the three columns of the
        // points product grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRvExchange.setLayoutManager(layoutManager);
        mExchangeAdapter.setDefaultProvider(new PointsExchangeProvider());
        mRvExchange.setItemAnimator(new DefaultItemAnimator());
        mRvExchange.setItemViewCacheSize(8);
        mRvExchange.setAdapter(mExchangeAdapter);
        mRvExchange.setLoadingMoreEnabled(false);
        mRvExchange.setPullRefreshEnabled(false);
        mRvExchange.setFocusable(false);
        mRvExchange.setNestedScrollingEnabled(false);
        mExchangeAdapter.setErrorClickListener(null);
        mExchangeAdapter.setEmptyCallback(null);

        // Same lookup as in initPointsProductList. The cast expects type 0 to be the
        // PointsExchangeProvider set as the default.
        PointsExchangeProvider defaultProvider = (PointsExchangeProvider) mExchangeAdapter.getProviderByType(0);
        defaultProvider.setListener(new PointsExchangeProvider.OnExchangeItemClickListener() {
            @Override
            public void onItemClick(PointExchangeProductBean data, int position) {
                // The detail screen needs the available points. A click that happens before the
                // points data has loaded is therefore ignored without any message.
                if (mMyPointsBean == null) {
                    return;
                }
                SensorsTracker.trackButtonClickSimple("去兑换区域", "我的积分", "我的积分", "", "", "", "", "");
                // The product is passed to ExchangeDetailActivity as a JSON string, together with
                // the current pointsAvailable value.
                ExchangeDetailActivity.startActivity(PointsActivity.this, GsonUtils.toJson(data), mMyPointsBean.pointsAvailable);
            }
        });
    }

    protected PersonCenterPresenter buildPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_points;
    }


    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        // Turns on the loading indicator through onLoadStarted.
        onLoadStarted(request);
    }


    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        // Turns off the loading indicator through onLoadFinished.
        onLoadFinished(request);
    }

    public void onError(PersonCenterRequest request, int errorCode, String msg) {
        onLoadError(request, errorCode, msg);
    }

    @Override
    public void onDataReceived(PersonCenterRequest type, Object data) {
        onDataLoaded(type, data);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
        onPresenterReady(presenter);
    }

    public void onPresenterReady(PersonCenterPresenter presenter) {

    }

    /**
     * 开始加载时调用
     */
    public void onLoadStarted(PersonCenterRequest request) {
        showLoading(true);
    }

    /**
     * A null result returns early and keeps whatever value was stored before. A non-null result
     * replaces its field and redraws, so a repeated request just overwrites the earlier data.
     */
    public void onDataLoaded(PersonCenterRequest request, Object data) {
        switch (request) {
            case GET_MY_POINTS:
                if (data == null) {
                    return;
                }
                mMyPointsBean = (MyPointsBean) data;
                refreshViews();
                break;

            case GET_POINTS_EXCHANGE_PRODUCT:
                if (data == null) {
                    return;
                }
                // Unchecked cast. The presenter must deliver a List of PointExchangeProductBean
                // for this request type, because the element type is not checked here.
                mExchangeProducts = (List<PointExchangeProductBean>) data;
                refreshViews();
                break;

            default:
                break;
        }
    }

    /**
     * Returns early until mMyPointsBean exists. If the exchange list arrives first, it is only
     * stored, and it is drawn later when the points result calls this method again.
     */
    private void refreshViews() {
        if (mMyPointsBean == null) {
            return;
        }
        mViewTopSpaceSet.setVisibility(View.VISIBLE);
        // 设置积分数值
        mTvPointsSet.setText(MoneyUtils.formatFlexTwo(mMyPointsBean.pointsAvailable));
        // Joins a fixed label, the currency symbol from string resources and cashAvailable
        // formatted by MoneyUtils.formatMoney.
        mTvPointsToMoneySet.setText("可抵现金"
                + getString(R.string.string_money_symbol_)
                + MoneyUtils.formatMoney(mMyPointsBean.cashAvailable));
        mTvSaveMoneyTotalSet.setText(MoneyUtils.formatMoney(mMyPointsBean.pointsDeduction));
        mTvPointsUnConfirmSet.setText(MoneyUtils.formatFlexTwo(mMyPointsBean.pointsUncfmd));

        // A null or empty spList hides the whole product section. Otherwise the adapter's items
        // are replaced.
        if (mMyPointsBean.spList != null && !mMyPointsBean.spList.isEmpty()) {
            mPointsProductAdapter.replaceItems(mMyPointsBean.spList);
            mLlPointsProductRootSet.setVisibility(View.VISIBLE);
            // With 2 items, size > 3 is false and the placeholder stays visible. With 4 items the
            // grid wraps to a second row and the placeholder is hidden.
            if (mMyPointsBean.spList.size() > 3) {
                mViewPlaceHolderSet.setVisibility(View.GONE);
            } else {
                mViewPlaceHolderSet.setVisibility(View.VISIBLE);
            }
        } else {
            mLlPointsProductRootSet.setVisibility(View.GONE);
        }

        // The placeholder layout and the list are switched as a pair, so exactly one of them is
        // visible after this call.
        if (mExchangeProducts == null || mExchangeProducts.isEmpty()) {
            mLlNoExchangeRootSet.setVisibility(View.VISIBLE);
            mRvExchange.setVisibility(View.GONE);
        } else {
            mLlNoExchangeRootSet.setVisibility(View.GONE);
            mRvExchange.setVisibility(View.VISIBLE);
            mExchangeAdapter.replaceItems(mExchangeProducts);
            // Passing null makes hasComponent false, so the app bar gets
            // AppBarLayoutBehavior3PayResult.
            updateAppBarBehavior(null);
        }
    }

    public void onLoadError(PersonCenterRequest request, int errorCode, String msg) {
        // A message for which StringUtils.isEmpty returns false is shown as is. Otherwise the generic
        // service-error string is used. Every request type gets the toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showCommonToast(getBaseContext(), msg, true);
        } else {
            ToastUtils.showCommonToast(getBaseContext(), getString(R.string.string_service_error), true);
        }
        switch (request) {
            default:
                break;
        }
    }


    /**
     * Pairs with onLoadStarted and hides the loading indicator.
     */
    public void onLoadFinished(PersonCenterRequest request) {
        showLoading(false);
    }

    @Override
    protected String getTitleText() {
        return "我的积分";
    }

    @Override
    protected void setupImmersionBar() {
        // Below API 23 the immersion bar settings and the dark status bar call are skipped
        // entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Uses colorPrimary for the navigation bar when ImmersionBar reports that dark navigation
        // icons are supported, and colorStatusBlack when they are not.
        int colorResId = ImmersionBar.isSupportNavigationIconDark() ?
                com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .autoDarkModeEnable(true)
            .navigationBarColor(colorResId)
            .init();
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }


    /**
     * 初始化AppBarLayout滚动监听
     */
    private void initAppBarListener() {
        // Posted so that the code runs after layout. Before layout,
        // mCollapsingToolbarLayout.getHeight() would return 0 and offHeight would be wrong in the
        // log.
        mCollapsingToolbarLayout.post(new Runnable() {
            @Override
            public void run() {
                // 获取状态栏高度
                int statusBarHeight = ImmersionBar.getStatusBarHeight(PointsActivity.this);
                int offHeight = mCollapsingToolbarLayout.getHeight() - statusBarHeight;
                mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        LogUtils2.logDebug("onOffsetChanged:" +
                            "offHeight = " + offHeight + ", getTotalScrollRange = " +
                            mAppBarLayout.getTotalScrollRange() + ", verticalOffset = " + verticalOffset);
                        // verticalOffset is 0 when the bar is expanded and negative when it is
                        // scrolled up, so its absolute value gives the scrolled distance.
                        int offset = Math.abs(verticalOffset);
                        float fraction = offset / mScrollThreshold;
                        float toAlpha1 = 1.0f - fraction;
                        // For example, verticalOffset -150 gives offset 150 and fraction 0.5, so
                        // both bars get alpha 0.5. An offset of 300 or more falls into the last
                        // branch and fully shows the second bar.
                        if (offset == 0) {
                            // 展开状态,百分百显示原有Title
                            updateTitleAlpha(false);
                        } else if (offset < mScrollThreshold) {
                            // 滚动状态,淡入淡出Title文字
                            mRlTitleRootSetCopy.setAlpha(fraction);
                            mRlTitleRootSet.setAlpha(toAlpha1);
                        } else {
                            // 折叠状态,百分百显示透明状态Title
                            updateTitleAlpha(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets the app bar height to WRAP_CONTENT, and for CoordinatorLayout params also picks
     * Behavior4 when the list is non-empty and Behavior3 otherwise. Other kinds of params only get
     * the height change, and they are not reassigned.
     */
    private void updateAppBarBehavior(List<GetAdByPositionBean> tileComponents) {
        boolean hasComponent = tileComponents != null && !tileComponents.isEmpty();
        LogUtils2.logError("changeAppbarState: hasComponent = " + hasComponent);
        ViewGroup.LayoutParams layoutParams = mAppBarLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams coordLayoutParams = (CoordinatorLayout.LayoutParams) layoutParams;
            if (hasComponent) {
                coordLayoutParams.setBehavior(new AppBarLayoutBehavior4PayResult());
            } else {
                coordLayoutParams.setBehavior(new AppBarLayoutBehavior3PayResult());
            }
            // Setting the params again makes the new height and behavior take effect on the view.
            mAppBarLayout.setLayoutParams(coordLayoutParams);
        }
    }

}
