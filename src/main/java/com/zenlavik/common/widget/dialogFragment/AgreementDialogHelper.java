/*
 * Shows the agreement dialog: it builds an AgreementFragment, passes it the texts, flags and
 * listener, and adds it in a fragment transaction that first drops any fragment already held under
 * the same tag.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class AgreementDialogHelper {

    /*********
     * 弹出用户协议 或 隐私协议同意弹框
     *******/
    public static void showAgreementDialog(FragmentActivity activity, String title, String content, boolean isPrivacy,
                                           String cancelShowText, String okShowText, String showTag,
                                           boolean cancelable, boolean isNoMatchBottom, AgreementFragment.AgreementListener mListener) {
        FragmentManager fm = activity.getSupportFragmentManager();
        AgreementFragment f = new AgreementFragment();
        FragmentTransaction t = fm.beginTransaction();
        f.setCancelable(cancelable);
        f.setDialogData(title, content, isPrivacy, cancelShowText, okShowText, isNoMatchBottom);
        f.setAgreementListener(mListener);
        // Removing an earlier fragment with this tag in the same transaction replaces it instead
        // of stacking a second one, and commitAllowingStateLoss lets the commit go through even
        // after the activity has saved its state.
        Fragment prev = fm.findFragmentByTag(showTag);
        if (prev != null) {
            t.hide(prev);
            t.remove(prev);
        }
        t.add(f, showTag);
        t.commitAllowingStateLoss();
    }

}
