/*
 * Connects InvoiceCreateFragment's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each required view by id, casts it and stores it in the fragment's field.
 * Five of those views also get a DebouncingOnClickListener that calls the matching fragment
 * handler. Those five views are kept here so that unbind can remove their listeners after clearing
 * all twenty view fields on the fragment.
 */
package com.zenlavik.personcenter.ui.fragment.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class InvoiceCreateFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private InvoiceCreateFragment target;

  /**
   * These five views are kept because they are the only ones given click listeners, and unbind
   * must detach each of them.
   */
  private View personalInvoiceView;
  private View companyInvoiceView;
  private View titleHistoryView;
  private View accountInfoView;
  private View submitView;

  /**
   * Must run on the UI thread with the inflated root as source. Butter Knife's lookups throw
   * IllegalStateException, quoting the description string, when an id is missing or the view has
   * the wrong type.
   */
  @UiThread
  public InvoiceCreateFragment_ViewBinding(final InvoiceCreateFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView followed by castView, so the same View can be stored in
    // the fragment, kept here and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_invoice_personal_click, "field 'mTvInvoicePersonalClick' and method 'onClickPersonalInvoice'");
    target.mTvInvoicePersonalClick = Utils.castView(view, R.id.tv_invoice_personal_click, "field 'mTvInvoicePersonalClick'", TextView.class);
    personalInvoiceView = view;
    // DebouncingOnClickListener drops repeat clicks that come too quickly. This stops one double
    // tap from, for example, opening the confirm screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPersonalInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_company_click, "field 'mTvInvoiceCompanyClick' and method 'onClickCompanyInvoice'");
    target.mTvInvoiceCompanyClick = Utils.castView(view, R.id.tv_invoice_company_click, "field 'mTvInvoiceCompanyClick'", TextView.class);
    companyInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompanyInvoice();
      }
    });
    // Views with no click handler are found and cast in one findRequiredViewAsType call, and no
    // reference to them is kept here.
    target.mEtPersonalTitleInput = Utils.findRequiredViewAsType(source, R.id.et_personal_title_input, "field 'mEtPersonalTitleInput'", EditText.class);
    target.mEtPersonalEmailInput = Utils.findRequiredViewAsType(source, R.id.et_personal_email_input, "field 'mEtPersonalEmailInput'", EditText.class);
    target.mLlInvoicePersonalRootSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_personal_root_set, "field 'mLlInvoicePersonalRootSet'", LinearLayout.class);
    target.mEtCompanyTitleInput = Utils.findRequiredViewAsType(source, R.id.et_company_title_input, "field 'mEtCompanyTitleInput'", EditText.class);
    // The title history entry opens the saved-title popup through onClickEtTitleCompany.
    view = Utils.findRequiredView(source, R.id.ll_invoice_title_history_click, "field 'mLlInvoiceTitleHistoryClick' and method 'onClickEtTitleCompany'");
    target.mLlInvoiceTitleHistoryClick = Utils.castView(view, R.id.ll_invoice_title_history_click, "field 'mLlInvoiceTitleHistoryClick'", LinearLayout.class);
    titleHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEtTitleCompany();
      }
    });
    target.mEtCompanyTaxpayerNoInput = Utils.findRequiredViewAsType(source, R.id.et_company_taxpayer_no_input, "field 'mEtCompanyTaxpayerNoInput'", EditText.class);
    target.mEtCompanyEmailInput = Utils.findRequiredViewAsType(source, R.id.et_company_email_input, "field 'mEtCompanyEmailInput'", EditText.class);
    // The account-info row toggles the optional bank section through onClickShowAccountInfo.
    view = Utils.findRequiredView(source, R.id.ll_account_info_input_click, "field 'mLlAccountInfoInputClick' and method 'onClickShowAccountInfo'");
    target.mLlAccountInfoInputClick = Utils.castView(view, R.id.ll_account_info_input_click, "field 'mLlAccountInfoInputClick'", LinearLayout.class);
    accountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowAccountInfo();
      }
    });
    target.mIvAccountInfoSet = Utils.findRequiredViewAsType(source, R.id.iv_account_info_set, "field 'mIvAccountInfoSet'", ImageView.class);
    target.mEtCompanyBankNameInput = Utils.findRequiredViewAsType(source, R.id.et_company_bank_name_input, "field 'mEtCompanyBankNameInput'", EditText.class);
    target.mEtCompanyBankAccountInput = Utils.findRequiredViewAsType(source, R.id.et_company_bank_account_input, "field 'mEtCompanyBankAccountInput'", EditText.class);
    target.mEtCompanyAddressInput = Utils.findRequiredViewAsType(source, R.id.et_company_address_input, "field 'mEtCompanyAddressInput'", EditText.class);
    target.mEtCompanyPhoneInput = Utils.findRequiredViewAsType(source, R.id.et_company_phone_input, "field 'mEtCompanyPhoneInput'", EditText.class);
    target.mEtRemarkInput = Utils.findRequiredViewAsType(source, R.id.et_remark_input, "field 'mEtRemarkInput'", EditText.class);
    target.mLlAccountInfoInputSet = Utils.findRequiredViewAsType(source, R.id.ll_account_info_input_set, "field 'mLlAccountInfoInputSet'", LinearLayout.class);
    target.mLlInvoiceCompanyRootSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_company_root_set, "field 'mLlInvoiceCompanyRootSet'", LinearLayout.class);
    target.mTvInvoiceMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money_set, "field 'mTvInvoiceMoneySet'", TextView.class);
    // The submit button is bound last, and it calls onClickSubmit.
    view = Utils.findRequiredView(source, R.id.tv_submit_click, "field 'mTvSubmitClick' and method 'onClickSubmit'");
    target.mTvSubmitClick = Utils.castView(view, R.id.tv_submit_click, "field 'mTvSubmitClick'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first and then clears the field, so a second unbind fails before
    // it touches any views.
    InvoiceCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the fragment so it holds no views after unbinding.
    target.mTvInvoicePersonalClick = null;
    target.mTvInvoiceCompanyClick = null;
    target.mEtPersonalTitleInput = null;
    target.mEtPersonalEmailInput = null;
    target.mLlInvoicePersonalRootSet = null;
    target.mEtCompanyTitleInput = null;
    target.mLlInvoiceTitleHistoryClick = null;
    target.mEtCompanyTaxpayerNoInput = null;
    target.mEtCompanyEmailInput = null;
    target.mLlAccountInfoInputClick = null;
    target.mIvAccountInfoSet = null;
    target.mEtCompanyBankNameInput = null;
    target.mEtCompanyBankAccountInput = null;
    target.mEtCompanyAddressInput = null;
    target.mEtCompanyPhoneInput = null;
    target.mEtRemarkInput = null;
    target.mLlAccountInfoInputSet = null;
    target.mLlInvoiceCompanyRootSet = null;
    target.mTvInvoiceMoneySet = null;
    target.mTvSubmitClick = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which holds a
    // reference to the fragment.
    personalInvoiceView.setOnClickListener(null);
    personalInvoiceView = null;
    companyInvoiceView.setOnClickListener(null);
    companyInvoiceView = null;
    titleHistoryView.setOnClickListener(null);
    titleHistoryView = null;
    accountInfoView.setOnClickListener(null);
    accountInfoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
