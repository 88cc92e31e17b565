/*
 * Shows download notifications on a single low-importance channel. Every call gets the manager
 * through getManager, which on Android 8 and later creates the channel the first time it is
 * missing. A progress and an error notification posted with the same id replace each other, and
 * cancel removes whichever one is showing.
 */
package com.renbeto.core.version;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Download notifications: a progress one that is updated in place, and an error one that takes
 * its place under the same id.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "download";
    private static final String CHANNEL_NAME = "下载";

    private static NotificationManager getManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8 and later a notification needs an existing channel. The channel is checked
        // on every call but created only once, and its low importance keeps updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    /**
     * @param progressText shown as the content text, e.g. "25%"
     * @param totalSize    bytes; 0 or less shows an indeterminate bar
     */
    public static void showProgress(Context context, String title, String progressText, long totalSize,
                                    long currentSize, int icon, int notificationId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(progressText)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        if (totalSize > 0) {
            // 750 of 3,000 bytes gives 25 on a scale of 100; the bar is computed here from the
            // byte counts, not from progressText.
            builder.setProgress(100, (int) (currentSize * 100 / totalSize), false);
        } else {
            // With an unknown total, an indeterminate bar is shown instead, and the max and
            // progress values are ignored.
            builder.setProgress(0, 0, true);
        }
        getManager(context).notify(notificationId, builder.build());
    }

    public static void showError(Context context, String title, String content, int icon, int notificationId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        getManager(context).notify(notificationId, builder.build());
    }

    public static void cancel(Context context, int notificationId) {
        getManager(context).cancel(notificationId);
    }
}
