/*
 * Fills the view fields of a CouponCommonHasReceiveProvider.CouponHolder from a row view and
 * clears them again. The constructor looks up each view by resource id under the given source and
 * stores it on the holder. unbind later sets every one of those fields back to null.
 * ButterKnife.bind in CouponHolder finds this class by its name, so the name must keep the
 * Outer$Inner_ViewBinding form.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class CouponCommonHasReceiveProvider$CouponHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It stays set until unbind, and null marks that the bindings were already
   * cleared.
   */
  private CouponCommonHasReceiveProvider.CouponHolder holder;

  /**
   * Runs on the UI thread with source as the inflated row. Each findRequiredViewAsType call finds
   * the id under source and casts the view to the given class. If the view is missing it throws,
   * with the quoted field text in the message, so every id listed here must exist in the layout.
   */
  @UiThread
  public CouponCommonHasReceiveProvider$CouponHolder_ViewBinding(
      CouponCommonHasReceiveProvider.CouponHolder holder, View source) {
    this.holder = holder;

    holder.mLlCouponRoot = Utils.findRequiredViewAsType(source, R.id.ll_coupon_root, "field 'mLlCouponRoot'", LinearLayout.class);
    holder.mTvCouponMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money_set, "field 'mTvCouponMoneySet'", TextView.class);
    holder.mTvMoneySymbolSet = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol_set, "field 'mTvMoneySymbolSet'", TextView.class);
    holder.mTvQiSet = Utils.findRequiredViewAsType(source, R.id.tv_qi_set, "field 'mTvQiSet'", TextView.class);
    holder.mTvCouponDescSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc_set, "field 'mTvCouponDescSet'", TextView.class);
    holder.mRlLeftRootSet = Utils.findRequiredViewAsType(source, R.id.rl_left_root_set, "field 'mRlLeftRootSet'", RelativeLayout.class);
    holder.mRlRightRootSet = Utils.findRequiredViewAsType(source, R.id.rl_right_root_set, "field 'mRlRightRootSet'", RelativeLayout.class);
    holder.mTvCouponTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title_set, "field 'mTvCouponTitleSet'", TextView.class);
    holder.mTvCouponTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time_set, "field 'mTvCouponTimeSet'", TextView.class);
    holder.mTvUseDescClick = Utils.findRequiredViewAsType(source, R.id.tv_use_desc_click, "field 'mTvUseDescClick'", TextView.class);
    holder.mTvGetNowClick = Utils.findRequiredViewAsType(source, R.id.tv_get_now_click, "field 'mTvGetNowClick'", TextView.class);
    holder.mTvCouponConditionSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_condition_set, "field 'mTvCouponConditionSet'", TextView.class);
    holder.mIvCouponStatesSet = Utils.findRequiredViewAsType(source, R.id.iv_coupon_states_set, "field 'mIvCouponStatesSet'", ImageView.class);
    holder.mTvCouponDescShowSet = Utils.findRequiredViewAsType(source, R.id.tv_use_desc_show_set, "field 'mTvCouponDescShowSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCommonHasReceiveProvider.CouponHolder holder = this.holder;
    // A second unbind finds the field already null and throws, so each binding can be released
    // only once.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Nulls exactly the fields the constructor set, one for one, so the holder no longer keeps
    // references to the row's views.
    holder.mLlCouponRoot = null;
    holder.mTvCouponMoneySet = null;
    holder.mTvMoneySymbolSet = null;
    holder.mTvQiSet = null;
    holder.mTvCouponDescSet = null;
    holder.mRlLeftRootSet = null;
    holder.mRlRightRootSet = null;
    holder.mTvCouponTitleSet = null;
    holder.mTvCouponTimeSet = null;
    holder.mTvUseDescClick = null;
    holder.mTvGetNowClick = null;
    holder.mTvCouponConditionSet = null;
    holder.mIvCouponStatesSet = null;
    holder.mTvCouponDescShowSet = null;
  }
}
