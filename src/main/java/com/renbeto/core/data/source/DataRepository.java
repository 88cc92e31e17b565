package com.renbeto.core.data.source;

import android.content.Context;

import com.renbeto.core.net.ContextHolder;

/**
 * Weak reference to the context that a presenter's requests belong to.
 */
public class DataRepository extends ContextHolder {
    public DataRepository(Context owner) {
        super(owner);
    }
}
