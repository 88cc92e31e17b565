/*
 * Shows one comment image or video URL as a square cell in a RecyclerView. The constructor fixes
 * the layout mode and how many items exist beyond those shown. bindItem sizes the cell from the
 * screen width or a fixed compact width, then loads a resized picture or a video cover and toggles
 * a video badge. On the last cell it overlays a "+N" shade when items remain. Taps on the image go
 * to the listener set through setImageClickListener, which receives the adapter position.
 */
package com.zenlavik.common.provider;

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

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.MediaUtil;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BaseItemProvider;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifImageView;

public class CommentPictureProvider extends BaseItemProvider<String,CommentPictureProvider.CommentPictureHolder> {
    /**
     * Null until setImageClickListener is called; taps are ignored while it is null.
     */
    private OnImageClickListener imageClickListener;

    /**
     * When true, every cell is a fixed 65 dp square and the overflow count uses a smaller text
     * size.
     */
    private boolean compactMode = false;
    /**
     * Number of items not shown. When it is above zero, the last cell gets a +N overlay.
     */
    private int remainingCount;

    public CommentPictureProvider(boolean compactMode, int remainingCount) {
        this.compactMode = compactMode;
        this.remainingCount = remainingCount;
    }

    /**
     * Defaults to screen-based cell sizes with no overflow overlay.
     */
    public CommentPictureProvider() {
        this(false, 0);
    }

    @NonNull
    @Override
    protected CommentPictureHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CommentPictureHolder(inflater.inflate(R.layout.comment_picture_item,null));
    }

    @Override
    protected void bindItem(@NonNull CommentPictureHolder holder, @NonNull String item) {
        // A null or empty URL leaves the recycled cell unchanged.
        if (StringUtils.isEmpty(item)) {
            return;
        }
        Context context = holder.itemView.getContext();
        // Three cells share the screen width minus 70 dp. For example, a 1080 px screen at 3x
        // density gives (1080 - 210) / 3 = 290 px per cell.
        int w = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(70)) / 3;
        if (compactMode) {
            w = DensityUtils.dp2px(65);
        }
        ViewGroup.LayoutParams layoutParams = holder.mRlRootSet.getLayoutParams();
        // The cell gets a 5 dp right padding as the gap to the next cell. The last cell gets no
        // padding. This needs the provider to be attached to an adapter, because it reads the
        // adapter's item count.
        if (layoutParams != null) {
            layoutParams.width = w;
            layoutParams.height = w;
            holder.mRlRootSet.setLayoutParams(layoutParams);
            if (holder.getAbsoluteAdapterPosition() == this.getAdapter().getItemCount() - 1) {
                holder.mRlRootSet.setPadding(0,0,0,0);
            } else {
                holder.mRlRootSet.setPadding(0,0, DensityUtils.dp2px(5),0);
            }
        }
        // The image and the shade are 5 dp smaller than the cell to match that padding, so a 290
        // px cell at 3x density gives a 275 px image.
        int imgViewW = w - DensityUtils.dp2px(5);
        ViewGroup.LayoutParams imgParams = holder.mIvCommentImgSet.getLayoutParams();
        if (imgParams != null) {
            imgParams.width = imgViewW;
            imgParams.height = imgParams.width;
            holder.mIvCommentImgSet.setLayoutParams(imgParams);
        }
        ViewGroup.LayoutParams shadeParams = holder.mFlViewShadeSet.getLayoutParams();
        if (shadeParams != null) {
            shadeParams.width = imgViewW;
            shadeParams.height = shadeParams.width;
            holder.mFlViewShadeSet.setLayoutParams(shadeParams);
        }

        // The shade is hidden first so a recycled cell does not keep the overlay from an earlier
        // last position.
        holder.mFlViewShadeSet.setVisibility(View.GONE);

        String url = item;
        // 视频地址保持原样，图片地址按宽度缩放
        if (!MediaUtil.isVideo(url)) {
            holder.mIvCommentImgSet.setVisibility(View.VISIBLE);
            // The resize uses the full cell width w, not the smaller image width.
            url = ImageUrlUtils.resizeWidth(item, w);
            LogUtils2.info("onBindViewHolder: loadUrl = " + url);
        }
        // A .mov URL loads a fixed cover picture instead. Other video URLs go to the loader
        // unchanged.
        if (StringUtils.endsWithIgnoreCase(url, ".mov")) {//封面图
            ImageLoader.load(context,"http://photo.shop.example/images/page/1538884596369.jpg", holder.mIvCommentImgSet);
        } else {
            ImageLoader.load(context, url, holder.mIvCommentImgSet);
        }
        // The badge is decided from the original item, not from the resized URL.
        holder.mRlVideoFlagSet.setVisibility(MediaUtil.isVideo(item)?View.VISIBLE:View.GONE);

        // Only the cell at the adapter's last position shows the overflow count. For example,
        // remainingCount 4 shows +4.
        if ((holder.getAbsoluteAdapterPosition() == this.getAdapter().getItemCount()-1) && (remainingCount > 0)) {
            holder.mFlViewShadeSet.setVisibility(View.VISIBLE);
            holder.mTvCountSet.setText("+"+remainingCount);
            if (compactMode) {
                holder.mTvCountSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                holder.mTvCountSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }

        }

        // A new listener is set on each bind, and the position is read at click time, so it
        // reflects the holder's current place. A tap is dropped when
        // ViewClickManager.isDoubleClick returns true for the image view.
        holder.mIvCommentImgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageClickListener != null) {
                    if (ViewClickManager.isDoubleClick(holder.mIvCommentImgSet)) {
                        return;
                    }
                    imageClickListener.onItemClick(holder.getAbsoluteAdapterPosition());
                }
            }
        });
    }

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
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Receives the absolute adapter position of the tapped image.
     */
    public interface OnImageClickListener {
        void onItemClick(int position);
    }
}
