/*
 * Connects a DailyCheckHolder's seven view fields to the views in a calendar cell, then lets them
 * be released. The constructor finds each view by id under source and casts it to the field's
 * widget type. unbind clears the holder reference before nulling each field, so it can run only
 * once per binding.
 */
package com.zenlavik.common.provider.daily_sign;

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

public class DailyCheckProvider$DailyCheckHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private DailyCheckProvider.DailyCheckHolder target;

  @UiThread
  public DailyCheckProvider$DailyCheckHolder_ViewBinding(
      DailyCheckProvider.DailyCheckHolder target, View source) {
    this.target = target;

    // Required lookups: a missing id or a mismatched view type fails here, with the quoted field
    // name in the error.
    target.mLlRootSet = Utils.findRequiredViewAsType(source, R.id.ll_root_set, "field 'mLlRootSet'", LinearLayout.class);
    target.mRlGouSet = Utils.findRequiredViewAsType(source, R.id.rl_gou_set, "field 'mRlGouSet'", RelativeLayout.class);
    target.mRlCoinSet = Utils.findRequiredViewAsType(source, R.id.rl_coin_set, "field 'mRlCoinSet'", RelativeLayout.class);
    target.mTvDescCoinSet = Utils.findRequiredViewAsType(source, R.id.tv_desc_coin_set, "field 'mTvDescCoinSet'", TextView.class);
    target.mRlCaidanSet = Utils.findRequiredViewAsType(source, R.id.rl_caidan_set, "field 'mRlCaidanSet'", RelativeLayout.class);
    target.mIvCaidanSet = Utils.findRequiredViewAsType(source, R.id.iv_caidan_set, "field 'mIvCaidanSet'", RoundGifImageView.class);
    target.mTvDailyStateSet = Utils.findRequiredViewAsType(source, R.id.tv_daily_state_set, "field 'mTvDailyStateSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyCheckProvider.DailyCheckHolder target = this.target;
    // Calling unbind twice throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRootSet = null;
    target.mRlGouSet = null;
    target.mRlCoinSet = null;
    target.mTvDescCoinSet = null;
    target.mRlCaidanSet = null;
    target.mIvCaidanSet = null;
    target.mTvDailyStateSet = null;
  }
}
