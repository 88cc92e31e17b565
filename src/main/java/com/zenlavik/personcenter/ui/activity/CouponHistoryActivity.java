/*
 * Shows the coupon history screen: two pages of CouponFragment, one labelled as used and one as
 * expired, inside a ViewPager with two tappable tabs above it. initData hides the base header,
 * sets up the layout's own title bar with a rule link, and then builds the pages. Tab taps and
 * page swipes both end in updateTabStyle, which keeps the highlighted tab in step with the visible
 * page. Presenter results arrive through the ResultView methods at the end, are cast, and are
 * forwarded to typed handlers that take no action here.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.ui.fragment.CouponFragment;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponHistoryActivity extends BaseMVPActivity implements ResultView {

    /**
     * Title bar from the layout; it replaces the base header, which initData hides.
     */
    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;

    /** 顶部切换 */
    @BindView(R2.id.ll_has_use_click)
    LinearLayout mLlHasUseClick;
    /**
     * Label of the second tab; updateTabStyle enlarges and bolds it only when index 1 is selected.
     */
    @BindView(R2.id.tv_has_expire_click)
    TextView mTvHasWxpireClick;
    @BindView(R2.id.tv_has_use_click)
    TextView mTvHasUseClick;
    /**
     * Indicator views under the tabs; updateTabStyle makes only the selected one visible and
     * leaves the other INVISIBLE, so it still keeps its space.
     */
    @BindView(R2.id.view_has_expire_click)
    View mViewHasWxpireClick;
    @BindView(R2.id.view_has_use_click)
    View mViewHasUseClick;
    @BindView(R2.id.ll_has_expire_click)
    LinearLayout mLlHasWxpireClick;

    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    /**
     * Pages in tab order: position 0 is the used list and position 1 the expired list, the same
     * indices that updateTabStyle and onClickSwitchTab use.
     */
    private List<BaseMVPFragment> fragments;


    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply another presenter; this activity is
     * passed as both the context and the view that receives results.
     */
    protected PersonCenterPresenter buildPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_coupon_history;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    public static void startActivity(Activity activity){
        startActivity(activity, "");
    }

    /**
     * The title parameter is not put into the Intent, so calls with any title open the same
     * screen.
     */
    public static void startActivity(Activity activity, String title){
        activity.startActivity(new Intent(activity, CouponHistoryActivity.class));
    }

    @Override
    protected void initData() {
        // The base header is hidden because mTitleViewSet shows the title and the rule link
        // instead.
        getHeader().titleLayout.setVisibility(View.GONE);
        mTitleViewSet
                .setTitle(this, "历史优惠券")
                .setRightText("规则")
                .setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Opens the rule page with a fixed title and the URL from ShareUrls;
                        // CouponRuleActivity uses its default title only when this title is empty.
                        CouponRuleActivity.startActivity(CouponHistoryActivity.this,
                                "优惠券规则",
                                ShareUrls.couponRuleUrl());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        setupHeaderViews();
    }

    private void setupHeaderViews() {
        fragments = new ArrayList<>();
        fragments.add(CouponFragment.newInstance(3, "已使用"));
        fragments.add(CouponFragment.newInstance(5, "已失效"));
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentAdapter);
        // Styled by hand because the page change listener is added only below and would not fire
        // for this first page.
        updateTabStyle(0);
        mViewPager.setCurrentItem(0);
        // A limit of 3 exceeds the two pages, so neither fragment is destroyed while the other is
        // shown.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateTabStyle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R2.id.ll_has_use_click, R2.id.ll_has_expire_click})
    public void onClickSwitchTab(View v) {
        int i = v.getId();
        // Any id other than the used tab sends the expired label to analytics.
        SensorsTracker.trackButtonClickSimple(i == R.id.ll_has_use_click ? "已使用优惠券" : "已失效优惠券",
                "历史优惠券",
                "历史优惠券",
                "",
                "优惠券",
                "优惠券",
                "",
                "");
        // Style is applied directly as well as through setCurrentItem, because tapping the tab
        // already shown does not change the page and so never reaches onPageSelected.
        if (i == R.id.ll_has_use_click) {
            updateTabStyle(0);
            mViewPager.setCurrentItem(0);
        } else if (i == R.id.ll_has_expire_click) {
            updateTabStyle(1);
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Resets both tabs to 14sp, the secondary colour, normal weight and hidden indicators, then
     * highlights only the given index at 16sp in the primary colour, bold, with its indicator
     * visible. For index 1 the expired tab ends up bold at 16sp and the used tab plain at 14sp;
     * any index other than 0 or 1 leaves both plain.
     */
    private void updateTabStyle(int index) {
        mTvHasUseClick.setTextSize(14f);
        mTvHasUseClick.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));
        mTvHasUseClick.getPaint().setTypeface(Typeface.DEFAULT);
        mTvHasWxpireClick.setTextSize(14f);
        mTvHasWxpireClick.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));
        mTvHasWxpireClick.getPaint().setTypeface(Typeface.DEFAULT);
        mViewHasUseClick.setVisibility(View.INVISIBLE);
        mViewHasWxpireClick.setVisibility(View.INVISIBLE);
        switch (index) {
            case 0:
                mTvHasUseClick.setTextSize(16f);
                mTvHasUseClick.setTextColor(ColorUtil.getColorRes(R.color.text_color_1));
                mTvHasUseClick.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                mViewHasUseClick.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTvHasWxpireClick.setTextSize(16f);
                mTvHasWxpireClick.setTextColor(ColorUtil.getColorRes(R.color.text_color_1));
                mTvHasWxpireClick.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                mViewHasWxpireClick.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    public void onPresenterEvent(PersonCenterRequest request) {

    }

    public void onRequestError(PersonCenterRequest request, int errorCode, String message) {

    }

    public void onDataLoaded(PersonCenterRequest request, Object data) {

    }

    public void onPresenterAttached(PersonCenterPresenter presenter) {

    }

    public void hideLoading(PersonCenterRequest request) {

    }

    /**
     * Each ResultView method casts its arguments to PersonCenterPresenter or PersonCenterRequest,
     * so any other type throws ClassCastException.
     */
    @Override
    public void attachPresenter(Object presenter) {
        onPresenterAttached((PersonCenterPresenter) presenter);
    }

    @Override
    public void onRequestFinished(Object request) {
        onPresenterEvent((PersonCenterRequest) request);
    }

    @Override
    public void onDataReceived(Object request, Object data) {
        onDataLoaded((PersonCenterRequest) request, data);
    }

    @Override
    public void onLoadError(Object request, int errorCode, String message) {
        onRequestError((PersonCenterRequest) request, errorCode, message);
    }

    @Override
    public void onLoadSuccess(Object request) {
        hideLoading((PersonCenterRequest) request);
    }
}
