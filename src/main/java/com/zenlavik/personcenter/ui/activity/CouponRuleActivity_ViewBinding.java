/*
 * Fills CouponRuleActivity's recycler view field from the inflated layout and clears it on unbind;
 * the lookup fails if the id is missing or the view is not a BKRecyclerView.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CouponRuleActivity_ViewBinding implements Unbinder {
  private CouponRuleActivity target;

  @UiThread
  public CouponRuleActivity_ViewBinding(CouponRuleActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRuleActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
