// Stand-in for Fresco's common.executors.CallerThreadExecutor under the obfuscated name
// com.facebook.common.b.a_2: a() is getInstance.
package com.facebook.common.b;

import com.facebook.common.executors.CallerThreadExecutor;

import java.util.concurrent.Executor;

public class a_2 {

    /** CallerThreadExecutor.getInstance */
    public static Executor a() {
        return CallerThreadExecutor.getInstance();
    }
}
