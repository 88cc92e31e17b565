/*
 * Shows the user's bank cards in a pull-to-refresh list and routes each card action: loading,
 * deleting, re-verifying, signing, and handing a chosen card back to the withdrawal flow.
 * refreshCardData asks the presenter for the card list and the auth info, and the replies come
 * back through the ResultView callbacks into onBankCardResult. There the list fills the adapter,
 * and an auth-info reply goes to handleAuthAction. If selectedCard was set by a click,
 * handleAuthAction opens the add screen or a sign dialog; otherwise it only updates the sign-tips
 * banner. The static isWithdrawMode switches the title and decides whether back press returns a
 * usable card to WithdrawVerifyActivity.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zenlavik.common.model.bean.AuthBankCardInfoBean;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentProtocolNew;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.common.widget.dialogFragment.ProtocolDialogHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.BankCardBean;
import com.zenlavik.personcenter.model.bean.SignUrlBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.BankCardManagerProvider;
import com.zenlavik.personcenter.helper.BankCardHolder;
import com.zenlavik.personcenter.helper.OfficialDocHelper;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * -----------  BankCardManagerActivity   -----------
 * 银行卡管理
 *
 */
public class BankCardManagerActivity extends BaseMVPActivity implements ResultView {

    /**
     * Static, so one value is shared by every instance and outlives each one. The three-argument
     * startActivity sets it, and the "REFRESH_SOME_FLAG" broadcast sets it to true. The
     * two-argument startActivity leaves it unchanged, so it keeps whatever an earlier launch left.
     * initData reads it for the title and handleBackPress reads it to choose the exit path.
     */
    private static boolean isWithdrawMode = false;

    @BindView(R2.id.iv_header_back_click)
    ImageView mIvHeaderBackClick;

    @BindView(R2.id.rl_web_head_container)
    RelativeLayout mWebHeadContainer;
    @BindView(R2.id.recyclerview_card_set)
    RecyclerView mRecyclerViewCardSet;
    @BindView(R2.id.tv_delete_action_click)
    TextView mTvDeleteActionClick;
    @BindView(R2.id.ll_add_new_card_click)
    LinearLayout mLlAddNewCardClick;
    @BindView(R2.id.refreshLayout_card_manager)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.tv_title_set)
    TextView mTvTitleSet;
    @BindView(R2.id.ll_shade_layout)
    LinearLayout shadeLayout;
    @BindView(R2.id.sign_tips_click)
    TextView signTipsClick;
    @BindView(R2.id.ll_sign_tips_layout)
    LinearLayout signTipsLayout;
    @BindView(R2.id.sign_tips_txt)
    TextView signTipsTxt;

    /**
     * Built in initData around the cardList instance that exists then. Later lists reach it only
     * through updateBankCards in onBankCardResult.
     */
    BankCardManagerProvider cardAdapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<BankCardBean> cardList;
    /**
     * Card number extra passed by the caller. In withdraw mode, handleBackPress compares it with
     * the last four characters of each card number.
     */
    private String cardNoLast4;
    private boolean hasMatchedCard = false;
    private boolean isFromWebBack = false;
    private boolean hasLoadedList = false; // 标记是否已成功加载过银行卡列表
    /**
     * Links a user action to the next BANK_CARD_AUTH_INFO reply. When non-null, the reply opens
     * the add or sign flow for this card; when null, the reply only updates the header banner.
     * Every auth-info reply and every error clears it.
     */
    private BankCardBean selectedCard;
    /**
     * Recomputed on each list load as "any card has authStatus \"1\"". While true, re-verify and
     * add-card show the waiting dialog instead of querying auth info.
     */
    private boolean hasAuthingCard = false; // 标记列表中是否有认证中的卡片
    private boolean skipRefreshOnResume = false; // onNewIntent 已刷新数据，跳过下一次 onResume 的刷新

    // 接收刷新广播
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter built in initData lets only these two actions through, and both arrive
            // only through LocalBroadcastManager within this process.
            switch (intent.getAction()) {
                case "REFRESH_CARD_MANAGER_DATA":
                    refreshCardData();
                    break;
                case "REFRESH_SOME_FLAG":
                    // 提现模式标记
                    isWithdrawMode = true;
                    break;
            }
        }
    };

    /**
     * The extra is read back into cardNoLast4. startActivity only schedules the launch, so setting
     * the flag right after it still takes effect before the new screen's initData reads it.
     */
    public static void startActivity(Activity activity, String cardNo, boolean showSelectMode) {
        Intent intent = new Intent(activity, BankCardManagerActivity.class);
        intent.putExtra("STR_CARD_NO_4", cardNo);
        activity.startActivity(intent);
        isWithdrawMode = showSelectMode;
    }

    /**
     * Used when returning from the signing web page; the flag makes initData or onNewIntent delay
     * the reload behind the shade.
     */
    public static void startActivity(Activity activity, boolean isFromWebBack) {
        Intent intent = new Intent(activity, BankCardManagerActivity.class);
        intent.putExtra("isFromWebBack", isFromWebBack);
        activity.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter must be a PersonCenterPresenter, because every request call in this class
        // casts presenter to that type.
        return updateUnreadBadge();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver paired with the registration in initData, so no refresh
        // broadcast reaches a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        cardList = new ArrayList<>();

        // 注册广播监听刷新
        IntentFilter filter = new IntentFilter("REFRESH_CARD_MANAGER_DATA");
        filter.addAction("REFRESH_SOME_FLAG");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);

        // Hides the base header's right view; this screen has its own delete toggle in the layout
        // instead.
        getHeader().rightView.setVisibility(View.GONE);

        cardNoLast4 = getIntent().getStringExtra("STR_CARD_NO_4");
        isFromWebBack = getIntent().getBooleanExtra("isFromWebBack", false);
        // Selected means "not editing", so the toggle starts in the 删除 state that setDeleteMode
        // expects.
        mTvDeleteActionClick.setSelected(true);
        layoutManager = new LinearLayoutManager(BankCardManagerActivity.this);
        mRecyclerViewCardSet.setLayoutManager(layoutManager);
        mRecyclerViewCardSet.setNestedScrollingEnabled(false);

        cardAdapter = new BankCardManagerProvider(BankCardManagerActivity.this, cardList);
        mRecyclerViewCardSet.setAdapter(cardAdapter);
        // The title is chosen once, at creation. A later "REFRESH_SOME_FLAG" broadcast changes
        // back-press behaviour but not the title.
        if (isWithdrawMode) {
            // 提现
            mTvTitleSet.setText("到账方式");
        } else {
            mTvTitleSet.setText("银行卡管理");
        }
        setupHeaderViews();

        // 从WebView返回时，显示请稍等并延迟刷新
        if (isFromWebBack) {
            // After returning from the web page, the shade covers the list and the reload starts
            // only after 1500 ms. The toast tells the user to pull down if the list is still
            // stale.
            shadeLayout.setVisibility(View.VISIBLE);
            setShadeVisible(true);
            ToastUtils.cancel(context, "如未更新,请手动下拉刷新银行卡", true);
            shadeLayout.postDelayed(() -> {
                shadeLayout.setVisibility(View.GONE);
                refreshCardData();
            }, 1500);
        } else {
            refreshCardData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onNewIntent has already started a reload and set the flag, so the first onResume after
        // it skips its own request. The flag is cleared either way, so later resumes refresh
        // normally.
        if (!skipRefreshOnResume) {
            refreshCardData();
        }
        skipRefreshOnResume = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 更新intent，避免getIntent()返回旧数据
        skipRefreshOnResume = true;
        // Replaces the stored intent so that later getIntent calls see these extras instead of the
        // ones from the first launch.
        setIntent(intent);
        cardNoLast4 = intent.getStringExtra("STR_CARD_NO_4");
        isFromWebBack = intent.getBooleanExtra("isFromWebBack", false);
        if (isFromWebBack) {
            shadeLayout.setVisibility(View.VISIBLE);
            setShadeVisible(true);
            ToastUtils.cancel(context, "如未更新,请手动下拉刷新银行卡", true);
            shadeLayout.postDelayed(() -> {
                shadeLayout.setVisibility(View.GONE);
                refreshCardData();
            }, 1500);
        } else {
            refreshCardData();
        }
    }

    private void setupHeaderViews() {
        // Shows the re-signing explanation only when getResigningTips(false) returns non-null; the
        // click is tracked in both cases.
        signTipsClick.setOnClickListener(v -> {
            String tips = OfficialDocHelper.getResigningTips(false);
            if (tips != null) {
                DialogFragmentHelper.showAlertNew(this,
                        OfficialDocHelper.getResigningTitle(), tips,
                        "", "知道了", "signTips", false, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                            @Override
                            public void onConfirm() {
                                DialogFragmentHelper.dismissFragment(BankCardManagerActivity.this, "signTips");
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Pull-to-refresh reloads both the list and the auth info; the list reply (or its error)
        // calls finishRefresh to stop the spinner.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshCardData();
            }
        });

        // 卡片列表操作监听
        cardAdapter.setListener(new BankCardManagerProvider.OnBankCardActionListener() {
            @Override
            public void onIdentifyAgainClick(BankCardBean card, int position) {
                // A card already under review blocks a new verification and shows the waiting
                // dialog.
                if (hasAuthingCard) {
                    applyTitle();
                } else {
                    // Setting selectedCard before the request makes the auth-info reply take the
                    // card branch of handleAuthAction instead of only updating the banner.
                    selectedCard = card;
                    // 获取银行卡用户认证信息接口
                    ((PersonCenterPresenter) presenter).getBankCardAuthInfo();
                }
            }

            @Override
            public void onRefreshStatusClick() {
                DialogFragmentHelper.showAlertNew(BankCardManagerActivity.this,
                        "认证中", OfficialDocHelper.getBankingTips(),
                        "", "好的", "bankSignTips", false, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                            @Override
                            public void onConfirm() {
                                DialogFragmentHelper.dismissFragment(BankCardManagerActivity.this, "bankSignTips");
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            // Deletes by card id on the server. Success shows a toast and reloads; failure shows
            // the error toast followed by 删除失败.
            @Override
            public void onDeleteClick(BankCardBean card, int position) {
                ((PersonCenterPresenter) presenter).deleteBankCard(card.id);
            }

            @Override
            public void onCardClick(BankCardBean card, int position) {
                // Only cards with authStatus "0" can be picked; clicks on other cards do nothing.
                if(StringUtils.equals(card.authStatus, "0")) {
                    // 检查是否需要跳回WithdrawVerifyActivity
                    boolean hasWithdrawVerifyActivity = false;
                    boolean hasPersonInfoActivity = false;
                    ActivityStack stack = ActivityStack.getInstance();
                    int count = stack.getActivityCount();
                    // Scans the activity stack from index 0 upward and stops at the first
                    // PersonInfoActivity or WithdrawVerifyActivity, so whichever comes first
                    // decides the outcome. A null entry ends the click with no action.
                    for (int i = 0; i < count; i++) {
                        Activity act = stack.getActivityAt(i);
                        if (act == null) {
                            return;
                        }
                        if (StringUtils.equals(act.getClass().getName(), PersonInfoActivity.class.getName())) {
                            hasPersonInfoActivity = true;
                            break;
                        }
                        if (StringUtils.equals(act.getClass().getName(), WithdrawVerifyActivity.class.getName())) {
                            hasWithdrawVerifyActivity = true;
                            break;
                        }
                    }
                    // When PersonInfoActivity is found first, the click is ignored and this screen
                    // stays open.
                    if (hasPersonInfoActivity) {
                        return;
                    }
                    // An open WithdrawVerifyActivity receives the card as JSON through a local
                    // broadcast. Otherwise a new one is started with mode "2" and the same JSON.
                    if (hasWithdrawVerifyActivity) {
                        // 栈中存在WithdrawVerifyActivity，通过广播刷新银行卡选择
                        Intent intent = new Intent("REFRESH_BANK_CARD");
                        intent.putExtra("RESULT_DATA_EXTRA", GsonUtils.toJson(card));
                        LocalBroadcastManager.getInstance(BankCardManagerActivity.this).sendBroadcast(intent);
                    } else {
                        WithdrawVerifyActivity.startActivity(BankCardManagerActivity.this, "2", GsonUtils.toJson(card));
                    }
                    // Closes this screen after either hand-off, so the user lands back on the
                    // withdrawal screen.
                    BankCardManagerActivity.this.finish();
                }
            }

            @Override
            public void onProblemClick(BankCardBean card) {
                // A card with no failure message gets no dialog.
                String desc = card.respMsg;
                if (StringUtils.isEmpty(desc)) {
                    return;
                }

                DialogFragmentHelper.showAlertNew(BankCardManagerActivity.this,
                        getString(R.string.string_fail_reason_title_dialog), desc,
                        "", getString(R.string.string_confirm_dialog), "Problem", false, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {

                    @Override
                    public void onConfirm() {
                        DialogFragmentHelper.dismissFragment(BankCardManagerActivity.this, "Problem");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    /**
     * Shows the "card under review" dialog under the tag "SigningTips"; confirm dismisses the
     * fragment by that same tag.
     */
    private void applyTitle() {
        DialogFragmentHelper.showAlertNew(this,
                "", "当前存在认证中的银行卡，请耐心等待审核结果",
                "", "好的，知道了", "SigningTips", false, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {

            @Override
            public void onConfirm() {
                DialogFragmentHelper.dismissFragment(BankCardManagerActivity.this, "SigningTips");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Sends two requests. The auth-info reply updates only the sign banner here, unless a click
     * has set selectedCard before it arrives.
     */
    private void refreshCardData() {
        ((PersonCenterPresenter) presenter).getBankCardList();
        ((PersonCenterPresenter) presenter).getBankCardAuthInfo();
    }

    // 签约状态
    private void handleAuthAction(boolean signed, int authStatus) {
        // Card branch: runs only when a click set selectedCard. The card is serialized to JSON
        // now, so the listeners below use this snapshot even though the caller clears selectedCard
        // right after this returns.
        if (selectedCard != null) {
            String selectedCardJsonStr = GsonUtils.toJson(selectedCard);
            // Captured now, so the listeners launch the add screen with the mode in force when the
            // dialog opened.
            final boolean showSelectMode = isWithdrawMode;
            if (signed) {
                BankCardAddActivity.startActivity(BankCardManagerActivity.this, selectedCardJsonStr, showSelectMode);
            } else {
                // The card is also stored in BankCardHolder for the sign flow. cardId falls back
                // to "0" when the id is null or empty; for example, the blank BankCardBean created
                // by the add button sends "0".
                BankCardHolder.bankCard = selectedCard;
                final String cardId = TextUtils.isEmpty(BankCardHolder.bankCard.id) ? "0" : selectedCard.id;
                // authStatus == 0 is passed to the dialog as a flag. Confirm requests a sign URL,
                // handled under GET_BANK_SIGN_URL; the protocol link opens the add screen instead.
                ProtocolDialogHelper.show(this, "不了，谢谢", "立即认证", authStatus == 0, "sign_dialog_", false, new DialogFragmentProtocolNew.ProtocolNewListener() {
                   @Override
                    public void onConfirmClick() {
                        ((PersonCenterPresenter) presenter).getBankSignUrl(cardId);
                    }

                    @Override
                    public void onProtocolClick() {
                        BankCardAddActivity.startActivity(BankCardManagerActivity.this, selectedCardJsonStr, showSelectMode);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        } else {
            // Banner branch: shown only when unsigned and the tips text is non-empty; signed or
            // empty text hides it.
            if(signed) {
                signTipsLayout.setVisibility(View.GONE);
            } else {
                String show = OfficialDocHelper.getResigningTips(true);
                if (!TextUtils.isEmpty(show)) {
                    signTipsLayout.setVisibility(View.VISIBLE);
                    signTipsTxt.setText(show);
                } else {
                    signTipsLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each ResultView callback casts the request type to PersonCenterRequest and forwards it to
     * the handlers below, which drive the loading shade, errors and results.
     */
    @Override
    public void onLoadSuccess(Object type) {
        hideLoading((PersonCenterRequest) type);
    }

    @Override
    public void onLoadError(Object type, int errorCode, String errorMessage) {
        onBankCardError((PersonCenterRequest) type, errorCode, errorMessage);
    }

    @Override
    public void onDataReceived(Object type, Object object) {
        onBankCardResult((PersonCenterRequest) type, object);
    }

    @Override
    public void onRequestFinished(Object type) {
        showLoading((PersonCenterRequest) type);
    }

    @Override
    public void attachPresenter(Object presenterIn) {

    }

    /**
     * Dispatches each successful reply by request type; each case updates the list, the delete
     * state, the auth flow or the web navigation.
     */
    public void onBankCardResult(PersonCenterRequest type, Object object) {
        switch (type) {
            case GET_BANK_CARD_LIST:
                // Stopped before the null check, so the pull-to-refresh spinner ends even when no
                // list comes back.
                mRefreshLayout.finishRefresh();

                // Reset before the null check, so a null reply leaves re-verify and add unblocked
                // and hasLoadedList unchanged.
                hasAuthingCard = false;
                if (object == null) {
                    return;
                }
                hasLoadedList = true;
                // The presenter's list replaces the field. The adapter gets the new list only at
                // updateBankCards, and back handling and delete mode read this field afterwards.
                cardList = (ArrayList<BankCardBean>) object;

                if (!cardList.isEmpty()) {
                    for (int j = 0; j < cardList.size(); j++) {
                        // authStatus "1" marks a card under review; finding one is enough, so the
                        // loop breaks.
                        if (StringUtils.equals(cardList.get(j).authStatus, "1")) {
                            hasAuthingCard = true;
                            break;
                        }
                    }
                    mTvDeleteActionClick.setVisibility(View.VISIBLE);
                    mTvDeleteActionClick.setSelected(true);
                    mTvDeleteActionClick.setText("删除");
                    // Notifies listeners of "refresh_bankcard_withdraw" when a single card
                    // remains; the empty branch below sends the same broadcast.
                    if (cardList.size() == 0 || cardList.size() == 1) {
                        Intent intent = new Intent("refresh_bankcard_withdraw");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }
                } else {
                    mTvDeleteActionClick.setVisibility(View.GONE);
                    Intent intent = new Intent("refresh_bankcard_withdraw");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }

                cardAdapter.updateBankCards(cardList);
                break;
            case DEL_BANK_CARD:
                // Success triggers a full reload of list and auth info rather than removing the
                // row locally.
                ToastUtils.cancel(getBaseContext(), "删除成功", true);
                // 刷新列表
                refreshCardData();
                break;
            case BANK_CARD_AUTH_INFO:
                // An empty reply abandons any pending card action.
                if (object == null) {
                    selectedCard = null;
                    return;
                }
                AuthBankCardInfoBean authInfoBean = (AuthBankCardInfoBean) object;
                // signStatus 1 counts as signed. Both branches clear selectedCard after
                // handleAuthAction, so the next reply not caused by a click only touches the
                // banner.
                if (authInfoBean.signStatus == 1) {
                    handleAuthAction(true, authInfoBean.authStatus);
                    selectedCard = null;
                } else {
                    handleAuthAction(false, authInfoBean.authStatus);
                    selectedCard = null;
                }
                break;
            case GET_BANK_SIGN_URL:
                if (object == null) {
                    return;
                }
                SignUrlBean signUrlBean = (SignUrlBean) object;
                // Opens the signing page only when the URL is non-empty. Coming back from that
                // page is what the isFromWebBack launch path handles.
                if (signUrlBean != null && !TextUtils.isEmpty(signUrlBean.getSignUrl())) {
                    //跳转
                    LogUtils2.logError("签约地址：" + signUrlBean.getSignUrl());
                    WebViewShunlibanWebActivity.startActivity(BankCardManagerActivity.this, "银行卡认证签约", signUrlBean.getSignUrl(), false);
                }
                break;
        }
    }

    /**
     * Shows the server message, or a generic service-error string when it is empty. It also clears
     * selectedCard, so a failed request cannot trigger a card flow on a later reply.
     */
    public void onBankCardError(PersonCenterRequest type, int code, String errorMsg) {
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtils.cancel(getBaseContext(), errorMsg, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }

        selectedCard = null;
        switch (type) {
            // The list request also ends the pull-to-refresh spinner on failure.
            case GET_BANK_CARD_LIST:
                mRefreshLayout.finishRefresh();
                break;
            case DEL_BANK_CARD:
                ToastUtils.cancel(getBaseContext(), "删除失败", true);
                break;
            default:
        }
    }

    /**
     * Both loading hooks drive the same base-class shade, only with opposite visibility.
     */
    public void showLoading(PersonCenterRequest type) {
        setShadeVisible(true);
    }

    public void hideLoading(PersonCenterRequest type) {
        setShadeVisible(false);
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        PersonCenterPresenter presenter = new PersonCenterPresenter(new ContextHolder(this), this);
        return presenter;
    }

    /**
     * Fixed base-class header text; the visible title view is set separately in initData from
     * isWithdrawMode.
     */
    @Override
    protected String getTitleText() {
        return "到账方式";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bnak_card_manager;
    }


    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Shared by the system back key and the header back icon. Outside withdraw mode it just
     * closes. In withdraw mode, a card whose last four characters equal cardNoLast4 also closes
     * plainly: for "1234" and card "6222001234", the tail "1234" matches. With no match, the first
     * card with authStatus "0" is handed to WithdrawVerifyActivity before closing. If there is no
     * such card, the screen closes only once a list has loaded; before that, back is ignored.
     */
    private void handleBackPress() {
        // 非提现模式（银行卡管理），直接返回
        if (!isWithdrawMode) {
            super.onBackPressed();
            return;
        }

        // 提现模式
        if (cardList == null || cardList.isEmpty()) {
            if (hasLoadedList) {
                exitWithoutCheck();
            }
            return;
        }
        for (BankCardBean tempBean : cardList) {
            // Card numbers of four characters or fewer are skipped, so substring never starts
            // below zero.
            if (!StringUtils.isEmpty(tempBean.cardNo)
                    && tempBean.cardNo.length() > 4) {
                int cardNoLength = tempBean.cardNo.length();
                String cardNo_4 = tempBean.cardNo.substring((cardNoLength - 4), tempBean.cardNo.length());
                LogUtils2.logError("listenerBackAction: cardNo_4 = " + cardNo_4);
                if (StringUtils.equals(cardNo_4, cardNoLast4)) {
                    hasMatchedCard = true;
                }
            }
        }
        if (!hasMatchedCard) {
            BankCardBean matchedCard = null;
            for (BankCardBean tempBean : cardList) {
                if (StringUtils.equals(tempBean.authStatus, "0")) {
                    matchedCard = tempBean;
                    break;
                }
            }
            if (matchedCard != null) {
                // 检查是否需要跳回WithdrawVerifyActivity
                boolean hasWithdrawVerifyActivity = ActivityStack.getInstance().isActivityOpen(WithdrawVerifyActivity.class.getName());
                if (hasWithdrawVerifyActivity) {
                    // 栈中存在WithdrawVerifyActivity，通过广播刷新银行卡选择
                    Intent intent = new Intent("REFRESH_BANK_CARD");
                    intent.putExtra("RESULT_DATA_EXTRA", GsonUtils.toJson(matchedCard));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                } else {
                    // 不存在WithdrawVerifyActivity，启动新实例
                    WithdrawVerifyActivity.startActivity(this, "2", GsonUtils.toJson(matchedCard));
                }
                super.onBackPressed();
                return;
            }
            // No usable card to return: the screen leaves only after a successful load, so an
            // early back press while loading does nothing.
            if (hasLoadedList) {
                exitWithoutCheck();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Calls the superclass back behaviour directly, bypassing this class's onBackPressed override
     * and the checks in handleBackPress.
     */
    private void exitWithoutCheck() {
        super.onBackPressed();
    }

    /**
     * The header back icon follows the same path as the system back key. The delete toggle passes
     * its selected state, and add-card starts the auth-info flow.
     */
    @OnClick({R2.id.iv_header_back_click, R2.id.tv_delete_action_click, R2.id.ll_add_new_card_click})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_header_back_click) {
            handleBackPress();
        } else if (viewId == R.id.tv_delete_action_click) {
            setDeleteMode(mTvDeleteActionClick.isSelected());
        } else if (viewId == R.id.ll_add_new_card_click) {
            // Clears any card left in BankCardHolder, then uses a blank BankCardBean as
            // selectedCard, so the auth-info reply opens the add or sign flow for a new card.
            BankCardHolder.bankCard = null;
            if (hasAuthingCard) {
                applyTitle();
            } else {
                // 获取银行卡用户认证信息接口
                selectedCard = new BankCardBean();
                ((PersonCenterPresenter) presenter).getBankCardAuthInfo();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * true enters edit mode: the toggle becomes unselected and reads 取消, and rows swipe open to
     * reveal delete. false reverses this. Each row root is a RelativeLayout whose first child is
     * the SwipeLayout.
     */
    private void setDeleteMode(boolean bool) {
        if (bool) {// 编辑模式
            mTvDeleteActionClick.setSelected(false);
            mTvDeleteActionClick.setText("取消");
            // 展示删除按钮
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            for (int i = 0; i < cardList.size(); i++) {
                int outItem = i;
                int section = outItem - firstItem;
                View view = mRecyclerViewCardSet.getChildAt(section);
                if (view != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    SwipeLayout swipeLayout = (SwipeLayout) root.getChildAt(0);
                    swipeLayout.open(true);
                }
            }
        } else {// 非编辑模式
            mTvDeleteActionClick.setSelected(true);
            mTvDeleteActionClick.setText("删除");

            // The same position-to-child mapping closes only the attached rows; rows scrolled out
            // of view are left as they are.
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            for (int i = 0; i < cardList.size(); i++) {
                int outItem = i;
                int section = outItem - firstItem;
                View view = mRecyclerViewCardSet.getChildAt(section);
                if (view != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    SwipeLayout swipeLayout = (SwipeLayout) root.getChildAt(0);
                    swipeLayout.close(true);
                }
            }
        }
    }

    /**
     * On an official-document change, only the banner text is replaced with the new tips; its
     * visibility stays as handleAuthAction last set it.
     */
    @Override
    protected void onEventChanged(ActionEvent actionEvent) {
        super.onEventChanged(actionEvent);
        switch (actionEvent) {
            case OFFICIAL_DOC_CHANGE_ACTION:
                String show = OfficialDocHelper.getResigningTips(true);
                signTipsTxt.setText(show);
                break;
        }
    }
}
