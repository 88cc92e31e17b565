/*
 * Binds and releases the view fields of ActivityProductProvider.ProductGiftHolder. The constructor
 * looks up each view by resource id under source and stores it in the matching holder field.
 * unbind later sets the same fourteen fields back to null and may run only once. ButterKnife.bind
 * in the holder's constructor finds this class by its name, the holder's class name plus
 * _ViewBinding. The two classes must therefore stay in step whenever a field is added, renamed or
 * removed.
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

public class ActivityProductProvider$ProductGiftHolder_ViewBinding implements Unbinder {
  private ActivityProductProvider.ProductGiftHolder target;

  @UiThread
  public ActivityProductProvider$ProductGiftHolder_ViewBinding(
      ActivityProductProvider.ProductGiftHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent or the view has another type, so the inflated layout must contain every id below.
    target.mLlRootSet = Utils.findRequiredViewAsType(source, R.id.ll_root_set, "field 'mLlRootSet'", LinearLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", SimpleDraweeView.class);
    target.mTvTagSet = Utils.findRequiredViewAsType(source, R.id.tv_tag_set, "field 'mTvTagSet'", TextView.class);
    target.mTvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProductNameSet'", TextView.class);
    target.mTvProductPriceNowSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_now_set, "field 'mTvProductPriceNowSet'", TextView.class);
    target.mTvProductPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_set, "field 'mTvProductPriceSet'", TextView.class);
    target.mTvProductSkuSet = Utils.findRequiredViewAsType(source, R.id.tv_product_sku_set, "field 'mTvProductSkuSet'", TextView.class);
    target.mTvProductCountSet = Utils.findRequiredViewAsType(source, R.id.tv_product_count_set, "field 'mTvProductCountSet'", TextView.class);
    // Here the field name and the id differ: mFlProStateRootClick is bound to
    // fl_pro_state_root_set.
    target.mFlProStateRootClick = Utils.findRequiredViewAsType(source, R.id.fl_pro_state_root_set, "field 'mFlProStateRootClick'", FrameLayout.class);
    target.mIvProStateSet = Utils.findRequiredViewAsType(source, R.id.iv_cart_pro_state_set, "field 'mIvProStateSet'", ImageView.class);
    target.mRlOnlyRootSet = Utils.findRequiredViewAsType(source, R.id.rl_only_root_set, "field 'mRlOnlyRootSet'", RelativeLayout.class);
    target.mTvOnlyCountSet = Utils.findRequiredViewAsType(source, R.id.tv_only_count_set, "field 'mTvOnlyCountSet'", TextView.class);
    // The field is a plain View, so the untyped lookup is enough and no cast is checked.
    target.mViewSpaceBottomSet = Utils.findRequiredView(source, R.id.view_space_bottom, "field 'mViewSpaceBottomSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityProductProvider.ProductGiftHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the binding keeps no reference to the holder; the nulling below
    // drops the holder's references to its views.
    this.target = null;

    target.mLlRootSet = null;
    target.mRlRoot = null;
    target.mIvProductImageSet = null;
    target.mTvTagSet = null;
    target.mTvProductNameSet = null;
    target.mTvProductPriceNowSet = null;
    target.mTvProductPriceSet = null;
    target.mTvProductSkuSet = null;
    target.mTvProductCountSet = null;
    target.mFlProStateRootClick = null;
    target.mIvProStateSet = null;
    target.mRlOnlyRootSet = null;
    target.mTvOnlyCountSet = null;
    target.mViewSpaceBottomSet = null;
  }
}
