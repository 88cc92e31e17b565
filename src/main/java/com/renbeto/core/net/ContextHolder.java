/*
 * Holds a Context weakly and asks ActivityUtils.isAlive about its current target, which is null
 * once the target has been collected.
 */
package com.renbeto.core.net;

import android.content.Context;

import com.renbeto.core.util.ActivityUtils;

/**
 * 弱引用
 */
public class ContextHolder extends WeakHolder<Context> {
    public ContextHolder(Context context) {
        super(context);
    }

    public boolean isAlive() {
        return ActivityUtils.isAlive(getTarget());
    }
}
