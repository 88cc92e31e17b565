/*
 * Plays a looping finger-and-ripple guide. An AnimatorSet moves the finger image back and forth
 * along a diagonal over 1.5 s, and when that set starts, three ring images scale up and fade in
 * using view animations of 1400, 1450 and 1500 ms. When the 1500 ms ring set ends, all rings are
 * hidden and the finger animator is started again, which repeats the cycle. Attaching to a window
 * starts the cycle, and detaching cancels the animator and the most recently created ring set.
 */
package com.zenlavik.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlavik.common.R;

/**
 * 手指引导view
 */
public class FingerGuideView extends ConstraintLayout {

    /**
     * A new AnimatorSet is created for each cycle.
     */
    private AnimatorSet animatorSet;
    private ImageView fingerImage;
    private ImageView solidRoundImage;
    private ImageView hollowRoundImage;
    private ImageView bigHollowRoundImage;

    /**
     * Holds only the most recent ring set, which after each cycle is the 1500 ms ring's.
     */
    private AnimationSet animationSet;

    public FingerGuideView(Context context) {
        this(context, null);
    }

    public FingerGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout into this view; the four image lookups below rely on its ids.
        inflate(getContext(), R.layout.layout_finger_guide_view, this);

        fingerImage = findViewById(R.id.watch_record_ImageView_finger);
        solidRoundImage = findViewById(R.id.iv_solid_round);
        hollowRoundImage = findViewById(R.id.iv_hollow_round);
        bigHollowRoundImage = findViewById(R.id.iv_big_hollow_round);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimating();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimating();
    }

    /**
     * Each call builds and starts a new finger animator.
     */
    public void startAnimating() {
        startFingerAnimator();
    }

    public void stopAnimating() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // The field is cleared before cancel, so the end callback's identity check fails and the
        // loop is not restarted.
        if (animationSet != null) {
            AnimationSet set = animationSet;
            animationSet = null;
            set.cancel();
        }
    }

    private void startFingerAnimator() {
        // Both axes go from 10 to -10 and back at the same time, so the finger moves along a
        // diagonal and returns.
        ObjectAnimator yPathAnimator = ObjectAnimator.ofFloat(fingerImage, "translationY", 10, -10, 10);
        ObjectAnimator xPathAnimator = ObjectAnimator.ofFloat(fingerImage, "translationX", 10, -10, 10);

        animatorSet = new AnimatorSet();
        animatorSet.play(yPathAnimator).with(xPathAnimator);
        animatorSet.setDuration(1500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The three rings grow to 1.1, 1.7 and 2.2 times their size, and the largest ends
                // last.
                animateRing(solidRoundImage, 1400, 1.1f);
                animateRing(hollowRoundImage, 1450, 1.7f);
                animateRing(bigHollowRoundImage, 1500, 2.2f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.start();
    }

    private void animateRing(final View view, long duration, float toSize) {
        // Each call overwrites the field, so after all three calls it refers to the big ring's
        // set.
        animationSet = new AnimationSet(true);

        // Scaling is about the view's centre.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, toSize, 1f, toSize,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);

        scaleAnim.setDuration(duration);
        // The set's duration also applies to the alpha animation, which has no duration of its
        // own.
        animationSet.setDuration(duration);
        animationSet.addAnimation(scaleAnim);
        animationSet.addAnimation(alphaAnim);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the final ring's set has a duration of 1500 and matches the field; the 1400
                // and 1450 ms rings end without restarting anything.
                if (animation.getDuration() == 1500 && animation == animationSet) {
                    solidRoundImage.setVisibility(View.INVISIBLE);
                    hollowRoundImage.setVisibility(View.INVISIBLE);
                    bigHollowRoundImage.setVisibility(View.INVISIBLE);
                    startFingerAnimator();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animationSet);
    }
}
