/*
 * Binds the single container view of RemotePDFActivity into its mContainer field and sets it back
 * to null on unbind(). The lookup is required, so a layout without pdf_container fails when
 * binding.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class RemotePDFActivity_ViewBinding implements Unbinder {
  private RemotePDFActivity target;

  @UiThread
  public RemotePDFActivity_ViewBinding(RemotePDFActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.pdf_container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemotePDFActivity target = this.target;
    // A second unbind() throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
