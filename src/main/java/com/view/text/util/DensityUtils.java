package com.view.text.util;

import android.content.Context;
import android.content.res.Resources;

import e.b_2;
import e.c.b.g;

@b_2
public final class DensityUtils {
    public static final DensityUtils INSTANCE = new DensityUtils();

    private DensityUtils() {
    }

    public final float dpToPx(Context context, float f) {
        g.d(context, "context");
        Resources resources = context.getResources();
        g.b(resources, "context.resources");
        // The +0.5 makes a later int cast round instead of truncate. Example: 10dp at density 2.75
        // gives 28.0.
        return (f * resources.getDisplayMetrics().density) + 0.5f;
    }
}
