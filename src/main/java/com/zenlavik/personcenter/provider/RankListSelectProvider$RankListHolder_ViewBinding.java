/*
 * Binds the three text fields of a RankListSelectProvider.RankListHolder to child views of a row
 * by id and nulls them on unbind. Each lookup throws if the id is missing or the view is not a
 * TextView. unbind may run only once; a second call throws.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class RankListSelectProvider$RankListHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RankListSelectProvider.RankListHolder target;

  @UiThread
  public RankListSelectProvider$RankListHolder_ViewBinding(
      RankListSelectProvider.RankListHolder target, View source) {
    this.target = target;

    target.mTvTearSet = Utils.findRequiredViewAsType(source, R.id.tv_tear_set, "field 'mTvTearSet'", TextView.class);
    target.mTvMonthSet = Utils.findRequiredViewAsType(source, R.id.tv_month_set, "field 'mTvMonthSet'", TextView.class);
    target.mTvCountSet = Utils.findRequiredViewAsType(source, R.id.tv_count_set, "field 'mTvCountSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListSelectProvider.RankListHolder target = this.target;
    // Repeated unbind throws IllegalStateException rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTearSet = null;
    target.mTvMonthSet = null;
    target.mTvCountSet = null;
  }
}
