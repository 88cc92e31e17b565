// Stand-in for Fresco's cache.disk.DiskCacheConfig under the obfuscated name com.facebook.b.b.c_2:
// holds Fresco 2.6.0's config; a(ctx) newBuilder; the builder's a(dir) setBaseDirectoryPath,
// a(name) setBaseDirectoryName, a(size) setMaxCacheSize, b(size) setMaxCacheSizeOnLowDiskSpace,
// c(size) setMaxCacheSizeOnVeryLowDiskSpace, a() build.
package com.facebook.b.b;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;

import java.io.File;

public class c_2 {

    public final DiskCacheConfig config;

    c_2(DiskCacheConfig config) {
        this.config = config;
    }

    /** newBuilder */
    public static Builder a(Context context) {
        return new Builder(DiskCacheConfig.newBuilder(context));
    }

    public static class Builder {

        private final DiskCacheConfig.Builder builder;

        Builder(DiskCacheConfig.Builder builder) {
            this.builder = builder;
        }

        /** setBaseDirectoryPath */
        public Builder a(File path) {
            builder.setBaseDirectoryPath(path);
            return this;
        }

        /** setBaseDirectoryName */
        public Builder a(String name) {
            builder.setBaseDirectoryName(name);
            return this;
        }

        /** setMaxCacheSize */
        public Builder a(long size) {
            builder.setMaxCacheSize(size);
            return this;
        }

        /** setMaxCacheSizeOnLowDiskSpace */
        public Builder b(long size) {
            builder.setMaxCacheSizeOnLowDiskSpace(size);
            return this;
        }

        /** setMaxCacheSizeOnVeryLowDiskSpace */
        public Builder c(long size) {
            builder.setMaxCacheSizeOnVeryLowDiskSpace(size);
            return this;
        }

        /** build */
        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}
