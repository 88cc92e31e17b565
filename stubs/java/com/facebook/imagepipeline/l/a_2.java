// Stand-in for Fresco's imagepipeline.request.ImageRequest under the obfuscated name
// com.facebook.imagepipeline.l.a_2: a Fresco 2.6.0 ImageRequest built by l.b_2.
package com.facebook.imagepipeline.l;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class a_2 extends ImageRequest {

    a_2(ImageRequestBuilder builder) {
        super(builder);
    }
}
