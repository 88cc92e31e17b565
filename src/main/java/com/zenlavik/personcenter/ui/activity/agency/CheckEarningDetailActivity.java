/*
 * Shows one month's earnings as a paged list under a header with the month title and the
 * commission and subsidy totals. The year and month arrive as intent extras. initData builds the
 * list and header, then asks the presenter for page 1. Replies reach onDataReceived, which fills
 * the header, replaces or appends rows and decides whether more pages exist. pageNum and the
 * loading flag are shared by the refresh, load-more and reply paths, and a failed later page rolls
 * pageNum back so the retry asks for the same page.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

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
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 *  检查收益详情
 */

public class CheckEarningDetailActivity extends BaseMVPActivity<CenterPresenter> implements ResultView<EarningRequest, CenterPresenter>, BKRecyclerView.LoadingListener {

    @BindView(R2.id.recycler_view)
    BKRecyclerView mRecyclerView;
    /**
     * Rows come from a single MyEarningFragmentProvider. The header view is added to the list
     * itself before the adapter is attached.
     */
    BaseRecyclerAdapter<MyEarningBean.PageInfoBean.ResultDataBean> adapter;
    View headerView;
    /**
     * Both default to empty strings when the launching intent omits the extras, and the request is
     * still sent with those values.
     */
    private String year = "";
    private String month = "";
    /**
     * Holds the page being requested or shown. Each successful reply overwrites it with the page
     * number the server reports.
     */
    private int pageNum = 1;
    MyEarningBean earningBean = new MyEarningBean();
    private List<MyEarningBean.PageInfoBean.ResultDataBean> resultList = new ArrayList<>();

    private LinearLayout detailHeadLayout;//头部布局
    private TextView monthTextView;
    private TextView commissionAmountTv;//提成
    private TextView subsidyAmountTv;//补帖金额

    private CustomerLinearLayoutManager layoutManager;
    MyEarningFragmentProvider provider;

    /**
     * 加载中
     */
    private boolean loading = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_check_detail;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.check_detail);
    }

    @Override
    public void attachPresenter(CenterPresenter centerPresenter) {
    }

    @Override
    protected CenterPresenter createPresenter() {
        return new CenterPresenter(new ContextHolder(this), this);
    }

    /**
     * Launches the detail screen. The extra keys must match the ones initData reads back.
     */
    public static void startActivity(Activity activity, String year, String month) {
        Intent intent = new Intent(activity, CheckEarningDetailActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        activity.startActivity(intent);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // INVISIBLE hides the title bar's right-hand action but keeps its space in the layout.
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // The extras are read before applyTitle and setupHeaderViews because the first page
        // request sends year and month.
        if (getIntent().hasExtra("year")) {
            year = getIntent().getStringExtra("year");
        }
        if (getIntent().hasExtra("month")) {
            month = getIntent().getStringExtra("month");
        }
        applyTitle();
        setupHeaderViews();
    }

    /**
     * Starts a first-page load unless one is already running. The loading flag is cleared only in
     * the page-1 branches of onDataReceived and onLoadError, so refreshes in the meantime are
     * ignored.
     */
    private void setupHeaderViews() {
        //下拉刷新加载数据中
        if (!loading) {
            // Resetting to 1 makes the reply handler treat the answer as a fresh first page,
            // replacing rows instead of appending them.
            pageNum = 1;
            requestPage(pageNum);
            loading = true;
            setShadeVisible(true);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the same guarded first-page path as the initial load.
        setupHeaderViews();
    }

    @Override
    public void onLoadMore() {
        //上拉加载下一页
        pageNum++;
        // pageNum is raised before the request, and onLoadError lowers it again on failure.
        // Example: with page 2 shown, load more requests 3; an error brings pageNum back to 2, so
        // the next attempt asks for 3 again.
        requestPage(pageNum);
    }

    private void requestPage(int page) {
        mPresenter.getHistoricalReturnDetail(year, month, page);
    }

    private void applyTitle() {
        // Without the bound list nothing is set up, and the header fields stay null.
        if (mRecyclerView == null) {
            return;
        }
        inflateHeader();
        //把头部单独拿出来,加到recyclerview中
        mRecyclerView.addHeaderView(headerView);
        //初始化适配器
        adapter = new BaseRecyclerAdapter<>();
        // The layout manager is kept in a field because the short-first-page check later asks it
        // for the last fully visible position.
        layoutManager = new CustomerLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        provider = new MyEarningFragmentProvider();
        adapter.addProvider(provider);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setAdapter(adapter);
        // Both gestures stay off until the first reply, where onDataReceived turns them on. This
        // keeps a pull or load-more from racing the initial request.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        adapter.setEmptyTopSpace(false);
        // Tapping the adapter's error view starts a list refresh as a retry.
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mRecyclerView != null) {
                    // 下拉框刷新
                    mRecyclerView.refresh();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_cash;
            }

            @Override
            public String getEmptyTitle() {
                return "您还没有收益记录哦";
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {
            }
        });
        provider.setListener(new MyEarningFragmentProvider.EarningActionListener() {

            @Override
            public void onItemClick(MyEarningBean.PageInfoBean.ResultDataBean bean) {
            }

            @Override
            public void onOrderNoCopy(String orderNo) {
                // Copies the order number under the label order_no and then shows the copy-success
                // message.
                ClipboardUtils.getInstance(CheckEarningDetailActivity.this)
                        .copyText("order_no", orderNo);
                ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_copy_success), true);
            }
        });

    }

    private void inflateHeader() {
        // Inflated without a parent because the list, not this activity's layout, hosts the
        // header.
        headerView = View.inflate(this, R.layout.layout_check_detail_header, null);
        detailHeadLayout = headerView.findViewById(R.id.check_detil_head);
        monthTextView = headerView.findViewById(R.id.month_txt);
        commissionAmountTv = headerView.findViewById(R.id.commissionAmount);
        subsidyAmountTv = headerView.findViewById(R.id.subsidyAmount);
    }

    @Override
    public void onDataReceived(EarningRequest request, Object data) {
        switch (request) {
            case HISTORICAL_RETURN_DETAIL:
                setShadeVisible(false);
                if (data == null) {
                    return;
                }
                if (mRecyclerView == null) {
                    return;
                }
                // Enabled here rather than at setup, so the gestures only become available after a
                // first reply.
                mRecyclerView.setLoadingMoreEnabled(true);
                mRecyclerView.setPullRefreshEnabled(true);

                // pageNum still holds the requested page at this point, so it selects which
                // spinner to stop. Page 1 also clears loading so the next refresh can run.
                if (pageNum == 1) {
                    mRecyclerView.refreshComplete();
                    // 下拉刷新结束后打开下拉刷新
                    loading = false;
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                earningBean = (MyEarningBean) data;
                // From here on pageNum is the server's page number, and that value drives the
                // replace-or-append and has-more choices below.
                pageNum = earningBean.pageInfo.pageNum;
                List<MyEarningBean.PageInfoBean.ResultDataBean> res = earningBean.pageInfo.resultData;
                //表头
                monthTextView.setText(earningBean.month + "月收益");
                //提成金额
                if (StringUtils.isEmpty(earningBean.commissionAmount))
                    commissionAmountTv.setText("提成收益:" + getString(R.string.string_money_symbol_) + 0.00);
                else
                    commissionAmountTv.setText("提成收益:" + getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(earningBean.commissionAmount));
                //补贴金额
                if (StringUtils.isEmpty(earningBean.subsidyAmount))
                    subsidyAmountTv.setText("补贴:" + getString(R.string.string_money_symbol_) + 0.00);
                else
                    subsidyAmountTv.setText("补贴:" + getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(earningBean.subsidyAmount));

                // The header totals were already updated above, so an empty page still shows them.
                // An empty first page shows the adapter's empty view; an empty later page only
                // marks that no more pages exist.
                if (res == null || res.isEmpty()) {
                    if (pageNum == 1) {
                        adapter.showEmpty();
                    } else {
                        mRecyclerView.setHasMore(false);
                    }
                    return;
                }
                // Page 1 replaces all rows so a refresh drops the old ones; later pages append.
                if (pageNum == 1) {
                    adapter.replaceItems(res);
                } else {
                    adapter.appendItems(res);
                }
                // Fewer than 10 rows is taken as the last page. Example: page 3 returns 7 rows, so
                // they are appended and has-more is set false. A full 10 rows leaves loading
                // enabled.
                if (res.size() < 10) {
                    if (pageNum == 1) {
                        // 一组数据,不可以加载更多
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The posted check runs on a later pass of the UI thread, and the
                                // activity may be unbound by then, hence the null check.
                                if (mRecyclerView == null) {
                                    return;
                                }
                                // Compares the last fully visible position with the adapter's item
                                // count. When it is greater, load-more is switched off entirely;
                                // otherwise only has-more is cleared.
                                if (layoutManager.findLastCompletelyVisibleItemPosition() > adapter.getItemCount()) {
                                    mRecyclerView.setLoadingMoreEnabled(false);
                                } else {
                                    mRecyclerView.setHasMore(false);
                                }
                            }
                        });
                    } else {
                        mRecyclerView.setHasMore(false);
                    }
                } else {
                    mRecyclerView.setHasMore(true);
                }
                break;
        }
    }

    @Override
    public void onLoadError(EarningRequest request, int code, String data) {
        // Shows the server message when there is one, otherwise a generic service error.
        setShadeVisible(false);
        if (!StringUtils.isEmpty(data)) {
            ToastUtils.cancel(getBaseContext(), data, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
        switch (request) {
            case HISTORICAL_RETURN_DETAIL:
                if (mRecyclerView == null) {
                    return;
                }
                // On page 1 the adapter shows its error view, whose tap retries through refresh.
                // On later pages pageNum is rolled back to the page still shown.
                if (pageNum == 1) {
                    // 设置错误显示
                    adapter.showError();
                    mRecyclerView.refreshComplete();
                    loading = false;
                } else {
                    pageNum--;
                    mRecyclerView.loadMoreComplete();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinished(EarningRequest request) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(EarningRequest request) {
        setShadeVisible(false);
    }

}
