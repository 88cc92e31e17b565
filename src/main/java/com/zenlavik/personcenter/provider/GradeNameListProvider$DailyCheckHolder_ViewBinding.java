/*
 * Looks up the root layout and the grade name text of a GradeNameListProvider.DailyCheckHolder in
 * its row view and stores them in the holder. unbind nulls both fields and the target.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class GradeNameListProvider$DailyCheckHolder_ViewBinding implements Unbinder {
  private GradeNameListProvider.DailyCheckHolder target;

  @UiThread
  public GradeNameListProvider$DailyCheckHolder_ViewBinding(
      GradeNameListProvider.DailyCheckHolder target, View source) {
    this.target = target;

    // Fails with an exception if ll_root_set is missing or is not a LinearLayout; the quoted field
    // name identifies the field in that error.
    target.mLlRootSet = Utils.findRequiredViewAsType(source, R.id.ll_root_set, "field 'mLlRootSet'", LinearLayout.class);
    target.mTvGradeNameSet = Utils.findRequiredViewAsType(source, R.id.tv_grade_name_set, "field 'mTvGradeNameSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeNameListProvider.DailyCheckHolder target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRootSet = null;
    target.mTvGradeNameSet = null;
  }
}
