/*
 * Attaches each widget field of a CouponPersonProvider.CouponHolder to its view inside a row's
 * view tree, and later releases those fields. The constructor looks up every id under the source
 * view and casts it to the field's declared widget type. unbind sets the same fields back to null
 * and drops the holder reference. Calls must come in that order: construct once, then unbind at
 * most once.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class CouponPersonProvider$CouponHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; a null value means unbind has already run.
   */
  private CouponPersonProvider.CouponHolder target;

  @UiThread
  public CouponPersonProvider$CouponHolder_ViewBinding(CouponPersonProvider.CouponHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing under source or the view
    // has another type. The quoted field string names the field in that error message, so a layout
    // change that drops or retypes any of these ids fails here, at bind time.
    target.mLlCouponRootSet = Utils.findRequiredViewAsType(source, R.id.ll_coupon_root, "field 'mLlCouponRootSet'", LinearLayout.class);
    target.mTvCouponMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money_set, "field 'mTvCouponMoneySet'", TextView.class);
    target.mTvMoneySymbolSet = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol_set, "field 'mTvMoneySymbolSet'", TextView.class);
    target.mTvQiSet = Utils.findRequiredViewAsType(source, R.id.tv_qi_set, "field 'mTvQiSet'", TextView.class);
    target.mTvCouponDescSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc_set, "field 'mTvCouponDescSet'", TextView.class);
    target.mRlLeftRootSet = Utils.findRequiredViewAsType(source, R.id.rl_left_root_set, "field 'mRlLeftRootSet'", RelativeLayout.class);
    target.mRlRightRootSet = Utils.findRequiredViewAsType(source, R.id.rl_right_root_set, "field 'mRlRightRootSet'", RelativeLayout.class);
    target.mTvCouponTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type_set, "field 'mTvCouponTypeSet'", TextView.class);
    target.mTvCouponTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title_set, "field 'mTvCouponTitleSet'", TextView.class);
    target.mTvCouponTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time_set, "field 'mTvCouponTimeSet'", TextView.class);
    target.mTvUseDescClick = Utils.findRequiredViewAsType(source, R.id.tv_use_desc_click, "field 'mTvUseDescClick'", TextView.class);
    target.mTvGetNowClick = Utils.findRequiredViewAsType(source, R.id.tv_get_now_click, "field 'mTvGetNowClick'", TextView.class);
    target.mTvCouponConditionSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_condition_set, "field 'mTvCouponConditionSet'", TextView.class);
    target.mIvCouponStatesSet = Utils.findRequiredViewAsType(source, R.id.iv_coupon_states_set, "field 'mIvCouponStatesSet'", ImageView.class);
    // The id used here starts with ll_use_desc_show while the field name says CouponDesc; the
    // holder's @BindView annotation uses the same id.
    target.mLlCouponDescShowSet = Utils.findRequiredViewAsType(source, R.id.ll_use_desc_show_set, "field 'mLlCouponDescShowSet'", LinearLayout.class);
    target.mTvCouponDescShowSet = Utils.findRequiredViewAsType(source, R.id.tv_use_desc_show_set, "field 'mTvCouponDescShowSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponPersonProvider.CouponHolder target = this.target;
    // A second unbind on the same binding throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding is marked spent before the holder's fields
    // are cleared.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder stops referencing the views
    // after unbind.
    target.mLlCouponRootSet = null;
    target.mTvCouponMoneySet = null;
    target.mTvMoneySymbolSet = null;
    target.mTvQiSet = null;
    target.mTvCouponDescSet = null;
    target.mRlLeftRootSet = null;
    target.mRlRightRootSet = null;
    target.mTvCouponTypeSet = null;
    target.mTvCouponTitleSet = null;
    target.mTvCouponTimeSet = null;
    target.mTvUseDescClick = null;
    target.mTvGetNowClick = null;
    target.mTvCouponConditionSet = null;
    target.mIvCouponStatesSet = null;
    target.mLlCouponDescShowSet = null;
    target.mTvCouponDescShowSet = null;
  }
}
