/*
 * Finds the single GIF image view of an operation row and stores it in the holder, then clears it
 * on unbind. A layout without iv_around_product_img fails when the holder is built.
 */
package com.zenlavik.common.provider.homeprovider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeHeaderOperationProvider$HomeOperationHolder_ViewBinding implements Unbinder {
  private HomeHeaderOperationProvider.HomeOperationHolder target;

  @UiThread
  public HomeHeaderOperationProvider$HomeOperationHolder_ViewBinding(
      HomeHeaderOperationProvider.HomeOperationHolder target, View source) {
    this.target = target;

    // The view is looked up by id and cast to GifImageView. The quoted name is used only in the
    // error message.
    target.mIvAroundProductImg = Utils.findRequiredViewAsType(source, R.id.iv_around_product_img, "field 'mIvAroundProductImg'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderOperationProvider.HomeOperationHolder target = this.target;
    // Unbinding twice throws, because the cleared target shows that the bindings were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAroundProductImg = null;
  }
}
