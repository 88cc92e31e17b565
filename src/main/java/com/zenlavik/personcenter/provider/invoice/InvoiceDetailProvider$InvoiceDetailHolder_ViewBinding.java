/*
 * Fills the seven view fields of an InvoiceDetailHolder by looking up child views of the given row
 * root by id, and clears them on unbind. The holder reference is kept only so unbind can null the
 * same fields later. After the first unbind the reference is null, so a second call throws
 * IllegalStateException.
 */
package com.zenlavik.personcenter.provider.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class InvoiceDetailProvider$InvoiceDetailHolder_ViewBinding implements Unbinder {
  private InvoiceDetailProvider.InvoiceDetailHolder holder;

  @UiThread
  public InvoiceDetailProvider$InvoiceDetailHolder_ViewBinding(
      InvoiceDetailProvider.InvoiceDetailHolder holder, View source) {
    this.holder = holder;

    // This field is a plain View, so no type cast is requested; the lookup still fails at
    // construction if the id is absent.
    holder.mViewLineSet = Utils.findRequiredView(source, R.id.view_line_set, "field 'mViewLineSet'");
    // The typed lookups fail if the id is absent or the view is not the requested class.
    holder.mTvInvoiceMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money_set, "field 'mTvInvoiceMoneySet'", TextView.class);
    holder.mTvInvoiceCompanySet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company_set, "field 'mTvInvoiceCompanySet'", TextView.class);
    holder.mTvInvoiceStateSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_state_set, "field 'mTvInvoiceStateSet'", TextView.class);
    holder.mTvHoldSpaceSet = Utils.findRequiredViewAsType(source, R.id.tv_hold_space_set, "field 'mTvHoldSpaceSet'", TextView.class);
    holder.mIvInvoiceStateSet = Utils.findRequiredViewAsType(source, R.id.iv_invoice_state_set, "field 'mIvInvoiceStateSet'", ImageView.class);
    holder.mLlInvoiceDetailInfoClick = Utils.findRequiredViewAsType(source, R.id.ll_invoice_detail_info_click, "field 'mLlInvoiceDetailInfoClick'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    InvoiceDetailProvider.InvoiceDetailHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first turns any repeated unbind into the exception above.
    this.holder = null;

    holder.mViewLineSet = null;
    holder.mTvInvoiceMoneySet = null;
    holder.mTvInvoiceCompanySet = null;
    holder.mTvInvoiceStateSet = null;
    holder.mTvHoldSpaceSet = null;
    holder.mIvInvoiceStateSet = null;
    holder.mLlInvoiceDetailInfoClick = null;
  }
}
