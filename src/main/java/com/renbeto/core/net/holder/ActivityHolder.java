package com.renbeto.core.net.holder;

import android.content.Context;

import com.renbeto.core.net.ContextHolder;

/**
 * Weak reference to the screen that a presenter's requests belong to.
 */
public class ActivityHolder extends ContextHolder {
    public ActivityHolder(Context owner) {
        super(owner);
    }
}
