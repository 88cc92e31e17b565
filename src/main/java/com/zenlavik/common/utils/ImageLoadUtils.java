/*
 * Loads images into a GifImageView. Static images go through Glide, while URLs ending in .gif are
 * downloaded to the app image directory and shown as a GifDrawable. The public loadImage overloads
 * only fill in defaults (no placeholder, CENTER_CROP, bitmap mode, disk caching) and end in
 * loadImageInternal. That method starts a new thread per call and hands view updates to
 * TaskManager.post, either as a Glide task or through loadGif. getActivity unwraps the view's
 * context so Glide is started only for a live activity.
 */
package com.zenlavik.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.TintContextWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.task.Task;
import com.renbeto.core.task.TaskManager;
import com.renbeto.core.util.FileUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ImageLoadUtils {

    /**
     * 加载图片
     *
     * @param url
     */
    public static void loadImage(final GifImageView imageView, final String url) {
        // Empty URLs are dropped here and in each overload, so no image and no placeholder is
        // shown for them.
        if (StringUtils.isNotEmpty(url)) {
            ImageLoadUtils.loadImage(imageView, url, 0);
        }
    }

    /**
     * 加载图片
     *
     * @param url
     */
    public static void loadImage(final GifImageView imageView, final String url, final int placeImgRes) {
        if (StringUtils.isNotEmpty(url)) {
            loadImage(imageView, url, placeImgRes, ImageView.ScaleType.CENTER_CROP, true);
        }
    }

    /**
     * 默認緩存所有類型的數據
     *
     * @param imageView     GifImageView對象
     * @param imgUrl        如果为“gif”结尾时，需要在网络上获取gif图片
     * @param placeImgRes   加载图片过程中占位用资源图片
     * @param scaleType     gif图片的缩放方式
     * @param usingBitmap   非gif图片加载时选择的加载选项
     */
    public static void loadImage(
            final GifImageView imageView,
            final String imgUrl,
            final int placeImgRes,
            final ImageView.ScaleType scaleType,
            final boolean usingBitmap) {
        loadImageInternal(imageView, imgUrl, placeImgRes, scaleType, usingBitmap, true);
    }

    public static void loadImageInternal(
            final GifImageView imageView,
            final String imgUrl,
            final int placeImgRes,
            final ImageView.ScaleType scaleType,
            final boolean usingBitmap,
            final boolean cacheAllKind) {
        // Each call starts its own thread; the URL checks and file-name work run there, and view
        // work is posted through TaskManager.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(imgUrl)) {
                    return;
                } else if (!StringUtils.endsWith(imgUrl.toLowerCase(), ".gif")) {
                    TaskManager.post(new Task("img") {
                        @Override
                        public void execute(Object taskParam) {
                            Activity activity = getActivity(imageView.getContext());
                            // Glide is started only when the view's context unwraps to an activity
                            // that is neither finishing nor destroyed; a view in a non-activity
                            // context gets no image.
                            if (null != activity && !activity.isFinishing() &&
                                    !activity.isDestroyed()) {
                                // usingBitmap chooses centerCrop over fitCenter, the scaleType
                                // argument plays no part in this branch, and cacheAllKind picks
                                // RESOURCE disk caching or none.
                                if (usingBitmap) {
                                    Glide.with(imageView.getContext())
                                            .asBitmap()
                                            .load(imgUrl)
                                            .placeholder(placeImgRes)
                                            .error(placeImgRes)
                                            .centerCrop()
                                            .diskCacheStrategy(cacheAllKind ? DiskCacheStrategy.RESOURCE : DiskCacheStrategy.NONE)
                                            .into(imageView);
                                } else {
                                    Glide.with(imageView.getContext())
                                            .asBitmap()
                                            .load(imgUrl)
                                            .placeholder(placeImgRes)
                                            .error(placeImgRes)
                                            .fitCenter()
                                            .diskCacheStrategy(cacheAllKind ? DiskCacheStrategy.RESOURCE : DiskCacheStrategy.NONE)
                                            .into(imageView);
                                }
                            }
                        }
                    });
                    return;
                }

                // The placeholder is posted first so it shows while the GIF downloads; a value of
                // 0 means no placeholder.
                if (placeImgRes > 0) {
                    loadGif(imageView, null, placeImgRes, null, scaleType);
                }

                // Everything after the last slash becomes the file name, so a/b/x.gif is cached as
                // x.gif_ in the image directory; URLs with the same last segment share one cache
                // file.
                String fileName = FileUtils.getFileName(imgUrl);
                if (imgUrl.contains("/")) {
                    fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                }
                final String cachePath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + fileName + "_";
                // Only the completed and error callbacks act; the other listener methods are
                // empty.
                BitmapDownloader.download(imgUrl, cachePath, new com.liulishuo.filedownloader.FileDownloadListener() {
                    @Override
                    protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                    }

                    @Override
                    protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int request, int total) {
                    }

                    @Override
                    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int request, int total) {
                    }

                    @Override
                    protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int request, int total) {
                    }

                    @Override
                    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {

                        if (StringUtils.endsWith(imgUrl.toLowerCase(), ".gif")) {
                            // A GifDrawable is decoded from the downloaded file; if that throws
                            // IOException, the file is decoded instead as a plain Drawable by
                            // path.
                            try {
                                File localFile = new File(cachePath);
                                GifDrawable drawable = new GifDrawable(localFile);
                                loadGif(imageView, null, 0, drawable, scaleType);
                            } catch (IOException e) {
                                e.printStackTrace();
                                loadGif(imageView, cachePath, 0, null, scaleType);
                            }
                        } else {
                            loadGif(imageView, cachePath, 0, null, scaleType);
                        }
                    }

                    @Override
                    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                        File cachedFile = new File(cachePath);
                        // deleteOnExit only marks the file for removal when the VM exits, so it
                        // stays on disk until then.
                        cachedFile.deleteOnExit();
                    }
                });
            }
        }).start();
    }

    /**
     * Shows, in order of precedence, the given GifDrawable, a drawable decoded from filePath, or
     * the placeholder resource; with none of these the view is left unchanged.
     */
    private static void loadGif(final GifImageView imageView, final String filePath,
                                final int placeImgRes, final GifDrawable drawable, final ImageView.ScaleType scaleType) {

        TaskManager.post(new Task("gif") {
            @Override
            public void execute(Object taskParam) {
                if (imageView.getContext() != null) {
                    if (drawable != null) {
                        imageView.setScaleType(scaleType);
                        imageView.setImageDrawable(drawable);
                    } else if (filePath != null) {
                        imageView.setScaleType(scaleType);
                        // The file is decoded before its deletion is scheduled, and the scheduling
                        // runs on a separate thread.
                        Drawable drawable = Drawable.createFromPath(filePath);
                        imageView.setImageDrawable(drawable);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                File cachedFile = new File(filePath);
                                cachedFile.deleteOnExit();
                            }
                        }).start();
                    } else if (placeImgRes > 0) {
                        // The placeholder always uses FIT_CENTER, whatever scaleType was passed.
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setImageResource(placeImgRes);

                    }
                }
            }
        });
    }

    /**
     * Follows getBaseContext through wrapper layers until it finds an Activity; an application or
     * other non-activity base gives null.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof TintContextWrapper) {
            return getActivity(((TintContextWrapper) context).getBaseContext());
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
