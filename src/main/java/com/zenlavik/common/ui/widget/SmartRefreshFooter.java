/*
 * Implements the SmartRefreshLayout RefreshFooter contract while keeping no state and drawing
 * nothing of its own. The constructors only pass their arguments to RelativeLayout, and every
 * callback ignores its arguments. The value-returning methods give fixed answers: getView and
 * getSpinnerStyle return null, onFinish returns 0, and isSupportHorizontalDrag and setNoMoreData
 * return false.
 */
package com.zenlavik.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class SmartRefreshFooter extends RelativeLayout implements RefreshFooter {


    public SmartRefreshFooter(Context context) {
        super(context);
    }

    public SmartRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @NonNull
    public View getView() {
        return null;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return null;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int footerHeight) {

    }

    /**
     * The returned value is the delay in milliseconds before the footer springs back once loading
     * ends. Zero means it returns at once; the header in this package uses 100.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    /**
     * Reports that horizontal drag is not supported, so this footer claims no horizontal drag
     * behavior.
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Ignores the flag and returns false whether noMoreData is true or false.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int footerHeight, int extendHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int footerHeight, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int footerHeight, int extendHeight) {

    }
}
