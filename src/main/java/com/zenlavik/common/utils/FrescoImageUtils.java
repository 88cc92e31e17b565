/*
 * Helpers that configure Fresco SimpleDraweeView instances and run pipeline requests. Borders and
 * rounding are applied by building a new hierarchy, images are loaded from URLs or resources by
 * building controllers, and the size-to-aspect loaders rewrite the view's layout params once the
 * final image's dimensions are known. loadBitmap and prefetchImage subscribe to the pipeline
 * directly instead of going through a view. initFresco sets up the disk cache, the memory-cache
 * supplier and the RGB_565 bitmap config that the other methods depend on, so it has to run before
 * the pipeline and controller calls. clearMemoryCache drops the in-memory caches on demand.
 */
package com.zenlavik.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.ActivityUtils;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

import java.io.Serializable;

public class FrescoImageUtils {

    /**
     * 设置边框
     */
    public static void setBorder(SimpleDraweeView mDeveeImage, boolean isSelected) {
        // Each call builds a fresh hierarchy, so the view's previous hierarchy settings are
        // replaced, not merged; selected draws a 1 px lines_color ring, while unselected uses
        // width 0, so the circle crop shows no visible border.
        com.facebook.drawee.generic.RoundingParams roundingParams = new com.facebook.drawee.generic.RoundingParams();
        if (isSelected) {
            roundingParams.setBorder(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.lines_color), 1.0F);
        } else {
            roundingParams.setBorder(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.common_white), 0.0F);
        }
        roundingParams.setRoundAsCircle(true);
        mDeveeImage.setHierarchy(com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(CoreApplication.getInstance().getResources())
                .setRoundingParams(roundingParams).build());
    }

    /**
     * 设置边框
     */
    public static void setBorderHighlight(SimpleDraweeView mDeveeImage, boolean isSelected) {
        // Works like setBorder, except the selected border is white and 2 px wide, so only the
        // width differs between states.
        com.facebook.drawee.generic.RoundingParams roundingParams = new com.facebook.drawee.generic.RoundingParams();
        if (isSelected) {
            roundingParams.setBorder(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.common_white), 2.0F);
        } else {
            roundingParams.setBorder(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.common_white), 0.0F);
        }
        roundingParams.setRoundAsCircle(true);
        mDeveeImage.setHierarchy(com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(CoreApplication.getInstance().getResources())
                .setRoundingParams(roundingParams).build());
    }

    /**
     * 设置图片地址
     */
    public static SimpleDraweeView setImageUri(SimpleDraweeView mDeveeImage, String imageUrl) {
        // An empty or null URL, or a null view, leaves everything untouched, including the current
        // image and visibility; the view is returned as it was passed, possibly null.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(imageUrl) && mDeveeImage != null) {
            //设置地址
            mDeveeImage.setImageURI(Uri.parse(imageUrl));

            mDeveeImage.setVisibility(View.VISIBLE);
        }
        return mDeveeImage;
    }

    public static SimpleDraweeView loadThumbnail(SimpleDraweeView mDeveeImage, String imageUrl) {
        if (!org.apache.commons.lang3.StringUtils.isEmpty(imageUrl) && mDeveeImage != null) {
            // The decode is resized to 80x80 dp converted to pixels, for example 240x240 px at a
            // density of 3, so the thumbnail stays small whatever the source size.
            final com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                    .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(DensityUtils.dp2px(80.0F), DensityUtils.dp2px(80.0F)))
                    .build();
            // setOldController lets the view reuse its current controller, and the bare
            // BaseControllerListener overrides nothing, so it reacts to no events.
            mDeveeImage.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setImageRequest(request)
                    .setOldController(mDeveeImage.getController()).setControllerListener(new com.facebook.drawee.controller.BaseControllerListener()).build());
            mDeveeImage.setVisibility(View.VISIBLE);
        }
        return mDeveeImage;
    }

    public static SimpleDraweeView setRoundedImageUri(SimpleDraweeView mDeveeImage, String imageUrl, int radius) {
        if (!org.apache.commons.lang3.StringUtils.isEmpty(imageUrl) && mDeveeImage != null) {
            //设置地址
            mDeveeImage.setImageURI(Uri.parse(imageUrl));

            mDeveeImage.setVisibility(View.VISIBLE);
        }

        // This runs even when no URL was set.
        if (mDeveeImage != null) {
            // The rounded-corner hierarchy is built after the URI is set and replaces the view's
            // whole hierarchy, so any earlier border or placeholder settings are lost.
            mDeveeImage.setHierarchy(com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
                    .newInstance(CoreApplication.getInstance().getResources())
                    .setRoundingParams(com.facebook.drawee.generic.RoundingParams.fromCornersRadius((float) radius))
                    .build());
        }

        return mDeveeImage;
    }

    /**
     * 加载网络图片
     */
    public static void loadImage(SimpleDraweeView mDeveeImage, String url) {
        // Only the URL is checked, so the view has to be non-null; animated images start playing
        // as soon as they are ready.
        if (org.apache.commons.lang3.StringUtils.isEmpty(url)) {
            return;
        }
        mDeveeImage.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setAutoPlayAnimations(true)
                .setOldController(mDeveeImage.getController()).build());
    }

    /**
     * 加载本地图片
     */
    public static void setResourceImage(SimpleDraweeView mDeveeImage, int resId) {
        // Builds a res-scheme URI that carries the resource id as its path so Fresco loads the
        // app's own resource; unlike loadImage, the current controller is not passed as the old
        // controller.
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resId))
                .build();

        mDeveeImage.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build());
    }

    /**
     * 默认加载，跟屏幕宽度一样
     */
    public static void loadImageDefault(SimpleDraweeView mDeveeImage, String url) {
        // Fills the screen width and lets the height follow the image's aspect ratio, with square
        // corners because radius is 0.
        loadImageByWidth(mDeveeImage, url, DisplayUtils.getScreenWidth());
    }

    /**
     * 展示图片,以高度为标准，等比例加载图片
     *
     * @param imageHeight 指定imageView高度
     */
    public static void loadImageByHeight(SimpleDraweeView draweeView, String img, int imageHeight) {
        // Radius 0 skips the rounding step, so the view's existing hierarchy is left as it is.
        loadImageByHeightWithRound(draweeView, img, imageHeight, 0, false);
    }

    /**
     * 展示图片,以高度为标准，等比例加载图片
     *
     * @param imageHeight 指定imageView高度
     * @param radius      指定圆角半径
     * @param radiusTop   值为true则上边两角为圆角，为false则四角均为圆角
     */
    public static void loadImageByHeightWithRound(SimpleDraweeView draweeView, String img, int imageHeight, int radius, boolean radiusTop) {
        if (org.apache.commons.lang3.StringUtils.isEmpty(img) || draweeView == null) {
            return;
        }
        // The layout params are read now and changed later inside the listener, so the view must
        // already have params, for example from being inflated in a layout.
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        com.facebook.drawee.controller.BaseControllerListener controllerListener = new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {
                if (imageInfo == null) {
                    return;
                }

                // The tag stores the last URL whose size was applied, and a matching tag skips the
                // resize, so reloading the same URL into this view leaves the layout params alone;
                // the cast expects any tag on the view to be a String.
                String tag = (String) draweeView.getTag();
                if (org.apache.commons.lang3.StringUtils.equals(img, tag)) {
                    LogUtils2.logError("loadImageByHeightWithRound: has tag");
                    return;
                } else {
                    LogUtils2.logError("loadImageByHeightWithRound: no tag");
                }

                LogUtils2.logError("loadImageByWidthAndRound: ============");
                int imageWidth = imageInfo.getWidth();
                int imageHeightTmp = imageInfo.getHeight();

                // The width follows the aspect ratio for the fixed height: a 400x300 image with
                // imageHeight 600 gets width (400*600)/300 = 800.
                layoutParams.height = imageHeight;
                layoutParams.width = (int) ((float) (imageWidth * layoutParams.height) / imageHeightTmp);
                LogUtils2.logError("onFinalImageSet: width = " + layoutParams.width + ",  height = "
                        + layoutParams.height + ", imageHeight = " + imageHeight);
                draweeView.setLayoutParams(layoutParams);
                //设置tag
                draweeView.setTag(img);
            }

            @Override
            public void onIntermediateImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo) {
                LogUtils2.logError("onIntermediateImageSet: Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        // The listener fires asynchronously, so the layout change lands after this method has
        // returned and after the hierarchy below is set.
        draweeView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(Uri.parse(img)).build());
        // With radiusTop, fromCornersRadii takes top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded; otherwise all four corners get the
        // radius, and with radius 0 the hierarchy is not touched.
        if (radius > 0) {
            com.facebook.drawee.generic.GenericDraweeHierarchyBuilder hierarchyBuilder = com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(CoreApplication.getInstance().getResources());
            if (radiusTop) {
                hierarchyBuilder.setRoundingParams(com.facebook.drawee.generic.RoundingParams.fromCornersRadii((float) radius, (float) radius, 0, 0));
            } else {
                hierarchyBuilder.setRoundingParams(com.facebook.drawee.generic.RoundingParams.fromCornersRadius((float) radius));
            }
            draweeView.setHierarchy(hierarchyBuilder.build());
        }
    }

    /**
     * 展示图片,以宽度为标准，等比例加载图片
     *
     * @param width 指定imageView宽度
     */
    public static void loadImageByWidth(SimpleDraweeView draweeView, String img, int width) {
        loadImageByWidthWithRound(draweeView, img, width, 0, false);
    }

    /**
     * 展示图片,以宽度为标准，等比例加载图片
     *
     * @param width     指定imageView宽度
     * @param radius    指定圆角半径
     * @param radiusTop 值为true则上边两角为圆角，为false则四角均为圆角
     */
    public static void loadImageByWidthWithRound(SimpleDraweeView draweeView, String img, int width, int radius, boolean radiusTop) {
        if (org.apache.commons.lang3.StringUtils.isEmpty(img) || draweeView == null) {
            return;
        }
        // Unlike the height variant, no tag is read or written here, so every final image sets the
        // layout params again.
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        com.facebook.drawee.controller.BaseControllerListener controllerListener = new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                int imageWidth = imageInfo.getWidth();
                int imageHeight = imageInfo.getHeight();

                layoutParams.width = width;
                // The height follows the aspect ratio for the fixed width: a 1200x800 image with
                // width 1080 gets height (800*1080)/1200 = 720.
                layoutParams.height = (int) ((float) (imageHeight * layoutParams.width) / imageWidth);
                draweeView.setLayoutParams(layoutParams);
                LogUtils2.logDebug("init: 77-currentTimeMillis = " + System.currentTimeMillis() + ", file = " + com.renbeto.core.util.FileUtils.getFileName(img));
            }

            @Override
            public void onIntermediateImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo) {
                LogUtils2.logError("onIntermediateImageSet: Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onSubmit(String id, Object o) {
                super.onSubmit(id, o);
                LogUtils2.logDebug("onSubmit: currentTimeMillis " + System.currentTimeMillis());
            }
        };

        draweeView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(Uri.parse(img)).build());
        // Rounding follows the same rules as in loadImageByHeightWithRound.
        if (radius > 0) {
            com.facebook.drawee.generic.GenericDraweeHierarchyBuilder hierarchyBuilder = com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(CoreApplication.getInstance().getResources());
            if (radiusTop) {
                hierarchyBuilder.setRoundingParams(com.facebook.drawee.generic.RoundingParams.fromCornersRadii((float) radius, (float) radius, 0, 0));
            } else {
                hierarchyBuilder.setRoundingParams(com.facebook.drawee.generic.RoundingParams.fromCornersRadius((float) radius));
            }
            draweeView.setHierarchy(hierarchyBuilder.build());
        }
        LogUtils2.logDebug("init: 66-currentTimeMillis = " + System.currentTimeMillis() + ", file = " + com.renbeto.core.util.FileUtils.getFileName(img));
    }

    /**
     * 预下载
     */
    public static void prefetchImage(String url, com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber callback) {
        if (org.apache.commons.lang3.StringUtils.isEmpty(url)) {
            return;
        }
        // Progressive rendering lets the pipeline emit partial results while a progressive JPEG
        // arrives, and the subscriber is notified of each of them.
        final com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        final com.facebook.datasource.DataSource task = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline()
                .fetchDecodedImage(request, CoreApplication.getInstance());
        // CallerThreadExecutor runs the callback on whichever thread delivers the result, not the
        // main thread, so the callback must not touch views directly.
        task.subscribe(callback, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    /**
     * onBitmap receives a copy that belongs to the caller, and onError receives the pipeline's
     * failure cause.
     */
    public interface BitmapLoadCallback extends Serializable {
        void onBitmap(@NonNull Bitmap bitmap);

        void onError(Throwable throwable);
    }

    /**
     * 从图片url加载图片
     */
    public static void loadBitmap(String photoUrl, int width, int height, BitmapLoadCallback callback) {
        // Unlike prefetchImage, photoUrl is not checked for empty; the rest follows
        // FrescoImageLoader.loadImage, copying the final bitmap on the UI thread and then
        // releasing both references.
        com.facebook.imagepipeline.request.ImageRequestBuilder builder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(photoUrl));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(width, height));
        }
        com.facebook.imagepipeline.request.ImageRequest imageRequest = builder.build();
        com.facebook.datasource.DataSource dataSource = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(imageRequest, CoreApplication.getInstance());
        dataSource.subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {

            @Override
            public void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
                if (callback != null) {
                    callback.onError(dataSource.getFailureCause());
                }
            }

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (callback != null) {
                    // Intermediate results are ignored, so only the finished result can reach the
                    // callback.
                    if (!dataSource.isFinished()) {
                        return;
                    }
                    com.facebook.common.references.CloseableReference ref = (com.facebook.common.references.CloseableReference) dataSource.getResult();
                    if (ref != null) {
                        com.facebook.common.references.CloseableReference imageRef = ref.clone();
                        try {
                            com.facebook.imagepipeline.image.CloseableImage image = (com.facebook.imagepipeline.image.CloseableImage) imageRef.get();
                            if (image instanceof com.facebook.imagepipeline.image.CloseableBitmap) {
                                Bitmap bitmapTemp = ((com.facebook.imagepipeline.image.CloseableBitmap) image).getUnderlyingBitmap();
                                if (bitmapTemp != null && !bitmapTemp.isRecycled()) {
                                    Bitmap bitmap_copy = bitmapTemp.copy(bitmapTemp.getConfig(), false);
                                    if (callback != null) {
                                        callback.onBitmap(bitmap_copy);
                                    }
                                }
                            }
                        } finally {
                            ref.close();
                            imageRef.close();
                        }
                    }
                }
            }
        }, com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
    }

    public static void initFresco(Context context) {
        // The disk cache lives in an image folder under AppConfig's file directory and is capped
        // at 100 MB normally and on low disk space, and 50 MB on very low disk space; 100L * 1024
        // * 1024 is 104,857,600 bytes, kept in long arithmetic.
        com.facebook.cache.disk.DiskCacheConfig diskCacheConfig =
                com.facebook.cache.disk.DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryPath(AppConfig.getInstance().getFileDir()) // 缓存图片基路径
                        .setBaseDirectoryName("image") // 文件夹名
                        .setMaxCacheSizeOnLowDiskSpace(100L * 1024 * 1024)
                        .setMaxCacheSizeOnVeryLowDiskSpace(50L * 1024 * 1024)
                        .setMaxCacheSize(100L * 1024 * 1024)
                        .build();
        // Fresco.initialize must run before any SimpleDraweeView is inflated or any pipeline call
        // in this class or in FrescoImageLoader is made.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(context,
                com.facebook.imagepipeline.core.ImagePipelineConfig.newBuilder(context)
                        .setMainDiskCacheConfig(diskCacheConfig)
                        .setBitmapMemoryCacheParamsSupplier(new ImageCacheParamsSupplier(
                                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)))
                        .setDownsampleEnabled(true)
                        //设置成565  如果不考虑透明度 可以减少内存使用
                        .setBitmapsConfig(Bitmap.Config.RGB_565)
                        // No native image library is built here: Java transcoding, pooled bytes in Java buffers.
                        .experiment().setNativeCodeDisabled(true)
                        .setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY)
                        .build());
    }

    /**
     * 手动清理内存缓存
     */
    public static void clearMemoryCache() {
        // Any Throwable is swallowed, including one thrown before Fresco is initialized; if
        // clearing the Fresco caches throws, ActivityUtils.releaseMemory is skipped.
        try {
            com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
            ActivityUtils.releaseMemory();
        } catch (Throwable th) {
        }
    }
}
