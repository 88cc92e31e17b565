/*
 * Snaps a horizontal RecyclerView so that the chosen item's left edge lines up with the list's
 * start padding, and limits a fling to about one layout width of items. When scrolling stops,
 * findSnapView picks the first item that still shows at least half of itself, and
 * calculateDistanceToFinalSnap gives the pixels needed to move it to the start. On a fling,
 * findTargetSnapPosition turns the estimated fling distance into an item count using the average
 * width of the attached children, then clamps it. The scroller from createSnapScroller then
 * decelerates onto that position with the same start alignment. All measurements go through one
 * lazily created horizontal OrientationHelper.
 */
package com.zenlavik.common.widget.SnapHelper;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class GallerySnapHelper extends SnapHelper {
    /**
     * Built on first use by getHorizontalHelper and reused for every later call, whatever layout
     * manager is passed.
     */
    private OrientationHelper horizontalHelper;
    /**
     * Set before super.attachToRecyclerView so that the scroller made in createSnapScroller can
     * reach a context and the current layout manager.
     */
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Only the x component is ever filled; y stays 0, so the snap never moves vertically.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] ret = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            ret[0] = distanceFromStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            ret[0] = 0;
        }

        return ret;
    }

    /**
     * Positive when the child starts right of the padded start edge. For example, a start padding
     * of 16 and a decorated start of 216 give 200, so scrolling 200 px aligns the child's left
     * edge with the padding.
     */
    private int distanceFromStart(View child, OrientationHelper helper) {
        return helper.getDecoratedStart(child) - helper.getStartAfterPadding();
    }

    /**
     * Returning null here leaves the fling without a snap scroller when the layout manager can't
     * report scroll vectors.
     */
    @Override
    @Nullable
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                // Recomputes the start-aligned distance once the target view is laid out, so the
                // final approach lands exactly on the padding edge rather than on the position
                // estimate.
                int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero time means there is nothing to scroll, so the action is left unchanged.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            // Milliseconds per pixel; at 480 dpi this is 40/480, about 0.083 ms, so 1200 px of
            // linear travel takes about 100 ms before the deceleration stretch.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 40f / displayMetrics.densityDpi;
            }
        };
    }

    /**
     * Returns NO_POSITION for an unsupported layout manager, an empty list, no snap view, or a
     * fling too short to cover one average item width. It otherwise returns the current snap
     * position shifted by the clamped step count and kept within 0 to itemCount - 1.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }

        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        // Uses the same rule as idle snapping, so a fling is measured from the item that would
        // have been snapped anyway.
        final View currentView = findSnapView(layoutManager);
        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        final int currentPosition = layoutManager.getPosition(currentView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        // 确定滚动的方向
        PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return RecyclerView.NO_POSITION;
        }

        // 计算一页翻动的数量
        int maxSkipCount = layoutManager.getWidth() / getHorizontalHelper(layoutManager).getDecoratedMeasurement(currentView);

        int offset;
        if (layoutManager.canScrollHorizontally()) {
            offset = calculateScrollSteps(layoutManager, getHorizontalHelper(layoutManager), velocityX, 0);
            // maxSkipCount is the number of whole snap-view widths that fit in the layout width.
            // For example, 1080 / 300 = 3, so one fling moves at most 3 positions either way.
            if (offset > maxSkipCount) {
                offset = maxSkipCount;
            }
            if (offset < -maxSkipCount) {
                offset = -maxSkipCount;
            }
            // 如果方向为向左，将移动的像素转化为负数
            if (vectorForEnd.x < 0) {
                // The vector toward the last item points left in a reversed layout, so the step
                // sign is flipped to keep it in adapter-position order.
                offset = -offset;
            }
        } else {
            offset = 0;
        }

        // A fling shorter than one average item gives 0 steps and therefore no fling target.
        if (offset == 0) {
            return RecyclerView.NO_POSITION;
        }

        // 计算要选中的position，（=当前选中的position+调整的数量）
        int selectPosition = currentPosition + offset;
        // Clamping keeps a long fling near either end from targeting a position outside the
        // adapter.
        if (selectPosition < 0) {
            selectPosition = 0;
        }
        if (selectPosition >= itemCount) {
            selectPosition = itemCount - 1;
        }

        return selectPosition;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
    }

    /**
     * 返回第一个可见且露出至少一半的Item，否则返回下一个；最后一个Item完全可见时返回null
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // Any layout manager other than LinearLayoutManager yields null, so no snap happens.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            // 屏幕上第一个可见的Item
            int firstVisibleItemPos = lm.findFirstVisibleItemPosition();
            if (firstVisibleItemPos == RecyclerView.NO_POSITION) {
                return null;
            }
            int lastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
            // Once the last item is fully visible, returning null stops snapping, so the list can
            // rest at its end instead of pulling the last item away from the edge.
            if (lastCompletelyVisibleItemPosition == lm.getItemCount() - 1) {
                return null;
            }
            // 屏幕上第一个可见的Item的View
            View firstVisibleItemView = lm.findViewByPosition(firstVisibleItemPos);
            // item一半的长或宽
            int firstVisibleItemHalfSize = helper.getDecoratedMeasurement(firstVisibleItemView) / 2;

            // The end edge is measured from the parent's left side. With a 300 px item and half
            // size 150, an end at 160 keeps this item; an end at 100 moves on to the next
            // position, which is null if that view is not laid out.
            if (helper.getDecoratedEnd(firstVisibleItemView) >= firstVisibleItemHalfSize && helper.getDecoratedEnd(firstVisibleItemView) > 0) {
                return firstVisibleItemView;
            } else {
                return lm.findViewByPosition(firstVisibleItemPos + 1);
            }
        }
        return null;
    }

    /**
     * 通过每个item size调节移动位置
     **/
    private int calculateScrollSteps(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int velocityX, int velocityY) {
        // Only the x distance from the velocity-based estimate is used.
        int[] distances = calculateScrollDistance(velocityX, velocityY);
        float averageItemSize = computeAverageItemSize(layoutManager, helper);
        if (averageItemSize <= 0) {
            return 0;
        }
        int distance = distances[0];
        // Truncates toward zero, so 950 px over 300 px items gives 3 and -950 gives -3.
        return (int) ((distance > 0) ? Math.floor(distance / averageItemSize) : Math.ceil(distance / averageItemSize));
    }

    /**
     * Averages over the span of adapter positions, not the child count, so gaps between attached
     * children still count.
     */
    private float computeAverageItemSize(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return 1f;
        }
        // The leftmost and rightmost children are chosen by adapter position, not by their index
        // among the children.
        int leftMostChildIndex = Integer.MAX_VALUE;
        int rightMostChildIndex = Integer.MIN_VALUE;
        View leftMostView = null;
        View rightMostView = null;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int position = layoutManager.getPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (position < leftMostChildIndex) {
                leftMostChildIndex = position;
                leftMostView = child;
            }
            if (position > rightMostChildIndex) {
                rightMostChildIndex = position;
                rightMostView = child;
            }
        }

        // Falling back to 1 makes each pixel count as one item; the maxSkipCount clamp then bounds
        // the result.
        if (leftMostView == null || rightMostView == null) {
            return 1f;
        }
        int start = Math.min(helper.getDecoratedStart(leftMostView), helper.getDecoratedStart(rightMostView));
        int end = Math.max(helper.getDecoratedEnd(leftMostView), helper.getDecoratedEnd(rightMostView));
        int total = end - start;
        if (total == 0) {
            return 1f;
        }
        // For example, positions 4 to 7 spanning from -50 to 1150 give 1200 / 4 = 300 px per item.
        return 1f * total / (rightMostChildIndex - leftMostChildIndex + 1);
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
