// Stand-in for Fresco's common.references.CloseableReference under the obfuscated name
// com.facebook.common.h.a_2: holds a Fresco 2.6.0 reference; b() get (an image comes as
// com.facebook.imagepipeline.i.c_2 / i.b_2), c() clone, close(), static c(ref) closeSafely.
package com.facebook.common.h;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;

import java.io.Closeable;

public class a_2<T> implements Closeable {

    private final CloseableReference<?> reference;

    public a_2(CloseableReference<?> reference) {
        this.reference = reference;
    }

    /** get */
    @SuppressWarnings("unchecked")
    public T b() {
        Object value = reference.get();
        if (value instanceof CloseableBitmap) {
            return (T) new com.facebook.imagepipeline.i.b_2((CloseableBitmap) value);
        } else if (value instanceof CloseableImage) {
            return (T) new com.facebook.imagepipeline.i.c_2((CloseableImage) value);
        }
        return (T) value;
    }

    /** clone */
    public a_2<T> c() {
        return new a_2<>(reference.clone());
    }

    @Override
    public void close() {
        reference.close();
    }

    /** closeSafely */
    public static void c(a_2<?> ref) {
        if (ref != null) {
            ref.close();
        }
    }
}
