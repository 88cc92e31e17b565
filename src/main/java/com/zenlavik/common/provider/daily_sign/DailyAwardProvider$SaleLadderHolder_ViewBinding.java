/*
 * Connects a SaleLadderHolder's eight view fields to the views inside its row layout, and later
 * clears them again. The constructor looks up each field by resource id under the given root view
 * and casts it to the declared widget type. unbind drops the holder reference first and then nulls
 * every field, so a binding can be released only once.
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

public class DailyAwardProvider$SaleLadderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which marks the binding as released.
   */
  private DailyAwardProvider.SaleLadderHolder target;

  @UiThread
  public DailyAwardProvider$SaleLadderHolder_ViewBinding(
      DailyAwardProvider.SaleLadderHolder target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails if the id is absent under source or
    // the view has another type, and the quoted field name appears in that error.
    target.mLlSelectTimeSet = Utils.findRequiredViewAsType(source, R.id.ll_select_time_click, "field 'mLlSelectTimeSet'", LinearLayout.class);
    target.mTvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'mTvTimeSet'", TextView.class);
    target.mRlBgImgSet = Utils.findRequiredViewAsType(source, R.id.rl_bg_img_set, "field 'mRlBgImgSet'", RelativeLayout.class);
    target.mIvAwardSet = Utils.findRequiredViewAsType(source, R.id.iv_award_award_set, "field 'mIvAwardSet'", RoundGifImageView.class);
    target.mTvCheckAwardSet = Utils.findRequiredViewAsType(source, R.id.tv_check_award_click, "field 'mTvCheckAwardSet'", TextView.class);
    target.mTvAwardNameSet = Utils.findRequiredViewAsType(source, R.id.tv_award_name_set, "field 'mTvAwardNameSet'", TextView.class);
    target.mTvAwardTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_award_time_set, "field 'mTvAwardTimeSet'", TextView.class);
    target.mTvAwardDescSet = Utils.findRequiredViewAsType(source, R.id.tv_award_desc_set, "field 'mTvAwardDescSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyAwardProvider.SaleLadderHolder target = this.target;
    // A second unbind call finds target already null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the released state is recorded even though the holder itself
    // outlives this binding.
    this.target = null;

    target.mLlSelectTimeSet = null;
    target.mTvTimeSet = null;
    target.mRlBgImgSet = null;
    target.mIvAwardSet = null;
    target.mTvCheckAwardSet = null;
    target.mTvAwardNameSet = null;
    target.mTvAwardTimeSet = null;
    target.mTvAwardDescSet = null;
  }
}
