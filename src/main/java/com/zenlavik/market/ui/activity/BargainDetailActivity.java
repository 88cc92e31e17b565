/*
 * Shows one price-cut campaign as seen by the user who started it or by a friend who can help cut
 * it, and drives every action on that page. initData reads the campaign and user ids from the
 * intent and calls setupHeaderViews, which asks BargainPresenter for the detail. Results come back
 * through onDataReceived, keyed by endpoint. The detail response runs renderDetail, which sets
 * isInitiator, fills the card and countdown, may open a dialog, and then requests either the help
 * record or the hero rank, plus the product recommendations. Those later responses read
 * isInitiator, so the detail must be rendered before they arrive. Reloads also come from action
 * events, the order_finish broadcast, the end of the countdown and every help response.
 */
package com.zenlavik.market.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.zenlavik.common.ServerConfig;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.model.bean.BargainHomeBean;
import com.zenlavik.common.model.bean.ShareBeanMiniPre;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.provider.BargainProductProvider;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.helper.BargainTracker;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.market.R;
import com.zenlavik.market.R2;
import com.zenlavik.market.endpoint.BargainEndpoint;
import com.zenlavik.market.model.bean.BargainAssistanceBean;
import com.zenlavik.market.model.bean.BargainDetailBean;
import com.zenlavik.market.model.bean.BargainHeroRankBean;
import com.zenlavik.market.model.bean.BargainShareBean;
import com.zenlavik.market.model.bean.BargainUserHelpBean;
import com.zenlavik.market.presenter.BargainPresenter;
import com.zenlavik.market.provider.BargainAssistanceProvider;
import com.zenlavik.market.provider.BargainHeroRankProvider;
import com.zenlavik.market.provider.BargainProductRecommendProvider;
import com.zenlavik.market.ui.dialog.ActivityRuleDialog;
import com.zenlavik.market.ui.dialog.BargainDetainDialog;
import com.zenlavik.market.ui.dialog.BargainMoneyDialog;
import com.zenlavik.market.ui.dialog.BargainRewardDialog;
import com.zenlavik.market.ui.dialog.BargainSuccessDialog;
import com.zenlavik.market.ui.dialog.CollectEnergyDialog;
import com.zenlavik.market.ui.dialog.XiaoFeiBargainDialog;
import com.zenlavik.market.util.PulseAnimator;
import com.zenlavik.market.widget.BargainProgressView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 砍价详情页面
 * </pre>
 */
@Route(path = "/market/BargainDetailActivity")
public class BargainDetailActivity extends BaseMVPActivity<BargainPresenter>
        implements ResultView<BargainEndpoint, BargainPresenter> {

    /**
     * Stopped before every reload and in onDestroy, and restarted by startCountdown with the time
     * from the newest detail.
     */
    @BindView(R2.id.mCountdownView)
    CountdownView mCountdownView;
    @BindView(R2.id.mIvRuleClick)
    ImageView mIvRuleClick;
    @BindView(R2.id.mTvBuyNowClick)
    TextView mTvBuyNowClick;
    @BindView(R2.id.mTvInvateAssisClickSmall)
    TextView mTvInvateAssisClickSmall;
    @BindView(R2.id.mIvProImageSet)
    SimpleDraweeView mIvProImageSet;

    @BindView(R2.id.mTv1Set)
    TextView mTv1Set;
    @BindView(R2.id.mTv2Set)
    TextView mTv2Set;
    @BindView(R2.id.mTv3Set)
    TextView mTv3Set;

    @BindView(R2.id.mLl123Root)
    LinearLayout mLl123Root;
    @BindView(R2.id.mTvSuccessSet)
    TextView mTvSuccessSet;
    @BindView(R2.id.mTvTimeOutSet)
    TextView mTvTimeOutSet;
    TextView mTvToEndSet;

    @BindView(R2.id.mTvProPrice1Set)
    TextView mTvProPrice1Set;
    @BindView(R2.id.mTvProPrice2Set)
    TextView mTvProPrice2Set;
    @BindView(R2.id.mTvProPricePreSet)
    TextView mTvProPricePreSet;
    @BindView(R2.id.mTvProPriceAssisSet)
    TextView mTvProPriceAssisSet;
    @BindView(R2.id.mLlAssisPriceRoot)
    LinearLayout mLlAssisPriceRoot;
    @BindView(R2.id.mLlPrice2RootSet)
    LinearLayout mLlPrice2RootSet;
    @BindView(R2.id.mTvInvateAssisClickBig)
    TextView mTvInvateAssisClickBig;
    @BindView(R2.id.mTvDisSet)
    TextView mTvDisSet;
    @BindView(R2.id.mTvProNameSet)
    TextView mTvProNameSet;
    @BindView(R2.id.mTvProDescSet)
    TextView mTvProDescSet;
    @BindView(R2.id.mTvAssistanceTotalSet)
    TextView mTvAssistanceTotalSet;
    @BindView(R2.id.mIvAssisRecordMoreSet)
    ImageView mIvAssisRecordMoreSet;
    @BindView(R2.id.mTvAssisRecordMoreSet)
    TextView mTvAssisRecordMoreSet;
    @BindView(R2.id.mLlAssisRecordMoreRoot)
    LinearLayout mLlAssisRecordMoreRoot;
    @BindView(R2.id.mIvHeroRankMoreSet)
    ImageView mIvHeroRankMoreSet;
    @BindView(R2.id.mTvHeroRankMoreSet)
    TextView mTvHeroRankMoreSet;
    @BindView(R2.id.mLlHeroRankMoreClick)
    LinearLayout mLlHeroRankMoreClick;

    @BindView(R2.id.mRlContentRoot)
    RelativeLayout mRlContentRoot;
    @BindView(R2.id.mIvBargainSet)
    RoundGifImageView mIvBargainSet;
    @BindView(R2.id.mTitleViewSet)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.mRlRootSet)
    RelativeLayout mRlRootSet;
    @BindView(R2.id.mRlInviteBig)
    RelativeLayout mRlInviteBig;
    @BindView(R2.id.mRlInviteButtonRoot)
    RelativeLayout mRlInviteButtonRoot;
    @BindView(R2.id.mRlProRecommendSet)
    RelativeLayout mRlProRecommendSet;

    @BindView(R2.id.mRecyclerViewHeroRank)
    BKRecyclerView mRecyclerViewHeroRank;
    @BindView(R2.id.mRecyclerViewAssistance)
    BKRecyclerView mRecyclerViewAssistance;
    @BindView(R2.id.mRvProRecommendRoot)
    BKRecyclerView mRvProRecommendRoot;
    @BindView(R2.id.mLlAssistanceRecord)
    LinearLayout mLlAssistanceRecord;
    @BindView(R2.id.mLlHeroRankRootSet)
    LinearLayout mLlHeroRankRootSet;
    @BindView(R2.id.mLlProRecommendRoot)
    LinearLayout mLlProRecommendRoot;
    @BindView(R2.id.mScrollView)
    ObservableScrollView mScrollView;
    @BindView(R2.id.mTvProRecommendSet)
    TextView mTvProRecommendSet;
    @BindView(R2.id.mLlTimeRoot)
    LinearLayout mLlTimeRoot;
    @BindView(R2.id.bargainProgressView)
    BargainProgressView bargainProgressView;

    /**
     * 启动参数：砍价活动id
     */
    private static final String BARGAIN_ID = "BARGAIN_ID";
    /**
     * 活动的用户id
     */
    private static final String BARGAIN_USER_ID = "BARGAIN_USER_ID";
    /**
     * 进入砍价详情页之前,收取能量成功后的重新计算砍价金额
     */
    private static final String SYSTEM_CUT_AMOUNT = "SYSTEM_CUT_AMOUNT";
    /**
     * Filled from the "forwardPage" extra and sent with the bargainDetail tracking event;
     * getStringExtra returns null when that extra is absent, so this can be null after initData.
     */
    private String forwardPage = "";

    /**
     * Together with bargainUserId, identifies the bargain shown; both must be non-empty or
     * initData stops before any request is made, and the share, help and record requests reuse
     * them.
     */
    private String bargainId;
    private String bargainUserId;
    /**
     * Cut amount passed in by the caller; renderDetail shows the energy dialogs for it once and
     * then clears it to "", so later reloads of the same page do not show them again.
     */
    private String systemCutAmount;
    /**
     * Latest detail response, null until the first one arrives; handleBack and openCreateOrder
     * check for null, and the share response and tracking code read it directly.
     */
    private BargainDetailBean bargainDetail;
    /**
     * Created in initData only after both ids pass the empty check; renderInviteSection and
     * onDestroy reset and pulse the big invite button through it.
     */
    private PulseAnimator blinkHelper;
    private BargainTracker tracker = new BargainTracker();
    /**
     * True when the detail's isSelf equals 1; set at the top of renderDetail and read by the list
     * responses, the recommendation layout, the countdown, the button texts and handleBack.
     */
    private boolean isInitiator = false;
    /**
     * The three adapters are rebuilt each time their list response arrives, so they do not keep
     * items from an earlier response.
     */
    BaseRecyclerAdapter<BargainAssistanceBean.ResultDataBean> assistanceAdapter;
    BaseRecyclerAdapter<BargainHeroRankBean.ResultDataBean> heroRankAdapter;
    BaseRecyclerAdapter<BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean> proRecommendAdapter;

    /**
     * Does nothing when activity is null; the four values travel as extras under the keys that
     * initData reads back.
     */
    public static void startActivity(Activity activity, String bargainId, String bargainUserId, String systemCutAmount, String forwardPage) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, BargainDetailActivity.class);
        intent.putExtra(BARGAIN_ID, bargainId);
        intent.putExtra(BARGAIN_USER_ID, bargainUserId);
        intent.putExtra(SYSTEM_CUT_AMOUNT, systemCutAmount);
        intent.putExtra("forwardPage", forwardPage);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the first intent, and initData would
        // reload the old bargain instead of the one just delivered.
        setIntent(intent); //必须要调用这句
        initData();
    }

    @Override
    protected void onEventChanged(ActionEvent event) {
        super.onEventChanged(event);
        // Any action event reloads the whole detail and the lists that follow it.
        setupHeaderViews();
    }

    @Override
    protected String getTitleText() {
        return "助力免费拿";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bargain_detail;
    }

    /**
     * Can run again through onNewIntent, so it resets the ids and the one-time flags before
     * reading the new extras.
     */
    @Override
    protected void initData() {
        getHeader().divider.setVisibility(View.GONE);
        // Kept invisible until the first detail response makes it visible, so the empty layout is
        // never shown.
        mRlRootSet.setVisibility(View.INVISIBLE);
        mTitleViewSet
                .setTitle(this, "助力免费拿")
                .setRightTextVisible(false)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        handleBack();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        IntentFilter intentFilter = new IntentFilter("order_finish");
        // Lets a finished order refresh this page; onDestroy unregisters the same receiver from
        // the same manager.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(orderFinishReceiver, intentFilter);

        // Cleared first so that an extra missing from a new intent cannot leave the previous
        // bargain's value in place.
        bargainId = "";
        bargainUserId = "";
        systemCutAmount = "";
        // Re-armed on each init: the back-press retention dialog and the bottom-price success
        // dialog may each appear again once.
        showBackDialog = true;
        showSuccessFlag = true;
        if (getIntent().hasExtra(BARGAIN_ID)) {
            bargainId = getIntent().getStringExtra(BARGAIN_ID);
        }
        if (getIntent().hasExtra(BARGAIN_USER_ID)) {
            bargainUserId = getIntent().getStringExtra(BARGAIN_USER_ID);
        }
        if (getIntent().hasExtra(SYSTEM_CUT_AMOUNT)) {
            systemCutAmount = getIntent().getStringExtra(SYSTEM_CUT_AMOUNT);
        }
        forwardPage = getIntent().getStringExtra("forwardPage");
        LogUtils2.logError("init: mBargainId = " + bargainId + ", mBargainUserId = " + bargainUserId + ", mSystemCutAmount = " + systemCutAmount);
        // With either id empty, no detail is requested and blinkHelper is not created, so the page
        // stays hidden.
        if (StringUtils.isEmpty(bargainId)
                || StringUtils.isEmpty(bargainUserId)) {
            return;
        }
        blinkHelper = new PulseAnimator();
        setupHeaderViews();
    }

    /**
     * Reloads the detail behind the loading shade; every refresh path in this class goes through
     * here.
     */
    private void setupHeaderViews() {
        setShadeVisible(true);
        if (mCountdownView != null) {
            // Stops the running timer so it does not keep counting down a stale time while the new
            // detail loads.
            mCountdownView.stop();
        }
        ((BargainPresenter) presenter).getBargainDetail(bargainId, bargainUserId);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and the button pulse and drops the broadcast receiver registered in
        // initData.
        super.onDestroy();
        if (mCountdownView != null) {
            mCountdownView.stop();
        }
        if (this.blinkHelper != null) {
            blinkHelper.reset(mTvInvateAssisClickBig);
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(orderFinishReceiver);
    }

    /**
     * 砍价详情-助力记录
     */
    private void applyTitle() {
        assistanceAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        mRecyclerViewAssistance.setLayoutManager(layoutManager);
        assistanceAdapter.setDefaultProvider(new BargainAssistanceProvider());
        mRecyclerViewAssistance.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewAssistance.setHasFixedSize(true);
        mRecyclerViewAssistance.setAdapter(assistanceAdapter);
        mRecyclerViewAssistance.setLoadingMoreEnabled(false);
        mRecyclerViewAssistance.setPullRefreshEnabled(false);
        assistanceAdapter.setEmptyTopSpace(false);
        assistanceAdapter.setErrorClickListener(null);
        assistanceAdapter.setEmptyCallback(null);
        mRecyclerViewAssistance.setNestedScrollingEnabled(false);
    }

    /**
     * 优惠榜单
     */
    private void setupHeroRankList() {
        heroRankAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        mRecyclerViewHeroRank.setLayoutManager(layoutManager);
        heroRankAdapter.setDefaultProvider(new BargainHeroRankProvider());
        mRecyclerViewHeroRank.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewHeroRank.setHasFixedSize(true);
        mRecyclerViewHeroRank.setAdapter(heroRankAdapter);
        mRecyclerViewHeroRank.setLoadingMoreEnabled(false);
        mRecyclerViewHeroRank.setPullRefreshEnabled(false);
        heroRankAdapter.setEmptyTopSpace(false);
        heroRankAdapter.setErrorClickListener(null);
        heroRankAdapter.setEmptyCallback(null);
        mRecyclerViewHeroRank.setNestedScrollingEnabled(false);
    }

    @Override
    protected BargainPresenter createPresenter() {
        // Passing this as the result view is what routes every presenter response to
        // onDataReceived and onLoadError.
        return new BargainPresenter(new ContextHolder(getBaseContext()), this);
    }

    @Override
    public void onDataReceived(BargainEndpoint id, Object result) {
        // A null result is dropped for every endpoint, before any case runs.
        if (result == null) {
            return;
        }
        switch (id) {
            // Shows the page, stores the detail and renders it; showSuccessFlag is cleared after
            // renderDetail has read it, so the success dialog shows on the first detail response
            // after init and not on later reloads.
            case GET_BARGAIN_DETAIL: {
                //砍价详情
                setShadeVisible(false);
                mRlRootSet.setVisibility(View.VISIBLE);
                if (result == null) {
                    return;
                }
                this.bargainDetail = ((BargainDetailBean) result);
                if (bargainDetail != null) {
                    renderDetail(bargainDetail);
                    showSuccessFlag = false;
                    trackBargainDetail();
                }
            }
            break;
            // The rank is for helpers only: the section is hidden first and shown again only when
            // the user is not the initiator and the list has items; it also hides the help-record
            // section, so at most one of the two shows.
            case GET_BARGAIN_HERO_RANK: {
                //获取优惠榜单
                if (result == null) {
                    return;
                }
                mLlHeroRankRootSet.setVisibility(View.GONE);
                if (isInitiator) {
                    return;
                }
                BargainHeroRankBean bargainHeroRankBean = ((BargainHeroRankBean) result);
                if (bargainHeroRankBean == null) {
                    return;
                }
                List<BargainHeroRankBean.ResultDataBean> resultDataBeans = bargainHeroRankBean.resultData;
                if (resultDataBeans == null || resultDataBeans.isEmpty()) {
                    return;
                }
                // The more link appears only when the server total exceeds the five shown, e.g. a
                // total of 8 shows it and a total of 5 does not.
                if (bargainHeroRankBean.total > 5) {
                    mLlHeroRankMoreClick.setVisibility(View.VISIBLE);
                }
                mLlAssistanceRecord.setVisibility(View.GONE);
                mLlHeroRankRootSet.setVisibility(View.VISIBLE);
                setupHeroRankList();
                heroRankAdapter.replaceItems(resultDataBeans);
            }
            break;
            // Mirror of the rank case for the initiator: hidden first and shown only when
            // isInitiator is true and records exist, with the more link again kept for totals
            // above 5.
            case GET_HELP_RECORD: {
                //获取帮助好友的记录
                if (result == null) {
                    return;
                }
                mLlAssistanceRecord.setVisibility(View.GONE);
                if (!isInitiator) {
                    return;
                }
                BargainAssistanceBean bargainAssistanceBean = ((BargainAssistanceBean) result);
                if (bargainAssistanceBean == null) {
                    return;
                }
                List<BargainAssistanceBean.ResultDataBean> resultDataBeans = bargainAssistanceBean.resultData;
                if (resultDataBeans == null || resultDataBeans.isEmpty()) {
                    return;
                }
                if (bargainAssistanceBean.total > 5) {
                    mLlAssisRecordMoreRoot.setVisibility(View.VISIBLE);
                }
                mLlHeroRankRootSet.setVisibility(View.GONE);
                mLlAssistanceRecord.setVisibility(View.VISIBLE);
                applyTitle();
                assistanceAdapter.replaceItems(resultDataBeans);
            }
            break;
            // The rule text arrives after a tap on the rule icon and opens in a dialog; an empty
            // text opens nothing.
            case GET_BARGAIN_RULE: {
                //获取活动规则文案
                if (result == null) {
                    return;
                }
                String bargainRule = (String) result;
                if (StringUtils.isEmpty(bargainRule)) {
                    return;
                }
                ActivityRuleDialog.newInstance(bargainRule)
                        .showDialog(getSupportFragmentManager());
            }
            break;
            // Answer to the helper's cut request: the detail is reloaded first so progress
            // reflects the new cut, then a dialog shows the outcome.
            case USER_BARGAIN_HELP: {
                //用户帮助好友砍价 响应
                if (result == null) {
                    return;
                }
                setupHeaderViews();
                BargainUserHelpBean helpBean = ((BargainUserHelpBean) result);
                if (helpBean == null) {
                    return;
                }
                BargainRewardDialog.OnRewardActionListener rewardListener = new BargainRewardDialog.OnRewardActionListener() {
                    @Override
                    public void onFreeGet() {
                        //免费拿
                        BargainHomeActivity.startActivity(BargainDetailActivity.this, bargainId, "砍价活动详情页");
                        // Reward types 1, 2 and 0 map to the coupon, points and no-reward dialog
                        // labels for tracking; any other type opens the page without a tracking
                        // event.
                        if (helpBean.rewardType == 1) {
                            //优惠券奖励弹窗点免费拿
                            tracker.trackBargainClick("优惠券奖励弹窗", "免费拿", bargainDetail.isSelf);
                        } else if (helpBean.rewardType == 2) {
                            //积分奖励弹窗点免费拿
                            tracker.trackBargainClick("积分奖励弹窗", "免费拿", bargainDetail.isSelf);
                        } else if (helpBean.rewardType == 0) {
                            //无奖励弹窗点免费拿
                            tracker.trackBargainClick("无奖励弹窗", "免费拿", bargainDetail.isSelf);
                        }
                    }

                    @Override
                    public void onApply() {
                        //去使用 || 去逛逛
                        boolean flagToHome = helpBean.linkType == 0;
                        LogUtils2.logError("onBargainApplyClick: flagToHome = " + flagToHome);
                        if (flagToHome) {
                            navigateHome();
                        } else {
                            BargainHomeActivity.startActivity(BargainDetailActivity.this, bargainId, "砍价活动详情页");
                            finish();
                        }
                        if (helpBean.rewardType == 1) {
                            //优惠券奖励弹窗点去使用
                            tracker.trackBargainClick("优惠券奖励弹窗", "去使用", bargainDetail.isSelf);
                        } else if (helpBean.rewardType == 2) {
                            //积分奖励弹窗点去使用
                            tracker.trackBargainClick("积分奖励弹窗", "去使用", bargainDetail.isSelf);
                        } else if (helpBean.rewardType == 0) {
                            //无奖励弹窗点去逛逛
                            tracker.trackBargainClick("无奖励弹窗", "去逛逛", bargainDetail.isSelf);
                        }
                    }
                };
                // Type 0 has no reward, so only the cut amount is shown; any other type passes the
                // whole response to the reward dialog. Both dialogs share the listener above.
                if (helpBean.rewardType == 0) {
                    BargainMoneyDialog.newInstance(helpBean.helpAmount)
                            .setListener(rewardListener)
                            .showDialog(getSupportFragmentManager());
                } else {
                    BargainRewardDialog.newInstance(helpBean)
                            .setListener(rewardListener)
                            .showDialog(getSupportFragmentManager());
                }
            }
            break;
            // The recommendation section is hidden until a non-empty list arrives; its layout
            // depends on isInitiator, which the detail set earlier.
            case GET_PRO_BY_BARGAIN_ID: {
                //相关产品推荐
                if (result == null) {
                    return;
                }
                mLlProRecommendRoot.setVisibility(View.GONE);
                BargainHomeBean.NowBargainActivityVoBean nowBargainActivityVoBean = ((BargainHomeBean.NowBargainActivityVoBean) result);
                if (nowBargainActivityVoBean == null
                        || nowBargainActivityVoBean.activityConditionList == null
                        || nowBargainActivityVoBean.activityConditionList.isEmpty()) {
                    return;
                }
                mLlProRecommendRoot.setVisibility(View.VISIBLE);
                setupProRecommendList();
                proRecommendAdapter.replaceItems(nowBargainActivityVoBean.activityConditionList);
            }
            break;
            // Share content for the current bargain; the detail's bargainShareType 0 shares a mini
            // program card, and any other value shares the text with the app name as title.
            case GET_USER_BARGAIN_SHARE: {
                if (result == null) {
                    return;
                }
                BargainShareBean shareBean = ((BargainShareBean) result);
                if (shareBean == null) {
                    return;
                }
                if (bargainDetail.bargainShareType == 0) {
                    shareMiniProgram(shareBean.shareDoc, shareBean.imageUrl);
                } else {
                    ShareHelper.getInstance().shareTextToFriends(getString(R.string.app_name), shareBean.shareDoc);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Sends one bargainDetail event with the ids, names and readable labels; status codes outside
     * the mapped values simply leave that key out, and a JSON error is reported rather than
     * thrown.
     */
    private void trackBargainDetail() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activeId", bargainId);
            if (bargainDetail.status == 0) {
                jsonObject.put("activeStatus", "编辑中");
            } else if (bargainDetail.status == 1) {
                jsonObject.put("activeStatus", "待开始");
            } else if (bargainDetail.status == 2) {
                jsonObject.put("activeStatus", "进行中");
            } else if (bargainDetail.status == 3) {
                jsonObject.put("activeStatus", "已结束");
            }
            jsonObject.put("commodityName", bargainDetail.spuName);
            jsonObject.put("commodityID", bargainDetail.spuId);
            if (bargainDetail.bargainStatus == 0) {
                jsonObject.put("bargainSteps", "进行中");
            } else if (bargainDetail.bargainStatus == 1) {
                jsonObject.put("bargainSteps", "达门槛");
            } else if (bargainDetail.bargainStatus == 2) {
                jsonObject.put("bargainSteps", "到底价");
            } else if (bargainDetail.bargainStatus == 3) {
                jsonObject.put("bargainSteps", "已下单");
            } else if (bargainDetail.bargainStatus == 4) {
                jsonObject.put("bargainSteps", "已失效");
            }
            if (bargainDetail.isSelf == 1) {
                jsonObject.put("bargainIdentity", "发起人");
            } else if (bargainDetail.isSelf == 2) {
                jsonObject.put("bargainIdentity", "助力人");
            }
            jsonObject.put("activeName", bargainDetail.bargainName);
            jsonObject.put("forwardPage", forwardPage);
            SensorsTracker.trackEventWithJson("bargainDetail", jsonObject);
        } catch (JSONException e) {
            ErrorReporter.reportError(CoreApplication.getInstance(), e);
        }
    }

    /**
     * 分享小程序
     */
    private void shareMiniProgram(String shareText, String imageUrl) {
        // The card's path is built from both ids, so the friend who opens it lands on this same
        // user's bargain.
        boolean debug = ServerConfig.getInstance().isDebug();
        ShareBeanMiniPre shareBean = new ShareBeanMiniPre(
                getString(R.string.string_share_mini_program_title),
                shareText, ShareUrls.miniBargainPath(bargainId, bargainUserId),
                imageUrl, ShareUrls.homeUrl(), debug
        );
        MiniProgramShare.getInstance().shareMiniProgramPre(shareBean);
    }

    /**
     * The initiator gets a horizontal strip with the recommend provider, no header and 20dp left
     * and top padding; helpers get a vertical list with a header and 10dp side padding.
     */
    private void setupProRecommendList() {
        proRecommendAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        if (isInitiator) {
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mTvProRecommendSet.setVisibility(View.GONE);
            mRlProRecommendSet.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(20), 0, 0);
            proRecommendAdapter.setDefaultProvider(new BargainProductRecommendProvider());
        } else {
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mTvProRecommendSet.setVisibility(View.VISIBLE);
            mRlProRecommendSet.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(20),
                    DensityUtils.dp2px(10), 0);
            proRecommendAdapter.setDefaultProvider(new BargainProductProvider());
        }
        mRvProRecommendRoot.setLayoutManager(layoutManager);
        mRvProRecommendRoot.setItemAnimator(new DefaultItemAnimator());
        mRvProRecommendRoot.setHasFixedSize(true);
        mRvProRecommendRoot.setAdapter(proRecommendAdapter);
        mRvProRecommendRoot.setLoadingMoreEnabled(false);
        mRvProRecommendRoot.setPullRefreshEnabled(false);
        proRecommendAdapter.setEmptyTopSpace(false);
        proRecommendAdapter.setErrorClickListener(null);
        proRecommendAdapter.setEmptyCallback(null);
        mRvProRecommendRoot.setNestedScrollingEnabled(false);

        // The cast must match the provider installed above; both branches are decided by the same
        // isInitiator value, so they stay in step.
        if (isInitiator) {
            ((BargainProductRecommendProvider) proRecommendAdapter.getProviderByType(0))
                    .setListener(new BargainProductRecommendProvider.RecommendClickListener() {
                        @Override
                        public void onItemClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean bean) {
                            openProductDetail(bean);
                        }
                    });
        } else {
            ((BargainProductProvider) proRecommendAdapter.getProviderByType(0))
                    .setListener(new BargainProductProvider.BargainActionListener() {
                        @Override
                        public void onItemClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean bean) {
                            openProductDetail(bean);
                        }

                        @Override
                        public void onActionClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean bean) {
                        }
                    });
        }
    }

    /**
     * Opens the bargain home for the tapped item's own bargain id and closes this detail page.
     */
    private void openProductDetail(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean bean) {
        //砍价详情-相关商品推荐-商品列表item-点击
        BargainHomeActivity.startActivity(BargainDetailActivity.this, bean.bargainId, "砍价活动详情页");
        finish();
    }

    private void renderDetail(BargainDetailBean bean) {
        if (bean == null) {
            return;
        }
        // Set before anything else because renderState, the dialogs below and the choice of list
        // request all read it.
        isInitiator = bean.isSelf == 1;
        short flagBargain;
        if (bean.status == 0) {
            //编辑中
            flagBargain = 0;
        } else if (bean.status == 1) {
            //待开始
            flagBargain = 1;
        } else if (bean.status == 2) {
            //进行中
            flagBargain = 1;
        } else if (bean.status == 3) {
            //已结束
            flagBargain = 2;
        }
        // endBargain is passed as false here, so the big button's action is chosen from status,
        // role and time alone.
        renderState(bean, false);

        // Both list sections are hidden before their new requests; the responses show at most one
        // of them again.
        mLlHeroRankRootSet.setVisibility(View.GONE);
        mLlAssistanceRecord.setVisibility(View.GONE);
        if (isInitiator) {
            // Bottom price reached. The dialog button reads "free" when the minimum price equals
            // "0", e.g. minimum "0" gives 立即免费拿 and "9.90" gives 立即优惠拿; its tap opens the order
            // with the success-dialog source.
            if (bean.bargainStatus == 2) {
                //到底价
                if (showSuccessFlag) {
                    boolean free = MoneyUtils.isEqual(bean.bargainPriceMin, "0");
                    BargainSuccessDialog.newInstance(free ? "立即免费拿" : "立即优惠拿")
                            .setListener(new BargainRewardDialog.OnRewardActionListener() {
                                @Override
                                public void onFreeGet() {
                                    //立即免费拿，立即优惠拿
                                    openCreateOrder(true);
                                    if (free) {
                                        //砍价成功弹窗-立即免费拿
                                        tracker.trackBargainClick("砍价成功弹窗", "立即免费拿", bean.isSelf);
                                    } else {
                                        //砍价成功弹窗-立即优惠拿
                                        tracker.trackBargainClick("砍价成功弹窗", "立即优惠拿", bean.isSelf);
                                    }
                                }

                                @Override
                                public void onApply() {
                                }
                            })
                            .showDialog(getSupportFragmentManager());
                }
            } else {
                //进行中 -待开始- 达门槛
                if (StringUtils.isNotEmpty(systemCutAmount)
                        && MoneyUtils.isGreater(systemCutAmount, "0")) {
                    // Copied to a local because the field is cleared right after the dialog shows,
                    // and the listener must still see the amount when it fires later.
                    String cutAmount = systemCutAmount;
                    CollectEnergyDialog dialog = CollectEnergyDialog.newInstance();
                    dialog.setListener(new CollectEnergyDialog.OnEnergyCollectedListener() {
                        @Override
                        public void onEnergyCollected() {
                            XiaoFeiBargainDialog dialog1 = XiaoFeiBargainDialog.newInstance(cutAmount)
                                    .setListener(new XiaoFeiBargainDialog.OnShareListener() {
                                        @Override
                                        public void onShare() {
                                            if (StringUtils.isNotEmpty(bargainId) && StringUtils.isNotEmpty(bargainUserId)) {
                                                ((BargainPresenter) presenter).getUserBargainShare(bargainId, bargainUserId);
                                                trackShareClick("平台助力弹幕");
                                            }
                                        }
                                    });
                            //关闭砍价弹窗时一并关闭收取能量弹窗
                            dialog1.setDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    dialog.dismiss();
                                }
                            });
                            dialog1.showDialog(getSupportFragmentManager());
                        }
                    });
                    dialog.showDialog(getSupportFragmentManager());
                    systemCutAmount = "";
                }
            }
            ((BargainPresenter) presenter).getHelpRecord(bargainUserId, "0");
            ((BargainPresenter) presenter).getProductByBargainId(bargainId);
        } else {
            //非本人
            ((BargainPresenter) presenter).getBargainHeroRank("0");
            ((BargainPresenter) presenter).getProductByBargainId(bargainId);
        }
        // Feeds the progress bar: remaining price, threshold, sale price, minimum price. E.g. sale
        // 100 with 30 already cut gives a remaining 70.
        float fPrice = MoneyUtils.toFloat(bean.salePrice);
        float fAmount1 = MoneyUtils.toFloat(bean.bargainPriceThreshold);
        float fAmount2 = MoneyUtils.toFloat(bean.bargainPriceMin);
        String surplus = MoneyUtils.subtract(bean.salePrice, bean.bargainAmount);
        float fRemain = MoneyUtils.toFloat(surplus);
        bargainProgressView.setBargainData(fRemain, fAmount1, fPrice, fAmount2, true, true);
    }

    /**
     * @param endBargain 外部检测是否结束砍价 true
     */
    private void renderState(BargainDetailBean bean, boolean endBargain) {

        //砍价剩余时间
        long millisecond = bean.boostSurplusDate;
        long invalidTime = bean.invalidTime;
        String remindPrice = MoneyUtils.subtract(MoneyUtils.subtract(bean.salePrice, bean.bargainAmount), bean.bargainPriceThreshold);
        //砍价状态，0-进行中,1-达门槛，2-到底价，3-已下单,4-已失效
        int bargainStatus = bean.bargainStatus;

        LogUtils2.logError("setActState: flagBargain = " + bargainStatus);

        //设置卡片的背景
        renderBackground(bean, bargainStatus);

        renderProduct(bean, bargainStatus, remindPrice);

        //设置对应状态的按钮与文案
        renderInviteSection(bean, millisecond, invalidTime, bargainStatus, remindPrice);

        //时间倒计时
        startCountdown(millisecond, invalidTime, bargainStatus);

        //累计砍价信息
        mTvAssistanceTotalSet.setText(getString(R.string.string_sub_symbol_) + context.getString(R.string.string_money_symbol_) +
                MoneyUtils.formatMoney(bean.bargainAmount));

        //砍价详情页-邀请好友砍价
        mTvInvateAssisClickBig.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The 帮TA砍价，领取奖励 text is tracked as 帮砍; any other button text is tracked as it
                // stands.
                if (mTvInvateAssisClickBig.getText().toString().equals("帮TA砍价，领取奖励")) {
                    //砍价详情页-帮TA砍-点击
                    tracker.trackBargainClick("砍价详情页", "帮砍", bargainDetail.isSelf);
                } else {
                    //砍价详情页-XX-点击
                    tracker.trackBargainClick("砍价详情页", mTvInvateAssisClickBig.getText().toString(), bargainDetail.isSelf);
                }
                if (endBargain) {
                    navigateHome();
                } else if (isInitiator) {
                    // For the initiator: status 0 shares, threshold (1) and bottom price (2) open
                    // the order, and ordered (3), expired (4) or any other code go home.
                    if (bargainStatus == 0) {
                        //进行中，分享给好友
                        if (StringUtils.isNotEmpty(bargainId) && StringUtils.isNotEmpty(bargainUserId)) {
                            ((BargainPresenter) presenter).getUserBargainShare(bargainId, bargainUserId);
                        }
                    } else if (bargainStatus == 1) {
                        //达门槛
                        openCreateOrder(false);
                    } else if (bargainStatus == 2) {
                        //到底价
                        openCreateOrder(false);
                    } else if (bargainStatus == 3) {
                        //已下单
                        navigateHome();
                    } else {
                        //已失效
                        navigateHome();
                    }
                } else {
                    //非本人
                    if (millisecond > 0) {
                        if (bargainStatus == 0 || bargainStatus == 1) {
                            //进行中 达门槛，帮TA砍价
                            if (StringUtils.isNotEmpty(bargainId) && StringUtils.isNotEmpty(bargainUserId)) {
                                ((BargainPresenter) presenter).getUserBargainHelp(bargainId, bargainUserId);
                                trackShareClick("砍价详情页");
                            }
                        } else {
                            //到底价 已下单 已失效
                            navigateHome();
                        }
                    } else {
                        navigateHome();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 下单完成后刷新详情
     */
    private BroadcastReceiver orderFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "order_finish":
                    setupHeaderViews();
                    break;
            }
        }
    };

    /**
     * 进入商城首页
     */
    private void navigateHome() {
        //回到商城首页
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("index"));
        Intent intent = new Intent("goHome");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * 主要是第二部分的显示
     *
     * @param millisecond  砍价剩余时间
     * @param invalidTime  活动剩余时间
     * @param flagBargain  砍价状态，0-进行中,1-达门槛，2-到底价，3-已下单 ;4-已失效
     */
    private void renderInviteSection(BargainDetailBean bean, long millisecond, long invalidTime, int flagBargain, String remindAmount) {
        //砍价结束标识
        mTvSuccessSet.setVisibility(View.GONE);
        //活动结束标识
        mTvTimeOutSet.setVisibility(View.GONE);
        //1 2 3 的state展示
        mLl123Root.setVisibility(View.GONE);
        //邀请好友砍价-大button
        mRlInviteBig.setVisibility(View.GONE);
        blinkHelper.reset(mTvInvateAssisClickBig);
        mRlInviteButtonRoot.setVisibility(View.GONE);

        if (isInitiator) {
            //是否是当前用户发起的 并且是自己相关的
            renderInviteTexts(bean, millisecond, invalidTime, flagBargain, remindAmount);
        } else {
            //非本人
            if (flagBargain == 0 || flagBargain == 1) {
                if (millisecond > 0) {
                    mRlInviteBig.setVisibility(View.VISIBLE);
                    if (bean.bargainRewardType == 0) {
                        mTvInvateAssisClickBig.setText("帮TA砍价，您也可以免费拿");
                    } else {
                        mTvInvateAssisClickBig.setText("帮TA砍价，领取奖励");
                    }
                    blinkHelper.pulse(mTvInvateAssisClickBig);
                } else {
                    //活动已超时
                    mTvTimeOutSet.setVisibility(View.VISIBLE);
                    mRlInviteBig.setVisibility(View.VISIBLE);
                    mTvTimeOutSet.setText("很遗憾，活动已超时");
                    mTvInvateAssisClickBig.setText("去商城逛逛");
                    blinkHelper.pulse(mTvInvateAssisClickBig);
                }
            } else if (flagBargain == 2) {
                //TA已砍价成功
                mTvSuccessSet.setVisibility(View.VISIBLE);
                mRlInviteBig.setVisibility(View.GONE);
                mRlInviteButtonRoot.setVisibility(View.VISIBLE);
                mTvSuccessSet.setText("TA已砍价成功");
                mTvInvateAssisClickBig.setText("去商城逛逛");
                blinkHelper.pulse(mTvInvateAssisClickBig);
                setupBottomButtons();
            } else if (flagBargain == 3) {
                //TA已下单成功
                mTvSuccessSet.setVisibility(View.VISIBLE);
                mRlInviteBig.setVisibility(View.GONE);
                mRlInviteButtonRoot.setVisibility(View.VISIBLE);
                mTvSuccessSet.setText("TA已下单成功");
                mTvInvateAssisClickBig.setText("去商城逛逛");
                blinkHelper.pulse(mTvInvateAssisClickBig);
                setupBottomButtons();
            } else if (flagBargain == 4) {
                //活动已超时
                mTvTimeOutSet.setVisibility(View.VISIBLE);
                mRlInviteBig.setVisibility(View.VISIBLE);
                mTvTimeOutSet.setText("很遗憾，活动已超时");
                mTvInvateAssisClickBig.setText("去商城逛逛");
                blinkHelper.pulse(mTvInvateAssisClickBig);
            }
        }
    }

    private void setupBottomButtons() {
        mTvBuyNowClick.setText("去商城逛逛");
        mTvInvateAssisClickSmall.setText("我也要免费拿");
        //去商城逛逛 按钮点击
        mTvBuyNowClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                navigateHome();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //我也要免费拿 按钮点击
        mTvInvateAssisClickSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                BargainHomeActivity.startActivity(BargainDetailActivity.this, bargainId, "砍价活动详情页");
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 自己发起的砍价在各状态下的文案与按钮显示
     */
    private void renderInviteTexts(BargainDetailBean bean, long millisecond, long invalidTime, int flagBargain, String remindPrice) {
        boolean isMinFree = MoneyUtils.isEqual(bean.bargainPriceMin, "0");
        String symbol = context.getString(R.string.string_money_symbol_);
        if (millisecond > 0) {
            // Still cutting: the three-part line shows the amount left, e.g. a remindPrice of 20
            // reads 再砍掉, the money symbol and 20, then 即可优惠购买.
            if (flagBargain == 0) {
                //进行中
                mLl123Root.setVisibility(View.VISIBLE);
                mRlInviteBig.setVisibility(View.VISIBLE);
                mRlInviteButtonRoot.setVisibility(View.GONE);
                mTv1Set.setText("再砍掉");
                mTv2Set.setText(symbol + MoneyUtils.formatMoney(remindPrice));
                mTv3Set.setText("即可优惠购买");
                mTvInvateAssisClickBig.setText("邀请好友砍价");
                blinkHelper.pulse(mTvInvateAssisClickBig);
            } else if (flagBargain == 1) {
                //达门槛
                mLl123Root.setVisibility(View.VISIBLE);
                mRlInviteBig.setVisibility(View.GONE);
                mRlInviteButtonRoot.setVisibility(View.VISIBLE);
                mTv1Set.setText("已砍掉");
                mTv2Set.setText(context.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(bean.bargainAmount));
                mTv3Set.setText("，砍得越多优惠越多");
            } else if (flagBargain == 2) {
                //恭喜您，砍价成功
                mTvSuccessSet.setVisibility(View.VISIBLE);
                mRlInviteBig.setVisibility(View.VISIBLE);
                mTvSuccessSet.setText("恭喜您，砍价成功");
                if (isMinFree) {
                    mTvInvateAssisClickBig.setText("立即免费拿");
                } else {
                    mTvInvateAssisClickBig.setText("立即优惠拿");
                }
                blinkHelper.pulse(mTvInvateAssisClickBig);
            } else if (flagBargain == 3) {
                //恭喜您，下单成功
                mTvSuccessSet.setVisibility(View.VISIBLE);
                mRlInviteBig.setVisibility(View.VISIBLE);
                mTvSuccessSet.setText("恭喜您，下单成功");
                mTvInvateAssisClickBig.setText("继续参与");
                blinkHelper.pulse(mTvInvateAssisClickBig);
            } else {
                //活动已超时，差一点就成功了
                mTvTimeOutSet.setVisibility(View.VISIBLE);
                mRlInviteBig.setVisibility(View.VISIBLE);
                mTvTimeOutSet.setText("活动已超时，差一点就成功了");
                mTvInvateAssisClickBig.setText("去商城逛逛");
                blinkHelper.pulse(mTvInvateAssisClickBig);
            }
        } else if (invalidTime > 0) {
            if (flagBargain == 0) {
                //进行中
                //活动已超时，差一点就成功了
                mTvTimeOutSet.setVisibility(View.VISIBLE);
                mRlInviteBig.setVisibility(View.VISIBLE);
                mTvTimeOutSet.setText("活动已超时，差一点就成功了");
                mTvInvateAssisClickBig.setText("去商城逛逛");
                blinkHelper.pulse(mTvInvateAssisClickBig);
            } else if (flagBargain == 1) {
                //达门槛
                //恭喜您,省了
                mLl123Root.setVisibility(View.VISIBLE);
                mRlInviteBig.setVisibility(View.VISIBLE);
                mTv1Set.setText("恭喜您，省了");
                mTv2Set.setText(context.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(bean.bargainAmount));
                // Cleared so no text is left over from an earlier state.
                mTv3Set.setText("");
                mTvInvateAssisClickBig.setText("立即抢购");
                blinkHelper.pulse(mTvInvateAssisClickBig);
            } else if (flagBargain == 2) {
                //恭喜您，砍价成功
                mTvSuccessSet.setVisibility(View.VISIBLE);
                mRlInviteBig.setVisibility(View.VISIBLE);
                mTvSuccessSet.setText("恭喜您，砍价成功");
                if (isMinFree) {
                    mTvInvateAssisClickBig.setText("立即免费拿");
                } else {
                    mTvInvateAssisClickBig.setText("立即优惠拿");
                }
                blinkHelper.pulse(mTvInvateAssisClickBig);
            } else if (flagBargain == 3) {
                //恭喜您，下单成功
                mTvSuccessSet.setVisibility(View.VISIBLE);
                mRlInviteBig.setVisibility(View.VISIBLE);
                mTvSuccessSet.setText("恭喜您，下单成功");
                mTvInvateAssisClickBig.setText("继续参与");
                blinkHelper.pulse(mTvInvateAssisClickBig);
            } else {
                //活动已超时，差一点就成功了
                mTvTimeOutSet.setVisibility(View.VISIBLE);
                mRlInviteBig.setVisibility(View.VISIBLE);
                mTvTimeOutSet.setText("活动已超时，差一点就成功了");
                mTvInvateAssisClickBig.setText("去商城逛逛");
                blinkHelper.pulse(mTvInvateAssisClickBig);
            }
        } else {
            //活动已超时，差一点就成功了
            mTvTimeOutSet.setVisibility(View.VISIBLE);
            mRlInviteBig.setVisibility(View.VISIBLE);
            mTvTimeOutSet.setText("活动已超时，差一点就成功了");
            mTvInvateAssisClickBig.setText("去商城逛逛");
            blinkHelper.pulse(mTvInvateAssisClickBig);
        }
    }

    /**
     * 初始化倒计时
     */
    private void startCountdown(long millisecond, long invalidTime, int flagBargain) {
        mLlTimeRoot.setVisibility(View.VISIBLE);
        // The initiator sees the bargain time, else the remaining valid time under 失效剩余时间, and no
        // timer when both are spent.
        if (isInitiator) {
            //自己发起的
            if (millisecond <= 0) {
                if (invalidTime <= 0) {
                    mLlTimeRoot.setVisibility(View.GONE);
                    return;
                } else {
                    mTvDisSet.setText("失效剩余时间");
                    millisecond = invalidTime * 1000;
                }
            } else {
                mTvDisSet.setText("砍价剩余时间");
                millisecond = millisecond * 1000;
            }
        } else {
            // A helper sees the bargain time only, and only for status 0 or 1; any other case
            // hides the timer row.
            if (millisecond <= 0) {
                mLlTimeRoot.setVisibility(View.GONE);
                return;
            }
            if (flagBargain == 0
                    || flagBargain == 1) {
                //别人的 进行中|达门槛
                mTvDisSet.setText("砍价剩余时间");
                millisecond = millisecond * 1000;
            } else {
                mLlTimeRoot.setVisibility(View.GONE);
                return;
            }
        }
        if (millisecond < 0) {
            millisecond = 0;
        }
        LogUtils2.logError("countTimer: millisecond= " + millisecond);
        // updateShow draws the starting value at once instead of waiting for the first tick.
        mCountdownView.start(millisecond);
        mCountdownView.updateShow(millisecond);
        mCountdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView countdownView, long l) {
            }
        });
        // When the time runs out, the detail is reloaded so the status and texts move to the
        // expired state.
        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                setupHeaderViews();
            }
        });
    }

    /**
     * Uses a placeholder when there is no goods image, then shows one of two price layouts
     * depending on whether the threshold has been reached.
     */
    private void renderProduct(BargainDetailBean bean, int flagBargain, String remindPrice) {
        if (StringUtils.isNotEmpty(bean.bargainGoodsImage)) {
            FrescoImageUtils.loadThumbnail(mIvProImageSet, bean.bargainGoodsImage);
        } else {
            FrescoImageUtils.setResourceImage(mIvProImageSet, R.mipmap.place_holder_product_list);
        }
        mTvProNameSet.setText(bean.spuName);
        mTvProDescSet.setText(bean.goodsSubtitle);
        mTvProDescSet.setVisibility(View.VISIBLE);

        String symbol = context.getString(R.string.string_money_symbol_);
        mLlAssisPriceRoot.setVisibility(View.GONE);
        mTvProPrice1Set.setVisibility(View.GONE);
        mLlPrice2RootSet.setVisibility(View.GONE);
        // Above the threshold, only the sale price shows; otherwise the sale price is struck
        // through beside the current price, e.g. sale 100 minus 60 cut shows 40.
        if (MoneyUtils.isGreater(remindPrice, "0")) {
            mLlPrice2RootSet.setVisibility(View.VISIBLE);
            mTvProPrice2Set.setText(symbol + MoneyUtils.formatMoney(bean.salePrice));
        } else {
            mLlAssisPriceRoot.setVisibility(View.VISIBLE);
            mTvProPrice1Set.setVisibility(View.VISIBLE);
            mTvProPrice1Set.setText("原价" + symbol + MoneyUtils.formatMoney(bean.salePrice));
            // setFlags replaces all paint flags with strike-through alone, so anti-aliasing is
            // turned back on right after.
            mTvProPrice1Set.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mTvProPrice1Set.getPaint().setAntiAlias(true);
            mTvProPricePreSet.setText("现仅需 ".concat(symbol));
            mTvProPriceAssisSet.setText(MoneyUtils.formatMoney(MoneyUtils.subtract(bean.salePrice, bean.bargainAmount)));
        }
    }

    /**
     * The card colour is the server's value when Color.parseColor accepts it, and the default
     * green otherwise; an empty or malformed value falls back instead of throwing.
     */
    private void renderBackground(BargainDetailBean bean, int flagBargain) {
        String bgColor = bean.bargainBgColor;
        String defColor = "#3CB301";
        if (StringUtils.isNotEmpty(bgColor)) {
            try {
                Color.parseColor(bgColor);
                defColor = bgColor;
            } catch (IllegalArgumentException e) {
            }
        }
        LogUtils2.logDebug("setBgAndImage: " + defColor);
        mRlContentRoot.setBackgroundColor(Color.parseColor(defColor));
        String imgUrl;
        // Status 0 uses the normal banner, 1 the threshold banner, and every other status the
        // bottom-price banner.
        if (flagBargain == 0) {
            imgUrl = bean.bargainImage;
        } else if (flagBargain == 1) {
            imgUrl = bean.bargainImageThreshold;
        } else {
            imgUrl = bean.bargainImageMin;
        }

        LogUtils2.logError("onBindViewHolder: imgUrl = " + imgUrl);
        if (StringUtils.isNotEmpty(imgUrl)) {
            int screenWidth = DisplayUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = mIvBargainSet.getLayoutParams();
            int imageWidthShow = screenWidth;
            // The banner fills the screen width at a 0.56 ratio, e.g. 1080 px wide gives (int)
            // 604.8 = 604 px high.
            int imageHeightShow = (int) (imageWidthShow * 0.56F);
            layoutParams.width = imageWidthShow;
            layoutParams.height = imageHeightShow;
            LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + imageWidthShow +
                    ", imageHeightShow = " + imageHeightShow);
            mIvBargainSet.setLayoutParams(layoutParams);
            ImageLoadUtils.loadImage(mIvBargainSet, imgUrl);
        } else {
            // Clears the previous banner so a state without an image does not keep an old one.
            mIvBargainSet.setImageDrawable(null);
        }
        int radius = DensityUtils.dp2px(6);
        mIvBargainSet.setOnlyTopRadius(radius, true);
    }

    @Override
    public void onLoadError(BargainEndpoint id, int code, String msg) {
        // Shows the server's message, or a generic service error when the message is empty.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.cancel(CoreApplication.getInstance(), msg, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
        switch (id) {
            // A failed help still reloads the detail, so the card matches what the server holds.
            case USER_BARGAIN_HELP:
                //用户帮助好友砍价，信息更新一遍
                setupHeaderViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinished(BargainEndpoint id) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(BargainEndpoint id) {
        setShadeVisible(false);
    }

    @Override
    public void attachPresenter(BargainPresenter presenter) {
    }

    /**
     * 活动规则点击
     */
    @OnClick(R2.id.mIvRuleClick)
    public void onClickRule(View v) {
        // Repeated taps are dropped; the rule text arrives later as GET_BARGAIN_RULE.
        if (ViewClickManager.isDoubleClick(mIvRuleClick)) {
            return;
        }
        ((BargainPresenter) presenter).getBargainRule();
    }

    /**
     * 帮忙砍价记录点击
     */
    @OnClick(R2.id.mLlAssisRecordMoreRoot)
    public void onClickAssisRecord(View v) {
        if (ViewClickManager.isDoubleClick(mLlAssisRecordMoreRoot)) {
            return;
        }
        // The label text is the toggle state: 收起 means the list is expanded, so collapsing
        // requests page "0" and expanding requests page "1". Changing these labels changes the
        // toggle.
        boolean flagOpen = StringUtils.equals(mTvAssisRecordMoreSet.getText().toString(), "收起");
        if (flagOpen) {
            mTvAssisRecordMoreSet.setText("点击查看更多");
            mIvAssisRecordMoreSet.setImageResource(R.mipmap.bargain_arrow_down);
            ((BargainPresenter) presenter).getHelpRecord(bargainUserId, "0");
        } else {
            //请求更多的数据
            ((BargainPresenter) presenter).getHelpRecord(bargainUserId, "1");
            mTvAssisRecordMoreSet.setText("收起");
            mIvAssisRecordMoreSet.setImageResource(R.mipmap.bargain_arrow_up);
        }
    }

    /**
     * 优惠风云榜点击
     */
    @OnClick(R2.id.mLlHeroRankMoreClick)
    public void onClickHeroRank(View v) {
        if (ViewClickManager.isDoubleClick(mLlHeroRankMoreClick)) {
            return;
        }
        // Same label-driven toggle for the hero rank, using pages "0" and "1".
        boolean flagOpen = StringUtils.equals(mTvHeroRankMoreSet.getText().toString(), "收起");
        if (flagOpen) {
            mTvHeroRankMoreSet.setText("点击查看更多");
            mIvHeroRankMoreSet.setImageResource(R.mipmap.bargain_arrow_down);
            ((BargainPresenter) presenter).getBargainHeroRank("0");
        } else {
            //请求更多的数据
            ((BargainPresenter) presenter).getBargainHeroRank("1");
            mTvHeroRankMoreSet.setText("收起");
            mIvHeroRankMoreSet.setImageResource(R.mipmap.bargain_arrow_up);
        }
    }

    /**
     * 立即抢购点击
     */
    @OnClick(R2.id.mTvBuyNowClick)
    public void onClickToOrder(View v) {
        // Opens the order with the detail-page source and then tracks the tap; bargainDetail is
        // read directly for the tracking role.
        openCreateOrder(false);
        //砍价详情页-立即抢购点击
        tracker.trackBargainClick("砍价详情页", "立即抢购", bargainDetail.isSelf);
    }

    private void openCreateOrder(boolean fromSuccess) {
        // Recent repeat calls are dropped, and nothing opens before a detail has loaded.
        if (ThrottleUtils.isRecentCall()) {
            return;
        }
        if (bargainDetail == null) {
            return;
        }
        SkuTagListBean.SkuListBean skuBean;
        // The SKU is passed as JSON only when the detail names one; otherwise null is passed. The
        // quantity is always 1, and the last argument tells the order page whether the tap came
        // from the success dialog.
        if (StringUtils.isNotEmpty(bargainDetail.skuId)) {
            skuBean = new SkuTagListBean.SkuListBean(bargainDetail.skuId);
        } else {
            skuBean = null;
        }
        if (fromSuccess) {
            CreateOrderActivity.start(BargainDetailActivity.this, bargainDetail.spuId,
                    1, skuBean != null ? GsonUtils.toJson(skuBean) : null,
                    bargainId, bargainUserId, "砍价成功弹窗");
        } else {
            CreateOrderActivity.start(BargainDetailActivity.this, bargainDetail.spuId,
                    1, skuBean != null ? GsonUtils.toJson(skuBean) : null,
                    bargainId, bargainUserId, "砍价活动详情");
        }
    }

    /**
     * 小按钮：邀请好友砍价，分享给好友
     */
    @OnClick(R2.id.mTvInvateAssisClickSmall)
    public void onClickToShare(View v) {
        // Shares only when both ids are present; the share content arrives as
        // GET_USER_BARGAIN_SHARE.
        if (ViewClickManager.isDoubleClick(mTvInvateAssisClickSmall)) {
            return;
        }
        if (StringUtils.isNotEmpty(bargainId) && StringUtils.isNotEmpty(bargainUserId)) {
            ((BargainPresenter) presenter).getUserBargainShare(bargainId, bargainUserId);
            //小button分享好友
            trackShareClick("砍价详情页");
        }
    }

    /**
     * Sends a shareClick event with the same status and step labels as the detail event, plus the
     * place the share was started from.
     */
    private void trackShareClick(String triggerPage) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activeShare", "是");
            jsonObject.put("activeType", "砍价");
            jsonObject.put("activeName", bargainDetail.bargainName);
            jsonObject.put("activeId", bargainId);
            if (bargainDetail.status == 0) {
                jsonObject.put("activeStatus", "编辑中");
            } else if (bargainDetail.status == 1) {
                jsonObject.put("activeStatus", "待开始");
            } else if (bargainDetail.status == 2) {
                jsonObject.put("activeStatus", "进行中");
            } else if (bargainDetail.status == 3) {
                jsonObject.put("activeStatus", "已结束");
            }
            jsonObject.put("commodityName", bargainDetail.spuName);
            jsonObject.put("commodityID", bargainDetail.spuId);
            if (bargainDetail.bargainStatus == 0) {
                jsonObject.put("bargainSteps", "进行中");
            } else if (bargainDetail.bargainStatus == 1) {
                jsonObject.put("bargainSteps", "达门槛");
            } else if (bargainDetail.bargainStatus == 2) {
                jsonObject.put("bargainSteps", "到底价");
            } else if (bargainDetail.bargainStatus == 3) {
                jsonObject.put("bargainSteps", "已下单");
            } else if (bargainDetail.bargainStatus == 4) {
                jsonObject.put("bargainSteps", "已失效");
            }
            jsonObject.put("triggerPage", triggerPage);

            SensorsTracker.trackEventWithJson("shareClick", jsonObject);
        } catch (JSONException e) {
            ErrorReporter.reportError(CoreApplication.getInstance(), e);
        }
    }

    @Override
    public void onBackPressed() {
        // The title bar's back arrow also calls handleBack, so both routes behave the same.
        handleBack();
    }

    /**
     * Both flags are reset to true by initData; showBackDialog makes the retention dialog appear
     * at most once per init.
     */
    private boolean showBackDialog = true;
    private boolean showSuccessFlag = true;

    /**
     * Leaves at once, after asking the bargain home to refresh, unless the detail is loaded, the
     * dialog has not yet been shown, the user is the initiator, the activity status is 2 and the
     * bargain status is 0 or 1. Only then is the retention dialog shown instead.
     */
    private void handleBack() {
        if (bargainDetail == null) {
            //发送刷新砍价首页的广播
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(new Intent("refresh_bargain_home"));
            super.onBackPressed();
            return;
        }
        if (!showBackDialog || !isInitiator) {
            //发送刷新砍价首页的广播
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(new Intent("refresh_bargain_home"));
            super.onBackPressed();
            return;
        }
        boolean flagBargain = bargainDetail.status == 2;
        int bargainStatus = bargainDetail.bargainStatus;
        if (!flagBargain) {
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(new Intent("refresh_bargain_home"));
            super.onBackPressed();
            return;
        }
        if (!(bargainStatus == 0 || bargainStatus == 1)) {
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(new Intent("refresh_bargain_home"));
            super.onBackPressed();
            return;
        }
        String refPrice;
        // Still cutting shows the amount left to the threshold, e.g. 100 − 30 − 50 = 20; at the
        // threshold it shows the amount already cut.
        if (bargainStatus == 0) {
            refPrice = MoneyUtils.subtract(MoneyUtils.subtract(bargainDetail.salePrice, bargainDetail.bargainAmount),
                    bargainDetail.bargainPriceThreshold);
        } else {
            refPrice = bargainDetail.bargainAmount;
        }
        BargainDetainDialog.newInstance(bargainStatus, refPrice, bargainDetail.bargainGoodsImage, bargainDetail.spuName)
                .setListener(new BargainDetainDialog.OnDetainActionListener() {
                    @Override
                    public void onShare() {
                        if (StringUtils.isNotEmpty(bargainId) && StringUtils.isNotEmpty(bargainUserId)) {
                            ((BargainPresenter) presenter).getUserBargainShare(bargainId, bargainUserId);
                            trackShareClick("点击返回弹幕");
                        }
                    }

                    @Override
                    public void onClose() {
                        // Opens the bargain home without finishing this page.
                        BargainHomeActivity.startActivity(BargainDetailActivity.this, bargainId, "砍价活动详情页");
                    }
                })
                .showDialog(getSupportFragmentManager());
        // Cleared once the dialog is shown, so the next back press leaves the page.
        showBackDialog = false;
    }
}
