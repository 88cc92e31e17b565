/*
 * Supplies a read-only RecyclerView row for a product in the gift cart, showing its image, name,
 * count and a struck-through sale price. The select button and the shortfall row are hidden on
 * every bind. It inflates the same gift_pro_choosable_item layout as GiftProChoosableProvider but
 * binds it with its own PointsProductHolder, which also needs tv_pro_price_set. bindViewHolder
 * casts the item and hands it to bindProductHolder; no click listener is attached, so the row
 * raises no selection event.
 */
package com.zenlavik.personcenter.provider.gift;

import android.content.Context;
import android.graphics.Paint;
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
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.GiftHomeBean;
import com.zenlavik.personcenter.ui.activity.gift.MyGiftHomeActivity;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * @desc 赠品购物车的商品条目提供者
 */

public class GiftProProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // These casts are unchecked: the adapter must deliver only this holder type and
        // ProductVoListBean items.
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
        // This layout is shared with GiftProChoosableProvider; this holder needs every id in its
        // binding, tv_pro_price_set among them, to be present in it.
        return new PointsProductHolder(inflater.inflate(R.layout.gift_pro_choosable_item, null));
    }


    protected void bindProductHolder(@NonNull PointsProductHolder holder,
                                     @NonNull final GiftHomeBean.ProductVoListBean product) {
        // A null product returns before any view is touched, so a recycled row keeps its previous
        // content.
        if (product == null) return;
        Context context = holder.itemView.getContext();

        // 图片
        FrescoImageUtils.setImageUri(holder.mIvProImgSet, product.spuThumbnailUrl);
        // 商品名称
        holder.mTvProTitleSet.setText(product.spuName);
        // 商品数量
        holder.mTvProDescSet.setText("×" + product.num);
        // 商品原价（删除线）
        holder.mTvProWorthSet.setVisibility(View.VISIBLE);
        // This uses the string_money_symbol resource, which is a different resource from the
        // string_money_symbol_ used in GiftProChoosableProvider.
        holder.mTvProPriceSet.setText(context.getString(R.string.string_money_symbol)
                + MoneyUtils.formatMoney(product.salePrice));
        // setFlags replaces all paint flags with the strike-through alone, so antialiasing is
        // turned back on in the next line; swapping the two lines would lose antialiasing.
        holder.mTvProPriceSet.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mTvProPriceSet.getPaint().setAntiAlias(true);
        holder.mTvProPriceSet.setVisibility(View.VISIBLE);


        String surplusAmount = MyGiftHomeActivity.surplusAmount;
        // 隐藏项目
        holder.mTvSelectProClick.setVisibility(View.GONE);
        // Both are set to GONE on every bind, so a recycled row never shows the select button or
        // the shortfall row.
        holder.mLlMoneyChaRootSet.setVisibility(View.GONE);

        // 最后一个下边距条隐藏
        if (holder.getAbsoluteAdapterPosition() == (getAdapter2().getItemCount() - 1)) {
            holder.mLlBottomSpaceSet.setVisibility(View.GONE);
        } else {
            holder.mLlBottomSpaceSet.setVisibility(View.VISIBLE);
        }
    }



    /**
     * View holder whose fields ButterKnife fills through
     * GiftProProvider$PointsProductHolder_ViewBinding; field names and types here must match that
     * binding.
     */
    public static class PointsProductHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_pro_img_set)
        SimpleDraweeView mIvProImgSet;
        @BindView(R2.id.tv_pro_title_set)
        TextView mTvProTitleSet;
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
        @BindView(R2.id.tv_pro_price_set)
        TextView mTvProPriceSet;


        public PointsProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
