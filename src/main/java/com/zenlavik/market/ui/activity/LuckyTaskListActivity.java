/*
 * Shows the signed-in user's reward tasks as collapsible groups in a pull-to-refresh list, and
 * sends each task tap to the page or share flow it needs. Every resume or pull asks
 * LuckyTaskPresenter for the list, and results come back through onDataReceived or onLoadError
 * keyed by TaskEndpoint. A loaded list is filtered in place by hideUnavailableTasks, corrected
 * from TaskManager's local finish counts by markTaskStates, then stored in taskList and given to
 * the adapter. Row clicks save the clicked group and task positions, which the later claim result
 * and the TASK_FINISH_ACTION event use to patch that one task. Task types this code cannot handle
 * open an update-app dialog that runs a version check. Scrolling fades in a custom title bar over
 * the first 300 pixels.
 */
package com.zenlavik.market.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import analytics.EventTracker;
import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.TaskManager;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.LuckyTaskBean;
import com.zenlavik.common.model.bean.PushMessageBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.ui.activity.GiftWebViewActivity;
import com.zenlavik.common.ui.activity.WebViewLinkWebActivity;
import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.common.utils.ChannelUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForProShare;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCommonNew;
import com.zenlavik.common.widget.dialogFragment.ProShareDialogHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.market.R;
import com.zenlavik.market.endpoint.TaskEndpoint;
import com.zenlavik.market.model.bean.TaskListPopupBean;
import com.zenlavik.market.presenter.LuckyTaskPresenter;
import com.zenlavik.market.provider.LuckTaskProvider;
import com.zenlavik.market.ui.helper.LotteryDialogHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.ActionObserver;
import com.renbeto.core.event.EventBus;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.version.VersionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.StringUtils;

/**
 * 任务列表页面
 */
@Route(path = "/market/LuckyTaskListActivity")
public class LuckyTaskListActivity extends BaseMVPActivity<LuckyTaskPresenter>
        implements ActionObserver, ResultView<TaskEndpoint, LuckyTaskPresenter> {

    /**
     * Status-bar spacer; adjustStatusBarHeight sets its height, and that of the copy below, to the
     * real status bar height.
     */
    @BindView(R.id.view_state_bar_alpha_change_set)
    View mViewStateBarAlphaChangeSet;
    @BindView(R.id.view_state_bar_alpha_change_set_copy)
    View mViewStateBarAlphaChangeSetCopy;
    @BindView(R.id.tv_lucky_task_rule_click)
    TextView mTvLuckyTaskRuleClick;
    @BindView(R.id.tv_lucky_task_doc_set)
    TextView mTvLuckyTaskDocSet;
    @BindView(R.id.ll_lucky_doc_root_set)
    LinearLayout mLlLuckyDocRootSet;

    /**
     * Scroll container for the whole page; its vertical offset drives the title bar fade in
     * initListeners.
     */
    @BindView(R.id.observable_scroll_view)
    ObservableScrollView mObservableScrollView;

    /**
     * Custom title bar that setTopTitleAlpha fades in; the base header's divider is hidden in
     * initData.
     */
    @BindView(R.id.ll_top_title_root)
    LinearLayout mLlTopTitleRoot;
    @BindView(R.id.iv_back_click)
    ImageView mIvBackClick;
    @BindView(R.id.title_view_set)
    TextView mTitleViewSet;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view_task)
    BKRecyclerView mRecyclerViewTask;
    /**
     * Adapter whose only provider is the LuckTaskProvider set in setupRecyclerView; each adapter
     * item is one task group, not one task.
     */
    private BaseRecyclerAdapter taskAdapter;
    /**
     * Empty state, shown when the list response is null, when filtering leaves no groups, or when
     * the list request fails.
     */
    @BindView(R.id.ll_task_empty_set)
    LinearLayout mLlTaskEmptySet;
    /**
     * Bottom button; its text and its click target both depend on whether taskList is null.
     */
    @BindView(R.id.tv_lucky_draw_count_set)
    TextView mTvLuckyDrawCountSet;


    /**
     * Scroll offset in pixels at which the title bar becomes fully opaque. For example, y = 150
     * gives alpha 150 / 300 = 0.5.
     */
    private final float scrollThreshold = 300;
    /**
     * Index into taskList of the group holding the last task whose claim or do button was pressed;
     * -1 until the first such click.
     */
    private int clickedGroupPosition = -1;
    /**
     * Index of that task inside its group's stimulateTaskInfoVOList; read together with
     * clickedGroupPosition and only used when both are at least 0.
     */
    private int clickedTaskPosition = -1;
    /**
     * Group list last given to the adapter. It is null before any non-empty load and after a load
     * filtered down to nothing, and onClickPurchaseUn uses that null to choose the home page over
     * the draw page.
     */
    private List<LuckyTaskBean.StimulateInfoBean> taskList;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, LuckyTaskListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribes to TASK_FINISH_ACTION so onEvent can mark the last clicked task as finished;
        // onDestroy removes this subscription.
        EventBus.getInstance().register(ActionEvent.TASK_FINISH_ACTION, this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getInstance().unregister(ActionEvent.TASK_FINISH_ACTION, this);
        // Clears the task that handleWebStayTask stored as current in TaskManager, so it does not
        // outlive this screen.
        TaskManager.getInstance().updateCurrentTask(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns the newest launch intent, not
        // the first.
        setIntent(intent);
    }

    @Override
    protected void initData() {
        // The base header is kept but its divider is hidden, because the page draws its own title
        // bar.
        getHeader().dividerView.setVisibility(View.GONE);
        shareHelper = new LotteryDialogHelper(this);
        initListeners();
        // The popup is shown once per key returned by getFirstEnterTodayKey. The stored flag
        // defaults to true, so the first open with a new key requests the popup, and the flag is
        // then written false so later opens with the same key skip it.
        String key = TaskManager.getInstance().getFirstEnterTodayKey();
        boolean firstEnter = (boolean) SpUtils.get("Trgf_sp_task", CoreApplication.getInstance(), key, true);
        LogUtils2.logDebug("init: firstEnter = " + firstEnter + ", getFirstEnterCacheKey = " + TaskManager.getInstance().getFirstEnterTodayKey());
        if (firstEnter) {
            presenter.getTaskListPopup();
            SpUtils.put("Trgf_sp_task", CoreApplication.getInstance(), TaskManager.getInstance().getFirstEnterTodayKey(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so statuses are refreshed after returning
        // from a task's target page.
        refreshTaskList();
    }

    private void initListeners() {
        adjustStatusBarHeight();
        initDoc();

        // Over-scroll is allowed and auto load-more is off, so the refresh layout only provides
        // pull-to-refresh.
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshTaskList();
            }
        });

        setupRecyclerView();

        // Maps scroll offset to title state. y = 0 gives alpha 0 (hidden). 0 < y < 300 gives alpha
        // y / 300 with a transparent status bar. y >= 300 gives alpha 1 with a white status bar.
        mObservableScrollView.setScrollViewListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                LogUtils2.logVerbose("onScrollChanged: ----------------------------------y = " + y);
                // Example: y = 120 gives alphaValue1 = 120 / 300 = 0.4, passed through the middle
                // branch.
                float alphaValue0 = y;
                float alphaValue1 = alphaValue0 / scrollThreshold;
                if (y == 0) {
                    setTopTitleAlpha(true, 0);
                } else if (alphaValue0 < scrollThreshold) {
                    setTopTitleAlpha(true, alphaValue1);
                } else {
                    setTopTitleAlpha(false, 1);
                }
            }
        });
    }

    /**
     * Fills the notice strip from the cached official doc list. When that list is null, the
     * strip's visibility is left unchanged. This method also runs again when
     * OFFICIAL_DOC_CHANGE_ACTION arrives.
     */
    private void initDoc() {
        GetOfficialDocListBean officialDocList = OfficialDocUtils.getOfficialDocList();
        if (officialDocList != null) {
            GetOfficialDocListBean.SharewxSubBean task_tips = officialDocList.task_tips;
            LogUtils2.logError("initDoc: task_tips = " + GsonUtils.toJson(task_tips));
            if (task_tips != null && !StringUtils.isEmpty(task_tips.docContent)) {
                mTvLuckyTaskDocSet
                        .setText(task_tips.docContent);
                mLlLuckyDocRootSet.setVisibility(View.VISIBLE);
            } else {
                //无公告
                mLlLuckyDocRootSet.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Below API 23 the status bar is not made transparent by this screen, so the spacers keep
     * their layout height.
     */
    private void adjustStatusBarHeight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mViewStateBarAlphaChangeSet.getLayoutParams();
        // A null LayoutParams means the view is not laid out yet; in that case its height is left
        // as is.
        if (layoutParams != null) {
            layoutParams.height = statusBarHeight;
            mViewStateBarAlphaChangeSet.setLayoutParams(layoutParams);
        }

        ViewGroup.LayoutParams layoutParams2 = mViewStateBarAlphaChangeSetCopy.getLayoutParams();
        if (layoutParams2 != null) {
            layoutParams2.height = statusBarHeight;
            mViewStateBarAlphaChangeSetCopy.setLayoutParams(layoutParams2);
        }
    }

    /**
     * isCommon picks the status bar style (transparent when true, white when false); alphaValue is
     * applied to the title bar directly.
     */
    private void setTopTitleAlpha(boolean isCommon, float alphaValue) {
        LogUtils2.logVerbose("setTopTitleAlphaOrNot: " +
                "alpha = " + isCommon + ", " +
                "alphaValue1 = " + alphaValue);
        mLlTopTitleRoot.setAlpha(alphaValue);
        // At alpha 0 the bar is made INVISIBLE, and an invisible view no longer receives touches,
        // so the back button under a clear bar cannot be tapped.
        if (alphaValue == 0) {
            mLlTopTitleRoot.setVisibility(View.INVISIBLE);
        } else {
            mLlTopTitleRoot.setVisibility(View.VISIBLE);
        }
        // The alpha change applies on all versions, but status bar recoloring only runs on API 23
        // and above, matching setupImmersionBar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (isCommon) {
            ImmersionBar.with(this).transparentStatusBar().init();
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.common_white).init();
        }
    }

    /**
     * Shared by onResume and pull-to-refresh; the response arrives in onDataReceived under
     * LUCKY_TASK_LIST.
     */
    private void refreshTaskList() {
        presenter.getLuckyTaskList();
    }

    /**
     * The recycler sits inside ObservableScrollView, so its own pull-refresh, load-more and nested
     * scrolling are off. This lets the outer scroll view and SmartRefreshLayout handle every
     * gesture.
     */
    private void setupRecyclerView() {
        taskAdapter = new BaseRecyclerAdapter();
        CustomerLinearLayoutManager linearLayoutManager = new CustomerLinearLayoutManager(this);

        mRecyclerViewTask.setLayoutManager(linearLayoutManager);
        taskAdapter.setDefaultProvider(new LuckTaskProvider());
        mRecyclerViewTask.setHasFixedSize(true);
        mRecyclerViewTask.setAdapter(taskAdapter);
        mRecyclerViewTask.setPullRefreshEnabled(false);
        mRecyclerViewTask.setLoadingMoreEnabled(false);
        mRecyclerViewTask.setNestedScrollingEnabled(false);
        taskAdapter.setErrorClickListener(null);
        taskAdapter.setEmptyCallback(null);
        ((LuckTaskProvider) taskAdapter.getProviderByType(0)).setListener(new LuckTaskProvider.OnTaskActionListener() {

            @Override
            public void onQuestionClick(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfoBean) {
                if (taskInfoBean != null && StringUtils.isNotEmpty(taskInfoBean.stimulateTaskId)) {
                    TextView titleTv = new TextView(LuckyTaskListActivity.this);
                    titleTv.setText("任务攻略");
                    ViewTrackHelper.trackViewClick(titleTv);

                    WebViewLinkWebActivity.startActivity(
                            LuckyTaskListActivity.this,
                            "任务攻略",
                            ShareUrls.stimulateRuleUrl(taskInfoBean.stimulateTaskId)
                    );
                }
            }

            @Override
            public void onGetClick(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfoBean, int groupPosition, int taskPosition) {
                if (taskInfoBean != null && StringUtils.isNotEmpty(taskInfoBean.stimulateTaskId)) {
                    clickedGroupPosition = groupPosition;
                    clickedTaskPosition = taskPosition;

                    EventTracker.onEvent("点击领取",
                            "任务名" + taskInfoBean.taskName + "&任务id=" + taskInfoBean.stimulateTaskId);
                    presenter.getTaskMemberStimulate(taskInfoBean.stimulateTaskId);
                }
            }

            @Override
            public void onFinishClick(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfoBean, int groupPosition, int taskPosition) {
                if (taskInfoBean == null) {
                    return;
                }

                if (taskInfoBean.stimulateEventInfoVOList == null || taskInfoBean.stimulateEventInfoVOList.isEmpty()) {
                    return;
                }

                clickedGroupPosition = groupPosition;
                clickedTaskPosition = taskPosition;
                LuckyTaskBean.StimulateInfoBean.TaskInfoBean.EventInfoBean eventInfoBean = taskInfoBean.stimulateEventInfoVOList.get(0);
                EventTracker.onEvent("点击做任务",
                        "任务名" + taskInfoBean.taskName + "&任务id=" + taskInfoBean.stimulateTaskId);
                if (taskInfoBean.jumpAction == 2) {
                    LogUtils2.logError("onToFinishClick: taskInfoBean.jumpAction = 2 -- 所以无动作");
                } else {
                    handleTaskEvent(taskInfoBean, eventInfoBean);
                }
            }

            @Override
            public void onRewardAnimationEnd() {
                presenter.getLuckyTaskList();
            }
        });
    }

    /**
     * Dispatches on the first event's code. "leaveRoom" opens a live room (jumpType "9") or the
     * live list (jumpType "3" with value "liveList"). "$WebStay" goes to handleWebStayTask,
     * "$pageview" goes to shareTask, and any other code opens the update-app dialog.
     */
    private void handleTaskEvent(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfoBean, LuckyTaskBean.StimulateInfoBean.TaskInfoBean.EventInfoBean eventInfoBean) {
        String eventCode = eventInfoBean.eventCode;
        switch (eventCode) {
            case "leaveRoom":
                if (StringUtils.equals(taskInfoBean.jumpType, String.valueOf(9))) {
                    if (StringUtils.isNotEmpty(taskInfoBean.jumpValue)) {
                        // jumpValue is a JSON string parsed into InfoJsonBean. A blank jumpValue
                        // or a null parse result means no navigation and no dialog.
                        PushMessageBean.InfoJsonBean infoJsonBean = GsonUtils.fromJson(taskInfoBean.jumpValue, PushMessageBean.InfoJsonBean.class);
                        if (infoJsonBean != null) {
                            String roomId = infoJsonBean.roomId;
                            // -1 marks a roomId that failed to parse (the failure is reported to
                            // analytics), and navigation is skipped; a roomId that parses to -1 is
                            // skipped as well.
                            long aLong = -1;
                            try {
                                aLong = Long.parseLong(roomId);
                            } catch (NumberFormatException exception) {
                                UmengAnalytics.reportError(context, exception);
                            }
                            if (aLong != -1) {
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("liveId", aLong);
                                params.put("liveRoom", infoJsonBean.roomNo);
                                params.put("liveBg", infoJsonBean.bgImage);
                                ARouterManager.routerActivity("/live/LiveRoomActivity", params);
                            }
                        }
                    }
                } else if (StringUtils.equals(taskInfoBean.jumpType, String.valueOf(3))) {
                    // jumpType "3" with any value other than "liveList" does nothing, unlike other
                    // jumpTypes, which fall through to the update dialog.
                    if (StringUtils.equals(taskInfoBean.jumpValue, "liveList")) {
                        ARouterManager.routerActivity("/live/LiveListActivity");
                    }
                } else {
                    showUpdateAppDialog();
                }
                break;
            case "$WebStay":
                handleWebStayTask(taskInfoBean);
                break;
            case "$pageview":
                shareTask(taskInfoBean);
                break;
            default:
                showUpdateAppDialog();
                break;
        }
    }

    /**
     * Asks the user to update the app. Confirm runs checkAppUpdate, and both buttons send a
     * click-tracking label. "update_app" is the fragment tag.
     */
    private void showUpdateAppDialog() {
        //更新app
        DialogFragmentHelper.showCommonNew(this, getString(R.string.dialog_title_defaut_string),
                "需要更新APP才可以完成该任务哦",
                "暂不更新", "去更新APP",
                "update_app",
                true,
                true,
                new DialogFragmentCommonNew.ButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        // Throwaway view built only to give ViewTrackHelper the button label; it
                        // is never attached.
                        TextView titleTv = new TextView(LuckyTaskListActivity.this);
                        titleTv.setText("去更新APP");
                        ViewTrackHelper.trackViewClick(titleTv);
                        checkAppUpdate();
                    }

                    @Override
                    public void onCancel() {
                        TextView titleTv = new TextView(LuckyTaskListActivity.this);
                        titleTv.setText("暂不更新");
                        ViewTrackHelper.trackViewClick(titleTv);
                    }
                });
    }

    /**
     * 更新当前app
     */
    public void checkAppUpdate() {
        // Builds the app info map, serializes it to JSON, encodes it with EncodeUtils and sends it
        // as the single "params" field. The shade stays up until success or failure.
        VersionChecker mChecker = new VersionChecker(this, null);
        HashMap<String, String> appInfo = new HashMap<>();
        appInfo.put("versionCode", AppInfo.getVersionName(getApplicationContext()));
        appInfo.put("channelName", ChannelUtils.getChannel(getApplicationContext()));
        appInfo.put("type", "Android");
        appInfo.put("conId",
                (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_id", ""));
        appInfo.put("isJudgeIssue", "1");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("params", EncodeUtils.encode(GsonUtils.toJson(appInfo)));
        setShadeVisible(true);
        ApiManager.getInstance().checkAppUpgrade(hashMap, new ApiCallback() {

            @Override
            protected void onCallSuccess(Object obj) {
                onUpgradeInfo((VersionChecker.AppUpgradeInfoModel) obj);
            }

            // Hides the shade first. An upgrade prompt is shown only when the response has a
            // non-empty url; otherwise the user sees nothing.
            protected void onUpgradeInfo(VersionChecker.AppUpgradeInfoModel info) {
                setShadeVisible(false);
                if (info != null) {
                    if (StringUtils.isNotEmpty(info.url)) {
                        mChecker.checkUpgrade(GsonUtils.toJson(info));
                    }
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                setShadeVisible(false);
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(getApplicationContext(),
                            msg, true);
                }
            }

        });
    }

    /**
     * Only runs for jumpAction 1; any other value does nothing. The task is stored as current in
     * TaskManager before navigating, and that stored value is cleared in onDestroy. Each jumpType
     * has its own target: "2" product detail, "3" home, "5" gift web page, "9" nothing, "10"
     * product column. Any other jumpType opens the update dialog.
     */
    private void handleWebStayTask(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfoBean) {
        if (taskInfoBean != null && taskInfoBean.jumpAction == 1) {//浏览
            TaskManager.getInstance().updateCurrentTask(taskInfoBean);
            String jumpType = taskInfoBean.jumpType;
            String jumpValue = taskInfoBean.jumpValue;
            LogUtils2.logError("webStayTask: jumpType = " + jumpType + ", jumpValue = " + jumpValue);
            if (StringUtils.equals(jumpType, String.valueOf(2))) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("PRODUCT_ID", jumpValue);
                ARouterManager.routerActivity("/homepage/ProductDetailActivity", params);
            } else if (StringUtils.equals(jumpType, String.valueOf(3))) {
                //回到首页
                LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                        .sendBroadcast(new Intent("index"));
                Intent intent = new Intent("goHome");
                LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                        .sendBroadcast(intent);
            } else if (StringUtils.equals(jumpType, String.valueOf(5))) {
                String giftPageUrl = ShareUrls.giftShareH5Url(jumpValue);
                LogUtils2.logError("webStayTask: giftpageUrl = " + giftPageUrl);
                // An empty URL from giftShareH5Url means no page is opened and no dialog is shown.
                if (StringUtils.isNotEmpty(giftPageUrl)) {
                    GiftWebViewActivity.startActivity(this, giftPageUrl, "任务列表页");
                }
            } else if (StringUtils.equals(jumpType, String.valueOf(9))) {
                //直播间类型不处理
            } else if (StringUtils.equals(jumpType, String.valueOf(10))) {
                //商品专栏
                if (StringUtils.isNotEmpty(jumpValue)) {
                    // jumpValue is JSON for a column; navigation needs a non-empty columnId, and
                    // columnName becomes the page title.
                    PushMessageBean.ColumnBean columnBean = GsonUtils.fromJson(jumpValue, PushMessageBean.ColumnBean.class);
                    if (columnBean != null && StringUtils.isNotEmpty(columnBean.columnId)) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("title", columnBean.columnName);
                        params.put("column_id", columnBean.columnId);
                        params.put("forwardPage", "任务列表页");
                        ARouterManager.routerActivity("/homepage/CommodityColumnActivity", params);
                    }
                }
            } else {
                showUpdateAppDialog();
            }
        }
    }

    /**
     * Only runs for jumpAction 0. The share URL is built from jumpType the same way
     * handleWebStayTask picks a page. jumpType "3" with "luckyDraw" leaves early for a
     * server-provided share doc, and unknown jumpTypes open the update dialog instead of sharing.
     */
    private void shareTask(LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfoBean) {
        if (taskInfoBean != null && taskInfoBean.jumpAction == 0) {//分享
            String shareTitle = taskInfoBean.shareTitle;
            String shareDesc = taskInfoBean.shareDesc;
            String shareImg = taskInfoBean.shareImg;
            String sharePageUrl = null;

            String jumpType = taskInfoBean.jumpType;
            String jumpValue = taskInfoBean.jumpValue;
            if (StringUtils.equals(jumpType, String.valueOf(2))) {
                sharePageUrl = ShareUrls.productDetailUrl(jumpValue);
            } else if (StringUtils.equals(jumpType, String.valueOf(3))) {
                // jumpType "3" with a null value or one other than "home" or "luckyDraw" leaves
                // the URL null, so the final check shows no dialog.
                if (jumpValue != null) {
                    //首页
                    if (jumpValue.equals("home")) {
                        sharePageUrl = ShareUrls.homeUrl();
                    } else if (jumpValue.equals("luckyDraw")) {
                        //抽奖
                        setShadeVisible(true);
                        // The shade is hidden again when LOTTERY_SHARE_DOC arrives in
                        // onDataReceived or onLoadError. Returning here skips the share dialog
                        // below.
                        presenter.shareLotteryDoc("0", "lucky_draw_list_share");
                        return;
                    }
                }
            } else if (StringUtils.equals(jumpType, String.valueOf(5))) {
                String giftPageUrl = ShareUrls.giftShareH5Url(jumpValue);
                sharePageUrl = giftPageUrl;
            } else if (StringUtils.equals(jumpType, String.valueOf(9))) {
                if (StringUtils.isNotEmpty(jumpValue)) {
                    PushMessageBean.InfoJsonBean infoJsonBean = GsonUtils.fromJson(jumpValue, PushMessageBean.InfoJsonBean.class);
                    if (infoJsonBean != null) {
                        // roomNo goes through String.valueOf before being put into the live share
                        // URL together with roomId and bgImage.
                        sharePageUrl = ShareUrls.liveUrl(infoJsonBean.roomId, String.valueOf(infoJsonBean.roomNo), infoJsonBean.bgImage);
                    }
                }
            } else if (StringUtils.equals(jumpType, String.valueOf(10))) {
                if (StringUtils.isNotEmpty(jumpValue)) {
                    PushMessageBean.ColumnBean columnBean = GsonUtils.fromJson(jumpValue, PushMessageBean.ColumnBean.class);
                    if (columnBean != null && StringUtils.isNotEmpty(columnBean.columnId)) {
                        sharePageUrl = ShareUrls.productColumnUrl(columnBean.columnId, columnBean.columnName);
                    }
                }
            } else {
                showUpdateAppDialog();
                return;
            }
            LogUtils2.logError("shareTask: sharePageUrl = " + sharePageUrl);
            // All four values must be non-empty. For example, a task with no shareImg never shows
            // the dialog and gives no feedback.
            if (StringUtils.isNotEmpty(shareTitle)
                    && StringUtils.isNotEmpty(shareDesc)
                    && StringUtils.isNotEmpty(shareImg)
                    && StringUtils.isNotEmpty(sharePageUrl)) {
                ShareBean shareBean = new ShareBean(shareTitle, shareDesc, shareImg, sharePageUrl);
                // Each channel button shares the same ShareBean through ShareHelper, to WeChat
                // chat, Moments or Favorites.
                ProShareDialogHelper.show(this, "pro_detail_share", new DialogFragmentForProShare.OnShareChannelListener() {

                    @Override
                    public void onWeChatShare() {
                        ShareHelper.getInstance().shareToPlatform(Wechat.NAME, shareBean);
                    }

                    @Override
                    public void onWeChatFriendShare() {
                        ShareHelper.getInstance().shareToPlatform(WechatMoments.NAME, shareBean);
                    }

                    @Override
                    public void onWeChatCollectionShare() {
                        ShareHelper.getInstance().shareToPlatform(WechatFavorite.NAME, shareBean);
                    }
                });
            }
        }
    }

    /**
     * Success callback from the presenter; the endpoint tells which request finished and what type
     * object has.
     */
    public void onDataReceived(final TaskEndpoint endpoint, Object object) {
        switch (endpoint) {
            case LUCKY_TASK_LIST:
                // Stops the pull animation only if a pull started this load, since onResume also
                // loads.
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }
                // A null response shows the empty state but leaves the button text and taskList as
                // they were.
                if (object == null) {
                    //没有任务时间，去商城逛一逛
                    mRecyclerViewTask.setVisibility(View.GONE);
                    mLlTaskEmptySet.setVisibility(View.VISIBLE);
                    break;
                }
                LuckyTaskBean mData = (LuckyTaskBean) object;
                //处理数据
                TaskManager.getInstance().dealTaskData(mData);
                List<LuckyTaskBean.StimulateInfoBean> stimulateInfoVOList = mData.stimulateInfoVOList;
                hideUnavailableTasks(stimulateInfoVOList);

                // The empty check runs after filtering, so a response whose groups are all
                // filtered out also shows the empty state, and taskList becomes null.
                if (stimulateInfoVOList == null || stimulateInfoVOList.isEmpty()) {
                    //没有任务时间，去商城逛一逛
                    mRecyclerViewTask.setVisibility(View.GONE);
                    mLlTaskEmptySet.setVisibility(View.VISIBLE);
                    mTvLuckyDrawCountSet.setText("去商城逛逛");
                    taskList = null;
                } else {
                    mRecyclerViewTask.setVisibility(View.VISIBLE);
                    mLlTaskEmptySet.setVisibility(View.GONE);
                    mTvLuckyDrawCountSet.setText("已有" + mData.holdTicketQty + "次抽奖机会，马上去抽奖");
                    //校验任务
                    markTaskStates(stimulateInfoVOList);
                    taskList = stimulateInfoVOList;
                    taskAdapter.replaceItems(stimulateInfoVOList);
                }
                break;
            case GET_TASK_LIST_POPUP:
                if (object == null) {
                    return;
                }
                TaskListPopupBean data = (TaskListPopupBean) object;
                showTaskPopup(data);
                break;
            // After a successful claim, the task at the saved positions gets status 3 and
            // needAnim. Example: group 1, task 2 updates
            // taskList.get(1).stimulateTaskInfoVOList.get(2) and refreshes adapter item 1, the
            // whole group. Out-of-range positions skip the update but the toast still shows.
            case TASK_MEMBER_STIMULATE:
                ToastFacade.show("领取成功");
                if (clickedGroupPosition >= 0 && clickedTaskPosition >= 0) {
                    if (taskList != null && taskList.size() > clickedGroupPosition) {
                        LuckyTaskBean.StimulateInfoBean stimulateInfoVO = taskList.get(clickedGroupPosition);
                        if (stimulateInfoVO != null && stimulateInfoVO.stimulateTaskInfoVOList != null) {
                            List<LuckyTaskBean.StimulateInfoBean.TaskInfoBean> stimulateTaskInfoVOList = stimulateInfoVO.stimulateTaskInfoVOList;
                            if (stimulateTaskInfoVOList.size() > clickedTaskPosition) {
                                LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfoBean = stimulateTaskInfoVOList.get(clickedTaskPosition);
                                taskInfoBean.taskStatus = 3;
                                taskInfoBean.needAnim = true;

                                taskAdapter.notifyItemChanged(clickedGroupPosition);
                            }
                        }
                    }
                }
                break;
            // Updates only the draw-count text from holdTicketQty; the task list is left alone.
            case LUCKY_COUNT:
                if (object == null) {
                    return;
                }
                LuckyTaskBean mData2 = (LuckyTaskBean) object;
                mTvLuckyDrawCountSet.setText("已有" + mData2.holdTicketQty + "次抽奖机会，马上去抽奖");
                break;
            case LOTTERY_SHARE_DOC:
                // Clears the shade raised in shareTask before showing the lottery share dialog
                // through shareHelper.
                setShadeVisible(false);
                CShareWechatAppletDocBean shareDocBean = (CShareWechatAppletDocBean) object;
                if (shareDocBean != null) {
                    shareHelper.showShareDialog(shareDocBean, "", "0", "任务列表页");
                }
                break;
        }
    }

    /**
     * 去除不在渠道6展示且未完成的任务，再去除没有任务的分组
     */
    private void hideUnavailableTasks(List<LuckyTaskBean.StimulateInfoBean> stimulateInfoVOList) {
        if (stimulateInfoVOList == null) {
            return;
        }
        for (int i = 0; i < stimulateInfoVOList.size(); i++) {
            LuckyTaskBean.StimulateInfoBean stimulateInfoVO = stimulateInfoVOList.get(i);
            if (stimulateInfoVO != null && stimulateInfoVO.stimulateTaskInfoVOList != null) {
                for (int j = 0; j < stimulateInfoVO.stimulateTaskInfoVOList.size(); j++) {
                    LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfoBean = stimulateInfoVO.stimulateTaskInfoVOList.get(j);
                    LogUtils2.logDebug("onSuccess: i = " + i + ", j = " + j + ", taskDisplayChannel = " + taskInfoBean.taskDisplayChannel);
                    if (!StringUtils.contains(taskInfoBean.taskDisplayChannel, "6")) {
                        if (taskInfoBean.taskStatus < 2) {
                            stimulateInfoVO.stimulateTaskInfoVOList.remove(j);
                            // Stepping j back after a removal makes the next loop check the task
                            // that slid into index j.
                            j--;
                            LogUtils2.logDebug("dealHideTask: remove");
                        }
                    }
                }
            }
        }
        //去除任务为空的分组
        for (int i = 0; i < stimulateInfoVOList.size(); i++) {
            // Unlike pass one, this loop reads each group without a null check.
            LuckyTaskBean.StimulateInfoBean stimulateInfoBean = stimulateInfoVOList.get(i);
            if (stimulateInfoBean.stimulateTaskInfoVOList == null
                    || stimulateInfoBean.stimulateTaskInfoVOList.isEmpty()) {
                stimulateInfoVOList.remove(i);
                // Same index step-back as above, so consecutive empty groups are all removed.
                i--;
            }
        }
    }

    /**
     * 用本地记录的完成次数校正浏览任务的进度和状态，并设置分组的展开状态
     *
     * @param stimulateInfoVOList
     */
    private void markTaskStates(List<LuckyTaskBean.StimulateInfoBean> stimulateInfoVOList) {
        for (LuckyTaskBean.StimulateInfoBean stimulateInfoBean : stimulateInfoVOList) {
            if (stimulateInfoBean != null && stimulateInfoBean.stimulateTaskInfoVOList != null) {
                for (LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfoBean : stimulateInfoBean.stimulateTaskInfoVOList) {
                    if (taskInfoBean != null && taskInfoBean.jumpAction == 1) {//浏览
                        //完成度，也需要去判断并修改。
                        Map<String, AtomicInteger> finishTaskMap = TaskManager.getInstance().getFinishCountMap();
                        LogUtils2.logError("onSuccess: finishTaskMap = " + GsonUtils.toJson(finishTaskMap));
                        if (finishTaskMap != null
                                && !finishTaskMap.isEmpty()
                                && taskInfoBean.taskStatus < 2) {
                            if (finishTaskMap.containsKey(taskInfoBean.cid)) {
                                AtomicInteger atomicInteger = finishTaskMap.get(taskInfoBean.cid);
                                // Progress only moves forward: a local count below the server's
                                // taskProccessOrder leaves the server value in place.
                                if (atomicInteger.get() >= taskInfoBean.taskProccessOrder) {
                                    taskInfoBean.taskProccessOrder = atomicInteger.get();
                                }
                                if (atomicInteger.get() >= taskInfoBean.taskProccessTotal) {
                                    taskInfoBean.taskStatus = 2;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Groups fold only when there is more than one group and the group has more than 3 tasks.
        // Example: two groups with 5 and 2 tasks make the first collapsible and closed and the
        // second open; a single group of 5 stays open.
        boolean canExtend = stimulateInfoVOList.size() > 1;
        if (taskList == null) {
            taskList = new ArrayList<>();
        }
        // taskList is emptied here, and onDataReceived reassigns it to the new list right after
        // this call returns.
        taskList.clear();
        for (LuckyTaskBean.StimulateInfoBean stimulateInfoBean : stimulateInfoVOList) {
            if (stimulateInfoBean != null && stimulateInfoBean.stimulateTaskInfoVOList != null) {
                if (canExtend && stimulateInfoBean.stimulateTaskInfoVOList.size() > 3) {
                    stimulateInfoBean.canExtended = true;
                    stimulateInfoBean.isOpen = false;
                } else {
                    stimulateInfoBean.canExtended = false;
                    stimulateInfoBean.isOpen = true;
                }
            }
        }

    }

    /**
     * Lottery share dialog helper, created in initData and used only for the LOTTERY_SHARE_DOC
     * result.
     */
    LotteryDialogHelper shareHelper;

    /**
     * flag 1 shows a two-button dialog whose cancel button opens the rule page and whose confirm
     * button only closes it. Any other flag shows a single-button dialog that dismisses itself by
     * its "continue_task" tag. Empty content shows nothing.
     */
    private void showTaskPopup(TaskListPopupBean data) {
        if (data.flag == 1) {
            if (StringUtils.isNotEmpty(data.content)) {
                DialogFragmentHelper.showAlertNew(this, getString(R.string.dialog_title_defaut_string),
                        data.content, "看看攻略", "开始做任务",
                        "begin_task",
                        true,
                        new DialogFragmentAlertNew.AlertActionCallback() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {
                                WebViewLinkWebActivity.startActivity(LuckyTaskListActivity.this, "任务攻略", ShareUrls.ruleUrl());
                            }
                        });
            }
        } else {
            if (StringUtils.isNotEmpty(data.content)) {
                DialogFragmentHelper.showAlertNew(this, getString(R.string.dialog_title_defaut_string),
                        data.content, "", "继续做任务拿奖励",
                        "continue_task",
                        true,
                        new DialogFragmentAlertNew.AlertActionCallback() {
                            @Override
                            public void onConfirm() {
                                DialogFragmentHelper.dismissFragment(LuckyTaskListActivity.this, "continue_task");
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        }
    }

    /**
     * Failure callback. A list failure shows the empty state but keeps taskList, so the bottom
     * button keeps its last target.
     */
    public void onLoadError(final TaskEndpoint endpoint, int errorCode, String msg) {
        switch (endpoint) {
            case LUCKY_TASK_LIST:
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }
                //没有任务时间，去商城逛一逛
                mRecyclerViewTask.setVisibility(View.GONE);
                mLlTaskEmptySet.setVisibility(View.VISIBLE);
                break;
            case TASK_MEMBER_STIMULATE:
                // Hides the shade and records the failure message with analytics, whatever the
                // error code.
                setShadeVisible(false);
                EventTracker.onEvent("任务奖励领取失败", msg);
                // This one server code shows the message in a single-button dialog instead of a
                // toast, and only when the message is non-empty.
                if (errorCode == 607004) {
                    if (StringUtils.isNotEmpty(msg)) {
                        DialogFragmentHelper.showAlertNew(this, getString(R.string.dialog_title_defaut_string),
                                msg, "", "继续做任务拿奖励",
                                "continue_to_task",
                                true,
                                new DialogFragmentAlertNew.AlertActionCallback() {
                                    @Override
                                    public void onConfirm() {
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                } else {
                    // Other failures show the server message, or a generic service-error string
                    // when it is empty.
                    if (!StringUtils.isEmpty(msg)) {
                        ToastFacade.show(msg);
                    } else {
                        ToastFacade.show(getString(R.string.string_service_error));
                    }
                }
                break;
            case LOTTERY_SHARE_DOC:
                // Hides the shade raised in shareTask; a non-empty message uses the long toast
                // duration.
                setShadeVisible(false);
                if (!StringUtils.isEmpty(msg)) {
                    ToastFacade.showWithDuration(msg, true);
                } else {
                    ToastFacade.show(getString(R.string.string_service_error));
                }
                break;
        }
    }

    @Override
    protected void onEventChanged(ActionEvent event) {
        // Rebuilds the notice strip when the official doc list changes; other events are ignored
        // here.
        if (event == ActionEvent.OFFICIAL_DOC_CHANGE_ACTION) {
            initDoc();
        }
    }

    @Override
    public void onEvent(ActionEvent event, Object data) {
        super.onEvent(event, data);
        switch (event) {
            case TASK_FINISH_ACTION:
                LogUtils2.logError("onUpdate: ======");
                if (clickedGroupPosition >= 0 && clickedTaskPosition >= 0) {
                    if (taskList != null && taskList.size() > clickedGroupPosition) {
                        LuckyTaskBean.StimulateInfoBean stimulateInfoVO = taskList.get(clickedGroupPosition);
                        if (stimulateInfoVO != null && stimulateInfoVO.stimulateTaskInfoVOList != null) {
                            List<LuckyTaskBean.StimulateInfoBean.TaskInfoBean> stimulateTaskInfoVOList = stimulateInfoVO.stimulateTaskInfoVOList;
                            if (stimulateTaskInfoVOList != null
                                    && stimulateTaskInfoVOList.size() > clickedTaskPosition) {
                                LuckyTaskBean.StimulateInfoBean.TaskInfoBean taskInfoBean = stimulateTaskInfoVOList.get(clickedTaskPosition);
                                taskInfoBean.taskStatus = 2;
                                taskAdapter.notifyItemChanged(clickedGroupPosition);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Raises the loading shade; onLoadSuccess lowers it.
     */
    public void onRequestFinished(final TaskEndpoint endpoint) {
        setShadeVisible(true);
    }

    public void onLoadSuccess(final TaskEndpoint endpoint) {
        setShadeVisible(false);
    }

    public void attachPresenter(final LuckyTaskPresenter presenter) {

    }

    /**
     * The activity is passed as the ResultView, so every presenter result comes back through
     * onDataReceived and onLoadError here.
     */
    protected LuckyTaskPresenter createPresenter() {
        return new LuckyTaskPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lucky_task_list;
    }

    /**
     * Runs only on API 23 and above. The navigation bar uses the primary color when dark
     * navigation icons are supported and the black status color otherwise.
     */
    @Override
    protected void setupImmersionBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        int navigationBarColor = ImmersionBar.isSupportNavigationIconDark() ?
                com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(navigationBarColor)
                .init();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @OnClick(R.id.iv_back_click)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_lucky_task_rule_click)
    public void onClickLuckyRule() {
        if (ViewClickManager.isDoubleClick(mTvLuckyTaskRuleClick)) {
            return;
        }
        LogUtils2.logError("onClickLuckyRule: getTaskRuleUrl = " + ShareUrls.ruleUrl());
        ViewTrackHelper.trackViewClick(mTvLuckyTaskRuleClick);
        WebViewLinkWebActivity.startActivity(this, "任务规则", ShareUrls.ruleUrl());
    }

    @OnClick(R.id.tv_lucky_draw_count_set)
    public void onClickPurchaseUn() {
        if (ViewClickManager.isDoubleClick(mTvLuckyDrawCountSet)) {
            return;
        }
        if (taskList == null) {
            //去到商城
            LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                    .sendBroadcast(new Intent("index"));
            Intent intent = new Intent("goHome");
            LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                    .sendBroadcast(intent);
        } else {
            LuckDrawActivity.start(this);
            finish();
        }
    }

}
