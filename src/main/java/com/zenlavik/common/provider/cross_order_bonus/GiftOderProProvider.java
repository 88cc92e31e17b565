/*
 * Renders one goods line of a gift level: a rounded thumbnail, SPU and SKU names, the quantity,
 * and the retail price. GiftDetailInfoProvider sets it as the default provider of each nested
 * list. Every bind writes all the displayed views, so nothing from a previous item stays visible.
 */
package com.zenlavik.common.provider.cross_order_bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.cross_order.CrossOrderGiftRecordBean;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.DensityUtils;

import org.apache.commons.lang3.StringUtils;

public class GiftOderProProvider extends BaseItemProvider<CrossOrderGiftRecordBean.ItemListBean, GiftOderProProvider.TaskListHolder> {

    private Context context;

    @NonNull
    @Override
    protected TaskListHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.gift_order_pro_list_item, null);
        return new TaskListHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TaskListHolder holder, @NonNull CrossOrderGiftRecordBean.ItemListBean orderProListBean) {
        // A null item leaves the holder untouched and returns.
        if (orderProListBean == null) {
            return;
        }
        context = holder.itemView.getContext();
        // When StringUtils.isNotEmpty rejects skuImage the placeholder is set. That also replaces whatever image a
        // recycled holder still showed.
        if (StringUtils.isNotEmpty(orderProListBean.skuImage)) {
            ImageLoader.loadImage(holder.mIvImageSet, orderProListBean.skuImage);
        } else {
            holder.mIvImageSet.setImageResource(R.mipmap.place_holder_comment);
        }
        // The corner radius is set again on every bind, converted from 5 dp to pixels by
        // DensityUtils.
        holder.mIvImageSet.setRound(DensityUtils.dp2px(5.0F));
        holder.mTvProNameSet.setText(orderProListBean.spuName);
        holder.mTvSkuSet.setText(orderProListBean.skuName);
        // For example, a quantity of 3 is shown as "x3".
        holder.mTvCountSet.setText("x"+orderProListBean.quantity);
        // The retail price is formatted through MoneyUtils, the same helper used for diffPrice in
        // the gift level rows.
        holder.mTvPriceSet.setText(MoneyUtils.formatMoney(orderProListBean.retailPrice));
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the TaskListHolder binding
     * class.
     */
    public static class TaskListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image_set)
        RoundGifImageView mIvImageSet;
        @BindView(R.id.tv_pro_name_set)
        TextView mTvProNameSet;
        @BindView(R.id.tv_sku_set)
        TextView mTvSkuSet;
        @BindView(R.id.tv_count_set)
        TextView mTvCountSet;
        @BindView(R.id.tv_price_set)
        TextView mTvPriceSet;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;

        public TaskListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
