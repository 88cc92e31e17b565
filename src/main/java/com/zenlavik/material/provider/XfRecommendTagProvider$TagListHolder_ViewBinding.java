/*
 * Looks up the three views of a recommended-tag TagListHolder row by id in the given source view
 * and stores them in the holder, and unbind() nulls them again. Binding runs on the UI thread, and
 * a binding can be unbound only once.
 */
package com.zenlavik.material.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.material.R;

public class XfRecommendTagProvider$TagListHolder_ViewBinding implements Unbinder {
  private XfRecommendTagProvider.TagListHolder target;

  @UiThread
  public XfRecommendTagProvider$TagListHolder_ViewBinding(XfRecommendTagProvider.TagListHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view is not
    // of the expected class.
    target.mTvTagNameSet = Utils.findRequiredViewAsType(source, R.id.tv_tag_name_set, "field 'mTvTagNameSet'", TextView.class);
    target.mIvSkuSelectedSet = Utils.findRequiredViewAsType(source, R.id.iv_sku_selected_set, "field 'mIvSkuSelectedSet'", ImageView.class);
    target.mFlTagRoot = Utils.findRequiredViewAsType(source, R.id.fl_tag_root, "field 'mFlTagRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XfRecommendTagProvider.TagListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind() throw instead of touching the holder
    // again.
    this.target = null;

    target.mTvTagNameSet = null;
    target.mIvSkuSelectedSet = null;
    target.mFlTagRoot = null;
  }
}
