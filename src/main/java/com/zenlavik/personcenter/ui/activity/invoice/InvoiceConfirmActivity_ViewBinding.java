/*
 * Binds the confirm activity's layout views to its fields and wires two taps to onClickModify and
 * onClickSubmit; unbind reverses all of it. The constructor looks up each id under source and
 * stops with an exception when a required view is missing or of the wrong class. The two tappable
 * views are also kept in fields of this class so unbind can detach their listeners. unbind must be
 * called at most once, as a second call throws.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;

public class InvoiceConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that the bindings are
   * already cleared.
   */
  private InvoiceConfirmActivity target;

  /**
   * Kept only so unbind can remove the click listener; it is the same view assigned to
   * mTvModifyInfoClick.
   */
  private View modifyInfoClickView;

  /**
   * Kept only so unbind can remove the click listener; it is the same view assigned to
   * mTvSubmitClick.
   */
  private View submitClickView;

  /**
   * Annotated for the UI thread, since it reads the view tree and sets listeners.
   */
  @UiThread
  public InvoiceConfirmActivity_ViewBinding(final InvoiceConfirmActivity target, View source) {
    this.target = target;

    // Reused for the two tappable lookups, each of which needs the raw view for the listener as
    // well as the cast for the field.
    View view;
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_modify_info_click, "field 'mTvModifyInfoClick' and method 'onClickModify'");
    target.mTvModifyInfoClick = Utils.castView(view, R.id.tv_modify_info_click, "field 'mTvModifyInfoClick'", TextView.class);
    modifyInfoClickView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which keeps a
    // double tap from running the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickModify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_click, "field 'mTvSubmitClick' and method 'onClickSubmit'");
    target.mTvSubmitClick = Utils.castView(view, R.id.tv_submit_click, "field 'mTvSubmitClick'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmit();
      }
    });
    // The remaining views only fill fields; findRequiredViewAsType throws when the id is absent or
    // the view is not of the given class.
    target.mTvInvoiceTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title_set, "field 'mTvInvoiceTitleSet'", TextView.class);
    target.mTvInvoiceTaxpayerNoSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_taxpayer_no_set, "field 'mTvInvoiceTaxpayerNoSet'", TextView.class);
    target.mLlInvoiceTaxpayerNoSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_taxpayer_no_set, "field 'mLlInvoiceTaxpayerNoSet'", LinearLayout.class);
    target.mTvInvoiceBankNameSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_bank_name_set, "field 'mTvInvoiceBankNameSet'", TextView.class);
    target.mLlInvoiceBankNameSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_bank_name_set, "field 'mLlInvoiceBankNameSet'", LinearLayout.class);
    target.mTvInvoiceBankAccountSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_bank_account_set, "field 'mTvInvoiceBankAccountSet'", TextView.class);
    target.mLlInvoiceBankAccountSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_bank_account_set, "field 'mLlInvoiceBankAccountSet'", LinearLayout.class);
    target.mTvInvoiceCompanyAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company_address_set, "field 'mTvInvoiceCompanyAddressSet'", TextView.class);
    target.mLlInvoiceCompanyAddressSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_company_address_set, "field 'mLlInvoiceCompanyAddressSet'", LinearLayout.class);
    target.mTvInvoiceCompanyPhoneSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company_phone_set, "field 'mTvInvoiceCompanyPhoneSet'", TextView.class);
    target.mLlInvoiceCompanyPhoneSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_company_phone_set, "field 'mLlInvoiceCompanyPhoneSet'", LinearLayout.class);
    target.mTvInvoiceRemarkSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_remark_set, "field 'mTvInvoiceRemarkSet'", TextView.class);
    target.mLlInvoiceRemarkSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_remark_set, "field 'mLlInvoiceRemarkSet'", LinearLayout.class);
    // The id ll_email_set binds to mLlInvoiceEmailSet even though the id does not follow the
    // field's name pattern.
    target.mLlInvoiceEmailSet = Utils.findRequiredViewAsType(source, R.id.ll_email_set, "field 'mLlInvoiceEmailSet'", LinearLayout.class);
    target.mTvInvoiceEmailSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_email_set, "field 'mTvInvoiceEmailSet'", TextView.class);
    target.mTvInvoiceMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money_set, "field 'mTvInvoiceMoneySet'", TextView.class);
    target.mTvInvoiceCountSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_count_set, "field 'mTvInvoiceCountSet'", TextView.class);
    target.mTvInvTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_inv_type_set, "field 'mTvInvTypeSet'", TextView.class);
    target.mLlInvSpecialAddressSet = Utils.findRequiredViewAsType(source, R.id.ll_inv_special_address_set, "field 'mLlInvSpecialAddressSet'", LinearLayout.class);
    target.mTvConsigneeSet = Utils.findRequiredViewAsType(source, R.id.tv_consignee_set, "field 'mTvConsigneeSet'", TextView.class);
    target.mTvConsigneeMobileSet = Utils.findRequiredViewAsType(source, R.id.tv_consignee_mobile_set, "field 'mTvConsigneeMobileSet'", TextView.class);
    target.mTvConsigneeAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_consignee_address_set, "field 'mTvConsigneeAddressSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a repeated call finds null
    // and throws.
    InvoiceConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity no longer holds the views after
    // unbind.
    target.mTitleViewSet = null;
    target.mTvModifyInfoClick = null;
    target.mTvSubmitClick = null;
    target.mTvInvoiceTitleSet = null;
    target.mTvInvoiceTaxpayerNoSet = null;
    target.mLlInvoiceTaxpayerNoSet = null;
    target.mTvInvoiceBankNameSet = null;
    target.mLlInvoiceBankNameSet = null;
    target.mTvInvoiceBankAccountSet = null;
    target.mLlInvoiceBankAccountSet = null;
    target.mTvInvoiceCompanyAddressSet = null;
    target.mLlInvoiceCompanyAddressSet = null;
    target.mTvInvoiceCompanyPhoneSet = null;
    target.mLlInvoiceCompanyPhoneSet = null;
    target.mTvInvoiceRemarkSet = null;
    target.mLlInvoiceRemarkSet = null;
    target.mLlInvoiceEmailSet = null;
    target.mTvInvoiceEmailSet = null;
    target.mTvInvoiceMoneySet = null;
    target.mTvInvoiceCountSet = null;
    target.mTvInvTypeSet = null;
    target.mLlInvSpecialAddressSet = null;
    target.mTvConsigneeSet = null;
    target.mTvConsigneeMobileSet = null;
    target.mTvConsigneeAddressSet = null;

    // Listeners are removed before the views are dropped, so the views no longer call back into
    // the activity.
    modifyInfoClickView.setOnClickListener(null);
    modifyInfoClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
