/*
 * Renders one promotion fee record per row. The record's status picks the title prefix, the sign
 * and the colour of the amount, and the row also shows the deduction time and the order number.
 */
package com.zenlavik.personcenter.provider;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.model.bean.ConsumptionRecordsBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * @ClassName ConsumptionRecordsProvider
 * @Description 消费记录 ItemProvider
 */
public class ConsumptionRecordsProvider extends ItemProvider<ConsumptionRecordsBean, ConsumptionRecordsProvider.ConsumptionRecordsHolder> {

    @NonNull
    @Override
    protected ConsumptionRecordsHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ConsumptionRecordsHolder(inflater.inflate(R.layout.item_consption_records, null));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindViewHolder(@NonNull ConsumptionRecordsHolder holder, @NonNull ConsumptionRecordsBean item) {

        // Status 1 is a deduction: the amount is red, with a minus sign before formatMoney's text
        // and 元 after it. Statuses 2, 3 and 4 are refunds, shown in black with a plus sign. Any
        // other status uses the generic prefix, also in black with a plus sign.
        switch (item.status) {

            case 1:    // 状态 1：推广钱包扣款
                holder.title.setText("[推广费抵扣] " + item.violationDescription);
                holder.orderPrice.setTextColor(Color.parseColor("#FF3939"));
                holder.orderPrice.setText("-" + MoneyUtils.formatMoney(item.deductionAmount) + "元");
                break;
            // Cases 2 and 3 fall through to the refund branch of case 4.
            case 2:
            case 3:
            case 4:
                holder.title.setText("[推广费退还] " + item.violationDescription);
                holder.orderPrice.setTextColor(Color.parseColor("#000000"));
                holder.orderPrice.setText("+" + MoneyUtils.formatMoney(item.deductionAmount) + "元");
                break;
            // Each branch sets the colour, so a reused holder never keeps the red from a status-1
            // row.
            default:
                holder.title.setText("[推广费] " + item.violationDescription);
                holder.orderPrice.setTextColor(Color.parseColor("#000000"));
                holder.orderPrice.setText("+" + MoneyUtils.formatMoney(item.deductionAmount) + "元");
                break;
        }

        // deductionTime is shown exactly as received, with no formatting.
        holder.dateTime.setText(item.deductionTime);
        holder.orderId.setText("订单号" + item.orderNo);

    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * ConsumptionRecordsProvider$ConsumptionRecordsHolder_ViewBinding.
     */
    public static class ConsumptionRecordsHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.title)
        TextView title;

        @BindView(R2.id.orderId)
        TextView orderId;

        @BindView(R2.id.orderPrice)
        TextView orderPrice;

        @BindView(R2.id.dateTime)
        TextView dateTime;

        public ConsumptionRecordsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
