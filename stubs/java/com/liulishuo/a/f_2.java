// Stand-in for FileDownloader's FileDownloadLargeFileListener under the obfuscated name
// com.liulishuo.a.f_2: the listener with long byte counts, a(task,so,total) pending,
// b(task,so,total) progress, c(task,so,total) paused; the int callbacks hand on to them.
package com.liulishuo.a;

public abstract class f_2 extends h {

    protected abstract void a(a_2 task, long soFarBytes, long totalBytes);

    protected abstract void b(a_2 task, long soFarBytes, long totalBytes);

    protected abstract void c(a_2 task, long soFarBytes, long totalBytes);

    @Override
    protected void a(a_2 task, int soFarBytes, int totalBytes) {
        a(task, (long) soFarBytes, (long) totalBytes);
    }

    @Override
    protected void b(a_2 task, int soFarBytes, int totalBytes) {
        b(task, (long) soFarBytes, (long) totalBytes);
    }

    @Override
    protected void c(a_2 task, int soFarBytes, int totalBytes) {
        c(task, (long) soFarBytes, (long) totalBytes);
    }
}
