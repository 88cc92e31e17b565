/*
 * Connects a CouponCommonToGetProvider.CouponHolder to the views inside one inflated coupon item,
 * and later releases them. The constructor looks up each view by its resource id in the given
 * source view and stores it in the matching holder field. unbind reverses this by nulling the same
 * fields and the stored holder. The holder's own constructor starts the binding through
 * ButterKnife.bind, and unbind may succeed only once after that.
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

public class CouponCommonToGetProvider$CouponHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private CouponCommonToGetProvider.CouponHolder holder;

  /**
   * Must run on the UI thread because it reads the view tree. Each lookup uses
   * Utils.findRequiredViewAsType, which throws an exception naming the quoted field when the id is
   * absent from source or the view is not of the given class. The item layout therefore has to
   * contain all seventeen ids with these view types.
   */
  @UiThread
  public CouponCommonToGetProvider$CouponHolder_ViewBinding(
      CouponCommonToGetProvider.CouponHolder holder, View source) {
    this.holder = holder;

    holder.mLlTopSet = Utils.findRequiredViewAsType(source, R.id.ll_top_set, "field 'mLlTopSet'", LinearLayout.class);
    holder.mLlCouponRoot = Utils.findRequiredViewAsType(source, R.id.ll_coupon_root, "field 'mLlCouponRoot'", LinearLayout.class);
    holder.mTvCouponMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money_set, "field 'mTvCouponMoneySet'", TextView.class);
    holder.mTvMoneySymbolSet = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol_set, "field 'mTvMoneySymbolSet'", TextView.class);
    holder.mTvQiSet = Utils.findRequiredViewAsType(source, R.id.tv_qi_set, "field 'mTvQiSet'", TextView.class);
    holder.mTvCouponDescSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc_set, "field 'mTvCouponDescSet'", TextView.class);
    holder.mRlLeftRootSet = Utils.findRequiredViewAsType(source, R.id.rl_left_root_set, "field 'mRlLeftRootSet'", RelativeLayout.class);
    holder.mRlRightRootSet = Utils.findRequiredViewAsType(source, R.id.rl_right_root_set, "field 'mRlRightRootSet'", RelativeLayout.class);
    holder.mTvCouponTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type_set, "field 'mTvCouponTypeSet'", TextView.class);
    holder.mTvCouponTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title_set, "field 'mTvCouponTitleSet'", TextView.class);
    holder.mTvCouponTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time_set, "field 'mTvCouponTimeSet'", TextView.class);
    holder.mTvUseDescClick = Utils.findRequiredViewAsType(source, R.id.tv_use_desc_click, "field 'mTvUseDescClick'", TextView.class);
    holder.mTvGetNowClick = Utils.findRequiredViewAsType(source, R.id.tv_get_now_click, "field 'mTvGetNowClick'", TextView.class);
    holder.mTvCouponConditionSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_condition_set, "field 'mTvCouponConditionSet'", TextView.class);
    holder.mIvCouponStatesSet = Utils.findRequiredViewAsType(source, R.id.iv_coupon_states_set, "field 'mIvCouponStatesSet'", ImageView.class);
    holder.mLlUseDescShowSet = Utils.findRequiredViewAsType(source, R.id.ll_use_desc_show_set, "field 'mLlUseDescShowSet'", LinearLayout.class);
    holder.mTvCouponDescShowSet = Utils.findRequiredViewAsType(source, R.id.tv_use_desc_show_set, "field 'mTvCouponDescShowSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCommonToGetProvider.CouponHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Drops each of the seventeen view references the constructor assigned, so the holder no
    // longer keeps the item views reachable through these fields.
    holder.mLlTopSet = null;
    holder.mLlCouponRoot = null;
    holder.mTvCouponMoneySet = null;
    holder.mTvMoneySymbolSet = null;
    holder.mTvQiSet = null;
    holder.mTvCouponDescSet = null;
    holder.mRlLeftRootSet = null;
    holder.mRlRightRootSet = null;
    holder.mTvCouponTypeSet = null;
    holder.mTvCouponTitleSet = null;
    holder.mTvCouponTimeSet = null;
    holder.mTvUseDescClick = null;
    holder.mTvGetNowClick = null;
    holder.mTvCouponConditionSet = null;
    holder.mIvCouponStatesSet = null;
    holder.mLlUseDescShowSet = null;
    holder.mTvCouponDescShowSet = null;
  }
}
