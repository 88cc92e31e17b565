/*
 * Shows a two-button confirmation. It fills the CommonDialog returned for the activity with title,
 * message, both button texts, outside-touch behaviour and both click listeners, then shows it.
 */
package com.zenlavik.common.utils;

import android.app.Activity;
import android.view.View;

import com.renbeto.core.ui.dialog.CommonDialog;

/**
 * 两个按钮的确认弹窗（页面共用的 CommonDialog）
 */
public class DialogUtils {

    /**
     * @param cancelText      左侧按钮文字
     * @param confirmText     右侧按钮文字
     * @param cancelable      点击弹窗外部是否关闭
     * @param cancelListener  左侧按钮点击
     * @param confirmListener 右侧按钮点击
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String cancelText,
                                         String confirmText, boolean cancelable, View.OnClickListener cancelListener,
                                         View.OnClickListener confirmListener) {
        // All seven settings are applied before show, so the dialog appears already configured;
        // there is no overload with defaults, so callers pass every value, even when they don't
        // need one.
        CommonDialog.getInstance(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .setCancelOnTouchOutside(cancelable)
                .setCancelListener(cancelListener)
                .setConfirmListener(confirmListener)
                .show();
    }
}
