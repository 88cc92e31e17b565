/*
 * Binds the fragment's views by id and connects three clickable views to its handlers, then undoes
 * all of it in unbind. The constructor assigns each field of the target from the source view, and
 * Utils reports a missing required id by naming the field, or the field and method, it was meant
 * for. The three clickable views are kept here so unbind can remove their listeners. unbind works
 * only once: it nulls target first, so a second call finds null and throws IllegalStateException.
 */
package com.zenlavik.personcenter.ui.fragment.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

/**
 * 开票-专票页面 ViewBinding
 */

public class InvoiceCreateProfessionFragment_ViewBinding implements Unbinder {

    /**
     * The bound fragment. It is null after unbind, which is how a repeated unbind is detected.
     */
    private InvoiceCreateProfessionFragment target;

    /**
     * These three views are held only so their click listeners can be cleared in unbind.
     */
    private View clickTitleView;
    private View submitView;
    private View addressRootView;

    /**
     * Must run on the main thread because it reads and changes views.
     */
    @UiThread
    public InvoiceCreateProfessionFragment_ViewBinding(
            final InvoiceCreateProfessionFragment target, View source) {
        this.target = target;
        target.mEtCompanyTitleInput = Utils.findRequiredViewAsType(source, R.id.et_company_title_input, "field 'mEtCompanyTitleInput'", EditText.class);
        // One lookup serves both the field and the click handler, so the error text names both
        // when the id is absent.
        View llTitle = Utils.findRequiredView(source, R.id.ll_invoice_title_history_click, "field 'mLlInvoiceTitleHistoryClick' and method 'onClickEtTitleCompany'");
        target.mLlInvoiceTitleHistoryClick = Utils.castView(llTitle, R.id.ll_invoice_title_history_click, "field 'mLlInvoiceTitleHistoryClick'", LinearLayout.class);
        clickTitleView = llTitle;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls onClickEtTitleCompany once.
        llTitle.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClickEtTitleCompany();
                    }
                });
        target.mEtCompanyTaxpayerNoInput = Utils.findRequiredViewAsType(source, R.id.et_company_taxpayer_no_input, "field 'mEtCompanyTaxpayerNoInput'", EditText.class);
        target.mEtCompanyBankNameInput = Utils.findRequiredViewAsType(source, R.id.et_company_bank_name_input, "field 'mEtCompanyBankNameInput'", EditText.class);
        target.mEtCompanyBankAccountInput = Utils.findRequiredViewAsType(source, R.id.et_company_bank_account_input, "field 'mEtCompanyBankAccountInput'", EditText.class);
        target.mEtCompanyAddressInput = Utils.findRequiredViewAsType(source, R.id.et_company_address_input, "field 'mEtCompanyAddressInput'", EditText.class);
        target.mEtCompanyPhoneInput = Utils.findRequiredViewAsType(source, R.id.et_company_phone_input, "field 'mEtCompanyPhoneInput'", EditText.class);
        target.mEtRemarkInput = Utils.findRequiredViewAsType(source, R.id.et_remark_input, "field 'mEtRemarkInput'", EditText.class);
        target.mLlAccountInfoInputSet = Utils.findRequiredViewAsType(source, R.id.ll_account_info_input_set, "field 'mLlAccountInfoInputSet'", LinearLayout.class);
        target.mLlInvoiceCompanyRootSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_company_root_set, "field 'mLlInvoiceCompanyRootSet'", LinearLayout.class);
        target.mTvInvoiceMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money_set, "field 'mTvInvoiceMoneySet'", TextView.class);
        // The same debouncing guards onClickSubmit, so a double tap opens the confirm screen only
        // once.
        View submit = Utils.findRequiredView(source, R.id.tv_submit_click, "field 'mTvSubmitClick' and method 'onClickSubmit'");
        target.mTvSubmitClick = Utils.castView(submit, R.id.tv_submit_click, "field 'mTvSubmitClick'", TextView.class);
        submitView = submit;
        submit.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClickSubmit();
                    }
                });
        target.mTvDocTopSet = Utils.findRequiredViewAsType(source, R.id.tv_doc_top_set, "field 'mTvDocTopSet'", TextView.class);
        // This local view is the address row, not the fragment's address field.
        View address = Utils.findRequiredView(source, R.id.ll_address_root_click, "field 'mLlAddressRootSet' and method 'onClickAddressRootClick'");
        target.mLlAddressRootSet = Utils.castView(address, R.id.ll_address_root_click, "field 'mLlAddressRootSet'", LinearLayout.class);
        addressRootView = address;
        address.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClickAddressRootClick();
                    }
                });
        target.mLlAddressContentSet = Utils.findRequiredViewAsType(source, R.id.ll_address_content_set, "field 'mLlAddressContentSet'", LinearLayout.class);
        target.mTvSelectAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_select_address_set, "field 'mTvSelectAddressSet'", TextView.class);
        target.mTvUserNameSet = Utils.findRequiredViewAsType(source, R.id.tv_user_name_set, "field 'mTvUserNameSet'", TextView.class);
        target.mTvUserPhoneSet = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_set, "field 'mTvUserPhoneSet'", TextView.class);
        target.mTvUserAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_user_address_set, "field 'mTvUserAddressSet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceCreateProfessionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a second unbind throws instead of nulling
        // fields again.
        this.target = null;

        target.mEtCompanyTitleInput = null;
        target.mLlInvoiceTitleHistoryClick = null;
        target.mEtCompanyTaxpayerNoInput = null;
        target.mEtCompanyBankNameInput = null;
        target.mEtCompanyBankAccountInput = null;
        target.mEtCompanyAddressInput = null;
        target.mEtCompanyPhoneInput = null;
        target.mEtRemarkInput = null;
        target.mLlAccountInfoInputSet = null;
        target.mLlInvoiceCompanyRootSet = null;
        target.mTvInvoiceMoneySet = null;
        target.mTvSubmitClick = null;
        target.mTvDocTopSet = null;
        target.mLlAddressRootSet = null;
        target.mLlAddressContentSet = null;
        target.mTvSelectAddressSet = null;
        target.mTvUserNameSet = null;
        target.mTvUserPhoneSet = null;
        target.mTvUserAddressSet = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the fragment, and nulling the fields releases the views themselves.
        clickTitleView.setOnClickListener(null);
        clickTitleView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        addressRootView.setOnClickListener(null);
        addressRootView = null;
    }
}
