/*
 * Shows tracking for an order or an after-sale request: a route map in a web view under a
 * draggable panel, the courier and waybill of one selected package, its latest trace and the
 * shipping address, plus a strip of packages when there is more than one. initData reads the IDs
 * and prepares the header, the panel listener and the trace list, then loadLogisticsPage asks the
 * presenter for data. Results arrive in onDataReceived and failures in onLoadError. Order packages
 * are fetched page by page into logisticsList, which the trace list, the package strip and the
 * selection handler all share; after the last order page, after-sale packages are requested and
 * appended to the same list. The package count shown is the order total plus the after-sale total,
 * written only once both numbers have arrived. Panel scrolling drives the title alpha, background
 * tint, back button and warm-tip style.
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
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.utils.TextMaskUtils;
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
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.bz_component.net.NetworkUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.LoadMoreFooter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.widget.BridgeWebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * des 物流详情页
 *      1，订单ID -> 完整
 *      2，售后ID -> 完整
 */
public class LogisticsNewActivity extends BaseMVPActivity<OrderPresenter> implements ResultView<OrderRequest, OrderPresenter> {

    @BindView(R2.id.mTitleViewSet)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.mIvLeftBackClick)
    ImageView mIvLeftBackClick;
    @BindView(R2.id.mViewTopSpaceSet)
    View mViewTopSpaceSet;
    @BindView(R2.id.mViewBgSet)
    View mViewBgSet;
    @BindView(R2.id.mTvWarmPromtSet)
    TextView mTvWarmPromtSet;
    @BindView(R2.id.mLlWarmPromptSet)
    LinearLayout mLlWarmPromptSet;
    @BindView(R2.id.mRlMapRootSet)
    RelativeLayout mRlMapRootSet;
    // 顶部物流内容
    @BindView(R2.id.mTvLogisticsNoSet)
    TextView mTvLogisticsNoSet;
    @BindView(R2.id.mTvCopyLogisticsNoClick)
    TextView mTvCopyLogisticsNoClick;
    @BindView(R2.id.mIvLogisticsLogoSet)
    RoundGifImageView mIvLogisticsLogoSet;
    @BindView(R2.id.mTvLogisticsNameSet)
    TextView mTvLogisticsNameSet;
    // 物流地址信息
    @BindView(R2.id.mLlAddressInfoSet)
    LinearLayout mLlAddressInfoSet;
    @BindView(R2.id.mTvAddressNameSet)
    TextView mTvAddressNameSet;
    @BindView(R2.id.mTvMobileSet)
    TextView mTvMobileSet;
    @BindView(R2.id.mTvAddressSet)
    TextView mTvAddressSet;
    // 物流信息内容
    @BindView(R2.id.mLlLogisticsRootSet)
    LinearLayout mLlLogisticsRootSet;
    @BindView(R2.id.mRecyclerViewLogistics)
    BKRecyclerView mRecyclerViewLogistics;
    // 包裹信息单个
    @BindView(R2.id.mLlPackageSingleSet)
    LinearLayout mLlPackageSingleSet;
    @BindView(R2.id.mIvProImageSingleSet)
    RoundGifImageView mIvProImageSingleSet;
    @BindView(R2.id.mTvFlagReissuedSet)
    TextView mTvFlagReissuedSet;
    @BindView(R2.id.mTvPackageCountSingleSet)
    TextView mTvPackageCountSingleSet;
    // 包裹信息多个
    @BindView(R2.id.mLlPackageMoreSet)
    LinearLayout mLlPackageMoreSet;
    @BindView(R2.id.mTvPackageCountSet)
    TextView mTvPackageCountSet;
    @BindView(R2.id.mRecyclerViewPackageSet)
    BKRecyclerView mRecyclerViewPackageSet;
    @BindView(R2.id.mLlRootSet)
    LinearLayout mLlRootSet;
    @BindView(R2.id.mScrollLayout)
    ScrollLayout mScrollLayout;

    /**
     * Shows one package's traces at a time and is refilled with a one-element sublist whenever a
     * package is rendered, so applyTitle must build it before the first response is handled.
     */
    BaseRecyclerAdapter<LogisticsBean.ResultDataBean> logisticsAdapter;
    /**
     * Adapter for the horizontal package strip; it stays null until initPackageRecycler runs,
     * which happens each time a multi-package first page is handled.
     */
    BaseRecyclerAdapter<LogisticsBean.ResultDataBean> packageAdapter;

    /**
     * Rebuilt by renderExpressInfo for every package shown, replacing the previous instance in the
     * map container.
     */
    BridgeWebView webView;

    // 原订单ID
    private String orderId;
    // 售后订单ID
    private String idAfterSale;
    // 埋点进入当前页面来源
    private String forwardPage;
    private CustomerLinearLayoutManager packageLayoutManager;

    /**
     * Order package total from the LOGISTICS_QUERY response, summed with afterSaleTotalCount in
     * updatePackageCount.
     */
    private int totalCount;
    /**
     * After-sale package total; stays 0 when the count response has no body.
     */
    private int afterSaleTotalCount;

    /**
     * Holds every received package in arrival order, order pages first and then after-sale
     * packages; positions clicked in the strip index into this list.
     */
    private List<LogisticsBean.ResultDataBean> logisticsList = new ArrayList<LogisticsBean.ResultDataBean>();
    /**
     * Used as a set of pages already requested, with the page as a string for both key and value,
     * so scrolling cannot request the same page twice; onLoadError removes a failed page so it can
     * be requested again.
     */
    private Map<String, String> requestedPages = new HashMap<>();
    /**
     * Page currently loaded or in flight; the strip scroll listener advances it before the
     * request, and a failure steps it back.
     */
    private int pageNum = 1;
    /**
     * Cleared once a response reports pages no greater than pageNum, which stops the strip from
     * asking for more.
     */
    private boolean isMore = true;
    /* 分页大小 */
    private final int pageSize = 5;
    /**
     * Set when an order page is requested and cleared when a response finishes processing or
     * fails; while set, the strip does not request another page.
     */
    private boolean loading = false;
    /* 是否物流查询售后单 */
    private boolean afterSale = false;

    /**
     * bgColors数组中成员的alpha 0~0xff
     */
    private String[] bgColors = new String[]{"#00F6F6F6", "#1AF6F6F6", "#33F6F6F6", "#4DF6F6F6", "#66F6F6F6", "#80F6F6F6", "#99F6F6F6", "#B3F6F6F6", "#CCF6F6F6", "#E6F6F6F6", "#FFF6F6F6"};

    /* 当前包裹总数是否加载完成 */
    private boolean logisticsLoaded = false;
    /**
     * Together with logisticsLoaded, gates updatePackageCount so the sum is never shown with one
     * half missing.
     */
    private boolean afterSaleCountLoaded = false;

    /**
     * Delegates to updateUnreadBadge, which builds the presenter bound to this view.
     */
    @Override
    protected OrderPresenter createPresenter() {
        return updateUnreadBadge();
    }

    /**
     * Writes the three extras under the keys that initData reads back. Any of the values may be
     * null, and the page loads nothing when both IDs are empty.
     */
    public static void startActivity(Activity activity, String orderListId, String idAfterSale, String forwardPage) {
        Intent intent = new Intent(activity, LogisticsNewActivity.class);
        intent.putExtra("ORDER_ID", orderListId);
        intent.putExtra("ORDER_ID_AFTERAALE", idAfterSale);
        intent.putExtra("FORWARD_PAGE", forwardPage);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // 只保留自定义View
        getHeader().titleBar.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, "订单跟踪").setRightTextVisible(false).setRightImageVisible(false);

        // An absent extra leaves the field null; StringUtils treats null and empty alike in the
        // checks below.
        if (getIntent().hasExtra("ORDER_ID")) {
            orderId = getIntent().getStringExtra("ORDER_ID");
        }
        if (getIntent().hasExtra("ORDER_ID_AFTERAALE")) {
            idAfterSale = getIntent().getStringExtra("ORDER_ID_AFTERAALE");
        }
        if (getIntent().hasExtra("FORWARD_PAGE")) {
            forwardPage = getIntent().getStringExtra("FORWARD_PAGE");
        }

        SensorsTracker.trackPageView("物流详情页", "物流详情页", forwardPage, false,
                "", "", "", "", "", "");

        // With neither ID there is nothing to query, so the page view is still tracked but the
        // panel, the lists and the request are all skipped.
        if (StringUtils.isEmpty(orderId) && StringUtils.isEmpty(idAfterSale)) {
            return;
        }
        LogUtils2.logError("init: mOrderId = " + orderId + ", mIdAfterSale = " + idAfterSale);

        setupHeaderViews();
        // 默认就是收起状态
        mScrollLayout.collapse();
        // The three callbacks keep the title, back button, tip bar and tint consistent. Collapsed
        // shows the title with the opaque tint, expanded hides the title and shows the back button
        // over a clear background, and onScrolled blends between the two.
        mScrollLayout.setOnScrollListener(new ScrollLayout.ScrollListener() {
            @Override
            public void onCollapsed() {
                LogUtils2.logError("onScrollToTop: ====");
                mViewTopSpaceSet.setAlpha(1);
                mTitleViewSet.setAlpha(1);
                mTitleViewSet.setVisibility(View.VISIBLE);
                mIvLeftBackClick.setVisibility(View.INVISIBLE);
                mLlWarmPromptSet.setBackgroundResource(R.color.top_tips_background);
                // Collapsed uses the last tint step, which setBgColorByAlpha never picks.
                mLlRootSet.setBackgroundColor(Color.parseColor(bgColors[10]));
                mViewBgSet.setVisibility(View.VISIBLE);
                setWarmPromptStyle(true);
            }

            @Override
            public void onExpanded() {
                LogUtils2.logError("onScrollToBottom: ====");
                mViewTopSpaceSet.setAlpha(0);
                mTitleViewSet.setAlpha(0);
                mTitleViewSet.setVisibility(View.GONE);
                mIvLeftBackClick.setVisibility(View.VISIBLE);
                mLlWarmPromptSet.setBackgroundResource(R.drawable.bg_radius_6_fdd9d9);
                // Expanded uses the first step, the same one setBgColorByAlpha picks for the
                // lowest alpha range.
                mLlRootSet.setBackgroundColor(Color.parseColor(bgColors[0]));
                mViewBgSet.setVisibility(View.GONE);
                setWarmPromptStyle(false);
            }

            @Override
            public void onScrolled(float ratio, int position, int distanceToEnd) {
                LogUtils2.logDebug("onScrollChange: scrollRange = " + distanceToEnd);

                int absScrollY = Math.abs(position);
                LogUtils2.logDebug("onScrollChange: absScrollY = " + absScrollY);

                // Fraction of the panel travelled, computed from decimal strings; if the result
                // cannot be parsed, alphaValue stays 0 and the title is fully shown. For example,
                // position -300 with distanceToEnd 600 gives absScrollY 300, and a quotient of 0.5
                // makes alphaShow 0.5.
                String result = MoneyUtils.divide("" + absScrollY, "" + distanceToEnd);
                float alphaValue = 0;
                try {
                    alphaValue = Float.parseFloat(result);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                float alphaShow = 1 - alphaValue;
                LogUtils2.logDebug("onScrollChange: alphaValue = " + alphaValue);
                mViewTopSpaceSet.setAlpha(alphaShow);
                mTitleViewSet.setAlpha(alphaShow);
                mTitleViewSet.setVisibility(View.VISIBLE);
                // 添加背景色渐变, 添加灰色背景 alpha 级别 0x00 - 0xff
                setBgColorByAlpha(alphaShow);

                // 滑动超过 5/6 时显示返回按钮
                if (absScrollY > distanceToEnd / 6 * 5) {
                    // The threshold uses integer division: with distanceToEnd 600 it is 600 / 6 *
                    // 5 = 500, while with 55 it is 9 * 5 = 45, a little below five sixths.
                    mIvLeftBackClick.setVisibility(View.VISIBLE);
                } else {
                    mIvLeftBackClick.setVisibility(View.INVISIBLE);
                }

                // 4, 当变化小于1/10之前，显示提示条弹性形式
                if (absScrollY > distanceToEnd / 10 * 1) {
                    // With distanceToEnd 600 the threshold is 60: up to 60 pixels the tip bar
                    // stays full-width, and beyond that it takes side margins and rounded corners.
                    setWarmPromptStyle(false);
                } else {
                    setWarmPromptStyle(true);
                }
            }
        });

        // 温馨提示
        showWarmTips();
        // Must run before loadLogisticsPage so logisticsAdapter exists when the first response is
        // handled.
        applyTitle();
        LogUtils2.logError("init: mOrderId = " + orderId);
        // The shade covers the page until a response with a body reaches onDataReceived, which
        // hides it.
        setShadeVisible(true);
        loadLogisticsPage(pageNum);
    }

    /**
     * Collapsed means the bar spans the full width with a flat colour; otherwise it gets 6 dp side
     * margins and a rounded background. The layout params are cast to LinearLayout.LayoutParams,
     * so the bar has to stay a child of a LinearLayout.
     */
    private void setWarmPromptStyle(boolean isCollapsed) {
        if (isCollapsed) {
            mLlWarmPromptSet.setBackgroundResource(R.color.top_tips_background);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlWarmPromptSet.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            mLlWarmPromptSet.setLayoutParams(layoutParams);
        } else {
            mLlWarmPromptSet.setBackgroundResource(R.drawable.bg_radius_6_fdd9d9);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlWarmPromptSet.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(6);
            layoutParams.rightMargin = DensityUtils.dpToPx(6);
            mLlWarmPromptSet.setLayoutParams(layoutParams);
        }
    }

    /**
     * Maps the title alpha onto the first ten tint steps in tenths, each range open below and
     * closed above: 0.35 falls in (0.3, 0.4] and picks bgColors[3], while 0 and 0.1 both pick
     * bgColors[0]. Values outside 0 to 1 keep bgColors[0].
     */
    private void setBgColorByAlpha(float alphaShow) {
        LogUtils2.logDebug("setBgColor: alphaShow = " + alphaShow);

        int bgColor = Color.parseColor(bgColors[0]);

        if (alphaShow >= 0 && alphaShow <= 0.1) {
            bgColor = Color.parseColor(bgColors[0]);
        } else if (alphaShow > 0.1 && alphaShow <= 0.2) {
            bgColor = Color.parseColor(bgColors[1]);
        } else if (alphaShow > 0.2 && alphaShow <= 0.3) {
            bgColor = Color.parseColor(bgColors[2]);
        } else if (alphaShow > 0.3 && alphaShow <= 0.4) {
            bgColor = Color.parseColor(bgColors[3]);
        } else if (alphaShow > 0.4 && alphaShow <= 0.5) {
            bgColor = Color.parseColor(bgColors[4]);
        } else if (alphaShow > 0.5 && alphaShow <= 0.6) {
            bgColor = Color.parseColor(bgColors[5]);
        } else if (alphaShow > 0.6 && alphaShow <= 0.7) {
            bgColor = Color.parseColor(bgColors[6]);
        } else if (alphaShow > 0.7 && alphaShow <= 0.8) {
            bgColor = Color.parseColor(bgColors[7]);
        } else if (alphaShow > 0.8 && alphaShow <= 0.9) {
            bgColor = Color.parseColor(bgColors[8]);
        } else if (alphaShow > 0.9 && alphaShow <= 1) {
            bgColor = Color.parseColor(bgColors[9]);
        }
        mLlRootSet.setBackgroundColor(bgColor);
        mViewBgSet.setBackgroundColor(bgColor);
        mViewBgSet.setVisibility(View.VISIBLE);
        // At exactly zero the tint view is hidden rather than drawn with the transparent step.
        if (alphaShow == 0) {
            mViewBgSet.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the top spacer to the status bar height so the title sits below it. This happens only
     * on Android M and up, the same versions for which setupImmersionBar styles the bars.
     */
    private void setupHeaderViews() {
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LogUtils2.logDebug("initAppBarListener: statusBarHeight = " + statusBarHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParams = mViewTopSpaceSet.getLayoutParams();
            layoutParams.height = statusBarHeight;
            mViewTopSpaceSet.setLayoutParams(layoutParams);
        }
    }

    /**
     * The after-sale route sends one unpaged query and leaves loading and requestedPages
     * untouched. The order route marks the page as requested, sends orderId as encoded JSON with
     * the page number and a page size of 5, and also asks for the after-sale count on every call,
     * so that count can arrive more than once; each arrival overwrites afterSaleTotalCount.
     */
    private void loadLogisticsPage(int index) {
        if (StringUtils.isNotEmpty(idAfterSale)) {
            //退换货订单查询物流
            presenter.queryLogisticsAfterSale(idAfterSale);
        } else {
            /* 分页加载 */
            loading = true;
            requestedPages.put("" + index, "" + index);

            Map<String, String> map = new HashMap<>();
            map.put("orderId", orderId);

            Map<String, String> requestMap = new HashMap<>();
            requestMap.put("params", EncodeUtils.encode(GsonUtils.toJson(map)));
            requestMap.put("pageNum", "" + index);
            requestMap.put("pageSize", "" + pageSize);

            LogUtils2.logError("loadData: page = " + index + "==================");
            presenter.queryLogistics(requestMap);

            presenter.getAfterSaleLogisticsCount(orderId);
        }
    }

    @Override
    public void onRequestFinished(OrderRequest type) {
    }

    @Override
    public void onLoadSuccess(OrderRequest type) {

    }

    //物流查询
    @Override
    public void onDataReceived(OrderRequest type, Object data) {
        // All three list responses share one path. GET_AFTER_SALE_LOGISTICS_BYID sets afterSale
        // and then falls through, which keeps the address from being rendered again and the
        // after-sale packages from being requested a second time.
        switch (type) {
            case GET_AFTER_SALE_LOGISTICS_BYID:
                afterSale = true;
            case LOGISTICS_QUERY:
            case LOGISTICS_QUERY_AFTER_SALE:
                // A null view means the bindings are gone, so a late response is dropped.
                if (mRecyclerViewLogistics == null) {
                    return;
                }
                LogisticsBean logisticsBean = (LogisticsBean) data;
                // A missing body ends paging but leaves the list, the views and the shade as they
                // were.
                if (logisticsBean == null || logisticsBean.resultData == null) {
                    isMore = false;
                    return;
                }
                List<LogisticsBean.ResultDataBean> resultData = logisticsBean.resultData;

                // For example, pages 3 with pageNum 3 ends paging, while pages 3 with pageNum 2
                // keeps it going. After-sale responses are also compared against the order
                // pageNum.
                if (logisticsBean.pages <= pageNum) {
                    isMore = false;
                } else {
                    isMore = true;
                }

                mIvLeftBackClick.setVisibility(View.VISIBLE);
                setShadeVisible(false);
                LogUtils2.logError("onSuccess: pageNum = " + logisticsBean.pageNum + ", size = " + resultData.size());
                // New packages are appended, so after-sale packages land after all order pages.
                logisticsList.addAll(resultData);
                mScrollLayout.setVisibility(View.VISIBLE);
                // 处理地址信息
                if (!afterSale && logisticsBean.resultDataExt != null) {
                    renderAddress(logisticsBean.resultDataExt);
                }

                if (logisticsList == null || logisticsList.isEmpty()) {
                    mLlLogisticsRootSet.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    mLlLogisticsRootSet.setVisibility(View.VISIBLE);
                    // 先全部隐藏
                    mLlPackageSingleSet.setVisibility(View.GONE);
                    mLlPackageMoreSet.setVisibility(View.GONE);

                    /* 处理 物流信息展示的最新一条 */
                    LogisticsBean.ResultDataBean firstResultDataBean = logisticsList.get(0);

                    // The single-package layout is used only when the list holds exactly one
                    // package on the first page. If an after-sale response brings the total above
                    // one, the view switches to the strip, which is rebuilt because pageNum is
                    // still 1.
                    if (pageNum == 1 && logisticsList.size() == 1) {
                        // 1, 显示单包裹
                        mLlPackageSingleSet.setVisibility(View.VISIBLE);
                        mIvProImageSingleSet.setRound(DensityUtils.dpToPx(4));

                        if (firstResultDataBean != null) {
                            // 1, 修改展示包裹
                            mTvFlagReissuedSet.setVisibility(View.GONE);
                            if (StringUtils.isNotEmpty(firstResultDataBean.firstSkuImageUrl)) {
                                ImageLoadUtils.loadImage(mIvProImageSingleSet, firstResultDataBean.firstSkuImageUrl);
                            } else {
                                mIvProImageSingleSet.setImageResource(R.mipmap.logistics_default_img);
                            }
                            mTvPackageCountSingleSet.setText("共" + firstResultDataBean.spuNumber + "件");

                            // 更新物流信息
                            renderExpressInfo(0);
                            // 物流信息列表只显示最新的
                            logisticsAdapter.replaceItems(logisticsList.subList(0, 1));
                            // 判断是否有信息， 没有就隐藏
                            if (firstResultDataBean.tracesList == null || firstResultDataBean.tracesList.isEmpty()) {
                                mLlLogisticsRootSet.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        // 2, 显示多包裹
                        mLlPackageMoreSet.setVisibility(View.VISIBLE);

                        // On the first page the strip adapter is recreated and filled with the
                        // whole list, with the first package preselected. Later pages only append
                        // the new items, so the current selection is kept.
                        if (pageNum == 1) {
                            // 判断更新1
                            initPackageRecycler();

                            // 更新物流信息
                            renderExpressInfo(0);
                            // 物流信息列表只显示最新的
                            logisticsAdapter.replaceItems(logisticsList.subList(0, 1));
                            // 1, 修改展示包裹
                            if (firstResultDataBean != null) {
                                firstResultDataBean.IS_TAG_SELECTED = true;
                            }
                            packageAdapter.replaceItems(logisticsList);
                        } else {
                            // Relies on packageAdapter having been created when page 1 took the
                            // multi-package branch.
                            packageAdapter.appendItems(resultData);
                        }
                    }
                }
                loading = false;
                /* 处理包裹显示 */
                if (type == OrderRequest.LOGISTICS_QUERY) {
                    // Only the order query sets the order total. In the after-sale-ID route this
                    // never happens, so the count text is never written there.
                    totalCount = logisticsBean.total;
                    logisticsLoaded = true;
                }
                updatePackageCount();

                // Once the last order page has been handled, after-sale packages for the same
                // order are requested. afterSale is set when they arrive or fail, which keeps the
                // request from repeating.
                if (type == OrderRequest.LOGISTICS_QUERY && !afterSale && logisticsBean.pages <= pageNum) {
                    // 处理售后订单（总单最后一页下面跟售后单）
                    presenter.getAfterSaleLogisticsById(orderId);
                }
                break;
            // Marks the count as known even when the body is null; in that case the after-sale
            // total stays 0.
            case GET_AFTER_SALE_LOGISTICS_COUNT_BYID:
                afterSaleCountLoaded = true;
                LogisticsBean afterSaleCountData = (LogisticsBean) data;
                if (afterSaleCountData != null) {
                    afterSaleTotalCount = afterSaleCountData.total;
                }
                updatePackageCount();
                break;
        }
    }

    /**
     * 合并计算
     */
    private void updatePackageCount() {
        // For example, 4 order packages and 2 after-sale packages show 6; nothing is written until
        // both flags are set.
        if (logisticsLoaded && afterSaleCountLoaded) {
            int total = totalCount + afterSaleTotalCount;
            mTvPackageCountSet.setText("" + total);
        }
    }

    /**
     * Builds the strip as a horizontal list with its own refresh and load-more turned off; the
     * scroll listener below drives paging instead. The click listener is attached to the default
     * provider, fetched back as type 0.
     */
    private void initPackageRecycler() {
        packageAdapter = new BaseRecyclerAdapter<>();
        packageLayoutManager = new CustomerLinearLayoutManager(getBaseContext());
        packageLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        packageAdapter.setDefaultProvider(new LogisticsPackageProvider());
        mRecyclerViewPackageSet.setLayoutManager(packageLayoutManager);
        mRecyclerViewPackageSet.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewPackageSet.setHasFixedSize(true);
        mRecyclerViewPackageSet.setAdapter(packageAdapter);
        mRecyclerViewPackageSet.setPullRefreshEnabled(false);
        mRecyclerViewPackageSet.setLoadingMoreEnabled(false);
        // 设置错误界面点击回调
        packageAdapter.setErrorClickListener(null);
        // 设置数据为空
        packageAdapter.setEmptyCallback(null);
        // 设置滑动惯性影响
        mRecyclerViewPackageSet.setNestedScrollingEnabled(false);
        mRecyclerViewPackageSet.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            /**
             * 监听recyclerview是否已经到最底部
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 列表为空时不处理
                if (logisticsList == null || logisticsList.isEmpty()) {
                    return;
                }

                // With 5 packages loaded, the next page is requested once the last visible index
                // reaches 2, provided more pages exist, no request is in flight and the page is
                // not already in requestedPages.
                int firstVisibleItemPosition = packageLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = packageLayoutManager.findLastVisibleItemPosition();
                LogUtils2.logError("onScrolled: lastVisibleItemPosition = " + lastVisibleItemPosition);
                // 根据lastVisibleItemPosition判断，接近末尾时加载下一页
                if (lastVisibleItemPosition >= (logisticsList.size() - 3)) {
                    if (isMore && !loading) {
                        int targetPage = pageNum + 1;
                        // 请求页集合中不存在要请求的页数，才进行加载
                        if (!requestedPages.containsKey("" + targetPage)) {
                            // pageNum advances before the request, and onLoadError steps it back
                            // if the request fails.
                            pageNum = targetPage;
                            loadLogisticsPage(pageNum);
                        }
                    }
                }
            }

        });

        ((LogisticsPackageProvider) packageAdapter.getProviderByType(0)).setOnPackageClickListener(new LogisticsPackageProvider.OnPackageClickListener() {
            @Override
            public void onPackageClick(int position, LogisticsBean.ResultDataBean data) {
                LogUtils2.logError("onClickItem: 切换包裹信息展示, position = " + position);
                // The bounds check also guarantees that the one-element sublist below is valid.
                if (position < 0 || position >= logisticsList.size()) {
                    return;
                }
                renderExpressInfo(position);
                // 物流信息列表只显示当前选择
                logisticsAdapter.replaceItems(logisticsList.subList(position, position + 1));
                // Exactly one package is flagged as selected, and notifyDataSetChanged redraws the
                // whole strip with the new flags.
                for (int i = 0; i < logisticsList.size(); i++) {
                    LogisticsBean.ResultDataBean resultDataBean = logisticsList.get(i);
                    if (i == position) {
                        resultDataBean.IS_TAG_SELECTED = true;
                    } else {
                        resultDataBean.IS_TAG_SELECTED = false;
                    }
                }
                packageAdapter.notifyDataSetChanged();

                SensorsTracker.trackButtonClickSimple("切换包裹", "物流详情页", "物流详情页",
                        "", "", "",
                        "", "");
            }
        });
    }

    /**
     * Shows the courier, logo, waybill and route map for the package at pos; an empty list, an
     * out-of-range position or a null entry changes nothing.
     */
    private void renderExpressInfo(int pos) {
        if (logisticsList == null || logisticsList.isEmpty()) {
            return;
        }
        if (pos < 0 || pos >= logisticsList.size()) {
            return;
        }
        LogisticsBean.ResultDataBean resultDataBean = logisticsList.get(pos);
        if (resultDataBean == null) {
            return;
        }

        // 1, 显示物流公司，物流公司图片
        mTvLogisticsNameSet.setText(resultDataBean.expCompanyName);
        ImageLoadUtils.loadImage(mIvLogisticsLogoSet, buildLogoUrl(resultDataBean));
        mIvLogisticsLogoSet.setRound(DensityUtils.dpToPx(20));

        // 2, 显示包裹编号
        mTvLogisticsNoSet.setText(resultDataBean.waybillNo);

        // 3, 载入地图
        LogUtils2.logError("renderExpInfo: resultDataBean.routeMapUrl = " + resultDataBean.routeMapUrl);
        LogUtils2.logError("renderExpInfo: mPageNum = " + pageNum);


        // Removing the old web view before adding a fresh one means only the selected package's
        // map is ever in the container.
        mRlMapRootSet.removeAllViews();
        webView = new BridgeWebView(LogisticsNewActivity.this);
        mRlMapRootSet.addView(webView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);

        // With a map, the panel can be dragged; without one, dragging is turned off and the panel
        // is forced open over the empty map area.
        if (StringUtils.isNotEmpty(resultDataBean.routeMapUrl)) {
            mScrollLayout.touchEnabled = true;
            // The extra parameters are appended straight to routeMapUrl and begin with an
            // ampersand. %25 is the URL-encoded percent sign, so the width reads 100%.
            String url = resultDataBean.routeMapUrl +
                    "&height=100vh&width=100%25&noresize=true";
            loadMapUrl(url);
        } else {
            mScrollLayout.touchEnabled = false;
            mScrollLayout.expand();
        }
    }

    /**
     * Sets up the single-package trace list. Its footer is replaced and hidden, and both refresh
     * and load-more are off; paging happens only in the package strip.
     */
    private void applyTitle() {
        logisticsAdapter = new BaseRecyclerAdapter<>();

        CustomerLinearLayoutManager layoutManager = new CustomerLinearLayoutManager(CoreApplication.getInstance());

        mRecyclerViewLogistics.setLayoutManager(layoutManager);

        logisticsAdapter.setDefaultProvider(new OrderLogisticsProvider());
        mRecyclerViewLogistics.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewLogistics.setHasFixedSize(true);
        mRecyclerViewLogistics.setAdapter(logisticsAdapter);

        // 禁用加载更多
        mRecyclerViewLogistics.setLoadingMoreEnabled(false);
        // 禁用下拉刷新
        mRecyclerViewLogistics.setPullRefreshEnabled(false);
        mRecyclerViewLogistics.getRefreshFooterView().setVisibility(View.GONE);

        // 隐藏默认提示语, 隐藏底部样色
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(this);
        mRecyclerViewLogistics.setFootView(loadMoreFooter);
        mRecyclerViewLogistics.getRefreshFooterView().findViewById(com.renbeto.core.R.id.text_refresh_hint).setVisibility(View.GONE);
        mRecyclerViewLogistics.getRefreshFooterView().setVisibility(View.GONE);
        //设置滑动惯性影响
        mRecyclerViewLogistics.setNestedScrollingEnabled(false);
        // 设置错误界面点击回调
        logisticsAdapter.setErrorClickListener(null);
        // 设置数据为空
        logisticsAdapter.setEmptyCallback(null);

        ((OrderLogisticsProvider) logisticsAdapter.getProviderByType(0)).setListener(new OrderLogisticsProvider.OnLogisticsClickListener() {
            @Override
            public void onLogisticsClick(LogisticsBean.ResultDataBean resultDataBean) {
            }
        });
    }

    /**
     * The tip bar is shown only when the cached official document list has non-empty logistics tip
     * text; otherwise its visibility is left as the layout sets it.
     */
    private void showWarmTips() {
        GetOfficialDocListBean mLogisticsBean = OfficialDocUtils.getOfficialDocList();
        if (mLogisticsBean != null) {
            GetOfficialDocListBean.SharewxSubBean sharewxSub = mLogisticsBean.logistics_tips;
            if (mTvWarmPromtSet != null) {
                if (sharewxSub != null && !StringUtils.isEmpty(sharewxSub.docContent)) {
                    mTvWarmPromtSet.setText(sharewxSub.docContent);
                    mLlWarmPromptSet.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds the presenter with this activity as both the context holder and the result view.
     */
    protected OrderPresenter updateUnreadBadge() {
        return new OrderPresenter(new ContextHolder(this), this);
    }


    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_logistics_new;
    }

    /**
     * The recipient name is masked before display, and the province, city and district values are
     * joined to the address with no separator.
     */
    private void renderAddress(LogisticsBean.ResultDataExtBean dataExtBean) {
        mTvAddressNameSet.setText(TextMaskUtils.maskNameTiny(dataExtBean.shipTo, null));
        mTvMobileSet.setText(dataExtBean.cellPhone);
        mTvAddressSet.setText(dataExtBean.provinceId + dataExtBean.cityId +
                dataExtBean.distinctId + dataExtBean.address);
    }

    @Override
    public void attachPresenter(OrderPresenter orderPresenter) {

    }

    //ERROR
    @Override
    public void onLoadError(OrderRequest type, int code, String msg) {
        // An after-sale failure only marks afterSale, so it is not requested again, and the order
        // paging state is left as it was.
        switch (type) {
            case GET_AFTER_SALE_LOGISTICS_BYID:
                afterSale = true;
                break;
            case LOGISTICS_QUERY:
            case LOGISTICS_QUERY_AFTER_SALE:
                // For example, a failed page 3 removes "3" from requestedPages and sets pageNum to
                // 2, so the next scroll near the end requests page 3 again.
                String targetPage = "" + pageNum;
                if (requestedPages.containsKey(targetPage)) {
                    requestedPages.remove(targetPage);
                }
                pageNum = pageNum - 1;
                loading = false;
                isMore = true;
                LogUtils2.logError("onError: mPageNum = " + pageNum);
                break;
        }
    }

    /*************************** 地图相关 **************************/

    @SuppressLint("SetJavaScriptEnabled")
    private void loadMapUrl(String url) {
        // WebView 设置
        webView.getSettings().setAllowFileAccess(true);
        // Every setting here and below is applied before loadUrl. The cache mode is chosen once
        // per load: default loading when a network is available, otherwise cached content before
        // the network.
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // 支持缓存
        webView.getSettings().setCacheMode(
                NetworkUtils.isNetworkAvailable(getApplicationContext()) ? WebSettings.LOAD_DEFAULT :
                        WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // setMixedContentMode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The suffix is appended with no separator, so the page sees the stock user agent followed
        // directly by app.
        String userAgent = webView.getSettings().getUserAgentString();
        //在原有的userAgent基础上追加自定义标记
        userAgent += "app";
        webView.getSettings().setUserAgentString(userAgent);

        webView.setWebChromeClient(new LogisticsWebChromeClient());
        webView.setWebViewClient(new BridgeWebViewClient(webView));

        // Loading happens only after all settings and both clients are in place, so the first
        // request already uses them.
        webView.loadUrl(url);
    }

    /**
     * Logs the title, progress and custom-view events, then defers to the default behaviour.
     */
    private class LogisticsWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils2.logDebug("onReceivedTitle: title = " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtils2.logDebug("onProgressChanged: newProgress = --------" + newProgress + "------");
            super.onProgressChanged(view, newProgress);
        }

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
     * Below Android M the bars are left unstyled. Otherwise the navigation bar colour depends on
     * whether dark navigation icons are supported, and the status bar is switched to dark mode.
     */
    @Override
    protected void setupImmersionBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int navigationColor = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(navigationColor)
                .init();
        // status bar
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    /**
     * 由物流公司ID拼接物流公司Logo图片地址
     */
    private String buildLogoUrl(LogisticsBean.ResultDataBean resultDataBean) {
        // Builds the logo address from the courier ID with a fixed path and a .png suffix; a null
        // entry yields an empty string.
        if (resultDataBean != null) {
            return "https://images.example/express/" + resultDataBean.expCompanyId + ".png";
        } else {
            return "";
        }
    }

    /**************************** 监听器 ******************************/

    @OnClick(R2.id.mTvCopyLogisticsNoClick)
    public void onClickCopyLogisticsNo() {
        // Copies whatever waybill is currently displayed, which is that of the selected package,
        // and shows the success toast whatever the text is.
        String logisticsNo = mTvLogisticsNoSet.getText().toString();
        LogUtils2.logError("onClick: " + logisticsNo);
        ClipboardUtils.getInstance(this).copyText("tv_copy_logistics_no_click", logisticsNo);
        ToastFacade.show("快递单号复制成功");

        SensorsTracker.trackButtonClickSimple("物流单号复制", "物流详情页", "物流详情页",
                "", "", "",
                "", "");
    }

    @OnClick(R2.id.mIvLeftBackClick)
    public void onClickLeftBack() {
        finish();
    }
}
