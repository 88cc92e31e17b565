/*
 * Shows CreateOrderNoProductFragment as a non-cancelable dialog over the FragmentActivity given to
 * the constructor. show builds a new fragment and hands it the list, flags and listener through
 * setData. It then passes the fragment to showFragment, which swaps it in under a fixed tag, so a
 * repeated show replaces the earlier copy.
 */
package com.zenlavik.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.model.bean.CreateOrderNoProductBean;
import com.zenlavik.common.ui.fragment.CreateOrderNoProductFragment;

import java.util.List;

/**
 * Description : 打开CreateOrderNoProductFragment弹框
 */
public class CreateOrderNoProductLauncher {
    private FragmentActivity activity;
    /**
     * The same tag is used both to find the previous fragment and to add the new one; the
     * replacement in showFragment depends on the two matching.
     */
    private String fragmentTag = "CreateOrderNoProductFragment";


    public CreateOrderNoProductLauncher(FragmentActivity activity) {
        this.activity = activity;
    }


    /**
     * 打开弹窗fragment
     *
     * @param activity FragmentActivity
     * @param fragment 要显示的fragment
     */
    private void showFragment(FragmentActivity activity, Fragment fragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(fragmentTag);
        if (prev != null) { // 移除之前的fragment对象
            // Hide and remove run in the same transaction as the add, so the old and new fragments
            // are not left attached together after the commit.
            ft.hide(prev);
            ft.remove(prev);
        }
        ft.add(fragment, fragmentTag);
        // Commits even if the activity has already saved its state; in that case the change can be
        // lost on restore instead of throwing IllegalStateException.
        ft.commitAllowingStateLoss();
    }

    /**
     * 弹窗展示data: 商品集合，
     *
     * @param newModelBeansList      newModelBeansList
     * @param selectedType           selectedType
     * @param showSelectedType       int
     * @param isShowSuiteTitle       boolean
     * @param isShowSuiteTypeDown    boolean
     * @param isShowSelectedTypeDown boolean
     * @param onActionListener       OnActionListener
     */
    public void show(List<CreateOrderNoProductBean> newModelBeansList, String selectedType, int showSelectedType,
                     boolean isShowSuiteTitle, boolean isShowSuiteTypeDown, boolean isShowSelectedTypeDown,
                     CreateOrderNoProductFragment.OnActionListener onActionListener) {

        CreateOrderNoProductFragment suiteDetailsFragment =
                new CreateOrderNoProductFragment();
        suiteDetailsFragment.setCancelable(false);
        suiteDetailsFragment.setData(newModelBeansList, selectedType, showSelectedType, isShowSuiteTitle, isShowSuiteTypeDown, isShowSelectedTypeDown, onActionListener);
        showFragment(activity, suiteDetailsFragment);
    }

}
