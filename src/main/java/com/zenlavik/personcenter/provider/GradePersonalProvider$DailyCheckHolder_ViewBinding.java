/*
 * Stores the root layout, the RoundGifImageView and the state text of a
 * GradePersonalProvider.DailyCheckHolder, each found by id in its row view, into the holder's
 * fields. unbind sets those fields and the target back to null.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.personcenter.R;

public class GradePersonalProvider$DailyCheckHolder_ViewBinding implements Unbinder {
  private GradePersonalProvider.DailyCheckHolder target;

  @UiThread
  public GradePersonalProvider$DailyCheckHolder_ViewBinding(
      GradePersonalProvider.DailyCheckHolder target, View source) {
    this.target = target;

    target.mLlRootSet = Utils.findRequiredViewAsType(source, R.id.ll_root_set, "field 'mLlRootSet'", LinearLayout.class);
    // The image view must be a RoundGifImageView; otherwise findRequiredViewAsType throws, with
    // the quoted field name in its message.
    target.mIvImgSet = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvImgSet'", RoundGifImageView.class);
    target.mTvGradeStateSet = Utils.findRequiredViewAsType(source, R.id.tv_grade_state_set, "field 'mTvGradeStateSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradePersonalProvider.DailyCheckHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRootSet = null;
    target.mIvImgSet = null;
    target.mTvGradeStateSet = null;
  }
}
