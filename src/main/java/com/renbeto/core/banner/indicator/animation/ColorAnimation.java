/*
 * Drives a pair of ARGB colors from a single ValueAnimator. setColors installs a forward holder
 * (start to end) and a reverse holder (end to start), and each update reports both current colors
 * to the listener through onColorChanged. setProgress moves the animator to a fraction of the
 * duration rather than playing it in real time.
 */
package com.renbeto.core.banner.indicator.animation;

import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

/**
 * 颜色动画，可扩展其他动画
 */
public class ColorAnimation extends BaseAnimator<ValueAnimator> {

    protected int         startColor;
    protected int         endColor;

    public ColorAnimation(@NonNull AnimationController.AnimatedValueListener listener) {
        super(listener);
    }

    public @NonNull ValueAnimator createAnimator() {
        ValueAnimator colorAnimator = new ValueAnimator();
        // The 350 ms set here matches the base duration field's default; setDuration later updates
        // both.
        colorAnimator.setDuration(350);
        colorAnimator.setInterpolator(new DecelerateInterpolator());
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onColorUpdate(animation);
            }
        });

        return colorAnimator;
    }

    /**
     * 根据进度设置颜色动画的播放位置
     */
    public ColorAnimation setProgress(float progress) {
        if (animator != null) {
            // Progress maps linearly onto time: 0.5 with the default 350 ms gives 175 ms. Values
            // outside 0..1 are not clamped here.
            long playTime = (long) (progress * duration);
            // Until setColors has installed holders the animator has no values, so the seek is
            // skipped.
            if (animator.getValues() != null && animator.getValues().length > 0) {
                animator.setCurrentPlayTime(playTime);
            }
        }

        return this;
    }

    @NonNull
    public ColorAnimation setColors(int startColor, int endColor) {
        // The holders are rebuilt only when a color differs. Both fields start at 0, so a first
        // call with (0, 0) installs nothing and setProgress stays a no-op.
        if (animator != null && colorsChanged(startColor, endColor)) {
            this.startColor = startColor;
            this.endColor = endColor;

            PropertyValuesHolder colorHolder = createColorHolder(false);
            PropertyValuesHolder colorReverseHolder = createColorHolder(true);

            // Both holders share one timeline. At fraction f the first color is f of the way from
            // start to end, and the second is f of the way back from end to start.
            animator.setValues(colorHolder, colorReverseHolder);
        }

        return this;
    }

    protected PropertyValuesHolder createColorHolder(boolean reverse) {
        int start = startColor;
        int end = endColor;
        // These property names must match the keys read in onColorUpdate.
        String name = "ANIMATION_COLOR";

        if (reverse) {
            start = endColor;
            end = startColor;
            name = "ANIMATION_COLOR_REVERSE";
        }

        PropertyValuesHolder colorHolder = PropertyValuesHolder.ofInt(name, start, end);
        // ArgbEvaluator blends alpha, red, green and blue separately; plain int interpolation
        // would mix the packed bits across channels.
        colorHolder.setEvaluator(new ArgbEvaluator());

        return colorHolder;
    }

    /**
     * 检查颜色是否发生变化，防止重复更新
     */
    private boolean colorsChanged(int startColor, int endColor) {
        if (this.startColor != startColor) {
            return true;
        } else if (this.endColor != endColor) {
            return true;
        }

        return false;
    }

    /**
     * 更新颜色
     */
    private void onColorUpdate(@NonNull ValueAnimator animation) {
        // The forward value is reported as the selected color and the reverse value as the
        // unselected one.
        int colorSelected = (int) animation.getAnimatedValue("ANIMATION_COLOR");
        int colorUnselected = (int) animation.getAnimatedValue("ANIMATION_COLOR_REVERSE");

        if (listener != null) {
            listener.onColorChanged(colorSelected, colorUnselected);
        }
    }

}
