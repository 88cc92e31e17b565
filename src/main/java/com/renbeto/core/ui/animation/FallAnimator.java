package com.renbeto.core.ui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The view drops onto the screen: it shrinks from twice its size to its own while fading in.
 */
public class FallAnimator extends BaseAnimator {

    @Override
    protected void setupAnimation(AnimatorSet animatorSet, View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 2f, 1.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 2f, 1.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
