/*
 * Shows a confirmation dialog built from four caller-supplied texts (title, confirm, cancel,
 * message) and a callback, replacing any fragment already registered under the given tag.
 * isCancelOk goes straight to setCancelable.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DestroyDialogHelper {

    public static void showDestroy(FragmentActivity fragmentActivity, String title, String confirmContent,
                                   String cancelContent, String messageContent, String tag,
                                   boolean isCancelOk, DialogFragmentDestroy.DestroyDialogCallback callback) {
        DialogFragmentDestroy dialogFragmentDestroy = new DialogFragmentDestroy();

        FragmentManager manager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment showFragment = manager.findFragmentByTag(tag);

        dialogFragmentDestroy.setCancelable(isCancelOk);
        dialogFragmentDestroy.setTexts(title, confirmContent, cancelContent, messageContent);
        dialogFragmentDestroy.setListener(callback);

        //判断显示或者关闭
        if (showFragment != null) {
            transaction.hide(showFragment);
            transaction.remove(showFragment);
        }

        transaction.add(dialogFragmentDestroy, tag);
        // The transaction runs later on the main thread and tolerates state loss, so a call after
        // onSaveInstanceState does not throw, but the dialog may not survive activity recreation.
        transaction.commitAllowingStateLoss();
    }

}
