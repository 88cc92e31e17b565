package com.lordaren.websocket;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the socket's events, which arrive on the socket's own threads, to the page on the main
 * thread, where the page may touch its views.
 */
public class AppResponseDispatcher {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void onConnected(final SocketListener listener) {
        mMainHandler.post(listener::onConnected);
    }

    public void onDisconnected(final SocketListener listener) {
        mMainHandler.post(listener::onDisconnected);
    }

    public void onConnectError(final Throwable throwable, final SocketListener listener) {
        mMainHandler.post(() -> listener.onConnectError(throwable));
    }

    public void onMessageResponse(final Response response, final SocketListener listener) {
        mMainHandler.post(() -> listener.onMessageResponse(response));
    }

    public void onSendMessageError(final ErrorResponse error, final SocketListener listener) {
        mMainHandler.post(() -> listener.onSendMessageError(error));
    }
}
