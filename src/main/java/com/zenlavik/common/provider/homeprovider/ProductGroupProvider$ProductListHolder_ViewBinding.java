/*
 * Fills ProductListHolder's twelve view fields from an inflated home_product_group_item view and
 * clears them again. ButterKnife.bind in the holder's constructor locates this class by the
 * holder's name and calls the constructor. Once unbind has run, the holder's fields are null, so
 * any later use of the holder would hit null views.
 */
package com.zenlavik.common.provider.homeprovider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class ProductGroupProvider$ProductListHolder_ViewBinding implements Unbinder {
  private ProductGroupProvider.ProductListHolder target;

  @UiThread
  public ProductGroupProvider$ProductListHolder_ViewBinding(
      ProductGroupProvider.ProductListHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the inflated layout, ButterKnife throws,
    // and the quoted field name appears in the error. Field names do not always match ids, e.g.
    // mFlContentRoot comes from fl_img_container and tv_price_qi from tv_price.
    target.mFlContentRoot = Utils.findRequiredViewAsType(source, R.id.fl_img_container, "field 'mFlContentRoot'", FrameLayout.class);
    target.mLlAllSet = Utils.findRequiredViewAsType(source, R.id.ll_all_set, "field 'mLlAllSet'", LinearLayout.class);
    target.mRlIvRoot = Utils.findRequiredViewAsType(source, R.id.rl_iv_root, "field 'mRlIvRoot'", RelativeLayout.class);
    target.imageViewPro = Utils.findRequiredViewAsType(source, R.id.iv_home_list, "field 'imageViewPro'", RoundGifImageView.class);
    target.seat_image = Utils.findRequiredViewAsType(source, R.id.seat_image, "field 'seat_image'", ImageView.class);
    target.mProNameSet = Utils.findRequiredViewAsType(source, R.id.item_goods_name, "field 'mProNameSet'", TextView.class);
    target.mProPriceSet = Utils.findRequiredViewAsType(source, R.id.pro_price_set, "field 'mProPriceSet'", TextView.class);
    target.tv_price_qi = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price_qi'", TextView.class);
    target.mRlNoStockSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_set, "field 'mRlNoStockSet'", RelativeLayout.class);
    target.mRlNoStockDefaultSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_default_set, "field 'mRlNoStockDefaultSet'", RelativeLayout.class);
    target.ivShadeSet = Utils.findRequiredViewAsType(source, R.id.iv_shade_set, "field 'ivShadeSet'", RoundGifImageView.class);
    target.viewShadeBgSet = Utils.findRequiredView(source, R.id.view_shade_bg_set, "field 'viewShadeBgSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGroupProvider.ProductListHolder target = this.target;
    // Clearing target first makes a repeated unbind fail fast rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder stops referencing its
    // views.
    target.mFlContentRoot = null;
    target.mLlAllSet = null;
    target.mRlIvRoot = null;
    target.imageViewPro = null;
    target.seat_image = null;
    target.mProNameSet = null;
    target.mProPriceSet = null;
    target.tv_price_qi = null;
    target.mRlNoStockSet = null;
    target.mRlNoStockDefaultSet = null;
    target.ivShadeSet = null;
    target.viewShadeBgSet = null;
  }
}
