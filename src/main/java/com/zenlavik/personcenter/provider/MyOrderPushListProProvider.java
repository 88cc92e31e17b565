/*
 * Binds one product line of a pushed order. It shows the name, the sale price with the quantity,
 * an optional points amount, and the SKU image or, failing that, the product image. A shade
 * overlay covers products whose order is cancelled or refunded. A row click is passed on to the
 * PushItemClickListener without any item data, and the click is always reported to the analytics
 * helper.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.zenlavik.personcenter.model.bean.OrderPushBean;
import com.zenlavik.personcenter.order.OrderStatus;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * Describe:订单push的产品的adapter
 */
public class MyOrderPushListProProvider extends ItemProvider<OrderPushBean.ResultDataBean.ItemsListBean, MyOrderPushListProProvider.MyOrderPushProHolder> {

    /**
     * Read when a click happens; it may be null, in which case clicks only reach analytics.
     */
    private PushItemClickListener listener;

    @NonNull
    @Override
    protected MyOrderPushProHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with a null parent, so the root view's layout_ attributes are not resolved
        // against the list.
        return new MyOrderPushProHolder(inflater.inflate(R.layout.my_jl_allowance_item_pro_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull MyOrderPushProHolder holder, @NonNull OrderPushBean.ResultDataBean.ItemsListBean item) {
        // Taken from the item view; it is used only to read the multiply-symbol string.
        Context context = holder.itemView.getContext();
        if (item == null) {
            return;
        }

        // 设置产品名称
        holder.mTvProNameSet.setText(item.productName);
        // 设置价格和数量
        String phonePrice = MoneyUtils.formatFlexTwo(item.salePrice) + context.getString(R.string.string_symbol_mul) + item.quantity;
        holder.mTvProPriceSet.setText(phonePrice);

        // 是否需要显示积分金额
        if (MoneyUtils.isGreater(item.pointsAmount, "0")) {
            holder.mTvProFeeSet.setText(MoneyUtils.formatMoney(item.pointsAmount));
            holder.mTvProFeeSet.setVisibility(View.VISIBLE);
            holder.mTvSlashSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvProFeeSet.setVisibility(View.GONE);
            holder.mTvSlashSet.setVisibility(View.GONE);
        }

        // 设置产品图片
        String product_img_set = org.apache.commons.lang3.StringUtils.isEmpty(item.skuImageUrl) ? item.imageUrl : item.skuImageUrl;
        FrescoImageUtils.setImageUri(holder.mIvProImgSet, product_img_set);

        // 设置订单阴影
        holder.mRlShadeSet.setVisibility(View.GONE);
        // Only the cancelled and refunded status codes show the shade.
        if (item.orderStatusId == OrderStatus.CANCEL_ALREADY.code
                || item.orderStatusId == OrderStatus.REFUND_ALREADY.code) {
            holder.mRlShadeSet.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on each bind; it reports the click with no item, so the
        // receiver must already know which order it belongs to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setClickListener(PushItemClickListener listener) {
        this.listener = listener;
    }

    public static class MyOrderPushProHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_pro_img_set)
        SimpleDraweeView mIvProImgSet;
        @BindView(R2.id.tv_pro_name_set)
        TextView mTvProNameSet;
        @BindView(R2.id.tv_pro_price_set)
        TextView mTvProPriceSet;
        @BindView(R2.id.tv_pro_fee_set)
        TextView mTvProFeeSet;
        @BindView(R2.id.tv_slash_set)
        TextView mTvSlashSet;
        @BindView(R2.id.rl_shade_set)
        RelativeLayout mRlShadeSet;
        @BindView(R2.id.view_space_set)
        View mViewSpaceSet;

        public MyOrderPushProHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Carries no argument; callers only learn that some product line was clicked.
     */
    public interface PushItemClickListener {
        void onItemClick();
    }
}
