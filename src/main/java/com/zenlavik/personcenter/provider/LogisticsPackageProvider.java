/*
 * Item provider that draws one row per logistics package. Each row has a product thumbnail, a
 * reissued flag, a one-based package label and an item count, plus a selected state taken from the
 * bean. Butter Knife fills the holder in its constructor. bindPackageItem then sets every view
 * from the LogisticsBean.ResultDataBean and installs a click listener. Taps that ViewClickManager
 * reports as double clicks are dropped. Other taps reach OnPackageClickListener with the current
 * position and the bean.
 */
package com.zenlavik.personcenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.LogisticsBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;

import org.apache.commons.lang3.StringUtils;

public class LogisticsPackageProvider extends ItemProvider {
    private OnPackageClickListener mListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindPackageItem((OrderLOgisticsDetailInfoHolder) holder, (LogisticsBean.ResultDataBean) item);
    }

    @NonNull @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return createPackageHolder(layoutInflater, parent);
    }

    @NonNull
    protected OrderLOgisticsDetailInfoHolder createPackageHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with no parent, so the root's layout parameters are ignored and the
        // RecyclerView applies its defaults.
        View ItemView = inflater.inflate(R.layout.logistics_package_provider, null);
        return new OrderLOgisticsDetailInfoHolder(ItemView);
    }

    protected void bindPackageItem(@NonNull final OrderLOgisticsDetailInfoHolder holder, @NonNull final LogisticsBean.ResultDataBean resultData) {
        // A null bean returns before any view is set, so a recycled row keeps its previous image,
        // labels and listener.
        if(resultData == null){
            return;
        }

        // A 4 dp corner radius, converted to pixels for the screen density.
        holder.mIvProductImageSet.setRound(DensityUtils.dpToPx(4.0F));
        // Only isReissued == 1 counts as reissued. Such packages always show the default image and
        // the flag, never the SKU image. Any other value hides the flag and tries the first SKU
        // image URL.
        if(resultData.isReissued == 1){
            holder.mIvProductImageSet.setImageResource(R.mipmap.logistics_default_img);
            holder.mTvFlagReissuedSet.setVisibility(View.VISIBLE);
        } else{
            holder.mTvFlagReissuedSet.setVisibility(View.GONE);
            // The URL is loaded only when StringUtils.isNotEmpty accepts it. Otherwise the default image is used.
            if(StringUtils.isNotEmpty(resultData.firstSkuImageUrl)){
                ImageLoadUtils.loadImage(holder.mIvProductImageSet, resultData.firstSkuImageUrl);
            } else {
                holder.mIvProductImageSet.setImageResource(R.mipmap.logistics_default_img);
            }
        }

        // Uses the holder's position at bind time plus one, so the first row reads 包裹1. The label
        // is recomputed only when the row is rebound.
        holder.mTvPackageNoSet.setText("包裹"+(holder.getAbsoluteAdapterPosition() + 1));
        // Wraps spuNumber, so a spuNumber of 3 gives 共3件.
        holder.mTvPackageCountSet.setText("共"+resultData.spuNumber+"件");

        // Sets the View selected state on both the root and the label. How that looks depends on
        // the layout's drawables, and a change to the flag shows only after a rebind.
        holder.mRlRootSet.setSelected(resultData.IS_TAG_SELECTED);
        holder.mTvPackageNoSet.setSelected(resultData.IS_TAG_SELECTED);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap that ViewClickManager.isDoubleClick flags is still tracked, but it is not
                // passed on to the listener.
                if(ViewClickManager.isDoubleClick(holder.itemView)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (mListener != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // matches the adapter after list changes.
                    mListener.onPackageClick(holder.getAbsoluteAdapterPosition(), resultData);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void setOnPackageClickListener(OnPackageClickListener listener) {
        mListener = listener;
    }

    public static class OrderLOgisticsDetailInfoHolder extends RecyclerView.ViewHolder {
        @BindView(6379) RelativeLayout mRlRootSet;
        @BindView(5368) RoundGifImageView mIvProductImageSet;
        @BindView(6887) TextView mTvFlagReissuedSet;
        @BindView(7097) TextView mTvPackageNoSet;
        @BindView(7096) TextView mTvPackageCountSet;

        public OrderLOgisticsDetailInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPackageClickListener {
        void onPackageClick(int position, LogisticsBean.ResultDataBean resultData);
    }
}
