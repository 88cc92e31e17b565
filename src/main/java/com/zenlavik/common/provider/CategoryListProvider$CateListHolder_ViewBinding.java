/*
 * Connects a CategoryListProvider.CateListHolder to the views of one inflated list row. The
 * constructor looks up each required view by its R.id in source, casts it to the field's declared
 * type and stores it on the holder. unbind drops every one of those references again. The target
 * field is the only state: it is set in the constructor and cleared by the first unbind, so the
 * two calls must come in that order and unbind may run only once.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.RoundGifImageView;

public class CategoryListProvider$CateListHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and the first unbind and null afterwards, which is how unbind
   * detects a second call.
   */
  private CategoryListProvider.CateListHolder target;

  @UiThread
  public CategoryListProvider$CateListHolder_ViewBinding(CategoryListProvider.CateListHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // not found in source or the view is not of the given class, so the row layout must contain
    // all fifteen ids below.
    target.imageViewPro = Utils.findRequiredViewAsType(source, R.id.iv_home_list, "field 'imageViewPro'", RoundGifImageView.class);
    target.mProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'mProNameSet'", TextView.class);
    target.mRlNoStockSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_set, "field 'mRlNoStockSet'", RelativeLayout.class);
    target.mRlNoStockDefaultSet = Utils.findRequiredViewAsType(source, R.id.rl_no_stock_default_set, "field 'mRlNoStockDefaultSet'", RelativeLayout.class);
    target.ivShadeSet = Utils.findRequiredViewAsType(source, R.id.iv_shade_set, "field 'ivShadeSet'", RoundGifImageView.class);
    target.mProPriceSet = Utils.findRequiredViewAsType(source, R.id.pro_price_set, "field 'mProPriceSet'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.fisrtPrice = Utils.findRequiredViewAsType(source, R.id.fisrt_price, "field 'fisrtPrice'", TextView.class);
    target.mProHasSaleSet = Utils.findRequiredViewAsType(source, R.id.pro_has_sale_set, "field 'mProHasSaleSet'", TextView.class);
    target.llAfterCoupon = Utils.findRequiredViewAsType(source, R.id.ll_after_coupon, "field 'llAfterCoupon'", LinearLayout.class);
    target.tvAfterCouponSet = Utils.findRequiredViewAsType(source, R.id.tv_after_coupon_set, "field 'tvAfterCouponSet'", TextView.class);
    target.tvAfterCouponQiSet = Utils.findRequiredViewAsType(source, R.id.tv_after_coupon_qi_set, "field 'tvAfterCouponQiSet'", TextView.class);
    target.llZuigaojianSet = Utils.findRequiredViewAsType(source, R.id.ll_zuigaojian_set, "field 'llZuigaojianSet'", LinearLayout.class);
    target.tvZuigaojianSet = Utils.findRequiredViewAsType(source, R.id.tv_zuigaojian_set, "field 'tvZuigaojianSet'", TextView.class);
    target.flAddCartClick = Utils.findRequiredViewAsType(source, R.id.fl_add_cart_click, "field 'flAddCartClick'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListProvider.CateListHolder target = this.target;
    // A second unbind throws rather than doing nothing, because the first call has already set
    // target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, in the same order, so the holder keeps no
    // view after unbinding.
    target.imageViewPro = null;
    target.mProNameSet = null;
    target.mRlNoStockSet = null;
    target.mRlNoStockDefaultSet = null;
    target.ivShadeSet = null;
    target.mProPriceSet = null;
    target.tv_price = null;
    target.fisrtPrice = null;
    target.mProHasSaleSet = null;
    target.llAfterCoupon = null;
    target.tvAfterCouponSet = null;
    target.tvAfterCouponQiSet = null;
    target.llZuigaojianSet = null;
    target.tvZuigaojianSet = null;
    target.flAddCartClick = null;
  }
}
