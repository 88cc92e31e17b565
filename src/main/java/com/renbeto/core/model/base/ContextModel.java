package com.renbeto.core.model.base;

import android.content.Context;

import com.renbeto.core.net.ContextHolder;

/**
 * Weak reference to the context that a presenter's requests belong to.
 */
public class ContextModel extends ContextHolder {
    public ContextModel(Context owner) {
        super(owner);
    }
}
