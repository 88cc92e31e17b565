/*
 * Binds the three views RedeemPointsFragment uses to its fields by id and clears them again on
 * unbind. The constructor must run against the inflated layout before the fragment touches mRv,
 * tipsTxt or emptyView, and unbind may be called only once.
 */
package com.zenlavik.market.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.market.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class RedeemPointsFragment_ViewBinding implements Unbinder {
  private RedeemPointsFragment target;

  @UiThread
  public RedeemPointsFragment_ViewBinding(RedeemPointsFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view with that id is missing or is of another type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", BKRecyclerView.class);
    target.tipsTxt = Utils.findRequiredViewAsType(source, R.id.tipsTxt, "field 'tipsTxt'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemPointsFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mRv makes the fragment's own mRv null checks skip view work after unbinding.
    target.mRv = null;
    target.tipsTxt = null;
    target.emptyView = null;
  }
}
