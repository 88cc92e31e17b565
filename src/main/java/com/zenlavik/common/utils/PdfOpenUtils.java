/*
 * Opens a remote PDF from its URL. On Android 6.0 and newer it passes the URL and title to
 * RemotePDFActivity; on older versions it downloads the file and opens the local path on the UI
 * thread, only logging the value returned. An empty URL shows a toast instead.
 */
package com.zenlavik.common.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.sdk.d_2;
import com.tencent.smtt.sdk.ValueCallback;
import com.zenlavik.common.ui.activity.RemotePDFActivity;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.version.RemoteFileDownloader;

public class PdfOpenUtils {
    public static void openPdfByUrl(final Activity activity, String url, String title) {
        LogUtils2.debug("openPdfByUrl: url = " + url);
        if (TextUtils.isEmpty(url)) {
            // The toast shows the URL inside brackets, so a null URL appears as [null].
            ToastUtils.cancel(activity, "协议地址无效[" + url + "]", true);
            return;
        }
        // From API 23 the PDF opens in RemotePDFActivity. Older versions fetch the file through
        // RemoteFileDownloader and open the local path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RemotePDFActivity.startActivity(activity, url, title);
        } else {
            // The failure and no-update callbacks are empty, so on older devices a failed fetch
            // shows nothing, and the title is not used on this path.
            RemoteFileDownloader.fetchFile(url, new RemoteFileDownloader.DownloadListener() {
                @Override
                public void onFetchFailed(String msg) {

                }

                @Override
                public void onNoUpdate(String msg) {

                }

                @Override
                public void onFileReady(String downloadUrl, final String filePath) {
                    // runOnUiThread makes the open call run on the main thread, whichever thread
                    // reports the finished file.
                    activity.runOnUiThread(() -> d_2.a(activity, filePath, null,
                            new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    // The returned value is cast to String and only logged.
                                    logReceivedValue((String) value);
                                }

                                public void logReceivedValue(String value) {
                                    LogUtils2.debug("onReceiveValue:" + value);
                                }
                            }));
                }
            });
        }
    }
}
