/*
 * Shows one low-stock warning row for a product. bindItem fills the product name, shows or hides
 * the specification values line, and writes the remaining count into a fixed stock label.
 * StockAlertHolder's fields are filled by ButterKnife when the holder is constructed.
 */
package com.zenlavik.common.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.ParamSuperBean;
import com.renbeto.core.recyclerview.ItemProvider;

import org.apache.commons.lang3.StringUtils;

/**
 * 剩余库存告警
 */
public class StockAlertProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume this provider is used only with StockAlertHolder views and
        // ParamSuperBean.StockParamBean items. Other types throw ClassCastException.
        bindItem((StockAlertHolder) holder, (ParamSuperBean.StockParamBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup viewGroup) {
        return createHolder(inflater, viewGroup);
    }

    @NonNull
    protected StockAlertHolder createHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup viewGroup) {
        // The item layout is inflated with no parent view.
        final View view = inflater.inflate(R.layout.layout_stock_alert_item, null);
        return new StockAlertHolder(view);
    }

    /**
     * Sets every text view and the values visibility on each call, so nothing carries over from an
     * earlier item in a recycled holder.
     */
    protected void bindItem(@NonNull StockAlertHolder holder, @NonNull ParamSuperBean.StockParamBean event) {
        //剩余库存
        holder.mTvProductNameSet.setText(event.productName);
        // The values line shows only when StringUtils.isEmpty is false for skuValueNames. Otherwise it is
        // hidden, so a recycled holder never keeps the previous text.
        if (!StringUtils.isEmpty(event.skuValueNames)) {
            holder.mTvProductSkuValuesSet.setVisibility(View.VISIBLE);
            holder.mTvProductSkuValuesSet.setText(event.skuValueNames);
        }else {
            holder.mTvProductSkuValuesSet.setVisibility(View.GONE);
        }
        // The remaining count is concatenated between fixed text: num 3 gives 仅剩3件. A zero count
        // is shown the same way, as 仅剩0件.
        holder.mTvProductStockSet.setText("仅剩" + event.num + "件");

    }

    /**
     * Holds the three text views, filled by ButterKnife.bind through
     * StockAlertProvider$StockAlertHolder_ViewBinding.
     */
    public static class StockAlertHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_name_set)
        TextView mTvProductNameSet;
        @BindView(R.id.tv_product_sku_values_set)
        TextView mTvProductSkuValuesSet;
        @BindView(R.id.tv_product_stock_set)
        TextView mTvProductStockSet;

        public StockAlertHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
