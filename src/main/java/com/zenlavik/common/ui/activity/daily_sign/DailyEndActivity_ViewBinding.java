/*
 * Binds DailyEndActivity's two click targets: the constructor finds each required view by id and
 * gives it a debouncing listener that calls onClickMyAward or onClickGoHome, and unbind removes
 * both listeners.
 */
package com.zenlavik.common.ui.activity.daily_sign;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class DailyEndActivity_ViewBinding implements Unbinder {
  private DailyEndActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no fields for these views.
   */
  private View tvMyAwardClick;

  private View tvGoHomeClick;

  @UiThread
  public DailyEndActivity_ViewBinding(DailyEndActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_my_award_click, "method 'onClickMyAward'");
    tvMyAwardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyAward();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_home_click, "method 'onClickGoHome'");
    tvGoHomeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unlike the check screen's binder, this clears no target fields because none were bound;
    // nulling target makes any second call throw IllegalStateException.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvMyAwardClick.setOnClickListener(null);
    tvMyAwardClick = null;
    tvGoHomeClick.setOnClickListener(null);
    tvGoHomeClick = null;
  }
}
