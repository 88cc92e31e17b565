/*
 * Displays the promotion rows of a product detail list from ProductDetailActivitysBean items
 * through the ItemProvider hooks: createViewHolder inflates pro_detail_sale_item into a
 * SaleHolder, and bindViewHolder passes each item to bindSale. bindSale copies the activity name
 * and text into two labels, shows the spacer, and sets a row click handler. That handler calls the
 * listener from setListener and then records the click.
 */
package com.zenlavik.homepage.provider;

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
import com.zenlavik.common.model.bean.ProductDetailActivitysBean;
import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.ItemProvider;

public class ProDetailSaleProvider extends ItemProvider<ProductDetailActivitysBean, ProDetailSaleProvider.SaleHolder> {

    /**
     * May be null, in which case taps reach only the analytics call.
     */
    private OnSaleClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull SaleHolder viewHolder, @NonNull ProductDetailActivitysBean productDetailActivitysBean) {
        bindSale(viewHolder, productDetailActivitysBean);
    }

    @NonNull
    @Override
    protected SaleHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }


    @NonNull
    protected SaleHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a null root the row is inflated unattached, and it gets no LayoutParams from its
        // root attributes.
        return new SaleHolder(inflater.inflate(R.layout.pro_detail_sale_item, null));
    }

    protected void bindSale(@NonNull SaleHolder viewHolder, @NonNull ProductDetailActivitysBean productDetailActivitysBean) {
        if (productDetailActivitysBean == null) {
            return;
        }

        // activityName and activityTest go to setText unchanged, with no empty check and no
        // placeholder.
        viewHolder.tvSaleSet.setText(productDetailActivitysBean.activityName);
        viewHolder.tvSaleInfo.setText(productDetailActivitysBean.activityTest);

        // Set to VISIBLE on every bind; nothing in this class hides it.
        viewHolder.viewSpaceSet.setVisibility(View.VISIBLE);


        // Replaced on each bind; every tap reaches the listener, with no throttling.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSaleClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Read at tap time, so it may be set after rows are bound.
     */
    public void setListener(ProDetailSaleProvider.OnSaleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the name label, the detail text and the spacer, which ButterKnife.bind fills in the
     * constructor.
     */
    public static class SaleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_detail_sale_set)
        TextView tvSaleSet;
        @BindView(R.id.tv_detail_sale_info)
        TextView tvSaleInfo;
        @BindView(R.id.view_space_set)
        View viewSpaceSet;

        public SaleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点击促销活动
     */
    public interface OnSaleClickListener {
        void onSaleClick();
    }

}
