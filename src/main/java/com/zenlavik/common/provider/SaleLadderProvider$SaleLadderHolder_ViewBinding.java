/*
 * Finds the label and nested BKRecyclerView of a SaleLadderProvider.SaleLadderHolder by id when
 * the holder calls ButterKnife.bind, and releases both on unbind.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class SaleLadderProvider$SaleLadderHolder_ViewBinding implements Unbinder {
  private SaleLadderProvider.SaleLadderHolder target;

  @UiThread
  public SaleLadderProvider$SaleLadderHolder_ViewBinding(SaleLadderProvider.SaleLadderHolder target,
      View source) {
    this.target = target;

    target.tvSaleLadder = Utils.findRequiredViewAsType(source, R.id.tv_sale_ladder, "field 'tvSaleLadder'", TextView.class);
    // The nested list must be a BKRecyclerView in the layout, and a missing id or a different view
    // class makes the lookup throw.
    target.rvSaleLadderDetail = Utils.findRequiredViewAsType(source, R.id.rv_sale_ladder_detail, "field 'rvSaleLadderDetail'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleLadderProvider.SaleLadderHolder target = this.target;
    // A repeat call throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaleLadder = null;
    target.rvSaleLadderDetail = null;
  }
}
