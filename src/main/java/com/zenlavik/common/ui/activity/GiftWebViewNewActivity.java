/*
 * Shows a landing page built from a list of components that CommonPresenter loads by page id,
 * drawn over a background image that scrolls in step with the list. initData reads the id from the
 * intent, registers a local broadcast receiver and, once LoginGate reports a login, asks the
 * presenter to load; the reply arrives through onDataReceived in handleGiftPageResult, which
 * builds the list and passes it to bindPageData. bindPageData strips header, floating and empty
 * entries, then either shows the sale-ended view or starts the countdown, checks for a red packet
 * activity and shows the cart bar. The scroll callbacks and the brand and category jumps share
 * scrollDistance to move the background and fade the top title bar, and a task timer runs while a
 * task id is present.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.LoginGate;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.TaskTimerManager;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.model.bean.redPop.RedPopAwardRecordPop;
import com.zenlavik.common.model.bean.redPop.RedPopLuckyBean;
import com.zenlavik.common.model.bean.redPop.RedPopStartBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.presenter.CommonPresenter;
import com.zenlavik.common.provider.homeprovider.HomeRebuildProvider;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.MyCountdownView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.anim.AddCartAnimManager;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForProShare;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.ProShareDialogHelper;
import com.zenlavik.common.widget.dialogFragment.redPop.DialogFRedPopResult;
import com.zenlavik.common.widget.dialogFragment.redPop.DialogFragmentRedPopRain;
import com.zenlavik.common.widget.dialogFragment.redPop.DialogFragmentRedPopStart;
import com.zenlavik.common.widget.home.WebCartComponent;
import com.zenlavik.common.widget.home.WebSeckillEnd;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManagerScroll;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.recyclerview.RefreshHeader;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * @Description 落地页面 重构
 */
@Route(path = "/common/GiftWebViewNewActivity")
public class GiftWebViewNewActivity extends BaseMVPActivity implements ResultView<RequestType, CommonPresenter> {

    /**
     * Root of the component list; handleGiftPageResult hides it before each load and shows it only
     * for a non-empty result, and bindPageData hides it again once the page has expired.
     */
    @BindView(5044)
    RelativeLayout homeRebuildLayout;
    @BindView(R2.id.backLayout)
    RelativeLayout backLayout;
    @BindView(R2.id.backImg)
    GifImageView backImg;
    /**
     * Holds the background image; it is never scrolled by touch here, only moved to scrollDistance
     * by the list scroll listener and by the brand and category jumps.
     */
    @BindView(R2.id.backScrollView)
    ObservableScrollView backScrollView;
    /**
     * The component list; its adapter and layout manager are created again on every successful
     * load in initAdapter.
     */
    @BindView(R2.id.mRvComponent)
    BKRecyclerView mRvComponent;
    @BindView(R2.id.mCvTimeSet)
    MyCountdownView mCvTimeSet;
    @BindView(R2.id.mWebCartComponent)
    WebCartComponent mWebCartComponent;
    @BindView(R2.id.mWebSeckillEndLayout)
    WebSeckillEnd mWebSeckillEndLayout;

    /**
     * Spacer views whose heights setupHeaderViews sets to the status bar height on Android M and
     * above.
     */
    @BindView(R2.id.mViewTopSpaceSet)
    View mViewTopSpaceSet;
    @BindView(R2.id.mLlTitleSet)
    LinearLayout mLlTitleSet;
    @BindView(R2.id.mViewTopSpaceSet_1)
    View mViewTopSpaceSet_1;
    /**
     * Title bar that updateTopTitleAlpha fades in as the list scrolls, and whose text bindPageData
     * sets from the header title.
     */
    @BindView(R2.id.mLlTitleSet_1)
    LinearLayout mLlTitleSet_1;

    @BindView(R2.id.mTvTitleSet_1)
    TextView mTvTitleSet_1;

    //页面 ID
    private String pageId;
    /**
     * Name of the page that opened this one, passed through to the page view tracking call.
     */
    private String forwardPage;
    /**
     * Task id from the intent; when it is empty, handleTask does nothing, so no task timer is ever
     * started or stopped.
     */
    private String taskId;
    private String currentPageId = "";
    HomeRebuildProvider homeProvider;
    /**
     * The same list object is trimmed in place by bindPageData and then handed to the adapter, so
     * indexes used by the scroll jumps refer to the trimmed list.
     */
    private List<HomeRebuildBean> beans;
    private BaseRecyclerAdapter<HomeRebuildBean> adapter;
    /**
     * Kept as a field because the scroll listener, updateTopTitleAlpha and the scroll jumps all
     * query it for visible positions, cached item heights and item count.
     */
    CustomerLinearLayoutManagerScroll layoutManager;

    /**
     * Set only by applyHeaderBackground; it supplies the share text, the page title and the end
     * time that the countdown and expiry check read.
     */
    private HomeRebuildBean headerBean;

    //滚动距离
    private int scrollDistance;
    //是否设置背景图片
    boolean hasBgHeader, hasFloatBanner;
    /**
     * Remembered during bindPageData: seckillBean feeds the sale-ended view and cartBean the cart
     * bar. Because the loop runs backwards, each ends up holding the earliest matching entry in
     * list order.
     */
    private HomeRebuildBean seckillBean, cartBean;
    //购物车动画
    public String cartAnimText;
    /**
     * Read by the change_cart broadcast handler as the start view and image url of the fly-to-cart
     * animation.
     */
    public View animStartView;
    /**
     * Kept after start so onPause can clear its mask layer.
     */
    private AddCartAnimManager cartFlyAnim;
    //检测某分组即将不可见
    private int lastScrollIndex = -100, totalScrollDis;
    /**
     * Index of the first item whose cumulative height reaches scrollThreshold; while it is 0 or
     * less, updateTopTitleAlpha keeps measuring.
     */
    private int topIndex;
    /**
     * Running total of measured item heights, starting at 1; it also seeds the fade when the list
     * scrolls back up to topIndex.
     */
    private int topDistance = 1;

    /**
     * Pixel distance over which the title bar fades from 0 to full alpha: a total of 150 gives
     * alpha 0.5.
     */
    private final float scrollThreshold = 300;

    /**
     * Both bound views close the page.
     */
    @OnClick({5826, 5827})
    public void onClickBackClick() {
        finish();
    }

    @OnClick({5882, 5883})
    public void onClickShareClick() {
        LogUtils2.logError("onClick: ----------");
        // An empty stored token counts as logged out, so the user goes to the login screen instead
        // of the share dialog.
        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(token)) {
            LoginActivity.startActivity(this);
            return;
        }
        prepareShare();
    }

    /**
     * 大众红包活动 id
     */
    private String raffleActivityId = null;
    /**
     * Popup settings parsed from the start response in queryRedPop; showRedPopStart shows nothing
     * while it is null or lacks a window url.
     */
    private RedPopStartBean.activityPopupBean activityPopup = null;

    /**
     * A null activity is ignored; the two extra keys are the ones initData reads back.
     */
    public static void startActivity(Activity activity, String pageId, String forwardPage) {
        if (activity != null) {
            Intent intent = new Intent(activity, GiftWebViewNewActivity.class);
            intent.putExtra("string_gift_page_id", pageId);
            intent.putExtra("forwardPage", forwardPage);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed before initData, which reads every extra through getIntent, so the
        // new page id replaces the old one.
        setIntent(intent);
        initData();
    }

    /**
     * Handles four local broadcast actions registered in initData; any other action falls through
     * the switch untouched.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "HOME_PRODUCT_INTENT_WITH_BRANDID":
                    //点击品牌会场 --> 品牌专区
                    String brandId = intent.getStringExtra("BRANDID");
                    LogUtils2.logInfo("onReceive: BRANDID = " + brandId);
                    if (StringUtils.isNotEmpty(brandId)) {
                        scrollToBrand(brandId);
                    }
                    break;
                case "HOME_PRODUCT_INTENT_WITH_ID":
                    //品类
                    String subId = intent.getStringExtra("SUBID");
                    LogUtils2.logInfo("onReceive: SUBID = " + subId);
                    if (StringUtils.isNotEmpty(subId)) {
                        scrollToSubId(subId);
                    }
                    break;
                case "change_cart":
                    //刷新购物车
                    String stringExtra = intent.getStringExtra("startAnim");
                    // A value of "1" plays the fly animation, which refreshes the cart when it
                    // ends; any other value refreshes the cart at once.
                    if (StringUtils.equals(stringExtra, "1")) {
                        if (mWebCartComponent != null) {
                            LinearLayout animStopView = mWebCartComponent.getAnimStopView();
                            flyCartAnimation(animStartView, animStopView, cartAnimText);
                        }
                    } else {
                        if (mWebCartComponent != null) {
                            mWebCartComponent.getDataWithCart();
                        }
                    }
                    break;
                case "SHOW_RED_POP":
                    String i_param = intent.getStringExtra("I_PAGE_NAME");
                    LogUtils2.logError("onReceive: i_param = " + i_param);
                    //落地页名称
                    if (StringUtils.equals(i_param, "落地页")){
                        //打开抽奖红包窗口
                        showRedPopRain();
                    }
                    break;
            }
        }
    };

    /**
     * Plays the fly-to-cart animation only when both views and the image url are present;
     * otherwise it falls back to a direct cart refresh, so the cart count updates either way.
     */
    public void flyCartAnimation(View animStartView, View animStopView, String url) {
        if (animStartView != null && animStopView != null && StringUtils.isNotEmpty(url)) {
            cartFlyAnim = new AddCartAnimManager.Builder()
                    .setActivity(this)
                    .setStartView(animStartView)
                    .setEndView(animStopView)
                    .setImageUrl(url)
                    .setDuration(1400L)
                    .setListener(new AddCartAnimManager.AnimListener() {
                        @Override
                        public void onAnimStart(AddCartAnimManager manager) {
                        }

                        @Override
                        public void onAnimEnd(AddCartAnimManager manager) {
                            if (mWebCartComponent != null) {
                                mWebCartComponent.getDataWithCart();
                            }
                        }
                    })
                    .build();
            cartFlyAnim.start();
        } else {
            if (mWebCartComponent != null) {
                mWebCartComponent.getDataWithCart();
            }
        }
    }

    @Override
    protected void initData() {
        // Runs on first creation and again from onNewIntent, so everything below must tolerate a
        // second call.
        LogUtils2.logError("init: -----" + getIntent().getStringExtra("string_gift_page_id"));
        getHeader().divider.setVisibility(View.GONE);
        setupHeaderViews();
        // An extra that is absent leaves the previous pageId or forwardPage in place, while taskId
        // below is always overwritten, becoming null when the extra is missing.
        if (getIntent().hasExtra("string_gift_page_id")) {
            pageId = getIntent().getStringExtra("string_gift_page_id");
        }
        if (getIntent().hasExtra("forwardPage")) {
            forwardPage = getIntent().getStringExtra("forwardPage");
        }
        taskId = getIntent().getStringExtra("TASK_ID_NEW");
        LogUtils2.logError("init: mTaskIdNew = " + taskId);

        // With no page id, the method returns before registering the receiver or loading anything,
        // leaving the page empty.
        if (StringUtils.isEmpty(pageId)) {
            return;
        }
        LogUtils2.logError("init: mPageId = " + pageId);
        currentPageId = pageId;

        //注册监听器
        IntentFilter filter = new IntentFilter();
        filter.addAction("HOME_PRODUCT_INTENT_WITH_BRANDID");
        filter.addAction("HOME_PRODUCT_INTENT_WITH_ID");
        filter.addAction("change_cart");
        filter.addAction("SHOW_RED_POP");
        // Unregistering first keeps a repeat call from onNewIntent from registering the same
        // receiver twice and receiving each broadcast twice.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(receiver, filter);
        //登录
        LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
            @Override
            public void onLogin() {
                applyTitle();
                handleTask(true);
            }

            @Override
            public void onUnLogin() {
                LoginActivity.startActivity(GiftWebViewNewActivity.this);
            }
        });
    }

    /**
     * Only on Android M and above are the spacers set to the status bar height, matching
     * setupImmersionBar, which also does nothing below M.
     */
    private void setupHeaderViews() {
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LogUtils2.logDebug("initAppBarListener: statusBarHeight = " + statusBarHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParams = mViewTopSpaceSet.getLayoutParams();
            layoutParams.height = statusBarHeight;
            mViewTopSpaceSet.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams_1 = mViewTopSpaceSet_1.getLayoutParams();
            layoutParams_1.height = statusBarHeight;
            mViewTopSpaceSet_1.setLayoutParams(layoutParams_1);
        }
    }

    /**
     * With start true it launches the task timer unless the base activity's timer view reports a
     * countdown already running, which avoids a second start on repeated calls; with false it
     * stops it. The timer's finish callback closes the page.
     */
    private void handleTask(boolean start) {
        if (StringUtils.isEmpty(taskId)) {
            return;
        }
        if (start) {
            if (getLuckyTaskTimerView() == null || !getLuckyTaskTimerView().countDownRunning) {
                TaskTimerManager.getInstance().startTaskWhenLoggedIn(getLuckyTaskTimerView(), taskId, new TaskTimerManager.TaskFinishListener() {
                    @Override
                    public void onFinish() {
                        finish();
                    }
                });
            }
        } else {
            TaskTimerManager.getInstance().stopTimer(getLuckyTaskTimerView());
        }
    }

    /**
     * 加载落地页数据
     */
    private void applyTitle() {
        // The presenter field comes from createPresenter and is cast back to CommonPresenter; the
        // reply arrives in onDataReceived.
        if (StringUtils.isNotEmpty(pageId)) {
            ((CommonPresenter) presenter).loadGiftPage(pageId);
        }
    }

    @Override
    public void attachPresenter(CommonPresenter presenter) {
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
    }

    /**
     * Opens the share dialog only when description, remark and data url of the header are all
     * non-empty; if any is missing it does nothing, and without a header it shows an error toast.
     */
    private void prepareShare() {
        if (headerBean != null) {
            if (StringUtils.isNotEmpty(headerBean.description)
                    && StringUtils.isNotEmpty(headerBean.remark)
                    && StringUtils.isNotEmpty(headerBean.dataUrl)) {
                showShareDialog();
            }
        } else {
            ToastFacade.show(getString(R.string.string_share_error));
        }
    }

    private void showShareDialog() {
        // Each of the three channel callbacks passes its platform name to shareToPlatform.
        ProShareDialogHelper.show(this, "gift_detail_share", new DialogFragmentForProShare.OnShareChannelListener() {
            @Override
            public void onWeChatShare() {
                shareToPlatform(Wechat.NAME);
            }

            @Override
            public void onWeChatFriendShare() {
                shareToPlatform(WechatMoments.NAME);
            }

            @Override
            public void onWeChatCollectionShare() {
                shareToPlatform(WechatFavorite.NAME);
            }
        });
    }

    public void shareToPlatform(String platform) {
        if (headerBean == null) {
            return;
        }
        // The link shared is built from pageId, while text and image come from the header entry.
        String h5GiftPageShareURL = ShareUrls.activityPageUrl(pageId);
        LogUtils2.logError("shareToPlatform: h5GiftPageShareURL = " + h5GiftPageShareURL);
        ShareBean shareBean = new ShareBean(headerBean.description, headerBean.remark, headerBean.dataUrl, h5GiftPageShareURL);
        // The share is dropped silently if any of the four bean fields is empty.
        if (StringUtils.isEmpty(shareBean.title)
                || StringUtils.isEmpty(shareBean.text)
                || StringUtils.isEmpty(shareBean.imgUrl)
                || StringUtils.isEmpty(shareBean.url)) {
            return;
        }
        ShareHelper.getInstance().shareToPlatform(platform, shareBean);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the animation's mask layer when the page leaves the foreground, since an
        // unfinished animation would otherwise leave it in place.
        if (cartFlyAnim != null) {
            cartFlyAnim.clearMaskLayout();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered and the task timer stopped before the base teardown runs.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(receiver);
        handleTask(false);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils2.logError("onResume: ===");
        // Login is checked on every resume: a logged-out user closes the page, otherwise the cart
        // count is refreshed, which also picks up changes made on other screens.
        LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
            @Override
            public void onLogin() {
                if (mWebCartComponent != null) {
                    mWebCartComponent.getDataWithCart();
                }
            }

            @Override
            public void onUnLogin() {
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils2.logError("onStop: ====");
    }

    @Override
    public void onDataReceived(RequestType requestType, Object data) {
        handleGiftPageResult(requestType, data);
    }

    @Override
    public void onLoadSuccess(RequestType requestType) {
        hideLoading(requestType);
    }

    @Override
    public void onRequestFinished(RequestType requestType) {
        showLoading(requestType);
    }

    @Override
    public void onLoadError(RequestType requestType, int i, String message) {
        showErrorToast(requestType, i, message);
    }

    /**
     * Only GET_GIFT_PAGE_DATA is handled. A null or empty list leaves both content layouts hidden;
     * otherwise the list, its data and tracking are set up in that order.
     */
    public void handleGiftPageResult(RequestType requestType, Object data) {
        switch (requestType) {
            case GET_GIFT_PAGE_DATA:
                setLoadingVisible(false);
                if (data == null) {
                    return;
                }
                //秒杀活动结束后 展示指定的内容
                mWebSeckillEndLayout.setVisibility(View.GONE);
                homeRebuildLayout.setVisibility(View.GONE);
                List<HomeRebuildBean> rebuildBeans = (List<HomeRebuildBean>) data;
                if (rebuildBeans != null && !rebuildBeans.isEmpty()) {
                    beans = rebuildBeans;
                    homeRebuildLayout.setVisibility(View.VISIBLE);
                    // Must run before bindPageData, which fills the adapter this creates, and
                    // before setSourceInfo, which needs the provider created here.
                    initRecyclerView();
                    //处理页面数据
                    bindPageData();
                    // The title is read only after bindPageData, which sets headerBean; without a
                    // header entry, an empty title is tracked.
                    String pageTitle = "";
                    if (headerBean != null) {
                        pageTitle = headerBean.title;
                    }
                    if (homeProvider != null) {
                        homeProvider.setSourceInfo("落地页", pageTitle, pageTitle, pageId);
                    }
                    LogUtils2.logError("onSuccess: pageTitle = " + pageTitle);
                    sensorLandingPage(pageTitle);
                    SensorsTracker.trackPageView("落地页", pageTitle, forwardPage, false, "", "", "", "","","");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Takes the raffle id from the first non-null entry of type 24 that has actInfo, then asks the
     * server whether to show the start popup.
     */
    private void queryRedPop() {
        if (beans != null && !beans.isEmpty()) {
            for (HomeRebuildBean rebuildBean : beans) {
                //大众红包组件
                if (rebuildBean != null && rebuildBean.type == 24 && rebuildBean.actInfo != null) {
                    raffleActivityId = rebuildBean.actInfo.raffleActivityId;
                    break;
                }
            }
        }
        if (StringUtils.isNotEmpty(raffleActivityId)) {
            ApiManager.getInstance().getRedPopStart(raffleActivityId, new ApiCallback<RedPopStartBean>() {
                @Override
                protected void onCallSuccess(RedPopStartBean bean) {
                    boolean ifRedPop = true;
                    // The popup is shown only when the response has outcome true, status 1 and
                    // non-empty popup JSON that parses to a popup with a window url.
                    if (bean != null && bean.outcome && bean.status == 1 && StringUtils.isNotEmpty(bean.activityPopup)) {
                        activityPopup = GsonUtils.fromJson(bean.activityPopup, RedPopStartBean.activityPopupBean.class);
                        if (activityPopup == null || !StringUtils.isNotEmpty(activityPopup.windowURL)) {
                            ifRedPop = false;
                        }
                    } else {
                        ifRedPop = false;
                    }
                    LogUtils2.logError("onCallSuccess: ifRedPop111 = " + ifRedPop);
                    // A stored close date equal to today's formatted date suppresses the popup;
                    // onCloseClick writes that date, so closing it hides it for the rest of the
                    // day.
                    String closeDate = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "close_red_pop_start_date", "");
                    if (StringUtils.equals(closeDate, DateUtils.formatDateOffsetUnderscore(0))) {
                        ifRedPop = false;
                    }
                    LogUtils2.logError("onCallSuccess: ifRedPop222 = " + ifRedPop);
                    if (ifRedPop) {
                        showRedPopStart();
                    }
                }

                @Override
                protected void onCallFail(int code, String message) {

                }
            });
        }
    }

    private void showRedPopStart() {
        if (activityPopup != null && StringUtils.isNotEmpty(activityPopup.windowURL)) {
            //下载整套样式
            downloadRedPopStyle(activityPopup.styleURL);
            DialogFragmentHelper.showRedPopStartDialog(GiftWebViewNewActivity.this, activityPopup.windowURL, "dialog_red_pop_start", false, new DialogFragmentRedPopStart.OnRedPopActionListener() {
                @Override
                public void onImageClick() {
                    // When the throttle check returns true the click is dropped, so taps within
                    // 1000 ms of each other open the rain only once.
                    if (ThrottleUtils.setIntervalAndCheck(1000)) {
                        return;
                    }
                    SensorsTracker.trackButtonClick("红包雨立即抢", "落地页", "落地页", raffleActivityId, "", "","","","","");
                    // Without a stored token the user goes to login instead of into the rain.
                    String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                    if (StringUtils.isEmpty(token)) {
                        LoginActivity.startActivity(GiftWebViewNewActivity.this);
                    } else {
                        showRedPopRain();
                    }
                }

                @Override
                public void onCloseClick() {
                    SensorsTracker.trackButtonClick("未开始退出", "落地页", "落地页", raffleActivityId, "", "","","","","");
                    String date = DateUtils.formatDateOffsetUnderscore(0);
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "close_red_pop_start_date", date);

                }

                @Override
                public void onDismissed() {

                }
            });
        }
    }

    private void showRedPopRain() {
        // Can be reached from the start popup or from the SHOW_RED_POP broadcast; either way it
        // uses whatever raffleActivityId holds at that moment.
        DialogFragmentHelper.showRedPopRainDialog(GiftWebViewNewActivity.this, raffleActivityId, "showDialogRedPopRain", false, new DialogFragmentRedPopRain.RedPopCallback() {
            @Override
            public void onClose() {
                SensorsTracker.trackButtonClick("进行中退出", "落地页", "落地页", raffleActivityId, "", "","","","","");
            }

            @Override
            public void onResult(RedPopLuckyBean bean, List<RedPopAwardRecordPop> recordPopList, boolean luckyOutTime, String message) {
                LogUtils2.logError("onTimerEnd: ==========");
                // A timed-out draw only shows the server message, if any; otherwise the result
                // dialog opens with the prize and record list.
                if (luckyOutTime) {
                    if (StringUtils.isNotEmpty(message)) {
                        ToastFacade.show(message);
                    }
                } else {
                    //弹出结果弹框
                    DialogFragmentHelper.showRedPopResult(GiftWebViewNewActivity.this, bean, true, recordPopList, "落地页", raffleActivityId, "showDialogRedPopResult", false, new DialogFRedPopResult.DismissListener() {
                        @Override
                        public void onDismiss() {
                            SensorsTracker.trackButtonClick("中奖结果页退出", "落地页", "落地页", raffleActivityId, "", "","","","","");
                        }
                    });
                }
            }
        });
    }

    private void downloadRedPopStyle(String styleURL) {
        downloadFile(styleURL);
    }

    /**
     * Saves to a fixed file name in the app image directory, so each download replaces the last;
     * only completion is logged, other events are ignored.
     */
    private void downloadFile(String url) {
        BitmapDownloader.download(url,
                AppConfig.getInstance().getImageDir().getAbsolutePath() + "/redPop.png",
                new FileDownloadListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LogUtils2.logError("completed: task.getFilename = " + task.getFilename() + "----" + task.getPath());
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                });
    }

    /**
     * Reads the user number, name and phone from preferences (empty when unset) and sends them
     * with the page title and id as a landingPageView event.
     */
    private void sensorLandingPage(String lpTitle) {
        String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        String conName = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_name", "");
        String mobile = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "mobile", "");

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userNo", conNo);
                    jsonObject.put("telephone", mobile);
                    jsonObject.put("nickName", conName);
                    jsonObject.put("PageName", lpTitle);
                    jsonObject.put("activePageID", pageId);
                    LogUtils2.logError("landingPageView: "+GsonUtils.toJson(jsonObject));
                    EventTracker.trackEventWithJson("landingPageView",jsonObject);
                }catch (JSONException e){
                    LogUtils2.logError("sensorLandindPage: "+e.getLocalizedMessage());
                    UmengAnalytics.reportError(CoreApplication.getInstance(),e);
                }
    }

    public void showErrorToast(RequestType requestType, int code, String message) {
        // Falls back to a generic service error text when the server sends no message.
        if (!StringUtils.isEmpty(message)) {
            ToastFacade.show(message);
        } else {
            ToastFacade.show(getString(R.string.string_service_error));
        }
        switch (requestType) {
            case GET_GIFT_PAGE_DATA:
                break;
            default:
                break;
        }
    }

    public void showLoading(RequestType requestType) {
        setLoadingVisible(true);
    }

    public void hideLoading(RequestType requestType) {
        setLoadingVisible(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Creates the presenter with a ContextHolder wrapping this activity and this activity as
        // its result view; applyTitle casts it back to CommonPresenter.
        return updateUnreadBadge();
    }

    protected CommonPresenter updateUnreadBadge() {
        return new CommonPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gift_web_view_new;
    }

    /**
     * Order matters: the adapter and layout manager must exist before the scroll listener uses
     * them, and the background reset also zeroes scrollDistance for the new list.
     */
    private void initRecyclerView() {
        initAdapter();
        initScrollListener();
        setBackImage(true);
    }

    private void initAdapter() {
        adapter = new BaseRecyclerAdapter<>();
        // This layout manager also caches item heights, which the brand and category jumps sum to
        // place the background.
        layoutManager = new CustomerLinearLayoutManagerScroll(getBaseContext());
        mRvComponent.setLayoutManager(layoutManager);
        homeProvider = new HomeRebuildProvider("", this);
        adapter.setDefaultProvider(homeProvider);
        mRvComponent.setItemAnimator(new DefaultItemAnimator());
        mRvComponent.setAdapter(adapter);
        // Up to 200 off-screen item views stay cached instead of being rebound while scrolling.
        mRvComponent.setItemViewCacheSize(200);
        // The refresh header gets a fully transparent colour; pull-to-refresh and load-more are
        // both turned off below.
        mRvComponent.setRefreshHeadBgColor(Color.parseColor("#00000000"));
        mRvComponent.setLoadingMoreEnabled(false);
        mRvComponent.setPullRefreshEnabled(false);
        adapter.setEmptyTopSpace(false);
        // Tapping the error view only zeroes scrollDistance, since setBackImage with false skips
        // the image reset.
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackImage(false);
            }
        });
        // The empty view shows just an image: null title and button text, and a button click that
        // does nothing.
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_page;
            }

            @Override
            public String getEmptyTitle() {
                return null;
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {
            }
        });
    }

    /**
     * 重置置顶背景
     */
    private void setBackImage(boolean reset) {
        // Zeroed on every call, so the background and the list start their offsets together.
        scrollDistance = 0;
        if (reset) {
            //设置背景重置
            int screenWidth = DisplayUtils.getScreenWidth();
            // Scales the default background to screen width at a 750 by 1610 ratio: a 1080 px wide
            // screen gives 1080 * 1610 / 750 = 2318 px after integer division.
            int height = screenWidth * 1610 / 750;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backImg.getLayoutParams();
            params.width = screenWidth;
            params.height = height;
            backImg.setLayoutParams(params);
            backImg.setVisibility(View.VISIBLE);
            backImg.setImageResource(R.drawable.home_rebuild_bg);
        }
    }

    private void initScrollListener() {
        mRvComponent.setHeaderMoveListener(new RefreshHeader.HeaderOffsetListener() {
            @Override
            public void onHeaderOffset(int headerOffset, int maxHeaderOffset, float offsetPercent) {
            }
        });
        mRvComponent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollDistance accumulates dy as the list moves, and resets to 0 whenever
                // position 1 is the first visible item.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 1) {
                    scrollDistance = 0;
                } else {
                    scrollDistance += dy;
                }

                //动态适配背景布局的高度，否则滚动距离不准确
                ViewGroup.LayoutParams layoutParams = backLayout.getLayoutParams();
                // With a header background, backLayout is grown so the scroll view has room to
                // reach scrollDistance: at 500 px scrolled and a 1800 px list, it becomes at least
                // 2300 px tall. It is never shrunk.
                if (layoutParams != null && hasBgHeader) {
                    if (layoutParams.height < scrollDistance + mRvComponent.getHeight()) {
                        layoutParams.height = scrollDistance + mRvComponent.getHeight();
                        backLayout.setLayoutParams(layoutParams);
                    }
                }
                // Moves the background to the same vertical offset as the list so the two stay
                // aligned.
                backScrollView.smoothScrollTo(dx, scrollDistance);
                updateTopTitleAlpha(dy, firstVisibleItemPosition);
            }
        });
    }

    private void updateTopTitleAlpha(int dy, int firstVisibleItemPosition) {
        LogUtils2.logVerbose("setTopTitleViewAlpha: ==============================");
        LogUtils2.logVerbose("onScrolled: mLayoutManager.getItemCount() = " + layoutManager.getItemCount());
        LogUtils2.logVerbose("onScrolled: firstVisibleItemPosition = " + firstVisibleItemPosition);
        LogUtils2.logVerbose("onScrolled: dy = " + dy);
        //计算视觉滚动差
        if (topIndex <= 0) {
            for (int i = 0; i < layoutManager.getItemCount(); i++) {
                //抓取对应索引view的view
                View findViewByPosition = layoutManager.findViewByPosition(i);
                //找到指定索引view的高度
                if (findViewByPosition != null) {
                    topDistance += findViewByPosition.getMeasuredHeight();
                    if (topDistance >= scrollThreshold) {
                        topIndex = i;
                        break;
                    }
                }
            }
        }
        LogUtils2.logVerbose("onScrolled: topIndex = " + topIndex);
        LogUtils2.logVerbose("onScrolled: topDistance = " + topDistance);
        LogUtils2.logVerbose("onScrolled:mRvComponent.canScrollVertically(-1) = " + mRvComponent.canScrollVertically(-1));

        if (mLlTitleSet_1 != null) {
            // Past topIndex the title is fully opaque; at the very top of the list it is hidden
            // and the fade total is zeroed; in between, alpha follows the scrolled distance.
            if (firstVisibleItemPosition > topIndex) {
                mLlTitleSet_1.setVisibility(View.VISIBLE);
                mLlTitleSet_1.setAlpha(1f);
            } else {
                mLlTitleSet_1.setVisibility(View.VISIBLE);
                if (!mRvComponent.canScrollVertically(-1)) {
                    //重置
                    totalScrollDis = 0;
                    mLlTitleSet_1.setVisibility(View.GONE);
                    mLlTitleSet_1.setAlpha(0f);
                } else {
                    // Scrolling back up onto topIndex from a later item restarts the total at
                    // topDistance, so the fade continues from a full bar rather than from zero.
                    if (firstVisibleItemPosition == topIndex && lastScrollIndex > firstVisibleItemPosition) {
                        totalScrollDis = topDistance;
                    }
                    LogUtils2.logVerbose("setTopTitleViewAlpha: mTotalScrollDisMk = " + totalScrollDis);
                    totalScrollDis += dy;
                    LogUtils2.logVerbose("onScrolled: mLastScrollIndex = " + lastScrollIndex);
                    LogUtils2.logVerbose("onScrolled: mTotalScrollDisMk = " + totalScrollDis);
                    //透明度计算
                    float alpha = totalScrollDis / scrollThreshold;
                    mLlTitleSet_1.setVisibility(View.VISIBLE);
                    mLlTitleSet_1.setAlpha(alpha);
                }
            }
            // Remembers the first visible position so the next call can tell that the list moved
            // back up.
            if (lastScrollIndex != firstVisibleItemPosition) {
                lastScrollIndex = firstVisibleItemPosition;
            }
        }
    }

    /**
     * Resets the header and flags, then walks the list backwards so removing an entry never shifts
     * one not yet visited; if several header entries exist, the one earliest in the list is
     * applied last and wins.
     */
    private void bindPageData() {
        headerBean = null;
        hasBgHeader = false;
        hasFloatBanner = false;
        mRvComponent.removeAllViews();
        //倒序遍历，移除不在列表中展示的数据
        for (int i = beans.size() - 1; i >= 0; i--) {
            HomeRebuildBean bean = beans.get(i);
            if (bean.type == 21) {
                //悬浮球
                hasFloatBanner = true;
                beans.remove(i);
                continue;
            }
            if (bean.type == 0 && bean.pageType == 2) {
                //获取头部数据
                hasBgHeader = true;
                applyHeaderBackground(bean);
                beans.remove(i);
                continue;
            }
            if (bean.type == 7) {
                //秒杀数据
                if (bean.spuList == null || bean.spuList.isEmpty()) {
                    beans.remove(i);
                }
                continue;
            }
            if (bean.type == 13) {
                //秒杀结束展示的内容
                seckillBean = bean;
                continue;
            }
            if (bean.type == 10) {
                //配置购物车按钮
                cartBean = bean;
            }
        }
        //是否过期处理
        long SYS_TIME = System.currentTimeMillis();
        long secKillFlag = SessionHolder.getInstance().getTimestamp();
        long SYS_TIME_FINAL = SYS_TIME + secKillFlag;
        LogUtils2.logDebug("dealCountTimer: "+" SYS_TIME_FINAL = " + DateUtils.formatDuration(SYS_TIME_FINAL));
        boolean isOverdue = SYS_TIME_FINAL >= headerBean.endTime;
        if (isOverdue){
            mWebSeckillEndLayout.setVisibility(View.VISIBLE);
            homeRebuildLayout.setVisibility(View.GONE);
            if (seckillBean != null){
                mWebSeckillEndLayout.setBean(seckillBean);
            }
        }else {
            initCountdown();
            //查询是否存在参与大众红包活动
            queryRedPop();
            // Only a page that has not expired gets its countdown, red packet check, list items
            // and cart bar.
            adapter.replaceItems(beans);
            if (cartBean != null) {
                mWebCartComponent.setVisibility(View.VISIBLE);
                mWebCartComponent.setBean(cartBean);
                // Adds 80dp of bottom padding to the list while the cart bar is shown.
                mRvComponent.setPadding(0, 0, 0, DensityUtils.dpToPx(80.0F));
            }
        }
        //设置标题
        String title = headerBean.title;
        if (!StringUtils.isEmpty(title)){
            mTvTitleSet_1.setText(title);
        }
        // Runs after the loop, so the default background stays only when a header entry was found.
        hideBackImageIfNoBg();
    }
    /**
     * 没有背景头部时，取消背景图
     */
    private void hideBackImageIfNoBg() {
        // Clearing the resource as well as hiding the view drops the image set by setBackImage.
        if (!hasBgHeader) {
            backImg.setImageResource(0);
            backImg.setVisibility(View.GONE);
        }
    }

    private void applyHeaderBackground(HomeRebuildBean bean) {
        headerBean = bean;
        // Background type 2 is an image scaled to screen width with its aspect ratio kept; any
        // other type is read as a colour string.
        if (headerBean.bgType == 2) {
            backImg.setVisibility(View.VISIBLE);
            // A missing or zero image dimension falls back to a light grey background with no
            // image, which also avoids dividing by zero.
            if (headerBean.bgImageH <= 0 || headerBean.bgImageW <= 0) {
                homeRebuildLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
                backImg.setImageResource(0);
                return;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backImg.getLayoutParams();
            if (params == null) {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int screenWidth = DisplayUtils.getScreenWidth();
            // Height keeps the image's aspect ratio: a 750 by 400 image on a 1080 px screen gives
            // 400 * 1080 / 750 = 576 px.
            int height = headerBean.bgImageH * screenWidth / headerBean.bgImageW;
            params.width = screenWidth;
            params.height = height;
            backImg.setLayoutParams(params);
            ImageLoadUtils.loadImage(backImg, headerBean.bgValue);
        } else {
            // Color.parseColor throws on a malformed or null string; catching Throwable covers
            // both and falls back to the same grey.
            try {
                homeRebuildLayout.setBackgroundColor(Color.parseColor(headerBean.bgValue));
                backImg.setImageResource(0);
            } catch (Throwable e) {
                homeRebuildLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
                backImg.setImageResource(0);
            }
        }
    }

    /**
     * 倒计时
     */
    private void initCountdown() {
        //毫秒
        long SYS_TIME = System.currentTimeMillis();
        long secKillFlag = SessionHolder.getInstance().getTimestamp();
        long SYS_TIME_FINAL = SYS_TIME + secKillFlag;
        LogUtils2.logDebug("dealCountTimer: "+" SYS_TIME_FINAL = " + DateUtils.formatDuration(SYS_TIME_FINAL));

        // Remaining time is the end time minus estimated server time, clamped at 0; an end time of
        // 0 or less also gives 0. With estimated server time T and an end time of T + 90000, it
        // counts down 90 seconds.
        long millisecond = 0;
        if (headerBean.endTime > 0) {
            millisecond = headerBean.endTime - SYS_TIME_FINAL;
        }
        if (millisecond <= 0) {
            millisecond = 0;
        }

        LogUtils2.logDebug("countTimer: " + "millisecond= " + millisecond + ", 格式化 " + DateUtils.formatDuration(millisecond));
        mCvTimeSet.updateShow(millisecond);
        mCvTimeSet.start(millisecond);
        mCvTimeSet.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView view, long remainTime) {

            }
        });
        // When the countdown ends the page is reloaded, and the new bindPageData finds it expired
        // and shows the sale-ended view.
        mCvTimeSet.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView view) {
                applyTitle();
            }
        });
        // The countdown is stopped on detach and restarted on attach with a freshly computed
        // remaining time, so time spent detached is not lost from the display.
        mCvTimeSet.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

                long secKillFlag = SessionHolder.getInstance().getTimestamp();
                long SYS_TIME = System.currentTimeMillis()+secKillFlag;
                LogUtils2.logDebug("onViewAttachedToWindow: secKillFlag = " + secKillFlag);
                LogUtils2.logDebug("initView: addOnAttachStateChangeListener---SYS_TIME = " + SYS_TIME);
                long millisecond = 0;
                if (headerBean.endTime > 0) {
                    millisecond = headerBean.endTime - SYS_TIME;
                }
                if (millisecond <= 0) {
                    millisecond = 0;
                }
                LogUtils2.logDebug("countTimer: " + "millisecond= " + millisecond + ", 格式化 " + DateUtils.formatDuration(millisecond));
                if (millisecond > 0) {
                    DateUtils.formatDays(millisecond);
                }
                mCvTimeSet.updateShow(millisecond);
                mCvTimeSet.start(millisecond);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mCvTimeSet != null) {
                    LogUtils2.logDebug("onViewDetachedFromWindow: ------");
                    mCvTimeSet.stop();
                }
            }
        });
    }

    /**
     * 显示并跳转品牌会场
     */
    private void scrollToBrand(String brandId) {
        // Before the first load there is no list to search, so broadcasts are ignored.
        if (beans == null) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            HomeRebuildBean rebuildBean = beans.get(i);
            // Only the first entry with a matching brand id is used; the method returns after
            // scrolling to it.
            if (rebuildBean.brandId != null && rebuildBean.brandId.equals(brandId)) {
                LogUtils2.logDebug("dumpProductFromBrandId: ==");
                int toIndex = i + 1;
                // Matches whose next position would lie beyond the layout manager's item count are
                // skipped, and the search goes on.
                if (toIndex < 0 || toIndex > layoutManager.getItemCount()) {
                    continue;
                }
                // The distance is the sum of the cached heights of the positions before i.
                // Positions missing from the map add nothing, so the background offset can fall
                // short of the list offset.
                layoutManager.scrollToPositionWithOffset(i, 0);
                Map<Integer, Integer> heightMap = layoutManager.getItemHeights();
                scrollDistance = 0;
                for (int j = 0; j < i; j++) {
                    if (heightMap.containsKey(j)) {
                        scrollDistance += heightMap.get(j);
                    }
                }
                // Grows the background layout the same way the scroll listener does, so the scroll
                // view can reach the new offset.
                ViewGroup.LayoutParams layoutParams = backLayout.getLayoutParams();
                if (layoutParams != null && hasBgHeader) {
                    if (layoutParams.height < scrollDistance + mRvComponent.getHeight()) {
                        layoutParams.height = scrollDistance + mRvComponent.getHeight();
                        backLayout.setLayoutParams(layoutParams);
                    }
                }
                // Moves the background to the computed offset, keeping it aligned with the list
                // after the jump.
                backScrollView.smoothScrollTo(0, scrollDistance);
                return;
            }
        }
    }

    /**
     * 滑动到品类
     */
    private void scrollToSubId(String subId) {
        // Same jump as scrollToBrand, but matching an entry's code against the category id from
        // the broadcast.
        if (beans == null) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            HomeRebuildBean rebuildBean = beans.get(i);
            // The first entry whose code equals the id wins; later matches are never reached.
            if (rebuildBean.code != null && rebuildBean.code.equals(subId)) {
                LogUtils2.logDebug("dumpProductFromSubId: ==");
                int toIndex = i + 1;
                if (toIndex < 0 || toIndex > layoutManager.getItemCount()) {
                    continue;
                }
                // Background offset is the sum of the cached heights of the positions before i. Any
                // height not yet cached counts as 0.
                layoutManager.scrollToPositionWithOffset(i, 0);
                Map<Integer, Integer> heightMap = layoutManager.getItemHeights();
                scrollDistance = 0;
                for (int j = 0; j < i; j++) {
                    if (heightMap.containsKey(j)) {
                        scrollDistance += heightMap.get(j);
                    }
                }
                //有背景头部时，背景布局随滚动距离增高
                ViewGroup.LayoutParams layoutParams = backLayout.getLayoutParams();
                if (layoutParams != null && hasBgHeader) {
                    if (layoutParams.height < scrollDistance + mRvComponent.getHeight()) {
                        layoutParams.height = scrollDistance + mRvComponent.getHeight();
                        backLayout.setLayoutParams(layoutParams);
                    }
                }
                // Aligns the background with the list's new position after the jump.
                backScrollView.smoothScrollTo(0, scrollDistance);
                return;
            }
        }
    }

    @Override
    protected void onEventChanged(ActionEvent event) {
        super.onEventChanged(event);
        // Leaving for the home screen stops the task timer and coming back restarts it, going
        // through handleTask's running check.
        switch (event) {
            case BACK_TO_HOME:
                handleTask(false);
                break;
            case BACK_FROM_HOME:
                handleTask(true);
                break;
            default:
                break;
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    @Override
    protected void setupImmersionBar() {
        // Below Android M nothing is set up, which matches setupHeaderViews leaving the spacers
        // unsized there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The navigation bar uses the primary colour when dark navigation icons are supported,
        // otherwise the black status colour.
        int colorResId = ImmersionBar.isSupportNavigationIconDark() ?
                com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;

        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(colorResId)
                .init();

        // Turns on dark status bar icons after the bar settings are applied.
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }
}
