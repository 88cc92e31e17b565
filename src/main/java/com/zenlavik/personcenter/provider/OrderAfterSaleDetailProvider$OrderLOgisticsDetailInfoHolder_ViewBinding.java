/*
 * Connects the seven views of a timeline row holder (two point images, info and time labels, a
 * middle view, and top and bottom line views) to their layout ids, and clears them in unbind,
 * which may run only once.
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

public class OrderAfterSaleDetailProvider$OrderLOgisticsDetailInfoHolder_ViewBinding implements Unbinder {
  private OrderAfterSaleDetailProvider.OrderLOgisticsDetailInfoHolder target;

  @UiThread
  public OrderAfterSaleDetailProvider$OrderLOgisticsDetailInfoHolder_ViewBinding(
      OrderAfterSaleDetailProvider.OrderLOgisticsDetailInfoHolder target, View source) {
    this.target = target;

    // The middle view and both line views are bound as plain View, so only their ids are checked;
    // the images and labels must also have the stated classes.
    target.mViewMiddleSet = Utils.findRequiredView(source, R.id.view_middle_set, "field 'mViewMiddleSet'");
    target.mIvPointBackSet = Utils.findRequiredViewAsType(source, R.id.iv_point_back_set, "field 'mIvPointBackSet'", ImageView.class);
    target.mIvPointSet = Utils.findRequiredViewAsType(source, R.id.iv_point_set, "field 'mIvPointSet'", ImageView.class);
    target.mTvLogisticsInfoSet = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info_set, "field 'mTvLogisticsInfoSet'", TextView.class);
    target.mTvLogisticsTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time_set, "field 'mTvLogisticsTimeSet'", TextView.class);
    target.mViewLineTop = Utils.findRequiredView(source, R.id.view_line_top, "field 'mViewLineTop'");
    target.mViewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'mViewLineBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAfterSaleDetailProvider.OrderLOgisticsDetailInfoHolder target = this.target;
    // Reached on a second unbind, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewMiddleSet = null;
    target.mIvPointBackSet = null;
    target.mIvPointSet = null;
    target.mTvLogisticsInfoSet = null;
    target.mTvLogisticsTimeSet = null;
    target.mViewLineTop = null;
    target.mViewLineBottom = null;
  }
}
