/*
 * Shows two pages of MyZfAllowanceFragment in a ViewPager and keeps two tab containers and two
 * count labels in step with them. initData reads the id extra, builds one fragment per page with
 * type "1" or "2", and installs the adapter and a page listener. Because initData dereferences
 * bound views, it relies on ButterKnife.bind in onCreate having run first. Tab clicks only move
 * the pager, and the page listener then updates which tab looks selected. The presenter callbacks
 * cast the request to PersonCenterRequest and pass it to empty hooks, except for errors, which
 * show a toast.
 */
package com.zenlavik.personcenter.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.ui.fragment.MyZfAllowanceFragment;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyZfAllowanceActivity extends BaseMVPActivity implements ResultView {

    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.ll_confirm_un_click)
    LinearLayout mLlConfirmUnClick;
    @BindView(R2.id.ll_confirm_yet_click)
    LinearLayout mLlConfirmYetClick;
    @BindView(R2.id.tv_order_count_yet_set)
    TextView mTvOrderCountYetSet;
    @BindView(R2.id.tv_order_count_un_set)
    TextView mTvOrderCountUnSet;
    /**
     * Replaced in initData by the intent extra; getStringExtra returns null when the extra is
     * absent, so the fragments can receive null rather than this empty default.
     */
    private String conId = "";
    private List<BaseMVPFragment> fragments;

    public void onPresenterAttached(PersonCenterPresenter presenter) {
        // Do nothing.
    }

    public void onListLoaded(PersonCenterRequest request) {
        // Do nothing.
    }

    public void onDetailLoaded(PersonCenterRequest request, Object resultModel) {
        // Do nothing.
    }

    public void onAllowanceLoaded(PersonCenterRequest request) {
        // Do nothing.
    }

    @Override
    public void onLoadSuccess(Object request) {
        // Each callback casts its Object request to PersonCenterRequest, so a request of another
        // type throws ClassCastException, while null passes the cast.
        this.onListLoaded((PersonCenterRequest) request);
    }

    @Override
    public void onLoadError(Object request, int errorCode, String errorMessage) {
        showErrorMessage((PersonCenterRequest) request, errorCode, errorMessage);
    }

    @Override
    public void onDataReceived(Object request, Object resultModel) {
        this.onDetailLoaded((PersonCenterRequest) request, resultModel);
    }

    @Override
    public void onRequestFinished(Object request) {
        this.onAllowanceLoaded((PersonCenterRequest) request);
    }

    @Override
    public void attachPresenter(Object presenter) {
        // Throws ClassCastException unless the presenter is a PersonCenterPresenter, which is what
        // createPersonCenterPresenter builds.
        onPresenterAttached((PersonCenterPresenter) presenter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPersonCenterPresenter();
    }

    @Override
    protected void initData() {
        conId = getIntent().getStringExtra("CON_ID_STR");
        fragments = new ArrayList<>();
        // Marks the first tab before any page is shown, matching the pager's starting item 0; the
        // listener added below only handles later page changes.
        setTabSelected(true, false);
        // Page 0 shows type "1" and page 1 shows type "2"; the click handlers and onPageSelected
        // assume exactly these two pages in this order.
        fragments.add(MyZfAllowanceFragment.newInstance(conId, "1"));
        fragments.add(MyZfAllowanceFragment.newInstance(conId, "2"));
        ViewPagerFragmentAdapter mPageAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setOffscreenPageLimit(2);//缓存两个
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {//页面滑触发
                    setTabSelected(true, false);
                } else {
                    setTabSelected(false, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "提成订单";
    }

    public void showErrorMessage(PersonCenterRequest request, int errorCode, String errorMessage) {
        // Shows errorMessage unless StringUtils.isEmpty reports true for it; otherwise the generic
        // service-error string is shown.
        if (!StringUtils.isEmpty(errorMessage)) {
            ToastUtils.cancel(getBaseContext(), errorMessage, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
    }


    protected PersonCenterPresenter createPersonCenterPresenter() {
        // Passes this activity as the presenter's ResultView, which gives the presenter the
        // callbacks above as its outlet.
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zf_allowance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.ll_confirm_un_click)
    public void onClickConfirmUn() {
        // Only moves the pager, and the tab highlight then changes through onPageSelected; the
        // check skips the call when page 0 is already showing.
        if (mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
        }
    }

    @OnClick(R2.id.ll_confirm_yet_click)
    public void onClickConfirmYet() {
        // Same as onClickConfirmUn but for page 1, the second fragment added in initData.
        if (mViewPager.getCurrentItem() != 1) {
            mViewPager.setCurrentItem(1);
        }

    }

    private void setTabSelected(boolean isUn, boolean isYet) {
        mLlConfirmUnClick.setSelected(isUn);
        mLlConfirmYetClick.setSelected(isYet);
    }

    public void setUnsetOrderCount(int count) {
        // Concatenating with "" turns the count into text, so 3 becomes "3"; passing the int
        // itself would pick the setText overload that treats it as a string resource id.
        mTvOrderCountUnSet.setText("" + count);
    }

    public void setYetOrderCount(int count) {
        mTvOrderCountYetSet.setText("" + count);
    }
}
