/*
 * Returns obj unchanged, or throws NullPointerException carrying message when obj is null.
 */
package com.renbeto.core.util;

public class ObjectUtils {

    public static <T> T requireNonNull(T obj,String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }
}
