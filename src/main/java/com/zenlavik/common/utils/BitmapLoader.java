/*
 * Loads a remote image as a Bitmap with Glide under the application context and hands it to one of
 * three callback types. Each public method builds a CustomTarget that forwards onResourceReady to
 * its callback and ignores onLoadCleared, then passes it to fetch. No target overrides
 * onLoadFailed, so a failed load calls nothing, and callers must not wait on the callback.
 */
package com.zenlavik.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renbeto.core.CoreApplication;

/**
 * 下载网络图片为 Bitmap，在主线程回调；失败时不回调
 */
public class BitmapLoader {

    /**
     * Three interfaces of the same shape; the overload a caller reaches depends on which one its
     * callback implements.
     */
    public interface OnBitmapLoadedListener {
        void onBitmapLoaded(@NonNull Bitmap bitmap);
    }

    public interface ImageLoadCallback {
        void onBitmapLoaded(@NonNull Bitmap bitmap);
    }

    public interface BitmapCallback {
        void onLoadComplete(@NonNull Bitmap bitmap);
    }

    /**
     * OnBitmapLoadedListener and BitmapCallback both take one Bitmap and return void, so a lambda
     * passed to load fits both overloads and will not compile; pass an instance of the wanted
     * interface.
     */
    public static void load(String url, final OnBitmapLoadedListener listener) {
        fetch(url, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onBitmapLoaded(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void load(String url, final BitmapCallback callback) {
        fetch(url, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onLoadComplete(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Same as load, named differently so it takes ImageLoadCallback without clashing with the load
     * overloads.
     */
    public static void loadBitmap(String url, final ImageLoadCallback callback) {
        fetch(url, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmapLoaded(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Glide is bound to the application context, not a page, so the request is not cancelled when
     * the calling page goes away, and the callback may run after that page is gone.
     */
    private static void fetch(String url, CustomTarget<Bitmap> target) {
        Glide.with(CoreApplication.getInstance()).asBitmap().load(url).into(target);
    }
}
