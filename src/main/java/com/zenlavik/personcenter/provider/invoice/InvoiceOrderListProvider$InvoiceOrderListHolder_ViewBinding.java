/*
 * Connects the order-card holder's five view fields to the views of one inflated order row, as the
 * ButterKnife binding for InvoiceOrderListHolder, and clears them in unbind. Four fields are text
 * views for the order number, total, time and refund. The fifth is the nested BKRecyclerView that
 * lists the order's products.
 */
package com.zenlavik.personcenter.provider.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class InvoiceOrderListProvider$InvoiceOrderListHolder_ViewBinding implements Unbinder {
    private InvoiceOrderListProvider.InvoiceOrderListHolder holder;

    @UiThread
    public InvoiceOrderListProvider$InvoiceOrderListHolder_ViewBinding(InvoiceOrderListProvider.InvoiceOrderListHolder holder, View view) {
        this.holder = holder;

        // A missing id, or a view of a different class, makes the lookup throw, so the order
        // layout must supply each of these five views with the matching type.
        holder.mTvOrderNoSet = Utils.findRequiredViewAsType(view, R.id.tv_order_no_set, "field 'mTvOrderNoSet'", TextView.class);
        holder.mTvMoneyTotalSet = Utils.findRequiredViewAsType(view, R.id.tv_money_total_set, "field 'mTvMoneyTotalSet'", TextView.class);
        holder.mRecycleViewPro = Utils.findRequiredViewAsType(view, R.id.recycler_view_product, "field 'mRecycleViewPro'", BKRecyclerView.class);
        holder.mTvOrderTimeSet = Utils.findRequiredViewAsType(view, R.id.tv_order_time_set, "field 'mTvOrderTimeSet'", TextView.class);
        holder.mTvRefundMoneySet = Utils.findRequiredViewAsType(view, R.id.tv_refund_money_set, "field 'mTvRefundMoneySet'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InvoiceOrderListProvider.InvoiceOrderListHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are nulled, so only the first unbind
        // succeeds.
        this.holder = null;

        holder.mTvOrderNoSet = null;
        holder.mTvMoneyTotalSet = null;
        holder.mRecycleViewPro = null;
        holder.mTvOrderTimeSet = null;
        holder.mTvRefundMoneySet = null;
    }
}
