/*
 * Shows a bargain campaign screen with a server-driven background and header image, a status
 * label, a list of items the user has already joined, a list of items not yet joined, and a
 * rotating marquee. Presenter responses arrive in onDataReceived, which dispatches by endpoint to
 * renderHome, bindMarquee, the SKU dialog, the rule dialog or the detail screen. applyTitle is the
 * only place that requests home and marquee data; initData, item countdown ends, a successful
 * participation and local broadcasts all go through it, and it allows at most one request pair per
 * second. Joining an item runs from onActionClick through an optional SKU fetch and dialog to
 * participateBargain, with selectedCondition carrying the chosen item across those asynchronous
 * steps.
 */
package com.zenlavik.market.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.model.bean.BargainHomeBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.provider.BargainProductProvider;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.helper.BargainTracker;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.dialogFragment.SkuDialogFragment;
import com.zenlavik.common.widget.dialogFragment.SkuDialogHelper;
import com.zenlavik.market.R;
import com.zenlavik.market.endpoint.BargainEndpoint;
import com.zenlavik.market.model.bean.BargainMarqueeBean;
import com.zenlavik.market.model.bean.BargainParticipateBean;
import com.zenlavik.market.presenter.BargainPresenter;
import com.zenlavik.market.provider.BargainHomeProvider;
import com.zenlavik.market.provider.BargainMarqueeProvider;
import com.zenlavik.market.ui.dialog.ActivityRuleDialog;
import com.renbeto.core.CoreApplication;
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
import com.renbeto.core.util.toast.ToastFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 砍价活动页
 *
 */
@Route(path = "/market/BargainHomeActivity")
public class BargainHomeActivity extends BaseMVPActivity<BargainPresenter> implements ResultView<BargainEndpoint, BargainPresenter> {

    //必带参数，活动id
    private String bargainId;
    //从哪个页面来
    private String forwardPage = "";

    /**
     * Holds one entry, the time of the last home and marquee request in milliseconds; it stays
     * null until initData has a non-empty bargainId, which keeps applyTitle inert before then.
     */
    private Map<String, Long> requestTimes;

    private BargainTracker tracker = new BargainTracker();

    /**
     * Status code from the latest home response, used by the not-joined click handler to decide
     * between a toast and joining; it is 0 until the first render, so a click before data arrives
     * shows the not-started toast.
     */
    private int activityStatus;

    @BindView(R.id.recycler_joining)
    BKRecyclerView mRecyclerViewJoining;
    @BindView(R.id.recycler_not_join)
    BKRecyclerView mRecyclerViewNotJoin;
    @BindView(R.id.iv_rule_click)
    ImageView mIvRuleClick;
    @BindView(R.id.tv_state_text_set)
    TextView mTvStateTextSet;
    @BindView(R.id.countdown_view_marquee)
    CountdownView mCountdownViewMarquee;

    @BindView(R.id.iv_bargain_set)
    RoundGifImageView mIvBargainSet;
    @BindView(R.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;
    @BindView(R.id.recycler_view_marquee_set)
    BKRecyclerView mRecyclerViewMarqueeSet;
    @BindView(R.id.fl_marquee_root_set)
    FrameLayout mFlMarqueeRootSet;
    @BindView(R.id.ll_point_root_set)
    LinearLayout mLlPointRootSet;
    @BindView(R.id.rl_content_root)
    RelativeLayout mRlContentRoot;

    BaseRecyclerAdapter<BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean> joiningAdapter;

    BaseRecyclerAdapter<BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean> notJoinAdapter;

    private LinearLayoutManager layoutManager;
    /**
     * Reset at the start of every renderHome and then set from the activity status, so values from
     * an earlier response never carry over.
     */
    private boolean isFinished = false;
    private boolean isActive = true;

    private BaseRecyclerAdapter<BargainMarqueeBean> marqueeAdapter;
    /**
     * Item most recently tapped in the not-joined list; read later by the SKU confirm callback and
     * the participation response, both of which arrive after the tap has returned.
     */
    private BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean selectedCondition;

    /**
     * A null context returns without starting anything; the extra keys written here are the same
     * keys initData reads.
     */
    public static void startActivity(Activity context, String bargainId, String forwardPage) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BargainHomeActivity.class);
        intent.putExtra("BARGAIN_ID", bargainId);
        intent.putExtra("forwardPage", forwardPage);
        context.startActivity(intent);
    }

    /**
     * setIntent must come before initData so the new extras are read. If the new intent has no
     * BARGAIN_ID the previous bargainId is kept. requestTimes is recreated, so the one-second
     * throttle resets and fresh data is always requested.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bargain_home;
    }

    @Override
    protected void initData() {
        // The base header is hidden because mTitleViewSet takes its place; its back button calls
        // the superclass back handling directly.
        getHeader().titleLayout.setVisibility(View.GONE);
        mTitleViewSet
                .setTitle(this, "助力免费拿")
                .setRightTextVisible(false)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BargainHomeActivity.super.onBackPressed();
                    }
                });
        // Both actions end in the same refresh through refreshReceiver; the receiver is
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("order_finish");
        intentFilter.addAction("refresh_bargain_home");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(refreshReceiver, intentFilter);

        if (getIntent().hasExtra("BARGAIN_ID")) {
            bargainId = getIntent().getStringExtra("BARGAIN_ID");
        }
        // An empty id stops setup before the lists are built and before requestTimes is created,
        // so nothing is requested and later refresh calls return early.
        if (StringUtils.isEmpty(bargainId)) {
            return;
        }
        // forwardPage is overwritten with the extra and can become null when the intent lacks it;
        // it is only passed on to the analytics event.
        forwardPage = getIntent().getStringExtra("forwardPage");
        requestTimes = new HashMap<>();
        initRecyclerViews();
        applyTitle();
    }

    @Override
    protected String getTitleText() {
        return "助力免费拿";
    }

    @Override
    protected BargainPresenter createPresenter() {
        return new BargainPresenter(new ContextHolder(this.getBaseContext()), this);
    }


    @Override
    public void attachPresenter(BargainPresenter presenter) {
    }

    /**
     * Stopping the countdown ends the two-second marquee rotation, so no interval callback touches
     * the adapter after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountdownViewMarquee != null) {
            mCountdownViewMarquee.stop();
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(refreshReceiver);
    }

    /**
     * Issues both home and marquee requests only when more than 1000 ms have passed since the last
     * recorded request. For example, a request at 10,000 ms followed by a call at 10,600 ms is
     * skipped, since 600 is not over 1000, while a call at 11,200 ms goes through. The first call
     * after initData always requests, because the map is empty.
     */
    private void applyTitle() {
        if (requestTimes == null) {
            return;
        }
        // The marquee rotation is stopped before refreshing; it restarts only when new, non-empty
        // marquee data reaches bindMarquee.
        if (mCountdownViewMarquee != null) {
            mCountdownViewMarquee.stop();
        }
        boolean requestFlag = true;
        if (requestTimes != null && !requestTimes.isEmpty()) {
            long timeBefore = requestTimes.get("MAP_KEY_TIME");
            long currTime = System.currentTimeMillis();
            LogUtils2.logError("requestInitData: timeBefore = " + timeBefore + " currTime = " + currTime);
            LogUtils2.logError("requestInitData: currTime = " + (currTime - timeBefore));
            //时间差大于1秒才允许重新请求数据
            requestFlag = (currTime - timeBefore) > 1000;
        }
        if (requestFlag) {
            LogUtils2.logError("requestInitData: ======");
            presenter.getBargainHome(bargainId);
            presenter.getBargainMarquee(bargainId);
            //记录本次请求时间
            requestTimes.put("MAP_KEY_TIME", System.currentTimeMillis());
        }
    }

    /**
     * Builds a new adapter and layout manager on each marquee response. The layout manager refuses
     * vertical scrolling, so the timed rotation in updateUnreadBadge is the only way rows move.
     */
    private void bindMarquee(List<BargainMarqueeBean> data) {
        marqueeAdapter = new BaseRecyclerAdapter<BargainMarqueeBean>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewMarqueeSet.setLayoutManager(layoutManager);
        marqueeAdapter.setDefaultProvider(new BargainMarqueeProvider());
        mRecyclerViewMarqueeSet.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewMarqueeSet.setHasFixedSize(true);
        mRecyclerViewMarqueeSet.setAdapter(marqueeAdapter);
        mRecyclerViewMarqueeSet.setLoadingMoreEnabled(false);
        mRecyclerViewMarqueeSet.setPullRefreshEnabled(false);
        mRecyclerViewMarqueeSet.setHasMore(false);
        marqueeAdapter.setErrorClickListener(null);
        marqueeAdapter.setEmptyCallback(null);
        mRecyclerViewMarqueeSet.setNestedScrollingEnabled(false);
        BargainMarqueeProvider provider = (BargainMarqueeProvider) marqueeAdapter.getProviderByType(0);
        provider.setListener(null);
        //条目过少时复制数据
        if (data.size() <= 1) {
            data.addAll(data);
            data.addAll(data);
        }
        marqueeAdapter.replaceItems(data);
        updateUnreadBadge();
    }

    /**
     * Starts the marquee rotation: every 2000 ms the first item is removed and appended at the
     * end, so each row moves up one place and the former top row reappears last. The countdown
     * length is Integer.MAX_VALUE seconds, computed as a long because of 1000L, so it does not
     * overflow and in practice never ends. It reads marqueeAdapter, so it depends on bindMarquee
     * having set it first.
     */
    public void updateUnreadBadge() {
        if (mCountdownViewMarquee == null) {
            return;
        }
        mCountdownViewMarquee.setOnCountdownIntervalListener(2 * 1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                LogUtils2.logDebug("onInterval: ------------------");
                BargainMarqueeBean item = marqueeAdapter.getItem(0);
                marqueeAdapter.removeItemAt(0);
                marqueeAdapter.appendItem(item);
            }
        });
        //自定义循环步长，每两秒循环一次
        mCountdownViewMarquee.start(Integer.MAX_VALUE * 1000L);
    }

    /**
     * Sets up the joined list and the not-joined list the same way: each gets its own layout
     * manager, has paging and pull-to-refresh off, and has nested scrolling off so it scrolls with
     * the surrounding scroll view. Each list's default provider is fetched back as type 0 to
     * attach its click listener.
     */
    private void initRecyclerViews() {

        joiningAdapter = new BaseRecyclerAdapter<BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean>();
        layoutManager = new LinearLayoutManager(getBaseContext());
        mRecyclerViewJoining.setLayoutManager(layoutManager);
        joiningAdapter.setDefaultProvider(new BargainHomeProvider());
        mRecyclerViewJoining.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewJoining.setHasFixedSize(true);
        mRecyclerViewJoining.setAdapter(joiningAdapter);
        mRecyclerViewJoining.setLoadingMoreEnabled(false);
        mRecyclerViewJoining.setPullRefreshEnabled(false);
        mRecyclerViewJoining.setNestedScrollingEnabled(false);
        joiningAdapter.setEmptyTopSpace(false);
        joiningAdapter.setErrorClickListener(null);
        joiningAdapter.setEmptyCallback(null);
        BargainHomeProvider joiningProvider = (BargainHomeProvider) joiningAdapter.getProviderByType(0);
        joiningProvider.setListener(new BargainHomeProvider.BargainActionListener() {
            @Override
            public void onCountdownEnd(int position) {
                if (mRecyclerViewJoining != null) {
                    mRecyclerViewJoining.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            applyTitle();
                        }
                    }, position * 10);
                }
            }

            @Override
            public void onBargainClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean item) {
                // A SKU object is built only when the item has a skuId, and it is passed as JSON;
                // otherwise the order is created with no SKU. The quantity is always 1.
                SkuTagListBean.SkuListBean sku = null;
                if (StringUtils.isNotEmpty(item.skuId)) {
                    sku = new SkuTagListBean.SkuListBean(item.skuId);
                }
                CreateOrderActivity.start(BargainHomeActivity.this, item.spuId, 1, sku != null ? GsonUtils.toJson(sku) : null, item.bargainId, item.bargainUserId, "砍价活动首页");

                // bargainFinishType 0 selects the free-take label and any other value selects the
                // discounted label. Status 1 and status 2 track different events, and other
                // statuses send no event.
                boolean isFreeBuy = item.bargainFinishType == 0;
                if (item.bargainStatus == 1) {
                    tracker.trackBargainClick("砍价主页", "低价购买", 1);
                } else if (item.bargainStatus == 2) {
                    if (isFreeBuy) {
                        tracker.trackBargainClick("砍价主页", "立即免费拿", 1);
                    } else {
                        tracker.trackBargainClick("砍价主页", "立即优惠拿", 1);
                    }
                }

            }

            @Override
            public void onHelpClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean item) {
                // Opens the detail page with an empty cut amount. Statuses 0 and 1 share one
                // tracking label, and statuses outside 0 to 2 send no event.
                BargainDetailActivity.startActivity(BargainHomeActivity.this, item.bargainId, item.bargainUserId, "", "砍价活动首页");
                boolean isFreeBuy = item.bargainFinishType == 0;
                if (item.bargainStatus == 0) {
                    tracker.trackBargainClick("砍价主页", "继续砍价", 1);
                } else if (item.bargainStatus == 1) {
                    tracker.trackBargainClick("砍价主页", "继续砍价", 1);
                } else if (item.bargainStatus == 2) {
                    if (isFreeBuy) {
                        tracker.trackBargainClick("砍价主页", "立即免费拿", 1);
                    } else {
                        tracker.trackBargainClick("砍价主页", "立即优惠拿", 1);
                    }
                }
            }
        });

        notJoinAdapter = new BaseRecyclerAdapter<BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean>();
        layoutManager = new LinearLayoutManager(getBaseContext());
        mRecyclerViewNotJoin.setLayoutManager(layoutManager);
        notJoinAdapter.setDefaultProvider(new BargainProductProvider());
        mRecyclerViewNotJoin.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewNotJoin.setHasFixedSize(true);
        mRecyclerViewNotJoin.setAdapter(notJoinAdapter);
        mRecyclerViewNotJoin.setLoadingMoreEnabled(false);
        mRecyclerViewNotJoin.setPullRefreshEnabled(false);
        mRecyclerViewNotJoin.setNestedScrollingEnabled(false);
        notJoinAdapter.setEmptyTopSpace(false);
        notJoinAdapter.setErrorClickListener(null);
        notJoinAdapter.setEmptyCallback(null);
        BargainProductProvider notJoinProvider = (BargainProductProvider) notJoinAdapter.getProviderByType(0);
        notJoinProvider.setListener(new BargainProductProvider.BargainActionListener() {
            @Override
            public void onActionClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean item) {
                // 记录选中商品
                selectedCondition = item;
                // Statuses 0 and 1 only show the not-started toast and 3 shows the ended toast;
                // every other value, including 2, goes on to join.
                if (activityStatus == 0 || activityStatus == 1) {
                    ToastFacade.show("活动即将开始，敬请期待…");
                } else if (activityStatus == 3) {
                    ToastFacade.show("活动已结束，欢迎下次再来");
                } else {
                    // When the item has SKUs, the SKU list is fetched first and its response opens
                    // the dialog in showSkuDialog; otherwise the item is joined right away with an
                    // empty SKU id.
                    if (item.hasSku == 1) {
                        /** 获取sku */
                        presenter.getProductSkuList(item.spuId);
                    } else {
                        /** 直接参与活动 */
                        presenter.participateBargain(item.bargainId, item.spuId, "");
                    }

                    // The tracking event is sent only on the joining path, never when a toast
                    // blocks the click.
                    if (item.bargainFinishType == 0) {
                        tracker.trackBargainClick("砍价主页", "砍价免费拿", 1);
                    } else {
                        tracker.trackBargainClick("砍价主页", "砍价优惠拿", 1);
                    }
                }
            }

            @Override
            public void onItemClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean item) {
            }
        });
    }

    /**
     * Sends one analytics event per home response. Status codes 0 to 3 map to a text label, and
     * any other code leaves activeStatus out of the event. A JSONException is reported through
     * Umeng rather than thrown.
     */
    private void trackHomeDetail(BargainHomeBean bean) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activeId", bean.nowBargainActivityVo.bargainId);
            if (bean.nowBargainActivityVo.status == 0) {
                jsonObject.put("activeStatus", "编辑中");
            } else if (bean.nowBargainActivityVo.status == 1) {
                jsonObject.put("activeStatus", "待开始");
            } else if (bean.nowBargainActivityVo.status == 2) {
                jsonObject.put("activeStatus", "进行中");
            } else if (bean.nowBargainActivityVo.status == 3) {
                jsonObject.put("activeStatus", "已结束");
            }
            jsonObject.put("activeName", bean.nowBargainActivityVo.bargainName);
            // 上一页面
            jsonObject.put("forwardPage", forwardPage);
            SensorsTracker.trackEventWithJson("bargainHomeDetail", jsonObject);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }


    /**
     * A SKU is preselected only when the product has exactly one; with zero or several, the dialog
     * opens with no default.
     */
    private void showSkuDialog(SkuTagListBean skuTagListBean) {
        SkuTagListBean.SkuListBean skuDefault = null;
        List<SkuTagListBean.SkuListBean> skuList = skuTagListBean.skuList;
        if (skuList != null && skuList.size() == 1) {
            skuDefault = skuList.get(0);
        }
        SkuDialogHelper.show(this,
                this.getClass().getSimpleName(),
                true,
                skuTagListBean,
                4,
                false,
                0,
                skuDefault,
                false,
                "",
                0,
                0,
                "",
                false,
                new SkuDialogFragment.SkuSelectListener() {
                    @Override
                    public void onAddToCart(SkuTagListBean.SkuListBean sku, int position) {

                    }

                    @Override
                    public void onBuyNow(SkuTagListBean.SkuListBean sku, int position) {

                    }

                    @Override
                    public void onConfirmSku(SkuTagListBean.SkuListBean sku, int position) {
                        if (selectedCondition != null && StringUtils.isNotEmpty(selectedCondition.bargainId)) {
                            presenter.participateBargain(selectedCondition.bargainId, selectedCondition.spuId, sku.wid);
                        }
                    }

                    @Override
                    public void onSkuDismiss(SkuTagListBean.SkuListBean sku) {

                    }

                    @Override
                    public void onCartClick() {

                    }

                    @Override
                    public void onSecKillSuccess() {

                    }
                });
    }

    @Override
    public void onDataReceived(BargainEndpoint topic, Object data) {
        // Null data ends handling for every endpoint, so no case runs without data.
        if (data == null) {
            return;
        }
        switch (topic) {
            case GET_BARGAIN_HOME_:
                BargainHomeBean homeBean = (BargainHomeBean) data;
                if (homeBean == null) {
                    return;
                }
                renderHome(homeBean);
                trackHomeDetail(homeBean);
                break;
            case GET_BARGAIN_MARQUEE:
                List<BargainMarqueeBean> marqueeData = (List<BargainMarqueeBean>) data;
                // An empty marquee response hides the container and skips binding, so the rotation
                // that applyTitle stopped stays stopped.
                if (marqueeData == null || marqueeData.isEmpty()) {
                    mFlMarqueeRootSet.setVisibility(View.GONE);
                    return;
                } else {
                    mFlMarqueeRootSet.setVisibility(View.VISIBLE);
                }
                bindMarquee(marqueeData);
                break;
            case GET_PRODUCT_SKU_LIST:
                SkuTagListBean skuTagListBean = (SkuTagListBean) data;
                if (skuTagListBean == null) {
                    return;
                }
                showSkuDialog(skuTagListBean);
                break;
            // The rule text is fetched by the rule button; when it is empty, no dialog is shown.
            case GET_BARGAIN_RULE:
                String ruleText = (String) data;
                if (StringUtils.isEmpty(ruleText)) {
                    return;
                }
                ActivityRuleDialog.newInstance(ruleText).showDialog(getSupportFragmentManager());
                break;
            case PARTICIPATE_BARGAIN:
                BargainParticipateBean participateBean = (BargainParticipateBean) data;
                if (participateBean == null) {
                    return;
                }
                // The detail page receives the bargainUserId and cutAmount from the response but
                // takes the bargainId from selectedCondition. The refresh that follows still
                // passes through the one-second throttle, so a join made within a second of the
                // last request does not reload the lists.
                if (selectedCondition != null && StringUtils.isNotEmpty(selectedCondition.bargainId)) {
                    BargainDetailActivity.startActivity(this, selectedCondition.bargainId, participateBean.bargainUserId, participateBean.cutAmount, "砍价活动首页");
                    // 刷新页面数据
                    applyTitle();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Derives the page state from the status code. 0 and 1 mean not started (isActive false), 2
     * means running, and 3 means ended (isFinished true). During status 2, the label and the
     * points row depend on whether the user has joined any items. An unknown status leaves the
     * label as it was and keeps the default flags.
     */
    private void renderHome(BargainHomeBean bargainDetailBean) {
        if (bargainDetailBean == null) {
            return;
        }

        BargainHomeBean.NowBargainActivityVoBean bar = bargainDetailBean.nowBargainActivityVo;
        activityStatus = bar.status;
        //设置背景颜色
        applyBargainStyle(bar);

        isFinished = false;
        isActive = true;

        mLlPointRootSet.setVisibility(View.GONE);
        if (bar.status == 0 || bar.status == 1) {
            mTvStateTextSet.setText("活动未开始");
            isActive = false;
        } else if (bar.status == 2) {
            if (bar.userActivityConditionList == null || bar.userActivityConditionList.isEmpty()) {
                mTvStateTextSet.setText("助力免费拿");
            } else {
                mTvStateTextSet.setText("助力进行中");
                mLlPointRootSet.setVisibility(View.VISIBLE);
            }
        } else if (bar.status == 3) {
            mTvStateTextSet.setText("活动已结束");
            isFinished = true;
        }

        BargainHomeProvider joiningProvider = (BargainHomeProvider) joiningAdapter.getProviderByType(0);
        BargainProductProvider notJoinProvider = (BargainProductProvider) notJoinAdapter.getProviderByType(0);

        // Provider flags are set before replaceItems so the rows bound from the new data use the
        // current closed state and server times.
        joiningProvider.setBargainClosed(isFinished);
        joiningProvider.setServerTimes(bargainDetailBean.currentTime, bar.bargainEndTime);
        notJoinProvider.setDimmed(isFinished);

        // Guides are cleared first and then turned on for at most one list. The joined list gets
        // the guide when the activity is running. The not-joined list gets it only when the user
        // has joined nothing.
        joiningProvider.setShowGuide(false);
        notJoinProvider.setShowGuide(false);

        //页面顶部
        if (bar.userActivityConditionList == null || bar.userActivityConditionList.isEmpty()) {
            joiningAdapter.showEmpty();
            mRecyclerViewJoining.setVisibility(View.GONE);
        } else {
            if (isActive && !isFinished) {
                joiningProvider.setShowGuide(true);
            }
            joiningAdapter.replaceItems(bar.userActivityConditionList);
            mRecyclerViewJoining.setVisibility(View.VISIBLE);
        }

        //页面底部
        if (bar.activityConditionList == null || bar.activityConditionList.isEmpty()) {
            notJoinAdapter.showEmpty();
            mRecyclerViewNotJoin.setVisibility(View.GONE);
        } else {
            if (isActive && !isFinished) {
                if (bar.userActivityConditionList == null || bar.userActivityConditionList.isEmpty()) {
                    notJoinProvider.setShowGuide(true);
                }
            }
            notJoinAdapter.replaceItems(bar.activityConditionList);
            mRecyclerViewNotJoin.setVisibility(View.VISIBLE);
            // This depends on the joined list's visibility having been set just above: the
            // not-joined list gets 20 dp of top padding below a visible joined list and 40 dp when
            // it is the first list.
            if (mRecyclerViewJoining.getVisibility() == View.VISIBLE) {
                mRecyclerViewNotJoin.setPadding(0, DensityUtils.dp2px(20.0F), 0, DensityUtils.dp2px(0.0F));
            } else {
                mRecyclerViewNotJoin.setPadding(0, DensityUtils.dp2px(40.0F), 0, DensityUtils.dp2px(0.0F));
            }
        }
    }

    private void applyBargainStyle(BargainHomeBean.NowBargainActivityVoBean bar) {
        /** 设置背景颜色 */
        String imgUrl = null;
        // The server color is used only if Color.parseColor accepts it; an empty or malformed
        // value leaves the default green, so the final parseColor call cannot throw.
        String colorValue = "#3CB301";
        String bargainBgColor = bar.bargainBgColor;
        if (StringUtils.isNotEmpty(bargainBgColor)) {
            try {
                Color.parseColor(bargainBgColor);
                colorValue = bargainBgColor;
            } catch (IllegalArgumentException e) {
            }
        }
        LogUtils2.logDebug("onBindViewHolder: " + colorValue);
        mRlContentRoot.setBackgroundColor(Color.parseColor(colorValue));

        /** 顶部图片 */
        imgUrl = bar.bargainImage;
        LogUtils2.logDebug("onBindViewHolder: imgUrl = " + imgUrl);
        if (StringUtils.isNotEmpty(imgUrl)) {
            // The header image takes the full screen width and 0.8 of it as height; on a
            // 1080-pixel-wide screen that is 1080 by 864. Without a URL, the old image is cleared
            // so a previous campaign's picture does not remain.
            int imageWidth = DisplayUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = mIvBargainSet.getLayoutParams();
            int imageHeight = (int) (imageWidth * 0.8f);
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + imageWidth + ", imageHeightShow = " + imageHeight);
            mIvBargainSet.setLayoutParams(layoutParams);
            ImageLoadUtils.loadImage(mIvBargainSet, imgUrl);
        } else {
            mIvBargainSet.setImageDrawable(null);
        }
        // The bottom corner radius is applied whether or not an image was loaded.
        int radius = DensityUtils.dp2px(18.0F);
        mIvBargainSet.setOnlyBottomRadius(radius, true);
    }

    /**
     * Every error shows a toast, using the server message or the generic service error string when
     * the message is empty. Only a marquee error also changes the layout, by hiding the marquee
     * container.
     */
    @Override
    public void onLoadError(BargainEndpoint topic, int errorCode, String errorMsg) {
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtils.cancel(CoreApplication.getInstance(), errorMsg, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
        switch (topic) {
            case GET_BARGAIN_MARQUEE:
                mFlMarqueeRootSet.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinished(BargainEndpoint topic) {
        setLoading(true);
    }

    @Override
    public void onLoadSuccess(BargainEndpoint topic) {
        setLoading(false);
    }

    /**
     * Repeated quick taps are ignored. The rule text arrives later in onDataReceived and is shown
     * in a dialog.
     */
    @OnClick(R.id.iv_rule_click)
    public void onClick(View v) {
        if (ViewClickManager.isDoubleClick(mIvRuleClick)) {
            return;
        }
        presenter.getBargainRule();
    }

    /**
     * Both registered actions lead to the same throttled refresh through applyTitle; any other
     * action leaves index at -1 and does nothing.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int index = -1;
            String action = intent.getAction();
            switch (action) {
                case "order_finish":
                    index = 0;
                    break;
                case "refresh_bargain_home":
                    index = 1;
                    break;
            }

            switch (index) {
                case 0:
                case 1:
                    applyTitle();
                    break;
            }

        }
    };
}
