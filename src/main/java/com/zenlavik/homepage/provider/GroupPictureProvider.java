/*
 * Draws one square picture cell in a group-buy picture grid from an AttachContentBean, with an
 * optional +N overlay for pictures left out. bindPicture sizes the cell, the image and the
 * overlay, and uses the adapter's item count to find the last cell for the overlay and padding
 * rules. It then loads a quality-reduced, width-resized image and forwards taps to the listener
 * with the cell position. The constructor values fix the cell size mode and the overlay count for
 * every cell it binds.
 */
package com.zenlavik.homepage.provider;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.model.bean.AttachContentBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

/**
 * <p> Group Picture </p>
 *
 * @description: 图片展示的组件
 */
public class GroupPictureProvider extends ItemProvider<AttachContentBean, GroupPictureProvider.GroupPictureHolder> {

    /**
     * Optional; it is checked at tap time, so it may be set after binding.
     */
    private OnPictureClickListener listener;

    /**
     * When true, every cell is a fixed 65dp square instead of a third of the screen width less
     * 40dp.
     */
    private boolean useLargeSize = false;

    //隐藏的图片的数量
    private int hiddenCount;

    @NonNull
    @Override
    protected GroupPictureHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parentView) {
        return createHolder(inflater, parentView);
    }

    public interface OnPictureClickListener {
        void onPictureClick(int position);
    }

    public GroupPictureProvider(boolean useLargeSize, int hiddenCount) {
        this.useLargeSize = useLargeSize;
        this.hiddenCount = hiddenCount;
    }

    public GroupPictureProvider() {
        this(false, 0);
    }


    @NonNull
    protected GroupPictureHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parentView) {
        // Inflated with no parent, so the root gets no layout params from the XML; the sizing
        // steps below skip any view whose params are null.
        View view = inflater.inflate(R.layout.group_picture_item, null);
        return new GroupPictureHolder(view);
    }

    @Override
    protected void bindViewHolder(@NonNull GroupPictureHolder holder, @NonNull AttachContentBean data) {
        bindPicture(holder, data);
    }

    /**
     * @param holder
     * @param data
     */
    protected void bindPicture(@NonNull GroupPictureHolder holder, @NonNull AttachContentBean data) {
        // A blank URL returns before any sizing or loading, so a recycled cell keeps its previous
        // picture, size and overlay.
        if (StringUtils.isEmpty(data.attachUrl)) {
            return;
        }

        holder.itemView.getContext();
        // Cell width in pixels; for example, a 1080px screen at density 3 gives (1080 - 120) / 3 =
        // 320.
        int simpleGoodWidth = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(40.0F)) / 3;
        if (useLargeSize) {
            simpleGoodWidth = DensityUtils.dp2px(65.0F);
        }
        ViewGroup.LayoutParams rlRootParams = holder.mRlRootSet.getLayoutParams();
        if (rlRootParams != null) {
            rlRootParams.width = simpleGoodWidth;
            rlRootParams.height = simpleGoodWidth;
            holder.mRlRootSet.setLayoutParams(rlRootParams);
            // The last cell gets no right padding while the others keep a 5dp gap, so three cells
            // fill the row with gaps only between them.
            int itemCount = getAdapter2().getItemCount();
            if (holder.getAbsoluteAdapterPosition() == itemCount - 1) {
                holder.mRlRootSet.setPadding(0, 0, 0, 0);
            } else {
                holder.mRlRootSet.setPadding(0, 0, DensityUtils.dp2px(5.0F), 0);
            }
        }

        ViewGroup.LayoutParams ivParams = holder.mIvCommentImgSet.getLayoutParams();
        if (ivParams != null) {
            // The image is the cell less the 5dp gap, for example 320 - 15 = 305px at density 3,
            // and the shade matches it exactly.
            ivParams.width = (simpleGoodWidth - DensityUtils.dp2px(5.0F));
            ivParams.height = (simpleGoodWidth - DensityUtils.dp2px(5.0F));
            holder.mIvCommentImgSet.setLayoutParams(ivParams);
        }

        //View 阴影
        ViewGroup.LayoutParams viewShadeParams = holder.mFlViewShadeSet.getLayoutParams();
        if (viewShadeParams != null) {
            viewShadeParams.width = (simpleGoodWidth - DensityUtils.dp2px(5.0F));
            viewShadeParams.height = (simpleGoodWidth - DensityUtils.dp2px(5.0F));
            holder.mFlViewShadeSet.setLayoutParams(viewShadeParams);
        }

        // Only the last cell shows the shade and count; for example, hiddenCount 2 on three shown
        // pictures puts +2 on the third. Every other cell sets both views to GONE, so a recycled
        // cell loses a stale overlay.
        boolean showHidden = hiddenCount > 0
                && holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1;
        holder.mFlViewShadeSet.setVisibility(showHidden ? View.VISIBLE : View.GONE);
        holder.mTvCountSet.setVisibility(showHidden ? View.VISIBLE : View.GONE);
        if (showHidden) {
            holder.mTvCountSet.setText("+" + hiddenCount);
        }

        /* 图片处理 */
        String urlOSS = data.attachUrl;
        // The URL first gets the quality-30 transform and is then resized to the cell width in
        // pixels before the thumbnail loads.
        String urlQuality = ImageUrlUtils.compressQuality30(urlOSS);
        String resizeUrl = ImageUrlUtils.resizeWidth(urlQuality, simpleGoodWidth);
        LogUtils2.logError("onBindViewHolder: resizeUrlByWidth = " + resizeUrl);
        FrescoImageUtils.loadThumbnail(holder.mIvCommentImgSet, resizeUrl);

        holder.mIvCommentImgSet.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPictureClick(holder.getAbsoluteAdapterPosition());
            }
        });

    }


    public void setListener(OnPictureClickListener listener) {
        this.listener = listener;
    }


    public static class GroupPictureHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root_set)
        RelativeLayout mRlRootSet;
        @BindView(R.id.iv_comment_img_set)
        SimpleDraweeView mIvCommentImgSet;
        @BindView(R.id.view_shade_set)
        FrameLayout mFlViewShadeSet;
        @BindView(R.id.tv_count_set)
        TextView mTvCountSet;

        public GroupPictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
