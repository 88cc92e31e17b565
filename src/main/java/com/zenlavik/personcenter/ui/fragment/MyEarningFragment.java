/*
 * Shows a paged list of earnings records in a recycler view under one of two summary headers,
 * picked by the "sign" argument that is read into mode. The host MyEarningActivity and
 * CenterPresenter drive it: showEarnings fills the header and first page and resets paging,
 * inflateContent asks the presenter for the next page, and onDataReceived or onLoadError handle
 * the reply. pageNo and hasMore are shared across these calls and decide whether another page is
 * requested and whether the no-more footer shows. initData must run before the others, since it
 * creates the adapter, the provider and the host reference they use.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.EarningRequest;
import com.zenlavik.personcenter.model.bean.agency.MyEarningBean;
import com.zenlavik.personcenter.presenter.CenterPresenter;
import com.zenlavik.personcenter.provider.MyEarningFragmentProvider;
import com.zenlavik.personcenter.ui.activity.agency.MyEarningActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyEarningFragment extends BaseMVPFragment<CenterPresenter, EarningRequest> implements ResultView<EarningRequest, CenterPresenter> {
    @BindView(R2.id.mRv)
    BKRecyclerView mRv;
    @BindView(R2.id.my_earning_head)
    LinearLayout myEarningHead;
    @BindView(R2.id.check_detil_head)
    LinearLayout checkDetilhead;
    @BindView(R2.id.commissionAmount)
    TextView commissionAmount;
    @BindView(R2.id.month_txt)
    TextView monthTxt;
    @BindView(R2.id.subsidyAmount)
    TextView subsidyAmount;
    @BindView(R2.id.emptyView)
    RelativeLayout emptyView;
    /**
     * Host activity, set in initData; its refresh state and badge are updated after loads.
     */
    MyEarningActivity activity4;
    private CustomerLinearLayoutManager layoutManager;
    BaseRecyclerAdapter<MyEarningBean.PageInfoBean.ResultDataBean> adapter;
    MyEarningFragmentProvider provider;
    MyEarningBean earningBean = new MyEarningBean();
    private List<MyEarningBean.PageInfoBean.ResultDataBean> results = new ArrayList<>();
    @BindView(R2.id.text)
    TextView text;
    @BindView(R2.id.head_view)
    LinearLayout headView;
    /**
     * 0 shows the summary header with subsidy only; 1 shows the monthly header with commission and
     * subsidy. Set from the "sign" argument.
     */
    int mode = 0;
    /**
     * Page last requested; inflateContent increments it before each request, so after a reset to 1
     * the next request asks for page 2.
     */
    int pageNo = 1;
    /**
     * Cleared when a page comes back empty or short, or when a load-more fails; while it is false
     * inflateContent sends no request.
     */
    boolean hasMore = true;
    @BindView(R2.id.noMoreLayout)
    LinearLayout noMoreLayout;

    /**
     * No arguments are set here, so initData leaves mode at 0 unless the caller adds a "sign"
     * bundle.
     */
    public static MyEarningFragment initShade() {
        MyEarningFragment my = new MyEarningFragment();
        return my;
    }

    @Override
    protected CenterPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    public void onRequestFinished(EarningRequest actionId) {

    }

    @Override
    public void attachPresenter(CenterPresenter presenter) {

    }

    @Override
    public void onLoadSuccess(EarningRequest actionId) {

    }

    int startPage = 1;

    /**
     * Returns early once the view is gone, because the bound views would be null.
     * StringUtils.isEmpty treats both null and an empty string as missing, so such amounts print a
     * zero after the currency symbol; other amounts go through MoneyUtils.formatMoney. When mRv is
     * bound, it ends by hiding the footer and resetting paging to page 1 with more expected.
     */
    public void showEarnings(MyEarningBean englishList) {
        if (null == getRootView()) {
            return;
        }
        earningBean = englishList;
        this.results = englishList.pageInfo.resultData;
        if (mode == 1) {
            myEarningHead.setVisibility(View.GONE);
            checkDetilhead.setVisibility(View.VISIBLE);
            monthTxt.setText(englishList.month + "月收益");
            if (StringUtils.isEmpty(englishList.commissionAmount)) {
                commissionAmount.setText("提成收益" + ":" + getString(R.string.string_money_symbol_) + 0.00);
            } else {
                commissionAmount.setText("提成收益" + ":" + getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(englishList.commissionAmount));
            }
            if (StringUtils.isEmpty(englishList.subsidyAmount)) {
                subsidyAmount.setText("补贴" + ":" + getString(R.string.string_money_symbol_) + 0.00);
            } else {
                subsidyAmount.setText("补贴" + ":" + getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(englishList.subsidyAmount));
            }
        } else {
            myEarningHead.setVisibility(View.VISIBLE);
            checkDetilhead.setVisibility(View.GONE);
            if (StringUtils.isEmpty(englishList.subsidy)) {
                text.setText("补贴" + ":" + getString(R.string.string_money_symbol_) + 0.00);
            } else {
                text.setText("补贴" + ":" + getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(englishList.subsidy));
            }
        }

        // adapter and provider exist only after initData, so an earlier call updates results
        // without touching the list.
        if (null != adapter && null != provider) {

            adapter.replaceItems(results);

        }
        if (null != mRv) {
            if (null != this.results && !this.results.isEmpty()) {
                mRv.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                activity4.setRefreshing(true);
            } else {
                mRv.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

                activity4.setRefreshing(false);
            }

            setNoMoreVisible(true);
            this.pageNo = 1;
            this.hasMore = true;
        }

    }


    /**
     * FragmentHolder wraps this fragment, and the fragment itself is passed as the result view, so
     * presenter callbacks land here.
     */
    protected CenterPresenter buildPresenter() {
        return new CenterPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_earning_fragment;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast requires the host to be MyEarningActivity; any other host throws
        // ClassCastException.
        activity4 = ((MyEarningActivity) getActivity());
        Bundle arguments = getArguments();
        if (arguments != null) {
            mode = arguments.getInt("sign");
        }
        layoutManager = new CustomerLinearLayoutManager(getContext());
        mRv.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<>();
        provider = new MyEarningFragmentProvider();

        adapter.setDefaultProvider(provider);
        mRv.setAdapter(adapter);
        // Built-in paging and pull-to-refresh are off; more pages come only from inflateContent
        // calls.
        mRv.setLoadingMoreEnabled(false);
        mRv.setPullRefreshEnabled(false);
        mRv.setNestedScrollingEnabled(false);
        adapter.setEmptyTopSpace(false);
        // Tapping the adapter's error state, which onLoadError shows for a failed load-more,
        // re-requests from the start.
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                refreshData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        provider.setListener(new MyEarningFragmentProvider.EarningActionListener() {
            @Override
            public void onOrderNoCopy(String orderNo) {
                // Copies under the clip label "order_no", then shows a success toast.
                ClipboardUtils.getInstance(getContext()).copyText("order_no", orderNo);
                ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_copy_success), true);
            }

            @Override
            public void onItemClick(MyEarningBean.PageInfoBean.ResultDataBean listBean) {

            }
        });


    }

    /**
     * Resets paging to the first page before the request; nothing happens without a presenter.
     */
    public void refreshData() {
        if (this.presenter != null) {
            hasMore = true;
            pageNo = 1;
            ((CenterPresenter) this.presenter).getMyEarning(startPage, 1);


        }
    }

    public void notifyDataChanged() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * type is passed to the presenter together with the incremented page. The badge update runs
     * even when no request is sent.
     */
    public void inflateContent(int type) {
        if (hasMore && mRv != null) {
            if (this.presenter != null) {
                pageNo++;
                ((CenterPresenter) this.presenter).getMyEarning(type, pageNo);
                mRv.setRefreshFooterStateLoadMore();

            }
        }
        if (activity4 != null) {
            activity4.updateUnreadBadge();
        }
    }

    // true hides the "no more data" footer
    private void setNoMoreVisible(boolean visibility) {
        noMoreLayout.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    public void showEmpty() {
        if (mRv != null) {
            mRv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only MY_EARNING_MORE replies are handled, and their response is cast to MyEarningBean.
     * hasMore is set true first, so appendResults alone decides whether paging stops.
     */
    public void onDataReceived(EarningRequest actionId, Object response) {
        setShadeVisible(false);
        activity4.updateUnreadBadge();

        if (actionId == EarningRequest.MY_EARNING_MORE) {
            hasMore = true;
            MyEarningBean airDisInfoList = (MyEarningBean) response;
            appendResults(airDisInfoList.pageInfo.resultData);

        }
    }

    // a page with fewer than 10 items is treated as the last one
    private void appendResults(List<MyEarningBean.PageInfoBean.ResultDataBean> newResults) {
        // Example: with pageNo 2 and 10 items, the items are appended, hasMore stays true and the
        // footer stays hidden; with 7 items, hasMore becomes false and the footer shows.
        if (pageNo == 1) {
            if (null == newResults || newResults.isEmpty()) {
                // The adapter's empty state is posted to appear 500 ms later rather than at once.
                mRv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.showEmpty();
                    }
                },500);
                hasMore = false;
            } else {
                results = newResults;
                adapter.replaceItems(newResults);
                if (newResults.size() < 10) {
                    hasMore = false;

                    setNoMoreVisible(false);
                } else {
                    setNoMoreVisible(true);
                }
            }
        } else {
            if (null == newResults || newResults.isEmpty()) {
                hasMore = false;
                setNoMoreVisible(false);
            } else {
                results.addAll(newResults);
                adapter.appendItems(newResults);
                if (newResults.size() < 10) {
                    hasMore = false;
                    setNoMoreVisible(false);
                } else {
                    setNoMoreVisible(true);
                }
            }
        }
    }

    /**
     * A non-empty server message is shown when StringUtils.isEmpty rejects msg, otherwise a generic service
     * error.
     */
    public void onLoadError(EarningRequest requestId, int code, String msg) {
        setShadeVisible(false);
        activity4.updateUnreadBadge();
        if (!StringUtils.isEmpty(msg)) {
            ToastFacade.showWithDuration(msg, true);

        } else {
            ToastFacade.show(getString(R.string.string_service_error));

        }
        // A failed load-more stops further paging and shows the adapter's error state, whose click
        // listener calls refreshData.
        if (requestId == EarningRequest.MY_EARNING_MORE) {
            hasMore = false;
            adapter.showError();
        }
    }
}
