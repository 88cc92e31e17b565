/*
 * Binds InvoiceDetailsActivity's view fields and its two click handlers to the views under a given
 * root, and undoes the binding later. The constructor looks up each id with Butterknife's Utils
 * helpers, which throw when a view is missing or of another type and quote the field description
 * in the message. The order-count row and the copy button get DebouncingOnClickListener instances
 * that call the activity's onClickInvoiceOrderCount and onClickCopyLogisticsNo. unbind nulls every
 * field, detaches both listeners, and may run only once per instance.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * Unbinder for one InvoiceDetailsActivity; the bindings it makes stay in place until unbind is
 * called.
 */
public class InvoiceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private InvoiceDetailsActivity target;

    /**
     * The two views that carry click listeners are kept so unbind can remove those listeners.
     */
    private View viewOrderCountClick;
    private View viewCopyLogisticsNoClick;

    /**
     * Must run on the UI thread, with source as the root that holds every id below. Lookups run in
     * order, so the first missing or mistyped view throws and leaves every later field unset.
     */
    @UiThread
    public InvoiceDetailsActivity_ViewBinding(final InvoiceDetailsActivity target, View source) {
        this.target = target;

        // The string argument is used only in the exception message when the lookup fails; it
        // names the field that could not be bound.
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mTvSuccessCountSet = Utils.findRequiredViewAsType(source, R.id.tv_success_count_set, "field 'mTvSuccessCountSet'", TextView.class);
        target.mTvTotalCountSet = Utils.findRequiredViewAsType(source, R.id.tv_total_count_set, "field 'mTvTotalCountSet'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
        target.mLlInvoiceEmailSet = Utils.findRequiredViewAsType(source, R.id.ll_email_set, "field 'mLlInvoiceEmailSet'", LinearLayout.class);
        target.mTvInvoiceEmailSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_email_set, "field 'mTvInvoiceEmailSet'", TextView.class);
        target.mTvInvoiceTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title_set, "field 'mTvInvoiceTitleSet'", TextView.class);
        target.mTvInvoiceTaxpayerNoSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_taxpayer_no_set, "field 'mTvInvoiceTaxpayerNoSet'", TextView.class);
        target.mTvInvoiceBankNameSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_bank_name_set, "field 'mTvInvoiceBankNameSet'", TextView.class);
        target.mTvInvoiceBankAccountSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_bank_account_set, "field 'mTvInvoiceBankAccountSet'", TextView.class);
        target.mTvInvoiceCompanyAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company_address_set, "field 'mTvInvoiceCompanyAddressSet'", TextView.class);
        target.mTvInvoiceCompanyPhoneSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_company_phone_set, "field 'mTvInvoiceCompanyPhoneSet'", TextView.class);
        target.mTvInvoiceRemarkSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_remark_set, "field 'mTvInvoiceRemarkSet'", TextView.class);
        target.mLlInvoiceTaxpayerNoSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_taxpayer_no_set, "field 'mLlInvoiceTaxpayerNoSet'", LinearLayout.class);
        target.mLlInvoiceBankNameSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_bank_name_set, "field 'mLlInvoiceBankNameSet'", LinearLayout.class);
        target.mLlInvoiceBankAccountSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_bank_account_set, "field 'mLlInvoiceBankAccountSet'", LinearLayout.class);
        target.mLlInvoiceCompanyAddressSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_company_address_set, "field 'mLlInvoiceCompanyAddressSet'", LinearLayout.class);
        target.mLlInvoiceCompanyPhoneSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_company_phone_set, "field 'mLlInvoiceCompanyPhoneSet'", LinearLayout.class);
        target.mLlInvoiceRemarkSet = Utils.findRequiredViewAsType(source, R.id.ll_invoice_remark_set, "field 'mLlInvoiceRemarkSet'", LinearLayout.class);
        target.mTvInvoiceGoodsDetailSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_goods_detail_set, "field 'mTvInvoiceGoodsDetailSet'", TextView.class);
        target.mTvInvoiceMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money_set, "field 'mTvInvoiceMoneySet'", TextView.class);
        target.mTvInvoiceCountSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_count_set, "field 'mTvInvoiceCountSet'", TextView.class);
        target.mTvInvoiceTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time_set, "field 'mTvInvoiceTimeSet'", TextView.class);
        target.mTvInvoiceOrderCountSet = Utils.findRequiredViewAsType(source, R.id.tv_invoice_order_count_set, "field 'mTvInvoiceOrderCountSet'", TextView.class);
        // For clickable views the lookup and the cast are split, because the same view is both
        // stored in a field and given a listener. The description names both the field and the
        // method, so a missing view reports both users.
        viewOrderCountClick = Utils.findRequiredView(source, R.id.ll_invoice_order_count_click, "field 'mLlInvoiceOrderCountClick' and method 'onClickInvoiceOrderCount'");
        target.mLlInvoiceOrderCountClick = Utils.castView(viewOrderCountClick, R.id.ll_invoice_order_count_click, "field 'mLlInvoiceOrderCountClick'", LinearLayout.class);
        // The debouncing listener ignores repeat taps that land before it re-enables itself, then
        // calls the activity's onClickInvoiceOrderCount.
        viewOrderCountClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls through the constructor's target parameter, not this.target, so only
                // removing the listener in unbind stops these calls.
                target.onClickInvoiceOrderCount();
            }
        });
        target.mLlInvSpecialAddressSet = Utils.findRequiredViewAsType(source, R.id.ll_inv_special_address_set, "field 'mLlInvSpecialAddressSet'", LinearLayout.class);
        target.mTvConsigneeSet = Utils.findRequiredViewAsType(source, R.id.tv_consignee_set, "field 'mTvConsigneeSet'", TextView.class);
        target.mTvConsigneeMobileSet = Utils.findRequiredViewAsType(source, R.id.tv_consignee_mobile_set, "field 'mTvConsigneeMobileSet'", TextView.class);
        target.mTvConsigneeAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_consignee_address_set, "field 'mTvConsigneeAddressSet'", TextView.class);
        target.mLlLogisticsRootSet = Utils.findRequiredViewAsType(source, R.id.ll_logistics_root_set, "field 'mLlLogisticsRootSet'", LinearLayout.class);
        target.mTvLogisticsInfoSet = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info_set, "field 'mTvLogisticsInfoSet'", TextView.class);
        // Same split lookup as the order-count row, here for the copy button that calls
        // onClickCopyLogisticsNo.
        viewCopyLogisticsNoClick = Utils.findRequiredView(source, R.id.fl_copy_logistics_no_click, "field 'mFlCopyLogisticsNoClick' and method 'onClickCopyLogisticsNo'");
        target.mFlCopyLogisticsNoClick = Utils.castView(viewCopyLogisticsNoClick, R.id.fl_copy_logistics_no_click, "field 'mFlCopyLogisticsNoClick'", FrameLayout.class);
        viewCopyLogisticsNoClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCopyLogisticsNo();
            }
        });

    }

    /**
     * Reverses the constructor. The target is taken and cleared first, so a second call throws
     * IllegalStateException before touching anything. A subclass that overrides this must call it.
     */
    @CallSuper
    @Override
    public void unbind() {
        InvoiceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that reads any bound field gets null, so nothing may use these
        // views once unbound.
        target.mTitleViewSet = null;
        target.mTvSuccessCountSet = null;
        target.mTvTotalCountSet = null;
        target.mRecyclerView = null;
        target.mLlInvoiceEmailSet = null;
        target.mTvInvoiceEmailSet = null;
        target.mTvInvoiceTitleSet = null;
        target.mTvInvoiceTaxpayerNoSet = null;
        target.mTvInvoiceBankNameSet = null;
        target.mTvInvoiceBankAccountSet = null;
        target.mTvInvoiceCompanyAddressSet = null;
        target.mTvInvoiceCompanyPhoneSet = null;
        target.mTvInvoiceRemarkSet = null;
        target.mLlInvoiceTaxpayerNoSet = null;
        target.mLlInvoiceBankNameSet = null;
        target.mLlInvoiceBankAccountSet = null;
        target.mLlInvoiceCompanyAddressSet = null;
        target.mLlInvoiceCompanyPhoneSet = null;
        target.mLlInvoiceRemarkSet = null;
        target.mTvInvoiceGoodsDetailSet = null;
        target.mTvInvoiceMoneySet = null;
        target.mTvInvoiceCountSet = null;
        target.mTvInvoiceTimeSet = null;
        target.mTvInvoiceOrderCountSet = null;
        target.mLlInvoiceOrderCountClick = null;
        target.mLlInvSpecialAddressSet = null;
        target.mTvConsigneeSet = null;
        target.mTvConsigneeMobileSet = null;
        target.mTvConsigneeAddressSet = null;
        target.mLlLogisticsRootSet = null;
        target.mTvLogisticsInfoSet = null;
        target.mFlCopyLogisticsNoClick = null;

        // Listeners are detached before the references are dropped, so neither view keeps calling
        // into the activity.
        viewOrderCountClick.setOnClickListener(null);
        viewOrderCountClick = null;
        viewCopyLogisticsNoClick.setOnClickListener(null);
        viewCopyLogisticsNoClick = null;
    }
}
