/*
 * Shows the redemption dialog for one SaleRedemptionBean and replaces any fragment registered
 * under the same tag.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.model.bean.SaleRedemptionBean;

public class RedemptionGetDialogHelper {

    public static void show(FragmentActivity activity, SaleRedemptionBean bean, String note, String imgUrl, String carNum,boolean showCarNum, String tag, DialogFragmentRedemptionGet.RedemptionGetListener listener) {
        DialogFragmentRedemptionGet dialogFragmentSaleGet = new DialogFragmentRedemptionGet();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // All five display values reach the fragment in one setData call before it is added. No
        // setCancelable call is made, so the fragment's default applies.
        dialogFragmentSaleGet.setData(bean,note,imgUrl,carNum,showCarNum);
        dialogFragmentSaleGet.setListener(listener);
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialogFragmentSaleGet, tag);

        // The commit tolerates state loss, so calls made after the activity saves its state do not
        // throw.
        transaction.commitAllowingStateLoss();
    }
}
