/*
 * Binds the title view and recycler view of RuleImageCommonActivity into its fields and sets them
 * back to null on unbind(). Both lookups are required, so a layout missing either id fails at bind
 * time instead of at first use.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.MyTitleView;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class RuleImageCommonActivity_ViewBinding implements Unbinder {
  private RuleImageCommonActivity target;

  @UiThread
  public RuleImageCommonActivity_ViewBinding(RuleImageCommonActivity target, View source) {
    this.target = target;

    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleImageCommonActivity target = this.target;
    // Guards against a second unbind(): target is cleared before the fields are reset, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleViewSet = null;
    target.mRecyclerView = null;
  }
}
