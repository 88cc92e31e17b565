/*
 * Binds the views of a gift product list row to the fields of
 * GiftProductProvider.PointsProductHolder and clears them again. The constructor looks up each
 * view in the source row once, and unbind releases them. unbind may be called only once per
 * binding.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;

public class GiftProductProvider$PointsProductHolder_ViewBinding implements Unbinder {
  private GiftProductProvider.PointsProductHolder holder;

  @UiThread
  public GiftProductProvider$PointsProductHolder_ViewBinding(
      GiftProductProvider.PointsProductHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is absent from the row or the view has the wrong type. The
    // quoted field name is used in that error message.
    holder.mLLContentClick = Utils.findRequiredViewAsType(source, R.id.ll_content_click, "field 'mLLContentClick'", LinearLayout.class);
    holder.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", SimpleDraweeView.class);
    holder.mTvPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_price_set, "field 'mTvPriceSet'", TextView.class);
    holder.mViewSpaceSet = Utils.findRequiredView(source, R.id.view_space_set, "field 'mViewSpaceSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftProductProvider.PointsProductHolder holder = this.holder;
    if (holder == null) {
      // A second unbind fails here because the first call already set holder to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mLLContentClick = null;
    holder.mIvProductImageSet = null;
    holder.mTvPriceSet = null;
    holder.mViewSpaceSet = null;
  }
}
