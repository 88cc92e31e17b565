/*
 * Fills the view fields of CartExposureProvider.ProductGiftHolder from an inflated row view, then
 * clears them again. The constructor looks up each id under source and stores the typed view on
 * the holder, and unbind nulls the same fields. Construction has to come before unbind, and a
 * second unbind throws.
 */
package com.zenlavik.shopcart.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.shopcart.R;

public class CartExposureProvider$ProductGiftHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private CartExposureProvider.ProductGiftHolder target;

  @UiThread
  public CartExposureProvider$ProductGiftHolder_ViewBinding(
      CartExposureProvider.ProductGiftHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent under source or the
    // view is of another class, so the row layout must contain all nine ids.
    target.mLlRootSet = Utils.findRequiredViewAsType(source, R.id.ll_root_set, "field 'mLlRootSet'", LinearLayout.class);
    target.mRlLeftSet = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRlLeftSet'", RelativeLayout.class);
    target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", SimpleDraweeView.class);
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvProPriceDescSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_desc__set, "field 'mTvProPriceDescSet'", TextView.class);
    target.mTvProPriceNowSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_now_set, "field 'mTvProPriceNowSet'", TextView.class);
    target.mLlAddCartSet = Utils.findRequiredViewAsType(source, R.id.ll_add_cart_set, "field 'mLlAddCartSet'", LinearLayout.class);
    target.mIvAddCartClick = Utils.findRequiredViewAsType(source, R.id.iv_add_cart_click, "field 'mIvAddCartClick'", ImageView.class);
    target.mLlCheckAllClick = Utils.findRequiredViewAsType(source, R.id.ll_check_all_click, "field 'mLlCheckAllClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartExposureProvider.ProductGiftHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the holder.
    this.target = null;

    target.mLlRootSet = null;
    target.mRlLeftSet = null;
    target.mIvProductImageSet = null;
    target.mTvProNameSet = null;
    target.mTvProPriceDescSet = null;
    target.mTvProPriceNowSet = null;
    target.mLlAddCartSet = null;
    target.mIvAddCartClick = null;
    target.mLlCheckAllClick = null;
  }
}
