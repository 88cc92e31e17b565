/*
 * Binds ProductSearchFragment's grid field. The constructor finds R.id.recycler_view in the source
 * view, checks that it is a BKRecyclerView, and assigns it. unbind clears the field and drops the
 * fragment reference.
 */
package com.zenlavik.homepage.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class ProductSearchFragment_ViewBinding implements Unbinder {
  private ProductSearchFragment target;

  @UiThread
  public ProductSearchFragment_ViewBinding(ProductSearchFragment target, View source) {
    this.target = target;

    target.mRecyclerViewHomeProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerViewHomeProduct'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchFragment target = this.target;
    // The target is set to null after the first unbind, so a second call fails here rather than
    // clearing a field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewHomeProduct = null;
  }
}
