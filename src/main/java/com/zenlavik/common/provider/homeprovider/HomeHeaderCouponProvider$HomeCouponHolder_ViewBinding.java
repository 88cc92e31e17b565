/*
 * Finds the seven views of a coupon row in the inflated item view and stores them in the holder's
 * fields, then sets them back to null on unbind. The constructor does every lookup at once, so a
 * layout missing one of the ids fails when the holder is built, not on first use.
 */
package com.zenlavik.common.provider.homeprovider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeHeaderCouponProvider$HomeCouponHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set to null on unbind, which is how a second unbind
   * call is detected.
   */
  private HomeHeaderCouponProvider.HomeCouponHolder target;

  @UiThread
  public HomeHeaderCouponProvider$HomeCouponHolder_ViewBinding(
      HomeHeaderCouponProvider.HomeCouponHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up and casts the view to GifImageView. The quoted field
    // name appears only in the error raised when the view is absent or of another type.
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
    // The binder can be released only once. A second call throws because target was already
    // cleared.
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
