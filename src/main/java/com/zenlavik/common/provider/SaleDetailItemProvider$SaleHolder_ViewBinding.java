/*
 * Binds the four views of a SaleDetailItemProvider.SaleHolder to their ids when the holder calls
 * ButterKnife.bind, and clears them in unbind.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class SaleDetailItemProvider$SaleHolder_ViewBinding implements Unbinder {
  private SaleDetailItemProvider.SaleHolder target;

  @UiThread
  public SaleDetailItemProvider$SaleHolder_ViewBinding(SaleDetailItemProvider.SaleHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so if the layout lacks one of these ids, binding throws instead of
    // leaving the field null. The layout must therefore keep all four views.
    target.tvSaleSet = Utils.findRequiredViewAsType(source, R.id.tv_sale_set, "field 'tvSaleSet'", TextView.class);
    target.tvSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_sale_info, "field 'tvSaleInfo'", TextView.class);
    target.viewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'viewSpaceSet'");
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleDetailItemProvider.SaleHolder target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaleSet = null;
    target.tvSaleInfo = null;
    target.viewSpaceSet = null;
    target.ivRight = null;
  }
}
