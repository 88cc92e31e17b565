/*
 * Wraps one Android Animator that the subclass builds, and adds start, end and duration handling
 * around it. The constructor stores the listener and then calls createAnimator, so subclasses
 * supply the animator and report values through that listener. Subclasses read the duration field
 * when they map progress to time.
 */
package com.renbeto.core.banner.indicator.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

/**
 *  指示器动画基础类
 */
public abstract class BaseAnimator<T extends Animator> {
    protected T          animator;
    protected long       duration = 350;
    protected AnimationController.AnimatedValueListener listener;

    public BaseAnimator(@NonNull AnimationController.AnimatedValueListener listener) {
        this.listener = listener;
        // createAnimator runs inside this constructor, before subclass field initializers, so it
        // must not depend on subclass fields.
        animator = createAnimator();
    }

    /**
     * 设置动画持续时间
     */
    public BaseAnimator setDuration(long duration) {
        this.duration = duration;
        // For an AnimatorSet only the field changes; WormAnimation applies the stored value to its
        // children in setBox.
        if (animator instanceof ValueAnimator) {
            animator.setDuration(this.duration);
        }
        return this;
    }

    /**
     * 开始动画
     */
    public void start() {
        // The isRunning check prevents a restart during play, and end acts only after a start, so
        // on an idle animator both calls do nothing.
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    /**
     * 结束动画
     */
    public void end() {
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
    }

    /**
     * 创建动画
     */
    public abstract @NonNull
    T createAnimator();
}
