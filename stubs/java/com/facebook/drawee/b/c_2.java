// Stand-in for Fresco's drawee.controller.BaseControllerListener under the obfuscated name
// com.facebook.drawee.b.c_2: a Fresco 2.6.0 listener whose events come as a(id, info, anim)
// onFinalImageSet, b(id, info) onIntermediateImageSet, b(id, throwable) onFailure, a(id, caller)
// onSubmit, with the image info as com.facebook.imagepipeline.i.h.
package com.facebook.drawee.b;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.i.h;
import com.facebook.imagepipeline.image.ImageInfo;

public class c_2<INFO> extends BaseControllerListener<ImageInfo> {

    public void a(String id, INFO imageInfo, Animatable animatable) {
    }

    public void b(String id, INFO imageInfo) {
    }

    public void b(String id, Throwable throwable) {
    }

    public void a(String id, Object callerContext) {
    }

    @SuppressWarnings("unchecked")
    private INFO wrap(ImageInfo imageInfo) {
        return imageInfo == null ? null : (INFO) new h(imageInfo);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        a(id, wrap(imageInfo), animatable);
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        b(id, wrap(imageInfo));
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        b(id, throwable);
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        a(id, callerContext);
    }
}
