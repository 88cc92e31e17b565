package com.renbeto.core.network.request;

import android.content.Context;

import com.renbeto.core.net.ContextHolder;

/**
 * Weak reference to the context that a presenter's requests belong to.
 */
public class RequestModel extends ContextHolder {
    public RequestModel(Context owner) {
        super(owner);
    }
}
