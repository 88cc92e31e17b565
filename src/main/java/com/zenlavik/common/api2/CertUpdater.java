/*
 * Keeps a downloaded HTTPS certificate current. It asks the server for a config that holds a
 * certificate URL and version. When that version differs from the one stored in SharedPreferences,
 * it downloads the file into the certificate directory. On completion it records the new version
 * and path, which SslCertLoader reads the next time the OkHttp client is built, and deletes the
 * file stored before.
 */
package com.zenlavik.common.api2;

import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GlobalConfigBean;
import com.zenlavik.common.utils.BitmapDownloader;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;

public class CertUpdater {

    // http 证书更新：访问接口获取证书
    public void checkForUpdate() {
        // Request and download failures are ignored; nothing is stored, so the next check simply
        // tries again.
        ApiManager.getInstance().getPromotionList(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object obj) {
                if (obj != null) {
                    GlobalConfigBean globalConfigBean = (GlobalConfigBean) obj;
                    if (globalConfigBean != null && !TextUtils.isEmpty(globalConfigBean.url) && !TextUtils.isEmpty(globalConfigBean.version)) {
                        String version = (String) SpUtils.get("Trgf_sp_config", CoreApplication.getInstance(), "https_cer_version", "");
                        // An empty stored version never equals a non-empty server version, so the
                        // first check on a device always downloads.
                        if (!StringUtils.equals(version, globalConfigBean.version)) {

                            downloadCert(globalConfigBean.url, globalConfigBean.version);
                        }
                    }
                }
            }

            @Override
            protected void onCallFail(int code, String message) {

            }
        });
    }

    private void downloadCert(String url, String version) {

        String fileName = FileUtils.getFileNameFromPath(url);
        // The file name is taken from the URL, so two versions served under the same name write to
        // the same path.
        String filePath = AppConfig.getInstance().getCerDir().getAbsolutePath() + "/" + fileName;

        BitmapDownloader.download(url, filePath, new com.liulishuo.filedownloader.FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // The old path is read before the new one is stored; reading it afterwards would
                // compare filePath with itself, and the old file would never be deleted. When the
                // paths are equal, deletion is skipped because the download replaced that file.
                String path = (String) SpUtils.get("Trgf_sp_config", CoreApplication.getInstance(), "https_cer_path", "");
                SpUtils.put("Trgf_sp_config", CoreApplication.getInstance(), "https_cer_version", version);
                SpUtils.put("Trgf_sp_config", CoreApplication.getInstance(), "https_cer_path", filePath);
                if (!TextUtils.isEmpty(path) && !path.equals(filePath)) {
                    File oldCer = new File(path);
                    if (oldCer.exists()) {
                        oldCer.delete();
                    }
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });

    }
}
