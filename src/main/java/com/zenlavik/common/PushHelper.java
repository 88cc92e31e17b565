package com.zenlavik.common;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renbeto.core.CoreApplication;

/**
 * Push work shared by the push receivers: the app icon's unread badge and the account binding
 * once the push connection is up.
 */
public class PushHelper {

    private static volatile PushHelper instance;

    public static PushHelper getInstance() {
        if (instance == null) {
            synchronized (PushHelper.class) {
                if (instance == null) {
                    instance = new PushHelper();
                }
            }
        }
        return instance;
    }

    /** Shows total on the app icon's unread badge. */
    public static void updateUnreadCount(Context context, int total) {
        UnreadBadgeManager.setBadgeCount(context, total);
    }

    /** The push connection is up: asks for the push account to be bound ("register_push_success"). */
    public void onConnected() {
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("register_push_success"));
    }
}
