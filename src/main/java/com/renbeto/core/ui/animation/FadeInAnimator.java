/*
 * Supplies BaseAnimator with a single alpha animator from 0 to 1, which start plays over the set's
 * duration, 700 ms unless changed.
 */
package com.renbeto.core.ui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The view fades in from transparent.
 */
public class FadeInAnimator extends BaseAnimator {

    @Override
    protected void setupAnimation(AnimatorSet animatorSet, View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
