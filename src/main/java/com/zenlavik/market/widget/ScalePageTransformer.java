/*
 * Shrinks pager pages as they move away from the centre: position is clamped to −1..1, and the
 * scale runs linearly from 1 at the centre to 0.8 one page away.
 */
package com.zenlavik.market.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * describe:按页面位置缩放的PageTransformer
 */

public class ScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }
        float scale = position < 0 ? 1 + position : 1 - position;
        // For a position of 0.5, scale is 0.5 and the page is drawn at 0.5 × 0.2 + 0.8 = 0.9.
        float excursion = scale * (1 - 0.8f) + 0.8f;
        page.setScaleX(excursion);
        page.setScaleY(excursion);
    }
}
