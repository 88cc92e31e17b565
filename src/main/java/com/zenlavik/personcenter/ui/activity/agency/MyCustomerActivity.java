/*
 * Shows a customer screen with two pager tabs, each backed by its own MyCustomerFragment, and
 * fetches a tab's data through CenterPresenter.getMyCustomer with the tab index as a string.
 * initData sends the first request, applyTitle wires pull-to-refresh and the two tab headers, and
 * setupHeaderViews attaches the fragments to the pager and reacts to page changes. The shared
 * currentPage field is set before every request and read again in onDataReceived to choose which
 * fragment receives the member list. Both tabs write the same two count labels, and the ResultView
 * callbacks toggle the loading shade.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.ui.widget.SmartRefreshHeader;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.personcenter.api.EarningRequest;
import com.zenlavik.personcenter.model.bean.agency.MyCustomerBean;
import com.zenlavik.personcenter.presenter.CenterPresenter;
import com.zenlavik.personcenter.ui.fragment.MyCustomerFragment;
import com.zenlavik.personcenter.widget.MyViewPager;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @describe 我的客户
 */
public class MyCustomerActivity extends BaseMVPActivity<CenterPresenter> implements ResultView<EarningRequest, CenterPresenter> {
    @BindView(7439)
    public MyViewPager viewPager;
    @BindView(6276)
    SmartRefreshLayout refreshLayout;
    @BindView(5195)
    LinearLayout imgLayout;
    @BindView(5448)
    ImageView leftImg;
    @BindView(6293)
    ImageView rightImg;
    @BindView(4792)
    TextView canConfirmTxt;
    @BindView(6001)
    TextView noCanConfirmTxt;
    @BindView(4828)
    SmartRefreshHeader classHeaderSet;
    @BindView(7412)
    LinearLayout txtLayout;
    @BindView(5449)
    LinearLayout leftLayout;
    @BindView(6294)
    LinearLayout rightLayout;
    @BindView(5893)
    ObservableScrollView mScrollView;


    /**
     * Index of the tab whose data was last requested, kept at 0 or 1 and sent as "0" or "1".
     * onDataReceived reads it when a response arrives, so a result goes to the tab most recently
     * requested.
     */
    private int currentPage = 0;

    /**
     * Created together with the activity so the same instances can go to the pager adapter and
     * later be fed by onDataReceived; the first holds tab 0's list and the second tab 1's.
     */
    private MyCustomerFragment firstFragment = MyCustomerFragment.initShade();
    private MyCustomerFragment secondFragment = MyCustomerFragment.initShade();

    @Override
    protected String getTitleText() {
        // Uses the personcenter R explicitly because the imported R class belongs to the common
        // module.
        return getString(com.zenlavik.personcenter.R.string.my_customer);
    }

    @Override
    protected int getContentLayoutId() {
        return com.zenlavik.personcenter.R.layout.my_customer;
    }

    /**
     * The CenterPresenter is bound to this activity as its ResultView, so its callbacks arrive in
     * onDataReceived and the load methods below.
     */
    @Override
    protected CenterPresenter createPresenter() {
        return updateUnreadBadge();
    }

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MyCustomerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        ((CenterPresenter) presenter).getMyCustomer(currentPage + "");

        // The first request for tab 0 goes out before the refresh listener, tab clicks and pager
        // adapter are set up.
        applyTitle();
        setupHeaderViews();
    }



    /**
     * Keeps the pager's height, the indicator images, the load-more switch and currentPage in step
     * with the selected page.
     */
    private void setupHeaderViews() {
        List<BaseMVPFragment> fragments = new ArrayList<>();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Sizes the pager to the measured height of its child at the selected index, then
                // ends any pending refresh or load-more before switching.
                int h = viewPager.getChildAt(position).getMeasuredHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
                layoutParams.height = h;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Tab 0 shows the left marker, disables load-more and uses a 50 dp bottom margin
                // converted to pixels; tab 1 shows the right marker, enables load-more and sets
                // the margin to 0. In both cases currentPage is updated before the request so the
                // reply reaches the page just selected.
                if (position == 0) {
                    leftImg.setVisibility(View.VISIBLE);
                    rightImg.setVisibility(View.INVISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                    layoutParams.bottomMargin = DensityUtils.dp2px(50.0F);
                    // 选中第一页
                    currentPage = 0;
                    ((CenterPresenter) presenter).getMyCustomer(currentPage + "");
                } else {
                    leftImg.setVisibility(View.INVISIBLE);
                    rightImg.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(true);
                    layoutParams.bottomMargin = DensityUtils.dp2px(0.0F);
                    // 选中第二页
                    currentPage = 1;
                    ((CenterPresenter) presenter).getMyCustomer(currentPage + "");
                }
                // Reassigning the edited params applies the new height and margin.
                viewPager.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Load-more starts off because the first page is shown first.
     */
    private void applyTitle() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down refreshes whichever page the pager shows and resyncs currentPage to
                // it; for example, item 1 sends "1".
                if (viewPager.getCurrentItem() == 0) {
                    // 下拉刷新第一个
                    currentPage = 0;
                } else {
                    // 下拉刷新第二个
                    currentPage = 1;
                }
                ((CenterPresenter) presenter).getMyCustomer(currentPage + "");
            }
        });
        // A zero footer height hides the load-more footer, while load-more itself is switched per
        // page.
        refreshLayout.setFooterHeight(0.0F);
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Switches and re-requests only when the right tab is not already selected; the
                // click is passed to SensorsDataAutoTrackHelper either way.
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                    currentPage = 1;
                    ((CenterPresenter) presenter).getMyCustomer(currentPage + "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Same as the right tab, mirrored for tab 0.
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                    currentPage = 0;
                    ((CenterPresenter) presenter).getMyCustomer(currentPage + "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    protected CenterPresenter updateUnreadBadge() {
        // The ContextHolder wraps this activity, and the activity itself is passed as the result
        // view.
        return new CenterPresenter(new ContextHolder(this), this);
    }



    @Override
    public void onLoadData() {
        super.onLoadData();
        // After the base load, hides the rl_right_click child of rightActionView from the common
        // R; INVISIBLE keeps its space in the layout.
        rightActionView.findViewById(R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }
    @Override
    public void onDataReceived(EarningRequest type, Object tData) {
        // Only MY_CUSTOMER results are handled; other request types do nothing.
        switch (type) {
            case MY_CUSTOMER: {
                // The shade is hidden and refreshLayout.finishRefresh() is called before the null check, so a
                // null result still ends the loading state.
                setShadeVisible(false);
                refreshLayout.finishRefresh();
                if(tData==null) return;
                // Both branches follow the same steps for their own fragment: update the counts,
                // set a non-empty member list or show the empty view, then refresh the adapter.
                // For example, an empty memberLists while currentPage is 1 shows tab 1's empty
                // view and leaves tab 0 unchanged.
                MyCustomerBean bean = (MyCustomerBean) tData;
                if (currentPage == 0) {
                    if(bean!=null){
                        showCounts(bean);
                        if(bean.memberLists!=null && !bean.memberLists.isEmpty()){
                            firstFragment.setMembers(bean.memberLists);
                        }else{
                            firstFragment.showEmptyView();
                        }
                    }else {
                        firstFragment.showEmptyView();
                    }
                    firstFragment.refreshAdapter();
                } else {
                    if(bean!=null){
                        showCounts(bean);
                        if(bean.memberLists!=null && !bean.memberLists.isEmpty()){
                            secondFragment.setMembers(bean.memberLists);
                        }else{
                            secondFragment.showEmptyView();
                        }
                    }else{
                        secondFragment.showEmptyView();
                    }
                    secondFragment.refreshAdapter();
                }
                break;
            }
        }
    }
    /**
     * Each label shows a count followed by 人; addedThisMonth 3 and historyAmount 12 become "3人"
     * and "12人".
     */
    private void showCounts(MyCustomerBean bean){
        canConfirmTxt.setText(bean.addedThisMonth+"人");
        noCanConfirmTxt.setText(bean.historyAmount+"人");
    }
    @Override
    public void onLoadError(EarningRequest type, int value, String msg) {
        // Hides the loading shade before reporting the failure.
        setShadeVisible(false);
        // Shows the returned message unless StringUtils.isEmpty(msg) is true; otherwise it falls back to
        // string_service_error.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.cancel(getBaseContext(), msg, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(com.zenlavik.personcenter.R.string.string_service_error), true);
        }
    }

    @Override
    public void onRequestFinished(EarningRequest type) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(EarningRequest type) {
        // Hides the shade once the presenter reports success.
        setShadeVisible(false);
    }

    /**
     * Does nothing; the calls above use the inherited presenter field instead.
     */
    @Override
    public void attachPresenter(CenterPresenter centerPresenter) {
    }
}
