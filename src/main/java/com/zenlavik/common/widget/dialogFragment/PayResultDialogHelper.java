/*
 * Shows the payment result dialog as a fragment added under the given tag, after removing any
 * earlier fragment with that tag.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 支付结果弹窗
 */
public class PayResultDialogHelper {

    public static void show(FragmentActivity activity, String tag, DialogFragmentPayResult.PayResultCallback listener) {
        DialogFragmentPayResult dialogFragmentPayResult = new DialogFragmentPayResult();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Cancelable is fixed to false and no parameter can change it, so every dialog opened
        // through this helper gets the same setting.
        dialogFragmentPayResult.setCancelable(false);
        dialogFragmentPayResult.setListener(listener);
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialogFragmentPayResult, tag);

        transaction.commitAllowingStateLoss();
    }
}
