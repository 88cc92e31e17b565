/*
 * Shows comment pictures, one URL string per list item, through the ItemProvider hooks.
 * createViewHolder inflates comment_picture_item into a CommentPictureHolder, and bindViewHolder
 * passes the URL to bindPicture. bindPicture loads the image at a fixed width and attaches a click
 * handler that reports the URL to the listener field and records the click for analytics.
 */
package com.zenlavik.homepage.provider;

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
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.homepage.R;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.recyclerview.ItemProvider;

public class ProDetailCommentPictureProvider extends ItemProvider<String, ProDetailCommentPictureProvider.CommentPictureHolder> {

    /**
     * Read inside each click handler at tap time, so the callback called is whatever this field
     * holds when the image is tapped.
     */
    private OnPictureClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull CommentPictureHolder viewHolder, @NonNull String url) {
        bindPicture(viewHolder, url);
    }

    @NonNull
    @Override
    protected CommentPictureHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }


    @NonNull
    protected CommentPictureHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a null root the row is inflated unattached, and its root layout attributes produce
        // no LayoutParams.
        return new CommentPictureHolder(inflater.inflate(R.layout.comment_picture_item, null));
    }


    protected void bindPicture(@NonNull CommentPictureHolder viewHolder, @NonNull String url) {
        // When StringUtils.isEmpty reports the url, nothing is loaded and this call attaches no click handler.
        if (org.apache.commons.lang3.StringUtils.isEmpty(url)) {
            // Because of this early return, a reused holder keeps whatever image and click handler
            // an earlier bind gave it.
            return;
        }
        String webUrlOriginal = url;

        // Converts 50 dp to pixels with the item view's context, so the requested width follows
        // screen density.
        int with = DensityUtils.dp2px(viewHolder.itemView.getContext(), 50f);

        FrescoImageUtils.loadImageByWidth(viewHolder.mIvCommentImgSet, webUrlOriginal, with);
        SensorsTracker.ignoreView2(viewHolder.mIvCommentImgSet);
        // The handler captures url, so each tap reports the URL last bound to this holder.
        viewHolder.mIvCommentImgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPictureClick(url);
                }
                // trackViewOnClick runs on every tap, whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class CommentPictureHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_comment_img_set)
        SimpleDraweeView mIvCommentImgSet;

        public CommentPictureHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Callback for picture taps; it receives the same URL string that was bound to the row.
     */
    public interface OnPictureClickListener {
         void onPictureClick(String url);
    }
}
