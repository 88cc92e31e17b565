/*
 * Plays a one-shot pop on a view: playPop scales it from 10% to 110% around its center over 500
 * ms. Its end callback calls playSettle, which shrinks the view from 110% back to full size over
 * 500 ms and then calls cancelAnimation to detach both listeners and clear the view's animation.
 * The steps share the cancelAnim flag and the two ScaleAnimation fields, so a new playPop first
 * cancels any pop in progress.
 */
package com.zenlavik.common.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 弹出缩放动画
 */
public class PopAnimator {

    /**
     * 第一次动画，弹出的动画
     */
    private ScaleAnimation scaleUpAnimation =
            new ScaleAnimation(0.1f, 1.1f, 0.1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * 第二次动画，恢复正常的动画
     */
    private ScaleAnimation settleAnimation =
            new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private boolean cancelAnim = false;

    public void playPop(View pressView) {
        cancelAnimation(pressView);
        // Cleared only after the cancel above has set it; otherwise the end callback would return
        // before playSettle.
        cancelAnim = false;
        // 放大动作
        scaleUpAnimation.setDuration(500);
        scaleUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (cancelAnim) {
                    return;
                }
                playSettle(pressView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        pressView.startAnimation(scaleUpAnimation);
    }

    public void cancelAnimation(View pressView) {
        cancelAnim = true;
        if (scaleUpAnimation != null) {
            scaleUpAnimation.setAnimationListener(null);
            scaleUpAnimation.cancel();
        }
        if (settleAnimation != null) {
            settleAnimation.setAnimationListener(null);
            settleAnimation.cancel();
        }
        if (pressView.getAnimation() != null) {
            pressView.clearAnimation();
        }
    }

    /**
     * 恢复原大小
     *
     * @param pressView 要执行动画的view
     */
    private void playSettle(View pressView) {
        if (cancelAnim) {
            return;
        }
        settleAnimation.setDuration(500);
        //设置动画结束后保持当前的位置（即不返回到动画开始前的位置）
        settleAnimation.setFillAfter(true);

        settleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ends the sequence here instead of chaining: this sets cancelAnim and detaches
                // the listeners, so no further step starts.
                cancelAnimation(pressView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        pressView.startAnimation(settleAnimation);
    }
}
