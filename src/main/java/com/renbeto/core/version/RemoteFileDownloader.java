package com.renbeto.core.version;

import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.CloseUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a remote file (a PDF in the callers) into the app's file folder on a background thread.
 * A file already fetched from the same URL is reused. Listener methods are called on that
 * background thread, so callers post UI work themselves.
 */
public class RemoteFileDownloader {

    /**
     * Each caller overrides the methods of the operation it starts; the others do nothing.
     */
    public interface DownloadListener {
        // download
        default void onSuccess(String url, String destName) {
        }

        default void onProgress(String percent) {
        }

        default void onError(String errorInfo) {
        }

        // fetchFile
        default void onFetchFailed(String msg) {
        }

        default void onNoUpdate(String msg) {
        }

        default void onFileReady(String downloadUrl, String filePath) {
        }

        // downloadFile
        default void onDownloadSuccess(String filePath, String fileName) {
        }

        default void onDownloadFailed(String fileName) {
        }

        default void onDownloadCanceled(String filePath) {
        }
    }

    private interface Result {
        void onProgress(int percent);

        void onDone(File file);

        void onFailed(String message);
    }

    /**
     * Fetches url; reports onProgress("NN%") while reading, then onSuccess(url, absolute path) or
     * onError(message).
     */
    public static void download(final String url, final DownloadListener listener) {
        fetch(url, new Result() {
            @Override
            public void onProgress(int percent) {
                listener.onProgress(percent + "%");
            }

            @Override
            public void onDone(File file) {
                listener.onSuccess(url, file.getAbsolutePath());
            }

            @Override
            public void onFailed(String message) {
                listener.onError(message);
            }
        });
    }

    /**
     * Makes the file of url available locally: onFileReady(url, absolute path), or onFetchFailed.
     */
    public static void fetchFile(final String url, final DownloadListener listener) {
        fetch(url, new Result() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onDone(File file) {
                listener.onFileReady(url, file.getAbsolutePath());
            }

            @Override
            public void onFailed(String message) {
                listener.onFetchFailed(message);
            }
        });
    }

    /**
     * Fetches url; onDownloadSuccess gets the absolute path in both arguments, since viewers open
     * the file by its path; onDownloadFailed gets the file's path.
     */
    public static void downloadFile(final String url, final DownloadListener listener) {
        final File target = targetFile(url);
        fetch(url, new Result() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onDone(File file) {
                listener.onDownloadSuccess(file.getAbsolutePath(), file.getAbsolutePath());
            }

            @Override
            public void onFailed(String message) {
                listener.onDownloadFailed(target.getAbsolutePath());
            }
        });
    }

    /**
     * One file per URL: the MD5 of the URL plus the extension of its last path segment.
     */
    private static File targetFile(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = FileUtils.getFileNameFromPath(path);
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot) : "";
        return new File(AppConfig.getInstance().getFileDir(), Md5Utils.md5(url) + extension);
    }

    private static void fetch(final String url, final Result result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = targetFile(url);
                if (FileUtils.isNonEmptyFile(file)) {
                    result.onDone(file);
                    return;
                }
                File temp = new File(file.getPath() + ".tmp");
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10_000);
                    conn.setReadTimeout(30_000);
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        result.onFailed("下载失败(" + code + ")");
                        return;
                    }
                    long total = conn.getContentLength();
                    inputStream = conn.getInputStream();
                    outputStream = new FileOutputStream(temp);
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    int lastPercent = -1;
                    int read;
                    while ((read = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                        current += read;
                        if (total > 0) {
                            int percent = (int) (current * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                result.onProgress(percent);
                            }
                        }
                    }
                    CloseUtils.closeAll(outputStream);
                    outputStream = null;
                    // The finished file takes its final name only when complete, so a broken
                    // download is never reused.
                    if (!temp.renameTo(file)) {
                        result.onFailed("保存文件失败");
                        return;
                    }
                    result.onDone(file);
                } catch (Exception e) {
                    result.onFailed(e.getLocalizedMessage() == null ? "下载失败" : e.getLocalizedMessage());
                } finally {
                    CloseUtils.closeAll(inputStream, outputStream);
                    temp.delete();
                }
            }
        }, "RemoteFileDownloader").start();
    }
}
