/*
 * Connects each view field of an order product row holder to its view in the inflated row layout,
 * and later releases those references. The constructor looks up ten views by id under the given
 * root and stores them on the holder. unbind reverses this and may be called once; after that the
 * binding no longer points at the holder.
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

public class OrderListProProvider$OrderProHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private OrderListProProvider.OrderProHolder target;

  @UiThread
  public OrderListProProvider$OrderProHolder_ViewBinding(OrderListProProvider.OrderProHolder target,
      View source) {
    this.target = target;

    // Each lookup searches below source and fails with an error naming the field when the id is
    // absent, so the row layout must contain all ten ids; the typed variant also casts to the
    // given class.
    target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", SimpleDraweeView.class);
    target.mTvTagSet = Utils.findRequiredViewAsType(source, R.id.tv_pre_tag_set, "field 'mTvTagSet'", TextView.class);
    target.mTvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProductNameSet'", TextView.class);
    target.mTvProductPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_set, "field 'mTvProductPriceSet'", TextView.class);
    target.mTvProductCountSet = Utils.findRequiredViewAsType(source, R.id.tv_product_count_set, "field 'mTvProductCountSet'", TextView.class);
    target.mTvSkuValueSet = Utils.findRequiredViewAsType(source, R.id.tv_sku_value_set, "field 'mTvSkuValueSet'", TextView.class);
    target.mTvPreSellFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_pre_sell_flag_set, "field 'mTvPreSellFlagSet'", TextView.class);
    target.mTvAwardOrderFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_award_order_flag_set, "field 'mTvAwardOrderFlagSet'", TextView.class);
    target.mTvSubStateSet = Utils.findRequiredViewAsType(source, R.id.tv_sub_state_set, "field 'mTvSubStateSet'", TextView.class);
    // The divider is kept as a plain View, so no cast is applied.
    target.mViewLineSet = Utils.findRequiredView(source, R.id.view_line_set, "field 'mViewLineSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListProProvider.OrderProHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated call throws at the check
    // above instead of nulling the fields again.
    this.target = null;

    target.mIvProductImageSet = null;
    target.mTvTagSet = null;
    target.mTvProductNameSet = null;
    target.mTvProductPriceSet = null;
    target.mTvProductCountSet = null;
    target.mTvSkuValueSet = null;
    target.mTvPreSellFlagSet = null;
    target.mTvAwardOrderFlagSet = null;
    target.mTvSubStateSet = null;
    target.mViewLineSet = null;
  }
}
