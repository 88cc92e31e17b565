// Stand-in for Fresco's imagepipeline.core.ImagePipelineFactory under the obfuscated name
// com.facebook.imagepipeline.d.k: a() getInstance, h() getImagePipeline (Fresco 2.6.0).
package com.facebook.imagepipeline.d;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

public class k {

    private final ImagePipelineFactory factory;

    private k(ImagePipelineFactory factory) {
        this.factory = factory;
    }

    /** getInstance */
    public static k a() {
        return new k(ImagePipelineFactory.getInstance());
    }

    /** getImagePipeline */
    public h h() {
        return new h(factory.getImagePipeline());
    }
}
