/*
 * Shows banner images in a RecyclerView, each stretched to one fixed item width, with optional
 * rounded corners, and passes taps to an optional listener. When infinite mode is on and the list
 * is non-empty, the adapter reports Integer.MAX_VALUE items. Every position is then mapped back
 * onto the data with a modulo, so scrolling never reaches an end. onCreateViewHolder and
 * onBindViewHolder hand off to createBannerHolder and bindBanner, which share the BannerHolder
 * type.
 */
package com.zenlavik.common.provider.homeadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.util.DensityUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProductRecommendAdapter extends RecyclerView.Adapter {

    private Context context;

    //0 普通加载 1圆角加载
    public int roundType = 1;
    /**
     * Kept as the caller's list reference, so later changes to that list are read on the next bind
     * and in getItemCount.
     */
    private List<HomeRebuildBean.Content> dataList;
    /**
     * Width in pixels written into each banner image's layout params on every bind.
     */
    public int itemWidth;
    /**
     * Read only in getItemCount; changing it through setInfinite does not notify the RecyclerView
     * by itself.
     */
    public boolean infinite;


    public ProductRecommendAdapter(Context context, int itemWidth, List<HomeRebuildBean.Content> dataList) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.dataList = dataList;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public interface ItemClickListener {
        /**
         * 事件
         */
        void onItemClick(int pos_item, HomeRebuildBean.Content content);
    }

    private ItemClickListener itemClickListener = null;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return createBannerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerHolder) holder,position);
    }


    @NonNull
    public BannerHolder createBannerHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_layout_round, parent, false));
    }

    public void bindBanner(@NonNull BannerHolder holder, int position) {
        // The modulo maps virtual positions onto real items: with 3 items, position 7 reads item
        // 1. The list must be non-empty here, and getItemCount returns 0 for a null or empty list,
        // so no bind happens then.
        HomeRebuildBean.Content content = dataList.get(position % dataList.size());

        RoundGifImageView mIvBannerImageSet = holder.image;


        // The cast requires the image's parent in home_banner_layout_round to be a RelativeLayout;
        // any other parent type throws ClassCastException.
        RelativeLayout.LayoutParams links = (RelativeLayout.LayoutParams) mIvBannerImageSet.getLayoutParams();
        links.width = itemWidth;
        mIvBannerImageSet.setLayoutParams(links);

        String bannerUrl = content.image;
        // With a null or empty URL, neither the image load nor the rounding runs for this bind.
        if (StringUtils.isNotEmpty(bannerUrl)) {
            //加载图片
            ImageLoadUtils.loadImage(mIvBannerImageSet, bannerUrl, 0);
            // The 10 dp rounding is applied only when roundType is 1 and there is a URL to load.
            if (roundType == 1) {
                mIvBannerImageSet.setRound(DensityUtils.dip2px(10.0F));
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {


                if (itemClickListener != null) {
                    // Passes the real data index, worked out with the same modulo as in bind, not
                    // the virtual adapter position.
                    itemClickListener.onItemClick(position % dataList.size(),content);
                }
                // Reports the click to Sensors Data auto-tracking after the listener has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);


            }
        });

    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE is returned only for a non-empty list in infinite mode; otherwise the
        // real size, or 0 for a null list.
        if (infinite && dataList != null && !dataList.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        return dataList != null ? dataList.size() : 0;
    }

    class BannerHolder extends RecyclerView.ViewHolder {

        RoundGifImageView image;

        BannerHolder(View itemView) {
            super(itemView);
            // The image view is found by id once per holder, so binds do not search the view tree
            // again.
            image = itemView.findViewById(R.id.iv_banner_image_set);
        }
    }
}
