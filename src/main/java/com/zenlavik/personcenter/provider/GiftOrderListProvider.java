/*
 * Shows one gift order per RecyclerView row. createViewHolder inflates gift_order_list_item into a
 * RankListHolder. bindViewHolder casts the item to GiftOrderBean and writes its order number and
 * its total, prefixed with the money symbol. There are no listeners and no stored state, so each
 * bind depends only on the holder and the bean passed in.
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

import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.GiftOrderBean;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * @desc : 礼品订单
 */
public class GiftOrderListProvider extends ItemProvider {


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // Only RankListHolder and GiftOrderBean are accepted; other types throw
        // ClassCastException.
        bindItem((RankListHolder) holder, (GiftOrderBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected RankListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RankListHolder(inflater.inflate(
                R.layout.gift_order_list_item, null));
    }

    protected void bindItem(@NonNull final RankListHolder holder, @NonNull final GiftOrderBean bean) {
        // A null bean leaves the row showing what it showed last.
        if (bean == null) {
            return;
        }
        Context context = holder.itemView.getContext();

        holder.mTvOrderNoSet.setText(bean.orderNo);
        // The total goes through MoneyUtils.formatMoney and is appended to the string_money_symbol
        // resource, which is read from the row view's own context.
        holder.mTvOrderTotalSet.setText(context.getString(R.string.string_money_symbol)+MoneyUtils.formatMoney(bean.orderTotal));
    }

    public static class RankListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_order_no_set)
        TextView mTvOrderNoSet;
        @BindView(R2.id.tv_order_total_set)
        TextView mTvOrderTotalSet;

        public RankListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
