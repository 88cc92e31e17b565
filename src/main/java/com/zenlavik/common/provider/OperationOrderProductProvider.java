/*
 * Renders the products of an operation order as list rows. The base ItemProvider's
 * createViewHolder and bindViewHolder forward to createHolder and bindItem, which cast to
 * MyOrderPushProHolder and CheckProductDTOListBean. bindItem loads the SKU image with rounded
 * corners and decides whether the bottom note strip is visible and what it says. Rows have no
 * click handling.
 */
package com.zenlavik.common.provider;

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
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.CheckActivityOrderBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * 运营订单-----订单商品 layout
 */
public class OperationOrderProductProvider extends ItemProvider {
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // A holder or item of any other type makes these casts throw.
        bindItem((OperationOrderProductProvider.MyOrderPushProHolder) viewHolder, (CheckActivityOrderBean.CheckProductDTOListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected OperationOrderProductProvider.MyOrderPushProHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.order_operatin_item_pro_item, null);
        return new OperationOrderProductProvider.MyOrderPushProHolder(view);
    }

    protected void bindItem(@NonNull OperationOrderProductProvider.MyOrderPushProHolder holder, @NonNull CheckActivityOrderBean.CheckProductDTOListBean bean) {
        holder.itemView.getContext();
        // Returning on null leaves the recycled row's earlier image and note in place.
        if (bean == null) return;
        ImageLoadUtils.loadImage(holder.mIvProImgSet, bean.skuImageUrl);
        // The corner radius is 5dp converted to pixels for the current screen density.
        holder.mIvProImgSet.setRound(DensityUtils.dpToPx(5f));
        // The note appears only when productSubtype is 2 and orderStatusId is 5 or 6, with a
        // different text for each status. For example, subtype 2 with status 7, or subtype 1 with
        // any status, hides the strip. Every path sets the visibility because holders are reused.
        if(bean.productSubtype == 2){
            if(bean.orderStatusId == 5){
                holder.mLlBottomSet.setVisibility(View.VISIBLE);
                holder.mTvDescSet.setText("赠品请拦截");
            }else if(bean.orderStatusId == 6){
                holder.mLlBottomSet.setVisibility(View.VISIBLE);
                holder.mTvDescSet.setText("赠品请寄回");
            }else{
                holder.mLlBottomSet.setVisibility(View.GONE);
            }
        }else{
            holder.mLlBottomSet.setVisibility(View.GONE);
        }
    }

    public static class MyOrderPushProHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_pro_img_set)
        RoundGifImageView mIvProImgSet;
        @BindView(R2.id.ll_bottom_set)
        LinearLayout mLlBottomSet;
        @BindView(R2.id.tv_desc_set)
        TextView mTvDescSet;

        public MyOrderPushProHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
