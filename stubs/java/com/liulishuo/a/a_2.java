// Stand-in for FileDownloader's BaseDownloadTask under the obfuscated name com.liulishuo.a.a_2:
// a thin holder of a FileDownloader 1.7.7 task. a(path) setPath, a(tag) setTag, a(listener)
// setListener, b() start, c() getFilename, d() getPath, e() getUrl.
package com.liulishuo.a;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class a_2 {

    final BaseDownloadTask task;

    a_2(BaseDownloadTask task) {
        this.task = task;
    }

    /** setPath */
    public a_2 a(String path) {
        task.setPath(path);
        return this;
    }

    /** setTag */
    public a_2 a(Object tag) {
        task.setTag(tag);
        return this;
    }

    /** setListener */
    public a_2 a(h listener) {
        task.setListener(listener);
        return this;
    }

    /** start */
    public int b() {
        return task.start();
    }

    /** getFilename */
    public String c() {
        return task.getFilename();
    }

    /** getPath */
    public String d() {
        return task.getPath();
    }

    /** getUrl */
    public String e() {
        return task.getUrl();
    }
}
