/*
 * Animates width, height and radius values as one AnimatorSet whose children are all
 * ValueAnimators. setBox rebuilds the set when its four inputs change. Width runs from x to y over
 * the full duration, while height and radius shrink over the first half and recover over the
 * second. Each child update writes one of the three current fields and reports all three to the
 * listener. setProgress moves the children by hand from a 0..1 progress rather than playing the
 * set.
 */
package com.renbeto.core.banner.indicator.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

/**
 * 蠕虫式指示器尺寸动画
 */
@SuppressWarnings("WeakerAccess")
public class WormAnimation extends BaseAnimator<AnimatorSet> {

    private int currentWidth;
    private int currentHeight;
    private int currentRadius;
    private int positionX;
    private int positionY;
    private int boxHeight;
    private int boxRadius;

    public WormAnimation(@NonNull AnimationController.AnimatedValueListener listener) {
        super(listener);
    }

    @Override
    public @NonNull AnimatorSet createAnimator() {
        return createAnimatorSet();
    }


    @Override
    public BaseAnimator setDuration(long duration) {
        return applyDuration(duration);
    }

    @NonNull
    public AnimatorSet createAnimatorSet() {
        AnimatorSet colorAnimator = new AnimatorSet();
        colorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        return colorAnimator;
    }

    /**
     * 根据当前动画的进度设置指针的位置（起点或终点）
     */
    public WormAnimation setProgress(float progress) {
        // Before the first setBox the set has no children, so the loop does nothing.
        if (animator != null) {
            long playTime = (long) (progress * duration);
            boolean weakScaling = false;

            for (Animator anim : animator.getChildAnimations()) {
                // This cast holds because every child comes from createSizeAnimator.
                ValueAnimator valueAnim = (ValueAnimator) anim;
                long weakerPlayTime = valueAnim.getDuration();

                // Each child gets the total play time, shifted back by the child's own length once
                // a full-duration child has been passed, and then clamped to that length.
                long motherPlayTime = playTime;
                //如果有弱饱和
                if (weakScaling) {
                    // Example with duration 350 and progress 0.75: playTime is 262. A 175 ms child
                    // after the full-length child plays at 262 - 175 = 87, while a 175 ms child
                    // before it is clamped to 175.
                    motherPlayTime = playTime - weakerPlayTime;
                }

                // 在最小的时间范围内
                if (motherPlayTime < 0) continue;

                // 限定动画的最大时间
                if (motherPlayTime >= weakerPlayTime) {
                    // Past its own end a child is pinned at its final value rather than left
                    // unset.
                    motherPlayTime = weakerPlayTime;
                }

                // 检查动画的播放时间
                if (valueAnim.getValues() != null && valueAnim.getValues().length > 0) {
                    // Seeking a ValueAnimator runs its update listener, which in turn calls
                    // updateProperty and notifies the listener.
                    valueAnim.setCurrentPlayTime(motherPlayTime);
                }

                // 计算要弱饱和的动画
                if (!weakScaling && weakerPlayTime >= duration) {
                    // In setBox only the width child has the full duration, so the children added
                    // after it, the recovery animators, get the offset.
                    weakScaling = true;
                }
            }
        }

        return this;
    }

    /**
     * 设置动画持续时间
     */
    public WormAnimation applyDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    public WormAnimation setBox(int x, int y, int height, int radius) {
        if (boxChanged(x, y, height, radius)) {
            // A fresh set replaces the old one rather than gaining more children, so animators
            // from the previous box are dropped.
            animator = createAnimatorSet();

            positionX = x;
            positionY = y;
            boxHeight = height;
            boxRadius = radius;

            // Example: height 30 and radius 15 give a middle height of 10 and a middle radius of
            // 10; with 350 ms each half phase lasts 175 ms. Integer division truncates, so height
            // 20 gives 6.
            int mid = height / 3;
            int midRadius = (int) (radius / 1.5);
            long halfDuration = duration / 2;

            // The current values start at the unanimated state, so the first listener call already
            // carries sensible values for the two properties that are not changing.
            currentWidth = x;
            currentHeight = height;
            currentRadius = radius;

            ValueAnimator widthAnim   = createSizeAnimator(x, y, duration, AnimatedProperty.Width);
            ValueAnimator heightAnim  = createSizeAnimator(height, mid, halfDuration, AnimatedProperty.Height);
            ValueAnimator rHeightAnim = createSizeAnimator(mid, height, halfDuration, AnimatedProperty.Height);
            ValueAnimator radiusAnim  = createSizeAnimator(radius, midRadius, halfDuration, AnimatedProperty.Radius);
            ValueAnimator rRadiusAnim = createSizeAnimator(midRadius, radius, halfDuration, AnimatedProperty.Radius);

            // The shrink animators start together with the width animator, and both recovery
            // animators start when heightAnim ends. Each property therefore goes down and back up
            // within the full duration.
            animator.play(heightAnim).with(radiusAnim).with(widthAnim)
                    .before(rHeightAnim).before(rRadiusAnim);
        }

        return this;
    }

    private ValueAnimator createSizeAnimator(int start, int end, long duration, final AnimatedProperty type) {
        ValueAnimator anim = ValueAnimator.ofInt(start, end);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(duration);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                updateProperty(value, type);
            }
        });

        return anim;
    }

    private void updateProperty(int value, AnimatedProperty property) {
        // Each update changes only its own property, but the listener always gets all three
        // values, so it sees the combined state.
        switch (property) {
            case Width:
                currentWidth = value;
                break;

            case Height:
                currentHeight = value;
                break;

            case Radius:
                currentRadius = value;
                break;

            default:
                break;
        }

        if (listener != null) {
            listener.onPropertyChanged(currentWidth, currentHeight, currentRadius);
        }
    }

    /**
     * The fields start at 0, so a first setBox(0, 0, 0, 0) builds nothing.
     */
    private boolean boxChanged(int x, int y, int height, int radius) {
        if (positionX != x) {
            return true;
        } else if (positionY != y) {
            return true;
        } else if (boxHeight != height) {
            return true;
        } else if (boxRadius != radius) {
            return true;
        }

        return false;
    }

    public enum AnimatedProperty {
        Width,
        Height,
        Radius
    }

}
