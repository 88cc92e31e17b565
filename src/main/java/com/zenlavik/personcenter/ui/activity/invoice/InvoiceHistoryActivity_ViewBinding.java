/*
 * Links InvoiceHistoryActivity's annotated view fields and click methods to the views of its
 * inflated layout, and undoes that link on unbind. The constructor looks up each view by id under
 * the given root, casts it to the field's type and stores it on the activity; the two tab rows
 * also get click listeners that forward to the activity's tab handlers. Those two row views are
 * kept in fields so unbind can later remove their listeners. A binding can be cleared only once.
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

public class InvoiceHistoryActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; unbind sets it to null, and that null is the guard against a second
     * unbind.
     */
    private InvoiceHistoryActivity target;
    private View invoiceCommonClickView;
    private View invoiceSpecialClickView;

    @UiThread
    public InvoiceHistoryActivity_ViewBinding(final InvoiceHistoryActivity target, View view) {
        this.target = target;

        target.mTitleViewSet = Utils.findRequiredViewAsType(view, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mTvInvoiceCommonSet = Utils.findRequiredViewAsType(view, R.id.tv_invoice_common_set, "field 'mTvInvoiceCommonSet'", TextView.class);
        target.mTvInvoiceCommonSelectedSet = Utils.findRequiredViewAsType(view, R.id.tv_title_invoice_common_selected_set, "field 'mTvInvoiceCommonSelectedSet'", TextView.class);
        // Looked up once and used twice, for the field and for the click listener, which is why
        // its description names both the field and the handler method.
        View invoiceCommonClickView = Utils.findRequiredView(view, R.id.ll_invoice_common_click, "field 'mLlInvoiceCommonClick' and method 'onClickInvoiceCommon'");
        target.mLlInvoiceCommonClick = Utils.castView(invoiceCommonClickView, R.id.ll_invoice_common_click, "field 'mLlInvoiceCommonClick'", LinearLayout.class);
        this.invoiceCommonClickView = invoiceCommonClickView;
        // The debouncing listener lets only the first of several rapid taps reach
        // onClickInvoiceCommon, so a quick double tap does not switch pages twice.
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
        // Same debounced forwarding for the special tab row, ending in onClickInvoiceSpecial.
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
        // The field is read into a local and nulled before any clearing, so a second call finds
        // null and throws instead of clearing again.
        InvoiceHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference held by the activity; afterwards the activity's mViewPager
        // null checks are what keep late calls from failing.
        target.mTitleViewSet = null;
        target.mTvInvoiceCommonSet = null;
        target.mTvInvoiceCommonSelectedSet = null;
        target.mLlInvoiceCommonClick = null;
        target.mTvInvoiceSpecialSet = null;
        target.mTvInvoiceSpecialSelectedSet = null;
        target.mLlInvoiceSpecialClick = null;
        target.mViewPager = null;
        // Listeners are removed through the stored row views before those fields are nulled, since
        // these fields are the only handles left to them.
        invoiceCommonClickView.setOnClickListener(null);
        invoiceCommonClickView = null;
        invoiceSpecialClickView.setOnClickListener(null);
        invoiceSpecialClickView = null;
    }
}
