/*
 * Runs two animations for the live room. The first is a swipe-to-clear guide shown once per
 * install, with a hand image sliding back and forth behind an overlay. The second is a two-phase
 * pulse on a CircularProgressView that ends in a callback. Both chains are driven from
 * ViewPropertyAnimator end events, with each phase starting the next through a recursive call. The
 * only state kept between calls is the clear_screen_guide flag in shared preferences.
 */
package com.raltetor.live.room;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.raltetor.live.ui.widget.CircularProgressView;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.SpUtils;

/**
 * 直播间引导动画Helper
 * 管理清屏引导动画及圆形视图的缩放动画
 */
public class LiveGuideHelper {

    /**
     * 滑动清屏引导逻辑，仅首次显示
     */
    public void showClearGuide(View clearReboundLay, ImageView ivClearScrollBlack) {
        // The key defaults to true, so the guide shows when the flag has never been written.
        Boolean isFirstClearGuide = (Boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "clear_screen_guide", true);
        if (isFirstClearGuide) {
            clearReboundLay.setVisibility(View.VISIBLE);
            clearReboundLay.setOnClickListener(v -> {
                clearReboundLay.setVisibility(View.GONE);
                clearReboundLay.clearAnimation();
            });
            // The flag is cleared as soon as the guide appears, before any dismissal, so leaving
            // the screen early still counts as having seen it.
            SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "clear_screen_guide", false);
            // Hides the overlay after 12 seconds if the user has not tapped it first. Both paths
            // hide it in the same way.
            clearReboundLay.postDelayed(() -> {
                clearReboundLay.setVisibility(View.GONE);
                clearReboundLay.clearAnimation();
            }, 12000);
            // Starting at 120 means the first leg slides the image out to 120dp.
            startSlideAnimation(ivClearScrollBlack, 120);
        }
    }

    /**
     * 引导滑动动画逻辑
     */
    public void startSlideAnimation(ImageView ivClearScrollBlack, int margin) {
        ivClearScrollBlack.postDelayed(() -> {
            // translationX is an absolute offset, so 120 moves the image to 120dp over 2000ms and
            // 0 brings it back over 1000ms. Each leg starts after a 500ms pause.
            ivClearScrollBlack.animate().translationX(DensityUtils.dp2px(margin)).setDuration(margin == 0 ? 1000 : 2000).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each finished leg schedules the opposite one, giving 120, 0, 120 and so on.
                    final int marginNext = margin == 0 ? 120 : 0;
                    startSlideAnimation(ivClearScrollBlack, marginNext);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }, 500);
    }

    /**
     * 圆形视图缩放动画：300ms放大淡出后，以0时长复原并回调
     */
    public void playPulse(CircularProgressView view, AnimationEndCallback callback) {
        playPulse(view, 300, callback);
    }

    public void playPulse(CircularProgressView view, long duration, AnimationEndCallback callback) {
        // A duration of exactly 300 marks the first phase, which grows to 1.8x scale and fades to
        // 0.2 alpha. Any other duration restores scale 1 and alpha 1.
        float to = duration == 300 ? 1.8f : 1f;
        final float alphaTo = duration == 300 ? 0.2f : 1f;
        view.setBgColor(Color.parseColor("#80BD01"));
        ViewPropertyAnimator animator = view.animate()
                .setDuration(duration)
                .scaleX(to)
                .scaleY(to)
                .alpha(alphaTo)
                .setInterpolator(new AccelerateInterpolator());
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (duration == 300) {
                    // The second phase runs with duration 0, so the view snaps back at once and
                    // the next end event takes the else branch.
                    playPulse(view, 0, callback);
                } else {
                    // The background changes to green during the pulse and to a translucent dark
                    // colour only after the reset. The callback fires once, after that final
                    // phase.
                    view.setBgColor(Color.parseColor("#33000000"));
                    callback.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public interface AnimationEndCallback {
        void onFinished();
    }
}
