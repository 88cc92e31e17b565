// Stand-in for Fresco's imagepipeline.cache.MemoryCacheParams under the obfuscated name
// com.facebook.imagepipeline.b.r: Fresco 2.6.0's MemoryCacheParams with its five-int constructor.
package com.facebook.imagepipeline.b;

import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class r extends MemoryCacheParams {

    public r(int maxCacheSize, int maxCacheEntries, int maxEvictionQueueSize,
             int maxEvictionQueueEntries, int maxCacheEntrySize) {
        super(maxCacheSize, maxCacheEntries, maxEvictionQueueSize, maxEvictionQueueEntries, maxCacheEntrySize);
    }
}
