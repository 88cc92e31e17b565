/*
 * Connects the order-creation screen's layout to CreateOrderActivity. The constructor looks up
 * each view inside source by resource id and stores it in a field of the activity. It also
 * attaches click listeners that forward taps to the activity's handler methods. Every lookup is
 * required, so a layout that lacks one of these ids, or holds it under an incompatible view type,
 * makes the constructor throw instead of leaving a field null. The views that carry listeners are
 * also kept in this object's own fields, which unbind relies on to detach them. The constructor
 * has to run first, and unbind may then be called only once.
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

import com.zenlavik.common.R;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.SwitchButton;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * Implements Unbinder so the owner can release every binding through one call; each instance
 * serves one activity and one view tree.
 */
public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; assigned in the constructor and nulled by unbind, where
   * finding it already null signals that the bindings were cleared before.
   */
  private CreateOrderActivity target;

  /**
   * Each view* field keeps one view that received a click listener so unbind can remove exactly
   * those listeners; views bound without a listener are not kept in this object.
   */
  private View viewCheckAddressClick;

  private View viewAddAddressSet;

  /**
   * Holds the icon that, like the row kept in viewAddAddressSet, forwards to addAddress, so two
   * separate views lead to the same handler.
   */
  private View viewIconAddAddress;

  private View viewExpressCommonClick;

  private View viewExpressJdClick;

  private View viewSubmitClick;

  private View viewCoudanClick;

  /**
   * viewBackClick and viewMoreClick have no matching field on the activity; they are kept only so
   * their listeners can be removed later.
   */
  private View viewBackClick;

  private View viewMoreClick;

  private View viewCouponMiddleClick;

  private View viewWxPayClick;

  private View viewAliPayClick;

  /**
   * Must be called on the main thread. source is the root searched for every id, and the
   * description strings passed to Utils name the field and method so a failed lookup reports which
   * binding broke. Lookups run in order, so a throw partway leaves earlier activity fields
   * assigned and their listeners attached.
   */
  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener: it is found untyped first,
    // then cast for the field, then stored here and given a listener.
    View view;
    // Display-only views are found and cast in one step; a missing id or a view of the wrong class
    // throws IllegalStateException from Utils.
    target.mTvUserNameSet = Utils.findRequiredViewAsType(source, R.id.tv_user_name_set, "field 'mTvUserNameSet'", TextView.class);
    target.mTvUserPhoneSet = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_set, "field 'mTvUserPhoneSet'", TextView.class);
    target.mTvUserAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_user_address_set, "field 'mTvUserAddressSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_address_click, "field 'mLlCheckAddressClick' and method 'onClickChooseAddress'");
    target.mLlCheckAddressClick = Utils.castView(view, R.id.ll_check_address_click, "field 'mLlCheckAddressClick'", LinearLayout.class);
    viewCheckAddressClick = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap runs the handler once. Its enabled flag
    // is shared by all such listeners, so a second tap on a different bound view in that window is
    // dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not this.target, so nulling that field
        // in unbind does not stop this call; only removing the listener does.
        target.onClickChooseAddress();
      }
    });
    // First of two entry points to addAddress; the iconAddAddress binding below calls the same
    // method, so it must cope with being reached from either view.
    view = Utils.findRequiredView(source, R.id.ll_add_address_set, "field 'mLlAddAddressSet' and method 'addAddress'");
    target.mLlAddAddressSet = Utils.castView(view, R.id.ll_add_address_set, "field 'mLlAddAddressSet'", LinearLayout.class);
    viewAddAddressSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddress();
      }
    });
    // Bound as an ImageView, so the layout element with this id must be an ImageView or a subclass
    // of it.
    view = Utils.findRequiredView(source, R.id.iconAddAddress, "field 'iconAddAddress' and method 'addAddress'");
    target.iconAddAddress = Utils.castView(view, R.id.iconAddAddress, "field 'iconAddAddress'", ImageView.class);
    viewIconAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddress();
      }
    });
    target.mTvProductDiscountDescSet = Utils.findRequiredViewAsType(source, R.id.tv_product_discount_desc_set, "field 'mTvProductDiscountDescSet'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
    // These pay ImageViews are bound for display only; the WeChat and Alipay listeners sit on the
    // separate ll_wx_pay_click and ll_ali_pay_click views further down.
    target.mIvWxPayClick = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay_click, "field 'mIvWxPayClick'", ImageView.class);
    target.mIvAliPayClick = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay_click, "field 'mIvAliPayClick'", ImageView.class);
    target.mTvTotalMoneyBottomSet = Utils.findRequiredViewAsType(source, R.id.tv_total_money_bottom_set, "field 'mTvTotalMoneyBottomSet'", TextView.class);
    // The submit text view is both stored and clickable; onClickSubmit takes no argument, so it
    // cannot tell which view fired it.
    view = Utils.findRequiredView(source, R.id.tv_submit_click, "field 'mTvSubmitClick' and method 'onClickSubmit'");
    target.mTvSubmitClick = Utils.castView(view, R.id.tv_submit_click, "field 'mTvSubmitClick'", TextView.class);
    viewSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    // Wires onClickCoudan, also argument-free, to the tv_coudan_click text view.
    view = Utils.findRequiredView(source, R.id.tv_coudan_click, "field 'mTvCoudanClick' and method 'onClickCoudan'");
    target.mTvCoudanClick = Utils.castView(view, R.id.tv_coudan_click, "field 'mTvCoudanClick'", TextView.class);
    viewCoudanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCoudan();
      }
    });
    target.mTvCanNotSubmitSet = Utils.findRequiredViewAsType(source, R.id.tv_can_not_submit_set, "field 'mTvCanNotSubmitSet'", TextView.class);
    // The layout must hold an ObservableScrollView here, not a plain ScrollView, or the cast fails
    // at bind time.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mLlBottomRootSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_set, "field 'mLlBottomRootSet'", LinearLayout.class);
    target.mTvOrderRemarkSet = Utils.findRequiredViewAsType(source, R.id.tv_order_remark_set, "field 'mTvOrderRemarkSet'", TextView.class);
    target.mLlExpressSelectSet = Utils.findRequiredViewAsType(source, R.id.ll_express_select_set, "field 'mLlExpressSelectSet'", LinearLayout.class);
    target.mTvFreightCommonSet = Utils.findRequiredViewAsType(source, R.id.tv_freight_common_set, "field 'mTvFreightCommonSet'", TextView.class);
    target.mTvCommonNotSupportDescSet = Utils.findRequiredViewAsType(source, R.id.tv_common_not_support_desc_set, "field 'mTvCommonNotSupportDescSet'", TextView.class);
    target.mTvFreightDescCommonSet = Utils.findRequiredViewAsType(source, R.id.tv_freight_desc_common_set, "field 'mTvFreightDescCommonSet'", TextView.class);
    // No listener is attached to this image; taps on the common-express option are handled by
    // ll_express_common_click below.
    target.mIvExpressCommonClick = Utils.findRequiredViewAsType(source, R.id.iv_express_common_click, "field 'mIvExpressCommonClick'", ImageView.class);
    target.mTvFreightJdSet = Utils.findRequiredViewAsType(source, R.id.tv_freight_jd_set, "field 'mTvFreightJdSet'", TextView.class);
    target.mIvFreightProblemJdClick = Utils.findRequiredViewAsType(source, R.id.iv_freight_problem_jd_click, "field 'mIvFreightProblemJdClick'", ImageView.class);
    target.mTvFreightDescJdSet = Utils.findRequiredViewAsType(source, R.id.tv_freight_desc_jd_set, "field 'mTvFreightDescJdSet'", TextView.class);
    target.mTvJdNotSupportDescSet = Utils.findRequiredViewAsType(source, R.id.tv_jd_not_support_desc_set, "field 'mTvJdNotSupportDescSet'", TextView.class);
    target.mIvExpressJdClick = Utils.findRequiredViewAsType(source, R.id.iv_express_jd_click, "field 'mIvExpressJdClick'", ImageView.class);
    // The no-address freight views are a second set alongside the address-present ones above; both
    // sets are always bound, whichever the activity shows.
    target.mLlExpressDetailNoAddressSet = Utils.findRequiredViewAsType(source, R.id.ll_express_detail_no_address_set, "field 'mLlExpressDetailNoAddressSet'", LinearLayout.class);
    target.mTvFreightCommonNoAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_freight_common_no_address_set, "field 'mTvFreightCommonNoAddressSet'", TextView.class);
    target.mTvFreightDescCommonNoAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_freight_desc_common_no_address_set, "field 'mTvFreightDescCommonNoAddressSet'", TextView.class);
    target.mTvFreightJdNoAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_freight_jd_no_address_set, "field 'mTvFreightJdNoAddressSet'", TextView.class);
    target.mTvFreightDescJdNoAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_freight_desc_jd_no_address_set, "field 'mTvFreightDescJdNoAddressSet'", TextView.class);
    // The field name ends in Set while the id ends in click; the error text uses the field name,
    // so a failure here mentions mLlExpressCommonSet.
    view = Utils.findRequiredView(source, R.id.ll_express_common_click, "field 'mLlExpressCommonSet' and method 'onClickExpressCommon'");
    target.mLlExpressCommonSet = Utils.castView(view, R.id.ll_express_common_click, "field 'mLlExpressCommonSet'", LinearLayout.class);
    viewExpressCommonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, unlike the address, submit and coudan handlers, which
        // take no argument.
        target.onClickExpressCommon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_express_jd_click, "field 'mLlExpressJdSet' and method 'onClickExpressJd'");
    target.mLlExpressJdSet = Utils.castView(view, R.id.ll_express_jd_click, "field 'mLlExpressJdSet'", LinearLayout.class);
    viewExpressJdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExpressJd(v);
      }
    });
    // As with the express rows, the row rather than mIvWxPayClick receives the tap and passes the
    // view to onClickWxPay.
    view = Utils.findRequiredView(source, R.id.ll_wx_pay_click, "field 'mLlWxPayClick' and method 'onClickWxPay'");
    target.mLlWxPayClick = Utils.castView(view, R.id.ll_wx_pay_click, "field 'mLlWxPayClick'", LinearLayout.class);
    viewWxPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWxPay(v);
      }
    });
    // Same pattern for Alipay; the row's view is handed to onClickAliPay.
    view = Utils.findRequiredView(source, R.id.ll_ali_pay_click, "field 'mLlAliPayClick' and method 'onClickAliPay'");
    target.mLlAliPayClick = Utils.castView(view, R.id.ll_ali_pay_click, "field 'mLlAliPayClick'", LinearLayout.class);
    viewAliPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAliPay(v);
      }
    });
    target.mLlDiscountBuyAgainSet = Utils.findRequiredViewAsType(source, R.id.ll_discount_buy_again_set, "field 'mLlDiscountBuyAgainSet'", LinearLayout.class);
    target.mTvDiscountTicketMiddleSet = Utils.findRequiredViewAsType(source, R.id.tv_discount_ticket_middle_set, "field 'mTvDiscountTicketMiddleSet'", TextView.class);
    // No type argument: the field receives a plain View with no cast, so any view class in the
    // layout is accepted.
    target.mViewLineCoupon = Utils.findRequiredView(source, R.id.view_line_coupon, "field 'mViewLineCoupon'");
    view = Utils.findRequiredView(source, R.id.ll_coupon_middle_click, "field 'mLlCouponMiddleClick' and method 'onClickCouponMiddle'");
    target.mLlCouponMiddleClick = Utils.castView(view, R.id.ll_coupon_middle_click, "field 'mLlCouponMiddleClick'", LinearLayout.class);
    viewCouponMiddleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCouponMiddle(v);
      }
    });
    target.mTvCouponMiddleSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_middle_set, "field 'mTvCouponMiddleSet'", TextView.class);
    // Also bound untyped, so the field holds a View even though its name suggests an image.
    target.mIvArrowCouponMiddleSet = Utils.findRequiredView(source, R.id.iv_arrow_coupon_middle_set, "field 'mIvArrowCouponMiddleSet'");
    target.mTvTotalPricePopSet = Utils.findRequiredViewAsType(source, R.id.tv_total_price_pop_set, "field 'mTvTotalPricePopSet'", TextView.class);
    target.mTvDiscountTicketPopSet = Utils.findRequiredViewAsType(source, R.id.tv_discount_ticket_pop_set, "field 'mTvDiscountTicketPopSet'", TextView.class);
    target.mLlCouponPopSet = Utils.findRequiredViewAsType(source, R.id.ll_coupon_pop_set, "field 'mLlCouponPopSet'", LinearLayout.class);
    target.mTvCouponPopSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_pop_set, "field 'mTvCouponPopSet'", TextView.class);
    target.mTvPayFreightPopSet = Utils.findRequiredViewAsType(source, R.id.tv_pay_freight_pop_set, "field 'mTvPayFreightPopSet'", TextView.class);
    target.mLlCouponDescSet = Utils.findRequiredViewAsType(source, R.id.ll_coupon_desc_set, "field 'mLlCouponDescSet'", LinearLayout.class);
    target.mTvCouponDescSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc_set, "field 'mTvCouponDescSet'", TextView.class);
    target.mLlGiftDescSet = Utils.findRequiredViewAsType(source, R.id.ll_gift_desc_set, "field 'mLlGiftDescSet'", LinearLayout.class);
    target.mTvGiftDescSet = Utils.findRequiredViewAsType(source, R.id.tv_gift_desc_set, "field 'mTvGiftDescSet'", TextView.class);
    // Looked up by the ll_points_middle_click id but given no listener here; the points toggle is
    // bound separately as mSwitchButtonPointsClick.
    target.mLlPointsRootSet = Utils.findRequiredViewAsType(source, R.id.ll_points_middle_click, "field 'mLlPointsRootSet'", LinearLayout.class);
    target.mTvPointsMiddleSet = Utils.findRequiredViewAsType(source, R.id.tv_points_middle_set, "field 'mTvPointsMiddleSet'", TextView.class);
    target.mIvPointsProblemSet = Utils.findRequiredViewAsType(source, R.id.iv_points_problem_set, "field 'mIvPointsProblemSet'", ImageView.class);
    // Must be a SwitchButton in the layout; any toggle handling is set up by the activity, not by
    // this binding.
    target.mSwitchButtonPointsClick = Utils.findRequiredViewAsType(source, R.id.switch_points_click, "field 'mSwitchButtonPointsClick'", SwitchButton.class);
    target.mViewLinePoints = Utils.findRequiredView(source, R.id.view_line_points, "field 'mViewLinePoints'");
    target.activityPointsMsgTxt = Utils.findRequiredViewAsType(source, R.id.activityPointsMsgTxt, "field 'activityPointsMsgTxt'", TextView.class);
    target.mLlPointsPopSet = Utils.findRequiredViewAsType(source, R.id.ll_points_pop_set, "field 'mLlPointsPopSet'", LinearLayout.class);
    target.mTvPointsPopSet = Utils.findRequiredViewAsType(source, R.id.tv_points_pop_set, "field 'mTvPointsPopSet'", TextView.class);
    target.mLlGiftProRootSet = Utils.findRequiredViewAsType(source, R.id.ll_gift_root_set, "field 'mLlGiftProRootSet'", LinearLayout.class);
    target.mIvCloseGiftClick = Utils.findRequiredViewAsType(source, R.id.iv_close_gift_click, "field 'mIvCloseGiftClick'", ImageView.class);
    target.mRecyclerViewGift = Utils.findRequiredViewAsType(source, R.id.recycler_view_gift, "field 'mRecyclerViewGift'", BKRecyclerView.class);
    target.promotionFeeLayout = Utils.findRequiredViewAsType(source, R.id.promotionFeeLayout, "field 'promotionFeeLayout'", RelativeLayout.class);
    target.promotionFeeTitle = Utils.findRequiredViewAsType(source, R.id.promotionFeeTitle, "field 'promotionFeeTitle'", TextView.class);
    target.promotionFeeTxt = Utils.findRequiredViewAsType(source, R.id.promotionFeeTxt, "field 'promotionFeeTxt'", TextView.class);
    target.promotionFeeArrow = Utils.findRequiredViewAsType(source, R.id.promotionFeeArrow, "field 'promotionFeeArrow'", ImageView.class);
    target.promotionFeeTips = Utils.findRequiredViewAsType(source, R.id.promotionFeeTips, "field 'promotionFeeTips'", TextView.class);
    // promotionFeeLine and promotionFeeView below are bound untyped, like the other divider-style
    // views.
    target.promotionFeeLine = Utils.findRequiredView(source, R.id.promotionFeeLine, "field 'promotionFeeLine'");
    target.promotionFeeShowPrice = Utils.findRequiredViewAsType(source, R.id.promotionFeeShowPrice, "field 'promotionFeeShowPrice'", TextView.class);
    target.promotionFeeShowPriceLayout = Utils.findRequiredViewAsType(source, R.id.promotionFeeShowPriceLayout, "field 'promotionFeeShowPriceLayout'", LinearLayout.class);
    target.promotionFeeView = Utils.findRequiredView(source, R.id.promotionFeeView, "field 'promotionFeeView'");
    // The promotion fee switch is only stored; no listener is attached by this class.
    target.promotionFeeSwitch = Utils.findRequiredViewAsType(source, R.id.promotionFeeSwitch, "field 'promotionFeeSwitch'", SwitchButton.class);
    target.activityCommissionMsgTxt = Utils.findRequiredViewAsType(source, R.id.activityCommissionMsgTxt, "field 'activityCommissionMsgTxt'", TextView.class);
    target.mLlActDiscountRootSet = Utils.findRequiredViewAsType(source, R.id.ll_act_discount_root_set, "field 'mLlActDiscountRootSet'", LinearLayout.class);
    target.mTvActDiscountSet = Utils.findRequiredViewAsType(source, R.id.tv_act_discount_set, "field 'mTvActDiscountSet'", TextView.class);
    // Back and more are found without a field and both forward to action, so action has to tell
    // them apart from the view it receives, for instance by its id.
    view = Utils.findRequiredView(source, R.id.iv_back_click, "method 'action'");
    viewBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
    // Second caller of action; a change to either button's id affects how action distinguishes the
    // two.
    view = Utils.findRequiredView(source, R.id.iv_more_click, "method 'action'");
    viewMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so even if a later step threw, the bindings would count as
    // released.
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding on to the view tree; any
    // later access to these fields from the activity sees null.
    target.mTvUserNameSet = null;
    target.mTvUserPhoneSet = null;
    target.mTvUserAddressSet = null;
    target.mLlCheckAddressClick = null;
    target.mLlAddAddressSet = null;
    target.iconAddAddress = null;
    target.mTvProductDiscountDescSet = null;
    target.mRecyclerView = null;
    target.mIvWxPayClick = null;
    target.mIvAliPayClick = null;
    target.mTvTotalMoneyBottomSet = null;
    target.mTvSubmitClick = null;
    target.mTvCoudanClick = null;
    target.mTvCanNotSubmitSet = null;
    target.mScrollView = null;
    target.mRlRoot = null;
    target.mLlBottomRootSet = null;
    target.mTvOrderRemarkSet = null;
    target.mLlExpressSelectSet = null;
    target.mTvFreightCommonSet = null;
    target.mTvCommonNotSupportDescSet = null;
    target.mTvFreightDescCommonSet = null;
    target.mIvExpressCommonClick = null;
    target.mTvFreightJdSet = null;
    target.mIvFreightProblemJdClick = null;
    target.mTvFreightDescJdSet = null;
    target.mTvJdNotSupportDescSet = null;
    target.mIvExpressJdClick = null;
    target.mLlExpressDetailNoAddressSet = null;
    target.mTvFreightCommonNoAddressSet = null;
    target.mTvFreightDescCommonNoAddressSet = null;
    target.mTvFreightJdNoAddressSet = null;
    target.mTvFreightDescJdNoAddressSet = null;
    target.mLlExpressCommonSet = null;
    target.mLlExpressJdSet = null;
    target.mLlWxPayClick = null;
    target.mLlAliPayClick = null;
    target.mLlDiscountBuyAgainSet = null;
    target.mTvDiscountTicketMiddleSet = null;
    target.mViewLineCoupon = null;
    target.mLlCouponMiddleClick = null;
    target.mTvCouponMiddleSet = null;
    target.mIvArrowCouponMiddleSet = null;
    target.mTvTotalPricePopSet = null;
    target.mTvDiscountTicketPopSet = null;
    target.mLlCouponPopSet = null;
    target.mTvCouponPopSet = null;
    target.mTvPayFreightPopSet = null;
    target.mLlCouponDescSet = null;
    target.mTvCouponDescSet = null;
    target.mLlGiftDescSet = null;
    target.mTvGiftDescSet = null;
    target.mLlPointsRootSet = null;
    target.mTvPointsMiddleSet = null;
    target.mIvPointsProblemSet = null;
    target.mSwitchButtonPointsClick = null;
    target.mViewLinePoints = null;
    target.activityPointsMsgTxt = null;
    target.mLlPointsPopSet = null;
    target.mTvPointsPopSet = null;
    target.mLlGiftProRootSet = null;
    target.mIvCloseGiftClick = null;
    target.mRecyclerViewGift = null;
    target.promotionFeeLayout = null;
    target.promotionFeeTitle = null;
    target.promotionFeeTxt = null;
    target.promotionFeeArrow = null;
    target.promotionFeeTips = null;
    target.promotionFeeLine = null;
    target.promotionFeeShowPrice = null;
    target.promotionFeeShowPriceLayout = null;
    target.promotionFeeView = null;
    target.promotionFeeSwitch = null;
    target.activityCommissionMsgTxt = null;
    target.mLlActDiscountRootSet = null;
    target.mTvActDiscountSet = null;

    // Each listener captures the activity, so removing it breaks the reference from the view back
    // to the activity. The constructor assigns all twelve view fields before returning, so none is
    // null here on the first call.
    viewCheckAddressClick.setOnClickListener(null);
    viewCheckAddressClick = null;
    viewAddAddressSet.setOnClickListener(null);
    viewAddAddressSet = null;
    viewIconAddAddress.setOnClickListener(null);
    viewIconAddAddress = null;
    viewSubmitClick.setOnClickListener(null);
    viewSubmitClick = null;
    viewCoudanClick.setOnClickListener(null);
    viewCoudanClick = null;
    viewExpressCommonClick.setOnClickListener(null);
    viewExpressCommonClick = null;
    viewExpressJdClick.setOnClickListener(null);
    viewExpressJdClick = null;
    viewWxPayClick.setOnClickListener(null);
    viewWxPayClick = null;
    viewAliPayClick.setOnClickListener(null);
    viewAliPayClick = null;
    viewCouponMiddleClick.setOnClickListener(null);
    viewCouponMiddleClick = null;
    // Back and more are detached last; they are the only kept views without a matching activity
    // field.
    viewBackClick.setOnClickListener(null);
    viewBackClick = null;
    viewMoreClick.setOnClickListener(null);
    viewMoreClick = null;
  }
}
