/*
 * Shows a fragment-based popup whose visible items are chosen by the caller's int array, and
 * replaces any fragment that already holds the tag.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * PopupWindow工具类
 */
public class PopupWindowDialogHelper {

    public static void showPopupWindow(FragmentActivity activity, int[] array, String tag, DialogFragmentForPopupWindow.OnPopupItemClickListener listener) {
        DialogFragmentForPopupWindow dialogFragmentForPopupWindow = new DialogFragmentForPopupWindow();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The array is passed to setVisibleItems as given. No setCancelable call is made, so the
        // fragment keeps whatever default it has.
        dialogFragmentForPopupWindow.setVisibleItems(array);
        dialogFragmentForPopupWindow.setListener(listener);
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialogFragmentForPopupWindow, tag);

        transaction.commitAllowingStateLoss();
    }

}
