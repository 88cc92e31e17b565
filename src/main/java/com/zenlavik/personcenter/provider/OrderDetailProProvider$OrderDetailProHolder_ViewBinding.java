/*
 * Connects the widgets of an order-detail product row to its holder. The constructor looks up each
 * view by id inside the inflated row, checks it against the field's expected type, and stores it
 * in the matching holder field. unbind later clears those same fields. The constructor must run
 * before the holder's fields are read, and unbind may run only once per instance, because a second
 * call throws.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class OrderDetailProProvider$OrderDetailProHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private OrderDetailProProvider.OrderDetailProHolder target;

  @UiThread
  public OrderDetailProProvider$OrderDetailProHolder_ViewBinding(
      OrderDetailProProvider.OrderDetailProHolder target, View source) {
    this.target = target;

    // Each lookup passes a description that names the field, so a missing or wrongly typed view is
    // reported against that field. The id-to-field pairs here must match the @BindView ids
    // declared on the holder.
    target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", SimpleDraweeView.class);
    target.mTvTagSet = Utils.findRequiredViewAsType(source, R.id.tv_pre_tag_set, "field 'mTvTagSet'", TextView.class);
    target.mTvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProductNameSet'", TextView.class);
    target.mTvProductPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_set, "field 'mTvProductPriceSet'", TextView.class);
    target.mTvProductCountSet = Utils.findRequiredViewAsType(source, R.id.tv_product_count_set, "field 'mTvProductCountSet'", TextView.class);
    target.mTvCommentClick = Utils.findRequiredViewAsType(source, R.id.tv_comment_click, "field 'mTvCommentClick'", TextView.class);
    target.mTvAddCartClick = Utils.findRequiredViewAsType(source, R.id.tv_add_cart_click, "field 'mTvAddCartClick'", TextView.class);
    target.mTvOrderOperateClick = Utils.findRequiredViewAsType(source, R.id.tv_order_operate_click, "field 'mTvOrderOperateClick'", TextView.class);
    // The divider is declared as a plain View, so it is looked up without a type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvSkuValueSet = Utils.findRequiredViewAsType(source, R.id.tv_sku_value_set, "field 'mTvSkuValueSet'", TextView.class);
    target.mTvPreSellFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_pre_sell_flag_set, "field 'mTvPreSellFlagSet'", TextView.class);
    target.mTvAwardOrderFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_award_order_flag_set, "field 'mTvAwardOrderFlagSet'", TextView.class);
    target.cartAndCommentLayout = Utils.findRequiredViewAsType(source, R.id.cartAndCommentLayout, "field 'cartAndCommentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailProProvider.OrderDetailProHolder target = this.target;
    // A second unbind finds target already null and fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these view references lets the row's views be released even while the holder object
    // itself is still referenced.
    target.mIvProductImageSet = null;
    target.mTvTagSet = null;
    target.mTvProductNameSet = null;
    target.mTvProductPriceSet = null;
    target.mTvProductCountSet = null;
    target.mTvCommentClick = null;
    target.mTvAddCartClick = null;
    target.mTvOrderOperateClick = null;
    target.mViewLine = null;
    target.mTvSkuValueSet = null;
    target.mTvPreSellFlagSet = null;
    target.mTvAwardOrderFlagSet = null;
    target.cartAndCommentLayout = null;
  }
}
