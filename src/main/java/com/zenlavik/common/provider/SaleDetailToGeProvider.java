/*
 * Shows ProductDetailActivitysBean items in the same row layout as SaleDetailItemProvider, but
 * indents the activity text with spaces so that it starts after the name. createViewHolder and
 * bindViewHolder hand off to createHolder and bindItem. Taps are throttled and reported to an
 * OnSaleToGeClickListener set through setListener.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.ProductDetailActivitysBean;
import com.zenlavik.common.utils.ThrottleUtils;
import com.renbeto.core.recyclerview.ItemProvider;
import org.apache.commons.lang3.StringUtils;

public class SaleDetailToGeProvider extends ItemProvider<ProductDetailActivitysBean, SaleDetailToGeProvider.SaleHolder> {
    /**
     * Read at click time, so a listener set after rows bind still receives their clicks.
     */
    private OnSaleToGeClickListener listener;

    public void setListener(OnSaleToGeClickListener listener1) {
        listener = listener1;
    }

    public interface OnSaleToGeClickListener {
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

        public SaleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    protected SaleHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.pro_detail_pop_sale_item, null);
        return new SaleHolder(view);
    }

    protected void bindItem(@NonNull SaleHolder holder,
                            @NonNull final ProductDetailActivitysBean bean) {
        if (bean == null) {
            return;
        }
        holder.tvSaleSet.setText(bean.activityName);

        StringBuffer spaceStr = new StringBuffer();
        // When StringUtils.isEmpty is true for the name, no padding is added and the info text starts
        // unindented.
        if (!StringUtils.isEmpty(bean.activityName)) {
            // The space count is the name's byte length in the default charset (UTF-8 on Android)
            // plus 4. A name "Sale" gives 4 + 4 = 8 spaces, and each CJK character counts as 3
            // bytes.
            for (int i = 0; i < bean.activityName.getBytes().length + 4; i++) {
                spaceStr.append(" ");
            }
        }
        // A null activityTest is appended as the text "null" after the padding.
        holder.tvSaleInfo.setText(spaceStr + bean.activityTest);
        // Only the last row hides the spacer. With a single item, position 0 equals 1 - 1, so that
        // one row shows no spacer.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            holder.viewSpaceSet.setVisibility(View.GONE);
        } else {
            holder.viewSpaceSet.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A click that ThrottleUtils reports as recent is tracked but not forwarded to the
                // listener.
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
