/*
 * Fills the view fields of an ExchangeListItemProvider.ExchangeListHolder from its inflated row
 * and clears them again. The constructor looks up seven views by id in source and stores each one,
 * cast to its type, in the holder's matching field. The holder's own constructor calls
 * ButterKnife.bind, which reaches this constructor, so the fields are set before any row is bound.
 * unbind drops the holder reference and nulls every field.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class ExchangeListItemProvider$ExchangeListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null to mark the bindings as cleared.
   */
  private ExchangeListItemProvider.ExchangeListHolder target;

  @UiThread
  public ExchangeListItemProvider$ExchangeListHolder_ViewBinding(
      ExchangeListItemProvider.ExchangeListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name goes into that error message.
    target.mTvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
    target.tvCouponMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money_set, "field 'tvCouponMoneySet'", TextView.class);
    target.tvCouponTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title_set, "field 'tvCouponTitleSet'", TextView.class);
    target.tvPointValueSet = Utils.findRequiredViewAsType(source, R.id.tv_point_value_set, "field 'tvPointValueSet'", TextView.class);
    target.tvOrderTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_order_time_set, "field 'tvOrderTimeSet'", TextView.class);
    target.tvOrderMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_order_money_set, "field 'tvOrderMoneySet'", TextView.class);
    target.flCopyOrderNoClick = Utils.findRequiredViewAsType(source, R.id.fl_copy_order_no_click, "field 'flCopyOrderNoClick'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeListItemProvider.ExchangeListHolder target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNoSet = null;
    target.tvCouponMoneySet = null;
    target.tvCouponTitleSet = null;
    target.tvPointValueSet = null;
    target.tvOrderTimeSet = null;
    target.tvOrderMoneySet = null;
    target.flCopyOrderNoClick = null;
  }
}
