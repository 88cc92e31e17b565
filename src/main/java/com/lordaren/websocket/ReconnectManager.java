package com.lordaren.websocket;

/**
 * Reconnects after a failed connect or a lost connection: up to RETRY_MAX_COUNT attempts,
 * RETRY_GAP apart, until one connects. After that the heartbeat or a network change starts the
 * next round.
 */
public class ReconnectManager {

    private static final long RETRY_GAP = 5 * 1000;
    private static final int RETRY_MAX_COUNT = 10;

    private WebSocketThread mWST;
    private boolean mRetrying = false;
    private boolean mDestroyed = false;
    private int mRetryCount;

    public ReconnectManager(WebSocketThread wst) {
        mWST = wst;
    }

    public synchronized boolean isRetrying() {
        return mRetrying;
    }

    public synchronized boolean isDestroyed() {
        return mDestroyed;
    }

    public synchronized void performReconnect() {
        if (mDestroyed || mRetrying) {
            return;
        }
        LogUtils.d("performReconnect");
        mRetrying = true;
        mRetryCount = 0;
        mWST.reconnect(0);
    }

    public synchronized void onConnected() {
        mRetrying = false;
    }

    /**
     * A connect failed or an open connection was lost.
     */
    public synchronized void onConnectFailed() {
        if (mDestroyed) {
            return;
        }
        if (!mRetrying) {
            performReconnect();
            return;
        }
        if (++mRetryCount >= RETRY_MAX_COUNT) {
            LogUtils.d("reconnect failed " + mRetryCount + " times");
            mRetrying = false;
            return;
        }
        mWST.reconnect(RETRY_GAP);
    }

    public synchronized void destroy() {
        mDestroyed = true;
        mRetrying = false;
    }
}
