/*
 * Holds one download record as FileBeanManager stores it: the source URL, a key derived from the
 * file name, the target path, timing, the bytes written and the status. DownloadFileService
 * updates and saves it at each stage.
 */
package com.zenlavik.common.download;

public class FileBean {

    /**
     * Null until the record is inserted; the service then sets it from the insert result.
     */
    private Long id;

    private String url;

    /**
     * DownloadFileService fills this with the MD5 of the file's base name, and lookups match on
     * it.
     */
    private String key;

    /**
     * Absolute path of the target file.
     */
    private String path;

    private long startTime;

    /**
     * Epoch milliseconds of the last change; unfinished records are sorted by it.
     */
    private long updateTime;

    /**
     * Reset to the byte count written so far after each read, so a restart counts again from 0.
     */
    private long downloadedSize;

    // 1 finished, 2 downloading, 3 waiting, -1 failed
    private int status;

    /**
     * Builds a record with every column set at once.
     */
    public FileBean(Long id, String url, String key, String path, long startTime,
                    long updateTime, long downloadedSize, int status) {
        this.id = id;
        this.url = url;
        this.key = key;
        this.path = path;
        this.startTime = startTime;
        this.updateTime = updateTime;
        this.downloadedSize = downloadedSize;
        this.status = status;
    }

    /**
     * Leaves id null and status at 0 for the caller to fill in before inserting.
     */
    public FileBean() {
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
