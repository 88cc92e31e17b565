// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.PushMessageReceiver. Nothing arrives by
// itself; a test sends the app's subclass an Intent: extra "key_message" (MiPushMessage) reaches
// onReceivePassThroughMessage (passThrough 1), onNotificationMessageClicked (action
// ACTION_CLICKED) or onNotificationMessageArrived; extra "key_command" (MiPushCommandMessage)
// reaches onCommandResult, and for "register" also onReceiveRegisterResult.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_COMMAND = "key_command";
    public static final String ACTION_CLICKED = "com.xiaomi.mipush.RECEIVE_MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(KEY_MESSAGE);
        if (message instanceof MiPushMessage) {
            MiPushMessage miPushMessage = (MiPushMessage) message;
            if (miPushMessage.getPassThrough() == 1) {
                onReceivePassThroughMessage(context, miPushMessage);
            } else if (ACTION_CLICKED.equals(intent.getAction())) {
                onNotificationMessageClicked(context, miPushMessage);
            } else {
                onNotificationMessageArrived(context, miPushMessage);
            }
        }
        Object command = intent.getSerializableExtra(KEY_COMMAND);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage commandMessage = (MiPushCommandMessage) command;
            if ("register".equals(commandMessage.getCommand())) {
                onReceiveRegisterResult(context, commandMessage);
            }
            onCommandResult(context, commandMessage);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
