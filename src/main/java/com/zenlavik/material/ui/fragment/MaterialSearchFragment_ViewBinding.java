/*
 * Binds MaterialSearchFragment's list view: the constructor looks up R.id.recycler_view in the
 * source view and assigns it to mRecyclerView, and unbind clears that field and the held target,
 * so a second unbind throws IllegalStateException.
 */
package com.zenlavik.material.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.material.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MaterialSearchFragment_ViewBinding implements Unbinder {
  private MaterialSearchFragment target;

  @UiThread
  public MaterialSearchFragment_ViewBinding(MaterialSearchFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
