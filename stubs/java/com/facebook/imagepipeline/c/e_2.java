// Stand-in for Fresco's imagepipeline.common.ResizeOptions under the obfuscated name
// com.facebook.imagepipeline.c.e_2: Fresco 2.6.0's ResizeOptions(width, height).
package com.facebook.imagepipeline.c;

import com.facebook.imagepipeline.common.ResizeOptions;

public class e_2 extends ResizeOptions {

    public e_2(int width, int height) {
        super(width, height);
    }
}
