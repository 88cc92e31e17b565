/*
 * Runs each start request as its own background thread. The thread streams the URL into
 * folder/fileName, updates a progress notification, and then either opens the installer or deletes
 * the file and shows an error. runningTasks counts the active threads under the service's lock,
 * and the service stops itself only when that count returns to zero, so several downloads can run
 * at once. Each download gets its own notification id from BadgeUtils, so its progress and error
 * notifications replace one another without touching other downloads.
 */
package com.renbeto.core.version;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.CloseUtils;
import com.renbeto.core.util.ContactUtils;
import com.renbeto.core.util.LogUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an upgrade package in the background with a progress notification, then opens the
 * installer. As in VersionChecker, the package is installed only if it is a valid archive signed
 * like this app; otherwise it is deleted and an error notification is shown.
 */
public class DownloadService extends Service {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_FOLDER = "folderPath";
    private static final String EXTRA_FILE_NAME = "fileName";

    /**
     * This field is guarded by the service's monitor. It is raised on the calling thread before a
     * worker starts and lowered in the worker's finally block.
     */
    private int runningTasks;

    /**
     * The three extras written here are read back in onStartCommand to build the target file.
     */
    public static void startDownload(Context context, String url, String folderPath, String fileName) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FOLDER, folderPath);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent carries no download, so the service only stops if no other download is
        // running.
        if (intent == null) {
            stopSelfIfIdle();
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra(EXTRA_URL);
        // A null folder extra makes new File(String, String) resolve the file name on its own.
        final File file = new File(intent.getStringExtra(EXTRA_FOLDER), intent.getStringExtra(EXTRA_FILE_NAME));
        synchronized (this) {
            // The count is raised before the thread starts, so another task that finishes in the
            // meantime cannot see zero and stop the service under this new download.
            runningTasks++;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, file);
                } finally {
                    synchronized (DownloadService.this) {
                        // The count drops in finally, so a failed download also releases the
                        // service.
                        runningTasks--;
                    }
                    stopSelfIfIdle();
                }
            }
        }, "DownloadService").start();
        return START_NOT_STICKY;
    }

    private synchronized void stopSelfIfIdle() {
        if (runningTasks == 0) {
            // stopSelf() without a startId stops the service whatever start requests came before,
            // which is why the count is checked under the same lock.
            stopSelf();
        }
    }

    private void download(String url, File file) {
        int notificationId = BadgeUtils.getNotificationId();
        int icon = android.R.drawable.stat_sys_download;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // Missing folders are created so that FileOutputStream can open the file.
                parent.mkdirs();
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5_000);
            conn.setReadTimeout(30_000);
            conn.setRequestMethod("GET");
            int responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                // A non-200 response goes to the catch block, which deletes the file and shows the
                // "download failed" notification.
                throw new IllegalStateException("HTTP " + responseCode);
            }
            // The content length is -1 when the server does not send one; the percentage then
            // stays 0 and the notification shows an indeterminate bar.
            long total = conn.getContentLength();
            inputStream = conn.getInputStream();
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long current = 0;
            int lastPercent = -1;
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
                current += read;
                // Long arithmetic keeps current * 100 from overflowing: 500,000 of 2,000,000 bytes
                // gives 25.
                int percent = total > 0 ? (int) (current * 100 / total) : 0;
                // The notification is refreshed once per percent, not per buffer.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    NotificationHelper.showProgress(this, file.getName(), percent + "%", total, current, icon, notificationId);
                }
            }
            // The file is closed before it is validated, so the archive is complete on disk.
            // Setting the stream to null stops the finally block from closing it a second time.
            CloseUtils.closeAll(outputStream);
            outputStream = null;
            // The progress notification is removed first; any error notification then reuses the
            // same id.
            NotificationHelper.cancel(this, notificationId);
            // Both checks must pass, and the signature comparison runs only on a file that already
            // reads as a valid archive.
            if (ContactUtils.isValidApkArchive(getApplication(), file.getPath())
                    && AppInfo.isSameSignature(getApplication(), file.getAbsolutePath())) {
                ContactUtils.installApk(getApplicationContext(), file);
            } else {
                file.delete();
                NotificationHelper.showError(this, file.getName(), "安装包校验失败", icon, notificationId);
            }
        } catch (Exception e) {
            LogUtils2.logError("download failed: " + e.getLocalizedMessage());
            // The partial file is removed, and the error notification replaces the progress
            // notification under the same id.
            file.delete();
            NotificationHelper.showError(this, file.getName(), "下载失败", icon, notificationId);
        } finally {
            CloseUtils.closeAll(inputStream, outputStream);
        }
    }
}
