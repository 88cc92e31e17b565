/*
 * Shows the logistics dialog by setting the title, content and both button texts on a
 * DialogFOpenLogisticsToRefee, attaching the listener, and adding it under the given tag.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class LogisticsDialogHelper {

    /*********
     * 弹出物流弹框
     *******/
    public static void showLogisticsDialog(FragmentActivity activity, String title, String content, String cancelBtnText, String sureBtnText, String showTag, boolean cancelable,
                                           DialogFOpenLogisticsToRefee.ProtocolDialogListener mListener) {
        DialogFOpenLogisticsToRefee f = new DialogFOpenLogisticsToRefee();
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        f.setCancelable(cancelable);
        f.setDialogTexts(title, content, cancelBtnText, sureBtnText);
        f.setListener(mListener);

        // Any earlier fragment under showTag is removed in the same transaction, and
        // commitAllowingStateLoss avoids an exception if the activity has already saved its state.
        Fragment prev = fm.findFragmentByTag(showTag);
        if (prev != null) {
            t.hide(prev);
            t.remove(prev);
        }
        t.add(f, showTag);
        t.commitAllowingStateLoss();
    }

}
