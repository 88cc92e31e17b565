/*
 * Fills and clears the single SimpleDraweeView field of a PreSellDetailHolder. ButterKnife.bind in
 * the holder's constructor finds this class by the holder's binary name with "_ViewBinding"
 * appended.
 */
package com.zenlavik.homepage.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.provider.PreSellDetailProvider.PreSellDetailHolder;

public class PreSellDetailProvider$PreSellDetailHolder_ViewBinding implements Unbinder {
  private PreSellDetailProvider.PreSellDetailHolder target;

  @UiThread
  public PreSellDetailProvider$PreSellDetailHolder_ViewBinding(PreSellDetailHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if iv_product_detail_set is missing or is not a
    // SimpleDraweeView.
    target.mIvProductDetailSet = Utils.findRequiredViewAsType(source, R.id.iv_product_detail_set, "field 'mIvProductDetailSet'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreSellDetailHolder target = this.target;
    // A repeated unbind() throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProductDetailSet = null;
  }
}
