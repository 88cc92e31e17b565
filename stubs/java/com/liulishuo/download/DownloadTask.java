// Stand-in for the not-served com.liulishuo.download.DownloadTask: downloads its url to its path
// with HttpURLConnection on a background thread (into path + ".temp", renamed when whole) and
// reports to its DownloadCallback on the main thread. The api key names what is downloaded.
package com.liulishuo.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

public class DownloadTask {

    private final String url;
    private final Executor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String path;
    private String apiKey;
    private DownloadCallback listener;

    DownloadTask(String url, Executor executor) {
        this.url = url;
        this.executor = executor;
    }

    public DownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadTask setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public DownloadTask setListener(DownloadCallback listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    private void download() {
        File target = new File(path);
        File temp = new File(path + ".temp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final int total = connection.getContentLength();
            post(new Report() {
                public void run(DownloadCallback callback) {
                    callback.pending(DownloadTask.this, 0, total);
                }
            });
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int soFar = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    soFar += read;
                    final int done = soFar;
                    post(new Report() {
                        public void run(DownloadCallback callback) {
                            callback.progress(DownloadTask.this, done, total);
                        }
                    });
                }
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            post(new Report() {
                public void run(DownloadCallback callback) {
                    callback.completed(DownloadTask.this);
                }
            });
        } catch (final Exception e) {
            temp.delete();
            post(new Report() {
                public void run(DownloadCallback callback) {
                    callback.error(DownloadTask.this, e);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private interface Report {
        void run(DownloadCallback callback);
    }

    private void post(final Report report) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    report.run(listener);
                }
            }
        });
    }
}
