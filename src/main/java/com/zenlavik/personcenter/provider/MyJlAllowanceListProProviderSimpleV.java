/*
 * Shows a shop award product as a compact text-only row: name, amount and commission, each
 * prefixed with the currency symbol resource, with a divider under every row except the last.
 * createViewHolder inflates the simple_v layout and binds the holder. bindViewHolder hands off to
 * bindHolder. Clicks go to an optional SimpleVClickListener, which is read when the click happens.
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
import com.zenlavik.personcenter.model.bean.OrderShopAwardBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class MyJlAllowanceListProProviderSimpleV extends ItemProvider<OrderShopAwardBean.LISTBean.PRODUCTLISTBean, MyJlAllowanceListProProviderSimpleV.MyZfAllowanceProHolderSimpleV> {

    private SimpleVClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull MyZfAllowanceProHolderSimpleV holder, @NonNull OrderShopAwardBean.LISTBean.PRODUCTLISTBean item) {
        bindHolder(holder, item);
    }

    @NonNull
    @Override
    protected MyZfAllowanceProHolderSimpleV createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    @NonNull
    protected MyZfAllowanceProHolderSimpleV createHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        // The view is inflated with no parent root, so the root element's layout_ attributes are
        // not turned into layout params here.
        View view = inflater.inflate(R.layout.my_jl_allowance_item_pro_item_simple_v, null);
        return new MyZfAllowanceProHolderSimpleV(view);
    }

    protected void bindHolder(@NonNull MyZfAllowanceProHolderSimpleV holder, @NonNull OrderShopAwardBean.LISTBean.PRODUCTLISTBean data) {
        // The null check comes before the Context lookup. A null item leaves the holder as it was
        // last bound.
        if (data == null) {
            return;
        }
        Context mContext = holder.itemView.getContext();
        holder.mTvProNameSet.setText(data.productName);
        // The string_money_symbol resource is put before each formatted value. The commission on
        // the next line gets the same prefix.
        holder.mTvProPriceSet.setText(mContext.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.productAmount));
        holder.mTvProFeeSet.setText(mContext.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.shopComm));
        // The divider is hidden only on the last position. For example, with 3 items, positions 0
        // and 1 show the line and position 2 hides it. The count comes from the adapter returned
        // by getAdapter2().
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            holder.mViewLine.setVisibility(View.GONE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }
        // Each bind replaces the item view's click listener. The analytics call runs whether or
        // not a listener is set.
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

    public static class MyZfAllowanceProHolderSimpleV extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_pro_name_set)
        TextView mTvProNameSet;
        @BindView(R2.id.tv_pro_fee_set)
        TextView mTvProFeeSet;
        @BindView(R2.id.tv_pro_price_set)
        TextView mTvProPriceSet;
        @BindView(R2.id.view_line)
        View mViewLine;

        public MyZfAllowanceProHolderSimpleV(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The callback carries no row data, so every row reports the same event.
     */
    public interface SimpleVClickListener {
        void onItemClick();
    }

    public void setListener(SimpleVClickListener listener) {
        this.listener = listener;
    }

}
