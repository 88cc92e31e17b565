/*
 * Shows an image from a URL in a GifImageView, keeping a local copy in the app image directory
 * under a name built from the URL. If a non-empty cached file exists it is shown at once;
 * otherwise the file is downloaded to the same path and shown when the download completes. URLs
 * containing .gif are decoded as animated GifDrawables, falling back to a plain Drawable, and all
 * other URLs are shown as static drawables.
 */
package com.zenlavik.market.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.zenlavik.common.utils.BitmapDownloader;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.FileUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 提供GIF图片加载
 *
 */

public class GifImageLoader {

    /**
     * A placeholder id of 0 means nothing is set when url is empty or the download fails.
     */
    public static void load(GifImageView imageView, String url) {
        loadWithPlaceholder(imageView, url, 0);
    }

    /**
     * 加载图片，已缓存则直接显示，否则先下载到缓存文件再显示
     *
     * @PARAM url 图片下载地址
     * @PARAM imageView 界面显示ImageView
     * @PARAM placeholderResId 占位图资源，大于0时在url为空或下载失败时显示
     */
    public static void loadWithPlaceholder(final GifImageView imageView, final String url, final int placeholderResId) {
        if (TextUtils.isEmpty(url)) {
            if (placeholderResId > 0) {
                imageView.setImageResource(placeholderResId);
            }
            return;
        }
        // 检查图片缓存
        final String name = FileUtils.generateUniqueFileName(url);
        // The trailing underscore is part of the cache path, and both the cache lookup and the
        // download target use this same path.
        final String path = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + name + "_";
        final File file = new File(path);
        // A zero-length file counts as not cached, so an empty leftover file leads to a fresh
        // download.
        if (file.exists() && file.length() > 0) {
            // 判断url的最后是否是.gif结尾的
            if (StringUtils.contains(url.toLowerCase(), ".gif")) {
                try {
                    File fileR = new File(path);
                    GifDrawable gifDrawable = new GifDrawable(fileR);
                    imageView.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the file cannot be decoded as a GIF, it is loaded again from the same
                    // path as a static drawable.
                    imageView.setImageDrawable(Drawable.createFromPath(path));
                }
            } else {
                imageView.setImageDrawable(Drawable.createFromPath(path));
            }
            return;
        }
        BitmapDownloader.download(url, path, new FileDownloadListener() {

            // Only completed and error act; the other download events are ignored.
            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int currentRetryTimes, int totalRetryTimes) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int totalBytes, int totalBytes1) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (StringUtils.contains(url.toLowerCase(), ".gif")) {
                    try {
                        File file1 = new File(path);
                        GifDrawable gifDrawable = new GifDrawable(file1);
                        imageView.setImageDrawable(gifDrawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                        imageView.setImageDrawable(Drawable.createFromPath(path));
                    }
                } else {
                    imageView.setImageDrawable(Drawable.createFromPath(path));
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // The failed file is deleted so that a later call cannot find a non-empty partial
                // file and show it as cached.
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                if (placeholderResId > 0) {
                    imageView.setImageResource(placeholderResId);
                }
            }
        });
    }
}
