/*
 * Links the recommendation row holder to its product image and action text. The constructor finds
 * both by id and type and stores them. unbind clears the holder reference and then both fields, so
 * only the first unbind succeeds.
 */
package com.zenlavik.market.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.market.R;
import com.zenlavik.market.provider.BargainProductRecommendProvider.BargainHomeHolder;

public class BargainProductRecommendProvider$BargainHomeHolder_ViewBinding implements Unbinder {
  private BargainHomeHolder target;

  @UiThread
  public BargainProductRecommendProvider$BargainHomeHolder_ViewBinding(BargainHomeHolder target,
      View source) {
    this.target = target;

    // Both views are required: a layout missing either id fails binding with an exception naming
    // the field.
    target.mIvProImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProImageSet'", SimpleDraweeView.class);
    target.mTvActionClick = Utils.findRequiredViewAsType(source, R.id.tv_action_click, "field 'mTvActionClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainHomeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvProImageSet = null;
    target.mTvActionClick = null;
  }
}
