/*
 * Reports each outgoing call's number to a listener the caller supplies. register stores the
 * listener and registers this receiver on the held Context for ACTION_NEW_OUTGOING_CALL.
 * unregister removes it from that same Context.
 */
package com.raltetor.live.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renbeto.core.util.LogUtils2;

/**
 * 专用打电话监听器，只需要提供上下文，之后提供一个监听去通知结果就好了
 */
public class OutgoingCallReceiver extends BroadcastReceiver {

    private OutgoingCallListener listener;
    private Context context;

    public OutgoingCallReceiver(Context context) {
        this.context = context;
    }

    public void register(OutgoingCallListener listener) {
        this.listener = listener;
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
        context.registerReceiver(this, intentFilter);
    }

    public void unregister() {
        // Android throws IllegalArgumentException if the receiver was never registered or has
        // already been removed.
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // For this broadcast, the result data holds the dialled number as passed down the ordered
        // broadcast chain.
        String number = getResultData();
        if (listener != null) {
            listener.onNumber(number);
        }
        LogUtils2.logError("InnerOutCallReceiver:" + number);
    }

    public interface OutgoingCallListener {
        void onNumber(String number);
    }

}
