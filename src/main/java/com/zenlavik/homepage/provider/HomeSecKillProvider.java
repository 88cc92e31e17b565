/*
 * Binds the image tiles of one home section, one HomeRebuildBean.Content per item, laid out one,
 * two or three per row. The owner sets sizeFlag, imgWidth, imgHeight and spacing before binding.
 * bindCoupon derives the tile width from the screen width, twice the spacing and a fixed margin.
 * When both image sizes are non-zero it scales the height to keep their ratio, then loads the
 * image. Spacer views mark the last item, and a click reports the position and content to the
 * listener set through setClickListener.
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
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.JsonUtil;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BaseItemProvider;

import pl.droidsonroids.gif.GifImageView;

public class HomeSecKillProvider extends BaseItemProvider<HomeRebuildBean.Content, HomeSecKillProvider.HomeCouponHolder> {

    private Context context;

    /**
     * 1代表1图，2代表2图，3代表3图
     */
    public int sizeFlag = 1;
    /**
     * Source image size. The layout size of the image view is changed only when both are non-zero,
     * which also prevents a division by zero.
     */
    public int imgWidth = 0;
    public int imgHeight = 0;
    /**
     * Converted with dp2px after doubling, so it is counted once for each side of the row.
     */
    public int spacing = 0;

    @NonNull
    @Override
    protected HomeCouponHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createCouponHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull HomeCouponHolder holder, @NonNull HomeRebuildBean.Content content) {
        bindCoupon(holder, content);
    }


    @NonNull
    protected HomeCouponHolder createCouponHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.home_sec_kill_item, null);
        return new HomeCouponHolder(itemView);
    }

    protected void bindCoupon(@NonNull HomeCouponHolder holder, @NonNull HomeRebuildBean.Content content) {
        // Context is refreshed on every bind and comes from the holder's own view.
        context = holder.itemView.getContext();
        if (content == null) {
            return;
        }
        String imgUrl = content.image;

        LogUtils2.i("onBindViewHolder: bean = " + JsonUtil.toJson(content));
        LogUtils2.i("onBindViewHolder: sSizeFlag = " + sizeFlag);
        LogUtils2.i("onBindViewHolder: imgUrl = " + imgUrl);
        int screenWidth = DisplayUtils.getScreenWidth();
        int width = screenWidth / 2;
        int screenMargin = DensityUtils.dp2px(context, 12.0F);
        LogUtils2.d("onBindViewHolder: sSizeFlag = " + sizeFlag);
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(imgUrl)) {
            // Any sizeFlag other than 1 or 2 takes the three-per-row branch. Example with
            // screenWidth 1080, spacing 0, and dp2px giving 60, 90 and 120 for 20, 30 and 40: one
            // per row gives 1020, two per row gives (1080 - 90) / 2 = 495, and three per row gives
            // (1080 - 120) / 3 = 320.
            if (sizeFlag == 1) {
                width = screenWidth - DensityUtils.dp2px(spacing * 2) - DensityUtils.dp2px(20.0F);
            } else if (sizeFlag == 2) {
                width = (screenWidth - DensityUtils.dp2px(spacing * 2) - DensityUtils.dp2px(30.0F)) / 2;
            } else {
                width = (screenWidth - DensityUtils.dp2px(spacing * 2) - DensityUtils.dp2px(40.0F)) / 3;
            }
            if (imgWidth != 0 && imgHeight != 0) {
                ViewGroup.LayoutParams layoutParams = holder.mIvCouponClick.getLayoutParams();
                // Multiplying before dividing keeps integer precision. For example, a 750 x 300
                // image at width 1020 gives 300 * 1020 / 750 = 408.
                int height = imgHeight * width / imgWidth;
                layoutParams.width = width;
                layoutParams.height = height;

                LogUtils2.d("onBindViewHolder: sImgWidth = " + imgWidth + ", sImgHeight = " + imgHeight);
                LogUtils2.d("onBindViewHolder: imageWidthShow = " + width + ", imageHeightShow = " + height);
                holder.mIvCouponClick.setLayoutParams(layoutParams);
            }


            LogUtils2.d("onBindViewHolder: " + imgUrl);
            ImageLoadUtils.loadImage(holder.mIvCouponClick, imgUrl);
        } else {
            // Without an image url, the drawable is cleared so a recycled view does not keep
            // showing an earlier item's image.
            holder.mIvCouponClick.setImageDrawable(null);
        }

        // Position is read once at bind time, and the click listener below reuses this value.
        int position = holder.getAdapterPosition();

        // Only the last item shows both spacers. Every other item shows just the left one, so the
        // spacing sits on each item's left plus one extra at the row's end.
        if (position == getAdapter().getItemCount() - 1) {
            holder.mViewSpacesLeftSet.setVisibility(View.VISIBLE);
            holder.mViewSpacesRightSet.setVisibility(View.VISIBLE);
        } else {
            holder.mViewSpacesLeftSet.setVisibility(View.VISIBLE);
            holder.mViewSpacesRightSet.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind. The field listener is read at click
        // time, so a later setClickListener still takes effect. The click is tracked whether or
        // not a listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, content);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public static class HomeCouponHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_coupon_click)
        GifImageView mIvCouponClick;
        @BindView(R2.id.view_space_left_set)
        View mViewSpacesLeftSet;
        @BindView(R2.id.view_space_right_set)
        View mViewSpacesRightSet;


        public HomeCouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bound position and content of the clicked item.
     */
    public interface OnItemClickListener {
        void onItemClick(int positon, HomeRebuildBean.Content content);
    }

    /**
     * Null until setClickListener is called. While null, clicks are only tracked.
     */
    private OnItemClickListener listener;

    public void setClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
