// Stand-in for Fresco's imagepipeline.datasource.BaseBitmapDataSubscriber under the obfuscated name
// com.facebook.imagepipeline.e.b_2: a Fresco 2.6.0 subscriber whose results come as a(bitmap)
// (onNewResultImpl) and f(dataSource) (onFailureImpl).
package com.facebook.imagepipeline.e;

import android.graphics.Bitmap;

import com.facebook.common.h.a_2;
import com.facebook.common.references.CloseableReference;
import com.facebook.d.c_2;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public abstract class b_2 extends BaseBitmapDataSubscriber {

    protected abstract void a(Bitmap bitmap);

    protected abstract void f(c_2<a_2<com.facebook.imagepipeline.i.c_2>> dataSource);

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        a(bitmap);
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        f(new c_2<>(dataSource));
    }
}
