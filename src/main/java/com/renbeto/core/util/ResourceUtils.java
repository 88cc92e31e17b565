/*
 * Resolves colour resource IDs to colour ints through ContextCompat. The overload without a
 * Context uses the application instance returned by CoreApplication.getInstance.
 */
package com.renbeto.core.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renbeto.core.CoreApplication;

/**
 * 读取颜色资源。不带 Context 的方法使用应用的 Context。
 */
public class ResourceUtils {

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static int getColor(int colorResId) {
        return getColor(CoreApplication.getInstance(), colorResId);
    }
}
