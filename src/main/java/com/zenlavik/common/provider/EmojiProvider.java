/*
 * Shows one emoji image per row from a local resource id and passes taps to an
 * EmojiSelectListener. createViewHolder and bindViewHolder cast and delegate to createHolder and
 * bindItem. The listener set through setListener is shared by every row and read at click time, so
 * setting it after rows are bound still takes effect.
 */
package com.zenlavik.common.provider;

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
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.EmojiBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.renbeto.core.recyclerview.ItemProvider;

public class EmojiProvider extends ItemProvider {

    private EmojiSelectListener listener;


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((EmojiHolder) holder, (EmojiBean) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    @NonNull
    protected EmojiHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new EmojiHolder(inflater.inflate(R.layout.emji_list_item, null));
    }

    protected void bindItem(@NonNull EmojiHolder holder, @NonNull EmojiBean item) {
        Context context = holder.itemView.getContext();
        if (item == null) {
            return;
        }
        // The image is loaded from item.resId through FrescoImageUtils rather than from a URL.
        FrescoImageUtils.setResourceImage(holder.mIvEmoji , item.resId);
        //监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With no listener, a tap is only tracked.
                if (listener != null ) {
                    listener.onEmojiSelected(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }


    public void setListener(EmojiSelectListener listener) {
        this.listener = listener;
    }

    public static class EmojiHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_emoji)
        SimpleDraweeView mIvEmoji;

        public EmojiHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface EmojiSelectListener{
        void onEmojiSelected(EmojiBean item);
    }


}
