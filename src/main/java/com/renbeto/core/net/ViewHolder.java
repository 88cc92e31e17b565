/*
 * Holds a View weakly and asks ActivityUtils.isAlive about its current target.
 */
package com.renbeto.core.net;

import android.view.View;

import com.renbeto.core.util.ActivityUtils;

/**
 * 弱引用
 */
public class ViewHolder extends WeakHolder<View> {
    public ViewHolder(View view) {
        super(view);
    }

    public boolean isAlive() {
        return ActivityUtils.isAlive(getTarget());
    }
}
