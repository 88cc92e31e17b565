/*
 * Runs an endless pulse on a view: it scales up to 110% about its centre over 800 ms, back to full
 * size over 400 ms, and then repeats. pulse and shrink start each other from onAnimationEnd, and
 * the shared cancelled flag, set by reset, stops the chain. Both animation objects are created
 * once and reused on every cycle, so their listeners are replaced each time.
 */
package com.zenlavik.market.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 动画缩放工具类
 */
public class PulseAnimator {

    //Animations
    private ScaleAnimation enlargeAnimation;
    private ScaleAnimation shrinkAnimation;
    private boolean cancelled;

    public PulseAnimator() {
        enlargeAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnimation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cancelled = false;
    }

    public void pulse(final View view) {
        // reset clears old listeners and any running animation first, and only then is cancelled
        // cleared so the new cycle can continue.
        reset(view);
        cancelled = false;
        enlargeAnimation.setDuration(800);
        enlargeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!cancelled) {
                    shrink(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(enlargeAnimation);
    }

    public void reset(View view) {
        // Listeners are removed before cancel, so any onAnimationEnd that cancel fires finds no
        // listener and cannot start the next phase.
        cancelled = true;
        if (null != enlargeAnimation) {
            enlargeAnimation.setAnimationListener(null);
            enlargeAnimation.cancel();
        }

        if (null != shrinkAnimation) {
            shrinkAnimation.setAnimationListener(null);
            shrinkAnimation.cancel();
        }

        if (null != view.getAnimation()) {
            view.clearAnimation();
        }
    }

    private void shrink(final View view) {
        // Checked again because reset may have run after the enlarge phase ended.
        if (cancelled) return;
        shrinkAnimation.setDuration(400);
        shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When this ends without a reset, the cycle starts over through pulse, which
                // clears and re-arms both animations.
                if (!cancelled) {
                    pulse(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(shrinkAnimation);
    }
}
