// Stand-in for Fresco's common.executors.UiThreadImmediateExecutorService under the obfuscated
// name com.facebook.common.b.i: b() is getInstance.
package com.facebook.common.b;

import com.facebook.common.executors.UiThreadImmediateExecutorService;

import java.util.concurrent.Executor;

public class i {

    /** UiThreadImmediateExecutorService.getInstance */
    public static Executor b() {
        return UiThreadImmediateExecutorService.getInstance();
    }
}
