/*
 * Closes each non-null item in argument order; only IOException is caught, so an IOException from
 * one item still lets the rest close.
 */
package com.renbeto.core.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流，跳过 null，忽略关闭时的异常。
 */
public class CloseUtils {

    public static void closeAll(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
