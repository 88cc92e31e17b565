/*
 * Shows one product of a shop award order as a RecyclerView row. It uses the same row layout and
 * view ids as the earnings grid provider, but fills them from OrderShopAwardBean product data.
 * createViewHolder inflates and binds a holder. bindViewHolder hands off to bindHolder, which
 * writes the product name, amount, shop commission and image, shows or hides the top spacer, and
 * sends row clicks to an optional ProClickListener.
 */
package com.zenlavik.personcenter.provider;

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
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.OrderShopAwardBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class MyJlAllowanceListProProvider extends ItemProvider<OrderShopAwardBean.LISTBean.PRODUCTLISTBean, MyJlAllowanceListProProvider.MyZfAllowanceProHolder> {

    private ProClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull MyZfAllowanceProHolder holder, @NonNull OrderShopAwardBean.LISTBean.PRODUCTLISTBean item) {
        bindHolder(holder, item);
    }

    @NonNull
    @Override
    protected MyZfAllowanceProHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    @NonNull
    protected MyZfAllowanceProHolder createHolder(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        // This layout is the one MyEarningGridPicProvider inflates, so the holder must match its
        // ids. attachToRoot is false because RecyclerView attaches the view.
        View view = inflater.inflate(R.layout.my_jl_allowance_item_pro_item, parent, false);
        return new MyZfAllowanceProHolder(view);
    }

    protected void bindHolder(@NonNull MyZfAllowanceProHolder holder, @NonNull OrderShopAwardBean.LISTBean.PRODUCTLISTBean data) {
        holder.itemView.getContext();
        // A null item returns early and leaves the recycled holder's earlier content in place.
        if (data == null) {
            return;
        }
        holder.mTvProNameSet.setText(data.productName);
        // The amount and the commission both go through formatMoney with no currency symbol added,
        // unlike the SimpleV provider, which prepends string_money_symbol.
        holder.mTvProPriceSet.setText(MoneyUtils.formatMoney(data.productAmount));
        holder.mTvProFeeSet.setText(MoneyUtils.formatMoney(data.shopComm));
        String skuImageUrl = data.skuImageUrl;
        FrescoImageUtils.setImageUri(holder.mIvProImgSet, skuImageUrl);
        // The spacer is hidden only for the row at adapter position 0. Any other position,
        // including NO_POSITION, shows it.
        int position = holder.getAbsoluteAdapterPosition();
        if (position == 0) {
            holder.mViewSpaceSet.setVisibility(View.GONE);
        } else {
            holder.mViewSpaceSet.setVisibility(View.VISIBLE);
        }
        // The listener field is read when the click happens, not when the row is bound, so
        // setListener affects rows that are already on screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                // The click is recorded for Sensors Data analytics whether or not a listener is
                // set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class MyZfAllowanceProHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_pro_img_set)
        SimpleDraweeView mIvProImgSet;
        @BindView(R2.id.tv_pro_name_set)
        TextView mTvProNameSet;
        @BindView(R2.id.tv_pro_fee_set)
        TextView mTvProFeeSet;
        @BindView(R2.id.tv_pro_price_set)
        TextView mTvProPriceSet;
        @BindView(R2.id.view_space_set)
        View mViewSpaceSet;

        public MyZfAllowanceProHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClick receives no arguments, so a receiver cannot tell which product was tapped.
     */
    public interface ProClickListener {
        void onItemClick();
    }

    public void setListener(ProClickListener listener) {
        this.listener = listener;
    }

}
