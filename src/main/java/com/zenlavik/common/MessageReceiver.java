package com.zenlavik.common;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.zenlavik.common.util.MessageTextConverter;
import com.renbeto.core.AppStateManager;
import com.renbeto.core.util.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import push.BasePushReceiver;

import service.ChatServiceManager;

public class MessageReceiver extends BasePushReceiver {

    @Override
    protected void onMessageReceived(Context context, Bundle bundle) {
        super.onMessageReceived(context, bundle);
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

        // All three of title, message and extra must be present and not blank. A whitespace-only
        // value drops the push entirely: no notification, no count update and no broadcasts.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)
                || TextUtils.isEmpty(extra) || title.trim().length() == 0
                || message.trim().length() == 0 || extra.trim().length() == 0) {
            return;
        }

        // These are the defaults if extra cannot be parsed. For example, 3 stored unread plus 2
        // chat unread gives total 5.
        int type = 1;
        int total = (int) SpUtils.get("Trgf_sp_file", context, "unread_count", 0) + ChatServiceManager.getUnreadCount();
        String senderId = "";
        String level = "";
        String conName = "";
        String conNo = "";
        try {
            // If extra is not valid JSON, the error is reported and every default below survives,
            // including level staying "" rather than "1".
            JSONObject extraJson = new JSONObject(extra);
            String typeStr = extraJson.optString("type", "1");
            try {
                type = Integer.parseInt(typeStr);
            } catch (NumberFormatException e) {
                ErrorReporter.report(context, e);
            }

            // A missing "total" key yields "0", which replaces the local sum. So the sum of 3 plus
            // 2 is kept only when extra is unparsable or "total" is non-numeric.
            String totalStr = extraJson.optString("total", "0");
            try {
                total = Integer.parseInt(totalStr);
            } catch (NumberFormatException e) {
                ErrorReporter.report(context, e);
            }

            senderId = extraJson.optString("senderId", "");
            level = extraJson.optString("level", "1");
            conName = extraJson.optString("con_name", "");
            conNo = extraJson.optString("con_no", "");
        } catch (JSONException e) {
            ErrorReporter.report(context, e);
        }

        // The notification is posted only while the app is in the background. The count update and
        // broadcasts below run in both states.
        if (!AppStateManager.getInstance().isForeground()) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(title);
            String cont = MessageTextConverter.getInstance(context).convert(message);
            // replaceAll takes a regex, but "<<<" and ">>>" contain no metacharacters, so they are
            // replaced literally.
            message = cont.replaceAll("<<<", "[")
                    .replaceAll(">>>", "]");

            mBuilder.setContentText(message);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setAutoCancel(true);

            ComponentName componentName = null;
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Type 6 opens the send-message screen with the sender fields. Every other type,
            // including the default 1, opens the message list with type as "index".
            if (type == 6) {
                componentName = new ComponentName(context.getPackageName(),
                        "com.zenlavik.personcenter.ui.activity.SendMessageActivity");
                intent.putExtra("SEND_ID_STR", senderId);
                intent.putExtra("LEVEL_STR", level);
                intent.putExtra("SEND_NAME_STR", conName);
                intent.putExtra("SEND_NO_STR", conNo);
            } else {
                componentName = new ComponentName(context.getPackageName(),
                        "com.zenlavik.message.ui.MessageListActivity");
                intent.putExtra("index", type);
            }
            intent.setComponent(componentName);
            // With request code 0 and FLAG_UPDATE_CURRENT, notifications aimed at the same
            // activity share one PendingIntent. Tapping an older one delivers the newest extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // A fresh id per push makes notifications stack instead of replacing each other.
            notificationManager.notify(push.NotificationIdGenerator.nextId(), mBuilder.build());
        }
        PushHelper.updateUnreadCount(context, total);

        SpUtils.put("Trgf_sp_file", context, "unread_count", total);

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("unread"));

        // The sender fields are sent for every type and are empty when absent.
        Intent syncMessageIntent = new Intent("sync_message");
        syncMessageIntent.putExtra("SEND_ID_STR", senderId);
        syncMessageIntent.putExtra("LEVEL_STR", level);
        syncMessageIntent.putExtra("SEND_NAME_STR", conName);
        syncMessageIntent.putExtra("SEND_NO_STR", conNo);
        LocalBroadcastManager.getInstance(context).sendBroadcast(syncMessageIntent);
    }

    @Override
    protected void onConnectionChanged(boolean isConnected) {
        super.onConnectionChanged(isConnected);
        // Only a reconnect triggers extra work. A disconnect goes to the base class alone.
        if (isConnected) {
            PushHelper.getInstance().onConnected();
        }
    }
}
