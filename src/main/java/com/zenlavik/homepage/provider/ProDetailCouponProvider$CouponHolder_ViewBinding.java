/*
 * Binds the coupon label of a ProDetailCouponProvider.CouponHolder: the constructor looks up the
 * required TextView by id in source and assigns it, and unbind nulls it and its own target
 * reference.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

public class ProDetailCouponProvider$CouponHolder_ViewBinding implements Unbinder {
  private ProDetailCouponProvider.CouponHolder target;

  @UiThread
  public ProDetailCouponProvider$CouponHolder_ViewBinding(
      ProDetailCouponProvider.CouponHolder target, View source) {
    this.target = target;

    // Fails with an exception citing the quoted field if the id is missing or the view is not a
    // TextView.
    target.mTvCouponSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_set, "field 'mTvCouponSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailCouponProvider.CouponHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCouponSet = null;
  }
}
