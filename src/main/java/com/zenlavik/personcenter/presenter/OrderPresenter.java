/*
 * Turns order-screen actions into calls on a person-center model and relays each outcome to one
 * ResultView. Each outcome is tagged with a request constant from OrderRequest so the view can
 * tell the requests apart. Each request method builds an anonymous IOperationCallBack: success
 * calls onDataReceived and failure calls onLoadError, both with that method's tag. Some methods
 * also call onRequestFinished before the model call and onLoadSuccess at the start of both
 * callbacks, which brackets the request; the others skip both. The view reference, inherited from
 * BasePresenter, is null-checked before every view call.
 */
package com.zenlavik.personcenter.presenter;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.personcenter.model.CenterRequestModel;
import com.zenlavik.personcenter.model.PersonCenterModelImpl;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;
import com.renbeto.core.util.LogUtils2;
import org.apache.commons.lang3.StringUtils;

import java.util.Map;

import static com.zenlavik.personcenter.api.OrderRequest.*;

/**
 * The type parameter fixes the view to ResultView. Its tagged callbacks are how results leave this
 * class, since every request method returns void.
 */
public class OrderPresenter extends BasePresenter<ResultView> {

    //异步请求数据
    private CenterRequestModel model;

    /**
     * The weak holder and view go straight to BasePresenter; the model is created here, so each
     * presenter instance builds its own PersonCenterModelImpl.
     */
    public OrderPresenter(WeakHolder<?> weakHolder, ResultView view) {
        super(weakHolder, view);
        // Set in the constructor because every request method below calls model without a null
        // check.
        model = new PersonCenterModelImpl();
    }

    /**
     * 搜索订单（根据订单状态查询）
     */
    public void searchOrdersByStatus(Map map) {
        // The map is forwarded to the model as given, with no key checks here; results come back
        // only through the callback.
        model.getOrderList(map, new IOperationCallBack() {

            @Override
            public void getDataSuccess(Object data) {
                // The view is checked again inside the callback rather than relying on a check
                // made before the call, so a null view at callback time means the result is
                // dropped without any call.
                if (view != null) {
                    // Unbracketed pattern: no onRequestFinished or onLoadSuccess is sent for this
                    // tag, so the view sees only the data or the error.
                    view.onDataReceived(SEARCH_ORDER_BY_STATUS, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    // The model's code and message pass through untouched, under the same tag as
                    // success so the view can pair them.
                    view.onLoadError(SEARCH_ORDER_BY_STATUS, code, msg);
                }
            }
        });
    }

    /**
     * 退换货 查询
     */
    public void querySaleAfter(Map map) {
        // Same unbracketed shape as searchOrdersByStatus, sent through getAfterSaleList and tagged
        // SALE_AFTER.
        model.getAfterSaleList(map, new IOperationCallBack() {

            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(SALE_AFTER, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(SALE_AFTER, code, msg);
                }
            }
        });
    }

    /**
     * 取消订单
     *
     * @param id orderId
     */
    public void cancelOrder(String id) {
        // Bracketed pattern: onRequestFinished goes out before the model call and both outcomes
        // begin with onLoadSuccess. For example, a failure with code 500 and message "x" yields
        // onRequestFinished(CANCEL_ORDER_BY_ID), then onLoadSuccess(CANCEL_ORDER_BY_ID), then
        // onLoadError(CANCEL_ORDER_BY_ID, 500, "x").
        if (view != null) {
            view.onRequestFinished(CANCEL_ORDER_BY_ID);
        }
        // The id reaches the model through getProductInfo; the view learns which action finished
        // from the tag, not from the model method.
        model.getProductInfo(id, new IOperationCallBack() {

            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    // onLoadSuccess is sent before the data, and on the failure path before the
                    // error, so the view gets it whatever the outcome.
                    view.onLoadSuccess(CANCEL_ORDER_BY_ID);
                    view.onDataReceived(CANCEL_ORDER_BY_ID, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    // Sent on failure too, so the bracket opened by onRequestFinished is closed on
                    // both paths.
                    view.onLoadSuccess(CANCEL_ORDER_BY_ID);
                    view.onLoadError(CANCEL_ORDER_BY_ID, code, msg);
                }
            }
        });
    }

    /**
     * 获取订单详情数据
     *
     * @param id orderId
     */
    public void getOrderDetail(String id) {
        if (view != null) {
            // Same bracket as cancelOrder, tagged GET_ORDER_DETAIL_BY_ID.
            view.onRequestFinished(GET_ORDER_DETAIL_BY_ID);
        }
        // The id goes to model.getOrderDetail unchanged.
        model.getOrderDetail(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(GET_ORDER_DETAIL_BY_ID);
                    view.onDataReceived(GET_ORDER_DETAIL_BY_ID, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(GET_ORDER_DETAIL_BY_ID);
                    view.onLoadError(GET_ORDER_DETAIL_BY_ID, code, msg);
                }
            }
        });
    }

    /**
     * 申请退款 取消申请退款
     *
     * @param id orderId
     */
    public void applyDrawback(String id) {
        if (view != null) {
            // Same bracket, tagged APPLY_DRAWBACK.
            view.onRequestFinished(APPLY_DRAWBACK);
        }
        // The id is sent through getAfterSaleDetail.
        model.getAfterSaleDetail(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(APPLY_DRAWBACK);
                    view.onDataReceived(APPLY_DRAWBACK, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(APPLY_DRAWBACK);
                    view.onLoadError(APPLY_DRAWBACK, code, msg);
                }
            }
        });
    }

    /**
     * 申请退货 取消 申请退换货
     */
    public void refund(Map<String, String> map) {
        if (view != null) {
            // Same bracket, tagged REFUND.
            view.onRequestFinished(REFUND);
        }
        // The Map<String, String> is passed to submitComment unchanged; no keys are added or
        // checked here.
        model.submitComment(map, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(REFUND);
                    view.onDataReceived(REFUND, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(REFUND);
                    view.onLoadError(REFUND, code, msg);
                }
            }
        });
    }

    /**
     * 申请退货 取消 申请退款
     */
    public void cancelRefund(String id) {
        if (view != null) {
            // Same bracket, tagged CANCEL_REFUND.
            view.onRequestFinished(CANCEL_REFUND);
        }
        // The id is sent through getCommentDetail.
        model.getCommentDetail(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(CANCEL_REFUND);
                    view.onDataReceived(CANCEL_REFUND, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(CANCEL_REFUND);
                    view.onLoadError(CANCEL_REFUND, code, msg);
                }
            }
        });
    }

    /**
     * 查询物流
     */
    public void queryLogistics(Map map) {
        // Unbracketed, like searchOrdersByStatus; the raw Map goes to getLogistics as given.
        model.getLogistics(map, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(LOGISTICS_QUERY, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(LOGISTICS_QUERY, code, msg);
                }
            }
        });
    }

    /**
     * 查询物流
     */
    public void queryLastLogistics(String id) {
        if (view != null) {
            // Bracketed, unlike queryLogistics above, and keyed by an id string rather than a map.
            view.onRequestFinished(LAST_LOGISTICS_QUERY);
        }
        // The id is sent through getLogisticsTraces.
        model.getLogisticsTraces(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(LAST_LOGISTICS_QUERY);
                    view.onDataReceived(LAST_LOGISTICS_QUERY, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(LAST_LOGISTICS_QUERY);
                    view.onLoadError(LAST_LOGISTICS_QUERY, code, msg);
                }
            }
        });
    }

    /**
     * 获取物流包装评价标签
     */
    public void getLogisticPackage(int type) {
        if (view != null) {
            // getLogisticPackageTag is a static member of OrderRequest reached through the
            // wildcard static import.
            view.onRequestFinished(getLogisticPackageTag);
        }
        // The int type is forwarded to getCommentTags with no range check, so zero or negative
        // values reach the model as they are.
        model.getCommentTags(type, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(getLogisticPackageTag);
                    view.onDataReceived(getLogisticPackageTag, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(getLogisticPackageTag);
                    view.onLoadError(getLogisticPackageTag, code, msg);
                }
            }
        });
    }

    /**
     * 获取物流速度 标签
     */
    public void getLogisticSpeed(int type) {
        if (view != null) {
            view.onRequestFinished(getLogisticSpeedTag);
        }
        // Differs from getLogisticPackage only in the model method, getCommentTagList, and the
        // tag, getLogisticSpeedTag.
        model.getCommentTagList(type, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(getLogisticSpeedTag);
                    view.onDataReceived(getLogisticSpeedTag, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(getLogisticSpeedTag);
                    view.onLoadError(getLogisticSpeedTag, code, msg);
                }
            }
        });
    }

    /**
     * 获取评论
     */
    public void getComment(String id) {
        if (view != null) {
            // Same bracket, tagged getCommentTag.
            view.onRequestFinished(getCommentTag);
        }
        // The id is sent through getCommentList.
        model.getCommentList(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(getCommentTag);
                    view.onDataReceived(getCommentTag, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(getCommentTag);
                    view.onLoadError(getCommentTag, code, msg);
                }
            }
        });
    }

    /**
     * 检查是否对物流发表过评论
     */
    public void checkLogisticComment(String id) {
        if (view != null) {
            // The bare name checkLogisticComment here is the statically imported field, not this
            // method. Java keeps method and field names in separate namespaces, so the tag and the
            // method can share a name.
            view.onRequestFinished(checkLogisticComment);
        }
        // The id is sent through getOrderCount.
        model.getOrderCount(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(checkLogisticComment);
                    view.onDataReceived(checkLogisticComment, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(checkLogisticComment);
                    view.onLoadError(checkLogisticComment, code, msg);
                }
            }
        });
    }

    /**
     * 查询物流
     */
    public void queryLogisticsAfterSale(String id) {
        if (view != null) {
            // Same bracket, tagged LOGISTICS_QUERY_AFTER_SALE.
            view.onRequestFinished(LOGISTICS_QUERY_AFTER_SALE);
        }
        // The id is sent through getLogisticsInfo.
        model.getLogisticsInfo(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(LOGISTICS_QUERY_AFTER_SALE);
                    view.onDataReceived(LOGISTICS_QUERY_AFTER_SALE, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(LOGISTICS_QUERY_AFTER_SALE);
                    view.onLoadError(LOGISTICS_QUERY_AFTER_SALE, code, msg);
                }
            }
        });
    }

    /**
     * 确认收货
     */
    public void confirmGain(String id) {
        if (view != null) {
            // Same bracket, tagged CONFIRM_GAIN.
            view.onRequestFinished(CONFIRM_GAIN);
        }
        // The id is sent through getConfirmGain.
        model.getConfirmGain(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(CONFIRM_GAIN);
                    view.onDataReceived(CONFIRM_GAIN, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(CONFIRM_GAIN);
                    view.onLoadError(CONFIRM_GAIN, code, msg);
                }
            }
        });
    }

    /**
     * 延长收货
     */
    public void delayConfirmGain(String id) {
        if (view != null) {
            // Same bracket, tagged DELAY_CONFIRM_GAIN.
            view.onRequestFinished(DELAY_CONFIRM_GAIN);
        }
        // The id is sent through getRefundInfo.
        model.getRefundInfo(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(DELAY_CONFIRM_GAIN);
                    view.onDataReceived(DELAY_CONFIRM_GAIN, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(DELAY_CONFIRM_GAIN);
                    view.onLoadError(DELAY_CONFIRM_GAIN, code, msg);
                }
            }
        });
    }

    /**
     * 微信支付
     */
    public void newOrderPay(Map<String, String> map) {
        // Unbracketed. The model's result reaches the view as a plain Object under NEW_ORDER_PAY,
        // so the receiver must know its runtime type.
        model.getWxPayParams(map, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(NEW_ORDER_PAY, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(NEW_ORDER_PAY, code, msg);
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void newOrderAliPay(Map<String, String> map) {
        // Unbracketed, sent through getPayResult; the view tells this result from newOrderPay's
        // only by the NEW_ORDER_ALI_PAY tag.
        model.getPayResult(
                map, new IOperationCallBack() {
                    @Override
                    public void getDataSuccess(Object data) {
                        if (view != null) {
                            view.onDataReceived(NEW_ORDER_ALI_PAY, data);
                        }
                    }

                    @Override
                    public void getDataFail(int code, String msg) {
                        if (view != null) {
                            view.onLoadError(NEW_ORDER_ALI_PAY, code, msg);
                        }
                    }
                }
        );
    }

    /**
     * 发表评论
     */
    public void commitComment(Map<String, Object> map) {
        // Opens the usual bracket with COMMENT_COMMIT, but only the three-argument failure
        // overload below closes it.
        if (view != null) {
            view.onRequestFinished(COMMENT_COMMIT);
        }
        // The Map<String, Object> is forwarded to getOrderStatistics unchanged.
        model.getOrderStatistics(map, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(COMMENT_COMMIT);
                    view.onDataReceived(COMMENT_COMMIT, data);
                }
            }

            // The two-argument overload is left empty, so a failure reported only through it
            // produces no view call, not even onLoadSuccess.
            @Override
            public void getDataFail(int code, String msg) {
                // Do Nothing
            }

            // This three-argument overload carries extra data from the model. It is the only
            // callback in this class that logs, and the only one that can change msg before
            // passing it on.
            @Override
            public void getDataFail(int code, String msg, String data) {
                if (view != null) {
                    // Logs the raw code and data before data is folded into msg, so the log keeps
                    // them apart.
                    LogUtils2.logError("getDataFail: errorCode = " + code + ", data = " + data);
                    // msg is extended only when StringUtils.isNotEmpty(data) returns true; otherwise the view gets
                    // msg unchanged. For example, msg "fail" with data "d1" becomes "fail##d1", so
                    // a receiver that wants data back has to split on "##".
                    if (StringUtils.isNotEmpty(data)) {
                        msg = msg.concat("##").concat(data);
                    }
                    // Logs msg as the view will receive it, whether or not it was extended.
                    LogUtils2.logError("getDataFail: concat = " + msg);
                    // onLoadSuccess still comes before the error, matching the order used by the
                    // other bracketed methods.
                    view.onLoadSuccess(COMMENT_COMMIT);
                    view.onLoadError(COMMENT_COMMIT, code, msg);
                }
            }
        });
    }

    /**
     * 根据订单获取售后信息
     */
    public void getAfterSaleByOrderId(String id) {
        if (view != null) {
            // Same bracket, tagged GET_AFTER_SALE_BY_ORDERID.
            view.onRequestFinished(GET_AFTER_SALE_BY_ORDERID);
        }
        // The id is sent through getCouponInfo.
        model.getCouponInfo(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onLoadSuccess(GET_AFTER_SALE_BY_ORDERID);
                    view.onDataReceived(GET_AFTER_SALE_BY_ORDERID, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadSuccess(GET_AFTER_SALE_BY_ORDERID);
                    view.onLoadError(GET_AFTER_SALE_BY_ORDERID, code, msg);
                }
            }
        });
    }

    /**
     * 获取积分弹框信息
     */
    public void getPointGetPopup(String id) {
        // Unbracketed; the id is sent through getAddressInfo and the result is tagged
        // GET_POINT_GET_POPUP.
        model.getAddressInfo(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(GET_POINT_GET_POPUP, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(GET_POINT_GET_POPUP, code, msg);
                }
            }
        });
    }

    /**
     * 获取积分icon信息
     */
    public void getPointGetIcon(String publicSale, String isCrossBorderOrder) {
        // Both strings go to updateInfo in this order, publicSale first. Both are String, so
        // swapped arguments at the call site would not fail to compile.
        model.updateInfo(publicSale, isCrossBorderOrder, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(GET_POINT_GET_ICON, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(GET_POINT_GET_ICON, code, msg);
                }
            }
        });
    }

    /**
     * 获取售后物流
     */
    public void getAfterSaleLogisticsById(String id) {
        // Sends the id through getMessageList and tags the result GET_AFTER_SALE_LOGISTICS_BYID.
        model.getMessageList(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(GET_AFTER_SALE_LOGISTICS_BYID, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(GET_AFTER_SALE_LOGISTICS_BYID, code, msg);
                }
            }
        });
    }

    /**
     * 获取售后物流总数
     */
    public void getAfterSaleLogisticsCount(String id) {
        // Makes the same getMessageList call as getAfterSaleLogisticsById and differs only in the
        // tag, so calling both sends two requests with the same id.
        model.getMessageList(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object data) {
                if (view != null) {
                    view.onDataReceived(GET_AFTER_SALE_LOGISTICS_COUNT_BYID, data);
                }
            }

            @Override
            public void getDataFail(int code, String msg) {
                if (view != null) {
                    view.onLoadError(GET_AFTER_SALE_LOGISTICS_COUNT_BYID, code, msg);
                }
            }
        });
    }

}
