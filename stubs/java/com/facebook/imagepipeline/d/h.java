// Stand-in for Fresco's imagepipeline.core.ImagePipeline under the obfuscated name
// com.facebook.imagepipeline.d.h: holds Fresco 2.6.0's pipeline; a(uri) isInBitmapMemoryCache,
// a(request, caller) fetchImageFromBitmapCache, b(request, caller) fetchDecodedImage,
// b() clearMemoryCaches.
package com.facebook.imagepipeline.d;

import android.net.Uri;

import com.facebook.common.h.a_2;
import com.facebook.d.c_2;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;

public class h {

    private final ImagePipeline pipeline;

    public h(ImagePipeline pipeline) {
        this.pipeline = pipeline;
    }

    /** isInBitmapMemoryCache */
    public boolean a(Uri uri) {
        return pipeline.isInBitmapMemoryCache(uri);
    }

    /** fetchImageFromBitmapCache */
    public c_2<a_2<com.facebook.imagepipeline.i.c_2>> a(ImageRequest request, Object callerContext) {
        return new c_2<>(pipeline.fetchImageFromBitmapCache(request, callerContext));
    }

    /** fetchDecodedImage */
    public c_2<a_2<com.facebook.imagepipeline.i.c_2>> b(ImageRequest request, Object callerContext) {
        return new c_2<>(pipeline.fetchDecodedImage(request, callerContext));
    }

    /** clearMemoryCaches */
    public void b() {
        pipeline.clearMemoryCaches();
    }
}
