/*
 * Serializable record of one cached download: a title, downloaded and total size strings, progress
 * as an integer string, and an integer state that CacheListAdapter maps to status labels.
 */
package com.huawei.weplayer.download;

import java.io.Serializable;

public class DownloadEntity implements Serializable {

    public String progress;

    public int state;

    public String title;

    public String totalSize;

    public String downloadedSize;

    /**
     * checked and editable are list UI flags, not download data, and the adapter rewrites both
     * while binding rows.
     */
    private boolean checked;

    private boolean editable;

    public String statusText;

    public String getTitle() {
        return title;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public String getDownloadedSize() {
        return downloadedSize;
    }

    public String getStatusText() {
        return statusText;
    }
}
