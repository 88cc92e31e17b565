/*
 * Shows the group share option dialog under a tag the caller chooses, first removing whatever
 * fragment that tag already names. The two-argument form forwards false as the flag, and the full
 * form passes the flag to setAnimateOnClick before the fragment is added.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class GroupShareDialogHelper {

    public static void show(FragmentActivity activity, String tag, DialogGroupFragmentForShare.GroupShareOptionListener listener) {
        show(activity, tag,false, listener);
    }

    public static void show(FragmentActivity activity, String tag, boolean showCaptureButton, DialogGroupFragmentForShare.GroupShareOptionListener listener) {
        DialogGroupFragmentForShare dialogFragmentForShare = new DialogGroupFragmentForShare();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        dialogFragmentForShare.setCancelable(true);
        dialogFragmentForShare.setListener(listener);
        dialogFragmentForShare.setAnimateOnClick(showCaptureButton);
        // Hiding and removing the old fragment happen in the same transaction as the add, so the
        // swap commits as one step and the tag then names only the new dialog.
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialogFragmentForShare, tag);

        transaction.commitAllowingStateLoss();
    }
}
