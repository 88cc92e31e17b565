/*
 * Shows one product line of an allowance order (name, quantity and amount) inside a nested list,
 * and reports taps on that line. The adapter calls createViewHolder, which inflates the row and
 * binds its views through the holder, and then calls bindViewHolder, which casts the item to an
 * ITEMSBean and fills the row. A tap goes to the listener given to setListener. That field is read
 * at click time, so a listener set after binding still takes effect.
 */
package com.zenlavik.personcenter.provider;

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
import com.zenlavik.personcenter.model.bean.PromotionNewAppBeanZfAllowance;
import com.renbeto.core.recyclerview.ItemProvider;

public class MyZfAllowanceListProProvider extends ItemProvider {

    /**
     * Optional; while it is null, taps are only passed to click tracking.
     */
    private ItemClickListener listener;

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }

    @NonNull
    protected MyZfAllowanceProHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new MyZfAllowanceProHolder(layoutInflater.inflate(R.layout.my_zf_allowance_item_pro_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        // The cast assumes this provider only ever receives ITEMSBean items; any other item type
        // throws ClassCastException here.
        bindProductItem((MyZfAllowanceProHolder) viewHolder, (PromotionNewAppBeanZfAllowance.LISTBean.ITEMSBean) o);
    }

    protected void bindProductItem(@NonNull MyZfAllowanceProHolder myZfAllowanceProHolder, @NonNull final PromotionNewAppBeanZfAllowance.LISTBean.ITEMSBean orderDetailBeanZb) {
        myZfAllowanceProHolder.itemView.getContext();
        if (orderDetailBeanZb == null) {
            return;
        }
        myZfAllowanceProHolder.mTvProNameSet.setText(orderDetailBeanZb.PRODUCT_NAME);
        // Concatenating with an empty string turns QUANTITY into its text form, whatever its type.
        myZfAllowanceProHolder.mTvProCountSet.setText(orderDetailBeanZb.QUANTITY + "");
        myZfAllowanceProHolder.mTvProPriceSet.setText(MoneyUtils.formatTwoDecimal(orderDetailBeanZb.AMOUNT));

        // A new listener is set on each bind, replacing the one left from the holder's previous
        // item when the holder is recycled.
        myZfAllowanceProHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                // Click tracking runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick();
    }

    public static class MyZfAllowanceProHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_pro_name_set)
        TextView mTvProNameSet;
        @BindView(R2.id.tv_pro_count_set)
        TextView mTvProCountSet;
        @BindView(R2.id.tv_pro_price_set)
        TextView mTvProPriceSet;

        public MyZfAllowanceProHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
