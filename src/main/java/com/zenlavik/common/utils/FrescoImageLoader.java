/*
 * Adapts the Fresco image pipeline to the UnicornImageLoader interface so that library can load
 * images through Fresco. loadImageSync answers only from Fresco's decoded bitmap memory cache and
 * returns an RGB_565 copy of what it finds. loadImage asks the pipeline for a decoded image
 * asynchronously and delivers a copy of the bitmap to the listener on the UI thread. Fresco has to
 * be initialized, as FrescoImageUtils.initFresco does, before either method runs, since both go
 * through Fresco.getImagePipeline.
 */
package com.zenlavik.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.renbeto.core.util.LogUtils2;

public class FrescoImageLoader implements UnicornImageLoader {

    /**
     * Holds the application context rather than the passed one, so the loader does not keep an
     * Activity alive; it is passed as the caller context on every pipeline request.
     */
    private Context context;

    public FrescoImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        Bitmap bitmap = null;
        com.facebook.imagepipeline.core.ImagePipeline pipeline = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline();
        // Only when pipeline.isInBitmapMemoryCache accepts the URI is a request built. Otherwise the method returns
        // null without loading anything.
        if (pipeline.isInBitmapMemoryCache(Uri.parse(uri))) {
            com.facebook.imagepipeline.request.ImageRequestBuilder builder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
            // Resize options are set only when both dimensions are positive; a zero or negative
            // width or height requests the image at its decoded size.
            if (width > 0 && height > 0) {
                builder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(width, height));
            }
            com.facebook.imagepipeline.request.ImageRequest imageRequest = builder.build();

            // fetchImageFromBitmapCache looks only in the memory cache and never goes to disk or
            // network; if nothing is found for the request, getResult yields null and the method
            // returns null.
            com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource =
                    pipeline.fetchImageFromBitmapCache(imageRequest, context);
            com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage> imageReference = dataSource.getResult();
            try {
                if (imageReference != null) {
                    com.facebook.imagepipeline.image.CloseableImage image = imageReference.get();
                    if (image != null && image instanceof com.facebook.imagepipeline.image.CloseableBitmap) {

                        Bitmap finalBitmap = ((com.facebook.imagepipeline.image.CloseableBitmap) image).getUnderlyingBitmap();
                        if (finalBitmap != null && !finalBitmap.isRecycled()) {
                            // The copy is taken before the finally block releases the reference,
                            // because the underlying bitmap stays owned by Fresco's cache; RGB_565
                            // drops alpha, so a 100x100 image takes 20,000 bytes instead of 40,000
                            // in ARGB_8888.
                            bitmap = finalBitmap.copy(Bitmap.Config.RGB_565, false);
                        }
                    }
                }
            } finally {
                // Both the data source and the reference are released on every path, including
                // when no bitmap was found.
                dataSource.close();
                com.facebook.common.references.CloseableReference.closeSafely(imageReference);
            }
        }
        return bitmap;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        LogUtils2.logError("loadImage: width = " + width + ", height = " + height);
        com.facebook.imagepipeline.request.ImageRequestBuilder builder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(width, height));
        }
        com.facebook.imagepipeline.request.ImageRequest imageRequest = builder.build();
        com.facebook.datasource.DataSource dataSource = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
        // The subscriber runs on UiThreadImmediateExecutorService, so listener callbacks arrive on
        // the main thread.
        dataSource.subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {

            @Override
            public void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
                if (listener != null) {
                    listener.onLoadFailed(dataSource.getFailureCause());
                }
            }

            // The bitmap argument goes unused; the result is read again from dataSource so this
            // code holds its own reference while copying, and intermediate progressive results
            // reach no listener.
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (listener != null) {
                    // Returns without notifying the listener unless dataSource.isFinished() holds.
                    if (!dataSource.isFinished()) {
                        return;
                    }
                    com.facebook.common.references.CloseableReference ref = (com.facebook.common.references.CloseableReference) dataSource.getResult();
                    if (ref != null) {
                        // imageRef comes from ref.clone(). Both refs are closed in finally, after the
                        // copy is made. The copy keeps the source config, so the listener's bitmap
                        // does not depend on either ref.
                        com.facebook.common.references.CloseableReference imageRef = ref.clone();
                        try {
                            com.facebook.imagepipeline.image.CloseableImage image = (com.facebook.imagepipeline.image.CloseableImage) imageRef.get();
                            if (image instanceof com.facebook.imagepipeline.image.CloseableBitmap) {
                                Bitmap bitmapTemp = ((com.facebook.imagepipeline.image.CloseableBitmap) image).getUnderlyingBitmap();
                                if (bitmapTemp != null && !bitmapTemp.isRecycled()) {
                                    // Keeping the source config means the listener gets RGB_565
                                    // when the pipeline was set up by FrescoImageUtils.initFresco.
                                    Bitmap bitmap_copy = bitmapTemp.copy(bitmapTemp.getConfig(), false);
                                    if (listener != null) {
                                        listener.onLoadComplete(bitmap_copy);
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
}
