package com.renbeto.core.net.context;

import android.content.Context;

import com.renbeto.core.net.ContextHolder;

/**
 * Weak reference to the screen that a presenter's requests belong to.
 */
public class ActivityContextProvider extends ContextHolder {
    public ActivityContextProvider(Context owner) {
        super(owner);
    }
}
