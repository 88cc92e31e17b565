/*
 * Supplies a compact RecyclerView row for a chosen gift product, showing its image, its count and
 * a minus control. bindViewHolder casts the adapter item and passes it to bindProductHolder. That
 * method fills the row and wires a minus tap to an OnProductMinusListener, passing the product and
 * the row's adapter position at the moment of the tap. The provider doesn't change the count
 * itself; that is left to the listener.
 */
package com.zenlavik.personcenter.provider.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.GiftHomeBean;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * @desc 赠品设置的商品条目提供者
 */

public class GiftProPrimaryProvider extends ItemProvider {

    /**
     * Notified when the minus control is tapped; it may be null, in which case taps are only
     * tracked.
     */
    private OnProductMinusListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // These casts are unchecked: only PointsProductHolder instances and ProductVoListBean
        // items may reach this provider.
        bindProductHolder((PointsProductHolder) holder, (GiftHomeBean.ProductVoListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createProductHolder(inflater, parent);
    }


    @NonNull
    protected PointsProductHolder createProductHolder(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        return new PointsProductHolder(inflater.inflate(R.layout.gift_pro_primary_item, null));
    }


    protected void bindProductHolder(@NonNull PointsProductHolder holder,
                                     @NonNull final GiftHomeBean.ProductVoListBean product) {
        if (product == null) return;
        holder.itemView.getContext();

        // 图片
        FrescoImageUtils.setImageUri(holder.mIvProductImageSet, product.spuThumbnailUrl);
        // 数量
        holder.mTvProductNumSet.setText(product.num + "");


        // 点击减号
        holder.mFlMinusNumClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at tap time, not bind time, so it follows items that
                    // moved after binding. It can be RecyclerView.NO_POSITION (-1) while the
                    // holder has no adapter position, such as during a pending update.
                    listener.onMinusClick(product, holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setListener(OnProductMinusListener listener) {
        this.listener = listener;
    }

    public static class PointsProductHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_product_image_set)
        SimpleDraweeView mIvProductImageSet;
        @BindView(R2.id.tv_product_num_set)
        TextView mTvProductNumSet;
        @BindView(R2.id.fl_minus_num_click)
        FrameLayout mFlMinusNumClick;


        public PointsProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnProductMinusListener {
        /**
         * position is the absolute adapter position of the tapped row, taken when the tap happens.
         */
        void onMinusClick(GiftHomeBean.ProductVoListBean product, int position);
    }

}
