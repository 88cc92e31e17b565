// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshFooter (not served):
// what SmartRefreshLayout asks of a footer view placed in it. onReleased: the pull passed the
// trigger distance and was let go; onStartAnimator: refreshing or loading has begun.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(@NonNull RefreshKernel kernel, int footerHeight, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void onReleased(@NonNull RefreshLayout layout, int footerHeight, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout layout, int footerHeight, int maxDragHeight);

    /** Returns how many milliseconds to wait before springing back. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** Returns whether the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
