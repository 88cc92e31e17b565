/*
 * Shows one picture per RecyclerView row, with each item being the image URL string itself.
 * createViewHolder and bindViewHolder forward to createHolder and bindPic with casts, so items
 * must be Strings. For a non-empty URL, bindPic loads the image with a border and makes the whole
 * row clickable. A tap calls picClickListener when it is set and then records the click for
 * tracking.
 */
package com.zenlavik.personcenter.provider.pullNewer;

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
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.renbeto.core.recyclerview.ItemProvider;
import org.apache.commons.lang3.StringUtils;

public class PullNewerPicProvider extends ItemProvider {


    /**
     * Overwritten with the row's context on each bindPic call, so it holds the context of the last
     * row bound.
     */
    Context context;

    /**
     * Read at tap time inside the row's click listener; while null, a tap is only tracked.
     */
    private PicClickListener picClickListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Throws ClassCastException if the item is not a String or the holder did not come from
        // createHolder.
        bindPic((PullNewerPicHolder) holder, (String) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return createHolder(inflater, root);
    }

    @NonNull
    protected PullNewerPicHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Inflated with a null parent, so the row is not attached here; the holder constructor
        // binds mIvPicSet.
        final View view = inflater.inflate(R.layout.pull_newer_pic_item, null);
        return new PullNewerPicHolder(view);
    }


    protected void bindPic(@NonNull final PullNewerPicHolder holder, @NonNull final String picUrl) {
        context = holder.itemView.getContext();
        // When StringUtils.isEmpty(picUrl) is true the holder is left untouched, so a reused holder keeps its
        // earlier image and click listener.
        if (StringUtils.isEmpty(picUrl)) {
            return;
        }

        // Past the early return picUrl is non-empty, so this turns the border on.
        if (!StringUtils.isEmpty(picUrl)) {
            FrescoImageUtils.setBorder(holder.mIvPicSet, true);
        } else {
            FrescoImageUtils.setBorder(holder.mIvPicSet, false);
        }

        // StringUtils.isNotEmpty(picUrl) picks between loading picUrl and showing the head_default image.
        if (StringUtils.isNotEmpty(picUrl)) {
            FrescoImageUtils.setImageUri(holder.mIvPicSet, picUrl);
        } else {
            FrescoImageUtils.setResourceImage(holder.mIvPicSet, R.mipmap.head_default);
        }

        // A fresh listener replaces the previous one on each bind with a non-empty URL; it does
        // not capture picUrl, so every row triggers the same callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (picClickListener != null) {
                    picClickListener.onPicClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    /**
     * ButterKnife.bind in the constructor fills mIvPicSet before bindPic first runs.
     */
    public static class PullNewerPicHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;

        public PullNewerPicHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PicClickListener {
        /**
         * Takes no arguments, so the receiver cannot tell which picture was tapped.
         */
        void onPicClick();
    }
}
