/*
 * Connects an after-sale holder's view fields to the children of its row view, and later
 * disconnects them. The constructor looks up 29 views by resource id inside the given source view
 * and stores each one in the matching holder field. unbind sets those same 29 fields to null and
 * drops the stored holder. The holder reference kept between the two calls is what lets unbind
 * succeed exactly once per binding.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

/**
 * ButterKnife.bind in the holder's constructor finds this class from the holder's nested binary
 * name followed by _ViewBinding, which is why the class name contains a dollar sign.
 */
public class OrderAfterSaleProvider$AfterSaleHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how unbind detects that
   * the bindings were already cleared.
   */
  private OrderAfterSaleProvider.AfterSaleHolder target;

  /**
   * Must run on the main thread, as the UiThread annotation states, because it reads the view
   * tree. source is the inflated row, and every id looked up here must exist under it.
   */
  @UiThread
  public OrderAfterSaleProvider$AfterSaleHolder_ViewBinding(OrderAfterSaleProvider.AfterSaleHolder target,
      View source) {
    this.target = target;

    // If the id is absent, findRequiredView fails with an exception whose message includes the
    // quoted field description. A layout missing any of these ids therefore breaks holder creation
    // instead of leaving a null field. The two spacers are bound as plain View with no cast.
    target.mViewSpaceTopSet = Utils.findRequiredView(source, R.id.view_space_top_set, "field 'mViewSpaceTopSet'");
    // findRequiredViewAsType also casts the found view to the given class. An id whose view is not
    // a TextView, or a LinearLayout in the rows below, fails here with an exception naming the
    // field.
    target.mTvServiceTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_service_type_set, "field 'mTvServiceTypeSet'", TextView.class);
    target.mTvServiceTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_service_time_set, "field 'mTvServiceTimeSet'", TextView.class);
    target.mTvServiceStateSet = Utils.findRequiredViewAsType(source, R.id.tv_service_state_set, "field 'mTvServiceStateSet'", TextView.class);
    target.mLlBfOldWaybillNoSet = Utils.findRequiredViewAsType(source, R.id.ll_bf_old_waybill_no_set, "field 'mLlBfOldWaybillNoSet'", LinearLayout.class);
    target.mTvBfOldWaybillNoSet = Utils.findRequiredViewAsType(source, R.id.tv_bf_old_waybill_no_set, "field 'mTvBfOldWaybillNoSet'", TextView.class);
    target.mLlBfWaybillNameNewSet = Utils.findRequiredViewAsType(source, R.id.ll_bf_waybill_name_new_set, "field 'mLlBfWaybillNameNewSet'", LinearLayout.class);
    target.mTvBfWaybillNameNewSet = Utils.findRequiredViewAsType(source, R.id.tv_bf_waybill_name_new_set, "field 'mTvBfWaybillNameNewSet'", TextView.class);
    target.mLlBfWaybillNoNewSet = Utils.findRequiredViewAsType(source, R.id.ll_bf_waybill_no_new_set, "field 'mLlBfWaybillNoNewSet'", LinearLayout.class);
    target.mTvBfWaybillNoNewSet = Utils.findRequiredViewAsType(source, R.id.tv_bf_waybill_no_new_set, "field 'mTvBfWaybillNoNewSet'", TextView.class);
    target.mLlPfTypeSet = Utils.findRequiredViewAsType(source, R.id.ll_pf_type_set, "field 'mLlPfTypeSet'", LinearLayout.class);
    target.mTvPfTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_pf_type_set, "field 'mTvPfTypeSet'", TextView.class);
    target.mLlPfReasonSet = Utils.findRequiredViewAsType(source, R.id.ll_pf_reason_set, "field 'mLlPfReasonSet'", LinearLayout.class);
    target.mTvPfReasonSet = Utils.findRequiredViewAsType(source, R.id.tv_pf_reason_set, "field 'mTvPfReasonSet'", TextView.class);
    target.mLlThReasonSet = Utils.findRequiredViewAsType(source, R.id.ll_th_reason_set, "field 'mLlThReasonSet'", LinearLayout.class);
    target.mTvThReasonSet = Utils.findRequiredViewAsType(source, R.id.tv_th_reason_set, "field 'mTvThReasonSet'", TextView.class);
    target.mLlPfOrApplyMoneySet = Utils.findRequiredViewAsType(source, R.id.ll_pf_or_apply_money_set, "field 'mLlPfOrApplyMoneySet'", LinearLayout.class);
    target.mTvPfOrApplyNameSet = Utils.findRequiredViewAsType(source, R.id.tv_pf_or_apply_name_set, "field 'mTvPfOrApplyNameSet'", TextView.class);
    target.mTvPfOrApplyMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_pf_or_apply_money_set, "field 'mTvPfOrApplyMoneySet'", TextView.class);
    target.mLlThFreightSet = Utils.findRequiredViewAsType(source, R.id.ll_th_freight_set, "field 'mLlThFreightSet'", LinearLayout.class);
    target.mTvThFreightSet = Utils.findRequiredViewAsType(source, R.id.tv_th_freight_set, "field 'mTvThFreightSet'", TextView.class);
    target.mLlThActualMoneySet = Utils.findRequiredViewAsType(source, R.id.ll_th_actual_money_set, "field 'mLlThActualMoneySet'", LinearLayout.class);
    target.mTvThActualMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_th_actual_money_set, "field 'mTvThActualMoneySet'", TextView.class);
    target.mLlPfMoneyTypeSet = Utils.findRequiredViewAsType(source, R.id.ll_pf_money_type_set, "field 'mLlPfMoneyTypeSet'", LinearLayout.class);
    target.mTvPfMoneyTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_pf_money_type_set, "field 'mTvPfMoneyTypeSet'", TextView.class);
    target.mLlCheckRemarkSet = Utils.findRequiredViewAsType(source, R.id.ll_check_remark_set, "field 'mLlCheckRemarkSet'", LinearLayout.class);
    target.mTvCheckRemarkSet = Utils.findRequiredViewAsType(source, R.id.tv_check_remark_set, "field 'mTvCheckRemarkSet'", TextView.class);
    target.mTvLogisticsClick = Utils.findRequiredViewAsType(source, R.id.tv_logistics_click, "field 'mTvLogisticsClick'", TextView.class);
    target.mViewSpaceBottomSet = Utils.findRequiredView(source, R.id.view_space_bottom_set, "field 'mViewSpaceBottomSet'");
  }

  /**
   * CallSuper obliges any overriding subclass to call this version, so the holder's fields still
   * get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAfterSaleProvider.AfterSaleHolder target = this.target;
    // A second call finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared through the local copy. From
    // here on, this binder no longer refers to the holder.
    this.target = null;

    // Releasing each view reference means the holder no longer keeps its views alive. Any use of
    // these fields after unbind sees null.
    target.mViewSpaceTopSet = null;
    target.mTvServiceTypeSet = null;
    target.mTvServiceTimeSet = null;
    target.mTvServiceStateSet = null;
    target.mLlBfOldWaybillNoSet = null;
    target.mTvBfOldWaybillNoSet = null;
    target.mLlBfWaybillNameNewSet = null;
    target.mTvBfWaybillNameNewSet = null;
    target.mLlBfWaybillNoNewSet = null;
    target.mTvBfWaybillNoNewSet = null;
    target.mLlPfTypeSet = null;
    target.mTvPfTypeSet = null;
    target.mLlPfReasonSet = null;
    target.mTvPfReasonSet = null;
    target.mLlThReasonSet = null;
    target.mTvThReasonSet = null;
    target.mLlPfOrApplyMoneySet = null;
    target.mTvPfOrApplyNameSet = null;
    target.mTvPfOrApplyMoneySet = null;
    target.mLlThFreightSet = null;
    target.mTvThFreightSet = null;
    target.mLlThActualMoneySet = null;
    target.mTvThActualMoneySet = null;
    target.mLlPfMoneyTypeSet = null;
    target.mTvPfMoneyTypeSet = null;
    target.mLlCheckRemarkSet = null;
    target.mTvCheckRemarkSet = null;
    target.mTvLogisticsClick = null;
    target.mViewSpaceBottomSet = null;
  }
}
