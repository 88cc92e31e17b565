/*
 * Shows each File of an upload grid as a square thumbnail cell, adds a video badge for video
 * files, and sends taps, long presses and delete taps to an OnPictureActionListener. When the
 * static hasAddButton flag is set, the adapter's last position is treated as an add cell: its
 * delete icon is hidden, a count text appears, a tap calls onAddClick and a long press is ignored.
 * The adapter from getAdapter2() supplies the item count and the last item. If it is null, binding
 * stops once the image and badge are set.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.VideoUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.widget.PictureRecycleView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.LogUtils2;

import java.io.File;

public class UploadPictureProvider extends ItemProvider {

    /**
     * Static, so one value is shared by every instance of this provider; changing it affects every
     * grid that uses this class.
     */
    public static boolean hasAddButton = true; // 是否显示添加按钮

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, and bindPicture reads them
     * directly.
     */
    public static class UploadPictureHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.rl_root)
        RelativeLayout mRlRoot;
        @BindView(R2.id.iv_comment_img_set)
        SimpleDraweeView mIvCommentImgSet;
        @BindView(R2.id.iv_delete_click)
        ImageView mIvDeleteClick;
        @BindView(R2.id.tv_text_show_set)
        TextView mTvTextShowSet;
        @BindView(R2.id.rl_video_flag_set)
        RelativeLayout mRlVideoFlagSet;

        public UploadPictureHolder(final View itemView) {
            super(itemView);
            // Must run before any field is used, or every view field is still null.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * When null, taps and delete taps do nothing, because each callback checks it first.
     */
    private OnPictureActionListener listener;

    public interface OnPictureActionListener {
        void onDeleteClick(File picture, int position);

        void onAddClick();

        void onItemClick(File picture);

        void onItemLongPress(File picture);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // The casts assume this provider only receives File items and its own holder type; any
        // other item throws ClassCastException.
        bindPicture((UploadPictureHolder) holder, (File) o);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected UploadPictureHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a null parent leaves the root without layout params until the list
        // attaches it, which is why bindPicture checks them for null.
        View itemView = inflater.inflate(R.layout.upload_picture_item,null);

        return new UploadPictureHolder(itemView);
    }

    protected void bindPicture(@NonNull UploadPictureHolder holder, @NonNull File file) {
        // A null file returns at once, so the holder keeps whatever it showed last.
        if (file == null) {
            return;
        }

        Context context = holder.itemView.getContext();

        LogUtils2.logError("onBindViewHolder: = file://"+file.getAbsolutePath());

        // Four cells share the screen width after 70dp is taken off. Example at density 3 on a
        // 1080 px screen: 70dp = 210 px, and (1080 - 210) / 4 gives 217 px.
        int width = (int) ((DisplayUtils.getScreenWidth() - DensityUtils.dip2px(70.0F)) / 4);
        ViewGroup.LayoutParams layoutParams = holder.mRlRoot.getLayoutParams();
        if (layoutParams != null) {
            // The root is 10dp wider than it is tall; with the example above that is 217 + 30 =
            // 247 px wide by 217 px high.
            layoutParams.width = width + DensityUtils.dip2px(10.0F);
            layoutParams.height = width;
            holder.mRlRoot.setLayoutParams(layoutParams);
        }
        // 宽高相等
        ViewGroup.LayoutParams flDeleteCommentImgSetLay = holder.mIvCommentImgSet.getLayoutParams();
        if (flDeleteCommentImgSetLay != null) {
            flDeleteCommentImgSetLay.width = width;
            // Copying the width into the height keeps the image square.
            flDeleteCommentImgSetLay.height = flDeleteCommentImgSetLay.width;
            holder.mIvCommentImgSet.setLayoutParams(flDeleteCommentImgSetLay);
        }

        // Computed once and reused both for the thumbnail choice and for the badge visibility.
        boolean videoFile = FileUtils.isVideoFile(file.getAbsolutePath());
        if (videoFile){
            //第一帧图片
            Bitmap bitmap = VideoUtils.extractVideoFrame(file.getAbsolutePath());
            Glide.with(context).load( bitmap).into(holder.mIvCommentImgSet);
        }else{
            holder.mIvCommentImgSet.setImageURI("file://"+file.getAbsolutePath());
        }

        if (videoFile){
            holder.mRlVideoFlagSet.setVisibility(View.VISIBLE);
        }else{
            holder.mRlVideoFlagSet.setVisibility(View.GONE);
        }

        // The add-cell layout applies only when the flag is set; otherwise every cell is treated
        // as a picture.
        if (hasAddButton) {
            BaseRecyclerAdapter<File> adapter = (BaseRecyclerAdapter<File>) getAdapter2();
            if (adapter == null) {
                return;
            }

            // The last position is the add cell. Example: three pictures plus the add cell give
            // itemCount 4, so position 3 shows the count text and hides delete.
            if (holder.getAbsoluteAdapterPosition() == (adapter.getItemCount() - 1)) {
                holder.mIvDeleteClick.setVisibility(View.GONE);

                // 设为显示
                holder.mTvTextShowSet.setVisibility(View.VISIBLE);
                holder.mTvTextShowSet.setText(PictureRecycleView.MODIFY_COUNT);
            } else {
                holder.mIvDeleteClick.setVisibility(View.VISIBLE);

                // 设为隐藏
                holder.mTvTextShowSet.setVisibility(View.GONE);
            }
        } else {
            // Without an add button, every cell can be deleted.
            holder.mIvDeleteClick.setVisibility(View.VISIBLE);

            // 设为隐藏
            holder.mTvTextShowSet.setVisibility(View.GONE);
        }

        // The position is read when the tap happens rather than at bind time, so the add-cell test
        // still holds after items shift. A null adapter makes the tap do nothing.
        holder.mIvCommentImgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (hasAddButton) {
                        BaseRecyclerAdapter<File> adapter = (BaseRecyclerAdapter<File>) getAdapter2();
                        if (adapter == null) {
                            return;
                        }

                        if (holder.getAbsoluteAdapterPosition() == (adapter.getItemCount() - 1)) {
                            listener.onAddClick();
                        } else {
                            listener.onItemClick(file);
                        }
                    } else {
                        listener.onItemClick(file);
                    }
                }
            }
        });

        // Always returns true, which consumes the long press so no click follows. The add cell is
        // recognised here by equals against the adapter's last item rather than by position.
        holder.mIvCommentImgSet.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BaseRecyclerAdapter<File> adapter = (BaseRecyclerAdapter<File>) getAdapter2();
                if (adapter == null) {
                    return true;
                }

                if (hasAddButton) {
                    File lastItem = adapter.getLastItem();
                    if (lastItem.equals(file)) {
                        return true;
                    }
                }

                if (listener != null) {
                    listener.onItemLongPress(file);
                }

                return true;
            }
        });

        // The position is read at tap time, so the listener receives the current index. For a
        // holder that is being removed, RecyclerView can report NO_POSITION (-1).
        holder.mIvDeleteClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(file, holder.getAbsoluteAdapterPosition());
                }
            }
        });

    }

}
