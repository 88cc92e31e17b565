// Stand-in for Fresco's imagepipeline.image.ImageInfo under the obfuscated name
// com.facebook.imagepipeline.i.h: a() getWidth, b() getHeight.
package com.facebook.imagepipeline.i;

import com.facebook.imagepipeline.image.ImageInfo;

public class h {

    private final ImageInfo info;

    public h(ImageInfo info) {
        this.info = info;
    }

    /** getWidth */
    public int a() {
        return info.getWidth();
    }

    /** getHeight */
    public int b() {
        return info.getHeight();
    }
}
