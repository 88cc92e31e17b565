/*
 * Person-detail fragment. It binds seven views with ButterKnife in onCreateView and releases them
 * in onDestroyView. initData parses the PERSON_INFO_STR argument as customer JSON and keeps its
 * CON_ID. A BarPresenter is created with a FragmentHolder, but every ResultView callback is empty,
 * so presenter results change nothing on screen.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenlavik.personcenter.model.bean.PersonInfoBean;
import com.zenlavik.personcenter.presenter.BarPresenter;
import com.zenlavik.personcenter.request.BarEvent;
import com.zenlavik.trgfapp.R;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

public class RankListFragment1 extends BaseMVPFragment implements ResultView<BarEvent, BarPresenter> {

    @BindView(R.id.bottomBar)
    TextView mTvConNoSet;
    @BindView(com.zenlavik.personcenter.R.id.pay_error_container)
    TextView mTvDataSet;
    @BindView(R.id.fl_tab_container)
    ImageView mIvPicSet;
    @BindView(R.id.recycler_view_reason)
    TextView mTvConNameSet;
    @BindView(com.zenlavik.personcenter.R.id.pay_way_tv)
    TextView mTvNewIncSet;
    @BindView(com.zenlavik.message.R.id.tv_address_set)
    TextView mTvMonthSaleSet;
    @BindView(com.zenlavik.personcenter.R.id.again_order)
    BKRecyclerView mRecyclerView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * CON_ID of the customer parsed from the fragment arguments.
     */
    private String conId;

    @Override
    protected int getLayoutId() {
        return com.zenlavik.personcenter.R.layout.fragment_rank_list1;
    }

    @Override
    protected String getTitleText() {
        // Returns no title text.
        return null;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Needs arguments containing PERSON_INFO_STR. If the string is absent, Gson returns null
        // and reading CON_ID throws.
        String personInfoStr = getArguments().getString("PERSON_INFO_STR");
        PersonInfoBean.CustomerBean mCustomerBean = new Gson().fromJson(personInfoStr, PersonInfoBean.CustomerBean.class);
        conId = mCustomerBean.CON_ID;
    }

    protected BarPresenter createPresenter() {
        // Wraps this fragment in a FragmentHolder and registers the fragment as the result view.
        return new BarPresenter(new FragmentHolder(this), this);
    }

    @Override
    public void onBarStatus(BarEvent event) {

    }

    @Override
    public void onBarError(BarEvent event, int errorCode, String message) {

    }

    /**
     * Results are ignored, so none of the bound views is filled from presenter data.
     */
    @Override
    public void onBarData(BarEvent event, Object data) {

    }


    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onStatusCleared(BarEvent event) {

    }

    /**
     * Ignored, because the presenter is created through initPresenter.
     */
    @Override
    public void setPresenter(BarPresenter presenter) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds against the view produced by the base class, so the layout from getLayoutId must
        // contain every bound id.
        View oldView = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, oldView);
        return oldView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base class tears down the view. A second unbind on the same Unbinder
        // throws.
        unbinder.unbind();
    }
}
