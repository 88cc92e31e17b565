/*
 * Shows one tab of the user's order list, chosen by an order-state code stored in the arguments,
 * and handles every per-order action offered by the list rows. initData reads the state and calls
 * refreshData, which requests page 1. onLoadMore requests later pages, and onDataReceived or
 * onLoadError finish each request, turning after-sale results into ordinary order beans before
 * display. Row actions from OrderListProvider save the tapped order in selectedOrder, and cancel
 * and confirm-receipt also set actionType before opening a confirmation dialog whose confirm
 * button calls the presenter. Local broadcasts registered in onCreateView bring payment outcomes
 * and refresh requests back into the list.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.AddCartAgainBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.NewOrderWxPayBean;
import com.zenlavik.common.model.bean.OrderAfterDetailBean;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.model.bean.PayResultMultiBean;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.common.model.paramBean.PayWayEnum;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.ui.activity.PayResultActivity;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.WxPayUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCommonNew;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.OrderRequest;
import com.zenlavik.personcenter.model.bean.OrderAfterListBean;
import com.zenlavik.personcenter.model.bean.OrderListBean;
import com.zenlavik.personcenter.order.OrderStatus;
import com.zenlavik.personcenter.presenter.OrderPresenter;
import com.zenlavik.personcenter.provider.OrderListProvider;
import com.zenlavik.personcenter.ui.activity.LogisticsNewActivity;
import com.zenlavik.personcenter.ui.activity.OrderAfterDetailActivity;
import com.zenlavik.personcenter.ui.activity.OrderDetailActivity;
import com.zenlavik.personcenter.ui.activity.ReceiverGoodsSuccessActivity;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the presenter's result view and the list's loading listener, so network results and
 * pull-refresh or load-more events all arrive in this class.
 */
public class OrderByStateFragment extends BaseMVPFragment<OrderPresenter, OrderRequest> implements ResultView<OrderRequest, OrderPresenter>, BKRecyclerView.LoadingListener {
    /**
     * Created in setupRecyclerView; page 1 results replace its items and later pages are appended
     * to them.
     */
    BaseRecyclerAdapter<OrderDetailBean> adapter;

    /**
     * Bound in onCreateView and released through unbinder in onDestroyView; the result handlers
     * check it for null before touching the list.
     */
    @BindView(R2.id.mRecyclerViewOrder)
    BKRecyclerView mRecyclerViewOrder;

    /**
     * Returned by ButterKnife.bind in onCreateView and unbound in onDestroyView, so the binding
     * lasts exactly as long as the view.
     */
    Unbinder unbinder;

    /**
     * Static, so the last customer-service number read from the official docs is shared across
     * instances; callCustomerService overwrites it only when a non-empty number is available.
     */
    private static String servicePhone;
    /**
     * One-based page counter: refreshData sets it to 1, onLoadMore increments it before
     * requesting, a failed later page decrements it, and each list result overwrites it with the
     * page number the server returned.
     */
    private int pageNum = 1;
    private PopupWindow popupWindow;
    /**
     * State code read from the "STATE_KEY" argument; ORDER_ALL sends an empty orderTable filter,
     * and ORDER_LIST_SALE_AFTER switches loading to the after-sale query.
     */
    private int orderState;
    /**
     * Static and therefore shared by every instance; the cancel and confirm-receipt handlers set
     * it, and showConfirmDialog's confirm button reads it when pressed to choose which presenter
     * call to make.
     */
    private static String actionType;
    /**
     * Set when a first-page request goes out. Cleared when a first-page result reaches
     * onDataReceived or the first-page request fails. While it is set, refreshData does nothing.
     */
    private boolean isLoadRequested = false; // 防重复请求
    /**
     * Its action listener is attached in setupRecyclerView, and its onCountdownEnd callback
     * reloads page 1.
     */
    private OrderListProvider orderListProvider; // 订单列表 Provider，用于销毁时停止倒计时

    /**
     * Kept for the post-layout check in onDataReceived, which reads the last completely visible
     * row after a short first page.
     */
    private CustomerLinearLayoutManager layoutManager;

    /**
     * Order behind the most recent row action; buildPayResultJson and the CONFIRM_GAIN success
     * both read it, so each action handler sets it after its throttle check and before any request
     * goes out.
     */
    private OrderDetailBean selectedOrder;

    /**
     * Left empty; createPresenter builds the presenter this fragment uses.
     */
    @Override
    public void attachPresenter(OrderPresenter presenter) {
    }

    @Override
    protected OrderPresenter createPresenter() {
        // Passes this fragment as the ResultView, whose onDataReceived and onLoadError handle each
        // OrderRequest result.
        return new OrderPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    /**
     * Factory for one tab: stores the state code under "STATE_KEY" so initData can read it back,
     * including after the system re-creates the fragment from its arguments.
     */
    public static OrderByStateFragment inflateContent(int orderStateNo) {
        OrderByStateFragment tobFragment = new OrderByStateFragment();
        Bundle args = new Bundle();
        args.putInt("STATE_KEY", orderStateNo);
        tobFragment.setArguments(args);
        return tobFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Falls back to ORDER_ALL when no state was stored, so a fragment with empty arguments
        // lists all orders.
        this.orderState = getArguments().getInt("STATE_KEY", OrderStatus.ORDER_ALL.code);
        // Must run before refreshData so the adapter exists when the first result arrives.
        setupRecyclerView();
        refreshData();
    }

    /**
     * Configures the list, its empty and error views and the row action listener; returns without
     * doing anything when the RecyclerView is not bound.
     */
    private void setupRecyclerView() {
        if (this.mRecyclerViewOrder == null) {
            return;
        }
        adapter = new BaseRecyclerAdapter<>();
        this.layoutManager = new CustomerLinearLayoutManager(this.getContext());
        this.mRecyclerViewOrder.setLayoutManager(layoutManager);

        // 创建 Provider 并保存引用
        orderListProvider = new OrderListProvider();
        // The action listener attached below fetches the provider through getProviderByType(0) and
        // casts it to OrderListProvider; that cast throws ClassCastException if type 0 holds
        // another provider class.
        adapter.setDefaultProvider(orderListProvider);

        this.mRecyclerViewOrder.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerViewOrder.setHasFixedSize(true);
        this.mRecyclerViewOrder.setAdapter(adapter);
        // Load-more and pull-refresh stay off until the first list result arrives; onDataReceived
        // turns both on.
        this.mRecyclerViewOrder.setLoadingMoreEnabled(false);
        this.mRecyclerViewOrder.setPullRefreshEnabled(false);
        // Makes onRefresh and onLoadMore the entry points for user-driven loads.
        this.mRecyclerViewOrder.setLoadingListener(this);
        adapter.setEmptyTopSpace(false);
        // The error view's button calls refresh() on the list, which is how a failed first page is
        // retried after onLoadError shows the error view.
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerViewOrder != null) {
                    mRecyclerViewOrder.refresh();
                }
            }
        });
        // Supplies the image, texts and button action for the view that adapter.showEmpty displays
        // when page 1 has no orders.
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_order;
            }

            @Override
            public String getEmptyTitle() {
                return getString(R.string.string_no_order_list);
            }

            @Override
            public String getEmptyButtonText() {
                return getString(R.string.string_go_shoping);
            }

            @Override
            public void onEmptyButtonClick() {
                // Sends "index" and then "goHome" as local broadcasts; this fragment registers for
                // neither action, so only other listeners react.
                LocalBroadcastManager.getInstance(OrderByStateFragment.this.getActivity()).sendBroadcast(new Intent("index"));
                LocalBroadcastManager.getInstance(OrderByStateFragment.this.getContext()).sendBroadcast(new Intent("goHome"));
            }
        });

        // 订单操作回调
        ((OrderListProvider) adapter.getProviderByType(0)).setOrderActionListener(new OrderListProvider.OrderActionListener() {
            // Opens the after-sale detail by serialId for rows built from after-sale results, and
            // the normal order detail with the whole bean in "ORDER_DETAIL" mode otherwise.
            @Override
            public void onItemClick(int position, OrderDetailBean orderDetailBean) {
                // 防快速点击
                if (ThrottleUtils.isRecentCall()) {
                    // When ThrottleUtils reports a recent call the tap is dropped with a "too
                    // fast" toast; several later handlers drop it silently instead.
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.operation_too_fast_string), true);
                    return;
                }

                // 保存点击的订单，供返回时使用
                selectedOrder = orderDetailBean;


                // onDataReceived sets IsAfterSaleOrderLocal on every row it converts from
                // after-sale results.
                if (orderDetailBean.IsAfterSaleOrderLocal) {
                    OrderAfterDetailActivity.startActivity(OrderByStateFragment.this.getActivity(), orderDetailBean.serialId, true);
                } else {
                    OrderDetailActivity.startActivity(OrderByStateFragment.this.getActivity(), orderDetailBean, "ORDER_DETAIL");
                }
            }

            //点击取消订单
            @Override
            public void onCancelOrder(int position, OrderDetailBean orderDetailBean) {
                // 防快速点击
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.operation_too_fast_string), true);
                    return;
                }

                // Must be set before showConfirmDialog, whose confirm button reads actionType to
                // decide on cancelOrder.
                actionType = "ORDER_CANCEL";
                // 保存点击的订单，供返回时使用
                selectedOrder = orderDetailBean;

                // 根据 isReorder 显示不同弹窗
                if (orderDetailBean.isReorder == 0) {
                    // isReorder = 0: 首次购买
                    GetOfficialDocListBean getOfficialDocListBean = OfficialDocUtils.getOfficialDocList();
                    // First-time buyers (isReorder 0) get the orderlist_cancelfirst text as the
                    // dialog body; when the docs, that entry or its content is missing, the same
                    // dialog opens with an empty body.
                    if (getOfficialDocListBean != null
                            && getOfficialDocListBean.orderlist_cancelfirst != null
                            && !StringUtils.isEmpty(getOfficialDocListBean.orderlist_cancelfirst.docContent)) {
                        GetOfficialDocListBean.SharewxSubBean docBean = getOfficialDocListBean.orderlist_cancelfirst;
                        showConfirmDialog(orderDetailBean, getString(R.string.string_cancel_order_dialog), docBean.docContent,
                                getString(R.string.string_think_more_dialog), getString(R.string.string_cancel_confirm_dialog));
                    } else {
                        showConfirmDialog(orderDetailBean, getString(R.string.string_cancel_order_dialog), "",
                                getString(R.string.string_think_more_dialog), getString(R.string.string_cancel_confirm_dialog));
                    }
                } else {
                    // 复购
                    GetOfficialDocListBean getOfficialDocListBean = OfficialDocUtils.getOfficialDocList();
                    // Any other isReorder value uses the orderlist_cancelrepeat text, with the
                    // same empty-body fallback.
                    if (getOfficialDocListBean != null
                            && getOfficialDocListBean.orderlist_cancelrepeat != null
                            && !StringUtils.isEmpty(getOfficialDocListBean.orderlist_cancelrepeat.docContent)) {
                        GetOfficialDocListBean.SharewxSubBean docBean = getOfficialDocListBean.orderlist_cancelrepeat;
                        showConfirmDialog(orderDetailBean, getString(R.string.string_cancel_order_dialog), docBean.docContent,
                                getString(R.string.string_think_more_dialog), getString(R.string.string_cancel_confirm_dialog));
                    } else {
                        showConfirmDialog(orderDetailBean, getString(R.string.string_cancel_order_dialog), "",
                                getString(R.string.string_think_more_dialog), getString(R.string.string_cancel_confirm_dialog));
                    }
                }
            }

            // Chooses the payment request from paymentTypeid: the Alipay id goes to
            // newOrderAliPay, the WeChat app id and the ids "0", "5" and "6" go to requestWxPay,
            // and any other id is only logged. The response is handled in onDataReceived under
            // NEW_ORDER_ALI_PAY or NEW_ORDER_PAY.
            @Override
            public void onPayNow(int position, OrderDetailBean orderDetailBean) {
                // 防快速点击
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.operation_too_fast_string), true);
                    return;
                }

                // 保存点击的订单，供返回时使用
                selectedOrder = orderDetailBean;

                if (StringUtils.equals(orderDetailBean.paymentTypeid, PayWayEnum.ALI_PAY_TYPE.payTypeId)) {
                    Map<String, String> alipayOrder = new HashMap<>();
                    alipayOrder.put("orderId", orderDetailBean.orderId);
                    presenter.newOrderAliPay(alipayOrder);
                }
                else if (StringUtils.equals(orderDetailBean.paymentTypeid, PayWayEnum.WX_APP_PAY_TYPE.payTypeId)
                        || StringUtils.equals("0", orderDetailBean.paymentTypeid)
                        || StringUtils.equals("5", orderDetailBean.paymentTypeid)
                        || StringUtils.equals("6", orderDetailBean.paymentTypeid)) {
                    requestWxPay(orderDetailBean);
                } else {
                    LogUtils2.logDebug("onClickPayNow: 未知支付方式: " + orderDetailBean.paymentTypeid);
                }
            }

            // Calls addCartAgain through ApiManager rather than the presenter, so its outcome is
            // handled in the inline callback below and never reaches onDataReceived.
            @Override
            public void onBuyAgain(OrderDetailBean orderDetailBean) {
                // 防快速点击
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.showWithDuration(getString(R.string.operation_too_fast_string), true);
                    return;
                }

                // 保存点击的订单，供返回时使用
                selectedOrder = orderDetailBean;

                // Only items with productType 0 are put back in the cart. If an order has none, or a
                // null itemsList, an empty list is still sent.
                ArrayList<AddCartAgainBean> addCartAgainBeans = new ArrayList<>();
                List<ProItemsBean> value = orderDetailBean.itemsList;
                // A null itemsList is replaced by an empty list, so the loop never dereferences
                // null.
                for (ProItemsBean listBean : value != null ? value : new ArrayList<ProItemsBean>()) {
                    if (listBean.productType == 0) {
                        AddCartAgainBean addCartAgainRequest = new AddCartAgainBean(
                                listBean.quantity,
                                listBean.activityId,
                                listBean.skuId,
                                listBean.productId);
                        addCartAgainBeans.add(addCartAgainRequest);
                    }
                }
                // The shade covers the page until one of the two callbacks hides it.
                setShadeVisible(true);
                ApiManager.getInstance().addCartAgain(addCartAgainBeans, new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object data) {
                        // Hides the shade, toasts, then sends change_cart, goCart and index in
                        // that order; this fragment registers none of these actions.
                        setShadeVisible(false);
                        ToastFacade.showWithDuration(getString(R.string.string_add_cart_success), true);
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("change_cart"));
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("goCart"));
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("index"));
                    }

                    // Shows the server message when present and a generic service error otherwise.
                    @Override
                    protected void onCallFail(int code, String msg) {
                        setShadeVisible(false);
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.cancel(CoreApplication.getInstance(), msg, true);
                        } else {
                            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
                        }
                    }
                });
            }

            /**
             * 跳转到商品详情
             * @param orderDetailBean 订单信息
             */
            @Override
            public void onRebuy(OrderDetailBean orderDetailBean) {
                // 防快速点击
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.operation_too_fast_string), true);
                    return;
                }

                // 保存点击的订单，供返回时使用
                selectedOrder = orderDetailBean;

                // Only the first item's productId opens the product page; an order without items
                // does nothing beyond saving selectedOrder.
                if (orderDetailBean.itemsList != null && orderDetailBean.itemsList.size() > 0) {
                    String productId = orderDetailBean.itemsList.get(0).productId;
                    // The product page is named by a fully qualified class name string, which the
                    // compiler does not check.
                    ActivityLauncher.launch(OrderByStateFragment.this.getHostActivity(), "com.zenlavik.homepage.ui.activity.ProductDetailActivity", productId, "", "订单列表页", "再来一单");
                }
            }

            // Opens the logistics page unless theTrackExpires is 1, in which case a dialog
            // explains that tracking is unavailable and offers online customer service on its
            // confirm button.
            @Override
            public void onViewLogistics(OrderDetailBean orderDetailBean) {
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }

                // 保存点击的订单，供返回时使用
                selectedOrder = orderDetailBean;

                if (orderDetailBean.theTrackExpires == 1) {
                    DialogFragmentHelper.showCommonNewWithIcon(getHostActivity(),
                            "",
                            "商品已发货，由于发货时间过长，无法为您提供该订单的物流信息，具体请咨询对应的物流公司。如有疑问，咨询在线客服",
                            "关闭","在线客服", 0, new DialogFragmentCommonNew.ButtonClickListener() {
                                @Override
                                public void onConfirm() {
                                    ServiceSetUpHelper serviceSetUpHelper = new ServiceSetUpHelper();
                                    serviceSetUpHelper.navigateToOperatorPage(getHostActivity());
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }else {
                    // Passes idAfterAale as well as orderId, then records a button-click event for
                    // the logistics entry.
                    LogisticsNewActivity.startActivity(OrderByStateFragment.this.getActivity(),  orderDetailBean.orderId, orderDetailBean.idAfterAale, "订单列表页");
                    SensorsTracker.trackButtonClickSimple(
                            "物流详情",
                            "订单列表页",
                            "订单列表页",
                            "", "", "", "", "");
                }

            }

            // Only sets actionType and opens the confirmation dialog; confirmGain runs from the
            // dialog's confirm button, and its success opens ReceiverGoodsSuccessActivity with
            // selectedOrder.
            @Override
            public void onConfirmReceipt(int position, OrderDetailBean orderDetailBean) {
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }

                actionType = "ORDER_CONFIRM";
                // 保存点击的订单，供返回时使用
                selectedOrder = orderDetailBean;

                GetOfficialDocListBean getOfficialDocListBean = OfficialDocUtils.getOfficialDocList();
                // Uses the orerlist_confirm text as the body when the docs, the entry and its
                // content exist, otherwise an empty body.
                if (getOfficialDocListBean != null
                        && getOfficialDocListBean.orerlist_confirm != null
                        && !StringUtils.isEmpty(getOfficialDocListBean.orerlist_confirm.docContent)) {
                    GetOfficialDocListBean.SharewxSubBean docBean = getOfficialDocListBean.orerlist_confirm;
                    showConfirmDialog(orderDetailBean, getString(R.string.string_confirm_receopt_dialog), docBean.docContent,
                            getString(R.string.string_cancel_dialog), getString(R.string.string_confirm_dialog));
                } else {
                    showConfirmDialog(orderDetailBean, getString(R.string.string_confirm_receopt_dialog), "",
                            getString(R.string.string_cancel_dialog), getString(R.string.string_confirm_dialog));
                }
            }

            @Override
            public void onComment(OrderDetailBean orderDetailBean) {
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }

                // 保存点击的订单，供返回时使用
                selectedOrder = orderDetailBean;

                // Opens the same detail activity as onItemClick, but in "ORDER_COMMENT" mode.
                OrderDetailActivity.startActivity(OrderByStateFragment.this.getActivity(), orderDetailBean, "ORDER_COMMENT");
            }

            @Override
            public void onDelayReceive(OrderDetailBean orderDetailBean) {
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }

                // 保存点击的订单，供返回时使用
                selectedOrder = orderDetailBean;

                // Success shows the extension toast and reloads page 1; failure reloads the list
                // through refresh() in onLoadError.
                presenter.delayConfirmGain(orderDetailBean.orderId);
            }

            // Offers the phone hotline on the dialog's cancel side and online customer service on
            // its confirm side, tracking a "contact" event with the chosen channel before either.
            @Override
            public void onUrgeReturn(OrderDetailBean orderDetailBean) {
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }

                // 保存点击的订单，供返回时使用
                selectedOrder = orderDetailBean;

                // 显示联系客服弹窗
                DialogFragmentHelper.showAlertWithDefaultTag(
                        OrderByStateFragment.this.getHostActivity(),
                        OrderByStateFragment.this.getString(R.string.dialog_title_defaut_string),
                        "如需加急退货，请联系客服",
                        "拨打客服热线", "联系在线客服", new DialogFragmentAlertNew.AlertActionCallback() {
                            @Override
                            public void onCancel() {
                                //埋点
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("triggerPage", "我的订单");
                                    jsonObject.put("contactType", "电话客服");
                                    EventTracker.track("contact", jsonObject);
                                } catch(JSONException e) {
                                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                                }
                                // Goes through the CALL_PHONE permission request before opening
                                // the dialer.
                                callCustomerService();
                            }

                            @Override
                            public void onConfirm() {
                                //埋点
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("triggerPage", "我的订单");
                                    jsonObject.put("contactType", "在线客服");
                                    EventTracker.track("contact", jsonObject);
                                } catch(JSONException e) {
                                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                                }
                                // Opens the online service page directly, without the login check
                                // that initShade performs.
                                ServiceSetUpHelper serviceSetUpHelper = new ServiceSetUpHelper();
                                serviceSetUpHelper.navigateToOperatorPage(getHostActivity());
                            }
                        }
                );
            }

            // Cancels the after-sale refund; success shows a thank-you toast and reloads page 1,
            // while failure is handled under CANCEL_REFUND in onLoadError.
            @Override
            public void onCancelReturn(OrderDetailBean orderDetailBean) {
                // 防快速点击
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(getContext(), getString(R.string.operation_too_fast_string), true);
                    return;
                }

                // 保存点击的订单，供返回时使用
                selectedOrder = orderDetailBean;

                // The refund is cancelled only when the orderId passes StringUtils.isNotEmpty. Otherwise
                // the click does nothing after selectedOrder is set.
                if (StringUtils.isNotEmpty(orderDetailBean.orderId)) {
                    presenter.cancelRefund(orderDetailBean.orderId);
                }
            }

            // Fired by the provider when a row's countdown ends; refreshData reloads page 1 unless
            // a first-page load is already pending.
            @Override
            public void onCountdownEnd() {
                refreshData();
            }
        });
    }

    //拨打客服电话
    private void callCustomerService() {
        // Reads customer_service_number on every call, keeping the previous static value when the
        // docs hold no number.
        GetOfficialDocListBean getOfficialDocListBean = OfficialDocUtils.getOfficialDocList();
        if (getOfficialDocListBean != null) {
            GetOfficialDocListBean.SharewxSubBean customer_service_number = getOfficialDocListBean.customer_service_number;
            if (customer_service_number != null && !StringUtils.isEmpty(customer_service_number.docContent)) {
                servicePhone = customer_service_number.docContent;
            }
        }
        // Uses request code 1001 for CALL_PHONE; when the permission is denied nothing else
        // happens.
        new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> permissions) {
                // Reads servicePhone when the grant arrives, not when the request starts.
                dialPhone(servicePhone);
            }

            @Override
            public void onFailed(int requestCode, List<String> permissions) {

            }
        }).request(OrderByStateFragment.this.getHostActivity(), 1001, Manifest.permission.CALL_PHONE);
    }

    private void dialPhone(String phoneNumber) {
        // A null or empty number returns without opening the dialer.
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 请求微信支付
     *
     * @param orderDetailBean 订单信息
     */
    private void requestWxPay(OrderDetailBean orderDetailBean) {
        // Builds the WeChat prepay request from orderId and trade type "APP"; the answer is
        // handled as NEW_ORDER_PAY.
        Map<String, String> wxPayMap = new HashMap<>();
        wxPayMap.put("orderId", orderDetailBean.orderId);
        wxPayMap.put("tradeType", "APP");
        LogUtils2.logInfo("wxPayOrder:" + wxPayMap.toString());
        presenter.newOrderPay(wxPayMap);
    }

    /**
     * Builds the query for one page of this tab and sends it to either the after-sale or the
     * normal order request.
     */
    private void loadData(int page) {
        Map<String, Object> paramsMap = new HashMap<>();

        // The all-orders tab sends an empty orderTable string rather than a state code.
        if (orderState == OrderStatus.ORDER_ALL.code) {
            paramsMap.put("orderTable", "");
        } else {
            paramsMap.put("orderTable", orderState);
        }
        LogUtils2.logError("loadDataFromNet: mCurrsState = " + orderState);
        Map<String, Object> paramsPageInfo = new HashMap<>();
        // Example: page 2 sends pageNum 2, pageSize 6 and the encoded filter; onDataReceived
        // treats any page with fewer than 6 rows as the last one.
        paramsPageInfo.put("pageNum", page);
        paramsPageInfo.put("pageSize", 6);
        // The filter map is turned into JSON and passed through EncodeUtils.encode as a single
        // "params" string.
        paramsPageInfo.put("params", EncodeUtils.encode(GsonUtils.toJson(paramsMap)));
        // The after-sale tab uses querySaleAfter, whose OrderAfterListBean result is converted in
        // onDataReceived.
        if (orderState == OrderStatus.ORDER_LIST_SALE_AFTER.code) {
            presenter.querySaleAfter(paramsPageInfo);
        } else {
            presenter.searchOrdersByStatus(paramsPageInfo);
        }
    }


    /**
     * Handles each successful request by its OrderRequest: list pages are displayed, payment
     * responses go to WxPayUtils, and state changes broadcast refresh_order_data, which this
     * fragment's own receiver turns into refreshData.
     */
    @Override
    public void onDataReceived(OrderRequest orderRequest, Object dataBean) {
        switch (orderRequest) {
            case SEARCH_ORDER_BY_STATUS:
            case SALE_AFTER:
                setShadeVisible(false);
                if (this.mRecyclerViewOrder == null) {
                    return;
                }
                // Enabled on every list result, the first included, so pull-to-refresh and
                // load-more only work once data has arrived.
                this.mRecyclerViewOrder.setLoadingMoreEnabled(true);
                this.mRecyclerViewOrder.setPullRefreshEnabled(true);

                // isLoadRequested is cleared here for first-page results, and in onLoadError for
                // failed first pages.
                if (pageNum == 1) {
                    // pageNum still holds the requested page at this point; the server's page
                    // number replaces it further down.
                    this.mRecyclerViewOrder.refreshComplete();
                    isLoadRequested = false;
                } else {
                    this.mRecyclerViewOrder.loadMoreComplete();
                }
                OrderListBean orderListBean = null;
                // After-sale results are reshaped into an OrderListBean, so both tabs share the
                // display code below.
                if (dataBean instanceof OrderAfterListBean) {
                    OrderAfterListBean listBean = (OrderAfterListBean) dataBean;
                    List<OrderAfterDetailBean> detailBeanList = listBean.resultData;
                    orderListBean = new OrderListBean();
                    orderListBean.pageNum = listBean.pageNum;
                    orderListBean.pageSize = listBean.pageSize;
                    orderListBean.pages = listBean.pages;
                    orderListBean.total = listBean.total;
                    orderListBean.resultData = new ArrayList<>();
                    if (detailBeanList != null && !detailBeanList.isEmpty()) {
                        for (int i = 0; i < detailBeanList.size(); i++) {
                            OrderDetailBean bean = new OrderDetailBean();
                            bean.itemsList = new ArrayList<>();
                            OrderAfterDetailBean afterDetailBean = detailBeanList.get(i);
                            // Each after-sale record becomes one OrderDetailBean with a single
                            // item; orderId is set to orderItemId, so actions keyed by orderId
                            // receive the item id for these rows.
                            bean.orderId = afterDetailBean.orderItemId;
                            bean.orderNo = afterDetailBean.orderNo;
                            bean.orderStatusId = afterDetailBean.orderStatusId;
                            bean.orderItemId = afterDetailBean.orderItemId;
                            bean.serialId = afterDetailBean.serialId;
                            bean.status = afterDetailBean.status;
                            // Marks the row so onItemClick opens the after-sale detail using
                            // serialId.
                            bean.IsAfterSaleOrderLocal = true;

                            ProItemsBean item = new ProItemsBean(afterDetailBean.productId,
                                    afterDetailBean.productName,
                                    afterDetailBean.salePrice,
                                    afterDetailBean.skuId,
                                    afterDetailBean.skuImageUrl,
                                    afterDetailBean.skuValueNames,
                                    afterDetailBean.quantity,
                                    afterDetailBean.productSubtype,
                                    afterDetailBean.actualPrice);
                            bean.itemsList.add(item);

                            orderListBean.resultData.add(bean);
                        }
                    } else {
                        // An empty or null after-sale list becomes a null resultData, which the
                        // empty check below treats like an empty list.
                        orderListBean.resultData = null;
                    }

                } else {
                    // Normal results are cast straight to OrderListBean; a null dataBean stays
                    // null and returns just below.
                    orderListBean = (OrderListBean) dataBean;
                }

                if (orderListBean == null) {
                    return;
                }

                // Takes the page number from the server, so later onLoadMore calls count on from
                // it.
                pageNum = orderListBean.pageNum;

                //数据处理
                List<OrderDetailBean> orderDetailBeans = orderListBean.resultData;
                // An empty first page shows the empty view; an empty later page only ends
                // load-more.
                if (orderDetailBeans == null || orderDetailBeans.isEmpty()) {
                    if (pageNum == 1) {
                        adapter.showEmpty();
                    } else {
                        this.mRecyclerViewOrder.setHasMore(false);
                    }
                } else {
                    if (pageNum == 1) {
                        adapter.replaceItems(orderDetailBeans);
                    } else {
                        adapter.appendItems(orderDetailBeans);
                    }
                    // Fewer rows than the page size of 6 means there is no further page. Example:
                    // 4 rows on page 3 call setHasMore(false), while exactly 6 rows call
                    // setHasMore(true), and a following empty page then ends paging.
                    if (orderDetailBeans.size() < 6) {

                        if (pageNum == 1) {
                            // Posted so the check runs after the list has laid out the new rows;
                            // it checks the view again because the view may be gone by then.
                            this.mRecyclerViewOrder.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mRecyclerViewOrder == null) {
                                        return;
                                    }
                                    // Compares the last completely visible position with the
                                    // adapter's item count: if it is higher, load-more is
                                    // disabled; otherwise paging is only marked as finished.
                                    if (layoutManager.findLastCompletelyVisibleItemPosition() > adapter.getItemCount()) {
                                        mRecyclerViewOrder.setLoadingMoreEnabled(false);
                                    } else {
                                        mRecyclerViewOrder.setHasMore(false);
                                    }
                                }
                            });
                        } else {
                            this.mRecyclerViewOrder.setHasMore(false);
                        }
                    } else {
                        this.mRecyclerViewOrder.setHasMore(true);
                    }
                }
                break;
            // The WeChat prepay bean goes to WxPayUtils.payWithWeChat; payResultReceiver handles
            // the pay_success, pay_error and pay_cancel broadcasts.
            case NEW_ORDER_PAY:
                NewOrderWxPayBean newOrderWxPayBean = (NewOrderWxPayBean) dataBean;
                if (newOrderWxPayBean == null) {
                    return;
                }
                WxPayUtils.payWithWeChat(getActivity(), newOrderWxPayBean);
                break;

            // The response's toString() is passed to WxPayUtils.startPayment as the Alipay payment
            // string.
            case NEW_ORDER_ALI_PAY:
                String result = dataBean.toString();
                WxPayUtils.startPayment(getActivity(), result);
                break;
            // Success only toasts and broadcasts; refresh_order_data comes back to this fragment's
            // receiver and reloads page 1, while this fragment does not register
            // "REFRESH_DATA_PERSONAL_FRAGMENT".
            case CANCEL_ORDER_BY_ID:
                ToastUtils.cancel(CoreApplication.getInstance(), "取消成功", true);
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("REFRESH_DATA_PERSONAL_FRAGMENT"));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                break;

            case APPLY_DRAWBACK:
                ToastUtils.cancel(CoreApplication.getInstance(), "申请退款成功", true);
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("REFRESH_DATA_PERSONAL_FRAGMENT"));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                break;

            // After the two refresh broadcasts, opens the receipt-success page with selectedOrder
            // serialised to JSON, as onConfirmReceipt set it.
            case CONFIRM_GAIN:
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("REFRESH_DATA_PERSONAL_FRAGMENT"));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));

                ReceiverGoodsSuccessActivity.startActivity(this.getHostActivity(), GsonUtils.toJson(selectedOrder));
                break;
            // The toast states a 3-day extension, then the list reloads from page 1.
            case DELAY_CONFIRM_GAIN:
                ToastUtils.cancel(CoreApplication.getInstance(), "您的订单已为您延长3天，如需帮助请及时联系客服", true);
                refreshData();
                break;
            // Shows a thank-you toast and reloads page 1.
            case CANCEL_REFUND:
                ToastFacade.show("感谢您的信任，我们将继续为您提供优质天然好产品");
                refreshData();
                break;
            default:
                break;
        }
    }

    /**
     * Toasts the error for every request except APPLY_DRAWBACK and CANCEL_REFUND, which toast or
     * show a dialog in their own cases below, so no error is shown twice.
     */
    @Override
    public void onLoadError(OrderRequest orderRequest, int code, String error) {
        if (orderRequest != OrderRequest.APPLY_DRAWBACK && orderRequest != OrderRequest.CANCEL_REFUND) {
            if (StringUtils.isNotEmpty(error)) {
                ToastFacade.showWithDuration(error, true);
            } else {
                ToastFacade.showWithDuration(getString(R.string.string_service_error), true);
            }
        }

        switch (orderRequest) {
            case CANCEL_REFUND: {
                // Code 201055 opens a dialog whose confirm button goes through initShade to login
                // or online service; any other code shows the message as a toast.
                if (code == 201055) {
                    DialogFragmentHelper.showCommonNewWithIcon(getHostActivity(),
                            "提示",
                            "订单中存在其他售后商品，赠品暂不支持取消售后",
                            "关闭","联系客服", 0, new DialogFragmentCommonNew.ButtonClickListener() {
                                @Override
                                public void onConfirm() {
                                    initShade();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    if (StringUtils.isNotEmpty(error)) {
                        ToastFacade.showWithDuration(error, true);
                    } else {
                        ToastFacade.showWithDuration(getString(R.string.string_service_error), true);
                    }
                }
            }
            break;
            // A failed payment request broadcasts refresh_order_data, so the list reloads through
            // the receiver.
            case NEW_ORDER_PAY:
            case NEW_ORDER_ALI_PAY:
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                break;
            case APPLY_DRAWBACK: {
                // 错误码处理：201041-显示订单列表-首次购买文本弹窗
                if (code == 201041) {
                    // Shows the orderlist_first dialog instead of a toast and sends no refresh
                    // broadcast; other codes toast and then refresh.
                    showFirstDocDialog();
                } else {
                    if (!TextUtils.isEmpty(error)) {
                        ToastUtils.cancel(CoreApplication.getInstance(), error, true);
                    } else {
                        ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
                    }
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                }
            }
            break;
            case SEARCH_ORDER_BY_STATUS:
            case SALE_AFTER:
                setShadeVisible(false);
                if (this.mRecyclerViewOrder == null) {
                    return;
                }
                // A failed first page shows the error view, whose click handler retries through
                // refresh(). A failed later page ends the load-more spinner and steps the counter
                // back so the same page is requested again.
                if (pageNum == 1) {
                    adapter.showError();
                    this.mRecyclerViewOrder.refreshComplete();
                    // Without clearing this flag, refreshData would ignore every later call,
                    // including the retry from the error view.
                    isLoadRequested = false;
                } else {
                    // Example: onLoadMore moved pageNum from 2 to 3; the failure moves it back to
                    // 2, so the next load-more asks for page 3 again.
                    pageNum--;
                    this.mRecyclerViewOrder.loadMoreComplete();
                }
                break;
            // A failed state change reloads the list through refresh() when the view still exists.
            case CANCEL_ORDER_BY_ID:
            case DELAY_CONFIRM_GAIN:
            case CONFIRM_GAIN:
                if (this.mRecyclerViewOrder != null) {
                    this.mRecyclerViewOrder.refresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes to login when no token is stored under "SP_Token_Key", otherwise to online customer
     * service; called from the CANCEL_REFUND dialog's confirm button.
     */
    public void initShade() {
        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(token)) {
            ARouterManager.routerActivity("/common/LoginActivity");
        } else {
            ServiceSetUpHelper serviceSetUpHelper = new ServiceSetUpHelper();
            serviceSetUpHelper.navigateToOperatorPage(getHostActivity());

        }
    }

    /**
     * 显示首次购买文本弹窗
     * orderlist_first-显示订单列表-首次购买文本弹窗
     */
    private void showFirstDocDialog() {
        // Starts from empty strings, so a missing docs entry leads to no dialog at all.
        GetOfficialDocListBean getOfficialDocListBean = OfficialDocUtils.getOfficialDocList();
        String orderlist_first_value = "";
        String orderlist_first_title = "";
        // Content is checked before use here, but the title is copied without a check and is
        // tested further down.
        if (getOfficialDocListBean != null
                && getOfficialDocListBean.orderlist_first != null
                && !StringUtils.isEmpty(getOfficialDocListBean.orderlist_first.docContent)) {
            GetOfficialDocListBean.SharewxSubBean firstDoc = getOfficialDocListBean.orderlist_first;
            orderlist_first_value = firstDoc.docContent;
            orderlist_first_title = firstDoc.docTitle;
        }

        // Shows nothing unless both title and content are non-empty and the content is not the
        // literal text "null" in any letter case.
        if (!StringUtils.isEmpty(orderlist_first_value)
                && !StringUtils.isEmpty(orderlist_first_title)
                && !"null".equalsIgnoreCase(orderlist_first_value)) {

            // The cancel button leads to customer service and the confirm button just
            // acknowledges.
            CommonDialog previewDialog = CommonDialog.getInstance(getHostActivity())
                    .setTitle(orderlist_first_title)
                    .setMessage(orderlist_first_value)
                    .setCancelText(getString(R.string.string_contact_service_dialog))
                    .setConfirmText(getString(R.string.string_i_know_dialog));
            // Dismisses, tracks a "contact" event for online service, then opens the service page
            // without the login check that initShade performs.
            previewDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewDialog.dismiss();
                    //埋点
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("triggerPage", "我的订单");
                        jsonObject.put("contactType", "在线客服");
                        EventTracker.track("contact", jsonObject);
                    } catch (JSONException e) {
                        UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                    }
                    ServiceSetUpHelper serviceSetUpHelper = new ServiceSetUpHelper();
                    serviceSetUpHelper.navigateToOperatorPage(getHostActivity());
                }
            });
            // Confirm only dismisses the dialog.
            previewDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewDialog.dismiss();
                }
            });
            previewDialog.show();
        }
    }

    /**
     * Pull-to-refresh goes through the same isLoadRequested guard as every other first-page load.
     */
    @Override
    public void onRefresh() {
        refreshData();
    }

    // 加载第一页数据，请求未返回前不重复发起
    private void refreshData() {
        // Example: two refresh_order_data broadcasts in a row send one request; the second is
        // ignored until the first result or error clears isLoadRequested.
        if (!isLoadRequested) {
            pageNum = 1;
            loadData(pageNum);
            isLoadRequested = true;
            setShadeVisible(true);
        }
    }

    /**
     * Increments before the request so onDataReceived and onLoadError see the page being loaded;
     * load-more is not guarded by isLoadRequested.
     */
    @Override
    public void onLoadMore() {
        pageNum++;
        loadData(pageNum);
    }


    @Override
    public void onRequestFinished(OrderRequest key) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(OrderRequest key) {
        setShadeVisible(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_by_state;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Registers the local receiver for the payment, "REFUND" and "refresh_order_data" actions each
     * time the view is created; onDestroyView unregisters it, so the two stay paired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views in the layout the base class inflated; unbinder releases them in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        IntentFilter intentFilter = new IntentFilter("pay_success");
        intentFilter.addAction("pay_error");
        intentFilter.addAction("pay_cancel");
        intentFilter.addAction("REFUND");
        intentFilter.addAction("refresh_order_data");
        // Registered through the same LocalBroadcastManager that onDestroyView later uses to
        // unregister it.
        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(this.payResultReceiver, intentFilter);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(this.payResultReceiver);

        // 停止倒计时
        if (orderListProvider != null) {
            orderListProvider.stopCountdown();
        }
    }

    /**
     * Single receiver for payment outcomes and refresh requests; for payment actions it reacts
     * only when this tab is visible and no OrderDetailActivity is open.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils2.logError("onReceive: mCurrsState = " + orderState + " intent.getAction = " + intent.getAction());
            // 检查当前页是否对用户可见
            boolean isVisible = getUserVisibleHint();
            // 检查 OrderDetailActivity 是否在栈中
            boolean containsActivity = ActivityStack.getInstance()
                    .isActivityOpen("com.zenlavik.personcenter.ui.activity.OrderDetailActivity");
            LogUtils2.logError("onReceive: userVisibleHint = " + isVisible + ", containsActivity = " + containsActivity);

            // Every action registered in onCreateView has a case here; anything else is ignored.
            switch (intent.getAction()) {
                // "REFUND" is re-sent as refresh_order_data, which this receiver picks up next and
                // turns into refreshData, together with a personal-page refresh broadcast.
                case "REFUND":
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("REFRESH_DATA_PERSONAL_FRAGMENT"));
                    break;
                // Reloads page 1 unless a first-page request is still pending.
                case "refresh_order_data":
                    refreshData();
                    break;
                case "pay_success":
                    // Ignored when this tab is hidden or an OrderDetailActivity is open.
                    if (!isVisible || containsActivity) {
                        return;
                    }
                    LogUtils2.logError("onReceive: PAY_SUCCESS --------- ");
                    // After 500 ms, broadcasts a list refresh and an order-count refresh, then
                    // opens PayResultActivity with status 0 and the selected order's JSON.
                    mRecyclerViewOrder.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                            LocalBroadcastManager.getInstance(getHostActivity()).sendBroadcast(new Intent("COMMIT_ORDER_TO_REFESH_ORDER_NUMS"));
                            PayResultActivity.startActivity(getHostActivity(), 0, buildPayResultJson(), "订单列表页");
                        }
                    }, 500);
                    break;
                // Same flow as pay_success, but PayResultActivity receives status 1.
                case "pay_error":
                    if (!isVisible || containsActivity) {
                        return;
                    }
                    LogUtils2.logError("onReceive: PAY_ERROR --------- ");
                    mRecyclerViewOrder.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                            LocalBroadcastManager.getInstance(getHostActivity()).sendBroadcast(new Intent("COMMIT_ORDER_TO_REFESH_ORDER_NUMS"));
                            PayResultActivity.startActivity(getHostActivity(), 1, buildPayResultJson(), "订单列表页");
                        }
                    }, 500);
                    break;
                // Handled exactly like pay_error, status 1 included.
                case "pay_cancel":
                    if (!isVisible || containsActivity) {
                        return;
                    }
                    LogUtils2.logError("onReceive: PAY_CANCEL --------- ");
                    mRecyclerViewOrder.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                            LocalBroadcastManager.getInstance(getHostActivity()).sendBroadcast(new Intent("COMMIT_ORDER_TO_REFESH_ORDER_NUMS"));
                            PayResultActivity.startActivity(getHostActivity(), 1, buildPayResultJson(), "订单列表页");
                        }
                    }, 500);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 构建支付结果页 JSON 数据
     */
    private String buildPayResultJson() {
        // Without a selected order the result page receives an empty string.
        if (selectedOrder == null) {
            return "";
        }
        PayResultMultiBean payResultMultiBean = new PayResultMultiBean();
        payResultMultiBean.orderId = selectedOrder.orderId;
        // isWxPay is true only for the WeChat app pay id; orders sent to WeChat through the ids
        // "0", "5" or "6" get false.
        payResultMultiBean.isWxPay = StringUtils.equals(selectedOrder.paymentTypeid, PayWayEnum.WX_APP_PAY_TYPE.payTypeId);
        return GsonUtils.toJson(payResultMultiBean);
    }

    /**
     * 显示确认弹框
     *
     * @param orderDetailBean 订单信息
     * @param title 弹框标题
     * @param content 弹框内容
     * @param cancelBtn 取消按钮文字
     * @param confirmBtn 确定按钮文字
     */
    private void showConfirmDialog(OrderDetailBean orderDetailBean, String title, String content,
                                   String cancelBtn, String confirmBtn) {
        // Shows a dialog with the given texts; the tag "common_new_comment_1" and the two booleans
        // are passed on unchanged.
        DialogFragmentHelper.showCommonNew(
                this.getHostActivity(),
                title,
                content,
                cancelBtn,
                confirmBtn,
                "common_new_comment_1",
                true,
                false,
                new DialogFragmentCommonNew.ButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        // actionType is read when the button is tapped: "ORDER_CANCEL" calls
                        // cancelOrder, "ORDER_CONFIRM" calls confirmGain and "ORDER_DRAWBACK"
                        // calls applyDrawback, each with the orderId captured when the dialog
                        // opened; any other value does nothing.
                        switch (actionType) {
                            case "ORDER_CANCEL":
                                presenter.cancelOrder(orderDetailBean.orderId);
                                break;
                            case "ORDER_CONFIRM":
                                presenter.confirmGain(orderDetailBean.orderId);
                                break;
                            case "ORDER_DRAWBACK":
                                presenter.applyDrawback(orderDetailBean.orderId);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    /**
     * Dismisses popupWindow only when it exists and is showing, and does nothing otherwise.
     */
    public void dismissPopup() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }
}
