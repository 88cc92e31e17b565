/*
 * Butterknife binder for QBarListActivity. The constructor looks up the two lists and the rebound
 * layout in source by id and assigns them to the activity's fields. unbind clears those fields and
 * drops its reference to the activity.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.reboundR.ReBoundLayout;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class QBarListActivity_ViewBinding implements Unbinder {
  private QBarListActivity target;

  @UiThread
  public QBarListActivity_ViewBinding(QBarListActivity target, View source) {
    // The activity is kept so unbind can null the same fields later.
    this.target = target;

    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.recycler_view_tab_list, "field 'mRecyclerViewTab'", BKRecyclerView.class);
    target.mReBoundLayout = Utils.findRequiredViewAsType(source, R.id.re_bound_layout, "field 'mReBoundLayout'", ReBoundLayout.class);
    target.mRecyclerViewBar = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerViewBar'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QBarListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewTab = null;
    target.mReBoundLayout = null;
    target.mRecyclerViewBar = null;
  }
}
