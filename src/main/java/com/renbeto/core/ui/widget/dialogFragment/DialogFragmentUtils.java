/*
 * Builds and shows the three dialog fragments and removes them by tag. Each show method creates a
 * new dialog and copies its arguments in through the dialog's setters before the fragment is
 * added. In one transaction it then drops any fragment already holding the same tag and adds the
 * new one, so repeated calls with one tag replace the earlier dialog instead of stacking. Commits
 * use commitAllowingStateLoss, which does not throw after the activity has saved its state but may
 * lose the change if the activity is restored.
 */
package com.renbeto.core.ui.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DialogFragmentUtils {

    /**
     * 显示自定义弹窗
     *
     * @param title                    标题
     * @param content                  内容
     * @param cancelText               取消按钮文字
     * @param confirmText              确认按钮文字
     * @param color                    确认按钮文字颜色，0 为默认颜色
     * @param listener                 监听
     */
    public static void showCoreDialog(FragmentActivity activity, String title, String content,
                                      String cancelText, String confirmText, int color, DialogFragmentCore.CoreDialogListener listener) {
        // Defaults: the tag is the activity's simple class name, so two calls from the same
        // activity replace each other, and the dialog is cancelable.
        showCoreDialog(activity, title, content, cancelText, confirmText, color, activity.getClass().getSimpleName(), true, false, listener);
    }


    public static void showCoreDialog(FragmentActivity activity, String title, String content,
                                      String cancelText, String confirmText, int confirmColor, String tag,
                                      boolean cancelable, boolean canceledOnTouchOutside, DialogFragmentCore.CoreDialogListener listener) {
        // fragment管理器引用
        DialogFragmentCore dialog = new DialogFragmentCore();
        FragmentManager sfm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = sfm.beginTransaction();
        // 设置是否可以关闭
        dialog.setCancelable(cancelable);
        dialog.setContent(title, content, cancelText, confirmText);
        // A color of 0 is not passed on, so the dialog keeps its own 0 default, which selects its
        // default confirm color.
        if(confirmColor!=0){
            dialog.setConfirmColor(confirmColor);
        }
        dialog.setListener(listener);
        // Removing the old fragment in the same transaction that adds the new one makes both steps
        // commit together.
        Fragment prev = sfm.findFragmentByTag(tag);
        if (null != prev) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialog, tag);
        // Adds the dialog with a tag and no container view, so it appears only as its own dialog
        // window.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 显示权限弹窗
     *
     * @param tag        弹窗标签
     * @param cancelAble 点击界面和返回键是否允许关闭
     * @param listener   监听
     */
    public static void showPermissionDialog(FragmentActivity activity, String title, String content,  String tag, boolean cancelAble, DialogFragmentPermission.PermissionDialogListener listener) {
        // fragment管理器引用
        DialogFragmentPermission dialog = new DialogFragmentPermission();
        FragmentManager sfm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = sfm.beginTransaction();
        // 设置是否可以关闭
        dialog.setCancelable(cancelAble);
        // Only title and content are forwarded; cancelAble governs the back key and outside
        // touches through setCancelable.
        dialog.setContent(title,content);
        dialog.setListener(listener);
        Fragment prev = sfm.findFragmentByTag(tag);
        if (null != prev) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialog, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示简单弹窗
     *
     * @param title           弹窗顶部title
     * @param smallTitle      普通文本title
     * @param leftBtnText     取消按钮文字
     * @param rightBtnText    确认按钮文字
     * @param tag             弹窗标签
     * @param cancelAble      点击界面和返回键是否允许关闭
     * @param showCloseButton 是否显示右上角的关闭按钮
     */
    public static void showAlertDialog(FragmentActivity activity, String title, String smallTitle, String content,
                                       String leftBtnText, String rightBtnText, String tag, boolean cancelAble, boolean showCloseButton, AlertDialogFragment.AlertDialogListener listener) {
        // fragment管理器引用
        AlertDialogFragment dialog = new AlertDialogFragment();
        FragmentManager sfm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = sfm.beginTransaction();
        // 设置是否可以关闭
        dialog.setCancelable(cancelAble);
        // Passes every text and the close-button flag through setContent, so they are in place
        // before the view is built.
        dialog.setContent(title, smallTitle, content, leftBtnText, rightBtnText, showCloseButton);
        dialog.setListener(listener);
        Fragment prev = sfm.findFragmentByTag(tag);
        if (null != prev) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialog, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 移除弹窗
     *
     * @param tag 弹窗标签
     */
    public static void removeDialog(FragmentActivity activity, String tag) {
        FragmentManager sfm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = sfm.beginTransaction();
        Fragment prev = sfm.findFragmentByTag(tag);
        if (null != prev) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        // Commits even when no fragment carries the tag, in which case the transaction is empty.
        transaction.commitAllowingStateLoss();
    }
}
