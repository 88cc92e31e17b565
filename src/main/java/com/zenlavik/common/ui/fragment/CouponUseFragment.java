/*
 * Shows the coupons of one state in a vertical list inside a presenter-driven fragment. initData
 * reads the state code from the fragment arguments and then builds the list with a linear layout
 * manager and an empty adapter. createPresenter hands this fragment to the presenter, so request
 * results come back through onDataReceived keyed by RequestType. onRequestFinished turns the shade
 * on and onLoadSuccess turns it off.
 */
package com.zenlavik.common.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.presenter.CouponPresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemListeners;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.List;

/**
 * 按状态展示的优惠券列表
 */

public class CouponUseFragment extends BaseMVPFragment<com.zenlavik.common.presenter.CouponPresenter, RequestType> implements ResultView<RequestType, CouponPresenter> {

    /**
     * Filled by the generated CouponUseFragment_ViewBinding when the layout is bound;
     * initRecyclerView dereferences it, so it has to be set before that call.
     */
    @BindView(R2.id.recycler_view_list)
    BKRecyclerView mRecyclerView;
    BaseRecyclerAdapter adapter;
    private String couponStateCode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_use;
    }

    @Override
    protected void initData(Bundle bundle) {
        // getArguments() returns null when the fragment was created without arguments, which makes
        // this line throw; a missing key leaves the state code null.
        couponStateCode = getArguments().getString("COUPON_STATE_CODE");
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // a full relayout on item updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);



    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    public void onDataReceived(RequestType event, Object content) {
        switch (event) {
            case GET_COUPON_LIST:
                // The content is cast to a raw List, so a presenter that sends another type for
                // this request throws ClassCastException here.
                List couponList = (List) content;
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(RequestType event, int position, String couponId) {
        switch (event) {
            default:
                break;
        }
    }

    @Override
    public void onRequestFinished(RequestType content) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(RequestType content) {
        setShadeVisible(false);
    }

    @Override
    public void attachPresenter(CouponPresenter presenter) {

    }

    @Override
    protected com.zenlavik.common.presenter.CouponPresenter createPresenter() {
        // The fragment is handed to both the model and the presenter, so it receives the
        // RequestType callbacks above.
        return new com.zenlavik.common.presenter.CouponPresenter(new com.renbeto.core.net.FragmentHolder(this), this);
    }
}
