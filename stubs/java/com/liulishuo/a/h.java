// Stand-in for FileDownloader's FileDownloadListener under the obfuscated name com.liulishuo.a.h:
// a FileDownloader 1.7.7 listener whose callbacks come as a(task,so,total) pending,
// b(task,so,total) progress, c(task,so,total) paused, c(task) completed, a(task,e) error,
// d(task) warn, with the task as com.liulishuo.a.a_2.
package com.liulishuo.a;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public abstract class h extends FileDownloadListener {

    protected abstract void a(a_2 task, int soFarBytes, int totalBytes);

    protected abstract void b(a_2 task, int soFarBytes, int totalBytes);

    protected abstract void c(a_2 task, int soFarBytes, int totalBytes);

    protected abstract void c(a_2 task);

    protected abstract void a(a_2 task, Throwable e);

    protected abstract void d(a_2 task);

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        a(new a_2(task), soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        b(new a_2(task), soFarBytes, totalBytes);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        c(new a_2(task), soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        c(new a_2(task));
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        a(new a_2(task), e);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        d(new a_2(task));
    }
}
