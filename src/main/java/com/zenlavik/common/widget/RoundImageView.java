/*
 * Clips an ImageView to rounded corners before the normal drawing. onLayout caches the size, and
 * onDraw traces a path of straight edges and quadratic corners of radius, clips the canvas to it,
 * then lets ImageView draw inside the clip.
 */
package com.zenlavik.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renbeto.core.util.DensityUtils;

/**
 * <pre>
 *     desc  : 四角按 radius 裁剪为圆角的 ImageView
 * </pre>
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    /**
     * Cached in onLayout; before the first layout both are 0, so onDraw skips the clip.
     */
    private float width;
    private float height;
    // The 10dp picture corner that GridImageAdapter rounds with.
    private int radius = DensityUtils.dpToPx(10.0F);

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Clips only when the view is at least radius wide and more than radius tall; smaller
        // views draw with square corners.
        if (width >= radius * 1 && height > radius * 1) {
            Path path = new Path();
            // 从上边开始
            path.moveTo(radius, 0);

            // 右上角
            path.lineTo(width - radius, 0);
            // Each corner is a quadratic curve with the corner point as control, approximating a
            // quarter circle of radius.
            path.quadTo(width, 0, width, radius);

            // 右下角
            path.lineTo(width, height - radius);
            path.quadTo(width, height, width - radius, height);

            // 左下角
            path.lineTo(radius, height);
            path.quadTo(0, height, 0, height - radius);

            // 左上角
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);

            //先裁剪再 super.onDraw，顺序不对，可能会有显示问题
            canvas.clipPath(path);
        }
        // Runs with or without the clip, so the image is always drawn.
        super.onDraw(canvas);
    }
}
