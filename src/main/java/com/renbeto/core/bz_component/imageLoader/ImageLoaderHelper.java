/*
 * Loads a url into an ImageView with Glide, with an optional placeholder, an optional error
 * drawable and Bitmap transformations. One shared instance is created lazily with double-checked
 * locking. It holds the application context, which is used whenever a call passes a null context.
 * load, displayImage and loadImage all end in the request building of loadImage.
 */
package com.renbeto.core.bz_component.imageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 用 Glide 把网络图片加载进 ImageView，可带占位图、失败图和图片变换。
 */
public class ImageLoaderHelper {

    /**
     * volatile, so a thread that sees a non-null instance also sees its context fully set under
     * double-checked locking.
     */
    private static volatile ImageLoaderHelper instance;

    private final Context context;

    protected ImageLoaderHelper(Context context) {
        // Keeping the application context rather than the caller's means the shared instance does
        // not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static ImageLoaderHelper getInstance(Context context) {
        // Only the first call's context is used; later calls get the same instance whatever they
        // pass.
        if (instance == null) {
            synchronized (ImageLoaderHelper.class) {
                if (instance == null) {
                    instance = new ImageLoaderHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * placeholder / error 为 0 时不设置。
     */
    public void load(Context context, String url, int placeholder, int error, ImageView imageView) {
        loadImage(context, url, placeholder, error, imageView);
    }

    /**
     * transformations 中是 Glide Bitmap 变换的元素按顺序应用于图片。
     */
    @SuppressWarnings("unchecked")
    public void loadImage(Context context, String url, int placeholder, int error, ImageView imageView,
                          Object... transformations) {
        RequestOptions options = new RequestOptions();
        // Zero means no resource, so that option is left at Glide's default.
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        List<Transformation<Bitmap>> list = new ArrayList<>();
        if (transformations != null) {
            for (Object transformation : transformations) {
                // Arguments that are not Transformations are skipped.
                if (transformation instanceof Transformation) {
                    list.add((Transformation<Bitmap>) transformation);
                }
            }
        }
        // With no transformations the options are left unchanged.
        if (!list.isEmpty()) {
            options = options.transform(list.toArray(new Transformation[0]));
        }
        // A null context falls back to the application context, which ties the request to the
        // app's lifetime instead of a screen's.
        Glide.with(context == null ? this.context : context).load(url).apply(options).into(imageView);
    }

    public void displayImage(Context context, String url, int placeholder, int error, ImageView imageView,
                             Object... transformations) {
        loadImage(context, url, placeholder, error, imageView, transformations);
    }
}
