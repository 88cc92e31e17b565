/*
 * Reuses ImageView instances through a thread-safe pool holding at most 20 idle views, and creates
 * a new view whenever none is free.
 */
package com.raltetor.live.ui.widget;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.util.Pools;

class ImagePool {

    private Pools.SynchronizedPool<ImageView> pool = new Pools.SynchronizedPool<>(20);

    private Pools.SynchronizedPool<ImageView> getPool() {
        return pool;
    }

    ImageView obtain(Context context) {
        try {
            ImageView imageView = this.getPool().acquire();
            return imageView != null ? imageView : new ImageView(context);
        } catch (Throwable e) {
            return new ImageView(context);
        }
    }

    /**
     * Releasing a view already in the pool throws, and a full pool drops the view; both cases are
     * absorbed here. After clear, getPool returns null, so obtain always creates new views and
     * recycle does nothing.
     */
    void recycle(ImageView imageView) {
        try {
            Pools.SynchronizedPool<ImageView> imagePool = this.getPool();
            if (imagePool != null) {
                imagePool.release(imageView);
            }
        } catch (Throwable e) {
        }

    }

    void clear() {
        if (pool != null) {
            pool = null;
        }
    }
}
