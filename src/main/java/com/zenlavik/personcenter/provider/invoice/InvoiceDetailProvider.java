/*
 * Renders one row of an invoice list whose items are InvoiceDetailBean.InvoiceListBean. The row
 * shows an amount, a company and a status label and icon. Which label, colour and icon appear
 * depends on invType and status. createViewHolder inflates the row and binds the holder's fields;
 * bindViewHolder casts the item and fills them. Taps on the row's info area go to the listener
 * from setListener, split by status: 2 calls onDetailClick, 3 calls onFailedClick. The status is
 * read when the tap happens.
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
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceDetailBean;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.recyclerview.ItemProvider;

public class InvoiceDetailProvider extends ItemProvider {

    private OnInvoiceDetailClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        InvoiceDetailBean.InvoiceListBean invoiceListBean = (InvoiceDetailBean.InvoiceListBean) item;
        InvoiceDetailHolder invoiceDetailHolder = (InvoiceDetailHolder) holder;
        // The cast above throws ClassCastException for any other item type.
        bindItem(invoiceDetailHolder, invoiceListBean);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected InvoiceDetailHolder createHolder(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.invoice_detail_list_item, null);
        return new InvoiceDetailHolder(view);
    }

    protected void bindItem(@NonNull InvoiceDetailHolder holder, @NonNull InvoiceDetailBean.InvoiceListBean invoiceListBean) {
        if (invoiceListBean == null) {
            return;
        }
        final Context context = holder.itemView.getContext();
        // Only the first row in the adapter hides the divider line. Every other position shows it,
        // and both cases are set explicitly because holders are recycled.
        if (holder.getAbsoluteAdapterPosition() == 0){
            holder.mViewLineSet.setVisibility(View.GONE);
        } else {
            holder.mViewLineSet.setVisibility(View.VISIBLE);
        }
        // totalPrice is appended as it is, without MoneyUtils formatting.
        holder.mTvInvoiceMoneySet.setText(context.getString(R.string.string_money_symbol) + invoiceListBean.totalPrice);
        holder.mTvInvoiceCompanySet.setText(invoiceListBean.company);
        int status = invoiceListBean.status;
        // For invType 2 only status 2 gets a label ("invoice details", with an arrow). Every other
        // status hides both the label and the icon. The placeholder text view is not changed in
        // this branch.
        if (invoiceListBean.invType == 2) {
            if (status == 2) {
                holder.mTvInvoiceStateSet.setText("发票详情");
                holder.mTvInvoiceStateSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));
                holder.mIvInvoiceStateSet.setImageResource(R.mipmap.arrow_right_normal);
                holder.mTvInvoiceStateSet.setVisibility(View.VISIBLE);
                holder.mIvInvoiceStateSet.setVisibility(View.VISIBLE);
            } else {
                holder.mTvInvoiceStateSet.setVisibility(View.GONE);
                holder.mIvInvoiceStateSet.setVisibility(View.GONE);
            }
        } else {
            // 2-开成功
            if (status == 2) {
                // Status 2 shows "invoicing succeeded" with an arrow and makes the placeholder
                // visible.
                holder.mTvInvoiceStateSet.setText("开票成功");
                holder.mTvInvoiceStateSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_10));
                holder.mIvInvoiceStateSet.setImageResource(R.mipmap.arrow_right_normal);
                holder.mTvHoldSpaceSet.setVisibility(View.VISIBLE);
                holder.mTvInvoiceStateSet.setVisibility(View.VISIBLE);
                holder.mIvInvoiceStateSet.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                // Status 3 shows "invoicing failed" with the problem icon and hides the
                // placeholder.
                holder.mTvInvoiceStateSet.setText("开票失败");
                holder.mTvInvoiceStateSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_3));
                holder.mIvInvoiceStateSet.setImageResource(R.mipmap.problem);
                holder.mTvInvoiceStateSet.setVisibility(View.VISIBLE);
                holder.mIvInvoiceStateSet.setVisibility(View.VISIBLE);
                holder.mTvHoldSpaceSet.setVisibility(View.GONE);
            } else if (status == 1) {
                // Status 1 shows "invoicing in progress" with no icon and no placeholder. Status
                // values other than 1, 2 and 3 change none of these views.
                holder.mTvInvoiceStateSet.setText("开票中");
                holder.mTvInvoiceStateSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
                holder.mIvInvoiceStateSet.setVisibility(View.GONE);
                holder.mTvHoldSpaceSet.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on each bind so a recycled row acts on the bean it now shows. A
        // tap on a row whose status is neither 2 nor 3 reaches no listener method.
        holder.mLlInvoiceDetailInfoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // status 1 (in progress) has no action
                if (invoiceListBean.status == 2) {
                    if (listener != null) {
                        listener.onDetailClick(invoiceListBean);
                    }
                } else if (invoiceListBean.status == 3) {
                    if (listener != null) {
                        listener.onFailedClick(invoiceListBean);
                    }
                }
                // Tracking runs for every tap, including ones that dispatch nothing.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(OnInvoiceDetailClickListener listener) {
        this.listener = listener;
    }

    public static class InvoiceDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.view_line_set)
        View mViewLineSet;
        @BindView(R2.id.tv_invoice_money_set)
        TextView mTvInvoiceMoneySet;
        @BindView(R2.id.tv_invoice_company_set)
        TextView mTvInvoiceCompanySet;
        @BindView(R2.id.tv_invoice_state_set)
        TextView mTvInvoiceStateSet;
        @BindView(R2.id.tv_hold_space_set)
        TextView mTvHoldSpaceSet;
        @BindView(R2.id.iv_invoice_state_set)
        ImageView mIvInvoiceStateSet;
        @BindView(R2.id.ll_invoice_detail_info_click)
        LinearLayout mLlInvoiceDetailInfoClick;

        public InvoiceDetailHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnInvoiceDetailClickListener {
        void onFailedClick(InvoiceDetailBean.InvoiceListBean invoiceListBean);

        void onDetailClick(InvoiceDetailBean.InvoiceListBean invoiceListBean);
    }
}
