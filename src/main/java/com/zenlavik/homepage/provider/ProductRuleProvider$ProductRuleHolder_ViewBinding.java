/*
 * Connects a ProductRuleHolder to its row. The constructor finds the SKU name text and the
 * selected-check image by id, and unbind clears both holder fields.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

public class ProductRuleProvider$ProductRuleHolder_ViewBinding implements Unbinder {
  private ProductRuleProvider.ProductRuleHolder target;

  @UiThread
  public ProductRuleProvider$ProductRuleHolder_ViewBinding(ProductRuleProvider.ProductRuleHolder target,
      View source) {
    this.target = target;

    target.tvProRuleName = Utils.findRequiredViewAsType(source, R.id.tv_product_rule_name, "field 'tvProRuleName'", TextView.class);
    target.ivProRuleSelected = Utils.findRequiredViewAsType(source, R.id.iv_product_rule_selected, "field 'ivProRuleSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRuleProvider.ProductRuleHolder target = this.target;
    // Because target is nulled just below, a second unbind always reaches this throw rather than
    // clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProRuleName = null;
    target.ivProRuleSelected = null;
  }
}
