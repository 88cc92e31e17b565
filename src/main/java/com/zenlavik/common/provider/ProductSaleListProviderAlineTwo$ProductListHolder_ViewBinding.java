/*
 * Looks up each view of a ProductListHolder by resource id inside the source view and stores it in
 * the matching holder field, then clears all those fields again on unbind. The constructor does
 * every lookup at once, so a layout lacking a listed id, or holding a view of another type, fails
 * at construction rather than later during binding. The binding keeps a reference to its holder
 * until unbind, which may be called once; a second call throws.
 */
package com.zenlavik.common.provider;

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
import com.zenlavik.common.R;
import com.zenlavik.common.widget.CartIconTextView;
import com.zenlavik.common.widget.RoundGifImageView;

/**
 * Its only state is the target reference, which unbind also uses to detect that the bindings were
 * already cleared.
 */
public class ProductSaleListProviderAlineTwo$ProductListHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind and null afterwards, which makes any later
   * unbind throw.
   */
  private ProductSaleListProviderAlineTwo.ProductListHolder target;

  /**
   * Must run on the UI thread, as the annotation states; source is the holder's item view, and
   * every id below must exist inside it.
   */
  @UiThread
  public ProductSaleListProviderAlineTwo$ProductListHolder_ViewBinding(ProductSaleListProviderAlineTwo.ProductListHolder target, View source) {
    this.target = target;

    // Each typed lookup casts the found view to the given class; the quoted text names the field
    // in the error raised when the view is absent or of another type.
    target.mFlContentRoot = Utils.findRequiredViewAsType(source, R.id.fl_img_container, "field 'mFlContentRoot'", FrameLayout.class);
    target.mRlIvRoot = Utils.findRequiredViewAsType(source, R.id.rl_iv_root, "field 'mRlIvRoot'", RelativeLayout.class);
    target.imageViewPro = Utils.findRequiredViewAsType(source, R.id.iv_home_list, "field 'imageViewPro'", RoundGifImageView.class);
    target.mProNameSet = Utils.findRequiredViewAsType(source, R.id.pro_name_set, "field 'mProNameSet'", TextView.class);
    target.mProCommentCountSet = Utils.findRequiredViewAsType(source, R.id.pro_comment_count_set, "field 'mProCommentCountSet'", TextView.class);
    target.mProDescSet = Utils.findRequiredViewAsType(source, R.id.pro_desc_set, "field 'mProDescSet'", TextView.class);
    target.mProPriceSet = Utils.findRequiredViewAsType(source, R.id.pro_price_set, "field 'mProPriceSet'", TextView.class);
    target.mLlPriceRoot_2 = Utils.findRequiredViewAsType(source, R.id.ll_price_root_2, "field 'mLlPriceRoot_2'", LinearLayout.class);
    target.mProPriceSet_2 = Utils.findRequiredViewAsType(source, R.id.pro_price_set_2, "field 'mProPriceSet_2'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.llFisrtPrice = Utils.findRequiredViewAsType(source, R.id.ll_first_price, "field 'llFisrtPrice'", LinearLayout.class);
    target.fisrtPrice = Utils.findRequiredViewAsType(source, R.id.fisrt_price, "field 'fisrtPrice'", TextView.class);
    // tv_1 uses the untyped lookup because its holder field is a plain View; the same holds for
    // the spacer and shade views further down.
    target.tv_1 = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.mProPriceDescSet = Utils.findRequiredViewAsType(source, R.id.pro_price_desc_set, "field 'mProPriceDescSet'", TextView.class);
    target.mFlCartClick = Utils.findRequiredViewAsType(source, R.id.fl_cart_click, "field 'mFlCartClick'", FrameLayout.class);
    target.mIvAddToCartClick = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart_click, "field 'mIvAddToCartClick'", ImageView.class);
    target.mTvIconCartSet = Utils.findRequiredViewAsType(source, R.id.tv_icon_cart_set, "field 'mTvIconCartSet'", CartIconTextView.class);
    target.mLlBottomSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_set, "field 'mLlBottomSet'", LinearLayout.class);
    target.fboxLayout = Utils.findRequiredViewAsType(source, R.id.fboxLayout, "field 'fboxLayout'", FlexboxLayout.class);
    target.mRlNoStockSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_set, "field 'mRlNoStockSet'", RelativeLayout.class);
    target.mRlNoStockDefaultSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_default_set, "field 'mRlNoStockDefaultSet'", RelativeLayout.class);
    target.ivShadeSet = Utils.findRequiredViewAsType(source, R.id.iv_shade_set, "field 'ivShadeSet'", RoundGifImageView.class);
    target.ivSpaceLeftSet = Utils.findRequiredView(source, R.id.view_space_left, "field 'ivSpaceLeftSet'");
    target.ivSpaceRightSet = Utils.findRequiredView(source, R.id.view_space_right, "field 'ivSpaceRightSet'");
    target.viewShadeBgSet = Utils.findRequiredView(source, R.id.view_shade_bg_set, "field 'viewShadeBgSet'");
    target.viewLeftSet = Utils.findRequiredView(source, R.id.view_left_set, "field 'viewLeftSet'");
    target.viewRightSet = Utils.findRequiredView(source, R.id.view_right_set, "field 'viewRightSet'");
  }

  /**
   * Detaches the binding from its holder; overriding classes must call through to this method, as
   * CallSuper demands.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductSaleListProviderAlineTwo.ProductListHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer points at the holder once unbind
    // has run.
    this.target = null;

    // Nulling every view field releases the views from the holder, so any use of these fields
    // after unbind gives a NullPointerException.
    target.mFlContentRoot = null;
    target.mRlIvRoot = null;
    target.imageViewPro = null;
    target.mProNameSet = null;
    target.mProCommentCountSet = null;
    target.mProDescSet = null;
    target.mProPriceSet = null;
    target.mLlPriceRoot_2 = null;
    target.mProPriceSet_2 = null;
    target.tv_price = null;
    target.llFisrtPrice = null;
    target.fisrtPrice = null;
    target.tv_1 = null;
    target.mProPriceDescSet = null;
    target.mFlCartClick = null;
    target.mIvAddToCartClick = null;
    target.mTvIconCartSet = null;
    target.mLlBottomSet = null;
    target.fboxLayout = null;
    target.mRlNoStockSet = null;
    target.mRlNoStockDefaultSet = null;
    target.ivShadeSet = null;
    target.ivSpaceLeftSet = null;
    target.ivSpaceRightSet = null;
    target.viewShadeBgSet = null;
    target.viewLeftSet = null;
    target.viewRightSet = null;
  }
}
