/*
 * Binds the order detail screen's views into fields of an OrderDetailActivity, wires seven click
 * handlers, and can undo both later. The constructor searches the given source view by resource id
 * for each view, casts it to the field's type and stores it on the target. Views that get a click
 * listener are also kept in this binder's own fields so their listeners can be removed later.
 * unbind() is meant to run once, after construction: it nulls the bound fields, detaches the
 * listeners, and throws if called again. Both steps are marked for the main thread.
 */
package com.zenlavik.personcenter.ui.activity;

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

import cn.iwgang.countdownview.CountdownView;

import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.ScrollHiddenImageView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * 订单详情页面的视图绑定
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind() sets it to null, and that null is what marks
     * this binder as already cleared.
     */
    private OrderDetailActivity target;

    /**
     * This field and the six after it each keep a view that received a click listener, so unbind()
     * can detach it; for the copy-address, copy-order-number, service-phone and service-online
     * views this binder holds the only reference, since the activity has no field for them.
     */
    private View viewAfterSaleClick;

    private View viewGetPointClick;

    private View viewCheckLogisticsClick;

    private View viewCopyOrderNoClick;

    private View viewCopyAddressClick;

    private View viewServicePhoneClick;

    private View viewServiceOnlineClick;

    /**
     * Runs on the main thread while the layout is attached; the target parameter is final because
     * the anonymous click listeners below capture it.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Temporary holder reused for each clickable view, which is looked up once and then both
        // stored and given a listener.
        View view;
        // Each findRequiredViewAsType call finds the view under source and casts it, throwing
        // IllegalStateException with the quoted field name if the id is absent or the type
        // differs. A layout missing any of these ids therefore fails here rather than leaving a
        // null field for later code.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
        target.mTvActualPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_actual_price_set, "field 'mTvActualPriceSet'", TextView.class);
        target.mTvCancelOrderClick = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order_click, "field 'mTvCancelOrderClick'", TextView.class);
        target.mTvPayNowClick = Utils.findRequiredViewAsType(source, R.id.tv_pay_now_click, "field 'mTvPayNowClick'", TextView.class);
        target.mTvDrawbackClick = Utils.findRequiredViewAsType(source, R.id.tv_drawback_click, "field 'mTvDrawbackClick'", TextView.class);
        target.mTvGoodsReturnClick = Utils.findRequiredViewAsType(source, R.id.tv_goods_return_click, "field 'mTvGoodsReturnClick'", TextView.class);
        target.mTvLogisticsDetailClick = Utils.findRequiredViewAsType(source, R.id.tv_logistics_detail_click, "field 'mTvLogisticsDetailClick'", TextView.class);
        target.mTvConfirmReceiptClick = Utils.findRequiredViewAsType(source, R.id.tv_confirm_receipt_click, "field 'mTvConfirmReceiptClick'", TextView.class);
        target.mTvCancelReturnClick = Utils.findRequiredViewAsType(source, R.id.tv_cancel_return_click, "field 'mTvCancelReturnClick'", TextView.class);
        target.mTvAfterDetailClick = Utils.findRequiredViewAsType(source, R.id.tv_after_detail_click, "field 'mTvAfterDetailClick'", TextView.class);
        target.mTvOrderAgainClick = Utils.findRequiredViewAsType(source, R.id.tv_order_again_click, "field 'mTvOrderAgainClick'", TextView.class);
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        // Uses findRequiredView without a cast because the field is declared as a plain View.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mIvOrderStateImgSet = Utils.findRequiredViewAsType(source, R.id.iv_order_state_img_set, "field 'mIvOrderStateImgSet'", ImageView.class);
        target.mTvOrderStateSet = Utils.findRequiredViewAsType(source, R.id.tv_order_state_set, "field 'mTvOrderStateSet'", TextView.class);
        // The field name and the resource id differ here: the view with id tv_pro_count_set goes
        // into mTvOrderDescSet, so a change to that id in the layout must be made on this line as
        // well.
        target.mTvOrderDescSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_count_set, "field 'mTvOrderDescSet'", TextView.class);
        target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
        target.mTvMobileSet = Utils.findRequiredViewAsType(source, R.id.tv_mobile_set, "field 'mTvMobileSet'", TextView.class);
        target.mTvAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_address_set, "field 'mTvAddressSet'", TextView.class);
        target.mRecyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'mRecyclerViewProduct'", BKRecyclerView.class);
        target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_set, "field 'mTvProPriceSet'", TextView.class);
        target.mTvFreightJdFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_freight_jd_flag_set, "field 'mTvFreightJdFlagSet'", TextView.class);
        target.mTvProFreightSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_freight_set, "field 'mTvProFreightSet'", TextView.class);
        target.mLlDiscountTicketSet = Utils.findRequiredViewAsType(source, R.id.ll_discount_ticket_set, "field 'mLlDiscountTicketSet'", LinearLayout.class);
        target.mTvDiscountTicketSet = Utils.findRequiredViewAsType(source, R.id.tv_discount_ticket_set, "field 'mTvDiscountTicketSet'", TextView.class);
        target.mTvCouponSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_set, "field 'mTvCouponSet'", TextView.class);
        target.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
        target.mTvOrderTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_order_time_set, "field 'mTvOrderTimeSet'", TextView.class);
        target.mTvOrderState2Set = Utils.findRequiredViewAsType(source, R.id.tv_order_state2_set, "field 'mTvOrderState2Set'", TextView.class);
        target.mTvPayTextSet = Utils.findRequiredViewAsType(source, R.id.tv_pay_text_set, "field 'mTvPayTextSet'", TextView.class);
        target.mLlCountdownSet = Utils.findRequiredViewAsType(source, R.id.ll_countdown_set, "field 'mLlCountdownSet'", LinearLayout.class);
        // The countdown widget comes from the cn.iwgang library and is cast to CountdownView like
        // the other typed fields.
        target.mCvCancelTimeCountdownSet = Utils.findRequiredViewAsType(source, R.id.cv_cancel_time_countdown_set, "field 'mCvCancelTimeCountdownSet'", CountdownView.class);
        target.mTvDeliverTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time_set, "field 'mTvDeliverTimeSet'", TextView.class);
        target.mLlDeliverTimeSet = Utils.findRequiredViewAsType(source, R.id.ll_deliver_time_set, "field 'mLlDeliverTimeSet'", LinearLayout.class);
        target.mTvPayTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_set, "field 'mTvPayTypeSet'", TextView.class);
        target.mLlPayTypeSet = Utils.findRequiredViewAsType(source, R.id.ll_pay_type_set, "field 'mLlPayTypeSet'", LinearLayout.class);
        target.mLlSendRootSet = Utils.findRequiredViewAsType(source, R.id.ll_send_root_set, "field 'mLlSendRootSet'", LinearLayout.class);
        target.mLlSendCouponsRootSet = Utils.findRequiredViewAsType(source, R.id.ll_send_coupons_root_set, "field 'mLlSendCouponsRootSet'", LinearLayout.class);
        target.mTvPointsDescSet = Utils.findRequiredViewAsType(source, R.id.tv_points_desc_set, "field 'mTvPointsDescSet'", TextView.class);
        target.mTvSendCouponCountSet = Utils.findRequiredViewAsType(source, R.id.tv_send_coupon_count_set, "field 'mTvSendCouponCountSet'", TextView.class);
        target.mLlSendPointsRootSet = Utils.findRequiredViewAsType(source, R.id.ll_send_points_root_set, "field 'mLlSendPointsRootSet'", LinearLayout.class);
        target.mTvSendPointCountSet = Utils.findRequiredViewAsType(source, R.id.tv_send_point_count_set, "field 'mTvSendPointCountSet'", TextView.class);
        target.mLlPointsMiddleRootSet = Utils.findRequiredViewAsType(source, R.id.ll_points_middle_root_set, "field 'mLlPointsMiddleRootSet'", LinearLayout.class);
        target.mTvPointsToMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_points_to_money_set, "field 'mTvPointsToMoneySet'", TextView.class);
        target.mLlPointsBottomRootSet = Utils.findRequiredViewAsType(source, R.id.ll_points_bottom_root_set, "field 'mLlPointsBottomRootSet'", LinearLayout.class);
        target.mTvPointsCostSet = Utils.findRequiredViewAsType(source, R.id.tv_points_cost_set, "field 'mTvPointsCostSet'", TextView.class);
        // The description names both the field and the handler method, so a missing id reports
        // both uses of the view in one error message.
        view = Utils.findRequiredView(source, R.id.tv_after_sale_click, "field 'mTvAfterSaleClick' and method 'onClickAfterSale'");
        // castView is applied to the view already found, so one lookup serves both the typed field
        // and the listener; it throws IllegalStateException if the view is not a TextView.
        target.mTvAfterSaleClick = Utils.castView(view, R.id.tv_after_sale_click, "field 'mTvAfterSaleClick'", TextView.class);
        viewAfterSaleClick = view;
        // DebouncingOnClickListener ignores further clicks until it resets itself on the main
        // thread, so a rapid double tap reaches onClickAfterSale once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener holds the activity through the captured target until unbind()
                // removes it from the view.
                target.onClickAfterSale();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_get_point_click, "field 'mIvGetPointClick' and method 'onClickGetPointIcon'");
        // The get-points icon must be a ScrollHiddenImageView in the layout, or the cast throws
        // IllegalStateException.
        target.mIvGetPointClick = Utils.castView(view, R.id.iv_get_point_click, "field 'mIvGetPointClick'", ScrollHiddenImageView.class);
        viewGetPointClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGetPointIcon();
            }
        });
        // The four promotion-fee views are bound by field names that lack the m prefix, and
        // unbind() clears them under those same names.
        target.promotionFeeTopLayout = Utils.findRequiredViewAsType(source, R.id.promotionFeeTopLayout, "field 'promotionFeeTopLayout'", LinearLayout.class);
        target.promotionFeeTopTxt = Utils.findRequiredViewAsType(source, R.id.promotionFeeTopTxt, "field 'promotionFeeTopTxt'", TextView.class);
        target.promotionFeeBottomLayout = Utils.findRequiredViewAsType(source, R.id.promotionFeeBottomLayout, "field 'promotionFeeBottomLayout'", LinearLayout.class);
        target.promotionFeeBottomTxt = Utils.findRequiredViewAsType(source, R.id.promotionFeeBottomTxt, "field 'promotionFeeBottomTxt'", TextView.class);
        target.mLlActDiscountRootSet = Utils.findRequiredViewAsType(source, R.id.ll_act_discount_root_set, "field 'mLlActDiscountRootSet'", LinearLayout.class);
        target.mTvActDiscountSet = Utils.findRequiredViewAsType(source, R.id.tv_act_discount_set, "field 'mTvActDiscountSet'", TextView.class);
        // The logistics row is a LinearLayout that is stored on the target and also routes its
        // clicks to onClickLogistics.
        view = Utils.findRequiredView(source, R.id.ll_check_logistics_click, "field 'mLlCheckLogisticsClick' and method 'onClickLogistics'");
        target.mLlCheckLogisticsClick = Utils.castView(view, R.id.ll_check_logistics_click, "field 'mLlCheckLogisticsClick'", LinearLayout.class);
        viewCheckLogisticsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLogistics();
            }
        });
        // The id tv_create_order_time feeds a field named mTvCreateOrderSet; both names must be
        // kept in step with the layout.
        target.mTvCreateOrderSet = Utils.findRequiredViewAsType(source, R.id.tv_create_order_time, "field 'mTvCreateOrderSet'", TextView.class);
        target.tvLogisticsContent = Utils.findRequiredViewAsType(source, R.id.tv_logistics_content, "field 'tvLogisticsContent'", TextView.class);
        target.mLlMoneyActualSet_2 = Utils.findRequiredViewAsType(source, R.id.ll_money_actual_set_2, "field 'mLlMoneyActualSet_2'", LinearLayout.class);
        target.mTvMoneyActualSet_2 = Utils.findRequiredViewAsType(source, R.id.tv_money_actual_set_2, "field 'mTvMoneyActualSet_2'", TextView.class);
        target.mLlTopSet_1 = Utils.findRequiredViewAsType(source, R.id.ll_top_1_set, "field 'mLlTopSet_1'", LinearLayout.class);
        target.mLlTopSet_2 = Utils.findRequiredViewAsType(source, R.id.ll_top_2_set, "field 'mLlTopSet_2'", LinearLayout.class);
        target.mIvTopPoint_1 = Utils.findRequiredViewAsType(source, R.id.iv_top_point_1, "field 'mIvTopPoint_1'", ImageView.class);
        target.mIvTopPoint_2 = Utils.findRequiredViewAsType(source, R.id.iv_top_point_2, "field 'mIvTopPoint_2'", ImageView.class);
        target.mIvTopPoint_3 = Utils.findRequiredViewAsType(source, R.id.iv_top_point_3, "field 'mIvTopPoint_3'", ImageView.class);
        target.mIvTopPoint_4 = Utils.findRequiredViewAsType(source, R.id.iv_top_point_4, "field 'mIvTopPoint_4'", ImageView.class);
        target.mTvTopStateSet_1 = Utils.findRequiredViewAsType(source, R.id.tv_top_state_1_set, "field 'mTvTopStateSet_1'", TextView.class);
        target.mTvTopStateSet_2 = Utils.findRequiredViewAsType(source, R.id.tv_top_state_2_set, "field 'mTvTopStateSet_2'", TextView.class);
        target.mTvTopStateSet_3 = Utils.findRequiredViewAsType(source, R.id.tv_top_state_3_set, "field 'mTvTopStateSet_3'", TextView.class);
        target.mTvTopStateSet_4 = Utils.findRequiredViewAsType(source, R.id.tv_top_state_4_set, "field 'mTvTopStateSet_4'", TextView.class);
        // The progress connector lines are bound as plain Views; the first step only has a right
        // line and the fourth only a left line, giving six lines for four steps.
        target.mViewTopLine_1_r = Utils.findRequiredView(source, R.id.view_top_line_1_r, "field 'mViewTopLine_1_r'");
        target.mViewTopLine_2_l = Utils.findRequiredView(source, R.id.view_top_line_2_l, "field 'mViewTopLine_2_l'");
        target.mViewTopLine_2_r = Utils.findRequiredView(source, R.id.view_top_line_2_r, "field 'mViewTopLine_2_r'");
        target.mViewTopLine_3_l = Utils.findRequiredView(source, R.id.view_top_line_3_l, "field 'mViewTopLine_3_l'");
        target.mViewTopLine_3_r = Utils.findRequiredView(source, R.id.view_top_line_3_r, "field 'mViewTopLine_3_r'");
        target.mViewTopLine_4_l = Utils.findRequiredView(source, R.id.view_top_line_4_l, "field 'mViewTopLine_4_l'");
        // This lookup binds only a method: no activity field receives the view, so
        // viewCopyAddressClick is the sole reference unbind() can use to detach the listener.
        view = Utils.findRequiredView(source, R.id.fl_copy_address_click, "method 'onClickCopyToClip'");
        viewCopyAddressClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCopyToClip();
            }
        });
        // Same pattern as the copy-address view: the view is found, remembered in
        // viewCopyOrderNoClick, and clicks go to onClickCopyOrderNo.
        view = Utils.findRequiredView(source, R.id.fl_copy_order_no_click, "method 'onClickCopyOrderNo'");
        viewCopyOrderNoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCopyOrderNo();
            }
        });
        // The service-phone row is bound for its click handler only and is remembered here for
        // unbind().
        view = Utils.findRequiredView(source, R.id.ll_order_service_phone_click, "method 'onClickServicePhone'");
        viewServicePhoneClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickServicePhone();
            }
        });
        // The description names onClickServiceOnLine with a capital L, matching the activity's
        // method name exactly.
        view = Utils.findRequiredView(source, R.id.ll_order_service_online_click, "method 'onClickServiceOnLine'");
        viewServiceOnlineClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickServiceOnLine();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local so the field can be cleared before the activity's fields are
        // nulled through the local.
        OrderDetailActivity target = this.target;
        // A second unbind() finds target null and throws IllegalStateException rather than trying
        // to detach listeners that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first means the check above stays in force even if a later step in
        // this method throws.
        this.target = null;

        // Nulling each field the constructor set drops the activity's references to its views, so
        // the view tree can be collected even if the activity object lives on.
        target.mScrollView = null;
        target.mTvActualPriceSet = null;
        target.mTvCancelOrderClick = null;
        target.mTvPayNowClick = null;
        target.mTvDrawbackClick = null;
        target.mTvGoodsReturnClick = null;
        target.mTvLogisticsDetailClick = null;
        target.mTvConfirmReceiptClick = null;
        target.mTvCancelReturnClick = null;
        target.mTvAfterDetailClick = null;
        target.mTvOrderAgainClick = null;
        target.mRlBottom = null;
        target.mViewLine = null;
        target.mIvOrderStateImgSet = null;
        target.mTvOrderStateSet = null;
        target.mTvOrderDescSet = null;
        target.mTvConNameSet = null;
        target.mTvMobileSet = null;
        target.mTvAddressSet = null;
        target.mRecyclerViewProduct = null;
        target.mTvProPriceSet = null;
        target.mTvFreightJdFlagSet = null;
        target.mTvProFreightSet = null;
        target.mLlDiscountTicketSet = null;
        target.mTvDiscountTicketSet = null;
        target.mTvCouponSet = null;
        target.mTvOrderNoSet = null;
        target.mTvOrderTimeSet = null;
        target.mTvOrderState2Set = null;
        target.mTvPayTextSet = null;
        target.mLlCountdownSet = null;
        target.mCvCancelTimeCountdownSet = null;
        target.mTvDeliverTimeSet = null;
        target.mLlDeliverTimeSet = null;
        target.mTvPayTypeSet = null;
        target.mLlPayTypeSet = null;
        target.mLlSendRootSet = null;
        target.mLlSendCouponsRootSet = null;
        target.mTvPointsDescSet = null;
        target.mTvSendCouponCountSet = null;
        target.mLlSendPointsRootSet = null;
        target.mTvSendPointCountSet = null;
        target.mLlPointsMiddleRootSet = null;
        target.mTvPointsToMoneySet = null;
        target.mLlPointsBottomRootSet = null;
        target.mTvPointsCostSet = null;
        // The two fields that also carry click handlers are cleared here with the rest; their
        // listeners are removed separately below.
        target.mTvAfterSaleClick = null;
        target.mIvGetPointClick = null;
        target.promotionFeeTopLayout = null;
        target.promotionFeeTopTxt = null;
        target.promotionFeeBottomLayout = null;
        target.promotionFeeBottomTxt = null;
        target.mLlActDiscountRootSet = null;
        target.mTvActDiscountSet = null;
        target.mLlCheckLogisticsClick = null;
        target.mTvCreateOrderSet = null;
        target.tvLogisticsContent = null;
        target.mLlMoneyActualSet_2 = null;
        target.mTvMoneyActualSet_2 = null;
        target.mLlTopSet_1 = null;
        target.mLlTopSet_2 = null;
        target.mIvTopPoint_1 = null;
        target.mIvTopPoint_2 = null;
        target.mIvTopPoint_3 = null;
        target.mIvTopPoint_4 = null;
        target.mTvTopStateSet_1 = null;
        target.mTvTopStateSet_2 = null;
        target.mTvTopStateSet_3 = null;
        target.mTvTopStateSet_4 = null;
        target.mViewTopLine_1_r = null;
        target.mViewTopLine_2_l = null;
        target.mViewTopLine_2_r = null;
        target.mViewTopLine_3_l = null;
        target.mViewTopLine_3_r = null;
        target.mViewTopLine_4_l = null;

        // Setting each listener to null removes the anonymous listener and with it the view's
        // reference to the activity. The saved view field is then nulled so this binder no longer
        // keeps the view alive either.
        viewAfterSaleClick.setOnClickListener(null);
        viewAfterSaleClick = null;
        viewGetPointClick.setOnClickListener(null);
        viewGetPointClick = null;
        viewCheckLogisticsClick.setOnClickListener(null);
        viewCheckLogisticsClick = null;
        // The copy-address, copy-order-number and service views are reached only through these
        // binder fields, since the activity never held them.
        viewCopyAddressClick.setOnClickListener(null);
        viewCopyAddressClick = null;
        viewCopyOrderNoClick.setOnClickListener(null);
        viewCopyOrderNoClick = null;
        viewServicePhoneClick.setOnClickListener(null);
        viewServicePhoneClick = null;
        viewServiceOnlineClick.setOnClickListener(null);
        viewServiceOnlineClick = null;
    }
}
