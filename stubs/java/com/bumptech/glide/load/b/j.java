// Stand-in for Glide 4's load.engine.DiskCacheStrategy under the obfuscated name
// com.bumptech.glide.load.b.j: its constants, in the order Glide declares them.
package com.bumptech.glide.load.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class j {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE;
    public static final DiskCacheStrategy d = DiskCacheStrategy.RESOURCE;
}
