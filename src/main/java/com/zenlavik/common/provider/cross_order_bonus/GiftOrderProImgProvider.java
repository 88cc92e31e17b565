/*
 * Shows one ordered product as a thumbnail with its sale price and an optional shade overlay that
 * marks its status. A spacer view separates items after the first. A click is passed to listener
 * if one is present, and it is always tracked.
 */
package com.zenlavik.common.provider.cross_order_bonus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.cross_order.CrossOrderGiftRecordBean;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.recyclerview.BaseItemProvider;

public class GiftOrderProImgProvider extends BaseItemProvider<CrossOrderGiftRecordBean.ItemListBean, GiftOrderProImgProvider.MyOrderPushProHolder> {

    /**
     * While this is null, a click is only tracked.
     */
    private OnProClickListener listener;

    @NonNull
    @Override
    protected MyOrderPushProHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.gift_order_item_pro_item, null);
        return new MyOrderPushProHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MyOrderPushProHolder holder, @NonNull CrossOrderGiftRecordBean.ItemListBean o) {
        holder.itemView.getContext();
        if (o == null) {
            return;
        }

        ImageLoader.loadImage(holder.mIvProImgSet,o.skuImage);
        // Row 0 hides the spacer and later rows show it, so gaps appear only between items.
        // NO_POSITION (-1) also shows it.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            holder.mViewSpaceSet.setVisibility(View.GONE);
        } else {
            holder.mViewSpaceSet.setVisibility(View.VISIBLE);
        }
        holder.mTvProPriceSet.setText(MoneyUtils.formatMoney(o.salePrice));
        // The overlay is reset to hidden first, so a recycled holder does not keep the shade of
        // its previous item.
        holder.mRlShadeSet.setVisibility(View.GONE);
        // Order status 4 or 10 shows the refund shade.
        if (o.orderStatusId == 4 || o.orderStatusId == 10) {
            holder.mRlShadeSet.setVisibility(View.VISIBLE);
            holder.mIvShadeSet.setImageResource(R.mipmap.shade_has_refund);
        }
        // This is checked after the order status, so it wins when both match. For example,
        // orderStatusId 4 with status 0 ends with the no-activity image.
        if (o.status == 0) {
            holder.mRlShadeSet.setVisibility(View.VISIBLE);
            holder.mIvShadeSet.setImageResource(R.mipmap.shade_no_activity);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProClicked();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }



    public static class MyOrderPushProHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pro_img_set)
        RoundGifImageView mIvProImgSet;
        @BindView(R.id.tv_pro_price_set)
        TextView mTvProPriceSet;
        @BindView(R.id.rl_shade_set)
        RelativeLayout mRlShadeSet;
        @BindView(R.id.errorImg)
        ImageView mIvShadeSet;
        @BindView(R.id.view_space_set)
        View mViewSpaceSet;

        public MyOrderPushProHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The callback takes no argument, so the receiver is not told which item was clicked.
     */
    public interface OnProClickListener {
        void onProClicked();
    }
}
