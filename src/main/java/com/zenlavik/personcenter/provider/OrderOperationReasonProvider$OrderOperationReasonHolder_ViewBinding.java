/*
 * Connects an OrderOperationReasonHolder to its checkbox and reason text. The constructor finds
 * both views by id in source and stores them in the holder, and unbind clears them once.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class OrderOperationReasonProvider$OrderOperationReasonHolder_ViewBinding implements Unbinder {
  private OrderOperationReasonProvider.OrderOperationReasonHolder target;

  @UiThread
  public OrderOperationReasonProvider$OrderOperationReasonHolder_ViewBinding(
      OrderOperationReasonProvider.OrderOperationReasonHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another class. The quoted string names the field
    // in the message.
    target.mCbSelectReason = Utils.findRequiredViewAsType(source, R.id.cb_select_reason, "field 'mCbSelectReason'", CheckBox.class);
    target.mTvOperationReason = Utils.findRequiredViewAsType(source, R.id.tv_operation_reason, "field 'mTvOperationReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOperationReasonProvider.OrderOperationReasonHolder target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbSelectReason = null;
    target.mTvOperationReason = null;
  }
}
