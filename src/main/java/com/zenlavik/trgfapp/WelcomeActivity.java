/*
 * Splash screen built on the core splash activity, supplying three page layouts. On create it
 * registers a local receiver for the "welcome" action and broadcasts "FINISH_ACTIVITY". When
 * "welcome" arrives, it starts MainActivity with a slide transition and finishes itself. The
 * receiver is unregistered in onDestroy, so registration is tied to this activity's lifetime.
 */
package com.zenlavik.trgfapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renbeto.core.CoreApplication;

public class WelcomeActivity extends com.renbeto.core.splash.MainActivity {

    // 收到 "welcome" 广播后进入主页并关闭当前页
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MainActivity.startActivity(WelcomeActivity.this);
            overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("welcome");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(finishReceiver, intentFilter);
        // Goes out on the app-wide local bus to other listeners for that action; this activity
        // does not listen for it itself.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("FINISH_ACTIVITY"));
        setupPageViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(finishReceiver);
    }

    @Override
    protected int[] getPageLayouts() {
        return new int[]{R.layout.page_tab2, R.layout.page_tab3, R.layout.page_tab4};
    }

    /**
     * Starts the splash screen with the caller's activity as context and no extras.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }
}
