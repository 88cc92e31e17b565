package com.lordaren.websocket;

import android.os.Handler;
import android.os.HandlerThread;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Owns the room's one OkHttp WebSocket. Connecting, reconnecting and closing run in order on this
 * thread, and the socket's events reach the listener from here. Events of a socket that has been
 * replaced or closed by us are dropped.
 */
public class WebSocketThread extends HandlerThread {

    /** Connect states: HeartbeatDetector reconnects on DISCONNECTED and CONNECTED, not while CONNECTING. */
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    private final OkHttpClient mClient = new OkHttpClient();
    private final SocketListener mListener;
    private Handler mHandler;
    private volatile WebSocket mWebSocket;
    private volatile int mConnectState = DISCONNECTED;

    public WebSocketThread(SocketListener listener) {
        super("WebSocketThread");
        mListener = listener;
    }

    @Override
    public synchronized void start() {
        super.start();
        mHandler = new Handler(getLooper());
    }

    public int getConnectState() {
        return mConnectState;
    }

    /**
     * Connects unless a connection is open or being opened.
     */
    public void connect() {
        mHandler.post(() -> {
            if (mConnectState == DISCONNECTED) {
                open();
            }
        });
    }

    /**
     * After delay ms, drops the current socket (if any) and opens a new one.
     */
    public void reconnect(long delay) {
        mHandler.postDelayed(() -> {
            WebSocket old = mWebSocket;
            mWebSocket = null;
            if (old != null) {
                old.cancel();
            }
            open();
        }, delay);
    }

    /**
     * Queues the text on the open socket; false when there is none or it is closing.
     */
    public boolean sendText(String text) {
        WebSocket webSocket = mWebSocket;
        if (mConnectState != CONNECTED || webSocket == null) {
            return false;
        }
        LogUtils.d("sendText:" + text);
        return webSocket.send(text);
    }

    /**
     * Closes the socket normally and ends the thread.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(() -> {
            WebSocket old = mWebSocket;
            mWebSocket = null;
            mConnectState = DISCONNECTED;
            if (old != null) {
                old.close(1000, null);
            }
            quitSafely();
        });
    }

    private void open() {
        String url = WebSocketSetting.buildConnectUrl();
        LogUtils.d("connect:" + url);
        mConnectState = CONNECTING;
        mWebSocket = mClient.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                mHandler.post(() -> {
                    if (webSocket != mWebSocket) return;
                    mConnectState = CONNECTED;
                    mListener.onConnected();
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                mHandler.post(() -> {
                    if (webSocket != mWebSocket) return;
                    mListener.onMessageResponse(new Response(text));
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answer the server's close so that the socket ends.
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                mHandler.post(() -> {
                    if (webSocket != mWebSocket) return;
                    mWebSocket = null;
                    mConnectState = DISCONNECTED;
                    mListener.onDisconnected();
                });
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
                mHandler.post(() -> {
                    if (webSocket != mWebSocket) return;
                    mWebSocket = null;
                    mConnectState = DISCONNECTED;
                    mListener.onConnectError(t);
                });
            }
        });
    }
}
