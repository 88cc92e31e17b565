/*
 * Connects StockAlertProvider.StockAlertHolder's name, specification-values and stock text fields
 * to views found by id, and releases them on unbind. The constructor fills all three fields.
 * unbind clears the holder reference first, which makes it a one-time call.
 */
package com.zenlavik.common.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.R;

public class StockAlertProvider$StockAlertHolder_ViewBinding implements Unbinder {
    private StockAlertProvider.StockAlertHolder holder;

    @UiThread
    public StockAlertProvider$StockAlertHolder_ViewBinding(StockAlertProvider.StockAlertHolder holder, View source) {
        this.holder = holder;

        // The text after R.id names the field, so the error raised when a required view is absent
        // shows which field failed.
        holder.mTvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProductNameSet'", TextView.class);
        holder.mTvProductSkuValuesSet = Utils.findRequiredViewAsType(source, R.id.tv_product_sku_values_set, "field 'mTvProductSkuValuesSet'", TextView.class);
        holder.mTvProductStockSet = Utils.findRequiredViewAsType(source, R.id.tv_product_stock_set, "field 'mTvProductStockSet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockAlertProvider.StockAlertHolder holder = this.holder;
        // Finding the reference already null means the bindings were cleared earlier, so the
        // repeated unbind throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mTvProductNameSet = null;
        holder.mTvProductSkuValuesSet = null;
        holder.mTvProductStockSet = null;
    }
}
