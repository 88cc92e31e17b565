/*
 * Shows shipment tracking for one order, or for an after-sale order when an after-sale id is
 * passed, inside a collapsible scroll sheet. initData reads the launch extras and sets up the
 * header, the sheet listener and the trace list, then requests page 1. Presenter callbacks come
 * back through onDataReceived and onLoadError into onEvent and handleLoadError, which append
 * packages to logisticsList or roll the page back. Several packages fill a horizontal list that
 * loads more pages as it nears its end; tapping one redraws the courier header, the route-map
 * WebView and the one-item trace list. The paging fields pageNum, hasMore, loading and
 * requestedPages are shared between the load, success, error and scroll paths.
 */
package com.zenlavik.personcenter.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gyf.barlibrary.ImmersionBar;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.OrderRequest;
import com.zenlavik.personcenter.model.bean.LogisticsBean;
import com.zenlavik.personcenter.presenter.OrderPresenter;
import com.zenlavik.personcenter.provider.LogisticsPackageProvider;
import com.zenlavik.personcenter.provider.OrderLogisticsProvider;
import com.zenlavik.personcenter.widget.ScrollLayout;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.bz_component.net.NetworkUtils;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.LoadMoreFooter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.widget.BridgeWebViewClient;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LogisticsNew2Activity extends BaseMVPActivity implements ResultView {

    /**
     * 控件
     */
    @BindView(R2.id.ll_root_set)
    LinearLayout mLlRootSet;

    @BindView(R2.id.view_bg_set)
    View mViewBgSet;

    @BindView(R2.id.iv_left_back_click)
    ImageView mIvLeftBackClick;

    @BindView(R2.id.tv_copy_logistics_no_click)
    TextView mTvCopyLogisticsNoClick;

    /**
     * 顶部toast提示
     */
    @BindView(R2.id.ll_warm_prompt_set)
    LinearLayout mLlWarmPromptSet;

    @BindView(R2.id.tv_warm_promt_set)
    TextView mTvWarmPromtSet;

    /**
     * 顶部状态栏占位
     */
    @BindView(R2.id.view_top_space_set)
    View mViewTopSpaceSet;

    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;

    /**
     * 滚动封装布局
     */
    @BindView(R2.id.scroll_layout)
    ScrollLayout mScrollLayout;

    /**
     * 物流列表
     */
    @BindView(R2.id.ll_logistics_root_set)
    LinearLayout mLlLogisticsRootSet;

    @BindView(R2.id.recyclerView_logistics)
    BKRecyclerView mRecyclerViewLogistics;

    @BindView(R2.id.ll_package_single_set)
    LinearLayout mLlPackageSingleSet;//单包裹

    @BindView(R2.id.iv_pro_image_single_set)
    RoundGifImageView mIvProImageSingleSet;

    @BindView(R2.id.tv_flag_reissued_set)
    TextView mTvFlagReissuedSet;

    @BindView(R2.id.tv_package_count_single_set)
    TextView mTvPackageCountSingleSet;

    @BindView(R2.id.ll_package_more_set)
    LinearLayout mLlPackageMoreSet;//多包裹

    @BindView(R2.id.tv_package_count_set)
    TextView mTvPackageCountSet;

    @BindView(R2.id.recyclerView_package_set)
    BKRecyclerView mRecyclerViewPackageSet;

    @BindView(R2.id.iv_logistics_logo_set)
    RoundGifImageView mIvLogisticsLogoSet;//快递公司图标

    @BindView(R2.id.tv_logistics_name_set)
    TextView mTvLogisticsNameSet;

    @BindView(R2.id.tv_logistics_no_set)
    TextView mTvLogisticsNoSet; // 快递单号

    @BindView(R2.id.rl_map_root_set)
    RelativeLayout mRlMapRootSet;

    /**
     * 收货地址信息
     */
    @BindView(R2.id.ll_address_info_set)
    LinearLayout mLlAddressInfoSet;

    @BindView(R2.id.tv_address_name_set)
    TextView mTvAddressNameSet;

    @BindView(R2.id.tv_mobile_set)
    TextView mTvMobileSet;

    @BindView(R2.id.tv_address_set)
    TextView mTvAddressSet;

    /**
     * 数据
     */
    private List<LogisticsBean.ResultDataBean> logisticsList = new ArrayList<>();
    /**
     * Pages that have been requested, keyed by page number as a string; only the keys are checked.
     * The scroll listener skips any page already here, and handleLoadError removes a failed page
     * so it can be asked for again.
     */
    private Map<String, String> requestedPages = new HashMap<>();
    /**
     * Always holds a one-item sublist of logisticsList, the package whose traces are currently
     * shown.
     */
    BaseRecyclerAdapter<LogisticsBean.ResultDataBean> logisticsAdapter;
    /**
     * Null until more than one package is known; onEvent creates it through initPackageList the
     * first time that happens.
     */
    BaseRecyclerAdapter<LogisticsBean.ResultDataBean> packageAdapter;
    private CustomerLinearLayoutManager packageLayoutManager;

    /**
     * Last page requested for the order query. The scroll listener raises it before loading and
     * handleLoadError lowers it after a failure.
     */
    private int pageNum = 1;//初始1
    /**
     * Set from the server's page count on success and set to true again after an error, so
     * scrolling can retry.
     */
    private boolean hasMore = true;
    private final int pageSize = 10;
    /**
     * True while an order-query page is in flight, so the scroll listener does not start a second
     * one; onEvent and handleLoadError clear it.
     */
    private boolean loading = false;//滑动加载

    /**
     * Sheet background colours by scroll state: index 0 is used when the sheet is expanded, index
     * 10 when it is collapsed, and setBgAlpha picks from 0 to 9 while it moves.
     */
    private String[] alphaColors = new String[]{
            "#00F6F6F6", "#1AF6F6F6", "#33F6F6F6", "#4DF6F6F6", "#66F6F6F6",
            "#80F6F6F6", "#99F6F6F6", "#B3F6F6F6", "#CCF6F6F6", "#E6F6F6F6", "#FFF6F6F6"};

    /**
     * Filled from the launch extras in initData; when afterSaleId is non-empty, loadData uses the
     * after-sale query instead of the paged order query.
     */
    private String orderId;
    private String afterSaleId;
    private String forwardPage;

    private boolean isTopBarVisible = false;
    private boolean isFirstLoad = false;

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * loadData and other code cast presenter to OrderPresenter, so whatever this returns has to
     * stay an OrderPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }

    /**
     * Builds the OrderPresenter with this activity as its ResultView, so query results come back
     * through the ResultView callbacks below.
     */
    protected OrderPresenter updateUnreadBadge() {
        return new OrderPresenter(new ContextHolder(this), this);
    }

    @Override
    protected void setupImmersionBar() {
        // Below Android M the status and navigation bars are left untouched, which matches the
        // status-bar spacer only being resized from M up in setupHeaderViews.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        //设置导航栏颜色
        int barColor = com.renbeto.core.R.color.colorStatusBlack;
        // The primary colour is used only when the system can draw dark navigation icons;
        // otherwise the dark status colour keeps the icons readable.
        if (ImmersionBar.isSupportNavigationIconDark()) {
            barColor = com.renbeto.core.R.color.colorPrimary;
        }
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(barColor)//全局设置导航栏颜色
                .init();
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    /**
     * The extra keys written here must match the ones initData reads, including the
     * "ORDER_ID_AFTERAALE" spelling.
     */
    public static void startActivity(Activity activity, String orderId, String orderIdAfterSale, String forwardPage) {
        Intent intent1 = new Intent(activity, LogisticsNew2Activity.class);
        intent1.putExtra("ORDER_ID", orderId);
        intent1.putExtra("ORDER_ID_AFTERAALE", orderIdAfterSale);
        intent1.putExtra("FORWARD_PAGE", forwardPage);
        activity.startActivity(intent1);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_logistics_new;
    }

    /**
     * Order of steps matters: the extras are read first, the sheet is collapsed and its listener
     * attached, the trace list is built by applyTitle, and only then is page 1 requested.
     */
    @Override
    protected void initData() {
        //titleView 标题
        getBaseViews().titleBar.setVisibility(View.GONE);
        // The base title bar is hidden because this screen draws its own title, which fades with
        // the scroll sheet.
        mTitleViewSet.setTitle(this, "订单跟踪")
                .setRightTextVisible(false)
                .setRightImageVisible(false);
        SensorsTracker.trackPageView("物流详情页", "物流详情页", forwardPage, false, "", "", "", "", "", "");

        /**
         * 参数
         */
        if (getIntent().hasExtra("ORDER_ID")) {
            orderId = getIntent().getStringExtra("ORDER_ID");
        }
        if (getIntent().hasExtra("ORDER_ID_AFTERAALE")) {
            afterSaleId = getIntent().getStringExtra("ORDER_ID_AFTERAALE");
        }
        if (getIntent().hasExtra("FORWARD_PAGE")) {
            forwardPage = getIntent().getStringExtra("FORWARD_PAGE");
        }
        // With neither id present, the method returns before the views are set up and no request
        // is made, so the screen stays in its layout defaults.
        if (StringUtils.isEmpty(orderId) && StringUtils.isEmpty(afterSaleId)) {
            return;
        }
        LogUtils2.logError("init: mOrderId = " + orderId + ", mIdAfterSale = " + afterSaleId);

        //初始化
        setupHeaderViews();
        // The sheet starts collapsed, which is the state onCollapsed styles: title shown, back
        // icon hidden, opaque background.
        mScrollLayout.collapse();
        mScrollLayout.setOnScrollListener(new ScrollLayout.ScrollListener() {
            @Override
            public void onCollapsed() {
                //到顶部，展示title
                LogUtils2.logError("onScrollToTop: ====");
                mViewTopSpaceSet.setAlpha(1);
                mTitleViewSet.setAlpha(1);
                mTitleViewSet.setVisibility(View.VISIBLE);
                mIvLeftBackClick.setVisibility(View.GONE);

                //色值处理
                mLlWarmPromptSet.setBackgroundResource(R.color.top_tips_background);
                // Uses the last colour in alphaColors for the fully collapsed sheet.
                mLlRootSet.setBackgroundColor(Color.parseColor(alphaColors[10]));
                mViewBgSet.setVisibility(View.VISIBLE);

                //全屏item布局
                setTopBarStyle(true);
            }

            @Override
            public void onExpanded() {
                LogUtils2.logError("onScrollToBottom: ====");
                mViewTopSpaceSet.setAlpha(0);
                mTitleViewSet.setAlpha(0);
                mTitleViewSet.setVisibility(View.GONE);
                mIvLeftBackClick.setVisibility(View.VISIBLE);

                //色值处理
                mLlWarmPromptSet.setBackgroundResource(R.drawable.bg_radius_6_fdd9d9);
                // Uses the first colour in alphaColors for the fully expanded sheet.
                mLlRootSet.setBackgroundColor(Color.parseColor(alphaColors[0]));
                mViewBgSet.setVisibility(View.GONE);

                //非全屏item布局
                setTopBarStyle(false);
            }

            @Override
            public void onScrolled(float percentage, int currentScrollHeight, int scrollViewHeight) {
                LogUtils2.logDebug("onScrollChange: scrollRange = " + scrollViewHeight);
                //取绝对值
                currentScrollHeight = Math.abs(currentScrollHeight);
                LogUtils2.logDebug("onScrollChange: absScrollY = " + currentScrollHeight);
                //计算百分比
                String percent = MoneyUtils.divide(currentScrollHeight + "", scrollViewHeight + "");
                float alphaValue = 0f;
                try {
                    alphaValue = Float.parseFloat(percent);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                float alphaShow = 1 - alphaValue;
                LogUtils2.logDebug("onScrollChange: alphaValue = " + alphaValue);
                mViewTopSpaceSet.setAlpha(alphaShow);
                mTitleViewSet.setAlpha(alphaShow);
                mTitleViewSet.setVisibility(View.VISIBLE);

                //设置顶部toast背景可见alpha变化
                setBgAlpha(alphaShow);

                //可见区域
                if (currentScrollHeight > (scrollViewHeight / 6 * 5)) {
                    mIvLeftBackClick.setVisibility(View.VISIBLE);
                } else {
                    mIvLeftBackClick.setVisibility(View.GONE);
                }

                //滑动距离，设置滚动式弹框内非固定部分的UI
                if (currentScrollHeight > (scrollViewHeight / 10 * 1)) {
                    //非全屏item布局
                    setTopBarStyle(false);
                } else {
                    //全屏item布局
                    setTopBarStyle(true);
                }
            }
        });

        //顶部提示toast
        showWarmPrompt();

        //初始化物流列表
        applyTitle();

        //获取数据
        LogUtils2.logError("init: mOrderId = " + orderId);
        // The loading shade stays up until onEvent gets a non-null result.
        setShadeVisible(true);
        loadData(pageNum);
    }

    /**
     * 设置顶部scrollBar内容与样式
     *
     * @param isFull 是否占满全屏
     */
    private void setTopBarStyle(boolean isFull) {
        // When full, the tip banner spans the width on a flat colour; otherwise it gets 6dp side
        // margins and a rounded background. The layout params are cast to LinearLayout params, so
        // the banner's parent has to be a LinearLayout.
        if (isFull) {
            //全屏item布局
            //顶部toast提示
            mLlWarmPromptSet.setBackgroundResource(R.color.top_tips_background);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlWarmPromptSet.getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            mLlWarmPromptSet.setLayoutParams(lp);
        } else {
            //非全屏item布局
            //顶部toast提示
            mLlWarmPromptSet.setBackgroundResource(R.drawable.bg_radius_6_fdd9d9);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlWarmPromptSet.getLayoutParams();
            lp.leftMargin = DensityUtils.dp2px(6);
            lp.rightMargin = DensityUtils.dp2px(6);
            mLlWarmPromptSet.setLayoutParams(lp);
        }

    }

    /**
     * Maps the title opacity to one of ten background steps, each covering a tenth. For example,
     * 0.35 falls in (0.3, 0.4] and picks alphaColors[3], and exactly 0 picks alphaColors[0] and
     * hides the background view.
     */
    private void setBgAlpha(float alphaShow) {
        LogUtils2.logDebug("setBgColor: alphaShow = " + alphaShow);
        int alphaColor = Color.parseColor(alphaColors[0]);
        // The ranges do not overlap, so at most one branch applies. A value outside 0..1 keeps the
        // default alphaColors[0].
        if (alphaShow >= 0 && alphaShow <= 0.1) {
            alphaColor = Color.parseColor(alphaColors[0]);
        }
        if (alphaShow > 0.1 && alphaShow <= 0.2) {
            alphaColor = Color.parseColor(alphaColors[1]);
        }
        if (alphaShow > 0.2 && alphaShow <= 0.3) {
            alphaColor = Color.parseColor(alphaColors[2]);
        }
        if (alphaShow > 0.3 && alphaShow <= 0.4) {
            alphaColor = Color.parseColor(alphaColors[3]);
        }
        if (alphaShow > 0.4 && alphaShow <= 0.5) {
            alphaColor = Color.parseColor(alphaColors[4]);
        }
        if (alphaShow > 0.5 && alphaShow <= 0.6) {
            alphaColor = Color.parseColor(alphaColors[5]);
        }
        if (alphaShow > 0.6 && alphaShow <= 0.7) {
            alphaColor = Color.parseColor(alphaColors[6]);
        }
        if (alphaShow > 0.7 && alphaShow <= 0.8) {
            alphaColor = Color.parseColor(alphaColors[7]);
        }
        if (alphaShow > 0.8 && alphaShow <= 0.9) {
            alphaColor = Color.parseColor(alphaColors[8]);
        }
        if (alphaShow > 0.9 && alphaShow <= 1.0f) {
            alphaColor = Color.parseColor(alphaColors[9]);
        }
        mLlRootSet.setBackgroundColor(alphaColor);
        mViewBgSet.setBackgroundColor(alphaColor);
        mViewBgSet.setVisibility(View.VISIBLE);
        // At exactly zero the colour was already set, but the overlay is hidden so it does not
        // cover the content behind it.
        if (alphaShow == 0) {
            mViewBgSet.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the top spacer to the status bar height so the custom title sits below it. This is
     * only done from M up, the same gate setupImmersionBar uses.
     */
    private void setupHeaderViews() {
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LogUtils2.logDebug("initAppBarListener: statusBarHeight = " + statusBarHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams topSpaceParams = mViewTopSpaceSet.getLayoutParams();
            topSpaceParams.height = statusBarHeight;
            mViewTopSpaceSet.setLayoutParams(topSpaceParams);
        }
    }

    /**
     * The after-sale branch sends a single request without page data and leaves loading and
     * requestedPages untouched. The order branch records the page, marks loading and sends the
     * order id, encoded, together with the page number and page size of 10.
     */
    private void loadData(int pageNum) {
        if (StringUtils.isNotEmpty(afterSaleId)) {
            ((OrderPresenter) presenter).queryLogisticsAfterSale(afterSaleId);
        } else {
            loading = true;
            requestedPages.put(pageNum + "", pageNum + "");
            Map<String, String> params = new HashMap<>();
            params.put("orderId", orderId);
            Map<String, String> request = new HashMap<>();
            // The order id is sent as JSON inside the "params" entry, after EncodeUtils encoding,
            // while paging goes in separate plain entries.
            request.put("params", EncodeUtils.encode(GsonUtils.toJson(params)));
            request.put("pageNum", pageNum + "");
            request.put("pageSize", pageSize + "");
            LogUtils2.logError("loadData: page = " + pageNum + "==================");
            ((OrderPresenter) presenter).queryLogistics(request);
        }
    }

    /**
     * Builds the vertical trace list. It always shows a single package's traces and does not page
     * by itself; paging happens in the horizontal package list.
     */
    private void applyTitle() {
        logisticsAdapter = new BaseRecyclerAdapter();
        CustomerLinearLayoutManager logisticsLayoutLayoutManager = new CustomerLinearLayoutManager(CoreApplication.getInstance());
        mRecyclerViewLogistics.setLayoutManager(logisticsLayoutLayoutManager);
        logisticsAdapter.setDefaultProvider(new OrderLogisticsProvider());
        mRecyclerViewLogistics.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewLogistics.setHasFixedSize(true);
        mRecyclerViewLogistics.setAdapter(logisticsAdapter);

        //禁止RecyclerView加载更多
        mRecyclerViewLogistics.setLoadingMoreEnabled(false);
        mRecyclerViewLogistics.setPullRefreshEnabled(false);
        mRecyclerViewLogistics.getRefreshFooterView().setVisibility(View.GONE);
        mRecyclerViewLogistics.setFootView(new LoadMoreFooter(this));
        mRecyclerViewLogistics.getRefreshFooterView().findViewById(com.renbeto.core.R.id.text_refresh_hint).setVisibility(View.GONE);
        mRecyclerViewLogistics.getRefreshFooterView().setVisibility(View.GONE);

        mRecyclerViewLogistics.setNestedScrollingEnabled(false);

        // Errors and empty results get no callbacks from the adapter; onEvent handles empty data
        // by hiding the logistics block itself.
        logisticsAdapter.setErrorClickListener(null);
        logisticsAdapter.setEmptyCallback(null);
        ((OrderLogisticsProvider) logisticsAdapter.getProviderByType(0)).setListener(new OrderLogisticsProvider.OnLogisticsClickListener() {
            @Override
            public void onLogisticsClick(LogisticsBean.ResultDataBean obj) {

            }
        });
    }

    /**
     * Shows the logistics tip from the cached document list. It returns quietly, leaving the
     * banner hidden, when the list, the tip, its text or the bound view is missing.
     */
    private void showWarmPrompt() {
        GetOfficialDocListBean officialDocListBean = OfficialDocUtils.getOfficialDocList();
        if (officialDocListBean == null) {
            return;
        }
        GetOfficialDocListBean.SharewxSubBean sharediscountSub = officialDocListBean.logistics_tips;
        if (mTvWarmPromtSet == null) {
            return;
        }
        if (sharediscountSub == null || StringUtils.isEmpty(sharediscountSub.docContent)) {
            return;
        }
        mTvWarmPromtSet.setText(sharediscountSub.docContent);
        mLlWarmPromptSet.setVisibility(View.VISIBLE);
    }

    /**
     * Each ResultView callback casts the request to OrderRequest and hands it to a typed method;
     * only onDataReceived and onLoadError do work here.
     */
    @Override
    public void onLoadSuccess(final Object request) {
        onFailLogistics((OrderRequest) request);
    }

    @Override
    public void onLoadError(final Object request, final int error, final String message) {
        handleLoadError((OrderRequest) request, error, message);
    }

    @Override
    public void onDataReceived(final Object request, final Object obj) {
        onEvent((OrderRequest) request, obj);
    }

    @Override
    public void onRequestFinished(final Object request) {
        onEventChanged((OrderRequest) request);
    }

    @Override
    public void attachPresenter(final Object presenterOfView) {
        onPresenterChanged((OrderPresenter) presenterOfView);
    }

    public void onEventChanged(final OrderRequest request) {

    }

    public void onPresenterChanged(final OrderPresenter presenterOfView) {

    }

    public void onFailLogistics(final OrderRequest request) {

    }

    /**
     * Handles the three logistics query types the same way: it appends the page to logisticsList,
     * binds the address, and picks a single-package or multi-package header. Other request types
     * are ignored.
     */
    public void onEvent(final OrderRequest request, final Object obj) {
        switch (request) {
            case LOGISTICS_QUERY:
            case LOGISTICS_QUERY_AFTER_SALE:
            case GET_AFTER_SALE_LOGISTICS_BYID:
                // Guards against the views no longer being bound when a result arrives.
                if (mRecyclerViewLogistics == null) {
                    return;
                }
                final LogisticsBean response = (LogisticsBean) obj;

                //判空
                if (response == null || response.resultData == null) {
                    hasMore = false;
                    return;
                }
                final List<LogisticsBean.ResultDataBean> resultDataList = response.resultData;

                // Paging stops once the server's page count has been reached. For example, pages=3
                // with pageNum=3 gives hasMore false, and pageNum=2 gives true.
                if (response.pages <= pageNum) {
                    hasMore = false;
                } else {
                    hasMore = true;
                }

                setShadeVisible(false);
                LogUtils2.logError("onSuccess: pageNum = " + response.pageNum + ", size = " + resultDataList.size());

                // Pages are appended in arrival order, so positions in logisticsList match
                // positions in the package list.
                logisticsList.addAll(resultDataList);

                mScrollLayout.setVisibility(View.VISIBLE);

                //地址展示
                if (response.resultDataExt != null) {
                    bindAddress(response.resultDataExt);
                }

                //物流展示
                if (logisticsList == null || logisticsList.isEmpty()) {
                    mLlLogisticsRootSet.setVisibility(View.INVISIBLE);
                    break;
                }
                mLlLogisticsRootSet.setVisibility(View.VISIBLE);

                mLlPackageSingleSet.setVisibility(View.GONE);
                mLlPackageMoreSet.setVisibility(View.GONE);

                // The first package is the default shown on both paths.
                final LogisticsBean.ResultDataBean resultDataBean = logisticsList.get(0);
                //单包裹
                if (pageNum != 1 || logisticsList.size() != 1) {
                    //多包裹
                    mLlPackageMoreSet.setVisibility(View.VISIBLE);
                    // The count shown is the server's total, not the size of the list loaded so
                    // far.
                    mTvPackageCountSet.setText(response.total + "");

                    //设置包裹列表
                    if (packageAdapter == null) {
                        initPackageList();
                        showPackageInfo(0);
                        logisticsAdapter.replaceItems(logisticsList.subList(0,1));

                        if (resultDataBean != null) {
                            resultDataBean.IS_TAG_SELECTED = true;
                        }
                    }
                    // The whole accumulated list is passed to the strip each time, so earlier
                    // pages stay in it.
                    packageAdapter.replaceItems(logisticsList);
                } else {
                    //包裹数量
                    mLlPackageSingleSet.setVisibility(View.VISIBLE);

                    //圆角设置
                    mIvProImageSingleSet.setRound(DensityUtils.dp2px(4));
                    // Single-package header: a product image, or a default image when there is no
                    // URL, and an item count taken from spuNumber.
                    if (resultDataBean != null) {
                        mTvFlagReissuedSet.setVisibility(View.GONE);
                        if (StringUtils.isNotEmpty(resultDataBean.firstSkuImageUrl)) {
                            ImageLoadUtils.loadImage(mIvProImageSingleSet, resultDataBean.firstSkuImageUrl);
                        } else {
                            mIvProImageSingleSet.setImageResource(R.mipmap.logistics_default_img);
                        }
                        mTvPackageCountSingleSet.setText("共" + resultDataBean.spuNumber + "件");

                        showPackageInfo(0);
                        logisticsAdapter.replaceItems(logisticsList.subList(0,1));

                        //快递信息
                        if (resultDataBean.tracesList == null || resultDataBean.tracesList.isEmpty()) {
                            mLlLogisticsRootSet.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                //滑动加载
                loading = false;
                break;

        }
    }

    /**
     * Builds the horizontal package strip. Its scroll listener drives paging for the order query,
     * and its click listener changes which package the header, map and trace list show.
     */
    private void initPackageList() {
        packageAdapter = new BaseRecyclerAdapter();
        packageLayoutManager = new CustomerLinearLayoutManager(getBaseContext());
        packageLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        packageAdapter.setDefaultProvider(new LogisticsPackageProvider());
        mRecyclerViewPackageSet.setLayoutManager(packageLayoutManager);
        mRecyclerViewPackageSet.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewPackageSet.setHasFixedSize(true);
        mRecyclerViewPackageSet.setAdapter(packageAdapter);

        //包裹列表禁止上下滑动
        mRecyclerViewPackageSet.setPullRefreshEnabled(false);
        mRecyclerViewPackageSet.setLoadingMoreEnabled(false);

        packageAdapter.setErrorClickListener(null);
        packageAdapter.setEmptyCallback(null);
        mRecyclerViewPackageSet.setNestedScrollingEnabled(false);

        /**
         * RecyclerView 滑动加载
         */
        mRecyclerViewPackageSet.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (logisticsList == null || logisticsList.isEmpty()) {
                    return;
                }
                packageLayoutManager.findFirstVisibleItemPosition();
                final int lastVisibleItemPosition = packageLayoutManager.findLastVisibleItemPosition();
                LogUtils2.logError("onScrolled: lastVisibleItemPosition = " + lastVisibleItemPosition);

                //加载条件1：lastVisibleItemPosition 到达倒数第3个item即触发加载
                if (lastVisibleItemPosition >= (logisticsList.size() - 3)
                        && hasMore && !loading) {
                    //加载条件2：hasMore 后台返回有更多 && loading控制不重复加载
                    int nextPage = pageNum + 1;
                    // requestedPages stops a page from being asked for twice; pageNum only moves
                    // forward when the request is actually sent.
                    if (!requestedPages.containsKey(nextPage + "")) {
                        pageNum = nextPage;
                        loadData(pageNum);
                    }
                }
            }
        });

        //点击物流包裹切换
        ((LogisticsPackageProvider) packageAdapter.getProviderByType(0)).setOnPackageClickListener(new LogisticsPackageProvider.OnPackageClickListener() {
            @Override
            public void onPackageClick(int position, LogisticsBean.ResultDataBean resultDataBean) {
                LogUtils2.logError("onClickItem: 切换包裹信息展示, position = " + position);
                // Positions outside the loaded list are ignored.
                if (position < 0 || position >= logisticsList.size()) {
                    return;
                }

                //刷新包裹信息
                showPackageInfo(position);
                // The trace list gets a one-item sublist view at the tapped position, matching
                // what onEvent sets up for position 0.
                logisticsAdapter.replaceItems(logisticsList.subList(position,position + 1));

                //刷新包裹的选中状态
                for (int i = 0; i < logisticsList.size(); i++) {
                    final LogisticsBean.ResultDataBean bean = logisticsList.get(i);
                    if (i == position) {
                        bean.IS_TAG_SELECTED = true;
                    } else {
                        bean.IS_TAG_SELECTED = false;
                    }
                }
                packageAdapter.notifyDataSetChanged();

                SensorsTracker.trackButtonClickSimple("切换包裹", "物流详情页", "物流详情页", "", "", "", "", "");
            }
        });
    }

    /**
     * 展示包裹信息
     *
     * @param position 包裹位置
     */
    private void showPackageInfo(int position) {
        // Out-of-range positions and null entries leave the current header and map unchanged.
        if (logisticsList == null || logisticsList.isEmpty() || position < 0 || position >= logisticsList.size()) {
            return;
        }
        final LogisticsBean.ResultDataBean resultDataBean = logisticsList.get(position);
        if (resultDataBean == null) {
            return;
        }

        //快递头像
        mTvLogisticsNameSet.setText(resultDataBean.expCompanyName);
        ImageLoadUtils.loadImage(mIvLogisticsLogoSet, buildLogoUrl(resultDataBean));
        mIvLogisticsLogoSet.setRound(DensityUtils.dp2px(20));
        mTvLogisticsNoSet.setText(resultDataBean.waybillNo);// 设置物流单号

        LogUtils2.logError("renderExpInfo: resultDataBean.routeMapUrl = " + resultDataBean.routeMapUrl);
        LogUtils2.logError("renderExpInfo: mPageNum = " + pageNum);

        // Each call throws away the previous map view and builds a fresh BridgeWebView, which
        // replaces the webView field used by loadRouteMap.
        mRlMapRootSet.removeAllViews();
        webView = new BridgeWebView(this);
        mRlMapRootSet.addView(webView);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The size options are added with "&", so routeMapUrl is expected to already carry a query
        // string. "%25" is the URL encoding of "%", so the width requests 100%.
        String url = resultDataBean.routeMapUrl + "&height=100vh&width=100%25&noresize=true";
        loadRouteMap(url);
    }

    /**
     * 绑定收货地址
     */
    private void bindAddress(LogisticsBean.ResultDataExtBean resultDataExtBean) {
        // The recipient name is masked before display. The address line is the province, city,
        // district and street fields joined with no separator.
        mTvAddressNameSet.setText(TextMaskUtils.maskNameTiny(resultDataExtBean.shipTo, null));
        mTvMobileSet.setText(resultDataExtBean.cellPhone);
        mTvAddressSet.setText(resultDataExtBean.provinceId + resultDataExtBean.cityId + resultDataExtBean.distinctId + resultDataExtBean.address);
    }

    /**
     * Undoes a failed page request: it forgets the page and steps pageNum back. For example, if
     * page 2 fails, "2" is removed and pageNum returns to 1, so the next scroll near the end asks
     * for page 2 again.
     */
    public void handleLoadError(final OrderRequest request, final int error, final String message) {
        switch (request) {
            case LOGISTICS_QUERY:
            case LOGISTICS_QUERY_AFTER_SALE:
            case GET_AFTER_SALE_LOGISTICS_BYID:
                //恢复页码值
                if (requestedPages.containsKey(pageNum + "")) {
                    requestedPages.remove(pageNum + "");
                }
                // The decrement happens whether or not the page was recorded, so a failed
                // after-sale request also lowers pageNum.
                pageNum--;
                loading = false;
                hasMore = true;
                LogUtils2.logError("onError: mPageNum = " + pageNum);
                break;
        }
    }

    /**
     * Sets up the current webView for the route map and loads it. It must run after
     * showPackageInfo has created the view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadRouteMap(String url) {
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        boolean isConnected = NetworkUtils.isNetworkConnected(getApplicationContext());
        // When offline, cached content is used even if stale, so a map seen before can still show.
        webView.getSettings().setCacheMode(isConnected ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The WebView's default injected JavaScript bridge name is removed before any page loads.
        webView.removeJavascriptInterface("searchBoxJavaBridge_"); //移除系统默认注入的JS接口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Adds "app" to the end of the default user agent string.
        String userAgent = webView.getSettings().getUserAgentString() + "app";
        webView.getSettings().setUserAgentString(userAgent);
        webView.setWebChromeClient(new LogWebChromeClient());
        webView.setWebViewClient(new BridgeWebViewClient(webView));//定制的WebView
        webView.loadUrl(url);
    }

    /**
     * Only logs title, progress and full-screen events, then defers to the default WebChromeClient
     * behaviour.
     */
    private class LogWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils2.logDebug("onReceivedTitle: title = " + title);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            LogUtils2.logDebug("onProgressChanged: newProgress = --------" + newProgress + "------");
            super.onProgressChanged(webView, newProgress);
        }

        /**
         * 全屏播放
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.d("ToVmp", "onShowCustomView");
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            Log.d("ToVmp", "onHideCustomView");
            super.onHideCustomView();
        }
    }

    /**
     * Builds the courier logo address from expCompanyId. A null entity gives an empty string.
     */
    private String buildLogoUrl(LogisticsBean.ResultDataBean entity) {
        if (entity != null) {
            return "https://photo.shop.example/express/" + entity.expCompanyId + ".png";
        }
        return "";
    }

    /**
     * The route-map view currently in mRlMapRootSet; it is replaced each time showPackageInfo
     * runs.
     */
    BridgeWebView webView;

    /**
     * Copies whatever waybill number the header shows, so after switching packages it copies the
     * selected package's number.
     */
    @OnClick({R2.id.tv_copy_logistics_no_click})
    public void onClickCopyLogisticsNo() {
        String logisticsNo = mTvLogisticsNoSet.getText().toString();
        LogUtils2.logError("onClick: " + logisticsNo);
        ClipboardUtils.getInstance(this).copyText("tv_copy_logistics_no_click", logisticsNo);
        ToastFacade.show("快递单号复制成功");
        SensorsTracker.trackButtonClickSimple("物流单号复制", "物流详情页", "物流详情页", "", "", "", "", "");
    }

    /**
     * The back icon is only visible when the sheet is expanded or nearly so; the collapsed state
     * uses the title view instead.
     */
    @OnClick({R2.id.iv_left_back_click})
    public void onClickLeftBack() {
        finish();
    }
}
