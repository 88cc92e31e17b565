// Stand-in for Fresco's imagepipeline.image.CloseableBitmap under the obfuscated name
// com.facebook.imagepipeline.i.b_2: f() is getUnderlyingBitmap.
package com.facebook.imagepipeline.i;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.image.CloseableBitmap;

public class b_2 extends c_2 {

    public b_2(CloseableBitmap bitmap) {
        super(bitmap);
    }

    /** getUnderlyingBitmap */
    public Bitmap f() {
        return ((CloseableBitmap) image).getUnderlyingBitmap();
    }
}
