/*
 * Shows the coupon-collection dialog under a caller-chosen tag. A new DialogFragmentCouponGet gets
 * its coupon list and click listener, then one transaction hides and removes any fragment already
 * registered under that tag and adds the new one. Unlike most dialogs here, it never calls
 * setCancelable.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.model.bean.CouponCommonBean;

import java.util.List;

public class CouponGetDialogHelper {

    public static void showCouponGet(FragmentActivity fragmentActivity, List<CouponCommonBean> listBeans, String tag, DialogFragmentCouponGet.CouponClickListener couponClickListener) {
        DialogFragmentCouponGet dialogFragmentCouponGet = new DialogFragmentCouponGet();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFragmentCouponGet.setCoupons(listBeans);
        dialogFragmentCouponGet.setListener(couponClickListener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFragmentCouponGet, tag);
        // The commit is queued for the main thread rather than run inside this call, and it does
        // not throw if the activity has already saved its state; in that case the change may be
        // lost on recreation.
        mFragTransaction.commitAllowingStateLoss();

    }



}
