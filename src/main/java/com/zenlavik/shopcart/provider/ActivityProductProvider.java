/*
 * Renders one cart gift item in a RecyclerView row. createViewHolder inflates cart_gift_list_item
 * into a ProductGiftHolder, and bindViewHolder casts the item to GiftConditionGood and passes both
 * to bindGiftHolder. Binding fills in the image, name, a zero current price, the struck-through
 * marking price and the SKU, then resets colors. From the stock fields it decides between a
 * sold-out state and an "only N left" hint, and grays the row when stock is gone or proStatus is
 * 2. It also shows a bottom spacer on the last row and attaches an image click that reports spuId
 * to the ProductClickListener.
 */
package com.zenlavik.shopcart.provider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.recyclerview.BaseItemProvider;

import org.apache.commons.lang3.StringUtils;

public class ActivityProductProvider extends BaseItemProvider {

    /**
     * Reassigned from the item view on every bind and read later by the click handler for the
     * toast text.
     */
    private Context mContext;
    /**
     * May be null, in which case image clicks are tracked but reported to no one.
     */
    private ProductClickListener mListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object bean) {
        // The item must be a GiftConditionGood, or the cast throws ClassCastException.
        bindGiftHolder((ProductGiftHolder) holder, (ShopCartBean.GiftConditionGood) bean);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createGiftHolder(inflater, parent);
    }

    //---------------------赠送的商品holder----------------------------------

    @NonNull
    protected ProductGiftHolder createGiftHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.cart_gift_list_item, parent, false);
        return new ProductGiftHolder(view);
    }

    protected void bindGiftHolder(@NonNull final ProductGiftHolder holder, @NonNull final ShopCartBean.GiftConditionGood gift) {

        // Returning here leaves whatever a recycled holder showed for its previous item.
        if(gift==null){
            return;
        }

        //初始化上下文
        mContext = holder.itemView.getContext();

        // Serializes the whole gift to JSON on every bind, just for the debug log.
        LogUtils2.logDebug("onBindViewHolder: bean. = " + GsonUtils.toJson(gift));
        if (StringUtils.isNotEmpty(gift.productImage)) {
            // The tag holds the last image URI loaded into this view. When a recycled holder is
            // rebound with the same URI, the load is skipped instead of being requested again.
            String tag = (String) holder.mIvProductImageSet.getTag();
            if (StringUtils.isNotEmpty(tag) && StringUtils.equals(gift.productImage, tag)) {
                LogUtils2.logDebug("onBindViewHolder: has tag");
            } else {
                LogUtils2.logDebug("onBindViewHolder: no tag");
                FrescoImageUtils.setImageUri(holder.mIvProductImageSet, gift.productImage);
                holder.mIvProductImageSet.setTag(gift.productImage);
            }
        } else {
            // The tag is cleared with the placeholder, so a later bind with a real URI cannot
            // match a stale tag and does load the image.
            FrescoImageUtils.setResourceImage(holder.mIvProductImageSet,R.mipmap.place_holder_product_list);
            holder.mIvProductImageSet.setTag(null);
        }

        //商品名
        holder.mTvProductNameSet.setText(gift.spuName);
        //价格
        holder.mTvProductPriceNowSet.setText(mContext.getString(R.string.string_money_symbol_)
                + MoneyUtils.formatMoney("0"));
        // Made visible on every bind, so a recycled row never keeps a hidden state for this view.
        holder.mTvProductPriceSet.setVisibility(View.VISIBLE);
        // setFlags replaces every paint flag, including anti-aliasing, which is why anti-aliasing
        // is switched back on right after the strike-through.
        holder.mTvProductPriceSet.setText(mContext.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(gift.markingPrice));
        //设置中划线
        holder.mTvProductPriceSet.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //设置抗锯齿
        holder.mTvProductPriceSet.getPaint().setAntiAlias(true);

        //商品 sku
        if (StringUtils.isEmpty(gift.skuName)) {
            // INVISIBLE keeps the SKU line's space in the layout, so rows with and without a SKU
            // keep the same height.
            holder.mTvProductSkuSet.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvProductSkuSet.setVisibility(View.VISIBLE);
            holder.mTvProductSkuSet.setText(gift.skuName);
        }

        //第一步 先关闭所有的状态显示
        holder.mFlProStateRootClick.setVisibility(View.GONE);
        // Restores the colors captured in the holder constructor; without this, gray set for an
        // earlier item would stay on a recycled row.
        holder.mTvProductNameSet.setTextColor(holder.mDefaultNameColors);
        holder.mTvProductSkuSet.setTextColor(holder.mDefaultSkuColors);
        holder.mTvProductPriceNowSet.setTextColor(holder.mDefaultPriceNowColors);
        holder.mTvProductPriceSet.setTextColor(holder.mDefaultPriceColors);
        holder.mTvProductCountSet.setTextColor(holder.mDefaultCountColors);

        //判断此次活动是否还有库存
        LogUtils2.logInfo("onBindViewHolder: quantity = " + gift.quantity + " ,  curStock = " + gift.curStock);

        int isStock = gift.isStock;
        int activityFreeQuantity = gift.activityFreeQuantity;
        int activityFreeQuantityOnly = gift.activityFreeQuantityOnly;
        // Default shown count: quantity times activityFreeQuantity; for example, quantity 2 and
        // activityFreeQuantity 3 gives 6.
        int totalQuantity = gift.quantity * activityFreeQuantity;
        boolean hasStock;
        // whether the "only N left" hint is shown
        boolean showOnlyLeft;

        // With giftType 1, isStock other than 1 means in stock with no hint. With isStock 1, a
        // positive activityFreeQuantityOnly below activityFreeQuantity caps the count and shows
        // the hint. For example, quantity 2, free 3 and only 1 gives 2 and "only 2 left". A
        // positive value that is not below keeps stock without a hint, and zero or less means out
        // of stock.
        if (gift.giftType == 1) {
            if (isStock != 1) {
                hasStock = true;
                showOnlyLeft = false;
            } else {
                //还有库存  还是要判断此处的限量
                if (activityFreeQuantityOnly > 0) {
                    if (activityFreeQuantity > activityFreeQuantityOnly
                    ) {
                        totalQuantity = activityFreeQuantityOnly * gift.quantity;
                        hasStock = true;
                        showOnlyLeft = true;
                    } else {
                        hasStock = true;
                        showOnlyLeft = false;
                    }
                } else {
                    hasStock = false;
                    showOnlyLeft = false;
                }
            }
        } else {
            // Any other giftType is out of stock only when isStock is 1 and
            // activityFreeQuantityOnly is zero or less; it never shows the hint and keeps the
            // uncapped count.
            if (isStock == 1 && activityFreeQuantityOnly <= 0) {
                hasStock = false;
            } else {
                hasStock = true;
            }
            showOnlyLeft = false;
        }
        LogUtils2.logInfo("onBindViewHolder: hasStock = " + hasStock + ", recordsBean = " + gift.spuName);
        // The count is the string_symbol_mul resource followed by totalQuantity; an out-of-stock
        // gift overwrites it just below.
        holder.mTvProductCountSet.setText(mContext.getString(R.string.string_symbol_mul) + (totalQuantity));

        // Out of stock overrides the count text with the sold-out message, shows the state overlay
        // with the sell-out icon, hides the hint row and grays all five texts.
        if (!hasStock) {
            String stateMsg = "赠品已送完";
            //若无库存，覆盖原有状态
            //显示差异
            holder.mFlProStateRootClick.setVisibility(View.VISIBLE);
            holder.mRlOnlyRootSet.setVisibility(View.GONE);
            //设置状态图标
            holder.mIvProStateSet.setImageResource(R.mipmap.cart_sell_out);
            //内容显示
            holder.mTvProductCountSet.setText(stateMsg);
            //设置颜色
            setTextColorGray(holder.mTvProductNameSet);
            setTextColorGray(holder.mTvProductSkuSet);
            setTextColorGray(holder.mTvProductPriceNowSet);
            setTextColorGray(holder.mTvProductPriceSet);
            setTextColorGray(holder.mTvProductCountSet);
        } else {
            // Both overlays are hidden first, so a recycled row never keeps the previous item's
            // state; the hint row comes back only when showOnlyLeft is set.
            holder.mFlProStateRootClick.setVisibility(View.GONE);
            holder.mRlOnlyRootSet.setVisibility(View.GONE);
            if (showOnlyLeft) {
                String stateMsg = "仅剩" + totalQuantity + "件";
                holder.mRlOnlyRootSet.setVisibility(View.VISIBLE);
                holder.mTvOnlyCountSet.setText(stateMsg);
            }
        }

        //第三步 判断
        if (gift.proStatus == 2) {
            //显示差异
            holder.mFlProStateRootClick.setVisibility(View.VISIBLE);
            //设置状态图标
            holder.mIvProStateSet.setImageResource(R.mipmap.cart_pull_off);
            //设置颜色
            setTextColorGray(holder.mTvProductNameSet);
            // With proStatus 2, the pull-off icon replaces whatever icon the stock step set, even
            // the sell-out one, and the same five texts turn gray. The count text keeps what the
            // stock step wrote.
            setTextColorGray(holder.mTvProductSkuSet);
            setTextColorGray(holder.mTvProductPriceNowSet);
            setTextColorGray(holder.mTvProductPriceSet);
            setTextColorGray(holder.mTvProductCountSet);
        }


        //最后一个底部
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            holder.mViewSpaceBottomSet.setVisibility(View.VISIBLE);
        } else {
            holder.mViewSpaceBottomSet.setVisibility(View.GONE);
        }

        //对商品图片添加点击事件
        holder.mIvProductImageSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A second tap within the double-click window shows a toast and returns without
                // notifying the listener. Both paths still call trackViewOnClick, so every tap is
                // tracked.
                if (ViewClickManager.isDoubleClick(holder.mIvProductImageSet)) {
                    ToastFacade.show(mContext.getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (mListener != null) {
                    // gift is captured from this bind, and rebinding installs a new listener, so a
                    // recycled row reports the spuId of the item it currently shows.
                    mListener.onProductClick(gift.spuId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setTextColorGray(TextView textView) {
        // The single gray used for sold-out rows and for rows with proStatus 2.
        textView.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
    }

    public interface ProductClickListener {
        void onProductClick(String spuId);
    }

    public void setClickListener(ProductClickListener listener) {
        // Replaces any earlier listener; passing null stops click reports.
        mListener = listener;
    }

    public static class ProductGiftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root_set)
        LinearLayout mLlRootSet;
        @BindView(R.id.rl_root)
        RelativeLayout mRlRoot;
        @BindView(R.id.iv_product_image_set)
        SimpleDraweeView mIvProductImageSet;
        @BindView(R.id.tv_tag_set)
        TextView mTvTagSet;
        @BindView(R.id.tv_product_name_set)
        TextView mTvProductNameSet;
        @BindView(R.id.tv_product_price_now_set)
        TextView mTvProductPriceNowSet;
        @BindView(R.id.tv_product_price_set)
        TextView mTvProductPriceSet;
        @BindView(R.id.tv_product_sku_set)
        TextView mTvProductSkuSet;
        @BindView(R.id.tv_product_count_set)
        TextView mTvProductCountSet;
        @BindView(R.id.fl_pro_state_root_set)
        FrameLayout mFlProStateRootClick;
        @BindView(R.id.iv_cart_pro_state_set)
        ImageView mIvProStateSet;
        @BindView(R.id.rl_only_root_set)
        RelativeLayout mRlOnlyRootSet;
        @BindView(R.id.tv_only_count_set)
        TextView mTvOnlyCountSet;
        @BindView(R.id.view_space_bottom)
        View mViewSpaceBottomSet;

        /**
         * Default text colors, read once after binding, that bindGiftHolder restores before
         * applying any gray.
         */
        ColorStateList mDefaultNameColors;
        ColorStateList mDefaultSkuColors;
        ColorStateList mDefaultPriceNowColors;
        ColorStateList mDefaultPriceColors;
        ColorStateList mDefaultCountColors;

        public ProductGiftHolder(View itemView) {
            super(itemView);
            // Must run before the color captures below, because the view fields are null until
            // binding fills them.
            ButterKnife.bind(this, itemView);
            mDefaultNameColors = mTvProductNameSet.getTextColors();
            mDefaultSkuColors = mTvProductSkuSet.getTextColors();
            mDefaultPriceNowColors = mTvProductPriceNowSet.getTextColors();
            mDefaultPriceColors = mTvProductPriceSet.getTextColors();
            mDefaultCountColors = mTvProductCountSet.getTextColors();
        }
    }
}
