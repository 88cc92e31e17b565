/*
 * Renders one row of an invoice application history list from InvoiceRecordsBean.ResultDataBean.
 * The row shows the amount, a success indicator, the apply time and the invoice number, plus an
 * email button whose visibility depends on invType and counts. createViewHolder inflates the row
 * and binds the holder's fields; bindViewHolder casts the item and fills them. Taps on the row go
 * to onItemClick and taps on the email button go to onEmailClick. Both use the listener given
 * through setListener, read at tap time.
 */
package com.zenlavik.personcenter.provider.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenlavik.personcenter.model.bean.invoice.InvoiceRecordsBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class InvoiceHistoryProvider extends ItemProvider {

    private OnInvoiceHistoryClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        InvoiceRecordsBean.ResultDataBean resultData = (InvoiceRecordsBean.ResultDataBean) item;
        InvoiceHistoryHolder invoiceHistoryHolder = (InvoiceHistoryHolder) holder;
        // The cast above throws ClassCastException for any other item type.
        bindItem(invoiceHistoryHolder, resultData);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected InvoiceHistoryHolder createHolder(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.invoice_history_list_item, null);
        return new InvoiceHistoryHolder(view);
    }

    protected void bindItem(@NonNull InvoiceHistoryHolder holder, @NonNull InvoiceRecordsBean.ResultDataBean resultData) {
        if (resultData == null){
            return;
        }
        Context context = holder.itemView.getContext();
        // The money-symbol string resource is prefixed to MoneyUtils' formatted amount.
        holder.mTvInvoiceMoneySet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(resultData.money));
        // For invType 2 the counts become a word: equal succNum and totalNum show "invoicing
        // succeeded", otherwise "invoicing in progress". Any other invType shows the raw counts,
        // e.g. succNum 3 and totalNum 5 give "3/5".
        if (resultData.invType == 2) {
            if (MoneyUtils.isEqual(resultData.succNum,resultData.totalNum)){
                holder.mTvSuccessCountSet.setText("开票成功");
            } else {
                holder.mTvSuccessCountSet.setText("开票中");
            }
        } else {
            holder.mTvSuccessCountSet.setText(resultData.succNum + "/" + resultData.totalNum);
        }
        holder.mTvApplyTimeSet.setText(resultData.applyTime);
        holder.mTvInvoiceNoSet.setText(resultData.invNo);
        // The email button appears only when invType is not 2 and the counts are equal. For
        // example, 5 of 5 shows it and 3 of 5 hides it. Every branch sets the visibility, so a
        // recycled row never keeps an old state.
        if (resultData.invType == 2) {
            holder.mTvSendEmailClcik.setVisibility(View.GONE);
        } else {
            if (MoneyUtils.isEqual(resultData.succNum,resultData.totalNum)){
                holder.mTvSendEmailClcik.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSendEmailClcik.setVisibility(View.GONE);
            }
        }
        // Both click listeners are replaced on each bind so a recycled row reports its current
        // bean.
        holder.mLlSelectClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(resultData);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // This listener is attached even while the button is hidden, but a GONE view receives no
        // taps.
        holder.mTvSendEmailClcik.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null){
                    listener.onEmailClick(resultData);
                }
                // Tracking runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(OnInvoiceHistoryClickListener listener) {
        this.listener = listener;
    }

    public static class InvoiceHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_invoice_money_set)
        TextView mTvInvoiceMoneySet;
        @BindView(R2.id.tv_success_count_set)
        TextView mTvSuccessCountSet;
        @BindView(R2.id.tv_total_count_set)
        TextView mTvTotalCountSet;
        @BindView(R2.id.tv_apply_time_set)
        TextView mTvApplyTimeSet;
        @BindView(R2.id.tv_invoice_no_set)
        TextView mTvInvoiceNoSet;
        @BindView(R2.id.ll_select_click)
        LinearLayout mLlSelectClick;
        @BindView(R2.id.tv_send_email_click)
        TextView mTvSendEmailClcik;

        public InvoiceHistoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnInvoiceHistoryClickListener{
        void onItemClick(InvoiceRecordsBean.ResultDataBean resultData);
        void onEmailClick(InvoiceRecordsBean.ResultDataBean resultData);
    }

}
