/*
 * Hosts a CategoryFragment in the shared fragment-container layout under the title 分类页, with no
 * presenter of its own.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenlavik.common.R;
import com.zenlavik.common.ui.fragment.CategoryFragment;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.LogUtils2;

/**
 * 分类
 */
@Route(path = "/common/CategoryActivity")
public class CategoryActivity extends BaseMVPActivity {
    private String taskId;

    @Override
    protected void initData() {
        getHeader().dividerView.setVisibility(View.GONE);

        // The TASK_ID_NEW extra is only read and logged here; it is null if the caller did not
        // pass it.
        taskId = getIntent().getStringExtra("TASK_ID_NEW");
        LogUtils2.logError("init: mTaskIdNew = " + taskId);
        // Added under the CategoryFragment tag into fl_layout_container_set, which
        // activity_contain_fragment provides.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_layout_container_set, new CategoryFragment(), "CategoryFragment");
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
    protected int getContentLayoutId() {
        return R.layout.activity_contain_fragment;
    }

    @Override
    protected String getTitleText() {
        return "分类页";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
