/*
 * Generated binder that looks up the recycler view in the inflated layout, stores it on the
 * fragment, and clears it again on unbind.
 */
package com.zenlavik.common.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CouponUseFragment_ViewBinding implements Unbinder {
  private CouponUseFragment target;

  @UiThread
  public CouponUseFragment_ViewBinding(CouponUseFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not a BKRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerView'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponUseFragment target = this.target;
    // A second unbind throws because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
