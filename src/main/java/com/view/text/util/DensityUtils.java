/*
 * Converts dp values to pixels using the display density from the given context's resources.
 */
package com.view.text.util;

import android.content.Context;
import android.content.res.Resources;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class DensityUtils {
    public static final DensityUtils INSTANCE = new DensityUtils();

    private DensityUtils() {
    }

    public final float dpToPx(Context context, float f) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        // The added 0.5 rounds to the nearest pixel once a caller truncates to int: 3dp at density
        // 1.5 gives 5.0.
        return (f * resources.getDisplayMetrics().density) + 0.5f;
    }
}
