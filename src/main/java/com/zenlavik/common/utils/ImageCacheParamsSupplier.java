/*
 * Supplies the image pipeline's memory-cache limits, sized from the device's large-heap memory
 * class. Each get() call builds a fresh MemoryCacheParams through buildImageCacheParams. That
 * method picks fixed entry limits by API level and takes the byte budget from
 * calculateMaxCacheSize.
 */
package com.zenlavik.common.utils;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * @Description: 根据手机可用内存提供图片内存缓存参数
 */
public class ImageCacheParamsSupplier implements Supplier {

    /**
     * Queried for getLargeMemoryClass on every build, so it must be non-null before get() is first
     * called.
     */
    private final ActivityManager activityManager;

    public ImageCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public Object get() {
        return buildImageCacheParams();
    }

    public MemoryCacheParams buildImageCacheParams() {
        // Both branches use the same byte budget as their first argument; only the remaining four
        // limits change with the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //内存缓存可用空间的大小
            return new MemoryCacheParams(
                    calculateMaxCacheSize(),
                    28,
                    3,
                    3,
                    1
            );
        } else {
            //内存缓存可用空间的大小
            return new MemoryCacheParams(
                    calculateMaxCacheSize(),
                    64,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE
            );
        }
    }

    //-------------------------------------私有方法-------------------------------------------

    private int calculateMaxCacheSize() {
        //单位 b
        int maxMemory = activityManager.getLargeMemoryClass() * 1024 * 1024;
        if (maxMemory > Integer.MAX_VALUE) {
            maxMemory = Integer.MAX_VALUE;
        }
        // Worked example: a large memory class of 256 gives 268,435,456 bytes, which is not below
        // 64 MB, so the budget is 268,435,456 / 5 = 53,687,091 bytes. A class of 48 gives 6 MB,
        // and a class of 24 gives 4 MB.
        if (maxMemory < 32 * 1024 * 1024) {
            //32M以下缓存给4M
            return 4 * 1024 * 1024;
        } else if (maxMemory < 64 * 1024 * 1024) {
            //32M---64M缓存给6M
            return 6 * 1024 * 1024;
        } else {
            //手机内存大于64M，缓存给最大的五分之一（单位byte）大小
            return maxMemory / 5;
        }
    }

}
