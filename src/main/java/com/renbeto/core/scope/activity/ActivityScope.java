package com.renbeto.core.scope.activity;

import android.content.Context;

import com.renbeto.core.net.ContextHolder;

/**
 * Weak reference to the screen that a presenter's requests belong to.
 */
public class ActivityScope extends ContextHolder {
    public ActivityScope(Context owner) {
        super(owner);
    }
}
