/*
 * Drives a daily sign-in landing screen. initData fires the landing data, an automatic sign-in, a
 * countdown ad, a task list and a material pager in parallel, and each response updates its own
 * part of the page. Landing, sign-in, remind and points results come back through the presenter's
 * ResultView callbacks, while ads, tasks and materials use direct ApiManager callbacks. A one-week
 * row and a full month grid are built locally from a Calendar anchored on the cached server time,
 * padded to Monday–Sunday weeks, and painted by DailyCheckProvider with the server's sign map.
 * Tasks follow a status-driven flow that may fetch a task id, route to another screen or mini
 * program, and reload the list on return.
 */
package com.zenlavik.common.ui.activity.daily_sign;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.ServerConfig;
import com.zenlavik.common.TaskTimerManager;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.model.bean.GetTaskBean;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.ShareBeanMiniPre;
import com.zenlavik.common.model.bean.TaskNewBean;
import com.zenlavik.common.model.bean.TaskParamBean;
import com.zenlavik.common.model.bean.daily_sign.DailyCheckBean;
import com.zenlavik.common.model.bean.daily_sign.DailyCheckPointBean;
import com.zenlavik.common.model.bean.daily_sign.DailyLandingBean;
import com.zenlavik.common.model.bean.daily_sign.DailyPageConfigBean;
import com.zenlavik.common.model.bean.daily_sign.DailyShareBean;
import com.zenlavik.common.params.IdentityUtils;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.presenter.CommonPresenter;
import com.zenlavik.common.provider.TaskListItemProvider;
import com.zenlavik.common.provider.daily_sign.DailyCheckProvider;
import com.zenlavik.common.ui.activity.RuleImageCommonActivity;
import com.zenlavik.common.ui.activity.TaskHisListActivity;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapterConponent;
import com.zenlavik.common.ui.fragment.ComponentFragment;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.BounceAnimator;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.NotificationPermissionUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.utils.WeChatUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.widget.AppBarLayoutBehavior3PayResult;
import com.zenlavik.common.widget.AppBarLayoutBehavior4PayResult;
import com.zenlavik.common.widget.MyAdvertisementCountTimerView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.SwitchButton;
import com.zenlavik.common.widget.dialogFragment.daily_sign.DailyDialogLauncher;
import com.zenlavik.common.widget.dialogFragment.daily_sign.DialogFDailyCheck;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日签到落地页
 */

@Route(path = "/common/DailyCheck")
public class DailyCheckActivity extends BaseMVPActivity<CommonPresenter> implements ResultView<RequestType, CommonPresenter> {

    /**
     * Month label, written as year and month from currentDate both after each landing load and
     * when the month grid is opened.
     */
    @BindView(R2.id.mTvCurrMonthSet)
    TextView mTvCurrMonthSet;
    /**
     * One-row grid of seven cells around today, filled only on a first load by refreshWeekDays.
     */
    @BindView(R2.id.mRecyclerViewWeekSet)
    BKRecyclerView mRecyclerViewWeekSet;
    /**
     * Full month grid, rebuilt on every landing response and on expanding, for whichever month
     * currentDate points at.
     */
    @BindView(R2.id.mRecyclerViewMonthSet)
    BKRecyclerView mRecyclerViewMonthSet;
    @BindView(R2.id.mRlAdSet_1)
    RelativeLayout mRlAdSet_1;
    @BindView(R2.id.mAdSet_1_1)
    RoundGifImageView mAdSet_1_1;
    @BindView(R2.id.mAdSet_1_2)
    RoundGifImageView mAdSet_1_2;
    @BindView(R2.id.mIvOpenDailyClick)
    ImageView mIvOpenDailyClick;
    @BindView(R2.id.mSwitchOpenRemind)
    SwitchButton mSwitchOpenRemind;
    @BindView(R2.id.mLlContentRootSet)
    LinearLayout mLlContentRootSet;
    @BindView(R2.id.mIvPicSet)
    RoundGifImageView mIvPicSet;
    @BindView(R2.id.mIvBgImgSet)
    RoundGifImageView mIvBgImgSet;
    /**
     * Non-GIF page backgrounds go here as a full bitmap; GIF backgrounds use mIvBgImgSet instead,
     * and updateBackground shows exactly one of the two.
     */
    @BindView(R2.id.mIvBgImgSet_1)
    SubsamplingScaleImageView mIvBgImgSet_1;
    @BindView(R2.id.mTvDailyCheckCountSet)
    TextView mTvDailyCheckCountSet;
    @BindView(R2.id.mLlNoTaskRootSet)
    LinearLayout mLlNoTaskRootSet;
    @BindView(R2.id.mRlTaskRootSet)
    RelativeLayout mRlTaskRootSet;
    @BindView(R2.id.mRecyclerViewTaskSet)
    BKRecyclerView mRecyclerViewTaskSet;
    @BindView(R2.id.mIvPointClick)
    ImageView mIvPointClick;
    @BindView(R2.id.mLlTopSwitchSet)
    LinearLayout mLlTopSwitchSet;
    @BindView(R2.id.mAdSet_2_1)
    RoundGifImageView mAdSet_2_1;
    @BindView(R2.id.mRlAdSet_2)
    RelativeLayout mRlAdSet_2;
    @BindView(R2.id.mAdSet_2_2)
    RoundGifImageView mAdSet_2_2;
    @BindView(R2.id.mRlBgRootSet)
    RelativeLayout mRlBgRootSet;
    @BindView(R2.id.mTvPointSet)
    TextView mTvPointSet;
    @BindView(R2.id.mRlToPointClick)
    RelativeLayout mRlToPointClick;
    @BindView(R2.id.mTvPointInviSet)
    TextView mTvPointInviSet;
    @BindView(R2.id.mTvTaskHisClick)
    TextView mTvTaskHisClick;
    @BindView(R2.id.mCollapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R2.id.mViewPagerMaterial)
    NoHorizontalScrollPageViewPager mViewPagerMaterial;
    @BindView(R2.id.mLlTitleSet_1)
    LinearLayout mLlTitleSet_1;
    @BindView(R2.id.mViewTopSpaceSet)
    View mViewTopSpaceSet;
    @BindView(R2.id.mViewTopSpaceSet_1)
    View mViewTopSpaceSet_1;
    @BindView(R2.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    /**
     * Loading overlay; hideLoadingIfReady removes it once both the landing data and the ad request
     * have reported back.
     */
    @BindView(R2.id.mLlLoadingRootSet)
    LinearLayout mLlLoadingRootSet;
    @BindView(R2.id.mViewAdvertisementTop)
    View mViewAdvertisementTop;
    /**
     * Countdown ad slot, sized from the ad image's aspect ratio in layoutAdvertisement and hidden
     * when the ad request fails or returns nothing.
     */
    @BindView(R2.id.mAdvertisementCountTimerView)
    MyAdvertisementCountTimerView mAdvertisementCountTimerView;
    @BindView(R2.id.mViewAdvertisementBottom)
    View mViewAdvertisementBottom;

    /**
     * Theme colour used for the calendar cells and the remind switch; it holds this default until
     * applyLandingData replaces it with the page config's pageBgColor.
     */
    private String bgColor = "#00CA46";
    /**
     * Background image URL and pixel size, filled by the download callback in applyPageConfig;
     * updateBackground does nothing with the image while the URL is still null.
     */
    private String bgImageUrl;
    private int bgImageWidth;
    private int bgImageHeight;

    /**
     * Week and month adapters each carry their own DailyCheckProvider, which must receive the
     * colour, coin value and sign map before replaceItems so new cells paint correctly.
     */
    private BaseRecyclerAdapter<DailyCheckBean> weekAdapter;
    private BaseRecyclerAdapter<DailyCheckBean> monthAdapter;
    private BaseRecyclerAdapter<TaskNewBean> taskAdapter;

    /**
     * Scratch buffer for month cells: refreshMonthDays appends the month's days to it and then
     * swaps in the padded grid, so every caller clears it before a rebuild.
     */
    private ArrayList<DailyCheckBean> dayList = new ArrayList<>();
    /**
     * Anchor date for the calendar; it starts at the cached server time and moves one month per
     * navigation press.
     */
    private Date currentDate;
    private DailyLandingBean.SignSignConfigBean signConfig;
    private String prizeValue;
    /**
     * Sign map from the first landing load, kept so that expanding the month grid can redraw the
     * current month without another request.
     */
    private Map<String, DailyLandingBean.SignUserSignVOBean.UserSignsBean> userSigns;
    /**
     * Months away from the current one, held between -3 and 1 by the navigation guards; expanding
     * the grid resets it to 0.
     */
    private int monthOffset;
    /**
     * True until the first landing response is applied; the week row, the activity check and the
     * points request run only while it is set, and a sign-in result sets it again.
     */
    private boolean firstLoad = true;
    /**
     * Set by a real touch on the remind switch, so only user toggles reach the server;
     * programmatic setChecked calls leave it false.
     */
    private boolean remindTouched = false;
    /**
     * Raised when the user enables reminders while system notifications are off; onResume then
     * unchecks the switch if permission is still missing.
     */
    private boolean remindPending = false;
    private String forwardPage;
    /**
     * Animates the points button; created in initData before the points response can arrive and
     * cancelled in onDestroy.
     */
    private BounceAnimator pointAnimator;
    private final String pageTitle = "签到落地页";
    private final String defaultColor = "#D8D8D8";

    /**
     * Pixels of app bar scroll over which the collapsed title fades from transparent to opaque.
     */
    private final float scrollThreshold = 300f;
    private MonthChangeListener monthChangeListener;
    /**
     * Two readiness flags for the loading overlay: landing sets the first on success, the ad
     * request sets the second on success, failure or an empty list.
     */
    private boolean landingLoaded;
    private boolean adLoaded;
    /**
     * JSON of the last task list bound to the adapter, compared with each new response to skip
     * rebinding when nothing changed.
     */
    private String lastTaskListJson;
    private FragmentPagerAdapter pagerAdapter;
    private ArrayList<BaseMVPFragment> fragments = new ArrayList<>();
    /**
     * Local broadcast receiver registered in initData and removed in onDestroy; both actions it
     * handles collapse the app bar without animation once a non-empty id is present.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id extras are only checked for emptiness and logged; the collapse itself does
            // not depend on their value.
            switch (intent.getAction()) {
                case "HOME_PRODUCT_INTENT_WITH_BRANDID":
                    String brandid = intent.getStringExtra("BRANDID");
                    LogUtils2.logInfo("onReceive: BRANDID = " + brandid);
                    if (StringUtils.isNotEmpty(brandid)) {
                        collapseAppBar(brandid);
                    }
                    break;
                case "HOME_PRODUCT_INTENT_WITH_ID":
                    String SUBID = intent.getStringExtra("SUBID");
                    LogUtils2.logInfo("onReceive: SUBID = " + SUBID);
                    if (StringUtils.isNotEmpty(SUBID)) {
                        collapseAppBarOnSwitch(SUBID);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Whether the month grid is showing instead of the week row; onClickSwitchWeekMonth flips it
     * after updating the views.
     */
    private boolean monthExpanded;

    /**
     * The forwardPage extra set here is read back in initData and passed to page-view tracking as
     * the source page.
     */
    public static void startActivity(Activity activity, String forwardPage) {
        Intent intent = new Intent(activity, DailyCheckActivity.class);
        intent.putExtra("forwardPage", forwardPage);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters with the same base-context LocalBroadcastManager used in initData, then
        // stops the points animation before the views go away.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(receiver);
        pointAnimator.cancelAnimation(mIvPointClick);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The base header is hidden because the layout draws its own title bars, and the status
        // bar spacers are sized before any content loads.
        getHeader().headerLayout.setVisibility(View.GONE);
        adjustStatusBarSpace();
        if (getIntent().hasExtra("forwardPage")) {
            forwardPage = getIntent().getStringExtra("forwardPage");
        }
        LogUtils2.logError("init: mForwardPage = " + forwardPage);
        SensorsTracker.trackPageView(pageTitle, pageTitle, forwardPage,
                false, "", "", "签到有礼", "", "", "");
        //接收广播
        IntentFilter itFilter = new IntentFilter();           //实例化IntentFilter对象
        itFilter.addAction("HOME_PRODUCT_INTENT_WITH_BRANDID");
        itFilter.addAction("HOME_PRODUCT_INTENT_WITH_ID");
        //注册广播接收器
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(receiver, itFilter);
        // The avatar URL comes from shared preferences, with an empty string when none is stored,
        // and the image is clipped to a 20dp corner radius.
        String headPortType = (String) SpUtils.get("Trgf_sp_file", DailyCheckActivity.this, "avatar", "");
        ImageLoadUtils.loadImage(mIvPicSet, headPortType);
        mIvPicSet.setRound(DensityUtils.dp(20.0F));
        // The animator and all three adapters must exist before the requests below, because their
        // responses call pressDown and getProviderByType on them.
        pointAnimator = new BounceAnimator();
        initRemindSwitch();
        initWeekRecycler();
        initMonthRecycler();
        initTaskList();
        initAppBarListener();
        // The landing load, sign-in, ad, task list and material requests are all started here
        // without waiting on each other; the sign-in reply later triggers a second landing load.
        loadSignData();
        presenter.signIn();
        loadAdvertisement();
        loadTaskList();
        loadMaterial();
        // These keys are written by doTaskAction for taskType 9 home, category and cart jumps;
        // removing them on every open drops any earlier pending home-page task.
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "homepage_task_id");
        SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "homepage_flag_task_ing");
    }

    private void loadAdvertisement() {
        // Skips the request when the activity is already finishing, since the callbacks touch
        // views.
        if (AppInfo.isActivityFinishing(this)) {
            return;
        }
        // Requests the ad list for position 14; success and failure both mark the ad side as
        // loaded so the overlay can hide.
        ApiManager.getInstance().getGoodsById(14, new ApiCallback() {

            @Override
            protected void onCallSuccess(Object o) {
                handleAdList((List<GetAdByPositionBean>) o);
            }

            @Override
            protected void onCallFail(int code, String error) {
                // A failed ad request hides the ad slot and its top spacer and still counts as
                // finished for the loading overlay.
                adLoaded = true;
                hideLoadingIfReady();
                mAdvertisementCountTimerView.setVisibility(View.GONE);
                mViewAdvertisementTop.setVisibility(View.GONE);
            }

            // The loaded flag is set before the empty check, so an empty list also lets the
            // overlay hide while the slot is hidden.
            protected void handleAdList(List<GetAdByPositionBean> bean) {
                adLoaded = true;
                hideLoadingIfReady();
                if (bean == null || bean.isEmpty()) {
                    mAdvertisementCountTimerView.setVisibility(View.GONE);
                    mViewAdvertisementTop.setVisibility(View.GONE);
                    return;
                }
                showAdvertisement(bean);
            }
        });
    }

    private void showAdvertisement(List<GetAdByPositionBean> bean) {
        mAdvertisementCountTimerView.setVisibility(View.VISIBLE);
        mViewAdvertisementTop.setVisibility(View.VISIBLE);
        mViewAdvertisementTop.setBackgroundColor(ColorUtil.getColorRes(R.color.transparent));
        // Only the first ad in the list is shown; the slot is made visible before the null check,
        // so a null first entry leaves an empty visible slot.
        final GetAdByPositionBean adBean = bean.get(0);
        if (adBean == null) {
            return;
        }
        // When the server supplies both image dimensions they are used directly; otherwise the
        // image is downloaded just to read its width and height.
        if (adBean.adImageW != 0 && adBean.adImageH != 0) {
            int width = adBean.adImageW;
            int height = adBean.adImageH;
            LogUtils2.logError("ProductDetailActivity onResourceReadys: width " + width + ", height " + height);
            layoutAdvertisement(adBean, width, height);
        } else {
            if (AppInfo.isActivityFinishing(this)) {
                return;
            }
            try {
                // The bitmap is used only for its size; the ad view loads the image again itself
                // in bindAd.
                BitmapDownloader.downloadBitmap(adBean.adImageUrl, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap resource) {
                        if (resource != null) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            LogUtils2.logError("ProductDetailActivity onResourceReadys: width " + width + ", height " + height + ", url = " + adBean.adImageUrl);
                            layoutAdvertisement(adBean, width, height);
                        }
                    }
                });
            } catch (Throwable e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        }
    }

    private void layoutAdvertisement(GetAdByPositionBean adBean, int width, int height) {
        // Returns early if the view has no layout params yet, leaving the default size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAdvertisementCountTimerView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.width = DisplayUtils.getScreenWidth() - DensityUtils.dp(20.0F);
        // Height keeps the image's aspect ratio in integer math: with a 1080px screen at density 3
        // the width is 1080 - 60 = 1020, and a 750x300 image gives 1020 * 300 / 750 = 408px.
        layoutParams.height = layoutParams.width * height / width;
        layoutParams.leftMargin = DensityUtils.dp(10.0F);
        layoutParams.rightMargin = DensityUtils.dp(10.0F);
        mAdvertisementCountTimerView.setLayoutParams(layoutParams);

        // Binds the image at the computed size, starts the countdown from the ad's end timestamp
        // and server timestamp, and attaches the click handler.
        mAdvertisementCountTimerView.bindAd(2, adBean.adImageUrl, layoutParams.width, layoutParams.height)
                .startCountdown(adBean.adEndTimeStamp, adBean.timestamp)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String adValue = adBean.adValue;
                        // Ads with an empty adValue ignore clicks, so no analytics event or
                        // navigation happens.
                        if (StringUtils.isEmpty(adValue)) {
                            return;
                        }
                        int sensorType = adBean.adType;
                        try {
                            JSONObject jsObj = new JSONObject();
                            jsObj.put("adsenseId", adBean.id);
                            jsObj.put("adsenseType", "签到有礼中间广告位");
                            jsObj.put("adsenseName", adBean.adName);
                            jsObj.put("targetType", IdentityUtils.identity(adBean.adType));
                            jsObj.put("targetDetails", adBean.adValue);
                            com.zenlavik.common.util.SensorsTracker.trackEventWithJson("adsensePositionClick", jsObj);
                        } catch (JSONException e) {
                            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                        }
                        // Navigation for the ad is done by ClickActionUtils using the ad type and
                        // value, after the analytics event has been sent.
                        trackSignEvent(sensorType, adValue, adBean.adName, "签到有礼中间广告位");
                    }
                });
    }

    private void trackSignEvent(int sensorType, String adValue, String adName, String signBottomPositionTitle) {
        // Despite its name, this hands the click to ClickActionUtils with this page as the source,
        // which performs the ad's navigation.
        ClickActionUtils.handleClickActionIn(DailyCheckActivity.this, sensorType, adValue, adName, pageTitle, signBottomPositionTitle);
    }

    private void initTaskList() {
        // Vertical list of tasks drawn by a TaskListItemProvider; pull-to-refresh and load-more
        // are off and nested scrolling is disabled so the list scrolls with the page.
        taskAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(DailyCheckActivity.this);
        mRecyclerViewTaskSet.setLayoutManager(layoutManager);
        taskAdapter.setDefaultProvider(new TaskListItemProvider(false));
        mRecyclerViewTaskSet.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewTaskSet.setHasFixedSize(true);
        mRecyclerViewTaskSet.setAdapter(taskAdapter);
        mRecyclerViewTaskSet.setNestedScrollingEnabled(false);
        mRecyclerViewTaskSet.setPullRefreshEnabled(false);
        mRecyclerViewTaskSet.setLoadingMoreEnabled(false);
        mRecyclerViewTaskSet.setLoadingListener(null);
        taskAdapter.setErrorClickListener(null);
        taskAdapter.setEmptyCallback(null);

        // The provider installed as default is fetched back by type 0 to attach the click handler
        // that drives onTaskClick.
        TaskListItemProvider provider = (TaskListItemProvider) taskAdapter.getProviderByType(0);
        provider.setOnItemClickListener(new TaskListItemProvider.OnTaskClickListener() {
            @Override
            public void onItemClick(int position, final TaskNewBean taskBean) {
                onTaskClick(position, taskBean);
            }
        });
    }

    /**
     * Dispatches on task status: 5 first fetches a user task id and then acts, 1 acts with the id
     * the task already has, 2 claims the reward; any other status does nothing.
     */
    private void onTaskClick(int position, final TaskNewBean taskBean) {
        if (taskBean == null) {
            return;
        }
        // Status 5 sends a Task analytics event with the task name and type label before the
        // agency check.
        if (taskBean.status == 5) {
            try {
                JSONObject jsObj = new JSONObject();
                jsObj.put("taskName", taskBean.taskName);
                String taskTypeName = TaskListItemProvider.getTaskTypeName(taskBean.taskType);
                jsObj.put("taskType", taskTypeName);
                LogUtils2.logError("doTaskByType: " + GsonUtils.toJson(jsObj));
                com.zenlavik.common.util.SensorsTracker.trackEventWithJson("Task", jsObj);
            } catch (JSONException e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
            boolean validTask = true;
            // Agency status comes from preferences with 0 when unset.
            int agencyStatus = (int) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "flag_is_agency", 0);
            // Task type 11 is blocked only for agency status 3; type 12 is allowed only for status
            // 1 or 3, so the default 0 blocks it with a toast. Other types pass.
            if (taskBean.taskType == 11) {
                if (agencyStatus == 3) {
                    validTask = false;
                    ToastFacade.show("当前帐号代理状态异常，请联系市场部区域经理");
                } else {
                    validTask = true;
                }
            } else if (taskBean.taskType == 12) {
                if (agencyStatus == 1 || agencyStatus == 3) {
                    validTask = true;
                } else {
                    validTask = false;
                    ToastFacade.show("请先成为代理，才可继续完成该任务");
                }
            }
            if (validTask) {
                // Action type "1" asks the server for a user task; the returned userTaskId is
                // passed on so doTaskAction can store it and use it in links.
                requestTaskBean(taskBean, "1", new TaskCallback() {
                    @Override
                    public void onTaskSuccess(GetTaskBean bean) {
                        if (bean != null) {
                            doTaskAction(taskBean, bean.userTaskId);
                        }
                    }

                    @Override
                    public void onTaskComplete(Object result) {

                    }
                });
            }
        } else if (taskBean.status == 1) {
            // Status 1 already carries its userTaskId, so no server call is needed before acting.
            doTaskAction(taskBean, taskBean.userTaskId);
        } else if (taskBean.status == 2) {
            // Action type "3" claims the reward; the success toast is shown inside
            // requestAwardTask and this callback then handles follow-up and reloads the list.
            requestAwardTask(taskBean, "3", taskBean.userTaskId, new TaskCallback() {
                @Override
                public void onTaskSuccess(GetTaskBean bean) {

                }

                @Override
                public void onTaskComplete(Object result) {
                    LogUtils2.logError("onActionAfter: =======" + (result instanceof String));
                    // For type 9 tasks that linked to an in-app tab (linkType "3") and target
                    // home, cart or category, a STOP_HOME_TASK_ broadcast is sent after claiming.
                    if (taskBean.taskType == 9) {
                        String taskParam = taskBean.taskParam;
                        if (StringUtils.isNotEmpty(taskParam)) {
                            TaskParamBean taskParamBean = GsonUtils.fromJson(taskParam, TaskParamBean.class);
                            if (taskParamBean != null) {
                                String linkType = taskParamBean.linkType;
                                String linkHeadTitle = taskParamBean.linkHeadTitle;
                                String linkValue = taskParamBean.linkValue;
                                int type = -1;
                                // linkType "3" maps to case 0; every other link type leaves type
                                // at -1 and falls to the empty default.
                                switch (linkType) {
                                    case "3":
                                        type = 0;
                                        break;
                                }
                                switch (type) {
                                    case 0:
                                        if (StringUtils.equals(linkValue, "home")) {
                                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("STOP_HOME_TASK_"));
                                        } else if (StringUtils.equals(linkValue, "cart")) {
                                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("STOP_HOME_TASK_"));
                                        } else if (StringUtils.equals(linkValue, "category")) {
                                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("STOP_HOME_TASK_"));
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    // Reloads tasks after any successful claim so the claimed task shows its new
                    // status.
                    loadTaskList();
                }
            });
        }
    }

    /**
     * Does nothing when the task or its id is empty, and the callback runs only on success.
     */
    private void requestTaskBean(final TaskNewBean taskBean, String actionType, final TaskCallback callback) {
        if (taskBean != null && StringUtils.isNotEmpty(taskBean.id)) {

            ApiManager.getInstance().getLuckyDraw(taskBean.id, actionType, new ApiCallback() {

                @Override
                protected void onCallSuccess(Object o) {
                    handleTaskBean((GetTaskBean) o);
                }

                // Failures are silent: the callback is not invoked, so the click has no visible
                // result.
                @Override
                protected void onCallFail(int code, String error) {

                }

                protected void handleTaskBean(GetTaskBean result) {
                    if (callback != null) {
                        callback.onTaskSuccess(result);
                    }
                }
            });
        }
    }

    /**
     * Posts a task action and reports through callback.onTaskComplete; action "3" goes through
     * getPromoStatus, any other action through getPromoDetail, and neither branch calls back on
     * failure.
     */
    private void requestAwardTask(final TaskNewBean taskBean, String actionType, String userTaskId, final TaskCallback callback) {
        if (taskBean != null) {
            LogUtils2.logError("getAwardTaskNew: bean.id = " + taskBean.id + ",  userTaskId = " + userTaskId);
        }
        if (taskBean != null && StringUtils.isNotEmpty(taskBean.id)) {
            // An empty userTaskId is sent as "0" so the request still carries the parameter.
            if (StringUtils.isEmpty(userTaskId)) {
                userTaskId = "0";
            }
            // Only the "3" branch shows a toast, built from the reward type label and the returned
            // string, for example "+10" appended after the label.
            if (StringUtils.equals(actionType, "3")) {
                ApiManager.getInstance().getPromoStatus(taskBean.id, actionType, userTaskId, new ApiCallback() {

                    @Override
                    protected void onCallSuccess(Object o) {
                        handleAwardSuccess((String) o);
                    }

                    @Override
                    protected void onCallFail(int code, String error) {

                    }

                    protected void handleAwardSuccess(String result) {
                        LogUtils2.logError("onActionAfter: 正常toast");
                        ToastFacade.show("领取成功，" + TaskListItemProvider.getRewardTypeName(taskBean.rewardType) + "+" + result);
                        if (callback != null) {
                            callback.onTaskComplete(result);
                        }
                    }
                });
            } else {
                // Used by the share task with action "2"; the raw response is passed to
                // onTaskComplete without a toast.
                ApiManager.getInstance().getPromoDetail(taskBean.id, actionType, userTaskId, new ApiCallback<Object>() {

                    @Override
                    protected void onCallSuccess(Object o) {
                        if (callback != null) {
                            callback.onTaskComplete(o);
                        }
                    }

                    @Override
                    protected void onCallFail(int code, String error) {

                    }
                });
            }
        }
    }

    /**
     * The userTaskId is stored in TaskTimerManager before navigating. onRestart clears it when this
     * page comes back to the foreground.
     */
    private void doTaskAction(final TaskNewBean taskBean, String userTaskId) {
        // The stored id lets TaskTimerManager follow the task while the user is on another screen;
        // routing happens only after this call.
        LogUtils2.logError("doTaskAction: userTaskId = " + userTaskId);
        TaskTimerManager.getInstance().setUserTaskId(userTaskId);
        // Task types 2, 10 and 11 open fixed screens; 3, 4, 5, 8 and 12 go through mini programs
        // or sharing; 6, 7 and 9 follow the link described in taskParam. Unknown types do nothing.
        switch (taskBean.taskType) {
            case 2:
                ARouterManager.routerActivity("/personcenter/PersonInfoActivity");
                break;
            case 3:
            case 4:
            case 5:
                String taskParam = taskBean.taskParam;
                if (StringUtils.isNotEmpty(taskParam)) {
                    TaskParamBean taskParamBean = GsonUtils.fromJson(taskParam, TaskParamBean.class);
                    if (taskParamBean != null) {
                        String appletOriId = taskParamBean.appletOriId;
                        String jumpLink = taskParamBean.jumpLink;
                        String pathParam = "/pages/other/webView/webView?title=" + taskBean.taskName + "&url=" + EncodeUtils.urlEncode(jumpLink);
                        LogUtils2.logError("doTaskAction: pathParam = " + pathParam);
                        openMiniProgram(DailyCheckActivity.this, appletOriId, pathParam);
                    }
                }
                break;
            case 6:
            case 7:
            case 9:
                taskParam = taskBean.taskParam;
                if (StringUtils.isNotEmpty(taskParam)) {
                    TaskParamBean taskParamBean = GsonUtils.fromJson(taskParam, TaskParamBean.class);
                    if (taskParamBean != null) {
                        String linkType = taskParamBean.linkType;
                        String linkHeadTitle = taskParamBean.linkHeadTitle;
                        String linkValue = taskParamBean.linkValue;
                        String path = taskParamBean.path;
                        String appletOriId = taskParamBean.appletOriId;
                        // STOP_HOME_TASK_ is broadcast before any routing for these task types,
                        // once taskParam parses.
                        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("STOP_HOME_TASK_"));
                        int type = -1;
                        // Maps the string linkType to a local branch: "2" product detail, "3" an
                        // in-app page named by linkValue, "13" gift web page, "21" mini program;
                        // other values match no branch.
                        switch (linkType) {
                            case "2":
                                type = 0;
                                break;
                            case "3":
                                type = 1;
                                break;
                            case "13":
                                type = 2;
                                break;
                            case "21":
                                type = 3;
                                break;
                        }
                        switch (type) {
                            case 0:
                                HashMap<String, Object> paramMap0 = new HashMap<>();
                                paramMap0.put("PRODUCT_ID", linkValue);
                                // Type 9 tasks pass their id as TASK_ID_NEW so the product page
                                // can report completion for this task.
                                if (taskBean.taskType == 9) {
                                    paramMap0.put("TASK_ID_NEW", taskBean.id);
                                }
                                ARouterManager.routerActivity("/homepage/ProductDetailActivity", paramMap0);
                                break;
                            case 1:
                                HashMap<String, Object> paramMap1 = new HashMap<>();
                                if (taskBean.taskType == 9) {
                                    paramMap1.put("TASK_ID_NEW", taskBean.id);
                                }
                                if (StringUtils.equals(linkValue, "home")) {
                                    if (taskBean.taskType == 9) {
                                        // For type 9 tasks the id is saved under both home-page
                                        // keys before switching to the home tab; initData on this
                                        // page removes them again.
                                        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "homepage_task_id", taskBean.id);
                                        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "homepage_flag_task_ing", taskBean.id);
                                    }
                                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("index"));
                                    Intent adIntent = new Intent("goHome");
                                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(adIntent);
                                } else if (StringUtils.equals(linkValue, "category")) {
                                    if (taskBean.taskType == 9) {
                                        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "homepage_task_id", taskBean.id);
                                        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "homepage_flag_task_ing", taskBean.id);
                                    }
                                    LocalBroadcastManager.getInstance(DailyCheckActivity.this).sendBroadcast(new Intent("index"));
                                    LocalBroadcastManager.getInstance(DailyCheckActivity.this).sendBroadcast(new Intent("category"));
                                } else if (StringUtils.equals(linkValue, "cart")) {
                                    if (taskBean.taskType == 9) {
                                        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "homepage_task_id", taskBean.id);
                                        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "homepage_flag_task_ing", taskBean.id);
                                    }
                                    LocalBroadcastManager.getInstance(DailyCheckActivity.this).sendBroadcast(new Intent("index"));
                                    LocalBroadcastManager.getInstance(DailyCheckActivity.this).sendBroadcast(new Intent("goCart"));
                                } else if (StringUtils.equals(linkValue, "couponList")) {
                                    ARouterManager.routerActivity("/personcenter/CouponActivity", paramMap1);
                                } else if (StringUtils.equals(linkValue, "signIn")) {

                                } else if (StringUtils.equals(linkValue, "limitedTimePurchase")) {
                                    paramMap1.put("forwardPage", pageTitle + "-任务中心");
                                    ARouterManager.routerActivity("/common/FlashSaleListActivity", paramMap1);
                                }
                                break;
                            case 2:
                                Map<String, Object> paramMap = new HashMap<>();
                                paramMap.put("string_gift_page_id", linkValue);
                                if (taskBean.taskType == 9) {
                                    paramMap.put("TASK_ID_NEW", taskBean.id);
                                }
                                paramMap.put("forwardPage", pageTitle + "-任务中心");
                                ARouterManager.routerActivity("/common/GiftWebViewNewActivity", paramMap);
                                break;
                            case 3:
                                String defCon = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
                                String pagePath;
                                // Query parameters are joined with "&" if the path already has a
                                // "?", otherwise started with "?": "pages/a" becomes
                                // "pages/a?taskId=..." and "pages/a?x=1" becomes
                                // "pages/a?x=1&taskId=...".
                                if (StringUtils.contains(path, "?")) {
                                    pagePath = path + "&taskId=" + taskBean.id + "&userTaskId=" + userTaskId + "&conNo=" + defCon;
                                } else {
                                    pagePath = path + "?taskId=" + taskBean.id + "&userTaskId=" + userTaskId + "&conNo=" + defCon;
                                }
                                LogUtils2.logError("doTaskAction: pathParam = " + pagePath);
                                openMiniProgram(DailyCheckActivity.this, appletOriId, pagePath);
                                break;
                        }
                    }
                }
                break;
            case 8:
                taskParam = taskBean.taskParam;
                if (StringUtils.isNotEmpty(taskParam)) {
                    TaskParamBean taskParamBean = GsonUtils.fromJson(taskParam, TaskParamBean.class);
                    if (taskParamBean != null) {
                        String appletOriId = taskParamBean.appletOriId;
                        String path = taskParamBean.path;
                        String cardURL = taskParamBean.cardURL;
                        String title = taskParamBean.title;
                        // Share task: builds a mini program card whose path carries the encoded
                        // share code and the stored con_no, shares it, then reports the action.
                        boolean debug = ServerConfig.getInstance().isDebug();
                        String defCon = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
                        String paramUrl = ShareUrls.encodedShareCode();
                        String pagePath;
                        if (StringUtils.contains(path, "?")) {
                            pagePath = path + "&conNoEncrypt=" + paramUrl + "&conNo=" + defCon;
                        } else {
                            pagePath = path + "?conNoEncrypt=" + paramUrl + "&conNo=" + defCon;
                        }
                        LogUtils2.logError("doTaskAction: " + pagePath);
                        ShareBeanMiniPre shareBeanMP = new ShareBeanMiniPre(getString(R.string.string_share_mini_program_title), title,
                                pagePath, cardURL, ShareUrls.homeUrl(), debug);
                        MiniProgramShare.getInstance().shareMiniProgramPre(shareBeanMP);
                        // Reports with action "2", preferring the task's own userTaskId over the
                        // one passed in, and reloads the list once the server confirms.
                        requestAwardTask(taskBean, "2", StringUtils.isNotEmpty(taskBean.userTaskId) ? taskBean.userTaskId : userTaskId, new TaskCallback() {
                            @Override
                            public void onTaskSuccess(GetTaskBean bean) {

                            }

                            @Override
                            public void onTaskComplete(Object result) {
                                loadTaskList();
                            }
                        });
                    }
                }
                break;
            case 10:
                HashMap<String, Object> paramMap3 = new HashMap<>();
                // Opens the order list on tab index 3.
                paramMap3.put("tab_index", 3);
                ARouterManager.routerActivity("/personcenter/OrderListActivity", paramMap3);
                break;
            case 11:
                // Agency status 1 means the toast and a list reload; 3 does nothing; 0 or 2 open
                // the agency result page; any other value opens the agency notice page.
                int agencyStatus = (int) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "flag_is_agency", 0);
                if (agencyStatus == 1) {
                    ToastFacade.show("您已完成任务，可直接领取奖励");
                    loadTaskList();
                } else if (agencyStatus == 3) {
                } else if (agencyStatus == 0 || agencyStatus == 2) {
                    ARouterManager.routerActivity("/personcenter/AgencyResultActivity");
                } else {
                    ARouterManager.routerActivity("/personcenter/AgencyNoticeActivity");
                }
                break;
            case 12:
                String taskParam_1 = taskBean.taskParam;
                if (StringUtils.isNotEmpty(taskParam_1)) {
                    TaskParamBean taskParamBean = GsonUtils.fromJson(taskParam_1, TaskParamBean.class);
                    if (taskParamBean != null) {
                        String con = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
                        String appletOriId = taskParamBean.appletOriId;
                        String path = taskParamBean.path;
                        String pathParam;
                        // Same "?" or "&" joining rule as the other mini program paths, adding
                        // only userTaskId.
                        if (StringUtils.contains(path, "?")) {
                            pathParam = path + "&userTaskId=" + userTaskId;
                        } else {
                            pathParam = path + "?userTaskId=" + userTaskId;
                        }
                        LogUtils2.logError("doTaskAction: pathParam = " + pathParam);
                        openMiniProgram(DailyCheckActivity.this, appletOriId, pathParam);
                    }
                }
                break;
            default:
                break;
        }
    }

    private static void openMiniProgram(Activity activity, String appletOriId, String pathParam) {
        try {
            // Skips the launch when no mini program id is configured; any exception from the
            // launch is swallowed so a failed launch leaves the page as it was.
            if (StringUtils.isNotEmpty(appletOriId)) {
                WeChatUtils.launchMiniProgram(activity, appletOriId, pathParam);
            }
        } catch (Exception e) {

        }
    }

    private void initRemindSwitch() {
        // Returning false lets the switch handle the touch normally; the listener only marks that
        // the next checked change came from the user.
        mSwitchOpenRemind.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                remindTouched = true;
                return false;
            }
        });
        mSwitchOpenRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user-driven changes send the new state ("1" or "0") to the server and log
                // an analytics click; the flag is reset so later programmatic changes stay local.
                if (remindTouched) {
                    presenter.switchSignRemind(mSwitchOpenRemind.isChecked() ? "1" : "0");
                    SensorsTracker.trackButtonClickSimple(mSwitchOpenRemind.isChecked() ? "开启签到提醒" : "关闭签到提醒",
                            pageTitle, "签到有礼", "", "签到有礼", "", "", "");
                    remindTouched = false;
                }
                // The switch colours are rebuilt on every change, user or programmatic, from the
                // current theme colour and the grey default.
                mSwitchOpenRemind.setBackColor(ColorUtil.createCheckedColors(bgColor, DailyCheckActivity.this.defaultColor));
            }
        });
    }

    /**
     * Resets the grid list and anchors the calendar on the cached server time, read from
     * "sys_time_cache". It then requests the landing data. A sign-in result calls this method
     * again, so a successful sign-in leads to a second landing load.
     */
    private void loadSignData() {
        dayList.clear();
        long sysTimeLong = (long) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "sys_time_cache", 0L);
        currentDate = new Date(sysTimeLong);
        Map<String, Object> paramMap = new HashMap<>();
        // An empty map requests the default month; the navigation methods instead pass the target
        // month under "yearMouth".
        presenter.loadSignLanding(paramMap);
    }

    private void adjustStatusBarSpace() {
        // Both spacer views take the status bar height so content starts below the translucent
        // status bar.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LogUtils2.logDebug("initAppBarListener: statusBarHeight = " + statusBarHeight);
        // Only from Android M, matching setupImmersionBar, which returns early below M and leaves
        // the status bar opaque.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParams_1 = mViewTopSpaceSet.getLayoutParams();
            layoutParams_1.height = statusBarHeight;
            mViewTopSpaceSet.setLayoutParams(layoutParams_1);

            ViewGroup.LayoutParams layoutParams_2 = mViewTopSpaceSet_1.getLayoutParams();
            layoutParams_2.height = statusBarHeight;
            mViewTopSpaceSet_1.setLayoutParams(layoutParams_2);
        }
    }

    private void refreshWeekDays(Date date, String color, String coin,
                                 Map<String, DailyLandingBean.SignUserSignVOBean.UserSignsBean> signMap) {
        // Builds the one-week row around the given date and hands the theme colour, coin value and
        // sign map to the provider before swapping items.
        if (date == null) {
            return;
        }
        // buildMonthCells returns seven cells, Monday to Sunday, for the week that contains the
        // date.
        ArrayList<DailyCheckBean> dateList = buildMonthCells(date);
        DailyCheckProvider provider = (DailyCheckProvider) weekAdapter.getProviderByType(0);
        provider.setMonthAndCoin(color, coin);
        provider.setSignMap(signMap);
        weekAdapter.replaceItems(dateList);
    }

    private void refreshMonthDays(Date date, String color, String coin,
                                  Map<String, DailyLandingBean.SignUserSignVOBean.UserSignsBean> signMap) {
        if (date == null) {
            return;
        }
        // Lists every day of the date's month in order into dayList, then pads it to whole
        // Monday–Sunday weeks and binds it to the month grid.
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);
        int maxDayInMonth = dateCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Starting from day 1 and adding one day per loop fills exactly getActualMaximum days, for
        // example 29 for a leap February.
        dateCal.set(Calendar.DATE, 1);
        for (int i = 0; i < maxDayInMonth; i++) {
            int day = dateCal.get(Calendar.DAY_OF_MONTH);
            DailyCheckBean bean = new DailyCheckBean();
            bean.day = String.valueOf(day);
            bean.date = dateCal.getTime();
            bean.weekOfDay = weekdayName(dateCal.get(Calendar.DAY_OF_WEEK));
            dayList.add(bean);
            dateCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The padded grid replaces the scratch list so dayList matches what the adapter shows.
        ArrayList<DailyCheckBean> dateList = buildCalendarList(dayList);
        dayList.clear();
        dayList.addAll(dateList);
        DailyCheckProvider provider = (DailyCheckProvider) monthAdapter.getProviderByType(0);
        provider.setMonthAndCoin(color, coin);
        provider.setSignMap(signMap);
        monthAdapter.replaceItems(dateList);
    }

    private ArrayList<DailyCheckBean> buildCalendarList(ArrayList<DailyCheckBean> monthList) {
        ArrayList<DailyCheckBean> dateList = new ArrayList<>();
        // Both padding helpers read the month from its first cell. For a 31-day month starting on
        // Wednesday, 2 leading and 2 trailing cells make 35 cells, five rows of seven.
        ArrayList<DailyCheckBean> preList = buildPreviousMonthDays(monthList.get(0));
        ArrayList<DailyCheckBean> nextList = buildNextMonthDays(monthList.get(0));
        if (preList != null && preList.size() > 0) {
            dateList.addAll(preList);
        }
        if (monthList != null) {
            dateList.addAll(monthList);
        }
        if (nextList != null && nextList.size() > 0) {
            dateList.addAll(nextList);
        }
        return dateList;
    }

    private ArrayList<DailyCheckBean> buildPreviousMonthDays(DailyCheckBean date) {
        // Counts how many days before the 1st are needed to start the grid on Monday and returns
        // them in date order.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date.date);
        calendar.set(Calendar.DATE, 1);
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int preMonthCount = 0;
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so a Wednesday 1st gives 4 - 2 = 2 leading days
        // and a Sunday 1st gives 6.
        if (firstDayOfWeek != Calendar.MONDAY) {
            preMonthCount = firstDayOfWeek - Calendar.MONDAY;
            if (firstDayOfWeek == Calendar.SUNDAY) {
                preMonthCount = 6;
            }
        }
        ArrayList<DailyCheckBean> monthDays = new ArrayList<>();
        // Steps back one day per iteration and inserts at index 0, so the earliest day ends up
        // first.
        for (int i = preMonthCount; i >= 1; i--) {
            DailyCheckBean bean = new DailyCheckBean();
            bean.dayType = 1;
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            bean.day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            bean.date = calendar.getTime();
            bean.weekOfDay = weekdayName(calendar.get(Calendar.DAY_OF_WEEK));
            monthDays.add(0, bean);
        }
        return monthDays;
    }

    private ArrayList<DailyCheckBean> buildNextMonthDays(DailyCheckBean date) {
        Calendar calendar = Calendar.getInstance();
        // Counts the days after the month's last day needed to end the grid on Sunday.
        calendar.setTime(date.date);
        //获取本月最后一天
        calendar.add(Calendar.MONTH, 1);
        // Adding a month then setting the date to 0 lands on the last day of the original month:
        // January 15 becomes February 15, then January 31.
        calendar.set(Calendar.DATE, 0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        LogUtils2.logError("getNextMonth: " + simpleDateFormat.format(calendar.getTime()));
        int lastDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int nextMonthCount = 0;
        // A Thursday last day (5) needs 8 - 5 = 3 trailing days; a Sunday last day needs none.
        if (lastDayOfWeek != Calendar.SUNDAY) {
            nextMonthCount = 8 - lastDayOfWeek;
        }
        ArrayList<DailyCheckBean> monthDays = new ArrayList<>();
        for (int i = 1; i <= nextMonthCount; i++) {
            DailyCheckBean bean = new DailyCheckBean();
            bean.dayType = 2;
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            bean.day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            bean.date = calendar.getTime();
            bean.weekOfDay = weekdayName(calendar.get(Calendar.DAY_OF_WEEK));
            monthDays.add(bean);
        }
        return monthDays;
    }

    private ArrayList<DailyCheckBean> buildMonthCells(Date date) {
        // Wraps the single date in a cell tagged dayType 1, then surrounds it with padding to a
        // full Monday–Sunday week.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        DailyCheckBean checkBean = new DailyCheckBean();
        checkBean.dayType = 1;
        checkBean.day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        checkBean.date = calendar.getTime();
        checkBean.weekOfDay = weekdayName(calendar.get(Calendar.DAY_OF_WEEK));

        ArrayList<DailyCheckBean> dateList = new ArrayList<>();
        // The padding counts always sum to six around the date: a Wednesday gets 2 before and 4
        // after, a Sunday 6 before and none after.
        ArrayList<DailyCheckBean> preList = prevWeekPadding(checkBean);
        ArrayList<DailyCheckBean> nextList = nextWeekPadding(checkBean);
        if (preList != null && preList.size() > 0) {
            dateList.addAll(preList);
        }
        if (date != null) {
            dateList.add(checkBean);
        }
        if (nextList != null && nextList.size() > 0) {
            dateList.addAll(nextList);
        }
        return dateList;
    }

    // 本周缺几天, 补几天
    private ArrayList<DailyCheckBean> prevWeekPadding(DailyCheckBean date) {
        // Same counting as buildPreviousMonthDays but measured from the given day rather than the
        // 1st, giving the earlier days of its week.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date.date);
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int preMonthCount = 0;
        if (firstDayOfWeek != Calendar.MONDAY) {
            preMonthCount = firstDayOfWeek - Calendar.MONDAY;
            if (firstDayOfWeek == Calendar.SUNDAY) {
                preMonthCount = 6;
            }
        }
        ArrayList<DailyCheckBean> monthDays = new ArrayList<>();
        for (int i = preMonthCount; i >= 1; i--) {
            DailyCheckBean bean = new DailyCheckBean();
            bean.dayType = 1;
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            bean.day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            bean.date = calendar.getTime();
            bean.weekOfDay = weekdayName(calendar.get(Calendar.DAY_OF_WEEK));
            monthDays.add(0, bean);
        }
        return monthDays;
    }

    private ArrayList<DailyCheckBean> nextWeekPadding(DailyCheckBean date) {
        // Same counting as buildNextMonthDays but from the given day, giving the later days of its
        // week tagged dayType 2.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date.date);
        int lastDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int nextMonthCount = 0;
        if (lastDayOfWeek != Calendar.SUNDAY) {
            nextMonthCount = 8 - lastDayOfWeek;
        }
        ArrayList<DailyCheckBean> monthDays = new ArrayList<>();
        for (int i = 1; i <= nextMonthCount; i++) {
            DailyCheckBean bean = new DailyCheckBean();
            bean.dayType = 2;
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            bean.day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            bean.date = calendar.getTime();
            bean.weekOfDay = weekdayName(calendar.get(Calendar.DAY_OF_WEEK));
            monthDays.add(bean);
        }
        return monthDays;
    }

    public void updateUnreadBadge() {
        // Moves the month grid one month forward, allowed while monthOffset is below 1, so from
        // the current month only the next month can be viewed.
        if (monthOffset >= 1) {
            ToastFacade.show("往后最多查看1个月");
            return;
        }
        String fromMonth = DateUtils.formatYearMonth(currentDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.MONTH, 1);
        // The scratch list is cleared before currentDate moves so the landing response rebuilds a
        // fresh grid for the new month.
        dayList.clear();
        currentDate = calendar.getTime();
        String toMonth = DateUtils.formatYearMonth(currentDate);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("yearMouth", toMonth);
        presenter.loadSignLanding(paramMap);
        // The offset changes only after the request is sent; a failed landing load finishes the
        // page anyway through onLoadError.
        monthOffset += 1;
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(fromMonth, toMonth);
        }
    }

    public void setupHeaderViews() {
        // Moves the month grid one month back, allowed while monthOffset is above -3, so three
        // earlier months can be viewed.
        if (monthOffset <= -3) {
            ToastFacade.show("往前最多查看3个月");
            return;
        }
        String fromMonth = DateUtils.formatYearMonth(currentDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.MONTH, -1);
        dayList.clear();
        currentDate = calendar.getTime();
        String toMonth = DateUtils.formatYearMonth(currentDate);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("yearMouth", toMonth);
        presenter.loadSignLanding(paramMap);
        monthOffset -= 1;
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(fromMonth, toMonth);
        }
    }

    @OnClick(R2.id.mRlLastMonthClick)
    public void onClickLastMonth() {
        // Previous-month button; the offset guard lives in setupHeaderViews.
        setupHeaderViews();
    }

    @OnClick(R2.id.mRlNextMonthClick)
    public void onClickNextMonth() {
        updateUnreadBadge();
    }

    private String weekdayName(int dayOfWeek) {
        // Maps Calendar DAY_OF_WEEK constants to the weekday labels stored on each cell; any other
        // value returns the fallback text.
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return "周一";
            case Calendar.TUESDAY:
                return "周二";
            case Calendar.WEDNESDAY:
                return "周三";
            case Calendar.THURSDAY:
                return "周四";
            case Calendar.FRIDAY:
                return "周五";
            case Calendar.SATURDAY:
                return "周六";
            case Calendar.SUNDAY:
                return "周日";
            default:
                return "超出范围";
        }
    }

    private void initWeekRecycler() {
        weekAdapter = new BaseRecyclerAdapter<>();
        // Seven columns give one Monday–Sunday week per row; the context comes from
        // ActivityStack's current activity rather than this instance.
        GridLayoutManager layoutManager = new GridLayoutManager(ActivityStack.getInstance().getCurrentActivity(), 7);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewWeekSet.setLayoutManager(layoutManager);
        weekAdapter.setDefaultProvider(new DailyCheckProvider());
        mRecyclerViewWeekSet.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewWeekSet.setHasFixedSize(true);
        mRecyclerViewWeekSet.setAdapter(weekAdapter);
        mRecyclerViewWeekSet.setNestedScrollingEnabled(false);
        mRecyclerViewWeekSet.setPullRefreshEnabled(false);
        mRecyclerViewWeekSet.setLoadingMoreEnabled(false);
        mRecyclerViewWeekSet.setLoadingListener(null);
        weekAdapter.setErrorClickListener(null);
        weekAdapter.setEmptyCallback(null);
    }

    private void initMonthRecycler() {
        monthAdapter = new BaseRecyclerAdapter<>();
        // Same seven-column setup as the week grid, so padded month lists line up as whole weeks.
        GridLayoutManager layoutManager = new GridLayoutManager(ActivityStack.getInstance().getCurrentActivity(), 7);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewMonthSet.setLayoutManager(layoutManager);
        monthAdapter.setDefaultProvider(new DailyCheckProvider());
        mRecyclerViewMonthSet.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewMonthSet.setHasFixedSize(true);
        mRecyclerViewMonthSet.setAdapter(monthAdapter);
        mRecyclerViewMonthSet.setNestedScrollingEnabled(false);
        mRecyclerViewMonthSet.setPullRefreshEnabled(false);
        mRecyclerViewMonthSet.setLoadingMoreEnabled(false);
        mRecyclerViewMonthSet.setLoadingListener(null);
        monthAdapter.setErrorClickListener(null);
        monthAdapter.setEmptyCallback(null);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_daily_check;
    }

    @Override
    protected void setupImmersionBar() {
        // Below Android M the system bar styling is left untouched, matching adjustStatusBarSpace.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Picks the primary colour for the navigation bar when dark navigation icons are
        // supported, otherwise the black status colour.
        int navigationBarColor = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary
                : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(navigationBarColor)
                .init();
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @OnClick({R2.id.mIvBackClick, R2.id.mIvBackClick_1})
    public void onClickDestroyAccountClick() {
        // Both back buttons, on the expanded and collapsed title bars, close the page.
        finish();
    }

    @OnClick(R2.id.mIvFloatServiceSet)
    public void onClickFloatService() {
        // Opens login or the service page depending on the stored token, then logs the click.
        applyTitle();
        String eventName = "客服";
        SensorsTracker.trackButtonClickSimple(eventName, pageTitle, "签到有礼", "", "签到有礼",
                "", "", "");
    }

    public void applyTitle() {
        // An empty token in preferences sends the user to login instead of the service page; the
        // contact analytics event is sent only when a token exists.
        String headerToken = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(headerToken)) {
            ARouterManager.routerActivity("/common/LoginActivity");
        } else {
            new ServiceSetUpHelper().navigateToOperatorPage(this);
            try {
                JSONObject jsObj = new JSONObject();
                jsObj.put("triggerPage", "签到有礼"); // 触发页面
                jsObj.put("contactType", "在线客服"); // 联系方式类型
                com.zenlavik.common.util.SensorsTracker.trackEventWithJson("contact", jsObj);
            } catch (JSONException e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        }
    }

    @OnClick(R2.id.mRlToPointClick)
    public void onClickTpPoint() {
        // Both the points area and the exchange button open the same points page with this page as
        // forwardPage; only the logged event name differs.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("forwardPage", pageTitle);
        ARouterManager.routerActivity("/personcenter/PointsActivity", paramMap);
        String eventName = "我的积分";
        SensorsTracker.trackButtonClickSimple(eventName, pageTitle, "签到有礼", "", "签到有礼",
                "", "", "");
    }

    @OnClick(R2.id.mIvPointClick)
    public void onClickTpExchange() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("forwardPage", pageTitle);
        ARouterManager.routerActivity("/personcenter/PointsActivity", paramMap);
        String eventName = "去兑券";
        SensorsTracker.trackButtonClickSimple(eventName, pageTitle, "签到有礼", "", "签到有礼",
                "", "", "");
    }

    @OnClick(R2.id.mTvTaskHisClick)
    public void onClickToTaskHis() {
        // Opens the task history list and logs the click.
        TaskHisListActivity.startActivity(this);
        String eventName = "历史任务";
        SensorsTracker.trackButtonClickSimple(eventName, pageTitle, "签到有礼", "", "签到有礼",
                "", "", "");
    }

    @OnClick(R2.id.mIvFloatAwardSet)
    public void onClickFloatAward() {
        // Opens the award page with this page's title as its source, then logs the click.
        DailyAwardActivity.startActivity(this, this.pageTitle);
        String eventName = "我的奖励";
        SensorsTracker.trackButtonClickSimple(eventName, pageTitle, "签到有礼", "", "签到有礼",
                "", "", "");
    }

    @OnClick(R2.id.mIvFloatRuleSet)
    public void onClickFloatRule() {
        // Rules come from signConfig, so the button does nothing until the landing data has
        // loaded.
        if (signConfig != null) {
            RuleImageCommonActivity.startActivity(this, signConfig.activityRules, "签到规则");
            String eventName = "活动规则";
            SensorsTracker.trackButtonClickSimple(eventName, pageTitle, "签到有礼",
                    "", "签到有礼", "", "", "");
        }
    }

    @OnClick(R2.id.mIvFloatShareSet)
    public void onClickFloatShare() {
        if (signConfig != null) {
            // Share settings are a JSON string inside signConfig, parsed into DailyShareBean on
            // each click.
            String shareConfig = signConfig.shareConfig;
            if (StringUtils.isNotEmpty(shareConfig)) {
                DailyShareBean bean = GsonUtils.fromJson(shareConfig, DailyShareBean.class);
                if (bean != null) {
                    // The card is shared only when both title and cardURL are present; otherwise
                    // the click does nothing and no event is logged.
                    if (StringUtils.isNotEmpty(bean.title) && StringUtils.isNotEmpty(bean.cardURL)) {
                        boolean debug = ServerConfig.getInstance().isDebug();
                        String pagePath = ShareUrls.miniSignInPath();
                        ShareBeanMiniPre shareBeanMP = new ShareBeanMiniPre(getString(R.string.string_share_mini_program_title),
                                bean.title, pagePath, bean.cardURL, ShareUrls.homeUrl(), debug);
                        MiniProgramShare.getInstance().shareMiniProgramPre(shareBeanMP);
                        String eventName = "分享";
                        SensorsTracker.trackButtonClickSimple(eventName, pageTitle, "签到有礼",
                                "", "签到有礼", "", "", "");
                    }
                }
            }
        }
    }

    @OnClick(R2.id.mLlSwitchWeekMonthClick)
    public void onClickSwitchWeekMonth() {
        // Collapsing just swaps visibility back to the week row; the month grid keeps whatever
        // month it last showed until it is opened again.
        if (monthExpanded) {
            mRecyclerViewWeekSet.setVisibility(View.VISIBLE);
            mRecyclerViewMonthSet.setVisibility(View.GONE);
            mIvOpenDailyClick.setImageResource(R.mipmap.arrow_bottom_3);
            mLlTopSwitchSet.setVisibility(View.GONE);
        } else {
            // Opening the grid resets it to the current month: offset 0 and currentDate from the
            // cached server time, then rebuilds it locally.
            dayList.clear();
            monthOffset = 0;
            long sysTimeLong = (long) SpUtils.get("Trgf_sp_file",
                    CoreApplication.getInstance(), "sys_time_cache", 0L);
            currentDate = new Date(sysTimeLong);
            if (currentDate != null) {
                String currMonth = DateUtils.formatDate(currentDate, "yyyy年MM月");
                mTvCurrMonthSet.setText(currMonth);
            }
            // Uses the sign map cached from the first load, so no request is made when the grid is
            // opened.
            refreshMonthDays(currentDate, bgColor, prizeValue, userSigns);
            mIvOpenDailyClick.setImageResource(R.mipmap.arrow_top_3);
            mRecyclerViewWeekSet.setVisibility(View.GONE);
            mRecyclerViewMonthSet.setVisibility(View.VISIBLE);
            mLlTopSwitchSet.setVisibility(View.VISIBLE);
        }
        // The flag flips after the views change, and the event name is chosen from the new value.
        monthExpanded = !monthExpanded;
        String eventName = !monthExpanded ? "日历展开" : "日历收起";
        SensorsTracker.trackButtonClickSimple(eventName, pageTitle, "签到有礼", "",
                "签到有礼", "", "", "");
        // The content height changes with the grid, so the background is resized to match.
        updateBackground();
    }

    @Override
    public void onRequestFinished(RequestType requestType) {
        // Only landing requests toggle the shade: this callback shows it, onLoadSuccess hides it.
        if (requestType == RequestType.GET_SIGN_LANDING) {
            setShadeVisible(true);
        }
    }

    @Override
    public void onLoadSuccess(RequestType requestType) {
        if (requestType == RequestType.GET_SIGN_LANDING) {
            setShadeVisible(false);
        }
    }

    private void hideLoadingIfReady() {
        // Either response may come first; the overlay hides only on the call where both flags are
        // true.
        if (landingLoaded && adLoaded) {
            mLlLoadingRootSet.setVisibility(View.GONE);
        }
    }

    private void applyLandingData(DailyLandingBean bean) {
        // Applies one landing response: stores the config, fills the sign count, theme colour and
        // remind switch, builds the week row on a first load, and rebuilds the month grid every
        // time.
        signConfig = bean.signSignConfig;
        DailyLandingBean.SignUserSignVOBean signVO = bean.signUserSignVO;
        // A missing prize value is shown as "0" in the calendar cells.
        prizeValue = StringUtils.isEmpty(bean.prizeValue) ? "0" : bean.prizeValue;
        // Without a sign config nothing is drawn, although onDataReceived still marks the landing
        // side as loaded.
        if (signConfig == null) {
            return;
        }
        if (signVO == null) {
            // A missing user record is replaced by an empty one so the count and sign map reads
            // below do not need null checks.
            signVO = new DailyLandingBean.SignUserSignVOBean();
        }
        mTvDailyCheckCountSet.setText("" + signVO.totalSignDays);
        this.bgColor = applyPageConfig(signConfig);
        if (signVO != null) {
            // The switch is only turned on here, never off, and since remindTouched is false this
            // does not send anything to the server.
            if (signVO.enabledRemind == 1) {
                mSwitchOpenRemind.setChecked(true);
                mSwitchOpenRemind.setBackColor(ColorUtil.createCheckedColors(bgColor, DailyCheckActivity.this.defaultColor));
            }
        }
        // First-load work: the week row is drawn, and the activity flag decides between loading
        // points and closing the page for the end screen.
        if (firstLoad) {
            refreshWeekDays(currentDate, bgColor, prizeValue, signVO.userSigns);
            if (signConfig.enabledActivity == 1) {
                presenter.loadAviPoint();
            } else {
                finish();
                DailyEndActivity.startActivity(this);
            }
            // The sign map is cached so onClickSwitchWeekMonth can rebuild the current month
            // without a request.
            userSigns = signVO.userSigns;
            firstLoad = false;
        }
        // Runs on every landing response, including month navigation, so the grid follows
        // currentDate with that month's sign map.
        refreshMonthDays(currentDate, bgColor, prizeValue, signVO.userSigns);
        if (currentDate != null) {
            String currMonth = DateUtils.formatDate(currentDate, "yyyy年MM月");
            mTvCurrMonthSet.setText(currMonth);
        }
    }

    private void loadTaskList() {
        // Fetches the task list; it is called at start, after claims, after share reporting and on
        // every onRestart.
        ApiManager.getInstance().getPromoList(new ApiCallback() {

            @Override
            protected void onCallSuccess(Object o) {
                handleTaskList((List<TaskNewBean>) o);
            }

            @Override
            protected void onCallFail(int code, String error) {
                // A failed request shows the empty-task view in place of the list.
                mRecyclerViewTaskSet.setVisibility(View.GONE);
                mLlNoTaskRootSet.setVisibility(View.VISIBLE);
            }

            protected void handleTaskList(List<TaskNewBean> bean) {
                if (bean == null || bean.isEmpty()) {
                    mRecyclerViewTaskSet.setVisibility(View.GONE);
                    mLlNoTaskRootSet.setVisibility(View.VISIBLE);
                    return;
                }
                mRecyclerViewTaskSet.setVisibility(View.VISIBLE);
                mLlNoTaskRootSet.setVisibility(View.GONE);
                String taskListJson = GsonUtils.toJson(bean);
                // Rebinding is skipped when the serialized list equals the previous one, so
                // returning to the page with unchanged tasks does not redraw the list.
                boolean equals = StringUtils.equals(taskListJson, lastTaskListJson);
                LogUtils2.logError("onCallSuccess: equals = " + equals);
                if (!equals) {
                    taskAdapter.replaceItems(bean);
                    lastTaskListJson = taskListJson;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs after the system notification settings screen returns.
        super.onResume();

        boolean bNotificationEnabled = NotificationPermissionUtils.isNotificationEnabled(DailyCheckActivity.this);
        LogUtils2.logError("checkNotificationPermission: notificationEnabled = " + bNotificationEnabled);
        // If the user had asked for reminders but did not grant notifications, the switch is
        // unchecked locally; remindTouched is false here, so no server call follows.
        if (remindPending && !bNotificationEnabled) {
            mSwitchOpenRemind.setChecked(false);
        }
    }

    /**
     * Coming back from a task screen clears the stored task in TaskTimerManager and reloads the list,
     * so task statuses reflect what the user just did.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils2.logError("onRestart: ===========");
        TaskTimerManager.getInstance().clearTask();
        loadTaskList();
    }

    private void handleRemindSwitch() {
        // Runs after the server accepts a remind change; enabling with notifications off sets
        // remindPending and opens the system settings with request code 101.
        if (mSwitchOpenRemind.isChecked()) {
            boolean enabled = NotificationPermissionUtils.isNotificationEnabled(this);
            if (!enabled) {
                remindPending = true;
                NotificationPermissionUtils.openNotificationSettings(DailyCheckActivity.this, 101);
            } else {
                ToastFacade.show("已开启签到提醒");
            }
        } else {
            ToastFacade.show("已关闭签到提醒");
        }
    }

    private String applyPageConfig(DailyLandingBean.SignSignConfigBean bean) {
        // Parses the page config JSON for the theme colour, starts the background image download
        // and applies the ad slots. Returns null when activityPage is empty.
        String bgColor = null;
        if (StringUtils.isNotEmpty(bean.activityPage)) {
            DailyPageConfigBean pageConfigBean = GsonUtils.fromJson(bean.activityPage, DailyPageConfigBean.class);
            bgColor = pageConfigBean.pageBgColor;
            final String pageBgImage = pageConfigBean.pageBgImage;
            try {
                // The download only measures the background; the size and URL are stored and
                // updateBackground lays it out.
                BitmapDownloader.downloadBitmap(pageBgImage, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap resource) {
                        if (resource != null) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            LogUtils2.logError("onResourceReady: width " + width + ", height " + height);
                            bgImageUrl = pageBgImage;
                            bgImageWidth = width;
                            bgImageHeight = height;
                            updateBackground();
                        }
                    }
                });
            } catch (Throwable e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
            // Ad slots are applied right away and do not wait for the background download.
            applyAdModes(pageConfigBean);
        }
        return bgColor;
    }

    private void updateBackground() {
        // Sizes the background container to the content height and places the image in either the
        // GIF view or the scale view.
        if (mLlContentRootSet != null) {
            // The 500ms delay gives the content layout time to measure, so getMeasuredHeight
            // reflects the newly bound grids.
            mLlContentRootSet.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int measuredHeight = mLlContentRootSet.getMeasuredHeight();
                    LogUtils2.logError("onLoadComplete: measuredHeight = " + measuredHeight);
                    if (mRlBgRootSet != null) {
                        RelativeLayout.LayoutParams layoutParams_1 = (RelativeLayout.LayoutParams) mRlBgRootSet.getLayoutParams();
                        if (layoutParams_1 != null) {
                            // The background container spans the screen width and exactly the
                            // content's measured height.
                            layoutParams_1.width = DisplayUtils.getScreenWidth();
                            layoutParams_1.height = measuredHeight;
                            mRlBgRootSet.setLayoutParams(layoutParams_1);

                            // 背景图尚未加载时不处理
                            if (DailyCheckActivity.this.bgImageUrl == null) {
                                return;
                            }
                            String imageType = DailyCheckActivity.this.bgImageUrl.toLowerCase();
                            // GIFs keep their aspect ratio at screen width, capped at the content
                            // height: a 750x2000 GIF on a 1080px screen wants 2880px and is cut to
                            // the measured height if that is smaller.
                            if (StringUtils.endsWith(imageType, ".gif")) {
                                RelativeLayout.LayoutParams layoutParams_2 = (RelativeLayout.LayoutParams) mIvBgImgSet.getLayoutParams();
                                layoutParams_2.width = DisplayUtils.getScreenWidth();
                                layoutParams_2.height = DisplayUtils.getScreenWidth() * bgImageHeight / bgImageWidth;
                                if (layoutParams_2.height > measuredHeight) {
                                    layoutParams_2.height = measuredHeight;
                                }
                                mIvBgImgSet.setLayoutParams(layoutParams_2);
                                ImageLoadUtils.loadImage(mIvBgImgSet, bgImageUrl);
                                mIvBgImgSet.setVisibility(View.VISIBLE);
                                mIvBgImgSet_1.setVisibility(View.GONE);
                            } else {
                                // Non-GIF images go to the scale view, which can show tall bitmaps
                                // without down-sampling the whole image.
                                mIvBgImgSet.setVisibility(View.GONE);
                                mIvBgImgSet_1.setVisibility(View.VISIBLE);

                                // A double-tap zoom scale of 1.0 keeps the background from zooming
                                // when tapped.
                                mIvBgImgSet_1.setDoubleTapZoomScale(1.0F);
                                try {
                                    BitmapDownloader.downloadBitmap(DailyCheckActivity.this.bgImageUrl, new BitmapDownloader.DownloadBitmapCallback() {
                                        @Override
                                        public void onBitmap(@NonNull Bitmap resource) {
                                            if (resource != null) {
                                                LogUtils2.logError("onResourceReady: width " + resource.getWidth() + ", height " + resource.getHeight());
                                                mIvBgImgSet_1.setImage(ImageSource.bitmap(resource));
                                            }
                                        }
                                    });
                                } catch (Throwable e) {
                                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                                }
                            }
                        }
                    }
                }
            }, 500L);
        }
    }

    private void applyAdModes(DailyPageConfigBean pageConfigBean) {
        // Two independent ad areas from the page config; each shows one image, or two stacked
        // images when the list has more, and entries beyond the second are ignored.
        List<String> advModeImage1 = pageConfigBean.advModeImage1;
        List<String> advModeImage2 = pageConfigBean.advModeImage2;
        if (advModeImage1 != null && advModeImage1.size() > 0) {
            mRlAdSet_1.setVisibility(View.VISIBLE);
            // The position argument picks rounding: a single image gets all corners, a pair gets
            // top corners on the first and bottom corners on the second so they read as one card.
            if (advModeImage1.size() == 1) {
                mAdSet_1_1.setVisibility(View.VISIBLE);
                loadAdImage(mAdSet_1_1, advModeImage1.get(0), 0);
            } else {
                mAdSet_1_1.setVisibility(View.VISIBLE);
                loadAdImage(mAdSet_1_1, advModeImage1.get(0), 1);
                mAdSet_1_2.setVisibility(View.VISIBLE);
                loadAdImage(mAdSet_1_2, advModeImage1.get(1), 2);
            }
        }
        if (advModeImage2 != null && advModeImage2.size() > 0) {
            mRlAdSet_2.setVisibility(View.VISIBLE);
            if (advModeImage2.size() == 1) {
                mAdSet_2_1.setVisibility(View.VISIBLE);
                loadAdImage(mAdSet_2_1, advModeImage2.get(0), 0);
            } else {
                mAdSet_2_1.setVisibility(View.VISIBLE);
                loadAdImage(mAdSet_2_1, advModeImage2.get(0), 1);
                mAdSet_2_2.setVisibility(View.VISIBLE);
                loadAdImage(mAdSet_2_2, advModeImage2.get(1), 2);
            }
        }
    }

    private void loadAdImage(final RoundGifImageView ivAdSet, final String url, final int position) {
        // Downloads the image once to read its size, then sizes the view and loads the image into
        // it; empty URLs are skipped.
        if (StringUtils.isNotEmpty(url)) {
            try {
                BitmapDownloader.downloadBitmap(url, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap resource) {
                        if (resource != null) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            LogUtils2.logDebug("onResourceReady: width " + width + ", height " + height);
                            RelativeLayout.LayoutParams layoutParams;
                            layoutParams = (RelativeLayout.LayoutParams) ivAdSet.getLayoutParams();
                            layoutParams.width = DisplayUtils.getScreenWidth() - DensityUtils.dp(20.0F);
                            // Same aspect rule as the countdown ad: screen width minus 20dp,
                            // height scaled by the image's height/width ratio.
                            layoutParams.height = layoutParams.width * height / width;
                            ivAdSet.setLayoutParams(layoutParams);
                            ImageLoadUtils.loadImage(ivAdSet, url);

                            int round = DensityUtils.dp(8.0F);
                            // Positions 1 and 2 round only the top or bottom corners, 8dp each;
                            // any other value takes the bottom branch.
                            if (position == 0) {
                                ivAdSet.setRound(round);
                            } else if (position == 1) {
                                ivAdSet.setOnlyTopRadius(round, true);
                            } else {
                                ivAdSet.setOnlyBottomRadius(round, true);
                            }
                        }
                    }
                });
            } catch (Throwable e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        }
    }

    @Override
    public void onDataReceived(RequestType requestType, Object data) {
        // Routes presenter results by request type; landing and sign-in results return early on
        // null data without touching the overlay flags.
        switch (requestType) {
            case GET_SIGN_LANDING: {
                if (data == null) {
                    return;
                }
                DailyLandingBean bean = (DailyLandingBean) data;
                if (bean == null) {
                    return;
                }
                applyLandingData(bean);
                // The landing side counts as loaded only after the data is applied; a null
                // response leaves the overlay up.
                landingLoaded = true;
                hideLoadingIfReady();
                break;
            }
            case DAILY_SIGN_IN: {
                if (data == null) {
                    return;
                }
                // A sign-in success forces a first-load pass and a new landing request, so the
                // week row and count show the new sign.
                firstLoad = true;
                loadSignData();
                List list = (List) data;
                // The sign-in dialog is shown only when the result list has entries; its dismiss
                // listener does nothing.
                if (list != null && !list.isEmpty()) {
                    DailyDialogLauncher.showDialog(this, "showSignInPopDialog", list, false,
                            new DialogFDailyCheck.DailyCheckDismissListener() {
                                @Override
                                public void onDismissed() {

                                }
                            });
                    break;
                }
                return;
            }
            case SWITCH_SIGN_REMIND:
                // The server has accepted the remind change, so the notification permission check
                // and toast follow.
                handleRemindSwitch();
                break;
            case GET_AVI_POINT: {
                if (data == null) {
                    return;
                }
                DailyCheckPointBean pointBean = (DailyCheckPointBean) data;
                String points;
                if (pointBean != null) {
                    // A null points bean shows "0"; otherwise the available points are formatted
                    // as an integer into both the visible and the invisible points text.
                    points = MoneyUtils.formatInteger(pointBean.pointsAvailable);
                } else {
                    points = "0";
                }
                mTvPointInviSet.setText(points);
                mTvPointSet.setText(points);
                // The bounce animation starts only after the points value is known.
                pointAnimator.pressDown(mIvPointClick);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLoadError(RequestType requestType, int code, String error) {
        // Sign-in errors are silent; every other failure shows the server message or a generic
        // service error.
        if (requestType != RequestType.DAILY_SIGN_IN) {
            if (!StringUtils.isEmpty(error)) {
                ToastFacade.show(error);
            } else {
                ToastFacade.show(getString(R.string.string_service_error));
            }
        }
        switch (requestType) {
            case GET_SIGN_LANDING:
                // If the landing data cannot be loaded, the page closes and the end screen opens.
                finish();
                DailyEndActivity.startActivity(DailyCheckActivity.this);
                break;
            default:
                break;
        }
    }

    protected CommonPresenter createCommonPresenter() {
        // The presenter holds the base context and reports back to this activity through the
        // ResultView callbacks.
        return new CommonPresenter(new ContextHolder(getBaseContext()), this);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return createCommonPresenter();
    }

    @Override
    protected String getTitleText() {
        return "签到有礼";
    }

    private void initAppBarListener() {
        mCollapsingToolbarLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the toolbar has been measured; offHeight is computed once and only
                // logged.
                int offHeight = mCollapsingToolbarLayout.getHeight() - ImmersionBar.getStatusBarHeight(DailyCheckActivity.this);
                mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout p1, int verticalOffset) {
                        LogUtils2.logDebug("onOffsetChanged:offHeight = " + offHeight + ", getTotalScrollRange = " + mAppBarLayout.getTotalScrollRange() + ", verticalOffset = " + verticalOffset);
                        // Alpha grows linearly with scroll: an offset of -150 gives 150 / 300 =
                        // 0.5, anything at 300 or more is fully opaque, and 0 hides the title.
                        int vetOff = Math.abs(verticalOffset);
                        float alphaValue1 = ((float) vetOff) / scrollThreshold;
                        float alphaValue2 = 1f - alphaValue1;
                        LogUtils2.logDebug("onScrollChanged: alphaValue1 = " + alphaValue1 + ", alphaValue2 = " + alphaValue2);

                        if (vetOff == 0) {
                            mLlTitleSet_1.setVisibility(View.GONE);
                            mLlTitleSet_1.setAlpha(0);
                        } else if (alphaValue1 < 1) {
                            mLlTitleSet_1.setVisibility(View.VISIBLE);
                            mLlTitleSet_1.setAlpha(alphaValue1);
                        } else {
                            mLlTitleSet_1.setVisibility(View.VISIBLE);
                            mLlTitleSet_1.setAlpha(1.0f);
                        }
                    }
                });
            }
        });
    }

    private void loadMaterial() {
        // The pager stays hidden until a response has usable content; this requests the list for
        // position 12.
        mViewPagerMaterial.setVisibility(View.GONE);
        ApiManager.getInstance().getGoodsById(12, new ApiCallback() {

            @Override
            protected void onCallSuccess(Object o) {
                handleMaterialList((List<GetAdByPositionBean>) o);
            }

            @Override
            protected void onCallFail(int code, String error) {
                mViewPagerMaterial.setVisibility(View.GONE);
                updateAppBarBehavior((List<GetAdByPositionBean>) null);
            }

            protected void handleMaterialList(List<GetAdByPositionBean> bean) {
                // The app bar behaviour is chosen from whether the list has any entry, before
                // checking whether that entry has content to show.
                updateAppBarBehavior(bean);
                if (bean != null && !bean.isEmpty()) {
                    List<HomeRebuildBean> contentStructList = bean.get(0).contentStructList;
                    if (contentStructList != null && !contentStructList.isEmpty()) {
                        mViewPagerMaterial.setVisibility(View.VISIBLE);
                        showMaterialPager(contentStructList);
                    }
                }
            }
        });
    }

    private void updateAppBarBehavior(List<GetAdByPositionBean> bean) {
        boolean hasComponent = false;
        // Any non-empty list counts as having a component, even when its first entry's content
        // list is empty.
        if (bean != null && !bean.isEmpty()) {
            hasComponent = true;
        }
        LogUtils2.logError("changeAppbarState: hasComponent = " + hasComponent);
        ViewGroup.LayoutParams appBarParams = mAppBarLayout.getLayoutParams();
        appBarParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // The behaviour can only be set on CoordinatorLayout params; other parent types keep the
        // wrap-content height change without a new behaviour.
        if (appBarParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarParams;
            if (hasComponent) {
                params.setBehavior(new AppBarLayoutBehavior4PayResult());
            } else {
                params.setBehavior(new AppBarLayoutBehavior3PayResult());
            }
            mAppBarLayout.setLayoutParams(params);
        }
    }

    private void showMaterialPager(List<HomeRebuildBean> bean) {
        // Rebuilds the pager from scratch with one ComponentFragment that receives the content
        // list as JSON with the value 4.
        fragments.clear();
        String contentStructList = GsonUtils.toJson(bean);
        // Only one fragment is created, so the page-change listener mainly matters if the adapter
        // shows more pages.
        fragments.add(ComponentFragment.newInstance(contentStructList, 4));
        pagerAdapter = new ViewPagerFragmentAdapterConponent(getSupportFragmentManager(), fragments);
        mViewPagerMaterial.setOffscreenPageLimit(1);
        mViewPagerMaterial.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Each page change releases every playing video so no player keeps running off-screen.
        mViewPagerMaterial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //stop video
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void collapseAppBar(String brandId) {
        // Collapses without animation; the brand id is not used beyond the receiver's non-empty
        // check.
        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(false, false);
        }
    }

    private void collapseAppBarOnSwitch(String subId) {
        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(false, false);
        }
    }

    @Override
    public void attachPresenter(CommonPresenter presenter) {
    }

    /**
     * Notified after a month change with the old and new year-month strings from
     * DateUtils.formatYearMonth; nothing happens when no listener is set.
     */
    public interface MonthChangeListener {
        void onMonthChange(String fromYearMonth, String toYearMonth);
    }

    /**
     * requestTaskBean reports through onTaskSuccess with the fetched task, and requestAwardTask
     * through onTaskComplete with the raw response.
     */
    public interface TaskCallback {
        void onTaskSuccess(GetTaskBean bean);

        void onTaskComplete(Object bean);
    }
}
