/*
 * Builds and drives the personal-center screen as a fragment that is also its own ResultView. Once
 * the view is set up, visible and not yet loaded, inflateContent sends presenter requests plus
 * direct ApiManager calls for the top ad, the material pager and the coupon package. Presenter
 * replies come in through the untyped ResultView methods, are cast to PersonCenterRequest and
 * dispatched in handleResult and handleError, which store responses in fields and re-render the
 * matching section. Several replies edit one shared serviceList in place and then call
 * refreshServiceList, which recomputes the two-row grid and moves the feedback entry. Local
 * broadcasts registered in initData and unregistered in onDestroyView trigger partial reloads, and
 * many click handlers first pass isBusy and isNotLoggedIn before opening another screen.
 */
package com.zenlavik.personcenter.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;
import cn.jzvd.Jzvd;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.UnreadBadgeManager;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.model.bean.GetCouponPackageBean;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.MissionListCommonBean;
import com.zenlavik.common.model.bean.MyServiceBean;
import com.zenlavik.common.model.bean.PersonInfoBean;
import com.zenlavik.common.model.bean.PersonalLogisticsBean;
import com.zenlavik.common.model.bean.PushMaterielUrlBean;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.params.IdentityUtils;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.ui.activity.WebViewLinkWebActivity;
import com.zenlavik.common.ui.activity.daily_sign.DailyCheckActivity;
import com.zenlavik.common.ui.activity.redPop.AwardRecordActivity;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapterConponent;
import com.zenlavik.common.ui.fragment.ComponentFragment;
import com.zenlavik.common.ui.widget.SmartRefreshHeader;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.DialogHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.ShareConfigManager;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.MyAdvertisementCountTimerView;
import com.zenlavik.common.widget.MyHorizontalScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.dialogFragment.DialogFCouponPop;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentRepurchase;
import com.zenlavik.common.widget.dialogFragment.RepurchaseDialogHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.GetUserNewestDataBean;
import com.zenlavik.personcenter.model.bean.PersonCenterInfoBean;
import com.zenlavik.personcenter.model.bean.PersonalEquityBean;
import com.zenlavik.personcenter.model.bean.agency.AgencyResultBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.GradePersonalProvider;
import com.zenlavik.personcenter.provider.PersonMyServiceProvider;
import com.zenlavik.personcenter.provider.PersonalDailyCheckProvider;
import com.zenlavik.personcenter.provider.PersonalLogisticsProvider;
import com.zenlavik.personcenter.ui.activity.AppSettingActivity;
import com.zenlavik.personcenter.ui.activity.CouponActivity;
import com.zenlavik.personcenter.ui.activity.GradeDetailActivity;
import com.zenlavik.personcenter.ui.activity.LogisticsNewActivity;
import com.zenlavik.personcenter.ui.activity.MyJlAllowanceActivity;
import com.zenlavik.personcenter.ui.activity.CheckMemberOrderActivity;
import com.zenlavik.personcenter.ui.activity.MySubMemberActivity;
import com.zenlavik.personcenter.ui.activity.OrderListActivity;
import com.zenlavik.personcenter.ui.activity.PersonInfoActivity;
import com.zenlavik.personcenter.ui.activity.QBarListActivity;
import com.zenlavik.personcenter.ui.activity.RankListActivity;
import com.zenlavik.personcenter.ui.activity.SuggestActivity;
import com.zenlavik.personcenter.ui.activity.agency.AgencyEarningsActivity;
import com.zenlavik.personcenter.ui.activity.agency.AgencyNoticeActivity;
import com.zenlavik.personcenter.ui.activity.agency.AgencyResultActivity;
import com.zenlavik.personcenter.ui.activity.agency.AgencyWithdrawActivity;
import com.zenlavik.personcenter.ui.activity.agency.MyEarningActivity;
import com.zenlavik.personcenter.ui.activity.invoice.InvoiceManagerActivity;
import com.zenlavik.personcenter.ui.activity.points.PointsActivity;
import com.zenlavik.personcenter.ui.activity.pullNewer.MyInviteTaskActivity;
import com.zenlavik.personcenter.ui.activity.pullNewer.TakeSuccessActivity;
import com.zenlavik.personcenter.ui.activity.repurchase.EquityCardExplainActivity;
import com.zenlavik.personcenter.widget.AppBarLayoutBehavior3Personal;
import com.zenlavik.personcenter.widget.AppBarLayoutBehavior4Personal;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.ui.widget.BaseHeader;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.ContactUtils;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.util.toast.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import service.ChatServiceManager;

/**
 * The fragment is its own ResultView. The presenter reports each request by a PersonCenterRequest
 * value, and the bridge methods below cast the untyped arguments and forward them to handleResult,
 * handleError and the shade helpers.
 */
@SensorsDataFragmentTitle(title = "主页-个人中心")
public class PersonalFragment extends BaseMVPFragment implements ResultView {

    /**
     * Latest equity response. renderEquity draws it, and the banner item clicks, trackGradeClick,
     * openEquityDetail and showSignEndPop read it, each returning early while it is still null.
     */
    private PersonalEquityBean equityBean;
    /**
     * Rebuilt by initTabAndViewPager each time the material content changes, and only while the
     * fragment is added.
     */
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Kept across reloads so that an unchanged material list refreshes the existing fragment
     * instead of replacing the pager contents.
     */
    private ComponentFragment componentFragment;
    /**
     * Last response from the material position request, or null after that request fails.
     * updateServiceVisibility reads its first entry to decide whether the bottom spacer under the
     * service card is needed.
     */
    private List<GetAdByPositionBean> advertList;

    @BindView(R.id.advertisement_count_timer_view)
    MyAdvertisementCountTimerView mAdvertisementCountTimerView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.banner_vip_earnings_set)
    BGABanner mBGABannerVipEarningsSet;
    @BindView(R.id.classics_header)
    SmartRefreshHeader mClassicsHeader;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.countdown_view_daily_check)
    CountdownView mCountdownViewDailyCheckics;
    @BindView(R.id.countdown_view_logistics)
    CountdownView mCountdownViewLogistics;
    @BindView(R.id.countdown_view_marquee)
    CountdownView mCountdownViewMarquee;
    @BindView(R.id.fl_daily_check_root_set)
    FrameLayout mFlDailyCheckRootSet;
    @BindView(R.id.fl_logistics_root_set)
    FrameLayout mFlLogisticsRootSet;
    @BindView(R.id.fl_marquee_root_set)
    FrameLayout mFlMarqueeRootSet;
    @BindView(R.id.scroll_view_operation)
    MyHorizontalScrollView mHorizontalScrollViewOperation;
    @BindView(R.id.iv_advise_click)
    ImageView mIvAdviseClick;
    @BindView(R.id.iv_close_service_click)
    ImageView mIvCloseServiceClick;
    @BindView(R.id.iv_new_1_set)
    SimpleDraweeView mIvNew1Set;
    @BindView(R.id.iv_new_2_set)
    SimpleDraweeView mIvNew2Set;
    @BindView(R.id.iv_new_3_set)
    SimpleDraweeView mIvNew3Set;
    @BindView(R.id.iv_new_4_set)
    SimpleDraweeView mIvNew4Set;
    @BindView(R.id.iv_personal_pic_set)
    SimpleDraweeView mIvPersonalPicSet;
    @BindView(R.id.iv_personal_pic_set_2)
    SimpleDraweeView mIvPersonalPicSet_2;
    @BindView(R.id.iv_pop_close_click)
    ImageView mIvPopCloseClick;
    @BindView(R.id.iv_pop_image_show_set)
    SimpleDraweeView mIvPopImageShowSet;
    @BindView(R.id.iv_pro_img_set)
    SimpleDraweeView mIvProImgSet;
    @BindView(R.id.iv_repurchase_set)
    SimpleDraweeView mIvRepurchaseSet;
    /**
     * Resized in renderEquity to a fixed height and the level icon's aspect ratio before the icon
     * is loaded into it.
     */
    @BindView(R.id.iv_vip_img_set)
    RoundGifImageView mIvVipImgSet;
    @BindView(R.id.ll_all_order_click_top)
    LinearLayout mLlAllOrderClick;
    @BindView(R.id.ll_daily_check_click)
    LinearLayout mLlDailyCheckClick;
    @BindView(R.id.ll_head_2)
    LinearLayout mLlHead_2;
    @BindView(R.id.ll_is_not_twitter_set)
    LinearLayout mLlIsNotTwitterSet;
    @BindView(R.id.ll_lucky_draw_click)
    LinearLayout mLlLuckyDrawClick;
    @BindView(R.id.happy_order_after_sale_click)
    LinearLayout mLlMyOrderAfterSaleClick;
    @BindView(R.id.ll_my_order_comment_click)
    LinearLayout mLlMyOrderCommentClick;
    @BindView(R.id.ll_my_order_payment_click)
    LinearLayout mLlMyOrderPaymentClick;
    @BindView(R.id.ll_my_order_push_click)
    LinearLayout mLlMyOrderPushClick;
    @BindView(R.id.ll_my_order_receive_click)
    LinearLayout mLlMyOrderReceiveClick;
    @BindView(R.id.ll_my_qr_code_click_set)
    LinearLayout mLlMyQrCodeClick;
    @BindView(R.id.ll_my_sub_member_client)
    LinearLayout mLlMySubMemberSet;
    @BindView(R.id.ll_order_container_top)
    LinearLayout mLlOrderContainerTop;
    @BindView(R.id.ll_pull_newer_root_click)
    LinearLayout mLlPullNewerRootClick;
    @BindView(R.id.ll_repurchase_root_set)
    LinearLayout mLlRepurchaseRootSet;
    @BindView(R.id.ll_to_more_vip_click)
    LinearLayout mLlToMoreVipClick;
    @BindView(R.id.ll_wait_repurchase_member_set)
    LinearLayout mLlWaitRepurchaseMemberSet;
    @BindView(R.id.rl_operation_indicator_root_set)
    RelativeLayout mOperationIndicatorRootSet;
    @BindView(R.id.operation_indicator_set)
    View mOperationIndicatorSet;
    @BindView(R.id.recycler_view_daily_check_set)
    BKRecyclerView mRecyclerViewDailyCheckSet;
    @BindView(R.id.recycler_view_logistics_set)
    BKRecyclerView mRecyclerViewLogisticsSet;
    @BindView(R.id.recycler_view_marquee_set)
    BKRecyclerView mRecyclerViewMarqueeSet;
    @BindView(R.id.recycler_view_my_service_set)
    BKRecyclerView mRecyclerViewMyServiceSet;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_float_pop_root_set)
    RelativeLayout mRlFloatPopRootSet;
    @BindView(R.id.rl_guide_root_set)
    RelativeLayout mRlGuideRootSet;
    @BindView(R.id.rl_guide_set)
    RelativeLayout mRlGuideSet;
    @BindView(R.id.rl_iv_pic_root_set)
    RelativeLayout mRlIvPicRootSet;
    @BindView(R.id.rl_msg_click)
    RelativeLayout mRlMsgClick;
    @BindView(R.id.rl_newer_count_root_set)
    RelativeLayout mRlNewerCountRootSet;
    @BindView(R.id.rl_service_root)
    RelativeLayout mRlServiceRoot;
    @BindView(R.id.rl_service_root_set)
    RelativeLayout mRlServiceRootSet;
    @BindView(R.id.scroll_bg_default_set)
    NestedScrollView mScrollBgDefaultSet;
    @BindView(R.id.tv_coupon_num_set)
    TextView mTvCouponNumSet;
    @BindView(R.id.tv_my_order_count_after_sale_set)
    TextView mTvMyOrderCountAfterSaleSet;
    @BindView(R.id.tv_my_order_count_set)
    TextView mTvMyOrderCountSet;
    @BindView(R.id.tv_my_order_count_un_comment_set)
    TextView mTvMyOrderCountUnCommentSet;
    @BindView(R.id.tv_my_order_count_un_pay_set)
    TextView mTvMyOrderCountUnPaySet;
    @BindView(R.id.tv_my_order_count_un_receive_set)
    TextView mTvMyOrderCountUnReceiveSet;
    @BindView(R.id.tv_my_order_push_set)
    TextView mTvMyOrderPushSet;
    @BindView(R.id.tv_my_promotion_expenses_set)
    TextView mTvMyPromotionExpensesSet;
    @BindView(R.id.tv_notice_count_set)
    TextView mTvNoticeCountSet;
    @BindView(R.id.tv_notice_count_set_2)
    TextView mTvNoticeCountSet_2;
    @BindView(R.id.tv_personal_id_set)
    TextView mTvPersonalIdSet;
    @BindView(R.id.tv_personal_name_set)
    TextView mTvPersonalNameSet;
    @BindView(R.id.tv_personal_save_trees_set)
    TextView mTvPersonalSaveTreesSet;
    @BindView(R.id.tv_points_count_set)
    TextView mTvPointsCountSet;
    @BindView(R.id.tv_pull_new_count_desc_set)
    TextView mTvPullNewCountDescSet;
    @BindView(R.id.tv_pull_new_title_set)
    TextView mTvPullNewTitleSet;
    @BindView(R.id.tv_take_prize_click)
    TextView mTvTakePrizeClick;
    @BindView(R.id.tv_vip_name_set)
    TextView mTvVipNameSet;
    @BindView(R.id.tv_vip_text_set)
    TextView mTvVipTextSet;
    @BindView(R.id.view_advertisement_bottom)
    View mViewAdvertisementBottom;
    @BindView(R.id.view_advertisement_top)
    View mViewAdvertisementTop;
    @BindView(R.id.view_bottom_set)
    View mViewBottomSet;
    /**
     * Hidden at the start of every loadMaterial call and shown again only when the first material
     * entry carries a non-empty content list.
     */
    @BindView(R.id.view_pager_material)
    NoHorizontalScrollPageViewPager mViewPagerMaterial;
    @BindView(R.id.view_top_space_set)
    View mViewTopSpaceSet;
    @BindView(R.id.view_top_space_set_2)
    View mViewTopSpaceSet_2;

    // 头部折叠超过该距离后显示顶部栏
    private final float scrollThreshold = 300.0F;
    // 浮窗图片高度 (dp)
    private final int popImageHeight = 70;

    @Override
    public void onLoadSuccess(Object message) {
        // The cast makes Java choose the more specific onRequestFinished(PersonCenterRequest)
        // overload, which passes false to setShadeVisible, rather than the Object overload
        // declared below.
        onRequestFinished((PersonCenterRequest) message);
    }

    @Override
    public void onLoadError(Object message, int code, String errMessage) {
        // Errors are routed by request type in handleError. Some types hide a section and others
        // fall through to a toast.
        handleError((PersonCenterRequest) message, code, errMessage);
    }

    @Override
    public void onDataReceived(Object message, Object result) {
        // The cast to PersonCenterRequest fails with ClassCastException if the presenter ever
        // passes another message type, so every presenter call must report with this enum.
        handleResult((PersonCenterRequest) message, result);
    }

    @Override
    public void onRequestFinished(Object message) {
        onRequestStarted((PersonCenterRequest) message);
    }

    @Override
    public void attachPresenter(Object target) {
        // Only forwards the presenter to onPresenterAttached, whose body is empty, so attaching
        // has no effect on this fragment.
        onPresenterAttached((PersonCenterPresenter) target);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The base class stores the returned presenter in the presenter field, which the rest of
        // the class casts back to PersonCenterPresenter before each request.
        return initShade();
    }

    protected PersonCenterPresenter initShade() {
        // The presenter gets the fragment twice: wrapped in a FragmentHolder and as the ResultView
        // that receives its callbacks.
        return new PersonCenterPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected BaseHeader createHeader() {
        // The base header is still created, but initData hides its container, so the layout's own
        // collapsing header is what the user sees.
        return super.createHeader();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sensor统计
        SensorsTracker.trackPageView("个人中心", "个人中心",
                SensorsTracker.homePageName, false, "", "", "", "", "", "");
        // 重写头部样式
        getHeader().container.setVisibility(View.GONE);

        // Every action added here needs a matching case in receiver.onReceive. Actions with no
        // case fall into its empty default branch.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_avatar");
        intentFilter.addAction("change_mobile_open");
        intentFilter.addAction("change_nick");
        intentFilter.addAction("update_mobile_phone");
        intentFilter.addAction("REFRESH_DATA_PERSONAL_FRAGMENT");
        intentFilter.addAction("COMMIT_ORDER_TO_REFESH_ORDER_NUMS");
        intentFilter.addAction("refresh_mission_state");
        intentFilter.addAction("order_put_success_gift");
        intentFilter.addAction("refresh_personal_agent");
        intentFilter.addAction("HOME_PRODUCT_INTENT_WITH_BRANDID");
        intentFilter.addAction("HOME_PRODUCT_INTENT_WITH_ID");
        intentFilter.addAction("unread");
        intentFilter.addAction("HIDE_GUIDE_MSG");
        // Registered against the activity's LocalBroadcastManager, which is keyed on the
        // application context, so the unregister in onDestroyView reaches the same instance even
        // though it passes getHostActivity.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);

        mRefreshLayout.setEnableAutoLoadMore(false);
        // Pull-to-refresh reloads with type 1. The spinner is stopped when the PERSON_CENTER
        // request returns data or fails, in handleResult or handleError.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //初始化个人信息
                inflateContent(1);
            }
        });

        // Must run before the header offset listener is set, because it changes the height of the
        // status-bar spacers inside the collapsing layout.
        setupStatusBarSpace();

        // Posted so that the collapsing toolbar has been measured before its height is read.
        setupHeaderOffset();

        //初始化监听
        initListeners();
        // Builds the service grid and the default service list. Later responses such as
        // LIVE_STATUS and LOTTERY_CODE insert entries by index into that list, so it must exist
        // before any load.
        initMyService();

        // The four avatar views must be collected before renderPullNewer, which walks avatarViews
        // by index.
        collectNewPics();
        updateUnreadCount();
        // This flag is the last step, so a visibility callback that comes during setup cannot
        // start inflateContent against half-configured views.
        viewInitialized = true;

        //每日签到相关
        List<Integer> checkList = new ArrayList<>();
        // Two images make the daily-check list rotate, because initDailyCheck starts the countdown
        // only when there is more than one item.
        checkList.add(R.mipmap.daily_per_1);
        checkList.add(R.mipmap.daily_per_2);
        initDailyCheck(checkList);

        // Installs the banner adapter that renderEquity later feeds with pages of at most four
        // equity items each.
        initBanner();
    }


    /**
     * Requests the top advertisement. The check avoids callbacks touching views of a host activity
     * that is already finishing.
     */
    private void requestAdvert() {
        if (AppInfo.isActivityFinishing(getHostActivity())) {
            return;
        }
        // The result object is cast to a list of GetAdByPositionBean without a type check, and
        // only the first entry is used later.
        ApiManager.getInstance().getGoodsById(15, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                showAdvert((List<GetAdByPositionBean>) result);
            }

            @Override
            protected void onCallFail(int state, String msg) {
                // On failure both the ad view and the spacer above it are hidden, so no empty gap
                // is left at the top.
                mAdvertisementCountTimerView.setVisibility(View.GONE);
                mViewAdvertisementTop.setVisibility(View.GONE);
            }

            protected void showAdvert(List<GetAdByPositionBean> result) {
                // A null or empty list is handled the same way as a failure, so showAdvert below
                // can assume at least one element.
                if (result == null || result.isEmpty()) {
                    mAdvertisementCountTimerView.setVisibility(View.GONE);
                    mViewAdvertisementTop.setVisibility(View.GONE);
                    return;
                }
                // Qualified with PersonalFragment.this because this anonymous callback declares
                // its own showAdvert, which hides the fragment's method of the same name.
                PersonalFragment.this.showAdvert(result);
            }
        });
    }

    private void showAdvert(List<GetAdByPositionBean> result) {

        mAdvertisementCountTimerView.setVisibility(View.VISIBLE);
        mViewAdvertisementTop.setVisibility(View.VISIBLE);
        mViewAdvertisementTop.setBackgroundColor(ColorUtil.getColorRes(R.color.transparent));

        // Later ads in the list are ignored, and a null first entry leaves the views visible but
        // unbound.
        final GetAdByPositionBean ad = result.get(0);
        if (ad == null) {
            return;
        }

        // A width or height of zero from the server would break the aspect-ratio division in
        // showAdvertImage, so the real size is taken from the downloaded bitmap instead.
        if (ad.adImageW == 0 || ad.adImageH == 0) {
            if (AppInfo.isActivityFinishing(getHostActivity())) {
                return;
            }
            try {
                // The download is asynchronous, and showAdvertImage runs from its callback once
                // the bitmap size is known.
                BitmapDownloader.downloadBitmap(ad.adImageUrl, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap bitmap) {
                        if (bitmap != null) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            LogUtils2.logError("ProductDetailActivity onResourceReadys: "
                                    + "width " + width
                                    + ", height " + height
                                    + ", url = " + ad.adImageUrl);
                            showAdvertImage(ad, width, height);
                        }
                    }
                });
            } catch (Throwable throwable) {
                // Exceptions thrown while starting the download are sent to the error reporter and
                // do not reach the caller.
                UmengAnalytics.reportError(CoreApplication.getInstance(), throwable);
            }
        } else {
            // When the server supplies both dimensions, no download is needed just to measure the
            // image.
            int width = ad.adImageW;
            int height = ad.adImageH;
            LogUtils2.logError("ProductDetailActivity onResourceReadys: "
                    + "width " + width
                    + ", height " + height);
            showAdvertImage(ad, width, height);
        }
    }

    private void showAdvertImage(final GetAdByPositionBean ad, int width, int height) {
        // Returns silently if the ad view has no layout params yet. The cast assumes the ad view
        // sits inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAdvertisementCountTimerView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        int screenWidth = DisplayUtils.getScreenWidth();
        // The ad fills the screen minus 10dp on each side. At 1080 px and density 3 that is 1080 -
        // 60 = 1020 px.
        layoutParams.width = screenWidth - DensityUtils.dp2px(20);
        // Height keeps the image ratio with integer division. A 750x200 image gives 1020 * 200 /
        // 750 = 272 px. A width of 0 here would throw ArithmeticException, which the zero check in
        // showAdvert avoids for server sizes.
        layoutParams.height = layoutParams.width * height / width;
        layoutParams.leftMargin = DensityUtils.dp2px(10);
        layoutParams.rightMargin = DensityUtils.dp2px(10);
        mAdvertisementCountTimerView.setLayoutParams(layoutParams);
        // startCountdown receives both the ad's end timestamp and the timestamp sent with the same
        // bean, so the remaining time is computed from two server-side values.
        mAdvertisementCountTimerView
                .bindAd(3, ad.adImageUrl, layoutParams.width, layoutParams.height)
                .startCountdown(ad.adEndTimeStamp, ad.timestamp)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // With no target value the click is only auto-tracked. No analytics JSON
                        // is built and no navigation happens.
                        final String targetValue = ad.adValue;
                        if (StringUtils.isEmpty(targetValue)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        final int jumpType = ad.adType;
                        try {
                            // Builds the ad click event. targetType runs adType through
                            // IdentityUtils.identity before it is sent.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("adsenseId", ad.id);
                            jsonObject.put("adsenseType", "个人中心上方广告");
                            jsonObject.put("adsenseName", ad.adName);
                            jsonObject.put("targetType", IdentityUtils.identity(ad.adType));
                            jsonObject.put("targetDetails", ad.adValue);
                            com.zenlavik.common.util.SensorsTracker.trackEventWithJson("adsensePositionClick", jsonObject);
                        } catch (JSONException e) {
                            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                        }
                        // Navigation happens even if building the analytics JSON failed, because
                        // the JSONException is caught above.
                        reportAdvertEvent(jumpType, targetValue, ad.adName, "个人中心上方广告");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    private void reportAdvertEvent(int jumpType, String targetValue, String adName, String advertLocation) {
        // Hands the jump type and target to the shared click-action dispatcher together with the
        // page name and ad location, so this screen does not interpret ad types itself.
        ClickActionUtils.handleClickActionIn(getHostActivity(),
                jumpType, targetValue, adName,
                "个人中心", advertLocation);
    }

    private void initBanner() {
        // Passing 0 for both ids gives the banner no enter or skip views.
        mBGABannerVipEarningsSet.setEnterSkipViewId(0, 0);
        // Each banner page is a list of up to four equity items, and every page builds its own
        // horizontal RecyclerView in fillBannerItem.
        mBGABannerVipEarningsSet.setAdapter(new BGABanner.Adapter<View, List<PersonalEquityBean.EquityInfoVOListBean>>() {

            @Override
            public void fillBannerItem(BGABanner banner, View itemView, List<PersonalEquityBean.EquityInfoVOListBean> model, int position) {

                // The view is looked up inside the banner item layout set in renderEquity, so that
                // layout must contain recycler_view_list.
                BKRecyclerView mRecyclerView = itemView.findViewById(R.id.recycler_view_list);
                BaseRecyclerAdapter adapter = new BaseRecyclerAdapter();
                CustomerLinearLayoutManager layoutManager = new CustomerLinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(layoutManager);
                adapter.setDefaultProvider(new GradePersonalProvider());
                DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                mRecyclerView.setItemAnimator(itemAnimator);
                //提高性能
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setAdapter(adapter);
                //初始无数据
                mRecyclerView.setPullRefreshEnabled(false);
                mRecyclerView.setLoadingMoreEnabled(false);
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setLoadingListener(null);
                adapter.setEmptyTopSpace(true);
                adapter.setErrorClickListener(null);
                adapter.setEmptyCallback(null);
                // The page's slice of equity items replaces whatever the adapter held before.
                adapter.replaceItems(model);

                // Provider type 0 is the default provider installed above, so the cast to
                // GradePersonalProvider holds as long as that setDefaultProvider call stays.
                GradePersonalProvider gradeProvider = (GradePersonalProvider) adapter.getProviderByType(0);
                gradeProvider.setListener(new GradePersonalProvider.GradePersonalItemClickListener() {
                    @Override
                    public void onItemClick(int position, PersonalEquityBean.EquityInfoVOListBean model) {
                        LogUtils2.logError("onClickItem: position = " + position);
                        LogUtils2.logError("onClickItem: position = " + GsonUtils.toJson(model));
                        // Tracking runs before navigation. Both methods return early while
                        // equityBean is null.
                        trackGradeClick(model);
                        openEquityDetail(model);
                    }
                });
            }
        });
        mLlToMoreVipClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsTracker.trackButtonClickSimple("更多权益按钮",
                        "个人中心", "个人中心", "",
                        "会员权益", "",
                        "", "");
                // The more-rights button opens the detail screen with null as the selected item
                // instead of a tapped one.
                openEquityDetail(null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void trackGradeClick(PersonalEquityBean.EquityInfoVOListBean model) {
        // Needs equityBean for the level code, so clicks that arrive before the equity response
        // are not tracked.
        if (equityBean == null) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userNo", (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", ""));
            // The grade is sent as V followed by the level code, for example V3 for level code 3.
            jsonObject.put("gradeOrder", "V" + equityBean.levelCode);
            jsonObject.put("benefitsName", model.interestsName);
            LogUtils2.logError("sensorBtnClick: " + GsonUtils.toJson(jsonObject));
            com.zenlavik.common.util.SensorsTracker.trackEventWithJson("gradeClick", jsonObject);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    private void openEquityDetail(PersonalEquityBean.EquityInfoVOListBean equityModel) {
        // Opens nothing while the equity response is missing or its item list is empty. Otherwise
        // the whole list and the selected item are serialized to JSON for the detail screen.
        if (equityBean == null) return;
        List<PersonalEquityBean.EquityInfoVOListBean> equityInfoVOList = equityBean.equityInfoVOList;
        if (equityInfoVOList == null || equityInfoVOList.isEmpty()) return;
        GradeDetailActivity.startActivity(getHostActivity(),
                GsonUtils.toJson(equityInfoVOList),
                GsonUtils.toJson(equityModel));
        SensorsTracker.trackPageView("会员权益页", "会员权益页", "个人中心",
                false, "", "", "会员权益", "", "", "");
    }

    private void hideGuide() {
        // Hides the overlay and saves IS_FIRST_ENTER_NEW_PERSONAL as false. It then tells
        // listeners of HOME_VIEW_SPACE_SHOW, through IF_SHOW=false, to hide their spacer.
        mRlGuideRootSet.setVisibility(View.GONE);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                "IS_FIRST_ENTER_NEW_PERSONAL", false);
        Intent intent = new Intent("HOME_VIEW_SPACE_SHOW");
        intent.putExtra("IF_SHOW", false);
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
    }

    private void updateUnreadCount() {
        // Adds the stored unread count to the chat service's count. With 3 stored and 4 from chat
        // the badge shows 7.
        int unreadNum = (Integer) SpUtils.get("Trgf_sp_file",
                getContext(), "unread_count", 0);
        unreadNum = unreadNum +  ChatServiceManager.getUnreadCount();
        if (unreadNum > 0) {
            mTvNoticeCountSet.setVisibility(View.VISIBLE);
            // Counts above 99 are capped for display: 120 shows as 99+, while 99 shows as 99. Both
            // badges always get the same text.
            String tempCount = unreadNum > 99 ? "99+" : unreadNum + "";
            mTvNoticeCountSet.setText(tempCount);
            mTvNoticeCountSet_2.setVisibility(View.VISIBLE);
            mTvNoticeCountSet_2.setText(tempCount);
        } else {
            mTvNoticeCountSet.setVisibility(View.GONE);
            mTvNoticeCountSet_2.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for the service grid. refreshServiceList pushes every change of serviceList into it.
     */
    private BaseRecyclerAdapter<MyServiceBean> serviceAdapter;       //我的服务
    /**
     * Kept as a field so refreshServiceList can change its span count as entries are added or
     * removed.
     */
    private GridLayoutManager serviceLayoutManager;

    private void initMyService() {
        // Sets up the service grid and fills it with the default list. It also attaches the scroll
        // listener that moves the page indicator under the horizontal scroller.
        serviceAdapter = new BaseRecyclerAdapter<>();
        // Starts with 4 columns. refreshServiceList later sets the count to half the entry count,
        // rounded up, so the items always form two rows.
        serviceLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerViewMyServiceSet.setLayoutManager(serviceLayoutManager);
        serviceAdapter.setDefaultProvider(new PersonMyServiceProvider());
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerViewMyServiceSet.setItemAnimator(itemAnimator);
        //提高性能
        mRecyclerViewMyServiceSet.setHasFixedSize(true);
        mRecyclerViewMyServiceSet.setAdapter(serviceAdapter);
        //初始无数据
        mRecyclerViewMyServiceSet.setLoadingMoreEnabled(false);
        mRecyclerViewMyServiceSet.setPullRefreshEnabled(false);
        mRecyclerViewMyServiceSet.setHasMore(false);
        serviceAdapter.setErrorClickListener(null);
        serviceAdapter.setEmptyCallback(null);
        mRecyclerViewMyServiceSet.setNestedScrollingEnabled(false);

        // Casts the default provider installed just above. Clicks are routed to onServiceClick,
        // which switches on the entry's sType.
        PersonMyServiceProvider dailyProvider = (PersonMyServiceProvider) serviceAdapter.getProviderByType(0);
        dailyProvider.setListener(new PersonMyServiceProvider.OnServiceClickListener() {
            @Override
            public void onServiceClick(MyServiceBean model) {
                PersonalFragment.this.onServiceClick(model);
            }
        });

        serviceList.clear();
        // The cleared list is replaced by a new five-entry list, so the clear only affects the old
        // instance.
        serviceList = createServiceList();

        if (serviceList != null) {
            // spanCount is a static field on the provider, shared by every grid that uses
            // PersonMyServiceProvider.
            PersonMyServiceProvider.spanCount = 4;
            // Above eight entries the grid is wider than one page, so the indicator is shown. The
            // default five-entry list takes the else branch.
            if (serviceList.size() > 8) {
                mOperationIndicatorRootSet.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = mRlServiceRoot.getLayoutParams();
                if (layoutParams != null) {
                    // The content width is two page widths. At 1080 px and density 3 one page is
                    // 1080 - 60 - 72 = 948 px, so the content is 1896 px.
                    layoutParams.width = (DisplayUtils.getScreenWidth() -
                            DensityUtils.dp2px(20) -
                            DensityUtils.dp2px(24)) * 2;
                    mRlServiceRoot.setLayoutParams(layoutParams);
                }
            } else {
                mOperationIndicatorRootSet.setVisibility(View.GONE);
            }
            // Skipped only if createServiceList returned null, which its shown body does not do.
            serviceAdapter.replaceItems(serviceList);
        }

        //初始化 service滚动监听
        mHorizontalScrollViewOperation.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrolled(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                LogUtils2.logVerbose("onScrollChanged: dx = " + x + ", " +
                        "------------------------------ ");

                //buliding横向可滚动多少
                int scrollInsTotal = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(20) -
                        DensityUtils.dp2px(24);

                //最多横向滚动距离的一半
                float widthLast = DensityUtils.dp2px(40) * 0.5f;

                LogUtils2.logVerbose("onScrollChanged: scrollInsTotal = " + scrollInsTotal
                        + ", widthLast= " + widthLast);
                // The indicator moves in proportion to the scroll. One page width (screen - 44dp)
                // of scroll maps to 20dp of travel. At 1080 px and density 3, x = 474 gives 474 /
                // 948 * 60 = 30 px.
                float valueScrollOpera = (x * 1f) / scrollInsTotal * widthLast;
                LogUtils2.logVerbose("onScrollChanged: valueScrollOpera = " + valueScrollOpera);
                // Guarded because scroll callbacks can come after the bound view field is gone.
                if (mOperationIndicatorSet != null) {
                    mOperationIndicatorSet.setTranslationX(valueScrollOpera);
                }

            }
        });
    }

    /**
     * Routes a service tile by its sType. Most branches check the throttle first, some also need
     * personInfo, and each logs its own analytics event. Types with no case do nothing.
     */
    private void onServiceClick(MyServiceBean model) {
        if (model == null) return;
        switch (model.sType) {
            case 0:
                // The live list is opened by class name through ActivityLauncher, and the throttle
                // check is inlined instead of using isBusy.
                if (!ThrottleUtils.isRecentCall()) {
                    ActivityLauncher.launch(getActivity(), "com.raltetor.live.ui.activity.LiveListActivity");
                }
                break;
            case 1:
                if (isBusy()) return;
                ARouterManager.routerActivity("/market/RedeemPointsActivity");
                SensorsTracker.trackButtonClickSimple("兑换积分",
                        "个人中心",
                        "个人中心",
                        "", "", "", "", "");
                break;
            case 2:
                if (isBusy()) return;
                InvoiceManagerActivity.startActivity(getHostActivity());
                SensorsTracker.trackButtonClickSimple("发票管理",
                        "个人中心",
                        "个人中心",
                        "", "", "", "", "");
                break;
            case 3:
                if (isBusy()) return;
                // The link comes back asynchronously as GET_BAIDUYUN_LINKURL and is opened in the
                // browser from handleResult.
                UmengAnalytics.onEventWithMap(getHostActivity(), "personal_filedownload", ParamsBuilder.build(new String[]{"click"}, new String[]{getClass().getName()}));
                ((PersonCenterPresenter) presenter).getBaiduyunLinkUrl();
                break;
            case 4:
                if (isBusy()) return;
                UmengAnalytics.onEventWithMap(getContext(), "home_taobao", ParamsBuilder.build(new String[]{"click"}, new String[]{getClass().getName()}));
                ((PersonCenterPresenter) presenter).pushMateriel();
                break;
            case 5:
                // Customer service skips both the throttle and the login check. A contact event
                // tagged with the header title is sent before the operator page opens.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("triggerPage", getHeaderTitle());
                    jsonObject.put("contactType", "在线客服");
                    com.zenlavik.common.util.SensorsTracker.trackEventWithJson("contact", jsonObject);
                } catch (JSONException e) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                }
                new ServiceSetUpHelper().navigateToOperatorPage(getHostActivity());
                SensorsTracker.trackButtonClickSimple("我的客服",
                        "个人中心",
                        "个人中心",
                        "", "", "", "", "");
                break;
            case 6:
                // The view_advise event is logged before the throttle and login checks, so it is
                // also recorded for clicks that are then dropped.
                UmengAnalytics.onEventWithMap(getHostActivity(), "view_advise", ParamsBuilder.build(new String[]{"source"}, new String[]{getClass().getName()}));
                if (isBusy()) return;
                if (isNotLoggedIn()) {
                    return;
                }
                Intent intent2 = new Intent(getHostActivity(), SuggestActivity.class);
                startActivity(intent2);
                UmengAnalytics.onEventWithMap(getHostActivity(), "personal_advise", ParamsBuilder.build(new String[]{"click"}, new String[]{getClass().getName()}));
                SensorsTracker.trackButtonClickSimple("用户反馈",
                        "个人中心",
                        "个人中心",
                        "", "", "", "", "");
                break;
            // Types 7, 8 and 9 are the three agency labels that renderAgency can insert. All of
            // them dispatch again on agencyResult.status, so the tile opens the screen for the
            // current status, not the one the label was built for.
            case 7:
            case 8:
            case 9:
                if (isBusy()) return;
                // Nothing happens until an agency response has arrived. Taps before
                // GET_AGENCY_RESULT are ignored.
                if (agencyResult == null) return;
                switch (agencyResult.status) {
                    case 0:
                    case 2:
                        AgencyResultActivity.startActivity(getHostActivity(), GsonUtils.toJson(agencyResult));
                        SensorsTracker.trackButtonClickSimple("申请代理",
                                "个人中心",
                                "个人中心",
                                "", "", "", "", "");
                        break;
                    case 1:
                        AgencyEarningsActivity.startActivity(getHostActivity());
                        SensorsTracker.trackButtonClickSimple("代理权益",
                                "个人中心",
                                "个人中心",
                                "", "", "", "", "");
                        break;
                    case 3:
                        MyEarningActivity.startActivity(getHostActivity());
                        SensorsTracker.trackButtonClickSimple("我的收益",
                                "个人中心",
                                "个人中心",
                                "", "", "", "", "");
                        break;
                    case 4:
                        AgencyNoticeActivity.startActivity(getHostActivity(), true);
                        SensorsTracker.trackButtonClickSimple("申请代理",
                                "个人中心",
                                "个人中心",
                                "", "", "", "", "");
                        break;
                    default:
                        break;
                }
                break;
            case 10:
                // Withdraw, discover and award record need personInfo but do not throttle repeated
                // taps.
                if (isNotLoggedIn()) return;
                AgencyWithdrawActivity.startActivity(getHostActivity());
                SensorsTracker.trackButtonClickSimple("申请提现",
                        "个人中心",
                        "个人中心",
                        "", "", "", "", "");
                break;
            case 11:
                if (isBusy()) return;
                if (isNotLoggedIn()) return;
                DailyCheckActivity.startActivity(getHostActivity(), "个人中心");
                SensorsTracker.trackButtonClickSimple("任务中心",
                        "个人中心",
                        "个人中心",
                        "", "", "", "", "");
                break;
            case 12:
                if (isNotLoggedIn()) return;
                ARouterManager.routerActivity("/material/MaterialHomeActivity");
                SensorsTracker.trackButtonClickSimple("发现",
                        "个人中心",
                        "个人中心",
                        "", "", "", "", "");
                break;
            case 13:
                if (isNotLoggedIn()) return;
                SensorsTracker.trackButtonClick("中奖记录",
                        "个人中心",
                        "个人中心",
                        "", "", "", "", "", "", "");
                AwardRecordActivity.startActivity(getHostActivity(), "个人中心");
                break;
        }
    }

    /**
     * The default grid in order: task center, invoice, customer service, discover, award record.
     * Later inserts are placed relative to customer service (type 5) and discover (type 12), so
     * both must stay in this list.
     */
    private ArrayList<MyServiceBean> createServiceList() {
        ArrayList<MyServiceBean> serviceList = new ArrayList<>();
        serviceList.add(new MyServiceBean(11, R.mipmap.personal_rwzx, "任务中心"));
        serviceList.add(new MyServiceBean(2, R.mipmap.personal_fpgl, "发票管理"));
        serviceList.add(new MyServiceBean(5, R.mipmap.personal_wdkf, "我的客服"));
        serviceList.add(new MyServiceBean(12, R.mipmap.personal_fx, "发现"));
        serviceList.add(new MyServiceBean(13, R.mipmap.personal_zjjl, "中奖记录"));
        return serviceList;
    }

    private boolean isBusy() {
        // Only delegates to ThrottleUtils.isRecentCall, so every caller shares the same window for
        // repeated taps.
        if (ThrottleUtils.isRecentCall()) {    //防止重复请求
            return true;
        }
        return false;
    }

    private void setupStatusBarSpace() {
        // On API 23 and above the two top spacers are sized to the status bar height, and the
        // guide overlay is padded below it by 55dp plus a 10dp right inset. Below API 23 the
        // layout heights stay as inflated.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(getHostActivity());
        LogUtils2.logDebug("initAppBarListener: statusBarHeight = " + statusBarHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParams = mViewTopSpaceSet.getLayoutParams();
            layoutParams.height = statusBarHeight;
            mViewTopSpaceSet.setLayoutParams(layoutParams);

            layoutParams = mViewTopSpaceSet_2.getLayoutParams();
            layoutParams.height = statusBarHeight;
            mViewTopSpaceSet_2.setLayoutParams(layoutParams);
            mRlGuideSet.setPadding(0, statusBarHeight + DensityUtils.dp2px(55),
                    DensityUtils.dp2px(10), 0);
        }
    }


    /** ---------------------------------------------------------------------------------
     *
     *  头像新人
     *
     * ---------------------------------------------------------------------------------*/
    private void collectNewPics() {
        // avatarViews is created with the field and never reassigned, so the null check always
        // passes. The four avatar slots are filled in display order for renderPullNewer to index.
        if (avatarViews != null) {
            avatarViews.clear();
            avatarViews.add(mIvNew1Set);
            avatarViews.add(mIvNew2Set);
            avatarViews.add(mIvNew3Set);
            avatarViews.add(mIvNew4Set);
        }
    }

    @Override
    public void onResume() {
        // Re-applies the current visibility hint, so a fragment that was already marked visible
        // loads when it resumes even if the hint came before initData finished.
        super.onResume();

        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records visibility and, when visible, attempts the one-time lazy load. Becoming
        // invisible only clears the flag and does not cancel requests already sent.
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            visibleToUser = true;
            loadIfVisible();
        } else {
            visibleToUser = false;
        }
    }

    /**
     * Ordered service entries shown in the grid. Responses edit it in place by type and by index,
     * and refreshServiceList must run after each edit for the adapter to show it.
     */
    private ArrayList<MyServiceBean> serviceList = new ArrayList<>();
    /**
     * Set only in renderPersonInfo, which runs once both the user and the center responses are in.
     * isNotLoggedIn treats null here as not logged in, and broadcast handlers patch this copy.
     */
    private PersonInfoBean personInfo = null;
    /**
     * Raw PERSON_CENTER response. renderView waits until both this and personCenterInfo are
     * non-null.
     */
    private PersonInfoBean userInfo = null;
    /**
     * Order, coupon and points counts. Also the source of promotionFee when renderPersonInfo runs.
     */
    private PersonCenterInfoBean personCenterInfo = null;
    /**
     * Invite task from GET_MY_ASSIST. onClickPullNewer requests it again while it is null.
     */
    private MissionListCommonBean missionList = null;
    /**
     * Current coupon package, set in applyCouponPackage and read by showCouponPop and the
     * floating-image click.
     */
    private GetCouponPackageBean couponPackage;
    /**
     * Set when the floating coupon image is closed. While true, requestAllData stops asking for
     * the coupon package for the life of this instance.
     */
    private boolean popClosed = false;
    /**
     * Starts as "0" so updateSubMemberVisibility can compare it before renderPersonInfo has copied
     * the real fee.
     */
    private String promotionFee = "0";


    /**
     * hasWxService and hasComponent mark that the WeChat-service and material responses have
     * arrived. updateServiceVisibility acts only when both are true. showWxService holds the
     * answer from the service check.
     */
    private boolean hasWxService = false;
    private boolean hasComponent = false;
    private boolean showWxService = false;

    /**
     * Latest agency status. renderAgency reads status, powerSwitch and type, and service clicks
     * for types 7 to 9 read status.
     */
    private AgencyResultBean agencyResult;
    /**
     * True for agency status 1 or 3. renderAgency passes it to addWithdrawService.
     */
    boolean isAgency = false;
    /**
     * Holds the text for the add-service dialog. showServicePop returns without showing anything
     * while it or its value is empty.
     */
    private SystemDictBean systemDict;
    /**
     * Styling for the personal-center coupon pop, taken from the package's popupConfig.
     * showCouponPop needs it non-null.
     */
    private GetCouponPackageBean.PopBgDataBean popBgData;

    private ArrayList<SimpleDraweeView> avatarViews = new ArrayList<>();
    /**
     * Lazy-load gate: all three must be true for inflateContent(0) to run. needLoad then stays
     * false, so later visibility changes do not reload.
     */
    private boolean visibleToUser = false;
    private boolean viewInitialized = false;
    private boolean needLoad = true;

    private void loadIfVisible() {
        // Checked on every visibility change and resume. Later reloads come only from
        // pull-to-refresh, broadcasts, onActivityResult or isNotLoggedIn.
        if (viewInitialized && visibleToUser && needLoad) {           // 实现懒加载
            inflateContent(0);
            needLoad = false;
        }
    }

    private void inflateContent(int type) {
        // Loads the screen when a token and a user id are stored and a presenter exists. Otherwise
        // nothing is requested and the refresh spinner, if active, keeps running.
        LogUtils2.logError("initData: ===========");
        // A missing token or con_id leaves the current content as it is, with no error shown.
        final String token = (String) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "SP_Token_Key", "");
        // The withdraw entry is removed before every reload. It comes back only if
        // GET_LEADER_STATES or the agency response allows it.
        removeWithdrawService();
        if (!StringUtils.isEmpty(token)) {
            String conId = (String) SpUtils.get("Trgf_sp_file",
                    CoreApplication.getInstance(), "con_id", "");
            if (presenter != null && !StringUtils.isEmpty(conId)) {
                ((PersonCenterPresenter) presenter).loadPersonCenter();

                ((PersonCenterPresenter) presenter).getPersonCenterInfo(type);

                requestAllData();
            }
        }
    }

    private void requestAllData() {
        ((PersonCenterPresenter) presenter).getPersonalEquity();
        ((PersonCenterPresenter) presenter).getMyAssist();

        // Both countdowns are stopped before reloading so that no tick rotates an adapter while
        // its data is replaced.
        if (mCountdownViewMarquee != null) {
            mCountdownViewMarquee.stop();
        }
        if (mCountdownViewLogistics != null) {
            mCountdownViewLogistics.stop();
        }

        ((PersonCenterPresenter) presenter).getLotteryCode();
        //加载代理商状态
        ((PersonCenterPresenter) presenter).getAgencyResult();

        // Resets the WeChat-service flags before asking again, so updateServiceVisibility waits
        // for a fresh answer.
        checkServiceClosed();
        //合伙人信息
        ((PersonCenterPresenter) presenter).getLeaderStates();

        // Resets hasComponent and hides the pager until the material response returns.
        loadMaterial();

        // After the floating coupon image has been closed on this instance, the package is not
        // requested again, even on pull-to-refresh.
        if (!popClosed) {
            //自助领券
            requestCouponPackage(false);
        }

        //未读消息
        UnreadBadgeManager.getInstance().refreshUnreadCount();
        ((PersonCenterPresenter) presenter).getMessageCount();
        ((PersonCenterPresenter) presenter).getPromotionNewApp(new HashMap<String, String>());
        //获取广告
        requestAdvert();
        ((PersonCenterPresenter) presenter).getPointsConfig();
    }

    private void requestCouponPackage(final boolean showPop) {
        // The "2" argument is passed through unchanged. showPop decides whether a successful
        // response also opens the large coupon dialog.
        ApiManager.getInstance().getCouponDetail("2", new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                GetCouponPackageBean couponPackage = (GetCouponPackageBean) result;
                applyCouponPackage(couponPackage);
            }

            protected void applyCouponPackage(GetCouponPackageBean couponPackage) {
                // Qualified with PersonalFragment.this because this callback declares a
                // one-argument applyCouponPackage, which would otherwise hide the fragment's
                // two-argument method.
                PersonalFragment.this.applyCouponPackage(couponPackage, showPop);
            }

            @Override
            protected void onCallFail(int state, String msg) {
            }
        });
    }

    // 显示券包浮窗图片
    private void buildHeader(final String bgUrl) {
        // Shows the floating pop container first, then downloads the image to size it. An empty
        // URL leaves the container as it was, and applyCouponPackage has already hidden it.
        if (StringUtils.isNotEmpty(bgUrl)) {
            if (mRlFloatPopRootSet == null) return;
            mRlFloatPopRootSet.setVisibility(View.VISIBLE);
            if (AppInfo.isActivityFinishing(getHostActivity())) {
                return;
            }
            try {
                BitmapDownloader.downloadBitmap(bgUrl, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap resource) {
                        if (resource != null) {
                            // 求处理后的图片的比例, 通过设置imageview的宽高进行居中加载
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            LogUtils2.logDebug("onLoadComplete: mIvPopImageShowSet width " + imageWidth
                                    + ", height " + imageHeight);

                            ViewGroup.LayoutParams layoutParams = mIvPopImageShowSet.getLayoutParams();
                            layoutParams.height = DensityUtils.dp2px(CoreApplication.getInstance(), popImageHeight);
                            // Fixed 70dp height with width from the image ratio. At density 3 the
                            // height is 210 px, so a 300x150 image becomes 420 px wide.
                            layoutParams.width = layoutParams.height * imageWidth / imageHeight;
                            mIvPopImageShowSet.setLayoutParams(layoutParams);
                            FrescoImageUtils.loadImage(mIvPopImageShowSet, bgUrl);
                        }
                    }

                });
            } catch (Throwable throwable) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), throwable);
            }

        }

    }

    //check whether need request wxService
    private void checkServiceClosed() {
        // The stored close date is compared with the date for offset -3, both in yyyy_MM_dd
        // format. If the offset is in days, closing on day D blocks the request until D+3, when
        // the difference reaches 0.
        String tempDate = DateUtils.formatDateOffsetUnderscore(-3);

        String closeDate = (String) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "close_service_date_personal", "");
        boolean needRequestWx = true;
        if (StringUtils.isNotEmpty(closeDate)) {
            // A close date that cannot be parsed gives whatever DateUtil returns, so the
            // comparison depends on that helper's error value.
            long timeDiff = DateUtil.parseTimeMillisWithFormat(closeDate, "yyyy_MM_dd") -
                    DateUtil.parseTimeMillisWithFormat(tempDate, "yyyy_MM_dd");
            if (timeDiff > 0) {
                needRequestWx = false;
            }
        }

        // Cleared before the request so that updateServiceVisibility ignores older answers until
        // GET_HAS_ADD_WX_SERVICE comes back.
        hasWxService = false;
        showWxService = false;
        if (needRequestWx) {
            ((PersonCenterPresenter) presenter).getHasAddWxService();
            // Once the waiting period has passed, the stored close date is removed and the service
            // card can be offered again.
            SpUtils.remove("Trgf_sp_file",
                    CoreApplication.getInstance(), "close_service_date_personal");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1 reloads, and it uses type 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            LogUtils2.logError("onActivityResult: ===========");
            inflateContent(0);
        }
    }

    public void showSignEndPop() {
        // Shows a dialog with the current level name, and does nothing before the equity response
        // has arrived.
        if (equityBean == null) return;
        DialogFragmentHelper.showChangeNick(getHostActivity(),
                "shoSignEndPopDialog",
                equityBean.levelName,
                false,
                null);
    }


    public void handleResult(PersonCenterRequest message, Object result) {
        // Dispatches each presenter result by request type. A null result ends most branches
        // early, and each branch updates only its own fields and views.
        int pos;
        switch (message) {
            case PERSON_CENTER:  // 获取用户信息
                // The refresh spinner is stopped before the null check, so an empty PERSON_CENTER
                // reply still ends pull-to-refresh.
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }
                if (result == null) return;
                // Both replies call renderView, and whichever arrives second does the actual
                // rendering.
                userInfo = (PersonInfoBean) result;
                renderView();
                break;
            case GET_PERSON_CENTER_INFO:
                if (result == null) return;
                personCenterInfo = (PersonCenterInfoBean) result;
                renderView();
                break;
            case GET_USER_NEWEST_DATA:
                GetUserNewestDataBean bean = (GetUserNewestDataBean) result;
                // A null bean skips the dialog and opens the allowance screen. Only a non-null
                // bean with an empty postName shows the no-allowance notice.
                if (bean != null && StringUtils.isEmpty(bean.postName)) {
                    DialogHelper.showDialog(getHostActivity(), "提示",
                            "您还没有此类津贴",
                            "知道了", "",
                            null, null);
                } else {
                    MyJlAllowanceActivity.startActivity(getHostActivity(), new Gson().toJson(personInfo));
                }
                break;
            case GET_BAIDUYUN_LINKURL:
                if (result == null) return;
                String linkUrl = (String) result;
                // The string is opened in an external browser without further checks.
                ContactUtils.openUrlInBrowser(getHostActivity(), linkUrl);
                break;
            case GET_EQUITY_ENTRANCE_IMAGE:
                if (result == null) return;
                String imageUrl = (String) result;
                // An empty image URL hides the repurchase entry, and a non-empty one shows it and
                // loads the image.
                if (!StringUtils.isEmpty(imageUrl)) {
                    mLlRepurchaseRootSet.setVisibility(View.VISIBLE);
                    FrescoImageUtils.loadImage(mIvRepurchaseSet, imageUrl);
                } else {
                    mLlRepurchaseRootSet.setVisibility(View.GONE);
                }
                break;
            case GET_MY_ASSIST:
                // 获取任务列表
                if (result == null) return;
                missionList = (MissionListCommonBean) result;
                if (missionList == null) return;
                renderPullNewer();
                break;
            case GET_PERSON_MARQUEE_DOC:
                if (result == null) return;
                List list = (List) result;
                if (list == null || list.isEmpty()) {
                    mFlMarqueeRootSet.setVisibility(View.GONE);
                    return;
                }
                mFlMarqueeRootSet.setVisibility(View.GONE);
                break;
            // Adds or removes the live entry (type 0) at index 1 depending on whether the dict
            // value is "1". liveDict is read without a null check.
            case LIVE_STATUS:
                SystemDictBean liveDict = (SystemDictBean) result;
                String status = liveDict.value;
                MyServiceBean liveBean = new MyServiceBean(0, R.mipmap.personal_zb, "直播");
                pos = 1;
                // The add is skipped when an equal entry is already in the list, so repeated
                // replies do not create duplicates.
                if ("1".equals(status)) {
                    //展示
                    if (serviceList != null && !serviceList.contains(liveBean)) {
                        serviceList.add(pos, liveBean);
                        refreshServiceList(serviceList);
                    }
                } else {
                    //隐藏
                    if (serviceList.contains(liveBean)) {
                        serviceList.remove(liveBean);
                        refreshServiceList(serviceList);
                    }
                }
                break;
            // The points entry (type 1) goes to index 1, or index 2 when the live entry already
            // sits at index 1, so live and points keep that order.
            case LOTTERY_CODE:
                SystemDictBean dictBean = (SystemDictBean) result;
                String value = dictBean.value;
                MyServiceBean scoreBean = new MyServiceBean(1, R.mipmap.personal_jfdh, "兑换积分");
                pos = 1;
                if ("1".equals(value)) {
                    if (serviceList != null && !serviceList.contains(scoreBean)) {
                        pos = 1;
                        // Index 1 is read after checking only for an empty list, so the list needs
                        // at least two entries here. The default list has five.
                        if (!serviceList.isEmpty() && serviceList.get(1).sType == 0) {
                            pos = 2;
                        }
                        serviceList.add(pos, scoreBean);
                        refreshServiceList(serviceList);
                    }
                } else {
                    if (serviceList.contains(scoreBean)) {
                        serviceList.remove(scoreBean);
                        refreshServiceList(serviceList);
                    }
                }
                break;
            // The apply-agency entry (type 7) is appended at the end when the switch value is "1".
            // renderAgency may later remove it and insert a type 7, 8 or 9 entry at its own
            // position.
            case APPLY_PROXY_STATE:
                //代理商申请入口开关
                SystemDictBean agentBean = (SystemDictBean) result;
                String status1 = agentBean.value;
                MyServiceBean bean2 = new MyServiceBean(7, R.mipmap.personal_daili, "申请代理");
                if ("1".equals(status1)) {
                    if (serviceList != null && !serviceList.contains(bean2)) {
                        serviceList.add(bean2);
                        refreshServiceList(serviceList);
                    }
                } else {
                    if (serviceList.contains(bean2)) {
                        serviceList.remove(bean2);
                        refreshServiceList(serviceList);
                    }
                }
                break;
            // Stores the agency status and rebuilds the agency-related service entries, then
            // sub-member visibility and the withdraw entry, in renderAgency.
            case GET_AGENCY_RESULT:
                if (result == null) return;
                agencyResult = (AgencyResultBean) result;
                if (agencyResult == null) return;
                renderAgency();
                break;
            case PUSH_MATERIEL:
                PushMaterielUrlBean pushMaterielUrlBean = (PushMaterielUrlBean) result;
                // The returned URL is opened with the first home menu title. An empty URL falls
                // back to the default link string resource.
                if (!TextUtils.isEmpty(pushMaterielUrlBean.getPushMaterielUrl())) {
                    WebViewLinkWebActivity.startActivity(
                            getActivity(),
                            getString(R.string.string_home_menu_1),
                            pushMaterielUrlBean.getPushMaterielUrl());
                } else {
                    WebViewLinkWebActivity.startActivity(
                            getActivity(),
                            getString(R.string.string_home_menu_1),
                            getString(R.string.string_home_menu_link_1));
                }
                break;
            case GET_SYS_DICT:
                if (result == null) return;
                systemDict = (SystemDictBean) result;
                // A successful dictionary reply shows the add-service dialog at once.
                showServicePop();
                break;
            case GET_HAS_ADD_WX_SERVICE:
                // The reply counts as arrived even when null. In that case updateServiceVisibility
                // is not called, and the card stays as it was.
                hasWxService = true;
                if (result == null) return;
                String flag = (String) result;
                // Only the string "0" means the service card should be shown.
                showWxService = StringUtils.equals(flag, "0");
                updateServiceVisibility();
                break;
            case GET_LEADER_STATES:
                // 1：提现权限
                if (result == null) return;
                String mLeaderStates = (String) result;
                // Leader state "1" adds the withdraw entry. Any other value leaves the list as it
                // is, and inflateContent has already removed the entry.
                addWithdrawService(StringUtils.equals(mLeaderStates, "1"));
                break;
            case GET_LOGISTICS_PERSON:
                if (result == null) return;
                List<PersonalLogisticsBean> logisticsList = (List<PersonalLogisticsBean>) result;
                // An empty list hides the logistics strip. Otherwise initLogistics rebuilds the
                // adapter and starts rotation if there is more than one parcel.
                if (logisticsList == null || logisticsList.isEmpty()) {
                    mFlLogisticsRootSet.setVisibility(View.GONE);
                    return;
                }
                mFlLogisticsRootSet.setVisibility(View.VISIBLE);
                initLogistics(logisticsList);
                break;
            case GET_PERSONAL_EQUITY:
                if (result == null) return;
                // The equity response is stored before rendering, because later banner clicks read
                // this field.
                equityBean = (PersonalEquityBean) result;
                //有数据
                renderEquity();
                break;
            case GET_ORDER_ITEM_AFTER:
                if (result == null) return;
                // Same capping as the unread badge: 150 shows as 99+ and 0 hides the badge.
                int orderCount = (int) result;
                if (mTvMyOrderCountAfterSaleSet != null) {
                    if (orderCount > 0) {
                        mTvMyOrderCountAfterSaleSet.setVisibility(View.VISIBLE);
                        if (orderCount > 99) {
                            mTvMyOrderCountAfterSaleSet.setText("99+");
                        } else {
                            mTvMyOrderCountAfterSaleSet.setText("" + orderCount);
                        }
                    } else {
                        mTvMyOrderCountAfterSaleSet.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void refreshServiceList(ArrayList<MyServiceBean> serviceList) {

        // Span count is the entry count divided by two, rounded up, so the items form two rows.
        // Seven entries give 3, and since 7 > 6 the count becomes 4.
        int halfCount = serviceList.size() / 2;
        LogUtils2.logError("initMyService: 4");
        if (serviceList.size() > halfCount * 2) {    //有无法均分能量条目
            halfCount = halfCount + 1;
        }
        // The span count is computed before the feedback entry is added below, so that entry is
        // not part of this count.
        serviceLayoutManager.setSpanCount(halfCount);
        PersonMyServiceProvider.spanCount = halfCount;
        // More than eight entries need the double-width, scrollable layout with the page
        // indicator.
        if (this.serviceList.size() > 8) {
            mOperationIndicatorRootSet.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mRlServiceRoot.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(20) -
                        DensityUtils.dp2px(24)) * 2;
                mRlServiceRoot.setLayoutParams(layoutParams);
            }
            MyServiceBean model = new MyServiceBean(6, R.mipmap.personal_yhfk, "用户反馈");
            if (serviceList.contains(model)) {
                serviceList.remove(model);
            }
            // Feedback is placed right after customer service. If there is no customer-service
            // entry, feedback stays removed in this branch.
            if (indexOfCustomerService() != -1) {
                this.serviceList.add(indexOfCustomerService() + 1, model);
            }
        } else {
            mOperationIndicatorRootSet.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mRlServiceRoot.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = DisplayUtils.getScreenWidth() -
                        DensityUtils.dp2px(20) - DensityUtils.dp2px(24);
                mRlServiceRoot.setLayoutParams(layoutParams);
            }
            MyServiceBean model = new MyServiceBean(6, R.mipmap.personal_yhfk, "用户反馈");
            if (serviceList.contains(model)) {
                serviceList.remove(model);
            }
            // With eight or fewer entries, feedback is moved to the end.
            serviceList.add(model);
        }
        serviceAdapter.replaceItems(serviceList);
    }

    private void renderEquity() {
        // Draws level icon, level name, upgrade text and equity banner pages from equityBean, then
        // may broadcast SHOW_EQUITY_POP.
        if (equityBean == null) return;
        final String url = equityBean.levelIcon;
        if (StringUtils.isNotEmpty(url)) {
            try {
                BitmapDownloader.downloadBitmap(url, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap resource) {
                        if (resource != null) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();

                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvVipImgSet.getLayoutParams();
                            layoutParams.height = DensityUtils.dp2px(32);
                            // Fixed 32dp height with width from the icon ratio. At density 2, a
                            // 120x40 icon becomes 64 px high and 192 px wide.
                            layoutParams.width = layoutParams.height * width / height;
                            mIvVipImgSet.setLayoutParams(layoutParams);

                            ImageLoadUtils.loadImage(mIvVipImgSet, url);
                        }
                    }
                });
            } catch (Throwable throwable) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), throwable);
            }

        } else {
            // With no icon URL the previous icon is cleared so a lower level does not keep an old
            // badge.
            mIvVipImgSet.setImageDrawable(null);
        }
        mTvVipNameSet.setText(equityBean.levelName);
        String upgradeCopy = equityBean.upgradeCopy;
        if (StringUtils.isNotEmpty(upgradeCopy)) {
            String capture;
            // Text with a dot goes through the decimal extractor, other text through the digit
            // extractor. If the extracted part of 再消费128.5元升级 is 128.5, it starts at index 3.
            if (StringUtils.contains(upgradeCopy, ".")) {
                capture = TextMaskUtils.extractDecimal(upgradeCopy);
            } else {
                capture = TextMaskUtils.stripNonDigits(upgradeCopy);
            }
            // StringUtils.indexOf returns -1 for a null search string, which the range check below
            // rejects.
            int indexOfSubstring = StringUtils.indexOf(upgradeCopy, capture);
            // The number must end before the last character. In the 11-character example the span
            // is 3 to 8, and 8 < 11 passes. When the check fails, mTvVipTextSet keeps its previous
            // text.
            if (indexOfSubstring >= 0 && indexOfSubstring < upgradeCopy.length() &&
                    indexOfSubstring + StringUtils.length(capture) < upgradeCopy.length()) {
                SpannableString spannableString = new SpannableString(upgradeCopy);
                spannableString.setSpan(
                        new ForegroundColorSpan(ColorUtil.getColorRes(R.color.text_color_3)),
                        indexOfSubstring, indexOfSubstring + StringUtils.length(capture),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                        indexOfSubstring, indexOfSubstring + StringUtils.length(capture),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvVipTextSet.setText(spannableString);
            }
        }

        // Splits the items into banner pages: the first four, then everything else. Six items give
        // pages of 4 and 2, three items give one page, and none gives no pages.
        List<PersonalEquityBean.EquityInfoVOListBean> dataList = equityBean.equityInfoVOList;
        List<List<PersonalEquityBean.EquityInfoVOListBean>> vipDataList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            List<PersonalEquityBean.EquityInfoVOListBean> dataList_1 = new ArrayList<>();
            int maxSize = dataList.size() < 4 ? dataList.size() : 4;
            for (int i = 0; i < maxSize; i++) {
                dataList_1.add(dataList.get(i));
            }
            vipDataList.add(dataList_1);
            if (dataList.size() > 4) {
                List<PersonalEquityBean.EquityInfoVOListBean> dataList_2 = new ArrayList<>();
                for (int i = 4; i < dataList.size(); i++) {
                    dataList_2.add(dataList.get(i));
                }
                vipDataList.add(dataList_2);
            }
        }
        // Pages change only by swiping. Auto-play is off for the equity banner.
        mBGABannerVipEarningsSet.setAutoPlayAble(false);
        mBGABannerVipEarningsSet.setData(R.layout.banner_item_personal_grade, vipDataList, null);
        // An upgradeReminder of 0 sends SHOW_EQUITY_POP on every equity reply, so the receiver
        // decides whether the pop actually appears.
        if (equityBean.upgradeReminder == 0) {
            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("SHOW_EQUITY_POP"));
        }
    }

    private void updateServiceVisibility() {
        // Shows or hides the add-service card. It waits until both the WeChat-service answer and
        // the material answer are in, because the bottom spacer depends on whether material
        // content exists.
        LogUtils2.logDebug("showQiw: hasRequestWxService = " + hasWxService);
        LogUtils2.logDebug("showQiw: hasRequestComponent = " + hasComponent);
        if (hasWxService && hasComponent) {
            boolean mHasComponent = false;
            // The local mHasComponent means the first material entry has content, which differs
            // from the hasComponent field, which only means the reply arrived.
            if (advertList != null && !advertList.isEmpty()) {
                List<HomeRebuildBean> contentStructList = advertList.get(0).contentStructList;
                if (contentStructList != null && !contentStructList.isEmpty()) {
                    mHasComponent = true;
                }
            }
            LogUtils2.logDebug("showQiw: mShowQiw = " + showWxService
                    + ", hasComponent = " + mHasComponent);

            // With the card shown, the spacer under it appears only when no material pager follows
            // it.
            if (showWxService) {
                mRlServiceRootSet.setVisibility(View.VISIBLE);
                if (mHasComponent) {
                    mViewBottomSet.setVisibility(View.GONE);
                } else {
                    mViewBottomSet.setVisibility(View.VISIBLE);
                }
            } else {
                mRlServiceRootSet.setVisibility(View.GONE);
                mViewBottomSet.setVisibility(View.GONE);
            }
        }
    }

    private void renderPullNewer() {
        // The invite block is hidden when there is no task id and the history flag is "0". Either
        // a task id or a different flag keeps it visible.
        if (StringUtils.isEmpty(missionList.aafId) &&
                StringUtils.equals(missionList.isHostiry, "0")) {
            mLlPullNewerRootClick.setVisibility(View.GONE);
            return;
        }
        mLlPullNewerRootClick.setVisibility(View.VISIBLE);
        // Without an inviter id the block stays visible but the progress row is hidden.
        if (StringUtils.isEmpty(missionList.inviterId)) {
            mRlNewerCountRootSet.setVisibility(View.GONE);
            return;
        }
        mRlNewerCountRootSet.setVisibility(View.VISIBLE);
        FrescoImageUtils.setImageUri(mIvProImgSet, missionList.spuImageUrl);
        mTvPullNewTitleSet.setText(missionList.spuName);
        // Avatars and their container are reset before the status branches, so a status other than
        // 0 or 1 shows no avatars and an empty description.
        mRlIvPicRootSet.setVisibility(View.GONE);
        for (int i = 0; i < avatarViews.size(); i++) {
            avatarViews.get(i).setVisibility(View.GONE);
        }
        String countText = "";
        // Status 0 shows invitee avatars and remaining count, and status 1 shows the prize button.
        if (missionList.status == 0) {   //进行中
            mTvTakePrizeClick.setVisibility(View.GONE);
            if (missionList.inviteeConAvatarList == null) {
                missionList.inviteeConAvatarList = new ArrayList<>();
            }
            if (missionList.inviteeConAvatarList.isEmpty()) {
                mRlIvPicRootSet.setVisibility(View.GONE);
            } else {
                mRlIvPicRootSet.setVisibility(View.VISIBLE);
            }
            countText = "已邀请" + missionList.finishedCount + "人，" + "还差" + missionList.noFinishedCount + "人";

            // At most three avatars are shown, fewer if the target is smaller. A target of 2 with
            // five invitees shows two, and each slot also needs an avatar view and a URL entry.
            int minSize = 3;
            if (minSize > missionList.targetNumber) {
                minSize = missionList.targetNumber;
            }
            for (int i = 0; i < minSize; i++) {
                // An empty URL gets no border and is replaced by the default avatar from
                // getAvatarOrDefault.
                if (i < avatarViews.size() && i < missionList.inviteeConAvatarList.size()) {
                    SimpleDraweeView simpleDraweeView = avatarViews.get(i);
                    simpleDraweeView.setVisibility(View.VISIBLE);
                    String imgUrl = missionList.inviteeConAvatarList.get(i);
                    if (!StringUtils.isEmpty(imgUrl)) {
                        FrescoImageUtils.setBorder(simpleDraweeView, true);
                    } else {
                        FrescoImageUtils.setBorder(simpleDraweeView, false);
                    }
                    FrescoImageUtils.setImageUri(simpleDraweeView, TextMaskUtils.getAvatarOrDefault(imgUrl));
                }
            }
        } else if (missionList.status == 1) {   //待领奖
            mRlIvPicRootSet.setVisibility(View.GONE);
            mTvTakePrizeClick.setVisibility(View.VISIBLE);
            countText = "已邀请" + missionList.finishedCount + "人，" + "赶紧去领奖吧~";
        }
        mTvPullNewCountDescSet.setText(countText);
    }

    private void renderAgency() {
        // Turns the agency status into one service entry and the isAgency flag. Statuses 0, 2 and
        // 4 become apply (type 7), 1 becomes rights (type 8), and 3 becomes earnings (type 9). Any
        // other status gives no entry.
        MyServiceBean bean = null;
        int status = agencyResult.status;
        isAgency = false;
        switch (status) {
            case 0:
            case 2:
            case 4:
                bean = new MyServiceBean(7, R.mipmap.personal_daili, "申请代理");
                break;
            case 1:
                bean = new MyServiceBean(8, R.mipmap.personal_daili, "代理权益");
                isAgency = true;
                break;
            case 3:
                bean = new MyServiceBean(9, R.mipmap.personal_shouyi, "我的收益");
                isAgency = true;
                break;
        }
        // The raw status is saved to preferences before the power switch is checked, so other
        // screens see it even when the entry is hidden.
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "flag_is_agency", status);

        // With the switch on, old agency entries are removed and the new one goes before withdraw
        // (type 10), else before discover (type 12). If neither exists it is not inserted, and the
        // refresh below still runs.
        if (agencyResult.powerSwitch == 1) {
            if (bean != null) {
                removeAgencyServices();
                if (serviceList != null && !serviceList.contains(bean)) {
                    // From the default list plus withdraw, [11,2,5,10,12,13] becomes
                    // [11,2,5,8,10,12,13] for agency status 1.
                    if (indexOfWithdraw() != -1) {
                        serviceList.add(indexOfWithdraw(), bean);
                    } else if (indexOfMaterial() != -1) {
                        serviceList.add(indexOfMaterial(), bean);
                    }
                    refreshServiceList(serviceList);
                }
            }
        } else {
            // With the switch off, all agency entries are removed. The refresh is skipped only
            // before initMyService has created the adapter.
            removeAgencyServices();
            if (serviceAdapter != null) {
                refreshServiceList(serviceList);
            }
        }
        // Both follow-ups depend on agencyResult. The withdraw entry is added for status 1 or 3,
        // whatever the power switch.
        updateSubMemberVisibility();
        addWithdrawService(isAgency);
    }

    private void addWithdrawService(boolean isAgency) {
        // Inserts withdraw (type 10) right before discover (type 12). Without a discover entry
        // nothing is inserted, but the grid is still refreshed.
        MyServiceBean bean = new MyServiceBean(10, R.mipmap.personal_sqtx, "申请提现");
        if (isAgency) {
            if (serviceList != null && !serviceList.contains(bean)) {
                if (indexOfMaterial() != -1) {
                    serviceList.add(indexOfMaterial(), bean);
                }
                refreshServiceList(serviceList);
            }
        }
    }

    private void showServicePop() {
        // Shows the add-service dialog with the dictionary value. Empty or missing text shows
        // nothing.
        if (systemDict == null || StringUtils.isEmpty(systemDict.value)) return;
        DialogFragmentHelper.showService(getHostActivity(),
                systemDict.value,
                0,
                "个人中心弹窗",
                "show_service_pop",
                false,
                null);
    }

    private void updateSubMemberVisibility() {
        // Needs user info, center info and agency status. Because renderAgency and
        // renderPersonInfo both call this, whichever response arrives last applies the result.
        if (userInfo == null || personCenterInfo == null) return;
        if (agencyResult == null) return;
        if (agencyResult.type == 0) {
            //未成为推手
            mLlIsNotTwitterSet.setVisibility(View.GONE);
        } else {
            // The sub-member row is shown if there are any purchased or unpurchased members, or a
            // promotion fee above zero. Two members and a fee of "0" still show it.
            boolean hasPeople = (userInfo.purchasedMember + userInfo.unpurchasedMember > 0) ||
                    MoneyUtils.isGreater(promotionFee, "0");
            if (hasPeople) {
                //显示下线人数
                mLlIsNotTwitterSet.setVisibility(View.VISIBLE);
                mLlMySubMemberSet.setVisibility(View.VISIBLE);
            } else {
                //隐藏下线人数
                mLlIsNotTwitterSet.setVisibility(View.GONE);
                mLlMySubMemberSet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adapter whose items are drawable resource ids for the rotating daily-check strip.
     */
    private BaseRecyclerAdapter<Integer> dailyCheckAdapter;       //每日签到

    private void initDailyCheck(List<Integer> checkList) {
        dailyCheckAdapter = new BaseRecyclerAdapter<>();
        // Vertical scrolling is turned off so the strip can only move by the rotation below, not
        // by user drag.
        LinearLayoutManager checkLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewDailyCheckSet.setLayoutManager(checkLayoutManager);
        dailyCheckAdapter.setDefaultProvider(new PersonalDailyCheckProvider());
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerViewDailyCheckSet.setItemAnimator(itemAnimator);
        //提高性能
        mRecyclerViewDailyCheckSet.setHasFixedSize(true);    // 提高性能
        mRecyclerViewDailyCheckSet.setAdapter(dailyCheckAdapter);      // set adapter
        //初始无数据
        mRecyclerViewDailyCheckSet.setLoadingMoreEnabled(false);
        mRecyclerViewDailyCheckSet.setPullRefreshEnabled(false);
        mRecyclerViewDailyCheckSet.setHasMore(false);
        dailyCheckAdapter.setErrorClickListener(null);
        dailyCheckAdapter.setEmptyCallback(null);
        mRecyclerViewDailyCheckSet.setNestedScrollingEnabled(false);

        PersonalDailyCheckProvider dailyProvider = (PersonalDailyCheckProvider)
                dailyCheckAdapter.getProviderByType(0);
        dailyProvider.setListener(new PersonalDailyCheckProvider.CheckClickListener() {
            // Item clicks are ignored here. The whole block is clickable through
            // onClickDailyCheckClick.
            @Override
            public void onCheckClick() {
            }
        });

        dailyCheckAdapter.replaceItems(checkList);

        // Rotation starts only with two or more items. A single item stays still.
        if (checkList.size() > 1) {
            startDailyCheckCountdown();
        }

    }

    public void startDailyCheckCountdown() {
        // Every 1500 ms the first item moves to the end, so two items swap places on each tick.
        if (mCountdownViewDailyCheckics == null) {
            return;
        }
        mCountdownViewDailyCheckics.setOnCountdownIntervalListener(1500, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                //只考虑两个元素的情况， 一个元素不滚动
                LogUtils2.logDebug("onInterval: ------------------");
                Integer item = dailyCheckAdapter.getItem(0);
                dailyCheckAdapter.removeItemAt(0);
                dailyCheckAdapter.appendItem(item);
            }
        });
        // Count down from Integer.MAX_VALUE seconds. The L suffix makes the product a long of
        // about 2.1e12 ms, roughly 68 years, which an int multiply would overflow.
        mCountdownViewDailyCheckics.start(Integer.MAX_VALUE * 1000L);
    }


    /**
     * Rebuilt on every logistics reply, so each reply gets a fresh adapter.
     */
    private BaseRecyclerAdapter<PersonalLogisticsBean> logisticsAdapter;

    private void initLogistics(final List<PersonalLogisticsBean> logisticsList) {
        // Shows the parcels in a strip that users cannot scroll. Each item opens the logistics
        // detail for its order and after-sale id.
        logisticsAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager logisticsLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewLogisticsSet.setLayoutManager(logisticsLayoutManager);
        logisticsAdapter.setDefaultProvider(new PersonalLogisticsProvider());
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerViewLogisticsSet.setItemAnimator(itemAnimator);
        //提高性能
        mRecyclerViewLogisticsSet.setHasFixedSize(true);    // 提高性能
        mRecyclerViewLogisticsSet.setAdapter(logisticsAdapter);      // set adapter
        //初始无数据
        mRecyclerViewLogisticsSet.setLoadingMoreEnabled(false);
        mRecyclerViewLogisticsSet.setPullRefreshEnabled(false);
        mRecyclerViewLogisticsSet.setHasMore(false);
        logisticsAdapter.setErrorClickListener(null);
        logisticsAdapter.setEmptyCallback(null);
        mRecyclerViewLogisticsSet.setNestedScrollingEnabled(false);

        PersonalLogisticsProvider logisticsProvider = (PersonalLogisticsProvider)
                logisticsAdapter.getProviderByType(0);
        logisticsProvider.setListener(new PersonalLogisticsProvider.LogisticsClickListener() {
            @Override
            public void onLogisticsClick(PersonalLogisticsBean model) {
                LogisticsNewActivity.startActivity(getHostActivity(), model.orderId, model.idAfterAale, "个人中心");
                SensorsTracker.trackButtonClickSimple("物流详情",
                        "个人中心",
                        "个人中心",
                        "", "", "", "", "");
            }
        });

        logisticsAdapter.replaceItems(logisticsList);

        // As with daily check, only more than one parcel starts the 3-second rotation.
        if (logisticsList.size() > 1) {
            startLogisticsCountdown();
        }

    }

    public void startLogisticsCountdown() {
        // Rotates the parcels by moving the first to the end on each 3000 ms interval. Runs until
        // stopped in requestAllData or onDestroyView.
        if (mCountdownViewLogistics == null) {
            return;
        }
        mCountdownViewLogistics.setOnCountdownIntervalListener(3000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                //只考虑两个元素的情况， 一个元素不滚动
                LogUtils2.logDebug("onInterval: ------------------");
                PersonalLogisticsBean item = logisticsAdapter.getItem(0);
                logisticsAdapter.removeItemAt(0);
                logisticsAdapter.appendItem(item);
            }
        });
        mCountdownViewLogistics.start(Integer.MAX_VALUE * 1000L);
    }

    private void renderView() {
        LogUtils2.logError("renderView: " + (userInfo == null));
        LogUtils2.logError("renderView: " + GsonUtils.toJson(userInfo));
        LogUtils2.logError("renderView: " + (personCenterInfo == null));
        LogUtils2.logError("renderView: " + GsonUtils.toJson(personCenterInfo));

        // The placeholder stays until both the user reply and the center reply are in. This is the
        // join point for the two requests started in inflateContent.
        if (userInfo == null || personCenterInfo == null) return;
        LogUtils2.logError("renderView: ============");
        renderPersonInfo(userInfo);
        renderPersonCenter(personCenterInfo);
        // The default placeholder is hidden only after real data has been drawn.
        mScrollBgDefaultSet.setVisibility(View.GONE);
    }

    private void renderPersonCenter(PersonCenterInfoBean personCenterInfo) {
        // Each order badge is shown only for a positive count and shows the count without a 99+
        // cap.
        if (personCenterInfo == null) return;

        if (mTvMyOrderPushSet != null) {
            mTvMyOrderPushSet.setText("" + personCenterInfo.promotionNum);
        }
        if (mTvMyOrderCountUnPaySet != null) {
            if (personCenterInfo.waitForPayNum > 0) {
                mTvMyOrderCountUnPaySet.setVisibility(View.VISIBLE);
                mTvMyOrderCountUnPaySet.setText("" + personCenterInfo.waitForPayNum);
            } else {
                mTvMyOrderCountUnPaySet.setVisibility(View.GONE);
            }
        }
        if (mTvMyOrderCountUnReceiveSet != null) {
            if (personCenterInfo.waitForCollectGoodsNum > 0) {
                mTvMyOrderCountUnReceiveSet.setVisibility(View.VISIBLE);
                mTvMyOrderCountUnReceiveSet.setText("" + personCenterInfo.waitForCollectGoodsNum);
            } else {
                mTvMyOrderCountUnReceiveSet.setVisibility(View.GONE);
            }
        }
        if (mTvMyOrderCountUnCommentSet != null) {
            if (personCenterInfo.waitForReviewsNum > 0) {
                mTvMyOrderCountUnCommentSet.setVisibility(View.VISIBLE);
                mTvMyOrderCountUnCommentSet.setText("" + personCenterInfo.waitForReviewsNum);
            } else {
                mTvMyOrderCountUnCommentSet.setVisibility(View.GONE);
            }
        }
        if (mTvMyOrderCountSet != null) {
            if (personCenterInfo.orderNum > 0) {
                mTvMyOrderCountSet.setVisibility(View.VISIBLE);
                mTvMyOrderCountSet.setText("" + personCenterInfo.orderNum);
            } else {
                mTvMyOrderCountSet.setVisibility(View.GONE);
            }
        }

        // A negative coupon count from the server is displayed as 0.
        if (personCenterInfo.couponNum >= 0) {
            mTvCouponNumSet.setText(personCenterInfo.couponNum + "张券可使用");
        } else {
            mTvCouponNumSet.setText("0" + "张券可使用");
        }
        // Points are compared as money strings, so "0.00" counts as no points and shows the empty
        // message.
        if (MoneyUtils.isGreater(this.personCenterInfo.pointsAvailable, "0")) {
            mTvPointsCountSet.setText(MoneyUtils.formatFlexTwo(this.personCenterInfo.pointsAvailable) + "积分可用");
        } else {
            mTvPointsCountSet.setText("您还没有积分哦");
        }
    }

    private void renderPersonInfo(PersonInfoBean userInfo) {
        // Caches the user JSON in preferences, copies user fields into other preference keys, and
        // draws profile fields. It then picks up promotionFee from personCenterInfo.
        if (userInfo == null) return;
        // Setting personInfo here is what ends the not-logged-in state checked by click handlers.
        personInfo = userInfo;
        SpUtils.put("Trgf_sp_file",
                CoreApplication.getInstance(),
                "personal_info_",
                GsonUtils.toJson(personInfo));

        String avatarUrl = TextMaskUtils.getAvatarOrDefault(userInfo.custAvatar);
        FrescoImageUtils.setImageUri(mIvPersonalPicSet, avatarUrl);
        FrescoImageUtils.setImageUri(mIvPersonalPicSet_2, avatarUrl);

        mTvPersonalIdSet.setText(userInfo.conNo);
        mTvPersonalNameSet.setText(TextMaskUtils.maskNameLong(userInfo.conName, userInfo.conNo));

        // The old isTwitter value is read before it is overwritten below, so a change from true to
        // a non-1 conType sends REFRESH_HOMEPAGE_CANCEL_ORDER once.
        boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "isTwitter", false);
        if (isTwitter && userInfo.conType != 1) {
            LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                    .sendBroadcast(new Intent("REFRESH_HOMEPAGE_CANCEL_ORDER"));
        }

        if (userInfo != null) {
            // Empty strings are not written, so a blank mobile or name leaves the earlier stored
            // value in place.
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                    "isTwitter", userInfo.conType == 1);

            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                    "isLock", userInfo.isLockout == 1);   //是否锁定，1锁定，0不锁定

            if (!StringUtils.isEmpty(userInfo.mobile)) {
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                        "mobile", userInfo.mobile);
            }
            if (!StringUtils.isEmpty(userInfo.conNoEncrypt)) {
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                        "share_code_des_handle", userInfo.conNoEncrypt);
            }
            if (!StringUtils.isEmpty(userInfo.refCode)) {
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                        "ref_code2", userInfo.refCode);
            }
            if (!StringUtils.isEmpty(userInfo.conName)) {
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                        "con_name", userInfo.conName);
            }
        }

        String savedTree = userInfo.savedTree;
        if (StringUtils.isEmpty(savedTree)) {
            mTvPersonalSaveTreesSet.setText("0");
        } else {
            // Values of 10000 or more are shown in units of 万: "25000" becomes divide("25000",
            // "10000") followed by 万, while "9999" is shown as it is.
            if (MoneyUtils.isGreaterOrEqual(savedTree, "10000")) {
                String weanStr = MoneyUtils.divide(savedTree, "10000");
                mTvPersonalSaveTreesSet.setText(weanStr + "万");
            } else {
                mTvPersonalSaveTreesSet.setText(savedTree);
            }

        }
        // Needed for the promotion fee. renderView only calls this when it is set.
        if (personCenterInfo == null) return;
        promotionFee = personCenterInfo.promotionFee;
        mTvMyPromotionExpensesSet.setText(MoneyUtils.formatMoney(promotionFee));

        updateSubMemberVisibility();
    }


    public void handleError(PersonCenterRequest message, int code, String errMessage) {
        // Handles request failures by type. Some types hide their section quietly, and the rest
        // show the server message or a generic error toast.
        switch (message) {
            case GET_PERSON_MARQUEE_DOC:
                if (StringUtils.isEmpty(errMessage)) {
                    ToastFacade.show(getString(R.string.string_service_error));
                } else {
                    ToastFacade.showWithDuration(errMessage, true);
                }
                mFlMarqueeRootSet.setVisibility(View.GONE);
                break;
            case GET_AGENCY_RESULT:
                // A failed agency request removes every agency entry so no stale status stays on
                // screen.
                removeAgencyServices();
                if (serviceAdapter != null) {
                    refreshServiceList(serviceList);
                }
                break;
            case PUSH_MATERIEL:

                // If the request fails, the default link is opened anyway, as with an empty
                // success.
                WebViewLinkWebActivity.startActivity(
                        getActivity(),
                        getString(R.string.string_home_menu_1),
                        getString(R.string.string_home_menu_link_1));
                break;
            case GET_LOGISTICS_PERSON:
                mFlLogisticsRootSet.setVisibility(View.GONE);
                break;
            case GET_ORDER_ITEM_AFTER:
                LogUtils2.logError("onError: =====");
                break;
            default:
                // Pull-to-refresh waits on PERSON_CENTER, so only that failure ends the spinner.
                if (message == PersonCenterRequest.PERSON_CENTER
                        && mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh();
                }
                if (StringUtils.isEmpty(errMessage)) {
                    ToastFacade.showWithDuration(
                            getString(R.string.string_service_error), true);
                } else {
                    ToastFacade.showWithDuration(errMessage, true);
                }
                break;
        }
    }

    private void removeAgencyServices() {
        // Removes all entries of types 7, 8 and 9. Stepping the index back after each removal
        // checks the shifted element too: [7,8,5] becomes [5], not [8,5].
        if (serviceList != null) {
            for (int i = 0; i < serviceList.size(); i++) {
                MyServiceBean model = serviceList.get(i);
                if (model.sType == 7 || model.sType == 8
                        || model.sType == 9) {
                    serviceList.remove(i);
                    i--;  //解决remove后 index安全问题
                }
            }
        }
    }

    private void removeWithdrawService() {
        // Removes every withdraw entry (type 10) with the same step-back loop as
        // removeAgencyServices.
        if (serviceList != null) {
            for (int i = 0; i < serviceList.size(); i++) {
                MyServiceBean model = serviceList.get(i);
                if (model.sType == 10) {
                    serviceList.remove(i);
                    i--;
                }
            }
        }
    }

    private int indexOfWithdraw() {
        // Index of the first withdraw entry, or -1. renderAgency inserts its entry there, which
        // puts it in front.
        if (serviceList != null) {
            for (int i = 0; i < serviceList.size(); i++) {
                MyServiceBean model = serviceList.get(i);
                if (model.sType == 10) {
                    return i;
                }
            }
        }
        return -1;
    }

    private int indexOfCustomerService() {
        // Index of the first customer-service entry, or -1. The feedback entry is placed right
        // after it.
        if (serviceList != null) {
            for (int i = 0; i < serviceList.size(); i++) {
                MyServiceBean model = serviceList.get(i);
                if (model.sType == 5) {
                    return i;
                }
            }
        }
        return -1;
    }

    private int indexOfMaterial() {
        // Index of the first discover entry (type 12), or -1. Agency and withdraw entries are
        // inserted before it.
        if (serviceList != null) {
            for (int i = 0; i < serviceList.size(); i++) {
                MyServiceBean model = serviceList.get(i);
                if (model.sType == 12) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void onRequestStarted(PersonCenterRequest message) {
        // Passes true to setShadeVisible. onRequestFinished passes false.
        setShadeVisible(true);
    }

    public void onRequestFinished(PersonCenterRequest message) {
        setShadeVisible(false);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Handles the actions registered in initData. Most update the cached personInfo or send a
        // new presenter request, and none of them restart the lazy-load gate.
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "update_avatar":
                    //刷新头像
                    String avatar = intent.getStringExtra("avatar");
                    // The new avatar is drawn even when personInfo is still null, so the header
                    // updates before the first load finishes.
                    if (personInfo != null) {
                        personInfo.custAvatar = avatar;
                    }
                    String avatarUrl = TextMaskUtils.getAvatarOrDefault(avatar);
                    FrescoImageUtils.setImageUri(mIvPersonalPicSet, avatarUrl);
                    FrescoImageUtils.setImageUri(mIvPersonalPicSet_2, avatarUrl);
                    break;
                case "change_mobile_open":  //刷新显示是否 隐藏手机号码
                    // The three visibility flags are copied only into the in-memory personInfo.
                    // Nothing on this screen redraws from them.
                    if (personInfo != null) {
                        int toMember = intent.getIntExtra("UPDATE_MOBILE_TO_MEMBER", 0);
                        int toRefer = intent.getIntExtra("UPDATE_MOBILE_TO_REFER", 0);
                        int toLogistics = intent.getIntExtra("UPDATE_LOGISTICS_TO_REFER", 0);
                        personInfo.mobileShow = toMember;
                        personInfo.mobileRefereeShow = toRefer;
                        personInfo.logisticsRefereeShow = toLogistics;
                    }
                    break;
                case "change_nick":
                    if (personInfo != null) {
                        personInfo.conName = intent.getStringExtra("customer_nick");
                        mTvPersonalNameSet.setText(TextMaskUtils.maskNameLong(personInfo.conName, personInfo.conNo));
                    }
                    break;
                case "update_mobile_phone":
                    if (personInfo != null) {
                        personInfo.mobile = intent.getStringExtra("mobile");
                    }
                    break;
                case "REFRESH_DATA_PERSONAL_FRAGMENT":
                    // Full reload with type 1, the same as pull-to-refresh.
                    inflateContent(1);
                    break;
                case "COMMIT_ORDER_TO_REFESH_ORDER_NUMS":
                    LogUtils2.logError("onReceive: -----COMMIT_ORDER_TO_REFESH_ORDER_NUMS-----");
                    ((PersonCenterPresenter) presenter).getPersonCenterInfo(0);
                    break;
                case "refresh_mission_state":
                    ((PersonCenterPresenter) presenter).getMyAssist();
                    break;
                case "order_put_success_gift":
                    // Registered but deliberately consumed with no action, so the default branch
                    // is not reached.
                    break;
                case "refresh_personal_agent":
                    // 刷新代理状态
                    ((PersonCenterPresenter) presenter).getAgencyResult();
                    break;
                case "HOME_PRODUCT_INTENT_WITH_BRANDID":
                    // The brand or product id is only logged. Any non-empty id collapses the app
                    // bar without animation.
                    String brandId = intent.getStringExtra("BRANDID");
                    LogUtils2.logInfo("onReceive: BRANDID = " + brandId);
                    if (StringUtils.isNotEmpty(brandId)) {
                        collapseAppBar(brandId);
                    }
                    break;
                case "HOME_PRODUCT_INTENT_WITH_ID":
                    String productId = intent.getStringExtra("SUBID");
                    LogUtils2.logInfo("onReceive: SUBID = " + productId);
                    if (StringUtils.isNotEmpty(productId)) {
                        collapseAppBarAgain(productId);
                    }
                    break;
                case "unread":
                    updateUnreadCount();
                    break;
                case "HIDE_GUIDE_MSG":
                    // Hides the guide and stores that it has been seen.
                    hideGuide();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Stops all three countdowns so no interval callback touches adapters of a destroyed view,
        // and drops the receiver registered in initData.
        super.onDestroyView();
        if (mCountdownViewMarquee != null) {
            mCountdownViewMarquee.stop();
        }
        if (mCountdownViewLogistics != null) {
            mCountdownViewLogistics.stop();
        }
        if (mCountdownViewDailyCheckics != null) {
            mCountdownViewDailyCheckics.stop();
        }
        LocalBroadcastManager.getInstance(getHostActivity()).unregisterReceiver(receiver);
    }


    @OnClick({R.id.tv_nick_name_click, R.id.iv_header_img_click})
    public void onClickPersonInfo() {
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        PersonInfoActivity.startActivity(getHostActivity());
    }

    @OnClick(R.id.ll_all_order_click_top)
    public void onClickAllOrderTop() {
        openOrderList(0);
        SensorsTracker.trackButtonClickSimple("全部订单",
                "个人中心",
                "个人中心",
                "", "", "", "", "");
    }

    private void openOrderList(int orderType) {
        // Callers pass 0 to 4, one per order tab. A throttled or not-logged-in tap opens nothing.
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        OrderListActivity.startActivity(getHostActivity(), orderType);
    }

    private boolean isNotLoggedIn() {
        // Treats a missing personInfo as not loaded. It triggers inflateContent(0) and reports
        // true so the caller stops, and the user has to tap again after data arrives.
        if (personInfo == null) {
            inflateContent(0);
            return true;
        }
        return false;
    }

    @OnClick(R.id.ll_my_order_payment_click)
    public void onClickOrderNotPay() {
        openOrderList(1);
        SensorsTracker.trackButtonClickSimple("待付款",
                "个人中心",
                "个人中心",
                "", "", "", "", "");
    }

    @OnClick(R.id.ll_my_order_receive_click)
    public void onClickOrderRecriving() {
        openOrderList(2);
        SensorsTracker.trackButtonClickSimple("待收货",
                "个人中心",
                "个人中心",
                "", "", "", "", "");
    }

    @OnClick(R.id.ll_my_order_comment_click)
    public void onClickOrderComment() {
        openOrderList(3);
        SensorsTracker.trackButtonClickSimple("待评价",
                "个人中心",
                "个人中心",
                "", "", "", "", "");
    }

    @OnClick(R.id.happy_order_after_sale_click)
    public void onClickOrderAfterSale() {
        openOrderList(4);
        SensorsTracker.trackButtonClickSimple("待退款",
                "个人中心",
                "个人中心",
                "", "", "", "", "");
    }

    @OnClick(R.id.ll_my_promotion_expenses_set)
    public void onClickMyPromotionExpenses() {
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        AgencyWithdrawActivity.startActivity(getHostActivity());
        UmengAnalytics.onEventWithMap(getHostActivity(), "personal_Extensioncosts", ParamsBuilder.build(new String[]{"click"}, new String[]{getClass().getName()}));
    }

    @OnClick(R.id.ll_my_order_push_click)
    public void onClickMyOrderPush() {
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        CheckMemberOrderActivity.startActivity(getHostActivity(), personInfo.conId);
        UmengAnalytics.onEventWithMap(getContext(), "personal_commission_rebate", ParamsBuilder.build(new String[]{"click"}, new String[]{getClass().getName()}));
    }

    @OnClick(R.id.ll_my_qr_code_click)
    public void onClickMyRanking() {
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        //排行榜
        RankListActivity.startActivity(getHostActivity(), personInfo.conId, new Gson().toJson(personInfo));
        UmengAnalytics.onEventWithMap(getHostActivity(), "personal_rankinglist", ParamsBuilder.build(new String[]{"click"}, new String[]{getClass().getName()}));
    }

    @OnClick(R.id.ll_my_sub_member_client)
    public void onClickPurchaseYet() {
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        MySubMemberActivity.startActivity(getHostActivity(), personInfo.conId, "1", 0);
        UmengAnalytics.onEventWithMap(getHostActivity(), "personal_members", ParamsBuilder.build(new String[]{"click"}, new String[]{getClass().getName()}));
    }

    @OnClick(R.id.ll_wait_repurchase_member_set)
    public void onClickWaitRepurchaseMember() {
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        WebViewLinkWebActivity.startActivity(getHostActivity(), "待复购会员", ShareUrls.noRepurchaseUrl());
    }

    @OnClick(R.id.ll_my_qr_code_click_set)
    public void onClickQrCode() {
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        UmengAnalytics.onEventWithMap(getHostActivity(), "personal_code", ParamsBuilder.build(new String[]{"click"}, new String[]{getClass().getName()}));
        QBarListActivity.startActivity(getHostActivity());
    }

    @OnClick(R.id.ll_all_order_click_bottom)
    public void onClickAllOrderBottom() {
        openOrderList(0);
        SensorsTracker.trackButtonClickSimple("全部订单",
                "个人中心",
                "个人中心",
                "", "", "", "", "");
    }

    //分享
    @OnClick(R.id.ll_share_click_set)
    public void onClickShare() {
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        // Shares through the mini-program when the share config asks for it. Otherwise the regular
        // share dialog opens with this page's title.
        if (ShareConfigManager.isMiniProgramShare()) {  //小程序分享
            MiniProgramShare.getInstance().shareHomeMiniProgram();
        } else {                                      //常规分享
            ShareHelper.getInstance().showShareDialogWithTitle(
                    getHostActivity(), "个人中心");
        }
    }

    @OnClick(R.id.ll_pull_newer_root_click)
    public void onClickPullNewer() {
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        if (missionList == null) {
            ((PersonCenterPresenter) presenter).getMyAssist();
            return;
        }
        // The reward page opens only for status 1 with receiveExpiresTimestamp minus timestamp at
        // 0 or below. Every other case opens the invite task page.
        if (missionList.status == 1 &&
                missionList.receiveExpiresTimestamp - missionList.timestamp <= 0) {
            //点击任务奖励
            TakeSuccessActivity.startActivity(getHostActivity(), "", GsonUtils.toJson(missionList));
        } else {
            MyInviteTaskActivity.startActivity(getHostActivity(), missionList.aafId, true);
        }
    }

    @OnClick({R.id.iv_repurchase_set})
    public void onClickEquity() {
        if (isBusy()) return;
        if (!(boolean) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "isTwitter", false)) {
            RepurchaseDialogHelper.show(getActivity(), "repurchase", new DialogFragmentRepurchase.ActivateListener() {
                @Override
                public void onActivate() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("triggerPage", "个人中心页");
                        com.zenlavik.common.util.SensorsTracker.trackEventWithJson("shareRepeatRights", jsonObject);
                    } catch (JSONException e) {
                        UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                    }
                    MiniProgramShare.getInstance().shareAppletDoc();
                }
            });
        } else {
            EquityCardExplainActivity.startActivity(getHostActivity());
        }
    }

    @OnClick(R.id.rl_points_set)
    public void onClickPoints() {
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        PointsActivity.startActivity(getHostActivity(), "个人中心");
        SensorsTracker.trackButtonClickSimple("积分",
                "个人中心",
                "个人中心",
                "", "优惠券", "", "", "");
    }

    @OnClick({R.id.rl_coupon_set})
    public void onClickCoupon() {
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        SensorsTracker.trackButtonClickSimple("个人中心优惠券按钮",
                "个人中心",
                "个人中心",
                "", "优惠券", "优惠券", "", "");
        CouponActivity.startActivity(getHostActivity());
    }

    @OnClick(R.id.ll_promotion_assistant_click)
    public void onClickPromotionAssistant() {
        if (isBusy()) return;
        UmengAnalytics.onEventWithMap(getContext(), "home_sucaiku", ParamsBuilder.build(new String[]{"click"}, new String[]{getClass().getName()}));
        openFirstClickLink(getString(R.string.string_home_menu_3), ShareUrls.extensionUrl());
    }

    @OnClick(R.id.ll_my_story_set)
    public void onClickMyStory() {
        if (isBusy()) return;
        UmengAnalytics.onEventWithMap(getContext(), "home_xiaofei", ParamsBuilder.build(new String[]{"click"}, new String[]{getClass().getName()}));
        openFirstClickLink(getString(R.string.string_home_menu_2), getString(R.string.string_home_menu_link_2));
    }

    //openLink
    private void openFirstClickLink(String title, String linkUrl) {
        // One shared flag covers both links. After the first tap on either, both open directly.
        boolean isFirstClick = (boolean) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(),
                "IS_FIRST_CLICK_XF_AND_COLLECTION", true);
        if (isFirstClick) {
            showWarningDialog(title, linkUrl);
            SpUtils.put("Trgf_sp_file",
                    CoreApplication.getInstance(),
                    "IS_FIRST_CLICK_XF_AND_COLLECTION", false);
        } else {
            WebViewLinkWebActivity.startActivity(getActivity(),
                    title,
                    linkUrl);
        }
    }

    //showPop openLink
    private void showWarningDialog(final String pageTitle, final String pageUrl) {
        // The cancel text is empty and there is no cancel listener, so the only action is
        // confirming, which closes the dialog and opens the page.
        final CommonDialog dialog = CommonDialog.getInstance(getHostActivity())
                .setTitle(getString(R.string.string_alert_warm_dialog))
                .setMessage("APP暂不支持下载图片，如果需要下载或分享，请进入微信公众号“示例优选”")
                .setCancelText("")
                .setConfirmText(getString(R.string.string_i_know_dialog))
                .setCancelListener(null);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                WebViewLinkWebActivity.startActivity(PersonalFragment.this.getActivity(),
                        pageTitle,
                        pageUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.show();
    }

    @OnClick({R.id.tv_setting_click, R.id.iv_setting_click})
    public void onClickSetting() {
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        AppSettingActivity.startActivity(getHostActivity());
        UmengAnalytics.onEventWithMap(getHostActivity(), "personal_install", ParamsBuilder.build(new String[]{"click"}, new String[]{getClass().getName()}));
    }

    @OnClick({R.id.rl_msg_click, R.id.iv_msg_click})
    public void onClickMsg() {
        if (isBusy()) return;
        if (isNotLoggedIn()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("FLAG_HIDE_TITLE", false);
        ARouterManager.routerActivity("/message/MessageActivity", map);
        SensorsTracker.trackButtonClickSimple("消息",
                "个人中心",
                "个人中心",
                "", "", "", "", "");
    }

    @OnClick({R.id.rl_service_root_set, R.id.fl_add_service_click, R.id.iv_close_service_click})
    public void onClickServiceFloat(View view) {
        if (view.getId() == R.id.fl_add_service_click) {
            if (systemDict != null && StringUtils.isNotEmpty(systemDict.value)) {
                showServicePop();
            } else {
                // A fetch failure is ignored, and the click is still reported below.
                ApiManager.getInstance().getPromotionConfig(new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object result) {
                        if (result == null) return;
                        systemDict = (SystemDictBean) result;
                        showServicePop();
                    }

                    @Override
                    protected void onCallFail(int state, String msg) {
                    }
                });
            }
            reportServiceClick();
        } else if (view.getId() == R.id.iv_close_service_click) {
            mRlServiceRootSet.setVisibility(View.GONE);
            mViewBottomSet.setVisibility(View.GONE);
            // Offset 0 gives the date checkServiceClosed later compares with its -3 offset.
            String tempDate = DateUtils.formatDateOffsetUnderscore(0);
            SpUtils.put("Trgf_sp_file",
                    CoreApplication.getInstance(), "close_service_date_personal", tempDate);
        } else if (view.getId() == R.id.rl_service_root_set) {
        }
    }

    private void reportServiceClick() {
        // Sends the add-service click as a JSON event with button name, trigger page and platform.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("BtnName", "添加客服");  //按钮名称
            jsonObject.put("triggerPage", "个人中心");   //"触发当前按钮的上级页面")],
            jsonObject.put("platformType", "Android");  //平台类型
            LogUtils2.logError("reportDataToSensor: " + GsonUtils.toJson(jsonObject));
            com.zenlavik.common.util.SensorsTracker.trackEventWithJson("activeBtnClick", jsonObject);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

        //底部导航变化
        int colorToNav = com.renbeto.core.R.color.colorPrimary;
        // Devices that cannot show dark navigation icons get the dark bar colour so light icons
        // stay visible.
        if (!ImmersionBar.isSupportNavigationIconDark()) {
            colorToNav = com.renbeto.core.R.color.colorStatusBlack;
        }

        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(false)
                .navigationBarColor(colorToNav)
                .statusBarDarkFont(false)
                .autoDarkModeEnable(true)
                .init();
    }

    @OnClick(R.id.iv_pop_close_click)
    public void onClickPopClose() {
        if (mRlFloatPopRootSet != null) {
            mRlFloatPopRootSet.setVisibility(View.GONE);
        }
        popClosed = true;
        SpUtils.put("Trgf_sp_file",
                CoreApplication.getInstance(), "coupon_person_pop_close", true);
    }

    @OnClick(R.id.iv_pop_image_show_set)
    public void onClickImageShopPop() {
        SensorsTracker.trackButtonClickSimple("个人中心券包小浮窗按钮",
                "个人中心",
                "个人中心",
                couponPackage.id,
                "优惠券包",
                "优惠券包",
                "",
                "");

        showCouponPop();
    }

    @OnClick({R.id.ll_daily_check_click})
    public void onClickDailyCheckClick() {
        DailyCheckActivity.startActivity(getHostActivity(), "个人中心");
        SensorsTracker.trackButtonClickSimple("签到有礼",
                "个人中心",
                "个人中心",
                "",
                "签到有礼",
                "", "", "");
    }

    private void showCouponPop() {
        // Needs a package, pop styling and at least one coupon before the dialog is shown.
        if (couponPackage == null || popBgData == null) return;

        List<CouponCommonBean> couponList = couponPackage.couponInfoDTOList;
        if (couponList == null || couponList.isEmpty()) return;

        DialogFragmentHelper.showCouponPop(getHostActivity(),
                "showPopCouponBigPersonal",
                popBgData, couponList, true,
                new DialogFCouponPop.CouponPopListener() {
                    @Override
                    public void onDismissed() {

                    }

                    @Override
                    public void onButtonClick() {
                        SensorsTracker.trackButtonClickSimple("全部领取券包",
                                "个人中心",
                                "个人中心",
                                couponPackage.id,
                                "优惠券包", "优惠券包", "", "");

                        // Claims every coupon in the package. Success refreshes the counts and
                        // requests the package again with showPop true, which reopens the dialog
                        // with updated contents.
                        ApiManager.getInstance().getCouponUsage(couponPackage.id, new ApiCallback() {
                            @Override
                            protected void onCallSuccess(Object result) {
                                GetCouponPackageBean couponBean = (GetCouponPackageBean) result;
                                applyCouponPackage(couponBean);
                            }

                            @Override
                            protected void onCallFail(int state, String msg) {
                                if (StringUtils.isEmpty(msg)) {
                                    ToastFacade.show(getString(R.string.string_service_error));
                                } else {
                                    ToastFacade.show(msg);
                                }
                            }

                            // Called by onCallSuccess above. Java resolves the one-argument call
                            // to this callback method, not the fragment's two-argument one.
                            protected void applyCouponPackage(GetCouponPackageBean couponBean) {
                                ToastManager.showWithIcon("恭喜领取成功", R.mipmap.toast_successful, false);
                                ((PersonCenterPresenter) presenter).getPersonCenterInfo(1);
                                requestCouponPackage(true);
                            }
                        });
                    }
                });
    }

    private void applyCouponPackage(GetCouponPackageBean couponPackage, boolean isClick) {
        // Stores the package and decides whether the floating image and dialog appear. A package
        // with the same id as the cached one and fatigue 0 stays hidden once closed, and a new id
        // resets the close flag.
        this.couponPackage = couponPackage;
        // The floating image is hidden first and shown again only if buildHeader gets a URL.
        mRlFloatPopRootSet.setVisibility(View.GONE);
        // 判定是否与本地的相同
        String resultLastTimes = (String) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "coupon_person_pop_cache_key", "");
        boolean isPopSuccess = true;
        // With nothing cached, for example on first launch, the pop is allowed.
        if (StringUtils.isNotEmpty(resultLastTimes)) {
            GetCouponPackageBean coupontBefore = GsonUtils.fromJson(
                    resultLastTimes, GetCouponPackageBean.class);
            // A cached package with a different id, or one that fails to parse, clears the close
            // flag so the new package can pop again.
            if (coupontBefore != null && this.couponPackage != null && StringUtils.equals(coupontBefore.id, this.couponPackage.id)) {
                // 弹窗是否有样式
                String popBean = this.couponPackage.popupConfig;
                if (StringUtils.isNotEmpty(popBean)) {
                    GetCouponPackageBean.PopupConfig config = GsonUtils.fromJson(
                            popBean, GetCouponPackageBean.PopupConfig.class);
                    if (config != null) {
                        this.popBgData = config.personalCenter;
                        if (this.popBgData != null) {
                            // Only fatigue 0 consults the close flag. Any other fatigue allows the
                            // pop even after closing.
                            if (this.popBgData.fatigue == 0) {
                                // 疲劳度为0的时候，是否点击过， 点击过不出现弹窗
                                isPopSuccess = !(boolean) SpUtils.get("Trgf_sp_file",
                                        CoreApplication.getInstance(), "coupon_person_pop_close", false);
                            }
                        }
                    }
                }
            } else {
                SpUtils.put("Trgf_sp_file",
                        CoreApplication.getInstance(), "coupon_person_pop_close", false);
            }
        }

        // 这里缓存下 优惠券内容
        SpUtils.put("Trgf_sp_file",
                CoreApplication.getInstance(), "coupon_person_pop_cache_key", GsonUtils.toJson(this.couponPackage));

        if (this.couponPackage != null && isPopSuccess) {
            // 弹窗是否有样式
            String popBean = this.couponPackage.popupConfig;
            if (StringUtils.isNotEmpty(popBean)) {
                GetCouponPackageBean.PopupConfig config = GsonUtils.fromJson(
                        popBean, GetCouponPackageBean.PopupConfig.class);
                // A missing config or missing personal-center styling stops here, before
                // buildHeader, and the floating image stays hidden.
                if (config == null) return;
                this.popBgData = config.personalCenter;
                if (this.popBgData == null) return;
                buildHeader(this.popBgData.widgetImageurl);
                // showPop is true only when the request comes from claiming coupons, so the dialog
                // reopens. Plain loads show only the floating image.
                if (isClick) {
                    // 点击直接现实弹窗
                    showCouponPop();
                }
            }
        }
    }

    //setup toolbar
    private void setupHeaderOffset() {
        // Shows the compact header (mLlHead_2) once the app bar has scrolled far enough. Posting
        // waits until the collapsing toolbar has a measured height.
        mCollapsingToolbarLayout.post(new Runnable() {

            @Override
            public void run() {
                // offHeight is used only in the log line. Visibility depends on the fixed
                // threshold alone.
                final int offHeight = mCollapsingToolbarLayout.getHeight() - ImmersionBar.getStatusBarHeight(getHostActivity());
                mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        LogUtils2.logDebug("onOffsetChanged:offHeight = " + offHeight
                                + ", getTotalScrollRange = " + mAppBarLayout.getTotalScrollRange()
                                + ", verticalOffset = " + verticalOffset);
                        // verticalOffset is negative and in pixels while collapsing. An offset of
                        // -350 shows the compact header, and -120 hides it.
                        if (Math.abs(verticalOffset) >= scrollThreshold) {
                            mLlHead_2.setVisibility(View.VISIBLE);
                        } else {
                            mLlHead_2.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Material function
     **/
    private void loadMaterial() {
        // Resets material state and requests the material position. Both callbacks set
        // hasComponent true and call updateServiceVisibility, so the service card can be decided
        // even after a failure.
        mViewPagerMaterial.setVisibility(View.GONE);
        hasComponent = false;

        // The result is cast to a list of GetAdByPositionBean, and only its first entry's content
        // list fills the pager.
        ApiManager.getInstance().getGoodsById(11, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                showMaterialPager((List<GetAdByPositionBean>) result);
            }

            @Override
            protected void onCallFail(int state, String msg) {
                mViewPagerMaterial.setVisibility(View.GONE);
                hasComponent = true;
                advertList = null;
                updateServiceVisibility();
                updateAppBarBehavior(null);
            }

            protected void showMaterialPager(List<GetAdByPositionBean> result) {
                // The reply is stored and the app bar behaviour applied before the emptiness
                // checks, so an empty list still updates both.
                advertList = result;
                hasComponent = true;
                updateServiceVisibility();
                updateAppBarBehavior(result);

                if (result == null || result.isEmpty()) {
                    return;
                }
                final GetAdByPositionBean bean = result.get(0);
                final List<HomeRebuildBean> list = bean.contentStructList;
                if (list == null || list.isEmpty()) {
                    return;
                }

                mViewPagerMaterial.setVisibility(View.VISIBLE);
                initTabAndViewPager(list);
            }
        });
    }

    private void updateAppBarBehavior(List<GetAdByPositionBean> result) {
        // This local hasComponent shadows the field and only means the list is non-empty. It picks
        // AppBarLayoutBehavior4Personal when true and AppBarLayoutBehavior3Personal when false.
        boolean hasComponent = false;
        if (result != null && !result.isEmpty()) {
            hasComponent = true;
        }
        LogUtils2.logError("changeAppbarState: hasComponent = " + hasComponent);

        ViewGroup.LayoutParams layoutParams = mAppBarLayout.getLayoutParams();
        // Height is reset to wrap content on every call before the new behaviour is set.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams coordinatorLayoutParames = (CoordinatorLayout.LayoutParams)layoutParams;
            if (hasComponent) {
                coordinatorLayoutParames.setBehavior(new AppBarLayoutBehavior4Personal());
            } else {
                coordinatorLayoutParames.setBehavior(new AppBarLayoutBehavior3Personal());
            }
            mAppBarLayout.setLayoutParams(coordinatorLayoutParames);
        }
    }


    /**
     * Holds the single ComponentFragment shown in the pager and is refilled on each rebuild.
     */
    private ArrayList<BaseMVPFragment> fragmentList = new ArrayList<>();
    /**
     * Last material list shown. Its JSON is compared with the next reply to decide between
     * refreshing and rebuilding.
     */
    private List<HomeRebuildBean> contentStructList = new ArrayList<>();
    private void initTabAndViewPager(final List<HomeRebuildBean> list) {
        // Shows the material list in the pager. Equal JSON to the last list refreshes the existing
        // fragment, and anything else creates a new ComponentFragment from the list JSON with
        // argument 2.
        final String listJson = GsonUtils.toJson(list);
        LogUtils2.logError("initTabAndVp:  (componentFragment == null ? "
                + (componentFragment == null));
        boolean needUpdateFragments = true;
        if (componentFragment != null) {
            boolean isEquals = StringUtils.equals(GsonUtils.toJson(contentStructList),
                    GsonUtils.toJson(list));
            LogUtils2.logError("initTabAndVp: equals = " + isEquals);
            if (isEquals) {
                componentFragment.refreshData();   // 刷新界面
                needUpdateFragments = false;
            }
        }
        // The stored list is updated in both cases so the next comparison uses the newest content.
        contentStructList.clear();
        contentStructList.addAll(list);
        if (!needUpdateFragments) {
            return;
        }
        fragmentList.clear();
        componentFragment = ComponentFragment.newInstance(listJson, 2);
        fragmentList.add(componentFragment);
        // The adapter needs the child fragment manager, which is only available while the fragment
        // is added. Otherwise the new fragment is kept but not shown.
        if (isAdded()) {
            pagerAdapter = new ViewPagerFragmentAdapterConponent(getChildFragmentManager(), fragmentList);
            mViewPagerMaterial.setOffscreenPageLimit(1);
            mViewPagerMaterial.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
        }

        mViewPagerMaterial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page stops every Jzvd video player so audio does not keep playing
                // from a page that left the screen.
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void collapseAppBar(String ignoredMsg) {
        // Collapses the app bar at once without animation. The id argument is not used.
        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(false, false);
        }
    }

    private void collapseAppBarAgain(String ignoredMsg) {
        // Does the same collapse as collapseAppBar for the product-id broadcast.
        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(false, false);
        }
    }

    /**
     * Called from initData but empty. Listeners are set in the setup methods and through
     * ButterKnife bindings.
     */
    private void initListeners() {

    }

    @Override
    protected String getHeaderTitle() {
        // Also used as triggerPage in the customer-service contact event.
        return "个人中心";
    }

    /**
     * Target of attachPresenter. It is empty, so attaching a presenter changes nothing here.
     */
    public void onPresenterAttached(PersonCenterPresenter presenter) {

    }

}
