/*
 * Shows one order's detail screen and the actions a user can take on it. The order id comes from
 * the launching intent, and on every resume loadOrderData asks OrderPresenter for the order detail
 * and its latest logistics trace. The results come back through onDataReceived, which redraws the
 * status header, the progress strip, the address, the product list, the amounts, the rewards and
 * the bottom buttons. Buttons and per-item actions do one of three things: open a confirmation
 * popup whose confirm branch depends on the operationId field, call the presenter or
 * PersonCenterApi, or launch other screens. Many of these paths call loadOrderData again
 * afterwards. Payment outcomes and refresh requests arrive as local broadcasts on
 * payResultReceiver, which is registered in initData and unregistered in onDestroy.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.AddCartAgainBean;
import com.zenlavik.common.model.bean.CheckActivityOrderBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.GetPointPopupBean;
import com.zenlavik.common.model.bean.NewOrderWxPayBean;
import com.zenlavik.common.model.bean.OrderDetailBean;
import com.zenlavik.common.model.bean.PayResultMultiBean;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.model.paramBean.PayWayEnum;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.activity.PayResultActivity;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.DialogHelper;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.PageNameUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.WxPayUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.ScrollHiddenImageView;
import com.zenlavik.common.widget.dialogFragment.DialogFGetPoint;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCommonNew;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentOrderOperationNew;
import com.zenlavik.common.widget.dialogFragment.GetPointDialogHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.OrderRequest;
import com.zenlavik.personcenter.api2.PersonCenterApi;
import com.zenlavik.personcenter.model.bean.LogisticsBean;
import com.zenlavik.personcenter.order.OrderStatus;
import com.zenlavik.personcenter.order.OrderStatusTables;
import com.zenlavik.personcenter.presenter.OrderPresenter;
import com.zenlavik.personcenter.provider.OrderDetailProProvider;
import com.zenlavik.personcenter.ui.fragment.OrderByStateFragment;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import service.ChatServiceManager;

/**
 * <p>
 * Title:OrderDetailActivity
 * </p>
 * Description:
 * <p>
 * 订单详情
 */
public class OrderDetailActivity extends BaseMVPActivity<OrderPresenter>
        implements ResultView<OrderRequest, OrderPresenter> {

    /**
     * Static, so the value is shared by every instance of this activity and outlives each one.
     * loadServiceDoc writes it and onClickServicePhone passes it to dialHotline once the call
     * permission is granted.
     */
    private static String serviceNumber;
    /**
     * Selects what the popup's confirm button does. The launch intent sets it first, and the
     * cancel, refund and confirm-receipt buttons overwrite it just before they open the popup.
     */
    private String operationId;
    /**
     * Order id taken from the ORDER_ID extra. The presenter calls in this activity that take an
     * order id, including the popup's cancel, confirm and refund requests, use this field rather
     * than orderDetail.orderId.
     */
    private String orderId;
    private ChatServiceManager orderHelper;
    /**
     * Last detail delivered for GET_ORDER_DETAIL_BY_ID. It stays null until the first load
     * succeeds and is replaced by each later load. Click handlers and helpers read it directly, so
     * they assume a detail has arrived.
     */
    private OrderDetailBean orderDetail = null;
    /**
     * Raw-typed adapter for the product list. Its type-0 provider is the OrderDetailProProvider
     * set up in setupProductList and reconfigured on each showOrderDetail.
     */
    private BaseRecyclerAdapter productAdapter;
    /**
     * Maps an order status id to positions in bottomButtons that should be visible. It is filled
     * from OrderStatusTables.actionMap() in initData, only after the order id check passes.
     */
    private Map<Integer, int[]> statusViewIds;
    /**
     * Countdown length in milliseconds, set by startCountdown to cancleOverDt times 1000.
     */
    private long countdownMillis = 0L;
    /**
     * Serves only as a liveness flag. loadOrderData sends requests only while it is non-null, and
     * onDestroy sets it to null, so any reload triggered after destruction sends nothing.
     */
    private byte[] loadLock = new byte[0];
    /**
     * Cleared after the first failure handled by onLoadError's ordinal 2/10 branch. That
     * retry-and-broadcast therefore happens at most once per activity instance.
     */
    private boolean firstLoad = true;

    /**
     * Hands the points icon to the scroll view through setScrollImage; passing null clears it. It
     * does nothing when the scroll view is not bound.
     */
    private void bindScrollImage(ScrollHiddenImageView iv) {
        if (null != mScrollView) mScrollView.setScrollImage(iv);
    }

    /**
     * Only the bean's orderId is passed on, together with the caller's operationId, which initData
     * copies into the operationId field.
     */
    public static void startActivity(Activity activity, OrderDetailBean orderBean, String operationId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", orderBean.orderId);
        intent.putExtra("OPERATION_ID", operationId);
        activity.startActivity(intent);
    }

    /**
     * Sets OPERATION_ID to ORDER_DETAIL, a value that none of the popup confirm cases match.
     */
    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("OPERATION_ID", "ORDER_DETAIL");
        activity.startActivity(intent);
    }

    // ================== Region Presenter Attach ==================

    @Override
    public void onLoadData() {
        // After the base class loads, the base layout's right-hand click area is made invisible.
        // It keeps its space in the layout, unlike GONE.
        super.onLoadData();
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    @Override
    protected OrderPresenter createPresenter() {
        // The presenter reports back through this activity's ResultView callbacks: onDataReceived
        // with results, plus onLoadSuccess, onLoadError and onRequestFinished.
        return new OrderPresenter(new ContextHolder(this), this);
    }

    /**
     * Returns "" when no detail has loaded yet. Otherwise the result page receives JSON with
     * orderId and isWxPay. isWxPay is the result of StringUtils.equals on the order's paymentTypeid and the
     * WeChat app pay type id.
     */
    private String buildPayParam() {
        if (orderDetail == null) {
            return "";
        }
        PayResultMultiBean paramsBean = new PayResultMultiBean();
        paramsBean.orderId = orderDetail.orderId;
        paramsBean.isWxPay = StringUtils.equals(orderDetail.paymentTypeid, PayWayEnum.WX_APP_PAY_TYPE.payTypeId);
        return GsonUtils.toJson(paramsBean);
    }

    // ================== Region Basic Config ==================

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * One-time setup that sends no network request. The first load happens in onResume, which runs
     * after this, so listeners and the product list already exist when data arrives.
     */
    @Override
    protected void initData() {
        pendingKeys = new HashSet<>();

        // Each extra is read only when present, so a missing extra leaves the field unset.
        if (getIntent().hasExtra("ORDER_ID")) {
            orderId = getIntent().getStringExtra("ORDER_ID");
        }
        if (getIntent().hasExtra("OPERATION_ID")) {
            operationId = getIntent().getStringExtra("OPERATION_ID");
        }
        // When StringUtils.isEmpty(orderId) holds, the screen shows an error toast and stops. No click
        // listeners, product list or broadcast receiver are set up. onResume still runs
        // loadOrderData, which repeats the same check and toast.
        if (StringUtils.isEmpty(orderId)) {
            ToastUtils.cancel(getBaseContext(), "查看订单详情出错，请重试", true);
            return;
        }

        // Both objects are created only after the id check passes, so statusViewIds stays null
        // when initData returned early.
        statusViewIds = OrderStatusTables.actionMap();
        orderHelper = new ChatServiceManager(this);

        //事件绑定
        bindClickListeners();
        //商品列表
        setupProductList();
        //注册支付成功监听广播
        IntentFilter intentFilter = new IntentFilter("pay_success");
        intentFilter.addAction("pay_error");
        intentFilter.addAction("pay_cancel");
        intentFilter.addAction("REFUND");
        intentFilter.addAction("refresh_order_detail_data");
        // Registered on the LocalBroadcastManager for the application instance, the same one
        // onDestroy unregisters from. Only in-process broadcasts with these five actions reach
        // payResultReceiver.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                .registerReceiver(payResultReceiver, intentFilter);
        //加载客服doc
        loadServiceDoc();

        // Passes the base activity's drag layout, when one exists, to the scroll view.
        if (null != getDragLayout()) mScrollView.setDragLayout(getDragLayout());
    }

    /**
     * Reads the customer_service_number entry of the cached official document list into the static
     * serviceNumber. It runs once per initData, and only when the order id check passed.
     */
    private void loadServiceDoc() {
        GetOfficialDocListBean dl = OfficialDocUtils.getOfficialDocList();
        if (dl != null) {
            GetOfficialDocListBean.SharewxSubBean sharewxBean = dl.customer_service_number;
            if (sharewxBean != null) {
                if (!StringUtils.isEmpty(sharewxBean.docContent)) {
                    // serviceNumber keeps its previous value when the document is missing or StringUtils.isEmpty
                    // reports its content as absent.
                    serviceNumber = sharewxBean.docContent;
                }
            }
        }
    }

    private void loadOrderData() {
        LogUtils2.logInfo("loadData: " + (loadLock == null) + "-------");
        // Repeats initData's id check, so a resume on a screen opened without an order id shows
        // the toast again rather than sending requests with an empty id.
        if (StringUtils.isEmpty(orderId)) {
            ToastUtils.cancel(getBaseContext(), "查看订单详情出错，请重试", true);
            return;
        }
        // Sends two independent requests, the last logistics trace and the order detail. Their
        // results arrive separately through onDataReceived as LAST_LOGISTICS_QUERY and
        // GET_ORDER_DETAIL_BY_ID.
        if (loadLock != null) {
            presenter.queryLastLogistics(orderId);
            presenter.getOrderDetail(orderId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils2.logError("onResume: --------");
        // Reloads on every resume, including the first one, so the screen shows the current status
        // when it comes back into view after any other screen.
        loadOrderData();
    }

    @Override
    protected void onEventChanged(ActionEvent action) {
        super.onEventChanged(action);
        switch (action) {
            // The popup's reminder text comes from the official document list, so a change to that
            // list closes any open confirmation popup.
            case OFFICIAL_DOC_CHANGE_ACTION:
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    // ================== Region Product List ==================

    @BindView(R.id.recycler_view_product)
    BKRecyclerView mRecyclerViewProduct;

    /**
     * Sets up the product list inside the outer scroll view and wires the per-item callbacks. It
     * runs once, from initData, before any data arrives.
     */
    private void setupProductList() {
        productAdapter = new BaseRecyclerAdapter<>();
        mRecyclerViewProduct.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        productAdapter.setDefaultProvider(new OrderDetailProProvider());
        mRecyclerViewProduct.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewProduct.setAdapter(productAdapter);

        // Paging, pull refresh, error clicks and empty callbacks are all switched off. The list
        // shows only what showOrderDetail passes to replaceItems.
        mRecyclerViewProduct.setLoadingMoreEnabled(false);
        mRecyclerViewProduct.setPullRefreshEnabled(false);
        productAdapter.setErrorClickListener(null);
        productAdapter.setEmptyCallback(null);

        // Not focusable, disabled and with nested scrolling off, so the outer ObservableScrollView
        // does all the scrolling and the embedded list does not take focus.
        mRecyclerViewProduct.setFocusable(false);
        mRecyclerViewProduct.setEnabled(false);
        mRecyclerViewProduct.setNestedScrollingEnabled(false);

        // Fetches the default provider back as type 0. The cast relies on setDefaultProvider
        // having registered the OrderDetailProProvider under that type.
        OrderDetailProProvider orderDetailProProvider =
                (OrderDetailProProvider) productAdapter.getProviderByType(0);

        orderDetailProProvider.setListener(new OrderDetailProProvider.OrderDetailListener() {

            @Override
            public void onComment(ProItemsBean proItemsBean) {
                // Passes the item as JSON plus the loaded order's id. Rows only exist after
                // showOrderDetail has run, so orderDetail is set by the time this callback fires.
                SubmitCommentActivity.startActivity(
                        OrderDetailActivity.this,
                        new Gson().toJson(proItemsBean),
                        orderDetail.orderId
                );
            }

            @Override
            public void onViewComment(ProItemsBean proItemsBean) {
                // Opens the comment list screen by its class name through ActivityLauncher,
                // passing only the product id.
                ActivityLauncher.launch(OrderDetailActivity.this, "com.zenlavik.message.ui.CommentActivity", proItemsBean.productId);
            }

            @Override
            public void onAddToCart(ProItemsBean proItemsBean) {
                // The loading state stays on until the submitFormData callback clears it, on
                // success or on failure.
                setLoading(true);
                Map<String, Object> params = new HashMap<>();
                params.put("spuId", proItemsBean.productId);
                params.put("num", proItemsBean.quantity);
                // When StringUtils.isEmpty(activityId) holds, "0" is sent as activeIdStr instead of the item's
                // value.
                String activeId = StringUtils.isEmpty(proItemsBean.activityId) ? "0" : proItemsBean.activityId;
                params.put("activeIdStr", activeId);
                params.put("forwardPage", PageNameUtils.getForwardPageName());
                params.put("triggerPage", "订单详情页");

                // skuId and skuName are sent only when StringUtils.isEmpty(skuId) does not hold. Otherwise the
                // request carries the product id alone.
                if (!StringUtils.isEmpty(proItemsBean.skuId)) {
                    params.put("skuId", proItemsBean.skuId);
                    params.put("skuName", proItemsBean.skuValueNames);
                }

                // On success it toasts and broadcasts change_cart so cart listeners refresh. On
                // failure it shows the server message, or the generic service error when that
                // message is empty.
                ApiManager.getInstance().submitFormData(params, new ApiCallback<Object>() {
                    @Override
                    protected void onCallSuccess(Object data) {
                        setLoading(false);
                        ToastFacade.show(getString(R.string.string_add_cart_success));
                        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("change_cart"));
                    }

                    @Override
                    protected void onCallFail(int errorCode, String errorMsg) {
                        setLoading(false);
                        if (!StringUtils.isEmpty(errorMsg)) {
                            ToastFacade.show(errorMsg);
                        } else {
                            ToastFacade.show(getString(R.string.string_service_error));
                        }
                    }
                });
            }

            @Override
            public void onOrderOperate(ProItemsBean proItemsBean) {
                // Routes by the item's own status id, not the order's. Paid items go to the refund
                // check. Items in the cancel or return application or completed states open
                // after-sale detail. PRINT_ALREADY and DELIVERY_ING items go to the return check.
                // In every routed branch, orderSource 9 gets a toast and no action, and any other
                // status does nothing.
                if (proItemsBean.orderStatusId == OrderStatus.PAY_ALREADY.code) {
                    if (orderDetail.orderSource == 9) {
                        ToastFacade.show("视频号订单暂不支持操作，请在微信视频号中操作");
                        return;
                    }
                    checkDrawbackEligibility(proItemsBean);
                } else if (proItemsBean.orderStatusId == OrderStatus.CANCEL_ORDER_APPLY.code
                        || proItemsBean.orderStatusId == OrderStatus.RETURN_GOODS_APPLY.code
                        || proItemsBean.orderStatusId == OrderStatus.RETURN_GOODS_ALREADY.code) {
                    // 申请退款后进入售后详情
                    if (orderDetail.orderSource == 9) {
                        ToastFacade.show("视频号订单售后详情暂不支持查看，请在视频号中查看详情");
                        return;
                    }
                    openAfterSaleDetail(proItemsBean);
                } else if (proItemsBean.orderStatusId == OrderStatus.CANCEL_ALREADY.code
                        || proItemsBean.orderStatusId == OrderStatus.REFUND_ALREADY.code) {
                    if (orderDetail.orderSource == 9) {
                        ToastFacade.show("视频号订单售后详情暂不支持查看，请在视频号中查看详情");
                        return;
                    }
                    openAfterSaleDetail(proItemsBean);
                } else if (proItemsBean.orderStatusId == OrderStatus.PRINT_ALREADY.code) {
                    if (orderDetail.orderSource == 9) {
                        ToastFacade.show("视频号订单暂不支持操作，请在微信视频号中操作");
                        return;
                    }
                    checkRefundEligibility(proItemsBean);
                } else if (proItemsBean.orderStatusId == OrderStatus.DELIVERY_ING.code) {
                    if (orderDetail.orderSource == 9) {
                        ToastFacade.show("视频号订单暂不支持操作，请在微信视频号中操作");
                        return;
                    }
                    checkRefundEligibility(proItemsBean);
                }
            }
        });
    }

    /**
     * 查看退款
     *
     * @param proItemsBean
     */
    private void openAfterSaleDetail(ProItemsBean proItemsBean) {
        // Opens after-sale detail for this single order item, by orderItemid, with the flag false.
        OrderAfterDetailActivity.startActivity(this, proItemsBean.orderItemid, false);
    }

    /**
     * 能否申请退货
     *
     * @param proItemsBean
     */
    private void checkRefundEligibility(ProItemsBean proItemsBean) {
        // Calls checkActivityOrder with type "1" here and "0" in checkDrawbackEligibility. On
        // success the result goes to this callback's handleCheckResult. On failure, errData may
        // carry the product list used to build the dialog.
        PersonCenterApi.getInstance().checkActivityOrder(proItemsBean.orderItemid, "1",  new ApiCallback<CheckActivityOrderBean>() {
            @Override
            protected void onCallSuccess(CheckActivityOrderBean checkActivityOrderBean) {
                handleCheckResult(checkActivityOrderBean);
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg, String errData) {
                super.onCallFail(errorCode, errorMsg, errData);
                LogUtils2.logError("onCallFail: errorCode = " + errorCode
                        + ", errMsg = " + errorMsg);
                LogUtils2.logError("onCallFail: " + GsonUtils.toJson(errData));

                // Only error codes 201056 and 201040 have their errData parsed into a
                // CheckActivityOrderBean and shown as a dialog. Other codes show errorMsg, or the
                // generic service error when StringUtils.isNotEmpty(errorMsg) fails. If parsing throws, the
                // exception is swallowed and no dialog appears.
                if (errorCode == 201056 || errorCode == 201040) {
                    try {
                        CheckActivityOrderBean checkActivityOrderBeanError = GsonUtils.fromJson(errData, CheckActivityOrderBean.class);
                        // Logs whether the parsed product list is null. If GsonUtils returns null
                        // here, the field access throws, and the catch below swallows it.
                        LogUtils2.logError("onCallFail: ========  " + (checkActivityOrderBeanError.checkProductDTOList == null));

                        String errorDialogText = "";
                        // The message from errData is used when StringUtils.isEmpty reports it as absent in the
                        // negative sense. Otherwise the dialog falls back to the errorMsg passed
                        // to the callback.
                        if (!StringUtils.isEmpty(checkActivityOrderBeanError.msg)) {
                            errorDialogText = checkActivityOrderBeanError.msg;
                        } else {
                            errorDialogText = errorMsg;
                        }

                        final String btnText = "联系客服";
                        // The tip depends on the item's status: PRINT_ALREADY gets the
                        // not-refundable-while-delivering text, and every other status gets the
                        // return label.
                        final String tipsText = proItemsBean.orderStatusId == OrderStatus.PRINT_ALREADY.code ?
                                "商品正在配送中，暂不支持退款" : "申请退货";
                        DialogFragmentHelper.showOrderOperation(
                                OrderDetailActivity.this,
                                errorDialogText,
                                checkActivityOrderBeanError.checkProductDTOList,
                                tipsText,
                                btnText,
                                "再想想",
                                OrderByStateFragment.class.getSimpleName(),
                                false,
                                new DialogFragmentOrderOperationNew.OrderOperationCallback() {
                                    @Override
                                    public void onCancel() {
                                        // Dismissing with the secondary button reloads the order.
                                        loadOrderData();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        // The confirm button in this error dialog opens the online
                                        // service page instead of the return form.
                                        new ServiceSetUpHelper().navigateToOperatorPage(OrderDetailActivity.this);
                                    }
                                });
                    }catch (Exception ignore){}
                } else {
                    if (StringUtils.isNotEmpty(errorMsg)) {
                        ToastFacade.show(errorMsg);
                    } else {
                        ToastFacade.show(getString(R.string.string_service_error));
                    }
                }
            }

            // Left empty. All failure handling sits in the overload above, which also receives
            // errData.
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {

            }

            /**
             * 处理查询结果
             */
            protected void handleCheckResult(CheckActivityOrderBean bean) {
                // A null result, or one whose msg passes StringUtils.isEmpty, goes straight to the return page
                // with false. Only a message from the server puts the confirm dialog in between,
                // and confirming that dialog passes true.
                if (bean == null || StringUtils.isEmpty(bean.msg)) {
                    // The item goes to the return form as JSON. The boolean is false on this
                    // direct path and true when the user arrives through the dialog's confirm
                    // button.
                    GoodsReturnActivity.startActivity(OrderDetailActivity.this, GsonUtils.toJson(proItemsBean), false);
                    return;
                }
                {
                    final String operationText = "申请退货";
                    final String tipsText = proItemsBean.orderStatusId == OrderStatus.PRINT_ALREADY.code ?
                            "商品正在配送中，暂不支持退款" : "申请退货";
                    // The dialog shows the server's msg and product list. Its confirm button opens
                    // the return form, and the secondary button reloads the order.
                    DialogFragmentHelper.showOrderOperation(
                            OrderDetailActivity.this,
                            bean.msg,
                            bean.checkProductDTOList,
                            tipsText,
                            operationText,
                            "再想想",
                            OrderByStateFragment.class.getSimpleName(),
                            false,
                            new DialogFragmentOrderOperationNew.OrderOperationCallback() {
                                @Override
                                public void onCancel() {
                                    loadOrderData();
                                }

                                @Override
                                public void onConfirm() {
                                    GoodsReturnActivity.startActivity(OrderDetailActivity.this, GsonUtils.toJson(proItemsBean), true);
                                }
                            });
                }
            }
        });
    }

    /**
     * 能否申请退款
     *
     * @param proItemsBean
     */
    private void checkDrawbackEligibility(ProItemsBean proItemsBean) {
        // Refund check with type "0". When the result is non-null, success always shows a dialog.
        // Failure builds a dialog from errData, except for the product-type-2, code-201003 case.
        PersonCenterApi.getInstance().checkActivityOrder(proItemsBean.orderItemid,"0",  new ApiCallback<CheckActivityOrderBean>() {
            @Override
            protected void onCallSuccess(CheckActivityOrderBean checkActivityOrderBean) {
                handleCheckResult(checkActivityOrderBean);
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg, String errData) {
                super.onCallFail(errorCode, errorMsg, errData);
                // A productType 2 item failing with 201003 only toasts errorMsg, and shows nothing
                // at all when errorMsg is empty. No dialog is built.
                if(proItemsBean.productType == 2 && errorCode == 201003){
                    if(StringUtils.isNotEmpty(errorMsg)){
                        ToastFacade.show(errorMsg);
                    }
                } else {
                    final String tipsText;
                    final String btnText;
                    // Starting labels come from the item's status. PAY_ALREADY gets the refund
                    // button with the not-yet-shipped tip; any other status gets the service
                    // button with the delivering tip.
                    if (proItemsBean.orderStatusId == OrderStatus.PAY_ALREADY.code) {
                        btnText = "申请退款";
                        tipsText = "商品暂未发货，可申请退款";
                    } else {
                        btnText = "联系客服";
                        tipsText = "商品正在配送中，暂不支持退款";
                    }

                    try {
                        CheckActivityOrderBean checkActivityOrderBeanError
                                = GsonUtils.fromJson(errData, CheckActivityOrderBean.class);
                        List<CheckActivityOrderBean.CheckProductDTOListBean> checkProductDTOList
                                = checkActivityOrderBeanError.checkProductDTOList;
                        String operationText = btnText;
                        // The first product in the list with productSubtype 2 and status
                        // PRINT_ALREADY switches the button to the service label, even when the
                        // tapped item is only paid. The loop stops at that product.
                        if (checkProductDTOList != null && !checkProductDTOList.isEmpty()) {
                            for (CheckActivityOrderBean.CheckProductDTOListBean dto : checkProductDTOList) {
                                if (dto.productSubtype == 2 && dto.orderStatusId == OrderStatus.PRINT_ALREADY.code) {
                                    operationText = "联系客服";
                                    break;
                                }
                            }
                        }

                        // Copied into a final local so the anonymous callback can read it.
                        final String finalOperationText = operationText;
                        DialogFragmentHelper.showOrderOperation(
                                OrderDetailActivity.this,
                                errorMsg,
                                checkActivityOrderBeanError.checkProductDTOList,
                                tipsText,
                                operationText,
                                "再想想",
                                OrderByStateFragment.class.getSimpleName(),
                                false,
                                new DialogFragmentOrderOperationNew.OrderOperationCallback() {
                                    @Override
                                    public void onCancel() {
                                        loadOrderData();
                                    }

                                    @Override
                                    public void onConfirm() {
                                        // The button's label decides the action. The refund label
                                        // submits the refund through submitOrderAction, and any
                                        // other label opens online service. For example, a paid
                                        // item whose list has no printed subtype-2 product keeps
                                        // the refund label, so confirm submits the refund.
                                        if (StringUtils.equals(finalOperationText, "申请退款")) {
                                            submitOrderAction(proItemsBean.orderItemid);
                                        } else {
                                            new ServiceSetUpHelper().navigateToOperatorPage(OrderDetailActivity.this);
                                        }
                                    }
                                });
                    }catch (Exception ignore){}
                }
            }

            // Left empty; the errData overload above handles failures.
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {

            }

            // A null result shows nothing. Otherwise the button starts with the refund label and
            // flips to service under the same subtype-2 rule as the failure path. Here the tip is
            // always the not-yet-shipped text.
            protected void handleCheckResult(CheckActivityOrderBean bean) {
                if (bean == null) {
                    return;
                }
                List<CheckActivityOrderBean.CheckProductDTOListBean> checkProductDTOList
                        = bean.checkProductDTOList;
                String operationText = "申请退款";
                if (checkProductDTOList != null && !checkProductDTOList.isEmpty()) {
                    for (CheckActivityOrderBean.CheckProductDTOListBean dto : checkProductDTOList) {
                        if (dto.productSubtype == 2 && dto.orderStatusId == OrderStatus.PRINT_ALREADY.code) {
                            operationText = "联系客服";
                            break;
                        }
                    }
                }

                final String finalOperationText = operationText;
                DialogFragmentHelper.showOrderOperation(
                        OrderDetailActivity.this,
                        bean.msg,
                        checkProductDTOList,
                        "商品暂未发货，可申请退款",
                        operationText,
                        "再想想",
                        OrderByStateFragment.class.getSimpleName(),
                        false,
                        new DialogFragmentOrderOperationNew.OrderOperationCallback() {
                            @Override
                            public void onCancel() {
                                loadOrderData();
                            }

                            @Override
                            public void onConfirm() {
                                // The test here is the reverse of the failure path's: the service
                                // label opens service and anything else submits. For the two
                                // labels in use, both tests lead to the same action.
                                if (StringUtils.equals(finalOperationText, "联系客服")) {
                                    new ServiceSetUpHelper().navigateToOperatorPage(OrderDetailActivity.this);
                                } else {
                                    submitOrderAction(proItemsBean.orderItemid);
                                }
                            }
                        });
            }
        });
    }

    private void submitOrderAction(String orderIdItemId) {
        // Sends the item id through deleteMemberItem. Both outcomes toast and then reload the
        // order, so the item's new status is shown either way.
        PersonCenterApi.getInstance().deleteMemberItem(orderIdItemId, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object data) {
                ToastFacade.show("提交成功");
                loadOrderData();
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (!StringUtils.isEmpty(errorMsg)) {
                    ToastFacade.show(errorMsg);
                } else {
                    ToastFacade.show(getString(R.string.string_service_error));
                }
                loadOrderData();
            }
        });
    }

    // ================== Region OrderDetail Observer ==================

    @Override
    public void onDataReceived(OrderRequest event, Object data) {
        // Dispatches presenter results by request type. Null data for the detail, WeChat pay,
        // points popup, points icon and logistics cases returns with no change.
        switch (event) {
            // 获取订单详情
            case GET_ORDER_DETAIL_BY_ID:
                if (data == null) {
                    return;
                }
                // Stored in the field before drawing, because showOrderDetail's helpers read
                // orderDetail as well as the argument.
                orderDetail = (OrderDetailBean) data;
                showOrderDetail(orderDetail);
                break;
            // 取消订单
            case CANCEL_ORDER_BY_ID:
                // After a successful cancel, the order lists are told to refresh and this screen
                // finishes, so no reload is made here.
                ToastFacade.show("取消成功");
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                finish();
                break;
            // 申请退款
            case APPLY_DRAWBACK:
                // After a refund succeeds, both the order list and the personal page are told to
                // refresh, and this screen reloads its own detail.
                ToastFacade.show("申请退款成功");
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("REFRESH_DATA_PERSONAL_FRAGMENT"));
                loadOrderData();
                break;
            // 确认收货
            case CONFIRM_GAIN:
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                loadOrderData();
                // The success screen gets orderDetail serialised to JSON, meaning the detail held
                // when this result arrived.
                ReceiverGoodsSuccessActivity.startActivity(this, GsonUtils.toJson(orderDetail));
                break;
            // 微信支付
            case NEW_ORDER_PAY:
                NewOrderWxPayBean wxPayBeanMultiData = (NewOrderWxPayBean) data;
                if (wxPayBeanMultiData == null) {
                    return;
                }
                // Passes the returned pay bean to WxPayUtils.payWithWeChat. payResultReceiver
                // listens for the pay_success, pay_error and pay_cancel actions.
                WxPayUtils.payWithWeChat(this, wxPayBeanMultiData);
                break;
            //支付宝支付
            case NEW_ORDER_ALI_PAY:
                // Passes the string form of the result to WxPayUtils.startPayment.
                WxPayUtils.startPayment(this, data.toString());
                break;
            // 取消退款
            case CANCEL_REFUND:
                DialogHelper.showDialog(this, getString(R.string.dialog_title_defaut_string),
                        "感谢您的信任，我们将继续为您提供优质天然好产品", getString(R.string.dialog_confirm_defaut_string),
                        "", new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Dismisses the shared CommonDialog instance for this activity,
                                // then refreshes the lists and reloads this order.
                                CommonDialog.getInstance(OrderDetailActivity.this).dismiss();
                                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                                // 刷新
                                loadOrderData();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }, null);
                break;

            case GET_POINT_GET_POPUP:
                if (data == null) {
                    return;
                }
                // Cached so later icon taps reuse it. showGetPointPopup only sends a request while
                // this field is null.
                getPointPopup = (GetPointPopupBean) data;
                showGetPointPopup();
                break;

            case GET_POINT_GET_ICON:
                if (data == null) {
                    return;
                }
                // A value of 1 shows the icon and hands it to the scroll view; any other value
                // hides it and clears the scroll view's reference.
                int showIcon = (int) data;
                if (showIcon == 1) {
                    mIvGetPointClick.setVisibility(View.VISIBLE);
                    bindScrollImage(mIvGetPointClick);
                } else {
                    mIvGetPointClick.setVisibility(View.GONE);
                    bindScrollImage(null);
                }
                break;

            case LAST_LOGISTICS_QUERY:
                if (data == null) {
                    return;
                }
                LogisticsBean.ResultDataBean.TracesListBean trackData = (LogisticsBean.ResultDataBean.TracesListBean) data;
                // Shows the remark with each literal "null" substring replaced by a space. An
                // empty remark shows a single space.
                tvLogisticsContent.setText(
                        !StringUtils.isEmpty(trackData.remark)
                                ? trackData.remark.replace("null", " ")
                                : " "
                );

                // The time is reformatted to the dotted pattern only when it contains '-' or '/',
                // parsed with the matching pattern. Any other non-empty value is shown unchanged,
                // and an empty time leaves the previous text in place.
                if (StringUtils.isNotEmpty(trackData.time)) {
                    String newStr = trackData.time;
                    if (StringUtils.contains(trackData.time, "-")) {
                        newStr = DateUtil.convertDateFormat(trackData.time, "yyyy-MM-dd HH:mm:ss",
                                "yyyy.MM.dd HH:mm:ss");
                    } else if (StringUtils.contains(trackData.time, "/")) {
                        newStr = DateUtil.convertDateFormat(trackData.time, "yyyy/MM/dd HH:mm:ss",
                                "yyyy.MM.dd HH:mm:ss");
                    }
                    mTvCreateOrderSet.setText(newStr);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws a loaded order into every section. Its only caller passes orderDetail itself, so data
     * and orderDetail are the same bean here.
     */
    private void showOrderDetail(OrderDetailBean data) {
        if (data == null) {
            return;
        }

        // 获取积分角标
        if (StringUtils.isNotEmpty(orderId) && orderDetail != null) {
            // Requests the points icon flag for this order id and status. The answer arrives as
            // GET_POINT_GET_ICON.
            presenter.getPointGetIcon(orderId, orderDetail.orderStatusId + "");
        }

        // 订单状态
        int orderStatusId = data.orderStatusId;
        // 物流单数
        int logisticsNum = 0;
        // logisticsNum sums item quantities rather than counting items: two items with quantities
        // 2 and 3 give 5. updateOrderStateView shows it only for PRINT_ALREADY and
        // RECEIVER_ALREADY.
        for (ProItemsBean item : data.itemsList) {
            logisticsNum += item.quantity;
        }

        // 顶部
        if (orderStatusId > 0)
            mTvOrderStateSet.setText(OrderStatusTables.getStatusNames().get(orderStatusId - 1));
        updateOrderStateView(orderStatusId, logisticsNum);

        // 售后按钮可见性
        mTvAfterSaleClick.setVisibility(data.hasAfterSale == 1 ? View.VISIBLE : View.GONE);

        // 地址
        mTvConNameSet.setText(TextMaskUtils.maskNameTiny(data.shipTo, null));
        mTvMobileSet.setText(data.cellPhone);
        // Joins the province, city and district fields and the address with no separator.
        mTvAddressSet.setText(data.provinceId + data.cityId + data.distinctId + data.address);

        // 产品列表
        OrderDetailProProvider orderDetailProProvider = (OrderDetailProProvider) productAdapter.getProviderByType(0);
        // 显示购物车按钮
        orderDetailProProvider.setCartEnabled(true);
        // 显示评价按钮
        if (orderStatusId == OrderStatus.RECEIVER_ALREADY.code) {
            // Only RECEIVER_ALREADY turns on the comment buttons. The cart buttons were turned on
            // above for every status.
            orderDetailProProvider.setCommentEnabled(true);
        } else {
            orderDetailProProvider.setCommentEnabled(false);
        }
        orderDetailProProvider.setOrderStatus(orderDetail.orderStatusId);
        orderDetailProProvider.setAddCartFlag(data.orderReduceAmount);
        orderDetailProProvider.setReserveFlag(data.discountType);

        // replaceItems swaps in the new list, so repeated reloads redraw the rows instead of
        // appending to them.
        productAdapter.replaceItems(data.itemsList);

        mTvProPriceSet.setText(getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.productAmount));

        // Freight equal to "0" under MoneyUtils.isEqual shows the free-shipping text. Otherwise it
        // shows a plus sign, the currency symbol and the formatted amount.
        if (MoneyUtils.isEqual(data.adjustedFreight, "0")) {
            mTvProFreightSet.setText("包邮");
        } else {
            mTvProFreightSet.setText("+" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.adjustedFreight));
        }

        mTvFreightJdFlagSet.setVisibility(data.isJdexpress == 1 ? View.VISIBLE : View.GONE);
        // The discount row is hidden first and shown again only when discountAmount is above zero,
        // so a reload with no discount hides it.
        mLlDiscountTicketSet.setVisibility(View.GONE);
        if (MoneyUtils.isGreater(data.discountAmount, "0")) {
            mLlDiscountTicketSet.setVisibility(View.VISIBLE);
            mTvDiscountTicketSet.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.discountAmount));
        }
        mTvCouponSet.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.couponAmount));
        mTvActualPriceSet.setText(getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(data.orderTotal));
        mTvMoneyActualSet_2.setText(getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.orderTotal));
        // The activity discount row is only made visible in this method and never hidden by it. A
        // row shown by one load therefore stays visible on later loads.
        if (StringUtils.isNotEmpty(data.orderReduceAmount)) {
            if (MoneyUtils.isGreater(data.orderReduceAmount, "0")) {
                mLlActDiscountRootSet.setVisibility(View.VISIBLE);
                mTvActDiscountSet.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.orderReduceAmount));
            }
        }

        mTvOrderNoSet.setText(data.orderNo);
        mTvOrderTimeSet.setText(data.createDt);

        // Status ids are 1-based positions in the names list: id 1 reads index 0. Ids of 0 or
        // below leave the previous text in place, both here and in the header above.
        if (orderStatusId > 0)
            mTvOrderState2Set.setText(OrderStatusTables.getStatusNames().get(orderStatusId - 1));
        // New orders get text_color_3 for the status and every other status gets text_color_1,
        // matching the colours updateOrderStateView uses for the pay text.
        if (orderStatusId == OrderStatus.ORDER_NEW_ADDED.code) {
            mTvOrderState2Set.setTextColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_3));
        } else {
            mTvOrderState2Set.setTextColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_1));
        }
        mTvDeliverTimeSet.setText(StringUtils.isEmpty(data.shippingDate) ? "" : data.shippingDate);
        mTvPayTypeSet.setText(data.paymentType);

        boolean isShowRewardRoot = false;

        // The reward section shows a pending text for paid, printed, delivering and return-applied
        // orders, a received text for RECEIVER_ALREADY, and is hidden otherwise. Inside it,
        // coupons show when couponCount is above 0 and points when pointsReward is above 0; with
        // neither, the whole section hides. For example, RECEIVER_ALREADY with couponCount 0 and
        // pointsReward 10 shows the section with only the points row.
        if (orderStatusId == OrderStatus.PAY_ALREADY.code
                || orderStatusId == OrderStatus.PRINT_ALREADY.code
                || orderStatusId == OrderStatus.DELIVERY_ING.code
                || orderStatusId == OrderStatus.RETURN_GOODS_APPLY.code) {
            mTvPointsDescSet.setText("订单确认收货后可获得");
            isShowRewardRoot = true;
        } else if (orderStatusId == OrderStatus.RECEIVER_ALREADY.code) {
            mTvPointsDescSet.setText("您已获得");
            isShowRewardRoot = true;
        } else {
            isShowRewardRoot = false;
        }

        if (isShowRewardRoot) {
            // 是否显示奖励列表（优惠券和积分）
            boolean isShowCouponsRoot = false;
            boolean isShowPointsRoot = false;
            if (data.couponCount > 0) {
                isShowCouponsRoot = true;
            }
            if (MoneyUtils.isGreater(data.pointsReward, "0")) {
                isShowPointsRoot = true;
            }
            if (isShowCouponsRoot || isShowPointsRoot) {
                mLlSendRootSet.setVisibility(View.VISIBLE);
                if (isShowCouponsRoot) {
                    mLlSendCouponsRootSet.setVisibility(View.VISIBLE);
                    mTvSendCouponCountSet.setText(data.couponCount + "");
                } else {
                    mLlSendCouponsRootSet.setVisibility(View.GONE);
                }

                if (isShowPointsRoot) {
                    mLlSendPointsRootSet.setVisibility(View.VISIBLE);
                    mTvSendPointCountSet.setText(MoneyUtils.formatFlexTwo(data.pointsReward));
                } else {
                    mLlSendPointsRootSet.setVisibility(View.GONE);
                }
            } else {
                mLlSendRootSet.setVisibility(View.GONE);
            }
        } else {
            mLlSendRootSet.setVisibility(View.GONE);
        }

        mTvPointsToMoneySet.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.pointsAmount));
        mTvPointsCostSet.setText(MoneyUtils.formatFlexTwo(data.pointsQuantity));

        updatePromotionFee(data);

        // These rows are only switched to visible in this method. For other statuses they keep
        // whatever visibility they already had.
        if (data.orderStatusId == OrderStatus.DELIVERY_ING.code
                || data.orderStatusId == OrderStatus.RECEIVER_ALREADY.code
                || data.orderStatusId == OrderStatus.RETURN_GOODS_APPLY.code
                || data.orderStatusId == OrderStatus.RETURN_GOODS_ALREADY.code
                || data.orderStatusId == OrderStatus.REFUND_ALREADY.code) {
            mLlDeliverTimeSet.setVisibility(View.VISIBLE);
            mLlPayTypeSet.setVisibility(View.VISIBLE);
        }

        if (data.orderStatusId == OrderStatus.PAY_ALREADY.code
                || data.orderStatusId == OrderStatus.CANCEL_ORDER_APPLY.code
                || data.orderStatusId == OrderStatus.CANCEL_ALREADY.code
                || data.orderStatusId == OrderStatus.PRINT_ALREADY.code) {
            mLlPayTypeSet.setVisibility(View.VISIBLE);
        }

        // 按钮可见性
        int[] actions = statusViewIds.get(data.orderStatusId);
        // Uses the positions listed for this status. showActionButtons reads the array's length
        // directly.
        showActionButtons(actions);
    }

    /**
     * When ordCommDeductionAmount is above zero, both promotion fee rows are shown: the top one as
     * a minus amount, the bottom one as a plain amount. A null bean or a non-positive amount hides
     * both.
     */
    private void updatePromotionFee(OrderDetailBean data) {
        if (data != null) {
            String promotionFee = data.ordCommDeductionAmount;
            if (MoneyUtils.isGreater(promotionFee, "0")) {
                promotionFeeBottomLayout.setVisibility(View.VISIBLE);
                promotionFeeTopLayout.setVisibility(View.VISIBLE);
                promotionFeeTopTxt.setText("-" + getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(promotionFee));
                promotionFeeBottomTxt.setText(getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(promotionFee));
                return;
            }
        }
        promotionFeeBottomLayout.setVisibility(View.GONE);
        promotionFeeTopLayout.setVisibility(View.GONE);
    }

    /**
     * The reminder text is the orerlist_confirm document's content when the list, the entry and
     * the content all exist, and "" otherwise. All three branches pass the same title, reasons and
     * buttons. Confirming then runs the ORDER_CONFIRM case chosen by the button handler.
     */
    private void showConfirmReceiptDialog() {
        //显示提示
        GetOfficialDocListBean dl = OfficialDocUtils.getOfficialDocList();
        if (dl != null) {
            GetOfficialDocListBean.SharewxSubBean sharewxBean = dl.orerlist_confirm;
            if (sharewxBean != null && !StringUtils.isEmpty(sharewxBean.docContent)) {
                showPopupDialog(getString(R.string.string_confirm_receopt_dialog), sharewxBean.docContent,
                        getRefundReasons(), getString(R.string.string_cancel_dialog), getString(R.string.string_confirm_dialog));
            } else {
                showPopupDialog(getString(R.string.string_confirm_receopt_dialog), "",
                        getRefundReasons(), getString(R.string.string_cancel_dialog), getString(R.string.string_confirm_dialog));
            }
        } else {
            showPopupDialog(getString(R.string.string_confirm_receopt_dialog), "",
                    getRefundReasons(), getString(R.string.string_cancel_dialog), getString(R.string.string_confirm_dialog));
        }
    }

    /**
     * Same pattern as the confirm-receipt popup, using the orerlist_refund document. Its confirm
     * runs the ORDER_DRAWBACK case.
     */
    private void showApplyDrawbackDialog() {
        //显示提示
        GetOfficialDocListBean dl = OfficialDocUtils.getOfficialDocList();
        if (dl != null) {
            GetOfficialDocListBean.SharewxSubBean sharewxBean = dl.orerlist_refund;
            if (sharewxBean != null && !StringUtils.isEmpty(sharewxBean.docContent)) {
                showPopupDialog(getString(R.string.string_apply_drawback_dialog), sharewxBean.docContent,
                        getRefundReasons(), getString(R.string.string_cancel_dialog), getString(R.string.string_confirm_dialog));
            } else {
                showPopupDialog(getString(R.string.string_apply_drawback_dialog), "",
                        getRefundReasons(), getString(R.string.string_cancel_dialog), getString(R.string.string_confirm_dialog));
            }
        } else {
            showPopupDialog(getString(R.string.string_apply_drawback_dialog), "",
                    getRefundReasons(), getString(R.string.string_cancel_dialog), getString(R.string.string_confirm_dialog));
        }
    }

    /**
     * Chooses orderlist_cancelfirst when isReorder is 0 and orderlist_cancelrepeat otherwise,
     * falling back to "" when the list, the entry or the content is missing. Both variants use the
     * think-more and confirm-cancel button texts.
     */
    private void showCancelOrderDialog() {
        //显示提示
        if (orderDetail.isReorder == 0) {
            //首次下单
            GetOfficialDocListBean dl = OfficialDocUtils.getOfficialDocList();
            if (dl != null) {
                GetOfficialDocListBean.SharewxSubBean sharewxBean = dl.orderlist_cancelfirst;
                if (sharewxBean != null && !StringUtils.isEmpty(sharewxBean.docContent)) {
                    showPopupDialog(getString(R.string.string_cancel_order_dialog), sharewxBean.docContent,
                            getRefundReasons(), getString(R.string.string_think_more_dialog), getString(R.string.string_cancel_confirm_dialog));
                } else {
                    showPopupDialog(getString(R.string.string_cancel_order_dialog), "",
                            getRefundReasons(), getString(R.string.string_think_more_dialog), getString(R.string.string_cancel_confirm_dialog));
                }
            } else {
                showPopupDialog(getString(R.string.string_cancel_order_dialog), "",
                        getRefundReasons(), getString(R.string.string_think_more_dialog), getString(R.string.string_cancel_confirm_dialog));
            }
        } else {
            //重复下单
            GetOfficialDocListBean dl = OfficialDocUtils.getOfficialDocList();
            if (dl != null) {
                GetOfficialDocListBean.SharewxSubBean sharewxBean = dl.orderlist_cancelrepeat;
                if (sharewxBean != null &&!StringUtils.isEmpty(sharewxBean.docContent)) {
                    showPopupDialog(getString(R.string.string_cancel_order_dialog), sharewxBean.docContent,
                            getRefundReasons(), getString(R.string.string_think_more_dialog), getString(R.string.string_cancel_confirm_dialog));
                } else {
                    showPopupDialog(getString(R.string.string_cancel_order_dialog), "",
                            getRefundReasons(), getString(R.string.string_think_more_dialog), getString(R.string.string_cancel_confirm_dialog));
                }
            } else {
                showPopupDialog(getString(R.string.string_cancel_order_dialog), "",
                        getRefundReasons(), getString(R.string.string_think_more_dialog), getString(R.string.string_cancel_confirm_dialog));
            }
        }
    }

    /**
     * Redraws the header image and description, the countdown, the progress strip and the
     * logistics entry for one status. The first lines restore defaults on every call, because the
     * same views are reused across reloads and only the new-order branch changes them.
     */
    private void updateOrderStateView(int order_status_id, int logisticsNum) {
        LogUtils2.logError("setOrderStateImgAndText: order_status_id = " + order_status_id);
        // 初始化订单状态
        mTvPayTextSet.setText(R.string.yet_pay_string);
        mTvPayTextSet.setTextColor(ColorUtil.getCompatColor(getApplicationContext(), R.color.text_color_1));
        mTvActualPriceSet.setTextColor(ColorUtil.getCompatColor(getApplicationContext(), R.color.text_color_1));
        mLlMoneyActualSet_2.setVisibility(View.VISIBLE);

        // Each known status sets its own image and description. A status matching none of them
        // keeps the previous image and description.
        if (order_status_id == OrderStatus.ORDER_NEW_ADDED.code) {
            mIvOrderStateImgSet.setImageResource(R.mipmap.daifuk);
            mTvPayTextSet.setText(R.string.should_pay_string);
            mTvPayTextSet.setTextColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_3));
            mTvActualPriceSet.setTextColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_3));
            mLlMoneyActualSet_2.setVisibility(View.GONE);
        } else if (order_status_id == OrderStatus.PAY_ALREADY.code) {
            mIvOrderStateImgSet.setImageResource(R.mipmap.daifuk);
            mTvOrderDescSet.setText("订单已支付成功");
        } else if (order_status_id == OrderStatus.CANCEL_ORDER_APPLY.code) {
            mIvOrderStateImgSet.setImageResource(R.mipmap.refund_4);
            mTvOrderDescSet.setText("申请退款正在处理");
        } else if (order_status_id == OrderStatus.CANCEL_ALREADY.code) {
            mIvOrderStateImgSet.setImageResource(R.mipmap.after_sale_ok);
            mTvOrderDescSet.setText("退款申请成功");
        } else if (order_status_id == OrderStatus.PRINT_ALREADY.code) {
            mIvOrderStateImgSet.setImageResource(R.mipmap.distribution);
            // The count shown is logisticsNum, the sum of item quantities.
            mTvOrderDescSet.setText("物流单数  " + logisticsNum + "单");
        } else if (order_status_id == OrderStatus.DELIVERY_ING.code) {
            mIvOrderStateImgSet.setImageResource(R.mipmap.distribution);
            // A confirmDt of 0 shows the imminent auto-confirm text. Any other value is inserted
            // as the number of days, so 7 produces the seven-day sentence.
            if (orderDetail.confirmDt == 0) {
                mTvOrderDescSet.setText("即将为您自动确认收货");
            } else {
                String text = "订单将在" + orderDetail.confirmDt + "天后自动确认收货";
                mTvOrderDescSet.setText(text);
            }
        } else if (order_status_id == OrderStatus.RECEIVER_ALREADY.code) {
            mIvOrderStateImgSet.setImageResource(R.mipmap.delivery);
            mTvOrderDescSet.setText("物流单数  " + logisticsNum + "单");
        } else if (order_status_id == OrderStatus.RETURN_GOODS_APPLY.code) {
            mIvOrderStateImgSet.setImageResource(R.mipmap.refund_3);
            mTvOrderDescSet.setText("申请退货正在处理中");
        } else if (order_status_id == OrderStatus.RETURN_GOODS_ALREADY.code) {
            mIvOrderStateImgSet.setImageResource(R.mipmap.delivery_1);
            mTvOrderDescSet.setText("退货申请成功");
        } else if (order_status_id == OrderStatus.REFUND_ALREADY.code) {
            mIvOrderStateImgSet.setImageResource(R.mipmap.refund_1);
            mTvOrderDescSet.setText("退款申请成功");
        } else if (order_status_id == OrderStatus.CLOSE_ALREADY.code) {
            mIvOrderStateImgSet.setImageResource(R.mipmap.daifuk);
            mTvOrderDescSet.setText("订单已关闭");
        } else if (order_status_id == OrderStatus.DELETE_ALREADY.code) {
            mIvOrderStateImgSet.setImageResource(R.mipmap.daifuk);
            mTvOrderDescSet.setText("订单已关闭");
        }

        // 倒计时可见性
        if (order_status_id == OrderStatus.ORDER_NEW_ADDED.code) {
            mTvOrderDescSet.setVisibility(View.GONE);
            mLlCountdownSet.setVisibility(View.VISIBLE);

            // The countdown runs only when cancleOverDt is strictly between 0 and 900. A value of
            // 120 starts a 120000 ms countdown. Values of 0, below 0, or 900 and above toast, show
            // the static text and stop the countdown view, and that toast repeats on every reload
            // of such an order.
            if (orderDetail.cancleOverDt < 900
                    && orderDetail.cancleOverDt > 0) {
                startCountdown();
            } else {
                ToastFacade.show("订单已失效");
                mTvOrderDescSet.setVisibility(View.VISIBLE);
                mLlCountdownSet.setVisibility(View.GONE);
                mCvCancelTimeCountdownSet.stop();
                mTvOrderDescSet.setText(getString(R.string.string_please_pay_in_0000));
            }
        } else {
            // For every other status the countdown is hidden and stopped, so a timer left from an
            // earlier new-order load cannot fire onEnd.
            mTvOrderDescSet.setVisibility(View.VISIBLE);
            mLlCountdownSet.setVisibility(View.GONE);
            mCvCancelTimeCountdownSet.stop();
        }

        // 状态列表可见性
        if (!(order_status_id == OrderStatus.PAY_ALREADY.code
                || order_status_id == OrderStatus.PRINT_ALREADY.code
                || order_status_id == OrderStatus.DELIVERY_ING.code
                || order_status_id == OrderStatus.RECEIVER_ALREADY.code)) {
            // Only the paid, printed, delivering and received statuses use the progress strip.
            // Every other status shows the first top layout instead.
            mLlTopSet_1.setVisibility(View.VISIBLE);
            mLlTopSet_2.setVisibility(View.GONE);
        } else {
            mLlTopSet_1.setVisibility(View.GONE);
            mLlTopSet_2.setVisibility(View.VISIBLE);

            // Builds the view list on the first call, then lights it up to a position: paid 3,
            // printed 7, delivering 11 and received 13, each counting entries in topStateViews.
            initTopViews();

            if (order_status_id == OrderStatus.PAY_ALREADY.code) {
                highlightTopState(3);
            } else if (order_status_id == OrderStatus.PRINT_ALREADY.code) {
                highlightTopState(7);
            } else if (order_status_id == OrderStatus.DELIVERY_ING.code) {
                highlightTopState(11);
            } else if (order_status_id == OrderStatus.RECEIVER_ALREADY.code) {
                highlightTopState(13);
            }
        }

        // 物流可见性
        if (order_status_id == OrderStatus.PRINT_ALREADY.code
                || order_status_id == OrderStatus.DELIVERY_ING.code
                || order_status_id == OrderStatus.RECEIVER_ALREADY.code
                || order_status_id == OrderStatus.RETURN_GOODS_APPLY.code
                || order_status_id == OrderStatus.RETURN_GOODS_ALREADY.code
                || order_status_id == OrderStatus.REFUND_ALREADY.code) {
            // The logistics entry is shown once goods have been printed or later, including return
            // and refund states, and hidden before that.
            mLlCheckLogisticsClick.setVisibility(View.VISIBLE);
        } else {
            mLlCheckLogisticsClick.setVisibility(View.GONE);
        }
    }

    // ================== Region Countdown ==================

    @BindView(R.id.cv_cancel_time_countdown_set)
    CountdownView mCvCancelTimeCountdownSet;

    /**
     * cancleOverDt is in seconds and is multiplied by 1000, so 300 gives 300000 ms. When the
     * countdown ends it toasts, reloads so the new status is drawn, and broadcasts
     * refresh_order_data. Each call replaces the end listener.
     */
    private void startCountdown() {
        countdownMillis = orderDetail.cancleOverDt * 1000;
        mCvCancelTimeCountdownSet.start(countdownMillis);
        mCvCancelTimeCountdownSet.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                ToastFacade.show("订单已失效");
                loadOrderData();
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in this order: stop the countdown so onEnd cannot fire after destruction,
        // tell the lists to refresh if the last loaded order still awaits payment, clear loadLock
        // so late reload calls send nothing, and unregister the receiver before super.
        if (mCvCancelTimeCountdownSet != null) {
            mCvCancelTimeCountdownSet.stop();
        }
        // 待支付订单离开时通知订单列表刷新
        if (orderDetail != null && orderDetail.orderStatusId == OrderStatus.ORDER_NEW_ADDED.code) {
            // Checks the last loaded detail's status, not a fresh one.
            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
        }
        if (null != loadLock) {
            loadLock = null;
        }
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(payResultReceiver);
        super.onDestroy();
    }

    // ================== Region Top Status ==================

    @BindView(R.id.ll_top_set_1)
    LinearLayout mLlTopSet_1;
    @BindView(R.id.ll_top_set_2)
    LinearLayout mLlTopSet_2;
    @BindView(R.id.iv_top_point_1)
    ImageView mIvTopPoint_1;
    @BindView(R.id.tv_top_state_set_1)
    TextView mTvTopStateSet_1;
    @BindView(R.id.view_top_line_1_r)
    View mViewTopLine_1_r;

    @BindView(R.id.view_top_line_2_l)
    View mViewTopLine_2_l;
    @BindView(R.id.iv_top_point_2)
    ImageView mIvTopPoint_2;
    @BindView(R.id.tv_top_state_set_2)
    TextView mTvTopStateSet_2;
    @BindView(R.id.view_top_line_2_r)
    View mViewTopLine_2_r;

    @BindView(R.id.view_top_line_3_l)
    View mViewTopLine_3_l;
    @BindView(R.id.iv_top_point_3)
    ImageView mIvTopPoint_3;
    @BindView(R.id.tv_top_state_set_3)
    TextView mTvTopStateSet_3;
    @BindView(R.id.view_top_line_3_r)
    View mViewTopLine_3_r;

    @BindView(R.id.view_top_line_4_l)
    View mViewTopLine_4_l;
    @BindView(R.id.iv_top_point_4)
    ImageView mIvTopPoint_4;
    @BindView(R.id.tv_top_state_set_4)
    TextView mTvTopStateSet_4;

    /**
     * Ordered views of the progress strip. highlightTopState treats list positions as steps, so
     * the order of the adds decides which views light up for each index.
     */
    List<View> topStateViews;

    private void initTopViews() {

        // Filled on the first call only; later calls reuse the same list.
        if (topStateViews == null || topStateViews.isEmpty()) {
            topStateViews = new ArrayList<>();
            topStateViews.add(mIvTopPoint_1);
            topStateViews.add(mTvTopStateSet_1);
            topStateViews.add(mViewTopLine_1_r);

            topStateViews.add(mViewTopLine_2_l);
            topStateViews.add(mIvTopPoint_2);
            topStateViews.add(mViewTopLine_2_r);

            topStateViews.add(mViewTopLine_3_l);
            topStateViews.add(mTvTopStateSet_2);
            topStateViews.add(mIvTopPoint_3);
            topStateViews.add(mViewTopLine_3_r);

            topStateViews.add(mViewTopLine_4_l);
            topStateViews.add(mTvTopStateSet_3);
            topStateViews.add(mIvTopPoint_4);
            topStateViews.add(mTvTopStateSet_4);
        }
    }

    /**
     * Resets every view, then lights entries 0 through index inclusive. Text views toggle their
     * selected state, image views switch between the two dot images, and other views get a
     * background colour. For example, index 7 lights everything from point 1 to text 2, leaving
     * point 3 onward unlit.
     */
    private void highlightTopState(int index) {
        // The upper bound is size minus one, which is 13 for the 14-entry list, so index 13 lights
        // everything and 0 or 14 changes nothing. initTopViews must have run first.
        if (index <= 0 || index > topStateViews.size() - 1) return;
        for (View view : topStateViews) {
            if (view instanceof TextView) {
                ((TextView) view).setSelected(false);
            } else {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(R.mipmap.order_state_w);
                } else {
                    view.setBackgroundResource(R.color.color_b3ffffff);
                }
            }
        }
        // Inclusive loop: entry index itself is lit as well.
        for (int vIndex = 0; vIndex <= index; vIndex++) {
            View view = topStateViews.get(vIndex);
            if (view instanceof TextView) {
                ((TextView) view).setSelected(true);
            } else {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(R.mipmap.order_state_f);
                } else {
                    view.setBackgroundResource(R.color.common_white);
                }
            }
        }
    }

    // ================== Operation Menu ==================

    @BindView(R.id.tv_cancel_order_click)
    TextView mTvCancelOrderClick;
    @BindView(R.id.tv_pay_now_click)
    TextView mTvPayNowClick;
    @BindView(R.id.tv_drawback_click)
    TextView mTvDrawbackClick;
    @BindView(R.id.tv_goods_return_click)
    TextView mTvGoodsReturnClick;
    @BindView(R.id.tv_logistics_detail_click)
    TextView mTvLogisticsDetailClick;
    @BindView(R.id.tv_confirm_receipt_click)
    TextView mTvConfirmReceiptClick;
    @BindView(R.id.tv_cancel_return_click)
    TextView mTvCancelReturnClick;
    @BindView(R.id.tv_after_detail_click)
    TextView mTvAfterDetailClick;
    @BindView(R.id.tv_order_again_click)
    TextView mTvOrderAgainClick;

    @BindView(R.id.ll_check_logistics_click)
    LinearLayout mLlCheckLogisticsClick;

    /**
     * The nine bottom buttons in a fixed order. The integers from statusViewIds are positions in
     * this list: 0 cancel, 1 pay, 2 refund, 3 return, 4 logistics, 5 confirm receipt, 6 cancel
     * return, 7 after-sale detail, 8 order again.
     */
    List<TextView> bottomButtons;

    /**
     * Shows exactly the buttons listed in actions. Their order in the array decides which one gets
     * the highlighted style.
     */
    private void showActionButtons(int[] actions) {
        LogUtils2.logError("setTextViewVisibility: " + orderDetail.orderStatusId);
        LogUtils2.logError("setTextViewVisibility: " + orderDetail.hasAfterSale);
        LogUtils2.logError("setTextViewVisibility: " + GsonUtils.toJson(actions));
        List<Integer> actionIndexes = new ArrayList<>();
        for (int i = 0; i < actions.length; i++) {
            actionIndexes.add(actions[i]);
        }

        LogUtils2.logError("setTextViewVisibility: mOrderBean.hasAfterSale = " + orderDetail.hasAfterSale);
        LogUtils2.logError("setTextViewVisibility: " + GsonUtils.toJson(actions));
        LogUtils2.logError("setTextViewVisibility: " + GsonUtils.toJson(actionIndexes));

        // An empty array returns before anything is hidden, so the previous buttons stay visible.
        if (actionIndexes.size() <= 0) {
            return;
        }

        // Hide all
        for (TextView tv : bottomButtons) {
            // Every button is hidden first, so buttons from an earlier status do not linger.
            tv.setVisibility(View.GONE);
        }

        // Show specific
        for (int i = 0; i < actionIndexes.size(); i++) {
            TextView tv = bottomButtons.get(actionIndexes.get(i));
            tv.setVisibility(View.VISIBLE);
            tv.setSelected(false);
            tv.setBackgroundResource(R.drawable.textview_line_selector);
            // && binds before ||, so a button is highlighted when it is the last of two or more,
            // or when its text equals 再来一单. For example, {0, 1} shows cancel and pay and
            // highlights pay, {8} alone is still highlighted through its text, and {4} alone stays
            // plain.
            if (actionIndexes.size() > 1 && i == actionIndexes.size() - 1 || tv.getText().toString().equals("再来一单")) {
                tv.setSelected(true);
                tv.setBackgroundResource(R.drawable.bg_radius_100_shape_fffff_line_ff3939);
            }
        }
    }

    /**
     * Builds bottomButtons once and attaches a listener to each button. Every handler except the
     * logistics one returns early on a repeat tap: it checks ThrottleUtils.isRecentCall, toasts
     * and returns. In every handler the click tracking call runs on both paths. Handlers read
     * orderDetail directly.
     */
    private void bindClickListeners() {
        // 初始化按钮列表
        if (bottomButtons == null || bottomButtons.isEmpty()) {
            bottomButtons = new ArrayList<>();
            bottomButtons.add(mTvCancelOrderClick);
            bottomButtons.add(mTvPayNowClick);
            bottomButtons.add(mTvDrawbackClick);
            bottomButtons.add(mTvGoodsReturnClick);
            bottomButtons.add(mTvLogisticsDetailClick);
            bottomButtons.add(mTvConfirmReceiptClick);
            bottomButtons.add(mTvCancelReturnClick);
            bottomButtons.add(mTvAfterDetailClick);
            bottomButtons.add(mTvOrderAgainClick);
        }

        // 去支付
        mTvPayNowClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //支付宝支付
                if (orderDetail.paymentTypeid.equals(PayWayEnum.ALI_PAY_TYPE.payTypeId)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("orderId", orderDetail.orderId);
                    presenter.newOrderAliPay(params);
                } else if (orderDetail.paymentTypeid.equals(PayWayEnum.WX_APP_PAY_TYPE.payTypeId)
                        || StringUtils.equals("0", orderDetail.paymentTypeid)
                        || StringUtils.equals("5", orderDetail.paymentTypeid)
                        || StringUtils.equals("6", orderDetail.paymentTypeid)) {
                    payWx(orderDetail);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            // Sends the order id with tradeType APP. The result comes back as NEW_ORDER_PAY.
            private void payWx(OrderDetailBean orderBean) {
                Map<String, String> params = new HashMap<>();
                params.put("orderId", orderBean.orderId);
                params.put("tradeType", "APP");
                LogUtils2.logInfo("wxPayOrder:" + params.toString());
                presenter.newOrderPay(params);
            }
        });

        // 取消订单
        mTvCancelOrderClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Set before the popup opens, so its confirm runs cancelOrder.
                operationId = "ORDER_CANCEL";
                showCancelOrderDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 申请退款
        mTvDrawbackClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                operationId = "ORDER_DRAWBACK";
                showApplyDrawbackDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 退货
        mTvGoodsReturnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // This handler only runs the throttle check and the click tracking.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 确认收货
        mTvConfirmReceiptClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                operationId = "ORDER_CONFIRM";
                showConfirmReceiptDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 物流详情
        mTvLogisticsDetailClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(getString(R.string.operation_too_fast_string));
                } else {
                    // theTrackExpires equal to 1 shows a dialog offering online service. Any other
                    // value opens the logistics screen with the order id and idAfterAale and
                    // records a button click.
                    if (orderDetail.theTrackExpires == 1) {
                        DialogFragmentHelper.showCommonNewWithIcon(
                                OrderDetailActivity.this,
                                "提示",
                                "商品已发货，由于发货时间过长，无法为您提供该订单的物流信息，具体请咨询对应的物流公司。如有疑问，咨询在线客服",
                                "关闭",
                                "在线客服",
                                0,
                                new DialogFragmentCommonNew.ButtonClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        new ServiceSetUpHelper().navigateToOperatorPage(OrderDetailActivity.this);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    } else {
                        LogisticsNewActivity.startActivity(OrderDetailActivity.this,
                                orderDetail.orderId,
                                orderDetail.idAfterAale,
                                "订单详情页");
                        SensorsTracker.trackButtonClickSimple(
                                "物流详情",
                                "订单详情页",
                                "订单详情页",
                                "",
                                "",
                                "",
                                "",
                                ""
                        );
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 取消退货
        mTvCancelReturnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Cancels the refund by order id. The result arrives as CANCEL_REFUND, which shows
                // the confirmation dialog.
                presenter.cancelRefund(orderDetail.orderId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 售后详情
        mTvAfterDetailClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Passes the whole loaded bean to the after-sale detail screen.
                AfterSaleDetailActivity.startActivity(OrderDetailActivity.this, orderDetail);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 再来一单
        mTvOrderAgainClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.show(getString(R.string.operation_too_fast_string));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Only items with productType 0 are added again, each with its quantity, activity
                // id, sku id and product id. An order with no such items sends an empty list.
                ArrayList<AddCartAgainBean> addCartAgainBeanList = new ArrayList<>();
                for (ProItemsBean proItemsBean : orderDetail.itemsList) {
                    if (proItemsBean.productType == 0)
                        addCartAgainBeanList.add(new AddCartAgainBean(
                                proItemsBean.quantity,
                                proItemsBean.activityId,
                                proItemsBean.skuId,
                                proItemsBean.productId
                        ));
                }
                setLoading(true);
                ApiManager.getInstance().addCartAgain(addCartAgainBeanList, new ApiCallback<Object>() {
                    @Override
                    protected void onCallSuccess(Object obj) {
                        setLoading(false);
                        ToastUtils.cancel(
                                CoreApplication.getInstance(),
                                getString(R.string.string_add_cart_success),
                                true);

                        // On success it broadcasts change_cart, goCart and index.
                        // LocalBroadcastManager.getInstance keys on the application context, so
                        // these reach the same instance as the app-level broadcasts used elsewhere
                        // in this activity.
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("change_cart"));
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("goCart"));
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("index"));
                    }

                    @Override
                    protected void onCallFail(int errorCode, String errorMsg) {
                        setLoading(false);
                        if (!StringUtils.isEmpty(errorMsg)) {
                            ToastUtils.cancel(CoreApplication.getInstance(), errorMsg, true);
                        } else {
                            ToastUtils.cancel(
                                    CoreApplication.getInstance(),
                                    getString(R.string.string_service_error),
                                    true);
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Builds a new list of five fixed reasons on each call and passes it to showPopupDialog.
     */
    private List<String> getRefundReasons() {
        List<String> list = new ArrayList<>();
        list.add("不想买了");
        list.add("重复下单/下错单了");
        list.add("支付方式选错了");
        list.add("商品信息、地址填写错误");
        list.add("其他原因");
        return list;
    }

    // ================== Dialog ==================

    private View popupView;
    private PopupWindow popupWindow;

    /**
     * Inflates popup_order_operation and fills in the title, the reminder text and both button
     * labels. The left button only dismisses the popup.
     */
    private View createPopupView(String title, String describe, List<String> reasons, String leftText, String rightText) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_order_operation, null);
        TextView tvTitleOperation = (TextView) contentView.findViewById(R.id.tv_title_operation);
        TextView tvReminderText = (TextView) contentView.findViewById(R.id.tv_reminder_text);
        TextView tvCancelClick = (TextView) contentView.findViewById(R.id.tv_cancel_click);
        TextView tvConfirmClick = (TextView) contentView.findViewById(R.id.tv_confirm_click);
        tvCancelClick.setText(leftText);
        tvConfirmClick.setText(rightText);
        tvTitleOperation.setText(title);
        tvReminderText.setText(describe);

        tvCancelClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // popupWindow is assigned in showPopupDialog right after this view is built, so it
                // is set by the time either button can be tapped.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvConfirmClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The popup's confirm button does whatever operationId was last set to by the
                // button that opened it. The value "ORDER_DETAIL" from the launch intent matches
                // no case, so confirm then only closes the popup. All three calls use the orderId
                // field, not orderDetail.orderId.
                switch (operationId) {
                    case "ORDER_CANCEL":
                        presenter.cancelOrder(orderId);
                        break;
                    case "ORDER_CONFIRM":
                        presenter.confirmGain(orderId);
                        break;
                    case "ORDER_DRAWBACK":
                        presenter.applyDrawback(orderId);
                        break;
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return contentView;
    }

    @Override
    protected String getTitleText() {
        // Also used as the triggerPage value in showRefundNotice's contact event.
        return "订单详情";
    }

    @Override
    public void onLoadSuccess(OrderRequest request) {
        // Clears the loading state for any successful request.
        setLoading(false);
    }

    private Set<String> pendingKeys;

    @Override
    public void onLoadError(OrderRequest request, int errorCode, String errorMsg) {
        // The generic toast is skipped for APPLY_DRAWBACK and CHERK_ORDER_REFUND. Every other
        // failed request shows errorMsg, or the generic service error text when StringUtils.isEmpty(errorMsg)
        // holds.
        if (request != OrderRequest.APPLY_DRAWBACK && request != OrderRequest.CHERK_ORDER_REFUND) {
            if (!StringUtils.isEmpty(errorMsg)) {
                ToastUtils.cancel(getBaseContext(), errorMsg, true);
            } else {
                ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
            }
        }

        // 按请求在 OrderRequest 中的序号分别处理
        boolean isReturn;
        // Branches on the request's ordinal in OrderRequest, so reordering that enum changes which
        // requests take each branch. Ordinal 1 sets loading and returns. Ordinals 2 and 10 reload
        // and broadcast refresh_order_data, only on their first failure. Ordinals 12 and 13
        // continue below with isReturn true or false. Every other ordinal returns.
        switch (request.ordinal()) {
            case 1:
                setLoading(true);
                return;
            case 2:
            case 10:
                if (firstLoad) {
                    loadOrderData();
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                    firstLoad = false;
                }
                return;
            case 12:
                isReturn = true;
                break;
            case 13:
                isReturn = false;
                break;
            default:
                return;
        }

        // Error 201041 opens the document-based notice instead of a toast. Other codes toast the
        // message, or the generic error when it is empty.
        if (errorCode == 201041) {
            showRefundNotice(isReturn);
        } else {
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtils.cancel(CoreApplication.getInstance(), errorMsg, true);
            } else {
                ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
            }
        }
    }

    /**
     * Uses return_first when isReturn is true and orderlist_first otherwise. It shows a dialog
     * only when both content and title are non-empty and the content is not the text null in any
     * letter case. The cancel button logs a contact event and opens online service; the confirm
     * button only closes the dialog.
     */
    private void showRefundNotice(boolean isReturn) {
        GetOfficialDocListBean dl = OfficialDocUtils.getOfficialDocList();
        String title = "", content = "";
        if (dl != null) {
            if (isReturn) {
                GetOfficialDocListBean.SharewxSubBean sharewxBean = dl.return_first;
                if (sharewxBean != null && !StringUtils.isEmpty(sharewxBean.docContent)) {
                    content = sharewxBean.docContent;
                    title = sharewxBean.docTitle;
                }
            } else {
                GetOfficialDocListBean.SharewxSubBean sharewxBean = dl.orderlist_first;
                if (sharewxBean != null &&!StringUtils.isEmpty(sharewxBean.docContent)) {
                    content = sharewxBean.docContent;
                    title = sharewxBean.docTitle;
                }
            }
        }

        if (StringUtils.isEmpty(content) || StringUtils.isEmpty(title) || "null".equalsIgnoreCase(content))
            return;

        // CommonDialog.getInstance returns the dialog for this activity. The chained setters fill
        // it in before the listeners are attached.
        final CommonDialog dialog = CommonDialog.getInstance(OrderDetailActivity.this)
                .setTitle(title)
                .setMessage(content)
                .setCancelText(getString(R.string.string_contact_service_dialog))
                .setConfirmText(getString(R.string.string_i_know_dialog));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();

                try {
                    JSONObject json = new JSONObject();
                    json.put("triggerPage", getTitleText());
                    json.put("contactType", "在线客服");
                    EventTracker.trackEventWithJson("contact", json);
                } catch (JSONException e) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                }

                new ServiceSetUpHelper().navigateToOperatorPage(OrderDetailActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    /**
     * Left empty; the presenter comes from createPresenter.
     */
    @Override
    public void attachPresenter(OrderPresenter presenter) {

    }

    @Override
    public void onRequestFinished(OrderRequest request) {
        // Called when a request finishes; it sets the loading state on.
        setLoading(true);
    }

    /**
     * Builds a new popup on every call, as wide as the screen minus 60 dp converted to pixels and
     * as tall as its content. The window is dimmed to alpha 0.4 before showing, and the dismiss
     * listener restores 1.0, so every way of closing the popup restores brightness. The popup is
     * focusable with a transparent background and centred on the decor view.
     */
    private void showPopupDialog(String title, String reminderText, List<String> reasons, String leftText, String rightText) {
        popupView = createPopupView(title, reminderText, reasons, leftText, rightText);
        popupWindow = new PopupWindow(popupView, DisplayUtils.getScreenWidth() - DensityUtils.dp2px(CoreApplication.getInstance(), 60.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        setWindowAlpha(0.4f);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Writes alpha into the activity window's attributes and adds FLAG_DIM_BEHIND. setAttributes
     * applies the change to the window.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @BindView(R.id.tv_order_no_set)
    TextView mTvOrderNoSet;
    @BindView(R.id.tv_address_set)
    TextView mTvAddressSet;

    /**
     * Logs an analytics event, then copies the address view's current text, not the bean's fields,
     * under the label mTvAddressSet.
     */
    @OnClick(R.id.ll_copy_to_clip)
    public void onClickCopyToClip() {
        UmengAnalytics.onEventWithMap(
                CoreApplication.getInstance(),
                "orderdetails_addresscopy",
                ParamsBuilder.build(
                        new String[]{"click"},
                        new String[]{this.getClass().getName()})
        );
        ClipboardUtils.getInstance(CoreApplication.getInstance())
                .copyText("mTvAddressSet", mTvAddressSet.getText().toString());
        ToastFacade.show(getString(R.string.string_copy_success));
    }

    /**
     * Copies the order number exactly as displayed, after logging an analytics event.
     */
    @OnClick(R.id.ll_copy_order_no)
    public void onClickCopyOrderNo() {
        UmengAnalytics.onEventWithMap(
                CoreApplication.getInstance(),
                "orderdetails_copy",
                ParamsBuilder.build(
                        new String[]{"click"},
                        new String[]{this.getClass().getName()})
        );
        ClipboardUtils.getInstance(CoreApplication.getInstance())
                .copyText("mTvOrderNoSet", mTvOrderNoSet.getText().toString());
        ToastFacade.show(getString(R.string.string_copy_success));
    }

    /**
     * Opens after-sale detail with no throttle check, using the loaded bean.
     */
    @OnClick(R.id.tv_after_sale_click)
    public void onClickAfterSale() {
        AfterSaleDetailActivity.startActivity(OrderDetailActivity.this, orderDetail);
    }

    /**
     * Same branching as the bottom logistics button, except the expiry dialog has an empty title
     * and no view-click tracking call is made here.
     */
    @OnClick(R.id.ll_check_logistics_click)
    public void onClickLogistics() {
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(getString(R.string.operation_too_fast_string));
        } else {
            if (orderDetail.theTrackExpires == 1) {
                DialogFragmentHelper.showCommonNewWithIcon(
                        OrderDetailActivity.this,
                        "",
                        "商品已发货，由于发货时间过长，无法为您提供该订单的物流信息，具体请咨询对应的物流公司。如有疑问，咨询在线客服",
                        "关闭",
                        "在线客服",
                        0,
                        new DialogFragmentCommonNew.ButtonClickListener() {
                            @Override
                            public void onConfirm() {
                                new ServiceSetUpHelper().navigateToOperatorPage(OrderDetailActivity.this);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            } else {
                LogisticsNewActivity.startActivity(this, orderDetail.orderId, orderDetail.idAfterAale, "订单详情页");
                SensorsTracker.trackButtonClickSimple(
                        "物流详情",
                        "订单详情页",
                        "订单详情页",
                        "",
                        "",
                        "",
                        "",
                        ""
                );
            }
        }
    }

    @BindView(R.id.ll_deliver_time_set)
    LinearLayout mLlDeliverTimeSet;
    @BindView(R.id.ll_pay_type_set)
    LinearLayout mLlPayTypeSet;
    @BindView(R.id.iv_order_state_img_set)
    ImageView mIvOrderStateImgSet;
    @BindView(R.id.tv_pay_text_set)
    TextView mTvPayTextSet;
    @BindView(R.id.tv_actual_price_set)
    TextView mTvActualPriceSet;
    @BindView(R.id.tv_order_desc_set)
    TextView mTvOrderDescSet;
    @BindView(R.id.ll_countdown_set)
    LinearLayout mLlCountdownSet;
    @BindView(R.id.tv_con_name_set)
    TextView mTvConNameSet;
    @BindView(R.id.tv_mobile_set)
    TextView mTvMobileSet;
    @BindView(R.id.tv_order_time_set)
    TextView mTvOrderTimeSet;
    @BindView(R.id.tv_order_state_2_set)
    TextView mTvOrderState2Set;
    @BindView(R.id.tv_deliver_time_set)
    TextView mTvDeliverTimeSet;
    @BindView(R.id.tv_points_desc_set)
    TextView mTvPointsDescSet;
    @BindView(R.id.tv_send_coupon_count_set)
    TextView mTvSendCouponCountSet;
    @BindView(R.id.tv_send_point_count_set)
    TextView mTvSendPointCountSet;
    @BindView(R.id.tv_points_to_money_set)
    TextView mTvPointsToMoneySet;
    @BindView(R.id.tv_points_cost_set)
    TextView mTvPointsCostSet;
    @BindView(R.id.tv_pro_price_set)
    TextView mTvProPriceSet;
    @BindView(R.id.tv_pro_freight_set)
    TextView mTvProFreightSet;
    @BindView(R.id.tv_freight_jd_flag_set)
    TextView mTvFreightJdFlagSet;
    @BindView(R.id.ll_discount_ticket_set)
    LinearLayout mLlDiscountTicketSet;
    @BindView(R.id.ll_payable_actual_set)
    LinearLayout mLlMoneyActualSet_2;
    @BindView(R.id.tv_money_actual_set_2)
    TextView mTvMoneyActualSet_2;
    @BindView(R.id.tv_discount_ticket_set)
    TextView mTvDiscountTicketSet;
    @BindView(R.id.tv_act_discount_set)
    TextView mTvActDiscountSet;
    @BindView(R.id.tv_coupon_set)
    TextView mTvCouponSet;
    @BindView(R.id.tv_pay_type_set)
    TextView mTvPayTypeSet;
    @BindView(R.id.tv_create_order_set)
    TextView mTvCreateOrderSet;
    // 订单
    @BindView(R.id.tv_order_state_set)
    TextView mTvOrderStateSet;

    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_logistics_info_set)
    TextView tvLogisticsContent;
    @BindView(R.id.ll_promotion_fee_bottom)
    LinearLayout promotionFeeBottomLayout;
    @BindView(R.id.txt_promotion_fee_bottom)
    TextView promotionFeeBottomTxt;
    @BindView(R.id.ll_promotion_fee_top)
    LinearLayout promotionFeeTopLayout;
    @BindView(R.id.txt_promotion_fee_top)
    TextView promotionFeeTopTxt;

    @BindView(R.id.ll_send_root_set)
    LinearLayout mLlSendRootSet;

    @BindView(R.id.tv_after_sale_click)
    TextView mTvAfterSaleClick;
    @BindView(R.id.ll_send_coupons_root_set)
    LinearLayout mLlSendCouponsRootSet;
    @BindView(R.id.ll_send_points_root_set)
    LinearLayout mLlSendPointsRootSet;
    @BindView(R.id.ll_act_discount_root_set)
    LinearLayout mLlActDiscountRootSet;

    @BindView(R.id.iv_get_point_click)
    ScrollHiddenImageView mIvGetPointClick;
    private GetPointPopupBean getPointPopup;

    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;

    @BindView(R.id.ll_points_bottom_root_set)
    LinearLayout mLlPointsBottomRootSet;
    //订单积分
    @BindView(R.id.ll_points_middle_root_set)
    LinearLayout mLlPointsMiddleRootSet;

    /**
     * Requests CALL_PHONE with request code 1001 and dials only when it is granted. A denial does
     * nothing.
     */
    @OnClick({R.id.ll_service_phone})
    public void onClickServicePhone() {
        new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> permissionsList) {
                dialHotline(serviceNumber);
            }

            @Override
            public void onFailed(int requestCode, List<String> permissionsList) {
            }
        }).request(this, 1001, "android.permission.CALL_PHONE");
    }

    private void dialHotline(String number) {
        // No dialer opens when StringUtils.isEmpty(number) holds. serviceNumber comes from loadServiceDoc.
        if (StringUtils.isEmpty(number)) {
            return;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("triggerPage", "订单详情");
            json.put("contactType", "电话客服");
            EventTracker.trackEventWithJson("contact", json);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }

        UmengAnalytics.onEventWithMap(
                OrderDetailActivity.this,
                "hotline",
                ParamsBuilder.build(
                        new String[]{"source"},
                        new String[]{this.getClass().getName()})
        );
        // Logs the contact and hotline events, then opens the dialer. ACTION_DIAL only fills in
        // the tel: number; the user still places the call. FLAG_ACTIVITY_NEW_TASK is set on the
        // intent.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.ll_service_on_line)
    public void onClickServiceOnLine() {
        // Reads the login token from the Trgf_sp_file preferences, defaulting to "".
        String token = (String) SpUtils.get(
                "Trgf_sp_file",
                CoreApplication.getInstance(),
                "SP_Token_Key",
                ""
        );

        // When StringUtils.isEmpty reports the stored token as absent, the user is sent to log in instead of to
        // online service.
        if (StringUtils.isEmpty(token)) {
            LoginActivity.startActivity(this);
        } else {
            new ServiceSetUpHelper().navigateToOperatorPage(this);
            try {
                JSONObject json = new JSONObject();
                json.put("triggerPage", "订单详情");
                json.put("contactType", "在线客服");
                EventTracker.trackEventWithJson("contact", json);
            } catch (JSONException e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }

            UmengAnalytics.onEventWithMap(
                    OrderDetailActivity.this,
                    "onlineservice",
                    ParamsBuilder.build(
                            new String[]{"source"},
                            new String[]{this.getClass().getName()})
            );
        }
    }

    @OnClick(R.id.iv_get_point_click)
    public void onClickGetPointIcon() {
        // The icon tap goes through the same path as the result callback: it either fetches the
        // popup data or shows it.
        showGetPointPopup();
    }

    /**
     * On the first call, with nothing cached, it only sends the request. GET_POINT_GET_POPUP then
     * stores the result and calls this method again, which shows the dialog.
     */
    private void showGetPointPopup() {
        if (getPointPopup == null) {
            presenter.getPointGetPopup(orderId);
            return;
        }

        // Returns without showing anything unless StringUtils.isNotEmpty accepts the popup title.
        if (!StringUtils.isNotEmpty(getPointPopup.popupTitle)) {
            return;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("from_btn", "订单详情页");
            EventTracker.trackEventWithJson("redWindown", json);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }

        // The dialog gets the cached popup as JSON. Both share callbacks read the same cached
        // field. Dismissing the dialog requests the icon flag again, which decides whether the
        // icon stays.
        GetPointDialogHelper.showGetPointDialog(this, GsonUtils.toJson(getPointPopup), "DialogFGetPointUtils",
                true, new DialogFGetPoint.PointPopupListener() {
                    @Override
                    public void onShareMoment() {
                        shareRedPacket(WechatMoments.NAME, OrderDetailActivity.this.getPointPopup);
                    }

                    @Override
                    public void onShareFriend() {
                        shareRedPacket(Wechat.NAME, OrderDetailActivity.this.getPointPopup);
                    }

                    @Override
                    public void onPopupDismissed() {
                        // 获取积分角标
                        if (StringUtils.isNotEmpty(orderId) && orderDetail != null) {
                            presenter.getPointGetIcon(orderId, orderDetail.orderStatusId + "");
                        }
                    }
                });
    }

    //分享获得积分
    public void shareRedPacket(String type, GetPointPopupBean getPointPopup) {
        // Logs the share type: the Wechat name counts as friend sharing and anything else as
        // moments.
        try {
            JSONObject json = new JSONObject();
            json.put("shareType", StringUtils.equals(type, Wechat.NAME) ? "微信好友" : "微信朋友圈");
            EventTracker.trackEventWithJson("redWindownShare", json);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }

        String shareTitle = getPointPopup.shareTitle;
        String shareDesc = getPointPopup.shareDesc;
        String shareImg = getPointPopup.shareImg;

        // If any of the popup's title, description or image is empty, the title and description
        // switch to the default strings, even when one of them was set. The image switches to the
        // first product's sku image when the order has items; otherwise it keeps the popup's
        // value.
        if (getPointPopup == null || StringUtils.isEmpty(shareTitle) || StringUtils.isEmpty(shareDesc) || StringUtils.isEmpty(shareImg)) {
            shareTitle = getString(R.string.string_share_red_pager_title_default);
            shareDesc = getString(R.string.string_share_red_pager_desc_default);
            if (orderDetail != null && orderDetail.itemsList != null && !orderDetail.itemsList.isEmpty()) {
                shareImg = orderDetail.itemsList.get(0).skuImageUrl;
            }
        }

        ShareBean shareBean = new ShareBean(
                shareTitle,
                shareDesc,
                shareImg,
                ShareUrls.activityRedPaperUrl(orderId)
        );
        // Shares only when the title, text, image and URL are all non-empty. The URL is built from
        // orderId by ShareUrls.
        if (!StringUtils.isEmpty(shareBean.title) &&
                !StringUtils.isEmpty(shareBean.text) &&
                !StringUtils.isEmpty(shareBean.imgUrl) &&
                !StringUtils.isEmpty(shareBean.url)
        ) {
            ShareHelper.getInstance().shareToPlatform(type, shareBean);
        }
    }

    /**
     * Handles the five actions registered in initData. The action is first mapped to a code, with
     * -1 for unmatched actions, and then dispatched. Pay success waits 500 ms, broadcasts
     * refresh_order_data and COMMIT_ORDER_TO_REFESH_ORDER_NUMS, and opens the result page with 0.
     * Pay error and pay cancel broadcast only the count refresh and open it with 1. REFUND and
     * refresh_order_detail_data reload.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int a = -1;
            switch (action) {
                //支付成功页跳转
                case "pay_success":
                    a = 0;
                    break;
                case "pay_error":
                    a = 1;
                    break;
                case "pay_cancel":
                    a = 2;
                    break;
                case "REFUND":
                    a = 3;
                    break;
                case "refresh_order_detail_data":
                    a = 4;
                    break;
            }
            switch (a) {
                case 0:
                    LogUtils2.logError("onReceive: PAY_SUCCESS --------- ");
                    // postDelayed runs the block on the main thread. buildPayParam is called when
                    // the block fires, so it reads orderDetail as it is at that moment.
                    mRecyclerViewProduct.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //订单刷新
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("COMMIT_ORDER_TO_REFESH_ORDER_NUMS"));
                            //跳转
                            PayResultActivity.startActivity(
                                    OrderDetailActivity.this,
                                    0,
                                    buildPayParam(),
                                    "订单详情页"
                            );
                        }
                    }, 500);

                    break;
                case 1:
                    LogUtils2.logError("onReceive: PAY_ERROR --------- ");
                    mRecyclerViewProduct.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("COMMIT_ORDER_TO_REFESH_ORDER_NUMS"));
                            //跳转
                            PayResultActivity.startActivity(
                                    OrderDetailActivity.this,
                                    1,
                                    buildPayParam(),
                                    "订单详情页"
                            );
                        }
                    }, 500);
                    break;
                // A cancelled payment opens the result page with the same value, 1, as a failed
                // one.
                case 2:
                    LogUtils2.logError("onReceive: PAY_CANCEL --------- ");
                    mRecyclerViewProduct.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("COMMIT_ORDER_TO_REFESH_ORDER_NUMS"));
                            //跳转
                            PayResultActivity.startActivity(
                                    OrderDetailActivity.this,
                                    1,
                                    buildPayParam(),
                                    "订单详情页"
                            );
                        }
                    }, 500);
                    break;
                // Both actions only reload this order's detail.
                case 3:
                case 4:
                    loadOrderData();
                    break;
            }
        }
    };
}
