/*
 * Fills HomeCouponHolder's three view fields from an inflated item view and clears them again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's name and calls the
 * constructor, and unbind releases the view references.
 */
package com.zenlavik.common.provider.homeprovider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeSecKillProvider$HomeCouponHolder_ViewBinding implements Unbinder {
  private HomeSecKillProvider.HomeCouponHolder target;

  @UiThread
  public HomeSecKillProvider$HomeCouponHolder_ViewBinding(HomeSecKillProvider.HomeCouponHolder target,
      View source) {
    this.target = target;

    target.mIvCouponClick = Utils.findRequiredViewAsType(source, R.id.iv_coupon_click, "field 'mIvCouponClick'", GifImageView.class);
    target.mViewSpacesLeftSet = Utils.findRequiredView(source, R.id.view_space_left_set, "field 'mViewSpacesLeftSet'");
    target.mViewSpacesRightSet = Utils.findRequiredView(source, R.id.view_space_right_set, "field 'mViewSpacesRightSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSecKillProvider.HomeCouponHolder target = this.target;
    // Only the first unbind finds a target. A second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCouponClick = null;
    target.mViewSpacesLeftSet = null;
    target.mViewSpacesRightSet = null;
  }
}
