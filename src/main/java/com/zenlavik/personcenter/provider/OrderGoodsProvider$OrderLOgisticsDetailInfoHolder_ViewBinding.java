/*
 * Fills and clears the two views of a logistics goods row holder: the constructor looks up the
 * product image and the quantity text by id inside the row and stores them in the holder, and
 * unbind sets them back to null.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class OrderGoodsProvider$OrderLOgisticsDetailInfoHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private OrderGoodsProvider.OrderLOgisticsDetailInfoHolder target;

  @UiThread
  public OrderGoodsProvider$OrderLOgisticsDetailInfoHolder_ViewBinding(
      OrderGoodsProvider.OrderLOgisticsDetailInfoHolder target, View source) {
    this.target = target;

    target.iv_product_image_set = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'iv_product_image_set'", SimpleDraweeView.class);
    target.tv_product_number_set = Utils.findRequiredViewAsType(source, R.id.tv_product_number_set, "field 'tv_product_number_set'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsProvider.OrderLOgisticsDetailInfoHolder target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_product_image_set = null;
    target.tv_product_number_set = null;
  }
}
