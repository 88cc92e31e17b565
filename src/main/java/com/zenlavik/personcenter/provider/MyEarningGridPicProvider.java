/*
 * Shows one order line of an earnings list as a RecyclerView row. createViewHolder inflates the
 * row, and ButterKnife fills the holder's fields. bindViewHolder hands off to bindHolder, which
 * writes the SKU name, the price times quantity, an optional points amount and the product image,
 * and adds a shade overlay for cancelled or refunded orders. Each visibility is set on both
 * branches because holders are reused and would otherwise keep an earlier row's state. Clicks go
 * to one optional GridPicClickListener, which is read when the click happens, so calling
 * setListener later also affects rows that are already bound.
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
import com.zenlavik.personcenter.model.bean.agency.MyEarningBean;
import com.zenlavik.personcenter.order.OrderStatus;
import com.renbeto.core.recyclerview.ItemProvider;

public class MyEarningGridPicProvider extends ItemProvider<MyEarningBean.PageInfoBean.ResultDataBean.OrderListsBean, MyEarningGridPicProvider.MyEarningGridPicHolder> {

    /**
     * Stays null until setListener is called. The click handler checks for null before using it.
     */
    private GridPicClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull MyEarningGridPicHolder holder, @NonNull MyEarningBean.PageInfoBean.ResultDataBean.OrderListsBean item) {
        bindHolder(holder, item);
    }

    @NonNull
    @Override
    protected MyEarningGridPicHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    @NonNull
    protected MyEarningGridPicHolder createHolder(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // lets the layout's root layout_ attributes be resolved against it.
        View view = inflater.inflate(R.layout.my_jl_allowance_item_pro_item, parent, false);
        return new MyEarningGridPicHolder(view);
    }

    protected void bindHolder(@NonNull MyEarningGridPicHolder holder, @NonNull MyEarningBean.PageInfoBean.ResultDataBean.OrderListsBean data) {
        Context mContext = holder.itemView.getContext();
        // A null item returns before anything is written, so the holder keeps showing the row it
        // last displayed.
        if (data == null) {
            return;
        }
        // The top spacer is hidden only at adapter position 0, so the first row has no gap above
        // it. NO_POSITION (-1) is not 0, so in that case the spacer shows.
        int position = holder.getAbsoluteAdapterPosition();
        if (position == 0) {
            holder.mViewSpaceSet.setVisibility(View.GONE);
        } else {
            holder.mViewSpaceSet.setVisibility(View.VISIBLE);
        }
        holder.mTvProNameSet.setText(data.sku);
        // The text is the formatted sale price, then the string_symbol_mul resource, then the raw
        // quantity, which is not formatted.
        holder.mTvProPriceSet.setText(MoneyUtils.formatFlexTwo(data.salePrice) + mContext.getString(R.string.string_symbol_mul) + data.quantity);
        // The points amount and its slash separator show only when pointsAmount compares greater
        // than "0". A zero value hides both.
        if (MoneyUtils.isGreater(data.pointsAmount, "0")) {
            holder.mTvProFeeSet.setText(MoneyUtils.formatMoney(data.pointsAmount));
            holder.mTvProFeeSet.setVisibility(View.VISIBLE);
            holder.mTvSlashSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvProFeeSet.setVisibility(View.GONE);
            holder.mTvSlashSet.setVisibility(View.GONE);
        }
        String skuImageUrl = data.skuImageUrl;
        FrescoImageUtils.setImageUri(holder.mIvProImgSet, skuImageUrl);
        // The shade is reset before the status check so that a recycled holder from a cancelled or
        // refunded row does not keep the overlay.
        holder.mRlShadeSet.setVisibility(View.GONE);
        if (data.orderStatusId == OrderStatus.CANCEL_ALREADY.code
                || data.orderStatusId == OrderStatus.REFUND_ALREADY.code) {
            holder.mRlShadeSet.setVisibility(View.VISIBLE);
        }
        // Each bind sets a new listener object on the item view, replacing the one from the
        // holder's previous use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                // The click is reported to Sensors Data analytics whether or not a listener is
                // set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The fields are package-private so the generated binding class in this package can assign
     * them. The constructor binds them straight away.
     */
    public static class MyEarningGridPicHolder extends RecyclerView.ViewHolder {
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

        public MyEarningGridPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The callback carries no item or position, so the receiver cannot tell which row was tapped.
     */
    public interface GridPicClickListener {
        void onItemClick();
    }

    public void setListener(GridPicClickListener listener) {
        this.listener = listener;
    }

}
