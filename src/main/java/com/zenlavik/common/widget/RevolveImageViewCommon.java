/*
 * Spins itself around its centre at a constant rate for as long as it is attached to a window. An
 * ObjectAnimator on the rotation property is built on attach with an endless repeat, and cancelled
 * and discarded on detach, so each attach builds a new one.
 */
package com.zenlavik.common.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 附着到窗口时开始无限匀速旋转的 ImageView
 */
public class RevolveImageViewCommon extends AppCompatImageView {


    //默认10000
    public static int animDuration = 10000;

    //默认转动动画
    private ObjectAnimator animator;

    public RevolveImageViewCommon(@NonNull Context context) {
        super(context);
    }

    public RevolveImageViewCommon(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RevolveImageViewCommon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 当绑定到window,设置动画
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAnimation();
    }

    /**
     * 动画顺时针匀速转，时长animDuration，一直重复
     */
    public void setAnimation() {
        // Built lazily; animDuration is read only here, so a change to the static field affects
        // animators built afterwards, such as after the next detach and attach.
        if (animator == null) {
            // Animates the view's "rotation" property from 0 to 360 degrees.
            animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            animator.setDuration(animDuration);
            animator.setInterpolator(new LinearInterpolator());
            //一直重复
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.start();
    }

    /**
     * 从windows解绑，需要取消动画 防止仍旧执行
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    /**
     * 取消动画
     */
    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            // Nulling it makes the next setAnimation build a fresh animator with the current
            // animDuration.
            animator = null;
        }
    }
}
