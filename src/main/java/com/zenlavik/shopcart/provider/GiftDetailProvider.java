/*
 * Draws one gift good inside an option's nested list: image, spu name, optional sku name, and
 * either a state overlay or a remaining-stock badge. Binding loads the image only when its URL
 * differs from the one saved in the image view's tag. It then uses giftType, isStock and the free
 * quantities to decide whether the gift is sold out and whether a capped count should be shown. A
 * product status of 2 is applied last and takes over the overlay.
 */
package com.zenlavik.shopcart.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.LogUtils2;

public class GiftDetailProvider extends BaseItemProvider {

    public static class GiftDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product_image_set)
        SimpleDraweeView mIvProductImageSet;
        @BindView(R.id.tv_product_name)
        TextView mTvProductNameSet;
        @BindView(R.id.tv_product_rules_set)
        TextView mTvProductSkuSet;
        @BindView(R.id.fl_pro_state_root_set)
        FrameLayout mFlProStateRootClick;
        @BindView(R.id.iv_cart_pro_state_set)
        ImageView mIvProStateSet;
        @BindView(R.id.rl_only_root_set)
        RelativeLayout mRlOnlyRootSet;
        @BindView(R.id.tv_only_count_set)
        TextView mTvOnlyCountSet;

        public GiftDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindGiftDetailHolder((GiftDetailHolder) holder, (ShopCartBean.GiftConditionGood) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createGiftDetailHolder(inflater, parent);
    }

    @NonNull
    protected GiftDetailHolder createGiftDetailHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new GiftDetailHolder(inflater.inflate(R.layout.list_item_gift_detail, parent, false));
    }

    protected void bindGiftDetailHolder(
            @NonNull GiftDetailHolder holder, @NonNull ShopCartBean.GiftConditionGood bean) {
        if (bean == null) {
            return;
        }

        //图片地址与上次相同时不重复加载
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(bean.productImage)) {
            // The tag holds the URL last loaded into this recycled view, so an equal URL skips the
            // reload.
            String tag = (String) holder.mIvProductImageSet.getTag();
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(tag) && org.apache.commons.lang3.StringUtils.equals(bean.productImage, tag)) {
                LogUtils2.logDebug("onBindViewHolder: has tag");
            } else {
                LogUtils2.logDebug("onBindViewHolder: no tag");
                FrescoImageUtils.setImageUri(holder.mIvProductImageSet, bean.productImage);
                holder.mIvProductImageSet.setTag(bean.productImage);
            }
        } else {
            // Clearing the tag makes the next non-empty URL load even if it matches one loaded
            // earlier.
            FrescoImageUtils.setResourceImage(holder.mIvProductImageSet, R.mipmap.place_holder_product_list);
            holder.mIvProductImageSet.setTag(null);
        }

        holder.mTvProductNameSet.setText(bean.spuName);

        //商品规则版本
        if (!org.apache.commons.lang3.StringUtils.isEmpty(bean.skuName)) {
            holder.mTvProductSkuSet.setVisibility(View.VISIBLE);
            holder.mTvProductSkuSet.setText(bean.skuName);
        } else {
            // INVISIBLE still reserves the line's space in the layout, unlike GONE.
            holder.mTvProductSkuSet.setVisibility(View.INVISIBLE);
        }

        //下架 售罄 店铺商品状态(2下架)
        holder.mFlProStateRootClick.setVisibility(View.GONE);
        //赠品的 isStock 1表示有库存
        LogUtils2.logInfo("onBindViewHolder: quantity = " + (bean.quantity) + " ,  curStock = " + bean.curStock);
        int isStock = bean.isStock;
        int activityFreeQuantity = bean.activityFreeQuantity;
        //赠品仅剩库存
        int activityFreeQuantityOnly = bean.activityFreeQuantityOnly;
        //最终显示的数量
        int goodsQuantity = bean.quantity * activityFreeQuantity;
        //赠品仅剩显示不显示
        boolean isShowQuantityOnly = false;
        int giftType = bean.giftType;
        boolean hasStock = true;
        // For giftType 1 with isStock 1, a positive remaining count caps the shown number when it
        // is below the free quantity. With free 3, remaining 2 and quantity 2, the result is 4 and
        // the only-left badge. Remaining 0 marks the gift sold out. If isStock is not 1, the gift
        // counts as in stock with the uncapped number.
        if (giftType == 1) {
            if (isStock == 1) {
                if (activityFreeQuantityOnly > 0) {
                    //赠品数大于仅剩库存时，以仅剩库存计算
                    if (activityFreeQuantity > activityFreeQuantityOnly) {
                        goodsQuantity = activityFreeQuantityOnly * bean.quantity;
                        isShowQuantityOnly = true;
                    } else {
                        isShowQuantityOnly = false;
                    }
                    hasStock = true;
                } else {
                    //仅剩为0，无库存售罄
                    hasStock = false;
                }
            }
        } else {
            // For other gift types, the gift is sold out only when isStock is 1 and the remaining
            // count is not positive. No badge is shown in this branch.
            if (isStock != 1 || activityFreeQuantityOnly > 0) {
                hasStock = true;
            } else {
                hasStock = false;
            }
        }

        LogUtils2.logInfo("onBindViewHolder: hasStock = " + hasStock + ", recordsBean = " + bean.spuName);

        // Sold out shows the sell-out icon on the overlay. Otherwise the overlay and badge are
        // hidden, and the badge comes back with the capped count when one was computed.
        if (!hasStock) {
            //售罄
            holder.mFlProStateRootClick.setVisibility(View.VISIBLE);
            holder.mIvProStateSet.setImageResource(R.mipmap.cart_sell_out);
        } else {
            holder.mFlProStateRootClick.setVisibility(View.GONE);
            holder.mRlOnlyRootSet.setVisibility(View.GONE);
            if (isShowQuantityOnly) {
                holder.mRlOnlyRootSet.setVisibility(View.VISIBLE);
                holder.mTvOnlyCountSet.setText("仅剩" + goodsQuantity + "件");
            }
        }


        // This runs after the stock branch, so status 2 shows the pull-off icon, replacing any
        // sell-out icon set above.
        if (bean.proStatus == 2) {
            //商品下架
            holder.mFlProStateRootClick.setVisibility(View.VISIBLE);
            holder.mIvProStateSet.setImageResource(R.mipmap.cart_pull_off);
        }

    }

}
