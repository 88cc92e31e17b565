// Stand-in for Fresco's drawee.backends.pipeline.Fresco under the obfuscated name
// com.facebook.drawee.backends.pipeline.c_2, handing on to Fresco 2.6.0: a() newDraweeControllerBuilder,
// c() getImagePipeline, a(ctx, config) initialize. The controller builder's b(request)
// setImageRequest, b(old) setOldController, a(listener) setControllerListener, a(uri) setUri,
// a(bool) setAutoPlayAnimations, k() build.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.d.h;
import com.facebook.imagepipeline.request.ImageRequest;

public class c_2 {

    /** newDraweeControllerBuilder */
    public static ControllerBuilder a() {
        return new ControllerBuilder(Fresco.newDraweeControllerBuilder());
    }

    /** getImagePipeline */
    public static h c() {
        return new h(Fresco.getImagePipeline());
    }

    /** initialize */
    public static void a(Context context, ImagePipelineConfig config) {
        Fresco.initialize(context, config);
    }

    public static class ControllerBuilder {

        private final PipelineDraweeControllerBuilder builder;

        ControllerBuilder(PipelineDraweeControllerBuilder builder) {
            this.builder = builder;
        }

        /** setImageRequest */
        public ControllerBuilder b(ImageRequest request) {
            builder.setImageRequest(request);
            return this;
        }

        /** setOldController */
        public ControllerBuilder b(DraweeController oldController) {
            builder.setOldController(oldController);
            return this;
        }

        /** setControllerListener */
        public ControllerBuilder a(com.facebook.drawee.b.c_2<?> listener) {
            builder.setControllerListener(listener);
            return this;
        }

        /** setUri */
        public ControllerBuilder a(String uri) {
            builder.setUri(uri);
            return this;
        }

        /** setUri */
        public ControllerBuilder a(Uri uri) {
            builder.setUri(uri);
            return this;
        }

        /** setAutoPlayAnimations */
        public ControllerBuilder a(boolean autoPlay) {
            builder.setAutoPlayAnimations(autoPlay);
            return this;
        }

        /** build */
        public DraweeController k() {
            return builder.build();
        }
    }
}
