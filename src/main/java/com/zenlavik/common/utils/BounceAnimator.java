/*
 * Loops a press-style pulse on a view: pressDown shrinks it to 90% around its center over 800 ms,
 * playRestore grows it back over 400 ms, and each end callback starts the other half, so the cycle
 * repeats until cancelAnimation runs. Both halves share the cancelAnim flag and the two reusable
 * ScaleAnimation fields, so one instance drives one loop at a time, and calling pressDown again
 * restarts the cycle from the shrink.
 */
package com.zenlavik.common.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 循环缩放的按压动画
 */
public class BounceAnimator {

    /**
     * 第一次动画，缩小的动画
     */
    private ScaleAnimation scaleSmallAnim =
            new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * 第二次动画，恢复正常的动画
     */
    private ScaleAnimation scaleNormalAnim =
            new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Set by cancelAnimation and cleared by pressDown; both end callbacks and playRestore check
     * it, so a pending callback cannot restart the loop after a cancel.
     */
    private boolean cancelAnim = false;

    public void pressDown(View pressView) {
        cancelAnimation(pressView);
        // Cleared only after the cancel above has set it; without this line the shrink would end
        // without starting playRestore.
        cancelAnim = false;
        scaleSmallAnim.setDuration(800);

        scaleSmallAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (cancelAnim) {
                    return;
                }
                playRestore(pressView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        pressView.startAnimation(scaleSmallAnim);
    }

    public void cancelAnimation(View pressView) {
        cancelAnim = true;
        if (scaleSmallAnim != null) {
            // Listeners are detached before cancel() because cancelling notifies the listener's
            // end callback, which would otherwise chain into the next half.
            scaleSmallAnim.setAnimationListener(null);
            scaleSmallAnim.cancel();
        }
        if (scaleNormalAnim != null) {
            scaleNormalAnim.setAnimationListener(null);
            scaleNormalAnim.cancel();
        }
        if (pressView.getAnimation() != null) {
            pressView.clearAnimation();
        }
    }

    private void playRestore(View pressView) {
        if (cancelAnim) {
            return;
        }
        scaleNormalAnim.setDuration(400);
        scaleNormalAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (cancelAnim) {
                    return;
                }
                pressDown(pressView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        pressView.startAnimation(scaleNormalAnim);
    }
}
