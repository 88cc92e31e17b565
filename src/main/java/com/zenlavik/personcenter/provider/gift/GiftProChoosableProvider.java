/*
 * Supplies a RecyclerView row for one selectable gift product, showing its image, name, sku text
 * with quantity and sale price, plus a select button that shows only when the shared remaining
 * amount covers the product's condition worth. createViewHolder inflates the row, and
 * PointsProductHolder binds its views through ButterKnife. bindViewHolder casts the adapter item
 * and hands it to bindProductHolder. The remaining amount is read from the static
 * MyGiftHomeActivity.surplusAmount at bind time, so a row only reflects a change in it once it is
 * bound again. A listener set through setClickListener receives the product when its select button
 * is tapped.
 */
package com.zenlavik.personcenter.provider.gift;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.GiftHomeBean;
import com.zenlavik.personcenter.ui.activity.gift.MyGiftHomeActivity;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * @desc 礼品选择的商品条目提供者
 */

public class GiftProChoosableProvider extends ItemProvider {
    /**
     * Receives taps on the select button; it may be null, in which case taps are only tracked.
     */
    private OnProductClickListener clickListener;

    public void setMoneyChangeVisible(boolean moneyChangeVisible) {
        this.moneyChangeVisible = moneyChangeVisible;
    }

    /**
     * When false, a product the remaining amount can't cover shows neither the select button nor
     * the shortfall row. It is read at bind time, so changing it needs a rebind before it shows.
     */
    private boolean moneyChangeVisible;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // These casts are unchecked: the adapter must route only PointsProductHolder holders and
        // ProductVoListBean items to this provider.
        bindProductHolder((PointsProductHolder) holder, (GiftHomeBean.ProductVoListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createProductHolder(inflater, parent);
    }

    @NonNull
    protected PointsProductHolder createProductHolder(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        return new PointsProductHolder(inflater.inflate(R.layout.gift_pro_choosable_item, null));
    }


    protected void bindProductHolder(@NonNull PointsProductHolder holder,
                                     @NonNull final GiftHomeBean.ProductVoListBean product) {
        // A null product returns before any view is touched, so a recycled row keeps the content
        // it was last bound with.
        if (product == null) return;
        Context context = holder.itemView.getContext();

        // 图片
        FrescoImageUtils.setImageUri(holder.mIvProImgSet, product.spuThumbnailUrl);
        // 商品名称
        holder.mTvProTitleSet.setText(product.spuName);
        // 商品描述
        holder.mTvProDescSet.setText(MoneyUtils.formatFlexTwo(product.conditionWorth));
        // sku属性
        String skuAttr = "";
        // Builds the sku line from the attribute text, then a space, the string_symbol_mul
        // resource and the count. For example, attributes "Red" with num 2 give "Red", a space,
        // that symbol and "2". With no attributes the line starts with the space, and a num of 0
        // or less adds nothing.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(product.skuAttrValues)) {
            skuAttr = product.skuAttrValues;
        }
        if (product.num > 0) {
            String tmp = " " + context.getString(R.string.string_symbol_mul) + product.num;
            skuAttr += tmp;
        }
        holder.mTvSkuAndCountSet.setText(skuAttr);

        // 商品价值
        holder.mTvProWorthSet.setText(context.getString(R.string.string_money_symbol_)
                + MoneyUtils.formatMoney(product.salePrice));

        // 比较条件价值与当前剩余总金额 是否足够
        String surplusAmount = MyGiftHomeActivity.surplusAmount;
        // Equal amounts count as enough: with 100 remaining and a condition worth of 100, the
        // select button shows and the shortfall row hides. Both views are set in every branch
        // because rows are recycled.
        if (MoneyUtils.isGreaterOrEqual(surplusAmount, product.conditionWorth)) {
            holder.mTvSelectProClick.setVisibility(View.VISIBLE);
            holder.mLlMoneyChaRootSet.setVisibility(View.GONE);
        } else {
            // 金额不足时展示差额
            holder.mTvSelectProClick.setVisibility(View.GONE);
            if (moneyChangeVisible) {
                holder.mLlMoneyChaRootSet.setVisibility(View.VISIBLE);
                // 差额 = 条件价值 - 总剩余金额
                String extMoneyTmp = MoneyUtils.subtract(product.conditionWorth, surplusAmount);
                extMoneyTmp = MoneyUtils.formatMoney(extMoneyTmp);
                holder.mTvMoneyChaSet.setText(extMoneyTmp + "元");
            } else {
                holder.mLlMoneyChaRootSet.setVisibility(View.GONE);
            }
        }

        // 最后一个下边距条隐藏
        if (holder.getAbsoluteAdapterPosition() == (getAdapter2().getItemCount() - 1)) {
            holder.mLlBottomSpaceSet.setVisibility(View.GONE);
        } else {
            holder.mLlBottomSpaceSet.setVisibility(View.VISIBLE);
        }

        // 选择商品点击
        holder.mTvSelectProClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onProductClick(product);
                }
                // Tracking runs on every tap, after the listener and whether or not one is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    public void setClickListener(OnProductClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Holds the row's views. ButterKnife.bind in the constructor fills the fields through
     * GiftProChoosableProvider$PointsProductHolder_ViewBinding, so field names and types must stay
     * in step with that class.
     */
    public static class PointsProductHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_pro_img_set)
        SimpleDraweeView mIvProImgSet;
        @BindView(R2.id.tv_pro_title_set)
        TextView mTvProTitleSet;
        @BindView(R2.id.tv_sku_and_count_set)
        TextView mTvSkuAndCountSet;

        @BindView(R2.id.tv_pro_desc_set)
        TextView mTvProDescSet;
        @BindView(R2.id.tv_pro_worth_set)
        TextView mTvProWorthSet;
        @BindView(R2.id.tv_select_pro_click)
        TextView mTvSelectProClick;
        @BindView(R2.id.tv_money_cha_root_set)
        LinearLayout mLlMoneyChaRootSet;
        @BindView(R2.id.tv_money_cha_set)
        TextView mTvMoneyChaSet;
        @BindView(R2.id.ll_bottom_space_set)
        LinearLayout mLlBottomSpaceSet;


        public PointsProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for choosing a product; it receives the same bean instance that was bound to the
     * row.
     */
    public interface OnProductClickListener {
        void onProductClick(GiftHomeBean.ProductVoListBean product);
    }

}
