/*
 * Looks up the views of one ProductListProviderALineTwo.ProductListHolder inside its inflated item
 * view, stores them in the holder's fields, and clears them again later. The constructor resolves
 * each field from a resource id under the source view. unbind nulls the same fields and drops the
 * stored holder reference, so each binding can be unbound only once.
 */
package com.zenlavik.homepage.provider;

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

import com.google.android.flexbox.FlexboxLayout;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.homepage.R;

/**
 * Implements ButterKnife's Unbinder, and each instance serves exactly one holder.
 */
public class ProductListProviderALineTwo$ProductListHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the binding as already
   * unbound, which unbind checks before doing anything else.
   */
  private ProductListProviderALineTwo.ProductListHolder holder;

  /**
   * Every lookup is required. Utils.findRequiredViewAsType throws IllegalStateException, quoting
   * the given field description, when the id is missing under source or the view is not of the
   * given class. A layout that lacks any of these ids therefore fails while the holder is being
   * built, not when the view is first used.
   */
  @UiThread
  public ProductListProviderALineTwo$ProductListHolder_ViewBinding(
      ProductListProviderALineTwo.ProductListHolder holder, View source) {
    this.holder = holder;

    // Field names do not always follow the ids. For example, mFlContentRoot comes from
    // fl_img_container and imageViewPro comes from iv_home_list.
    holder.mFlContentRoot = Utils.findRequiredViewAsType(source, R.id.fl_img_container, "field 'mFlContentRoot'", FrameLayout.class);
    holder.mRlIvRoot = Utils.findRequiredViewAsType(source, R.id.rl_iv_root, "field 'mRlIvRoot'", RelativeLayout.class);
    holder.imageViewPro = Utils.findRequiredViewAsType(source, R.id.iv_home_list, "field 'imageViewPro'", RoundGifImageView.class);
    holder.seat_image = Utils.findRequiredViewAsType(source, R.id.seat_image, "field 'seat_image'", ImageView.class);
    holder.mProNameSet = Utils.findRequiredViewAsType(source, R.id.pro_name_set, "field 'mProNameSet'", TextView.class);
    holder.mProCommentCountSet = Utils.findRequiredViewAsType(source, R.id.pro_comment_count_set, "field 'mProCommentCountSet'", TextView.class);
    holder.mProDescSet = Utils.findRequiredViewAsType(source, R.id.pro_desc_set, "field 'mProDescSet'", TextView.class);
    holder.mProPriceSet = Utils.findRequiredViewAsType(source, R.id.pro_price_set, "field 'mProPriceSet'", TextView.class);
    holder.mLlPriceRoot_2 = Utils.findRequiredViewAsType(source, R.id.ll_price_root_2, "field 'mLlPriceRoot_2'", LinearLayout.class);
    holder.mProPriceSet_2 = Utils.findRequiredViewAsType(source, R.id.pro_price_set_2, "field 'mProPriceSet_2'", TextView.class);
    holder.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    holder.llFisrtPrice = Utils.findRequiredViewAsType(source, R.id.ll_first_price, "field 'llFisrtPrice'", LinearLayout.class);
    holder.fisrtPrice = Utils.findRequiredViewAsType(source, R.id.fisrt_price, "field 'fisrtPrice'", TextView.class);
    // findRequiredView does no type check, so tv_1 is held only as a plain View, like the five
    // spacer and line views further down.
    holder.tv_1 = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    holder.mProPriceDescSet = Utils.findRequiredViewAsType(source, R.id.pro_price_desc_set, "field 'mProPriceDescSet'", TextView.class);
    holder.mFlCartClick = Utils.findRequiredViewAsType(source, R.id.fl_cart_click, "field 'mFlCartClick'", FrameLayout.class);
    holder.mIvAddToCartClick = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart_click, "field 'mIvAddToCartClick'", ImageView.class);
    holder.mTvIconCartSet = Utils.findRequiredViewAsType(source, R.id.tv_icon_cart_set, "field 'mTvIconCartSet'", TextView.class);
    holder.mLlBottomSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_set, "field 'mLlBottomSet'", LinearLayout.class);
    holder.fboxLayout = Utils.findRequiredViewAsType(source, R.id.fboxLayout, "field 'fboxLayout'", FlexboxLayout.class);
    holder.mRlNoStockSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_set, "field 'mRlNoStockSet'", RelativeLayout.class);
    holder.mRlNoStockDefaultSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_default_set, "field 'mRlNoStockDefaultSet'", RelativeLayout.class);
    holder.ivShadeSet = Utils.findRequiredViewAsType(source, R.id.iv_shade_set, "field 'ivShadeSet'", RoundGifImageView.class);
    holder.ivSpaceLeftSet = Utils.findRequiredView(source, R.id.view_space_left, "field 'ivSpaceLeftSet'");
    holder.ivSpaceRightSet = Utils.findRequiredView(source, R.id.view_space_right, "field 'ivSpaceRightSet'");
    holder.viewShadeBgSet = Utils.findRequiredView(source, R.id.view_shade_bg_set, "field 'viewShadeBgSet'");
    holder.viewLeftSet = Utils.findRequiredView(source, R.id.view_left_set, "field 'viewLeftSet'");
    holder.viewRightSet = Utils.findRequiredView(source, R.id.view_right_set, "field 'viewRightSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so the field can be nulled before the holder's views are
    // cleared.
    ProductListProviderALineTwo.ProductListHolder holder = this.holder;
    // A second unbind call on the same binding reaches this point and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // These nulls cover exactly the fields assigned in the constructor, in the same order. A field
    // added there must also be cleared here, or the holder keeps a reference to that view.
    holder.mFlContentRoot = null;
    holder.mRlIvRoot = null;
    holder.imageViewPro = null;
    holder.seat_image = null;
    holder.mProNameSet = null;
    holder.mProCommentCountSet = null;
    holder.mProDescSet = null;
    holder.mProPriceSet = null;
    holder.mLlPriceRoot_2 = null;
    holder.mProPriceSet_2 = null;
    holder.tv_price = null;
    holder.llFisrtPrice = null;
    holder.fisrtPrice = null;
    holder.tv_1 = null;
    holder.mProPriceDescSet = null;
    holder.mFlCartClick = null;
    holder.mIvAddToCartClick = null;
    holder.mTvIconCartSet = null;
    holder.mLlBottomSet = null;
    holder.fboxLayout = null;
    holder.mRlNoStockSet = null;
    holder.mRlNoStockDefaultSet = null;
    holder.ivShadeSet = null;
    holder.ivSpaceLeftSet = null;
    holder.ivSpaceRightSet = null;
    holder.viewShadeBgSet = null;
    holder.viewLeftSet = null;
    holder.viewRightSet = null;
  }
}
