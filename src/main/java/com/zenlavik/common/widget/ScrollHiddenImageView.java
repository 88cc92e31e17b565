/*
 * An image view that, when hidden, slides half of HIDE_DISTANCE toward its aligned edge and fades
 * to half opacity, and when shown animates back to zero translation and full opacity. setHidden
 * ignores a request for the state it is already in. Each new animation cancels the one still
 * running.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.renbeto.core.util.DensityUtils;

/**
 * Description : 图片隐藏或显示效果
 */

public class ScrollHiddenImageView extends AppCompatImageView {

    private ViewPropertyAnimator mAnimator;
    private boolean isHid = false;
    /**
     * 左（右）对齐，左对齐隐藏后图片向左移动隐藏，右对齐向右移动隐藏
     */
    private boolean isAlignedLeft = false;

    /**
     * 隐藏时距离边缘距离 px
     */
    private final int HIDE_DISTANCE = DensityUtils.dpToPx(75.0F);

    public ScrollHiddenImageView(Context context) {
        super(context);
    }

    public ScrollHiddenImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollHiddenImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setHidden(boolean hidden) {
        if (hidden == isHid) {
            return;
        }
        int toTranslateX = 0;
        float toAlpha = 1.0f;
        if (hidden) {
            // Integer division: if dpToPx(75) gives 225 px, the shift is 112 px, applied as -112
            // when left-aligned and +112 otherwise.
            toTranslateX = HIDE_DISTANCE / 2;
            // 左对齐需反向偏移隐藏，否则按原方向偏移
            toTranslateX = isAlignedLeft ? -toTranslateX : toTranslateX;
            toAlpha = 0.5f;
        }
        // The state is recorded before the animation starts, so a call during the animation is
        // compared against the target state, not the view's current look.
        isHid = hidden;
        animateTo(toTranslateX, toAlpha, hidden);
    }

    private void animateTo(int toTranslateX, float toAlpha, boolean isBigger) {
        if (mAnimator != null) {
            // Cancelling leaves the view at its current translation and alpha, and the new
            // animation starts from there.
            mAnimator.cancel();
            mAnimator = null;
        }
        // animate() returns the view's own ViewPropertyAnimator, which starts the 300 ms animation
        // on its own without a start call.
        mAnimator = animate();
        mAnimator.translationX(toTranslateX)
            .alpha(toAlpha)
            .setDuration(300);
    }

}
