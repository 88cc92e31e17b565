/*
 * Shows each rule image URL as a full-width picture whose height follows the image's aspect ratio.
 * Binding records the URL on the holder and downloads the bitmap through BitmapDownloader to learn
 * its size. It then resizes the image view and loads the URL into it through ImageLoadUtils.
 * Because the download finishes later, the callback first checks that the holder is still bound to
 * the same URL, so a recycled row does not take another item's size or image.
 */
package com.zenlavik.common.provider.daily_sign;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

/**
 * <pre>
 *     desc  : 每日签到 - Model对应的ItemProvider
 * </pre>
 */
public class DailyRuleProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items for this provider must be URL strings; the cast is unchecked.
        bindRuleImage((DailyRuleHolder) holder, (String) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected DailyRuleHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new DailyRuleHolder(inflater.inflate(R.layout.daily_rule_list_item, null));
    }

    protected void bindRuleImage(@NonNull DailyRuleHolder holder, @NonNull String url) {
        // Recorded before the empty check, so a holder rebound to an empty URL rejects any
        // download still pending for its old URL.
        holder.mBoundUrl = url;
        if (org.apache.commons.lang3.StringUtils.isEmpty(url)) {
            return;
        }

        if (org.apache.commons.lang3.StringUtils.isNotEmpty(url)) {
            try {
                BitmapDownloader.downloadBitmap(url, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap bitmap) {
                        // Results are dropped once the holder has been rebound to a different URL.
                        if (bitmap != null && url.equals(holder.mBoundUrl)) {
                            int originW = bitmap.getWidth();
                            int originH = bitmap.getHeight();
                            LogUtils2.logDebug("onResourceReady: width " + originW + ", height " + originH);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mIvProductDetailSet.getLayoutParams();
                            params.width = DisplayUtils.getScreenWidth();
                            // Height keeps the bitmap's ratio at screen width. For example, a
                            // 750×1500 bitmap on a 1080px screen gives 1080 × 1500 / 750 = 2160px;
                            // multiplying first limits integer truncation.
                            params.height = params.width * originH / originW;
                            holder.mIvProductDetailSet.setLayoutParams(params);
                            ImageLoadUtils.loadImage(holder.mIvProductDetailSet, url);
                        }
                    }
                });
            } catch (Throwable e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        }
    }

    public static class DailyRuleHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.rl_root_set)
        RelativeLayout mRlRootSet;
        @BindView(R2.id.iv_img_set)
        RoundGifImageView mIvProductDetailSet;
        /**
         * URL this holder was bound to last; download callbacks compare against it to discard
         * stale results.
         */
        String mBoundUrl;

        public DailyRuleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
