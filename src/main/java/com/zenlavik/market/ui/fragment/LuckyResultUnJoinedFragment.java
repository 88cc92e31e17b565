/*
 * Lists the past lucky-draw activities the user did not join, one page of up to 50 at a time, in a
 * recycler view with a title header. A request leaves through inflateContent and
 * LuckyTaskPresenter, and the answer comes back through onDataReceived, showRecords and
 * renderRecords, or through onLoadError. The pageNum field is shared by the request and response
 * sides. On the first page the response replaces the rows and ends the refresh spinner; on later
 * pages it appends rows and ends the load-more spinner. A null result, an empty first page or a
 * failed request switches the screen to the empty layout, while tapping a row opens its prize
 * page.
 */
package com.zenlavik.market.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.endpoint.TaskEndpoint;
import com.zenlavik.market.model.bean.LuckIndexBean;
import com.zenlavik.market.model.bean.LuckyRecordBean;
import com.zenlavik.market.presenter.LuckyTaskPresenter;
import com.zenlavik.market.provider.LuckyRecordProvider;
import com.zenlavik.market.ui.activity.LotteryPrizeActivity;
import com.zenlavik.market.ui.activity.LuckDrawActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.RecyclerUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     desc   : Lucky record page
 * </pre>
 */
public class LuckyResultUnJoinedFragment extends BaseMVPFragment<LuckyTaskPresenter, TaskEndpoint> implements ResultView<TaskEndpoint, LuckyTaskPresenter>, BKRecyclerView.LoadingListener{

    /**
     * Fixed first page number; every response handler compares pageNum with it to tell a fresh
     * load from a load-more.
     */
    private final int initialPage = 1;
    /**
     * refreshData resets this and onLoadMore increments it. It is read again when the response
     * arrives, so the response is handled as the page last requested.
     */
    private int pageNum = initialPage;

    @BindView(R.id.rl_lucky_record_root_set)
    RelativeLayout mRlLuckyRecordRootSet;

    @BindView(R.id.recycler_view_lucky_record)
    BKRecyclerView mBKRecyclerViewRecord;

    @BindView(R.id.ll_record_empty_set)
    LinearLayout mLlRecordEmptySet;

    @BindView(R.id.tv_record_empty_set)
    TextView mTvRecordEmptySet;

    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter adapter;
    private View headerView;
    TextView titleTxt;

    @Override
    protected LuckyTaskPresenter createPresenter() {
        // The presenter is built with this fragment as its ResultView, so its results come back to
        // onDataReceived and onLoadError.
        return createPresenter7();
    }

    /**
     * Returns a new fragment with an empty argument Bundle attached.
     */
    public static LuckyResultUnJoinedFragment initShade() {
        LuckyResultUnJoinedFragment fragment = new LuckyResultUnJoinedFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView must run first, because the response handlers use the adapter, layoutManager
        // and titleTxt that initRecyclerView creates.
        initView();
        refreshData();
    }

    private void initView() {
        RecyclerUtils.bindDragLayout(this, mBKRecyclerViewRecord);
        initRecyclerView();
    }

    private void refreshData() {
        pageNum = initialPage;
        inflateContent(pageNum);
    }

    private void inflateContent(int pageNo) {
        // Page 3, for example, is sent as the string "3". The fixed page size "50" must match the
        // `< 50` last-page check in renderRecords; changing one without the other breaks
        // end-of-list detection.
        Map<String,String> params = new HashMap<String, String>();
        params.put("pageNum", ""+pageNo);
        params.put("pageSize", "50");
        params.put("params", EncodeUtils.encode("{}"));
        LogUtils2.logInfo("getParamMap: " + EncodeUtils.encode(GsonUtils.toJson(params)));
        ((LuckyTaskPresenter) presenter).getTaskRecordUnJoined(params);
    }

    private void initRecyclerView() {
        // The header is inflated without a parent and added above the rows; its title view is kept
        // so showRecords can set the title text.
        headerView = View.inflate(getContext(), R.layout.layout_result_un_joined_header, null);
        titleTxt = headerView.findViewById(R.id.tv_lucky_record_title_set);
        mBKRecyclerViewRecord.addHeaderView(headerView);
        adapter = new BaseRecyclerAdapter();
        layoutManager = new LinearLayoutManager(getHostActivity());
        mBKRecyclerViewRecord.setLayoutManager(layoutManager);
        // The listener below is attached by casting the provider at type 0 to LuckyRecordProvider,
        // so it relies on this default provider being the one returned there.
        adapter.setDefaultProvider(new LuckyRecordProvider());
        mBKRecyclerViewRecord.setHasFixedSize(true);
        mBKRecyclerViewRecord.setAdapter(adapter);
        // Pull-to-refresh and load-more start disabled; only a non-null list response in
        // onDataReceived turns them on.
        mBKRecyclerViewRecord.setPullRefreshEnabled(false);
        mBKRecyclerViewRecord.setLoadingMoreEnabled(false);
        mBKRecyclerViewRecord.setLoadingListener(this);
        mBKRecyclerViewRecord.setHasMore(true);
        // 进入抽奖页面
        ((LuckyRecordProvider) adapter.getProviderByType(0)).setListener(new LuckyRecordProvider.ClickListener() {
            @Override
            public void onCheckMoreClick(LuckIndexBean item) {
                // The "check more" tap ignores the item and always opens the lucky-draw screen.
                LuckDrawActivity.start(getHostActivity());
            }

            @Override
            public void onItemClick(LuckIndexBean item) {
                // A null item, or an id that fails the StringUtils.isNotEmpty check, leaves the tap without effect.
                if (item != null && StringUtils.isNotEmpty(item.id)) {
                    LotteryPrizeActivity.start(getHostActivity(), item.id);
                }
            }
        });
    }

    @Override
    public void onDataReceived(TaskEndpoint type, Object result) {
        // Only the un-joined record endpoint is handled; any other endpoint is ignored.
        switch (type) {
            // 历史活动列表
            case GET_TASK_RECORD_UN_JOINED:
                // The matching spinner is stopped before the null check, so it also ends when the
                // result is null.
                if (pageNum == initialPage) {
                    mBKRecyclerViewRecord.refreshComplete();
                } else {
                    mBKRecyclerViewRecord.loadMoreComplete();
                }
                // A null result shows the empty layout and returns before load-more and refresh
                // are enabled.
                if (result == null) {
                    showEmptyView();
                    return;
                }
                mBKRecyclerViewRecord.setPullRefreshEnabled(true);
                mBKRecyclerViewRecord.setLoadingMoreEnabled(true);
                showRecords((LuckyRecordBean) result);
                break;
            default:
                break;
        }
    }

    private void showRecords(LuckyRecordBean result) {
        // Only the first page decides between the empty layout and the content layout; later pages
        // leave visibility as it is.
        if (pageNum == initialPage) {
            if (result.noDrawList == null || result.noDrawList.isEmpty()) {
                showEmptyView();
            } else {
                mRlLuckyRecordRootSet.setVisibility(View.VISIBLE);
                mLlRecordEmptySet.setVisibility(View.GONE);
                titleTxt.setText("往期活动");
            }
        }

        // This is reached even for an empty first page, so renderRecords also puts the adapter
        // into its empty state.
        renderRecords(result.noDrawList);
    }

    private void showEmptyView() {
        // Used for a null result, an empty first page and any load error on the list endpoint.
        mRlLuckyRecordRootSet.setVisibility(View.GONE);
        mLlRecordEmptySet.setVisibility(View.VISIBLE);
        mTvRecordEmptySet.setText("没有已开奖的活动");
    }

    private void renderRecords(List<LuckIndexBean> result) {
        if (result != null && !result.isEmpty()) {
            // The first page replaces all rows; later pages are appended after the existing ones.
            if (pageNum == initialPage) {
                adapter.replaceItems(result);
            } else {
                adapter.appendItems(result);
            }
            // 当加载num小于pagesize肯定是到底
            if (result.size() < 50) {
                if (pageNum == initialPage) {
                    // The 100 ms delay lets the new rows lay out before the visible positions are
                    // measured.
                    mBKRecyclerViewRecord.postDelayed(() -> {
                        // Show the footer only when the first page does not fit on screen
                        mBKRecyclerViewRecord.setFooterVisible(false);
                        // Take 12 rows with the header at position 0, so the rows sit at positions
                        // 1 to 12. If the last fully visible position is 8 with the footer hidden,
                        // the index becomes 7; 7 < 11, so the list overflows and the footer shows
                        // "no more". If all rows fit, position 12 gives index 11, and load-more is
                        // turned off instead.
                        int index = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (mBKRecyclerViewRecord.getRefreshFooterView().isShown()) {
                            index = index - 2;
                        } else {
                            index = index - 1;
                        }

                        if (index < (result.size()-1)) {
                            mBKRecyclerViewRecord.setFooterVisible(true);
                            mBKRecyclerViewRecord.setHasMore(false);
                        } else {
                            mBKRecyclerViewRecord.setLoadingMoreEnabled(false);
                        }
                    },100);
                } else {
                    // A short later page ends paging, with the footer shown in its no-more state.
                    mBKRecyclerViewRecord.setFooterVisible(true);
                    mBKRecyclerViewRecord.setHasMore(false);
                }
            } else {
                // A full page of 50 keeps load-more active, because another page may exist.
                mBKRecyclerViewRecord.setFooterVisible(true);
                mBKRecyclerViewRecord.setHasMore(true);
            }
        } else {
            // An empty list puts the adapter into its empty state on the first page; on a later
            // page it only stops paging.
            if (pageNum == initialPage) {
                adapter.showEmpty();
            } else {
                mBKRecyclerViewRecord.setHasMore(false);
            }
        }
    }

    @Override
    public void onLoadError(TaskEndpoint type, int code, String message) {
        // The server message is shown if StringUtils.isEmpty rejects it as blank; otherwise the generic service
        // error string is shown.
        if (!StringUtils.isEmpty(message)) {
            ToastFacade.show(message);
        } else {
            ToastFacade.show(getString(R.string.string_service_error));
        }

        // A failure on the list endpoint shows the empty layout whichever page was being loaded.
        switch (type) {
            case GET_TASK_RECORD_UN_JOINED:
                showEmptyView();
                break;
            default:
                break;
        }
    }

    @Override
    public void attachPresenter(LuckyTaskPresenter event) {

    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    public void onRequestFinished(TaskEndpoint type) {
        // The shade is turned on by this callback and off by onLoadSuccess.
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(TaskEndpoint type) {
        setShadeVisible(false);
    }

    protected LuckyTaskPresenter createPresenter7() {
        return new LuckyTaskPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lucky_result_un_joined;
    }


    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, so the response is handled as the
        // appended page.
        pageNum = pageNum + 1;
        inflateContent(pageNum);
    }

    @OnClick(R.id.tv_go_home_click)
    public void onClickGoHome() {
        // Clicks that ThrottleUtils reports as too recent are dropped; the binding's debouncing
        // listener also filters them first.
        if (ThrottleUtils.isRecentCall()) {
            return;
        }
        // Two app-local broadcasts are sent in order, first "index" and then "goHome"; whatever
        // receivers registered for these actions react to them.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("index"));
        Intent intent = new Intent("goHome");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
    }
}
