/*
 * Connects a ProductListHolder's fields to the views of an inflated item layout, and later
 * disconnects them. The constructor runs once per holder, when the holder's own constructor calls
 * ButterKnife.bind on its item view. It looks up each id under the given source view and stores
 * the result in the matching holder field. unbind reverses this by forgetting the target and
 * setting every one of those fields back to null, and it may succeed only once per binding.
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

import com.view.text.TagTextView;
import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class ProductListProviderALineTwo$ProductListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It is non-null from construction until the first unbind
   * call, and a null value here is what marks the binding as cleared.
   */
  private ProductListProviderALineTwo.ProductListHolder target;

  /**
   * Runs on the UI thread because it walks the view tree under source, the item's root view. Every
   * id looked up below must exist somewhere under source.
   */
  @UiThread
  public ProductListProviderALineTwo$ProductListHolder_ViewBinding(
      ProductListProviderALineTwo.ProductListHolder target, View source) {
    this.target = target;

    // Each lookup either returns the view cast to the requested class or throws. The quoted field
    // text only names the field in the failure message. A layout that lacks fl_img_container, or
    // holds another view type there, therefore fails at bind time instead of leaving a null field.
    target.mFlContentRoot = Utils.findRequiredViewAsType(source, R.id.fl_img_container, "field 'mFlContentRoot'", FrameLayout.class);
    target.mRlIvRoot = Utils.findRequiredViewAsType(source, R.id.rl_iv_root, "field 'mRlIvRoot'", RelativeLayout.class);
    target.imageViewPro = Utils.findRequiredViewAsType(source, R.id.iv_home_list, "field 'imageViewPro'", RoundGifImageView.class);
    target.seat_image = Utils.findRequiredViewAsType(source, R.id.seat_image, "field 'seat_image'", ImageView.class);
    target.mProNameSet = Utils.findRequiredViewAsType(source, R.id.pro_name_set, "field 'mProNameSet'", TagTextView.class);
    target.mProCommentCountSet = Utils.findRequiredViewAsType(source, R.id.pro_comment_count_set, "field 'mProCommentCountSet'", TextView.class);
    target.mProDescSet = Utils.findRequiredViewAsType(source, R.id.pro_desc_set, "field 'mProDescSet'", TextView.class);
    target.mProPriceSet = Utils.findRequiredViewAsType(source, R.id.pro_price_set, "field 'mProPriceSet'", TextView.class);
    target.mLlPriceRoot_2 = Utils.findRequiredViewAsType(source, R.id.ll_price_root_2, "field 'mLlPriceRoot_2'", LinearLayout.class);
    target.mProPriceSet_2 = Utils.findRequiredViewAsType(source, R.id.pro_price_set_2, "field 'mProPriceSet_2'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.llFisrtPrice = Utils.findRequiredViewAsType(source, R.id.ll_first_price, "field 'llFisrtPrice'", LinearLayout.class);
    target.fisrtPrice = Utils.findRequiredViewAsType(source, R.id.fisrt_price, "field 'fisrtPrice'", TextView.class);
    // tv_1 is declared as a plain View, so this lookup only checks that the id exists and does no
    // cast. The spacer, shade background and side views further down work the same way.
    target.tv_1 = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.mProHasSaleSet = Utils.findRequiredViewAsType(source, R.id.pro_has_sale_set, "field 'mProHasSaleSet'", TextView.class);
    target.llAfterCoupon = Utils.findRequiredViewAsType(source, R.id.ll_after_coupon, "field 'llAfterCoupon'", LinearLayout.class);
    target.tvAfterCouponSet = Utils.findRequiredViewAsType(source, R.id.tv_after_coupon_set, "field 'tvAfterCouponSet'", TextView.class);
    target.tvAfterCouponQiSet = Utils.findRequiredViewAsType(source, R.id.tv_after_coupon_qi_set, "field 'tvAfterCouponQiSet'", TextView.class);
    target.llZuigaojianSet = Utils.findRequiredViewAsType(source, R.id.ll_zuigaojian_set, "field 'llZuigaojianSet'", LinearLayout.class);
    target.tvZuigaojianSet = Utils.findRequiredViewAsType(source, R.id.tv_zuigaojian_set, "field 'tvZuigaojianSet'", TextView.class);
    target.mProPriceDescSet = Utils.findRequiredViewAsType(source, R.id.pro_price_desc_set, "field 'mProPriceDescSet'", TextView.class);
    target.mFlCartClick = Utils.findRequiredViewAsType(source, R.id.fl_cart_click, "field 'mFlCartClick'", FrameLayout.class);
    target.mIvAddToCartClick = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart_click, "field 'mIvAddToCartClick'", ImageView.class);
    target.mTvIconCartSet = Utils.findRequiredViewAsType(source, R.id.tv_icon_cart_set, "field 'mTvIconCartSet'", ImageView.class);
    target.mLlBottomSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_set, "field 'mLlBottomSet'", LinearLayout.class);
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
   * Subclasses that override this must call it, as CallSuper marks. A second call throws instead
   * of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductListProviderALineTwo.ProductListHolder target = this.target;
    // The field is read into a local first, so the check and the clearing below both act on the
    // same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the holder before clearing its fields, so any later unbind call fails the
    // check above.
    this.target = null;

    // Nulling each field drops the holder's references to the item views. Code that reads these
    // fields after unbind gets null and will fail on first use.
    target.mFlContentRoot = null;
    target.mRlIvRoot = null;
    target.imageViewPro = null;
    target.seat_image = null;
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
    target.mProHasSaleSet = null;
    target.llAfterCoupon = null;
    target.tvAfterCouponSet = null;
    target.tvAfterCouponQiSet = null;
    target.llZuigaojianSet = null;
    target.tvZuigaojianSet = null;
    target.mProPriceDescSet = null;
    target.mFlCartClick = null;
    target.mIvAddToCartClick = null;
    target.mTvIconCartSet = null;
    target.mLlBottomSet = null;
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
