/*
 * Connects the detail-image holder to its single rounded image view by id when the holder binds,
 * and clears it on unbind. A second unbind throws, because the holder reference is nulled first.
 */
package com.zenlavik.homepage.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.homepage.R;

public class ProductDetailProvider$ProductDetailHolder_ViewBinding implements Unbinder {
  private ProductDetailProvider.ProductDetailHolder target;

  @UiThread
  public ProductDetailProvider$ProductDetailHolder_ViewBinding(
      ProductDetailProvider.ProductDetailHolder target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view is not that image
    // class.
    target.mIvProductDetailSet = Utils.findRequiredViewAsType(source, R.id.iv_product_detail_set, "field 'mIvProductDetailSet'", RoundGifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailProvider.ProductDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProductDetailSet = null;
  }
}
