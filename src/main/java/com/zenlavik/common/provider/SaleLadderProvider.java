/*
 * Renders each LadderGood tier as a row holding an optional tier label and a nested list of its
 * products. Every bind builds a new BaseRecyclerAdapter and SaleListProvider for the nested list.
 * It passes in the tier's isCheck flag, the shared checkEnabled flag and the shared
 * SaleItemListener, then loads bean.ladderProductVOS. Those settings are copied into the nested
 * provider during binding, so setCheckEnabled and setListener must be called before rows bind.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.LadderGoodBean;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * Decsription:阶梯提供者
 */
public class SaleLadderProvider extends ItemProvider<LadderGoodBean.LadderGood, SaleLadderProvider.SaleLadderHolder> {
    /**
     * 是否能选中商品，根据对应的条件
     */
    private boolean checkEnabled;

    public void setCheckEnabled(boolean checkEnabled) {
        this.checkEnabled = checkEnabled;
    }

    /**
     * Taken from the row view on each bind, even when the bean turns out to be null.
     */
    private Context context;
    /**
     * Overwritten on every bind, so it refers only to the nested provider of the row bound most
     * recently.
     */
    private SaleListProvider saleListProvider;
    private SaleListProvider.SaleItemListener listener;
    @NonNull
    @Override
    protected SaleLadderHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull SaleLadderHolder holder, @NonNull LadderGoodBean.LadderGood item) {
        bindItem(holder, item);
    }

    public static class SaleLadderHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_sale_ladder)
        TextView tvSaleLadder;
        @BindView(R2.id.rv_sale_ladder_detail)
        BKRecyclerView rvSaleLadderDetail;

        public SaleLadderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    protected SaleLadderHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_sale_ladder, null);
        return new SaleLadderHolder(view);
    }

    protected void bindItem(@NonNull SaleLadderHolder holder,
                            @NonNull final LadderGoodBean.LadderGood bean) {
        this.context = holder.itemView.getContext();
        if (bean == null) {
            return;
        }
        /**
         * 阶梯数大于1时，才显示阶梯标识
         */
        if (getAdapter2().getItemCount() == 1) {
            holder.tvSaleLadder.setVisibility(View.GONE);
        } else {
            holder.tvSaleLadder.setVisibility(View.VISIBLE);
            holder.tvSaleLadder.setText(bean.activityTxt);
        }
        // A fresh adapter on every bind means a recycled row drops its old product list instead of
        // reusing it.
        final BaseRecyclerAdapter ladderAdapter = new BaseRecyclerAdapter();
        holder.rvSaleLadderDetail.setLayoutManager(new CustomerLinearLayoutManager(this.context));
        saleListProvider = new SaleListProvider();
        saleListProvider.setSelectionMode(bean.isCheck ,checkEnabled);
        ladderAdapter.setDefaultProvider(saleListProvider);
        holder.rvSaleLadderDetail.setItemAnimator(new DefaultItemAnimator());
        holder.rvSaleLadderDetail.setHasFixedSize(true);
        holder.rvSaleLadderDetail.setAdapter(ladderAdapter);
        // The inner list has refresh and load-more turned off, and with nested scrolling disabled
        // it leaves scroll gestures to the enclosing list.
        holder.rvSaleLadderDetail.setPullRefreshEnabled(false);
        holder.rvSaleLadderDetail.setLoadingMoreEnabled(false);
        holder.rvSaleLadderDetail.setFocusable(false);
        holder.rvSaleLadderDetail.setNestedScrollingEnabled(false);
        // Set before replaceItems loads the products, so the listener is in place when they bind.
        saleListProvider.setListener(listener);
        ladderAdapter.replaceItems(bean.ladderProductVOS);
    }

    public void setListener(SaleListProvider.SaleItemListener listener) {
        this.listener = listener;
    }
}
