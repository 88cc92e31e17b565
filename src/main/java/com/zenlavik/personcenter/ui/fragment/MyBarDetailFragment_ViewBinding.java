/*
 * Binds MyBarDetailFragment's card image view and its three long-press panel layouts by resource
 * id, and nulls them on unbind. The fragment attaches the click listeners itself in
 * bindClickListeners.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.personcenter.R;

public class MyBarDetailFragment_ViewBinding implements Unbinder {
  private MyBarDetailFragment target;

  @UiThread
  public MyBarDetailFragment_ViewBinding(MyBarDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or holds a view of a different type.
    target.mIvBar = Utils.findRequiredViewAsType(source, R.id.personal_bar, "field 'mIvBar'", SimpleDraweeView.class);
    target.mLlRootLongClickSet = Utils.findRequiredViewAsType(source, R.id.ll_long_click_root_set, "field 'mLlRootLongClickSet'", LinearLayout.class);
    target.mLlSaveClick = Utils.findRequiredViewAsType(source, R.id.ll_save_image_click, "field 'mLlSaveClick'", LinearLayout.class);
    target.mLlShareClick = Utils.findRequiredViewAsType(source, R.id.ll_share_to_wechat_click, "field 'mLlShareClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBarDetailFragment target = this.target;
    // A second unbind throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBar = null;
    target.mLlRootLongClickSet = null;
    target.mLlSaveClick = null;
    target.mLlShareClick = null;
  }
}
