/*
 * Connects each view field of a logistics trace row holder to its view in the row layout, and
 * releases those references on unbind. The constructor resolves eight ids under source; unbind may
 * run once and then nulls every field.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class OrderLogisticsDetailInfoProvider$OrderLOgisticsDetailInfoHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private OrderLogisticsDetailInfoProvider.OrderLOgisticsDetailInfoHolder target;

  @UiThread
  public OrderLogisticsDetailInfoProvider$OrderLOgisticsDetailInfoHolder_ViewBinding(
      OrderLogisticsDetailInfoProvider.OrderLOgisticsDetailInfoHolder target, View source) {
    this.target = target;

    // A lookup fails with an error naming the field if its id is missing; the typed form also
    // casts, here to ImageView or TextView.
    target.mViewMiddleSet = Utils.findRequiredView(source, R.id.view_middle_set, "field 'mViewMiddleSet'");
    target.mIvPointBackSet = Utils.findRequiredViewAsType(source, R.id.iv_point_back_set, "field 'mIvPointBackSet'", ImageView.class);
    target.mIvPointSet = Utils.findRequiredViewAsType(source, R.id.iv_point_set, "field 'mIvPointSet'", ImageView.class);
    target.mTvLogisticsInfoSet = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info_set, "field 'mTvLogisticsInfoSet'", TextView.class);
    target.mTvLogisticsTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time_set, "field 'mTvLogisticsTimeSet'", TextView.class);
    target.mTvLogisticsDateSet = Utils.findRequiredViewAsType(source, R.id.tv_logistics_date_set, "field 'mTvLogisticsDateSet'", TextView.class);
    // The top and bottom connector lines stay plain Views because only their visibility is
    // changed.
    target.mViewLineTop = Utils.findRequiredView(source, R.id.view_line_top, "field 'mViewLineTop'");
    target.mViewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'mViewLineBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogisticsDetailInfoProvider.OrderLOgisticsDetailInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above.
    this.target = null;

    target.mViewMiddleSet = null;
    target.mIvPointBackSet = null;
    target.mIvPointSet = null;
    target.mTvLogisticsInfoSet = null;
    target.mTvLogisticsTimeSet = null;
    target.mTvLogisticsDateSet = null;
    target.mViewLineTop = null;
    target.mViewLineBottom = null;
  }
}
