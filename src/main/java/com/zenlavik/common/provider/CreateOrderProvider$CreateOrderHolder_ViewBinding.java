/*
 * Fills the eleven view fields of a CreateOrderHolder from its row layout and clears them again on
 * unbind. The constructor must receive the inflated row as source. Each lookup throws an exception
 * naming the field when its id is absent, so a layout that drops one of these ids breaks every
 * bind. unbind works once: it clears the stored target first and throws on a later call.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;

public class CreateOrderProvider$CreateOrderHolder_ViewBinding implements Unbinder {
  private CreateOrderProvider.CreateOrderHolder target;

  @UiThread
  public CreateOrderProvider$CreateOrderHolder_ViewBinding(CreateOrderProvider.CreateOrderHolder target,
      View source) {
    this.target = target;

    // mViewLine is looked up as a plain View with no type check, unlike the other fields, which
    // are cast to their declared classes.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", SimpleDraweeView.class);
    target.mIvTagSet = Utils.findRequiredViewAsType(source, R.id.iv_tag_set, "field 'mIvTagSet'", ImageView.class);
    target.mTvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProductNameSet'", TextView.class);
    target.mTvProductSkuSet = Utils.findRequiredViewAsType(source, R.id.tv_product_sku_set, "field 'mTvProductSkuSet'", TextView.class);
    target.mTvProductPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_set, "field 'mTvProductPriceSet'", TextView.class);
    target.mIbMinusNumClick = Utils.findRequiredViewAsType(source, R.id.ib_minus_num_click, "field 'mIbMinusNumClick'", ImageButton.class);
    target.mTvProductNumSet = Utils.findRequiredViewAsType(source, R.id.tv_product_num_set, "field 'mTvProductNumSet'", TextView.class);
    target.mIbAddNumClick = Utils.findRequiredViewAsType(source, R.id.ib_add_num_click, "field 'mIbAddNumClick'", ImageButton.class);
    target.mLlPointsRootSet = Utils.findRequiredViewAsType(source, R.id.ll_points_root_set, "field 'mLlPointsRootSet'", LinearLayout.class);
    target.mTvPointsSet = Utils.findRequiredViewAsType(source, R.id.tv_points_set, "field 'mTvPointsSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderProvider.CreateOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeated call stops at the null check above.
    this.target = null;

    target.mViewLine = null;
    target.mIvProductImageSet = null;
    target.mIvTagSet = null;
    target.mTvProductNameSet = null;
    target.mTvProductSkuSet = null;
    target.mTvProductPriceSet = null;
    target.mIbMinusNumClick = null;
    target.mTvProductNumSet = null;
    target.mIbAddNumClick = null;
    target.mLlPointsRootSet = null;
    target.mTvPointsSet = null;
  }
}
