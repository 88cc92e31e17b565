/*
 * Connects an OrderLogisticsHolder to its row views. The constructor looks up five views by id
 * inside the source view and writes them into the holder's fields. unbind sets those fields back
 * to null. The target field is the only state this class keeps, and an instance can be unbound
 * just once.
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
import com.renbeto.core.recyclerview.BKRecyclerView;

public class OrderLogisticsProvider$OrderLogisticsHolder_ViewBinding implements Unbinder {
  private OrderLogisticsProvider.OrderLogisticsHolder target;

  @UiThread
  public OrderLogisticsProvider$OrderLogisticsHolder_ViewBinding(
      OrderLogisticsProvider.OrderLogisticsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted string names the field in that error.
    target.mTvLogisticsNewestSet = Utils.findRequiredViewAsType(source, R.id.tv_logistics_newest_set, "field 'mTvLogisticsNewestSet'", TextView.class);
    target.mLlLogisticsSet = Utils.findRequiredViewAsType(source, R.id.ll_logistics_set, "field 'mLlLogisticsSet'", LinearLayout.class);
    target.mRecyclerViewLogisticsDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view_logistics_detail, "field 'mRecyclerViewLogisticsDetail'", BKRecyclerView.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goodsLayout, "field 'goodsLayout'", LinearLayout.class);
    target.mRecyclerViewGoodsDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods_detail, "field 'mRecyclerViewGoodsDetail'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogisticsProvider.OrderLogisticsHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLogisticsNewestSet = null;
    target.mLlLogisticsSet = null;
    target.mRecyclerViewLogisticsDetail = null;
    target.goodsLayout = null;
    target.mRecyclerViewGoodsDetail = null;
  }
}
