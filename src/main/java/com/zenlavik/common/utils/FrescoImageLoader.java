package com.zenlavik.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.renbeto.core.util.LogUtils2;

/**
 * Feeds UnicornImageLoader requests through the Fresco pipeline. Only the application context is
 * kept, so a passed Activity is not retained.
 */
public class FrescoImageLoader implements UnicornImageLoader {

    private Context context;

    public FrescoImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        Bitmap bitmap = null;
        com.facebook.imagepipeline.d.h pipeline = com.facebook.drawee.backends.pipeline.c_2.c();
        // Only when pipeline.a accepts the URI is a request built. Otherwise the method returns
        // null without loading anything.
        if (pipeline.a(Uri.parse(uri))) {
            com.facebook.imagepipeline.l.b_2 builder = com.facebook.imagepipeline.l.b_2.a(Uri.parse(uri));
            // A resize is requested only when both sizes are positive. A zero or negative width or
            // height requests none.
            if (width > 0 && height > 0) {
                builder.a(new com.facebook.imagepipeline.c.e_2(width, height));
            }
            com.facebook.imagepipeline.l.a_2 imageRequest = builder.o();

            com.facebook.d.c_2<com.facebook.common.h.a_2<com.facebook.imagepipeline.i.c_2>> dataSource =
                    pipeline.a(imageRequest, context);
            com.facebook.common.h.a_2<com.facebook.imagepipeline.i.c_2> imageReference = dataSource.d();
            try {
                if (imageReference != null) {
                    com.facebook.imagepipeline.i.c_2 image = imageReference.b();
                    if (image != null && image instanceof com.facebook.imagepipeline.i.b_2) {

                        Bitmap finalBitmap = ((com.facebook.imagepipeline.i.b_2) image).f();
                        if (finalBitmap != null && !finalBitmap.isRecycled()) {
                            // The result is a copy, so it stays usable after imageReference is
                            // released in finally. RGB_565 uses 2 bytes per pixel and drops any
                            // alpha channel.
                            bitmap = finalBitmap.copy(Bitmap.Config.RGB_565, false);
                        }
                    }
                }
            } finally {
                // Both the data source and the reference are released on every path, including
                // when no bitmap was produced.
                dataSource.i();
                com.facebook.common.h.a_2.c(imageReference);
            }
        }
        return bitmap;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        LogUtils2.logError("loadImage: width = " + width + ", height = " + height);
        com.facebook.imagepipeline.l.b_2 builder = com.facebook.imagepipeline.l.b_2.a(Uri.parse(uri));
        if (width > 0 && height > 0) {
            builder.a(new com.facebook.imagepipeline.c.e_2(width, height));
        }
        com.facebook.imagepipeline.l.a_2 imageRequest = builder.o();
        com.facebook.d.c_2 dataSource = com.facebook.drawee.backends.pipeline.c_2.c().b(imageRequest, context);
        dataSource.a(new com.facebook.imagepipeline.e.b_2() {

            @Override
            public void f(com.facebook.d.c_2 dataSource) {
                if (listener != null) {
                    listener.onLoadFailed(dataSource.g());
                }
            }

            @Override
            public void a(@Nullable Bitmap bitmap) {
                if (listener != null) {
                    // Returns without notifying the listener unless dataSource.b() holds.
                    if (!dataSource.b()) {
                        return;
                    }
                    com.facebook.common.h.a_2 ref = (com.facebook.common.h.a_2) dataSource.d();
                    if (ref != null) {
                        // imageRef comes from ref.c(). Both refs are closed in finally, after the
                        // copy is made. The copy keeps the source config, so the listener's bitmap
                        // does not depend on either ref.
                        com.facebook.common.h.a_2 imageRef = ref.c();
                        try {
                            com.facebook.imagepipeline.i.c_2 image = (com.facebook.imagepipeline.i.c_2) imageRef.b();
                            if (image instanceof com.facebook.imagepipeline.i.b_2) {
                                Bitmap bitmapTemp = ((com.facebook.imagepipeline.i.b_2) image).f();
                                if (bitmapTemp != null && !bitmapTemp.isRecycled()) {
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
        }, com.facebook.common.b.i.b());
    }
}
