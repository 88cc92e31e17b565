/*
 * Attaches the six views of a points exchange row to PointsExchangeProvider.PointsProductHolder
 * and detaches them on unbind. The lookups happen once in the constructor, and each throws if its
 * id is missing from the row or the view has a different type. unbind nulls every field so the
 * holder releases its views.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class PointsExchangeProvider$PointsProductHolder_ViewBinding implements Unbinder {
  private PointsExchangeProvider.PointsProductHolder holder;

  @UiThread
  public PointsExchangeProvider$PointsProductHolder_ViewBinding(
      PointsExchangeProvider.PointsProductHolder holder, View source) {
    this.holder = holder;

    holder.tvCouponMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money_set, "field 'tvCouponMoneySet'", TextView.class);
    holder.tvCouponDescSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc_set, "field 'tvCouponDescSet'", TextView.class);
    holder.tvDescTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_desc_title_set, "field 'tvDescTitleSet'", TextView.class);
    holder.tvPointValueSet = Utils.findRequiredViewAsType(source, R.id.tv_point_value_set, "field 'tvPointValueSet'", TextView.class);
    holder.tvToExchangeClick = Utils.findRequiredViewAsType(source, R.id.tv_to_exchange_click, "field 'tvToExchangeClick'", TextView.class);
    // llContentRoot is the view that receives the row's click listener in bindItem.
    holder.llContentRoot = Utils.findRequiredViewAsType(source, R.id.ll_content_root, "field 'llContentRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsExchangeProvider.PointsProductHolder holder = this.holder;
    if (holder == null) {
      // Calling unbind a second time lands here, because the first call already set holder to
      // null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvCouponMoneySet = null;
    holder.tvCouponDescSet = null;
    holder.tvDescTitleSet = null;
    holder.tvPointValueSet = null;
    holder.tvToExchangeClick = null;
    holder.llContentRoot = null;
  }
}
