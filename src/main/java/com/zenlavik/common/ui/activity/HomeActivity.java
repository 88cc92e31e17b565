/*
 * Hosts the home screen: it hides the base title bar, adds HomeRebuildFragment to the container
 * and, on API 23+, sets up immersive system bars.
 */
package com.zenlavik.common.ui.activity;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.zenlavik.common.R;
import com.zenlavik.common.ui.HomeRebuildFragment;
import com.zenlavik.common.utils.StatusBarUtils;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.ui.activity.BaseMVPActivity;

/**
 * 首页
 */
@Route(path = "/common/HomeActivity")
public class HomeActivity extends BaseMVPActivity {

    private String taskIdNew;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_contain_fragment;
    }

    @Override
    protected String getTitleText() {
        return "首页";
    }

    @Override
    protected void initData() {
        getHeader().titleBar.setVisibility(View.GONE);

        // The task id is only read and logged here.
        taskIdNew = getIntent().getStringExtra("TASK_ID_NEW");
        LogUtils2.logError("init: mTaskIdNew = " + taskIdNew);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The fragment is added under the tag HomeRebuildFragment, which can be used later to look
        // it up.
        transaction.add(R.id.fl_layout_container_set,
                new HomeRebuildFragment(), "HomeRebuildFragment");

        transaction.commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setupImmersionBar() {
        // Below API 23 the method returns and the default bars are kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

        int barColor;
        // The navigation bar gets the primary color where dark navigation icons are supported,
        // otherwise the black status color.
        if (ImmersionBar.isSupportNavigationIconDark()) {
            barColor = com.renbeto.core.R.color.colorPrimary;
        } else {
            barColor = com.renbeto.core.R.color.colorStatusBlack;
        }

        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(barColor)
                .init();

        // Passing true asks for dark-mode status bar icons after ImmersionBar has been set up.
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }
}
