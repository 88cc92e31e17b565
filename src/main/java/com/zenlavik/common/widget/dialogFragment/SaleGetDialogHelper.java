/*
 * Shows the sale dialog, built from a list of ProductDetailActivitysBean items plus points-sale
 * details and a sale text, and replaces any fragment under the tag.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.model.bean.ProductDetailActivitysBean;

import java.util.List;

public class SaleGetDialogHelper {

    public static void show(FragmentActivity activity, List<ProductDetailActivitysBean> list,boolean isHasPointsSale,String pointsSaleNum, String saleTxt, String tag, DialogFragmentSaleGet.SaleGetListener listener) {
        DialogFragmentSaleGet dialogFragmentSaleGet = new DialogFragmentSaleGet();
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The list and the three scalar values go to setSaleData in one call. The tag and listener
        // are handled separately, and no cancelable setting is made here.
        dialogFragmentSaleGet.setSaleData(list, isHasPointsSale,pointsSaleNum,saleTxt);
        dialogFragmentSaleGet.setListener(listener);
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.hide(prev);
            transaction.remove(prev);
        }
        transaction.add(dialogFragmentSaleGet, tag);

        transaction.commitAllowingStateLoss();
    }
}
