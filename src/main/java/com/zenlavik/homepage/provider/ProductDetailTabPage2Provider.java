/*
 * Renders one selectable group tab for each DetailListBean in a RecyclerView list. The
 * ItemProvider hooks createViewHolder and bindViewHolder hand off to createHolder and bindDetail,
 * which inflate the tab layout and fill in the group name, the selected state and the trailing
 * divider. Taps reach an OnTabSelectedListener as the row's adapter position.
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
import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * 商品详情-详情分组标签数据适配器
 */
public class ProductDetailTabPage2Provider extends ItemProvider<SearchProductItemBeanNew.DetailListBean, ProductDetailTabPage2Provider.ProductDetailTabPage2Holder> {

    /**
     * Checked for null on every tap, so a tab still records its click for analytics when no
     * listener is set.
     */
    private OnTabSelectedListener listener;

    @Override
    protected void bindViewHolder(@NonNull ProductDetailTabPage2Holder productDetailTabPage2Holder, @NonNull SearchProductItemBeanNew.DetailListBean data) {
        bindDetail(productDetailTabPage2Holder, data);
    }

    @NonNull
    @Override
    protected ProductDetailTabPage2Holder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return createHolder(inflater, viewGroup);
    }

    @NonNull
    protected ProductDetailTabPage2Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.product_detail_tab_page_2_item, null);
        return new ProductDetailTabPage2Holder(view);
    }

    protected void bindDetail(@NonNull ProductDetailTabPage2Holder holder, @NonNull SearchProductItemBeanNew.DetailListBean data) {
        if (data == null) {
            return;
        }

        holder.mTvProductDetailTabSet.setText(data.groupName);
        // The text view's selected state is copied from data.selected on each bind, so a tab's
        // highlight changes only when its bean changes and the row is bound again.
        holder.mTvProductDetailTabSet.setSelected(data.selected);

        // Only the row at the last adapter position hides its divider. With 4 items, position 3
        // gets GONE and positions 0 to 2 get VISIBLE. Both branches set visibility because holders
        // are reused.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            holder.mViewLineSet.setVisibility(View.GONE);
        } else {
            holder.mViewLineSet.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind, so it
                    // reflects moves since binding. It is RecyclerView.NO_POSITION (-1) when the
                    // holder has no current adapter position.
                    listener.onTabSelected(holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public static class ProductDetailTabPage2Holder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_product_detail_tab_set)
        TextView mTvProductDetailTabSet;

        @BindView(R2.id.view_line_set)
        View mViewLineSet;

        public ProductDetailTabPage2Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

}
