/*
 * Shows two fragment pages in a view pager, with a pair of header tabs that mirror the current
 * page. initData highlights the left tab and then builds the pager. After that, the page listener
 * and the tab clicks keep the highlight and the page in step through updateTabSelection. A click
 * on the points area opens RedeemPointsActivity, and each click handled by onClick is then
 * reported to the analytics helper. The presenter comes from updateUnreadBadge, and the result
 * callbacks have empty bodies.
 */
package com.zenlavik.market.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.market.R2;
import com.zenlavik.market.endpoint.TaskEndpoint;
import com.zenlavik.market.presenter.LuckyTaskPresenter;
import com.zenlavik.market.ui.fragment.LuckyResultFragment;
import com.zenlavik.market.ui.fragment.LuckyResultUnJoinedFragment;
import com.zenlavik.market.ui.helper.LuckDrawTabs;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this router path so it can be opened by path, while startActivity below opens
 * it by class.
 */
@Route(path = "/market/LuckyDrawResultActivity")
public class LuckyDrawResultActivity extends BaseMVPActivity<LuckyTaskPresenter>
        implements
        ResultView<TaskEndpoint, LuckyTaskPresenter> {


    /**
     * These are filled in by the matching binding class and are null after unbind, which is why
     * setCodeCount and onClick check for null.
     */
    @BindView(R2.id.fl_to_point_click)
    FrameLayout mFlToPointClick;
    @BindView(R2.id.tv_lucky_code_count_set)
    TextView mTvCodeCountSet;
    @BindView(R2.id.ll_left_bg)
    LinearLayout mLlLeftSelectedSet;
    @BindView(R2.id.tv_left_selected_set)
    TextView mTvLeftSelectedSet;
    @BindView(R2.id.ll_right_bg)
    LinearLayout mLlRightSelectedSet;
    @BindView(R2.id.tv_right_selected_set)
    TextView mTvRightSelectedSet;
    @BindView(R2.id.view_pager)
    NoHorizontalScrollPageViewPager mViewPager;

    /**
     * Pages are in tab order: index 0 is the left tab and index 1 the right. onClick and
     * onPageSelected both rely on this order.
     */
    private List<BaseMVPFragment> fragments;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LuckyDrawResultActivity.class));
    }

    @Override
    protected LuckyTaskPresenter createPresenter() {
        // Delegates to updateUnreadBadge, so a subclass overriding that method changes which
        // presenter this screen gets.
        return updateUnreadBadge();
    }

    @Override
    protected void initData() {
        // The left tab is highlighted before the pager exists, matching the page 0 that
        // setupHeaderViews selects.
        updateTabSelection(true);
        setupHeaderViews();
        // The LuckDrawTabs instance is not kept in any field.
        new LuckDrawTabs(this, 1);
    }

    @Override
    protected String getTitleText() {
        // Fixed text shown as the header title.
        return "已开奖";
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Runs after the base load and hides the inherited right action. INVISIBLE, unlike GONE,
        // keeps its layout space.
        rightActionView.findViewById(R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    private void setupHeaderViews() {
        // 初始化 Fragment 列表和 ViewPager
        fragments = new ArrayList<>();
        fragments.add(LuckyResultFragment.newInstance());
        fragments.add(LuckyResultUnJoinedFragment.initShade());
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentAdapter);
        // Page 0 is selected before the listener is added, so no callback fires; the tabs were
        // already set in initData.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 selects the right tab. A setCurrentItem call from
                // onClick also lands here and repeats the same tab update.
                updateTabSelection(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onRequestFinished(TaskEndpoint endpoint) {

    }

    @Override
    public void onLoadError(TaskEndpoint endpoint, int code, String msg) {

    }

    @Override
    public void onDataReceived(TaskEndpoint endpoint, Object obj) {

    }

    @Override
    public void onLoadSuccess(TaskEndpoint endpoint) {

    }

    /**
     * Selected state and background visibility are set together, so exactly one tab looks active.
     * INVISIBLE keeps the hidden background's space.
     */
    private void updateTabSelection(boolean isLeftSelected) {
        if (isLeftSelected) {
            mTvLeftSelectedSet.setSelected(true);
            mTvRightSelectedSet.setSelected(false);
            mLlLeftSelectedSet.setVisibility(View.VISIBLE);
            mLlRightSelectedSet.setVisibility(View.INVISIBLE);
        } else {
            mTvLeftSelectedSet.setSelected(false);
            mTvRightSelectedSet.setSelected(true);
            mLlLeftSelectedSet.setVisibility(View.INVISIBLE);
            mLlRightSelectedSet.setVisibility(View.VISIBLE);
        }
    }

    protected LuckyTaskPresenter updateUnreadBadge() {
        // The presenter gets a context holder wrapping this activity, and the activity itself as
        // its result view.
        return new LuckyTaskPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return com.zenlavik.market.R.layout.activity_lucky_draw_result;
    }

    @OnClick({R2.id.fl_to_point_click, R2.id.tv_left_selected_set, R2.id.tv_right_selected_set})
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // The annotation lists R2 ids, while this comparison uses the runtime R ids for the same
        // three views.
        if (id == com.zenlavik.market.R.id.fl_to_point_click) {
            RedeemPointsActivity.launch(this);
        } else if (id == com.zenlavik.market.R.id.tv_left_selected_set) {
            updateTabSelection(true);
            if (mViewPager != null) {
                mViewPager.setCurrentItem(0);
            }
        } else if (id == com.zenlavik.market.R.id.tv_right_selected_set) {
            updateTabSelection(false);
            if (mViewPager != null) {
                mViewPager.setCurrentItem(1);
            }
        }
        // Reported after whichever branch ran, including a click that matched none of them.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void attachPresenter(LuckyTaskPresenter presenter) {

    }

    public void setCodeCount(int count) {
        // The view is null once unbound, so a late call does nothing.
        if (mTvCodeCountSet != null) {
            // Counts above 99 are capped: 150 shows "99" and 42 shows "42". Negative values are
            // shown unchanged, so -1 shows "-1".
            if (count <= 99) {
                mTvCodeCountSet.setText(count + "");
            } else {
                mTvCodeCountSet.setText("99");
            }
        }
    }
}
