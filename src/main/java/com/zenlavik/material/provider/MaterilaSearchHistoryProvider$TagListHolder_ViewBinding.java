/*
 * Looks up the four views of a TagListHolder search-history row by id in the given source view and
 * assigns them to the holder's fields, and unbind() nulls them again. Binding happens on the UI
 * thread with the inflated row as source, and each binding can be unbound only once.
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

public class MaterilaSearchHistoryProvider$TagListHolder_ViewBinding implements Unbinder {
  private MaterilaSearchHistoryProvider.TagListHolder target;

  @UiThread
  public MaterilaSearchHistoryProvider$TagListHolder_ViewBinding(
      MaterilaSearchHistoryProvider.TagListHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here with the quoted field description,
    // rather than later when the field is used.
    target.mTvSearchCategorySet = Utils.findRequiredViewAsType(source, R.id.tv_search_category_set, "field 'mTvSearchCategorySet'", TextView.class);
    target.mTvSearchTagSet = Utils.findRequiredViewAsType(source, R.id.tv_search_tag_set, "field 'mTvSearchTagSet'", TextView.class);
    target.mTvInputContentSet = Utils.findRequiredViewAsType(source, R.id.tv_input_content_set, "field 'mTvInputContentSet'", TextView.class);
    target.mFlTagRoot = Utils.findRequiredViewAsType(source, R.id.fl_tag_root, "field 'mFlTagRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterilaSearchHistoryProvider.TagListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw before it reaches the holder.
    this.target = null;

    target.mTvSearchCategorySet = null;
    target.mTvSearchTagSet = null;
    target.mTvInputContentSet = null;
    target.mFlTagRoot = null;
  }
}
