/*
 * Downloads one file per intent into a given directory, tracking each download as a FileBean row
 * through FileBeanManager and showing progress in a notification. start() packs the URL, directory
 * and file name into an intent, and IntentService delivers intents one at a time on a worker
 * thread. onHandleIntent checks the target path, looks up or creates the record, and streams the
 * response into the file while saving progress after every read. The static activeTasks map is
 * shared by start() and the worker, and the service clears it in onDestroy. The record ends as
 * finished (1) or failed (-1).
 */
package com.zenlavik.common.download;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.CloseUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.Md5Utils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.version.NotificationHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadFileService extends IntentService {

    private static final String workerName = DownloadFileService.class.getSimpleName();
    /**
     * The counter starts at 1 and is incremented before it is read, so the first notification id
     * handed out is 2.
     */
    private static final AtomicInteger idGenerator = new AtomicInteger(1);
    /**
     * Maps record ids to the records now downloading. It is static so that start() can see,
     * without a service instance, whether anything is running.
     */
    private static Map<Long, FileBean> activeTasks = new HashMap<>();
    private static int notificationIcon;
    private FileBeanManager fileBeanManager;
    /**
     * Maps each record id to its notification id, so the progress notification, the error
     * notification and the cancel all use the same id.
     */
    private Map<Long, Integer> notificationIds = new HashMap<>();

    public DownloadFileService() {
        super(workerName);
        fileBeanManager = FileBeanManager.getInstance();
    }

    private int nextId() {
        return idGenerator.incrementAndGet();
    }

    /**
     * Compares canonical paths so that "..", symlinks and similar tricks are resolved first. The
     * trailing separator stops a sibling from matching: with base "/data/files/", the file
     * "/data/files2/x" fails while "/data/files/x" passes. A null dirName is treated as an empty
     * path, and any IOException counts as outside.
     */
    private static boolean isInsideDir(String dirName, File file) {
        try {
            String base = new File(dirName == null ? "" : dirName).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The icon is static and is set here, which happens before any intent is handled.
        notificationIcon = R.mipmap.file;
    }

    public static ComponentName start(Context context, String url, String dirPath, String filename) {

        // This only reads whether the map is empty. When a download is already running, the user
        // is told the file was added to the queue, and the intent is sent anyway.
        if (!activeTasks.isEmpty()) {
            ToastUtils.cancel(context, context.getString(R.string.add_download_queue, filename), true);
        }

        Intent intent = new Intent(context, DownloadFileService.class);
        intent.putExtra("url", url);
        intent.putExtra("dirName", dirPath);
        intent.putExtra("baseName", filename);
        try {
            return context.startService(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cancels every notification this instance created. Throwables are swallowed so that onDestroy
     * can still clear both maps.
     */
    private void cancelNotifications() {
        try {
            for (Long id : notificationIds.keySet()) {
                NotificationHelper.cancel(this, notificationIds.get(id));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelNotifications();
        activeTasks.clear();
        notificationIds.clear();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String url = intent.getStringExtra("url");
        String dirName = intent.getStringExtra("dirName");
        String baseName = intent.getStringExtra("baseName");

        // The file is resolved to an absolute path first. A base name like "../x" is then rejected
        // by isInsideDir before anything is written.
        File f = new File(new File(dirName, baseName).getAbsolutePath());
        if (!isInsideDir(dirName, f)) {
            ToastUtils.cancel(getApplicationContext(), getString(R.string.download_error, baseName), true);
            return;
        }
        // The record key is the MD5 of the base name only, so the same name in another directory
        // maps to the same record.
        String key = Md5Utils.md5(baseName);
        FileBean fileBean = fileBeanManager.findByKey(key);
        if (fileBean != null) {
            // A record that is already in activeTasks is being downloaded now, so a repeated
            // request is dropped.
            if (activeTasks.containsKey(fileBean.getId())) {
                return;
            } else if (activeTasks.size() >= 5) { // at most 5 downloads at a time, the rest wait
                // The limit of five applies only to records that already exist; a brand-new key
                // goes past it.
                fileBean.setStatus(3);
                fileBeanManager.save(fileBean);
                return;
            }
            if (!FileUtils.isFileExists(f)) {
                FileUtils.deleteFile(f, false);
                fileBean.setDownloadedSize(0l);
            }
            // The file is finished, still on disk and from this URL, so only the success toast is
            // shown. A file of the same name from another URL is downloaded in its place.
            if (fileBean.getStatus() == 1 && TextUtils.equals(url, fileBean.getUrl())) {
                ToastUtils.cancel(getApplicationContext(), getString(R.string.download_success, f.getAbsolutePath()), true);
                return;
            } else {
                // Any other state (failed, waiting, or finished from another URL) is restarted as
                // downloading, with the new URL stored.
                fileBean.setUrl(url);
                fileBean.setStatus(2);
                activeTasks.put(fileBean.getId(), fileBean);
                fileBeanManager.save(fileBean);
            }
        } else {
            fileBean = new FileBean();
            fileBean.setKey(key);
            long startTime = System.currentTimeMillis();
            fileBean.setStartTime(startTime);
            fileBean.setDownloadedSize(0);
            fileBean.setUpdateTime(startTime);
            fileBean.setPath(f.getAbsolutePath());
            fileBean.setStatus(2);
            fileBean.setUrl(url);
            // insert returns 0 when the database write fails. That 0 then becomes the record id
            // and the activeTasks key.
            long id = fileBeanManager.insert(fileBean);
            fileBean.setId(id);
            activeTasks.put(id, fileBean);
        }
        ToastUtils.cancel(getApplicationContext(), getString(R.string.download, baseName), true);
        // 通知
        notificationIds.put(fileBean.getId(), nextId());
        InputStream inputStream = null;
        RandomAccessFile rf = null;
        BufferedInputStream bi = null;
        try {
            // 编码下载url中端口之后的路径部分，空格转为%20
            int portIndex = url.indexOf("8080");
            String fileInfo = portIndex >= 0 ? url.substring(portIndex+5) : new URL(url).getFile();
            String replace = URLEncoder.encode(fileInfo, "UTF-8").replaceAll("\\+", "%20");
            String replaceUrl = url.replace(fileInfo,replace);
            // The encoder also escapes "/", "(" and ")". These are put back so the path keeps its
            // separators and brackets.
            replaceUrl = replaceUrl.replaceAll("%2F", "/")
                    .replaceAll("%28", "(").replaceAll("%29", ")");
            URL url1 = new URL(replaceUrl);

            HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
            connection.setRequestMethod("GET");
            boolean parentDirFileExists = f.getParentFile().exists();
            if (!parentDirFileExists) {
                f.getParentFile().mkdirs();
            }
            rf = new RandomAccessFile(f, "rw");
            // The file is truncated, so every download rewrites it from byte 0. This matches
            // currentSize starting at 0 below.
            rf.setLength(0);
            connection.connect();

            inputStream = connection.getInputStream();
            bi = new BufferedInputStream(inputStream);
            int len;
            int currentSize = 0;
            // getContentLength returns -1 when the server sends no length.
            int totalSize = connection.getContentLength();
            byte[] buffer = new byte[8192];
            while ((len = bi.read(buffer)) != -1) {
                rf.write(buffer, 0, len);
                currentSize += len;
                fileBean.setDownloadedSize(currentSize);
                fileBean.setUpdateTime(System.currentTimeMillis());
                // The record and the notification are updated after each read of up to 8192 bytes.
                // Progress is the whole-number percent: 4096 of 16384 bytes gives 25%.
                fileBeanManager.save(fileBean);

                String title = f.getName();
                StringBuilder contentBuilder = new StringBuilder();
                String progress = contentBuilder.append(((int) (1.0 * currentSize / totalSize * 100))).append("%").toString();
                NotificationHelper.showProgress(this, title, progress, totalSize, currentSize, notificationIcon, notificationIds.get(fileBean.getId()));
            }
            // The task leaves activeTasks before the status is set to finished, which frees a slot
            // for the next request.
            activeTasks.remove(fileBean.getId());
            fileBean.setStatus(1);
            fileBean.setUpdateTime(System.currentTimeMillis());
            fileBeanManager.save(fileBean);
            FileUtils.insertToGallery(f.getAbsolutePath());
            ToastUtils.cancel(getApplicationContext(), getString(R.string.download_success, f.getAbsolutePath()), true);

            // 文件下载完毕后，检测缓存里是否有需要下载的文件，自动下载
            List<FileBean> list = fileBeanManager.findUnfinishedByKey(key);
            if (list != null && !list.isEmpty()) {
                for (FileBean f2 : list) {
                    start(getApplicationContext(), fileBean.getUrl(),
                            AppConfig.getInstance().getFileDir().getAbsolutePath(),
                            FileUtils.getFileNameFromPath(f2.getUrl()));
                }
            }
            // Returning here skips the error toast and error notification below. The finally block
            // still runs.
            return;

        } catch (Throwable e) {
            // Any Throwable, including a failed connection or a failed write, marks the record
            // failed, frees its slot and reports the error.
            fileBean.setStatus(-1);
            fileBean.setUpdateTime(System.currentTimeMillis());
            fileBeanManager.save(fileBean);
            activeTasks.remove(fileBean.getId());
            UmengAnalytics.reportError(getApplicationContext(), e);
        } finally {
            CloseUtils.closeAll(inputStream, rf, bi);
            // This runs on success and on failure. On failure, the same id is then reused for the
            // error notification.
            NotificationHelper.cancel(this, notificationIds.get(fileBean.getId()));
        }

        // 下载错误
        ToastUtils.cancel(getApplicationContext(), getString(R.string.download_error, baseName), true);
        NotificationHelper.showError(this, f.getName(), getString(R.string.download_error, baseName), notificationIcon, notificationIds.get(fileBean.getId()));

    }

}
