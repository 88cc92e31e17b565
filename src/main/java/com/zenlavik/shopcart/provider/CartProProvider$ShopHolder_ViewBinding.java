/*
 * Connects a CartProProvider.ShopHolder to the views of its row and later lets go of them again.
 * The constructor looks up each view the holder declares by resource id under the given root view
 * and stores it in the matching holder field. unbind clears those same fields. The calls must come
 * in that order, and unbind may run only once. After it, the holder's view fields are null, so
 * nothing may use them until the holder is bound again.
 */
package com.zenlavik.shopcart.provider;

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

import cn.iwgang.countdownview.CountdownView;

import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.shopcart.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CartProProvider$ShopHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is kept until unbind so that method knows whose fields to clear,
   * and unbind sets it to null to mark the binding as released.
   */
  private CartProProvider.ShopHolder target;

  /**
   * Runs on the UI thread with source as the inflated row. Each lookup checks that the id exists
   * under source and that the view has the expected class, and throws IllegalStateException naming
   * the quoted field otherwise. A layout missing any of these ids therefore fails when the holder
   * is created, not later when the field is first used.
   */
  @UiThread
  public CartProProvider$ShopHolder_ViewBinding(CartProProvider.ShopHolder target, View source) {
    this.target = target;

    target.mLlRootSet = Utils.findRequiredViewAsType(source, R.id.ll_root_set, "field 'mLlRootSet'", LinearLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mIvProductCheck = Utils.findRequiredViewAsType(source, R.id.iv_select_click, "field 'mIvProductCheck'", ImageView.class);
    target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", RoundGifImageView.class);
    target.mTvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProductNameSet'", TextView.class);
    target.mTvMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_money_set, "field 'mTvMoneySet'", TextView.class);
    target.mTvProductPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_set, "field 'mTvProductPriceSet'", TextView.class);
    target.mTvProductSkuClick = Utils.findRequiredViewAsType(source, R.id.tv_product_sku_click, "field 'mTvProductSkuClick'", TextView.class);
    target.mTvChangePromotionClick = Utils.findRequiredViewAsType(source, R.id.tv_change_promotion_click, "field 'mTvChangePromotionClick'", TextView.class);
    target.mLlNumRootSet = Utils.findRequiredViewAsType(source, R.id.ll_num_root_set, "field 'mLlNumRootSet'", LinearLayout.class);
    target.mIbMinusNumClick = Utils.findRequiredViewAsType(source, R.id.ib_minus_num_click, "field 'mIbMinusNumClick'", ImageView.class);
    target.mTvProductNumSet = Utils.findRequiredViewAsType(source, R.id.tv_product_num_set, "field 'mTvProductNumSet'", TextView.class);
    target.mIbAddNumClick = Utils.findRequiredViewAsType(source, R.id.ib_add_num_click, "field 'mIbAddNumClick'", ImageView.class);
    target.mTvProductCountSet = Utils.findRequiredViewAsType(source, R.id.tv_product_count_set, "field 'mTvProductCountSet'", TextView.class);
    target.mRvGiftSet = Utils.findRequiredViewAsType(source, R.id.rv_gift_set, "field 'mRvGiftSet'", BKRecyclerView.class);
    target.mFlProStateRootClick = Utils.findRequiredViewAsType(source, R.id.fl_pro_state_root_set, "field 'mFlProStateRootClick'", FrameLayout.class);
    target.mIvProStateSet = Utils.findRequiredViewAsType(source, R.id.iv_cart_pro_state_set, "field 'mIvProStateSet'", ImageView.class);
    // These three views are looked up without a type check because the holder fields are plain
    // View.
    target.mViewBottomSet5 = Utils.findRequiredView(source, R.id.view_bottom_set_5, "field 'mViewBottomSet5'");
    target.mViewBottomSet = Utils.findRequiredView(source, R.id.view_bottom_set, "field 'mViewBottomSet'");
    target.mViewLineBottomSet = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'mViewLineBottomSet'");
    target.rvProductGift = Utils.findRequiredViewAsType(source, R.id.rv_product_gift, "field 'rvProductGift'", BKRecyclerView.class);
    target.llAfterCoupon = Utils.findRequiredViewAsType(source, R.id.ll_after_coupon, "field 'llAfterCoupon'", LinearLayout.class);
    target.tvAfterCouponSet = Utils.findRequiredViewAsType(source, R.id.tv_after_coupon_set, "field 'tvAfterCouponSet'", TextView.class);
    target.mRlFlashRootSet = Utils.findRequiredViewAsType(source, R.id.rl_flash_root_set, "field 'mRlFlashRootSet'", RelativeLayout.class);
    target.mTvFlashSaleStateSet = Utils.findRequiredViewAsType(source, R.id.tv_flash_sale_state_set, "field 'mTvFlashSaleStateSet'", TextView.class);
    target.llTimerRootSet = Utils.findRequiredViewAsType(source, R.id.ll_timer_root_set, "field 'llTimerRootSet'", LinearLayout.class);
    target.mTvStateDescSet = Utils.findRequiredViewAsType(source, R.id.tv_state_desc_set, "field 'mTvStateDescSet'", TextView.class);
    target.mLlDaySet = Utils.findRequiredViewAsType(source, R.id.ll_day_set, "field 'mLlDaySet'", LinearLayout.class);
    target.mTvDaySet = Utils.findRequiredViewAsType(source, R.id.tv_day_set, "field 'mTvDaySet'", TextView.class);
    target.mCvTimeCountdownSet = Utils.findRequiredViewAsType(source, R.id.cv_time_countdown_set, "field 'mCvTimeCountdownSet'", CountdownView.class);
  }

  /**
   * Releases the row's views so the holder no longer refers to them. A second call throws
   * IllegalStateException because the first call already set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CartProProvider.ShopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated call reach the exception above.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must also be
    // added to the other, or it stays referenced after unbind.
    target.mLlRootSet = null;
    target.mRlRoot = null;
    target.mIvProductCheck = null;
    target.mIvProductImageSet = null;
    target.mTvProductNameSet = null;
    target.mTvMoneySet = null;
    target.mTvProductPriceSet = null;
    target.mTvProductSkuClick = null;
    target.mTvChangePromotionClick = null;
    target.mLlNumRootSet = null;
    target.mIbMinusNumClick = null;
    target.mTvProductNumSet = null;
    target.mIbAddNumClick = null;
    target.mTvProductCountSet = null;
    target.mRvGiftSet = null;
    target.mFlProStateRootClick = null;
    target.mIvProStateSet = null;
    target.mViewBottomSet5 = null;
    target.mViewBottomSet = null;
    target.mViewLineBottomSet = null;
    target.rvProductGift = null;
    target.llAfterCoupon = null;
    target.tvAfterCouponSet = null;
    target.mRlFlashRootSet = null;
    target.mTvFlashSaleStateSet = null;
    target.llTimerRootSet = null;
    target.mTvStateDescSet = null;
    target.mLlDaySet = null;
    target.mTvDaySet = null;
    target.mCvTimeCountdownSet = null;
  }
}
