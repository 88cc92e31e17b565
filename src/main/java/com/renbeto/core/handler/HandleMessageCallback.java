/*
 * Single-method callback that receives an Android Message to handle.
 */
package com.renbeto.core.handler;

import android.os.Message;

public interface HandleMessageCallback {
    void handleMessage(Message message);
}
