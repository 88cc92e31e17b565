/*
 * Shows the share-channel dialog and replaces the fragment already found under the tag. The
 * three-argument overload passes false as the capture flag. The full overload hands that flag to
 * setCaptureOnShare, along with the listener, before the fragment is added.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ProShareDialogHelper {

    public static void show(FragmentActivity activity, String tag, DialogFragmentForProShare.OnShareChannelListener listener) {
        show(activity, tag, false, listener);
    }

    public static void show(FragmentActivity activity, String tag, boolean showCaptureButton, DialogFragmentForProShare.OnShareChannelListener listener) {
        DialogFragmentForProShare dialogFragmentForProShare = new DialogFragmentForProShare();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        dialogFragmentForProShare.setCancelable(true);
        dialogFragmentForProShare.setListener(listener);
        dialogFragmentForProShare.setCaptureOnShare(showCaptureButton);
        // The lookup runs in the same manager the new fragment is added to, so only a fragment in
        // this activity's support manager can be replaced.
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialogFragmentForProShare, tag);

        transaction.commitAllowingStateLoss();
    }
}
