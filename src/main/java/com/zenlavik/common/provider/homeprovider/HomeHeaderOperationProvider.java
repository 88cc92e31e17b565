/*
 * Shows one operation image per row in a home-page RecyclerView and reports clicks to an optional
 * listener. When the public imgWidth and imgHeight fields are both nonzero, they are applied
 * directly as the image's width and height in pixels. Otherwise the layout's own size is kept.
 * Each bind clears the image, starts loading content.image and replaces the click listener.
 */
package com.zenlavik.common.provider.homeprovider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.LogUtils2;

import pl.droidsonroids.gif.GifImageView;

/**
 * <p>
 * 描述：首页头部
 * </p>
 */
public class HomeHeaderOperationProvider extends ItemProvider {

    /**
     * Pixel sizes written straight into the layout params. They are not a ratio. A zero in either
     * one keeps the layout's size.
     */
    public int imgWidth = 0;
    public int imgHeight = 0;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item must be a HomeRebuildBean.Content, or the cast throws ClassCastException.
        bindOperation((HomeOperationHolder) holder, (HomeRebuildBean.Content) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
       return createOperationHolder(inflater, parent);
    }

    @NonNull
    protected HomeOperationHolder createOperationHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with a null parent, so root layout_* attributes from the XML are ignored.
        return new HomeOperationHolder(inflater.inflate(R.layout.home_operation_item, null));
    }

    protected void bindOperation(@NonNull HomeOperationHolder holder, @NonNull final HomeRebuildBean.Content content) {
        holder.itemView.getContext();
        if (content == null) {
            return;
        }
        if (imgWidth != 0 && imgHeight != 0) {
            ViewGroup.LayoutParams layoutParams = holder.mIvAroundProductImg.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;

            LogUtils2.logDebug("onBindViewHolder Operation: sImgWidth = " + imgWidth
                    + ", sImgHeight = " + imgHeight);
            holder.mIvAroundProductImg.setLayoutParams(layoutParams);
        }
        String imgUrl =content.image;

        // Clearing the drawable before the load starts stops a recycled holder from showing the
        // previous row's image while the new one loads.
        holder.mIvAroundProductImg.setImageDrawable(null);
        LogUtils2.logVerbose("onBindViewHolder: " + content.image);
        ImageLoadUtils.loadImage(holder.mIvAroundProductImg, imgUrl);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    // Unlike the coupon provider, the position is read when the click happens, so
                    // it reflects moves made after binding.
                    clickListener.onOperationClick(content, holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class HomeOperationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_around_product_img)
        GifImageView mIvAroundProductImg;

        public HomeOperationHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OperationClickListener clickListener;

    public void setClickListener(OperationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OperationClickListener {
        public void onOperationClick(HomeRebuildBean.Content bean ,int position);
    }
}
