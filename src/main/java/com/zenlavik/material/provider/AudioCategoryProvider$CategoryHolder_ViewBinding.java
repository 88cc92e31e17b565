/*
 * Wires the three views of an audio category row into a CategoryHolder's fields by id and clears
 * them again on unbind. The constructor looks each view up in the given source view; ButterKnife's
 * required lookups throw if an id is missing or has the wrong type. Unbind works once per binding.
 */
package com.zenlavik.material.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.material.R;

public class AudioCategoryProvider$CategoryHolder_ViewBinding implements Unbinder {
    private AudioCategoryProvider.CategoryHolder target;

    @UiThread
    public AudioCategoryProvider$CategoryHolder_ViewBinding(AudioCategoryProvider.CategoryHolder target, View source) {
        this.target = target;

        target.mIvImgSet = Utils.findRequiredViewAsType(source, R.id.iv_img_set, "field 'mIvImgSet'", SimpleDraweeView.class);
        target.mtvAudioCtNameSet = Utils.findRequiredViewAsType(source, R.id.tv_audio_ct_name_set, "field 'mtvAudioCtNameSet'", TextView.class);
        target.mtvAudioCtCountSet = Utils.findRequiredViewAsType(source, R.id.tv_audio_ct_count_set, "field 'mtvAudioCtCountSet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioCategoryProvider.CategoryHolder target = this.target;
        // The target field doubles as the "still bound" flag, so a second unbind throws instead of
        // silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the holder's fields drops its references to the row's views once the binding is
        // released.
        target.mIvImgSet = null;
        target.mtvAudioCtNameSet = null;
        target.mtvAudioCtCountSet = null;
    }
}
