// Stand-in for the not-served com.liulishuo.download.Downloader: init(context) once, then
// getInstance().create(url) makes a DownloadTask; tasks run one after another on one thread.
package com.liulishuo.download;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Downloader {

    private static Downloader instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The tasks need nothing from the context; init only makes the one instance. */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new Downloader();
        }
    }

    public static synchronized Downloader getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Downloader.init(context) has not been called");
        }
        return instance;
    }

    public DownloadTask create(String url) {
        return new DownloadTask(url, executor);
    }
}
