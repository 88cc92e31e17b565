/*
 * Keeps a WebSocket alive by checking every 151 seconds whether any message has arrived within
 * that span. If one has not, it sends a ping and schedules a one-shot check 5 seconds later. That
 * check returns early once resetWaitResponse has cleared the pending-reply flag. Otherwise it
 * raises a miss count, and once the count reaches its limit it asks the ReconnectManager to
 * reconnect, but only when the socket is CONNECTED or DISCONNECTED and no retry is running.
 * setLastReceiveMsgTime feeds the silence test, and destroy stops the timer and makes tasks
 * already queued return at once.
 */
package com.lordaren.websocket;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatDetector {

    private static final String TAG = "HeartbeatDetector";
    private static final String PING = "{\"type\":\"ping\"}";
    /**
     * (2*60+31)*1000 = 151000 ms serves both as the heartbeat period and as the silence threshold
     * that triggers a ping.
     */
    private static final long WAIT_MAX_GAP = (2 * 60 + 31) * 1000;
    private static final long WAIT_RESPONSE_GAP = 5 * 1000;
    /**
     * The count goes 0→1→2→3 on three unanswered checks, so the reconnect happens on the fourth
     * consecutive unanswered check unless resetWaitCount runs in between.
     */
    private static final short WAIT_MAX_COUNT = 3;

    private boolean mWaitResponse = false;
    private boolean mDestroyed = false;
    private short mWaitCount;
    private long mLastReceiveMsgTime;
    private Timer mDetector;
    private TimerTask mHeartbeatTask;
    private TimerTask mWaitResponseTask;
    private WebSocketThread mWST;
    private ReconnectManager mRM;

    public HeartbeatDetector(WebSocketThread wst, ReconnectManager rm) {
        mWST = wst;
        mRM = rm;
    }

    public boolean isDestroyed() {
        return (mDestroyed);
    }

    public void resetWaitCount() {
        mWaitCount = 0;
        LogUtils.d("resetWaitCount");
    }

    public void resetWaitResponse() {
        LogUtils.d("resetWaitResponse");
        // The flag is cleared only while a check is pending, and cancelling drops that check
        // before it can count a miss.
        if (mWaitResponseTask != null) {
            mWaitResponse = false;
            mWaitResponseTask.cancel();
            mWaitResponseTask = null;
        }
    }

    private void waitResponse() {
        // Cancelling the earlier check keeps at most one outstanding reply check.
        if (mWaitResponseTask != null) {
            mWaitResponseTask.cancel();
        }

        mWaitResponseTask = new TimerTask() {
            @Override
            public void run() {
                LogUtils.d( "waitResponse::mDestroyed:" + mDestroyed +
                        ",mWaitResponse:" + mWaitResponse);
                // A cleared flag means a reply came in or a recent message made the ping
                // unnecessary.
                if (mDestroyed == true || mWaitResponse == false) {
                    return;
                }
                if (mWaitCount >= WAIT_MAX_COUNT) {
                    int state = mWST.getConnectState();
                    if (mRM.isRetrying() == true) return;
                    // only DISCONNECTED and CONNECTED trigger a reconnect
                    if (state != WebSocketThread.DISCONNECTED && state != WebSocketThread.CONNECTED) {
                        LogUtils.d("waitResponse:::success");
                        return;
                    }
                    if (mRM.isDestroyed() == true) return;
                    LogUtils.d("waitResponse:::performReconnect");
                    mRM.performReconnect();
                } else {
                    ++mWaitCount;
                    LogUtils.d("waitResponse:::mWaitCount:" + mWaitCount);
                }
            }
        };

        mDetector.schedule(mWaitResponseTask, WAIT_RESPONSE_GAP);
    }

    public void setLastReceiveMsgTime(long time) {
        mLastReceiveMsgTime = time;
    }

    public void start() {
        LogUtils.d("start");
        if (mDetector == null) {
            mDetector = new Timer();
        } else {
            mDetector.cancel();
            // a cancelled Timer cannot schedule new tasks
            mDetector = new Timer();
        }

        if (mHeartbeatTask != null) {
            mHeartbeatTask.cancel();
        }

        mHeartbeatTask = new TimerTask() {
            @Override
            public void run() {
                if (mDestroyed == true) {
                    return;
                }

                if (Math.abs(System.currentTimeMillis() - mLastReceiveMsgTime) >= WAIT_MAX_GAP) {
                    LogUtils.d("sendPingPacket");
                    mWST.sendText(PING);
                    mWaitResponse = true;
                    waitResponse();
                } else {
                    // Recent traffic proves the link is alive, so any pending reply check is
                    // dropped.
                    resetWaitResponse();
                }
            }
        };
        // The first run happens at once; if mLastReceiveMsgTime is still 0, the gap is huge and a
        // ping goes out immediately.
        mDetector.scheduleAtFixedRate(mHeartbeatTask, 0, WAIT_MAX_GAP);
        LogUtils.d("end");
    }

    public void destroy() {
        LogUtils.d("destroy");
        // The flag lets tasks that are already running bail out after the timer is cancelled.
        mDestroyed = true;
        if (mDetector != null) {
            mDetector.cancel();
            mDetector = null;
        }
    }
}
