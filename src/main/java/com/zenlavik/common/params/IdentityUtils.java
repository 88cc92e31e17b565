/*
 * Returns the given int unchanged.
 */
package com.zenlavik.common.params;

public class IdentityUtils {
    public static int identity(int i) {
        return i;
    }
}
