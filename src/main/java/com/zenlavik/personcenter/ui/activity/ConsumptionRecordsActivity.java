/*
 * Paged list of consumption records. The first load and pull-to-refresh fetch page 1, and each
 * load-more fetches the next page. onDataReceived then replaces the rows, appends to them, or
 * shows the empty view. pageIndex is the cursor shared by the loading listener, setupHeaderViews
 * and onDataReceived, so it must still hold the requested page when the reply arrives. Errors
 * switch the adapter to its error view; tapping it, like the empty view's button, restarts from
 * page 1 with the loading shade shown.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.ConsumptionRecordsProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 消费记录
 */
public class ConsumptionRecordsActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {
    @BindView(R.id.mRecyclerView)
    BKRecyclerView mRecyclerView;

    /**
     * Page cursor; it starts at 0, but every request path either sets it to 1 or increments it
     * first, so page 1 is the lowest page ever requested.
     */
    private int pageIndex = 0;
    BaseRecyclerAdapter adapter;

    @Override
    protected void initData() {
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // 设置RecyclerView 布局
        mRecyclerView.setLayoutManager(manager);

        adapter = new BaseRecyclerAdapter();
        adapter.setDefaultProvider(new ConsumptionRecordsProvider());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        // Both indicators are reset before any request goes out, so the list starts idle.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 and turns hasMore back on, because an earlier
                // empty load-more page may have switched it off.
                pageIndex = 1;
                mRecyclerView.setHasMore(true);
                applyTitle();
            }

            @Override
            public void onLoadMore() {
                // Example: with pages 1 and 2 already shown, pulling up sets pageIndex to 3 and
                // requests page 3.
                pageIndex++;
                applyTitle();
            }
        });

        adapter.setEmptyTopSpace(false);
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupHeaderViews();
            }
        });

        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_cash;
            }

            @Override
            public String getEmptyTitle() {
                return "您还没有消费记录哦";
            }

            @Override
            public String getEmptyButtonText() {
                return "";
            }

            @Override
            public void onEmptyButtonClick() {
                setupHeaderViews();
            }
        });
        setupHeaderViews();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();

        // Runs after the base onLoadData and hides the shared title bar's right-side action;
        // INVISIBLE keeps the space that view takes in the layout.
        View view = rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click);
        view.setVisibility(View.INVISIBLE);
    }

    private void setupHeaderViews() {
        // The shade covers the list until onDataReceived or onLoadError hides it.
        setShadeVisible(true);
        pageIndex = 1;
        mRecyclerView.setHasMore(true);
        applyTitle();
    }

    /**
     * Requests the page number currently held in pageIndex from the presenter.
     */
    private void applyTitle() {
        ((PersonCenterPresenter) presenter).getConsumptionList(pageIndex);
    }

    @Override
    public void onDataReceived(PersonCenterRequest requestStatus, Object data) {
        // The shade and both indicators are cleared for every reply, before checking which request
        // it answers.
        setShadeVisible(false);
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
        if (requestStatus == PersonCenterRequest.GET_CONSUMPTION_LIST) {
            if (data==null){
                adapter.showEmpty();
            }else {
                List chatInfoBean = (List) data;
                // Beyond page 1, an empty page marks the end: hasMore goes false, and pageIndex
                // stays at the empty page. For example, an empty page 4 leaves pageIndex at 4
                // until a refresh resets it to 1.
                if (pageIndex > 1) {
                    if (chatInfoBean.isEmpty()) {
                        mRecyclerView.setHasMore(false);
                    } else {
                        adapter.appendItems(chatInfoBean);
                    }
                } else {
                    // On page 1, an empty list shows the empty view, and a non-empty list replaces
                    // whatever rows were shown.
                    if (chatInfoBean.isEmpty()) {
                        adapter.showEmpty();
                    } else {
                        adapter.replaceItems(chatInfoBean);
                    }

                }
            }
        }

    }

    @Override
    public void onLoadError(PersonCenterRequest requestStatus, int code, String error) {
        setShadeVisible(false);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();

        // The error view is shown whatever page failed; its click handler from initData reloads
        // from page 1.
        adapter.showError();
        if(!StringUtils.isEmpty(error)){
            ToastUtils.cancel(CoreApplication.getInstance(),error, true);
        }else{
            ToastUtils.cancel(CoreApplication.getInstance(),getString(R.string.string_service_error), true);
        }
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_consumptiono_records;
    }

    @Override
    protected String getTitleText() {
        return "消费记录";
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest status) {

    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    @Override
    public void onRequestFinished(PersonCenterRequest status) {

    }
}
