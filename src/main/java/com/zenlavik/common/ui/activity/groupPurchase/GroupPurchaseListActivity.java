/*
 * Shows a group-buying activity page: it reads a task id from the launching Intent, asks
 * CrossOrderPresenter for the activity data, and renders the GroupPurchaseListBean delivered
 * through the ResultView callbacks as a header image, server-supplied colors and background, a
 * countdown and a list of goods. The list is refetched on pull-to-refresh, on restart, on a local
 * broadcast, after a successful reservation and when the countdown ends. groupPurchaseBean keeps
 * the last result and is read later by the rule, share and header-click handlers, so those do
 * nothing until a load succeeds. Image loading writes bannerImageHeight and adjustTopSpace writes
 * statusBarHeight; bindBackground then reads both to size the background.
 */
package com.zenlavik.common.ui.activity.groupPurchase;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.zenlavik.common.ServerConfig;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.api.ApiRequestType;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.config.LinkTypeMapper;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.model.bean.CommonRuleBean;
import com.zenlavik.common.model.bean.ShareBeanMiniPre;
import com.zenlavik.common.model.bean.groupPurchase.GroupPurchaseListBean;
import com.zenlavik.common.network.ApiManager;
import com.zenlavik.common.presenter.CrossOrderPresenter;
import com.zenlavik.common.provider.groupPurchase.GroupPurchaseListProvider;
import com.zenlavik.common.ui.activity.RuleImageCommonActivity;
import com.zenlavik.common.ui.widget.SmartRefreshHeader;
import com.zenlavik.common.utils.BitmapLoader;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.LoginUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.AppHolder;
import com.renbeto.core.model.base.BaseModel;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.RecyclerItemHelper;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.JsonUtil;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description ：拼团列表页
 */
public class GroupPurchaseListActivity extends BaseMVPActivity implements ResultView {

    @BindView(R2.id.iv_back_click)
    ImageView mIvBackClick;
    @BindView(R2.id.ll_top_icon_2_set)
    LinearLayout mLlTopIconSet_2;
    /**
     * Counts down to the activity start or end; updateCountdown restarts it on each render, and it
     * restarts again whenever it is reattached to a window.
     */
    @BindView(R2.id.tv_countdown_time)
    CountdownView cvTimeCountdownSet;
    /**
     * Scroll container for the whole content. It is hidden when the activity is over or the
     * request fails, and its scroll offset decides whether the second title bar shows.
     */
    @BindView(R2.id.swipe_target_master)
    ObservableScrollView mScrollViewRoot;
    /**
     * Header image view. Its height is set from the loaded bitmap's aspect ratio, and it also
     * receives the header link click.
     */
    @BindView(R2.id.iv_bargain_bg)
    RoundGifImageView mIvBargainSet;
    @BindView(R2.id.recycler_view_joining)
    BKRecyclerView recyclerViewJoining;
    /**
     * Pull-to-refresh container. Auto load-more is turned off, so a pull only re-requests the
     * activity data.
     */
    @BindView(R2.id.smart_refresh_ordered_configuration)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Background layer behind the list. bindBackground sizes it to cover the content and gives it
     * either the configured color or an image.
     */
    @BindView(R2.id.rl_bg_root)
    RelativeLayout mRlBgSet;
    @BindView(R2.id.smart_refresh_header)
    SmartRefreshHeader mClassicsHeader;
    @BindView(R2.id.rl_content_root_set)
    RelativeLayout mRlContentRoot;
    @BindView(R2.id.tv_state_desc)
    TextView mTvStateDescSet;
    /**
     * GIF backgrounds go in this view and static images in mIvBgImgSet_1. bindBackground makes one
     * of them visible and hides the other.
     */
    @BindView(R2.id.iv_bg)
    RoundGifImageView mIvBgImgSet;
    @BindView(R2.id.iv_bg_1)
    SubsamplingScaleImageView mIvBgImgSet_1;
    @BindView(R2.id.tv_day)
    TextView mTvSecKillTimerDaySet;
    /**
     * renderGroupPurchase and handleRequestError switch between this loading view, the no-activity
     * view and the scroll view.
     */
    @BindView(R2.id.ll_loading_root)
    LinearLayout mLlLoadingRootSet;
    @BindView(R2.id.ll_no_activity_root)
    LinearLayout mLlNoActivityRootSet;
    /**
     * Row that shows the day count. It is hidden once the remaining days come out as "0".
     */
    @BindView(R2.id.ll_day)
    LinearLayout mLlDaySet;
    @BindView(R2.id.ll_content_root_set)
    LinearLayout mLlContentRootSet;
    /**
     * Second title bar, shown only after the page is scrolled past 300 dp.
     */
    @BindView(R2.id.ll_title_root_2)
    LinearLayout mLlTitleRootSet_2;
    @BindView(R2.id.ll_top_icon_set_1)
    LinearLayout mLlTopIconSet_1;
    @BindView(R2.id.iv_rule)
    ImageView mIvRuleClick;

    @BindView(R2.id.title_view_float_set)
    MyTitleView titleViewFloatSet;

    /**
     * These three spacers get the status bar height on API 23 and above, so the content starts
     * below the status bar.
     */
    @BindView(R2.id.view_top_space_set)
    View mViewTopSpaceSet;
    @BindView(R2.id.view_top_space_set_2)
    View mViewTopSpaceSet_2;
    @BindView(R2.id.view_top_space_set_3)
    View mViewTopSpaceSet_3;

    /**
     * Source page passed in by the caller. It is reported with the page-view event.
     */
    private String forwardPage = "";
    /**
     * Status bar height in pixels, set by adjustTopSpace. It is added back when the minimum
     * background height is computed.
     */
    private int statusBarHeight;

    /**
     * Activity id read from the "TASK_ID_NEW" extra. It is sent with every list request and
     * reservation, and it builds the share path.
     */
    private String taskId;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Latest successful response. It stays null until the first GET_GROUP_LIST_INFO result
     * arrives.
     */
    private GroupPurchaseListBean groupPurchaseBean;
    /**
     * Adapter whose single provider (type 0) renders each goods row.
     */
    BaseRecyclerAdapter<GroupPurchaseListBean.GoodsVOListBean> goodsAdapter;

    /**
     * Routes the presenter's success callback to hideLoading, which hides the base class loading
     * indicator.
     */
    @Override
    public void onLoadSuccess(Object requestType) {
        hideLoading((ApiRequestType) requestType);
    }

    /**
     * Shows a toast and, for the list request, switches the page to the no-activity view.
     */
    @Override
    public void onLoadError(Object requestType, int statusCode, String msg) {
        handleRequestError((ApiRequestType) requestType, statusCode, msg);
    }

    /**
     * Only GET_GROUP_LIST_INFO results are acted on; results for other request types are ignored.
     */
    @Override
    public void onDataReceived(Object requestType, Object obj) {
        handleGroupListResult((ApiRequestType) requestType, obj);
    }

    @Override
    public void onRequestFinished(Object requestType) {
        showLoading((ApiRequestType) requestType);
    }

    /**
     * The cast requires the presenter to be a CrossOrderPresenter. The typed overload it calls has
     * an empty body.
     */
    @Override
    public void attachPresenter(Object presenter) {
        attachPresenter((CrossOrderPresenter) presenter);
    }

    /**
     * Builds the presenter through buildPresenter. The base class keeps it as mPresenter, which
     * requestGroupList casts back to CrossOrderPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * 入口
     *
     * @param context
     * @param taskId
     * @param forwardPage
     */
    public static void startActivity(Activity context, String taskId, String forwardPage) {
        // A null caller is ignored. Otherwise the task id and source page are put into the Intent
        // extras that initData reads.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GroupPurchaseListActivity.class);
        intent.putExtra("forwardPage", forwardPage);
        intent.putExtra("TASK_ID_NEW", taskId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The base title bar is hidden because the page draws its own floating MyTitleView.
        getTitleBarHolder().titleBar.setVisibility(View.GONE);
        // adjustTopSpace runs before the first layout, so the spacer views already have the status
        // bar height when the page is drawn.
        adjustTopSpace();
        titleViewFloatSet.setTitle(this, "拼团")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GroupPurchaseListActivity.super.onBackPressed();
                    }
                });
        // The receiver is registered with the application-context LocalBroadcastManager and
        // removed in onDestroy. Any local broadcast with this action triggers reloadGroupList.
        IntentFilter filter = new IntentFilter("refresh_ssckill_list");
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(refreshReceiver, filter);
        // A missing extra leaves taskId null, and that null is passed unchanged to the presenter.
        forwardPage = getIntent().getStringExtra("forwardPage");
        taskId = getIntent().getStringExtra("TASK_ID_NEW");
        LogUtils2.info("init: mTaskIdNew = " + taskId);

        // A pull calls requestGroupList. handleGroupListResult stops the refresh animation when
        // the result arrives.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestGroupList();
            }
        });
        // The adapter and the scroll listener are set up before the first request, so the first
        // result has a list to fill.
        initRecyclerView();
        initScrollListener();
        requestGroupList();
    }

    /**
     * Asks the presenter for the activity data. The answer comes back asynchronously through
     * onDataReceived or onLoadError.
     */
    private void requestGroupList() {
        ((CrossOrderPresenter) mPresenter).getGroupListInfo(taskId);
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only when the Intent carries the action that was registered in initData.
            if (TextUtils.equals(intent.getAction(), "refresh_ssckill_list")) {
                reloadGroupList();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same application-context LocalBroadcastManager as initData, so the receiver
        // registered there is the one removed.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(refreshReceiver);
    }

    /**
     * Rows use a LinearLayoutManager and a single GroupPurchaseListProvider. Nested scrolling,
     * pull refresh and load-more are all off on this view, so the outer ObservableScrollView and
     * SmartRefreshLayout handle scrolling and refresh.
     */
    private void initRecyclerView() {
        goodsAdapter = new BaseRecyclerAdapter<>();
        linearLayoutManager = new LinearLayoutManager(getBaseContext());
        recyclerViewJoining.setLayoutManager(linearLayoutManager);
        goodsAdapter.addProvider(new GroupPurchaseListProvider());

        recyclerViewJoining.setItemAnimator(new DefaultItemAnimator());
        recyclerViewJoining.setHasFixedSize(true);

        recyclerViewJoining.setAdapter(goodsAdapter);

        recyclerViewJoining.setLoadingMoreEnabled(false);
        recyclerViewJoining.setPullRefreshEnabled(false);
        recyclerViewJoining.setNestedScrollingEnabled(false);

        // Fetches back the provider added above (type 0) to attach click handling.
        // renderGroupPurchase fetches it the same way to hand it the whole bean.
        GroupPurchaseListProvider provider = (GroupPurchaseListProvider) goodsAdapter.getProviderByType(0);
        provider.setClickListener(new GroupPurchaseListProvider.OnItemClickListener() {

            @Override
            public void onReserveClick(GroupPurchaseListBean.GoodsVOListBean goodsBean, int position) {
                // Calls the reserve API with the task id and goods id. On success it checks login:
                // a logged-in user sees a success toast and the list is refetched to update row
                // states; otherwise login opens with request code 101. A failed call leaves the
                // page unchanged.
                ApiManager.getInstance().reserveGroupGoods(taskId, goodsBean.id, new ApiCallback() {

                    @Override
                    protected void onCallSuccess(Object dataResult) {
                        if (LoginUtils.isLoggedIn(GroupPurchaseListActivity.this)) {
                            //预约
                            ToastUtils.show("预约成功");
                            requestGroupList();
                        } else {
                            //未登录
                            LoginUtils.toLogin(GroupPurchaseListActivity.this, 101);
                        }
                    }

                    @Override
                    protected void onCallFail(int code, String iRet) {
                    }
                });
            }

            @Override
            public void onProductClick(GroupPurchaseListBean.GoodsVOListBean bean) {
                // Opens product detail through the router, passing the goods spuId and fixed
                // source labels.
                HashMap<String, Object> parameters = new HashMap<>();
                parameters.put("PRODUCT_ID", bean.spuId);
                parameters.put("forwardPage", "拼团列表页");
                parameters.put("brand", "");
                parameters.put("detail_source", "拼团列表");
                ARouterManager.routerActivity("/homepage/ProductDetailActivity", parameters);
            }
        });


    }

    /**
     * Makes the same presenter call as requestGroupList. It is used by the broadcast and restart
     * paths.
     */
    private void reloadGroupList() {
        ((CrossOrderPresenter) mPresenter).getGroupListInfo(taskId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetching on restart means that returning from another screen shows fresh state.
        reloadGroupList();
    }

    /**
     * Ignores a null result. For the list request it first stops a running pull-to-refresh, then
     * stores the bean and renders it. Other request types fall through untouched.
     */
    public void handleGroupListResult(ApiRequestType requestType, Object obj) {
        if (null == obj) {
            return;
        }
        switch (requestType) {
            case GET_GROUP_LIST_INFO:
                // Only an active pull-to-refresh is finished; reloads started by code leave the
                // layout state alone.
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }
                if (obj == null) {
                    return;
                }
                // The cast assumes the presenter delivers a GroupPurchaseListBean for this request
                // type.
                groupPurchaseBean = (GroupPurchaseListBean) obj;
                if (groupPurchaseBean == null) {
                    return;
                }
                renderGroupPurchase(groupPurchaseBean);
                break;
            default:
                break;
        }
    }

    public void handleRequestError(ApiRequestType requestType, int code, String iRet) {
        // An empty server message falls back to the generic service-error string.
        if (!StringUtils.isEmpty(iRet)) {
            ToastUtils.show(AppHolder.getContext(), iRet, true);
        } else {
            ToastUtils.show(AppHolder.getContext(), getString(R.string.string_service_error), true);
        }
        switch (requestType) {
            case GET_GROUP_LIST_INFO:
                // A failed list request hides the scroll view too, so content from an earlier
                // successful load is hidden as well.
                mScrollViewRoot.setVisibility(View.GONE);
                mLlLoadingRootSet.setVisibility(View.GONE);
                mLlNoActivityRootSet.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Renders in a fixed order: track the page view with the first goods item, decide whether the
     * activity is over, then bind the header, the colors and background, the countdown and the
     * list.
     */
    private void renderGroupPurchase(GroupPurchaseListBean groupPurchaseBean) {
        if (groupPurchaseBean == null) {
            return;
        }
        // With no goods, the page-view event is sent with an empty product id and name.
        String spuId = "";
        String productName = "";
        if (groupPurchaseBean.goodsVOList != null && !groupPurchaseBean.goodsVOList.isEmpty()) {
            GroupPurchaseListBean.GoodsVOListBean goodsVOListBean = groupPurchaseBean.goodsVOList.get(0);
            spuId = goodsVOListBean.spuId;
            productName = goodsVOListBean.productName;
        }
        SensorsTracker.trackPageView("拼团活动列表页", groupPurchaseBean.groupName, forwardPage, true, taskId, groupPurchaseBean.groupName, "多人拼团", "", spuId, productName);
        // Server time is approximated as device time plus the session's stored offset. The same
        // formula is repeated in updateCountdown and in the attach listener.
        long secKillFlag = SessionHolder.getInstance().getTimestamp();
        final long SYS_TIME = System.currentTimeMillis() + secKillFlag;
        LogUtils2.info("initView: SYS_TIME = " + SYS_TIME);
        long end = DateUtils.toMillis(groupPurchaseBean.endTime);
        // Status 5, or a server time at or past endTime, counts as over: only the no-activity view
        // is shown and nothing else is bound. For example, end = 1,000,000 and SYS_TIME =
        // 1,000,000 already counts as ended.
        if (groupPurchaseBean.status == 5 || SYS_TIME >= end) {
            mScrollViewRoot.setVisibility(View.GONE);
            mLlLoadingRootSet.setVisibility(View.GONE);
            mLlNoActivityRootSet.setVisibility(View.VISIBLE);
            return;
        }
        // Shows the content and hides the loading view before any asynchronous image load starts.
        mScrollViewRoot.setVisibility(View.VISIBLE);
        mLlLoadingRootSet.setVisibility(View.GONE);
        //头图
        bindHeaderImage(groupPurchaseBean);
        //字体颜色，背景色或者背景图
        bindPageInfo(groupPurchaseBean);
        //倒计时
        updateCountdown(groupPurchaseBean);
        // The provider gets the whole bean before the items are replaced, so rows bind with
        // current activity data. A null or empty list keeps whatever rows were shown before.
        List<GroupPurchaseListBean.GoodsVOListBean> goodsVOListBeanList = groupPurchaseBean.goodsVOList;
        if (goodsVOListBeanList != null && !goodsVOListBeanList.isEmpty()) {
            GroupPurchaseListProvider provider = (GroupPurchaseListProvider) goodsAdapter.getProviderByType(0);
            provider.setListBean(groupPurchaseBean);
            goodsAdapter.replaceItems(goodsVOListBeanList);
        }
    }

    /**
     * Picks the label and the remaining time from the status and the server time. With start =
     * 5,000 and end = 20,000: SYS_TIME 3,000 gives the not-started label and 2,000 ms; SYS_TIME
     * 8,000 gives the ends-in label and 12,000 ms; SYS_TIME 20,000 gives the ended label and 0.
     */
    private void updateCountdown(final GroupPurchaseListBean groupPurchaseBean) {
        //倒计时显示
        final long secKillFlag = SessionHolder.getInstance().getTimestamp();
        final long SYS_TIME = System.currentTimeMillis() + secKillFlag;
        LogUtils2.info("initView: SYS_TIME = " + SYS_TIME);
        // The day row is shown first and hidden again below if the day count is "0".
        mLlDaySet.setVisibility(View.VISIBLE);
        final long end = DateUtils.toMillis(groupPurchaseBean.endTime);
        final long start = DateUtils.toMillis(groupPurchaseBean.startTime);
        long millisecond = 0;
        if (groupPurchaseBean.status == 5) {
            millisecond = 0;
            mTvStateDescSet.setText("活动已结束");
        } else {
            if (SYS_TIME < end) {
                if (SYS_TIME >= start) {
                    //进行中
                    mTvStateDescSet.setText("距活动结束");
                    millisecond = end - SYS_TIME;
                } else {
                    //未开始
                    mTvStateDescSet.setText("距活动开始");
                    millisecond = start - SYS_TIME;
                }
            } else {
                //已结束
                mTvStateDescSet.setText("活动已结束");
                millisecond = 0;
            }
        }
        // Clamps a negative remaining time to zero before it reaches the countdown.
        if (millisecond < 0) {
            millisecond = 0;
        }
        LogUtils2.info("countTimer: millisecond= " + millisecond);
        String dayNew = "";
        // Zero remaining time skips DateUtils.getDays and sets the day text to "0", which hides
        // the day row through the check below.
        if (millisecond <= 0) {
            dayNew = "0";
        } else {
            dayNew = DateUtils.getDays(millisecond);
        }
        mTvSecKillTimerDaySet.setText(dayNew + "天");
        // This only hides the row. Nothing here shows it again until updateCountdown runs on the
        // next render.
        if (MoneyUtils.isEqual(dayNew, "0")) {
            mLlDaySet.setVisibility(View.GONE);
        }

        // start begins ticking, and updateShow paints the value at once instead of waiting for the
        // first tick.
        cvTimeCountdownSet.start(millisecond);
        cvTimeCountdownSet.updateShow(millisecond);
        // Every second the day text is recomputed from the remaining time, so the row disappears
        // when the count reaches "0".
        cvTimeCountdownSet.setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                String dayNew = "";
                if (remainTime <= 0) {
                    dayNew = "0";
                } else {
                    dayNew = DateUtils.getDays(remainTime);
                }
                mTvSecKillTimerDaySet.setText(dayNew + "天");
                if (MoneyUtils.isEqual(dayNew, "0")) {
                    mLlDaySet.setVisibility(View.GONE);
                }
            }
        });

        // On reattach, the remaining time is recomputed from the current server time, so time
        // spent detached is accounted for. On detach the countdown stops.
        cvTimeCountdownSet.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                long secKillFlag = SessionHolder.getInstance().getTimestamp();
                final long SYS_TIME = System.currentTimeMillis() + secKillFlag;
                LogUtils2.info("onViewAttachedToWindow: secKillFlag = " + secKillFlag);
                LogUtils2.info("initView: addOnAttachStateChangeListener---SYS_TIME = " + SYS_TIME);
                long millisecond = 0;
                // An ended activity gets 0. The extra checks on end and start leave the time at 0
                // when the relevant timestamp is not positive.
                if (groupPurchaseBean.status != 5) {
                    if (SYS_TIME < end) {
                        if (SYS_TIME >= start) {
                            //进行中
                            if (end > 0) {
                                millisecond = end - SYS_TIME;
                            }
                        } else {
                            //未开始
                            if (start > 0) {
                                millisecond = start - SYS_TIME;
                            }
                        }
                    }
                }
                if (millisecond <= 0) {
                    millisecond = 0;
                }
                cvTimeCountdownSet.start(millisecond);
                cvTimeCountdownSet.updateShow(millisecond);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (cvTimeCountdownSet != null) {
                    LogUtils2.info("onViewDetachedFromWindow: ------");
                    cvTimeCountdownSet.stop();
                }
            }
        });

        // When the countdown finishes, the list is refetched. A not-started activity then renders
        // as in progress, and an ended one shows the no-activity view.
        cvTimeCountdownSet.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                requestGroupList();
            }
        });
    }

    /**
     * Both loading callbacks drive the base class indicator through setLoadingVisible.
     */
    public void showLoading(ApiRequestType requestType) {
        setLoadingVisible(true);
    }

    public void hideLoading(ApiRequestType requestType) {
        setLoadingVisible(false);
    }

    public void attachPresenter(CrossOrderPresenter presenter) {
    }

    protected CrossOrderPresenter buildPresenter() {
        // The presenter gets a BaseModel built on the base context, with this activity as its
        // ResultView.
        return new CrossOrderPresenter(new BaseModel(getBaseContext()), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_purchase_list;
    }

    @Override
    protected String getTitleText() {
        return "拼团活动列表页";
    }

    @OnClick({R2.id.iv_back_click, R2.id.tv_back_click})
    public void onClickBack(View view) {
        finish();
    }

    @OnClick(R2.id.ll_home_page_set)
    public void onClickGoHome() {
        // Sends the "index" and then the "goHome" local broadcasts. The activity does not finish
        // here; navigation is left to whoever receives them.
        LocalBroadcastManager.getInstance(AppHolder.getContext()).sendBroadcast(new Intent("index"));
        final Intent home = new Intent("goHome");
        LocalBroadcastManager.getInstance(AppHolder.getContext()).sendBroadcast(home);
    }

    private void trackPageEvent(String name) {
        SensorsTracker.trackButtonClickSimple(name, "拼团活动列表页", "拼团活动列表页", "", "", "", "", "");
    }

    @OnClick({R2.id.iv_rule, R2.id.ll_rule})
    public void onClickRule(View view) {
        // Taps that ViewClickManager reports as a double click on the rule icon are dropped.
        if (ViewClickManager.isDoubleClick(mIvRuleClick)) {
            return;
        }
        if (groupPurchaseBean == null) {
            return;
        }
        // ruleDesc is split on commas into rule entries; commons-lang split drops empty pieces, so
        // "a,,b" gives two entries. The entries are wrapped in CommonRuleBean and passed as JSON
        // to RuleImageCommonActivity. An empty ruleDesc opens nothing and tracks nothing.
        String rule = groupPurchaseBean.ruleDesc;
        if (StringUtils.isNotEmpty(rule)) {
            String[] lines = org.apache.commons.lang3.StringUtils.split(rule, ",");
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < lines.length; i++) {
                list.add(lines[i]);
            }
            String json = JsonUtil.toJson(new CommonRuleBean(list));
            RuleImageCommonActivity.startActivity(this, json, "拼团规则");
            trackPageEvent("拼团规则");
        }
    }

    @OnClick({R2.id.ll_share, R2.id.iv_share})
    public void onClickShare(View view) {
        // Uses the rule icon view as the double-click key for share as well.
        if (ViewClickManager.isDoubleClick(mIvRuleClick)) {
            return;
        }
        shareGroupPurchase();
        // The share click is tracked even when shareGroupPurchase returns early.
        trackPageEvent("分享");
    }

    private void shareGroupPurchase() {
        if (groupPurchaseBean == null) {
            return;
        }
        // shareContent is a JSON string parsed into SharedConfigListBean. Missing or unparsable
        // content ends the share without feedback.
        String shareContent = groupPurchaseBean.shareContent;
        if (StringUtils.isNotEmpty(shareContent)) {
            GroupPurchaseListBean.SharedConfigListBean shareConfig = JsonUtil.fromJson(shareContent, GroupPurchaseListBean.SharedConfigListBean.class);
            if (shareConfig != null) {
                doShare(shareConfig.title, shareConfig.url);
            }
        }
    }

    /**
     * 分享
     *
     * @param shareTitle
     */
    private void doShare(String shareTitle, String shareUrl) {
        // Both the title and the url are required. The mini-program page path is built from
        // taskId, and ServerConfig's debug flag is passed as the bean's last argument.
        if (StringUtils.isEmpty(shareTitle) || StringUtils.isEmpty(shareUrl)) {
            return;
        }
        boolean isVisibleGroup = ServerConfig.getInstance().isDebug();
        String pagePath = ShareUrls.miniGroupPath(taskId);
        ShareBeanMiniPre shareBeanMiniPre = new ShareBeanMiniPre(getString(R.string.string_share_mini_program_title), shareTitle, pagePath, shareUrl, ShareUrls.homeUrl(), isVisibleGroup);
        MiniProgramShare.getInstance().shareMiniProgramPre(shareBeanMiniPre);
    }

    @Override
    protected void setupImmersionBar() {
        // Below API 23 the immersion setup is skipped, just as adjustTopSpace leaves the spacers
        // at their layout height there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        boolean isSupportNav = ImmersionBar.isSupportNavigationIconDark();
        // The navigation bar uses the primary color only where dark navigation icons are
        // supported; otherwise it uses the black status color.
        int navColor = isSupportNav ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(navColor)
                .init();
        StatusBarUtils.setDarkMode(this, true);
    }

    private void adjustTopSpace() {
        // The height is stored for later background sizing even below API 23, where the spacers
        // are not resized.
        statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LogUtils2.debug("initAppBarListener: statusBarHeight = " + statusBarHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParamsTitle = mViewTopSpaceSet.getLayoutParams();
            layoutParamsTitle.height = statusBarHeight;
            mViewTopSpaceSet.setLayoutParams(layoutParamsTitle);
            // Only the first spacer is made visible here. The other two get the height but keep
            // the visibility set in the layout.
            mViewTopSpaceSet.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParamsTitle_2 = mViewTopSpaceSet_2.getLayoutParams();
            layoutParamsTitle_2.height = statusBarHeight;
            mViewTopSpaceSet_2.setLayoutParams(layoutParamsTitle_2);

            ViewGroup.LayoutParams layoutParamsTitle_3 = mViewTopSpaceSet_3.getLayoutParams();
            layoutParamsTitle_3.height = statusBarHeight;
            mViewTopSpaceSet_3.setLayoutParams(layoutParamsTitle_3);
        }
    }

    private void initScrollListener() {
        mScrollViewRoot.setScrollViewListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                LogUtils2.debug("onScrollChanged: mObserScrollViewPage_1.oldy = " + oldy + ", y + " + y);
                // Converts 300 dp to pixels on each scroll event. At or past that offset the
                // second title bar is shown; above it, the bar is hidden.
                int topList = DensityUtils.dp2px(300.0F);
                LogUtils2.debug("initAppBarListener: topList = " + topList);
                if (y >= topList) {
                    mLlTitleRootSet_2.setVisibility(View.VISIBLE);
                } else {
                    mLlTitleRootSet_2.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Header image height in pixels, computed from the banner bitmap. It is 0 until that bitmap
     * arrives, and bindBackground subtracts it from the screen height.
     */
    private int bannerImageHeight;

    /**
     * Loads the banner bitmap only to learn its size, then loads the same url into the view
     * through ImageLoader.
     */
    private void bindHeaderImage(GroupPurchaseListBean groupPurchaseBean) {
        String bannerUrl = groupPurchaseBean.groupImage;
        //头图
        if (StringUtils.isNotEmpty(bannerUrl)) {
            try {
                BitmapLoader.load(bannerUrl, new BitmapLoader.OnBitmapLoadedListener() {
                    @Override
                    public void onBitmapLoaded(@NonNull Bitmap bitmap) {
                        if (bitmap != null) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            LogUtils2.info("onResourceReady: width " + width + ", height " + height);
                            int imageWidthShow = DisplayUtils.getScreenWidth();
                            ViewGroup.LayoutParams params = mIvBargainSet.getLayoutParams();
                            // Scales the height to the screen width; for example, a 750×300 bitmap
                            // on a 1080 px wide screen gives 300 × 1080 / 750 = 432 px.
                            // Multiplying before dividing keeps integer precision.
                            bannerImageHeight = height * imageWidthShow / width;
                            params.width = imageWidthShow;
                            params.height = bannerImageHeight;
                            LogUtils2.debug("onBindViewHolder: imageWidthShow = " + imageWidthShow + ", imageHeightShow = " + bannerImageHeight);
                            mIvBargainSet.setLayoutParams(params);
                            ImageLoader.load(mIvBargainSet, bannerUrl);
                        }
                    }
                });
            } catch (Throwable e) {
                // An error while starting the load is reported instead of crashing the page.
                ErrorReporter.report(AppHolder.getContext(), e);
            }
        } else {
            // Clears a previously shown banner when the new data has none.
            mIvBargainSet.setImageDrawable(null);
        }

        // linkInfo JSON becomes a TopLinkBean. A click dispatches its link and sends an
        // adsensePositionClick event with the task id, group name, mapped target type, link value
        // and, if present, the first goods item.
        String topLinkStr = groupPurchaseBean.linkInfo;
        if (StringUtils.isNotEmpty(topLinkStr)) {
            final GroupPurchaseListBean.TopLinkBean topLinkBean = JsonUtil.fromJson(topLinkStr, GroupPurchaseListBean.TopLinkBean.class);
            if (topLinkBean != null && StringUtils.isNotEmpty(topLinkBean.linkValue)) {
                mIvBargainSet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickActionUtils.handleClickActionCurrent(topLinkBean.linkType, topLinkBean.linkValue, "", "拼团活动列表页", "拼团活动列表页头图");
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("adsenseId", taskId);
                            jsonObject.put("adsenseType", "多人拼团头图广告");
                            jsonObject.put("adsenseName", groupPurchaseBean.groupName);
                            jsonObject.put("targetType", LinkTypeMapper.getTargetType(topLinkBean.linkType));
                            jsonObject.put("targetDetails", topLinkBean.linkValue);
                            if (groupPurchaseBean.goodsVOList != null && !groupPurchaseBean.goodsVOList.isEmpty()) {
                                GroupPurchaseListBean.GoodsVOListBean goodsVOListBean = groupPurchaseBean.goodsVOList.get(0);
                                jsonObject.put("commodityID", goodsVOListBean.spuId);
                                jsonObject.put("commodityName", goodsVOListBean.productName);
                            }
                            EventTracker.track("adsensePositionClick", jsonObject);
                        } catch (JSONException e) {
                            ErrorReporter.report(AppHolder.getContext(), e);
                        }
                    }
                });
            }
        }
    }

    /**
     * 绑定配置信息
     *
     * @param groupPurchaseBean
     */
    private void bindPageInfo(GroupPurchaseListBean groupPurchaseBean) {
        // The handler set here goes on the same header view. When it applies, it replaces the one
        // set by bindHeaderImage, which runs earlier in renderGroupPurchase.
        String topLinkStr = groupPurchaseBean.linkInfo;
        if (StringUtils.isNotEmpty(topLinkStr)) {
            final GroupPurchaseListBean.TopLinkBean topLinkBean = JsonUtil.fromJson(groupPurchaseBean.pageInfo, GroupPurchaseListBean.TopLinkBean.class);
            if (topLinkBean != null && StringUtils.isNotEmpty(topLinkBean.linkValue)) {
                mIvBargainSet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickActionUtils.handleClickActionCurrent(topLinkBean.linkType, topLinkBean.linkValue, "", "拼团列表头图", "拼团列表头图");
                    }
                });
            }
        }
        // pageInfo JSON supplies the text colors and the background. Unparsable JSON leaves the
        // current styling unchanged.
        if (StringUtils.isNotEmpty(groupPurchaseBean.pageInfo)) {
            GroupPurchaseListBean.PageInfoBean pageInfoBean = JsonUtil.fromJson(groupPurchaseBean.pageInfo, GroupPurchaseListBean.PageInfoBean.class);
            if (pageInfoBean != null) {
                //颜色
                bindTextColors(pageInfoBean);
                //背景色或者背景图
                bindBackground(pageInfoBean);
            }
        }
    }

    /**
     * 绑定背景图
     *
     * @param pageInfoBean
     */
    private void bindBackground(final GroupPurchaseListBean.PageInfoBean pageInfoBean) {
        String bgImgUrl = pageInfoBean.backgroundImageUrl;
        LogUtils2.info("onBindViewHolder: bgImgUrl = " + bgImgUrl);
        //背景图优先
        if (StringUtils.isNotEmpty(bgImgUrl)) {
            final String bgImgUrlLast = bgImgUrl;
            //注意：层级
            mLlContentRootSet.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int measuredHeight = mLlContentRootSet.getMeasuredHeight();
                    LogUtils2.info("onLoadComplete: measuredHeight = " + measuredHeight);
                    if (mRlBgSet != null) {
                        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlBgSet.getLayoutParams();
                        if (layoutParams != null) {
                            try {
                                BitmapLoader.load(bgImgUrlLast, new BitmapLoader.OnBitmapLoadedListener() {
                                    @Override
                                    public void onBitmapLoaded(@NonNull Bitmap bitmap) {
                                        if (bitmap != null) {
                                            int width = bitmap.getWidth();
                                            int height = bitmap.getHeight();
                                            LogUtils2.info("onResourceReady: width " + width + ", height " + height);
                                            int imageWidthShow = DisplayUtils.getScreenWidth();
                                            int imageHeightShow = imageWidthShow * height / width;
                                            layoutParams.width = imageWidthShow;
                                            // For example, a 750×3000 image on a 1080×2340 screen
                                            // scales to 4320 px and is capped to a measured
                                            // content height of 3000. The floor is 2340 − 432 + 80
                                            // = 1988 (banner 432, status bar 80), so 3000 stays.
                                            // If the content were 1500 tall, the floor of 1988
                                            // would win, because it is applied after the cap.
                                            final int screenHeightLast = DisplayUtils.getScreenHeight() - bannerImageHeight + statusBarHeight;
                                            LogUtils2.info("run: screenHeightLast = " + screenHeightLast);
                                            imageHeightShow = imageHeightShow > measuredHeight ? measuredHeight : imageHeightShow;
                                            imageHeightShow = imageHeightShow < screenHeightLast ? screenHeightLast : imageHeightShow;
                                            layoutParams.height = imageHeightShow;
                                            LogUtils2.info("onBindViewHolder: imageWidthShow = " + imageWidthShow + ", imageHeightShow = " + imageHeightShow);
                                            mRlBgSet.setLayoutParams(layoutParams);
                                            // A url ending in ".gif" (any case) goes to the GIF
                                            // view, sized to the screen width and capped at the
                                            // content height. Any other url is loaded again as a
                                            // bitmap into the subsampling view, with the
                                            // double-tap zoom scale set to 1.
                                            if (StringUtils.endsWith(bgImgUrlLast.toLowerCase(), ".gif")) {
                                                RelativeLayout.LayoutParams paramsGifBg = (RelativeLayout.LayoutParams) mIvBgImgSet.getLayoutParams();
                                                paramsGifBg.width = DisplayUtils.getScreenWidth();
                                                paramsGifBg.height = DisplayUtils.getScreenWidth() * height / width;
                                                paramsGifBg.height = paramsGifBg.height > measuredHeight ? measuredHeight : paramsGifBg.height;
                                                mIvBgImgSet.setLayoutParams(paramsGifBg);
                                                ImageLoader.load(mIvBgImgSet, bgImgUrlLast);
                                                mIvBgImgSet.setVisibility(View.VISIBLE);
                                                mIvBgImgSet_1.setVisibility(View.GONE);
                                            } else {
                                                mIvBgImgSet.setVisibility(View.GONE);
                                                mIvBgImgSet_1.setVisibility(View.VISIBLE);
                                                mIvBgImgSet_1.setDoubleTapZoomScale(1f);
                                                try {
                                                    BitmapLoader.load(bgImgUrlLast, new BitmapLoader.OnBitmapLoadedListener() {
                                                        @Override
                                                        public void onBitmapLoaded(@NonNull Bitmap bitmap) {
                                                            if (bitmap != null) {
                                                                int width = bitmap.getWidth();
                                                                int height = bitmap.getHeight();
                                                                LogUtils2.info("onResourceReady: width " + width + ", height " + height);
                                                                mIvBgImgSet_1.setImage(ImageSource.bitmap(bitmap));
                                                            }
                                                        }
                                                    });
                                                } catch (Throwable e) {
                                                    ErrorReporter.report(AppHolder.getContext(), e);
                                                }
                                            }

                                        }
                                    }
                                });
                            } catch (Throwable e) {
                                ErrorReporter.report(AppHolder.getContext(), e);
                            }
                        }
                    }
                }
            }, 500L);
        } else {
            //注意：层级
            mLlContentRootSet.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int measuredHeight = mLlContentRootSet.getMeasuredHeight();
                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlBgSet.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = DisplayUtils.getScreenWidth();
                        int screenHeightLast = DisplayUtils.getScreenHeight() - bannerImageHeight + statusBarHeight;
                        layoutParams.height = measuredHeight < screenHeightLast ? screenHeightLast : measuredHeight;
                        mRlBgSet.setLayoutParams(layoutParams);
                    }
                    // The first parseColor only validates the string; an invalid color falls back
                    // to white.
                    if (StringUtils.isNotEmpty(pageInfoBean.backgroundColor)) {
                        String backgroundColor = pageInfoBean.backgroundColor;
                        try {
                            Color.parseColor(backgroundColor);
                        } catch (IllegalArgumentException e) {
                            backgroundColor = "#ffffff";
                        }
                        mRlBgSet.setBackgroundColor(Color.parseColor(backgroundColor));
                    }
                }
            }, 50L);
        }
    }

    /**
     * Text color defaults to black. A valid fontColor replaces it and is applied to the state
     * label and the day count; an invalid value leaves both black.
     */
    private void bindTextColors(GroupPurchaseListBean.PageInfoBean pageInfoBean) {
        String textColorLast = "#000000";
        if (StringUtils.isNotEmpty(pageInfoBean.fontColor)) {
            String textColor = pageInfoBean.fontColor;
            //过滤掉非法用户设置的颜色
            try {
                Color.parseColor(textColor);
                textColorLast = textColor;
            } catch (IllegalArgumentException e) {
                //do nothing
            }
            mTvStateDescSet.setTextColor(Color.parseColor(textColorLast));
            mTvSecKillTimerDaySet.setTextColor(Color.parseColor(textColorLast));
        }
        // An invalid timeColor falls back to white. When set, it colors the countdown digits,
        // while the suffix text and digit backgrounds use the resolved text color. Without a
        // timeColor the countdown style is left untouched.
        String timeColor = pageInfoBean.timeColor;
        if (StringUtils.isNotEmpty(timeColor)) {
            //过滤掉非法用户设置的颜色
            try {
                Color.parseColor(timeColor);
            } catch (Exception ex) {
                timeColor = "#ffffff";
            }
            DynamicConfig.Builder style2 = new DynamicConfig.Builder();
            DynamicConfig.BackgroundInfo style1 = new DynamicConfig.BackgroundInfo();
            style1.setColor(Integer.valueOf(Color.parseColor(textColorLast)));
            style2.setTimeTextColor(Color.parseColor(timeColor))
                    .setSuffixTextColor(Color.parseColor(textColorLast))
                    .setBackgroundInfo(style1);
            DynamicConfig style = style2.build();
            cvTimeCountdownSet.dynamicShow(style);
        }
    }
}
