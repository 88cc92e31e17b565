/*
 * ButterKnife binding for BasicShadeFragment: the constructor looks up the image, title and
 * message views in source by id and assigns them to the fragment's fields, throwing if any view is
 * missing or of the wrong type. unbind clears those fields and the target reference, and may run
 * only once per binding.
 */
package com.renbeto.core.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbeto.core.R;

public class BasicShadeFragment_ViewBinding implements Unbinder {
  private BasicShadeFragment target;

  @UiThread
  public BasicShadeFragment_ViewBinding(BasicShadeFragment target, View source) {
    this.target = target;

    target.core_shade_imag = Utils.findRequiredViewAsType(source, R.id.core_shade_imag, "field 'core_shade_imag'", ImageView.class);
    target.core_shade_title = Utils.findRequiredViewAsType(source, R.id.core_shade_title, "field 'core_shade_title'", TextView.class);
    target.core_shade_msg = Utils.findRequiredViewAsType(source, R.id.core_shade_msg, "field 'core_shade_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicShadeFragment target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.core_shade_imag = null;
    target.core_shade_title = null;
    target.core_shade_msg = null;
  }
}
