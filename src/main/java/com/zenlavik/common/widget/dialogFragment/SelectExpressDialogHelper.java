/*
 * Shows the express selection dialog, feeding it the market express freight and the self-delivery
 * fee strings with their descriptions. It replaces any fragment already under the tag.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 自提说明弹窗管理helper
 */
public class SelectExpressDialogHelper {

    public static void show(FragmentActivity activity, String marketExpressFreight,String marketExpressFreightDesc,String selfDeliveryFee, String selfDeliveryDesc, String tag,
                            boolean canceledOnTouchOutside, DialogFragmentSelectExpress.ExpressSelectListener expressSelectListener) {
        FragmentManager manager = activity.getSupportFragmentManager();
        DialogFragmentSelectExpress dialogFragmentSelectExpress = new DialogFragmentSelectExpress();
        FragmentTransaction transaction = manager.beginTransaction();
        dialogFragmentSelectExpress.setCancelable(canceledOnTouchOutside);
        // setExpressData receives the four strings in parameter order: the market freight, its
        // description, the self-delivery fee and its description. They are passed untouched, so
        // any formatting has to happen before this call or inside the fragment.
        dialogFragmentSelectExpress.setExpressData(marketExpressFreight,marketExpressFreightDesc,selfDeliveryFee,selfDeliveryDesc);
        dialogFragmentSelectExpress.setListener(expressSelectListener);
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialogFragmentSelectExpress, tag);
        transaction.commitAllowingStateLoss();

    }

}
