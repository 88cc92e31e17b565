/*
 * Binds the four child views of a category item row into a CategoryHolder's fields by resource id,
 * and later clears them again. The constructor fills the fields once, and unbind is meant to run
 * at most once after that.
 */
package com.zenlavik.material.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.material.R;

public class MaterialCategoryProvider$CategoryHolder_ViewBinding implements Unbinder {
  private MaterialCategoryProvider.CategoryHolder target;

  @UiThread
  public MaterialCategoryProvider$CategoryHolder_ViewBinding(
      MaterialCategoryProvider.CategoryHolder target, View source) {
    this.target = target;

    // Each required lookup fails with a message naming the field if the id is missing from the
    // inflated layout or the view has a different type.
    target.mIvImgSet = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvImgSet'", SimpleDraweeView.class);
    target.mTvTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'mTvTitleSet'", TextView.class);
    target.mViewHolderPlaceSet_1 = Utils.findRequiredView(source, R.id.view_holder_place_set_1, "field 'mViewHolderPlaceSet_1'");
    target.mViewShadeSet = Utils.findRequiredView(source, R.id.view_shade_set, "field 'mViewShadeSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialCategoryProvider.CategoryHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgSet = null;
    target.mTvTitleSet = null;
    target.mViewHolderPlaceSet_1 = null;
    target.mViewShadeSet = null;
  }
}
