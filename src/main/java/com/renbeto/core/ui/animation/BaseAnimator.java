package com.renbeto.core.ui.animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Entrance animation of a dialog view. Subclasses fill the set for the view; start plays it.
 */
public abstract class BaseAnimator {

    private long duration = 700;

    /**
     * Adds this animation's animators to the set, all running on view.
     */
    protected abstract void setupAnimation(AnimatorSet animatorSet, View view);

    public void start(View view) {
        // The view may still carry the end state of an earlier run, so it starts from plain values.
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        AnimatorSet animatorSet = new AnimatorSet();
        setupAnimation(animatorSet, view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public BaseAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }
}
