/*
 * Downloads files to disk through the FileDownloader library, which is set up against the
 * CoreApplication instance before each use. download starts one task with a caller-supplied
 * listener. downloadBitmap builds on it to fetch an image into the image directory, decode it,
 * hand the Bitmap to a callback and then delete the file. downloadNavigationIcons queues two tasks
 * per navigation bean, one for the selected icon and one for the unselected icon, in a single
 * parallel queue set. That set's shared listener sends a local broadcast after each completed
 * task. When the CoreApplication instance is null, nothing is started.
 */
package com.zenlavik.common.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenlavik.common.model.bean.GetNavigationListBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.LogUtils2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bitmap 下载器-liulishuo
 */
public class BitmapDownloader {

    /**
     * Callback for downloadBitmap; onBitmap runs only when the downloaded file decodes to a
     * non-null Bitmap, so a failed download or an undecodable file produces no call at all.
     */
    public interface DownloadBitmapCallback extends Serializable {
        void onBitmap(@NonNull Bitmap bitmap);
    }

    /**
     * 通用下载文件
     */
    public static void download(String url, String filePath, com.liulishuo.filedownloader.FileDownloadListener callback) {
        // With no CoreApplication instance the method returns without starting anything, and the
        // listener never hears back; FileDownloader.setup is called on every invocation so the
        // library is bound to the application before getImpl creates the task.
        CoreApplication coreApplication = CoreApplication.getInstance();
        if (coreApplication != null) {
            com.liulishuo.filedownloader.FileDownloader.setup(coreApplication);
            com.liulishuo.filedownloader.FileDownloader.getImpl()
                    .create(url)
                    .setPath(filePath)
                    .setListener(callback)
                    .start();
        }
    }

    /**
     * 下载导航列表图标，每个任务完成后发送 navigation_set_and_show 广播
     */
    public static void downloadNavigationIcons(List<GetNavigationListBean> selectedBeans) {
        // A null or empty list returns at once, before the downloader is set up, so no broadcast
        // is sent.
        if (selectedBeans == null || selectedBeans.isEmpty()) return;
        CoreApplication coreApplication = CoreApplication.getInstance();
        if (coreApplication == null) {
            return;
        }
        com.liulishuo.filedownloader.FileDownloader.setup(coreApplication);

        // One listener is shared by every task in the queue set; only completed and error do work,
        // and the other callbacks are left empty.
        com.liulishuo.filedownloader.FileDownloadListener downloadCallback = new com.liulishuo.filedownloader.FileDownloadListener() {

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {

            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                LogUtils2.logError("completed: download completed : " + task.getUrl());
                // Fires once per finished task, not once for the whole batch: three beans make six
                // tasks and up to six navigation_set_and_show broadcasts, each sent through the
                // local broadcast manager so only receivers in this process see it.
                LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                        .sendBroadcast(new Intent("navigation_set_and_show"));
            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int blockIndex, int retryTimes) {

            }

            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int blockIndex, int currentOffset) {

            }

            @Override
            protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int blockIndex, int currentOffset) {

            }

            // Failures are only logged and send no broadcast, so receivers see one broadcast per
            // successful icon and nothing for the failed ones.
            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                LogUtils2.logError("error: download error : " + e.getLocalizedMessage());
            }


        };

        // The queue set applies the shared listener and the options set below to every task later
        // passed to downloadTogether.
        com.liulishuo.filedownloader.FileDownloadQueueSet iCombine = new com.liulishuo.filedownloader.FileDownloadQueueSet(downloadCallback);

        List downloadTaskList = new ArrayList<>();
        for (int i = 0; i < selectedBeans.size(); i++) {
            GetNavigationListBean getNavigationListBean = selectedBeans.get(i);
            // Each bean yields two target paths from NavigationIconUtils, with the boolean
            // choosing the selected or the unselected variant, and each path gets its own task.
            String selectedIconPath = NavigationIconUtils.getIconPath(getNavigationListBean, true);
            String unselectedIconPath = NavigationIconUtils.getIconPath(getNavigationListBean, false);
            // The tag joins naviCode with a suffix so the two tasks of one bean are told apart;
            // for example, naviCode home gives the tags homeselected and homeunSelected.
            downloadTaskList.add(
                    com.liulishuo.filedownloader.FileDownloader.getImpl()
                            .create(getNavigationListBean.selectedIcon)
                            .setPath(selectedIconPath)
                            .setTag((Object) (getNavigationListBean.naviCode + "selected"))
            );
            downloadTaskList.add(
                    com.liulishuo.filedownloader.FileDownloader.getImpl()
                            .create(getNavigationListBean.unselectedIcon)
                            .setPath(unselectedIconPath)
                            .setTag((Object) (getNavigationListBean.naviCode + "unSelected"))
            );
        }
        // Progress callbacks are turned off, which matches the empty progress method above, and
        // each task gets one automatic retry before error is reported.
        iCombine.disableCallbackProgressTimes();
        iCombine.setAutoRetryTimes(1);
        // downloadTogether marks the tasks to run in parallel; start has to come after the task
        // list and options are set, because it is what launches them.
        iCombine.downloadTogether(downloadTaskList);
        iCombine.start();
    }

    /**
     * 下载图片
     */
    public static void downloadBitmap(String url, DownloadBitmapCallback callback) {
        // The temporary file sits in the app image directory under a name derived from the URL
        // with an underscore appended; the listener below captures this same filePath for decoding
        // and deletion.
        String filenameFromUrl = FileUtils.generateUniqueFileName(url);
        String filePath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + filenameFromUrl + "_";
        download(url, filePath, new com.liulishuo.filedownloader.FileDownloadListener() {

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {

            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int blockIndex, int retryTimes) {

            }

            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int blockIndex, int currentOffset) {

            }

            @Override
            protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int blockIndex, int currentOffset) {

            }

            // Errors are dropped here, so the callback receives nothing when the download fails.
            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {

            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                LogUtils2.logVerbose("completed: task.getFilename = " + task.getFilename() + "----" + task.getPath());
                // The file is read from the captured filePath rather than from task.getPath();
                // with a null callback the file stays on disk, otherwise it is deleted after
                // decoding whether or not a Bitmap came out.
                if (callback != null && org.apache.commons.lang3.StringUtils.isNotEmpty(filePath)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    if (bitmap != null) {
                        callback.onBitmap(bitmap);
                    }
                    new File(filePath).delete();
                    LogUtils2.logVerbose("completed: delete");
                }

            }
        });
    }

}
