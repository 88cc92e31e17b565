/*
 * Binds the ten view fields of CouponPopProvider.CouponHolder to views in an inflated pop-list
 * item by resource id, and nulls them on unbind. The constructor fills the holder's
 * package-visible fields directly. unbind drops the holder reference first, so a second unbind
 * throws.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class CouponPopProvider$CouponHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; it is null after unbind.
   */
  private CouponPopProvider.CouponHolder holder;

  @UiThread
  public CouponPopProvider$CouponHolder_ViewBinding(CouponPopProvider.CouponHolder holder, View source) {
    this.holder = holder;

    // mLlCouponRootSet comes from ll_coupon_root, an id without the _set suffix. A missing id or a
    // view of another class makes the lookup throw with the quoted field name.
    holder.mLlCouponRootSet = Utils.findRequiredViewAsType(source, R.id.ll_coupon_root, "field 'mLlCouponRootSet'", LinearLayout.class);
    holder.mTvCouponMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money_set, "field 'mTvCouponMoneySet'", TextView.class);
    holder.mTvMoneySymbolSet = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol_set, "field 'mTvMoneySymbolSet'", TextView.class);
    holder.mTvQiSet = Utils.findRequiredViewAsType(source, R.id.tv_qi_set, "field 'mTvQiSet'", TextView.class);
    holder.mTvCouponDescSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc_set, "field 'mTvCouponDescSet'", TextView.class);
    holder.mRlLeftRootSet = Utils.findRequiredViewAsType(source, R.id.rl_left_root_set, "field 'mRlLeftRootSet'", RelativeLayout.class);
    holder.mRlRightRootSet = Utils.findRequiredViewAsType(source, R.id.rl_right_root_set, "field 'mRlRightRootSet'", RelativeLayout.class);
    holder.mTvCouponTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type_set, "field 'mTvCouponTypeSet'", TextView.class);
    holder.mTvCouponTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title_set, "field 'mTvCouponTitleSet'", TextView.class);
    holder.mTvCouponTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time_set, "field 'mTvCouponTimeSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so its fields can be cleared after the reference is dropped.
    CouponPopProvider.CouponHolder holder = this.holder;
    // Guards against a second unbind, since the reference is reset below.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Releases each bound view so it no longer hangs off the holder.
    holder.mLlCouponRootSet = null;
    holder.mTvCouponMoneySet = null;
    holder.mTvMoneySymbolSet = null;
    holder.mTvQiSet = null;
    holder.mTvCouponDescSet = null;
    holder.mRlLeftRootSet = null;
    holder.mRlRightRootSet = null;
    holder.mTvCouponTypeSet = null;
    holder.mTvCouponTitleSet = null;
    holder.mTvCouponTimeSet = null;
  }
}
