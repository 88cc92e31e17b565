/*
 * Connects the three views of a SafeAuthHolder to their layout ids when the holder calls
 * ButterKnife.bind, and releases them again in unbind.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class SafeAuthProvider$SafeAuthHolder_ViewBinding implements Unbinder {
  private SafeAuthProvider.SafeAuthHolder target;

  @UiThread
  public SafeAuthProvider$SafeAuthHolder_ViewBinding(SafeAuthProvider.SafeAuthHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, so the layout must contain all three
    // views.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TextView.class);
    target.rightLine = Utils.findRequiredView(source, R.id.rightLine, "field 'rightLine'");
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeAuthProvider.SafeAuthHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.rightLine = null;
    target.layout = null;
  }
}
