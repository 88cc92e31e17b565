/*
 * Releases floating image bubbles inside a RelativeLayout. Each addBubble picks a random drawable,
 * takes an ImageView from the pool, adds it, and runs a path animation together with a
 * fade-and-scale for duration ms. The path is a cubic Bezier curve from near the given point up to
 * y 0, with randomized control points. When the path ends, the view is removed, its drawable is
 * cleared, and it is handed to pool.recycle. setDrawables or useHeatDrawables must supply at least
 * one drawable first, because an empty list makes drawables.get throw.
 */
package com.raltetor.live.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raltetor.live.R;

import java.util.ArrayList;
import java.util.List;

public class BubbleView extends RelativeLayout {
    private List<Drawable> drawables = new ArrayList<>();
    /**
     * Both animators use this duration in milliseconds, so the fade and the path finish together.
     */
    private int duration = 4000;
    private int offsetDp = 0;
    /**
     * At 0, this field and offsetDp leave the start point unchanged.
     */
    private int horizontalJitter = 0;
    private float scaleEnd = 1.2f;
    private float scaleStart = 0.6f;
    ImagePool pool = new ImagePool();

    public BubbleView(Context context) {
        super(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BubbleView setDrawables(List<Drawable> drawables){
        this.drawables = drawables;
        return this;
    }

    public BubbleView useHeatDrawables(){
        List<Drawable> d = new ArrayList<>();
        d.add(getResources().getDrawable(R.mipmap.heat1));
        d.add(getResources().getDrawable(R.mipmap.heat2));
        d.add(getResources().getDrawable(R.mipmap.heat3));
        d.add(getResources().getDrawable(R.mipmap.heat4));
        d.add(getResources().getDrawable(R.mipmap.heat5));
        this.setDrawables(d);
        return this;
    }

    public void addBubble(int x, int y) {
        spawnBubble(x, y);
    }

    private void spawnBubble(int startingX, int startingY) {
        // lift the start point by the configured offset
        startingY = startingY - dpToPx(getContext(), offsetDp);
        // randomly shift x to the left, x to the right, or y upwards by the jitter
        switch ((int) ((Math.random() * 3))) {
            case 0:
                startingX = startingX - horizontalJitter;
                break;
            case 1:
                startingX = startingX + horizontalJitter;
                break;
            case 2:
                startingY = startingY - horizontalJitter;
                break;
        }

        // Math.random is below 1, so the index is always within range. With 5 drawables, 0.99
        // gives 4.95, which truncates to 4.
        int i = (int) (drawables.size() * Math.random());
        ImageView tempView = pool.obtain(getContext());
        tempView.setImageDrawable(drawables.get(i));
        addView(tempView);
        // The alpha keyframes 1, 1, 0 keep the bubble opaque for the first half of the run and
        // then fade it out. Meanwhile it grows from 0.6 to 1.2 times its size.
        ObjectAnimator scaleAlphaAnimation = ObjectAnimator.ofPropertyValuesHolder(tempView,
                PropertyValuesHolder.ofFloat("alpha", 1f, 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleX", scaleStart,scaleEnd),
                PropertyValuesHolder.ofFloat("scaleY", scaleStart,scaleEnd));
        scaleAlphaAnimation.setDuration(duration);
        ValueAnimator pathAnim = createFloatAnimator(tempView, startingX, startingY);
        AnimatorSet pathSet = new AnimatorSet();
        // play(...).with(...) starts both animators at the same moment.
        pathSet.play(pathAnim).with(scaleAlphaAnimation);
        pathSet.start();
    }

    private ValueAnimator createFloatAnimator(final ImageView targetView, int startingX, int startingY) {
        // start, control0, control1, end
        float[] start = new float[]{startingX / 2, startingY};
        float[] end = new float[]{(float) (Math.random() * startingX), 0f};
        float[] control0 = new float[]{startingX / 2 - 50, (float) (startingY - Math.random() * startingY * 0.5)};
        float[] control1 = new float[]{(float) (Math.random() * startingX), (float) (Math.random() * (start[1] - control0[1]))};
        // init animator
        ValueAnimator pathAnim = ValueAnimator.ofObject(new BezierEvaluator(control0, control1), start, end);
        pathAnim.setDuration(duration);
        pathAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float[] tempData = (float[]) animation.getAnimatedValue();
                targetView.setTranslationX(tempData[0]);
                targetView.setTranslationY(tempData[1]);
            }
        });
        pathAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after a cancel as well, so cancelled bubbles are
                // also removed and recycled.
                removeView(targetView);
                if(null != targetView){
                    targetView .setImageDrawable(null);
                }
                pool.recycle(targetView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return pathAnim;
    }

    public void release() {
        pool.clear();
    }


    /**
     * 计算像素
     */
    public int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5, which
        // becomes 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Computes the cubic Bezier (1-t)³·start + 3t(1-t)²·control0 + 3t²(1-t)·control1 + t³·end. It
     * gives the start at t 0 and the end at t 1, and returns a fresh array on every call.
     */
    public class BezierEvaluator implements TypeEvaluator<float[]> {

        private float[] control0 = new float[2];
        private float[] control1 = new float[2];

        @Override
        public float[] evaluate(float t, float[] startValue, float[] endValue) {
            return bezier(t, startValue, endValue);
        }


        public float[] bezier(float t, float[] start, float[] end) {
            float[] point = new float[2];
            point[0] = start[0] * (1 - t) * (1 - t) * (1 - t) + 3 * control0[0] * t * (1 - t) * (1 - t) + 3 * control1[0] * (1 - t) * t * t + end[0] * t * t * t;
            point[1] = start[1] * (1 - t) * (1 - t) * (1 - t) + 3 * control0[1] * t * (1 - t) * (1 - t) + 3 * control1[1] * (1 - t) * t * t + end[1] * t * t * t;
            return point;
        }

        public BezierEvaluator(float[] control0, float[] control1) {
            this.control0 = control0;
            this.control1 = control1;
        }
    }

}
