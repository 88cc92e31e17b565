/*
 * Puts a count on the launcher icon badge by posting a bare notification that ShortcutBadger has
 * tagged with the intent's badgeCount extra. Each handled intent cancels the notification posted
 * under the previous ID, then takes a new ID from BadgeUtils and posts under it.
 */
package com.zenlavik.common;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.renbeto.core.version.BadgeUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends IntentService {

    private NotificationManager notificationManager;
    private static int notificationId = BadgeUtils.getNotificationId();

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Set before super.onStart queues the intent, so the manager exists by the time
        // onHandleIntent runs on the worker thread.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra gives a count of 0.
            int badgeCount = intent.getIntExtra("badgeCount", 0);
            notificationManager.cancel(notificationId);
            notificationId = BadgeUtils.getNotificationId();
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            builder.setSmallIcon(R.mipmap.ic_launcher);
            Notification notification = builder.build();
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
            notificationManager.notify(notificationId, notification);
        }
    }
}
