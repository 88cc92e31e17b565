/*
 * Binds home-page coupon items into RecyclerView holders. It sets per-item margins from edgeMargin
 * and itemSpacing, and sizes the image to a share of the screen width chosen by layoutType. The
 * image height follows the coupon's w and h ratio, and statuses 0 and 2 show an overlay icon.
 * Callers set the public fields and the click listener before binding, and every bind reads them
 * again. Margins depend on the holder's adapter position compared with
 * getAdapter2().getItemCount(), so they change when items move. Clicks on a coupon with status 0
 * are ignored; any other status reaches the listener.
 */
package com.zenlavik.common.provider.homeprovider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

public class HomeCouponNewProvider extends ItemProvider {

    /**
     * May stay null; clicks are then only tracked.
     */
    private CouponClickListener clickListener;


    /**
     * Applied as a pixel margin to the first and last items in the default layout, and passed as a
     * dp value through dip2px in the width calculation.
     */
    public int edgeMargin = 0;
    /**
     * Gap in pixels to the right of items; it is also subtracted once per gap when the screen
     * width is split.
     */
    public int itemSpacing = 0;
    //1 1行1 2 1行2 3 1行3 4、1行3.5
    public int layoutType = 0;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindCoupon((ProductListHolder) holder, (HomeRebuildBean.Coupon) item);
    }

    @NonNull
    @Override
    protected ProductListHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // the RecyclerView.
        return new ProductListHolder(layoutInflater.inflate(R.layout.home_coupon_new_item, null));
    }

    protected void bindCoupon(@NonNull ProductListHolder holder, @NonNull HomeRebuildBean.Coupon coupon) {
        Context context = holder.itemView.getContext();
        if (coupon == null) {
            return;
        }
        LogUtils2.logDebug("onBindViewHolder: pro = " + GsonUtils.toJson(coupon));

        LogUtils2.logDebug("onBindViewHolder: sDecorationWidth = " + itemSpacing);

        // The cast requires mFlContentRoot to sit in a RelativeLayout. Both margins are reset to 0
        // first, so a reused holder never keeps another position's margins.
        RelativeLayout.LayoutParams layoutParamsContent = (RelativeLayout.LayoutParams) holder.mFlContentRoot.getLayoutParams();
        layoutParamsContent.leftMargin = 0;
        layoutParamsContent.rightMargin = 0;

        // Type 1 has no margins. Types 2 and 3 put itemSpacing on the right of every item but the
        // last. Any other value, 0 and 4 included, treats the list as a strip: with 5 items,
        // position 0 gets edgeMargin left and itemSpacing right, and position 4 gets edgeMargin
        // right only. With a single item the first-item branch wins.
        switch (layoutType) {
            case 1:
                break;
            case 2:
            case 3:
                //最后一个
                if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
                    layoutParamsContent.leftMargin = 0;
                    layoutParamsContent.rightMargin = 0;
                } else {
                    layoutParamsContent.leftMargin = 0;
                    layoutParamsContent.rightMargin = itemSpacing;
                }
                break;
            default:
                //第一个
                if (holder.getAbsoluteAdapterPosition() == 0) {
                    layoutParamsContent.leftMargin = edgeMargin;
                    layoutParamsContent.rightMargin = itemSpacing;
                } else if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
                    //最后一个
                    layoutParamsContent.leftMargin = 0;
                    layoutParamsContent.rightMargin = edgeMargin;
                } else {
                    layoutParamsContent.leftMargin = 0;
                    layoutParamsContent.rightMargin = itemSpacing;
                }
        }

        holder.mFlContentRoot.setLayoutParams(layoutParamsContent);

        // This default width applies to layout types 0 and any unlisted value. Example for type 2,
        // with a screen of 1080, dip2px(edgeMargin * 2) giving 72 and itemSpacing 36: (1080 - 72 -
        // 36) / 2 = 486. Type 4 on the same numbers: (1080 - 72 - 108) / 3.5 = 257 after
        // truncation.
        int imageWidth = DisplayUtils.getScreenWidth() - DensityUtils.dip2px(edgeMargin * 2) - itemSpacing;
        switch (layoutType) {
            case 1:
                imageWidth = DisplayUtils.getScreenWidth() - DensityUtils.dip2px(edgeMargin * 2);
                break;
            case 2:
                imageWidth = (DisplayUtils.getScreenWidth() - DensityUtils.dip2px(edgeMargin * 2) - itemSpacing) / 2;
                break;
            case 3:
                imageWidth = (DisplayUtils.getScreenWidth() - DensityUtils.dip2px(edgeMargin * 2) - itemSpacing * 2) / 3;
                break;
            case 4:
                imageWidth = (int) ((DisplayUtils.getScreenWidth() - DensityUtils.dip2px(edgeMargin * 2) - itemSpacing * 3) / 3.5f);
                break;
        }

        String imgUrl = coupon.img;
        if (StringUtils.isNotEmpty(imgUrl)) {

            //调整图片宽高
            int bgw = coupon.w;
            int sImgHeight = coupon.h;
            // The container is resized only when both w and h are non-zero; that also keeps the
            // division by bgw away from zero. Otherwise it keeps whatever size it last had.
            if (bgw != 0 && sImgHeight != 0) {

                ViewGroup.LayoutParams linksItem = holder.mRlIvRoot.getLayoutParams();
                if (linksItem != null) {
                    linksItem.width = imageWidth;
                    // Multiplying before dividing keeps integer precision: a 600x300 coupon at
                    // width 486 gets height 486 * 300 / 600 = 243.
                    linksItem.height = imageWidth * sImgHeight / bgw;
                    LogUtils2.logDebug("onBindViewHolder: bgw = " + bgw + ", sImgHeight = " + sImgHeight);
                    LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + imageWidth + ", imageHeightShow = " + linksItem.height);
                    holder.mRlIvRoot.setLayoutParams(linksItem);
                }
            }

            LogUtils2.logDebug("onBindViewHolder: imgUrl = " + imgUrl + ", pos = " + holder.getAbsoluteAdapterPosition());
            ImageLoadUtils.loadImage(holder.imageViewPro, imgUrl);
        } else {
            // Clears the drawable so a reused holder does not show the previous coupon's image.
            holder.imageViewPro.setImageDrawable(null);
        }
        int status = coupon.statusLocalHomePage;

        // Statuses 0 and 2 show their overlay icon and dim the image to half opacity. Any other
        // value hides the overlay and restores full opacity, which reused holders need.
        switch (status) {
            case 0:
                holder.mIvHasGetSet.setVisibility(View.VISIBLE);
                holder.mIvHasGetSet.setImageResource(R.mipmap.coupon_qiangguang_home);
                holder.imageViewPro.setAlpha(0.5f);
                break;
            case 2:
                holder.mIvHasGetSet.setVisibility(View.VISIBLE);
                holder.mIvHasGetSet.setImageResource(R.mipmap.coupon_has_get_home);
                holder.imageViewPro.setAlpha(0.5f);
                break;
            default:
                holder.mIvHasGetSet.setVisibility(View.GONE);
                holder.imageViewPro.setAlpha(1f);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // status is captured at bind time. The position is read when the click happens, so
                // it reflects moves since the bind and can be RecyclerView.NO_POSITION for a
                // removed item.
                if (status == 0) {
                    //不能领取
                } else {
                    if (clickListener != null) {
                        clickListener.onItemClick(holder.getAbsoluteAdapterPosition(), coupon);
                    }
                }
                // Tracking runs for every click, including ignored status-0 clicks.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public void setClickListener(CouponClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The fields are package-private and filled by ButterKnife.bind through the R2 ids, so the
     * binding class in the same package can assign them.
     */
    public static class ProductListHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.fl_img_container)
        FrameLayout mFlContentRoot;
        @BindView(R2.id.rl_iv_root)
        RelativeLayout mRlIvRoot;
        @BindView(R2.id.iv_home_list)
        RoundGifImageView imageViewPro;
        @BindView(R2.id.iv_has_get_set)
        ImageView mIvHasGetSet;


        public ProductListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CouponClickListener {
        /**
         * position is the holder's adapter position at click time, not at bind time.
         */
        void onItemClick(int position, HomeRebuildBean.Coupon coupon);
    }

}
