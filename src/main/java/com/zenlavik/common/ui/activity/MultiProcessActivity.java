/*
 * Shows R.layout.activity_multi_process under the title "MultiProcessActivity", with no presenter
 * and no data loading.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.zenlavik.common.R;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

/**
 * 多进程界面
 */
public class MultiProcessActivity extends BaseMVPActivity {

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; all other lifecycle steps are left to BaseMVPActivity.
        return null;
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        // The target is named by an explicit ComponentName built from the caller and this class.
        intent.setComponent(new ComponentName(activity, MultiProcessActivity.class));
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_multi_process;
    }

    @Override
    protected String getTitleText() {
        return "MultiProcessActivity";
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
