package com.renbeto.core.lifecycle.provider;

import android.content.Context;

import com.renbeto.core.net.ContextHolder;

/**
 * Weak reference to the screen that a presenter's requests belong to.
 */
public class ActivityLifecycleProvider extends ContextHolder {
    public ActivityLifecycleProvider(Context owner) {
        super(owner);
    }
}
