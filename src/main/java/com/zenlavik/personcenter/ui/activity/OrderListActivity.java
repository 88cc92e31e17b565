/*
 * Shows the user's orders as five tabs, each paired by position with an order state whose code
 * builds one OrderByStateFragment in a ViewPager. initData fills the state list, the tab titles
 * and the fragments in the same order. initViewPager then wires the adapter and two listeners, so
 * a swipe moves the tab strip and a tab tap moves the pager. The starting tab comes from the
 * "tab_index" extra set by startActivity. Presenter callbacks are passed to typed handlers that
 * cast each request key to OrderRequest, and of these only load errors do visible work, by showing
 * a toast.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenlavik.common.model.bean.TabEntity;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.OrderRequest;
import com.zenlavik.personcenter.order.OrderStatus;
import com.zenlavik.personcenter.presenter.OrderPresenter;
import com.zenlavik.personcenter.ui.fragment.OrderByStateFragment;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 订单列表
 */
@Route(path = "/personcenter/OrderListActivity")
public class OrderListActivity extends BaseMVPActivity implements ResultView {

    /**
     * Order states in tab order; its size sets how many fragments are built and the valid range
     * for the starting tab index.
     */
    private List<OrderStatus> orderStates;
    /**
     * One fragment per order state, at the same index as in orderStates and tabEntities; it stays
     * null until initData runs, which onEventChanged checks for.
     */
    private List<BaseMVPFragment> fragments;
    /**
     * Tab titles, matched to orderStates by position, so index 0 is "全部" for ORDER_ALL.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @BindView(R.id.view_pager_order)
    ViewPager mViewPagerOrder;
    @BindView(R.id.tab_layout_set)
    CommonTabLayout mTabLayoutSet;

    /**
     * Delegates to the protected buildPresenter, so a subclass can supply another presenter by
     * overriding that method.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order;
    }

    public void handlePresenter(OrderPresenter presenter) {

    }

    @Override
    public void onLoadSuccess(Object what) {
        // Every ResultView callback casts its request key to OrderRequest, so a key of any other
        // type throws ClassCastException here.
        handleLoadSuccess((OrderRequest) what);

    }

    @Override
    public void onLoadError(Object what, int errorCode, String message) {

        showMessage((OrderRequest) what,errorCode,message);
    }

    @Override
    public void onDataReceived(Object what, Object result) {
        handleData((OrderRequest) what,result);

    }

    @Override
    public void onRequestFinished(Object what) {
        handleRequestFinished((OrderRequest) what);

    }

    @Override
    public void attachPresenter(Object hint) {
        handlePresenter((OrderPresenter) hint);
    }

    protected OrderPresenter buildPresenter() {
        // The presenter reports back to this activity through the ResultView methods above.
        return new OrderPresenter(new ContextHolder(this),this);
    }

    /**
     * 跳转到订单列表
     *
     * @param activity 源Activity
     * @param index 默认选中的标签
     */
    public static void startActivity(Activity activity,int index) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        // initViewPager reads this back under the same key with a default of 0; for example, an
        // index of 2 opens the "待收货" tab with the ORDER_LIST_UN_RECEIVER fragment.
        intent.putExtra("tab_index",index);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity) {
        startActivity(activity,0);
    }


    @Override
    public void onLoadData() {
        // Swaps the right-hand title bar icon and hides its red dot; rightActionView and
        // rightClickLayout come from the base activity.
        super.onLoadData();
        ImageView rightImage = (ImageView) rightActionView.findViewById(com.zenlavik.common.R.id.cart_more);
        View redPoint = rightActionView.findViewById(com.zenlavik.common.R.id.cart_more_red_point);
        rightImage.setImageResource(R.mipmap.service_5);
        redPoint.setVisibility(View.INVISIBLE);

        rightClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While ThrottleUtils.isRecentCall() returns true the tap is dropped, so quick
                // repeated taps do not each open the operator page.
                if (ThrottleUtils.isRecentCall()){
                    return ;
                }
                new ServiceSetUpHelper().navigateToOperatorPage(OrderListActivity.this);
            }
        });

    }

    @Override
    protected String getTitleText() {
        return "我的订单";
    }

    @Override
    protected void initData() {
        orderStates = new ArrayList<>();
        fragments = new ArrayList<>();
        orderStates.add(OrderStatus.ORDER_ALL);
        orderStates.add(OrderStatus.ORDER_LIST_NEW_ADDED);
        orderStates.add(OrderStatus.ORDER_LIST_UN_RECEIVER);
        orderStates.add(OrderStatus.ORDER_LIST_UN_COMMENT);
        orderStates.add(OrderStatus.ORDER_LIST_SALE_AFTER);
        tabEntities.add(new TabEntity("全部"));
        tabEntities.add(new TabEntity("待付款"));
        tabEntities.add(new TabEntity("待收货"));
        tabEntities.add(new TabEntity("待评价"));
        tabEntities.add(new TabEntity("退款/售后"));
        // Tab data is set before initViewPager calls setCurrentTab on this layout.
        mTabLayoutSet.setTabData(tabEntities);
        // Builds one fragment from each state's code, keeping fragment i aligned with tab i.
        for (int i=0;i<orderStates.size();i++){
            int item = orderStates.get(i).code;
            fragments.add(OrderByStateFragment.inflateContent(item));
        }
        initViewPager();
    }

    private void initViewPager() {
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPagerOrder.setAdapter(viewPagerFragmentAdapter);
        // Keeps one page on each side of the current one alive.
        mViewPagerOrder.setOffscreenPageLimit(1);
        int index = getIntent().getIntExtra("tab_index",0);
        LogUtils2.logError("init: index = "+index);
        // The tab strip only moves for an index within 0..fragments.size()-1, so with five states
        // an index of -1 or 5 leaves it unchanged; the pager below is moved either way.
        if (index>=0&&index<fragments.size()){
            mTabLayoutSet.setCurrentTab(index);
            mTabLayoutSet.notifyDataSetChanged();
        }
        mViewPagerOrder.setCurrentItem(index);
        // This listener and the tab listener below keep the pager and the tab strip in step in
        // both directions.
        mViewPagerOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards setCurrentTab against a page position that has no matching tab.
                if (position >= 0 && position < mTabLayoutSet.getTabCount())
                    mTabLayoutSet.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayoutSet.setOnTabSelectListener(new OnTabSelectListener(){

            @Override
            public void onTabSelect(int position) {
                mViewPagerOrder.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void showMessage(OrderRequest what, int errorCode, String message) {
        // Shows message unless StringUtils.isEmpty(message) holds. In that case it shows the
        // string_service_error text.
        if (!StringUtils.isEmpty(message)){
            ToastUtils.cancel(CoreApplication.getInstance(), message, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
    }

    @Override
    protected void onEventChanged(ActionEvent event) {
        super.onEventChanged(event);
        // fragments is null if an event arrives before initData. Each entry is cast to
        // OrderByStateFragment, so any other fragment type in the list would throw.
        if (fragments!=null){
            for (int i=0;i<fragments.size();i++){
                OrderByStateFragment fragment = (OrderByStateFragment) fragments.get(i);
                if (fragment!=null){
                    fragment.dismissPopup();
                }
            }
        }


    }

    /**
     * Received data, finished requests and load successes are left empty and cause no action in
     * this activity.
     */
    public void handleData(OrderRequest what, Object result) {

    }

    public void handleRequestFinished(OrderRequest what) {

    }

    public void handleLoadSuccess(OrderRequest what) {

    }


}
