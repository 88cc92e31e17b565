/*
 * Keeps one shared reference to a comment video view; getInstance lazily builds the single holder
 * under the class lock, and setVideo, getVideo and release all work on that one stored view.
 */
package com.zenlavik.homepage.manager;

import com.zenlavik.common.widget.video.CustomerCommentVideoJzvdStd;

/**
 * 管理评论的评价视频
 */
public class CommentVideoHolder {
    private static CommentVideoHolder instance = null;

    private CustomerCommentVideoJzvdStd video;

    private CommentVideoHolder() {
    }

    public static synchronized CommentVideoHolder getInstance() {
        if (null == instance) {
            instance = new CommentVideoHolder();
        }
        return instance;
    }

    public CustomerCommentVideoJzvdStd getVideo() {
        return video;
    }

    public void setVideo(CustomerCommentVideoJzvdStd video) {
        this.video = video;
    }

    public void release() {
        // With no stored view, release does nothing, not even the static teardown.
        if (null != video) {
            CustomerCommentVideoJzvdStd.releaseAllVideos();
            video = null;
        }
    }
}
