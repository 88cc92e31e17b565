/*
 * Static pass-through to ToastManager: show(msg) gives a short toast, and both two-argument
 * methods give a long toast when isLong is true.
 */
package com.renbeto.core.util.toast;

/**
 * 门面模式
 */

public final class ToastFacade {
    public static void show(String msg) {
        ToastManager.show(msg);
    }

    public static void show(String msg, boolean isLong) {
        ToastManager.showWithDuration(msg, isLong);
    }

    public static void showWithDuration(String msg, boolean isLong) {
        ToastManager.showWithDuration(msg, isLong);
    }
}
