/*
 * Flies a view along a curved path from one view's window position to a point near another's, as
 * an add-to-cart effect. Builder collects the activity, views, image and duration. start()
 * resolves window locations and either animates a supplied view or first loads the image URL into
 * a rounded ImageView. setAnim places the view in a new transparent full-size layer over the
 * container or the activity's decor view, drives its translation along a quadratic path, then
 * removes that layer and notifies the listener.
 */
package com.zenlavik.common.widget.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenlavik.common.R;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.renbeto.core.util.BitmapUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.lang.ref.WeakReference;

import org.apache.commons.lang3.StringUtils;

/**
 * 加入购物车动画执行管理器
 */

public class AddCartAnimManager {
    final String tag = "AnimManagerAddCartHome";
    private final View startView;
    private final ViewGroup container;
    private final String imageUrl;
    private final View endView;
    private long duration;
    /**
     * Reused output buffer for PathMeasure.getPosTan on every animation frame.
     */
    float[] position = new float[2];
    PathMeasure pathMeasure;
    /**
     * Held weakly, so getActivity returns null once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Replaced by each setAnim call, so it refers only to the most recent layer.
     */
    private ViewGroup maskLayout;
    private AnimListener listener;
    private View animView;
    /**
     * A value of 1 means the ratio is derived from the travel distance in setAnim. The derived
     * ratio is stored back here, so later runs of the same manager reuse it.
     */
    private double durationRatio;
    private int animWidth;
    private int animHeight;


    AddCartAnimManager(Builder builder) {
        this.activityRef = builder.activityRef;
        this.container = builder.container;
        this.startView = builder.startView;
        this.endView = builder.endView;
        this.duration = builder.duration;
        this.listener = builder.listener;
        this.animView = builder.animView;
        this.imageUrl = builder.imageUrl;
        this.durationRatio = builder.durationRatio;
        this.animWidth = builder.animWidth;
        this.animHeight = builder.animHeight;
    }

    private AddCartAnimManager() {
        this(new Builder());
    }

    public void start() {
        // Animation动画用于在某个特定的时间让View执行某个动画而已。
        // Animation不会改变View的属性，View还是在原来的位置。
        // 但是属性动画ValueAnimator和objectAnimator会改变View的属性啊，让View呈现在另一个位置。

        // Animation能实现的效果Property Animation（属性动画）都能实现
        // Property Animation能实现的效果Animation却不见得能实现。

        int[] startViewLocation = new int[2];
        int[] endViewLocation = new int[2];
        // A missing view logs an error and falls back to the window origin instead of aborting.
        if (startView == null) {
            LogUtils2.logError(tag + "startAnim: startView is null");
            startViewLocation[0] = 0;
            startViewLocation[1] = 0;
        }
        if (endView == null) {
            LogUtils2.logError(tag + "startAnim: endView is null");
            endViewLocation[0] = 0;
            endViewLocation[1] = 0;
        }
        if (startView != null) {
            startView.getLocationInWindow(startViewLocation);
        }
        if (endView != null) {
            endView.getLocationInWindow(endViewLocation);
        }
        LogUtils2.logError(tag + tag + "startAnim: startView = " + GsonUtils.toJson(startViewLocation));
        LogUtils2.logError(tag + "startAnim: endView = " + GsonUtils.toJson(endViewLocation));
        // The end x is shifted right by a tenth of the screen width less 10 dp. For example, with
        // a 1080 px screen at 3x density the shift is 108 - 30 = 78 px.
        endViewLocation[0] = endViewLocation[0] + DisplayUtils.getScreenWidth() / 10 - DensityUtils.dpToPx(10f);
        endViewLocation[1] = endViewLocation[1];

        // A supplied view takes priority. With neither a view nor a non-empty URL, nothing is
        // shown and the listener is never called.
        if (animView != null) {
            animateExistingView(startViewLocation, endViewLocation);
        } else if (!StringUtils.isEmpty(imageUrl)) {
            createImageAndAnim(startViewLocation, endViewLocation);
        }
    }

    private void createImageAndAnim(int[] startViewLocation, int[] endViewLocation) {
        LogUtils2.logError(tag + "createImageAndAnim: " + "animWidth = " + animWidth + ", animHeight = " + animHeight);
        final ImageView imageView = new ImageView(getActivity());
        // These params are replaced by placeView's WRAP_CONTENT params, so the on-screen size
        // comes from the bitmap resized below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(animWidth, animHeight);
        imageView.setLayoutParams(params);

        FrescoImageUtils.loadBitmap(imageUrl, animWidth, animHeight, new FrescoImageUtils.BitmapLoadCallback() {
            @Override
            public void onBitmap(@NonNull Bitmap bitmap) {
                // The animation starts only after the bitmap arrives, so onAnimStart fires later
                // than start().
                Bitmap newBitmap = BitmapUtil.resize(bitmap, animWidth, animHeight);
                Bitmap newBitmapRound = BitmapUtil.toRoundedCorners(newBitmap, animWidth);
                imageView.setImageBitmap(newBitmapRound);
                setAnim(imageView, startViewLocation, endViewLocation);
            }

            // On a load error no view is shown and no listener callback is made.
            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    private void animateExistingView(int[] startViewLocation, int[] endViewLocation) {
        setAnim(animView, startViewLocation, endViewLocation);
    }

    private void setAnim(final View animView, int[] startViewLocation, int[] endViewLocation) {
        // Each call adds a new mask layout. After the animation its children are removed and the
        // layout itself is detached.
        maskLayout = createMaskLayout(getActivity());
        final ViewGroup mask = maskLayout;
        maskLayout.addView(animView);

        // placeView sets margins equal to the start location, so the view begins at the start
        // point only when the layer's top-left corner is at the window origin, as with the decor
        // view.
        final View animViewNew = placeView(animView, startViewLocation);
        int[] animMaskLayout = new int[2];
        animViewNew.getLocationInWindow(animMaskLayout);
        LogUtils2.logError(tag + "setAnim: animMaskLayout= " + GsonUtils.toJson(animMaskLayout));
        LogUtils2.logError(tag + "setAnim: startLocation= " + GsonUtils.toJson(startViewLocation));
        LogUtils2.logError(tag + "setAnim: endLocation= " + GsonUtils.toJson(endViewLocation));

        float startX = startViewLocation[0];
        float startY = startViewLocation[1];
        // Path coordinates are offsets from the start, because they are applied as translations
        // over the margin position.
        int endX = endViewLocation[0] - startViewLocation[0];
        int endY = endViewLocation[1] - startViewLocation[1];
        LogUtils2.logError(tag + "setAnim: " + "startX = " + startX + ", startY = " + startY);
        LogUtils2.logError(tag + "setAnim: " + "endX = " + endX + ", endY = " + endY);

        // 平均出来的时间
        if (durationRatio == 1) {
            // 屏幕对角线长度
            double diagonalDef = Math.sqrt(Math.pow(DisplayUtils.getScreenWidth(), 2) + Math.pow(DisplayUtils.getScreenHeight(), 2));

            // The ratio is the start-to-end distance over the screen diagonal. For example, 880 px
            // on a 1080×1920 screen (diagonal about 2203) gives about 0.4, so a 1000 ms duration
            // becomes 400 ms and is then raised to the 1000 ms floor.
            double diagonal = Math.abs(Math.sqrt(Math.pow((startViewLocation[0] - endViewLocation[0]), 2) + Math.pow((startViewLocation[1] - endViewLocation[1]), 2)));
            double ratio = diagonal / diagonalDef;
            LogUtils2.logDebug("setAnim: " + "diagonal = " + diagonal + ", diagonalDef = " + diagonalDef + ", A/B = " + ratio);
            durationRatio = ratio;
        }

        // 小于1秒按1秒来弄
        long ratioDuration = duration * durationRatio < 1000 ? 1000 : (long) (duration * durationRatio);

        Path path = new Path();
        path.moveTo(0, 0);
        // In the upper half of the screen, the control y of -startY reaches the window top; for
        // example, startY 300 gives -300. Lower starts use a fixed 500 px rise instead.
        float disX = startY > DisplayUtils.getScreenHeight() / 2 ? -500 : -startY;
        // endX / 4 is integer division, so 402 gives 100 * 3 = 300 for the control x. The control
        // point lifts the curve above the start before it descends to the end.
        path.quadTo(endX / 4 * 3, disX, endX, endY);
        pathMeasure = new PathMeasure(path, false);
        // Animates the distance along the path, and a linear interpolator keeps the speed constant
        // along the curve.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(ratioDuration);
        valueAnimator.setRepeatCount(0);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                pathMeasure.getPosTan(value, position, null);
                animViewNew.setTranslationX(position[0]);
                animViewNew.setTranslationY(position[1]);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                LogUtils2.logError(tag + "onAnimationStart: ---start---");
                animViewNew.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onAnimStart(AddCartAnimManager.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtils2.logError(tag + "onAnimationEnd: ---end---");
                animViewNew.setVisibility(View.GONE);
                maskLayout.removeAllViews();
                if (mask.getParent() != null) {
                    ((ViewGroup) mask.getParent()).removeView(mask);
                }
                if (listener != null) {
                    listener.onAnimEnd(AddCartAnimManager.this);
                }
            }

            // A cancelled run leaves its layer attached and sends no end callback.
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();

    }


    /**
     * Removes only the children of the latest layer; the layer itself stays attached.
     */
    public void clearMaskLayout() {
        if (maskLayout != null && maskLayout.getChildCount() > 0) {
            maskLayout.removeAllViews();
        }
    }

    /**
     * Each new layer fills its parent, so its single child is positioned by margins alone. Without
     * a container it goes on top of the decor view.
     */
    private ViewGroup createMaskLayout(Activity activity) {
        LinearLayout animMaskLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animMaskLayout.setLayoutParams(lp);
        animMaskLayout.setId(R.id.anim_icon);
        animMaskLayout.setBackgroundResource(android.R.color.transparent);
        if (container != null) {
            container.addView(animMaskLayout);
        } else {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(animMaskLayout);
        }
        return animMaskLayout;
    }

    private View placeView(View view, int[] startLocation) {
        int left = startLocation[0];
        int top = startLocation[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = left;
        lp.topMargin = top;
        view.setLayoutParams(lp);
        return view;
    }

    private Activity getActivity() {
        return activityRef.get();
    }

    public interface AnimListener {
        void onAnimStart(AddCartAnimManager addCartAnimManager);

        void onAnimEnd(AddCartAnimManager addCartAnimManager);
    }

    /**
     * Defaults are a 1000 ms duration, a derived duration ratio and a 22 dp square image. The
     * view, listener and duration setters reject null or non-positive input immediately.
     */
    public static final class Builder {
        WeakReference<Activity> activityRef;
        ViewGroup container;
        View startView;
        View endView;
        String imageUrl;
        long duration = 1000;
        AnimListener listener;
        View animView;
        double durationRatio = 1;
        int animWidth = DensityUtils.dpToPx(22f);
        int animHeight = DensityUtils.dpToPx(22f);


        public Builder setActivity(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
            return this;
        }

        public Builder setStartView(View startView) {
            if (startView == null) {
                throw new NullPointerException("startView is null");
            }
            this.startView = startView;
            return this;
        }

        public Builder setEndView(View endView) {
            if (endView == null) {
                throw new NullPointerException("endView is null");
            }
            this.endView = endView;
            return this;
        }

        public Builder setListener(AnimListener listener) {
            if (listener == null) {
                throw new NullPointerException("listener is null");
            }
            this.listener = listener;
            return this;
        }

        /**
         * Null or empty is accepted; start() then does nothing unless a view to animate is set.
         */
        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setDuration(long time) {
            if (time <= 0) {
                throw new IllegalArgumentException("time must be greater than zero");
            }

            this.duration = time;
            return this;
        }


        public AddCartAnimManager build() {
            return new AddCartAnimManager(this);
        }
    }
}
