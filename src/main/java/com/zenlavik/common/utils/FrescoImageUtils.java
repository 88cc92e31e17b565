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

/**
 * Static helpers that set hierarchies and controllers on SimpleDraweeView and load bitmaps through
 * Fresco.
 */
public class FrescoImageUtils {

    /**
     * 设置边框
     */
    public static void setBorder(SimpleDraweeView mDeveeImage, boolean isSelected) {
        // Selected gives a 1.0 border in lines_color; unselected gives a 0.0 border in white.
        // setHierarchy replaces the whole hierarchy, so other hierarchy settings on the view are
        // lost.
        com.facebook.drawee.e.e_2 roundingParams = new com.facebook.drawee.e.e_2();
        if (isSelected) {
            roundingParams.a(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.lines_color), 1.0F);
        } else {
            roundingParams.a(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.common_white), 0.0F);
        }
        roundingParams.a(true);
        mDeveeImage.setHierarchy(com.facebook.drawee.e.b_2.a(CoreApplication.getInstance().getResources())
                .a(roundingParams).s());
    }

    /**
     * 设置边框
     */
    public static void setBorderHighlight(SimpleDraweeView mDeveeImage, boolean isSelected) {
        // Same as setBorder, except selected gives a 2.0 white border.
        com.facebook.drawee.e.e_2 roundingParams = new com.facebook.drawee.e.e_2();
        if (isSelected) {
            roundingParams.a(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.common_white), 2.0F);
        } else {
            roundingParams.a(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.common_white), 0.0F);
        }
        roundingParams.a(true);
        mDeveeImage.setHierarchy(com.facebook.drawee.e.b_2.a(CoreApplication.getInstance().getResources())
                .a(roundingParams).s());
    }

    /**
     * 设置图片地址
     */
    public static SimpleDraweeView setImageUri(SimpleDraweeView mDeveeImage, String imageUrl) {
        // Visibility changes only when a URL is set. Otherwise the view's visibility and image
        // stay as they were.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(imageUrl) && mDeveeImage != null) {
            //设置地址
            mDeveeImage.setImageURI(Uri.parse(imageUrl));

            mDeveeImage.setVisibility(View.VISIBLE);
        }
        return mDeveeImage;
    }

    public static SimpleDraweeView loadThumbnail(SimpleDraweeView mDeveeImage, String imageUrl) {
        if (!org.apache.commons.lang3.StringUtils.isEmpty(imageUrl) && mDeveeImage != null) {
            final com.facebook.imagepipeline.l.a_2 request = com.facebook.imagepipeline.l.b_2.a(Uri.parse(imageUrl))
                    .a(new com.facebook.imagepipeline.c.e_2(DensityUtils.dp2px(80.0F), DensityUtils.dp2px(80.0F)))
                    .o();
            mDeveeImage.setController(com.facebook.drawee.backends.pipeline.c_2.a().b(request)
                    .b(mDeveeImage.getController()).a(new com.facebook.drawee.b.c_2()).k());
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
            mDeveeImage.setHierarchy(com.facebook.drawee.e.b_2
                    .a(CoreApplication.getInstance().getResources())
                    .a(com.facebook.drawee.e.e_2.b((float) radius))
                    .s());
        }

        return mDeveeImage;
    }

    /**
     * 加载网络图片
     */
    public static void loadImage(SimpleDraweeView mDeveeImage, String url) {
        // When url fails the check the controller is left untouched, so the previous image stays.
        if (org.apache.commons.lang3.StringUtils.isEmpty(url)) {
            return;
        }
        mDeveeImage.setController(com.facebook.drawee.backends.pipeline.c_2.a()
                .a(url)
                .a(true)
                .b(mDeveeImage.getController()).k());
    }

    /**
     * 加载本地图片
     */
    public static void setResourceImage(SimpleDraweeView mDeveeImage, int resId) {
        // The resource id becomes the path of a res-scheme URI.
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resId))
                .build();

        mDeveeImage.setController(com.facebook.drawee.backends.pipeline.c_2.a()
                .a(uri)
                .a(true)
                .k());
    }

    /**
     * 默认加载，跟屏幕宽度一样
     */
    public static void loadImageDefault(SimpleDraweeView mDeveeImage, String url) {
        // Uses the screen width, so the height follows the image's aspect ratio at full width.
        loadImageByWidth(mDeveeImage, url, DisplayUtils.getScreenWidth());
    }

    /**
     * 展示图片,以高度为标准，等比例加载图片
     *
     * @param imageHeight 指定imageView高度
     */
    public static void loadImageByHeight(SimpleDraweeView draweeView, String img, int imageHeight) {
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
        // layoutParams is read once here and changed inside the callback, so the view must already
        // have layout params.
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        com.facebook.drawee.b.c_2 controllerListener = new com.facebook.drawee.b.c_2<com.facebook.imagepipeline.i.h>() {

            @Override
            public void a(String id, com.facebook.imagepipeline.i.h imageInfo, Animatable anim) {
                if (imageInfo == null) {
                    return;
                }

                // After resizing, the view is tagged with img. On later callbacks that tag is
                // checked against img, and when the check passes the view is left at its current
                // size.
                String tag = (String) draweeView.getTag();
                if (org.apache.commons.lang3.StringUtils.equals((img), (tag))) {
                    LogUtils2.logError("loadImageByHeightWithRound: has tag");
                    return;
                } else {
                    LogUtils2.logError("loadImageByHeightWithRound: no tag");
                }

                LogUtils2.logError("loadImageByWidthAndRound: ============");
                int imageWidth = imageInfo.a();
                int imageHeightTmp = imageInfo.b();

                layoutParams.height = imageHeight;
                // Worked example: imageHeight 300 with an 800×600 image gives width 800*300/600 =
                // 400. The product is computed in int before the float division.
                layoutParams.width = (int) ((float) (imageWidth * layoutParams.height) / imageHeightTmp);
                LogUtils2.logError("onFinalImageSet: width = " + layoutParams.width + ",  height = "
                        + layoutParams.height + ", imageHeight = " + imageHeight);
                draweeView.setLayoutParams(layoutParams);
                //设置tag
                draweeView.setTag(img);
            }

            @Override
            public void b(String id, com.facebook.imagepipeline.i.h imageInfo) {
                LogUtils2.logError("onIntermediateImageSet: Intermediate image received");
            }

            @Override
            public void b(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        // radius 0 keeps the view's current hierarchy; only radius > 0 replaces it.
        draweeView.setController(com.facebook.drawee.backends.pipeline.c_2.a().a(controllerListener).a(Uri.parse(img)).k());
        if (radius > 0) {
            com.facebook.drawee.e.b_2 hierarchyBuilder = com.facebook.drawee.e.b_2.a(CoreApplication.getInstance().getResources());
            if (radiusTop) {
                hierarchyBuilder.a(com.facebook.drawee.e.e_2.b((float) radius, (float) radius, 0, 0));
            } else {
                hierarchyBuilder.a(com.facebook.drawee.e.e_2.b((float) radius));
            }
            draweeView.setHierarchy(hierarchyBuilder.s());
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
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        com.facebook.drawee.b.c_2 controllerListener = new com.facebook.drawee.b.c_2<com.facebook.imagepipeline.i.h>() {

            @Override
            public void a(String id, com.facebook.imagepipeline.i.h imageInfo, Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                int imageWidth = imageInfo.a();
                int imageHeight = imageInfo.b();

                // Unlike the height variant there is no tag check, so every final image resizes
                // the view.
                layoutParams.width = width;
                // Worked example: width 1080 with a 1200×800 image gives height 800*1080/1200 =
                // 720.
                layoutParams.height = (int) ((float) (imageHeight * layoutParams.width) / imageWidth);
                draweeView.setLayoutParams(layoutParams);
                LogUtils2.logDebug("init: 77-currentTimeMillis = " + System.currentTimeMillis() + ", file = " + com.renbeto.core.util.FileUtils.getFileName(img));
            }

            @Override
            public void b(String id, com.facebook.imagepipeline.i.h imageInfo) {
                LogUtils2.logError("onIntermediateImageSet: Intermediate image received");
            }

            @Override
            public void b(String id, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void a(String id, Object o) {
                super.a(id, o);
                LogUtils2.logDebug("onSubmit: currentTimeMillis " + System.currentTimeMillis());
            }
        };

        draweeView.setController(com.facebook.drawee.backends.pipeline.c_2.a().a(controllerListener).a(Uri.parse(img)).k());
        if (radius > 0) {
            com.facebook.drawee.e.b_2 hierarchyBuilder = com.facebook.drawee.e.b_2.a(CoreApplication.getInstance().getResources());
            if (radiusTop) {
                hierarchyBuilder.a(com.facebook.drawee.e.e_2.b((float) radius, (float) radius, 0, 0));
            } else {
                hierarchyBuilder.a(com.facebook.drawee.e.e_2.b((float) radius));
            }
            draweeView.setHierarchy(hierarchyBuilder.s());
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
        // The data source is not kept, so the callback is the only way to observe the result.
        final com.facebook.imagepipeline.l.a_2 request = com.facebook.imagepipeline.l.b_2.a(Uri.parse(url))
                .a(true)
                .o();
        final com.facebook.d.c_2 task = com.facebook.drawee.backends.pipeline.c_2.c()
                .b(request, CoreApplication.getInstance());
        task.a(callback, com.facebook.common.b.a_2.a());
    }

    /**
     * onBitmap receives a copy that the caller owns. onError receives the data source's failure
     * value.
     */
    public interface BitmapLoadCallback extends Serializable {
        void onBitmap(@NonNull Bitmap bitmap);

        void onError(Throwable throwable);
    }

    /**
     * 从图片url加载图片
     */
    public static void loadBitmap(String photoUrl, int width, int height, BitmapLoadCallback callback) {
        // photoUrl must be non-null, because Uri.parse throws on null. Unlike the view helpers, no
        // URL check is made here.
        com.facebook.imagepipeline.l.b_2 builder = com.facebook.imagepipeline.l.b_2.a(Uri.parse(photoUrl));
        if (width > 0 && height > 0) {
            builder.a(new com.facebook.imagepipeline.c.e_2(width, height));
        }
        com.facebook.imagepipeline.l.a_2 imageRequest = builder.o();
        com.facebook.d.c_2 dataSource = com.facebook.drawee.backends.pipeline.c_2.c().b(imageRequest, CoreApplication.getInstance());
        dataSource.a(new com.facebook.imagepipeline.e.b_2() {

            @Override
            public void f(com.facebook.d.c_2 dataSource) {
                if (callback != null) {
                    callback.onError(dataSource.g());
                }
            }

            @Override
            public void a(@Nullable Bitmap bitmap) {
                if (callback != null) {
                    if (!dataSource.b()) {
                        return;
                    }
                    com.facebook.common.h.a_2 ref = (com.facebook.common.h.a_2) dataSource.d();
                    if (ref != null) {
                        com.facebook.common.h.a_2 imageRef = ref.c();
                        try {
                            com.facebook.imagepipeline.i.c_2 image = (com.facebook.imagepipeline.i.c_2) imageRef.b();
                            if (image instanceof com.facebook.imagepipeline.i.b_2) {
                                Bitmap bitmapTemp = ((com.facebook.imagepipeline.i.b_2) image).f();
                                if (bitmapTemp != null && !bitmapTemp.isRecycled()) {
                                    // The copy keeps the source config, unlike loadImageSync,
                                    // which forces RGB_565. Both refs are closed in finally.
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
        }, com.facebook.common.b.i.b());
    }

    public static void initFresco(Context context) {
        // The three sizes are 100 MiB (104,857,600 bytes), 50 MiB (52,428,800) and 100 MiB again.
        // The L suffix makes them long.
        com.facebook.b.b.c_2 diskCacheConfig =
                com.facebook.b.b.c_2.a(context)
                        .a(AppConfig.getInstance().getFileDir()) // 缓存图片基路径
                        .a("image") // 文件夹名
                        .b(100L * 1024 * 1024)
                        .c(50L * 1024 * 1024)
                        .a(100L * 1024 * 1024)
                        .a();
        // For a 1080×1920 bitmap, RGB_565 needs 2,073,600 × 2 = 4,147,200 bytes, against 8,294,400
        // at ARGB_8888.
        com.facebook.drawee.backends.pipeline.c_2.a(context,
                com.facebook.imagepipeline.d.i.a(context)
                        .a(diskCacheConfig)
                        .a(new ImageCacheParamsSupplier(
                                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)))
                        .a(true)
                        //设置成565  如果不考虑透明度 可以减少内存使用
                        .a(Bitmap.Config.RGB_565)
                        .a());
    }

    /**
     * 手动清理内存缓存
     */
    public static void clearMemoryCache() {
        // Any Throwable is swallowed, so cleanup never fails the caller. If the first call throws,
        // releaseMemory is skipped.
        try {
            com.facebook.imagepipeline.d.k.a().h().b();
            ActivityUtils.releaseMemory();
        } catch (Throwable th) {
        }
    }
}
