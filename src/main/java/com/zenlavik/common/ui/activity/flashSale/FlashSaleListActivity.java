/*
 * Shows the flash-sale landing page: an ongoing list and an upcoming list stacked in one scroll
 * view, with two tab rows whose highlight follows the scroll position. initData sets up the views
 * and lists, registers a local refresh receiver and asks the presenter for the sale data. The
 * reply comes back through onDataReceived into bindTabs, which fills both adapters and then binds
 * the header image, the color scheme and the selected tab. Countdown ends, restarts, broadcasts, a
 * set reminder and a closed service dialog all go through refreshData. Tapping an upcoming item
 * runs the reminder chain: login, notification permission, product check, eligibility query, then
 * setSecKillMessage or a service dialog.
 */
package com.zenlavik.common.ui.activity.flashSale;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gyf.barlibrary.ImmersionBar;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.LoginGate;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.ServerConfig;
import com.zenlavik.common.TaskTimerManager;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.FlashSaleListBean;
import com.zenlavik.common.model.bean.SecKillShareBean;
import com.zenlavik.common.model.bean.ShareBeanMiniPre;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.presenter.CommonPresenter;
import com.zenlavik.common.provider.FlashSaleListProvider;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.NotificationPermissionUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.ShapeDrawableFactory;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.dialogFragment.DialogFSecKillRule;
import com.zenlavik.common.widget.dialogFragment.DialogFService;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     desc   : 限时购（秒杀）列表页面
 * </pre>
 */
@Route(path = "/common/FlashSaleListActivity")
public class FlashSaleListActivity extends BaseMVPActivity<CommonPresenter> implements ResultView<RequestType, CommonPresenter> {

    @BindView(R2.id.mIvBackClick)
    ImageView mIvBackClick;
    @BindView(R2.id.mTvPlayingTitleSet)
    TextView mTvPlayingTitleSet;
    @BindView(R2.id.mRecyclerViewPlaying)
    BKRecyclerView mRecyclerViewPlaying;
    @BindView(R2.id.mTvNotStartTitleSet)
    TextView mTvNotStartTitleSet;
    @BindView(R2.id.mRecyclerViewNotStart)
    BKRecyclerView mRecyclerViewNotStart;
    @BindView(R2.id.mIvRuleClick)
    ImageView mIvRuleClick;
    @BindView(R2.id.mIvBargainSet)
    RoundGifImageView mIvBargainSet;

    @BindView(R2.id.mIvBgImgSet)
    RoundGifImageView mIvBgImgSet;
    @BindView(R2.id.mIvBgImgSet_1)
    SubsamplingScaleImageView mIvBgImgSet_1;

    /**
     * Tabs 1 and 2 form one tab row and tabs 3 and 4 form another. switchTab styles 1 and 3
     * together as the ongoing tab and 2 and 4 as the upcoming tab, and bindTabs hides each pair
     * together with its list when that list is empty.
     */
    @BindView(R2.id.ll_tab_click_1)
    LinearLayout mLlTabClick_1;
    @BindView(R2.id.ll_tab_click_2)
    LinearLayout mLlTabClick_2;
    @BindView(R2.id.ll_tab_click_3)
    LinearLayout mLlTabClick_3;
    @BindView(R2.id.ll_tab_click_4)
    LinearLayout mLlTabClick_4;
    @BindView(R2.id.tv_tab_click_1)
    TextView mTvTabClick_1;
    @BindView(R2.id.tv_tab_click_2)
    TextView mTvTabClick_2;
    @BindView(R2.id.tv_tab_click_3)
    TextView mTvTabClick_3;
    @BindView(R2.id.tv_tab_click_4)
    TextView mTvTabClick_4;
    @BindView(R2.id.view_tab_click_1)
    View mViewTabClick_1;
    @BindView(R2.id.view_tab_click_2)
    View mViewTabClick_2;
    @BindView(R2.id.view_tab_click_3)
    View mViewTabClick_3;
    @BindView(R2.id.view_tab_click_4)
    View mViewTabClick_4;


    /**
     * The outer scroll view holds both lists. Its scroll callback drives the second title row and
     * the tab highlight.
     */
    @BindView(R2.id.mScrollViewRoot)
    ObservableScrollView mScrollViewRoot;
    @BindView(R2.id.mLlLoadingRootSet)
    LinearLayout mLlLoadingRootSet;
    @BindView(R2.id.mLlNoActivityRootSet)
    LinearLayout mLlNoActivityRootSet;
    @BindView(R2.id.mRlContentRoot)
    RelativeLayout mRlContentRoot;

    /**
     * These spacers are set to the status bar height in applyTitle, and only on API 23 and above.
     */
    @BindView(R2.id.view_top_space_set)
    View mViewTopSpaceSet;
    @BindView(R2.id.view_top_space_set_2)
    View mViewTopSpaceSet_2;
    @BindView(R2.id.view_top_space_set_3)
    View mViewTopSpaceSet_3;
    @BindView(R2.id.ll_top_icon_set_1)
    LinearLayout mLlTopIconSet_1;
    @BindView(R2.id.ll_top_icon_set_2)
    LinearLayout mLlTopIconSet_2;
    /**
     * This floating title bar's back action goes straight to the base class back handling. The
     * other back buttons call finish instead.
     */
    @BindView(R2.id.titleViewFloatSet)
    MyTitleView titleViewFloatSet;
    /**
     * This second title row, and the icon row beside it, are hidden until the scroll passes the
     * top of the first visible list.
     */
    @BindView(R2.id.ll_title_root_set_2)
    LinearLayout mLlTitleRootSet_2;
    @BindView(R2.id.ll_tab_root_set)
    LinearLayout mLlTabRootSet;

    @BindView(R2.id.mLlPlayingRootSet)
    LinearLayout mLlPlayingRootSet;
    @BindView(R2.id.mLlNotStartRootSet)
    LinearLayout mLlNotStartRootSet;
    @BindView(R2.id.mRlBgSet)
    RelativeLayout mRlBgSet;

    /**
     * Read from the launch intent and passed to page-view tracking.
     */
    private String forwardPage = "";
    /**
     * True for 1000 ms after the upcoming tab is tapped. While it is set, the scroll listener does
     * not change the highlighted tab, so the smooth scroll that the tap starts cannot flip the
     * highlight midway.
     */
    private boolean switchingTab = false;

    /**
     * Both adapters are created in the init methods before the first load, because bindTabs writes
     * into them without a null check.
     */
    BaseRecyclerAdapter<FlashSaleListBean.FlashListBean> playingAdapter;
    BaseRecyclerAdapter<FlashSaleListBean.FlashListBean> notStartAdapter;

    /**
     * These fields are shared by openProductDetail, prepareSeckillItem, checkSeckillAndRemind and
     * the reminder reply. They hold the first goods entry of the last item handled and keep their
     * old values when an item has no goods.
     */
    private String spuId;
    private String productName;
    private String seckillId;
    /**
     * Last tapped list item. The reminder-success toast reads its subscribeTime.
     */
    private FlashSaleListBean.FlashListBean selectedItem;
    private SystemDictBean systemDict;
    /**
     * Header image height in px, computed in bindJumpLink and read by the delayed background
     * sizing in bindColorScheme. It stays 0 until a header image with both sizes has been bound.
     */
    private int imageHeight;
    /**
     * Default tab and list colors as hex strings. bindColorScheme overwrites them from colorVO,
     * and each use parses them with a resource color as fallback.
     */
    private String tabTextColorNormal = "#666666";
    private String tabTextColorSelected = "#446911";
    private String tabBgColorNormal = "#F0F8E9";
    private String tabBgColorSelected = "#ffffff";
    private String listTextColor = "#446911";
    /**
     * Scroll distance above the upcoming list's top at which the highlight switches: 100 dp plus
     * the status bar. At density 3 with a 72 px status bar, that is 300 + 72 = 372 px.
     */
    private int scrollOffset;
    private int statusBarHeight;
    /**
     * These three flags are set by bindTabs from the emptiness of the two lists. At most one of
     * them is true, and all three are false when both lists are empty.
     */
    private boolean hasBothTabs;
    private boolean onlyCurrentProductDetailTab;
    private boolean onlyComingSoonTab;
    /**
     * Set by refreshData. When both lists exist, it tells bindTabs to keep the current tab instead
     * of reselecting.
     */
    private boolean needRefresh;

    /**
     * Last sale response, or null until the first success. The rule and share clicks do nothing
     * while it is null.
     */
    private FlashSaleListBean flashSaleData;
    private SecKillShareBean.ShareSecKillPoster sharePoster;
    /**
     * Task id from the TASK_ID_NEW extra. When it is empty, handleTaskState does nothing.
     */
    private String taskId;

    /**
     * @param context     activity
     * @param forwardPage 前跳页面
     */
    public static void startActivity(Activity context, String forwardPage) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FlashSaleListActivity.class);
        intent.putExtra("forwardPage", forwardPage);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "限时购";
    }

    @Override
    protected void initData() {
        getHeader().titleBar.setVisibility(View.GONE);
        applyTitle();
        setupHeaderViews();
        titleViewFloatSet.setTitle(this, "限时购")
                .setRightTextVisible(false)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FlashSaleListActivity.super.onBackPressed();
                    }
                });
        //注册广播接收器
        IntentFilter filter = new IntentFilter("refresh_ssckill_list");
        LocalBroadcastManager.getInstance(FlashSaleListActivity.this.getApplicationContext()).registerReceiver(refreshReceiver, filter);
        forwardPage = getIntent().getStringExtra("forwardPage");
        taskId = getIntent().getStringExtra("TASK_ID_NEW");
        LogUtils2.logError("init: mTaskIdNew = " + taskId);
        //神策埋点-页面浏览
        SensorsTracker.trackPageView("限时购落地页", "限时购", forwardPage, false, "", "", "限时购", "", "", "");

        initPlayingList();
        initNotStartList();
        loadFlashSaleData();
        handleTaskState(true);
    }

    /**
     * With start true, the timer starts through TaskTimerManager only for a logged-in user. When
     * the task finishes, the page closes. With start false, the timer on the same view is stopped.
     */
    private void handleTaskState(boolean start) {
        if (StringUtils.isEmpty(taskId)) {
            return;
        }
        if (start) {
            // A countdown already running is left alone, so returning from home or calling this
            // again does not restart it.
            if (getLuckyTaskTimerView() != null && getLuckyTaskTimerView().countDownRunning) {
                return;
            }
            TaskTimerManager.getInstance().startTaskWhenLoggedIn(getLuckyTaskTimerView(), taskId
                    , new TaskTimerManager.TaskFinishListener() {
                @Override
                public void onFinish() {
                    finish();
                }
            });
        } else {
            TaskTimerManager.getInstance().stopTimer(getLuckyTaskTimerView());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the task timer and unregisters the refresh receiver that initData registered, so
        // no broadcast reaches a destroyed page.
        super.onDestroy();
        handleTaskState(false);
        LocalBroadcastManager.getInstance(FlashSaleListActivity.this.getApplicationContext()).unregisterReceiver(refreshReceiver);
    }

    private void setupHeaderViews() {
        // Positions are read on every scroll because list heights change after each bind.
        mScrollViewRoot.setScrollViewListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                LogUtils2.logDebug("onScrollChanged: mObserScrollViewPage_1.oldy = " + oldy + ", y + " + y);
                int topList = mLlTabRootSet.getTop();
                int topPlaying = mLlPlayingRootSet.getTop();
                int topNotStart = mLlNotStartRootSet.getTop();
                LogUtils2.logDebug("initAppBarListener: topList = " + topList);
                LogUtils2.logDebug("initAppBarListener: topPlaying = " + topPlaying);
                LogUtils2.logDebug("initAppBarListener: topNotStart = " + topNotStart);

                // The title row appears once the scroll passes the top of the first visible list:
                // the upcoming list when it is the only one, otherwise the ongoing list.
                int titleShowBase = onlyComingSoonTab ? topNotStart : topPlaying;
                if (y <= titleShowBase) {
                    mLlTitleRootSet_2.setVisibility(View.GONE);
                    mLlTopIconSet_2.setVisibility(View.GONE);
                } else {
                    mLlTitleRootSet_2.setVisibility(View.VISIBLE);
                    mLlTopIconSet_2.setVisibility(View.VISIBLE);
                }
                // The highlight tracks position only when both lists exist. Example: upcoming top
                // 2000 and scrollOffset 372 keep the ongoing tab up to y = 1628, and the upcoming
                // tab from y = 1629. needScroll is false here, so switchTab does not start a new
                // scroll.
                if (hasBothTabs && !switchingTab) {
                    if (y <= topNotStart - scrollOffset) {
                        switchTab(0, false);
                    } else {
                        switchTab(1, false);
                    }
                }
            }
        });
    }

    /**
     * 按状态栏高度设置顶部占位
     */
    private void applyTitle() {
        // statusBarHeight and scrollOffset are computed on every API level, because the scroll
        // logic uses them. The spacers are resized only on API 23 and above, matching
        // setupImmersionBar, which does nothing below that.
        statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        scrollOffset = DensityUtils.dpToPx(100) + statusBarHeight;
        LogUtils2.logDebug("initAppBarListener: statusBarHeight = " + statusBarHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //顶部占位高度设为状态栏高度
            ViewGroup.LayoutParams mViewTopSpaceSetLayoutParams = mViewTopSpaceSet.getLayoutParams();
            mViewTopSpaceSetLayoutParams.height = statusBarHeight;
            mViewTopSpaceSet.setLayoutParams(mViewTopSpaceSetLayoutParams);
            mViewTopSpaceSet.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams mViewTopSpaceSet_2LayoutParams = mViewTopSpaceSet_2.getLayoutParams();
            mViewTopSpaceSet_2LayoutParams.height = statusBarHeight;
            mViewTopSpaceSet_2.setLayoutParams(mViewTopSpaceSet_2LayoutParams);

            ViewGroup.LayoutParams mViewTopSpaceSet_3LayoutParams = mViewTopSpaceSet_3.getLayoutParams();
            mViewTopSpaceSet_3LayoutParams.height = statusBarHeight;
            mViewTopSpaceSet_3.setLayoutParams(mViewTopSpaceSet_3LayoutParams);
        }
    }

    /**
     * First load. needRefresh stays false, so bindTabs picks the initial tab itself.
     */
    private void loadFlashSaleData() {
        presenter.loadFlashSaleInfo();
    }

    /**
     * Same request as loadFlashSaleData, but it marks the reply as a refresh so that, when both
     * lists exist, bindTabs keeps the tab the user is on.
     */
    private void refreshData() {
        needRefresh = true;
        presenter.loadFlashSaleInfo();
    }

    /**
     * Reloads whenever the page comes back from another activity, such as product detail, login or
     * notification settings, so reminder and countdown states are current.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshData();
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(new ContextHolder(getBaseContext()), this);
    }

    @Override
    public void attachPresenter(CommonPresenter presenter) {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_flash_sale_list;
    }

    /**
     * Ongoing list. Paging, pull refresh and nested scrolling are off, so the outer scroll view
     * moves the whole page and the scroll callback sees every position.
     */
    private void initPlayingList() {
        playingAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        mRecyclerViewPlaying.setLayoutManager(layoutManager);
        //默认 provider 用来显示 item
        playingAdapter.setDefaultProvider(new FlashSaleListProvider());
        mRecyclerViewPlaying.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewPlaying.setHasFixedSize(true);
        mRecyclerViewPlaying.setAdapter(playingAdapter);
        mRecyclerViewPlaying.setLoadingMoreEnabled(false);
        mRecyclerViewPlaying.setPullRefreshEnabled(false);
        mRecyclerViewPlaying.setNestedScrollingEnabled(false);
        playingAdapter.setEmptyTopSpace(false);
        playingAdapter.setErrorClickListener(null);
        playingAdapter.setEmptyCallback(null);
        ((FlashSaleListProvider) playingAdapter.getProviderByType(0)).setClickListener(new FlashSaleListProvider.FlashSaleListClickListener() {
            @Override
            public void onItemClick(FlashSaleListBean.FlashListBean data) {
                selectedItem = data;
            }

            @Override
            public void onActionClick(FlashSaleListBean.FlashListBean data) {
                selectedItem = data;
                LogUtils2.logError("onClickItem: =======");
                //跳转商品详情
                openProductDetail(data);
            }

            @Override
            public void onCountdownEnd(FlashSaleListBean.FlashListBean data) {
                //倒计时结束, 刷新页面
                refreshData();
            }
        });
    }

    /**
     * Reminder chain for an upcoming item. Product fields are taken from the first goods entry
     * only when the goods list is non-empty. The chain continues through the login check, the
     * notification permission, the product check and checkSeckillAndRemind.
     */
    private void prepareSeckillItem(FlashSaleListBean.FlashListBean data) {
        // 1. 取第一件商品的基础信息
        if (data != null && data.goodsList != null && !data.goodsList.isEmpty()) {
            FlashSaleListBean.FlashListBean.GoodsBean goodsBean = data.goodsList.get(0);
            spuId = goodsBean.spuId;
            productName = goodsBean.productName;
            seckillId = goodsBean.seckillId;
        }

        // 2. 校验登录与通知权限
        LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
            @Override
            public void onLogin() {
                //判断通知推送权限是否开启
                boolean enabled = NotificationPermissionUtils.isNotificationEnabled(FlashSaleListActivity.this);
                // With notifications off, the user is sent to the settings screen with request
                // code 101 and the chain stops there. After returning, onRestart refreshes the
                // list and the user taps again.
                if (enabled) {
                    List<CheckWxProductBean.ItemsBean> items = new ArrayList<>();
                    items.add(new CheckWxProductBean.ItemsBean(spuId, productName));
                    // checkSeckillAndRemind runs only when the checker calls onFinished. It
                    // receives a one-element list built from the fields set above.
                    new WorkWxProductChecker(FlashSaleListActivity.this, items,
                            new WorkWxProductChecker.CheckFinishListener() {
                                @Override
                                public void onFinished() {
                                    checkSeckillAndRemind();
                                }
                            });
                } else {
                    NotificationPermissionUtils.openNotificationSettings(FlashSaleListActivity.this, 101);
                }
            }

            @Override
            public void onUnLogin() {
                LoginActivity.startActivity(FlashSaleListActivity.this);
            }
        });
    }

    /**
     * 初始化即将开始列表
     */
    private void initNotStartList() {
        notStartAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        mRecyclerViewNotStart.setLayoutManager(layoutManager);
        //默认 provider 用来显示 item
        notStartAdapter.setDefaultProvider(new FlashSaleListProvider());
        mRecyclerViewNotStart.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewNotStart.setHasFixedSize(true);
        mRecyclerViewNotStart.setAdapter(notStartAdapter);
        mRecyclerViewNotStart.setLoadingMoreEnabled(false);
        mRecyclerViewNotStart.setPullRefreshEnabled(false);
        mRecyclerViewNotStart.setNestedScrollingEnabled(false);
        notStartAdapter.setEmptyTopSpace(false);
        notStartAdapter.setErrorClickListener(null);
        notStartAdapter.setEmptyCallback(null);
        ((FlashSaleListProvider) notStartAdapter.getProviderByType(0)).setClickListener(new FlashSaleListProvider.FlashSaleListClickListener() {
            @Override
            public void onItemClick(FlashSaleListBean.FlashListBean data) {
                selectedItem = data;
                prepareSeckillItem(data);
                // 预约提醒埋点
                String spuId = "";
                String spuName = "";
                if (data != null && data.goodsList != null && !data.goodsList.isEmpty()) {
                    FlashSaleListBean.FlashListBean.GoodsBean goodsBean = data.goodsList.get(0);
                    spuId = goodsBean.spuId;
                    spuName = goodsBean.productName;
                }
                SensorsTracker.trackButtonClick("预约提醒", "限时购落地页", "限时购", "", "限时购", "", "", "", spuId, spuName);
            }

            @Override
            public void onActionClick(FlashSaleListBean.FlashListBean data) {
                selectedItem = data;
                LogUtils2.logError("onClickItem: =======");
                openProductDetail(data);
            }

            @Override
            public void onCountdownEnd(FlashSaleListBean.FlashListBean data) {
                //倒计时结束, 刷新页面
                refreshData();
            }
        });
    }

    /**
     * Refreshes the shared product fields from the first goods entry, then routes to product
     * detail by path with PRODUCT_ID. Without goods, the fields keep their earlier values and
     * those are sent.
     */
    private void openProductDetail(FlashSaleListBean.FlashListBean data) {
        if (data != null && data.goodsList != null && !data.goodsList.isEmpty()) {
            FlashSaleListBean.FlashListBean.GoodsBean goodsBean = data.goodsList.get(0);
            spuId = goodsBean.spuId;
            productName = goodsBean.productName;
            seckillId = goodsBean.seckillId;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("PRODUCT_ID", spuId);
        map.put("forwardPage", "限时购落地页");
        map.put("brand", "");
        map.put("detail_source", "限时购");
        ARouterManager.routerActivity("/homepage/ProductDetailActivity", map);
    }

    /**
     * 检查秒杀产品权限
     */
    private void checkSeckillAndRemind() {
        if (StringUtils.isEmpty(seckillId)) {
            return;
        }
        ApiManager.getInstance().queryGbInfo(seckillId, "0", new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                handleCheckResult((Integer) data);
            }

            protected void handleCheckResult(Integer data) {
                if (data == 1) {
                    //设置秒杀提醒
                    presenter.setSecKillMessage(seckillId, spuId);
                } else {
                    //展示客服弹窗
                    loadSystemDict();
                }
            }

            @Override
            protected void onCallFail(int errorCode, String message) {
                // Failure shows the server message, or the generic service error string when the
                // message is empty.
                if (StringUtils.isNotEmpty(message)) {
                    ToastFacade.show(message);
                } else {
                    ToastFacade.show(getString(R.string.string_service_error));
                }
            }
        });
    }

    /**
     * Fetches the dictionary entry whose value feeds the service dialog. A null result or a
     * failure shows nothing.
     */
    private void loadSystemDict() {
        ApiManager.getInstance().getPromotionConfig(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                if (data == null) {
                    return;
                }
                systemDict = (SystemDictBean) data;
                showServiceDialog();
            }

            @Override
            protected void onCallFail(int errorCode, String message) {
            }
        });
    }

    /**
     * Handles presenter replies by request type. A null response returns before the switch, so the
     * inner null checks never stop a case.
     */
    @Override
    public void onDataReceived(RequestType dataType, Object response) {
        if (response == null) {
            return;
        }
        switch (dataType) {
            case GET_FLASH_SALE_INFO:
                if (response == null) {
                    return;
                }
                flashSaleData = (FlashSaleListBean) response;
                if (flashSaleData == null) {
                    return;
                }
                bindTabs(flashSaleData);
                break;
            case GET_FLASH_SALE_AUTH:
                if (response == null) {
                    return;
                }
                // A string "1" here has the same meaning as result 1 in checkSeckillAndRemind: set
                // the reminder, otherwise offer the service dialog.
                String queryResult = (String) response;
                if (StringUtils.equals(queryResult, "1")) {
                    presenter.setSecKillMessage(seckillId, spuId);
                } else {
                    loadSystemDict();
                }
                break;
            case SET_SEC_KILL_MESSAGE:
                //预约秒杀提醒设置成功
                LogUtils2.logError("onSuccess: 设置成功");
                if (selectedItem != null) {
                    // Example: subscribeTime 5 gives "开抢前5分钟将会提醒你哦". The refresh after it reloads
                    // the lists so the item shows its reminded state.
                    ToastFacade.show("开抢前" + selectedItem.subscribeTime + "分钟将会提醒你哦");
                }
                refreshData();
                break;

            case GET_FLASH_SALE_SHARE_POSTER:
                if (response == null) {
                    return;
                }
                sharePoster = (SecKillShareBean.ShareSecKillPoster) response;
                break;
            case GET_SYS_DICT:
                if (response == null) {
                    return;
                }
                systemDict = (SystemDictBean) response;
                showServiceDialog();
                break;
        }
    }

    /**
     * The dialog needs a non-empty dictionary value. Closing it reloads the lists.
     */
    private void showServiceDialog() {
        if (systemDict == null || StringUtils.isEmpty(systemDict.value)) {
            return;
        }
        DialogFragmentHelper.showService(this, systemDict.value
                , 1, "秒杀列表", "show_service_pop"
                , false, new DialogFService.DismissCallback() {
                    @Override
                    public void onClosed() {
                        refreshData();
                    }
                });
    }

    /**
     * Rebuilds the page from a sale response. The three layout flags are computed first because
     * the tab choice and the section headings depend on them. Example: ongoing has 2 items and
     * upcoming is empty, so onlyCurrentProductDetailTab is true, hasBothTabs is false, the tab 2
     * and tab 4 pair and the upcoming list are hidden, and tab 0 is selected.
     */
    private void bindTabs(FlashSaleListBean data) {
        if (data == null) {
            return;
        }
        //展示数据
        hasBothTabs = data.currentTab != null && !data.currentTab.isEmpty()
                && data.comingSoonTab != null
                && !data.comingSoonTab.isEmpty();
        onlyCurrentProductDetailTab = data.currentTab != null
                && !data.currentTab.isEmpty()
                && (data.comingSoonTab == null
                || data.comingSoonTab.isEmpty());
        onlyComingSoonTab = (data.currentTab == null
                || data.currentTab.isEmpty())
                && data.comingSoonTab != null
                && !data.comingSoonTab.isEmpty();

        boolean hasData = (data.currentTab != null && !data.currentTab.isEmpty())
                || (data.comingSoonTab != null && !data.comingSoonTab.isEmpty());
        if (hasData) {
            mScrollViewRoot.setVisibility(View.VISIBLE);
            mLlLoadingRootSet.setVisibility(View.GONE);

            if (data.currentTab != null && !data.currentTab.isEmpty()) {
                mLlTabClick_1.setVisibility(View.VISIBLE);
                mLlTabClick_3.setVisibility(View.VISIBLE);
                mLlPlayingRootSet.setVisibility(View.VISIBLE);
                playingAdapter.replaceItems(data.currentTab);
            } else {
                mLlTabClick_1.setVisibility(View.GONE);
                mLlTabClick_3.setVisibility(View.GONE);
                mLlPlayingRootSet.setVisibility(View.GONE);
            }

            if (data.comingSoonTab != null && !data.comingSoonTab.isEmpty()) {
                mLlTabClick_2.setVisibility(View.VISIBLE);
                mLlTabClick_4.setVisibility(View.VISIBLE);
                mLlNotStartRootSet.setVisibility(View.VISIBLE);
                notStartAdapter.replaceItems(data.comingSoonTab);
            } else {
                mLlTabClick_2.setVisibility(View.GONE);
                mLlTabClick_4.setVisibility(View.GONE);
                mLlNotStartRootSet.setVisibility(View.GONE);
            }

            // Section headings are needed only when both lists are shown one after the other.
            if (hasBothTabs) {
                mTvPlayingTitleSet.setVisibility(View.VISIBLE);
                mTvNotStartTitleSet.setVisibility(View.VISIBLE);
            } else {
                mTvPlayingTitleSet.setVisibility(View.GONE);
                mTvNotStartTitleSet.setVisibility(View.GONE);
            }

            bindJumpLink(data);
            bindColorScheme(data);

            // On a first load, the ongoing tab is chosen when that list has items, otherwise the
            // upcoming tab. On a refresh with both lists present, neither branch runs, so the
            // highlight stays where the scroll listener or the user left it.
            if (!needRefresh) {
                if (data.currentTab != null && !data.currentTab.isEmpty()) {
                    switchTab(0, false);
                } else {
                    switchTab(1, false);
                }
                needRefresh = false;
            } else {
                if (onlyCurrentProductDetailTab) {
                    switchTab(0, false);
                } else if (onlyComingSoonTab) {
                    switchTab(1, false);
                }
            }

        } else {
            // With both lists empty, only the no-activity view is shown.
            mScrollViewRoot.setVisibility(View.GONE);
            mLlLoadingRootSet.setVisibility(View.GONE);
            mLlNoActivityRootSet.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 绑定头图及其跳转链接
     */
    private void bindJumpLink(FlashSaleListBean data) {
        FlashSaleListBean.JumpLinkBean jumpLink = data.jumpLink;
        if (jumpLink != null
                && StringUtils.isNotEmpty(jumpLink.imageUrl)) {
            String imgUrl = jumpLink.imageUrl;
            LogUtils2.logDebug("onBindViewHolder: imgUrl = " + imgUrl);
            if (StringUtils.isNotEmpty(imgUrl)
                    && jumpLink.imageH != 0
                    && jumpLink.imageW != 0) {
                int imageWidthShow = DisplayUtils.getScreenWidth();

                ViewGroup.LayoutParams layoutParams = mIvBargainSet.getLayoutParams();
                imageHeight = jumpLink.imageH * imageWidthShow / jumpLink.imageW;

                layoutParams.width = imageWidthShow;
                layoutParams.height = imageHeight;

                LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + imageWidthShow + ", imageHeightShow = " + imageHeight);
                mIvBargainSet.setLayoutParams(layoutParams);

                ImageLoadUtils.loadImage(mIvBargainSet, imgUrl);
            } else {
                // A missing width or height clears the image and leaves imageHeight unchanged.
                mIvBargainSet.setImageDrawable(null);
            }
        }
        if (jumpLink != null
                && StringUtils.isNotEmpty(jumpLink.linkDataId)) {
            // The click listener is set only when linkDataId is non-empty. It opens product detail
            // for that id with a header-image source tag.
            mIvBargainSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("PRODUCT_ID", jumpLink.linkDataId);
                    map.put("forwardPage", "限时购落地页");
                    map.put("brand", "");
                    map.put("detail_source", "限时购列表页头图");
                    ARouterManager.routerActivity("/homepage/ProductDetailActivity", map);
                }
            });
        }
    }

    /**
     * 设置配色及列表背景图
     */
    private void bindColorScheme(FlashSaleListBean data) {
        FlashSaleListBean.ColorVOBean colorVO = data.colorVO;
        if (colorVO != null) {
            tabTextColorNormal = colorVO.tabCopyWritingColorNotSelected;
            tabTextColorSelected = colorVO.tabCopyWritingColorSelect;
            tabBgColorNormal = colorVO.tabBackgroundColorNotSelected;
            tabBgColorSelected = colorVO.tabBackgroundColorSelect;
            listTextColor = colorVO.listCopyWritingColor;

            GradientDrawable groupBackground = ShapeDrawableFactory.createRoundedShape(DensityUtils.dpToPx(8), tabBgColorNormal, DensityUtils.dpToPx(0), tabBgColorNormal);
            mLlTabRootSet.setBackground(groupBackground);

            GradientDrawable indexBackground = ShapeDrawableFactory.createRoundedShape(DensityUtils.dpToPx(1.5f), tabTextColorSelected, DensityUtils.dpToPx(0), tabTextColorSelected);
            mViewTabClick_1.setBackground(indexBackground);
            mViewTabClick_2.setBackground(indexBackground);
            mViewTabClick_3.setBackground(indexBackground);
            mViewTabClick_4.setBackground(indexBackground);

            mTvNotStartTitleSet.setTextColor(ColorUtil.parseColorOrDefault(listTextColor, R.color.color_446911));
            mTvPlayingTitleSet.setTextColor(ColorUtil.parseColorOrDefault(listTextColor, R.color.color_446911));

            String imgUrl = colorVO.listBackgroundPicture;
            LogUtils2.logError("onBindViewHolder: imgUrl = " + imgUrl);
            // Delayed 500 ms so the lists filled by bindTabs have been measured before their
            // heights are read below.
            mRlContentRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (StringUtils.isNotEmpty(imgUrl)) {
                        String baseUrl;
                        int width;
                        int height;
                        // 图片地址形如 url?width=W&height=H
                        if (StringUtils.contains(imgUrl, "?width=")) {
                            String[] split = imgUrl.split("\\?width=");
                            if (split.length < 2) {
                                return;
                            }
                            baseUrl = split[0];
                            String sizePart = split[1];
                            if (StringUtils.contains(sizePart, "&height=")) {
                                String[] split1 = sizePart.split("&height=");
                                if (split1.length < 2) {
                                    return;
                                }
                                width = Integer.parseInt(split1[0]);
                                height = Integer.parseInt(split1[1]);
                                LogUtils2.logError("onResourceReadys: mRvSecKillSet width " + width + ", height " + height);
                            } else {
                                return;
                            }

                            int imageWidthShow = DisplayUtils.getScreenWidth();
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlBgSet.getLayoutParams();

                            // The height is scaled to the screen width, capped at the content
                            // height, then raised to a floor. Example: 1080 × 3000 / 750 = 4320.
                            // The cap is ongoing 1700 + upcoming 800 + 104 dp (312 px) = 2812. The
                            // floor is screen 2340 − header 432 + status bar 72 = 1980. Result:
                            // 2812. Because the floor is applied last, it wins when the cap falls
                            // below it.
                            int imageHeightShow = imageWidthShow * height / width;
                            layoutParams.width = imageWidthShow;
                            // A hidden list counts as 0 even if it still has a measured height
                            // from an earlier bind.
                            int measuredHeight = mLlPlayingRootSet.getMeasuredHeight();
                            if(mLlPlayingRootSet.getVisibility() != View.VISIBLE) {
                                measuredHeight = 0;
                            }
                            LogUtils2.logError("run: mLlPlayingRootSet.getMeasuredHeight() = " + measuredHeight);
                            int measuredHeight1 = mLlNotStartRootSet.getMeasuredHeight();
                            if(mLlNotStartRootSet.getVisibility() != View.VISIBLE) {
                                measuredHeight1 = 0;
                            }
                            LogUtils2.logError("run: mLlNotStartRootSet.getMeasuredHeight() = " + measuredHeight1);
                            measuredHeight += measuredHeight1 + DensityUtils.dpToPx(104);
                            LogUtils2.logError("run: imageHeightShow = " + imageHeightShow + ",  measuredHeight = " + measuredHeight);
                            imageHeightShow = imageHeightShow > measuredHeight ? measuredHeight : imageHeightShow;
                            int screenHeightLast = DisplayUtils.getScreenHeight() - imageHeight + statusBarHeight;
                            LogUtils2.logError("run: screenHeightLast = " + screenHeightLast);
                            imageHeightShow = imageHeightShow < screenHeightLast ? screenHeightLast : imageHeightShow;
                            layoutParams.height = imageHeightShow;

                            LogUtils2.logError("onBindViewHolder: imageWidthShow = " + imageWidthShow + ", imageHeightShow = " + imageHeightShow);
                            mRlBgSet.setLayoutParams(layoutParams);

                            // GIFs go to the GIF view, sized from the same ratio and capped at the
                            // content height but without the screen floor. Other formats are
                            // downloaded as a bitmap into the large-image view.
                            if (StringUtils.endsWith(baseUrl.toLowerCase(), ".gif")) {
                                RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) mIvBgImgSet.getLayoutParams();
                                bgParams.width = DisplayUtils.getScreenWidth();
                                bgParams.height = DisplayUtils.getScreenWidth() * height / width;
                                //图片高度不超过列表内容高度
                                bgParams.height = bgParams.height > measuredHeight ? measuredHeight : bgParams.height;
                                mIvBgImgSet.setLayoutParams(bgParams);
                                ImageLoadUtils.loadImage(mIvBgImgSet, baseUrl);
                                mIvBgImgSet.setVisibility(View.VISIBLE);
                                mIvBgImgSet_1.setVisibility(View.GONE);
                            } else {
                                mIvBgImgSet.setVisibility(View.GONE);
                                mIvBgImgSet_1.setVisibility(View.VISIBLE);
                                // A double-tap scale of 1 keeps the large-image view at its fitted
                                // size on double tap.
                                mIvBgImgSet_1.setDoubleTapZoomScale(1);

                                try {
                                    BitmapDownloader.downloadBitmap(baseUrl, new BitmapDownloader.DownloadBitmapCallback() {
                                        @Override
                                        public void onBitmap(@NonNull Bitmap resource) {
                                            if (resource != null) {
                                                LogUtils2.logError("onResourceReady: width " + resource.getWidth() + ", height " + resource.getHeight());
                                                mIvBgImgSet_1.setImage(ImageSource.bitmap(resource));
                                            }
                                        }
                                    });
                                } catch (Throwable throwable) {
                                    // Only errors thrown synchronously by starting the download
                                    // are reported here; the callback drops a null bitmap.
                                    UmengAnalytics.reportError(CoreApplication.getInstance(), throwable);
                                }
                            }
                        }
                    } else {
                        // An empty background URL hides both background views.
                        mIvBgImgSet.setVisibility(View.GONE);
                        mIvBgImgSet_1.setVisibility(View.GONE);
                    }
                }
            }, 500);
        }
    }

    /**
     * Error code 9 for the sale request means there is no activity, which is shown as the
     * no-activity view. Other sale-request errors change nothing on screen, and errors for other
     * requests are shown as a toast.
     */
    @Override
    public void onLoadError(RequestType dataType, int errorCode, String errorMessage) {
        switch (dataType) {
            case GET_FLASH_SALE_INFO:
                if (errorCode == 9) {
                    //无活动
                    mScrollViewRoot.setVisibility(View.GONE);
                    mLlLoadingRootSet.setVisibility(View.GONE);
                    mLlNoActivityRootSet.setVisibility(View.VISIBLE);
                }
                break;
        }
        if (dataType != RequestType.GET_FLASH_SALE_INFO) {
            if (StringUtils.isEmpty(errorMessage)) {
                ToastUtils.show(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
            } else {
                ToastUtils.show(CoreApplication.getInstance(), errorMessage, true);
            }
        }
    }

    @Override
    public void onRequestFinished(RequestType dataType) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(RequestType dataType) {
        setShadeVisible(false);
    }

    @OnClick({R2.id.mIvBackClick, R2.id.mIvBackClick_1})
    public void onClickBack(View v) {
        finish();
    }

    /**
     * Both tab rows map to the same two tabs. Only the upcoming tap sets switchingTab, because the
     * scroll it starts would otherwise let the listener move the highlight back to the ongoing
     * tab.
     */
    @OnClick({R2.id.ll_tab_click_1, R2.id.ll_tab_click_2, R2.id.ll_tab_click_3, R2.id.ll_tab_click_4})
    public void onClickSwitchTab(View v) {
        int id = v.getId();
        if (id == R.id.ll_tab_click_1 || id == R.id.ll_tab_click_3) {
            switchTab(0, true);
            reportClick("限时抢购");
        } else if (id == R.id.ll_tab_click_2 || id == R.id.ll_tab_click_4) {
            // 点击切换后的短时间内不再由滚动监听切换 tab
            switchingTab = true;
            switchTab(1, true);
            mLlTabRootSet.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchingTab = false;
                }
            }, 1000);
            reportClick("即将上线");
        }
    }

    private void reportClick(String btnName) {
        SensorsTracker.trackButtonClickSimple(btnName, "限时购落地页", "限时购", "", "限时购", "", "", "");
    }


    /**
     * Resets all four tab labels to 14 sp with normal weight and hides all indicators, then
     * enlarges, bolds and reveals the chosen pair. Background swaps apply to tabs 3 and 4 only.
     * Scrolling happens only when needScroll is set and both lists exist.
     */
    private void switchTab(int tabType, boolean needScroll) {
        int testColorNormal = ColorUtil.parseColorOrDefault(tabTextColorNormal, R.color.text_color_2);
        int testColorSelected = ColorUtil.parseColorOrDefault(tabTextColorSelected, R.color.color_446911);
        int colorBgNormal = ColorUtil.parseColorOrDefault(tabBgColorNormal, R.color.color_f0f8e9);
        int colorBgSelected = ColorUtil.parseColorOrDefault(tabBgColorSelected, R.color.common_white);

        mTvTabClick_1.setTextSize(14);
        mTvTabClick_1.setTextColor(testColorNormal);
        mTvTabClick_1.getPaint().setTypeface(Typeface.DEFAULT);

        mTvTabClick_2.setTextSize(14);
        mTvTabClick_2.setTextColor(testColorNormal);
        mTvTabClick_2.getPaint().setTypeface(Typeface.DEFAULT);

        mTvTabClick_3.setTextSize(14);
        mTvTabClick_3.setTextColor(testColorNormal);
        mTvTabClick_3.getPaint().setTypeface(Typeface.DEFAULT);

        mTvTabClick_4.setTextSize(14);
        mTvTabClick_4.setTextColor(testColorNormal);
        mTvTabClick_4.getPaint().setTypeface(Typeface.DEFAULT);
        mViewTabClick_1.setVisibility(View.INVISIBLE);
        mViewTabClick_2.setVisibility(View.INVISIBLE);
        mViewTabClick_3.setVisibility(View.INVISIBLE);
        mViewTabClick_4.setVisibility(View.INVISIBLE);

        // Built from the raw color strings, which bindColorScheme may have replaced.
        GradientDrawable backgroundNormal = ShapeDrawableFactory.createRoundedShape(DensityUtils.dpToPx(8f), tabBgColorNormal, DensityUtils.dpToPx(0), tabBgColorNormal);
        GradientDrawable backgroundSelected = ShapeDrawableFactory.createRoundedShape(DensityUtils.dpToPx(8f), tabBgColorSelected, DensityUtils.dpToPx(0), tabBgColorSelected);

        int mLlTabRootTop = mLlTabRootSet.getTop();
        int mLlPlayingRootTop = mLlPlayingRootSet.getTop();
        int mLlNotStartRootTop = mLlNotStartRootSet.getTop();
        switch (tabType) {
            case 0: {
                mTvTabClick_1.setTextSize(16);
                mTvTabClick_1.setTextColor(testColorSelected);
                mTvTabClick_1.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                mViewTabClick_1.setVisibility(View.VISIBLE);

                mTvTabClick_3.setTextSize(16);
                mTvTabClick_3.setTextColor(testColorSelected);
                mTvTabClick_3.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                mViewTabClick_3.setVisibility(View.VISIBLE);

                mLlTabClick_3.setBackground(backgroundSelected);
                mLlTabClick_4.setBackground(backgroundNormal);
                if(needScroll && hasBothTabs) {
                    // Scrolling to the top lands at or above the ongoing list's top, where the
                    // listener selects tab 0.
                    mScrollViewRoot.smoothScrollTo(0, 0);
                    mLlTitleRootSet_2.setVisibility(View.VISIBLE);
                    mLlTopIconSet_2.setVisibility(View.VISIBLE);
                }
                break;
            }

            case 1: {
                mTvTabClick_2.setTextSize(16);
                mTvTabClick_2.setTextColor(testColorSelected);
                mTvTabClick_2.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                mViewTabClick_2.setVisibility(View.VISIBLE);
                mTvTabClick_4.setTextSize(16);
                mTvTabClick_4.setTextColor(testColorSelected);
                mTvTabClick_4.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                mViewTabClick_4.setVisibility(View.VISIBLE);

                mLlTabClick_4.setBackground(backgroundSelected);
                mLlTabClick_3.setBackground(backgroundNormal);
                if(needScroll && hasBothTabs) {
                    // The target is one pixel past the listener's switch point, so the listener
                    // also selects the upcoming tab. Example: top 2000 and offset 372 give 1629,
                    // just above 1628.
                    mScrollViewRoot.smoothScrollTo(0, mLlNotStartRootTop - scrollOffset + 1);
                }

                break;
            }
        }

        // With only one list, no tab switching is possible, so tabs 3 and 4 both take the selected
        // background.
        if(flashSaleData != null && (flashSaleData.currentTab == null || flashSaleData.currentTab.isEmpty() || flashSaleData.comingSoonTab == null || flashSaleData.comingSoonTab.isEmpty())) {
            mLlTabClick_3.setBackground(backgroundSelected);
            mLlTabClick_4.setBackground(backgroundSelected);
        }
    }

    /**
     * A double-tap guard, and no dialog until sale data has loaded. The dialog shows the rule text
     * from the last response.
     */
    @OnClick({R2.id.mIvRuleClick, R2.id.mIvRuleClick_1})
    public void onClickRule(View view) {
        if (ViewClickManager.isDoubleClick(mIvRuleClick)) {
            return;
        }
        if (flashSaleData == null) {
            return;
        }
        DialogFragmentHelper.showSecKillRule(this
                , flashSaleData.ruleDesc
                , "秒杀列表首页"
                , "sec_kill_list", true
                , new DialogFSecKillRule.SecKillRuleCallback() {
                    @Override
                    public void onDismissed() {
                    }
                });
        reportClick("规则");
    }

    /**
     * The double-tap guard checks the rule button view here.
     */
    @OnClick({R2.id.mIvShareClick, R2.id.mIvShareClick_1})
    public void onClickShare(View view) {
        if (ViewClickManager.isDoubleClick(mIvRuleClick)) {
            return;
        }
        // 按配置分享
        shareFromConfig();
        reportClick("分享");
    }

    /**
     * 遍历分享配置，channel 为 3 时分享小程序
     */
    private void shareFromConfig() {
        if (flashSaleData == null) {
            return;
        }
        List<FlashSaleListBean.SharedConfigListBean> configs = flashSaleData.sharedConfigList;
        if (configs != null && configs.size() > 0) {
            for (int i = 0; i < configs.size(); i++) {
                FlashSaleListBean.SharedConfigListBean item = configs.get(i);
                if (item.channel == 3) {
                    shareMiniProgram(item.title, item.thumbnail);
                }
            }
        }
    }

    //分享，只分享微信小程序
    private void shareMiniProgram(String title, String imageUrl) {
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(imageUrl)) {
            return;
        }
        boolean isDebug = ServerConfig.getInstance().isDebug();
        ShareBeanMiniPre shareBeanMiniPre = new ShareBeanMiniPre(
                getString(R.string.string_share_mini_program_title),
                title,
                ShareUrls.miniFlashSalePath(),
                imageUrl,
                ShareUrls.homeUrl(),
                isDebug);
        MiniProgramShare.getInstance().shareMiniProgramPre(shareBeanMiniPre);
    }

    @Override
    protected void setupImmersionBar() {
        // Below API 23, the bar styling is skipped, as are the spacers in applyTitle.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The navigation bar color depends on whether dark navigation icons are supported.
        int barColor = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this).keyboardEnable(false).autoDarkModeEnable(true).navigationBarColor(barColor).init();
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    protected void onEventChanged(ActionEvent event) {
        super.onEventChanged(event);
        // Leaving for home stops the task timer and coming back resumes it. handleTaskState skips
        // the restart when a countdown is still running.
        switch (event) {
            case BACK_FROM_HOME:
                handleTaskState(true);
                break;
            case BACK_TO_HOME:
                handleTaskState(false);
                break;
            default:
                break;
        }
    }

    /**
     * Registered with the local broadcast manager on the application context in initData and
     * removed in onDestroy. The action check repeats the filter's single action.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "refresh_ssckill_list")) {
                refreshData();
            }
        }
    };
}
