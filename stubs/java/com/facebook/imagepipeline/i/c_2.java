// Stand-in for Fresco's imagepipeline.image.CloseableImage under the obfuscated name
// com.facebook.imagepipeline.i.c_2: holds the Fresco 2.6.0 image.
package com.facebook.imagepipeline.i;

import com.facebook.imagepipeline.image.CloseableImage;

public class c_2 {

    final CloseableImage image;

    public c_2(CloseableImage image) {
        this.image = image;
    }
}
