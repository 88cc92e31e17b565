/*
 * Renders one purchased product inside an order list row: a RecyclerView item provider creates a
 * holder from the product row layout and fills it from a ProItemsBean. bindViewHolder casts the
 * generic holder and item, so this provider must only receive OrderProHolder instances and
 * ProItemsBean data. Flags set on the provider before binding, such as lastItem, change how every
 * row it binds is drawn. One click listener set through setClickListener receives taps on any
 * bound row.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.order.OrderStatus;
import com.renbeto.core.recyclerview.ItemProvider;
import org.apache.commons.lang3.StringUtils;

/**
 * @describe 订单列表商品
 */

public class OrderListProProvider extends ItemProvider {
    private boolean awardOrder = false;
    /**
     * Shared by all rows this provider binds: it switches the price source to actualPrice and
     * hides the bottom divider.
     */
    private boolean lastItem = false;
    /**
     * Optional; when it is null, row taps are only reported to the analytics helper.
     */
    private ClickListener clickListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        bindProduct((OrderProHolder) holder, (ProItemsBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        return createProHolder(inflater, parent);
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    @NonNull
    protected OrderProHolder createProHolder(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // The holder binds its fields in its constructor, so the inflated layout must hold every
        // id listed on OrderProHolder.
        return new OrderProHolder(
            inflater.inflate(R.layout.order_pro_list_item, null)
        );
    }

    public void setAwardOrderFlag(boolean awardOrder) {
    }

    protected void bindProduct(@NonNull OrderProHolder holder, @NonNull final ProItemsBean item) {
        Context context = holder.itemView.getContext();
        if (item == null) {
            return;
        }
        String imgUrl = item.skuImageUrl;
        FrescoImageUtils.setImageUri(holder.mIvProductImageSet, imgUrl);
        // productType 2 gets the label 赠品 (gift) and 3 gets 加价购 (add-on purchase); any other type
        // hides the tag, which also clears a label left over from a recycled row.
        if (item.productType == 2) {
            holder.mTvTagSet.setText("赠品");
            holder.mTvTagSet.setVisibility(View.VISIBLE);
        } else if (item.productType == 3) {
            holder.mTvTagSet.setText("加价购");
            holder.mTvTagSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTagSet.setVisibility(View.GONE);
        }
        holder.mTvProductNameSet.setText(item.productName);
        // With lastItem set, actualPrice is shown. Otherwise actualAmount is shown, falling back
        // to salePrice when actualAmount passes the StringUtils.isEmpty test.
        if (lastItem) {
            holder.mTvProductPriceSet.setText(context.getString(R.string.string_money_symbol)
                + MoneyUtils.formatMoney(item.actualPrice));
        } else {
            String price = StringUtils.isEmpty(item.actualAmount) ? item.salePrice : item.actualAmount;
            holder.mTvProductPriceSet.setText(context.getString(R.string.string_money_symbol)
                + MoneyUtils.formatMoney(price));
        }
        //规格
        if (!StringUtils.isEmpty(item.skuValueNames)) {
            holder.mTvSkuValueSet.setVisibility(View.VISIBLE);
            // Commas become slashes, so a value of "Red,XL" shows as "Red/XL".
            holder.mTvSkuValueSet.setText(StringUtils.replace(item.skuValueNames, ",", "/"));
        } else {
            holder.mTvSkuValueSet.setVisibility(View.GONE);
        }
        // The quantity is appended after the symbol string, so a quantity of 3 shows the symbol
        // followed by 3.
        holder.mTvProductCountSet.setText(context.getString(R.string.string_symbol_mul) + item.quantity);
        //预售标示
        if (StringUtils.isEmpty(item.preId)) {
            holder.mTvPreSellFlagSet.setVisibility(View.GONE);
        } else {
            holder.mTvPreSellFlagSet.setVisibility(View.VISIBLE);
        }
        if (awardOrder) {
            holder.mTvAwardOrderFlagSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvAwardOrderFlagSet.setVisibility(View.GONE);
        }
        // Hidden first so a recycled row never keeps a state label when the status matches neither
        // group below.
        holder.mTvSubStateSet.setVisibility(View.GONE);
        //子订单状态
        if (item.orderStatusId == OrderStatus.CANCEL_ORDER_APPLY.code
            || item.orderStatusId == OrderStatus.RETURN_GOODS_APPLY.code
            || item.orderStatusId == OrderStatus.RETURN_GOODS_ALREADY.code
        ) {
            holder.mTvSubStateSet.setVisibility(View.VISIBLE);
            holder.mTvSubStateSet.setText("退款中");
        } else if (item.orderStatusId == OrderStatus.CANCEL_ALREADY.code
            || item.orderStatusId == OrderStatus.REFUND_ALREADY.code) {
            holder.mTvSubStateSet.setVisibility(View.VISIBLE);
            holder.mTvSubStateSet.setText("退款成功");
        }
        //下分割线
        holder.mViewLineSet.setVisibility(View.VISIBLE);
        if (lastItem) {
            holder.mViewLineSet.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind. It reads clickListener at tap time, so a
        // listener set after binding still receives the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Row holder whose fields are filled by ButterKnife.bind in the constructor, through the
     * matching _ViewBinding class.
     */
    public static class OrderProHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_product_image_set)
        SimpleDraweeView mIvProductImageSet;
        @BindView(R2.id.tv_pre_tag_set)
        TextView mTvTagSet;
        @BindView(R2.id.tv_product_name_set)
        TextView mTvProductNameSet;
        @BindView(R2.id.tv_product_price_set)
        TextView mTvProductPriceSet;
        @BindView(R2.id.tv_product_count_set)
        TextView mTvProductCountSet;
        @BindView(R2.id.tv_sku_value_set)
        TextView mTvSkuValueSet;
        @BindView(R2.id.tv_pre_sell_flag_set)
        TextView mTvPreSellFlagSet;
        @BindView(R2.id.tv_award_order_flag_set)
        TextView mTvAwardOrderFlagSet;
        @BindView(R2.id.tv_sub_state_set)
        TextView mTvSubStateSet;
        @BindView(R2.id.view_line_set)
        View mViewLineSet;

        public OrderProHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback for a tap on any product row. It receives no item or position, so all rows of one
     * provider report the same event.
     */
    public interface ClickListener {
        void onClick();
    }
}
