/*
 * Shows a paged list of pushed orders for one order number and confirmation status, both taken
 * from the fragment arguments. The first request waits until the views are built and the fragment
 * is visible. After that, pull-to-refresh and load-more ask the presenter for pages of 10, and
 * onDataReceived either replaces or appends the adapter's items. pageNum and loadMode are shared
 * between the request methods and the result callbacks, so each response is matched to the refresh
 * or load-more that started it. A local broadcast, or the activity's static modeOpen flag for
 * newly loaded pages, sets every item's MODE_TYPE_CODE to 0 or 1, matching the two row providers
 * registered in initViews.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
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
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.OrderPushBean;
import com.zenlavik.personcenter.model.bean.SearchMemberByConnoBean;
import com.zenlavik.personcenter.order.OrderStatus;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.CheckMemberOrderProvider;
import com.zenlavik.personcenter.provider.CheckMemberOrderProviderSimpleV;
import com.zenlavik.personcenter.ui.activity.CheckMemberOrderActivity;
import com.zenlavik.personcenter.ui.activity.LogisticsDetailActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as its own result view and as the list's loading listener, so presenter responses and
 * scroll-triggered loads both arrive here.
 */
public class CheckMemberOrderFragment extends BaseMVPFragment<PersonCenterPresenter, PersonCenterRequest>
        implements ResultView<PersonCenterRequest, PersonCenterPresenter>, BKRecyclerView.LoadingListener {

    /**
     * The view binding assigns this field and sets it back to null on unbind, which is why the
     * result callbacks check it for null before touching the list.
     */
    @BindView(R2.id.recycler_view_list)
    BKRecyclerView mRecyclerView;
    /**
     * Provider type 0 shows the full row and type 1 the simple row; each item's MODE_TYPE_CODE
     * holds one of these two values.
     */
    BaseRecyclerAdapter<OrderPushBean.ResultDataBean> adapter;
    /**
     * These defaults are overwritten in initData. A missing argument makes them null, because
     * Bundle.getString returns null for an absent key.
     */
    private String conNo = "";
    private String confirmState = "1";

    /**
     * Holds the page last requested, and after a successful response the page number the server
     * reports.
     */
    private int pageNum = 1;
    /**
     * Records which list indicator to complete when the next response arrives. It starts at 0, so
     * the first lazy load completes as a refresh, and it is set to -1 once a response has been
     * handled.
     */
    private int loadMode = 0; //0:下拉刷新 1:加载更多
    /**
     * userVisible, initialized and needFirstLoad together gate lazyLoad, so the first page is
     * requested exactly once, after both views and visibility are ready.
     */
    private boolean userVisible = false;
    private boolean initialized = false;

    private OrderPushBean.ResultDataBean currentOrder;
    private boolean needFirstLoad = true;

    /**
     * The bundle keys written here are the ones initData reads back.
     */
    public static CheckMemberOrderFragment newInstance(String orderNo, String orderStatus) {
        CheckMemberOrderFragment fragment = new CheckMemberOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CON_NO_STR", orderNo);
        bundle.putString("CONFIRM_STATE_STR", orderStatus);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments() is dereferenced without a check, so the fragment must be created through
        // newInstance.
        conNo = getArguments().getString("CON_NO_STR");
        confirmState = getArguments().getString("CONFIRM_STATE_STR");
        initViews();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SHOW_MODE_OPEN");
        filter.addAction("SHOW_MODE_OFF");
        // Registered here and unregistered in onDestroy. Both mode actions go to the same
        // receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(modeReceiver, filter);
        // This flag is set only after the views exist, so lazyLoad cannot request data into an
        // unbuilt list.
        initialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the visibility hint arrived before initData had run, lazyLoad did nothing then.
        // Replaying the hint here triggers the first load once the views are ready.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the fragment becomes visible it tries the deferred first load. Hiding it only
        // clears the flag.
        if (getUserVisibleHint()) {
            userVisible = true;
            lazyLoad();
        } else {
            userVisible = false;
        }
    }

    /**
     * Clears needFirstLoad after requesting, so later visibility changes never reload. Any further
     * reloads come from onRefresh.
     */
    private void lazyLoad() {
        if (initialized && userVisible && needFirstLoad) {
            requestFirstPage();
            needFirstLoad = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initData so the receiver does not outlive the fragment.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(modeReceiver);
    }

    /**
     * Forwards the built parameters to the presenter. The result comes back through onDataReceived
     * or onLoadError as GET_PROMOTION_NEW_APP.
     */
    private void inflateContent(int pageNum) {


        ((PersonCenterPresenter) presenter).getPromotionNewApp(
                getParamMap(pageNum)
        );
    }

    @NonNull
    private Map getParamMap(int pageNum) {
        Map pm = new HashMap();
        pm.put("status", confirmState);
        pm.put("conNo", conNo);
        Map paramMap = new HashMap();
        paramMap.put("pageNum", pageNum + "");
        paramMap.put("pageSize", "10");
        String jsonData = GsonUtils.toJson(pm);
        paramMap.put("params", EncodeUtils.encode(jsonData));
        LogUtils2.logInfo("getParamMap: " + EncodeUtils.decode(GsonUtils.toJson(paramMap)));
        return paramMap;
    }

    /**
     * Refresh and load-more start disabled and are first enabled in onDataReceived, so the user
     * cannot trigger a load before the lazy first page returns.
     */
    private void initViews() {
        adapter = new BaseRecyclerAdapter<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.addProviderForType(0, new CheckMemberOrderProvider(this));
        adapter.addProviderForType(1, new CheckMemberOrderProviderSimpleV(this));

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        adapter.setEmptyTopSpace(false);
        adapter.setErrorClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Tapping the error view retries by asking the list to refresh.
                mRecyclerView.refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_order;
            }

            @Override
            public String getEmptyTitle() {
                return getString(R.string.string_no_push_order);
            }

            @Override
            public String getEmptyButtonText() {

                return getString(R.string.string_invate_friends);
            }

            @Override
            public void onEmptyButtonClick() {
                // Chooses the share path from configuration: a mini-program share, or the host
                // activity's share dialog.
                if (ShareConfigManager.isMiniProgramShare()) {
                    MiniProgramShare.getInstance().shareHomeMiniProgram();
                } else {
                    ShareHelper.getInstance().showShareDialog(getHostActivity());
                }
            }
        });


        ((CheckMemberOrderProvider) adapter.getProviderByType(0)).setListener(new CheckMemberOrderProvider.OrderActionListener() {
            @Override
            public void onOrderClick(OrderPushBean.ResultDataBean orderData) {
                openOrderDetail(orderData);
            }


            @Override
            public void onOrderNoCopy(String orderNo) {
                ClipboardUtils.getInstance(getContext()).copyText("order_no", orderNo);
                ToastUtils.show(CoreApplication.getInstance(), getString(R.string.string_copy_success), true);
            }

            @Override
            public void onLogisticsClick(OrderPushBean.ResultDataBean bean) {
                OrderDetailBean orderDetailBean = new OrderDetailBean();
                ArrayList<ProItemsBean> proItemsBeans = new ArrayList<>();
                // Reads itemsList.get(0) with no size check, so each order needs at least one
                // item. The SKU image is preferred, with the item image as fallback when the SKU
                // image is empty.
                OrderPushBean.ResultDataBean.ItemsListBean firstItemOfAllProducts = bean.itemsList.get(0);
                String rightImage = StringUtils.isEmpty(firstItemOfAllProducts.skuImageUrl) ? firstItemOfAllProducts.imageUrl : firstItemOfAllProducts.skuImageUrl;
                proItemsBeans.add(new ProItemsBean(rightImage));
                orderDetailBean.itemsList = proItemsBeans;
                orderDetailBean.orderId = bean.orderId;
                orderDetailBean.orderNo = bean.orderNo;
                orderDetailBean.orderStatusId = bean.orderStatusId;
                // Status ids start at 1, so id 3 reads index 2 of the status-name table. An id of
                // 0 or below leaves orderStatusName unset.
                if (bean.orderStatusId > 0) {
                    orderDetailBean.orderStatusName = (String) OrderStatusTables.getStatusNames().get(bean.orderStatusId - 1);
                }
                LogisticsDetailActivity.startActivity(getActivity(), GsonUtils.toJson(orderDetailBean), false);
            }

        });

        ((CheckMemberOrderProviderSimpleV) adapter.getProviderByType(1)).setOnOrderClickListener(new CheckMemberOrderProviderSimpleV.OnOrderClickListener() {
            @Override
            public void onOrderClick(OrderPushBean.ResultDataBean orderData) {
                openOrderDetail(orderData);
            }
        });
    }

    private void openOrderDetail(OrderPushBean.ResultDataBean orderData) {
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object response) {
        // A null response returns early, before the refresh or load-more indicator is completed.
        if (response == null) {
            return;
        }


        switch (request) {
            case GET_PROMOTION_NEW_APP:

                if (mRecyclerView == null) {
                    return;
                }
                // The first response of any kind enables pull-to-refresh and load-more, which
                // initViews kept off.
                mRecyclerView.setLoadingMoreEnabled(true);
                mRecyclerView.setPullRefreshEnabled(true);
                if (loadMode == 0) {
                    mRecyclerView.refreshComplete();
                } else if (loadMode == 1) {
                    mRecyclerView.loadMoreComplete();
                }

                // Resetting to -1 makes sure a later response without a new refresh or load-more
                // completes neither indicator.
                loadMode = -1;

                OrderPushBean bean = (OrderPushBean) response;
                // The server's page number replaces the local one. It decides below whether items
                // are replaced or appended.
                pageNum = bean.pageNum;

                List<OrderPushBean.ResultDataBean> availableCouponBeans = bean.resultData;
                // An empty first page shows the empty view. An empty later page just turns
                // load-more off.
                if (availableCouponBeans == null || availableCouponBeans.isEmpty()) {
                    if (pageNum == 1) {
                        adapter.showEmpty();
                    } else {
                        setLoadMoreEnabled(false);
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                // A page shorter than the requested 10 items is treated as the last one.
                if (availableCouponBeans.size() < 10) {
                    setLoadMoreEnabled(false);
                } else {
                    setLoadMoreEnabled(true);
                }

                // Tags each new item with the current display mode, so new pages match the rows
                // already on screen.
                for (OrderPushBean.ResultDataBean item : availableCouponBeans) {
                    if (CheckMemberOrderActivity.modeOpen) {
                        item.MODE_TYPE_CODE = 0;
                    } else {
                        item.MODE_TYPE_CODE = 1;
                    }
                }
                if (pageNum == 1) {
                    adapter.replaceItems(availableCouponBeans);
                } else {
                    adapter.appendItems(availableCouponBeans);
                }

                FragmentActivity activity = getActivity();
                if (activity != null && (activity instanceof CheckMemberOrderActivity)) {
                    CheckMemberOrderActivity pushOrderActivity = (CheckMemberOrderActivity) activity;
                    // Only the status "0" list passes resultDataExt to the activity, which updates
                    // its unconfirmed tab.
                    if (pushOrderActivity != null && StringUtils.equals(confirmState, "0")) {
                        pushOrderActivity.updateUnconfirmedTab(bean.resultDataExt);
                    }

                }


                break;
            case SEARCH_MEMBER_BY_CON_NO:
                SearchMemberByConnoBean memberByConnoBean = (SearchMemberByConnoBean) response;
                if (memberByConnoBean == null) {
                    return;
                }
                if (currentOrder.orderStatusId == OrderStatus.DELIVERY_ING.code ||
                        currentOrder.orderStatusId == OrderStatus.RECEIVER_ALREADY.code) {
                } else if (currentOrder.orderStatusId == OrderStatus.RETURN_GOODS_APPLY.code) {
                }


                break;
            default:
                break;
        }
    }

    /**
     * Toggles whether scrolling to the bottom fires onLoadMore.
     */
    private void setLoadMoreEnabled(boolean isHasMore) {
        mRecyclerView.setLoadingMoreEnabled(isHasMore);
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int errorStatus, String errorMessage) {
        // The server's message is preferred; the generic service-error text is used when it is
        // empty.
        if (!StringUtils.isEmpty(errorMessage)) {

            ToastUtils.show(CoreApplication.getInstance(), errorMessage, true);
        } else {
            ToastUtils.show(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }

        switch (request) {
            case GET_PROMOTION_NEW_APP:
                if (mRecyclerView == null) {
                    return;
                }

                // A failed first page shows the error view. A failed later page moves pageNum back
                // one, so if page 3 fails, pageNum returns to 2 and the next onLoadMore requests 3
                // again.
                if (pageNum == 1) {
                    adapter.showError();
                    mRecyclerView.refreshComplete();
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
    public void onRequestFinished(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return buildPresenter();
    }

    protected PersonCenterPresenter buildPresenter() {
        // The presenter gets a holder for this fragment and this fragment as its result view,
        // which is how responses reach onDataReceived and onLoadError.
        return new PersonCenterPresenter(new FragmentHolder(this), this);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_push;
    }

    /**
     * Sets loadMode first so the response completes the refresh indicator, then re-enables
     * load-more in case an earlier short page had turned it off.
     */
    @Override
    public void onRefresh() {
        loadMode = 0;
        requestFirstPage();
        setLoadMoreEnabled(true);
    }

    private void requestFirstPage() {
        pageNum = 1;
        inflateContent(pageNum);
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    /**
     * pageNum is incremented before the request; onLoadError rolls it back if the page fails.
     */
    @Override
    public void onLoadMore() {
        loadMode = 1;
        pageNum++;
        inflateContent(pageNum);
    }

    /**
     * Switches every loaded item between row types 0 and 1 and then rebinds the whole list. The
     * variable named lastVisibleItem holds the first visible position, so the list stays on the
     * same top row after rebinding.
     */
    BroadcastReceiver modeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            List<OrderPushBean.ResultDataBean> list = adapter.getItems();
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            int lastVisibleItem = 0;
            if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
            int modeCode = 0;
            // SHOW_MODE_OFF selects the simple row (1). Any other action falls through to the full
            // row (0).
            switch (action) {
                case "SHOW_MODE_OFF":
                    modeCode = 1;
                    break;
                case "SHOW_MODE_OPEN":
                default:
                    modeCode = 0;
                    break;
            }

            for (OrderPushBean.ResultDataBean resultDataBean : list) {
                resultDataBean.MODE_TYPE_CODE = modeCode;
            }

            adapter.notifyDataSetChanged();
            // Restores the saved position, because notifyDataSetChanged with row views of a
            // different height could move the scroll position.
            mRecyclerView.scrollToPosition(lastVisibleItem);

        }
    };

}
