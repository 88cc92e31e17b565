/*
 * A ViewPager transformer that shrinks pages and turns them about the Y axis in proportion to
 * their distance from the centre. The scale never goes below 0.85.
 */
package com.zenlavik.common.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 绕Y轴旋转的PageTransformer
 *
 */
public class RotationPageTransformer implements ViewPager.PageTransformer {

    /**
     * 最小缩放比例
     */
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View view, float position) {
        // For example, position 0.1 gives 0.9, and 0.5 gives max(0.85, 0.5) = 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));

        // Ten degrees per page width: position -0.5 turns +5 degrees, 0.5 turns -5, and a page at
        // 2 turns -20, because the angle is not capped.
        float rotate = 10 * Math.abs(position);

        if (position <= -1f) {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setRotationY(rotate);
        } else if (position < 0) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(rotate);
        } else if (position >= 0 && position < 1) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(-rotate);
        } else if (position >= 1) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(-rotate);
        }
    }
}
