/*
 * Shows the repurchase dialog as a tagged fragment, first removing any fragment the activity's
 * support manager already holds under that tag.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 复购关联弹窗
 */
public class RepurchaseDialogHelper {

    public static void show(FragmentActivity activity, String tag, DialogFragmentRepurchase.ActivateListener listener) {
        DialogFragmentRepurchase dialogFragmentRepurchase = new DialogFragmentRepurchase();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The dialog is always non-cancelable here, and the listener is the only other
        // configuration.
        dialogFragmentRepurchase.setCancelable(false);
        dialogFragmentRepurchase.setListener(listener);
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialogFragmentRepurchase, tag);

        // The commit is scheduled rather than run at once, so the new fragment cannot be found by
        // tag until the transaction executes.
        transaction.commitAllowingStateLoss();
    }
}
