/*
 * Binds one coupon entry of the home header list. It picks the coupon image by its status and
 * sizes the image from the screen width and the sizeFlag layout mode. It then shows or hides
 * spacer views based on the item's place in the list and forwards clicks to a listener. The public
 * sizeFlag, imageWidth, imageHeight and itemSpacing fields are set from outside and read on every
 * bind, so changing them affects only items bound afterwards.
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
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.JsonUtil;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.recyclerview.BaseItemProvider;

import pl.droidsonroids.gif.GifImageView;

/**
 * 首页头部优惠券项的provider
 */

public class HomeHeaderCouponProvider extends BaseItemProvider {

    /**
     * Layout mode: 1 means one item across the screen, 2 means two, and any other value is treated
     * as two and a half.
     */
    public int sizeFlag = 1;
    /**
     * Source image width and height; both must be nonzero for the image view to be resized, and
     * they serve as the aspect ratio.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;
    /**
     * Passed to DensityUtils.dp2px for the spacings; zero or less skips the outer edge spacer
     * handling.
     */
    public int itemSpacing = 0;

    private Context context;

    private CouponClickListener clickListener;
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createCouponHolder(inflater, parent);
    }

    @NonNull
    protected HomeCouponHolder createCouponHolder(@NonNull final LayoutInflater inflater,@NonNull final ViewGroup parent) {
        // Inflated with a null parent, so the root layout's own layout parameters from the XML are
        // not applied.
        return new HomeCouponHolder(inflater.inflate(R.layout.home_coupon_item, null));
    }

    @Override
    protected void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casts the item, so this provider must only receive HomeRebuildBean.Coupon items.
        bindCoupon((HomeCouponHolder)holder, (HomeRebuildBean.Coupon) item);
    }

    protected void bindCoupon(@NonNull final HomeCouponHolder holder,@NonNull final HomeRebuildBean.Coupon coupon) {
        context = holder.itemView.getContext();
        if (coupon==null){
            return;
        }
        // Stays empty for a status other than 0 to 3, which clears the image below.
        String imgUrl="";
        switch (coupon.statusLocalHomePage){
            case 0:
                //已结束
                imgUrl=coupon.imageOverUrl;
                break;
            case 1:
                //未领取
                imgUrl=coupon.imageUnReceiveUrl;
                break;
            case 2:
                //已领取
                imgUrl=coupon.imageReceivedUrl;
                break;
            case 3:
                //持续领取
                imgUrl=coupon.imageContReceiveUrl;
                break;
        }
        LogUtils2.log("onBindViewHolder: bean = " + JsonUtil.toJson(coupon));
        LogUtils2.log("onBindViewHolder: sSizeFlag = " + sizeFlag);
        LogUtils2.log("onBindViewHolder: imgUrl = " + imgUrl);

        //一屏2个
        int ITEM_WIDTH_SIZE_TWO = DisplayUtils.getScreenWidth() / 2;
        //一屏配置的间距，默认12
        int ITEM_SPACE_CONFIG = DensityUtils.dp2pxWithContext(context, 12);


         LogUtils2.log("onBindViewHolder: sSizeFlag = " + sizeFlag);


        // An empty or null URL, whether from an unknown status or a blank image field, takes the
        // else branch and clears the view.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(imgUrl)) {
            //图片
            int imgWidthShow;
            int imgHeightShow;

            //下面的图片显示的宽和高
            if (sizeFlag == 1) {
                //一屏1个
                int itemWidthSizeOneWithoutSpace = DisplayUtils.getScreenWidth();
                // Full-width mode: with a 1080 px screen and dp2px(itemSpacing*2) giving 72, the
                // image is 1080 - 72 = 1008 px wide.
                int space = DensityUtils.dp2px(itemSpacing*2);
                imgWidthShow = itemWidthSizeOneWithoutSpace - space;

            } else if(sizeFlag == 2){
                //一屏2个
                int itemWidthSizeTwoWithoutSpace = DisplayUtils.getScreenWidth() / 2-DensityUtils.dp2px(itemSpacing);
                // Half-width mode: on a 1080 px screen, if dp2px(itemSpacing) gives 36 and
                // dp2px(5) gives 15, the width is 540 - 36 - 15 = 489 px.
                int itemSpaceTop = DensityUtils.dp2px(5);
                imgWidthShow = itemWidthSizeTwoWithoutSpace - itemSpaceTop;
            }else {
                //一屏显示2.5个的时候

                int itemWidth = (DisplayUtils.getScreenWidth()-DensityUtils.dp2px(itemSpacing*2)) * 2 / 5 ;
                // Two-and-a-half mode: the screen minus both side spacings is taken at two fifths,
                // so 1080 - 72 = 1008 becomes 2016 / 5 = 403 px after integer division.
                imgWidthShow = itemWidth;
            }

            // When either source dimension is zero the layout params are left alone, so a recycled
            // holder keeps the size set for its previous item.
            if (imageWidth != 0 && imageHeight != 0) {
                ViewGroup.LayoutParams sImgLp = holder.mIvCouponClick.getLayoutParams();
                // Height keeps the source ratio, and multiplying before dividing limits rounding;
                // for example, a 750 by 300 image shown 1008 wide gets 300 * 1008 / 750 = 403 px.
                imgHeightShow = imageHeight * imgWidthShow / imageWidth;

                sImgLp.width = imgWidthShow;
                sImgLp.height = imgHeightShow;

                LogUtils2.log("onBindViewHolder: sImgWidth = " + imageWidth + ", sImgHeight = " + imageHeight);
                LogUtils2.log("onBindViewHolder: imageWidthShow = " + imgWidthShow + ", imageHeightShow = " + imgHeightShow);
                holder.mIvCouponClick.setLayoutParams(sImgLp);
            }

            LogUtils2.log("onBindViewHolder: " + imgUrl);
            GifImageLoader.load( holder.mIvCouponClick, imgUrl);

        } else {
            // Clearing the drawable stops a recycled holder from showing the previous coupon's
            // image.
            holder.mIvCouponClick.setImageDrawable(null);
        }
        // Captured once at bind time; both the spacer logic and the click listener use this value.
        final int position=holder.getAdapterPosition();
        //间距
        if (itemSpacing > 0) {
            // The first item shows only the left edge spacer, sized to itemSpacing. A single-item
            // list also lands here, so it gets no right edge spacer.
            if (position == 0) {
                //最左边
                holder.mViewLeftSet.setVisibility(View.VISIBLE);
                holder.mViewRightSet.setVisibility(View.GONE);

                ViewGroup.LayoutParams layoutParams = holder.mViewLeftSet.getLayoutParams();
                layoutParams.width = DensityUtils.dp2px(itemSpacing);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.mViewLeftSet.setLayoutParams(layoutParams);
            } else if (position == this.getAdapter().getItemCount() - 1) {
                //最右边
                holder.mViewLeftSet.setVisibility(View.GONE);
                holder.mViewRightSet.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = holder.mViewRightSet.getLayoutParams();
                layoutParams.width = DensityUtils.dp2px(itemSpacing);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.mViewRightSet.setLayoutParams(layoutParams);
            } else {
                // Middle items hide all four edge views; the first and last branches leave the top
                // and bottom views as they were.
                holder.mViewTopSet.setVisibility(View.GONE);
                holder.mViewBottomSet.setVisibility(View.GONE);
                holder.mViewLeftSet.setVisibility(View.GONE);
                holder.mViewRightSet.setVisibility(View.GONE);
            }
        }

        // Every item but the last shows the right gap and every item but the first shows the left
        // gap, so two neighbours are separated by both. With one item or none, both gaps are
        // hidden.
        if (this.getAdapter().getItemCount() > 1){
            if (position == this.getAdapter().getItemCount() - 1){
                holder.mViewRightSpaceSet.setVisibility(View.GONE);
            } else {
                holder.mViewRightSpaceSet.setVisibility(View.VISIBLE);
            }

            if (position == 0){
                holder.mViewLeftSpaceSet.setVisibility(View.GONE);
            } else {
                holder.mViewLeftSpaceSet.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mViewLeftSpaceSet.setVisibility(View.GONE);
            holder.mViewRightSpaceSet.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (clickListener!=null){
                    // Reports the position captured at bind time, which can differ from the
                    // holder's current position if items moved without a rebind.
                    clickListener.onCouponClick(position,coupon);
                }
                // Sends the click to the Sensors Data analytics SDK whether or not a listener is
                // set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

    }

    /**
     * Replaces any earlier listener; passing null leaves clicks tracked but unhandled.
     */
    public void setCouponClickListener(CouponClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface CouponClickListener{
        void onCouponClick(int position,HomeRebuildBean.Coupon bean);
    }

    public static class HomeCouponHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_coupon_click)
        GifImageView mIvCouponClick;
        @BindView(R2.id.view_left_space_set)
        View mViewLeftSpaceSet;
        @BindView(R2.id.view_right_space_set)
        View mViewRightSpaceSet;
        @BindView(R2.id.view_left_set)
        View mViewLeftSet;
        @BindView(R2.id.view_right_set)
        View mViewRightSet;
        @BindView(R2.id.view_top_set)
        View mViewTopSet;
        @BindView(R2.id.view_bottom_set)
        View mViewBottomSet;

        public HomeCouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
