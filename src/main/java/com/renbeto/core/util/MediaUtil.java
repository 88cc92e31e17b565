/*
 * Answers whether a URL is a video by passing it to FileUtils.isVideoFile.
 */
package com.renbeto.core.util;

/**
 * 按扩展名判断地址是否为视频。
 */
public class MediaUtil {

    public static boolean isVideo(String url) {
        return FileUtils.isVideoFile(url);
    }
}
