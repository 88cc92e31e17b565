/*
 * Shows a vertical list of customer members, with an empty view when the list is null or empty.
 * Callers push data through setMembers, which may run before the view exists: the list is stored,
 * and initData shows it once the adapter is built. createPresenter yields null through
 * createCenterPresenter. The ResultView callbacks are routed to empty hooks named after presenter
 * events.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.EarningRequest;
import com.zenlavik.personcenter.model.bean.agency.MyCustomerBean;
import com.zenlavik.personcenter.presenter.CenterPresenter;
import com.zenlavik.personcenter.provider.MyCustomerFragmentProvider;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerFragment extends BaseMVPFragment<CenterPresenter, Object> {
    @BindView(R2.id.mRv)
    BKRecyclerView mRv;
    @BindView(R2.id.emptyView)
    RelativeLayout emptyView;
    BaseRecyclerAdapter<MyCustomerBean.MemberListsBean> adapter;
    MyCustomerFragmentProvider provider;
    /**
     * Defaults to an empty list, so initData shows the empty view when setMembers was never
     * called.
     */
    private List<MyCustomerBean.MemberListsBean> memberList = new ArrayList<>();
    private CustomerLinearLayoutManager layoutManager;



    @Override
    protected int getLayoutId() {
        return R.layout.my_customer_fragment;
    }

    @Override
    protected CenterPresenter createPresenter() {
       // createCenterPresenter returns null, so this fragment issues no requests of its own.
       return createCenterPresenter();
    }

    protected CenterPresenter createCenterPresenter() {
        return null;
    }


    @Override
    protected String getHeaderTitle() {
        return null;
    }

    /**
     * Plain factory with no arguments.
     */
    public static MyCustomerFragment initShade(){
        MyCustomerFragment myCustomerFragment = new MyCustomerFragment();
        return myCustomerFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        layoutManager = new CustomerLinearLayoutManager(getContext());
        mRv.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<>();
        provider = new MyCustomerFragmentProvider();
        adapter.setDefaultProvider(provider);
        mRv.setAdapter(adapter);
        // Load-more, pull-to-refresh and nested scrolling are off; the list shows exactly what
        // setMembers supplied.
        mRv.setLoadingMoreEnabled(false);
        mRv.setPullRefreshEnabled(false);
        mRv.setNestedScrollingEnabled(false);
        // Re-applies whatever setMembers stored before the view existed, and switches between the
        // list and the empty view.
        setMembers(memberList);
    }

    public void setMembers(List<MyCustomerBean.MemberListsBean> members) {
        memberList = members;
        // Before initData the adapter is null, so the list is only stored until initData
        // re-applies it.
        if (adapter != null && provider != null) {
            adapter.replaceItems(memberList);
        }
        // 控制空视图显示
        if (mRv != null) {
            if (members == null || members.isEmpty()) {
                mRv.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                mRv.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the list without clearing the adapter's items.
     */
    public void showEmptyView() {
        if (mRv != null) {
            mRv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the items already held, for when the list passed to setMembers was changed in place.
     */
    public void refreshAdapter(){
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The ResultView callbacks forward to the empty hooks below, casting each request object to
     * EarningRequest.
     */
    @Override
    public void onLoadSuccess(Object object) {
        onViewDetached((EarningRequest) object);
    }

    @Override
    public void onLoadError(Object object, int code, String msg) {
        onViewError((EarningRequest) object, code, msg);

    }

    @Override
    public void onDataReceived(Object object, Object data) {
        onViewResult((EarningRequest) object, data);
    }

    @Override
    public void onRequestFinished(Object object) {
        onPresenterAttached((EarningRequest) object);
    }

    @Override
    public void attachPresenter(CenterPresenter object) {
        onPresenterBound((CenterPresenter) object);
    }

    public void onPresenterBound(CenterPresenter presenter) {

    }

    public void onPresenterAttached(EarningRequest earningRequest) {

    }

    public void onViewResult(EarningRequest earningRequest, Object response) {

    }

    public void onViewError(EarningRequest earningRequest, int errorCode, String msg) {

    }

    public void onViewDetached(EarningRequest earningRequest) {

    }
}
