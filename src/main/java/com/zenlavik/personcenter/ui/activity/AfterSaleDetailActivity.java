/*
 * Shows the after-sale records of one order in a list. A caller passes the order as JSON through
 * startActivity, and initData parses it, builds the list and asks OrderPresenter for the records
 * by order id. The presenter answers through onDataReceived, which fills the list, or onLoadError,
 * which shows a toast. Tapping the logistics action on a row opens the logistics page for the
 * order and that record.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.OrderRequest;
import com.zenlavik.personcenter.model.bean.OrderAfterSaleDetailBean;
import com.zenlavik.personcenter.presenter.OrderPresenter;
import com.zenlavik.personcenter.provider.OrderAfterSaleProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 售后详情页
 */
public class AfterSaleDetailActivity extends BaseMVPActivity<OrderPresenter> implements ResultView<OrderRequest, OrderPresenter> {
    @BindView(R2.id.recycler_view)
    BKRecyclerView mRecyclerView;
    /**
     * Holds one default provider, OrderAfterSaleProvider, set in applyTitle; onDataReceived
     * replaces its items, so it has to exist before any presenter callback arrives.
     */
    BaseRecyclerAdapter<OrderAfterSaleDetailBean> adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Stays null when the extra is missing, StringUtils.isNotEmpty rejects the string, or Gson returns null.
     * orderId then stays null too, and no request is made.
     */
    private OrderDetailBean orderDetail;
    /**
     * Copied from orderDetail in initData; the after-sale request is keyed by it.
     */
    private String orderId;

    @Override
    protected OrderPresenter createPresenter() {
        // Delegates to updateUnreadBadge for the actual construction.
        return updateUnreadBadge();
    }

    /**
     * 跳转到当前Activity
     */
    public static void startActivity(Activity activity, OrderDetailBean bean) {
        Intent intent = new Intent(activity, AfterSaleDetailActivity.class);
        // The bean travels as a JSON string under the ORDER_DETAIL_BEAN key, which initData reads
        // back by the same name; renaming it on one side only leaves orderDetail null and skips
        // the request.
        intent.putExtra("ORDER_DETAIL_BEAN", GsonUtils.toJson(bean));
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("ORDER_DETAIL_BEAN")) {
            String orderDetailString = getIntent().getStringExtra("ORDER_DETAIL_BEAN");
            if (StringUtils.isNotEmpty(orderDetailString)) {
                orderDetail = GsonUtils.fromJson(orderDetailString, OrderDetailBean.class);
                if (orderDetail != null) {
                    orderId = orderDetail.orderId;
                }
            }
        }
        // The list and adapter are built before the request goes out, so onDataReceived finds an
        // adapter to fill.
        applyTitle();
        setupHeaderViews();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // After the base loading step the title bar's right-hand action is hidden; INVISIBLE keeps
        // the space it takes in the bar.
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    private void setupHeaderViews() {
        // Without an orderId accepted by StringUtils.isNotEmpty, nothing is requested and the list keeps its
        // initial state.
        if (StringUtils.isNotEmpty(orderId)) {
            presenter.getAfterSaleByOrderId(orderId);
        }
    }

    private void applyTitle() {
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new OrderAfterSaleProvider());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells RecyclerView that item changes do not resize the view itself, so
        // updates skip relayout of its bounds.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        //禁用上拉加载
        mRecyclerView.setLoadingMoreEnabled(false);
        //禁用下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
        // The cast takes type 0 to be the OrderAfterSaleProvider set as default just above; a
        // different default provider would make this cast throw ClassCastException.
        OrderAfterSaleProvider claimItemProvider = (OrderAfterSaleProvider) adapter.getProviderByType(0);
        claimItemProvider.setListener(new OrderAfterSaleProvider.LogisticsClickListener() {
            @Override
            public void onLogisticsClick(OrderAfterSaleDetailBean bean) {
                // Taps that come in quick succession are turned away with the too-fast string, and
                // nothing opens.
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.operation_too_fast_string), true);
                    return;
                }
                OrderDetailBean logisticsTransDetail = new OrderDetailBean();
                logisticsTransDetail.itemsList = orderDetail.itemsList;
                logisticsTransDetail.orderId = orderDetail.orderId;
                logisticsTransDetail.orderNo = orderDetail.orderNo;
                logisticsTransDetail.orderStatusName = orderDetail.orderStatusName;
                logisticsTransDetail.idAfterAale = bean.id;
                // The logistics page receives the order id from the parsed order, the tapped
                // record's id and a fixed label.
                LogisticsNew2Activity.startActivity(AfterSaleDetailActivity.this, orderDetail.orderId, bean.id, "售后明细");
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.string_after_sale_detail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_after_sale_detail;
    }

    /**
     * data is cast unchecked to a list of OrderAfterSaleDetailBean; a null or empty result keeps
     * what the list already shows, and a non-empty one replaces all items.
     */
    public void onDataReceived(OrderRequest requestEnum, Object data) {
        switch (requestEnum) {
            //售后详情
            case GET_AFTER_SALE_BY_ORDERID:
                if (data == null) {
                    return;
                }
                List<OrderAfterSaleDetailBean> returnList = (List<OrderAfterSaleDetailBean>) data;
                if (returnList != null && !returnList.isEmpty()) {
                    adapter.replaceItems(returnList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the after-sale request is handled; failures of other OrderRequest values are ignored.
     */
    public void onLoadError(OrderRequest request, int errorCode, String errorMsg) {
        switch (request) {
            //售后详情
            case GET_AFTER_SALE_BY_ORDERID:
                // The server message is shown unless StringUtils.isEmpty accepts it, in which case the generic
                // service-error string is used.
                if (!StringUtils.isEmpty(errorMsg)) {
                    ToastFacade.show(errorMsg);
                } else {
                    ToastFacade.show(getString(R.string.string_service_error));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The shade is turned on here and off in onLoadSuccess, so whichever of the two the presenter
     * calls last decides whether it stays shown.
     */
    public void onRequestFinished(OrderRequest orderRequest) {
        setShadeVisible(true);
    }

    public void onLoadSuccess(OrderRequest orderRequest) {
        setShadeVisible(false);
    }

    /**
     * Builds the presenter with a ContextHolder around this activity, and with this activity as
     * the ResultView that receives its callbacks.
     */
    protected OrderPresenter updateUnreadBadge() {
        return new OrderPresenter(new ContextHolder(this), this);
    }

    /**
     * Does nothing; the presenter is already supplied through createPresenter.
     */
    public void attachPresenter(OrderPresenter orderPresenter) {
    }
}
