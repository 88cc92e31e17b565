/*
 * Renders a list of SkuBean options in which at most one row, the one at selectedPosition, is
 * drawn as selected. The owner sets selectedPosition and the listener. On every bind, bindRule
 * compares the stored index with the row's adapter position. Taps go to the listener with the
 * position and bean but do not change selectedPosition here, so the owner must update it and
 * rebind for the highlight to move.
 */
package com.zenlavik.homepage.provider;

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
import com.zenlavik.common.model.bean.OrderVerificationBean;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * 商品规格(SKU)选择列表数据适配器
 */
public class ProductRuleProvider extends ItemProvider<OrderVerificationBean.SkuBean, ProductRuleProvider.ProductRuleHolder> {

    private OnRuleSelectedListener listener;
    /**
     * Defaults to 0, so the first row is shown selected until setSelectedPosition is called. A
     * value outside the list, such as -1, leaves every row unselected.
     */
    private int selectedPosition;

    @Override
    protected void bindViewHolder(@NonNull ProductRuleHolder productRuleHolder, @NonNull OrderVerificationBean.SkuBean skuBean) {
        bindRule(productRuleHolder, skuBean);
    }

    @NonNull
    @Override
    protected ProductRuleHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }

    public void setListener(OnRuleSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    protected ProductRuleHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Passing viewGroup with attachToRoot false lets the row take its layout params from the
        // RecyclerView while the RecyclerView still attaches it itself.
        View view = layoutInflater.inflate(R.layout.list_item_product_rule, viewGroup, false);
        return new ProductRuleHolder(view);
    }

    protected void bindRule(@NonNull ProductRuleHolder holder, @NonNull OrderVerificationBean.SkuBean bean) {
        if (bean == null) {
            return;
        }

        holder.tvProRuleName.setText(bean.skuValueNames);

        // With selectedPosition 2, only the holder at position 2 gets the selected text and the
        // visible check. Both branches set state because holders are reused.
        if (selectedPosition == holder.getAbsoluteAdapterPosition()) {
            holder.tvProRuleName.setSelected(true);
            holder.ivProRuleSelected.setVisibility(View.VISIBLE);
        } else {
            holder.tvProRuleName.setSelected(false);
            holder.ivProRuleSelected.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time and may be RecyclerView.NO_POSITION (-1) if
                    // the holder is no longer at an adapter position. The bean is the one captured
                    // at bind.
                    listener.onRuleSelected(holder.getAbsoluteAdapterPosition(), bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class ProductRuleHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_product_rule_name)
        TextView tvProRuleName;

        @BindView(R2.id.iv_product_rule_selected)
        ImageView ivProRuleSelected;

        public ProductRuleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRuleSelectedListener {
        void onRuleSelected(int position, OrderVerificationBean.SkuBean bean);
    }
}
