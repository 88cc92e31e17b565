/*
 * Spins the image continuously while it is attached. Attaching builds the animator if needed and
 * starts a linear, endlessly repeating 0 to 360 degree rotation. Detaching cancels it and drops
 * the animator, so the next attach builds a fresh one with the current duration.
 */
package com.zenlavik.market.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * describe:旋转imageview
 */

public class RevolveImageView extends AppCompatImageView {
    /**
     * Milliseconds per full turn, shared by all instances. It is read only when an animator is
     * built, so a change affects only animators built afterwards.
     */
    public static int duration = 10000;
    private ObjectAnimator rotateAnimator;

    public RevolveImageView(@NonNull Context context) {
        super(context);
    }

    public RevolveImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RevolveImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //添加动画
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAnimation();
    }
    //移除动画
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRotation();
    }

    public void setAnimation(){
        if(rotateAnimator == null){
            rotateAnimator= ObjectAnimator.ofFloat(this,"rotation",0f,360f);
            rotateAnimator.setDuration(duration);
            // Linear timing keeps the speed constant across each wrap from 360 back to 0.
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        rotateAnimator.start();
    }

    private void stopRotation() {
        if(rotateAnimator != null){
            rotateAnimator.cancel(); //停止动画
            rotateAnimator = null;
        }
    }

}
