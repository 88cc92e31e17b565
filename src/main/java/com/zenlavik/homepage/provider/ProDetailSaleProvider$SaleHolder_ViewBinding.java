/*
 * Fills the fields of a ProDetailSaleProvider.SaleHolder: the constructor finds the two required
 * TextViews and the spacer view by id in source and assigns them, and unbind clears all three and
 * the stored target.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

public class ProDetailSaleProvider$SaleHolder_ViewBinding implements Unbinder {
  private ProDetailSaleProvider.SaleHolder target;

  @UiThread
  public ProDetailSaleProvider$SaleHolder_ViewBinding(ProDetailSaleProvider.SaleHolder target,
      View source) {
    this.target = target;

    // Each typed lookup fails with an exception naming the quoted field when the id is absent or
    // the view has another type.
    target.tvSaleSet = Utils.findRequiredViewAsType(source, R.id.tv_detail_sale_set, "field 'tvSaleSet'", TextView.class);
    target.tvSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_detail_sale_info, "field 'tvSaleInfo'", TextView.class);
    // viewSpaceSet is kept as a plain View, so no type is checked.
    target.viewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'viewSpaceSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailSaleProvider.SaleHolder target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaleSet = null;
    target.tvSaleInfo = null;
    target.viewSpaceSet = null;
  }
}
