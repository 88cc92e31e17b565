/*
 * Shows one comment picture or video thumbnail per String URL as a square cell in a RecyclerView,
 * through the ItemProvider base class. bindViewHolder sizes the root, image and shade views from
 * the screen width, or from a fixed compact size, and loads a quality-reduced, width-resized
 * image. It marks video URLs with a badge and overlays "+extraCount" on the last cell when there
 * are more pictures than shown. Taps on an image report the holder's adapter position to the
 * listener passed to setClickListener.
 */
package com.zenlavik.homepage.provider;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.LogUtils2;

import pl.droidsonroids.gif.GifImageView;

/**
 * @desc 评论图片
 */
public class CommentPictureProvider extends ItemProvider<String, CommentPictureProvider.CommentPictureHolder> {

    /**
     * Both fields are fixed per instance. compactMode selects 65dp cells and 14sp count text
     * instead of screen-derived cells and 18sp text. extraCount is shown as "+N" on the last cell
     * only when it is greater than zero.
     */
    private boolean compactMode = false;
    private int extraCount;
    /**
     * This may stay null; taps are then only tracked by the analytics helper.
     */
    private OnPictureClickListener clickListener;

    public CommentPictureProvider(boolean compactMode, int extraCount) {
        this.compactMode = compactMode;
        this.extraCount = extraCount;
    }

    /**
     * Uses normal sizing and never shows the "+N" overlay, because extraCount is 0.
     */
    public CommentPictureProvider() {
        this(false, 0);
    }

    @NonNull
    @Override
    protected CommentPictureHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CommentPictureHolder(inflater.inflate(R.layout.comment_picture_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull final CommentPictureHolder holder, @NonNull String url) {
        // A null or empty URL returns before any view is touched, so a recycled holder keeps
        // whatever its previous bind set.
        if (org.apache.commons.lang3.StringUtils.isEmpty(url)) {
            return;
        }

        Context context = holder.itemView.getContext();

        // Three cells share the screen width minus 70dp. For example, on a 1080px-wide screen at
        // density 3, 70dp is 210px, giving (1080 - 210) / 3 = 290px per cell.
        int size = (DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(70.0F)) / 3;

        if (compactMode) {
            size = DensityUtils.dpToPx(65.0F);
        }

        // Every step below is skipped for a view with no LayoutParams. Those views keep their
        // inflated size.
        ViewGroup.LayoutParams layoutParams = holder.mRlRootSet.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = size;
            layoutParams.height = size;
            holder.mRlRootSet.setLayoutParams(layoutParams);
            // The last cell in the adapter gets no right padding, and every other cell gets 5dp,
            // so the padding acts as a gap between cells only.
            if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
                holder.mRlRootSet.setPadding(0, 0, 0, 0);
            } else {
                holder.mRlRootSet.setPadding(0, 0, DensityUtils.dpToPx(5.0F), 0);
            }
        }

        // 图片
        int imageSize = size - DensityUtils.dpToPx(5.0F);
        layoutParams = holder.mIvCommentImgSet.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = imageSize;
            layoutParams.height = layoutParams.width;
            holder.mIvCommentImgSet.setLayoutParams(layoutParams);
        }

        // 蒙层
        layoutParams = holder.mFlViewShadeSet.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = imageSize;
            layoutParams.height = layoutParams.width;
            holder.mFlViewShadeSet.setLayoutParams(layoutParams);
        }

        // The shade is hidden first so a recycled holder loses any earlier overlay. Only the
        // last-cell branch below shows it again.
        holder.mFlViewShadeSet.setVisibility(View.GONE);
        String compressLoadUrl = url;

        // Only non-video URLs are rewritten to the quality-30, width-resized form. Video URLs
        // reach the loader unchanged.
        if(!FileUtils.isVideoFile(url)){
            holder.mIvCommentImgSet.setVisibility(View.VISIBLE);
            String q30Url = ImageUrlUtils.compressQuality30(url);
            compressLoadUrl = ImageUrlUtils.resizeWidth(q30Url, size);
            LogUtils2.logError("onBindViewHolder: loadUrl = " + compressLoadUrl);
        }

        // A URL ending in ".mov", matched without regard to case, loads a fixed image URL instead
        // of the item's own URL.
        if (org.apache.commons.lang3.StringUtils.endsWithIgnoreCase(compressLoadUrl, ".mov")) {
            ImageLoader.load(context, "http://photo.cdn.example/images/page/1538884596369.jpg", holder.mIvCommentImgSet);
        } else {
            ImageLoader.load(context, compressLoadUrl, holder.mIvCommentImgSet);
        }

        // The video badge follows the original URL, not the rewritten load URL.
        holder.mRlVideoFlagSet.setVisibility(FileUtils.isVideoFile(url) ? View.VISIBLE : View.GONE);

        // The overlay appears only on the last adapter item and only when extraCount > 0. Text
        // size follows compactMode.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1 && extraCount > 0) {
            holder.mFlViewShadeSet.setVisibility(View.VISIBLE);
            holder.mTvCountSet.setText("+" + extraCount);
            if (compactMode) {
                holder.mTvCountSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                holder.mTvCountSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        }

        // The position is read when the tap happens, not at bind time, so later moves in the
        // adapter are reflected.
        holder.mIvCommentImgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPictureClick(holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The five fields are filled by ButterKnife.bind in the constructor, through the matching
     * _ViewBinding class, and must not be used before that.
     */
    public static class CommentPictureHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.rl_root_set)
        RelativeLayout mRlRootSet;
        @BindView(R2.id.rl_video_flag_set)
        RelativeLayout mRlVideoFlagSet;
        @BindView(R2.id.iv_comment_img_set)
        GifImageView mIvCommentImgSet;
        @BindView(R2.id.view_shade_set)
        FrameLayout mFlViewShadeSet;
        @BindView(R2.id.tv_count_set)
        TextView mTvCountSet;

        public CommentPictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * `position` is the holder's absolute adapter position at tap time. This can be
     * RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
     */
    public interface OnPictureClickListener {
        void onPictureClick(int position);
    }

    public void setClickListener(OnPictureClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
