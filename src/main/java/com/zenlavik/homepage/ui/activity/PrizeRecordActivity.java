/*
 * Shows a paged list of prize-draw records in a BKRecyclerView, fetching 10 records per page
 * through HomepagePresenter. initData builds the adapter and list view, then requests page 1.
 * onRefresh resets the page to 1 and onLoadMore moves it forward, and both go through loadPage.
 * Presenter callbacks arrive through the ResultView methods, which cast the handler key to HomeApi
 * and pass it to handleResult, handleError, showLoading or hideLoading. The shared page field
 * decides whether results replace or extend the adapter's items, and whether a refresh or a
 * load-more state is ended.
 */
package com.zenlavik.homepage.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.PrizeRecordBean;
import com.zenlavik.homepage.presenter.HomepagePresenter;
import com.zenlavik.homepage.provider.PrizeRecordProvider;
import com.zenlavik.homepage.request.HomeApi;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PrizeRecordActivity extends BaseMVPActivity implements ResultView, BKRecyclerView.LoadingListener{

    @BindView(R2.id.recycler_view_prize_record)
    BKRecyclerView mRecyclerView;

    /**
     * Created in setupHeaderViews, which has to run before any result or error arrives because
     * both handlers use this adapter.
     */
    BaseRecyclerAdapter<PrizeRecordBean.RecordResultBean> adapter;
    /**
     * Current page number, starting at 1. onRefresh resets it, onLoadMore increments it before the
     * request, and handleError steps it back after a later page fails.
     */
    private int page = 1;
    /**
     * Kept as a field so the posted check in handleResult can read the last completely visible
     * position after layout.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Every ResultView callback casts its key to HomeApi, so a key of any other type throws
     * ClassCastException.
     */
    @Override
    public void onLoadSuccess(Object handlerCode) {
        hideLoading((HomeApi) handlerCode);
    }

    @Override
    public void onLoadError(Object handlerCode, int errorCode, String msg) {
        handleError((HomeApi) handlerCode, errorCode, msg);
    }

    @Override
    public void onDataReceived(Object handlerCode, Object response) {
        handleResult((HomeApi) handlerCode, response);
    }

    @Override
    public void onRequestFinished(Object pHandlerKey) {
        showLoading((HomeApi) pHandlerKey);
    }

    @Override
    public void attachPresenter(Object pBasePresenter) {
        bindPresenter((HomepagePresenter) pBasePresenter);
    }


    /**
     * The presenter comes from updateUnreadBadge, which registers this activity as its result
     * view.
     */
    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }

    @Override
    protected void initData() {
        // The list view and adapter have to exist before the first request, because the response
        // handlers touch them.
        setupHeaderViews();
        loadPage(page);
    }
    private void loadPage(int p) {
        ((HomepagePresenter) presenter).loadLuckDrawRecord(getParamMap(p));
    }
    /**
     * Builds the request map: "params" holds the encoded empty JSON object, pageNum is the page as
     * a string (page 3 gives "3"), and pageSize is fixed at "10". handleResult uses the same 10 as
     * its last-page threshold.
     */
    @NonNull
    private Map getParamMap(int p) {
        String params="{}";
        Map map = new HashMap();
        map.put("params", EncodeUtils.encode(params));
        map.put("pageNum",""+ p);
        map.put("pageSize", "10");
        LogUtils2.logError("getParamMap: "+map.toString());
        return map;
    }
    private void setupHeaderViews() {
        adapter = new BaseRecyclerAdapter<PrizeRecordBean.RecordResultBean>();
        layoutManager = new LinearLayoutManager(CoreApplication.getInstance());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new PrizeRecordProvider());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more stay off until the first response, and handleResult
        // switches them on. This stops a second request from starting during the initial load.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // This activity receives onRefresh and onLoadMore from the list.
        mRecyclerView.setLoadingListener(this);
        adapter.setEmptyTopSpace(false);
        /*
         * 异常时的点击事件
         * */
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.refresh();
            }
        });
        // Supplies the empty view with the no_order image and the no-prize-record title. The
        // button text is null and the button click does nothing.
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_order;
            }

            @Override
            public String getEmptyTitle() {
                return getString(R.string.string_no_prize_record);
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {
            }
        });
    }

    /**
     * A null response returns at once, without ending the refresh or load-more indicator. Results
     * for other HomeApi keys are ignored.
     */
    public void handleResult(HomeApi handlerCode, Object response) {
        if (response == null) {
            return;
        }
        switch (handlerCode){
            case GET_LUCKDRAW_RECORD:
                if(mRecyclerView==null){
                    return;
                }
                // Ends whichever indicator matches the request: refresh for page 1, load-more for
                // later pages.
                if (page == 1) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                mRecyclerView.setPullRefreshEnabled(true);
                mRecyclerView.setLoadingMoreEnabled(true);
                PrizeRecordBean bean = (PrizeRecordBean) response;
                if(bean==null){
                    return;
                }
                List<PrizeRecordBean.RecordResultBean> resultData = bean.resultData;
                // An empty first page shows the adapter's empty view. An empty later page only
                // marks the list as having no more, and page keeps its incremented value.
                if(resultData==null||resultData.isEmpty()){
                    if (page == 1) {
                        adapter.showEmpty();
                    } else {
                        mRecyclerView.setHasMore(false);
                    }
                    return;
                }else {
                    if (page == 1) {
                        adapter.replaceItems(resultData);
                    } else {
                        adapter.appendItems(resultData);
                    }
                    // A page with fewer than 10 items is treated as the last page, and a full page
                    // of 10 is taken to mean more may follow.
                    if(resultData.size()<10){
                        if(page==1){
                            // Posted so it runs after the new items are laid out, when the visible
                            // positions reflect them.
                            mRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                                    //排除上拉刷新和下拉加载过程
                                    if (mRecyclerView.getRefreshFooterView().isShown()) {
                                        // The position is shifted back by 2 when the footer is
                                        // shown and by 1 otherwise, so it lines up with data
                                        // positions. For example, with 7 items, the footer shown
                                        // and a last visible position of 8, the result is 6. That
                                        // is not below 6, so every item fits and load-more is
                                        // switched off. A result of 3 is below 6, so load-more
                                        // stays on but is marked as having no more.
                                        lastVisibleItemPosition -= 2;
                                    } else {
                                        lastVisibleItemPosition -= 1;
                                    }
                                    if(lastVisibleItemPosition<resultData.size()-1){
                                        mRecyclerView.setHasMore(false);
                                    }else {
                                        mRecyclerView.setLoadingMoreEnabled(false);
                                    }

                                }
                            });
                        }else {
                            mRecyclerView.setHasMore(false);
                        }
                    }else {
                        mRecyclerView.setHasMore(true);
                    }
                }
                mRecyclerView.setPullRefreshEnabled(true);
                break;
            default:
                break;
        }
    }
    /**
     * Shows a toast with the server message, or the generic service-error string when the message
     * is null or empty, before the per-request handling.
     */
    public void handleError(HomeApi client, int code, String msg) {
        if(!StringUtils.isEmpty(msg)){
            ToastUtils.cancel(CoreApplication.getInstance(), msg, true);
        }else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
        switch (client) {
            case GET_LUCKDRAW_RECORD:
                if(mRecyclerView==null){
                    return;
                }
                // A failed first page replaces the list with the error view. A failed later page
                // only ends the load-more state and keeps the existing items. `page` steps back
                // so the same page is requested again.
                if(page==1) {
                    adapter.showError();
                    mRecyclerView.refreshComplete();
                }else {
                    mRecyclerView.loadMoreComplete();
                    page--;
                }
                break;

            default:
                break;
        }
    }
    /**
     * Both loading hooks only toggle the base activity's shade overlay. The handler key is not
     * used.
     */
    public void showLoading(HomeApi handlerCode) {
        setShadeVisible(true);
    }

    public void hideLoading(HomeApi handlerCode) {
        setShadeVisible(false);
    }

    /**
     * Does nothing. loadPage uses the presenter built by createPresenter.
     */
    public void bindPresenter(HomepagePresenter presenter){
    }
    protected HomepagePresenter updateUnreadBadge() {
        return new HomepagePresenter(new ContextHolder(getBaseContext()), this);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_prize_record;
    }
    @Override
    protected String getTitleText() {
        return "我的中奖记录";
    }
    /**
     * Restarts from page 1. handleResult then replaces the adapter's items instead of appending to
     * them.
     */
    @Override
    public void onRefresh() {
        page=1;
        loadPage(page);
    }

    /**
     * Increments page before the request. If that page fails, handleError steps it back.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadPage(page);
    }
}
