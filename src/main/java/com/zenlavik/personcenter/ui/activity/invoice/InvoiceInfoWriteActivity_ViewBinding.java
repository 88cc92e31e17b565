/*
 * Links InvoiceInfoWriteActivity's annotated view fields and tab click methods to the views of its
 * inflated layout, and undoes that link on unbind. The constructor finds each view by id under the
 * root it is given, casts it, and assigns it to the activity, then attaches debounced click
 * listeners to the two tab rows. Those row views are kept here so unbind can detach the listeners.
 * The title's back listener is not set here; initData sets it.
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
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

public class InvoiceInfoWriteActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; set to null by unbind, which makes any later unbind call throw.
     */
    private InvoiceInfoWriteActivity target;
    private View invoiceCommonClickView;
    private View invoiceSpecialClickView;

    @UiThread
    public InvoiceInfoWriteActivity_ViewBinding(final InvoiceInfoWriteActivity target, View view) {
        this.target = target;

        target.mTitleViewSet = Utils.findRequiredViewAsType(view, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mTvInvoiceCommonSet = Utils.findRequiredViewAsType(view, R.id.tv_invoice_common_set, "field 'mTvInvoiceCommonSet'", TextView.class);
        target.mTvInvoiceCommonSelectedSet = Utils.findRequiredViewAsType(view, R.id.tv_title_invoice_common_selected_set, "field 'mTvInvoiceCommonSelectedSet'", TextView.class);
        // One lookup serves both the field and the click listener, hence the description naming
        // both the field and the handler method.
        View invoiceCommonClickView = Utils.findRequiredView(view, R.id.ll_invoice_common_click, "field 'mLlInvoiceCommonClick' and method 'onClickInvoiceCommon'");
        target.mLlInvoiceCommonClick = Utils.castView(invoiceCommonClickView, R.id.ll_invoice_common_click, "field 'mLlInvoiceCommonClick'", LinearLayout.class);
        this.invoiceCommonClickView = invoiceCommonClickView;
        // Debounced so that a burst of taps calls onClickInvoiceCommon only once.
        invoiceCommonClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInvoiceCommon();
            }
        });
        target.mTvInvoiceSpecialSet = Utils.findRequiredViewAsType(view, R.id.tv_invoice_special_set, "field 'mTvInvoiceSpecialSet'", TextView.class);
        target.mTvInvoiceSpecialSelectedSet = Utils.findRequiredViewAsType(view, R.id.tv_title_invoice_special_selected_set, "field 'mTvInvoiceSpecialSelectedSet'", TextView.class);
        View invoiceSpecialClickView = Utils.findRequiredView(view, R.id.ll_invoice_special_click, "field 'mLlInvoiceSpecialClick' and method 'onClickInvoiceSpecial'");
        target.mLlInvoiceSpecialClick = Utils.castView(invoiceSpecialClickView, R.id.ll_invoice_special_click, "field 'mLlInvoiceSpecialClick'", LinearLayout.class);
        this.invoiceSpecialClickView = invoiceSpecialClickView;
        // Same debounced forwarding for the profession tab row into onClickInvoiceSpecial.
        invoiceSpecialClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInvoiceSpecial();
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", NoHorizontalScrollPageViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is nulled before the clearing starts, so a repeated unbind fails fast with
        // "Bindings already cleared." and does not clear twice.
        InvoiceInfoWriteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view held by the activity; the activity's mViewPager null checks rely on
        // this nulling.
        target.mTitleViewSet = null;
        target.mTvInvoiceCommonSet = null;
        target.mTvInvoiceCommonSelectedSet = null;
        target.mLlInvoiceCommonClick = null;
        target.mTvInvoiceSpecialSet = null;
        target.mTvInvoiceSpecialSelectedSet = null;
        target.mLlInvoiceSpecialClick = null;
        target.mViewPager = null;
        // Each row's listener is detached before its field is nulled, because that field is the
        // last reference to the view.
        invoiceCommonClickView.setOnClickListener(null);
        invoiceCommonClickView = null;
        invoiceSpecialClickView.setOnClickListener(null);
        invoiceSpecialClickView = null;
    }
}
