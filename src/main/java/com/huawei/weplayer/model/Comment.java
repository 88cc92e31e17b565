package com.huawei.weplayer.model;

/**
 * One comment shown under a video. createTime is UTC text like "2024-01-02T03:04:05.000Z".
 */
public class Comment {

    private String content;
    private String createTime;
    private String userName;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }
}
