/*
 * Hosts a CommentFragment in the p_c_container view of the activity_comment layout under a fixed
 * title, and gives other activities a static helper that starts it.
 */
package com.zenlavik.message.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.message.R;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

public class CommentActivity extends BaseMVPActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 初始化Fragment
     */
    @Override
    protected void initData() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.p_c_container, new CommentFragment());
        // commitAllowingStateLoss commits even after the activity has saved its state; the add is
        // then not kept if the activity is later restored from that saved state.
        ft.commitAllowingStateLoss();
    }

    public static void startActivity(Activity activity,String category){
        Intent intent = new Intent(activity, CommentActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected String getTitleText() {
        return "我的评价";
    }

}
