/*
 * Wires the ten views of an audio playback row into a BarrageHolder's fields by id and clears them
 * again on unbind. Every lookup in the constructor is a required, typed lookup, so a layout
 * without one of these ids, or with a view of another class under it, fails while the holder is
 * built. The binding can be released once; a second unbind throws.
 */
package com.zenlavik.material.provider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.material.R;

/**
 * Holds the bound BarrageHolder until unbind; a null value means the bindings have already been
 * released.
 */
public final class AudioPlayProvider$BarrageHolder_ViewBinding implements Unbinder {
    private AudioPlayProvider.BarrageHolder target;

    @UiThread
    public AudioPlayProvider$BarrageHolder_ViewBinding(AudioPlayProvider.BarrageHolder target, View source) {
        this.target = target;

        // Each lookup passes a field description that ButterKnife uses in its error message when
        // the view cannot be found or cast.
        target.mLlSmallImageRootSet = Utils.findRequiredViewAsType(source, R.id.ll_type_1_small_image_root, "field 'mLlSmallImageRootSet'", LinearLayout.class);
        target.mIvImgSmallSet = Utils.findRequiredViewAsType(source, R.id.iv_img_small_set, "field 'mIvImgSmallSet'", SimpleDraweeView.class);
        target.mTvMaterialTitleSmallSet = Utils.findRequiredViewAsType(source, R.id.tv_material_title_small_set, "field 'mTvMaterialTitleSmallSet'", TextView.class);
        target.mTvMaterialContentSmallSet = Utils.findRequiredViewAsType(source, R.id.tv_material_content_small_set, "field 'mTvMaterialContentSmallSet'", TextView.class);
        target.mFlPlayAudioClick = Utils.findRequiredViewAsType(source, R.id.fl_play_audio_click, "field 'mFlPlayAudioClick'", FrameLayout.class);
        target.mIvPlayClick = Utils.findRequiredViewAsType(source, R.id.iv_play_click, "field 'mIvPlayClick'", ImageView.class);
        target.mIvDeleteClick = Utils.findRequiredViewAsType(source, R.id.iv_delete_click, "field 'mIvDeleteClick'", ImageView.class);
        target.mTvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration_set, "field 'mTvTotalDuration'", TextView.class);
        target.mTvCurrDuration = Utils.findRequiredViewAsType(source, R.id.tv_curr_duration_set, "field 'mTvCurrDuration'", TextView.class);
        target.mIvImgPlayingSet = Utils.findRequiredViewAsType(source, R.id.iv_img_playing_set, "field 'mIvImgPlayingSet'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        AudioPlayProvider.BarrageHolder target = this.target;
        // Reading the field into a local before nulling it lets the same holder's fields be
        // cleared below after the flag is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All ten fields set in the constructor are cleared here, so a field added to one list
        // must be added to the other.
        target.mLlSmallImageRootSet = null;
        target.mIvImgSmallSet = null;
        target.mTvMaterialTitleSmallSet = null;
        target.mTvMaterialContentSmallSet = null;
        target.mFlPlayAudioClick = null;
        target.mIvPlayClick = null;
        target.mIvDeleteClick = null;
        target.mTvTotalDuration = null;
        target.mTvCurrDuration = null;
        target.mIvImgPlayingSet = null;
    }
}
