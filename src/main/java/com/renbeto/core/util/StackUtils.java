/*
 * Returns the current thread's stack frame at fixed index 4, counted from the top.
 */
package com.renbeto.core.util;

public class StackUtils {

    public static StackTraceElement getCallerStackTraceElement() {
        return Thread.currentThread().getStackTrace()[4];
    }

}
