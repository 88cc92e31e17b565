/*
 * Fills the five view fields of CartPromotionProvider.ProductGiftHolder from a row view and clears
 * them again. Construction must come before unbind, and unbind throws if called twice.
 */
package com.zenlavik.shopcart.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.shopcart.R;

public class CartPromotionProvider$ProductGiftHolder_ViewBinding implements Unbinder {
  private CartPromotionProvider.ProductGiftHolder target;

  @UiThread
  public CartPromotionProvider$ProductGiftHolder_ViewBinding(
      CartPromotionProvider.ProductGiftHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or has another view class.
    // view_space_set only has to exist, since it is kept as a plain View.
    target.mLlCheckClick = Utils.findRequiredViewAsType(source, R.id.ll_check_click, "field 'mLlCheckClick'", LinearLayout.class);
    target.mIvSelectClick = Utils.findRequiredViewAsType(source, R.id.iv_select_click, "field 'mIvSelectClick'", ImageView.class);
    target.mTvPromotionTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_promotion_type_set, "field 'mTvPromotionTypeSet'", TextView.class);
    target.mTvPromotionTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_promotion_title_set, "field 'mTvPromotionTitleSet'", TextView.class);
    target.mViewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'mViewSpaceSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CartPromotionProvider.ProductGiftHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what marks the binding as cleared for the check above.
    this.target = null;

    target.mLlCheckClick = null;
    target.mIvSelectClick = null;
    target.mTvPromotionTypeSet = null;
    target.mTvPromotionTitleSet = null;
    target.mViewSpaceSet = null;
  }
}
