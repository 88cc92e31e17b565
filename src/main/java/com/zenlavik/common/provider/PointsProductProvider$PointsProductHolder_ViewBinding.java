/*
 * Binds the five views of a points product grid cell to PointsProductProvider.PointsProductHolder
 * and releases them on unbind. Each id is looked up once in the constructor, which throws if the
 * view is missing or of the wrong type. unbind then nulls every field so the cell no longer holds
 * its views.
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

public class PointsProductProvider$PointsProductHolder_ViewBinding implements Unbinder {
  private PointsProductProvider.PointsProductHolder holder;

  @UiThread
  public PointsProductProvider$PointsProductHolder_ViewBinding(
      PointsProductProvider.PointsProductHolder holder, View source) {
    this.holder = holder;

    holder.mLLContentClick = Utils.findRequiredViewAsType(source, R.id.ll_content_click, "field 'mLLContentClick'", LinearLayout.class);
    // The two spacer views are plain Views bound without a type check, since bindItem only toggles
    // their visibility.
    holder.mViewSpaceHolderSet = Utils.findRequiredView(source, R.id.view_space_holder_set, "field 'mViewSpaceHolderSet'");
    holder.mIvProductImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProductImageSet'", SimpleDraweeView.class);
    holder.mTvPointsSet = Utils.findRequiredViewAsType(source, R.id.tv_points_set, "field 'mTvPointsSet'", TextView.class);
    holder.mViewPlaceHolderBottomSet = Utils.findRequiredView(source, R.id.view_place_holder_bottom_set, "field 'mViewPlaceHolderBottomSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsProductProvider.PointsProductHolder holder = this.holder;
    if (holder == null) {
      // Fires on a second unbind, since the first call left holder null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mLLContentClick = null;
    holder.mViewSpaceHolderSet = null;
    holder.mIvProductImageSet = null;
    holder.mTvPointsSet = null;
    holder.mViewPlaceHolderBottomSet = null;
  }
}
