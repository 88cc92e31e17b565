package com.renbeto.core.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that hands each message to its callback. The callback is held weakly, so a
 * pending delayed message does not keep a finished screen alive; once it is gone, messages are
 * dropped.
 */
public class CountdownHandler extends Handler {

    private final WeakReference<HandleMessageCallback> callbackRef;

    public CountdownHandler() {
        this(null);
    }

    public CountdownHandler(HandleMessageCallback callback) {
        super(Looper.getMainLooper());
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandleMessageCallback callback = callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    /**
     * Removes every pending message and posted task.
     */
    public void clear() {
        removeCallbacksAndMessages(null);
    }
}
