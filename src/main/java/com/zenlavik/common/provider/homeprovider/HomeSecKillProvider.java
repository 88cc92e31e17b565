/*
 * Shows one home-page coupon image cell in a RecyclerView through the ItemProvider base.
 * createViewHolder inflates home_sec_kill_item, and the holder binds its three views with
 * ButterKnife. bindViewHolder then sizes and loads the image for each Content. The public fields
 * sizeFlag, edgeMargin, imgWidth and imgHeight are shared by every cell and read on each bind, so
 * a change only affects cells bound after it. Spacers are toggled by whether the cell is the
 * adapter's last item, and clicks go to the listener from setOnCouponClickListener.
 */
package com.zenlavik.common.provider.homeprovider;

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
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.ItemProvider;

import pl.droidsonroids.gif.GifImageView;

/**
 * @desc 首页模块 优惠券
 */
public class HomeSecKillProvider extends ItemProvider<HomeRebuildBean.Content,HomeSecKillProvider.HomeCouponHolder> {


    private Context mContext;
    private OnCouponClickListener mClickListener;

    /**
     * Side margin in dp. It is doubled and converted with dp2px, so it is subtracted once for each
     * screen edge.
     */
    public int edgeMargin = 0 ;

    public static class HomeCouponHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_coupon_click)
        GifImageView mIvCouponClick;
        @BindView(R.id.view_space_left_set)
        View mViewSpacesLeftSet;
        @BindView(R.id.view_space_right_set)
        View mViewSpacesRightSet;

        public HomeCouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    protected HomeCouponHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected HomeCouponHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HomeCouponHolder(inflater.inflate(R.layout.home_sec_kill_item, null));
    }

    /**
     * Any value other than 1 or 2 takes the three-column branch below.
     */
    public int sizeFlag = 1;//1 正常  2 两列  3 三列
    /**
     * Source image size, used only as an aspect ratio. If either is 0, bind leaves the view's size
     * unchanged.
     */
    public int imgWidth = 0;
    public int imgHeight = 0;

    @Override
    protected void bindViewHolder(@NonNull HomeCouponHolder holder, @NonNull HomeRebuildBean.Content content) {
        // Refreshed on every bind from the holder's own view. The content null check comes only
        // after this.
        mContext = holder.itemView.getContext();
        if (content == null) {
            return;
        }

        String image = content.image;

        LogUtils2.logDebug("onBindViewHolder: bean = " + GsonUtils.toJson(content));
        LogUtils2.logDebug("onBindViewHolder: sSizeFlag = " + sizeFlag);
        LogUtils2.logDebug("onBindViewHolder: imgUrl = " + image);

        int screenWidth = DisplayUtils.getScreenWidth();
        int screenOffset = screenWidth / 2;
        DensityUtils.dp2px(mContext,12);

        int imageWidthShow = 0;
        int imageHeightShow = 0;
        LogUtils2.logDebug("onBindViewHolder: sSizeFlag = " + sizeFlag);
        // Width example, if dp2px(30) yields 90 on a 1080 px screen with edgeMargin 0 and sizeFlag
        // 2: (1080 - 0 - 90) / 2 = 495 px. The subtracted 20/30/40 dp grows with the column count.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(image)) {
            if (sizeFlag == 1) {
                    imageWidthShow = DisplayUtils
                            .getScreenWidth() - DensityUtils.dp2px(edgeMargin * 2) - DensityUtils.dp2px(20);
            } else if (sizeFlag == 2) {
                    imageWidthShow = (
                            DisplayUtils.getScreenWidth()
                                    - DensityUtils.dp2px(edgeMargin * 2)
                                    - DensityUtils.dp2px(30)
                    ) / 2;
            } else {
                    imageWidthShow = (
                            DisplayUtils.getScreenWidth()
                                    - DensityUtils.dp2px(edgeMargin * 2)
                                    - DensityUtils.dp2px(40)
                    ) / 3;
            }
            // Height keeps the source ratio. Multiplying before dividing keeps integer precision:
            // imgWidth 750, imgHeight 300 and width 495 give 300 * 495 / 750 = 198. With a zero
            // dimension, a recycled holder keeps whatever size an earlier bind set.
            if (imgWidth != 0 && imgHeight != 0) {
                ViewGroup.LayoutParams layoutParams = holder.mIvCouponClick.getLayoutParams();
                imageHeightShow = imgHeight * imageWidthShow / imgWidth;
                layoutParams.width = imageWidthShow;
                layoutParams.height = imageHeightShow;
                LogUtils2.logDebug("onBindViewHolder: sImgWidth = " + imgWidth + ", sImgHeight = " + imgHeight);
                LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + imageWidthShow + ", imageHeightShow = " + imageHeightShow);
                holder.mIvCouponClick.setLayoutParams(layoutParams);
            }
            LogUtils2.logDebug("onBindViewHolder: " + image);

            ImageLoadUtils.loadImage(holder.mIvCouponClick, image);
        } else {
            // Clears any image left on a recycled holder when this item has no URL.
            holder.mIvCouponClick.setImageDrawable(null);
        }

        // Position is captured at bind time, and the click handler below reports this value.
        final int position = holder.getAbsoluteAdapterPosition();
        // The last item shows both spacers. Every other item shows only the left one, so no right
        // gap appears between neighbouring cells.
        if (position == getAdapter2().getItemCount() - 1) {
            holder.mViewSpacesLeftSet.setVisibility(View.VISIBLE);
            holder.mViewSpacesRightSet.setVisibility(View.VISIBLE);
        } else {
            holder.mViewSpacesLeftSet.setVisibility(View.VISIBLE);
            holder.mViewSpacesRightSet.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on each bind. Without a registered
        // OnCouponClickListener, a click is only reported to the analytics tracker.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onCouponClick(position,content);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        mClickListener = listener;
    }

    public interface OnCouponClickListener {

        void onCouponClick(int position, HomeRebuildBean.Content content);
    }
}
