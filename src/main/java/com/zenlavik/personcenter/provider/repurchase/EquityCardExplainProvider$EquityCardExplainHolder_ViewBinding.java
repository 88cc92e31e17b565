/*
 * Binds the explanation row's image view from the inflated row into its holder, and clears it
 * again on unbind; a second unbind on the same binding throws.
 */
package com.zenlavik.personcenter.provider.repurchase;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class EquityCardExplainProvider$EquityCardExplainHolder_ViewBinding implements Unbinder {

  private EquityCardExplainProvider.EquityCardExplainHolder target;

  @UiThread
  public EquityCardExplainProvider$EquityCardExplainHolder_ViewBinding(
      EquityCardExplainProvider.EquityCardExplainHolder target, View source) {
    this.target = target;

    // Looks up iv_img_set in the source view and casts it to SimpleDraweeView; ButterKnife throws
    // if the id is absent or the view is of another type.
    target.mIvProductDetailSet = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvProductDetailSet'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityCardExplainProvider.EquityCardExplainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProductDetailSet = null;
  }
}
