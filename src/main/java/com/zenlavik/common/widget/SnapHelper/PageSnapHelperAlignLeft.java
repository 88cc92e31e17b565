/*
 * Keeps PagerSnapHelper's one-page flinging but replaces its centring distance with one that
 * aligns the target's left edge to the start padding. Target selection stays with PagerSnapHelper;
 * only the final x offset changes, and y is always 0.
 */
package com.zenlavik.common.widget.SnapHelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 将item自动居中改为递进，居左自动显示
 */

public class PageSnapHelperAlignLeft extends PagerSnapHelper {
    private OrientationHelper horizontalHelper;
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] ret = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            // Scrolling by decorated start minus start padding puts the target's left edge on the
            // padded start.
            ret[0] = distanceFromStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            ret[0] = 0;
        }

        return ret;
    }

    private int distanceFromStart(View child, OrientationHelper helper) {
        return helper.getDecoratedStart(child) - helper.getStartAfterPadding();
    }

    /**
     * Created from the first layout manager seen and reused for every later call.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
