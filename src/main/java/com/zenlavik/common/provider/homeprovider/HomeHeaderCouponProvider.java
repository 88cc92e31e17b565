/*
 * Shows a row of coupon images in a RecyclerView list on the home page. The image is chosen by the
 * coupon's local status and its width comes from the screen width and the public sizeFlag and
 * spacing fields. Its height keeps the imgWidth:imgHeight ratio. Edge and gap views are shown or
 * hidden from the holder's adapter position and the adapter's item count. A click passes the
 * bind-time position and the coupon to the listener set by setClickListener, and is then reported
 * to Sensors Data. The public fields are read on every bind, so they must be set before the list
 * binds.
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
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import pl.droidsonroids.gif.GifImageView;

/**
 * <p>
 * 描述：首页头部
 * </p>
 */
public class HomeHeaderCouponProvider extends ItemProvider {

    private Context context;

    /**
     * Layout mode: 1 gives full width minus both side spacings, 2 gives half width minus one
     * spacing and 5dp more, and any other value gives two fifths of the full-width value.
     */
    public int sizeFlag = 1;

    /**
     * Source image width. Together with imgHeight it only sets the aspect ratio, and a zero in
     * either one turns resizing off.
     */
    public int imgWidth = 0;

    public int imgHeight = 0;

    /**
     * Spacing in dp. It is taken off the image width and used as the width of the edge views.
     * Values of 0 or below leave the edge views as they are.
     */
    public int spacing = 0;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item must be a HomeRebuildBean.Coupon and the holder must come from
        // createCouponHolder, or the cast throws ClassCastException.
        bindCoupon((HomeCouponHolder) holder, (HomeRebuildBean.Coupon) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
       return createCouponHolder(inflater, parent);
    }

    @NonNull
    protected HomeCouponHolder createCouponHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view is inflated with a null parent, so layout_* attributes on the layout's root
        // element are not applied.
        return new HomeCouponHolder(inflater.inflate(R.layout.home_coupon_item, null));
    }

    /**
     * Picks the image, sizes it, sets the edge and gap views for the row position, and installs a
     * new click listener on each bind, so a recycled holder never reports an old coupon.
     */
    protected void bindCoupon(@NonNull HomeCouponHolder holder, @NonNull final HomeRebuildBean.Coupon coupon) {
        context = holder.itemView.getContext();
        if (coupon == null) {
            return;
        }
        String imgUrl ="";
        // Status 0 to 3 selects one of four image URLs. Any other status leaves imgUrl empty, so
        // the image is cleared below.
        switch (coupon.statusLocalHomePage){
            case 0:
                imgUrl = coupon.imageOverUrl;
                break;
            case 1:
                imgUrl = coupon.imageUnReceiveUrl;
                break;
            case 2:
                imgUrl = coupon.imageReceivedUrl;
                break;
            case 3:
                imgUrl = coupon.imageContReceiveUrl;
                break;
            default:
                break;
        }
        LogUtils2.logDebug("onBindViewHolder: bean = " + GsonUtils.toJson(coupon));
        LogUtils2.logDebug("onBindViewHolder: sSizeFlag = " + sizeFlag);
        LogUtils2.logDebug("onBindViewHolder: imgUrl = " + imgUrl);

        int screenWidth;
        int imageWidthShow;

        screenWidth = DisplayUtils.getScreenWidth() / 2;

        int screenWidthSpec;
        DensityUtils.dp2px(context, 12.0F);
        LogUtils2.logDebug("onBindViewHolder: sSizeFlag = " + sizeFlag);
        // The image is sized and loaded only when StringUtils.isNotEmpty holds for imgUrl. Otherwise the view is
        // cleared, so a recycled holder does not keep the previous coupon's image.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(imgUrl)) {
            // Example with a screen width of 1080px, assuming dp2px(spacing * 2) returns 80. Mode
            // 1 gives 1000px. Any mode other than 1 or 2 gives 1000 * 2 / 5 = 400px.
            if (sizeFlag == 1) {
                screenWidthSpec = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(spacing * 2);
                imageWidthShow = screenWidthSpec;
            } else if (sizeFlag == 2) {
                screenWidthSpec = DisplayUtils.getScreenWidth() / 2 - DensityUtils.dp2px(spacing);
                imageWidthShow = screenWidthSpec - DensityUtils.dp2px(5.0F);
            } else {
                    screenWidthSpec = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(spacing * 2);
                    screenWidthSpec = screenWidthSpec * 2 / 5;
                    imageWidthShow = screenWidthSpec;
            }


            if (imgWidth != 0 && imgHeight != 0) {
                ViewGroup.LayoutParams layoutParams = holder.mIvCouponClick.getLayoutParams();
                // Multiplication comes before integer division, so the ratio keeps its precision.
                // For example, a 750x300 source shown at 1000px gives 300 * 1000 / 750 = 400px
                // high.
                int imgHeightCalculate = imgHeight * imageWidthShow / imgWidth;
                layoutParams.width = imageWidthShow;
                layoutParams.height = imgHeightCalculate;

                LogUtils2.logDebug("onBindViewHolder: sImgWidth = " + imgWidth
                        + ", sImgHeight = " + imgHeight);
                LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + imageWidthShow
                        + ", imageHeightShow = " + imgHeightCalculate);
                holder.mIvCouponClick.setLayoutParams(layoutParams);
            }

            LogUtils2.logDebug("onBindViewHolder: " + imgUrl);
            ImageLoadUtils.loadImage(holder.mIvCouponClick, imgUrl);
        } else {
            holder.mIvCouponClick.setImageDrawable(null);
        }
        // The position is read once here and captured by the click listener. It can be
        // RecyclerView.NO_POSITION (-1) if the holder is not attached to an adapter position.
        int position = holder.getAbsoluteAdapterPosition();
        final int size = spacing;
        if (size > 0) {
            // Only the first item gets a left edge view, `spacing` dp wide and as tall as its
            // parent. The top and bottom views are not touched on this path.
            if (position == 0) {
                holder.mViewLeftSet.setVisibility(View.VISIBLE);
                holder.mViewRightSet.setVisibility(View.GONE);

                ViewGroup.LayoutParams layoutParams = holder.mViewLeftSet.getLayoutParams();
                layoutParams.width = DensityUtils.dp2px(size);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // 更新一下添加到屏幕上的View
                holder.mViewLeftSet.setLayoutParams(layoutParams);
            } else {
                // The last item gets a right edge view of the same width. A one-item list takes
                // the position-0 branch above, so it gets only the left edge.
                if (position == getAdapter2().getItemCount() - 1) {
                    holder.mViewLeftSet.setVisibility(View.GONE);
                    holder.mViewRightSet.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams layoutParams = holder.mViewRightSet.getLayoutParams();
                    layoutParams.width = DensityUtils.dp2px(size);
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // 更新一下添加到屏幕上的View
                    holder.mViewRightSet.setLayoutParams(layoutParams);
                } else {
                    // Middle items hide all four edge views, which also undoes any edge shown when
                    // the holder was last bound at the first or last position.
                    holder.mViewTopSet.setVisibility(View.GONE);
                    holder.mViewBottomSet.setVisibility(View.GONE);
                    holder.mViewLeftSet.setVisibility(View.GONE);
                    holder.mViewRightSet.setVisibility(View.GONE);
                }
            }
        }
        // Gap views between items: the first item has no left gap and the last has no right gap. A
        // list of one or no items hides both.
        if (getAdapter2().getItemCount() > 1) {
            if (position == getAdapter2().getItemCount() - 1) {
                // 大于一个的时候才显示
                holder.mViewRightSpaceSet.setVisibility(View.GONE);
            } else {
                holder.mViewRightSpaceSet.setVisibility(View.VISIBLE);
            }

            if (position == 0) {
                holder.mViewLeftSpaceSet.setVisibility(View.GONE);
            } else {
                holder.mViewLeftSpaceSet.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mViewLeftSpaceSet.setVisibility(View.GONE);
            holder.mViewRightSpaceSet.setVisibility(View.GONE);
        }

        // The listener also fires trackViewOnClick after the callback, even when no clickListener
        // is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCouponClick(position, coupon);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class HomeCouponHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_coupon_click)
        GifImageView mIvCouponClick;

        @BindView(R.id.view_left_space_set)
        View mViewLeftSpaceSet;

        @BindView(R.id.view_right_space_set)
        View mViewRightSpaceSet;

        @BindView(R.id.view_left_set)
        View mViewLeftSet;
        @BindView(R.id.view_right_set)
        View mViewRightSet;
        @BindView(R.id.view_top_set)
        View mViewTopSet;
        @BindView(R.id.view_bottom_set)
        View mViewBottomSet;

        public HomeCouponHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Optional listener. Clicks are ignored while it is null, but the tracking call still runs.
     */
    private CouponClickListener clickListener;

    public void setClickListener(CouponClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface CouponClickListener {
        public void onCouponClick(int position, HomeRebuildBean.Coupon bean);
    }
}
