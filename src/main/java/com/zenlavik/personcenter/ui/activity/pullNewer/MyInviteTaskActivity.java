/*
 * Shows the signed-in user's current invite mission as a header (product, invitee avatars,
 * countdown, claim address form), with an optional paged list of past missions beneath it.
 * initData reads the launch extras, registers addressReceiver for address broadcasts, builds the
 * header and list, then calls setupHeaderViews, which asks the presenter for the mission. The
 * presenter answers through onDataReceived or onLoadError, and those callbacks drive the rest:
 * GET_MY_ASSIST leads to loadDefaultAddress and renderHeaderView, and claiming goes through
 * submitNewAddress or createOrder and on to TakeSuccessActivity. The fields missionData,
 * currentAddress and pageNum are shared state that these callbacks read and update.
 */
package com.zenlavik.personcenter.ui.activity.pullNewer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.model.bean.JsonBean;
import com.zenlavik.common.model.bean.MissionListCommonBean;
import com.zenlavik.common.model.bean.NewOrderCommitBean;
import com.zenlavik.common.model.bean.ParamSuperBean;
import com.zenlavik.common.ui.activity.AddressListActivity;
import com.zenlavik.common.ui.activity.WebViewLinkWebActivity;
import com.zenlavik.common.utils.AreaDataManager;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.GlobalConfigLoader;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.share.MiniProgramShareHelper;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.pullNewer.GetMissionHistoryListBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.pullNewer.MissionHistoryProvider;
import com.zenlavik.personcenter.provider.pullNewer.PullNewerPicProvider;
import com.zenlavik.personcenter.ui.activity.OrderDetailActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.CharCheck;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Opened through ARouter by this path or through the static startActivity helpers. As a
 * BKRecyclerView.LoadingListener it receives the pull-refresh and load-more gestures of
 * mRecyclerView.
 */
@Route(path = "/personcenter/InviteTaskActivity")
public class MyInviteTaskActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter>, BKRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;
    @BindView(R.id.title_view_set)
    MyTitleView mTitleViewSet;

    /**
     * Holds only the history rows; the mission header sits above them as a header view of
     * mRecyclerView.
     */
    BaseRecyclerAdapter<MissionListCommonBean> historyAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * A full page is 20 rows; renderHistoryList treats a shorter page as the last one.
     */
    private final int pageSize = 20;
    private final int firstPage = 1;
    /**
     * Number of the most recent history page requested, counted from 1. onLoadMore raises it
     * before requesting and onLoadError lowers it again, so after pages 1 and 2 have loaded a
     * failed request for page 3 leaves it at 2.
     */
    private int pageNum = firstPage;
    /**
     * Passed on to PullNewerActivity and to the mini program share; when it is empty the get-task
     * button only shows a toast.
     */
    private String aafId = "";
    /**
     * Chooses the title and whether the history list is fetched at all; when false, refresh and
     * load-more stay off.
     */
    private boolean loadHistory = false;

    /**
     * Opens the screen without the history list.
     */
    public static void startActivity(Activity activity, String aafId) {
        startActivity(activity, aafId, false);
    }

    /**
     * The extra keys must match the ones read back in initData.
     */
    public static void startActivity(Activity activity, String aafId, boolean loadHistory) {
        Intent intent = new Intent(activity, MyInviteTaskActivity.class);
        intent.putExtra("STRING_MY_AAF_ID", aafId);
        intent.putExtra("FLAG_LOAD_HISTORY", loadHistory);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        // Empty because the base title bar is hidden in initData and mTitleViewSet shows the title
        // instead.
        return "";
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        // The presenter reports back to this activity through the ResultView callbacks
        // onDataReceived, onLoadError, onLoadSuccess and onRequestFinished.
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_invite_task;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initData so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(addressReceiver);
    }

    @Override
    protected void initData() {

        getHeader().titleBar.setVisibility(View.GONE);

        // hasExtra checks keep the field defaults (empty id, no history) when the caller left an
        // extra out.
        if (getIntent().hasExtra("STRING_MY_AAF_ID")) {
            aafId = getIntent().getStringExtra("STRING_MY_AAF_ID");
        }
        if (getIntent().hasExtra("FLAG_LOAD_HISTORY")) {
            loadHistory = getIntent().getBooleanExtra("FLAG_LOAD_HISTORY", false);
        }
        // With history the string resource title is used, otherwise the literal task title.
        String titleString = loadHistory ? getString(R.string.string_my_invite_task) : "任务";
        mTitleViewSet.setTitle(this, titleString).setRightText("详细规则").setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewLinkWebActivity.startActivity(MyInviteTaskActivity.this, "", ShareUrls.activityRuleUrl());
            }
        });

        // Needed before the area picker can open; checkCityDataAndShowPicker and showCityPicker
        // read its three lists.
        cityDataHelper = AreaDataManager.getInstance(getApplicationContext());

        // One filter carries all three actions that addressReceiver distinguishes by action name.
        IntentFilter filterAddress = new IntentFilter("update_address");
        filterAddress.addAction("address_lost");
        filterAddress.addAction("address_delete");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(addressReceiver, filterAddress);

        initHeaderView();
        initRecyclerView();

        // Runs last because its response fills the header views found by initHeaderView.
        setupHeaderViews();
    }

    /**
     * Also called again when the invite countdown ends, so the mission and, with history, page 1
     * are fetched afresh.
     */
    private void setupHeaderViews() {
        applyTitle();

        if (loadHistory) {
            requestFirstPage();
        } else {
            // Without history neither gesture is offered, because nothing would be loaded.
            mRecyclerView.setLoadingMoreEnabled(false);
            mRecyclerView.setPullRefreshEnabled(false);
        }
    }

    private void applyTitle() {
        setShadeVisible(true);

        // Asynchronous; the mission arrives in onDataReceived under GET_MY_ASSIST.
        presenter.getMyAssist();
    }

    /**
     * Every header view below is looked up once in initHeaderView from this inflated header.
     */
    private View headerView;

    /**
     * Shown when a mission exists; noTaskRoot is shown in its place when it does not.
     */
    LinearLayout hasMissionRoot;

    RelativeLayout proInfoRoot;
    SimpleDraweeView proImage;
    TextView proTitle;
    TextView pullNewCount;
    TextView proPriceNow;
    TextView proPrice;

    LinearLayout inviteMemberRoot;

    /**
     * Status 0 shows inviteNumRoot with finished and unfinished counts; status 1 shows
     * inviteNumRoot2 with the target number instead.
     */
    LinearLayout inviteNumRoot;
    TextView inviteYetNum;
    TextView inviteNoNum;
    LinearLayout inviteNumRoot2;
    TextView inviteYetNum2;
    BKRecyclerView inviteeRecycler;

    /**
     * Status 1 only: checkAddressRoot shows a saved address, addAddressRoot shows the entry form
     * when there is none.
     */
    LinearLayout addressRoot;
    LinearLayout checkAddressRoot;
    TextView userName;
    TextView userPhone;
    TextView userAddress;
    LinearLayout addAddressRoot;
    EditText nameInput;
    EditText mobileInput;
    TextView provinceText;
    TextView selectAreaText;
    EditText detailAddressInput;
    TextView takeNowButton;
    /**
     * Claim deadline countdown for status 1; inviteCountdown serves the invite deadline for status
     * 0.
     */
    CountdownView takeCountdown;

    /**
     * Holds the invite button and is shown only for status 0.
     */
    LinearLayout commonRoot;
    TextView inviteNowButton;

    LinearLayout countTimerRoot;
    CountdownView inviteCountdown;
    TextView countdownAfterText;

    LinearLayout noTaskRoot;
    TextView getTaskButton;

    /**
     * Hidden when the first history page comes back empty.
     */
    TextView taskHistoryTitle;

    private void initHeaderView() {
        // Inflated without a parent because the recycler view places it as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_my_invite_task_header, null);
        hasMissionRoot = headerView.findViewById(R.id.ll_has_mission_root_set);

        proInfoRoot = headerView.findViewById(R.id.rl_pro_info_root_set);
        proImage = headerView.findViewById(R.id.iv_pro_img_set);
        proTitle = headerView.findViewById(R.id.tv_pro_title_set);
        pullNewCount = headerView.findViewById(R.id.tv_pull_new_count_set);
        proPriceNow = headerView.findViewById(R.id.tv_pro_price_now_set);
        proPrice = headerView.findViewById(R.id.tv_pro_price_set);

        inviteMemberRoot = headerView.findViewById(R.id.ll_invite_member_root_set);
        inviteNumRoot = headerView.findViewById(R.id.ll_invite_num_root_set);
        inviteYetNum = headerView.findViewById(R.id.tv_invite_yet_num_set);
        inviteNoNum = headerView.findViewById(R.id.tv_invite_no_num_set);

        inviteNumRoot2 = headerView.findViewById(R.id.ll_invite_num_root_2_set);
        inviteYetNum2 = headerView.findViewById(R.id.tv_invite_yet_num_2_set);

        inviteeRecycler = headerView.findViewById(R.id.recycler_view_invite_member);

        addressRoot = headerView.findViewById(R.id.ll_address_root_set);
        checkAddressRoot = headerView.findViewById(R.id.ll_check_address_click);
        userName = headerView.findViewById(R.id.tv_user_name_set);
        userPhone = headerView.findViewById(R.id.tv_user_phone_set);
        userAddress = headerView.findViewById(R.id.tv_user_address_set);

        addAddressRoot = headerView.findViewById(R.id.ll_add_address_set);

        nameInput = headerView.findViewById(R.id.et_cus_name_click);
        mobileInput = headerView.findViewById(R.id.et_cus_moile_click);
        selectAreaText = headerView.findViewById(R.id.tv_select_area_click);
        provinceText = headerView.findViewById(R.id.tv_province_set);
        detailAddressInput = headerView.findViewById(R.id.et_cus_detailed_address_click);
        takeNowButton = headerView.findViewById(R.id.tv_take_now_2_click);
        takeCountdown = headerView.findViewById(R.id.cv_count_time_take_set);

        commonRoot = headerView.findViewById(R.id.ll_common_d_root_set);
        inviteNowButton = headerView.findViewById(R.id.tv_invite_now_click);

        countTimerRoot = headerView.findViewById(R.id.ll_count_timer_root);
        inviteCountdown = headerView.findViewById(R.id.cv_count_time_invite_set);
        countdownAfterText = headerView.findViewById(R.id.tv_countdown_after_set);

        noTaskRoot = headerView.findViewById(R.id.ll_no_task_root_set);
        getTaskButton = headerView.findViewById(R.id.tv_get_task_click);

        taskHistoryTitle = headerView.findViewById(R.id.tv_task_history_set);

        mRecyclerView.addHeaderView(headerView);
    }

    private void requestFirstPage() {
        // Resetting to page 1 makes the response replace the rows and end the refresh spinner
        // rather than the load-more one.
        pageNum = firstPage;
        requestHistoryPage(pageNum);
    }

    private void requestHistoryPage(int pageNumCurrent) {
        // The params entry is the encoded JSON of an empty map, so only pageNum and pageSize
        // change between requests; page 2 sends pageNum "2" and pageSize "20".
        Map<String, Object> stringObjectMap = new HashMap<>();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", pageNumCurrent + "");
        paramsMap.put("pageSize", pageSize + "");
        paramsMap.put("params", EncodeUtils.encode(GsonUtils.toJson(stringObjectMap)));

        LogUtils2.logInfo("getParamMap: " + EncodeUtils.decode(GsonUtils.toJson(paramsMap)));
        // The answer comes back in onDataReceived under GET_MISSION_HISTORY_LIST, or in
        // onLoadError.
        presenter.getMissionHistoryList(paramsMap);
    }

    /**
     * 下啦刷新事件
     */
    @Override
    public void onRefresh() {
        requestFirstPage();
    }

    /**
     * 加载更多事件
     */
    @Override
    public void onLoadMore() {
        // Raised before the request so the response handlers know which page arrived; onLoadError
        // undoes it on failure.
        pageNum += 1;
        requestHistoryPage(pageNum);
    }

    private void initRecyclerView() {
        historyAdapter = new BaseRecyclerAdapter();
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        MissionHistoryProvider missionHistoryProvider = new MissionHistoryProvider();
        // Every history row is drawn by MissionHistoryProvider.
        historyAdapter.setDefaultProvider(missionHistoryProvider);
        mRecyclerView.setAdapter(historyAdapter);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // Both gestures start off; the first successful history response turns load-more on.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        historyAdapter.setErrorClickListener(null);
        historyAdapter.setEmptyCallback(null);

        ((MissionHistoryProvider) historyAdapter.getProviderByType(0)).setOrderClickListener(new MissionHistoryProvider.OrderClickListener() {
            @Override
            public void onOrderClick(String orderId) {
                // Rows without an order id do nothing when tapped.
                if (StringUtils.isEmpty(orderId)) return;
                OrderDetailActivity.startActivity(MyInviteTaskActivity.this, orderId);
            }
        });
    }

    @Override
    public void onDataReceived(PersonCenterRequest type, Object object) {
        switch (type) {
            case GET_MY_ASSIST:
                // A null result leaves the shade and the header untouched.
                if (object == null) return;
                setShadeVisible(false);
                missionData = (MissionListCommonBean) object;
                if (missionData == null) return;
                // An empty inviterId means the user has no current mission, so the no-task panel
                // replaces the mission panel.
                if (StringUtils.isEmpty(missionData.inviterId)) {
                    hasMissionRoot.setVisibility(View.GONE);

                    noTaskRoot.setVisibility(View.VISIBLE);
                    getTaskButton.setSelected(true);

                    getTaskButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With an activity id the user is sent to PullNewerActivity and this
                            // screen closes; without one only a toast appears.
                            if (!StringUtils.isEmpty(aafId)) {
                                PullNewerActivity.startActivity(MyInviteTaskActivity.this, aafId);
                                finish();
                            } else {
                                ToastUtils.cancel(getApplicationContext(), "新的活动还没有开始哦", true);
                            }
                        }
                    });
                } else {
                    // A mission exists, so the header is drawn once the address question is
                    // settled in loadDefaultAddress.
                    loadDefaultAddress();
                }
                break;
            case GET_MISSION_HISTORY_LIST:
                if (object == null) return;
                if (mRecyclerView == null) return;

                // pageNum tells which spinner belongs to this response: refresh for page 1,
                // load-more for later pages.
                if (pageNum == firstPage) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                mRecyclerView.setPullRefreshEnabled(false);

                // Turned on after every successful page; renderHistoryList turns it off again when
                // the page is empty or short.
                mRecyclerView.setLoadingMoreEnabled(true);

                GetMissionHistoryListBean getMissionHistoryListBean = (GetMissionHistoryListBean) object;
                if (getMissionHistoryListBean == null) return;

                renderHistoryList(getMissionHistoryListBean.resultData);
                break;
            case NEW_ORDER_COMMIT_ASSIST:
                setShadeVisible(false);
                NewOrderCommitBean newOrderCommitBean = (NewOrderCommitBean) object;
                if (newOrderCommitBean == null) return;
                // The new order id and the mission as JSON go to TakeSuccessActivity; the
                // refresh_mission_state broadcast lets other screens that listen for it update
                // after this one closes.
                TakeSuccessActivity.startActivity(this, newOrderCommitBean.orderId, GsonUtils.toJson(missionData));
                finish();
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_mission_state"));
                break;
            default:
                break;
        }
    }

    /**
     * 按任务状态设置倒计时提示并加载地址后渲染头部
     */
    private void loadDefaultAddress() {
        // Status 1 fetches the address list and draws the header with the result, or with null if
        // the call fails; any other status draws it with null straight away. Also called by
        // addressReceiver when the current address is deleted.
        if (missionData == null) {
            return;
        }
        if (missionData.status == 1) {
            // Suffix shown after the countdown digits; it differs between the claim deadline and
            // the invite deadline.
            countdownAfterText.setText("内领取，到期未领取视为作废");
            ApiManager.getInstance().getAddressList(new ApiCallback() {
                @Override
                protected void onCallSuccess(Object addressBean) {
                    AddressBean bean = (AddressBean) addressBean;
                    renderHeaderView(bean);
                }

                @Override
                protected void onCallFail(int errorCode, String msg) {
                    renderHeaderView(null);
                }
            });
        } else {
            renderHeaderView(null);
            countdownAfterText.setText("内完成，到期未完成视为作废");
        }
    }

    @Override
    public void onLoadError(PersonCenterRequest type, int code, String msg) {
        // Error code 603012 shows no toast; for NEW_ORDER_COMMIT_ASSIST it still opens
        // TakeSuccessActivity, with an empty order id, and closes this screen.
        if (code != 603012) {
            if (!StringUtils.isEmpty(msg)) {
                ToastUtils.cancel(getBaseContext(), msg, true);
            } else {
                ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
            }
        }
        switch (type) {
            case NEW_ORDER_COMMIT_ASSIST:
                setShadeVisible(false);
                if (code == 603012) {
                    TakeSuccessActivity.startActivity(this, "", GsonUtils.toJson(missionData));
                    finish();
                }
                break;
            case GET_MISSION_HISTORY_LIST:
                if (mRecyclerView == null) break;
                // A failed first page only stops the refresh spinner.
                if (pageNum == firstPage) {
                    mRecyclerView.refreshComplete();
                } else {
                    // Steps back so the next load-more asks for the same page again.
                    pageNum -= 1;
                    mRecyclerView.loadMoreComplete();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Last address drawn in the header; addressReceiver compares incoming ids with it.
     */
    private AddressBean currentAddress;
    /**
     * Rebuilt on every renderHeaderView call.
     */
    private BaseRecyclerAdapter inviteeAdapter;
    /**
     * Mission loaded by GET_MY_ASSIST; read by the header, the click handlers, createOrder and
     * every hand-off to TakeSuccessActivity.
     */
    private MissionListCommonBean missionData;

    /**
     * Can run many times: after the address fetch, from addressReceiver, from onActivityResult and
     * from the address list result. An address counts as saved only when it is non-null and has a
     * non-empty id.
     */
    private void renderHeaderView(AddressBean address) {
        if (missionData == null) return;

        currentAddress = address;

        // Final so the take button listener below sees the value from this call.
        final boolean addAddressFlag = address != null && !StringUtils.isEmpty(address.id);

        hasMissionRoot.setVisibility(View.VISIBLE);
        noTaskRoot.setVisibility(View.GONE);

        proInfoRoot.setVisibility(View.VISIBLE);
        inviteMemberRoot.setVisibility(View.VISIBLE);

        renderInviteeAvatars(missionData);

        // Status 0 is the inviting phase: counts, share button and invite countdown.
        if (missionData.status == 0) {
            inviteNumRoot.setVisibility(View.VISIBLE);
            inviteYetNum.setText(missionData.finishedCount + "");
            inviteNoNum.setText(missionData.noFinishedCount + "");

            inviteNumRoot2.setVisibility(View.GONE);

            addressRoot.setVisibility(View.GONE);

            commonRoot.setVisibility(View.VISIBLE);

            countTimerRoot.setVisibility(View.VISIBLE);

            // Both times come from missionData, so the device clock does not enter; expiry
            // 1,000,000 with timestamp 940,000 gives 60,000 ms, and a past expiry is clamped to 0.
            long millisecond = missionData.missionExpiresTimestamp - missionData.timestamp;
            LogUtils2.logError("renderHeaderView: 0 - millisecond = " + millisecond);
            if (millisecond <= 0) {
                millisecond = 0;
            }
            final long finalMillis = millisecond;
            // Starting point for the attach listener below; with 60,000 ms left and a re-attach
            // 15,000 ms later, the countdown restarts at 45,000.
            final long startedAt = SystemClock.elapsedRealtime();
            inviteCountdown.start(finalMillis);
            inviteCountdown.updateShow(finalMillis);

            // Each attach repeats the same two calls with the time left at that moment.
            inviteCountdown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    long left = Math.max(0, finalMillis - (SystemClock.elapsedRealtime() - startedAt));
                    inviteCountdown.start(left);
                    inviteCountdown.updateShow(left);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            // When the invite time runs out the mission is fetched again and the header redrawn
            // from the new state.
            inviteCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    setupHeaderViews();
                }
            });
        } else if (missionData.status == 1) {
            // Status 1 is the claiming phase: target number, address panel and claim countdown.
            inviteNumRoot.setVisibility(View.GONE);
            inviteNumRoot2.setVisibility(View.VISIBLE);
            inviteYetNum2.setText(missionData.targetNumber + "");

            addressRoot.setVisibility(View.VISIBLE);

            long millisecond = missionData.receiveExpiresTimestamp - missionData.timestamp;
            LogUtils2.logError("renderHeaderView: 1 - millisecond = " + millisecond);
            // A claim deadline that has already passed skips the rest of the drawing and goes
            // straight to TakeSuccessActivity with an empty order id.
            if (millisecond <= 0) {
                TakeSuccessActivity.startActivity(this, "", GsonUtils.toJson(missionData));
                finish();
                return;
            }
            // Same elapsed-time bookkeeping as the invite countdown, measured from this call.
            final long startedAt = SystemClock.elapsedRealtime();
            takeCountdown.start(millisecond);
            takeCountdown.updateShow(millisecond);
            takeCountdown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    long left = Math.max(0, millisecond - (SystemClock.elapsedRealtime() - startedAt));
                    takeCountdown.start(left);
                    takeCountdown.updateShow(left);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            // Running out of claim time ends on the same screen as an already expired deadline.
            takeCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    TakeSuccessActivity.startActivity(MyInviteTaskActivity.this, "", GsonUtils.toJson(missionData));
                    finish();
                }
            });

            if (addAddressFlag) {
                checkAddressRoot.setVisibility(View.VISIBLE);
                addAddressRoot.setVisibility(View.GONE);

                // Shows the masked consignee name and the province, city, district and street
                // joined without separators.
                userName.setText(TextMaskUtils.maskNameTiny(address.consignee, null));
                userPhone.setText(address.phone);
                userAddress.setText(address.province + address.city + address.district + address.address);

                checkAddressRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 100 is matched in onActivityResult, which redraws the
                        // header with the chosen address.
                        AddressListActivity.startActivity(MyInviteTaskActivity.this, true, 100, "create_order");
                    }
                });
            } else {
                checkAddressRoot.setVisibility(View.GONE);
                addAddressRoot.setVisibility(View.VISIBLE);

                // Installs the character filters on the name and detail inputs.
                addAddressInputFilters();

                selectAreaText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the three-level area picker, or asks the user to wait if the area
                        // data is not ready.
                        checkCityDataAndShowPicker();
                    }
                });
            }

            commonRoot.setVisibility(View.GONE);
        }
        takeNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are turned away with a toast.
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.operation_too_fast_string), true);
                    return;
                }
                // Only status 1 can claim; a saved address orders directly, otherwise the form is
                // saved first and the order follows on success.
                if (missionData.status == 1) {
                    if (addAddressFlag) {
                        createOrder(address);
                    } else {
                        submitNewAddress();
                    }
                }
            }
        });

        inviteNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is offered only while the mission is still in the inviting phase.
                if (missionData.status == 0) {
                    MiniProgramShareHelper.shareMiniProgram(missionData.inviterId, aafId);
                }
            }
        });

        FrescoImageUtils.setImageUri(proImage, missionData.spuImageUrl);
        proTitle.setText(missionData.spuName);
        // Built from targetNumber, which renderInviteeAvatars has already raised from 0 to 1.
        pullNewCount.setText("邀请" + missionData.targetNumber + "个好友可免费领");
        proPrice.setText(getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(missionData.salePrice));
        // Strikes through the original price.
        proPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        proPrice.getPaint().setAntiAlias(true);// 抗锯齿
    }

    /**
     * Checks the form in order (name, mobile, area, detail address) and stops at the first gap
     * with a toast. A mobile number shorter than 11 characters, such as the 10-character
     * "1381234567", is rejected with the same toast as an empty one.
     */
    private void submitNewAddress() {
        String nameString = nameInput.getText().toString().trim();
        String mobileString = mobileInput.getText().toString().trim();
        String areaString = selectAreaText.getText().toString().trim();
        String addressString = detailAddressInput.getText().toString().trim();
        if (StringUtils.isEmpty(nameString)) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.please_input_name_string), true);
            return;
        }
        if (StringUtils.isEmpty(mobileString)) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.please_input_mobile_string), true);
            return;
        }
        if (mobileString.length() < 11) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.please_input_mobile_string), true);
            return;
        }
        if (StringUtils.isEmpty(areaString)) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.please_select_area_string), true);
            return;
        }
        if (StringUtils.isEmpty(addressString)) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.please_input_detail_address_string), true);
            return;
        }
        final AddressBean addressBean = new AddressBean();

        addressBean.consignee = nameString;
        addressBean.phone = mobileString;
        addressBean.address = detailAddressInput.getText().toString();
        // Province, city and district names and ids come from the last area picker selection, not
        // from the displayed area text.
        addressBean.path = provinceName.trim() + cityName.trim() + districtName.trim();
        addressBean.province = provinceName.trim();
        addressBean.city = cityName.trim();
        addressBean.district = districtName.trim();
        addressBean.provinceId = provinceId.trim();
        addressBean.cityId = cityId.trim();
        addressBean.districtId = districtId.trim();
        addressBean.isDefault = "1";
        // The new address is marked as default and tagged with the con_id stored under
        // Trgf_sp_file, or an empty string if none is stored.
        addressBean.conId = (String) SpUtils.get("Trgf_sp_file", this, "con_id", "");

        setShadeVisible(true);

        // On success the saved address, now with its server id, goes straight into createOrder; on
        // failure only the shade is cleared.
        ApiManager.getInstance().saveAddress(addressBean, false, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object addressBean) {
                AddressBean bean = (AddressBean) addressBean;
                setShadeVisible(false);
                createOrder(bean);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                setShadeVisible(false);
            }
        });
    }

    private void createOrder(AddressBean addressBean) {
        // Nothing is sent without a mission and an address id, because the order refers to the
        // address by id.
        if (missionData == null || (addressBean == null || StringUtils.isEmpty(addressBean.id))) return;
        Map<String, Object> orderMap = new HashMap<>();
        orderMap.put("memberAddressId", addressBean.id);
        orderMap.put("orderSource", "6");
        orderMap.put("remark", "");
        orderMap.put("inviterId", missionData.inviterId);

        List<ParamSuperBean.CreateOrderParamBean> items = new ArrayList<>();
        // The order holds a single item built from the mission's spuId.
        ParamSuperBean.CreateOrderParamBean orderParamBean = new ParamSuperBean.CreateOrderParamBean(missionData.spuId, 1, "");
        items.add(orderParamBean);
        // The item list is sent as an array rather than a List.
        orderMap.put("itemsList", items.toArray());

        // The result comes back in onDataReceived under NEW_ORDER_COMMIT_ASSIST, or in
        // onLoadError.
        presenter.newOrderCommitAssist(orderMap);
        setShadeVisible(true);
    }

    /**
     * Lays the avatars out in one row with one column per invite slot, padding empty slots with
     * empty strings. With a target of 3 and one avatar the list becomes the avatar followed by two
     * empty entries. The bean itself is changed, so later renders start from the padded list.
     */
    private void renderInviteeAvatars(MissionListCommonBean missionListCommonBean) {
        inviteeAdapter = new BaseRecyclerAdapter();

        // GridLayoutManager needs a span count of at least 1, so a target of 0 becomes 1; this
        // also changes the number in the invite text.
        if (missionListCommonBean.targetNumber == 0) missionListCommonBean.targetNumber = 1;
        inviteeRecycler.setLayoutManager(new GridLayoutManager(this, missionListCommonBean.targetNumber));
        PullNewerPicProvider pullNewerPicProvider = new PullNewerPicProvider();
        inviteeAdapter.setDefaultProvider(pullNewerPicProvider);

        inviteeRecycler.setItemAnimator(new DefaultItemAnimator());
        inviteeRecycler.setHasMore(true);
        inviteeRecycler.setAdapter(inviteeAdapter);
        inviteeRecycler.setLoadingMoreEnabled(false);
        inviteeRecycler.setPullRefreshEnabled(false);
        inviteeAdapter.setErrorClickListener(null);
        inviteeAdapter.setEmptyCallback(null);
        inviteeRecycler.setFocusable(false);
        // The grid is for display only and does not take touches or scroll inside the page.
        inviteeRecycler.setEnabled(false);
        inviteeRecycler.setNestedScrollingEnabled(false);

        if (missionListCommonBean.inviteeConAvatarList == null)
            missionListCommonBean.inviteeConAvatarList = new ArrayList<>();

        int count = missionListCommonBean.inviteeConAvatarList.size();
        // Only pads up to the target; a list already longer than the target keeps every entry.
        while (count < missionListCommonBean.targetNumber) {
            missionListCommonBean.inviteeConAvatarList.add("");
            count += 1;
        }
        inviteeAdapter.replaceItems(missionListCommonBean.inviteeConAvatarList);
    }

    /**
     * An empty first page hides the history title, while an empty later page marks the end; both
     * turn load-more off. A page of 20 keeps load-more on, and a page of 7 turns it off because no
     * further page can follow.
     */
    private void renderHistoryList(List<MissionListCommonBean> historyList) {
        if (historyList == null || historyList.isEmpty()) {
            if (pageNum == firstPage) {
                taskHistoryTitle.setVisibility(View.GONE);
            } else {
                mRecyclerView.setHasMore(false);
            }
            mRecyclerView.setLoadingMoreEnabled(false);
            return;
        }
        taskHistoryTitle.setVisibility(View.VISIBLE);

        if (pageNum == firstPage) {
            // Page 1 replaces the rows so a refresh does not duplicate them; later pages are
            // appended.
            historyAdapter.replaceItems(historyList);
        } else {
            historyAdapter.appendItems(historyList);
        }

        if (historyList.size() < pageSize) {
            mRecyclerView.setLoadingMoreEnabled(false);
        } else {
            mRecyclerView.setLoadingMoreEnabled(true);
            mRecyclerView.setHasMore(true);
        }
    }

    @Override
    public void onRequestFinished(PersonCenterRequest type) {
        setShadeVisible(true);
    }

    /**
     * Left empty; the presenter in use is the one returned by createPresenter.
     */
    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest type) {
        setShadeVisible(false);
    }

    /**
     * update_address redraws the header with the broadcast address, subject to the pass and id
     * checks below. address_lost redraws it with the entry form. address_delete reloads the
     * address only when the deleted id is the one on screen.
     */
    private BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils2.logError("onReceive: action = " + action);
            if (TextUtils.equals(action, "update_address")) {
                boolean updatedPass = intent.getBooleanExtra("pass", false);
                AddressBean address = (AddressBean) intent.getSerializableExtra("address");
                // pass 为 true 时收到任意地址都刷新，否则只在与当前地址同一 id 时刷新
                boolean updatedNull = updatedPass ? (address == null)
                        : (address == null || currentAddress == null || !StringUtils.equals(address.id, currentAddress.id));
                if (updatedNull) {
                    return;
                }
                renderHeaderView(address);
            } else if (TextUtils.equals(action, "address_lost")) {
                renderHeaderView(null);
            } else if (StringUtils.equals(action, "address_delete") && intent.hasExtra("address_delete_id")) {
                String deleteId = intent.getStringExtra("address_delete_id");
                if (currentAddress != null && StringUtils.equals(currentAddress.id, deleteId)) {
                    loadDefaultAddress();
                }
            }
        }
    };

    private AreaDataManager cityDataHelper;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String provinceId;
    private String cityId;
    private String districtId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Matches the request code passed to AddressListActivity from the saved address panel.
            if (requestCode == 100) {
                AddressBean currentCustomer = (AddressBean) data.getSerializableExtra("address");
                renderHeaderView(currentCustomer);
            }
        }
    }

    /**
     * 判断城市选择数据是否加载完成
     */
    private void checkCityDataAndShowPicker() {
        // Hides the keyboard so the picker is not covered. The picker opens only when the
        // province, city and district lists are all non-empty; otherwise a global config load is
        // started and the user is told to try again.
        DisplayUtils.hideSoftInputFromActivity(this);
        if (cityDataHelper.getProvinces() != null && !cityDataHelper.getProvinces().isEmpty() && cityDataHelper.getCities() != null && !cityDataHelper.getCities().isEmpty()
                && cityDataHelper.getDistricts() != null && !cityDataHelper.getDistricts().isEmpty()) {
            showCityPicker();
        } else {
            GlobalConfigLoader.loadGlobalConfig();
            ToastUtils.cancel(mContext, "地址数据正在初始化，请稍后再试", true);
        }
    }

    /**
     * Each filter checks only the last character after a change and deletes it if not allowed, so
     * typing "A#" leaves "A". The deletion changes the text again, so the watcher runs once more
     * on the new last character. The name field also accepts a dot; the mobile watcher filters
     * nothing.
     */
    private void addAddressInputFilters() {
        detailAddressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    char c = s.charAt(s.length() - 1);
                    if (!CharCheck.isNameChar(c))
                        s.delete(s.length() - 1, s.length());
                }
            }
        });
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    char c = s.charAt(s.length() - 1);
                    if (!CharCheck.isNameCharOrDot(c))
                        s.delete(s.length() - 1, s.length());
                }
            }
        });
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showCityPicker() {

        // The three indexes select a province, then a city within it, then a district within that
        // city; names and ids are stored for submitNewAddress. The joined text is shown in the
        // area field and provinceText, and focus moves to the detail address input.
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceName = cityDataHelper.getProvinces().get(options1).getPickerViewText();
                cityName = cityDataHelper.getCities().get(options1).get(options2).getName();
                districtName = cityDataHelper.getDistricts().get(options1).get(options2).get(options3).getName();
                provinceId = cityDataHelper.getProvinces().get(options1).getId();
                cityId = cityDataHelper.getCities().get(options1).get(options2).getId();
                districtId = cityDataHelper.getDistricts().get(options1).get(options2).get(options3).getId();

                String tx = provinceName + cityName + districtName;
                selectAreaText.setText(tx);
                provinceText.setText(tx);
                provinceText.setVisibility(View.VISIBLE);

                detailAddressInput.setFocusable(true);
                detailAddressInput.setFocusableInTouchMode(true);
                detailAddressInput.requestFocus();
            }
        })
                .setTitleText("城市选择")
                .setTitleBgColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.line_color_9))
                .setTitleColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.text_color_1))
                .setSubmitColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.text_color_10))
                .setCancelColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.text_color_2))
                .setTitleSize(16)
                .setSubCalSize(14)
                .setContentTextSize(21)
                .build();

        // Cities are indexed by province and districts by province and city, matching the nested
        // lists.
        pvOptions.setPicker(cityDataHelper.getProvinces(), cityDataHelper.getCities(), cityDataHelper.getDistricts());//三级选择器

        // After an earlier pick, the stored names are looked up again to preselect the same
        // entries and refresh their ids. Any level without a match falls back to index 0, so a
        // province at index 4 and a city at index 2 give setSelectOptions(4, 2, district index).
        if (!StringUtils.isEmpty(provinceName) && !StringUtils.isEmpty(cityName) && !StringUtils.isEmpty(districtName)) {
            int provinceSelected = 0;
            int citySelected = 0;
            int districtSelected = 0;
            ArrayList<JsonBean> provinces = cityDataHelper.getProvinces();
            for (int i = 0; i < provinces.size(); i++) {
                if (StringUtils.equals(provinces.get(i).getName(), provinceName)) {
                    provinceSelected = i;
                    provinceId = provinces.get(i).getId();
                    break;
                }
            }

            for (int i = 0; i < cityDataHelper.getCities().get(provinceSelected).size(); i++) {
                if (StringUtils.equals(cityDataHelper.getCities().get(provinceSelected).get(i).getName(), cityName)) {
                    citySelected = i;
                    cityId = cityDataHelper.getCities().get(provinceSelected).get(i).getId();
                    break;
                }
            }

            for (int i = 0; i < cityDataHelper.getDistricts().get(provinceSelected).get(citySelected).size(); i++) {

                if (StringUtils.equals(cityDataHelper.getDistricts().get(provinceSelected).get(citySelected).get(i).getName(), districtName)) {
                    districtSelected = i;
                    districtId = cityDataHelper.getDistricts().get(provinceSelected).get(citySelected).get(i).getId();
                    break;
                }
            }
            pvOptions.setSelectOptions(provinceSelected, citySelected, districtSelected);
        }
        // The picker appears only after any preselection has been applied.
        pvOptions.show();
    }
}
