/*
 * Shows one product detail image per row at full screen width, and opens a preview of it on tap.
 * bindDetailItem records the bound detail on the holder and downloads the bitmap to learn its
 * size. Only then does it resize the image view and load the URL into it. The holder's
 * mBoundDetail field lets a late download result tell whether the row still shows the same detail.
 */
package com.zenlavik.homepage.provider;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.ui.activity.ProPreviewActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts are unchecked: only detail holders and detail beans may be routed to this
        // provider.
        bindDetailItem((ProductDetailHolder) holder, (SearchProductItemBeanNew.DetailListBean.DetailsBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected ProductDetailHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent){
        return new ProductDetailHolder(inflater.inflate(R.layout.product_detail_item, null));
    }

    protected void bindDetailItem(@NonNull final ProductDetailHolder holder, @NonNull final SearchProductItemBeanNew.DetailListBean.DetailsBean detail) {
        if(detail == null){
            return;
        }
        LogUtils2.logDebug("onBindViewHolder: bean.typeFlag = " + detail.typeFlag);
        LogUtils2.logDebug("onBindViewHolder: bean.toString = " + detail.toString());
        // Set before the download starts, so the check inside the callback has the current item to
        // compare against.
        holder.mBoundDetail = detail;
        try{
            // Anything thrown while this call runs is reported to analytics and swallowed, so the
            // click listener below is still attached.
            BitmapDownloader.downloadBitmap(detail.resourceUrl, new BitmapDownloader.DownloadBitmapCallback() {
                @Override
                public void onBitmap(@NonNull Bitmap bitmap) {
                    // The row may have been rebound to another item while downloading.
                    if(holder.mBoundDetail != detail){
                        return;
                    }
                    if(bitmap!=null){
                        int bW = bitmap.getWidth();
                        int bH = bitmap.getHeight();
                        ViewGroup.LayoutParams detailWidthParams = holder.mIvProductDetailSet.getLayoutParams();
                        if(detailWidthParams == null){
                            return;
                        }
                        detailWidthParams.width = DisplayUtils.getScreenWidth();
                        // The height keeps the bitmap's aspect ratio at screen width, using
                        // integer math. For example, a 750 by 1500 bitmap on a 1080-pixel screen
                        // gives 1080*1500/750 = 2160 pixels.
                        detailWidthParams.height = DisplayUtils.getScreenWidth() * bH / bW;
                        holder.mIvProductDetailSet.setLayoutParams(detailWidthParams);
                        // The URL is loaded only after the layout params are set, so the view is
                        // already sized when this load starts.
                        ImageLoadUtils.loadImage(holder.mIvProductDetailSet, detail.resourceUrl);
                    }
                }
            });
        }catch (Throwable t){
            UmengAnalytics.reportError(CoreApplication.getInstance(), t);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The preview receives a one-element list holding this detail's URL, serialised to
                // JSON, plus the row's absolute adapter position.
                List<SearchProductItemBeanNew.SlideshowListBean> list = new ArrayList<>();
                SearchProductItemBeanNew.SlideshowListBean bean = new SearchProductItemBeanNew.SlideshowListBean();
                bean.url = detail.resourceUrl;
                list.add(bean);
                // The row's context must be an Activity, or this cast throws.
                ProPreviewActivity.startActivity((Activity) holder.itemView.getContext(),
                        GsonUtils.toJson(list), holder.getAbsoluteAdapterPosition(), true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class ProductDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_product_detail_set)
        RoundGifImageView mIvProductDetailSet;

        /**
         * Detail most recently bound to this holder, compared by identity in the download
         * callback.
         */
        Object mBoundDetail;

        public ProductDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
