/*
 * Shows the user's redemption records as a paged list inside RedeemPointsActivity, with an empty
 * state, an error state with retry, and a tip header. initData builds the list and, after a
 * one-second delay, requests page 1 through LotteryPresenter. loadMore asks for the next page
 * while hasMore allows it. Each response goes through onDataReceived to showList, which replaces
 * or appends rows and ends paging when a page holds fewer than 50 items. The pageNum, hasMore and
 * dataList fields carry the paging state between these calls, and the host's applyTitle runs after
 * each response and load-more.
 */
package com.zenlavik.market.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.market.R;
import com.zenlavik.market.endpoint.LotteryEndpoint;
import com.zenlavik.market.model.bean.RedeemExchangeBean;
import com.zenlavik.market.presenter.LotteryPresenter;
import com.zenlavik.market.provider.RedeemDetailsProvider;
import com.zenlavik.market.ui.activity.RedeemPointsActivity;
import com.zenlavik.market.widget.FullyLinearLayoutManager;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     desc   : 兑换记录
 * </pre>
 */
public class RedeemDetailsFragment extends BaseMVPFragment<LotteryPresenter, LotteryEndpoint> implements ResultView<LotteryEndpoint, LotteryPresenter> {

    @BindView(R.id.noMoreLayout)
    LinearLayout noMoreLayout;
    @BindView(R.id.detailLayout)
    RelativeLayout detailLayout;
    @BindView(R.id.mRv)
    BKRecyclerView mRv;
    @BindView(R.id.ll_tip)
    LinearLayout llTipsTxt;
    @BindView(R.id.tipsTxt)
    TextView tipsTxt;
    BaseRecyclerAdapter<RedeemExchangeBean> adapter;
    /**
     * Set by casting the host in initData, so the fragment must be hosted by RedeemPointsActivity
     * or that cast throws.
     */
    RedeemPointsActivity activity2;
    /**
     * Gates loadMore. It is reset to true by refreshData and by every data response, and set to
     * false by a short or empty page or by an error.
     */
    int pageNum = 1;
    boolean hasMore = true;
    /**
     * Holds the first page's list; later pages are added to it with addAll.
     */
    List<RedeemExchangeBean> dataList;

    public static RedeemDetailsFragment newInstance() {
        return new RedeemDetailsFragment();
    }

    @Override
    protected LotteryPresenter createPresenter() {
        // The presenter is given this fragment as its ResultView, so results come back to
        // onDataReceived and onLoadError.
        return initShade();
    }

    protected LotteryPresenter initShade() {
        return new LotteryPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activity2 = (RedeemPointsActivity) getActivity();
        adapter = new BaseRecyclerAdapter<>();
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(activity2, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.setNestedScrollingEnabled(false);
        RedeemDetailsProvider provider = new RedeemDetailsProvider();
        adapter.setDefaultProvider(provider);
        mRv.setAdapter(adapter);
        mRv.setLoadingMoreEnabled(true);
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        adapter.setEmptyTopSpace(false);
        // The error-state retry first rebuilds the host's header views and then reloads from page
        // 1.
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                activity2.setupHeaderViews();
                refreshData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The empty state uses the no_points image and a fixed title, and its button callback does
        // nothing.
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_points;
            }

            @Override
            public String getEmptyTitle() {
                return "没有找到兑换记录";
            }

            @Override
            public String getEmptyButtonText() {
                return "";
            }

            @Override
            public void onEmptyButtonClick() {

            }
        });
        //获取兑换明细
        setShadeVisible(true);
        // The shade is shown at once, and page 1 is requested 1000 ms later through the list's
        // message queue.
        mRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 1000);
    }

    public void refreshData() {
        // Nothing is requested while the presenter is null; otherwise paging restarts at page 1
        // with hasMore reset.
        if (presenter != null) {
            hasMore = true;
            pageNum = 1;
            ((LotteryPresenter) presenter).getRedeemDetails(pageNum);
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadMore() {
        // The next page is requested only while more may exist and both the list and the presenter
        // are present; the host title is refreshed either way.
        if (hasMore && mRv != null && presenter != null) {
            pageNum++;
            ((LotteryPresenter) presenter).getRedeemDetails(pageNum);
            mRv.setRefreshFooterStateLoadMore();
        }
        if (activity2 != null) {
            activity2.applyTitle();
        }
    }

    private void setNoMoreVisible(boolean isVisible) {
        // The flag is used inverted: true hides noMoreLayout and false shows it. For example, a
        // short page calls this with false, so the layout becomes VISIBLE.
        noMoreLayout.setVisibility(isVisible?View.GONE:View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redeem_details;
    }


    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    public void onDataReceived(LotteryEndpoint type, Object result) {
        // Every response hides the shade and refreshes the host title; only REDEEM_DETAILS results
        // are turned into rows.
        setShadeVisible(false);
        activity2.applyTitle();
        if (type == LotteryEndpoint.REDEEM_DETAILS) {
            hasMore = true;
            showList((List<RedeemExchangeBean>) result);
        }
    }

    private void showList(List<RedeemExchangeBean> result) {
        if (pageNum == 1) {
            if (result == null || result.isEmpty()) {
                // An empty first page hides the tips and shows the adapter's empty state after 50
                // ms, but hasMore is cleared immediately.
                mRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tipsTxt.setVisibility(View.INVISIBLE);
                        llTipsTxt.setVisibility(View.INVISIBLE);
                        adapter.showEmpty();
                    }
                }, 50);
                hasMore = false;
            } else {
                dataList = result;
                adapter.replaceItems(result);
                tipsTxt.setVisibility(View.VISIBLE);
                llTipsTxt.setVisibility(View.VISIBLE);
                // A page of 30 items, for example, ends paging and shows noMoreLayout; a page of
                // 50 hides it and lets another page load.
                if (result.size() < 50) {
                    hasMore = false;
                    setNoMoreVisible(false);
                } else {
                    setNoMoreVisible(true);
                }
            }
        } else {
            if (result != null && !result.isEmpty()) {
                // Later pages are added both to dataList and to the adapter.
                dataList.addAll(result);
                adapter.appendItems(result);
                if (result.size() < 50) {
                    hasMore = false;
                    setNoMoreVisible(false);
                } else {
                    setNoMoreVisible(true);
                }
            } else {
                hasMore = false;
                setNoMoreVisible(false);
            }
        }
    }

    @Override
    public void onLoadError(LotteryEndpoint type, int code, String message) {
        // Every error hides the shade, refreshes the title and shows a toast. A failed records
        // request also stops paging, shows the adapter error view (whose click retries) and hides
        // the tip text.
        setShadeVisible(false);
        activity2.applyTitle();
        if (!StringUtils.isEmpty(message)) {
            ToastFacade.showWithDuration(message, true);
        } else {
            ToastFacade.show(getString(R.string.string_service_error));
        }
        if (type == LotteryEndpoint.REDEEM_DETAILS) {
            hasMore = false;
            adapter.showError();
            tipsTxt.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRequestFinished(LotteryEndpoint type) {

    }

    @Override
    public void attachPresenter(LotteryPresenter event) {

    }

    public void buildHeader(String tips) {
        // The null check lets the host call this before binding or after unbind without failing.
        if (tipsTxt != null) tipsTxt.setText("已兑抽奖券 " + tips);
    }

    @Override
    public void onLoadSuccess(LotteryEndpoint type) {

    }

}
