/*
 * Converts the continuous vertical offsets an AppBarLayout reports into three discrete states. It
 * calls onStateChanged only when the new state differs from the one last stored in state. An
 * offset of 0 means expanded; an absolute offset that reaches the total scroll range means
 * collapsed; anything in between is idle.
 */
package com.renbeto.core.recyclerview;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout展开、收缩状态变化的监听
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum AppBarState {
        EXPANDED, // 完全展开
        COLLAPSED, // 完全收缩
        IDLE // 处于中间状态
    }

    /**
     * Starts as IDLE, so a first report that lands midway triggers no callback.
     */
    private AppBarState state = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED);
            }
            state = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED);
            }
            state = AppBarState.COLLAPSED;
        } else {
            if (state != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE);
            }
            state = AppBarState.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
}
