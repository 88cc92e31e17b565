/*
 * Binds the image and two spacer views of a HomeSecKillProvider.HomeCouponHolder, and releases
 * them on unbind. The image must be a GifImageView, while the spacers are looked up as plain
 * views. Each lookup throws if its id is missing from source.
 */
package com.zenlavik.homepage.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeSecKillProvider$HomeCouponHolder_ViewBinding implements Unbinder {
  private HomeSecKillProvider.HomeCouponHolder target;

  @UiThread
  public HomeSecKillProvider$HomeCouponHolder_ViewBinding(
      HomeSecKillProvider.HomeCouponHolder target, View source) {
    this.target = target;

    target.mIvCouponClick = Utils.findRequiredViewAsType(source, R.id.iv_coupon_click, "field 'mIvCouponClick'", GifImageView.class);
    target.mViewSpacesLeftSet = Utils.findRequiredView(source, R.id.view_space_left_set, "field 'mViewSpacesLeftSet'");
    target.mViewSpacesRightSet = Utils.findRequiredView(source, R.id.view_space_right_set, "field 'mViewSpacesRightSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSecKillProvider.HomeCouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.mIvCouponClick = null;
    target.mViewSpacesLeftSet = null;
    target.mViewSpacesRightSet = null;
  }
}
