/*
 * Shows a two-column grid of redeemable rules and forwards each exchange tap to the hosting
 * RedeemPointsActivity. The host pushes data in through setRules, which may be called before the
 * view exists; the list and status are stored, and initData replays them once the adapter and
 * provider are built, so either call order ends in the same screen. RedeemPointsProvider renders
 * the items and reports taps through its ExchangeListener. The presenter is created through
 * newPresenter, but the fragment's own result callbacks are empty, so the screen changes only
 * through setRules and initShade.
 */
package com.zenlavik.market.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlavik.market.R;
import com.zenlavik.market.endpoint.LotteryEndpoint;
import com.zenlavik.market.model.bean.MyLotteryCodeBean;
import com.zenlavik.market.presenter.LotteryPresenter;
import com.zenlavik.market.provider.RedeemPointsProvider;
import com.zenlavik.market.ui.activity.RedeemPointsActivity;
import com.zenlavik.common.widget.layoutManager.FullyGridLayoutManager;
import com.zenlavik.market.widget.SpaceItemDecoration;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

public class RedeemPointsFragment extends BaseMVPFragment<LotteryPresenter, LotteryEndpoint> implements ResultView<LotteryEndpoint, LotteryPresenter>{


    @BindView(R.id.mRv)
    BKRecyclerView mRv;

    @BindView(R.id.tipsTxt)
    TextView tipsTxt;
    @BindView(R.id.emptyView)
    RelativeLayout emptyView;

    BaseRecyclerAdapter<MyLotteryCodeBean.Rules> adapter;

    /**
     * Starts as an empty list, so if initData runs before any setRules call, the replayed setRules
     * shows the empty view.
     */
    private List<MyLotteryCodeBean.Rules> rules = new ArrayList<>();

    RedeemPointsProvider provider;

    /**
     * Last status handed in by setRules; it is passed to the provider as its ticket count.
     */
    int status;
    /**
     * Host activity, cast in initData; exchange taps are forwarded to it.
     */
    RedeemPointsActivity activity3;


    @Override
    protected LotteryPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redeem_points;
    }

    public static RedeemPointsFragment newInstance(){
        RedeemPointsFragment fragment = new RedeemPointsFragment();
        return fragment;
    }



    /**
     * Stores the data first, so a call made before initData is not lost. The adapter is updated
     * only once initData has created both adapter and provider, and visibility is toggled only
     * once the views are bound. A null or empty list hides the grid and shows emptyView, and
     * tipsTxt is hidden in both cases.
     */
    public void setRules(List<MyLotteryCodeBean.Rules> rules,int status)
    {
        this.rules = rules;
        this.status = status;
        if(adapter!=null && provider!=null)
        {
            // The count is set before replaceItems, so the provider already holds the new value
            // when the items are replaced.
            provider.setTicketCount(status);
            adapter.replaceItems(rules);
        }

        if(mRv!=null)
        {
            if(rules == null || rules.isEmpty())
            {
                mRv.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                tipsTxt.setVisibility(View.GONE);
            }
            else
            {
                mRv.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                tipsTxt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forces the empty state without changing the stored rules; does nothing before the views are
     * bound.
     */
    public void initShade(){
        if(mRv!=null)
        {
            mRv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            tipsTxt.setVisibility(View.GONE);
        }
    }




    /**
     * Wraps the fragment in a FragmentHolder and registers the fragment itself as the presenter's
     * result view.
     */
    protected LotteryPresenter newPresenter() {
        return new LotteryPresenter(new FragmentHolder(this),this);
    }

    @Override
    public void onRequestFinished(LotteryEndpoint endpoint) {

    }

    @Override
    public void attachPresenter(LotteryPresenter presenter) {

    }

    @Override
    public void onDataReceived(LotteryEndpoint endpoint, Object object) {

    }

    @Override
    public void onLoadError(LotteryEndpoint endpoint, int tag, String msg) {

    }

    @Override
    public void onLoadSuccess(LotteryEndpoint endpoint) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast requires the fragment to be hosted by RedeemPointsActivity; any other host
        // throws ClassCastException here.
        activity3 = (RedeemPointsActivity) getActivity();

        // Two columns, matching the span count of 2 passed to SpaceItemDecoration below.
        FullyGridLayoutManager fullyGridLayoutManager2 = new FullyGridLayoutManager(getActivity(), 2, FullyGridLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(fullyGridLayoutManager2);

        adapter = new BaseRecyclerAdapter<>();
        provider = new RedeemPointsProvider();
        adapter.setDefaultProvider(provider);


        mRv.setAdapter(adapter);
        // Paging and pull-to-refresh are off, and nested scrolling is disabled so the grid scrolls
        // with its parent instead of on its own.
        mRv.setLoadingMoreEnabled(false);
        mRv.setPullRefreshEnabled(false);
        mRv.setNestedScrollingEnabled(false);
        // No left gap between columns, and a 30 dp gap above every row after the first.
        mRv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(0f), DensityUtils.dpToPx(30f),2));


        provider.setListener(new RedeemPointsProvider.ExchangeListener() {
            @Override
            public void onExchange(MyLotteryCodeBean.Rules rule,boolean isRechargeCredit) {

               activity3.redeemRule(rule,isRechargeCredit);

            }


        });
        // Replays whatever setRules stored before the adapter existed.
        setRules(rules,status);
    }





}
