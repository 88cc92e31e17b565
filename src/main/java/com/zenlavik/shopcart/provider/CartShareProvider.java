/*
 * Renders one product, a ShopCartBean.ProductCartListBean, as a row with image, name, selection
 * state, tag, current and struck-through original price, and SKU text. The bottom spacer is shown
 * only on the adapter's last row. Taps go through a debounce check with interval 400 and then to
 * the ShareItemClickListener set through setListener, with the position read when the tap happens.
 */
package com.zenlavik.shopcart.provider;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

public class CartShareProvider extends BaseItemProvider {

    /**
     * Overwritten on each bind from the row's context and used to look up the money-symbol
     * strings.
     */
    private Context mContext;
    private ShareItemClickListener mListener;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts expect ProductCartListBean items and this provider's own holder.
        bindGiftHolder((ProductGiftHolder) holder, (ShopCartBean.ProductCartListBean) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected CartShareProvider.ProductGiftHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CartShareProvider.ProductGiftHolder(inflater.inflate(R.layout.cart_share_list_item, parent, false));
    }

    protected void bindGiftHolder(@NonNull CartShareProvider.ProductGiftHolder holder,
                                  @NonNull final ShopCartBean.ProductCartListBean bean) {

        // A null bean leaves the row untouched.
        if (bean == null) {
            return;
        }

        mContext = holder.itemView.getContext();

        LogUtils2.logDebug("onBindViewHolder: bean." + " = " + GsonUtils.toJson(bean));

        // 商品图片
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(bean.productImage)) {
            // The same placeholder resource is passed to the loader and is set directly when
            // productImage is empty.
            ImageLoadUtils.loadImageInternal(holder.mIvProductImageSet, bean.productImage, R.mipmap.place_holder_product_list, ImageView.ScaleType.CENTER_CROP, true, false);
        } else {
            holder.mIvProductImageSet.setImageResource(R.mipmap.place_holder_product_list);
        }
        // 圆角
        holder.mIvProductImageSet.setRound(DensityUtils.dp2px(4.0F));
        // 商品名称
        holder.mTvProductNameSet.setText(bean.spuName);
        // 是否选中
        holder.mIvSelectClick.setSelected(bean.selectedTag == 1);
        // 加价购商品显示标签
        if (bean.spuActivityType == 1) {
            holder.mTvTagSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTagSet.setVisibility(View.GONE);
        }

        // 商品现价
        holder.mTvMoneySymbolSet.setText(mContext.getString(R.string.string_money_symbol_));
        // The symbol and current price sit in separate views using string_money_symbol_, while the
        // original price below uses string_money_symbol inside the same text.
        holder.mTvProductPriceNowSet.setText(MoneyUtils.formatMoney(bean.price));

        // 商品原价
        StringBuilder sbPro = new StringBuilder();
        // The original price is always visible and is built from a fresh StringBuilder on each
        // bind.
        holder.mTvProductPriceSet.setVisibility(View.VISIBLE);
        holder.mTvProductPriceSet.setText(sbPro.append(mContext.getString(R.string.string_money_symbol)).append(MoneyUtils.formatMoney(bean.markingPrice)));
        // 设置删除线
        holder.mTvProductPriceSet.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间加一条线
        // setFlags above replaces every paint flag with strike-through alone, dropping
        // anti-aliasing, so it is turned back on here.
        holder.mTvProductPriceSet.getPaint().setAntiAlias(true);// 设置画笔的锯齿效果

        // 商品SKU描述
        if (!org.apache.commons.lang3.StringUtils.isEmpty(bean.skuName)) {
            holder.mTvProductSkuSet.setVisibility(View.VISIBLE);
            holder.mTvProductSkuSet.setText(bean.skuName);
        } else {
            // INVISIBLE rather than GONE keeps the SKU line's space, so rows with and without a
            // SKU keep the same height.
            holder.mTvProductSkuSet.setVisibility(View.INVISIBLE);
        }

        // 根布局设置
        LogUtils2.logError("onBindViewHolder: holder.getAbsoluteAdapterPosition()  = " + holder.getAbsoluteAdapterPosition());
        LogUtils2.logError("onBindViewHolder: getAdapter().getItemCount()  = " + getAdapter().getItemCount());
        // Only the last row shows the spacer: with 4 items, position 3. The others hide it because
        // holders are reused.
        if (holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount() - 1) {
            holder.mViewSpaceBottomSet.setVisibility(View.VISIBLE);
        } else {
            holder.mViewSpaceBottomSet.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A tap that isDoubleClick flags for this view with interval 400 is dropped,
                // though it is still tracked.
                if (ViewClickManager.isDoubleClick(holder.itemView, 400)) {
                    LogUtils2.logError("onClickSelectAll: adapter 点击过快");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (mListener != null) {
                    // The position is read at tap time rather than captured at bind, so it follows
                    // later moves of the row.
                    mListener.onItemClick(bean, holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Taps are dropped while no listener is set.
     */
    public void setListener(ShareItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the tapped product and its absolute adapter position.
     */
    public interface ShareItemClickListener {
        void onItemClick(ShopCartBean.ProductCartListBean productInfoVO, int mPosition);
    }

    public static class ProductGiftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root_set)
        LinearLayout mLlRootSet;
        @BindView(R.id.rl_root)
        RelativeLayout mRlRoot;
        @BindView(R.id.iv_select_click)
        ImageView mIvSelectClick;
        @BindView(R.id.iv_product_image_set)
        RoundGifImageView mIvProductImageSet;
        @BindView(R.id.tv_tag_set)
        TextView mTvTagSet;
        @BindView(R.id.tv_product_name_set)
        TextView mTvProductNameSet;
        @BindView(R.id.tv_money_symbol_set)
        TextView mTvMoneySymbolSet;
        @BindView(R.id.tv_product_price_now_set)
        TextView mTvProductPriceNowSet;
        @BindView(R.id.tv_product_price_set)
        TextView mTvProductPriceSet;
        @BindView(R.id.tv_product_sku_set)
        TextView mTvProductSkuSet;

        @BindView(R.id.view_space_bottom_set)
        View mViewSpaceBottomSet;


        public ProductGiftHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
