/*
 * Puts a fragment under a tag, replacing any fragment that already holds that tag in a single
 * transaction.
 */
package com.zenlavik.market.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHelper {

    /**
     * 显示一个Fragment，同tag的fragment只会显示一个，新增的会覆盖的已有的，避免同时存在多个显示
     *
     * @PARAM activity 传递Fragment Activity 类型
     * @PARAM addFragment 需要显示的Fragment
     */
    public static void showFragment(FragmentActivity activity, Fragment addFragment, String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The old fragment is hidden and removed in the same transaction as the add, so the two
        // are never shown together.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.hide(fragment);
            transaction.remove(fragment);
        }
        // This add overload takes no container id, so the fragment is added without being placed
        // in a view container.
        transaction.add(addFragment, tag);

        transaction.commitAllowingStateLoss();
    }

}
