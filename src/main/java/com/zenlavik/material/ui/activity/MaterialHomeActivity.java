/*
 * Hosts the material home screen as a single MaterialHomeFragment in its layout container and has
 * no presenter of its own. initData adds the fragment under the tag "MaterialHomeFragment", and
 * onDestroy sends two local broadcasts after the base teardown.
 */
package com.zenlavik.material.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenlavik.material.R;
import com.zenlavik.material.ui.MaterialHomeFragment;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

/**
 * 素材 - 首页
 */
@Route(path = "/material/MaterialHomeActivity")
public class MaterialHomeActivity extends BaseMVPActivity {


    public static void startActivity(Activity context, int type) {
        Intent intent = new Intent(context, MaterialHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_material_home;
    }

    /**
     * Returning null leaves this screen without a presenter; all content comes from the fragment.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.shopcart);
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        MaterialHomeFragment mMaterialHomeFragment = MaterialHomeFragment.newInstance(true);
        // The tag lets this fragment be found again later with findFragmentByTag.
        ft.add(R.id.fl_layout_container_set, mMaterialHomeFragment, "MaterialHomeFragment");
        ft.commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * After the base teardown, broadcasts with actions "change_sale" and "change_cart" reach
     * receivers registered in this process through LocalBroadcastManager, so screens listening for
     * them can refresh when this one closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //发送更新广播
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("change_sale"));
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
    }
}
