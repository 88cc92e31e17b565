/*
 * Parses a JSON upgrade description, asks the user to upgrade, and then installs or downloads the
 * APK. checkUpgrade parses the data and shows the alert, and its confirm button calls
 * handleUpgrade. A cached APK with a valid archive and the same signature is installed at once.
 * Otherwise a forced upgrade downloads in-process through downloadFile, with a progress dialog,
 * and an optional one hands off to DownloadService. The background download and the UI-thread
 * downloadListener share apkFile, downloadedSize, totalSize and the view fields, and handleUpgrade
 * sets all of these before calling downloadFile. handleMessage relays CountdownHandler messages to
 * the VersionCallback.
 */
package com.renbeto.core.version;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.R;
import com.renbeto.core.task.Task;
import com.renbeto.core.task.TaskDispatcher;
import com.renbeto.core.task.TaskManager;
import com.renbeto.core.handler.CountdownHandler;
import com.renbeto.core.handler.HandleMessageCallback;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.dialog.AnimationType;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.ui.widget.dialogFragment.AlertDialogFragment;
import com.renbeto.core.ui.widget.dialogFragment.DialogFragmentUtils;
import com.renbeto.core.util.ActivityUtils;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.ContactUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

/**
 * Acts as the HandleMessageCallback of its own CountdownHandler, so handler messages come back
 * into handleMessage below.
 */
public class VersionChecker implements HandleMessageCallback {

    private static final String TAG = "VersionChecker";
    private Gson gson;

    /**
     * A single dialog instance, reused by the progress flow; its confirm text also serves as a
     * busy marker.
     */
    private final CommonDialog dialog;

    private Activity activity;

    /**
     * Created with this as its callback; the handler's dispatch is not in this class.
     */
    private CountdownHandler handler;

    private VersionCallback callback;

    public VersionChecker(Activity activity, VersionCallback callback) {
        gson = new Gson();
        this.activity = activity;
        this.callback = callback;
        handler = new CountdownHandler(this);

        dialog = CommonDialog.getInstance(activity);
    }

    /**
     * Written on the download thread and read on the UI thread by downloadListener; both count
     * only the current response, not the whole file.
     */
    private long downloadedSize;
    private long totalSize;

    /**
     * Used for optional upgrades; the service does the transfer, so no progress reaches this
     * class.
     */
    public void startDownloadService(String downloadUrl, String folderPath, String fileName) {
        DownloadService.startDownload(activity, downloadUrl, folderPath, fileName);
    }

    // 在后台任务中下载文件，isContinue 为 true 时从已有文件末尾续传
    public synchronized void downloadFile(final String downloadurl, final File downloadFile, final boolean isContinue, final DownloadListener callback) {
        // The synchronized modifier covers only submitting the task; the download itself runs
        // later on a cached dispatcher thread, so two calls can still overlap.
        TaskDispatcher.getInstance().executeCached(new Task<String>(downloadurl) {
            @Override
            public void execute(String s) {
                InputStream inputStream = null;
                RandomAccessFile raFile = null;
                long lastPosition = 0L;
                try {
                    // 如果父目录不存在,则创建父目录
                    if (!downloadFile.getParentFile().exists()) {
                        downloadFile.getParentFile().mkdirs();
                    }
                    // 如果文件不存在,则创建文件
                    boolean fileExists = false;
                    // A directory with the same path counts as missing, so createNewFile is tried
                    // and logged rather than opening it.
                    if (downloadFile.exists() && downloadFile.isFile()) {
                        fileExists = true;
                    }
                    if (!fileExists) {
                        if (downloadFile.createNewFile()) {
                            LogUtils2.logError(String.format("create %s file success.", downloadFile.getName()));
                        } else {
                            LogUtils2.logError(String.format("create %s file failed.", downloadFile.getName()));
                        }
                    }
                    // 随机访问文件
                    raFile = new RandomAccessFile(downloadFile, "rw");

                    long httpRangeStart = 0;
                    if (isContinue) {
                        // 断点续传
                        lastPosition = raFile.length();
                        // Writes then append after the existing bytes, and the Range header below
                        // asks the server for the same offset. For example, a 3 MB partial file
                        // requests "bytes=3145728-".
                        raFile.seek(lastPosition);
                        httpRangeStart = lastPosition;
                    } else {
                        // 重新下载并且删除原始文件
                        if (fileExists && downloadFile.delete()) {
                            LogUtils2.logError("delete success");
                        }
                        // Recreates the empty file that the delete above removed, so the
                        // RandomAccessFile already opened in "rw" mode and the path stay paired.
                        downloadFile.createNewFile();
                    }
                    // 获取连接
                    URL url = new URL(downloadurl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 设置请求超时时间
                    conn.setConnectTimeout(5_000);
                    conn.setReadTimeout(30_000);
                    conn.setUseCaches(false);
                    conn.setDefaultUseCaches(false);
                    // 设置请求方式
                    conn.setRequestMethod("GET");
                    //表示从哪里开始下载
                    conn.setRequestProperty("RANGE", "bytes=" + httpRangeStart + "-");
                    // 设置输入
                    conn.setDoInput(true);
                    // 获取响应码
                    int responseCode = conn.getResponseCode();
                    // 206 answers the range request; 200 means the server sent the whole body. Any
                    // other code skips the loop but still reaches onDownloaded, whose archive
                    // check then reports the failure.
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                        // 获取远程文件大小
                        long total = conn.getContentLength();
                        // Per HTTP, a range response's length covers only the remaining bytes, so
                        // progress is relative to this response and not the whole APK.
                        totalSize = total;
                        LogUtils2.logError("doTask: remoteSize = " + FileUtils.formatFileSizeMb(total));
                        // 获取远程InputStream对象
                        inputStream = conn.getInputStream();
                        byte[] buffer = new byte[8192];
                        int bytesRead;
                        // 本次已经下载的大小
                        long finishedSize = -1L;
                        // 进度
                        int temp = 0;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            // 往RandomAccessFile里写数据
                            raFile.write(buffer, 0, bytesRead);
                            // downloadedSize mirrors this counter after every read, so the UI can
                            // show bytes so far.
                            finishedSize += bytesRead;
                            downloadedSize = finishedSize;
                            if (callback != null) {
                                // 计算当前进度
                                int progress = (int) (finishedSize * 100 / total);
                                // temp throttles callbacks: each call raises it by one. If
                                // progress jumps from 0 to 5, the next reads fire with temp 1, 2
                                // and so on until temp passes the current progress.
                                if (progress >= temp) {
                                    temp++;
                                    // 更新UI
                                    callback.onProgress(progress);
                                }
                            }
                        }
                    }
                    // Runs after the loop, even when the response code was not accepted, leaving
                    // validation to the listener.
                    if (callback != null) {
                        callback.onDownloaded();
                    }
                } catch (Throwable e) {
                    // Any Throwable, including I/O and malformed URL errors, ends up here; the
                    // streams are still closed in finally.
                    if (callback != null) {
                        callback.onFailed(downloadurl);
                    }
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (raFile != null) {
                            raFile.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Bound by handleUpgrade from the progress dialog's custom layout, and null until that dialog
     * has been shown.
     */
    private TextView upgradeText;
    private ProgressBar progressBar;
    private TextView currSizeText, totalSizeText;
    /**
     * Set in handleUpgrade from the APK directory and a name derived from the URL, then checked
     * and installed by downloadListener.
     */
    private File apkFile;

    /**
     * Returns null for null or empty input; malformed JSON throws to the caller. Gson fills the
     * public string fields of AppUpgradeInfoModel by name.
     */
    public AppUpgradeInfoModel parseUpgradeInfo(String data) throws JsonSyntaxException {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return gson.fromJson(data, AppUpgradeInfoModel.class);
    }

    /**
     * Empty input and unparsable JSON each end with a toast and no dialog.
     */
    public void checkUpgrade(String data) {
        if (TextUtils.isEmpty(data)) {
            ToastUtils.cancel(activity.getApplicationContext(), "无效数据", true);
            return;
        }
        AppUpgradeInfoModel appInfoModel = null;
        try {
            appInfoModel = parseUpgradeInfo(data);
        } catch (JsonSyntaxException e) {
            Timber.e(e.getLocalizedMessage());
        }

        if (appInfoModel == null) {
            ToastUtils.cancel(activity.getApplicationContext(), "解析数据异常", true);
            return;
        }
        LogUtils2.logError("upgrade: appInfoModel = " + appInfoModel.toString());
        // Only the exact value "是" forces the upgrade; null or any other value gives the optional
        // path.
        final boolean forceUpgrade = TextUtils.equals(appInfoModel.isForceUpgrade, "是");
        final String url = appInfoModel.url;
        String content = appInfoModel.upgradePoint;
        String versionCode = appInfoModel.versionCode;
        // The same instance as dialog, captured for the listener so the progress flow and the
        // retry reuse one dialog.
        final CommonDialog commonDialog = dialog;
        // The boolean after "appUpdate" is false for forced upgrades and true otherwise.
        DialogFragmentUtils.showAlertDialog((FragmentActivity) activity, "软件更新V" + versionCode, "新版本特性：", content, "", "立即升级", "appUpdate", false, !forceUpgrade, new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onCancel() {
                // Cancelling broadcasts "get_global_config" locally instead of starting any
                // download.
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("get_global_config"));
            }

            @Override
            public void onConfirm() {
                handleUpgrade(url, forceUpgrade, commonDialog);
            }
        });
    }

    /**
     * Called on the download thread; the implementation below posts each event to the UI thread
     * before touching views.
     */
    public interface DownloadListener {
        // 下载进度回调接口
        void onProgress(int progress);

        // 下载完成回调接口
        void onDownloaded();

        void onFailed(String url);
    }


    // 已下载且签名一致的安装包直接安装，否则重新下载
    private void handleUpgrade(String url, boolean forceUpgrade, CommonDialog commonDialog) {
        // Rejects null or empty URLs before any file path is built from them.
        if (url == null || url.length() <= 0) {
            ToastUtils.cancel(activity.getApplication(), "下载地址不正确", true);
            return;
        }
        apkFile = new File(AppConfig.getInstance().getApkDir(), ContactUtils.getApkFileName(activity.getApplication(), url));
        // A cached file is installed only if it is a valid archive and has the same signature as
        // the running app. A forced upgrade first broadcasts "app_upgrade_dialog".
        if (ContactUtils.isValidApkArchive(activity.getApplication(), apkFile.getPath())) {
            if (AppInfo.isSameSignature(activity.getApplication(), apkFile.getAbsolutePath())) {
                if (forceUpgrade) {
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("app_upgrade_dialog"));
                }
                ContactUtils.installApk(activity, apkFile);
                return;
            }
            // This only marks the mismatched file for deletion at exit and does not delete it now,
            // so control falls through to the download path.
            apkFile.deleteOnExit();
        }
        if (forceUpgrade) {
            // The confirm text "更新中" is set when a download starts and replaced by "重新下载" or "更新"
            // on failure or success, so a second tap is refused only while downloading.
            if (TextUtils.equals(dialog.getConfirmButton().getText().toString(), "更新中")) {
                ToastUtils.cancel(activity.getApplication(), "正在更新中", true);
                return;
            }
            if (commonDialog.isShowing()) {
                commonDialog.dismiss();
            }
            // The outside-touch setting is always false here, because this branch runs only when
            // forceUpgrade is true.
            commonDialog.setAnimationType(AnimationType.Fadein).setCancelOnTouchOutside(!forceUpgrade).setAnimationLevel(100);
            // The confirm listener calls handleUpgrade again, which either installs a now-valid
            // file or retries the download.
            commonDialog.setTitle("软件更新中").setConfirmText("更新中").setCustomView(R.layout.app_update_notification, activity).setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleUpgrade(url, forceUpgrade, commonDialog);
                }
            }).show();
            // These lookups must follow show(), because the custom view is set in the same chain.
            upgradeText = commonDialog.findViewById(R.id.app_upgrade_text);
            currSizeText = commonDialog.findViewById(R.id.tv_curr_size_set);
            totalSizeText = commonDialog.findViewById(R.id.tv_total_size_set);
            progressBar = commonDialog.findViewById(R.id.upgrade_progressbar);

            // Resumes from any bytes already in apkFile; the view fields above must be bound first
            // because the listener writes to them without null checks.
            downloadFile(url, apkFile, true, downloadListener);
        } else {
            // The optional path hides the dialog and relies on the service; apkFile is assigned
            // but not used by this branch.
            dialog.dismiss();
            ToastUtils.cancel(activity.getApplicationContext(), "正在下载...", true);
            File apkDir = AppConfig.getInstance().getApkDir();
            if (apkDir != null) {
                startDownloadService(url, apkDir.getAbsolutePath(), ContactUtils.getApkFileName(activity.getApplication(), url));
            }
        }
    }

    /**
     * Each callback reposts to the UI thread through TaskManager, because downloadFile calls it
     * from a background thread.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onProgress(final int progress) {
            // 下载进度回调接口
            TaskManager.postOnUiThread(activity, new Task("downloading") {
                @Override
                public void execute(Object o) {
                    // downloadedSize and totalSize are read here, after the download thread has
                    // already moved on, so the text can lag or lead the bar slightly.
                    upgradeText.setText(progress + "%");
                    progressBar.setProgress(progress);
                    LogUtils2.logError("doTask: mDownloadFile size = " + FileUtils.getFormattedFileSizeMb(apkFile));
                    currSizeText.setText(FileUtils.formatFileSizeMb(downloadedSize));
                    totalSizeText.setText("/" + FileUtils.formatFileSizeMb(totalSize));
                }
            });
        }

        @Override
        public void onDownloaded() {
            TaskManager.postOnUiThread(activity, new Task("downloaded") {
                @Override
                public void execute(Object o) {
                    // A finished transfer is accepted only if the file is a valid archive with a
                    // matching signature. Otherwise it is deleted so the next attempt starts from
                    // an empty file.
                    if (apkFile == null
                            || !ContactUtils.isValidApkArchive(activity.getApplication(), apkFile.getPath())
                            || !AppInfo.isSameSignature(activity.getApplication(), apkFile.getAbsolutePath())) {
                        upgradeText.setText("下载失败");
                        dialog.setConfirmText("重新下载");
                        if (apkFile != null && apkFile.exists()) {
                            apkFile.delete();
                        }
                        return;
                    }
                    // The bar is forced to 100 because throttled progress callbacks may not have
                    // reached it.
                    progressBar.setProgress(100);
                    upgradeText.setText("下载完成");
                    dialog.setConfirmText("更新");

                    // The current size is shown as the total to match the completed bar.
                    currSizeText.setText(FileUtils.formatFileSizeMb(totalSize));
                    ContactUtils.installApk(activity, apkFile);
                }
            });
        }

        @Override
        public void onFailed(final String url) {
            // Deleting the partial file means the next resumed download starts again from offset
            // zero.
            TaskManager.postOnUiThread(activity, new Task<String>(url) {
                @Override
                public void execute(String s) {
                    upgradeText.setText("下载失败");
                    dialog.setConfirmText("重新下载");
                    if (apkFile != null && apkFile.exists()) {
                        apkFile.delete();
                        LogUtils2.logInfo("doTask: delete success");
                    }
                }
            });
        }
    };

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity is gone, or with no callback set, are dropped
        // silently.
        if (!ActivityUtils.isAlive(activity)) {
            // Activity 不可用，拒绝处理
            return;
        }
        if (this.callback == null) {
            // 回调未设置，拒绝处理
            return;
        }

        // Codes 1, 2 and 3 map to onComplete, onMessage and onError; other codes are ignored.
        // Codes 2 and 3 call toString on msg.obj, so senders must attach an object.
        switch (msg.what) {
            case 1:
                this.callback.onComplete();
                break;
            case 2:
                this.callback.onMessage(msg.obj.toString());
                break;
            case 3:
                this.callback.onError(msg.obj.toString());
                break;
        }
    }

    /**
     * Every field stays a string as received from the JSON, including the version code and the "是"
     * flag.
     */
    public static class AppUpgradeInfoModel {
        public String isForceUpgrade;
        public String versionCode;
        public String name;
        public String upgradePoint;
        public String url;
        public String isIssue;

        @Override
        public String toString() {
            return "AppUpgradeInfoModel{" +
                    "isForceUpgrade='" + isForceUpgrade + '\'' +
                    ", versionCode='" + versionCode + '\'' +
                    ", name='" + name + '\'' +
                    ", upgradePoint='" + upgradePoint + '\'' +
                    ", url='" + url + '\'' +
                    ", isIssue='" + isIssue + '\'' +
                    '}';
        }
    }
}
