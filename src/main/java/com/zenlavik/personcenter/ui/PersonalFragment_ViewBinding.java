/*
 * Connects a personal-center fragment to its inflated layout using ButterKnife. The constructor
 * looks up each required view in the source tree, assigns it to a field on the fragment, and
 * attaches debounced click listeners that forward to the fragment's handler methods. Each view
 * that gets a listener is also kept in a field of this binding, so that unbind can detach every
 * listener later. The binding holds the fragment from construction until unbind, which clears the
 * fragment's view fields, then each listener view, and may run only once.
 */
package com.zenlavik.personcenter.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.common.ui.widget.SmartRefreshHeader;
import com.zenlavik.common.widget.MyAdvertisementCountTimerView;
import com.zenlavik.common.widget.MyHorizontalScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

/**
 * Implementing Unbinder gives the fragment a single handle that releases every view reference and
 * click listener in one call.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null value here as proof that the
     * bindings were already cleared.
     */
    private PersonalFragment target;

    /**
     * Each field from here down holds one view that received a click listener in the constructor.
     * They exist only so unbind can call setOnClickListener(null) on them. There are 31 of them,
     * and unbind dereferences each one without a null check.
     */
    private View viewAllOrderClick;
    private View viewOrderPaymentClick;
    private View viewOrderReceiveClick;
    private View viewOrderCommentClick;
    private View viewOrderAfterSaleClick;
    private View viewOrderPushClick;
    private View viewQrCodeClick;
    /**
     * Holds the view with ID ll_my_submember_root_set, whose listener calls onClickPurchaseYet.
     */
    private View viewSubMemberRoot;
    private View viewWaitRepurchaseMemberRoot;
    private View viewRepurchase;
    private View viewPullNewerRoot;
    private View viewServiceRoot;
    private View viewCloseService;
    private View viewPopImageShow;
    private View viewPopClose;
    private View viewMsgClick;
    private View viewDailyCheckClick;
    private View viewPersonManagerClick;
    /**
     * This is the second of two views that both call onClickPersonInfo; each needs its own field
     * because each has its own listener to remove.
     */
    private View viewPersonManagerClick2;
    private View viewPromotionExpensesClick;
    private View viewRankingClick;
    private View viewOrderBottomClick;
    private View viewShareClick;
    private View viewPointsRoot;
    private View viewCouponClick;
    private View viewPromotionAssistantClick;
    private View viewStoryClick;
    private View viewSettingClick;
    private View viewSettingClick2;
    /**
     * This is the second message entry point. It is kept apart from viewMsgClick for the same
     * reason.
     */
    private View viewMsgClick2;
    /**
     * This is the third view routed to onClickServiceFloat, alongside viewServiceRoot and
     * viewCloseService.
     */
    private View viewAddServiceClick;


    /**
     * UiThread marks that construction touches views and must run on the main thread. The source
     * must be the root of the already inflated layout, since every lookup searches beneath it.
     */
    @UiThread
    public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
        // The anonymous listeners below call the target parameter they capture, not this field.
        // Clearing this field in unbind therefore does not stop them, which is why unbind also
        // removes each listener.
        this.target = target;

        // findRequiredViewAsType finds the view by ID and casts it to the given class. If the ID
        // is absent or the view has another type, it throws IllegalStateException, and the message
        // quotes the description string, such as "field 'mRefreshLayout'". If any lookup throws,
        // construction stops midway, and fields assigned before it stay set on the fragment.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mClassicsHeader = Utils.findRequiredViewAsType(source, R.id.class_header_set, "field 'mClassicsHeader'", SmartRefreshHeader.class);
        // Plain findRequiredView returns an untyped View, so no cast can fail here, but a missing
        // ID still throws.
        target.mViewTopSpaceSet = Utils.findRequiredView(source, R.id.view_top_space_set, "field 'mViewTopSpaceSet'");
        target.mIvPersonalPicSet = Utils.findRequiredViewAsType(source, R.id.iv_personal_pic_set, "field 'mIvPersonalPicSet'", SimpleDraweeView.class);
        target.mTvPersonalIdSet = Utils.findRequiredViewAsType(source, R.id.tv_personal_id_set, "field 'mTvPersonalIdSet'", TextView.class);
        target.mTvPersonalNameSet = Utils.findRequiredViewAsType(source, R.id.tv_personal_name_set, "field 'mTvPersonalNameSet'", TextView.class);
        target.mTvNoticeCountSet = Utils.findRequiredViewAsType(source, R.id.tv_notice_count_set, "field 'mTvNoticeCountSet'", TextView.class);
        // The views with the _2 suffix use a second set of IDs. Each one is looked up on its own,
        // and if any of them is absent from the layout, construction fails.
        target.mLlHead_2 = Utils.findRequiredViewAsType(source, R.id.ll_head_2, "field 'mLlHead_2'", LinearLayout.class);
        target.mViewTopSpaceSet_2 = Utils.findRequiredView(source, R.id.view_top_space_set_2, "field 'mViewTopSpaceSet_2'");
        target.mIvPersonalPicSet_2 = Utils.findRequiredViewAsType(source, R.id.iv_personal_pic_set_2, "field 'mIvPersonalPicSet_2'", SimpleDraweeView.class);
        target.mTvNoticeCountSet_2 = Utils.findRequiredViewAsType(source, R.id.tv_notice_count_set_2, "field 'mTvNoticeCountSet_2'", TextView.class);
        // This local is reused for every view that gets a listener. Each such view is found once,
        // cast into the fragment field if there is one, stored in a binding field, and then given
        // its listener.
        View view;
        // The description names both the field and the handler, so a missing-view error identifies
        // the exact binding. The lookup is kept separate from the cast so the same reference can
        // fill the field and also be kept for listener removal.
        view = Utils.findRequiredView(source, R.id.ll_all_order_click, "field 'mLlAllOrderClick' and method 'onClickAllOrderTop'");
        target.mLlAllOrderClick = Utils.castView(view, R.id.ll_all_order_click, "field 'mLlAllOrderClick'", LinearLayout.class);
        // Without this stored reference, unbind could not reach the view to detach its listener,
        // and the listener's captured fragment would outlive the binding.
        viewAllOrderClick = view;
        // DebouncingOnClickListener ignores clicks that arrive before a message posted to the main
        // thread re-enables it, so a quick double tap runs doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // These handlers take no arguments, so the clicked view v is dropped. Only the
                // three service views further down pass v on.
                target.onClickAllOrderTop();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_order_payment_click, "field 'mLlMyOrderPaymentClick' and method 'onClickOrderNotPay'");
        target.mLlMyOrderPaymentClick = Utils.castView(view, R.id.ll_my_order_payment_click, "field 'mLlMyOrderPaymentClick'", LinearLayout.class);
        viewOrderPaymentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same pattern as the all-orders view: only the handler differs, here
                // onClickOrderNotPay.
                target.onClickOrderNotPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_order_receive_click, "field 'mLlMyOrderReceiveClick' and method 'onClickOrderRecriving'");
        target.mLlMyOrderReceiveClick = Utils.castView(view, R.id.ll_my_order_receive_click, "field 'mLlMyOrderReceiveClick'", LinearLayout.class);
        viewOrderReceiveClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOrderRecriving();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_order_comment_click, "field 'mLlMyOrderCommentClick' and method 'onClickOrderComment'");
        target.mLlMyOrderCommentClick = Utils.castView(view, R.id.ll_my_order_comment_click, "field 'mLlMyOrderCommentClick'", LinearLayout.class);
        viewOrderCommentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOrderComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_order_after_sale_click, "field 'mLlMyOrderAfterSaleClick' and method 'onClickOrderAfterSale'");
        target.mLlMyOrderAfterSaleClick = Utils.castView(view, R.id.ll_my_order_after_sale_click, "field 'mLlMyOrderAfterSaleClick'", LinearLayout.class);
        viewOrderAfterSaleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOrderAfterSale();
            }
        });
        target.mTvMyPromotionExpensesSet = Utils.findRequiredViewAsType(source, R.id.tv_my_promotion_expenses_set, "field 'mTvMyPromotionExpensesSet'", TextView.class);
        target.mTvMyOrderPushSet = Utils.findRequiredViewAsType(source, R.id.tv_my_order_push_set, "field 'mTvMyOrderPushSet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_my_order_push_click, "field 'mLlMyOrderPushClick' and method 'onClickMyOrderPush'");
        target.mLlMyOrderPushClick = Utils.castView(view, R.id.ll_my_order_push_click, "field 'mLlMyOrderPushClick'", LinearLayout.class);
        viewOrderPushClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyOrderPush();
            }
        });
        // This view is bound as a field only; this constructor attaches no listener to it.
        target.mLlLuckyDrawClick = Utils.findRequiredViewAsType(source, R.id.ll_lucky_draw_click, "field 'mLlLuckyDrawClick'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_my_qrCode_click, "field 'mLlMyQrCodeClick' and method 'onClickQrCode'");
        target.mLlMyQrCodeClick = Utils.castView(view, R.id.ll_my_qrCode_click, "field 'mLlMyQrCodeClick'", LinearLayout.class);
        viewQrCodeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickQrCode();
            }
        });
        target.mTvPersonalSaveTreesSet = Utils.findRequiredViewAsType(source, R.id.tv_personal_save_trees_set, "field 'mTvPersonalSaveTreesSet'", TextView.class);
        // This is a field-only binding, like the text views around it. Only views named in a
        // method description receive listeners.
        target.mLlIsNotTwitterSet = Utils.findRequiredViewAsType(source, R.id.ll_is_not_twitter_set, "field 'mLlIsNotTwitterSet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_my_submember_root_set, "field 'mLlMySubMemberSet' and method 'onClickPurchaseYet'");
        target.mLlMySubMemberSet = Utils.castView(view, R.id.ll_my_submember_root_set, "field 'mLlMySubMemberSet'", LinearLayout.class);
        viewSubMemberRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPurchaseYet();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wait_repurchase_member_root_click, "field 'mLlWaitRepurchaseMemberSet' and method 'onClickWaitRepurchaseMember'");
        target.mLlWaitRepurchaseMemberSet = Utils.castView(view, R.id.ll_wait_repurchase_member_root_click, "field 'mLlWaitRepurchaseMemberSet'", LinearLayout.class);
        viewWaitRepurchaseMemberRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWaitRepurchaseMember();
            }
        });
        // The field name and the ID differ: mLlOrderContainerTop is filled from
        // ll_all_order_top_click. This is a different ID from ll_all_order_click, which was bound
        // above to onClickAllOrderTop.
        target.mLlOrderContainerTop = Utils.findRequiredViewAsType(source, R.id.ll_all_order_top_click, "field 'mLlOrderContainerTop'", LinearLayout.class);
        target.mTvMyOrderCountUnPaySet = Utils.findRequiredViewAsType(source, R.id.tv_order_count_un_pay_set, "field 'mTvMyOrderCountUnPaySet'", TextView.class);
        target.mTvMyOrderCountUnReceiveSet = Utils.findRequiredViewAsType(source, R.id.tv_order_count_un_receive_set, "field 'mTvMyOrderCountUnReceiveSet'", TextView.class);
        target.mTvMyOrderCountUnCommentSet = Utils.findRequiredViewAsType(source, R.id.tv_order_count_un_comment_set, "field 'mTvMyOrderCountUnCommentSet'", TextView.class);
        target.mTvMyOrderCountAfterSaleSet = Utils.findRequiredViewAsType(source, R.id.tv_order_count_after_sale_set, "field 'mTvMyOrderCountAfterSaleSet'", TextView.class);
        target.mTvMyOrderCountSet = Utils.findRequiredViewAsType(source, R.id.tv_my_order_count_set, "field 'mTvMyOrderCountSet'", TextView.class);
        target.mTvCouponNumSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num_set, "field 'mTvCouponNumSet'", TextView.class);
        target.mTvPointsCountSet = Utils.findRequiredViewAsType(source, R.id.tv_points_count_set, "field 'mTvPointsCountSet'", TextView.class);
        target.mLlRepurchaseRootSet = Utils.findRequiredViewAsType(source, R.id.ll_repurchase_root_set, "field 'mLlRepurchaseRootSet'", LinearLayout.class);
        // A SimpleDraweeView can take clicks too, so this image goes through the same find, cast,
        // store and listen sequence as the layouts above.
        view = Utils.findRequiredView(source, R.id.iv_repurchase_set, "field 'mIvRepurchaseSet' and method 'onClickEquity'");
        target.mIvRepurchaseSet = Utils.castView(view, R.id.iv_repurchase_set, "field 'mIvRepurchaseSet'", SimpleDraweeView.class);
        viewRepurchase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEquity();
            }
        });
        target.mIvProImgSet = Utils.findRequiredViewAsType(source, R.id.iv_pro_img_set, "field 'mIvProImgSet'", SimpleDraweeView.class);
        target.mTvPullNewTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_pull_new_title_set, "field 'mTvPullNewTitleSet'", TextView.class);
        target.mTvPullNewCountDescSet = Utils.findRequiredViewAsType(source, R.id.tv_pull_new_count_desc_set, "field 'mTvPullNewCountDescSet'", TextView.class);
        target.mRlIvPicRootSet = Utils.findRequiredViewAsType(source, R.id.rl_iv_pic_root_set, "field 'mRlIvPicRootSet'", RelativeLayout.class);
        target.mIvNew1Set = Utils.findRequiredViewAsType(source, R.id.iv_new_1_set, "field 'mIvNew1Set'", SimpleDraweeView.class);
        target.mIvNew2Set = Utils.findRequiredViewAsType(source, R.id.iv_new_2_set, "field 'mIvNew2Set'", SimpleDraweeView.class);
        target.mIvNew3Set = Utils.findRequiredViewAsType(source, R.id.iv_new_3_set, "field 'mIvNew3Set'", SimpleDraweeView.class);
        target.mIvNew4Set = Utils.findRequiredViewAsType(source, R.id.iv_new_4_set, "field 'mIvNew4Set'", SimpleDraweeView.class);
        // Despite the Click suffix, no listener is set on this TextView here; it is only assigned
        // to the field.
        target.mTvTakePrizeClick = Utils.findRequiredViewAsType(source, R.id.tv_take_prize_click, "field 'mTvTakePrizeClick'", TextView.class);
        target.mRlNewerCountRootSet = Utils.findRequiredViewAsType(source, R.id.rl_newer_count_root_set, "field 'mRlNewerCountRootSet'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_pull_newer_root_click, "field 'mLlPullNewerRootClick' and method 'onClickPullNewer'");
        target.mLlPullNewerRootClick = Utils.castView(view, R.id.ll_pull_newer_root_click, "field 'mLlPullNewerRootClick'", LinearLayout.class);
        viewPullNewerRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPullNewer();
            }
        });
        // The marquee, logistics and daily-check groups each bind a FrameLayout, a BKRecyclerView
        // and a CountdownView. All nine views are required.
        target.mFlMarqueeRootSet = Utils.findRequiredViewAsType(source, R.id.fl_marquee_root_set, "field 'mFlMarqueeRootSet'", FrameLayout.class);
        target.mRecyclerViewMarqueeSet = Utils.findRequiredViewAsType(source, R.id.recycler_view_marquee_set, "field 'mRecyclerViewMarqueeSet'", BKRecyclerView.class);
        target.mCountdownViewMarquee = Utils.findRequiredViewAsType(source, R.id.cv_count_time_invite_set, "field 'mCountdownViewMarquee'", CountdownView.class);
        target.mFlLogisticsRootSet = Utils.findRequiredViewAsType(source, R.id.fl_logistics_root_set, "field 'mFlLogisticsRootSet'", FrameLayout.class);
        target.mRecyclerViewLogisticsSet = Utils.findRequiredViewAsType(source, R.id.recycler_view_logistics_set, "field 'mRecyclerViewLogisticsSet'", BKRecyclerView.class);
        target.mCountdownViewLogistics = Utils.findRequiredViewAsType(source, R.id.cv_count_time_logistics_set, "field 'mCountdownViewLogistics'", CountdownView.class);
        target.mFlDailyCheckRootSet = Utils.findRequiredViewAsType(source, R.id.fl_daily_check_root_set, "field 'mFlDailyCheckRootSet'", FrameLayout.class);
        target.mRecyclerViewDailyCheckSet = Utils.findRequiredViewAsType(source, R.id.recycler_view_daily_check_set, "field 'mRecyclerViewDailyCheckSet'", BKRecyclerView.class);
        target.mCountdownViewDailyCheckics = Utils.findRequiredViewAsType(source, R.id.cv_count_time_daily_check_set, "field 'mCountdownViewDailyCheckics'", CountdownView.class);
        target.mIvAdviseClick = Utils.findRequiredViewAsType(source, R.id.iv_advise_click, "field 'mIvAdviseClick'", ImageView.class);
        target.mRecyclerViewMyServiceSet = Utils.findRequiredViewAsType(source, R.id.recycler_my_service_set, "field 'mRecyclerViewMyServiceSet'", BKRecyclerView.class);
        target.mOperationIndicatorRootSet = Utils.findRequiredViewAsType(source, R.id.rl_operation_indicator_root_set, "field 'mOperationIndicatorRootSet'", RelativeLayout.class);
        // This view is looked up without a type, so any View subclass satisfies it; only the ID
        // must be present.
        target.mOperationIndicatorSet = Utils.findRequiredView(source, R.id.view_operation_indicator_set, "field 'mOperationIndicatorSet'");
        target.mRlServiceRoot = Utils.findRequiredViewAsType(source, R.id.rl_service_root, "field 'mRlServiceRoot'", RelativeLayout.class);
        target.mHorizontalScrollViewOperation = Utils.findRequiredViewAsType(source, R.id.scroll_operation_root_set, "field 'mHorizontalScrollViewOperation'", MyHorizontalScrollView.class);
        // The description names onClickServiceFloat, and this handler, unlike most, receives the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.rl_service_root_set, "field 'mRlServiceRootSet' and method 'onClickServiceFloat'");
        target.mRlServiceRootSet = Utils.castView(view, R.id.rl_service_root_set, "field 'mRlServiceRootSet'", RelativeLayout.class);
        viewServiceRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on because one handler serves three sources. For
                // example, a tap on iv_close_service_click arrives with v equal to
                // mIvCloseServiceClick, while a tap on fl_add_service_click arrives with that
                // frame layout. The fragment must therefore tell the sources apart by v, for
                // instance by its ID.
                target.onClickServiceFloat(v);
            }
        });
        // This is the second binding to onClickServiceFloat. The cast requires the layout to
        // declare iv_close_service_click as an ImageView or a subclass of it.
        view = Utils.findRequiredView(source, R.id.iv_close_service_click, "field 'mIvCloseServiceClick' and method 'onClickServiceFloat'");
        target.mIvCloseServiceClick = Utils.castView(view, R.id.iv_close_service_click, "field 'mIvCloseServiceClick'", ImageView.class);
        viewCloseService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickServiceFloat(v);
            }
        });
        target.mViewBottomSet = Utils.findRequiredView(source, R.id.view_bottom_set, "field 'mViewBottomSet'");
        target.mRlFloatPopRootSet = Utils.findRequiredViewAsType(source, R.id.rl_float_pop_root_set, "field 'mRlFloatPopRootSet'", RelativeLayout.class);
        // This is the pop-up image; the close icon bound next has its own handler,
        // onClickPopClose.
        view = Utils.findRequiredView(source, R.id.iv_pop_image_show_set, "field 'mIvPopImageShowSet' and method 'onClickImageShopPop'");
        target.mIvPopImageShowSet = Utils.castView(view, R.id.iv_pop_image_show_set, "field 'mIvPopImageShowSet'", SimpleDraweeView.class);
        viewPopImageShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickImageShopPop();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pop_close_click, "field 'mIvPopCloseClick' and method 'onClickPopClose'");
        target.mIvPopCloseClick = Utils.castView(view, R.id.iv_pop_close_click, "field 'mIvPopCloseClick'", ImageView.class);
        viewPopClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPopClose();
            }
        });
        // This is the first of two message entry points; rl_msg_click_2 further down calls the
        // same onClickMsg.
        view = Utils.findRequiredView(source, R.id.rl_msg_click, "field 'mRlMsgClick' and method 'onClickMsg'");
        target.mRlMsgClick = Utils.castView(view, R.id.rl_msg_click, "field 'mRlMsgClick'", RelativeLayout.class);
        viewMsgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMsg();
            }
        });
        target.mRlGuideRootSet = Utils.findRequiredViewAsType(source, R.id.rl_guide_root_set, "field 'mRlGuideRootSet'", RelativeLayout.class);
        target.mRlGuideSet = Utils.findRequiredViewAsType(source, R.id.rl_guide_set, "field 'mRlGuideSet'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_daily_check_click, "field 'mLlDailyCheckClick' and method 'onClickDailyCheckClick'");
        target.mLlDailyCheckClick = Utils.castView(view, R.id.ll_daily_check_click, "field 'mLlDailyCheckClick'", LinearLayout.class);
        viewDailyCheckClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDailyCheckClick();
            }
        });
        // The layout must use RoundGifImageView or a subclass for this ID; a plain ImageView would
        // fail the cast and throw.
        target.mIvVipImgSet = Utils.findRequiredViewAsType(source, R.id.iv_vip_img_set, "field 'mIvVipImgSet'", RoundGifImageView.class);
        target.mLlToMoreVipClick = Utils.findRequiredViewAsType(source, R.id.ll_to_more_click, "field 'mLlToMoreVipClick'", LinearLayout.class);
        target.mTvVipNameSet = Utils.findRequiredViewAsType(source, R.id.tv_vip_name_set, "field 'mTvVipNameSet'", TextView.class);
        target.mTvVipTextSet = Utils.findRequiredViewAsType(source, R.id.tv_vip_text_set, "field 'mTvVipTextSet'", TextView.class);
        target.mBGABannerVipEarningsSet = Utils.findRequiredViewAsType(source, R.id.banner_vip_earnings_set, "field 'mBGABannerVipEarningsSet'", BGABanner.class);
        target.mScrollBgDefaultSet = Utils.findRequiredViewAsType(source, R.id.scroll_bg_default_set, "field 'mScrollBgDefaultSet'", NestedScrollView.class);
        target.mAdvertisementCountTimerView = Utils.findRequiredViewAsType(source, R.id.advertisement_count_view, "field 'mAdvertisementCountTimerView'", MyAdvertisementCountTimerView.class);
        // The two advertisement spacers are untyped Views, so only their presence in the layout is
        // checked.
        target.mViewAdvertisementTop = Utils.findRequiredView(source, R.id.view_space_top, "field 'mViewAdvertisementTop'");
        target.mViewAdvertisementBottom = Utils.findRequiredView(source, R.id.view_space_bottom, "field 'mViewAdvertisementBottom'");
        // These two IDs come from com.zenlavik.common.R, not this module's R. The inflated layout
        // must still contain views with those common-module IDs, or the lookup throws.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.zenlavik.common.R.id.appbar_layout_set, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, com.zenlavik.common.R.id.collapsing_Toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // This is the last field-only binding. The lookups after it attach listeners without
        // filling any fragment field.
        target.mViewPagerMaterial = Utils.findRequiredViewAsType(source, R.id.view_pager_component, "field 'mViewPagerMaterial'", NoHorizontalScrollPageViewPager.class);
        // With no field to fill, the description names only the method. The view is kept only in
        // the binding field, for later listener removal.
        view = Utils.findRequiredView(source, R.id.rl_person_manager_click, "method 'onClickPersonInfo'");
        viewPersonManagerClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPersonInfo();
            }
        });
        // rl_person_manager_click_2 forwards to the same onClickPersonInfo as
        // rl_person_manager_click, so both header variants reach one handler.
        view = Utils.findRequiredView(source, R.id.rl_person_manager_click_2, "method 'onClickPersonInfo'");
        viewPersonManagerClick2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPersonInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_promotion_expenses_click, "method 'onClickMyPromotionExpenses'");
        viewPromotionExpensesClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyPromotionExpenses();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_ranking_click, "method 'onClickMyRanking'");
        viewRankingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyRanking();
            }
        });
        // This differs from the top all-orders view: it calls onClickAllOrderBottom, so the
        // fragment can react differently to the two entry points.
        view = Utils.findRequiredView(source, R.id.ll_my_order_bottom_click, "method 'onClickAllOrderBottom'");
        viewOrderBottomClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllOrderBottom();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_click, "method 'onClickShare'");
        viewShareClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare();
            }
        });
        // The points and coupon areas get click listeners only. Their count text views were bound
        // earlier as separate fields.
        view = Utils.findRequiredView(source, R.id.rl_points_root, "method 'onClickPoints'");
        viewPointsRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPoints();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_coupon_click, "method 'onClickCoupon'");
        viewCouponClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCoupon();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_promotion_assistant_click, "method 'onClickPromotionAssistant'");
        viewPromotionAssistantClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPromotionAssistant();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_story_click, "method 'onClickMyStory'");
        viewStoryClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyStory();
            }
        });
        // Both iv_setting_click and iv_setting_click_2 call onClickSetting, in the same way that
        // both message views call onClickMsg.
        view = Utils.findRequiredView(source, R.id.iv_setting_click, "method 'onClickSetting'");
        viewSettingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_click_2, "method 'onClickSetting'");
        viewSettingClick2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSetting();
            }
        });
        // This pairs with rl_msg_click above; either view dispatches to onClickMsg.
        view = Utils.findRequiredView(source, R.id.rl_msg_click_2, "method 'onClickMsg'");
        viewMsgClick2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMsg();
            }
        });
        // This is the third source for onClickServiceFloat, and it again passes v, so the handler
        // sees this frame layout as the clicked view.
        view = Utils.findRequiredView(source, R.id.fl_add_service_click, "method 'onClickServiceFloat'");
        viewAddServiceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickServiceFloat(v);
            }
        });
    }

    /**
     * CallSuper requires any overriding subclass to call this method, so the fragment fields and
     * listeners are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The fragment is copied to a local before the field is cleared, so the rest of the method
        // can still reach it.
        PersonalFragment target = this.target;
        // After the first successful call, the field is null, so any second unbind throws here.
        // Each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any reset, so even if a later step throws, a repeated unbind
        // is still rejected.
        this.target = null;

        // Nulling these fields drops the fragment's references to the old view tree. Fragment code
        // that reads them after unbind sees null.
        target.mRefreshLayout = null;
        target.mClassicsHeader = null;
        target.mViewTopSpaceSet = null;
        target.mIvPersonalPicSet = null;
        target.mTvPersonalIdSet = null;
        target.mTvPersonalNameSet = null;
        target.mTvNoticeCountSet = null;
        target.mLlHead_2 = null;
        target.mViewTopSpaceSet_2 = null;
        target.mIvPersonalPicSet_2 = null;
        target.mTvNoticeCountSet_2 = null;
        target.mLlAllOrderClick = null;
        target.mLlMyOrderPaymentClick = null;
        target.mLlMyOrderReceiveClick = null;
        target.mLlMyOrderCommentClick = null;
        target.mLlMyOrderAfterSaleClick = null;
        target.mTvMyPromotionExpensesSet = null;
        target.mTvMyOrderPushSet = null;
        target.mLlMyOrderPushClick = null;
        target.mLlLuckyDrawClick = null;
        target.mLlMyQrCodeClick = null;
        target.mTvPersonalSaveTreesSet = null;
        target.mLlIsNotTwitterSet = null;
        target.mLlMySubMemberSet = null;
        target.mLlWaitRepurchaseMemberSet = null;
        target.mLlOrderContainerTop = null;
        target.mTvMyOrderCountUnPaySet = null;
        target.mTvMyOrderCountUnReceiveSet = null;
        target.mTvMyOrderCountUnCommentSet = null;
        target.mTvMyOrderCountAfterSaleSet = null;
        target.mTvMyOrderCountSet = null;
        target.mTvCouponNumSet = null;
        target.mTvPointsCountSet = null;
        target.mLlRepurchaseRootSet = null;
        target.mIvRepurchaseSet = null;
        target.mIvProImgSet = null;
        target.mTvPullNewTitleSet = null;
        target.mTvPullNewCountDescSet = null;
        target.mRlIvPicRootSet = null;
        target.mIvNew1Set = null;
        target.mIvNew2Set = null;
        target.mIvNew3Set = null;
        target.mIvNew4Set = null;
        target.mTvTakePrizeClick = null;
        target.mRlNewerCountRootSet = null;
        target.mLlPullNewerRootClick = null;
        target.mFlMarqueeRootSet = null;
        target.mRecyclerViewMarqueeSet = null;
        target.mCountdownViewMarquee = null;
        target.mFlLogisticsRootSet = null;
        target.mRecyclerViewLogisticsSet = null;
        target.mCountdownViewLogistics = null;
        target.mFlDailyCheckRootSet = null;
        target.mRecyclerViewDailyCheckSet = null;
        target.mCountdownViewDailyCheckics = null;
        target.mIvAdviseClick = null;
        target.mRecyclerViewMyServiceSet = null;
        target.mOperationIndicatorRootSet = null;
        target.mOperationIndicatorSet = null;
        target.mRlServiceRoot = null;
        target.mHorizontalScrollViewOperation = null;
        target.mRlServiceRootSet = null;
        target.mIvCloseServiceClick = null;
        target.mViewBottomSet = null;
        target.mRlFloatPopRootSet = null;
        target.mIvPopImageShowSet = null;
        target.mIvPopCloseClick = null;
        target.mRlMsgClick = null;
        target.mRlGuideRootSet = null;
        target.mRlGuideSet = null;
        target.mLlDailyCheckClick = null;
        target.mIvVipImgSet = null;
        target.mLlToMoreVipClick = null;
        target.mTvVipNameSet = null;
        target.mTvVipTextSet = null;
        target.mBGABannerVipEarningsSet = null;
        target.mScrollBgDefaultSet = null;
        target.mAdvertisementCountTimerView = null;
        target.mViewAdvertisementTop = null;
        target.mViewAdvertisementBottom = null;
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mViewPagerMaterial = null;

        // Listeners are detached after the fragment fields are cleared. Each
        // setOnClickListener(null) removes an anonymous listener that captured the fragment, and
        // the field is then nulled so the binding holds no views.
        viewAllOrderClick.setOnClickListener(null);
        viewAllOrderClick = null;
        viewOrderPaymentClick.setOnClickListener(null);
        viewOrderPaymentClick = null;
        viewOrderReceiveClick.setOnClickListener(null);
        viewOrderReceiveClick = null;
        viewOrderCommentClick.setOnClickListener(null);
        viewOrderCommentClick = null;
        viewOrderAfterSaleClick.setOnClickListener(null);
        viewOrderAfterSaleClick = null;
        viewOrderPushClick.setOnClickListener(null);
        viewOrderPushClick = null;
        viewQrCodeClick.setOnClickListener(null);
        viewQrCodeClick = null;
        viewSubMemberRoot.setOnClickListener(null);
        viewSubMemberRoot = null;
        viewWaitRepurchaseMemberRoot.setOnClickListener(null);
        viewWaitRepurchaseMemberRoot = null;
        viewRepurchase.setOnClickListener(null);
        viewRepurchase = null;
        viewPullNewerRoot.setOnClickListener(null);
        viewPullNewerRoot = null;
        viewServiceRoot.setOnClickListener(null);
        viewServiceRoot = null;
        viewCloseService.setOnClickListener(null);
        viewCloseService = null;
        viewPopImageShow.setOnClickListener(null);
        viewPopImageShow = null;
        viewPopClose.setOnClickListener(null);
        viewPopClose = null;
        viewMsgClick.setOnClickListener(null);
        viewMsgClick = null;
        viewDailyCheckClick.setOnClickListener(null);
        viewDailyCheckClick = null;
        viewPersonManagerClick.setOnClickListener(null);
        viewPersonManagerClick = null;
        viewPersonManagerClick2.setOnClickListener(null);
        viewPersonManagerClick2 = null;
        viewPromotionExpensesClick.setOnClickListener(null);
        viewPromotionExpensesClick = null;
        viewRankingClick.setOnClickListener(null);
        viewRankingClick = null;
        viewOrderBottomClick.setOnClickListener(null);
        viewOrderBottomClick = null;
        viewShareClick.setOnClickListener(null);
        viewShareClick = null;
        viewPointsRoot.setOnClickListener(null);
        viewPointsRoot = null;
        viewCouponClick.setOnClickListener(null);
        viewCouponClick = null;
        viewPromotionAssistantClick.setOnClickListener(null);
        viewPromotionAssistantClick = null;
        viewStoryClick.setOnClickListener(null);
        viewStoryClick = null;
        viewSettingClick.setOnClickListener(null);
        viewSettingClick = null;
        viewSettingClick2.setOnClickListener(null);
        viewSettingClick2 = null;
        viewMsgClick2.setOnClickListener(null);
        viewMsgClick2 = null;
        // This is the last of the 31 tracked views. Any new listener binding added to the
        // constructor needs a matching field and a matching detach-and-null pair here; otherwise
        // its listener stays attached after unbind.
        viewAddServiceClick.setOnClickListener(null);
        viewAddServiceClick = null;
    }
}
