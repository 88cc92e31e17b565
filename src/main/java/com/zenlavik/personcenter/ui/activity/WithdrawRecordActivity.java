/*
 * Shows a paged list of withdrawal records. initData sets up the list with its adapter, row
 * provider, empty view and error view, then asks the presenter for page 1. Each request sends
 * pageNum, a page size of 10 and an encoded empty params map. Results come back through
 * onDataReceived, which replaces or appends rows, ends the refresh or load-more state and decides
 * whether more pages exist. onLoadError rolls pageNum back after a later page fails. pageNum is
 * shared by the loading callbacks and both result handlers, so it tracks the page last asked for
 * or received.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.WithdrawRecordBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.WithdrawRecordProviderNew;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path.
 */
@Route(path = "/personcenter/WithdrawRecordActivity")
public class WithdrawRecordActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter>, BKRecyclerView.LoadingListener {
    BaseRecyclerAdapter<WithdrawRecordBean.ListBean> adapter;
    private LinearLayoutManager layoutManager;
    @BindView(6268)
    BKRecyclerView mRecyclerViewRecord;
    /**
     * pageNum starts at 1. onRefresh resets it and onLoadMore raises it. The result handler
     * overwrites it with the response's page number, and a failed later page lowers it again.
     */
    private int pageNum = 1;

    @Override
    protected PersonCenterPresenter createPresenter() {
        return buildPresenter();
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, WithdrawRecordActivity.class);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        setupHeaderViews();
        // setupHeaderViews must run first, because it creates the adapter and layout manager that
        // onDataReceived uses.
        loadPage(this.pageNum);
    }

    private void loadPage(int pageIndex) {
        // The params value is the empty map turned to JSON, {}, and then encoded. pageNum is sent
        // as text, so page 2 becomes "2".
        HashMap paramsMap = new HashMap();
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("pageNum", pageIndex + "");
        // This page size must match the size < 10 check in onDataReceived, which treats a short
        // page as the last one.
        queryMap.put("pageSize", "10");
        queryMap.put("params", EncodeUtils.encode(GsonUtils.toJson(paramsMap)));
        ((PersonCenterPresenter) this.presenter).searchWithdraw(queryMap);
    }

    private void setupHeaderViews() {
        this.adapter = new BaseRecyclerAdapter<>();
        this.layoutManager = new LinearLayoutManager(CoreApplication.getInstance());
        this.mRecyclerViewRecord.setLayoutManager(this.layoutManager);
        this.adapter.setDefaultProvider(new WithdrawRecordProviderNew());
        this.mRecyclerViewRecord.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerViewRecord.setHasFixedSize(true);
        this.mRecyclerViewRecord.setAdapter(this.adapter);
        // Loading more and pull refresh stay off until the first result arrives, so no second
        // request can start while page 1 is loading.
        this.mRecyclerViewRecord.setLoadingMoreEnabled(false);
        this.mRecyclerViewRecord.setPullRefreshEnabled(false);
        this.mRecyclerViewRecord.setLoadingListener(this);
        // Tapping the error view asks the list to refresh, and this activity is the list's loading
        // listener.
        this.adapter.setErrorClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SensorsDataInstrumented
            public void onClick(View v) {
                WithdrawRecordActivity.this.mRecyclerViewRecord.refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override // com.renbeto.core.recyclerview.EmptyTypeProvider.EmptyViewCallback
            public int getEmptyImageRes() {
                return R.mipmap.no_withdraw_record;
            }

            @Override // com.renbeto.core.recyclerview.EmptyTypeProvider.EmptyViewCallback
            public String getEmptyTitle() {
                return WithdrawRecordActivity.this.getString(R.string.string_no_withdraw_record);
            }

            @Override // com.renbeto.core.recyclerview.EmptyTypeProvider.EmptyViewCallback
            public String getEmptyButtonText() {
                // Returns null for the button text, and the button click handler below does
                // nothing.
                return null;
            }

            @Override // com.renbeto.core.recyclerview.EmptyTypeProvider.EmptyViewCallback
            public void onEmptyButtonClick() {
            }
        });
    }

    @Override // com.renbeto.core.mvp.ResultView
    public void onDataReceived(PersonCenterRequest taskType, Object result) {
        // A null result is ignored, leaving the list's loading state as it is.
        if (result == null) {
            return;
        }
        switch (taskType) {
            case GET_SEARCH_WITHDRAW: {
                WithdrawRecordBean data = (WithdrawRecordBean) result;
                // The view field is null after unbinding, so a late response for a closed screen
                // is dropped.
                if (this.mRecyclerViewRecord == null) {
                    return;
                }
                // pageNum follows the page number in the response rather than the one requested.
                this.pageNum = data.pageNum;
                final List<WithdrawRecordBean.ListBean> resultItem = data.resultData;
                if (this.pageNum == 1) {
                    this.mRecyclerViewRecord.refreshComplete();
                } else {
                    this.mRecyclerViewRecord.loadMoreComplete();
                }
                // Refresh and load-more are turned on after the first result, since
                // setupHeaderViews left them off.
                this.mRecyclerViewRecord.setLoadingMoreEnabled(true);
                this.mRecyclerViewRecord.setPullRefreshEnabled(true);
                List<WithdrawRecordBean.ListBean> list = resultItem;
                if (list != null && !list.isEmpty()) {
                    if (this.pageNum == 1) {
                        this.adapter.replaceItems(resultItem);
                    } else {
                        this.adapter.appendItems(resultItem);
                    }
                    // Fewer than 10 rows means no further page. For example, 7 rows on page 3
                    // marks the end at once, while a short first page goes through the layout
                    // check below.
                    if (resultItem.size() < 10) {
                        if (this.pageNum == 1) {
                            // Only mark "no more" when the first page does not fill the screen
                            this.mRecyclerViewRecord.post(new Runnable() {
                                @Override // java.lang.Runnable
                                public void run() {
                                    // Runs after layout so positions are real. One position is
                                    // taken off, or two when the footer is shown, before comparing
                                    // with the last data index. For example, with 7 rows and the
                                    // footer shown, position 6 becomes 4, which is below 6, so
                                    // rows are cut off and the end is marked. If all rows fit,
                                    // load-more is switched off instead.
                                    int lastVisibleItem = WithdrawRecordActivity.this.layoutManager.findLastCompletelyVisibleItemPosition();
                                    if (WithdrawRecordActivity.this.mRecyclerViewRecord.getRefreshFooterView().isShown()) {
                                        lastVisibleItem -= 2;
                                    } else {
                                        lastVisibleItem--;
                                    }
                                    if (lastVisibleItem < resultItem.size() - 1) {
                                        WithdrawRecordActivity.this.mRecyclerViewRecord.setHasMore(false);
                                    } else {
                                        WithdrawRecordActivity.this.mRecyclerViewRecord.setLoadingMoreEnabled(false);
                                    }
                                }
                            });
                        } else {
                            this.mRecyclerViewRecord.setHasMore(false);
                        }
                    } else {
                        // A full page of 10 means more may exist, so load-more stays available.
                        this.mRecyclerViewRecord.setHasMore(true);
                    }
                } else if (this.pageNum == 1) {
                    this.adapter.showEmpty();
                    return;
                } else {
                    this.mRecyclerViewRecord.setHasMore(false);
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override // com.renbeto.core.mvp.ResultView
    public void onLoadError(PersonCenterRequest taskType, int code, String msg) {
        switch (taskType) {
            case GET_SEARCH_WITHDRAW: {
                BKRecyclerView recyclerView = this.mRecyclerViewRecord;
                if (recyclerView == null) {
                    return;
                }
                // A failed first page shows the error view. A failed later page moves pageNum back
                // one so the next load-more asks for the same page: failing on page 3 sets it to
                // 2, and onLoadMore then requests 3 again.
                if (this.pageNum == 1) {
                    this.adapter.showError();
                    this.mRecyclerViewRecord.refreshComplete();
                    break;
                } else {
                    this.pageNum--;
                    recyclerView.loadMoreComplete();
                    break;
                }
            }
            default:
                break;
        }
    }

    @Override // com.renbeto.core.mvp.ResultView
    public void onRequestFinished(PersonCenterRequest requestType) {
        // The shade is shown here and hidden again in onLoadSuccess.
        setShadeVisible(true);
    }

    @Override // com.renbeto.core.mvp.ResultView
    public void onLoadSuccess(PersonCenterRequest taskType) {
        setShadeVisible(false);
    }

    /**
     * Passes this activity as the result view, so the presenter's results arrive in onDataReceived
     * and onLoadError.
     */
    protected PersonCenterPresenter buildPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected String getTitleText() {
        return "提现记录";
    }

    @Override // com.renbeto.core.mvp.ResultView
    public void attachPresenter(PersonCenterPresenter presenter) {
    }

    @Override // com.renbeto.core.recyclerview.BKRecyclerView.LoadingListener
    public void onRefresh() {
        // Refresh always restarts from page 1, whose result replaces the list rather than
        // appending to it.
        this.pageNum = 1;
        loadPage(this.pageNum);
    }

    @Override // com.renbeto.core.recyclerview.BKRecyclerView.LoadingListener
    public void onLoadMore() {
        // pageNum is raised before the request; if the request fails, onLoadError lowers it again.
        this.pageNum++;
        loadPage(this.pageNum);
    }
}
