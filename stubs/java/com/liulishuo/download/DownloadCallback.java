// Stand-in for the not-served com.liulishuo.download.DownloadCallback: what a DownloadTask reports,
// on the main thread: pending (before the first byte), progress (bytes so far of the total),
// completed (the file is at its path), error. paused and warn are part of the shape the callers
// implement; these tasks cannot be paused and raise no warning.
package com.liulishuo.download;

public abstract class DownloadCallback {

    protected abstract void pending(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void progress(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void paused(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void completed(DownloadTask task);

    protected abstract void error(DownloadTask task, Throwable e);

    protected abstract void warn(DownloadTask task);
}
