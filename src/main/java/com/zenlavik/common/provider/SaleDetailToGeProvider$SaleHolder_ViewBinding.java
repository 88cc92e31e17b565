/*
 * Attaches the three views of a SaleDetailToGeProvider.SaleHolder to their ids and detaches them
 * on unbind. Unlike the SaleDetailItemProvider binding, it looks up no right-hand image.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class SaleDetailToGeProvider$SaleHolder_ViewBinding implements Unbinder {
  private SaleDetailToGeProvider.SaleHolder target;

  @UiThread
  public SaleDetailToGeProvider$SaleHolder_ViewBinding(SaleDetailToGeProvider.SaleHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when its id is missing from source.
    target.tvSaleSet = Utils.findRequiredViewAsType(source, R.id.tv_sale_set, "field 'tvSaleSet'", TextView.class);
    target.tvSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_sale_info, "field 'tvSaleInfo'", TextView.class);
    target.viewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'viewSpaceSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleDetailToGeProvider.SaleHolder target = this.target;
    // unbind may run only once, and a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaleSet = null;
    target.tvSaleInfo = null;
    target.viewSpaceSet = null;
  }
}
