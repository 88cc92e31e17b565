/*
 * Renders one product line of a member order inside a RecyclerView: the product name, the unit
 * price times quantity, an optional points-discount amount, and a divider that is hidden on the
 * last row. The list's adapter calls createViewHolder and then bindViewHolder, which casts to the
 * nested holder and bean types. Tapping the row forwards to the one callback set through
 * setListener.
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

public class CheckMemberOrderListProProviderSimpleV extends ItemProvider {

    /**
     * Optional; it stays null until setListener is called, and until then taps only reach
     * analytics tracking.
     */
    private ItemClickCallback listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindProItem((MyOrderPushProHolderSimpleV) holder, (OrderPushBean.ResultDataBean.ItemsListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createProHolder(inflater, parent);
    }

    @NonNull
    protected MyOrderPushProHolderSimpleV createProHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MyOrderPushProHolderSimpleV(inflater.inflate(R.layout.my_jl_allowance_item_pro_item_simple_v, null));
    }

    protected void bindProItem(@NonNull MyOrderPushProHolderSimpleV holder, @NonNull OrderPushBean.ResultDataBean.ItemsListBean itemsListBean) {
        if (itemsListBean == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        // The price line below joins the currency symbol, the price formatted by formatFlexTwo,
        // the multiply sign and the quantity; for example, a quantity of 3 ends the text with the
        // sign followed by 3.
        holder.mTvProNameSet.setText(itemsListBean.productName);
        // 商品单价
        holder.mTvProPriceSet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatFlexTwo(itemsListBean.salePrice)
                + context.getString(R.string.string_symbol_mul) + itemsListBean.quantity);
        // The discount text and its slash separator are shown or hidden together, so a recycled
        // holder never keeps the previous row's discount when this item has none.
        if (MoneyUtils.isGreater(itemsListBean.pointsAmount, "0")) {
            //商品使用折扣金额
            holder.mTvProFeeSet.setText(MoneyUtils.formatMoney(itemsListBean.pointsAmount));
            holder.mTvProFeeSet.setVisibility(View.VISIBLE);
            holder.mTvSlashSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvProFeeSet.setVisibility(View.GONE);
            holder.mTvSlashSet.setVisibility(View.GONE);
        }

        // Compares the holder's position with the adapter's last index: with 3 items, position 2
        // hides the divider and positions 0 and 1 show it.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            holder.mViewLine.setVisibility(View.GONE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }
        //整个item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is read at click time, so a callback set after binding still
                // receives taps.
                if (listener != null) {
                    listener.onItemClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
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

        public MyOrderPushProHolderSimpleV(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickCallback {
        void onItemClick();
    }

    public void setListener(ItemClickCallback listener) {
        this.listener = listener;
    }
}
