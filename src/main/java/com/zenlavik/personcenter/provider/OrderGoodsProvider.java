/*
 * Shows one shipped goods entry in a logistics list. createViewHolder inflates order_goods_item
 * into a holder whose constructor binds the image and count views. bindViewHolder then fills those
 * views from a TracesGoodsVoBean.
 */
package com.zenlavik.personcenter.provider;

import android.annotation.SuppressLint;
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
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.LogisticsBean;
import com.renbeto.core.recyclerview.ItemProvider;

@SuppressWarnings("rawtypes")
public class OrderGoodsProvider extends ItemProvider {


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Unchecked casts: items of any other type, or holders not created here, throw
        // ClassCastException.
        bindTraceGoods((OrderLOgisticsDetailInfoHolder) holder, (LogisticsBean.ResultDataBean.TracesGoodsVoBean) item);

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        return createHolder(inflater, parent);
    }


    @NonNull
    protected OrderLOgisticsDetailInfoHolder createHolder(@NonNull LayoutInflater inflater,
                                                          @NonNull ViewGroup parent) {

        return new OrderLOgisticsDetailInfoHolder(inflater.inflate(R.layout.order_goods_item, null));
    }

    @SuppressLint("SetTextI18n")
    protected void bindTraceGoods(@NonNull OrderLOgisticsDetailInfoHolder holder, @NonNull final LogisticsBean.ResultDataBean.TracesGoodsVoBean bean) {
        // A null bean leaves the recycled row showing its previous item's count and image.
        if (bean == null) {
            return;
        }
        // The count is splitNumber followed by "件"; a splitNumber of 2 shows "2件".
        holder.tv_product_number_set.setText(bean.splitNumber + "件");
        FrescoImageUtils.setImageUri(holder.iv_product_image_set, bean.skuImageUrl);
    }



    public static class OrderLOgisticsDetailInfoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_product_image_set)
        SimpleDraweeView iv_product_image_set;
        @BindView(R.id.tv_product_number_set)
        TextView tv_product_number_set;


        public OrderLOgisticsDetailInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
