/*
 * Attaches CouponRuleHolder's single image field to the view with id iv_img_set under a row's
 * view, and nulls it on unbind. Construct first, then unbind at most once.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class CouponRuleProvider$CouponRuleHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private CouponRuleProvider.CouponRuleHolder target;

  @UiThread
  public CouponRuleProvider$CouponRuleHolder_ViewBinding(CouponRuleProvider.CouponRuleHolder target,
      View source) {
    this.target = target;

    // Throws if iv_img_set is missing or is not a SimpleDraweeView.
    target.mIvProductDetailSet = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvProductDetailSet'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRuleProvider.CouponRuleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProductDetailSet = null;
  }
}
