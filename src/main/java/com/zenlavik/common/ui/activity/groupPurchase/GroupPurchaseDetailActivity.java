/*
 * Shows one group-buy order. The activity reads a product activity id from its launch intent and
 * asks a CrossOrderPresenter for the detail. It then binds the returned GroupPurchaseDetailBean to
 * price labels, a status line, a countdown and two lists. Data flows from requestDetail through
 * the presenter back into the ResultView callbacks, where handleResult stores the bean in
 * detailBean and groupId before bindDetail fills the views. The share, buy-again and rule click
 * handlers read that stored bean, so before the first successful load they do nothing. When the
 * countdown ends the detail is requested again and the whole screen is rebound.
 */
package com.zenlavik.common.ui.activity.groupPurchase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.R;
import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.api.ApiRequestType;
import com.zenlavik.common.model.bean.CommonRuleBean;
import com.zenlavik.common.model.bean.groupPurchase.GroupPurchaseDetailBean;
import com.zenlavik.common.presenter.CrossOrderPresenter;
import com.zenlavik.common.provider.groupPurchase.GroupHadProvider;
import com.zenlavik.common.provider.groupPurchase.GroupWaitingProvider;
import com.zenlavik.common.ui.activity.RuleImageCommonActivity;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.share.ShareGroupHelper;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.RecyclerItemHelper;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Views are injected by ButterKnife through the BindView fields. The class implements ResultView
 * so the presenter can report loading, errors and data through the callbacks below, each of which
 * casts its Object request type to ApiRequestType.
 */
public class GroupPurchaseDetailActivity extends BaseMVPActivity implements ResultView {
    /**
     * Second title bar, hidden until the page has scrolled past the threshold in
     * initScrollListener.
     */
    @BindView(R.id.mRlTitleRoot_2)
    RelativeLayout mRlTitleRoot_2;
    /**
     * Both spacers, this one and mViewTopSpaceSet_2, are given the status bar height in
     * initStatusBarSpace.
     */
    @BindView(R.id.mViewTopSpace_2)
    View mViewTopSpaceSet;
    @BindView(R.id.mViewTopSpace_2_set)
    View mViewTopSpaceSet_2;
    @BindView(R.id.mScrollViewRoot)
    ObservableScrollView mScrollViewRoot;
    @BindView(R.id.mRlContentRoot)
    RelativeLayout mRlContentRoot;
    @BindView(R.id.mIvProductImageSet)
    RoundGifImageView mIvProductImageSet;
    @BindView(R.id.mTvIconTextSet)
    TextView mTvIconTextSet;
    @BindView(R.id.mTvProNameSet)
    TextView mTvProNameSet;
    @BindView(R.id.mTvPriceGroupSet)
    TextView mTvPriceGroupSet;
    @BindView(R.id.mTvPriceGroupSet_2)
    TextView mTvPriceGroupSet_2;
    @BindView(R.id.mTvPriceBuyOnlySet)
    TextView mTvPriceBuyOnlySet;
    @BindView(R.id.mTvDisPriceSet)
    TextView mTvDisPriceSet;
    @BindView(R.id.mTvDisPriceGroupSet_1)
    TextView tvDisPriceGroupSet_1;
    @BindView(R.id.mTvDisPriceGroupSet_2)
    TextView tvDisPriceGroupSet_2;
    @BindView(R.id.mRecyclerViewWaiting)
    BKRecyclerView mRecyclerViewWaiting;
    /**
     * Horizontal list of the current team's seats, padded with empty beans up to memberLimit in
     * bindDetail.
     */
    BaseRecyclerAdapter<GroupPurchaseDetailBean.OrdersDTOSBean> waitingAdapter;
    @BindView(R.id.mRecyclerViewHad)
    BKRecyclerView mRecyclerViewHad;
    /**
     * List filled directly from allOrdersDTOS, without padding.
     */
    BaseRecyclerAdapter<GroupPurchaseDetailBean.OrdersDTOSBean> hadAdapter;
    /**
     * Countdown container, shown only while the group status is 1.
     */
    @BindView(R.id.mLlTimerRootSet)
    LinearLayout mLlTimerRootSet;
    /**
     * Action buttons. Button 1 opens other group products, button 2 opens the product to buy again
     * and button 3 shares the invite; bindDetail turns them on and off by status.
     */
    @BindView(R.id.mTvInviteClick1)
    TextView mTvInviteClick1;
    @BindView(R.id.mTvInviteClick2)
    TextView mTvInviteClick2;
    @BindView(R.id.mTvInviteClick3)
    TextView mTvInviteClick3;
    @BindView(R.id.mIvBackClick)
    ImageView mIvBackClick;
    @BindView(R.id.mIvBackClick_2)
    ImageView mIvBackClick_2;
    /**
     * Bar holding the action buttons; bindDetail hides it for some finished groups.
     */
    @BindView(R.id.mLlBtnRootSet)
    LinearLayout mLlBtnRootSet;
    @BindView(R.id.mTvRuleClick)
    TextView mTvRuleClick;
    @BindView(R.id.mTvInviteCountSet)
    TextView mTvInviteCountSet;
    @BindView(R.id.mLlDaySetGroup)
    LinearLayout mLlDaySetGroup;
    @BindView(R.id.mTvSecKillTimerDaySetGroup)
    TextView mTvSecKillTimerDaySetGroup;
    @BindView(R.id.cvTimeCountdownSetGroup)
    CountdownView cvTimeCountdownSetGroup;
    @BindView(R.id.mTvStateDescSetGroup)
    TextView mTvStateDescSetGroup;

    /**
     * Last bean from the detail request. It is null until the first result arrives, and the click
     * handlers check it before use.
     */
    private GroupPurchaseDetailBean detailBean;
    private String paramId;
    /**
     * Copied from detailBean.id and passed to page tracking and to GroupPurchaseListActivity; it
     * is null before a load.
     */
    private String groupId;
    /**
     * The default empty string is replaced in initData by the intent extra, which is null when the
     * caller sent none.
     */
    private String forwardPage = "";
    /**
     * Launch helper; the two extra keys must match the ones initData reads.
     */
    public static void startActivity(Activity activity, String productActId, String forwardPage) {
        Intent intent = new Intent(activity, GroupPurchaseDetailActivity.class);
        intent.putExtra("PARAM_ID_COMMON", productActId);
        intent.putExtra("forwardPage", forwardPage);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "拼团详情页";
    }

    @Override
    protected void initData() {
        // The base title bar is hidden because the layout carries its own two title bars.
        getTitleBar().rootView.setVisibility(View.GONE);
        forwardPage = getIntent().getStringExtra("forwardPage");
        paramId = getIntent().getStringExtra("PARAM_ID_COMMON");
        // Views and both adapters are set up before requestDetail, so a result arriving later
        // finds the adapters ready for replaceItems.
        initStatusBarSpace();
        initScrollListener();
        initWaitingList();
        initHadList();
        requestDetail();
    }

    /**
     * 设置状态栏空间
     */
    private void initStatusBarSpace() {
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LogUtils2.d("initAppBarListener: statusBarHeight = " + statusBarHeight);
        // Below Android 6.0 the spacers keep whatever height the layout gives them, so the status
        // bar height is not added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams params = mViewTopSpaceSet.getLayoutParams();
            params.height = statusBarHeight;
            mViewTopSpaceSet.setLayoutParams(params);

            ViewGroup.LayoutParams params_ = mViewTopSpaceSet_2.getLayoutParams();
            params_.height = statusBarHeight;
            mViewTopSpaceSet_2.setLayoutParams(params_);
        }
    }
    private void initScrollListener() {
        //滚动监听
        mScrollViewRoot.setScrollViewListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                LogUtils2.d("onScrollChanged: mObserScrollViewPage_1.oldy = " + oldy + ", y + " + y);

                // The threshold comes from DensityUtils.dp2px(300) and is compared with the pixel
                // scroll offset y. At or beyond it the second title bar shows; scrolling back
                // above it hides the bar again.
                int topList = DensityUtils.dp2px(300);
                LogUtils2.d("initAppBarListener: topList = " + topList);
                if (y >= topList) {
                    mRlTitleRoot_2.setVisibility(View.VISIBLE);
                } else {
                    mRlTitleRoot_2.setVisibility(View.GONE);
                }

            }
        });
    }
    private void requestDetail() {
        // With no id in the intent no request is made and the page stays unbound. The cast below
        // relies on the presenter being the CrossOrderPresenter that buildPresenter creates.
        if (StringUtils.isNotEmpty(paramId)) {
            ((CrossOrderPresenter) mPresenter).getGroupPurchaseDetail(paramId);
        }
    }
    private void initWaitingList() {
        waitingAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager linearLayoutManagerStrollProduct = new LinearLayoutManager(this);
        linearLayoutManagerStrollProduct.setOrientation(LinearLayoutManager.HORIZONTAL);
        waitingAdapter.addProvider(new GroupWaitingProvider());
        mRecyclerViewWaiting.setItemAnimator(new DefaultItemAnimator());
        // Refresh and load-more are turned off below because the whole list arrives in one detail
        // response.
        mRecyclerViewWaiting.setHasFixedSize(true);
        mRecyclerViewWaiting.setLayoutManager(linearLayoutManagerStrollProduct);
        mRecyclerViewWaiting.setLoadingMoreEnabled(false);
        mRecyclerViewWaiting.setPullRefreshEnabled(false);
        mRecyclerViewWaiting.setLoadingListener(null);
        mRecyclerViewWaiting.setAdapter(waitingAdapter);

    }

    private void initHadList() {
        // This manager keeps LinearLayoutManager's default vertical orientation, unlike the
        // horizontal waiting list.
        hadAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager linearLayoutManagerStrollProduct = new LinearLayoutManager(this);
        hadAdapter.addProvider(new GroupHadProvider());
        mRecyclerViewHad.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewHad.setHasFixedSize(true);
        mRecyclerViewHad.setLayoutManager(linearLayoutManagerStrollProduct);
        mRecyclerViewHad.setLoadingMoreEnabled(false);
        mRecyclerViewHad.setPullRefreshEnabled(false);
        mRecyclerViewHad.setLoadingListener(null);
        mRecyclerViewHad.setAdapter(hadAdapter);
    }

    /**
     * These callbacks forward to the typed methods further down; a successful load hides the
     * loading view.
     */
    @Override
    public void onLoadSuccess(Object requestType) {
        hideLoading((ApiRequestType) requestType);
    }

    @Override
    public void onLoadError(Object requestType, int status, String msg) {
        onError((ApiRequestType) requestType, status, msg);
    }

    @Override
    public void onDataReceived(Object requestType, Object result) {
        handleResult((ApiRequestType) requestType, result);
    }

    @Override
    public void onRequestFinished(Object requestType) {
        showLoading((ApiRequestType) requestType);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterAttached((CrossOrderPresenter) presenter);
    }

    /**
     * Only GET_GROUP_DETAIL_INFO is handled; other request types and null results leave the screen
     * unchanged.
     */
    public void handleResult(ApiRequestType requestType, Object result) {
        if (result == null) {
            return;
        }
        switch (requestType) {
            case GET_GROUP_DETAIL_INFO:
                if (result == null) {
                    return;
                }
                detailBean = (GroupPurchaseDetailBean) result;
                if (detailBean == null) {
                    return;
                }
                // groupId must be set before bindDetail because the page-view tracking call at its
                // start reads it.
                groupId = detailBean.id;
                bindDetail(detailBean);

                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds every view from the bean. It runs on each detail response, including the reload
     * after the countdown ends, so each part sets visibility both ways instead of relying on the
     * previous state.
     */
    private void bindDetail(GroupPurchaseDetailBean item) {
        SensorsTracker.trackPageView("拼团详情页", item.purchaseName, forwardPage, true, groupId, item.purchaseName, "多人拼团", "", item.productId, item.productName);
        if (StringUtils.isNotEmpty(item.pimageUrl)) {
            ImageLoader.loadImage(mIvProductImageSet, item.pimageUrl);
            mIvProductImageSet.setRound(DensityUtils.dp2px(5));
        } else {
            mIvProductImageSet.setImageResource(R.mipmap.place_holder_comment);
            mIvProductImageSet.setRound(DensityUtils.dp2px(5));
        }

        mTvIconTextSet.setText(item.memberLimit + "人团");
        mTvProNameSet.setText(item.productName);

        // Splits the formatted minimum group price at the dot. If formatting gives "19.90", the
        // large label shows "19" and the small label ".90". With no dot, only the whole part is
        // shown and the small label starts empty.
        String[] divideOne = org.apache.commons.lang3.StringUtils.split(MoneyUtils.formatMoney(item.minSkuFirstPrice), ".");
        mTvPriceGroupSet.setText(divideOne[0]);
        String lowOne = "";
        String lowTwo = "";
        int length = divideOne.length;
        if (length > 1) {
            lowOne = "." + divideOne[1];
            lowTwo = "";
        }


        // 起 is appended only when both SKU prices are above zero and the maximum is higher; for
        // example, 19.90 to 29.90 shows ".90起". lowTwo applies the same test to the marking prices
        // and feeds the single-buy and coupon labels.
        if (MoneyUtils.isGreater(item.minSkuFirstPrice, "0") && MoneyUtils.isGreater(item.maxSkuFirstPrice, "0") && MoneyUtils.isGreater(item.maxSkuFirstPrice, item.minSkuFirstPrice)) {
            lowOne += "起";
        }
        if (MoneyUtils.isGreater(item.markingPriceMin, "0") && MoneyUtils.isGreater(item.markingPriceMax, "0") && MoneyUtils.isGreater(item.markingPriceMax, item.markingPriceMin)) {
            lowTwo = "起";
        }

        mTvPriceGroupSet_2.setText(lowOne);

        String buyPrice = "单买价" + mContext.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(item.markingPriceMin) + lowTwo;
        mTvPriceBuyOnlySet.setText(buyPrice);

        String couponPrice = item.couponPrice;
        // True only when a coupon price exists and is above zero. In that case the coupon price is
        // shown; otherwise the label shows the result of subtracting minSkuFirstPrice from
        // markingPriceMin.
        boolean sonpPriceIsEmpty = StringUtils.isNotEmpty(couponPrice) && MoneyUtils.isGreater(couponPrice, "0");
        if (sonpPriceIsEmpty) {
            tvDisPriceGroupSet_1.setText("券后约");

            mTvDisPriceSet.setText(MoneyUtils.formatMoney(couponPrice));
            tvDisPriceGroupSet_2.setText("元" + lowTwo);
        } else {
            tvDisPriceGroupSet_1.setText("拼团立省");

            String disPrice = MoneyUtils.subtract(item.markingPriceMin, item.minSkuFirstPrice);
            mTvDisPriceSet.setText(MoneyUtils.formatMoney(disPrice));
            tvDisPriceGroupSet_2.setText("元");
        }

        //拼团状态 1拼团中 2拼团成功 3拼团失败
        int pStatus = item.status;

        // All buttons and the timer are hidden first, then the branch for the status turns on the
        // ones it needs. Any status other than 1 or 2 takes the failure branch.
        mTvInviteClick1.setVisibility(View.GONE);
        mTvInviteClick2.setVisibility(View.GONE);
        mTvInviteClick3.setVisibility(View.GONE);
        mLlTimerRootSet.setVisibility(View.GONE);
        if (pStatus == 1) {
            mLlTimerRootSet.setVisibility(View.VISIBLE);
            // 待成团

            startCountdown(item.leaderCancelTime);


            // The spans split the text into three colour runs. With purchaseDiff 3 the text is
            // "还差3人拼成发货" and indexOf finds 拼 at 4. The first span then covers "还差", the second
            // "3人" and the third the rest.
            String diff = "还差" + item.purchaseDiff + "人拼成发货";
            SpannableString ss = new SpannableString(diff);
            int endIndex = StringUtils.indexOf(diff, "拼");
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#060200")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0300")), 2, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#060200")), endIndex, diff.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvInviteCountSet.setText(ss);
            mTvInviteClick3.setVisibility(View.VISIBLE);
        } else if (pStatus == 2) {
            String diff = "拼团成功";
            SpannableString ss = new SpannableString(diff);
            // The span end 4 is the full length of this text, and the failure text below is 14
            // characters long, so in both branches one span covers the whole string.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#060200")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvInviteCountSet.setText(ss);
            mTvInviteClick1.setVisibility(View.VISIBLE);
            mTvInviteClick2.setVisibility(View.VISIBLE);
        } else {
            String diff = "超时未拼成功，拼团失败已退款";
            SpannableString ss = new SpannableString(diff);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#060200")), 0, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvInviteCountSet.setText(ss);
            mTvInviteClick1.setVisibility(View.VISIBLE);
            mTvInviteClick2.setVisibility(View.VISIBLE);
        }

        mLlBtnRootSet.setVisibility(View.VISIBLE);
        // The button bar is hidden only when purchasestatus is 5 and the group status is 2 or 3;
        // every other combination shows it.
        if (item.purchasestatus == 5) {
            if (item.status == 2 || item.status == 3) {
                mLlBtnRootSet.setVisibility(View.GONE);
            }
        }

        // Empty beans pad the list so it shows one cell per team seat. With memberLimit 5 and 2
        // orders, the loop adds 3 empty beans, giving 5 cells; when orders reach or exceed
        // memberLimit, nothing is added. The loop bound stays fixed because beans go into
        // dataList, not ordersDTOS. A null list leaves the previous items in place.
        List<GroupPurchaseDetailBean.OrdersDTOSBean> ordersDTOS = item.ordersDTOS;
        if (ordersDTOS != null) {
            List<GroupPurchaseDetailBean.OrdersDTOSBean> dataList = new ArrayList<>();
            dataList.addAll(ordersDTOS);
            // 空位补齐到成团人数
            for (int i = 0; i < item.memberLimit - ordersDTOS.size(); i++) {
                dataList.add(new GroupPurchaseDetailBean.OrdersDTOSBean());
            }
            waitingAdapter.replaceItems(dataList);
        }


        // This list is replaced with the bean's own list as it is; a null list leaves the previous
        // items shown.
        if (item.allOrdersDTOS != null) {
            hadAdapter.replaceItems(item.allOrdersDTOS);
        }

    }

    /**
     * Runs the timer from now until leaderCancelTime. Here "now" is the device clock plus the
     * value of SessionHolder's getTimestamp, and an end time already past is clamped to zero.
     */
    private void startCountdown(String leaderCancelTime) {
        long rightNow = SessionHolder.getInstance().getTimestamp();
        long SYS_TIME = System.currentTimeMillis() + rightNow;

        LogUtils2.i("initView: SYS_TIME = " + SYS_TIME);
        // endTime is never reassigned, so the attach listener below can capture it and recompute
        // the remaining time later.
        long endTime = DateUtil.parseMillis(leaderCancelTime);
        long millisecond = (endTime - SYS_TIME);
        if (millisecond < 0) {
            millisecond = 0;
        }
        LogUtils2.i("countTimer: millisecond= " + millisecond);
        if (millisecond > 0) {
            DateUtils.convertMillis(millisecond);
        }


        CountdownView.OnCountdownIntervalListener callBack = new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {

            }
        };

        // start and updateShow both receive the same clamped remaining time.
        cvTimeCountdownSetGroup.start(millisecond);
        cvTimeCountdownSetGroup.updateShow(millisecond);

        cvTimeCountdownSetGroup.setOnCountdownIntervalListener(
                1000,
                callBack
        );
        // When the view is attached again, the remaining time is recomputed from endTime and the
        // clock instead of resumed, so time spent detached still counts. Detaching stops the
        // timer.
        cvTimeCountdownSetGroup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                long rightNow = SessionHolder.getInstance().getTimestamp();
                long SYS_TIME = System.currentTimeMillis() + rightNow;
                LogUtils2.i("onViewAttachedToWindow: secKillFlag = " + rightNow);
                LogUtils2.i("initView: addOnAttachStateChangeListener---SYS_TIME = " + SYS_TIME);
                long millisecond = (endTime - SYS_TIME);
                if (millisecond <= 0) {
                    millisecond = 0;
                }
                cvTimeCountdownSetGroup.start(millisecond);
                cvTimeCountdownSetGroup.updateShow(millisecond);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (cvTimeCountdownSetGroup != null) {
                    LogUtils2.i("onViewDetachedFromWindow: ------");
                    cvTimeCountdownSetGroup.stop();
                }
            }
        });
        // When the timer ends the detail is fetched again, and bindDetail redraws the page for
        // whatever status the server now returns.
        cvTimeCountdownSetGroup.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {

                requestDetail();
            }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_purchase_detail;
    }

    /**
     * Each title bar has its own back button; either one closes the screen.
     */
    @OnClick({R.id.mIvBackClick, R.id.mIvBackClick_2})
    public void onClickBack(View view) {
        GroupPurchaseDetailActivity.this.finish();
    }

    /**
     * Tracking is skipped when no bean is loaded, but navigation still happens, passing groupId,
     * which is null before a load.
     */
    @OnClick(R.id.mTvInviteClick1)
    public void onClickOtherGroupPro(View view) {
        if (detailBean != null) {
            SensorsTracker.trackButtonClick("其他拼团商品", "拼团详情页", "拼团详情页", "", "", "", "", "", detailBean.productId, detailBean.productName);
        }
        GroupPurchaseListActivity.startActivity(this, groupId, "拼团详情页");
    }

    /**
     * Opens the product detail route with PRODUCT_ID taken from the bean; nothing happens before
     * the detail has loaded.
     */
    @OnClick(R.id.mTvInviteClick2)
    public void onClickGroupAgain(View view) {
        if (detailBean != null) {
            SensorsTracker.trackButtonClick("再拼一次", "拼团详情页", "拼团详情页", "", "", "", "", "", detailBean.productId, detailBean.productName);
            HashMap<String, Object> bundle = new HashMap<>();
            bundle.put("PRODUCT_ID", detailBean.productId);
            bundle.put("forwardPage", "拼团详情页");
            bundle.put("brand", "");
            bundle.put("detail_source", "拼团详情页");
            ARouterManager.routerActivity("/homepage/ProductDetailActivity", bundle);
        }
    }

    @OnClick(R.id.mTvInviteClick3)
    public void onClickInvite(View view) {
        shareGroup();

    }

    /**
     * 分享
     */
    private void shareGroup() {
        // Sharing needs both productId and leaderId, so the tap does nothing when either is empty.
        if (detailBean != null && StringUtils.isNotEmpty(detailBean.productId) && StringUtils.isNotEmpty(detailBean.leaderId)) {
            ShareGroupHelper.getInstance().shareGroup(detailBean.productId, detailBean.leaderId, detailBean.productName, "拼团详情页");
        }
    }

    /**
     * Sends a simple button event for this page; only the rule click uses it here.
     */
    private void trackClick(String part) {
        SensorsTracker.trackButtonClickSimple(part, "拼团详情页", "拼团", "", "拼团", "", "", "");

    }

    @OnClick(R.id.mTvRuleClick)
    public void onClickRule(View view) {
        // Taps that ViewClickManager reports as a double click are ignored, so the rule screen is
        // not opened twice.
        if (ViewClickManager.isDoubleClick(mTvRuleClick)) {
            return;
        }
        if (detailBean == null) {
            return;
        }
        //获取规则
        String ruleDesc = detailBean.ruleDesc;
        if (StringUtils.isNotEmpty(ruleDesc)) {
            // Apache Commons split drops empty tokens, so "a,,b" yields two rules. Each piece
            // becomes one entry in the CommonRuleBean, which is sent as JSON to
            // RuleImageCommonActivity.
            String[] ruleParts = org.apache.commons.lang3.StringUtils.split(ruleDesc, ",");
            ArrayList<String> ruleList = new ArrayList<>();
            for (int i = 0; i < ruleParts.length; i++) {
                ruleList.add(ruleParts[i]);
            }

            RuleImageCommonActivity.startActivity(this, GsonUtils.toJson(new CommonRuleBean(ruleList)), "拼团规则");
            trackClick("规则");
        }
    }

    public void showLoading(ApiRequestType requestType) {
        showLoadingView(true);
    }

    public void hideLoading(ApiRequestType requestType) {
        showLoadingView(false);
    }

    public void onError(ApiRequestType requestType, int status, String msg) {

    }

    /**
     * Passes this activity as the ResultView, which is how results reach onDataReceived.
     * createPresenter returns this instance.
     */
    protected CrossOrderPresenter buildPresenter() {
        return new CrossOrderPresenter(new ContextHolder(getBaseContext()), this);
    }

    public void onPresenterAttached(CrossOrderPresenter presenter) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }
}
