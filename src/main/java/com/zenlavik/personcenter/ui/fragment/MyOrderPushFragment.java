/*
 * Shows a paged list of promotion orders for one status and loads the first page only once the
 * view exists and the page is visible to the user. Visibility changes run lazyLoad, which goes
 * through loadFirstPage and inflateContent to the presenter; the presenter's results come back
 * through onDataReceived and onLoadError to handleResult and handleError, keyed by request tag.
 * The shared fields pageNum and loadType record which page is in flight and which spinner to stop
 * when it answers. Local broadcasts switch every loaded row between the two registered row
 * providers by rewriting each item's MODE_TYPE_CODE.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.ShareConfigManager;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.OrderDialogBean;
import com.zenlavik.personcenter.model.bean.OrderPushBean;
import com.zenlavik.personcenter.model.bean.SearchMemberByConnoBean;
import com.zenlavik.personcenter.order.OrderStatus;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.MyOrderPushProvider;
import com.zenlavik.personcenter.provider.MyOrderPushProviderSimpleV;
import com.zenlavik.personcenter.ui.activity.LogisticsDetailActivity;
import com.zenlavik.personcenter.ui.activity.CheckMemberOrderActivity;
import com.zenlavik.personcenter.ui.activity.SendMessageActivity;
import com.zenlavik.personcenter.widget.dialogFragment.OrderDialogFragment;
import com.zenlavik.personcenter.widget.dialogFragment.OrderDialogLauncher;
import com.renbeto.core.CoreApplication;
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

/*
 * @Describe 我的管理订单页面
 */

public class MyOrderPushFragment extends BaseMVPFragment<PersonCenterPresenter, PersonCenterRequest> implements ResultView<PersonCenterRequest, PersonCenterPresenter>,
        BKRecyclerView.LoadingListener {
    /**
     * Holds two row providers, registered for types 0 and 1, which are the only MODE_TYPE_CODE
     * values this fragment sets on items.
     */
    BaseRecyclerAdapter<OrderPushBean.ResultDataBean> adapter;
    @BindView(R.id.recycler_view_list)
    BKRecyclerView mRecyclerView;
    @BindView(R.id.tv_three_month_set)
    TextView mTvThreeMonthSet;
    /**
     * Sent as the "status" request parameter and replaced from the arguments in initData; the
     * value "0" also makes each non-empty page update the host activity's unconfirmed tab.
     */
    private String confirmState = "1";
    /**
     * pageNum is the page last requested, then overwritten by the page the server reports;
     * loadType is 0 for refresh, 1 for load more, and -1 once a response has stopped its spinner.
     */
    private int pageNum = 1, loadType = 0;
    /**
     * Mirrors the list's load-more switch through setLoadMoreEnabled, and is read by initShade.
     */
    private boolean loadMoreEnabled = true;
    private OrderPushBean.ResultDataBean selectedOrder;
    /**
     * lazyLoad loads only when all three flags hold, and it clears needsLazyLoad afterwards so
     * later visibility changes do not reload.
     */
    private boolean visibleToUser = false;//是否可见
    private boolean viewCreated = false;//View是否创建完成
    private boolean needsLazyLoad = true;//是否需要懒加载

    @Override
    public void onLoadError(PersonCenterRequest tag, int code, String s) {
        handleError(tag, code, s);
    }

    @Override
    public void onDataReceived(PersonCenterRequest tag, Object o) {
        handleResult(tag, o);
    }

    @Override
    public void onRequestFinished(PersonCenterRequest tag) {
        onDataLoaded(tag);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
        onPresenterAttached(presenter);
    }

    /**
     * Reports whether more pages can still be loaded.
     */
    public boolean initShade() {
        return loadMoreEnabled;
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest tag) {
        onLoadFailure(tag);
    }

    /**
     * initData reads back the status string as confirmState, so the fragment must be built here or
     * getArguments would return null there.
     */
    public static MyOrderPushFragment newInstance(String conIdStr, String orderStatusIdStr) {
        MyOrderPushFragment fragment = new MyOrderPushFragment();
        Bundle args = new Bundle();
        args.putString("CON_ID_STR", conIdStr);
        args.putString("CONFIRM_STATE_STR", orderStatusIdStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_push;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        confirmState = getArguments().getString("CONFIRM_STATE_STR");
        initRecyclerView();
        IntentFilter close = new IntentFilter();
        close.addAction("SHOW_MODE_OPEN");
        close.addAction("SHOW_MODE_OFF");
        // Registered here for the two display-mode actions and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, close);
        // The view is now ready, but lazyLoad still waits until the fragment is also visible.
        needsLazyLoad = true;
        viewCreated = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the visibility hook so a fragment marked visible before initData finished still
        // gets its first load once the view exists.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            lazyLoad();
        } else {
            visibleToUser = false;
        }
    }

    private void lazyLoad() {
        // For example, if the hint arrives before initData, viewCreated is false and nothing
        // loads; the onResume call then finds all three flags true and loads page 1.
        if (viewCreated && visibleToUser && needsLazyLoad) {
            loadFirstPage();
            needsLazyLoad = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }


    private void inflateContent(int loadPageNum) {
        // The three-month hint is hidden before every request and shown again only when the first
        // page comes back empty.
        mTvThreeMonthSet.setVisibility(View.GONE);
        presenter.getPromotionNewApp(buildRequestParams(loadPageNum));
    }

    @NonNull
    private Map buildRequestParams(int loadPageNum) {
        Map params = new HashMap();
        String templateId = "{}";
        params.put("params", EncodeUtils.encode(templateId));
        params.put("status", confirmState);
        params.put("pageNum", loadPageNum);
        params.put("pageSize", 10);
        return params;
    }


    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.addProviderForType(0, new MyOrderPushProvider(this));
        adapter.addProviderForType(1, new MyOrderPushProviderSimpleV(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // Paging gestures stay off until the first response arrives; handleResult switches them
        // on.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        adapter.setEmptyTopSpace(false);
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view asks the list to refresh.
                mRecyclerView.refresh();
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
                // The empty-state button shares through a mini program or the native share dialog,
                // depending on the share config.
                if (ShareConfigManager.isMiniProgramShare()) {//小程序分享
                    MiniProgramShare.getInstance().shareHomeMiniProgram();
                } else {//原生分享
                    ShareHelper.getInstance().showShareDialog(getHostActivity());
                }
            }
        });
        ((MyOrderPushProvider) adapter.getProviderByType(0)).setListener(new MyOrderPushProvider.OrderActionListener() {
            @Override
            public void onOrderNoCopy(String orderNo) {
                // Puts the order number on the clipboard under the label "order_no" and shows a
                // toast confirming the copy.
                ClipboardUtils.getInstance(getContext())
                        .copyText("order_no", orderNo);
                ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_copy_success), true);
            }

            @Override
            public void onOrderClick(OrderPushBean.ResultDataBean resultDataBean) {
            }

            @Override
            public void onLogisticsClick(OrderPushBean.ResultDataBean resultDataBean) {
                // Builds a minimal order detail holding only one image, the id, the number and the
                // status, and passes it to the logistics screen as JSON.
                OrderDetailBean orderBeanOrder = new OrderDetailBean();
                ArrayList<ProItemsBean> itemList = new ArrayList<>();
                // Only the first item is used, so the order must have at least one item or get(0)
                // throws.
                OrderPushBean.ResultDataBean.ItemsListBean orderPushItemBean = resultDataBean.itemsList.get(0);

                String picUrl = "";
                // Prefers the SKU image and falls back to the product image when the SKU URL is
                // empty.
                if (org.apache.commons.lang3.StringUtils.isEmpty(orderPushItemBean.skuImageUrl)) {
                    picUrl = orderPushItemBean.imageUrl;
                } else {
                    picUrl = orderPushItemBean.skuImageUrl;
                }

                ProItemsBean proItemsBean = new ProItemsBean(picUrl);
                itemList.add(proItemsBean);
                orderBeanOrder.itemsList = itemList;
                orderBeanOrder.orderId = resultDataBean.orderId;
                orderBeanOrder.orderNo = resultDataBean.orderNo;
                orderBeanOrder.orderStatusId = resultDataBean.orderStatusId;

                // Status ids are 1-based positions in the names list, so id 3 reads index 2; an id
                // of 0 or less leaves the name unset.
                if (resultDataBean.orderStatusId > 0) {
                    List<String> statusNames = OrderStatusTables.getStatusNames();
                    orderBeanOrder.orderStatusName = statusNames.get(resultDataBean.orderStatusId - 1);
                }

                LogisticsDetailActivity.startActivity(getActivity(), GsonUtils.toJson(orderBeanOrder), false);
            }
        });
        ((MyOrderPushProviderSimpleV) adapter.getProviderByType(1)).setClickListener(new MyOrderPushProviderSimpleV.OnOrderClickListener() {
            @Override
            public void onOrderClick(OrderPushBean.ResultDataBean goodBean) {
            }
        });
    }

    public void handleResult(PersonCenterRequest tag, Object data) {
        // A null payload is ignored for every tag, so no spinner is stopped.
        if (data == null) {
            return;
        }
        switch (tag) {
            case GET_PROMOTION_NEW_APP:
                BKRecyclerView recyclerView = mRecyclerView;
                if (recyclerView == null) {
                    return;
                }
                // The first successful response turns on pull-to-refresh and load more.
                mRecyclerView.setLoadingMoreEnabled(true);
                mRecyclerView.setPullRefreshEnabled(true);
                // The initial load leaves loadType at its starting 0, so it ends with
                // refreshComplete; the reset to -1 stops a later response from completing the same
                // spinner again.
                if (loadType == 0) {
                    mRecyclerView.refreshComplete();
                } else if (loadType == 1) {
                    mRecyclerView.loadMoreComplete();
                }
                loadType = -1;
                OrderPushBean dataObj = (OrderPushBean) data;
                // The server's page number replaces the local count, so the branches below follow
                // the page the server actually returned.
                pageNum = dataObj.pageNum;
                List<OrderPushBean.ResultDataBean> realData = dataObj.resultData;
                // An empty first page shows the empty view and the hint; an empty later page means
                // the end of the list, so load more is turned off.
                if (realData == null || realData.isEmpty()) {
                    if (pageNum == 1) {
                        adapter.showEmpty();
                        mTvThreeMonthSet.setVisibility(View.VISIBLE);
                    } else {
                        setLoadMoreEnabled(false);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A short page is the last one: 7 rows turn load more off, while 10 rows leave
                    // it on, and if the next page is then empty the branch above ends paging.
                    if (realData.size() < 10) {
                        setLoadMoreEnabled(false);
                    } else {
                        setLoadMoreEnabled(true);
                    }
                    // Each new row takes the current mode of CheckMemberOrderActivity: open gives
                    // 0 and closed gives 1, matching the two provider types.
                    for (OrderPushBean.ResultDataBean sample : realData) {
                        if (CheckMemberOrderActivity.modeOpen) {
                            sample.MODE_TYPE_CODE = 0;
                        } else {
                            sample.MODE_TYPE_CODE = 1;
                        }
                    }
                    // Page 1 replaces the list and later pages are appended.
                    if (pageNum == 1) {
                        adapter.replaceItems(realData);
                    } else {
                        adapter.appendItems(realData);
                    }
                    FragmentActivity hostActivity = getActivity();
                    // Only when the host is CheckMemberOrderActivity and the status is "0" does
                    // resultDataExt go to its unconfirmed tab.
                    if (null != hostActivity && hostActivity instanceof CheckMemberOrderActivity) {
                        CheckMemberOrderActivity activity = (CheckMemberOrderActivity) hostActivity;
                        if (null != activity && org.apache.commons.lang3.StringUtils.equals(confirmState, "0"))
                            activity.updateUnconfirmedTab(dataObj.resultDataExt);
                    }
                }
                break;
            case SEARCH_MEMBER_BY_CON_NO:
                SearchMemberByConnoBean searchResult = (SearchMemberByConnoBean) data;
                if (searchResult == null) {
                    return;
                }
                // Only delivering, received and return-applied orders count as permitted here.
                boolean permissionToCellOrder = selectedOrder.orderStatusId == OrderStatus.DELIVERY_ING.code || selectedOrder.orderStatusId == OrderStatus.RECEIVER_ALREADY.code || selectedOrder.orderStatusId == OrderStatus.RETURN_GOODS_APPLY.code;
                // The flag is true only when the server sets logisticsRefereeShow to 1 and the
                // order status is permitted.
                boolean xiaoxiaokaiguan = initLogisticsRefereeFlag(searchResult.logisticsRefereeShow, permissionToCellOrder);
                OrderDialogBean bean = new OrderDialogBean(searchResult.conName, searchResult.conId, searchResult.conNo, searchResult.mobile,
                        "1", xiaoxiaokaiguan ? 1 : 0);
                ArrayList<OrderDialogBean> beans = new ArrayList<>();
                beans.add(bean);
                // Shows a dialog with the single found member; choosing it opens the message
                // screen for that member.
                OrderDialogLauncher.show(getActivity(), beans, 1001, selectedOrder, "clickOrderPushItem", new OrderDialogFragment.OrderSelectListener() {
                    @Override
                    public void onSelect(OrderDialogBean orderDialogBean) {
                        SendMessageActivity.startActivity(getActivity(), orderDialogBean.conId, orderDialogBean.conName, orderDialogBean.conNo, orderDialogBean.memberLevel);
                    }
                });
                break;
        }
    }

    public void handleError(PersonCenterRequest tag, int code, String msg) {
        // Shows the server message when StringUtils.isEmpty does not hold for it, otherwise the generic
        // service-error text.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(msg)) {
            ToastUtils.cancel(CoreApplication.getInstance(), msg,
                    true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error),
                    true);
        }

        switch (tag) {
            case GET_PROMOTION_NEW_APP:
                BKRecyclerView recyclerView = mRecyclerView;
                if (recyclerView == null) {
                    return;
                }
                // A failed first page shows the error view. A failed later page stops the
                // load-more spinner and steps the page number back.
                if (pageNum == 1) {
                    adapter.showError();
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                    // onLoadMore raised pageNum before sending, so stepping back lets the next
                    // load more ask again for the failed page: page 3 fails, pageNum goes back to
                    // 2, and the next load more requests 3.
                    pageNum -= 1;
                }
                break;
        }
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    public void onRefresh() {
        // loadType 0 makes the response end with refreshComplete, and load more is switched back
        // on because a refresh starts paging over.
        loadType = 0;
        loadFirstPage();
        setLoadMoreEnabled(true);
    }

    /**
     * Every first-page load resets the counter to 1, whether it comes from lazyLoad or from a
     * refresh.
     */
    private void loadFirstPage() {
        pageNum = 1;
        inflateContent(pageNum);
    }

    /**
     * Keeps the field read by initShade and the list's own load-more switch in step.
     */
    private void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        mRecyclerView.setLoadingMoreEnabled(loadMoreEnabled);
    }

    @Override
    public void onLoadMore() {
        // The counter rises before the request; handleError lowers it again if the request fails.
        loadType = 1;
        pageNum += 1;
        inflateContent(pageNum);
    }

    /**
     * Returns true only when logisticsRefereeShow is 1 and permissionToCellOrder holds; every
     * other case gives false.
     */
    private boolean initLogisticsRefereeFlag(int logisticsRefereeShow, boolean permissionToCellOrder) {
        boolean logisticsRefereeFlag = false;
        if (logisticsRefereeShow == 1) {
            if (permissionToCellOrder) {
                logisticsRefereeFlag = true;
            } else {
                logisticsRefereeFlag = false;
            }
        } else {
            logisticsRefereeFlag = false;
        }
        return logisticsRefereeFlag;
    }

    /**
     * Hides the shade, and is called from onLoadSuccess.
     */
    public void onLoadFailure(PersonCenterRequest tag) {
        setShadeVisible(false);
    }

    /**
     * Shows the shade once a request finishes, and is called from onRequestFinished.
     */
    public void onDataLoaded(PersonCenterRequest tag) {
        setShadeVisible(true);
    }

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Wraps this fragment in a FragmentHolder and passes it as the result view, so presenter
     * callbacks come back to the overrides above.
     */
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new FragmentHolder(this), this);
    }

    public void onPresenterAttached(PersonCenterPresenter presenter) {
    }

    /**
     * Maps SHOW_MODE_OPEN to code 0 and SHOW_MODE_OFF to code 1, rewrites every loaded row with
     * that code, redraws the list, and scrolls back to the first row that was visible so the user
     * keeps their place.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            List<OrderPushBean.ResultDataBean> orderPushBeans = adapter.getItems();

            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            int firstVisibleItemPosition = 0;
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                //获取第一个可见的ItemPosition
                firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
            }
            // The filter registers only these two actions, so the initial value of 0 is always
            // overwritten by one of the cases.
            int setCode = 0;
            switch (action) {
                case "SHOW_MODE_OPEN":
                    setCode = 0;
                    break;
                case "SHOW_MODE_OFF":
                    setCode = 1;
                    break;
            }
            for (OrderPushBean.ResultDataBean d : orderPushBeans) {
                d.MODE_TYPE_CODE = setCode;
            }
            adapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(firstVisibleItemPosition);
        }
    };

}
