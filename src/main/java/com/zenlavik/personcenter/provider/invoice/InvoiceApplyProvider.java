/*
 * Renders one row of a selectable invoice-application list. createViewHolder inflates the row
 * layout and wraps it in an InvoiceApplyHolder whose fields ButterKnife binds. bindViewHolder
 * casts the item to InvoiceApplyBean and fills in the order number, time, price and selected
 * state. A tap on the select area reports the bean and its current adapter position to the
 * listener given through setListener. The listener field is read at click time, so it can be set
 * or replaced after rows are bound.
 */
package com.zenlavik.personcenter.provider.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceApplyBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class InvoiceApplyProvider extends ItemProvider {

    private OnInvoiceApplyClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Any item that is not an InvoiceApplyBean fails here with ClassCastException.
        InvoiceApplyBean invoiceApplyBean = (InvoiceApplyBean) item;
        InvoiceApplyHolder invoiceApplyHolder = (InvoiceApplyHolder) holder;
        bindItem(invoiceApplyHolder, invoiceApplyBean);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected InvoiceApplyHolder createHolder(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        // With a null parent the layout root's XML layout params are not applied; the RecyclerView
        // gives the row default params instead.
        View view = inflater.inflate(R.layout.invoice_apply_list_item, null);
        return new InvoiceApplyHolder(view);
    }

    protected void bindItem(@NonNull InvoiceApplyHolder holder, @NonNull InvoiceApplyBean invoiceApplyBean) {
        // On a null bean the row keeps whatever a recycled holder last showed.
        if (invoiceApplyBean == null){
            return;
        }
        Context context = holder.itemView.getContext();
        holder.mTvOrderNoSet.setText(invoiceApplyBean.orderNo);
        holder.mTvTimeSet.setText(invoiceApplyBean.deliveryTime);
        // The money-symbol string resource is prefixed to MoneyUtils' formatted price.
        holder.mTvMoneySet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(invoiceApplyBean.price));
        holder.mIvSelectSet.setSelected(invoiceApplyBean.isSelected);
        // A new listener is attached on every bind, so a recycled row reports the bean it shows
        // now. The position is read at click time and can be RecyclerView.NO_POSITION (-1) if the
        // item has just been removed.
        holder.mLlSelectClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null){
                    listener.onSelectClick(invoiceApplyBean,holder.getAbsoluteAdapterPosition());
                }
                // Tracking runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(OnInvoiceApplyClickListener listener) {
        this.listener = listener;
    }

    public static class InvoiceApplyHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_select_set)
        ImageView mIvSelectSet;
        @BindView(R2.id.tv_order_no_set)
        TextView mTvOrderNoSet;
        @BindView(R2.id.tv_time_set)
        TextView mTvTimeSet;
        @BindView(R2.id.tv_money_set)
        TextView mTvMoneySet;
        @BindView(R2.id.ll_select_click)
        LinearLayout mLlSelectClick;
        public InvoiceApplyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnInvoiceApplyClickListener{
        void onSelectClick(InvoiceApplyBean invoiceBean,int layoutPosition);
    }

}
