/*
 * Binds ProductDetailActivitysBean items into rows of an activity selection list, each showing the
 * activity's name and text with a spacer between rows. createViewHolder and bindViewHolder hand
 * off to createHolder and bindItem. Each bound row gets a throttled click handler that passes its
 * bean to an OnSaleItemClickListener.
 */
package com.zenlavik.common.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.ProductDetailActivitysBean;
import com.zenlavik.common.utils.ThrottleUtils;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * Decsription:选择活动
 */

public class SaleDetailItemProvider extends ItemProvider<ProductDetailActivitysBean, SaleDetailItemProvider.SaleHolder> {
    private OnSaleItemClickListener listener;

    public interface OnSaleItemClickListener {
        void onItemClick(ProductDetailActivitysBean salePowerBean);
    }

    @NonNull
    @Override
    protected SaleHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull SaleHolder holder, @NonNull ProductDetailActivitysBean item) {
        bindItem(holder, item);
    }

    public static class SaleHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_sale_set)
        TextView tvSaleSet;
        @BindView(R2.id.tv_sale_info)
        TextView tvSaleInfo;
        @BindView(R2.id.view_space_set)
        View viewSpaceSet;
        @BindView(R2.id.iv_right)
        ImageView ivRight;

        public SaleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    protected SaleHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the same row layout as SaleDetailToGeProvider.
        View view = inflater.inflate(R.layout.pro_detail_pop_sale_item, null);
        return new SaleHolder(view);
    }

    protected void bindItem(@NonNull SaleHolder holder,
                            @NonNull final ProductDetailActivitysBean bean) {
        if (bean == null) {
            return;
        }
        // ivRight is hidden on every bind, so rows from this provider never show the right-hand
        // image.
        holder.ivRight.setVisibility(View.GONE);
        holder.tvSaleSet.setText(bean.activityName);
        holder.tvSaleInfo.setText(bean.activityTest);
        // The spacer is hidden only on the last row. With three items, position 2 equals 3 - 1 and
        // hides it, while positions 0 and 1 show it.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            holder.viewSpaceSet.setVisibility(View.GONE);
        } else {
            holder.viewSpaceSet.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When ThrottleUtils.isRecentCall returns true, the click is still tracked for
                // analytics but the listener is not called.
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The bean captured at bind time is passed, so a rebound row reports the item it
                // was bound to most recently.
                if (listener != null) {
                    listener.onItemClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }
}
