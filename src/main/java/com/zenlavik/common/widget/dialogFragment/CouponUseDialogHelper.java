/*
 * Opens the coupon-selection dialog. Enabled and disabled coupon lists, the preselected index and
 * list, a raw parameter map and a confirm listener are pushed into a new DialogFragmentCouponUse.
 * That dialog then takes over the given tag in one transaction committed with state loss allowed.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.model.bean.CouponCommonBean;

import java.util.List;
import java.util.Map;

public class CouponUseDialogHelper {

    public static void showCouponUse(FragmentActivity fragmentActivity, List<CouponCommonBean> enableList,List<CouponCommonBean> disableList, Map map, int selectedIndex, List<CouponCommonBean> selectedList, String tag, DialogFragmentCouponUse.OnCouponConfirmListener confirmListener) {
        DialogFragmentCouponUse dialogFragmentCouponUse = new DialogFragmentCouponUse();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFragmentCouponUse.setData(enableList,disableList,selectedIndex,selectedList);
        dialogFragmentCouponUse.setParams(map);
        dialogFragmentCouponUse.setListener(confirmListener);

        //判断显示或者关闭
        if (mContent != null) {
            // Hide and remove are queued before add in the same transaction, so once it executes
            // the old holder of this tag and the new dialog are never both attached.
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFragmentCouponUse, tag);
        mFragTransaction.commitAllowingStateLoss();

    }

}
