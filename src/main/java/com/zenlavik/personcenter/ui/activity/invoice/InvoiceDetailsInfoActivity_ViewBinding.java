/*
 * Binds InvoiceDetailsInfoActivity's view fields to the views found under source, wires the
 * check-invoice click to onClick, and undoes both in unbind. The constructor resolves each id with
 * ButterKnife's Utils, which throws when a required view is missing or has the wrong type. It also
 * keeps the check-invoice view so unbind can detach its listener. unbind works once; a second call
 * throws IllegalStateException because target has already been cleared.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;

/**
 * 账户中心-我的发票-发票详情
 */
public class InvoiceDetailsInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as the already-cleared marker.
     */
    private InvoiceDetailsInfoActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View view_check_invoice_click;

    @UiThread
    public InvoiceDetailsInfoActivity_ViewBinding(InvoiceDetailsInfoActivity target, View source) {
        this.target = target;

        // The quoted description goes into the exception message if the id is missing or the view
        // is not a MyTitleView.
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);

        target.mIvInvoiceStateImgSet = Utils.findRequiredViewAsType(source, R.id.iv_invoice_state_img_set, "field 'mIvInvoiceStateImgSet'", ImageView.class);
        target.mTvInvoiceStateSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_state_set, "field 'mTvInvoiceStateSet'", TextView.class);
        target.mTvInvoiceTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time_set, "field 'mTvInvoiceTimeSet'", TextView.class);
        target.mTvInvoiceCodeSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_code_set, "field 'mTvInvoiceCodeSet'", TextView.class);
        target.mTvInvoiceNoSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_no_set, "field 'mTvInvoiceNoSet'", TextView.class);
        target.mTvInvoiceMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money_set, "field 'mTvInvoiceMoneySet'", TextView.class);
        target.mTvInvoiceCompanySet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company_set, "field 'mTvInvoiceCompanySet'", TextView.class);
        target.mTvInvoiceTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title_set, "field 'mTvInvoiceTitleSet'", TextView.class);
        target.mTvInvoiceTaxpayerNoSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_taxpayer_no_set, "field 'mTvInvoiceTaxpayerNoSet'", TextView.class);
        target.mTvInvoiceBankNameSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_bank_name_set, "field 'mTvInvoiceBankNameSet'", TextView.class);
        target.mTvInvoiceBankAccountSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_bank_account_set, "field 'mTvInvoiceBankAccountSet'", TextView.class);
        target.mTvInvoiceCompanyAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company_address_set, "field 'mTvInvoiceCompanyAddressSet'", TextView.class);

        target.mTvInvoiceCompanyPhoneSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company_phone_set, "field 'mTvInvoiceCompanyPhoneSet'", TextView.class);
        target.mTvInvoiceRemarkSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_remark_set, "field 'mTvInvoiceRemarkSet'", TextView.class);

        // Looks up the view once and then casts it, so the same view serves as the field and as
        // the click source; the description names both for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_check_invoice_click, "field 'mTvCheckInvoiceClick' and method 'onClick'");
        target.mTvCheckInvoiceClick = Utils.castView(view,
                R.id.tv_check_invoice_click, "field 'mTvCheckInvoiceClick'", TextView.class);
        view_check_invoice_click = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after the previous one,
        // so a quick double tap reaches onClick once.
        view_check_invoice_click.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the constructor's target parameter, not the field; after unbind the
                // listener is removed, so this no longer fires.
                target.onClick();
            }
        });

        // The row containers are bound the same way; setupHeaderViews toggles them as whole rows.
        target.mLlInvoiceTaxpayerNoSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_taxpayer_no_set, "field 'mLlInvoiceTaxpayerNoSet'", LinearLayout.class);
        target.mLlInvoiceBankNameSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_bank_name_set, "field 'mLlInvoiceBankNameSet'", LinearLayout.class);
        target.mLlInvoiceBankAccountSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_bank_account_set, "field 'mLlInvoiceBankAccountSet'", LinearLayout.class);
        target.mLlInvoiceCompanyAddressSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_company_address_set, "field 'mLlInvoiceCompanyAddressSet'", LinearLayout.class);
        target.mLlInvoiceCompanyPhoneSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_company_phone_set, "field 'mLlInvoiceCompanyPhoneSet'", LinearLayout.class);
        target.mLlInvoiceRemarkSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_remark_set, "field 'mLlInvoiceRemarkSet'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies to a local first, so the field can be cleared before the views are released.
        InvoiceDetailsInfoActivity target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so the activity holds no views after unbind.
        target.mTitleViewSet = null;
        target.mIvInvoiceStateImgSet = null;
        target.mTvInvoiceStateSet = null;
        target.mTvInvoiceTimeSet = null;
        target.mTvInvoiceCodeSet = null;
        target.mTvInvoiceNoSet = null;
        target.mTvInvoiceMoneySet = null;
        target.mTvInvoiceCompanySet = null;
        target.mTvInvoiceTitleSet = null;
        target.mTvInvoiceTaxpayerNoSet = null;
        target.mTvInvoiceBankNameSet = null;
        target.mTvInvoiceBankAccountSet = null;
        target.mTvInvoiceCompanyAddressSet = null;
        target.mTvInvoiceCompanyPhoneSet = null;
        target.mTvInvoiceRemarkSet = null;

        target.mTvCheckInvoiceClick = null;
        target.mLlInvoiceTaxpayerNoSet = null;
        target.mLlInvoiceBankNameSet = null;
        target.mLlInvoiceBankAccountSet = null;
        target.mLlInvoiceCompanyAddressSet = null;
        target.mLlInvoiceCompanyPhoneSet = null;
        target.mLlInvoiceRemarkSet = null;

        // Removing the listener drops the view's reference to the callback, which captures the
        // activity.
        view_check_invoice_click.setOnClickListener(null);
        view_check_invoice_click = null;
    }
}
