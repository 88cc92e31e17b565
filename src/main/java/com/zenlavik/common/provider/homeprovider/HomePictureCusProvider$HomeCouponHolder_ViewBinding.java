/*
 * Binds HomePictureCusProvider.HomeCouponHolder's three view fields to views found by id under the
 * holder's item view, and clears them again on unbind. The constructor needs the inflated item
 * layout as its source, and unbind may run only once.
 */
package com.zenlavik.common.provider.homeprovider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

import pl.droidsonroids.gif.GifImageView;

public class HomePictureCusProvider$HomeCouponHolder_ViewBinding implements Unbinder {
  private HomePictureCusProvider.HomeCouponHolder target;

  @UiThread
  public HomePictureCusProvider$HomeCouponHolder_ViewBinding(
      HomePictureCusProvider.HomeCouponHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so the item
    // layout must contain all three ids.
    target.mRlRootViewSet = Utils.findRequiredViewAsType(source, R.id.rl_root_set, "field 'mRlRootViewSet'", RelativeLayout.class);
    target.mFlContentSet = Utils.findRequiredViewAsType(source, R.id.fl_content_set, "field 'mFlContentSet'", FrameLayout.class);
    target.mIvImageClick = Utils.findRequiredViewAsType(source, R.id.iv_image_click, "field 'mIvImageClick'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePictureCusProvider.HomeCouponHolder target = this.target;
    // A second unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRootViewSet = null;
    target.mFlContentSet = null;
    target.mIvImageClick = null;
  }
}
