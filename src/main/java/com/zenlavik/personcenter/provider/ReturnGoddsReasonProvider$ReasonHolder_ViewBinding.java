/*
 * Binds the single reason TextView of a ReturnGoddsReasonProvider.ReasonHolder to the row view by
 * id and nulls it on unbind. The lookup throws when the view is missing or not a TextView, and a
 * second unbind throws.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class ReturnGoddsReasonProvider$ReasonHolder_ViewBinding implements Unbinder {
  private ReturnGoddsReasonProvider.ReasonHolder target;

  @UiThread
  public ReturnGoddsReasonProvider$ReasonHolder_ViewBinding(
      ReturnGoddsReasonProvider.ReasonHolder target, View source) {
    this.target = target;

    // The label passed here only appears in the error raised when the lookup fails.
    target.mTvReasonClick = Utils.findRequiredViewAsType(source, R.id.tv_reason_click, "field 'mTvReasonClick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoddsReasonProvider.ReasonHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReasonClick = null;
  }
}
