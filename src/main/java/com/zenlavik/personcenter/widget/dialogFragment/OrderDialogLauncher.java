/*
 * Creates a new OrderDialogFragment, loads it with data and a listener, and adds it to the
 * activity's support FragmentManager under the given tag. In the same transaction it hides and
 * removes any fragment already held under that tag, so the tag maps to one dialog. With a null
 * activity nothing is shown.
 */
package com.zenlavik.personcenter.widget.dialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.personcenter.model.bean.OrderDialogBean;
import com.zenlavik.personcenter.model.bean.OrderPushBean;

import java.util.List;

public class OrderDialogLauncher {

    public static void show(FragmentActivity activity, final List<OrderDialogBean> descBeanList, final int level, final OrderPushBean.ResultDataBean pushData, String tag, OrderDialogFragment.OrderSelectListener orderSelectListener) {
        OrderDialogFragment fragment = new OrderDialogFragment();
        FragmentManager fragmentManager;
        FragmentTransaction beginTransaction = null;
        if (activity != null) {
            fragmentManager = activity.getSupportFragmentManager();
            beginTransaction = fragmentManager.beginTransaction();
        } else {
            fragmentManager = null;
        }

        if (beginTransaction == null || fragmentManager == null) {
            return;
        }
        // The data is set before the add so it is in place when the fragment's view is created.
        fragment.setData(descBeanList, level, pushData);
        fragment.setListener(orderSelectListener);
        Fragment mFragment = fragmentManager.findFragmentByTag(tag);
        if (mFragment != null) {
            beginTransaction.hide(mFragment);
            beginTransaction.remove(mFragment);
        }
        beginTransaction.add(fragment, tag);
        // commitAllowingStateLoss lets this run even after the activity has saved its state,
        // accepting that the dialog can be missing after a restore.
        beginTransaction.commitAllowingStateLoss();
    }
}
