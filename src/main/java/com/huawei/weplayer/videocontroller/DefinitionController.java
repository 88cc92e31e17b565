package com.huawei.weplayer.videocontroller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.mitalia.thirdparty_sdk.R;

/**
 * Controller of the live room and live replay players (their views take a map of definitions).
 */
public class DefinitionController extends StandardVideoController {

    public DefinitionController(@NonNull Context context) {
        super(context);
    }

    /**
     * The live room draws its own controls over the video, so the window layout keeps neither the
     * portrait bar nor the full-screen button.
     */
    public void initControls() {
        hidePortraitControls();
        hideFullscreenButton();
    }

    /**
     * A replay can be seeked, also by a horizontal swipe.
     */
    public void setupForReplay() {
        progressGestureEnabled = true;
    }

    /**
     * Hides the buttons a replay has no use for: barrage, subtitle, download, record, message and
     * settings.
     */
    public void hideExtraViews() {
        int[] ids = {R.id.iv_barrage, R.id.iv_subtitle, R.id.iv_download, R.id.iv_record,
                R.id.iv_record_or_download, R.id.iv_message, R.id.iv_setting};
        for (int id : ids) {
            rootView.findViewById(id).setVisibility(View.GONE);
        }
    }
}
