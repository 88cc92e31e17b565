package com.renbeto.core.model.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.renbeto.core.net.WeakHolder;

/**
 * Weak reference to the screen or fragment that a presenter's requests belong to.
 */
public class BaseModel extends WeakHolder<Object> {
    public BaseModel(Context owner) {
        super(owner);
    }

    public BaseModel(Fragment owner) {
        super(owner);
    }
}
