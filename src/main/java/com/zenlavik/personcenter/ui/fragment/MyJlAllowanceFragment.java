/*
 * Shows one tab of allowance orders, filtered by the order state given to newInstance, as a paged
 * list that loads ten rows per request. The first load waits until the view is set up and the tab
 * is visible, and runs once. After that, pull-to-refresh and load-more call the presenter's
 * getOrderShopAward, and results come back through the ResultView callbacks into onRequestSuccess
 * or onRequestFailed. pageNum, refreshMode and the load-more flag are shared by the request
 * builders and those handlers, so each response finishes the gesture that started it. A local
 * broadcast switches every row between two display styles, and tapping a row fetches level info
 * and opens a contact picker that leads to sending a message.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.ShareConfigManager;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.GetLevelInfoBean;
import com.zenlavik.personcenter.model.bean.OrderDialogBean;
import com.zenlavik.personcenter.model.bean.OrderShopAwardBean;
import com.zenlavik.personcenter.model.bean.OrderShopAwardBean.LISTBean;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.MyJlAllowanceProvider;
import com.zenlavik.personcenter.provider.MyJlAllowanceProviderSimpleV;
import com.zenlavik.personcenter.ui.activity.LogisticsDetailActivity;
import com.zenlavik.personcenter.ui.activity.MyJlAllowanceActivity;
import com.zenlavik.personcenter.ui.activity.SendMessageActivity;
import com.zenlavik.personcenter.widget.dialogFragment.OrderDialogFragment;
import com.zenlavik.personcenter.widget.dialogFragment.OrderDialogLauncher;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 个人中心-我的津贴订单列表 Frg
 */
public class MyJlAllowanceFragment extends BaseMVPFragment implements ResultView, BKRecyclerView.LoadingListener {
    /**
     * Set by the generated binding class and cleared to null on unbind, which is why the request
     * handlers check it before use.
     */
    @BindView(R.id.recycler_view_list)
    BKRecyclerView mRecyclerView;

    /**
     * Cast from getActivity in initData; it receives the unconfirmed total when this tab's state
     * is "0".
     */
    private MyJlAllowanceActivity allowanceActivity;

    BaseRecyclerAdapter<LISTBean> adapter;
    /**
     * Defaults only; initData replaces both with the fragment arguments.
     */
    private String conId = "";
    private String orderState = "1";
    /**
     * Page of the current request: reset to 1 on refresh, incremented by onLoadMore, overwritten
     * with the page number the server returns, and decremented again when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Mirrors the list's load-more switch so other code can read it without asking the view.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Set to -1 once a list response is handled, so neither completion call fires again until a
     * new gesture sets it.
     */
    private int refreshMode = 0; // 0--下拉刷新 1--上拉加载更多
    /**
     * visibleToUser, initialized and needLoad together gate the first load in loadDataIfReady: tab
     * visible, view set up, and not loaded yet.
     */
    private boolean visibleToUser = false;
    private boolean initialized = false;
    private boolean needLoad = true;


    @Override
    public void onLoadSuccess(Object r) {
        PersonCenterRequest request = (PersonCenterRequest) r;
        onLoadEnd(request);
    }

    @Override
    public void onLoadError(Object r, int errorCode, String errorMessage) {
        PersonCenterRequest request = (PersonCenterRequest) r;
        onRequestFailed(request, errorCode, errorMessage);

    }

    @Override
    public void onDataReceived(Object r, Object entity) {
        PersonCenterRequest request = (PersonCenterRequest) r;
        onRequestSuccess(request, entity);
    }

    @Override
    public void onRequestFinished(Object r) {
        PersonCenterRequest request = (PersonCenterRequest) r;
        onLoadStart(request);
    }

    @Override
    public void attachPresenter(Object presenter) {
        PersonCenterPresenter bindPresenter = (PersonCenterPresenter) presenter;
        onPresenterReady(bindPresenter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    public boolean initShade() {
        return loadMoreEnabled;
    }

    // 创建带参数的实例
    public static MyJlAllowanceFragment newInstance(String conId, String orderState) {
        MyJlAllowanceFragment fragment = new MyJlAllowanceFragment();
        Bundle args = new Bundle();
        args.putString("CON_ID_STR", conId);
        args.putString("ORDER_STATE_STR", orderState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on arguments being present, which holds when the fragment is created through
        // newInstance.
        conId = getArguments().getString("CON_ID_STR");
        orderState = getArguments().getString("ORDER_STATE_STR");
        allowanceActivity = (MyJlAllowanceActivity) getActivity();
        // The adapter must exist before the receiver is registered, because onReceive reads its
        // items.
        initRecyclerView();
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHOW_MODE_OPEN");
        filter.addAction("SHOW_MODE_OFF");
        LocalBroadcastManager.getInstance(getHostActivity()).registerReceiver(modeReceiver, filter);
        // Set last, so loadDataIfReady cannot start a request before the list is wired.
        initialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sends the hint so that a tab that was marked visible before initData ran still gets
        // its first load once it resumes.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            loadDataIfReady();
        } else {
            visibleToUser = false;
        }
    }

    private void loadDataIfReady() {
        // Example: the hint arrives before initData, so initialized is false and nothing loads;
        // onResume later repeats the hint, the load runs, and needLoad turns false so later
        // visibility changes do not reload.
        if (initialized && visibleToUser && needLoad) {
            refreshData();
            needLoad = false;
        }
    }

    // 切换显示模式的广播
    BroadcastReceiver modeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            List<LISTBean> listBeans = adapter.getItems();
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            int firstItem = 0;
            if (layoutManager instanceof LinearLayoutManager) {
                // Position is captured before the data changes, so the list can be scrolled back
                // to the same row after the full redraw.
                firstItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
            int modeType = 0;
            // OPEN maps to 0 and OFF to 1, the same keys under which the two providers are
            // registered in initRecyclerView.
            switch (action) {
                case "SHOW_MODE_OPEN":
                    modeType = 0;
                    break;
                case "SHOW_MODE_OFF":
                    modeType = 1;
                    break;
            }
            // 遍历更新 LISTBean bean
            for (LISTBean bean : listBeans) {
                bean.MODE_TYPE_CODE = modeType;
            }
            adapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(firstItem);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        LocalBroadcastManager.getInstance(getHostActivity()).unregisterReceiver(modeReceiver);
    }

    private void inflateContent(int pageNum) {
        ((PersonCenterPresenter) presenter).getOrderShopAward(buildParams(pageNum));
    }

    @NonNull
    private Map buildParams(int pageNum) {
        Map<String, String> postBody = new HashMap<>();
        // The params field carries an encoded empty JSON object; the actual query values travel as
        // plain fields beside it.
        postBody.put("params", EncodeUtils.encode("{}"));
        postBody.put("orderStatus", orderState);
        postBody.put("pageNum", pageNum + "");
        // Fixed at ten; onRequestSuccess treats a page with fewer than ten rows as the last one.
        postBody.put("pageSize", "10");
        return postBody;
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter.addProviderForType(0, new com.zenlavik.personcenter.provider.MyJlAllowanceProvider(this));
        adapter.addProviderForType(1, new MyJlAllowanceProviderSimpleV(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // Both gestures stay off until the first successful list response turns them on.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        adapter.setEmptyTopSpace(false);
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The error view retries by asking the list to refresh.
                mRecyclerView.refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // 空状态配置
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_order;
            }

            @Override
            public String getEmptyTitle() {
                return getString(R.string.string_no_ji_allowance_order) + "\n(此处仅显示最近3个月数据)";
            }

            @Override
            public String getEmptyButtonText() {
                return getString(R.string.string_invate_friends);
            }

            @Override
            public void onEmptyButtonClick() {

                // The config flag picks between sharing the home mini program and the general
                // share dialog.
                if (ShareConfigManager.isMiniProgramShare()) {
                    MiniProgramShare.getInstance().shareHomeMiniProgram();
                } else {
                    ShareHelper.getInstance().showShareDialog(getHostActivity());
                }
            }
        });

        // 类型0条目的回调
        com.zenlavik.personcenter.provider.MyJlAllowanceProvider provider = (com.zenlavik.personcenter.provider.MyJlAllowanceProvider) adapter
                .getProviderByType(0);
        provider.setListener(new com.zenlavik.personcenter.provider.MyJlAllowanceProvider.OrderActionListener() {
            @Override
            public void onItemClick(LISTBean orderData) {
                requestDetail(orderData);
            }

            @Override
            public void onOrderNoCopy(String orderNo) {
                ClipboardUtils.getInstance(getContext()).copyText("order_no", orderNo);
                ToastUtils
                        .cancel(getHostActivity(), getString(R.string.string_copy_success), true);
            }

            @Override
            public void onLogisticsClick(LISTBean orderData) {
                OrderDetailBean orderDetailBean = new OrderDetailBean();
                ArrayList<ProItemsBean> proItemsBeans = new ArrayList<>();
                // Assumes the order has at least one award entry; only the first entry's image is
                // passed to the logistics screen.
                String skuImageUrl = orderData.orderShopAwardList.get(0).skuImageUrl;
                ProItemsBean proItemsBean = new ProItemsBean(skuImageUrl);
                proItemsBeans.add(proItemsBean);
                orderDetailBean.itemsList = proItemsBeans;
                orderDetailBean.orderId = orderData.orderId;
                orderDetailBean.orderNo = orderData.orderNo;
                orderDetailBean.orderStatusId = orderData.orderStatsId;
                // Status ids are 1-based into the names table, so id 3 reads index 2; ids of 0 or
                // less leave the name unset.
                if (orderData.orderStatsId > 0) {
                    orderDetailBean.orderStatusName = (String) OrderStatusTables.getStatusNames().get(orderData.orderStatsId - 1);
                }
                LogisticsDetailActivity
                        .startActivity(MyJlAllowanceFragment.this.getActivity(), GsonUtils.toJson(orderDetailBean), false);
            }
        });

        // 类型1条目的回调
        MyJlAllowanceProviderSimpleV providerSimpleV = (MyJlAllowanceProviderSimpleV) adapter.getProviderByType(1);
        providerSimpleV.setClickListener(new MyJlAllowanceProviderSimpleV.AwardClickListener() {
            @Override
            public void onAwardClick(LISTBean awardBean) {
                requestDetail(awardBean);
            }
        });
    }

    /**
     * Both providers route row taps here, and only the row's conId is sent.
     */
    private void requestDetail(LISTBean orderData) {
        ((PersonCenterPresenter) presenter).getLevelInfo(orderData.conId);
    }

    public void onRequestSuccess(PersonCenterRequest request, Object entity) {
        // A null entity is dropped before any indicator is stopped.
        if (entity == null) {
            return;
        }
        switch (request) {
            case GET_ORDER_SHOP_AWARD:
                // The view may already be unbound when a late response arrives.
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.setLoadingMoreEnabled(true);
                mRecyclerView.setPullRefreshEnabled(true);
                if (this.refreshMode == 0) {
                    mRecyclerView.refreshComplete();
                } else if (this.refreshMode == 1) {
                    mRecyclerView.loadMoreComplete();
                }
                this.refreshMode = -1;
                OrderShopAwardBean orderShopAwardBean = ((OrderShopAwardBean) entity);
                // The server's page number is adopted as the current page.
                pageNum = orderShopAwardBean.pageNum;
                List<LISTBean> orderShopAwardBeanList = orderShopAwardBean.resultData;

                if (orderShopAwardBeanList == null || orderShopAwardBeanList.isEmpty()) {
                    // An empty first page shows the empty state; an empty later page means the end
                    // of the list.
                    if (pageNum == 1) {
                        adapter.showEmpty();
                    } else {
                        //没有数据了 关闭加载更多
                        setLoadMoreEnabled(false);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Example: a page of 7 rows disables load-more, and a page of 10 keeps it on.
                    if (orderShopAwardBeanList.size() < 10) {
                        //小于10关闭加载更多
                        setLoadMoreEnabled(false);
                    } else {
                        setLoadMoreEnabled(true);
                    }
                    // The activity's static isShowFullBottom picks the style for new rows, so they
                    // match the mode last applied to existing ones.
                    for (LISTBean bean : orderShopAwardBeanList) {
                        if (MyJlAllowanceActivity.isShowFullBottom) {
                            bean.MODE_TYPE_CODE = 0;
                        } else {
                            bean.MODE_TYPE_CODE = 1;
                        }
                    }
                    if (pageNum == 1) {
                        adapter.replaceItems(orderShopAwardBeanList);
                    } else {
                        List<LISTBean> listBeans = adapter.getItems();
                        // Walks backwards so that removing an index does not shift the indices
                        // still to be checked; duplicates are judged by LISTBean equality against
                        // rows already shown.
                        for (int i = orderShopAwardBeanList.size() - 1; i >= 0; i--) {
                            if (listBeans.contains(orderShopAwardBeanList.get(i))) {
                                orderShopAwardBeanList.remove(i);
                            }
                        }

                        adapter.appendItems(orderShopAwardBeanList);
                    }
                    // Only the tab with state "0" reports the server's total to the activity.
                    if (StringUtils.equals(orderState, "0")) {
                        allowanceActivity.setUnconfirmedCount(orderShopAwardBean.total);
                    }
                }

                break;
            case GET_LEVEL_INFO:
                GetLevelInfoBean getLevelInfoBean = (GetLevelInfoBean) entity;
                List<OrderDialogBean> orderDialogBeans = getLevelInfoBean.customerList;
                // The picker lists the returned customers with the member level, and choosing one
                // opens the message screen for that contact.
                OrderDialogLauncher.show(getActivity(), orderDialogBeans, getLevelInfoBean.memberLevel, null, "clickJlAllowanceItem", new OrderDialogFragment.OrderSelectListener() {
                    @Override
                    public void onSelect(OrderDialogBean orderDialogBean) {
                        // 发消息
                        SendMessageActivity.startActivity(getActivity(), orderDialogBean.conId, orderDialogBean.conName, orderDialogBean.conNo, orderDialogBean.memberLevel
                        );
                    }
                });
                break;
        }
    }

    public void onRequestFailed(PersonCenterRequest request, int code, String message) {
        // Any non-empty message is shown, whichever request failed.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.cancel(getHostActivity(), message, true);
        }
        switch (request) {
            case GET_ORDER_SHOP_AWARD:
                if (mRecyclerView == null) {
                    return;
                }
                // A failed first page shows the error view. A failed later page rolls pageNum back
                // so the next load-more asks again: page 3 fails, pageNum becomes 2, and the next
                // onLoadMore requests 3.
                if (pageNum == 1) {
                    adapter.showError();
                    mRecyclerView.refreshComplete();
                } else {
                    pageNum--;
                    mRecyclerView.loadMoreComplete();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        refreshMode = 0;
        refreshData();
        // Re-enabled after the request is sent; the response may switch it off again.
        setLoadMoreEnabled(true);
    }

    private void refreshData() {
        // Used both for the first load and for pull-to-refresh.
        pageNum = 1;
        inflateContent(pageNum);
    }

    private void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        mRecyclerView.setLoadingMoreEnabled(enabled);
    }

    @Override
    public void onLoadMore() {
        refreshMode = 1;
        pageNum++;
        inflateContent(pageNum);
    }

    public void onLoadStart(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    public void onLoadEnd(PersonCenterRequest request) {
        setShadeVisible(false);
    }


    protected PersonCenterPresenter newPresenter() {
        // The fragment is passed as the ResultView, so results return through the callbacks at the
        // top of this class.
        return new PersonCenterPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jl_allowance;
    }

    public void onPresenterReady(PersonCenterPresenter bindPresenter) {
    }

    @Override
    protected String getHeaderTitle() {
        return "";
    }


}
