package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the JPush broadcasts and hands a custom message (its extras) to onMessageReceived and a
 * connection change to onConnectionChanged. Other actions are ignored.
 */
public class BasePushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            onMessageReceived(context, intent.getExtras());
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
            onConnectionChanged(intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
        }
    }

    protected void onMessageReceived(Context context, Bundle bundle) {
    }

    protected void onConnectionChanged(boolean isConnected) {
    }
}
