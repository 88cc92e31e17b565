/*
 * Renders one product line of a member order inside an ItemProvider-based list. createViewHolder
 * inflates the row. bindViewHolder fills the name, the unit price times quantity, an optional
 * points amount and the image, then attaches a click handler. Every row reports taps to the single
 * OnOrderItemClickListener set here, with no item or position passed along.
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
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.OrderPushBean;
import com.renbeto.core.recyclerview.ItemProvider;

import org.apache.commons.lang3.StringUtils;

public class CheckMemberOrderListProProvider extends ItemProvider<OrderPushBean.ResultDataBean.ItemsListBean, CheckMemberOrderListProProvider.MyOrderPushProHolder> {

    //条目点击监听
    private OnOrderItemClickListener listener;

    @NonNull
    @Override
    protected MyOrderPushProHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without a parent; ButterKnife binds the fields in the holder's constructor.
        return new MyOrderPushProHolder(inflater.inflate(R.layout.my_jl_allowance_item_pro_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull MyOrderPushProHolder viewHolder, @NonNull OrderPushBean.ResultDataBean.ItemsListBean orderProItemBean) {
        Context context = viewHolder.itemView.getContext();
        // A null item returns before any view is touched.
        if (orderProItemBean == null) return;
        viewHolder.mTvProNameSet.setText(orderProItemBean.productName);
        // Shows the formatted salePrice, then the multiply symbol string resource, then the
        // quantity as it is, unformatted.
        viewHolder.mTvProPriceSet.setText(MoneyUtils.formatFlexTwo(orderProItemBean.salePrice) + context.getString(R.string.string_symbol_mul) + orderProItemBean.quantity);
        // The points text and the slash before it appear together only when MoneyUtils.isGreater
        // finds pointsAmount above "0". Otherwise both are GONE, so a recycled row shows neither.
        if (MoneyUtils.isGreater(orderProItemBean.pointsAmount, "0")) {
            viewHolder.mTvProFeeSet.setText(MoneyUtils.formatMoney(orderProItemBean.pointsAmount));
            viewHolder.mTvProFeeSet.setVisibility(View.VISIBLE);
            viewHolder.mTvSlashSet.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvProFeeSet.setVisibility(View.GONE);
            viewHolder.mTvSlashSet.setVisibility(View.GONE);
        }
        // Picks skuImageUrl or the product imageUrl according to the StringUtils.isEmpty check on
        // skuImageUrl.
        String url = StringUtils.isEmpty(orderProItemBean.skuImageUrl) ? orderProItemBean.imageUrl : orderProItemBean.skuImageUrl;
        FrescoImageUtils.setImageUri(viewHolder.mIvProImgSet, url);

        //条目点击
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
    }

    public void setListener(OnOrderItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * The package-visible fields are assigned by the matching MyOrderPushProHolder_ViewBinding
     * class when ButterKnife.bind runs.
     */
    public static class MyOrderPushProHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pro_img_set)
        SimpleDraweeView mIvProImgSet;
        @BindView(R.id.tv_pro_name_set)
        TextView mTvProNameSet;
        @BindView(R.id.tv_pro_price_set)
        TextView mTvProPriceSet;
        @BindView(R.id.tv_pro_fee_set)
        TextView mTvProFeeSet;
        @BindView(R.id.tv_slash_set)
        TextView mTvSlashSet;
        @BindView(R.id.view_space_set)
        View mViewSpaceSet;

        public MyOrderPushProHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A single callback for a row tap; it carries no item or position.
     */
    public interface OnOrderItemClickListener {
        void onItemClick();
    }
}
