/*
 * Binds the views of a red-packet coupon row into a CouponHolder and releases them. The
 * constructor resolves ten child views by id, checks each one's type, and assigns them to the
 * holder's fields; unbind clears those same fields and the target reference, so the holder no
 * longer keeps the row's views.
 */
package com.zenlavik.common.provider.redPop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class RedPopCouponProvider$CouponHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is null after unbind.
   */
  private RedPopCouponProvider.CouponHolder target;

  @UiThread
  public RedPopCouponProvider$CouponHolder_ViewBinding(RedPopCouponProvider.CouponHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or its view is not of the requested
    // class, which exposes layout mismatches at bind time.
    target.mLlLeftRoot = Utils.findRequiredViewAsType(source, R.id.ll_left_root, "field 'mLlLeftRoot'", LinearLayout.class);
    target.mIvImageSet = Utils.findRequiredViewAsType(source, R.id.iv_image_set, "field 'mIvImageSet'", RoundGifImageView.class);
    target.mTvCouponMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money_set, "field 'mTvCouponMoneySet'", TextView.class);
    target.mTvQiSet = Utils.findRequiredViewAsType(source, R.id.tv_qi_set, "field 'mTvQiSet'", TextView.class);
    target.mTvCouponDescSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc_set, "field 'mTvCouponDescSet'", TextView.class);
    target.mRlLeftRootSet = Utils.findRequiredViewAsType(source, R.id.rl_left_root_set, "field 'mRlLeftRootSet'", RelativeLayout.class);
    target.mRlRightRootSet = Utils.findRequiredViewAsType(source, R.id.rl_right_root_set, "field 'mRlRightRootSet'", RelativeLayout.class);
    target.mTvCouponTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title_set, "field 'mTvCouponTitleSet'", TextView.class);
    target.mTvCouponTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time_set, "field 'mTvCouponTimeSet'", TextView.class);
    target.mTvGetNowClick = Utils.findRequiredViewAsType(source, R.id.tv_get_now_click, "field 'mTvGetNowClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPopCouponProvider.CouponHolder target = this.target;
    // The target is cleared first, so unbind can succeed only once and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The cleared fields must match those assigned in the constructor one for one.
    target.mLlLeftRoot = null;
    target.mIvImageSet = null;
    target.mTvCouponMoneySet = null;
    target.mTvQiSet = null;
    target.mTvCouponDescSet = null;
    target.mRlLeftRootSet = null;
    target.mRlRightRootSet = null;
    target.mTvCouponTitleSet = null;
    target.mTvCouponTimeSet = null;
    target.mTvGetNowClick = null;
  }
}
