/*
 * Hosts one fragment from the message module in R.id.home_session_container and styles the status
 * bar on API 23 and above. initData adds the fragment only when the container is empty. A
 * recreated activity therefore keeps the fragment its FragmentManager restored instead of gaining
 * a second one. The screen has no presenter and uses a custom header titled from
 * R.string.home_message.
 */
package com.zenlavik.homepage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.barlibrary.ImmersionBar;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.homepage.R;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.lang.reflect.Field;

public class SessionActivity extends BaseMVPActivity {


    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SessionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        // A fragment already in the container means the FragmentManager restored it after
        // recreation, and adding another would stack a duplicate.
        if (fm.findFragmentById(R.id.home_session_container) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        try {
            // The fragment lives in another module, so it is created and configured by reflection
            Field field = Class.forName("com.zenlavik.message.ui.SessionFragment").getDeclaredField("mHideHead");
            // This allows the write below even if the field is not public.
            field.setAccessible(true);
            Fragment instantiate = Fragment.instantiate(getBaseContext(), "com.zenlavik.message.ui.SessionFragment");
            // mHideHead is set on the new instance before the transaction, so the value is in
            // place before the fragment's lifecycle starts.
            field.set(instantiate, false);
            // commitAllowingStateLoss commits even after the state has been saved, avoiding an
            // IllegalStateException, but the add may be lost if the activity is later restored.
            transaction.add(R.id.home_session_container, instantiate).commitAllowingStateLoss();
        } catch (Throwable t) {
            // Catching Throwable also covers lookup, access and instantiation failures; the screen
            // then stays with an empty container and the error is only reported.
            UmengAnalytics.reportError(getApplicationContext(), t);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.home_message);
    }

    @Override
    public void setupImmersionBar() {
        super.setupImmersionBar();
        // Below API 23 only the base bar setup applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Automatic dark mode is turned off so that the following StatusBarUtils call alone fixes
        // the status-bar icons to dark mode.
        ImmersionBar.with(this).transparentStatusBar()
                .autoDarkModeEnable(false)
                .init();
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_session;
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }
}
