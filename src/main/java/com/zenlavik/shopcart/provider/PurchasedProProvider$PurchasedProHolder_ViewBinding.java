/*
 * Connects each view field of a PurchasedProHolder to its view in the item layout by resource id,
 * and later releases those references. The constructor looks up every view with a required lookup,
 * so a missing id or a view of the wrong class fails the bind. unbind() clears the same fields and
 * the stored target. Because the target is cleared, each instance can be unbound only once.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.shopcart.R;

public class PurchasedProProvider$PurchasedProHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; it is set to null in unbind(), which is how a second
   * unbind is detected.
   */
  private PurchasedProProvider.PurchasedProHolder target;

  @UiThread
  public PurchasedProProvider$PurchasedProHolder_ViewBinding(PurchasedProProvider.PurchasedProHolder target,
      View source) {
    this.target = target;

    target.mLlRootSet = Utils.findRequiredViewAsType(source, R.id.ll_root_set, "field 'mLlRootSet'", LinearLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mIvProductCheck = Utils.findRequiredViewAsType(source, R.id.iv_select_click, "field 'mIvProductCheck'", ImageView.class);
    target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", SimpleDraweeView.class);
    target.mTvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProductNameSet'", TextView.class);
    target.mTvMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_money_set, "field 'mTvMoneySet'", TextView.class);
    target.mTvProductPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_set, "field 'mTvProductPriceSet'", TextView.class);
    target.mTvProductSkuClick = Utils.findRequiredViewAsType(source, R.id.tv_product_sku_click, "field 'mTvProductSkuClick'", TextView.class);
    target.mTvProductCountSet = Utils.findRequiredViewAsType(source, R.id.tv_product_count_set, "field 'mTvProductCountSet'", TextView.class);
    target.mFlProStateRootClick = Utils.findRequiredViewAsType(source, R.id.fl_pro_state_root_set, "field 'mFlProStateRootClick'", FrameLayout.class);
    target.mIvProStateSet = Utils.findRequiredViewAsType(source, R.id.iv_cart_pro_state_set, "field 'mIvProStateSet'", ImageView.class);
    // The divider field is a plain View, so it uses the untyped lookup and needs no class check.
    target.viewTopDivider = Utils.findRequiredView(source, R.id.view_top_divider, "field 'viewTopDivider'");
    target.llAfterCoupon = Utils.findRequiredViewAsType(source, R.id.ll_after_coupon, "field 'llAfterCoupon'", LinearLayout.class);
    target.tvAfterCouponSet = Utils.findRequiredViewAsType(source, R.id.tv_after_coupon_set, "field 'tvAfterCouponSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Take a local copy first so the field can be cleared before the holder's views are released.
    PurchasedProProvider.PurchasedProHolder target = this.target;
    // A repeated unbind fails loudly here instead of silently nulling fields on a holder that may
    // since have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the holder from retaining the inflated layout after unbind.
    target.mLlRootSet = null;
    target.mRlRoot = null;
    target.mIvProductCheck = null;
    target.mIvProductImageSet = null;
    target.mTvProductNameSet = null;
    target.mTvMoneySet = null;
    target.mTvProductPriceSet = null;
    target.mTvProductSkuClick = null;
    target.mTvProductCountSet = null;
    target.mFlProStateRootClick = null;
    target.mIvProStateSet = null;
    target.viewTopDivider = null;
    target.llAfterCoupon = null;
    target.tvAfterCouponSet = null;
  }
}
