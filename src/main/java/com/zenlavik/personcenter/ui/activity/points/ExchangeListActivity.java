/*
 * Shows the user's past point exchanges as a list loaded ten at a time; tapping an item opens its
 * result screen, and a copy action puts its id on the clipboard. initData sets the title,
 * applyTitle builds the adapter and list with refresh and load-more off, and setupHeaderViews asks
 * for page 1. Results return through the ResultView callbacks. handleResponse turns both gestures
 * on and hands the items to renderList, which replaces or appends them depending on pageNum.
 * handleError moves pageNum back after a later page fails.
 */
package com.zenlavik.personcenter.ui.activity.points;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.points.ExchangeMyListBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.ExchangeListItemProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExchangeListActivity extends BaseMVPActivity implements ResultView, BKRecyclerView.LoadingListener {

    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.recycler_view)
    BKRecyclerView mRecyclerView;
    /**
     * Created in applyTitle and filled by renderList. Its default provider,
     * ExchangeListItemProvider, draws the rows and reports item and copy clicks.
     */
    BaseRecyclerAdapter<ExchangeMyListBean.ResultDataBean> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Pages are 1-based. pageNum names the page most recently requested, stepping back when a later
     * page fails, and decides whether a response replaces the list or appends to it.
     */
    private final int firstPageNum = 1;
    private int pageNum = firstPageNum;

    public static void startActivity(Activity activity) {
        Intent starter = new Intent(activity, ExchangeListActivity.class);
        activity.startActivity(starter);
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return com.zenlavik.personcenter.R.layout.activity_exchange_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }

    @Override
    protected void initData() {
        getHeader().titleLayout.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, "我的兑换")
                .setRightTextVisible(false)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

        // applyTitle has to run before the first request because renderList uses the adapter and
        // layoutManager it creates.
        applyTitle();
        setupHeaderViews();
    }

    @Override
    protected String getTitleText() {
        return "我的兑换";
    }

    /**
     * Resets to page 1 so that the response replaces the list; used for the first load and for
     * pull refresh.
     */
    private void setupHeaderViews() {
        pageNum = firstPageNum;
        loadPage(pageNum);
    }

    /**
     * Asks for page startIndex with a fixed pageSize of 10, the same number renderList's size
     * check uses; params carries an empty JSON object run through EncodeUtils.encodeParams.
     */
    private void loadPage(int startIndex) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNum", "" + startIndex);
        paramMap.put("pageSize", "10");
        paramMap.put("params", EncodeUtils.encodeParams("{}"));
        LogUtils2.logInfo("getParamMap: " + EncodeUtils.formatForLog(GsonUtils.toJson(paramMap)));

        ((PersonCenterPresenter) presenter).getExchangeMyList(paramMap);
    }

    @Override // BKRecyclerView.LoadingListener
    public void onRefresh() {
        setupHeaderViews();
    }

    @Override // BKRecyclerView.LoadingListener
    public void onLoadMore() {
        // pageNum moves forward before the request, so the response already sees the new page and
        // appends. Example: while on page 3, load more asks for page 4; if that fails, handleError
        // sets pageNum back to 3.
        pageNum++;
        loadPage(pageNum);
    }

    private void applyTitle() {
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new ExchangeListItemProvider());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // Both gestures start off and are turned on only in handleResponse, so no refresh or load
        // more can begin before some page has answered.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);

        // The error view gets no click listener, so tapping it does not retry.
        adapter.setErrorClickListener((View.OnClickListener) null);

        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {

            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_exchange;
            }

            @Override
            public String getEmptyTitle() {
                return "您还没有兑换记录，快去兑换吧~";
            }

            @Override
            public String getEmptyButtonText() {
                // The empty view gets no button text, and its button callback does nothing.
                return null;
            }

            @Override
            public void onEmptyButtonClick() {

            }
        });

        ((ExchangeListItemProvider) adapter.getProviderByType(0)).setListener(
                new ExchangeListItemProvider.ExchangeItemClickListener() {

                    // Opens the result screen only for a non-null item with a non-empty id.
                    @Override
                    public void onItemClick(int position, ExchangeMyListBean.ResultDataBean bean) {
                        if (bean != null && StringUtils.isNotEmpty(bean.id)) {
                            ExchangeResultActivity.startActivity(ExchangeListActivity.this, bean.id);
                        }
                    }

                    @Override
                    public void onCopyClick(ExchangeMyListBean.ResultDataBean bean) {
                        if (bean != null && StringUtils.isNotEmpty(bean.id)) {
                            // Copies the item id with the label mTvOrderNoSet and confirms with a
                            // toast; items without an id are ignored.
                            ClipboardUtils.getInstance(CoreApplication.getInstance())
                                    .copyText("mTvOrderNoSet", bean.id);
                            ToastFacade.show(getString(com.zenlavik.personcenter.R.string.string_copy_success));
                        }
                    }
                });
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterAttached((PersonCenterPresenter) presenter);
    }

    @Override
    public void onLoadSuccess(Object request) {
        hideProgress((PersonCenterRequest) request);
    }

    @Override
    public void onLoadError(Object request, int code, String errorMsg) {
        handleError((PersonCenterRequest) request, code, errorMsg);
    }

    @Override
    public void onDataReceived(Object request, Object data) {
        handleResponse((PersonCenterRequest) request, data);
    }

    @Override
    public void onRequestFinished(Object request) {
        onPresenterEvent((PersonCenterRequest) request);
    }

    public void onPresenterAttached(PersonCenterPresenter presenter) {
    }

    /**
     * Only EXCHANGE_MY_LIST is handled. For a non-null response, the refresh or load-more
     * indicator is stopped according to pageNum, both gestures are turned on, and the items go to
     * renderList.
     */
    public void handleResponse(PersonCenterRequest request, Object data) {
        switch (request) {
            case EXCHANGE_MY_LIST:
                if (data == null) {
                    return;
                }
                // A null mRecyclerView ends the handling before any indicator or list change.
                if (mRecyclerView == null) {
                    return;
                }
                if (pageNum == firstPageNum) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                mRecyclerView.setPullRefreshEnabled(true);
                mRecyclerView.setLoadingMoreEnabled(true);

                ExchangeMyListBean instance = (ExchangeMyListBean) data;
                if (instance == null) {
                    return;
                }
                renderList(instance.resultData);
                break;
            default:
                break;
        }
    }

    /**
     * A page with fewer than 10 items counts as the last one. Example: a page 2 with 4 items calls
     * setHasMore(false) at once, and a full page of 10 calls setHasMore(true). A short page 1
     * instead waits for layout before deciding. An empty or null list shows the empty view on page
     * 1 and ends paging on later pages.
     */
    private void renderList(final List<ExchangeMyListBean.ResultDataBean> list) {
        if (list != null && !list.isEmpty()) {
            if (pageNum == firstPageNum) {
                adapter.replaceItems(list);
            } else {
                adapter.appendItems(list);
            }
            if (list.size() < 10) {
                if (pageNum == firstPageNum) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after layout so that visible positions are known. The last
                            // fully visible position is reduced by 2 when the refresh footer is
                            // shown, by 1 otherwise, then compared with the last item index.
                            // Example: 4 items, footer hidden, position 4 gives 3, which is not
                            // below 3, so load more is switched off; position 2 gives 1, so
                            // setHasMore(false) is called.
                            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            if (mRecyclerView.getRefreshFooterView().isShown()) {
                                lastVisibleItemPosition -= 2;
                            } else {
                                lastVisibleItemPosition -= 1;
                            }
                            if (lastVisibleItemPosition < list.size() - 1) {
                                mRecyclerView.setHasMore(false);
                            } else {
                                mRecyclerView.setLoadingMoreEnabled(false);
                            }
                        }
                    });
                } else {
                    mRecyclerView.setHasMore(false);
                }
            } else {
                mRecyclerView.setHasMore(true);
            }
        } else {
            if (pageNum == firstPageNum) {
                adapter.showEmpty();
            } else {
                mRecyclerView.setHasMore(false);
            }
        }
    }

    /**
     * For EXCHANGE_MY_LIST, the indicator matching pageNum is stopped, and a failed later page
     * moves pageNum back so that the next load more asks for it again. Only pull refresh is turned
     * on here, not load more. Every failure, whatever the request, then shows a message.
     */
    public void handleError(PersonCenterRequest request, int code, String errorMsg) {
        if (request == PersonCenterRequest.EXCHANGE_MY_LIST && mRecyclerView != null) {
            if (pageNum == firstPageNum) {
                mRecyclerView.refreshComplete();
            } else {
                mRecyclerView.loadMoreComplete();
                pageNum--;
            }
            mRecyclerView.setPullRefreshEnabled(true);
        }
        // Passes errorMsg to ToastUtils.cancel, or the service-error string when StringUtils.isEmpty
        // rejects errorMsg.
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtils.cancel(getBaseContext(), errorMsg, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(com.zenlavik.personcenter.R.string.string_service_error), true);
        }
    }

    /**
     * Called from onRequestFinished and shows the shade; hideProgress, called from onLoadSuccess,
     * hides it.
     */
    public void onPresenterEvent(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    public void hideProgress(PersonCenterRequest request) {
        setShadeVisible(false);
    }

}
