/*
 * Glide bitmap transformation that crops each image to a centred circle through
 * TransformationUtils.circleCrop, sized to the requested output.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops a loaded image to a centred circle (avatars).
 */
public class CircleTransform extends BitmapTransformation {

    private static final String ID = "com.zenlavik.common.widget.CircleTransform";

    /**
     * The context argument is not used.
     */
    public CircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Glide caches transformed results under this key, so every CircleTransform shares one
        // cache entry per source; changing ID makes earlier entries unreachable.
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode treat all instances as interchangeable, consistent with the constant
        // disk cache key.
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
