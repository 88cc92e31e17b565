/*
 * Binds one operation slot of the home header list. It optionally forces a fixed image size, loads
 * the content image through GifImageLoader, and reports clicks to a listener with the item's
 * current adapter position. The public imageWidth and imageHeight fields are read on each bind.
 */
package com.zenlavik.homepage.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.market.util.GifImageLoader;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BaseItemProvider;

import pl.droidsonroids.gif.GifImageView;

/**
 * 首页头部运营位项的provider
 */

public class HomeHeaderOperationProvider extends BaseItemProvider {

    /**
     * Applied directly as the image view's width and height, with no ratio calculation; a zero in
     * either leaves the layout size untouched.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;

    private OperationClickListener clickListener;
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createOperationHolder(inflater, parent);
    }

    @NonNull
    protected HomeOperationHolder createOperationHolder(@NonNull final LayoutInflater inflater,@NonNull final ViewGroup parent) {
        // The null parent means the item root's XML layout parameters are not applied.
        return new HomeOperationHolder(inflater.inflate(R.layout.home_operation_item, null));
    }

    @Override
    protected void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casts the item, so only HomeRebuildBean.Content items may reach this provider.
        bindOperation((HomeOperationHolder)holder, (HomeRebuildBean.Content) item);
    }

    protected void bindOperation(@NonNull final HomeOperationHolder holder,@NonNull final HomeRebuildBean.Content content) {
        final Context context = holder.itemView.getContext();
        // Returns before any view is touched, so a recycled holder keeps the previous item's image
        // and click listener.
        if (content==null){
            return;
        }

        ViewGroup.LayoutParams sImgLp;
        //下面的图片显示的宽和高
        if (imageWidth != 0 && imageHeight != 0) {
            sImgLp = holder.mIvAroundProductImg.getLayoutParams();
            sImgLp.width = imageWidth;
            sImgLp.height = imageHeight;

            LogUtils2.log("onBindViewHolder Operation: sImgWidth = " + imageWidth + ", sImgHeight = " + imageHeight);

            holder.mIvAroundProductImg.setLayoutParams(sImgLp);
        }
        String imgUrl = content.image;
        // Clears the recycled image before the new load so the old picture does not linger.
        holder.mIvAroundProductImg.setImageDrawable(null);

        LogUtils2.debug("onBindViewHolder: " + content.image);

        GifImageLoader.load(holder.mIvAroundProductImg, imgUrl);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener!=null){
                    // getAdapterPosition is read at click time, so the position matches the
                    // holder's current place in the adapter.
                    clickListener.onOperationClick(content,holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Replaces any earlier listener; with null, clicks are only tracked.
     */
    public void setOperationClickListener(OperationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OperationClickListener{
        void onOperationClick(HomeRebuildBean.Content bean,int position);
    }

    public static class HomeOperationHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_around_product_img)
        GifImageView mIvAroundProductImg;

        public HomeOperationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
