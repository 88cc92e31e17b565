/*
 * Shows a short custom toast by passing the message to ToastManager.showWithDuration with the flag
 * false.
 */
package com.renbeto.core.util.toast;

/**
 * 短时长的自定义样式 toast。
 */
public final class CustomToastUtils {

    public static void showShortToast(String msg) {
        ToastManager.showWithDuration(msg, false);
    }
}
