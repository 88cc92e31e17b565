/*
 * A Scroller that multiplies the duration of every startScroll call by an integer factor, so
 * scrolls can be lengthened without changing their callers. The factor starts at 1, which leaves
 * durations unchanged.
 */
package com.renbeto.core.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class BannerScroller extends Scroller {

    private int durationFactor =1;

    public BannerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationFactor(int durationFactor) {
        this.durationFactor = durationFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: with factor 3, a 250 ms request runs for 750 ms; with factor 0 it becomes a 0
        // ms scroll.
        super.startScroll(startX, startY, dx, dy, duration * durationFactor);
    }
}
