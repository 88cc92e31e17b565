/*
 * Holds the product video view in a lazily created singleton, so separate screens can store, fetch
 * and later release the same player instance.
 */
package com.zenlavik.homepage.manager;

import com.zenlavik.common.widget.video.CustomerProVideoJzvdStd;

/**
 * 管理产品视频
 */
public class ProVideoHolder {
    private static ProVideoHolder instance = null;

    private CustomerProVideoJzvdStd video;

    private ProVideoHolder() {
    }

    public static synchronized ProVideoHolder getInstance() {
        if (null == instance) {
            instance = new ProVideoHolder();
        }
        return instance;
    }

    public CustomerProVideoJzvdStd getVideo() {
        return video;
    }

    public void setVideo(CustomerProVideoJzvdStd video) {
        this.video = video;
    }

    public void release() {
        // The static releaseAllVideos runs before the field is cleared, and only if setVideo
        // stored a non-null view since the last release.
        if (null != video) {
            CustomerProVideoJzvdStd.releaseAllVideos();
            video = null;
        }
    }
}
