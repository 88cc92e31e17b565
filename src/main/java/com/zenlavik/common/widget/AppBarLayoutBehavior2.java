/*
 * Carries a fling that starts in a RecyclerView on into the AppBarLayout, so the bar keeps
 * expanding once the list reaches its top. onNestedPreScroll records the last scroll direction,
 * and onNestedPreFling attaches the shared scroll listener and stores the fling. onNestedFling
 * then flips the velocity to match the recorded direction before storing negative flings. The
 * listener sums scrolled distance and, when the list settles with its first item at the top,
 * replays a scaled fling on the bar through callSuperNestedFling, then detaches itself and clears
 * its fields.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBar与RecyclerView的fling联动
 */
public class AppBarLayoutBehavior2 extends AppBarLayout.Behavior {

    /**
     * Routed through handleNestedFling so the velocity direction can be corrected and stored
     * first.
     */
    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return handleNestedFling(coordinatorLayout, child, target, velocityX,
                velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY) {
        return handleNestedPreFling(coordinatorLayout, child, target, velocityX,
                velocityY);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        handleNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    public AppBarLayoutBehavior2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One listener per behaviour, reused for every fling, so its fields carry state between
        // callbacks.
        scrollListener = new AppBarLayoutScrollListem(context);
    }

    AppBarLayoutScrollListem scrollListener;

    /**
     * Prepares the listener before the fling is handled; targets other than a RecyclerView go
     * straight to the base class.
     */
    public boolean handleNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY) {
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            // Removing before adding keeps the listener attached only once, even when several
            // flings start before the list goes idle.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
            scrollListener.coordinatorLayout = coordinatorLayout;
            scrollListener.appBarLayout = abl;
            scrollListener.targetView = target;
            scrollListener.velocityX = velocityX;
            scrollListener.velocityY = velocityY;
            scrollListener.consumed = false;
        }
        return super.onNestedPreFling(coordinatorLayout, abl, target, velocityX, velocityY);
    }

    //速度方向与滑动方向不一致时将速度反向
    public boolean handleNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed) {
        // Velocity is forced to follow the last pre-scroll direction: a velocityY of 1200 after a
        // pre-scroll whose dy was not above zero becomes -1200, and zero stays zero.
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            velocityY = velocityY * -1;
        }
        // Only negative, corrected velocities are recorded; positive ones leave what
        // onNestedPreFling stored.
        if (target instanceof RecyclerView && velocityY < 0) {
            scrollListener.coordinatorLayout = coordinatorLayout;
            scrollListener.appBarLayout = abl;
            scrollListener.targetView = target;
            scrollListener.velocityX = velocityX;
            //此处纪录的velocityY是处理过的速度
            scrollListener.velocityY = velocityY;
            scrollListener.consumed = consumed;
            // Distance is counted from this fling only, so earlier scrolling does not weaken the
            // replayed speed.
            scrollListener.scrolledY = 0;
        }
        return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }

    /**
     * Goes straight to the base fling handling and skips the direction correction in
     * handleNestedFling; the listener uses it to replay the fling.
     */
    public boolean callSuperNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }

    /**
     * True only when the latest pre-scroll moved by a positive dy; zero counts as not scrolling
     * down.
     */
    private boolean scrollingDown;

    public void handleNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
        scrollingDown = dy > 0;
    }

    /**
     * Inner class so it can reach the outer behaviour's callSuperNestedFling.
     */
    public class AppBarLayoutScrollListem extends RecyclerView.OnScrollListener {
        public AppBarLayoutScrollListem(Context context) {
        }

        int scrolledY = 0;//累加记录滚动的高度，用于计算速度
        CoordinatorLayout coordinatorLayout;
        AppBarLayout appBarLayout;
        View targetView;
        float velocityX;
        float velocityY;
        boolean consumed = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Acts only once the list stops scrolling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Fields stay unset unless a fling stored them; in that case the listener is only
                // reset.
                if (null != appBarLayout && null != targetView && null != coordinatorLayout && targetView instanceof RecyclerView) {
                    RecyclerView targetRv = (RecyclerView) targetView;
                    View childView = recyclerView.getChildAt(0);
                    int indexPosition = recyclerView.getChildAdapterPosition(childView);
                    // The list counts as at its top when the first visible child is adapter item 0
                    // and sits at y 0.
                    if (indexPosition == 0 && childView.getY() == 0.f) {
                        //滚动到顶部后，按比例换算速度继续让AppBar展开
                        float tempVelocityY = velocityY;

                        //流速 = velocityY / (appbarlayout高度 + 已滚动的高度) * appbarlayout高度
                        int flingSpeed = (int) (tempVelocityY / (appBarLayout.getMeasuredHeight() + Math.abs(scrolledY)) * appBarLayout.getMeasuredHeight());
                        callSuperNestedFling(coordinatorLayout, appBarLayout, targetView, velocityX, flingSpeed, false);
                    }
                    // Detached whether or not the top was reached, so a later pre-fling attaches
                    // it again.
                    targetRv.removeOnScrollListener(this);
                }
                // Runs on every idle state, so a stored fling is never replayed twice.
                reset();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Sums dy with its sign, so upward scrolling makes the total negative; the formula
            // uses its absolute value.
            scrolledY += dy;
        }

        public void reset() {
            scrolledY = 0;
            coordinatorLayout = null;
            appBarLayout = null;
            targetView = null;
            velocityX = 0;
            velocityY = 0;
            consumed = false;
        }

    }
}
