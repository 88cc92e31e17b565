/*
 * Connects an OrderAfterDetailActivity to the views of its inflated layout using ButterKnife
 * helpers. The constructor looks up each view by resource id, stores it in a field of the activity
 * and attaches debounced click listeners that call back into the activity. Six clickable views are
 * also kept in this object so that unbind can later detach their listeners. Binding must happen
 * once the layout exists. Unbind must run at most once, after which the activity's view fields are
 * null and any code reading them must not run.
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

import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * Holds the link between one activity instance and its views for the lifetime of a single bind,
 * ending with one call to unbind.
 */
public class OrderAfterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private OrderAfterDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; servicePhoneView and serviceOnlineView have
   * no matching activity field, so these references are the only way to reach those views again.
   */
  private View returnPingzhengView;
  private View copyOrderIdView;
  private View urgentReturnView;
  private View cancelReturnView;
  private View servicePhoneView;
  private View serviceOnlineView;

  /**
   * Every lookup here is a required one, so if the layout lacks any of these ids, or a view has a
   * different class, construction fails with an exception whose message includes the quoted field
   * or method description.
   */
  @UiThread
  public OrderAfterDetailActivity_ViewBinding(OrderAfterDetailActivity target, View source) {
    this.target = target;

    // The quoted text is used only in error messages and must match the real field name so
    // failures point at the right member.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.mIvOrderStateImgSet = Utils.findRequiredViewAsType(source, R.id.iv_order_state_img_set, "field 'mIvOrderStateImgSet'", ImageView.class);
    target.mTvOrderStateSet = Utils.findRequiredViewAsType(source, R.id.tv_order_state_set, "field 'mTvOrderStateSet'", TextView.class);
    target.mTvOrderDescSet = Utils.findRequiredViewAsType(source, R.id.tv_state_desc_set, "field 'mTvOrderDescSet'", TextView.class);
    target.mLlTop1Set = Utils.findRequiredViewAsType(source, R.id.ll_top_1_set, "field 'mLlTop1Set'", LinearLayout.class);
    target.mLlActionSingleSet = Utils.findRequiredViewAsType(source, R.id.ll_action_single_set, "field 'mLlActionSingleSet'", LinearLayout.class);
    target.mTvActionSingleSet = Utils.findRequiredViewAsType(source, R.id.tv_action_single_set, "field 'mTvActionSingleSet'", TextView.class);
    target.mTvActionSingleTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_action_time_set, "field 'mTvActionSingleTimeSet'", TextView.class);
    target.mRvActionListSet = Utils.findRequiredViewAsType(source, R.id.rv_action_list_set, "field 'mRvActionListSet'", BKRecyclerView.class);
    target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", RoundGifImageView.class);
    target.mIvTagSet = Utils.findRequiredViewAsType(source, R.id.iv_tag_set, "field 'mIvTagSet'", ImageView.class);
    target.mTvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProductNameSet'", TextView.class);
    target.mLlProName = Utils.findRequiredViewAsType(source, R.id.ll_pro_name, "field 'mLlProName'", LinearLayout.class);
    target.mTvSkuValueSet = Utils.findRequiredViewAsType(source, R.id.tv_sku_value_set, "field 'mTvSkuValueSet'", TextView.class);
    target.mSkuName = Utils.findRequiredViewAsType(source, R.id.sku_name, "field 'mSkuName'", LinearLayout.class);
    target.mTvProductPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_set, "field 'mTvProductPriceSet'", TextView.class);
    target.mTvProductCountSet = Utils.findRequiredViewAsType(source, R.id.tv_product_count_set, "field 'mTvProductCountSet'", TextView.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mGoodInfo = Utils.findRequiredViewAsType(source, R.id.good_info, "field 'mGoodInfo'", RelativeLayout.class);
    target.mTvApplyPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_apply_price_set, "field 'mTvApplyPriceSet'", TextView.class);
    target.mLlApplyMpney = Utils.findRequiredViewAsType(source, R.id.ll_apply_mpney, "field 'mLlApplyMpney'", LinearLayout.class);
    target.mLlReturnReason = Utils.findRequiredViewAsType(source, R.id.ll_return_reason, "field 'mLlReturnReason'", LinearLayout.class);
    target.mTvReturnReasonSet = Utils.findRequiredViewAsType(source, R.id.tv_return_reason_set, "field 'mTvReturnReasonSet'", TextView.class);
    target.mLlReturnDesc = Utils.findRequiredViewAsType(source, R.id.ll_return_desc, "field 'mLlReturnDesc'", LinearLayout.class);
    target.mTvReturnDescSet = Utils.findRequiredViewAsType(source, R.id.tv_return_desc_set, "field 'mTvReturnDescSet'", TextView.class);
    target.mLlReturnPingzheng = Utils.findRequiredViewAsType(source, R.id.ll_return_pingzheng, "field 'mLlReturnPingzheng'", LinearLayout.class);
    // This view serves both as a field and as a click target, so it is found once as a plain View,
    // cast separately for the field and then given a listener; the description names both uses so
    // one lookup failure reports both.
    View view = Utils.findRequiredView(source, R.id.tv_return_pingzheng_set, "field 'mTvReturnPingzhengSet' and method 'onCheckReturnPingzhengClicked'");
    target.mTvReturnPingzhengSet = Utils.castView(view, R.id.tv_return_pingzheng_set, "field 'mTvReturnPingzhengSet'", TextView.class);
    returnPingzhengView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers the activity
    // handler once; the anonymous class captures the constructor's target parameter, not the
    // field, so it keeps a reference to the activity until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckReturnPingzhengClicked();
      }
    });
    target.mTvOrderIdSet = Utils.findRequiredViewAsType(source, R.id.tv_order_id_set, "field 'mTvOrderIdSet'", TextView.class);
    // The copy-order-id view calls the generic onViewClicked handler, so any other view wired to
    // that handler must be told apart inside the activity, not here.
    view = Utils.findRequiredView(source, R.id.tv_copy_order_id_click, "field 'mTvCopyOrderIdClick' and method 'onViewClicked'");
    target.mTvCopyOrderIdClick = Utils.castView(view, R.id.tv_copy_order_id_click, "field 'mTvCopyOrderIdClick'", TextView.class);
    copyOrderIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlOrderId = Utils.findRequiredViewAsType(source, R.id.ll_order_id, "field 'mLlOrderId'", LinearLayout.class);
    target.mTvApplyTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_apply_time_set, "field 'mTvApplyTimeSet'", TextView.class);
    target.mLlApplyTime = Utils.findRequiredViewAsType(source, R.id.ll_apply_time, "field 'mLlApplyTime'", LinearLayout.class);
    // These three are bound as plain View with no cast, so any view class in the layout is
    // accepted for these ids.
    target.mViewLineTop = Utils.findRequiredView(source, R.id.view_line_top, "field 'mViewLineTop'");
    target.mViewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'mViewLineBottom'");
    target.mViewMiddleSet = Utils.findRequiredView(source, R.id.view_middle_set, "field 'mViewMiddleSet'");
    target.mIvPointBackSet = Utils.findRequiredViewAsType(source, R.id.iv_point_back_set, "field 'mIvPointBackSet'", ImageView.class);
    target.mIvPointSet = Utils.findRequiredViewAsType(source, R.id.iv_point_set, "field 'mIvPointSet'", ImageView.class);
    target.mLlActionClick = Utils.findRequiredViewAsType(source, R.id.ll_action_click, "field 'mLlActionClick'", LinearLayout.class);
    target.mTvToggleSet = Utils.findRequiredViewAsType(source, R.id.tv_toggle_set, "field 'mTvToggleSet'", TextView.class);
    target.mIvToggleSet = Utils.findRequiredViewAsType(source, R.id.iv_toggle_set, "field 'mIvToggleSet'", ImageView.class);
    target.mLlBottomBtnSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn_set, "field 'mLlBottomBtnSet'", LinearLayout.class);
    // Urgent-return and cancel-return follow the same pattern as the pingzheng view: one lookup,
    // one cast into the activity field, one debounced listener calling a dedicated handler.
    view = Utils.findRequiredView(source, R.id.tv_urgent_return_click, "field 'mTvUrgentReturnClick' and method 'onUrgentReturnClicked'");
    target.mTvUrgentReturnClick = Utils.castView(view, R.id.tv_urgent_return_click, "field 'mTvUrgentReturnClick'", TextView.class);
    urgentReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUrgentReturnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_return_click, "field 'mTvCancelReturnClick' and method 'onCancelReturnClicked'");
    target.mTvCancelReturnClick = Utils.castView(view, R.id.tv_cancel_return_click, "field 'mTvCancelReturnClick'", TextView.class);
    cancelReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelReturnClicked();
      }
    });
    // Only the click handler is bound for this id, with no activity field, so the description
    // mentions just the method and the view reference lives solely in servicePhoneView.
    view = Utils.findRequiredView(source, R.id.ll_order_service_phone_click, "method 'onClickServicePhone'");
    servicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickServicePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_service_online_click, "method 'onClickServiceOnLine'");
    serviceOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickServiceOnLine();
      }
    });
  }

  /**
   * Reverses the constructor: clears every activity view field and removes all six click
   * listeners. The annotation requires any subclass overriding this to call the superclass version
   * so these steps still run.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAfterDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must ensure unbind runs only
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that any later unbind call fails fast even if one
    // of the steps below throws.
    this.target = null;

    // Nulling these fields lets the views be released while the activity may still be alive;
    // afterwards any activity code that touches them gets a NullPointerException instead of a
    // stale view.
    target.scrollView = null;
    target.mIvOrderStateImgSet = null;
    target.mTvOrderStateSet = null;
    target.mTvOrderDescSet = null;
    target.mLlTop1Set = null;
    target.mLlActionSingleSet = null;
    target.mTvActionSingleSet = null;
    target.mTvActionSingleTimeSet = null;
    target.mRvActionListSet = null;
    target.mIvProductImageSet = null;
    target.mIvTagSet = null;
    target.mTvProductNameSet = null;
    target.mLlProName = null;
    target.mTvSkuValueSet = null;
    target.mSkuName = null;
    target.mTvProductPriceSet = null;
    target.mTvProductCountSet = null;
    target.mLlPrice = null;
    target.mGoodInfo = null;
    target.mTvApplyPriceSet = null;
    target.mLlApplyMpney = null;
    target.mLlReturnReason = null;
    target.mTvReturnReasonSet = null;
    target.mLlReturnDesc = null;
    target.mTvReturnDescSet = null;
    target.mLlReturnPingzheng = null;
    target.mTvReturnPingzhengSet = null;
    target.mTvOrderIdSet = null;
    target.mTvCopyOrderIdClick = null;
    target.mLlOrderId = null;
    target.mTvApplyTimeSet = null;
    target.mLlApplyTime = null;
    target.mViewLineTop = null;
    target.mViewLineBottom = null;
    target.mViewMiddleSet = null;
    target.mIvPointBackSet = null;
    target.mIvPointSet = null;
    target.mLlActionClick = null;
    target.mTvToggleSet = null;
    target.mIvToggleSet = null;
    target.mLlBottomBtnSet = null;
    target.mTvUrgentReturnClick = null;
    target.mTvCancelReturnClick = null;

    // Listeners are removed because each one holds the activity through its captured reference;
    // leaving them attached would let a view keep the activity reachable and allow clicks to reach
    // an unbound activity.
    returnPingzhengView.setOnClickListener(null);
    returnPingzhengView = null;
    copyOrderIdView.setOnClickListener(null);
    copyOrderIdView = null;
    urgentReturnView.setOnClickListener(null);
    urgentReturnView = null;
    cancelReturnView.setOnClickListener(null);
    cancelReturnView = null;
    servicePhoneView.setOnClickListener(null);
    servicePhoneView = null;
    serviceOnlineView.setOnClickListener(null);
    serviceOnlineView = null;
  }
}
