/*
 * Binds one product line of a pushed order in a text-only layout. It shows the name, the money
 * symbol with the sale price and quantity, and an optional points amount. A divider line is shown
 * under every row except the last in the adapter. Row clicks go to the SimplePushItemClickListener
 * without any item data, and every click is also passed to the analytics helper.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenlavik.personcenter.model.bean.OrderPushBean;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * Describe:订单push的产品的adapter
 */
public class MyOrderPushListProProviderSimpleV extends ItemProvider<OrderPushBean.ResultDataBean.ItemsListBean, MyOrderPushListProProviderSimpleV.MyOrderPushProHolderSimpleV> {

    /**
     * May stay null; clicks are then only tracked.
     */
    private SimplePushItemClickListener listener;

    @NonNull
    @Override
    protected MyOrderPushProHolderSimpleV createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the simplified layout, which has no image or shade views.
        return new MyOrderPushProHolderSimpleV(inflater.inflate(R.layout.my_jl_allowance_item_pro_item_simple_v, null));
    }

    @Override
    protected void bindViewHolder(@NonNull MyOrderPushProHolderSimpleV holder, @NonNull OrderPushBean.ResultDataBean.ItemsListBean item) {
        // Returns before reading the context, so a null item touches none of the views.
        if (item == null) {
            return;
        }
        Context context = holder.itemView.getContext();

        // 设置产品名称
        holder.mTvProNameSet.setText(item.productName);
        // 设置价格和数量
        String phonePrice = context.getString(R.string.string_money_symbol) + MoneyUtils.formatFlexTwo(item.salePrice) + context.getString(R.string.string_symbol_mul) + item.quantity;
        holder.mTvProPriceSet.setText(phonePrice);

        // 是否需要显示积分金额
        if (MoneyUtils.isGreater(item.pointsAmount, "0")) {
            holder.mTvProFeeSet.setText(MoneyUtils.formatMoney(item.pointsAmount));
            holder.mTvProFeeSet.setVisibility(View.VISIBLE);
            holder.mTvSlashSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvProFeeSet.setVisibility(View.GONE);
            holder.mTvSlashSet.setVisibility(View.GONE);
        }

        // The last row has absolute position item count minus one; for example, with 4 items,
        // position 3 hides its divider and positions 0 to 2 show it.
        if (holder.getAbsoluteAdapterPosition() == (getAdapter2().getItemCount() - 1)) {
            holder.mViewLine.setVisibility(View.GONE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }

        // A fresh listener is attached per bind and reads the listener field when the click
        // happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setClickListener(SimplePushItemClickListener listener) {
        this.listener = listener;
    }

    public static class MyOrderPushProHolderSimpleV extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_pro_name_set)
        TextView mTvProNameSet;
        @BindView(R2.id.tv_pro_price_set)
        TextView mTvProPriceSet;
        @BindView(R2.id.tv_pro_fee_set)
        TextView mTvProFeeSet;
        @BindView(R2.id.tv_slash_set)
        TextView mTvSlashSet;
        @BindView(R2.id.view_line)
        View mViewLine;

        public MyOrderPushProHolderSimpleV(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Notifies that some product line was clicked; no item is passed.
     */
    public interface SimplePushItemClickListener {
        void onItemClick();
    }
}
