/*
 * Binds flash-sale product items: image, name, lowest sale price, a struck-through marking price,
 * a marker when sale prices differ, spacer visibility and a click handler. The image keeps the
 * picture's aspect ratio, taken as a square when imageWidth is non-zero. When imageWidth is 0, the
 * ratio comes from the real bitmap size fetched by BitmapDownloader. The holder's boundImgUrl
 * records the URL of the latest bind, so a late download for a reused holder is dropped.
 * edgeMargin, imageWidth and the click listener are read again on each bind.
 */
package com.zenlavik.common.provider.homeprovider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;


public class HomeFlashSaleProvider extends ItemProvider {

    private FlashSaleClickListener clickListener;

    public int edgeMargin = 0;
    public int itemSpacing = 0;
    //选填 为0时下载图片获取宽高
    public int imageWidth = 0;
    public int spanCount = 0;
    /**
     * Overwritten on every bind with the context of the holder being bound.
     */
    private Context context;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindContent((HomeCouponHolder) holder, (HomeRebuildBean.Content) item);
    }

    @NonNull
    @Override
    protected HomeCouponHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // the RecyclerView.
        return new HomeCouponHolder(layoutInflater.inflate(R.layout.home_flash_sale_item, null));
    }

    protected void bindContent(@NonNull HomeCouponHolder holder, @NonNull HomeRebuildBean.Content content) {
        context = holder.itemView.getContext();
        if (content == null) {
            return;
        }
        String imgUrl = content.pimageUrl;
        // The position is captured at bind time and reused by the click listener. After inserts or
        // removals without a rebind, the listener gets the old position.
        final int position = holder.getAbsoluteAdapterPosition();
        LogUtils2.logError("onBindViewHolder: bean = " + GsonUtils.toJson(content));
        LogUtils2.logError("onBindViewHolder: imgUrl = " + imgUrl);

        loadImage(holder, content, imgUrl);
        //商品名称
        holder.mTvProductNameSet.setText(content.spuName);
        // The sale price is set without a prefix, while the marking price below gets the
        // string_money_symbol_ text in front.
        holder.mTvProPriceSet.setText(MoneyUtils.formatMoney(content.minSalesPrice));
        // 加删除线
        holder.mTvFirstPriceSet.setText(StringUtils.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(content.maxMarkingPrice));
        // setFlags replaces all paint flags with strike-through alone, so the next line turns
        // anti-aliasing back on.
        holder.mTvFirstPriceSet.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mTvFirstPriceSet.getPaint().setAntiAlias(true);
        // The marker shows only when the highest sale price is greater than the lowest, so equal
        // prices hide it; both branches set visibility because holders are reused.
        boolean gt = MoneyUtils.isGreater(content.maxSalesPrice, content.minSalesPrice);
        if (gt) {
            holder.mTvPriceQi.setVisibility(View.VISIBLE);
        } else {
            holder.mTvPriceQi.setVisibility(View.GONE);
        }
        // The first item hides both spacers; every other item shows only the left one. The right
        // spacer is hidden in both branches.
        if (position == 0) {
            holder.mViewSpacesLeftSet.setVisibility(View.GONE);
            holder.mViewSpacesRightSet.setVisibility(View.GONE);
        } else {
            holder.mViewSpacesLeftSet.setVisibility(View.VISIBLE);
            holder.mViewSpacesRightSet.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, content);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void loadImage(@NonNull HomeCouponHolder holder, @NonNull HomeRebuildBean.Content content, String imgUrl) {
        // The URL is recorded before any branch, so an in-flight download for an earlier URL sees
        // the mismatch in its callback and returns.
        holder.boundImgUrl = imgUrl;
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(imgUrl)) {
            if (imageWidth != 0 && imageWidth != 0) {
                int sImgWidth = imageWidth;
                int sImgHeight = imageWidth;
                applyImageSize(sImgWidth, sImgHeight, holder, imgUrl);
            } else {
                try {
                    // The callback may arrive after the holder has been rebound, so it applies the
                    // size only if the URL still matches. An exception thrown while starting the
                    // download is reported to Umeng, and the image is left as it was.
                    BitmapDownloader.downloadBitmap(imgUrl, new BitmapDownloader.DownloadBitmapCallback() {
                        @Override
                        public void onBitmap(@NonNull Bitmap bitmap) {
                            if (bitmap != null) {
                                if (!imgUrl.equals(holder.boundImgUrl)) {
                                    return;
                                }
                                //资源的宽高
                                int imageWith = bitmap.getWidth();
                                int imageHeight = bitmap.getHeight();
                                LogUtils2.logDebug("onResourceReadys: mRvSecKillSet width " + imageWith + ", height " + imageHeight);
                                applyImageSize(imageWith, imageHeight, holder, imgUrl);

                            }
                        }
                    });
                } catch (Throwable e) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                }
            }
        } else {
            // An empty URL clears the image but leaves the size set by an earlier bind.
            holder.mIvSingleSet.setImageDrawable(null);
        }
    }

    private void applyImageSize(int sImgWidth, int sImgHeight, @NonNull HomeCouponHolder holder, String imgUrl) {
        // The width shown is a third of the screen minus both edges and 32 dp, whatever the source
        // size. With a screen of 1080, dip2px(edgeMargin * 2) giving 72 and dip2px(32) giving 96:
        // (1080 - 72 - 96) / 3 = 304.
        int imageWidthShow = (DisplayUtils.getScreenWidth() - DensityUtils.dip2px(edgeMargin * 2) - DensityUtils.dip2px(32.0F)) / 3;
        ViewGroup.LayoutParams linksItem = holder.mIvSingleSet.getLayoutParams();
        // Integer arithmetic, multiplying first; sImgWidth must be non-zero. A 600x800 bitmap at
        // width 304 gives 304 * 800 / 600 = 405.
        int imageHeightShow = imageWidthShow * sImgHeight / sImgWidth;
        linksItem.width = imageWidthShow;
        linksItem.height = imageHeightShow;
        LogUtils2.logDebug("onBindViewHolder: sImgWidth = " + sImgWidth + ", sImgHeight = " + sImgHeight);
        LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + imageWidthShow + ", imageHeightShow = " + imageHeightShow);
        holder.mIvSingleSet.setLayoutParams(linksItem);
        ImageLoadUtils.loadImage(holder.mIvSingleSet, imgUrl);
        // Only the top corners are rounded, by 5 dp, after the load is started.
        holder.mIvSingleSet.setOnlyTopRadius(DensityUtils.dip2px(5.0F), true);
    }

    public void setClickListener(FlashSaleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class HomeCouponHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ll_single_root_set)
        LinearLayout mLlSingleRootSet;
        @BindView(R2.id.iv_single_list)
        RoundGifImageView mIvSingleSet;
        @BindView(R2.id.tv_product_name_set)
        TextView mTvProductNameSet;
        @BindView(R2.id.pro_price_set)
        TextView mTvProPriceSet;
        @BindView(R2.id.tv_price_qi)
        TextView mTvPriceQi;
        @BindView(R2.id.ll_first_price)
        LinearLayout mLlFirstPrice;
        @BindView(R2.id.fisrt_price)
        TextView mTvFirstPriceSet;
        @BindView(R2.id.view_space_left_set)
        View mViewSpacesLeftSet;
        @BindView(R2.id.view_space_right_set)
        View mViewSpacesRightSet;
        /**
         * Set on every bind through loadImage and compared by the download callback to reject
         * results for a URL the holder no longer shows.
         */
        String boundImgUrl;

        public HomeCouponHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface FlashSaleClickListener {
        void onItemClick(int position, HomeRebuildBean.Content content);
    }

}
