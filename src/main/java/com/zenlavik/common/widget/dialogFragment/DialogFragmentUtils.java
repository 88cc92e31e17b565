/*
 * Shows the cross-order gift detail dialog fragment under a tag, given its bean, cancelable flag
 * and listener before it is added.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.model.bean.cross_order.CrossOrderGiftDetailBean;

public class DialogFragmentUtils {

    /**
     * Replaces any fragment under tag with the gift detail sheet of bean.
     */
    public static void showGiftDetailDialog(FragmentActivity activity, CrossOrderGiftDetailBean bean, String tag, boolean cancelable, DialogFragmentGiftDetail.GiftDetailListener listener) {
        DialogFragmentGiftDetail dialogFragment = new DialogFragmentGiftDetail();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        dialogFragment.setCancelable(cancelable);
        dialogFragment.setGiftDetailBean(bean);
        dialogFragment.setListener(listener);
        // Removing the fragment found under the tag and adding the new one in the same transaction
        // makes the new sheet replace it.
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.add(dialogFragment, tag);
        // commitAllowingStateLoss permits a commit after the activity saved its state, but then
        // the change is lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
