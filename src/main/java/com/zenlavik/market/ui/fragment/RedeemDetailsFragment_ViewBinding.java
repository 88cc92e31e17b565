/*
 * Fills RedeemDetailsFragment's five annotated view fields from the inflated layout, looking each
 * one up by id and required type. unbind sets those fields back to null, and the target reference
 * it clears makes a second unbind throw.
 */
package com.zenlavik.market.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.market.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class RedeemDetailsFragment_ViewBinding implements Unbinder {
  private RedeemDetailsFragment target;

  @UiThread
  public RedeemDetailsFragment_ViewBinding(RedeemDetailsFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to be present with the given type and stores it directly into
    // the fragment's field.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", BKRecyclerView.class);
    target.llTipsTxt = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTipsTxt'", LinearLayout.class);
    target.tipsTxt = Utils.findRequiredViewAsType(source, R.id.tipsTxt, "field 'tipsTxt'", TextView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", RelativeLayout.class);
    target.noMoreLayout = Utils.findRequiredViewAsType(source, R.id.noMoreLayout, "field 'noMoreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemDetailsFragment target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.llTipsTxt = null;
    target.tipsTxt = null;
    target.detailLayout = null;
    target.noMoreLayout = null;
  }
}
