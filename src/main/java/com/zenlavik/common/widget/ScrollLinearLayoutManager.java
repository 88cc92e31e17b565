package com.zenlavik.common.widget;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.renbeto.core.util.LogUtils2;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public ScrollLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LogUtils2.debug("smoothScrollToPosition: ----");
        // This replaces the default scroller so the target view ends centered rather than just
        // brought into view.
        RecyclerView.SmoothScroller ts = new CenterSmoothScroller(recyclerView.getContext());
        ts.setTargetPosition(position);
        startSmoothScroll(ts);
    }

    // Scrolls so that the target view ends up centered in the box
    private class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The return value is milliseconds per pixel regardless of density, so a 500 px scroll
            // takes about 500 ms.
            return 1f;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            LogUtils2.debug("calculateDtToFit: viewStart = " + viewStart + ", viewEnd = " + viewEnd + ", boxStart = " + boxStart + ", boxEnd = " + boxEnd + ", snapPreference = " + snapPreference);
            // snapPreference is ignored. Example: box 0..1000 and view 800..1000 give 500 - 900 =
            // -400, which moves the view's center to 500. Integer division can leave it half a
            // pixel off.
            return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The scroll direction comes from the outer layout manager.
            return ScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return -1;
        }
    }

}
