/*
 * Looks up the five views of a SkuTagListHolder row by id in the given source view and stores them
 * in the holder's fields, and unbind() drops those references again. The constructor runs on the
 * UI thread with the inflated row as source. Each binding can be unbound only once, because
 * unbind() nulls its own target first and a second call throws.
 */
package com.zenlavik.material.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.material.R;

public class MaterialSubCategoryProvider$SkuTagListHolder_ViewBinding implements Unbinder {
  private MaterialSubCategoryProvider.SkuTagListHolder target;

  @UiThread
  public MaterialSubCategoryProvider$SkuTagListHolder_ViewBinding(
      MaterialSubCategoryProvider.SkuTagListHolder target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description if the layout lacks that id,
    // and the AsType calls also check the view's class, so a renamed or retyped view breaks
    // binding at construction.
    target.mTvTagNameSet = Utils.findRequiredViewAsType(source, R.id.tv_tag_name_set, "field 'mTvTagNameSet'", TextView.class);
    target.mViewHolderPlaceSet = Utils.findRequiredView(source, R.id.view_holder_place_set, "field 'mViewHolderPlaceSet'");
    target.mFlTagRoot = Utils.findRequiredViewAsType(source, R.id.fl_tag_root, "field 'mFlTagRoot'", FrameLayout.class);
    target.mViewTabRightHolderSet = Utils.findRequiredView(source, R.id.view_tab_right_holder_set, "field 'mViewTabRightHolderSet'");
    target.mViewTopSpaceSet = Utils.findRequiredView(source, R.id.view_top_space_set, "field 'mViewTopSpaceSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialSubCategoryProvider.SkuTagListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() hit the check above instead of
    // touching the holder again.
    this.target = null;

    target.mTvTagNameSet = null;
    target.mViewHolderPlaceSet = null;
    target.mFlTagRoot = null;
    target.mViewTabRightHolderSet = null;
    target.mViewTopSpaceSet = null;
  }
}
