package com.renbeto.core.http.model;

import android.content.Context;

import com.renbeto.core.net.ContextHolder;

/**
 * Weak reference to the screen that a presenter's requests belong to.
 */
public class ActivityHttpModel extends ContextHolder {
    public ActivityHttpModel(Context owner) {
        super(owner);
    }
}
