/*
 * Loads a cover frame from a local video file with MediaMetadataRetriever, returning null instead
 * of throwing when the source cannot be read.
 */
package com.zenlavik.common.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * 本地视频工具
 */
public class VideoUtils {

    /**
     * 取本地视频的第一帧作为封面；读取失败时返回 null
     */
    public static Bitmap extractVideoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The retriever is released whether or not reading failed; an error from release is
            // swallowed so it cannot replace the returned value.
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }
}
