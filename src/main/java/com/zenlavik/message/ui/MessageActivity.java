/*
 * Hosts a single SessionFragment in the p_c_container with the base header hidden, and styles the
 * status and navigation bars on API 23 and above. No presenter is created for this screen.
 */
package com.zenlavik.message.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.zenlavik.message.R;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

/**
 * 消息Activity
 */
@Route(path = "/message/MessageActivity")
public class MessageActivity extends BaseMVPActivity {

    /**
     * The intent carries no extras, so params does not reach the new activity.
     */
    public static void startActivity(Activity activity, String params) {
        Intent intent = new Intent(activity, MessageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "消息";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_messsage;
    }

    @Override
    protected void initData() {
        getHeader().headerLayout.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already present in the container, such as one restored after the activity is
        // recreated, is kept so that a second SessionFragment is not stacked on top.
        if (fragmentManager.findFragmentById(R.id.p_c_container) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.p_c_container, SessionFragment.newInstance(false));
        // Allowing state loss lets the commit go through even when the activity's state has
        // already been saved, rather than throwing.
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void setupImmersionBar() {
        // Below Android M nothing is applied, and the default bar styling stays in place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The primary color is chosen when dark navigation icons are supported, and black
        // otherwise.
        int navigationBgColor = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true) //自动状态栏字体和导航栏图标变色
                .navigationBarColor(navigationBgColor)
                .init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
