/*
 * Looks up every view of the payment result screen inside a source view and stores each one in a
 * field of the given PayResultActivity. Clickable views also get a listener that forwards the
 * click to a handler method on that activity. The constructor does all of this binding in one pass
 * and must run first. unbind() then reverses it once: it nulls every activity field and detaches
 * every listener it attached. A second unbind() throws an exception.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenlavik.common.R;
import com.zenlavik.common.widget.ScrollHiddenImageView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

/**
 * Holds the activity and the clickable views between construction and unbind(), which is the only
 * way this object releases them.
 */
public class PayResultActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set back to null by unbind(), so a null value here means the
     * bindings were already cleared.
     */
    private PayResultActivity target;

    /**
     * The clickable views are kept in fields of their own because unbind() must remove their
     * listeners. The order_look view has no activity field, so this binding is the only place it
     * is stored.
     */
    private View viewPayErrorContainer;
    private View viewPayAgainOrShare;
    private View viewAgainOrderOrService;
    private View viewBargain;
    private View viewWxPay;
    private View viewAliPay;
    private View viewNotificationClose;
    private View viewNotificationOpen;
    private View viewToLookPoints;
    private View viewReceiveGift;
    private View viewGetPoint;
    private View viewOrderLook;

    /**
     * Every id looked up here must exist in source with the expected type. Otherwise Utils throws
     * IllegalStateException, using the quoted description to say which field or method failed.
     * Binding then stops at that point, and the activity fields already assigned stay set.
     */
    @UiThread
    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view. The same view is first cast into the
        // activity field and then stored for unbind().
        View view;
        target.mPayResultIV = Utils.findRequiredViewAsType(source, R.id.pay_result_icon_iv, "field 'mPayResultIV'", ImageView.class);
        target.mPayResultTV = Utils.findRequiredViewAsType(source, R.id.pay_result_text_tv, "field 'mPayResultTV'", TextView.class);
        target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
        target.mOrderJE = Utils.findRequiredViewAsType(source, R.id.order_je, "field 'mOrderJE'", TextView.class);
        target.mPayWay = Utils.findRequiredViewAsType(source, R.id.order_pay_way, "field 'mPayWay'", TextView.class);
        target.mOrderReceiver = Utils.findRequiredViewAsType(source, R.id.order_receiver, "field 'mOrderReceiver'", TextView.class);
        target.mOrderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'mOrderAddress'", TextView.class);
        // The description names both the field and the handler, because this view serves both uses
        // and an error message should mention both.
        view = Utils.findRequiredView(source, R.id.pay_error_container, "field 'mPayErrorContainer' and method 'action'");
        // castView checks that the found view really is a LinearLayout and throws with the given
        // description if it is not.
        target.mPayErrorContainer = Utils.castView(view, R.id.pay_error_container, "field 'mPayErrorContainer'", LinearLayout.class);
        viewPayErrorContainer = view;
        // DebouncingOnClickListener drops a second click that arrives before the main thread runs
        // the re-enable it posts. A fast double tap therefore reaches action only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // action also receives clicks from order_look, so it has to tell the two apart by
                // the clicked view, for example by its id.
                target.action(clicked);
            }
        });
        // Both the retry and share choices arrive through this one view. onClickPayAgainOrShare
        // gets the clicked view and decides between them.
        view = Utils.findRequiredView(source, R.id.pay_again_or_share_click, "field 'mTvPayAgainOrShareClick' and method 'onClickPayAgainOrShare'");
        target.mTvPayAgainOrShareClick = Utils.castView(view, R.id.pay_again_or_share_click, "field 'mTvPayAgainOrShareClick'", TextView.class);
        viewPayAgainOrShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickPayAgainOrShare(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.again_order_or_service, "field 'mTvAgainOrderOrServiceClick' and method 'onClickAgainOrderOrService'");
        target.mTvAgainOrderOrServiceClick = Utils.castView(view, R.id.again_order_or_service, "field 'mTvAgainOrderOrServiceClick'", TextView.class);
        viewAgainOrderOrService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickAgainOrderOrService(clicked);
            }
        });

        // Unlike most handlers here, onClickBargain takes no argument, so the clicked view is not
        // passed on.
        view = Utils.findRequiredView(source, R.id.tv_bargain_click, "field 'mTvBargainClick' and method 'onClickBargain'");
        target.mTvBargainClick = Utils.castView(view, R.id.tv_bargain_click, "field 'mTvBargainClick'", TextView.class);
        viewBargain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBargain();
            }
        });

        // Views that are only displayed get a single typed lookup and no listener. unbind() just
        // nulls their fields.
        target.mTvPayMoneyDescSet = Utils.findRequiredViewAsType(source, R.id.pay_money_desc_set, "field 'mTvPayMoneyDescSet'", TextView.class);
        // The two payment method rows are bound as LinearLayouts with their own handlers. The
        // matching icons, mIvWxPayClick and mIvAliPayClick, are bound further down without
        // listeners.
        view = Utils.findRequiredView(source, R.id.ll_wx_pay_click, "field 'mLlWxPayClick' and method 'onClickWxPay'");
        target.mLlWxPayClick = Utils.castView(view, R.id.ll_wx_pay_click, "field 'mLlWxPayClick'", LinearLayout.class);
        viewWxPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickWxPay(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_ali_pay_click, "field 'mLlAliPayClick' and method 'onClickAliPay'");
        target.mLlAliPayClick = Utils.castView(view, R.id.ll_ali_pay_click, "field 'mLlAliPayClick'", LinearLayout.class);
        viewAliPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickAliPay(clicked);
            }
        });

        target.mIvWxPayClick = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay_click, "field 'mIvWxPayClick'", ImageView.class);
        target.mIvAliPayClick = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay_click, "field 'mIvAliPayClick'", ImageView.class);
        target.mRlNotificationRoot = Utils.findRequiredViewAsType(source, R.id.rl_notification_root, "field 'mRlNotificationRoot'", RelativeLayout.class);
        // Two separate views sit inside the notification area. This one sends clicks to
        // onClickClose, and tv_notification_click below sends them to onClickOpenNotofocation.
        view = Utils.findRequiredView(source, R.id.iv_notification_click, "field 'mIvNotificationClick' and method 'onClickClose'");
        target.mIvNotificationClick = Utils.castView(view, R.id.iv_notification_click, "field 'mIvNotificationClick'", ImageView.class);
        viewNotificationClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickClose(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_notification_click, "field 'mTvNotificationClick' and method 'onClickOpenNotofocation'");
        target.mTvNotificationClick = Utils.castView(view, R.id.tv_notification_click, "field 'mTvNotificationClick'", TextView.class);
        viewNotificationOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickOpenNotofocation(clicked);
            }
        });

        target.mLlCancelTimeRoot = Utils.findRequiredViewAsType(source, R.id.ll_cancel_time_root, "field 'mLlCancelTimeRoot'", LinearLayout.class);
        // The field is typed as CountdownView, so a different widget at cv_cancel_time_se makes
        // the lookup throw.
        target.mCvCancelTimeCountdownSet = Utils.findRequiredViewAsType(source, R.id.cv_cancel_time_se, "field 'mCvCancelTimeCountdownSet'", CountdownView.class);
        target.mLlAdvertisementRoot = Utils.findRequiredViewAsType(source, R.id.ll_advertisement_root, "field 'mLlAdvertisementRoot'", LinearLayout.class);
        target.mBGABannerAdvertisement = Utils.findRequiredViewAsType(source, R.id.banner_advertisement_content_set, "field 'mBGABannerAdvertisement'", BGABanner.class);
        target.mLlCouponAndPointsRoot = Utils.findRequiredViewAsType(source, R.id.ll_coupon_and_points_root, "field 'mLlCouponAndPointsRoot'", LinearLayout.class);
        // These coupon and points rows are stored without a listener here, so any click handling
        // for them has to be set up elsewhere.
        target.mLlToCouponPageClick = Utils.findRequiredViewAsType(source, R.id.ll_to_coupon_page_click, "field 'mLlToCouponPageClick'", LinearLayout.class);
        target.mTvCouponCouponSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count_set, "field 'mTvCouponCouponSet'", TextView.class);
        target.mLlToPointsPageClick = Utils.findRequiredViewAsType(source, R.id.ll_to_points_page_click, "field 'mLlToPointsPageClick'", LinearLayout.class);
        target.mTvPointsCountSet = Utils.findRequiredViewAsType(source, R.id.tv_points_count_set, "field 'mTvPointsCountSet'", TextView.class);
        target.mLlProductPointsRootSet = Utils.findRequiredViewAsType(source, R.id.ll_product_points_root_set, "field 'mLlProductPointsRootSet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_to_look_click, "field 'mLlToLookPointsClick' and method 'onClickToLookPoints'");
        target.mLlToLookPointsClick = Utils.castView(view, R.id.ll_to_look_click, "field 'mLlToLookPointsClick'", LinearLayout.class);
        viewToLookPoints = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickToLookPoints(clicked);
            }
        });

        target.mBKRvPointsProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_products, "field 'mBKRvPointsProduct'", BKRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_receive_gift_click, "field 'mLlReceiveGiftClick' and method 'onClickReceiveGift'");
        target.mLlReceiveGiftClick = Utils.castView(view, R.id.ll_receive_gift_click, "field 'mLlReceiveGiftClick'", LinearLayout.class);
        viewReceiveGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // onClickReceiveGift takes no argument, like onClickBargain and
                // onClickGetPointIcon.
                target.onClickReceiveGift();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_get_point_click, "field 'mIvGetPointClick' and method 'onClickGetPointIcon'");
        // The view is cast to the ScrollHiddenImageView subclass, not a plain ImageView, so the
        // layout must declare that exact class.
        target.mIvGetPointClick = Utils.castView(view, R.id.iv_get_point_click, "field 'mIvGetPointClick'", ScrollHiddenImageView.class);
        viewGetPoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickGetPointIcon();
            }
        });

        target.mRlBargainRoot = Utils.findRequiredViewAsType(source, R.id.rl_bargain_root, "field 'mRlBargainRoot'", RelativeLayout.class);
        target.mBKRvBargainProduct = Utils.findRequiredViewAsType(source, R.id.rv_bargain_pro, "field 'mBKRvBargainProduct'", BKRecyclerView.class);
        // These app bar, collapsing toolbar and pager views are only stored here. Nothing in this
        // binding attaches behaviour to them.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout_set, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_Toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mViewPagerMaterial = Utils.findRequiredViewAsType(source, R.id.view_pager_component, "field 'mViewPagerMaterial'", NoHorizontalScrollPageViewPager.class);
        // No activity field for this view, only a click route to action. Its description therefore
        // mentions only the method.
        view = Utils.findRequiredView(source, R.id.order_look, "method 'action'");
        viewOrderLook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.action(clicked);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is copied into a local first, so its fields can still be cleared after
        // this.target is reset.
        PayResultActivity target = this.target;
        // A second unbind() fails here and changes nothing, so bindings are released at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the views after unbind().
        target.mPayResultIV = null;
        target.mPayResultTV = null;
        target.mOrderNo = null;
        target.mOrderJE = null;
        target.mPayWay = null;
        target.mOrderReceiver = null;
        target.mOrderAddress = null;
        target.mPayErrorContainer = null;
        target.mTvPayAgainOrShareClick = null;
        target.mTvAgainOrderOrServiceClick = null;
        target.mTvBargainClick = null;
        target.mTvPayMoneyDescSet = null;
        target.mLlWxPayClick = null;
        target.mLlAliPayClick = null;
        target.mIvWxPayClick = null;
        target.mIvAliPayClick = null;
        target.mRlNotificationRoot = null;
        target.mIvNotificationClick = null;
        target.mTvNotificationClick = null;
        target.mLlCancelTimeRoot = null;
        target.mCvCancelTimeCountdownSet = null;
        target.mLlAdvertisementRoot = null;
        target.mBGABannerAdvertisement = null;
        target.mLlCouponAndPointsRoot = null;
        target.mLlToCouponPageClick = null;
        target.mTvCouponCouponSet = null;
        target.mLlToPointsPageClick = null;
        target.mTvPointsCountSet = null;
        target.mLlProductPointsRootSet = null;
        target.mLlToLookPointsClick = null;
        target.mBKRvPointsProduct = null;
        target.mLlReceiveGiftClick = null;
        target.mIvGetPointClick = null;
        target.mRlBargainRoot = null;
        target.mBKRvBargainProduct = null;
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mViewPagerMaterial = null;

        // Each listener captured the activity through the final constructor parameter. Nulling
        // this.target alone would still leave the activity reachable from the views, so every
        // listener is also removed.
        viewPayErrorContainer.setOnClickListener(null);
        viewPayErrorContainer = null;
        viewPayAgainOrShare.setOnClickListener(null);
        viewPayAgainOrShare = null;
        viewAgainOrderOrService.setOnClickListener(null);
        viewAgainOrderOrService = null;
        viewBargain.setOnClickListener(null);
        viewBargain = null;
        viewWxPay.setOnClickListener(null);
        viewWxPay = null;
        viewAliPay.setOnClickListener(null);
        viewAliPay = null;
        viewNotificationClose.setOnClickListener(null);
        viewNotificationClose = null;
        viewNotificationOpen.setOnClickListener(null);
        viewNotificationOpen = null;
        viewToLookPoints.setOnClickListener(null);
        viewToLookPoints = null;
        viewReceiveGift.setOnClickListener(null);
        viewReceiveGift = null;
        viewGetPoint.setOnClickListener(null);
        viewGetPoint = null;
        viewOrderLook.setOnClickListener(null);
        viewOrderLook = null;
    }
}
