/*
 * Implements ButterKnife's Unbinder for TagListHolder. The constructor resolves the history text
 * view and the tag FrameLayout by id from the row and assigns them to the holder, and it fails if
 * either view is absent or of another type.
 */
package com.zenlavik.homepage.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;

public class ProductSearchHistoryProvider$TagListHolder_ViewBinding implements Unbinder {
  private ProductSearchHistoryProvider.TagListHolder target;

  @UiThread
  public ProductSearchHistoryProvider$TagListHolder_ViewBinding(ProductSearchHistoryProvider.TagListHolder target,
      View source) {
    this.target = target;

    target.mTvInputContentSet = Utils.findRequiredViewAsType(source, R.id.tv_input_content_set, "field 'mTvInputContentSet'", TextView.class);
    target.mFlTagRoot = Utils.findRequiredViewAsType(source, R.id.fl_tag_root, "field 'mFlTagRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchHistoryProvider.TagListHolder target = this.target;
    // Unbinding twice throws, because the first call clears target before it nulls the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInputContentSet = null;
    target.mFlTagRoot = null;
  }
}
