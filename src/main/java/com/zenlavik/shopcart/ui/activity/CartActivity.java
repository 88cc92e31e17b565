/*
 * Hosts the cart fragment in a full activity reachable at the router path below. initData reads an
 * optional task id extra, logs it, and adds a CartFragment built with newInstance(true) to the
 * container. On destroy it sends two local broadcasts, change_sale and change_cart, which any
 * registered receivers get after the cart screen closes.
 */
package com.zenlavik.shopcart.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.ui.CartFragment;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.LogUtils2;

@Route(path = "/shopcart/cartActivity")
public class CartActivity extends BaseMVPActivity {

    private String taskId;

    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CartActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Null when the activity is launched through startActivity above, which puts no extras on
        // its intent.
        taskId = getIntent().getStringExtra("TASK_ID_NEW");
        LogUtils2.logError("init: mTaskIdNew = " + taskId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added on each initData call; the tag lets other code find it with
        // findFragmentByTag.
        transaction.add(R.id.fl_layout_container_set, CartFragment.newInstance(true), "CartFragment");
        transaction.commit();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.shopcart);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this activity has no presenter of its own.
        return null;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy on every destroy, including those caused by configuration
        // changes.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("change_sale"));
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
    }
}
