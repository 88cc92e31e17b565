/*
 * Binds the fragment's mRecyclerView field to the BKRecyclerView with id recycler_view_list in the
 * given view, using ButterKnife's required-view lookup, and clears that field again on unbind.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MyZfAllowanceFragment_ViewBinding implements Unbinder {
  private MyZfAllowanceFragment target;

  @UiThread
  public MyZfAllowanceFragment_ViewBinding(MyZfAllowanceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerView'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZfAllowanceFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
