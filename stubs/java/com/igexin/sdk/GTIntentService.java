// Stand-in for the Getui push SDK's com.igexin.sdk.GTIntentService: the service whose callbacks
// receive the client id, notifications, pass-through data and command results. Nothing arrives by
// itself; a test starts the app's subclass with an Intent carrying one of the extras below and
// onStartCommand hands it to the matching callback on the calling thread.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    /** String extra: the client id, handed to onReceiveClientId. */
    public static final String EXTRA_CLIENT_ID = "gt_client_id";
    /** Serializable extra: a GTTransmitMessage, GTNotificationMessage or GTCmdMessage. */
    public static final String EXTRA_MESSAGE = "gt_message";
    /** Intent action for a GTNotificationMessage that was clicked (otherwise it has arrived). */
    public static final String ACTION_NOTIFICATION_CLICKED = "com.igexin.sdk.action.notification_clicked";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Context context = getApplicationContext();
            String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
            if (clientId != null) {
                onReceiveClientId(context, clientId);
            }
            Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
            if (message instanceof GTTransmitMessage) {
                onReceiveMessageData(context, (GTTransmitMessage) message);
            } else if (message instanceof GTNotificationMessage) {
                if (ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
                    onNotificationMessageClicked(context, (GTNotificationMessage) message);
                } else {
                    onNotificationMessageArrived(context, (GTNotificationMessage) message);
                }
            } else if (message instanceof GTCmdMessage) {
                onReceiveCommandResult(context, (GTCmdMessage) message);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
