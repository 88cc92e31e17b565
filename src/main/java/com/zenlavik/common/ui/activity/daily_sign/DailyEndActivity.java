/*
 * Shows the screen that ends the daily sign-in flow, with a fixed title and the right header
 * action hidden. One button opens the rewards page and the other sends local broadcasts asking for
 * a return home. No presenter is created.
 */
package com.zenlavik.common.ui.activity.daily_sign;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.OnClick;

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

public class DailyEndActivity extends BaseMVPActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DailyEndActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_daily_end;
    }

    @Override
    protected void initData() {
        setupHeaderViews();
        updateUnreadBadge();
    }

    /**
     * The base loading runs first; afterwards rl_right_click is set INVISIBLE, so it still takes
     * up its space in the header but cannot be seen.
     */
    @Override
    public void onLoadData() {
        super.onLoadData();
        rightActionView.findViewById(R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    private void setupHeaderViews() {
    }

    private void updateUnreadBadge() {
    }

    @OnClick(R2.id.tv_my_award_click)
    public void onClickMyAward() {
        // 打开我的奖励页面
        DailyAwardActivity.startActivity(this, "签到结束页面");
    }

    @OnClick(R2.id.tv_go_home_click)
    public void onClickGoHome() {

        // 点击回首页
        LocalBroadcastManager
            .getInstance(this.getBaseContext())
            .sendBroadcast(new Intent("index"));

        // A second broadcast, goHome, follows index on the same app-local manager; only receivers
        // registered in this process get them, and this activity is not finished here.
        Intent intent = new Intent("goHome");
        LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);
    }

    @Override
    protected String getTitleText() {
        return "签到有礼";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
