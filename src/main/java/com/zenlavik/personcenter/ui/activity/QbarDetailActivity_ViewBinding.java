/*
 * Butterknife binder for QbarDetailActivity. It assigns five views found in source to the
 * activity's fields. It also wires the download, refresh and share views to the activity's action
 * method through DebouncingOnClickListener, which ignores repeat clicks that follow too quickly.
 * unbind nulls the fields and removes the three click listeners.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.widget.reboundR.ReBoundLayout;
import com.zenlavik.personcenter.R;

public class QbarDetailActivity_ViewBinding implements Unbinder {
  private QbarDetailActivity target;

  /**
   * The click views are kept only so unbind can detach their listeners. They are not copied to the
   * activity.
   */
  private View downloadClickView;

  private View refreshClickView;

  private View shareClickView;

  @UiThread
  public QbarDetailActivity_ViewBinding(final QbarDetailActivity target, View source) {
    this.target = target;

    target.mReBoundLayout = Utils.findRequiredViewAsType(source, R.id.re_bound_layout, "field 'mReBoundLayout'", ReBoundLayout.class);
    target.mIvBar = Utils.findRequiredViewAsType(source, R.id.personal_bar, "field 'mIvBar'", SimpleDraweeView.class);
    target.mLlRootLongClickSet = Utils.findRequiredViewAsType(source, R.id.ll_long_click_root_set, "field 'mLlRootLongClickSet'", LinearLayout.class);
    target.mLlSaveClick = Utils.findRequiredViewAsType(source, R.id.ll_save_image_click, "field 'mLlSaveClick'", LinearLayout.class);
    target.mLlShareClick = Utils.findRequiredViewAsType(source, R.id.ll_share_to_wechat_click, "field 'mLlShareClick'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_download_bar_click, "method 'action'");
    downloadClickView = view;
    // All three click views call the same target.action and pass the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh_bar_click, "method 'action'");
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_bar_click, "method 'action'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QbarDetailActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReBoundLayout = null;
    target.mIvBar = null;
    target.mLlRootLongClickSet = null;
    target.mLlSaveClick = null;
    target.mLlShareClick = null;

    // Listeners are removed before the references are dropped, so later taps on these views no
    // longer reach the unbound activity.
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
