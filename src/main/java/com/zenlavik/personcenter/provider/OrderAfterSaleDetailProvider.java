/*
 * Draws one entry of a vertical timeline from a ProductVoListBean's msg and time.
 * bindLogisticsItem marks the entry at adapter position 0 as selected and hides its top line and
 * middle view, and it shows these for every other entry. It then hides the bottom line on the last
 * entry. So the entry's position and the adapter's item count decide the look, not the bean.
 */
package com.zenlavik.personcenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.OrderAfterSaleDetailNewBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class OrderAfterSaleDetailProvider extends ItemProvider {

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }

    @NonNull
    protected OrderLOgisticsDetailInfoHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new OrderLOgisticsDetailInfoHolder(layoutInflater.inflate(R.layout.order_lafter_sale_detail_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        // The cast expects ProductVoListBean items; any other item given to this provider throws
        // ClassCastException.
        bindLogisticsItem((OrderLOgisticsDetailInfoHolder) viewHolder, (OrderAfterSaleDetailNewBean.ProductVoListBean) o);
    }

    protected void bindLogisticsItem(@NonNull OrderLOgisticsDetailInfoHolder viewHolder, @NonNull final OrderAfterSaleDetailNewBean.ProductVoListBean orderLogisticsInfoBean) {
        if (orderLogisticsInfoBean == null) {
            return;
        }
        viewHolder.mTvLogisticsInfoSet.setText(orderLogisticsInfoBean.msg);
        viewHolder.mTvLogisticsTimeSet.setText(orderLogisticsInfoBean.time);
        // Read during binding, when the holder's adapter position is known; every view state set
        // below is derived from it.
        int itemPosition = viewHolder.getAbsoluteAdapterPosition();
        if (itemPosition == 0) {
            // The selected state is set on both images and both labels, so their state-list
            // drawables or colors can draw the first entry differently.
            viewHolder.mIvPointSet.setSelected(true);
            viewHolder.mIvPointBackSet.setSelected(true);
            viewHolder.mViewMiddleSet.setVisibility(View.GONE);
            viewHolder.mTvLogisticsInfoSet.setSelected(true);
            viewHolder.mTvLogisticsTimeSet.setSelected(true);
            viewHolder.mViewLineTop.setVisibility(View.INVISIBLE);
            viewHolder.mViewLineBottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvPointSet.setSelected(false);
            viewHolder.mIvPointBackSet.setSelected(false);
            viewHolder.mViewMiddleSet.setVisibility(View.VISIBLE);
            viewHolder.mTvLogisticsInfoSet.setSelected(false);
            viewHolder.mTvLogisticsTimeSet.setSelected(false);
            viewHolder.mViewLineTop.setVisibility(View.VISIBLE);
            viewHolder.mViewLineBottom.setVisibility(View.VISIBLE);
        }

        // Checked after the branch, so it overrides the bottom line set there. With 3 items,
        // position 2 hides its bottom line; with a single item, position 0 hides both its top and
        // bottom lines.
        if (itemPosition == getAdapter2().getItemCount() - 1) {
            viewHolder.mViewLineBottom.setVisibility(View.INVISIBLE);
        }
    }


    public static class OrderLOgisticsDetailInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.view_middle_set)
        View mViewMiddleSet;
        @BindView(R2.id.iv_point_back_set)
        ImageView mIvPointBackSet;
        @BindView(R2.id.iv_point_set)
        ImageView mIvPointSet;
        @BindView(R2.id.tv_logistics_info_set)
        TextView mTvLogisticsInfoSet;
        @BindView(R2.id.tv_logistics_time_set)
        TextView mTvLogisticsTimeSet;
        @BindView(R2.id.view_line_top)
        View mViewLineTop;
        @BindView(R2.id.view_line_bottom)
        View mViewLineBottom;

        public OrderLOgisticsDetailInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
