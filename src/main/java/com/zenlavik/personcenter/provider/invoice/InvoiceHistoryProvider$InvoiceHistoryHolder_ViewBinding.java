/*
 * Fills the seven view fields of an InvoiceHistoryHolder by looking up child views of the given
 * row root by id, and clears them on unbind. The holder is kept only so unbind can null the same
 * fields. Once unbind has run the reference is null, so a second call throws
 * IllegalStateException.
 */
package com.zenlavik.personcenter.provider.invoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class InvoiceHistoryProvider$InvoiceHistoryHolder_ViewBinding implements Unbinder {
  private InvoiceHistoryProvider.InvoiceHistoryHolder holder;

  @UiThread
  public InvoiceHistoryProvider$InvoiceHistoryHolder_ViewBinding(
      InvoiceHistoryProvider.InvoiceHistoryHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails at construction if the id is missing from the row or the view is of
    // another class. The quoted name only appears in that error.
    holder.mTvInvoiceMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money_set, "field 'mTvInvoiceMoneySet'", TextView.class);
    holder.mTvSuccessCountSet = Utils.findRequiredViewAsType(source, R.id.tv_success_count_set, "field 'mTvSuccessCountSet'", TextView.class);
    holder.mTvTotalCountSet = Utils.findRequiredViewAsType(source, R.id.tv_total_count_set, "field 'mTvTotalCountSet'", TextView.class);
    holder.mTvApplyTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_apply_time_set, "field 'mTvApplyTimeSet'", TextView.class);
    holder.mTvInvoiceNoSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no_set, "field 'mTvInvoiceNoSet'", TextView.class);
    holder.mLlSelectClick = Utils.findRequiredViewAsType(source, R.id.ll_select_click, "field 'mLlSelectClick'", LinearLayout.class);
    holder.mTvSendEmailClcik = Utils.findRequiredViewAsType(source, R.id.tv_send_email_click, "field 'mTvSendEmailClcik'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    InvoiceHistoryProvider.InvoiceHistoryHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before the fields makes a repeated unbind fail at the check above.
    this.holder = null;

    holder.mTvInvoiceMoneySet = null;
    holder.mTvSuccessCountSet = null;
    holder.mTvTotalCountSet = null;
    holder.mTvApplyTimeSet = null;
    holder.mTvInvoiceNoSet = null;
    holder.mLlSelectClick = null;
    holder.mTvSendEmailClcik = null;
  }
}
