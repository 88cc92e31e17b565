// Stand-in for AndroidVideoCache's com.danikula.videocache.CacheListener (not served): told how
// much of a url's file is in the cache.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
