/*
 * Renders one order card in the invoice-application order list. bindViewHolder casts the item to
 * an order bean and fills the order number, formatted total, an optional refunded amount and the
 * time. When the order has products, it then builds a fresh nested adapter whose default provider
 * is InvoiceOrderListProProvider, so each product is drawn as a grid cell. The context and adapter
 * fields are overwritten on every bind.
 */
package com.zenlavik.personcenter.provider.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceOrderListBean;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * <p>
 * 申请发票 订单列表
 */
public class InvoiceOrderListProvider extends ItemProvider {
    private Context context;
    // 商品一级内层
    private BaseRecyclerAdapter<InvoiceOrderListBean.OrderItemsBean> adapter11;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        bindOrderItem((InvoiceOrderListHolder) holder, (InvoiceOrderListBean) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createOrderHolder(inflater, parent);
    }

    @NonNull
    protected InvoiceOrderListHolder createOrderHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new InvoiceOrderListHolder(inflater.inflate(R.layout.invoice_apply_order_list_item, null));
    }

    protected void bindOrderItem(@NonNull InvoiceOrderListHolder holder, @NonNull InvoiceOrderListBean item) {
        if (item == null) {
            return;
        }
        context = holder.itemView.getContext();

        holder.mTvOrderNoSet.setText(item.orderNo);
        // The total is the currency-symbol string followed by MoneyUtils' formatting of the price.
        holder.mTvMoneyTotalSet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(item.price));

        // Hidden first because holders are recycled; it reappears only when the cancelled amount
        // is above zero. For example, cancelPrice "12.5" shows 已退, then the second symbol
        // resource, then "12.5" exactly as received, without formatting.
        holder.mTvRefundMoneySet.setVisibility(View.GONE);
        if (MoneyUtils.isGreater(item.cancelPrice, "0")) {
            holder.mTvRefundMoneySet.setText("已退" + context.getString(R.string.string_money_symbol_) + item.cancelPrice);
            holder.mTvRefundMoneySet.setVisibility(View.VISIBLE);
        }

        holder.mTvOrderTimeSet.setText(item.deliveryTime);  //deliveryTime
        // Without products the card stops here and the nested grid is not rebuilt.
        if (item.orderItems == null || item.orderItems.isEmpty()) {
            return;
        }
        // 商品列表
        bindProducts(holder, item);
    }

    private void bindProducts(InvoiceOrderListHolder holder, InvoiceOrderListBean order) {
        adapter11 = new BaseRecyclerAdapter<InvoiceOrderListBean.OrderItemsBean>();
        // The span count equals the product count, so all products share one row; three items give
        // three equal columns.
        GridLayoutManager manger = new GridLayoutManager(context, order.orderItems.size());
        holder.mRecycleViewPro.setLayoutManager(manger);
        InvoiceOrderListProProvider childProvider = new InvoiceOrderListProProvider();
        adapter11.setDefaultProvider(childProvider);
        holder.mRecycleViewPro.setAdapter(adapter11);
        // The nested list is a fixed display, so paging and pull-to-refresh are switched off and
        // the error and empty callbacks are cleared.
        holder.mRecycleViewPro.setLoadingMoreEnabled(false);
        holder.mRecycleViewPro.setPullRefreshEnabled(false);
        adapter11.setErrorClickListener(null);
        adapter11.setEmptyCallback(null);

        // Keeps touch scrolling with the outer list instead of the nested grid.
        holder.mRecycleViewPro.setNestedScrollingEnabled(false);
        adapter11.replaceItems(order.orderItems);
    }

    public static class InvoiceOrderListHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_order_no_set)
        TextView mTvOrderNoSet;
        @BindView(R2.id.tv_money_total_set)
        TextView mTvMoneyTotalSet;
        @BindView(R2.id.recycler_view_product)
        BKRecyclerView mRecycleViewPro;
        @BindView(R2.id.tv_order_time_set)
        TextView mTvOrderTimeSet;
        @BindView(R2.id.tv_refund_money_set)
        TextView mTvRefundMoneySet;

        public InvoiceOrderListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
