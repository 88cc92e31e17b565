/*
 * Shows one comment image in a recycler list and reports taps on it by adapter position. The
 * list's item provider machinery calls createViewHolder, which inflates the item layout into a
 * CommentPictureHolder. It then calls bindViewHolder, which treats the item data as an image URI
 * string and loads it. The click listener set through setListener is read when the tap happens, so
 * it can be set or replaced after binding.
 */
package com.zenlavik.message.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.message.R;
import com.zenlavik.message.R2;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * @describe 评论 里面的图片装配器~
 */

public class MyCommentPictureProvider extends ItemProvider {

    private OnPictureClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        // Both casts are unchecked. The data must be a String, and the holder must be one made by
        // createHolder, or a ClassCastException follows.
        bindPicture((CommentPictureHolder) holder, (String) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected CommentPictureHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CommentPictureHolder(inflater.inflate(R.layout.my_comment_picture_item, null));
    }

    protected void bindPicture(@NonNull CommentPictureHolder holder, @NonNull String data) {
        // A null or empty URI returns before any image is loaded or any click listener is
        // attached.
        if (org.apache.commons.lang3.StringUtils.isEmpty(data)) {
            return;
        }

        Context context = holder.itemView.getContext();
        int screenWidth = DisplayUtils.getScreenWidth() / 4;

        FrescoImageUtils.setImageUri(holder.mIvCommentImgSet, data);
        holder.mIvCommentImgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, not at bind time, so it matches the item's
                    // current place in the list. It can be RecyclerView.NO_POSITION if the holder
                    // is no longer tied to the adapter.
                    listener.onPictureClick(holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public static class CommentPictureHolder extends RecyclerView.ViewHolder {

        // 评论图片
        @BindView(R2.id.iv_comment_img_set)
        SimpleDraweeView mIvCommentImgSet;

        public CommentPictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPictureClickListener {
        void onPictureClick(int position);
    }

    public void setListener(OnPictureClickListener listener) {
        this.listener = listener;
    }

}
