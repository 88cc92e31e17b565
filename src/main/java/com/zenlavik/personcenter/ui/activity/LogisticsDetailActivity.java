/*
 * Shows the shipment tracking for one order. The order arrives as a JSON string in the launching
 * intent and is parsed into an order detail that fills a header with the status name, order number
 * and first item image. initData then sets up the list and the outer load-more container and
 * requests page 1. That request goes through the after-sale query when an after-sale id is
 * present, otherwise through the paged order query. Results return through onDataReceived or
 * onLoadError, which share currentPage with the load-more handlers: page 1 replaces the rows,
 * later pages append, and a failed later page rolls the counter back.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.personcenter.api.OrderRequest;
import com.zenlavik.personcenter.model.bean.LogisticsBean;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.presenter.OrderPresenter;
import com.zenlavik.personcenter.provider.OrderLogisticsProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.R;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.LoadMoreFooter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Receives presenter callbacks as a ResultView and BKRecyclerView loading callbacks as a
 * LoadingListener.
 */
public class LogisticsDetailActivity extends BaseMVPActivity<OrderPresenter> implements ResultView<OrderRequest, OrderPresenter>, BKRecyclerView.LoadingListener {

    @BindView(6646)
    MyTitleView mTitleViewSet;
    @BindView(6276)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(5852)
    LinearLayout mLlWarmPromptSet;
    @BindView(7377)
    TextView mTvWarmPromtSet;
    @BindView(5833)
    LinearLayout mLlTopProInfoSet;
    @BindView(5368)
    SimpleDraweeView mIvProductImageSet;
    @BindView(6991)
    TextView mTvLogisticsStateNameSet;
    @BindView(7075)
    TextView mTvOrderNoSet;
    @BindView(6977)
    TextView mTvLogicCountSet;
    @BindView(5479)
    LinearLayout mLlAddressInfoSet;
    @BindView(6800)
    TextView mTvAddressNameSet;
    @BindView(7004)
    TextView mTvMobileSet;
    @BindView(6710)
    TextView mTvAddressSet;
    @BindView(6245)
    BKRecyclerView mRecyclerViewLogistics;
    /**
     * Created in applyTitle, which initData runs before the first request, so the adapter exists
     * by the time any response arrives.
     */
    BaseRecyclerAdapter<LogisticsBean.ResultDataBean> logisticsAdapter;

    private String orderId;
    private String orderNo;
    private String productImageUrl;
    private String afterSaleId;
    private LogisticsBean logisticsBean;
    private List<LogisticsBean.ResultDataBean> resultDataList;
    private CustomerLinearLayoutManager layoutManager;
    /**
     * Overwritten by the server's pageNum on each successful response and lowered by one when a
     * later page fails.
     */
    private int currentPage = 1;//第几页 起始是第一页
    private OrderDetailBean orderDetail;
    /**
     * Static, so the value is shared by every instance of this activity and the most recently
     * initialised one wins; read in bindAddressInfo.
     */
    public static boolean showAddress;//是否显示地址信息
    public static boolean showProInfo;//是否显示商品信息

    /**
     * @param showAddress 是否显示地址信息
     */
    public static void startActivity(Activity activity, String orderData,
                                     boolean showAddress) {

        // Delegates with showProInfo set to true.
        startActivity(activity, orderData, showAddress, true);
    }

    public static void startActivity(Activity activity, String orderData,
                                     boolean showAddress, boolean showProInfo) {
        Intent intent = new Intent(activity, LogisticsDetailActivity.class);
        // Expected to be OrderDetailBean JSON; initData parses it back with GsonUtils.
        intent.putExtra("ORDER_DATA", orderData);
        intent.putExtra("SHOW_ADDRESS", showAddress);
        //showProInfo 参数未使用，始终传 false
        intent.putExtra("SHOW_PRO_INFO", false);
        activity.startActivity(intent);
    }


    @Override
    protected String getTitleText() {
        return "物流详情";
    }

    @Override
    protected int getContentLayoutId() {
        return com.zenlavik.personcenter.R.layout.activity_logistics_detail;
    }

    protected BasePresenter updateUnreadBadge() {
        return createPresenter();
    }

    protected OrderPresenter createPresenter() {
        return new OrderPresenter(new ContextHolder(this), this);
    }

    @Override
    protected void initData() {
        // Hides the base header because the layout's own MyTitleView shows the title.
        getHeader().headerLayout.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, "物流详情").setRightTextVisible(false);
        Intent mIntent = getIntent();
        String stringExtra = mIntent.getStringExtra("ORDER_DATA");
        showAddress = mIntent.getBooleanExtra("SHOW_ADDRESS", false);
        // The default true only applies when the extra is absent; startActivity always writes it.
        showProInfo = mIntent.getBooleanExtra("SHOW_PRO_INFO", true);

        // An empty or unparseable payload returns before applyTitle and the first request, so the
        // list is never configured and nothing is loaded.
        if (StringUtils.isEmpty(stringExtra)) {
            return;
        }
        LogUtils2.logError("init: stringExtra = " + stringExtra);
        orderDetail = GsonUtils.fromJson(stringExtra, OrderDetailBean.class);

        if (null == orderDetail) {
            return;
        }
        orderNo = orderDetail.orderNo;
        orderId = orderDetail.orderId;
        afterSaleId = orderDetail.idAfterAale;
        // Only the first item supplies the image; with no items productImageUrl stays null when it
        // is handed to FrescoImageUtils.
        if (null != orderDetail.itemsList && !orderDetail.itemsList.isEmpty()) {
            productImageUrl = orderDetail.itemsList.get(0).skuImageUrl;
        }

        // Status ids are treated as 1-based indexes into the name table: id 3 reads
        // getStatusNames().get(2), while zero or negative ids leave the text as it is.
        if (orderDetail.orderStatusId > 0) {
            mTvLogisticsStateNameSet.setText(OrderStatusTables.getStatusNames().get(
                    orderDetail.orderStatusId - 1));
        }

        mTvOrderNoSet.setText(orderNo);
        FrescoImageUtils.setImageUri(mIvProductImageSet, productImageUrl);
        if (showProInfo) {
            mLlTopProInfoSet.setVisibility(View.VISIBLE);
        } else {
            mLlTopProInfoSet.setVisibility(View.GONE);
        }

        // applyTitle must run before requestLogistics because the response handler uses the
        // adapter and views it sets up.
        setupHeaderViews();
        applyTitle();
        LogUtils2.logError("init: mOrderId = " + orderId);
        requestLogistics(currentPage);
    }

    /**
     * Fills the warm prompt from the cached official document list. It only ever makes the block
     * visible and never hides it again.
     */
    private void setupHeaderViews() {
        GetOfficialDocListBean mOfficialDocBean = OfficialDocUtils.getOfficialDocList();
        if (mOfficialDocBean != null) {
            GetOfficialDocListBean.SharewxSubBean logisticsTips = mOfficialDocBean.logistics_tips;
            if (mTvWarmPromtSet != null && null != logisticsTips && !StringUtils.isEmpty(logisticsTips.docContent)) {
                mTvWarmPromtSet.setText(logisticsTips.docContent);
                mLlWarmPromptSet.setVisibility(View.VISIBLE);
            }
        }
    }

    private void requestLogistics(int pageNum) {
        // The after-sale query takes only the id, so pageNum is not sent on this path.
        if (StringUtils.isNotEmpty(afterSaleId)) {

            ((OrderPresenter) presenter).queryLogisticsAfterSale(afterSaleId);
        } else {
            HashMap<String, String> mIdsMap = new HashMap<>();
            mIdsMap.put("orderId", orderId);
            HashMap<String, String> paramMap = new HashMap<>();
            // The order id is wrapped as JSON under the key orderId and then passed through
            // EncodeUtils.encode. The fixed page size of 10 matches the size < 10 last-page test
            // in onDataReceived.
            paramMap.put("params", EncodeUtils.encode(GsonUtils.toJson(mIdsMap)));
            paramMap.put("pageNum", "" + pageNum);
            paramMap.put("pageSize", "10");
            ((OrderPresenter) presenter).queryLogistics(paramMap);
        }
    }


    /**
     * Configures the logistics list and the outer SmartRefreshLayout. The list starts hidden and
     * is shown once a response arrives.
     */
    private void applyTitle() {

        mRecyclerViewLogistics.setVisibility(View.GONE);
        logisticsAdapter = new BaseRecyclerAdapter<>();
        layoutManager = new CustomerLinearLayoutManager(CoreApplication.getInstance());
        mRecyclerViewLogistics.setLayoutManager(layoutManager);
        logisticsAdapter.setDefaultProvider(new OrderLogisticsProvider());
        mRecyclerViewLogistics.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewLogistics.setHasFixedSize(true);
        mRecyclerViewLogistics.setAdapter(logisticsAdapter);
        // The list's own pull-refresh and load-more are switched off here; paging is driven by the
        // SmartRefreshLayout listener registered below.
        mRecyclerViewLogistics.setLoadingMoreEnabled(false);
        mRecyclerViewLogistics.setPullRefreshEnabled(false);
        mRecyclerViewLogistics.getRefreshFooterView().setVisibility(View.GONE);
        mRecyclerViewLogistics.setFootView(new LoadMoreFooter(this));
        mRecyclerViewLogistics.getRefreshFooterView().findViewById(R.id.text_refresh_hint).setVisibility(View.GONE);
        mRecyclerViewLogistics.getRefreshFooterView().setVisibility(View.GONE);
        mRecyclerViewLogistics.setLoadingListener(this);
        mRecyclerViewLogistics.setNestedScrollingEnabled(false);
        mRecyclerViewLogistics.setLoadingListener(this);
        logisticsAdapter.setErrorClickListener(null);
        logisticsAdapter.setEmptyCallback(null);
        ((OrderLogisticsProvider) logisticsAdapter.getProviderByType(0)).setListener(new OrderLogisticsProvider.OnLogisticsClickListener() {
            @Override
            public void onLogisticsClick(LogisticsBean.ResultDataBean mResultBean) {

            }
        });
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The counter moves before the request; onLoadError moves it back if this page
                // fails.
                currentPage += 1;
                requestLogistics(currentPage);
            }
        });
    }

    public void onDataReceived(OrderRequest event, Object data) {

        switch (event) {
            // Both query kinds are handled the same way from here on.
            case LOGISTICS_QUERY:
            case LOGISTICS_QUERY_AFTER_SALE:
                if (null == mRecyclerViewLogistics) {
                    return;
                }
                mRecyclerViewLogistics.setLoadingMoreEnabled(true);
                // At this point currentPage still holds the page that was requested.
                if (currentPage == 1) {
                    mRecyclerViewLogistics.refreshComplete();
                } else {
                    mRecyclerViewLogistics.loadMoreComplete();
                    mSmartRefreshLayout.finishLoadMore();
                }
                logisticsBean = (LogisticsBean) data;
                resultDataList = logisticsBean.resultData;
                // The server's page number replaces the local counter, so the branches below use
                // the page the server reports.
                currentPage = logisticsBean.pageNum;
                if (null != logisticsBean && null != resultDataList) {
                    if (null != logisticsBean.resultDataExt) {
                        //绑定收货地址信息
                        bindAddressInfo(logisticsBean.resultDataExt);
                    }
                    // Shows the total with the 单 suffix, e.g. total 2 becomes "2单".
                    mTvLogicCountSet.setText(logisticsBean.total + "单");
                    // For an empty page, page 1 shows the adapter's empty state and a later page
                    // marks the list as having no more. Either way, further loading is disabled.
                    if (null == resultDataList || resultDataList.isEmpty()) {
                        if (currentPage == 1) {
                            logisticsAdapter.showEmpty();
                            mRecyclerViewLogistics.setVisibility(View.GONE);
                        } else {
                            mRecyclerViewLogistics.setHasMore(false);
                        }
                        mSmartRefreshLayout.setEnableLoadMore(false);
                        mRecyclerViewLogistics.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A single package is shown expanded; with several, every row starts
                    // collapsed.
                    setExpandedState(resultDataList);
                    if (currentPage == 1) {
                        logisticsAdapter.replaceItems(resultDataList);
                    } else {
                        logisticsAdapter.appendItems(resultDataList);
                    }
                    // Fewer rows than the page size of 10 mark the last page, e.g. 7 rows on page
                    // 2 stop load-more and show the footer hint. A first page of 4 or fewer rows
                    // also turns off the list's own loading-more.
                    if (resultDataList.size() < 10) {
                        if (currentPage == 1 && resultDataList.size() <= 4) {
                            mRecyclerViewLogistics.setLoadingMoreEnabled(false);
                        }
                        mRecyclerViewLogistics.getRefreshFooterView().findViewById(R.id.text_refresh_hint).setVisibility(View.VISIBLE);
                        mRecyclerViewLogistics.setHasMore(false);
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                    mRecyclerViewLogistics.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets flagOpen on each row before the rows reach the adapter; empty or null lists are left
     * alone.
     */
    private void setExpandedState(List<LogisticsBean.ResultDataBean> resultDataBeanList) {
        if (null != resultDataBeanList && !resultDataBeanList.isEmpty()) {
            if (resultDataBeanList.size() == 1) {
                LogisticsBean.ResultDataBean resultBean = resultDataBeanList.get(0);
                resultBean.flagOpen = true;
            } else {
                for (LogisticsBean.ResultDataBean dataBean : resultDataBeanList) {
                    dataBean.flagOpen = false;
                }
            }
        }
    }

    /**
     * Block visibility follows the static showAddress flag, but the texts are filled either way.
     */
    private void bindAddressInfo(LogisticsBean.ResultDataExtBean mResultDataExtBean) {
        if (showAddress) {
            mLlAddressInfoSet.setVisibility(View.VISIBLE);
        } else {
            mLlAddressInfoSet.setVisibility(View.GONE);
        }
        // The recipient name is masked through TextMaskUtils.maskNameTiny, while the phone number
        // is shown as received.
        mTvAddressNameSet.setText(TextMaskUtils.maskNameTiny(mResultDataExtBean.shipTo,null));
        mTvMobileSet.setText(mResultDataExtBean.cellPhone);
        // Built from the province, city and district fields followed by the address field.
        mTvAddressSet.setText(mResultDataExtBean.provinceId + mResultDataExtBean.cityId + mResultDataExtBean.distinctId + mResultDataExtBean.address);
    }

    /**
     * Handles failures of either logistics query; other request types are ignored.
     */
    public void onLoadError(OrderRequest event, int errorCode, String errorString) {

        switch (event) {
            case LOGISTICS_QUERY:
            case LOGISTICS_QUERY_AFTER_SALE:
                if (null == mRecyclerViewLogistics) {
                    return;
                }
                // A first-page failure shows the adapter's error state. A later-page failure stops
                // the spinners and steps currentPage back, so failing page 3 resets it to 2 and
                // the next load-more asks for page 3 again.
                if (currentPage == 1) {
                    logisticsAdapter.showError();
                    mRecyclerViewLogistics.refreshComplete();
                } else {
                    mRecyclerViewLogistics.loadMoreComplete();
                    mSmartRefreshLayout.finishLoadMore();
                    currentPage -= 1;
                }
                break;
            default:
                break;
        }
    }

    public void onRequestFinished(OrderRequest event) {
        // Shows the shade when a request finishes; onLoadSuccess hides it.
        setShadeVisible(true);
    }

    public void onLoadSuccess(OrderRequest event) {
        setShadeVisible(false);
    }

    /**
     * Nothing is stored here; requests go through the inherited presenter field, cast in
     * requestLogistics.
     */
    public void attachPresenter(OrderPresenter presenter) {

    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next response replace the rows instead of appending them.
        currentPage = 1;
        requestLogistics(currentPage);
    }

    @Override
    public void onLoadMore() {
        // Same paging step as the SmartRefreshLayout listener, for the list's own load-more
        // callback.
        currentPage += 1;
        requestLogistics(currentPage);
    }

    @Override
    protected void onEventChanged(ActionEvent event) {
        super.onEventChanged(event);
        // A change to the official documents re-runs setupHeaderViews so the warm prompt uses the
        // new text.
        switch (event) {
            case OFFICIAL_DOC_CHANGE_ACTION:
                setupHeaderViews();
                break;
            default:
                break;
        }
    }
}
