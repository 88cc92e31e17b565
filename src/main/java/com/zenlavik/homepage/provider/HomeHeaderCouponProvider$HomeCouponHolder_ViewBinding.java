/*
 * Generated binder for the coupon item holder. The constructor finds the GIF image and six spacer
 * views in the item layout and assigns them to the holder's fields. unbind sets those same fields
 * back to null and drops the target.
 */
package com.zenlavik.homepage.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeHeaderCouponProvider$HomeCouponHolder_ViewBinding implements Unbinder {
  private HomeHeaderCouponProvider.HomeCouponHolder target;

  @UiThread
  public HomeHeaderCouponProvider$HomeCouponHolder_ViewBinding(HomeHeaderCouponProvider.HomeCouponHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, and the image must also be a
    // GifImageView, so a layout without one of these seven views fails at bind time.
    target.mIvCouponClick = Utils.findRequiredViewAsType(source, R.id.iv_coupon_click, "field 'mIvCouponClick'", GifImageView.class);
    target.mViewLeftSpaceSet = Utils.findRequiredView(source, R.id.view_left_space_set, "field 'mViewLeftSpaceSet'");
    target.mViewRightSpaceSet = Utils.findRequiredView(source, R.id.view_right_space_set, "field 'mViewRightSpaceSet'");
    target.mViewLeftSet = Utils.findRequiredView(source, R.id.view_left_set, "field 'mViewLeftSet'");
    target.mViewRightSet = Utils.findRequiredView(source, R.id.view_right_set, "field 'mViewRightSet'");
    target.mViewTopSet = Utils.findRequiredView(source, R.id.view_top_set, "field 'mViewTopSet'");
    target.mViewBottomSet = Utils.findRequiredView(source, R.id.view_bottom_set, "field 'mViewBottomSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderCouponProvider.HomeCouponHolder target = this.target;
    // Unbinding twice throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCouponClick = null;
    target.mViewLeftSpaceSet = null;
    target.mViewRightSpaceSet = null;
    target.mViewLeftSet = null;
    target.mViewRightSet = null;
    target.mViewTopSet = null;
    target.mViewBottomSet = null;
  }
}
