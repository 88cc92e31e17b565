/*
 * Binds MainActivity's bottom bar, tab container and top spacer fields to views under the given
 * root, and clears them on unbind. Each lookup is required, so a layout lacking one of these ids
 * fails at binding time rather than later with a null field. unbind may run only once, because the
 * nulled target makes a second call throw IllegalStateException.
 */
package com.zenlavik.trgfapp;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.trgfapp.widget.bottomBar.BottomBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.mFlTabContainer = Utils.findRequiredViewAsType(source, R.id.fl_tab_container, "field 'mFlTabContainer'", FrameLayout.class);
    // The spacer is kept as a plain View, so no cast or type check is made for it.
    target.mViewTopSpaceSet = Utils.findRequiredView(source, R.id.view_top_space_set, "field 'mViewTopSpaceSet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
    target.mFlTabContainer = null;
    target.mViewTopSpaceSet = null;
  }
}
