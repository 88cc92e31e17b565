/*
 * Connects a ProductDetailHolder to its item view. The constructor finds the pre-sale container,
 * the spacer view and the pre-sale text view by id and assigns them to the holder, and unbind
 * clears those three fields.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

public class ProductDetailType2Provider$ProductDetailHolder_ViewBinding implements Unbinder {
  private ProductDetailType2Provider.ProductDetailHolder target;

  @UiThread
  public ProductDetailType2Provider$ProductDetailHolder_ViewBinding(
      ProductDetailType2Provider.ProductDetailHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if source lacks the id, so a layout
    // missing any of these views fails as soon as the holder is created.
    target.mLlPreSellAboutSet = Utils.findRequiredViewAsType(source, R.id.ll_pre_sell_about_set, "field 'mLlPreSellAboutSet'", LinearLayout.class);
    target.mViewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'mViewSpaceSet'");
    target.mTvPreSellAboutSet = Utils.findRequiredViewAsType(source, R.id.tv_pre_sell_about_set, "field 'mTvPreSellAboutSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailType2Provider.ProductDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPreSellAboutSet = null;
    target.mViewSpaceSet = null;
    target.mTvPreSellAboutSet = null;
  }
}
