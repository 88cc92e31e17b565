/*
 * Connects a ProductDetailTabPage2Holder to its item view. The constructor finds the tab text view
 * and the divider line by id and stores them in the holder's fields, and unbind sets them back to
 * null so the holder no longer refers to those views.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

public class ProductDetailTabPage2Provider$ProductDetailTabPage2Holder_ViewBinding implements Unbinder {
  private ProductDetailTabPage2Provider.ProductDetailTabPage2Holder target;

  @UiThread
  public ProductDetailTabPage2Provider$ProductDetailTabPage2Holder_ViewBinding(
      ProductDetailTabPage2Provider.ProductDetailTabPage2Holder target, View source) {
    this.target = target;

    target.mTvProductDetailTabSet = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_tab_set, "field 'mTvProductDetailTabSet'", TextView.class);
    target.mViewLineSet = Utils.findRequiredView(source, R.id.view_line_set, "field 'mViewLineSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailTabPage2Provider.ProductDetailTabPage2Holder target = this.target;
    // target is set to null just below, so a second unbind call fails here and each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProductDetailTabSet = null;
    target.mViewLineSet = null;
  }
}
