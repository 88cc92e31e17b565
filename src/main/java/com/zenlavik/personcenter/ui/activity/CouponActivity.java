/*
 * Coupon center screen: a ViewPager of coupon fragments under its own MyTitleView, whose
 * right-hand text opens the coupon rules page. When the launching intent carries TASK_ID_NEW, the
 * screen also runs a task countdown through TaskTimerManager. syncTask(true) starts it after
 * initData and on a BACK_FROM_HOME event. syncTask(false) stops it on BACK_TO_HOME and in
 * onDestroy. When the countdown finishes, the screen closes.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenlavik.common.TaskTimerManager;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.ui.fragment.CouponFragment;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的卡券中心
 */
@Route(path = "/personcenter/CouponActivity")
public class CouponActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {
    @BindView(6646)
    MyTitleView mTitleViewSet;
    @BindView(7468)
    ViewPager mViewPager;

    private List<BaseMVPFragment> fragments;
    private String taskId;

    /**
     * Neither helper puts TASK_ID_NEW into the intent, so a screen opened through them has a null
     * taskId and runs no countdown.
     */
    public static void startActivity(Activity activity) {
        startActivity(activity, "");
    }

    public static void startActivity(Activity activity, String userRoleId) {
        Intent intent = new Intent(activity, CouponActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The base title bar is hidden, and MyTitleView takes its place, carrying the title and
        // the rule link.
        getBaseLayout().titleBar.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this,"优惠券列表")
                .setRightText("规则")
                .setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CouponRuleActivity.startActivity(CouponActivity.this,"优惠券规则", ShareUrls.couponRuleUrl());
                    }
                });

        // The task id comes only from the caller's intent. When StringUtils.isEmpty(taskId) holds, every
        // syncTask call does nothing.
        taskId = getIntent().getStringExtra("TASK_ID_NEW");
        LogUtils2.logError("init: mTaskIdNew = " + taskId);

        setupHeaderViews();
        syncTask(true);
    }

    private void syncTask(boolean started) {
        if (StringUtils.isEmpty(taskId))
            return;

        if (started) {
            // Prevents a second start when BACK_FROM_HOME arrives while the countdown begun in
            // initData is still running. A null timer view skips this check and goes straight to
            // the start call.
            if (getLuckyTaskTimerView() != null && getLuckyTaskTimerView().countDownRunning) return;//已经在运作了
            // Hands the timer view and the task id to TaskTimerManager; when the manager reports
            // the task finished, this activity closes.
            TaskTimerManager.getInstance().startTaskWhenLoggedIn(getLuckyTaskTimerView(), taskId, new TaskTimerManager.TaskFinishListener() {
                @Override
                public void onFinish() {
                    finish();
                }
            });
            return;
        }

        // Stopping does not look at the countdown state, so onDestroy and BACK_TO_HOME both reach
        // it whenever taskId is set.
        TaskTimerManager.getInstance().stopTimer(getLuckyTaskTimerView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown after the base teardown; as with every syncTask call, nothing
        // happens without a taskId.
        syncTask(false);
    }
    private void setupHeaderViews() {
        // A new list on each call; only one CouponFragment is added, so position 0 is the only
        // page the pager holds.
        fragments = new ArrayList<BaseMVPFragment>();

        CouponFragment couponFragment = CouponFragment.newInstance(1, "未使用");

        fragments.add(couponFragment);

        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }


    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onEventChanged(ActionEvent event) {
        // Base handling runs first. Only the two home-navigation events pause or resume the
        // countdown; every other event falls through untouched.
        super.onEventChanged(event);
        switch (event) {
            case BACK_TO_HOME:
                syncTask(false);
                break;

            case BACK_FROM_HOME:
                syncTask(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest status) {

    }

    @Override
    public void onLoadError(PersonCenterRequest requestStatus, int code, String error){}

    @Override
    public void onDataReceived(PersonCenterRequest requestStatus, Object data){}


    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    @Override
    public void onRequestFinished(PersonCenterRequest status) {

    }

}
