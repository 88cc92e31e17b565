// Stand-in for Fresco's imagepipeline.request.ImageRequestBuilder under the obfuscated name
// com.facebook.imagepipeline.l.b_2, handing on to Fresco 2.6.0: a(uri) newBuilderWithSource,
// a(resize) setResizeOptions, a(bool) setProgressiveRenderingEnabled, o() build.
package com.facebook.imagepipeline.l;

import android.net.Uri;

import com.facebook.imagepipeline.c.e_2;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class b_2 {

    private final ImageRequestBuilder builder;

    private b_2(ImageRequestBuilder builder) {
        this.builder = builder;
    }

    /** newBuilderWithSource */
    public static b_2 a(Uri uri) {
        return new b_2(ImageRequestBuilder.newBuilderWithSource(uri));
    }

    /** setResizeOptions */
    public b_2 a(e_2 resizeOptions) {
        builder.setResizeOptions(resizeOptions);
        return this;
    }

    /** setProgressiveRenderingEnabled */
    public b_2 a(boolean enabled) {
        builder.setProgressiveRenderingEnabled(enabled);
        return this;
    }

    /** build */
    public a_2 o() {
        return new a_2(builder);
    }
}
