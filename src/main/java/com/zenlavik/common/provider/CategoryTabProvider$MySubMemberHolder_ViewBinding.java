/*
 * Connects a CategoryTabProvider.MySubMemberHolder to its row's views. The constructor looks up
 * five required views by R.id in source, casts them and stores them on the holder, and unbind
 * nulls them again. target is set once and cleared on the first unbind, so unbind may run only
 * once.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class CategoryTabProvider$MySubMemberHolder_ViewBinding implements Unbinder {
  private CategoryTabProvider.MySubMemberHolder target;

  @UiThread
  public CategoryTabProvider$MySubMemberHolder_ViewBinding(
      CategoryTabProvider.MySubMemberHolder target, View source) {
    this.target = target;

    target.mIvTabSet = Utils.findRequiredViewAsType(source, R.id.iv_tab_set, "field 'mIvTabSet'", ImageView.class);
    target.mRlRootSet = Utils.findRequiredViewAsType(source, R.id.rl_root_set, "field 'mRlRootSet'", RelativeLayout.class);
    // mTvCateNameSet is looked up with the tv_cate_name_click id; the lookup fails with an
    // exception naming the field if that id is missing from source.
    target.mTvCateNameSet = Utils.findRequiredViewAsType(source, R.id.tv_cate_name_click, "field 'mTvCateNameSet'", TextView.class);
    target.mRlFlagRootSet = Utils.findRequiredViewAsType(source, R.id.rl_flag_root_set, "field 'mRlFlagRootSet'", RelativeLayout.class);
    target.mTvFlagSet = Utils.findRequiredViewAsType(source, R.id.tv_flag_set, "field 'mTvFlagSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTabProvider.MySubMemberHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTabSet = null;
    target.mRlRootSet = null;
    target.mTvCateNameSet = null;
    target.mRlFlagRootSet = null;
    target.mTvFlagSet = null;
  }
}
