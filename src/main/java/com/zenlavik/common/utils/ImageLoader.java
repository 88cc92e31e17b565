/*
 * Routes each image request by view type: a Fresco SimpleDraweeView goes to FrescoImageUtils, and
 * any other ImageView goes to Glide under the view's own context. loadImage, the Context overload
 * and loadWithHeight all end in load(ImageView, String), so the null check and routing cover them
 * too. loadVideoCover always uses Glide.
 */
package com.zenlavik.common.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renbeto.core.CoreApplication;

/**
 * 图片加载：Fresco 的 SimpleDraweeView 交给 FrescoImageUtils，其他 ImageView（含 GIF）用 Glide
 */
public class ImageLoader {

    public static void load(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // SimpleDraweeView extends ImageView, so it has to be caught here; otherwise Glide would
        // draw into a Fresco view.
        if (imageView instanceof SimpleDraweeView) {
            FrescoImageUtils.setImageUri((SimpleDraweeView) imageView, url);
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        load(imageView, url);
    }

    /**
     * 圆角图片，radius 为像素
     */
    public static void load(ImageView imageView, String url, int radius) {
        if (imageView == null) {
            return;
        }
        if (imageView instanceof SimpleDraweeView) {
            FrescoImageUtils.setRoundedImageUri((SimpleDraweeView) imageView, url, radius);
            return;
        }
        // Glide's RoundedCorners needs a positive radius, so Math.max raises 0 or a negative
        // radius to 1; radius 12 stays 12.
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(Math.max(radius, 1))))
                .into(imageView);
    }

    /**
     * The context argument is unused; Glide takes the view's own context.
     */
    public static void load(Context context, String url, ImageView imageView) {
        load(imageView, url);
    }

    /**
     * 按给定高度显示图片
     */
    public static void loadWithHeight(ImageView imageView, String url, int height) {
        if (imageView == null) {
            return;
        }
        // When the view has no layout params yet, the height is not applied but the image still
        // loads.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params != null) {
            params.height = height;
            imageView.setLayoutParams(params);
        }
        load(imageView, url);
    }

    /**
     * 视频第一帧作为封面
     */
    public static void loadVideoCover(Context context, String videoUrl, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // frameOf(0) asks for the frame at time zero; here the passed context, not the view's,
        // scopes the Glide request, and a SimpleDraweeView gets no special routing.
        Glide.with(context).load(videoUrl).apply(RequestOptions.frameOf(0)).into(imageView);
    }

    /**
     * 清理内存中的图片缓存
     */
    public static void clearCache() {
        // Only memory caches are cleared, not disk caches; Glide's clearMemory must be called on
        // the main thread.
        Glide.get(CoreApplication.getInstance()).clearMemory();
        FrescoImageUtils.clearMemoryCache();
    }
}
