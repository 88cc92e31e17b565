/*
 * Binds the title, order number, amount and time views of a consumption record row into
 * ConsumptionRecordsHolder and sets them to null on unbind. unbind works only once: it clears
 * target first, and a later call throws IllegalStateException.
 */
package com.zenlavik.personcenter.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class ConsumptionRecordsProvider$ConsumptionRecordsHolder_ViewBinding implements Unbinder {
  private ConsumptionRecordsProvider.ConsumptionRecordsHolder target;

  @UiThread
  public ConsumptionRecordsProvider$ConsumptionRecordsHolder_ViewBinding(ConsumptionRecordsProvider.ConsumptionRecordsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from source or names a view
    // that is not a TextView; the quoted field name appears only in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumptionRecordsProvider.ConsumptionRecordsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.orderId = null;
    target.orderPrice = null;
    target.dateTime = null;
  }
}
