// Stand-in for FileDownloader's FileDownloadQueueSet under the obfuscated name com.liulishuo.a.i,
// handing on to FileDownloader 1.7.7: c() disableCallbackProgressTimes, a(n) setAutoRetryTimes,
// a(tasks) downloadTogether, a() start.
package com.liulishuo.a;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;

import java.util.ArrayList;
import java.util.List;

public class i {

    private final FileDownloadQueueSet queueSet;

    public i(h listener) {
        queueSet = new FileDownloadQueueSet(listener);
    }

    /** disableCallbackProgressTimes */
    public i c() {
        queueSet.disableCallbackProgressTimes();
        return this;
    }

    /** setAutoRetryTimes */
    public i a(int autoRetryTimes) {
        queueSet.setAutoRetryTimes(autoRetryTimes);
        return this;
    }

    /** downloadTogether */
    public i a(List<a_2> tasks) {
        List<BaseDownloadTask> list = new ArrayList<>();
        for (a_2 task : tasks) {
            list.add(task.task);
        }
        queueSet.downloadTogether(list);
        return this;
    }

    /** start */
    public void a() {
        queueSet.start();
    }
}
