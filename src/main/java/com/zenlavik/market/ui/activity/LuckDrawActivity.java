/*
 * Shows a screen of lottery draws. LotteryPresenter fetches the draw list and
 * LuckDrawViewController displays it, while the activity keeps the bottom action button and the
 * ticket-code area in step with the selected draw. Presenter results come back through
 * onDataReceived or onLoadError, keyed by LotteryEndpoint, and many branches end by requesting the
 * index again, so the list is refreshed after most actions. A one-thread scheduler polls for
 * marquee entries every 8 seconds; onResume starts it, and onStop and onDestroy shut it down.
 * currentLottery and isLoggedIn are shared between the controller callbacks, the click handlers
 * and the response handlers.
 */
package com.zenlavik.market.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlavik.common.R;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.activity.WebViewLinkWebActivity;
import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.common.utils.NotificationPermissionUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.market.R2;
import com.zenlavik.market.endpoint.LotteryEndpoint;
import com.zenlavik.market.model.bean.LotteryPopBean;
import com.zenlavik.market.model.bean.LuckIndexBean;
import com.zenlavik.market.presenter.LotteryPresenter;
import com.zenlavik.market.ui.dialog.LotteryChanceDialog;
import com.zenlavik.market.ui.dialog.PrizeDialog;
import com.zenlavik.market.ui.helper.LotteryDialogHelper;
import com.zenlavik.market.ui.helper.LuckDrawMarquee;
import com.zenlavik.market.ui.helper.LuckDrawTabs;
import com.zenlavik.market.ui.helper.LuckDrawViewController;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.EventBus;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Registers this screen under an ARouter path so that route-based navigation can open it.
 */
@Route(path = "/market/LuckDrawActivity")
public class LuckDrawActivity extends BaseMVPActivity<LotteryPresenter>
        implements ResultView<LotteryEndpoint, LotteryPresenter> {
    /**
     * Launches the screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LuckDrawActivity.class));
    }

    @BindView(R2.id.mRecyclerView)
    BKRecyclerView mRecyclerView;

    @BindView(R2.id.mLotteryListRv)
    BKRecyclerView mLotteryListRv;

    @BindView(R2.id.mPagerView)
    ViewPager mPagerView;

    @BindView(R2.id.empty_view)
    LinearLayout emptyView;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.btn_txt)
    TextView btnTxt;

    @BindView(R2.id.goHomeTxt)
    TextView goHomeTxt;

    @BindView(R2.id.show_all_lottery_code_txt)
    TextView showAllLotteryCodeTxt;

    /**
     * Bound by a numeric id rather than an R2 constant; its click moves the selection one item
     * forward (see bindListeners).
     */
    @BindView(5982)
    View rightClickView;

    /**
     * Bound by a numeric id; its click moves the selection one item back (see bindListeners).
     */
    @BindView(5343)
    View leftClickView;

    @BindView(R2.id.lottery_code_show_layout)
    RelativeLayout lotteryCodeShowLayout;

    @BindView(R2.id.mScrollView)
    ObservableScrollView mScrollView;

    @BindView(R2.id.animTopLayout)
    RelativeLayout animTopLayout;

    /**
     * Set to false by onItemDetail and to true by the code dialog's onContinue, just before
     * shareLotteryDoc is called; the LOTTERY_SHARE_DOC branch reads it to choose the last argument
     * for the share dialog.
     */
    private boolean isShowAllCodes = false ;
    /**
     * Holds the draw list and the current selection; the arrows, the button and several response
     * branches read them from here.
     */
    LuckDrawViewController luckDrawHelper ;
    LotteryDialogHelper drawActionHelper;
    LuckDrawMarquee topAnimHelper;

    private LotteryChanceDialog popupDialog;
    private PrizeDialog detailDialog;
    /**
     * Holds the marquee polling scheduler; it is null whenever no polling is running.
     */
    private ScheduledExecutorService pollExecutor;

    /**
     * Cached login state, refreshed in initData and onResume; btnTxt checks the stored token
     * directly instead of using this cache.
     */
    private boolean isLoggedIn;
    /**
     * The draw last reported by onTicketsChanged. It stays null until the first report, and btnTxt
     * stays hidden until updateBottomButton has a non-null draw.
     */
    private LuckIndexBean currentLottery;

    @Override
    protected LotteryPresenter createPresenter() {
        // Delegates to newPresenter, which is protected, so a subclass can supply a different
        // presenter.
        return newPresenter();
    }

    @Override
    protected void onEventChanged(ActionEvent event) {

    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initData() {
        // Both registrations are undone in onDestroy, and each of these events triggers a reload
        // of the index in onEvent.
        EventBus.getInstance().register(ActionEvent.LOTTERY_INDEX_UPDATE, this);
        EventBus.getInstance().register(ActionEvent.LOTTERY_CODE_UPDATE, this);
        luckDrawHelper = new LuckDrawViewController(mRecyclerView, mPagerView, mLotteryListRv, this, new LuckDrawViewController.LuckDrawListener() {
            @SuppressLint("")
            @Override
            public void onTicketsChanged(LuckIndexBean data, int tickets) {
                currentLottery = data;
                updateBottomButton();
                if (!isLoggedIn) {
                    lotteryCodeShowLayout.setVisibility(View.GONE);
                } else {
                    if (tickets > 6) {
                        showAllLotteryCodeTxt.setVisibility(View.VISIBLE);
                        lotteryCodeShowLayout.setVisibility(View.VISIBLE);
                    } else if (tickets <= 0) {
                        lotteryCodeShowLayout.setVisibility(View.GONE);
                    } else {
                        showAllLotteryCodeTxt.setVisibility(View.INVISIBLE);
                        lotteryCodeShowLayout.setVisibility(View.VISIBLE);
                    }
                }
                // The count text is updated even when the layout is hidden, so it is already
                // correct when the layout is shown again.
                showAllLotteryCodeTxt.setText("" + tickets + ")");
            }

            @Override
            public void onEmptyTicketClick() {
                ARouterManager.routerPageWithInterrupt(LuckDrawActivity.this, "/market/LuckyTaskListActivity");
            }

            @Override
            public void onItemClick(int position, LuckIndexBean data) {
                // The detail result arrives in the LOTTERY_DETAIL branch of onDataReceived.
                presenter.getLotteryDetail(data.id);
            }

            @Override
            public void onItemDetail(int position, LuckIndexBean data) {
                // Sends a logged-out user to login. A logged-in user gets a share request with
                // isShowAllCodes cleared, marking that the request came from the list.
                if (!LuckDrawActivity.this.isLoggedIn) {
                    LoginActivity.startActivity(LuckDrawActivity.this.context);
                    return;
                }
                setShadeVisible(true);
                LuckDrawActivity.this.isShowAllCodes = false;
                LuckDrawActivity.this.presenter.shareLotteryDoc("0", "lucky_draw_list_share");
            }
        });
        // The tabs object is created with index 0 and is not kept in a field.
        new LuckDrawTabs(this, 0);
        drawActionHelper = new LotteryDialogHelper(this);
        topAnimHelper = new LuckDrawMarquee(animTopLayout, this);
        // Hidden until updateBottomButton receives a current draw, so btnTxt is never clicked
        // while currentLottery is null.
        btnTxt.setVisibility(View.GONE);
        bindListeners();
        // Login state is read before the first load, so the callbacks from the first list use the
        // right value.
        isLoggedIn = hasLoginToken();
        setShadeVisible(true);
        loadLotteryIndex();
    }

    private boolean hasLoginToken() {
        // Reads the stored token with "" as the default, so a missing token and an empty one both
        // count as logged out.
        String token = (String) SpUtils.get(
                "", CoreApplication.getInstance(),
                "SP_Token_Key", "");
        return !org.apache.commons.lang3.StringUtils.isEmpty(token);
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadLotteryIndex();
            }
        });
        leftClickView.setOnClickListener(v -> {
            // Selects the previous item only when one exists; at index 0 the click does nothing.
            int idx = luckDrawHelper.indexOf(luckDrawHelper.getCurrentBean());
            if (idx > 0) {
                luckDrawHelper.selectItem(idx - 1);
            }
        });
        rightClickView.setOnClickListener(v -> {
            // Selects the next item only below the last index. Example: with 3 draws and index 2
            // selected, the click does nothing.
            int idx = luckDrawHelper.indexOf(luckDrawHelper.getCurrentBean());
            if (idx < luckDrawHelper.getLuckIndexList().size() - 1) {
                luckDrawHelper.selectItem(idx + 1);
            }
        });
    }

    private void loadLotteryIndex() {
        presenter.getLuckyDrawIndex();
    }

    private void startPolling() {
        // Shuts down any earlier scheduler before creating a new one, so repeated onResume calls
        // never leave two pollers running.
        if (this.pollExecutor != null) {
            this.pollExecutor.shutdown();
            this.pollExecutor = null;
        }
        this.pollExecutor = Executors.newScheduledThreadPool(1);
        // First run is immediate, then every 8000 ms; run() executes on the scheduler's thread,
        // not the UI thread.
        this.pollExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Only refill the marquee when it is running low
                if (topAnimHelper.getPending() != null && topAnimHelper.getPending().size() > 2) {
                    return;
                }
                // With 2 or fewer pending entries, or no pending list at all, a new batch is
                // requested; the result arrives as LOTTERY_WARM_FIELD.
                presenter.getLotteryWarmField();
            }
        }, 0L, 8000L, TimeUnit.MILLISECONDS);
    }

    protected LotteryPresenter newPresenter() {
        return new LotteryPresenter(new ContextHolder(this), this);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Replaces the header's right icon with a text entry. The entry opens the rules web page,
        // and ThrottleUtils drops rapid repeated taps.
        rightActionView.findViewById(R.id.rl_right_click).setVisibility(View.INVISIBLE);
        View rightTextView = rightActionView.findViewById(R.id.rl_right_text);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }
                WebViewLinkWebActivity.startActivity(LuckDrawActivity.this,"",ShareUrls.ruleFlag3Url);
                ViewTrackHelper.trackViewClickWithText(rightTextView,"");
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return com.zenlavik.market.R.layout.act_luck_draw;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isLoggedIn = hasLoginToken();
        if (this.isLoggedIn) {
            Date todayDate = new Date();
            String todayStr = new SimpleDateFormat("yyyy-MM-dd").format(todayDate);
            String shareCode = (String) SpUtils.get(
                    "", CoreApplication.getInstance(),
                    "share_code_des_handle", "");
            String lastPopDate = (String) SpUtils.get(
                    "", CoreApplication.getInstance(),
                    "LOTTERY_LOGIN_POP_" + shareCode, "");
            if (TextUtils.isEmpty(lastPopDate) || !lastPopDate.equals(todayStr)) {
                presenter.getLotteryPop();
            }
        }
        // Each resume reloads the list and restarts polling, which onStop had shut down.
        loadLotteryIndex();
        startPolling();
    }

    @Override
    protected void onStop() {
        // Stops polling and the marquee while the screen is not visible; onResume starts both
        // again.
        super.onStop();
        if (pollExecutor != null) {
            pollExecutor.shutdown();
            pollExecutor = null;
        }
        topAnimHelper.release();
        topAnimHelper.stopAnimation(btnTxt);
    }

    @Override
    protected void onDestroy() {
        // Repeats the cleanup from onStop; the null check on pollExecutor lets it run safely after
        // onStop has already cleared it.
        super.onDestroy();
        EventBus.getInstance().unregister(ActionEvent.LOTTERY_INDEX_UPDATE, this);
        EventBus.getInstance().unregister(ActionEvent.LOTTERY_CODE_UPDATE, this);
        if (pollExecutor != null) {
            pollExecutor.shutdown();
            pollExecutor = null;
        }
        topAnimHelper.release();
        topAnimHelper.stopAnimation(btnTxt);
    }

    @OnClick(R2.id.btn_txt)
    public void btnTxt() {
        if (ThrottleUtils.isRecentCall()) {
            return;
        }
        ViewTrackHelper.trackViewClick(btnTxt);
        if (currentLottery.status == 1 || currentLottery.status == 0) {
            if (!hasLoginToken()) {
                LoginActivity.startActivity(context);
                return;
            }
            // Reminder flow: if notifications are off, the system dialog is shown. If isMessage is
            // 1, the confirm-close dialog is shown. Otherwise openMessage is called with the
            // flipped flag: isMessage 0 sends 1, and any other value sends 0.
            if (!NotificationPermissionUtils.isNotificationEnabled(context)) {
                drawActionHelper.showSystemNotificationDialog();
            } else {
                if (currentLottery.isMessage == 1) {
                    drawActionHelper.showCloseNotificationDialog(presenter, currentLottery.id);
                } else {
                    setShadeVisible(true);
                    presenter.openMessage(currentLottery.id, currentLottery.isMessage == 0 ? 1 : 0);
                }
            }
        } else {
            if (currentLottery.status == 2 && currentLottery.lotteryDiff > 0) {
                if (hasLoginToken()) {
                    LuckIndexBean bean = luckDrawHelper.getCurrentBean();
                    if (bean != null) {
                        setShadeVisible(true);
                        Logger.debug("", "" + currentLottery.id);
                        // Uses the selected bean's id; the result arrives as LOTTERY_CHECK with
                        // the chance count.
                        presenter.checkLottery(bean.id);
                    }
                } else {
                    LoginActivity.startActivity(context);
                }
            } else {
                LuckIndexBean bean = luckDrawHelper.getCurrentBean();
                if (bean != null) {
                    LotteryPrizeActivity.start(context, bean.id);
                }
            }
        }
    }

    @OnClick(R2.id.show_all_lottery_code_txt)
    public void showAllLotteryCodeTxt() {
        if (ThrottleUtils.isRecentCall())
            return;
        ViewTrackHelper.trackViewClick(showAllLotteryCodeTxt);
        this.drawActionHelper.showLotteryCodeDialog(this.luckDrawHelper.getTickets(), this.luckDrawHelper.getCurrentBean(), new LotteryDialogHelper.LotteryCodeCallback() {
            @Override
            public void onContinue() {
                setShadeVisible(true);
                LuckDrawActivity.this.isShowAllCodes = true;
                LuckDrawActivity.this.presenter.shareLotteryDoc("0", "lucky_draw_list_share");
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onBuyMore() {
            }
        });
    }

    @OnClick(R2.id.goHomeTxt)
    public void goHomeTxtClick() {
        if (ThrottleUtils.isRecentCall()) {
            return;
        }
        ViewTrackHelper.trackViewClick(goHomeTxt);
        // Sends two local broadcasts in order, "index" then "goHome"; this activity only sends
        // them and handles neither.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("index"));
        Intent intent = new Intent("goHome");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
    }

    @Override
    public void onDataReceived(LotteryEndpoint what, final Object obj) {
        boolean isSingleWinner = false;
        // shareStr stays "" and is passed below as SpUtils' first argument and default, and as the
        // fallback share title.
        String shareStr = "";
        if (what != LotteryEndpoint.LOTTERY_WARM_FIELD &&
                what != LotteryEndpoint.LUCK_DRAW_INDEX) {
            setShadeVisible(false);
            refreshLayout.finishRefresh();
        }
        switch (what) {
            case LUCK_DRAW_INDEX: {
                List<LuckIndexBean> luckIndexList = (List<LuckIndexBean>) obj;
                // A null or empty list shows the empty state; otherwise the controller gets the
                // list, and its callback updates currentLottery.
                if (luckIndexList == null || luckIndexList.isEmpty()) {
                    luckDrawHelper.showEmptyState();
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    luckDrawHelper.setData(luckIndexList);
                    emptyView.setVisibility(View.GONE);
                }
                setShadeVisible(false);
                refreshLayout.finishRefresh();
                break;
            }
            case LOTTERY_WARM_FIELD: {
                // Appends to the marquee queue that the poller checks; a null batch is ignored.
                List warmData = (List) obj;
                if (warmData != null) {
                    topAnimHelper.enqueue(warmData);
                }
                break;
            }
            case LOTTERY_DETAIL: {
                final LuckIndexBean detail = (LuckIndexBean) obj;
                // A null detail only reloads the list. A draw counts as finished when its status
                // is 3 or 4 or its lotteryDiff is at most 0. Example: status 2 with lotteryDiff 0
                // still counts.
                if (obj == null) {
                    presenter.getLuckyDrawIndex();
                    break;
                }
                boolean isWinner = detail.status == 3 || detail.status == 4 || detail.lotteryDiff <= 0;
                // The prize dialog appears only for a logged-in user who holds tickets. Any open
                // dialog is cancelled first so that only one is shown, and confirming requests
                // LOTTERY_DETAIL_INDEX.
                if (isWinner && this.isLoggedIn &&
                        detail.tickets != null && !detail.tickets.isEmpty()) {
                    if (detailDialog != null) {
                        detailDialog.cancel();
                        detailDialog = null;
                    }
                    detailDialog = new PrizeDialog(context, new PrizeDialog.OnPrizeConfirmListener() {
                        @Override
                        public void onPrizeConfirm() {
                            setShadeVisible(true);
                            presenter.getLotteryDetailIndex(detail.id);
                        }
                    });
                    Logger.debug(
                            "",
                            "" + detail.status + "" + detail.id);
                    detailDialog.show();
                }
                // The list is reloaded whether or not the dialog was shown.
                presenter.getLuckyDrawIndex();
                break;
            }
            case LOTTERY_DETAIL_INDEX: {
                final LuckIndexBean detail = (LuckIndexBean) obj;
                if (obj == null) {
                    presenter.getLuckyDrawIndex();
                    break;
                }
                // Status 4 reloads the list and opens the result page; any other status shows a
                // toast and reloads the list.
                if (detail.status == 4) {
                    loadLotteryIndex();
                    ARouterManager.routerPageWithInterrupt(LuckDrawActivity.this, "/market/LuckyDrawResultActivity");
                } else {
                    ToastUtils.cancel(context,"\u6b63\u5728\u5f00\u5956\u4e2d\uff0c\u665a\u70b9\u518d\u6765\u54e6", true);
                    presenter.getLuckyDrawIndex();
                }
                break;
            }
            case LOTTERY_CHECK: {
                // isSingleWinner stays true unless a second item with status 2 is found, and the
                // loop stops at that second match. Example: statuses 2, 1, 2 give false; 2, 3 give
                // true; a null list also gives true.
                LuckIndexBean currentDetail = luckDrawHelper.getCurrentBean();
                List<LuckIndexBean> indexList = luckDrawHelper.getLuckIndexList();
                isSingleWinner = true;
                if (indexList != null) {
                    int winnerCount = 0;
                    for (int i = 0; i < indexList.size(); i++) {
                        if (indexList.get(i).status == 2) {
                            winnerCount++;
                            if (winnerCount > 1) {
                                isSingleWinner = false;
                                break;
                            }
                        }
                    }
                }
                if (currentDetail != null) {
                    // obj is unboxed as an Integer holding the chance count passed to the dialog;
                    // this runs only when a draw is selected.
                    int chances = (Integer) obj;
                    Logger.debug("0\u5143\u62bd\u5956\u6821\u9a8c\u7528\u6237\u62bd\u5956\u6210\u529f",
                            "" + chances);
                    this.drawActionHelper.showGetLotteryDialog(currentDetail.id, chances, currentDetail.luckyDrawName, isSingleWinner);
                }
                break;
            }
            case LOTTERY_POP: {
                final LotteryPopBean popData = (LotteryPopBean) obj;
                // Acts only when isPopup is 1. Today's date is stored as soon as the dialog is
                // shown, not when it is confirmed, so onResume skips the request for the rest of
                // the day. Confirming requests LOTTERY_POP_HOLD with the task id.
                if (popData.isPopup == 1) {
                    if (popupDialog != null) {
                        popupDialog.cancel();
                        popupDialog = null;
                    }
                    this.popupDialog = new LotteryChanceDialog(this.context, popData.content, new LotteryChanceDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            setShadeVisible(true);
                            presenter.getLotteryPopHold(popData.stimulateTaskId);
                        }
                    });
                    Date todayDate = new Date();
                    String todayStr = new SimpleDateFormat("yyyy-MM-dd").format(todayDate);
                    String shareCode = (String) SpUtils.get(
                            shareStr, CoreApplication.getInstance(),
                            "share_code_des_handle", shareStr);
                    SpUtils.put(shareStr, CoreApplication.getInstance(), "LOTTERY_LOGIN_POP_" + shareCode, todayStr);
                    Logger.debug(
                            shareStr,
                            "\u5f53\u524d\u7cfb\u7edf\u65f6\u95f4=" + todayStr);
                    this.popupDialog.show();
                }
                break;
            }
            case LOTTERY_POP_HOLD:
                // Reloads the list so newly granted chances appear, then confirms with a toast.
                loadLotteryIndex();
                ToastUtils.cancel(this.context, "\u9886\u53d6\u6210\u529f\uff0c\u5feb\u53bb\u53c2\u4e0e\u62bd\u5956\u5427\uff01", true);
                break;
            case OPEN_MESSAGE:
                // Flips isMessage locally instead of refetching and uses the helper's reminder
                // text, with a built-in text when the helper returns null. This assumes
                // currentLottery is still the draw that openMessage was sent for.
                if (this.currentLottery.isMessage == 0) {
                    String msg = this.drawActionHelper.getDrawRemindDoc(true);
                    if (msg == null) {
                        msg = "\u60a8\u5df2\u6210\u529f\u6dfb\u52a0\u63d0\u9192\uff0c\u5e73\u53f0\u5c06\u5728\u6d3b\u52a8\u5f00\u542f5\u5206\u949f\u524d\u63d0\u9192\u60a8";
                    }
                    ToastUtils.cancel(context, msg, true);
                    currentLottery.isMessage = 1;
                } else {
                    ToastUtils.cancel(context, "\u63d0\u9192\u5df2\u88ab\u53d6\u6d88\uff0c\u8bb0\u5f97\u6765\u62bd\u5956\u54e6", true);
                    currentLottery.isMessage = 0;
                }
                // Redraws the button label and the list item so both show the new reminder state.
                updateBottomButton();
                luckDrawHelper.updateItem(currentLottery);
                break;
            case LOTTERY_SHARE_DOC:
                CShareWechatAppletDocBean shareDoc = (CShareWechatAppletDocBean) obj;
                // A null response is ignored; the title falls back to shareStr when no draw is
                // selected.
                if (shareDoc != null) {
                    drawActionHelper.showShareDialog(
                            shareDoc,
                            currentLottery != null ? currentLottery.luckyDrawName : shareStr,
                            "0",
                            isShowAllCodes ? "" : ""
                    );
                }
                break;
        }
    }


    @Override
    public void onLoadError(LotteryEndpoint what, int code, String msg) {
        // Every endpoint except the background poll clears the shade and the spinner, then shows
        // the server message or, when it is empty, a generic error string.
        if (what != LotteryEndpoint.LOTTERY_WARM_FIELD) {
            setShadeVisible(false);
            refreshLayout.finishRefresh();
            if (!org.apache.commons.lang3.StringUtils.isEmpty(msg)) {
                ToastFacade.showWithDuration(msg, true);
            } else {
                ToastFacade.show(this.getString(com.zenlavik.market.R.string.string_service_error));
            }
        }
        // Index errors show the empty state, detail errors reload the list, and check errors are
        // only logged.
        switch (what) {
            case LUCK_DRAW_INDEX:
                luckDrawHelper.showEmptyState();
                emptyView.setVisibility(View.VISIBLE);
                break;
            case LOTTERY_DETAIL:
            case LOTTERY_DETAIL_INDEX:
                presenter.getLuckyDrawIndex();
                break;
            case LOTTERY_CHECK:
                Logger.error("", code + "" + msg);
                break;
        }
    }

    private void updateBottomButton() {
        // Does nothing until a draw is selected. Status 0 or 1 gets the reminder style, hides the
        // code layout and stops the pulse.
        if (this.currentLottery == null) {
            return;
        }
        this.btnTxt.setVisibility(View.VISIBLE);
        if (1 == this.currentLottery.status || this.currentLottery.status == 0) {
            boolean notificationEnabled = NotificationPermissionUtils.isNotificationEnabled(this.context);
            this.btnTxt.setText((this.currentLottery.isMessage != 0 && notificationEnabled) ? "" : "");
            this.btnTxt.setTextColor(Color.parseColor(""));
            this.btnTxt.setBackgroundResource(com.zenlavik.market.R.drawable.bg_luck_draw_message_tips_btn);
            this.lotteryCodeShowLayout.setVisibility(View.GONE);
            topAnimHelper.stopAnimation(btnTxt);
        } else {
            if (this.currentLottery.status == 2 && this.currentLottery.lotteryDiff > 0) {
                this.btnTxt.setText("");
            } else {
                this.btnTxt.setText("\u67e5\u770b\u5956\u54c1\u8be6\u60c5");
            }
            this.btnTxt.setTextColor(Color.parseColor(""));
            this.btnTxt.setBackgroundResource(com.zenlavik.market.R.drawable.bg_luck_draw_lottery_btn);
            // The code layout is shown only to a logged-in user with a non-empty ticket list.
            if (this.isLoggedIn && this.currentLottery.tickets != null && !this.currentLottery.tickets.isEmpty()) {
                this.lotteryCodeShowLayout.setVisibility(View.VISIBLE);
            } else {
                this.lotteryCodeShowLayout.setVisibility(View.GONE);
            }
            // Stops any running pulse before starting a new one, so repeated updates never stack
            // animations.
            topAnimHelper.stopAnimation(btnTxt);
            topAnimHelper.pulse(btnTxt);
        }
    }

    @Override
    public void onEvent(ActionEvent event, Object eventData) {
        // Both subscribed events lead to the same full reload of the index.
        super.onEvent(event, eventData);
        if (event == ActionEvent.LOTTERY_INDEX_UPDATE) {
            loadLotteryIndex();
        } else if (event == ActionEvent.LOTTERY_CODE_UPDATE) {
            loadLotteryIndex();
        }
    }

    @Override
    public void onRequestFinished(LotteryEndpoint what) {

    }

    @Override
    public void attachPresenter(LotteryPresenter presenter) {

    }

    @Override
    public void onLoadSuccess(LotteryEndpoint what) {

    }

}
