// Stand-in for Fresco's imagepipeline.core.ImagePipelineConfig under the obfuscated name
// com.facebook.imagepipeline.d.i: a(ctx) newBuilder; the builder's a(diskConfig)
// setMainDiskCacheConfig, a(supplier) setBitmapMemoryCacheParamsSupplier, a(bool)
// setDownsampleEnabled, a(config) setBitmapsConfig, a() build (Fresco 2.6.0's config).
package com.facebook.imagepipeline.d;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.common.d.n;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

public class i {

    /** newBuilder */
    public static Builder a(Context context) {
        return new Builder(ImagePipelineConfig.newBuilder(context));
    }

    public static class Builder {

        private final ImagePipelineConfig.Builder builder;

        Builder(ImagePipelineConfig.Builder builder) {
            this.builder = builder;
        }

        /** setMainDiskCacheConfig */
        public Builder a(com.facebook.b.b.c_2 diskCacheConfig) {
            builder.setMainDiskCacheConfig(diskCacheConfig.config);
            return this;
        }

        /** setBitmapMemoryCacheParamsSupplier */
        @SuppressWarnings("unchecked")
        public Builder a(n supplier) {
            builder.setBitmapMemoryCacheParamsSupplier(supplier);
            return this;
        }

        /** setDownsampleEnabled */
        public Builder a(boolean enabled) {
            builder.setDownsampleEnabled(enabled);
            return this;
        }

        /** setBitmapsConfig */
        public Builder a(Bitmap.Config config) {
            builder.setBitmapsConfig(config);
            return this;
        }

        /** build; the JVM has none of Fresco's native libraries: Java transcoding, pooled bytes in Java buffers */
        public ImagePipelineConfig a() {
            builder.experiment().setNativeCodeDisabled(true);
            return builder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build();
        }
    }
}
