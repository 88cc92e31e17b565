/*
 * Ties the socket thread, the reconnect manager and the heartbeat detector to one page's lifetime.
 * onCreate builds them in order: first the thread, then the ReconnectManager around it, then the
 * HeartbeatDetector, which gets both. It starts the thread before connecting and tells the page it
 * is bound last. onDestroy stops them in the reverse order. Connection and message events arrive
 * through mSocketListener, which updates reconnect and heartbeat state before posting the event to
 * the page through the dispatcher. Every method but the constructor needs onCreate to have run
 * first, because the fields they use are null until then.
 */
package com.lordaren.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The page's handle on the socket: onCreate connects with {@link WebSocketSetting}, keeps the
 * connection up with a heartbeat and reconnects (and, if set, on a network change); onDestroy
 * closes it. The socket's events reach the page through the setting's dispatcher.
 */
public class WebSocketServiceConnectManager {

    /**
     * Text of the ErrorResponse that the page gets when sendText is refused.
     */
    private static final String SEND_ERROR = "消息发送失败，请稍后重试";

    private Context mContext;
    private IWebSocketPage mPage;
    private AppResponseDispatcher mDelivery;
    private WebSocketThread mWST;
    private ReconnectManager mRM;
    private HeartbeatDetector mHD;
    private BroadcastReceiver mNetworkReceiver;

    /**
     * Runs on the socket thread for connection and message events, but on the caller's thread for
     * onSendMessageError, which sendText calls directly.
     */
    private final SocketListener mSocketListener = new SocketListener() {
        @Override
        public void onConnected() {
            LogUtils.d("onConnected");
            // Ends the retry round, so a later failure starts a fresh one with the count back at
            // zero.
            mRM.onConnected();
            // Restarts the heartbeat's timing from this connect instead of from the old
            // connection's last message.
            mHD.setLastReceiveMsgTime(System.currentTimeMillis());
            mHD.resetWaitCount();
            mDelivery.onConnected(mPage);
        }

        @Override
        public void onDisconnected() {
            LogUtils.d("onDisconnected");
            mDelivery.onDisconnected(mPage);
            // If no round is running, a lost connection starts one with an immediate attempt.
            // Within a round, each failure waits 5 s before the next attempt, and the round gives
            // up on the tenth failure.
            mRM.onConnectFailed();
        }

        @Override
        public void onConnectError(Throwable throwable) {
            LogUtils.d("onConnectError:" + throwable);
            mDelivery.onConnectError(throwable, mPage);
            mRM.onConnectFailed();
        }

        @Override
        public void onMessageResponse(Response response) {
            LogUtils.d("onMessageResponse:" + response.getResponseText());
            // Any incoming message resets the heartbeat's last-received time, its wait count and
            // its wait-response state before the page sees the message.
            mHD.setLastReceiveMsgTime(System.currentTimeMillis());
            mHD.resetWaitCount();
            mHD.resetWaitResponse();
            mDelivery.onMessageResponse(response, mPage);
        }

        @Override
        public void onSendMessageError(ErrorResponse response) {
            mDelivery.onSendMessageError(response, mPage);
        }
    };

    public WebSocketServiceConnectManager(Context context, IWebSocketPage page) {
        mContext = context;
        mPage = page;
    }

    /**
     * The thread must be started before connect is called, because start creates the handler that
     * connect posts to.
     */
    public void onCreate() {
        mDelivery = WebSocketSetting.getResponseProcessDelivery();
        mWST = new WebSocketThread(mSocketListener);
        mRM = new ReconnectManager(mWST);
        mHD = new HeartbeatDetector(mWST, mRM);
        mWST.start();
        mWST.connect();
        mHD.setLastReceiveMsgTime(System.currentTimeMillis());
        mHD.start();
        if (WebSocketSetting.isReconnectWithNetworkChanged()) {
            mNetworkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    // Only a connected network combined with an idle socket triggers a round;
                    // performReconnect itself ignores the call while a round is running or after
                    // destroy.
                    if (info != null && info.isConnected() && mWST.getConnectState() == WebSocketThread.DISCONNECTED) {
                        LogUtils.d("network connected, reconnect");
                        mRM.performReconnect();
                    }
                }
            };
            mContext.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // The page is told it is bound as soon as the connect is queued; the actual open arrives
        // later as onConnected.
        mPage.onServiceBindSuccess();
    }

    public void onDestroy() {
        // The receiver is null when the network setting was off; clearing the field keeps a
        // repeated call from unregistering it twice.
        if (mNetworkReceiver != null) {
            mContext.unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
        mHD.destroy();
        // After this, performReconnect and onConnectFailed do nothing, so no retry is scheduled
        // while the thread shuts down.
        mRM.destroy();
        mWST.destroy();
    }

    public void sendText(String text) {
        // Fails when the socket is not CONNECTED or OkHttp refuses to queue the text; the page
        // then hears of it through the dispatcher, like socket errors.
        if (!mWST.sendText(text)) {
            mSocketListener.onSendMessageError(new ErrorResponse(SEND_ERROR));
        }
    }

    public boolean isRetrying() {
        return mRM.isRetrying();
    }

    /**
     * Reconnects with retries.
     */
    public void reconnect() {
        mRM.performReconnect();
    }

    /**
     * Drops the current connection and tries one new one; closeCode tells the log why.
     */
    public void reconnect(int closeCode) {
        LogUtils.d("reconnect closeCode:" + closeCode);
        // Skips the ReconnectManager: no round starts here. If this attempt fails, onConnectError
        // starts a round when none is running, or counts as one more failure of the running round.
        mWST.reconnect(0);
    }
}
