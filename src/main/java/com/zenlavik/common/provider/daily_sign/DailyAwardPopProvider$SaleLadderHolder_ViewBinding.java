/*
 * Binds the view fields of DailyAwardPopProvider.SaleLadderHolder to the children of an award row
 * and releases them on unbind. The constructor fills the fields and keeps the holder, and unbind
 * nulls them in the same order. Once unbind has run, the binding cannot be reused.
 */
package com.zenlavik.common.provider.daily_sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class DailyAwardPopProvider$SaleLadderHolder_ViewBinding implements Unbinder {
  private DailyAwardPopProvider.SaleLadderHolder target;

  @UiThread
  public DailyAwardPopProvider$SaleLadderHolder_ViewBinding(
      DailyAwardPopProvider.SaleLadderHolder target, View source) {
    this.target = target;

    target.mLlRootSet = Utils.findRequiredViewAsType(source, R.id.ll_root_set, "field 'mLlRootSet'", LinearLayout.class);
    target.mTvSignTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_sign_type_set, "field 'mTvSignTypeSet'", TextView.class);
    target.mLlLianxuDaysSet = Utils.findRequiredViewAsType(source, R.id.ll_lianxu_days_set, "field 'mLlLianxuDaysSet'", LinearLayout.class);
    target.mTvLianxuDaysSet = Utils.findRequiredViewAsType(source, R.id.tv_lianxu_days_set, "field 'mTvLianxuDaysSet'", TextView.class);
    target.mTvLianxuTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_lianxu_time_set, "field 'mTvLianxuTimeSet'", TextView.class);
    target.mIvAwardSet = Utils.findRequiredViewAsType(source, R.id.iv_award_set, "field 'mIvAwardSet'", RoundGifImageView.class);
    target.mTvCheckAwardSet = Utils.findRequiredViewAsType(source, R.id.tv_check_award_click, "field 'mTvCheckAwardSet'", TextView.class);
    target.mTvAwardNameSet = Utils.findRequiredViewAsType(source, R.id.tv_award_name_set, "field 'mTvAwardNameSet'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DailyAwardPopProvider.SaleLadderHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRootSet = null;
    target.mTvSignTypeSet = null;
    target.mLlLianxuDaysSet = null;
    target.mTvLianxuDaysSet = null;
    target.mTvLianxuTimeSet = null;
    target.mIvAwardSet = null;
    target.mTvCheckAwardSet = null;
    target.mTvAwardNameSet = null;
  }
}
