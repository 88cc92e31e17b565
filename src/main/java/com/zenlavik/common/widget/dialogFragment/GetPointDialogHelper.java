/*
 * Shows the points dialog: a DialogFGetPoint gets the popup JSON, the cancel flag and the
 * listener, then replaces any fragment under the same tag in one transaction.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class GetPointDialogHelper {

    /*********
     * 弹出获得积分弹框
     *******/
    public static void showGetPointDialog(FragmentActivity activity, String popupJson, String showTag, boolean cancelable, DialogFGetPoint.PointPopupListener mListener) {
        DialogFGetPoint f = new DialogFGetPoint();
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        f.setCancelable(cancelable);
        f.setPopupJson(popupJson);
        f.setListener(mListener);

        // Hiding and removing the old tagged fragment happen in the same transaction as the add,
        // so all of them take effect together on commit.
        Fragment prev = fm.findFragmentByTag(showTag);
        if (prev != null) {
            t.hide(prev);
            t.remove(prev);
        }
        t.add(f, showTag);
        t.commitAllowingStateLoss();
    }

}
