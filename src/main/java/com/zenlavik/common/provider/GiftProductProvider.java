/*
 * Shows gift products as rows in a recycler list. The base ItemProvider calls createViewHolder and
 * bindViewHolder, which forward to createHolder and bindItem after casting the holder and item to
 * this provider's types. bindItem fills in the image and price, shows a leading spacer only on the
 * first row, and sends taps on the row to the listener set through setListener. The listener is
 * read at tap time, so setting it after rows are bound still takes effect.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.GiftProListBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * 礼物----商品 item
 *
 */
public class GiftProductProvider extends ItemProvider {

    /**
     * May stay null, in which case taps are only reported to the analytics helper.
     */
    private OnGiftItemClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // These casts throw ClassCastException if this provider is handed a holder or item of
        // another type.
        bindItem((PointsProductHolder) viewHolder, (GiftProListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected PointsProductHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.gift_product_list_item, null);
        return new PointsProductHolder(view);
    }

    protected void bindItem(@NonNull PointsProductHolder holder, @NonNull GiftProListBean bean) {
        // On a null bean the method returns at once, so the recycled row keeps whatever it showed
        // before.
        if (bean == null) return;
        Context context = holder.itemView.getContext();
        FrescoImageUtils.setImageUri(holder.mIvProductImageSet, bean.imageUrl1);//图片
        // Reads a stored boolean flag named isTwitter, which defaults to false when absent. When
        // true the row shows rePrice, otherwise firstPrice, each prefixed with the currency symbol
        // string.
        boolean isTwitter = (Boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
        if (isTwitter) {
            holder.mTvPriceSet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(bean.rePrice));
        } else {
            holder.mTvPriceSet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(bean.firstPrice));//价格
        }
        // Only the row at adapter position 0 shows the spacer view, and every other row hides it
        // with GONE so it takes no space. Both branches are needed because holders are reused
        // across positions.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            holder.mViewSpaceSet.setVisibility(View.VISIBLE);
        } else {
            holder.mViewSpaceSet.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so the captured bean always matches the row
        // currently shown.
        holder.mLLContentClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (GiftProductProvider.this.listener != null) {
                    GiftProductProvider.this.listener.onItemClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class PointsProductHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_content_click)
        LinearLayout mLLContentClick;
        @BindView(R2.id.iv_product_image_set)
        SimpleDraweeView mIvProductImageSet;//图片
        @BindView(R2.id.tv_price_set)
        TextView mTvPriceSet;//价格
        @BindView(R2.id.view_space_set)
        View mViewSpaceSet;


        public PointsProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnGiftItemClickListener {
        void onItemClick(GiftProListBean bean);
    }

    public void setListener(OnGiftItemClickListener listener) {
        this.listener = listener;
    }
}
