package com.zenlavik.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renbeto.core.CoreApplication;

/**
 * Loads a remote image as a Bitmap, so its size can be read before it is shown. A failed load
 * calls nothing.
 */
public class BitmapLoader {

    public interface BitmapCallback {
        void onLoadComplete(@NonNull Bitmap resource);
    }

    public static void load(String url, final BitmapCallback callback) {
        Glide.with(CoreApplication.getInstance()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onLoadComplete(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
