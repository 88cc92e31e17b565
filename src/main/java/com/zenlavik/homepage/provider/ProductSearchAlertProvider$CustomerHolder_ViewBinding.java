/*
 * Implements ButterKnife's Unbinder for CustomerHolder: the constructor looks up the single name
 * TextView by id in the row and stores it in the holder, and unbind nulls that field so the holder
 * no longer references the view.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

public class ProductSearchAlertProvider$CustomerHolder_ViewBinding implements Unbinder {
  private ProductSearchAlertProvider.CustomerHolder target;

  @UiThread
  public ProductSearchAlertProvider$CustomerHolder_ViewBinding(ProductSearchAlertProvider.CustomerHolder target,
      View source) {
    this.target = target;

    target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchAlertProvider.CustomerHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConNameSet = null;
  }
}
