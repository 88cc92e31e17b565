/*
 * Generated binder that finds the operation image view in the item layout, assigns it to the
 * holder, and sets it back to null on unbind.
 */
package com.zenlavik.homepage.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeHeaderOperationProvider$HomeOperationHolder_ViewBinding implements Unbinder {
  private HomeHeaderOperationProvider.HomeOperationHolder target;

  @UiThread
  public HomeHeaderOperationProvider$HomeOperationHolder_ViewBinding(HomeHeaderOperationProvider.HomeOperationHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a GifImageView.
    target.mIvAroundProductImg = Utils.findRequiredViewAsType(source, R.id.iv_around_product_img, "field 'mIvAroundProductImg'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderOperationProvider.HomeOperationHolder target = this.target;
    // A second unbind throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAroundProductImg = null;
  }
}
