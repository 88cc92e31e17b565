/*
 * Renders one playable audio material row and turns its clicks into play, pause or delete
 * requests. After the base provider creates a holder from item_audio_play, bindBarrage fills in
 * title, description, cover, durations and the playing indicator, using the shared
 * AudioPlayerManager to decide whether this row's material is the one now playing. Delete and play
 * clicks are throttled and passed to the listener set through setPlayActionListener; this class
 * does not start or stop playback itself. The play state is read once at bind time to draw the row
 * and again at click time to choose the request.
 */
package com.zenlavik.material.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.material.R;
import com.zenlavik.material.R2;
import com.zenlavik.material.player.AudioPlayerManager;
import com.zenlavik.material.util.MaterialActions;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.DateUtils;
import org.apache.commons.lang3.StringUtils;

public class AudioPlayProvider extends BaseItemProvider {

    private AudioPlayActionListener playActionListener;
    /**
     * Reassigned from the player manager singleton on each bind; the click handlers use the value
     * held at click time.
     */
    private AudioPlayerManager audioPlayer;

    @Override
    protected void bindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull final Object object) {
        // The casts assume the adapter only routes BarrageHolder views and MaterialContentBean
        // items here.
        bindBarrage((BarrageHolder) holder, (MaterialContentBean) object);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createBarrageHolder(inflater, parent);
    }

    @NonNull
    protected BarrageHolder createBarrageHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BarrageHolder(inflater.inflate(R.layout.item_audio_play, null));
    }

    protected void bindBarrage(@NonNull final BarrageHolder holder, @NonNull final MaterialContentBean material) {
        // A null item returns early and leaves a recycled row showing its previous content and
        // listeners.
        if (material == null) {
            return;
        }
        audioPlayer = AudioPlayerManager.getInstance(CoreApplication.getInstance());
        if (StringUtils.isEmpty(material.materialTitle)) {
            holder.mTvMaterialTitleSmallSet.setText("");
            // INVISIBLE rather than GONE keeps the title's space in the layout, so rows line up
            // whether or not they have a title.
            holder.mTvMaterialTitleSmallSet.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvMaterialTitleSmallSet.setText(material.materialTitle);
            holder.mTvMaterialTitleSmallSet.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(material.materialDesc)) {
            holder.mTvMaterialContentSmallSet.setVisibility(View.INVISIBLE);
            holder.mTvMaterialContentSmallSet.setText("");
        } else {
            holder.mTvMaterialContentSmallSet.setVisibility(View.VISIBLE);
            holder.mTvMaterialContentSmallSet.setText(material.materialDesc);
        }
        String coverImage = material.coverImage;
        if (StringUtils.isEmpty(coverImage)) {
            FrescoImageUtils.setResourceImage(holder.mIvImgSmallSet, R.mipmap.audio_default_image);
            // Clearing the tag makes the next non-empty cover load again instead of matching a
            // stale URL.
            holder.mIvImgSmallSet.setTag(null);
        } else {
            // The tag stores the URL last loaded into this view; the URL is reloaded only when no
            // tag is stored or it differs, so rebinding with the same cover, e.g. tag "a" and
            // cover "a", skips the reload.
            String thisTag = (String) holder.mIvImgSmallSet.getTag();
            if (!StringUtils.isNotEmpty(thisTag) || !StringUtils.equals(coverImage, thisTag)) {
                FrescoImageUtils.setImageUri(holder.mIvImgSmallSet, coverImage);
                holder.mIvImgSmallSet.setTag(coverImage);
            }
        }
        // A row counts as playing only when its material equals the player's current material and
        // the player is busy; a paused or idle player leaves every row unselected.
        boolean currIsPlaying = material.equals(audioPlayer.getCurrentMaterial())
                && audioPlayer.isPlayerBusy();
        if (currIsPlaying) {
            holder.mIvPlayClick.setSelected(true);
        } else {
            holder.mIvPlayClick.setSelected(false);
        }
        if (material.resourceLength > 0) {
            // resourceLength is multiplied by 1000 before formatting, so a value of 95 is passed
            // on as 95000. When it is zero or negative the total duration text is left as it was.
            long totalDuration = material.resourceLength * 1000;
            String durationText = DateUtils.formatMinuteSecond(totalDuration);
            holder.mTvTotalDuration.setText(durationText);
        }
        if (currIsPlaying) {
            holder.mTvCurrDuration.setVisibility(View.GONE);
            holder.mIvImgPlayingSet.setVisibility(View.VISIBLE);
            FrescoImageUtils.setResourceImage(holder.mIvImgPlayingSet, R.mipmap.audio_play_icon_gif);
        } else {
            holder.mTvCurrDuration.setVisibility(View.VISIBLE);
            holder.mIvImgPlayingSet.setVisibility(View.GONE);
            // The progress text comes from MaterialActions for this material and is shown in place
            // of the animated playing icon.
            String durationText = MaterialActions.getPlayProgressText(material);
            // Progress text is shown only when StringUtils.isNotEmpty holds for it; otherwise the view is hidden.
            if (StringUtils.isNotEmpty(durationText)) {
                holder.mTvCurrDuration.setVisibility(View.VISIBLE);
                holder.mTvCurrDuration.setText(durationText);
            } else {
                holder.mTvCurrDuration.setVisibility(View.GONE);
            }
        }
        // 长度大于1时，才可以编辑删除
        int listSize = getAdapter().getItemCount();
        // The item count is read at bind time, so rows bound earlier keep their delete visibility
        // until they are bound again.
        if (listSize > 1) {
            holder.mIvDeleteClick.setVisibility(View.VISIBLE);
        } else {
            holder.mIvDeleteClick.setVisibility(View.GONE);
        }
        holder.mIvDeleteClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A click too soon after a recent one is still recorded by analytics but never
                // reaches the listener.
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (null != playActionListener) {
                    playActionListener.onDelete(material);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        View.OnClickListener playClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Play state is checked again at click time because playback may have started or
                // stopped since the row was bound; the listener gets false to stop the current
                // item and true to start this one.
                boolean currIsPlaying = material.equals(audioPlayer.getCurrentMaterial())
                        && audioPlayer.isPlayerBusy();
                if (currIsPlaying) {
                    if (null != playActionListener) {
                        playActionListener.onPlay(material, false);
                    }
                } else {
                    if (null != playActionListener) {
                        playActionListener.onPlay(material, true);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // The same handler serves the play area and the whole row, so both share one throttle
        // check and give the same result.
        holder.mFlPlayAudioClick.setOnClickListener(playClickListener);
        holder.itemView.setOnClickListener(playClickListener);
    }

    /**
     * Holds the row's cover, texts, play, delete and duration views, filled by ButterKnife when
     * the holder is constructed.
     */
    static final class BarrageHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_type_1_small_image_root)
        LinearLayout mLlSmallImageRootSet;
        @BindView(R2.id.iv_img_small_set)
        SimpleDraweeView mIvImgSmallSet;
        @BindView(R2.id.tv_material_title_small_set)
        TextView mTvMaterialTitleSmallSet;
        @BindView(R2.id.tv_material_content_small_set)
        TextView mTvMaterialContentSmallSet;
        @BindView(R2.id.fl_play_audio_click)
        FrameLayout mFlPlayAudioClick;
        @BindView(R2.id.iv_play_click)
        ImageView mIvPlayClick;
        @BindView(R2.id.iv_delete_click)
        ImageView mIvDeleteClick;
        @BindView(R2.id.tv_total_duration_set)
        TextView mTvTotalDuration;
        @BindView(R2.id.tv_curr_duration_set)
        TextView mTvCurrDuration;
        @BindView(R2.id.iv_img_playing_set)
        SimpleDraweeView mIvImgPlayingSet;

        public BarrageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setPlayActionListener(AudioPlayActionListener listener) {
        this.playActionListener = listener;
    }

    /**
     * onPlay carries the material with true for a row that is not playing and false for the one
     * that is; onDelete carries the material whose delete icon was clicked.
     */
    public interface AudioPlayActionListener {
        void onPlay(MaterialContentBean materialBean, boolean isPlay);
        void onDelete(MaterialContentBean materialBean);
    }

}
