/*
 * Connects the product-list row holder to the views of its inflated layout, and later releases
 * them. The constructor runs when the holder calls ButterKnife.bind. It looks up each view by id
 * in the row's root and stores it in the matching holder field. unbind reverses this by nulling
 * the stored holder and then every field, so it can succeed only once.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.homepage.R;

public class Product2ColumnsProvider$ProductListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. The constructor sets it and unbind nulls it, so null here
   * means the bindings were already cleared.
   */
  private Product2ColumnsProvider.ProductListHolder target;

  @UiThread
  public Product2ColumnsProvider$ProductListHolder_ViewBinding(
      Product2ColumnsProvider.ProductListHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // the row's layout or the view is not of the given class. A layout change that drops or
    // retypes one of these views therefore breaks holder creation, before any binding happens.
    target.mRlIvRoot = Utils.findRequiredViewAsType(source, R.id.rl_iv_root, "field 'mRlIvRoot'", RelativeLayout.class);
    target.imageViewPro = Utils.findRequiredViewAsType(source, R.id.iv_home_list, "field 'imageViewPro'", SimpleDraweeView.class);
    target.mProNameSet = Utils.findRequiredViewAsType(source, R.id.pro_name_set, "field 'mProNameSet'", TextView.class);
    target.mProCommentCountSet = Utils.findRequiredViewAsType(source, R.id.pro_comment_count_set, "field 'mProCommentCountSet'", TextView.class);
    target.mProDescSet = Utils.findRequiredViewAsType(source, R.id.pro_desc_set, "field 'mProDescSet'", TextView.class);
    target.mProPriceSet = Utils.findRequiredViewAsType(source, R.id.pro_price_set, "field 'mProPriceSet'", TextView.class);
    target.mProPriceDescSet = Utils.findRequiredViewAsType(source, R.id.pro_price_desc_set, "field 'mProPriceDescSet'", TextView.class);
    target.mIvAddToCartClick = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart_click, "field 'mIvAddToCartClick'", ImageView.class);
    // The divider is only used as a plain View, so no class check is applied to it.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLlBottomSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_set, "field 'mLlBottomSet'", LinearLayout.class);
    target.mRlNoStockSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_set, "field 'mRlNoStockSet'", RelativeLayout.class);
    target.mRlNoStockDefaultSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_default_set, "field 'mRlNoStockDefaultSet'", RelativeLayout.class);
    target.ivShadeSet = Utils.findRequiredViewAsType(source, R.id.iv_shade_set, "field 'ivShadeSet'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Product2ColumnsProvider.ProductListHolder target = this.target;
    // A second unbind call throws here, because the first call already nulled the holder
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlIvRoot = null;
    target.imageViewPro = null;
    target.mProNameSet = null;
    target.mProCommentCountSet = null;
    target.mProDescSet = null;
    target.mProPriceSet = null;
    target.mProPriceDescSet = null;
    target.mIvAddToCartClick = null;
    target.mViewLine = null;
    target.mLlBottomSet = null;
    target.mRlNoStockSet = null;
    target.mRlNoStockDefaultSet = null;
    target.ivShadeSet = null;
  }
}
