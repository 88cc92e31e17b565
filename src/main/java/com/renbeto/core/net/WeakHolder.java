/*
 * Wraps a target in a WeakReference; getTarget returns null once the garbage collector has cleared
 * it.
 */
package com.renbeto.core.net;

import java.lang.ref.WeakReference;

/**
 * 弱引用
 */
public abstract class WeakHolder<T> {
    protected WeakReference<T> reference;

    public WeakHolder(T t) {
        reference = new WeakReference<>(t);
    }

    public T getTarget() {
        return reference.get();
    }
}
