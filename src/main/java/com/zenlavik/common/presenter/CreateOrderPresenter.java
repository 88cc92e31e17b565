/*
 * Sends the order-confirmation and checkout requests to a ResultView. Each public method may pack
 * its arguments into a HashMap, may log the request, and then passes it to the ICreateOrderModel
 * held in model along with an anonymous IOperationCallBack. That callback sends the model's answer
 * back to the view: success goes through onDataReceived and failure through onLoadError, each
 * tagged with a RequestType constant, so one view can sort all replies by that tag. Some methods
 * also call view.onRequestFinished before the request and view.onLoadSuccess inside the callback.
 * The presenter keeps no state besides model, so it imposes no order on calls, and replies reach
 * the view in whatever order the model delivers them.
 */
package com.zenlavik.common.presenter;

import com.alibaba.fastjson.JSON;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.model.CreateOrderModel;
import com.zenlavik.common.model.ICreateOrderModel;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.AddCartAgainBean;
import com.zenlavik.common.model.bean.ParamSuperBean;
import com.zenlavik.common.model.paramBean.ProductConfirmParams;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import org.apache.commons.lang3.StringUtils;
import com.renbeto.core.log.TagLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BasePresenter, which supplies the view field that the callbacks below read. The
 * WeakHolder and view given to the constructor go straight to the superclass.
 */
public class CreateOrderPresenter extends BasePresenter<ResultView> {

    /**
     * Set once in the constructor and not reassigned in this class. Every request method sends its
     * work through it.
     */
    private ICreateOrderModel model;

    public CreateOrderPresenter(WeakHolder<?> context, ResultView view) {
        super(context, view);
        // The constructor builds the concrete CreateOrderModel itself, so no other model can be
        // supplied through this constructor.
        this.model = new CreateOrderModel();
    }

    /**
     * 立即购买,去确认订单
     */
    public void forwardSettle(List<ProductConfirmParams> mapParams) {
        // Logs under CreateOrderActivity.TAG, with the request name placed before "|||", as the
        // other TagLogger calls in this class do. The list is turned into JSON with GsonUtils only
        // for this log line.
        TagLogger.log(CreateOrderActivity.TAG, "FORWARD_SETTLE_2|||map = " + GsonUtils.toJson(mapParams));
        // Hands the list to getForwardSettleData2 unchanged. The reply comes back only through the
        // callback, tagged FORWARD_SETTLE_2.
        model.getForwardSettleData2(mapParams, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                // If view is null when the reply arrives, the reply is dropped instead of causing
                // a NullPointerException. The same guard appears in every callback that forwards
                // something.
                if (null != view) {
                    view.onDataReceived(RequestType.FORWARD_SETTLE_2, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.FORWARD_SETTLE_2, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取默认收货地址
     */
    public void fetchDefaultAddress() {
        TagLogger.log(CreateOrderActivity.TAG, "GET_FORWARD_ADDRESS_DEFAULT|||");
        // Sends no parameters, so the model decides which address is returned. The reply is tagged
        // GET_FORWARD_ADDRESS_DEFAULT.
        model.getForwardAddressDefault(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.GET_FORWARD_ADDRESS_DEFAULT, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.GET_FORWARD_ADDRESS_DEFAULT, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 提交订单
     */
    public void commitOrder(Map orderMap) {
        // This log uses fastjson's JSON.toJSONString through LogUtils2, not TagLogger with
        // GsonUtils as in the settle and price requests.
        LogUtils2.logDebug("===CommitOrder:" + JSON.toJSONString(orderMap));
        // The raw Map is forwarded as the caller built it. This method adds no keys of its own.
        model.newOrderCommit(orderMap, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.NEW_ORDER_COMMIT, object);
                }
            }

            // Left empty, because this callback reports failure only through the three-argument
            // overload below. A failure the model delivers through this two-argument form reaches
            // no view method.
            @Override
            public void getDataFail(int errorCode, String errorMsg) {

            }

            // Overrides the failure variant that also carries an order id, so the view can get the
            // id back out of the message text.
            @Override
            public void getDataFail(int errorCode, String errorMsg, String orderId) {
                if (null != view) {
                    // When StringUtils.isEmpty(orderId) is false, the order id is appended after "##". For
                    // example, "stock changed" with id "123" becomes "stock changed##123".
                    // Otherwise errorMsg is passed through unchanged.
                    String msg = !StringUtils.isEmpty(orderId) ? errorMsg.concat("##").concat(orderId) : errorMsg;
                    view.onLoadError(RequestType.NEW_ORDER_COMMIT, errorCode, msg);
                }
            }
        });
    }

    /**
     * 砍价 提交订单
     */
    public void commitBargainOrder(Map orderMap) {
        // Logs under the same "===CommitOrder:" label as commitOrder, so the two commits cannot be
        // told apart in this log.
        LogUtils2.logDebug("===CommitOrder:" + JSON.toJSONString(orderMap));
        // Only the model call differs from commitOrder. Success and failure are both reported as
        // NEW_ORDER_COMMIT, so the view handles a bargain commit exactly like a normal one.
        model.newOrderCommitBargain(orderMap, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.NEW_ORDER_COMMIT, object);
                }
            }

            // Empty for the same reason as in commitOrder: only the overload that carries orderId
            // forwards failures to the view.
            @Override
            public void getDataFail(int errorCode, String errorMsg) {

            }

            @Override
            public void getDataFail(int errorCode, String errorMsg, String orderId) {
                if (null != view) {
                    // Uses the same "##" joining as commitOrder, so the view has to split on "##"
                    // to get orderId back.
                    String msg = !StringUtils.isEmpty(orderId) ? errorMsg.concat("##").concat(orderId) : errorMsg;
                    view.onLoadError(RequestType.NEW_ORDER_COMMIT, errorCode, msg);
                }
            }
        });
    }

    /**
     * 微信支付
     */
    public void payWxOrder(Map orderMap) {
        // There is no log line and no added key here. orderMap is forwarded as the caller built
        // it.
        model.newOrderWxPay(orderMap, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.NEW_ORDER_WX_PAY, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    // The errorCode from the model is not passed on. The view receives -1002 for
                    // every failure of this request, and only errorMsg changes.
                    view.onLoadError(RequestType.NEW_ORDER_WX_PAY, -1002, errorMsg);
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void payAliOrder(Map orderMap) {
        // Works the same way as payWxOrder, but uses the Alipay model call and the
        // NEW_ORDER_ALI_PAY tag.
        model.newOrderAliPay(orderMap, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.NEW_ORDER_ALI_PAY, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    // As in payWxOrder, the errorCode received is replaced by -1002 before it
                    // reaches the view.
                    view.onLoadError(RequestType.NEW_ORDER_ALI_PAY, -1002, errorMsg);
                }
            }
        });
    }

    /**
     * 商品重新加入购物车
     */
    public void addCartMulti(List<AddCartAgainBean> list) {
        // onRequestFinished is sent before the request is made, not after the reply. The callbacks
        // below send only data or error, with no onLoadSuccess.
        if (null != view) {
            view.onRequestFinished(RequestType.ADD_CART_MULTI);
        }
        // Passes the AddCartAgainBean list as it is. Any handling of an empty or null list is left
        // to the model.
        model.addCartMulti(list, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.ADD_CART_MULTI, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.ADD_CART_MULTI, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取自动审核标记
     */
    public void autoRefee() {
        // The view is sent onRequestFinished before the call. Then, for either outcome, it gets
        // onLoadSuccess before the data or error, so this pair of calls surrounds the request
        // whether it succeeds or fails.
        if (null != view) {
            view.onRequestFinished(RequestType.AUTO_REFEE);
        }
        model.autoRefee(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onLoadSuccess(RequestType.AUTO_REFEE);
                    view.onDataReceived(RequestType.AUTO_REFEE, object);
                }
            }

            // onLoadSuccess is sent here on failure too, ahead of onLoadError. It therefore only
            // signals that a reply arrived, not that the request succeeded.
            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(RequestType.AUTO_REFEE);
                    view.onLoadError(RequestType.AUTO_REFEE, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 根据订单ID更新审核状态
     */
    public void updateRefee(String orderId) {
        // Uses the same surrounding calls as autoRefee: onRequestFinished before the call, then
        // onLoadSuccess before either result. orderId is passed to the model as given.
        if (null != view) {
            view.onRequestFinished(RequestType.UPDATE_REFEE);
        }
        model.updateRefee(orderId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onLoadSuccess(RequestType.UPDATE_REFEE);
                    view.onDataReceived(RequestType.UPDATE_REFEE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(RequestType.UPDATE_REFEE);
                    view.onLoadError(RequestType.UPDATE_REFEE, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 确认订单去提交订单
     */
    public void checkConfirmToOrder() {
        // Sends no parameters. The reply is tagged CHECK_CONFIRM_TO_ORDER, with no
        // onRequestFinished or onLoadSuccess around it.
        TagLogger.log(CreateOrderActivity.TAG, "CHECK_CONFIRM_TO_ORDER|||");
        model.checkConfirmToOrder(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.CHECK_CONFIRM_TO_ORDER, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.CHECK_CONFIRM_TO_ORDER, errorCode, errorMsg);
                }
            }
        });
    }


    /**
     * 查询京东库存（提交订单时）
     */
    public void queryJdStock(String jdPlaceOrderVo, String city, Object[] jdProduct) {
        // A new map is built on each call, so two queries never share a parameter map.
        Map<String, Object> mapParam = new HashMap<>();
        // The first argument is sent under the key "provinceId", whatever value it holds. Keys
        // here follow argument position, and the product array goes under "jdSubStockVoList".
        mapParam.put("provinceId", jdPlaceOrderVo);
        mapParam.put("city", city);
        mapParam.put("jdSubStockVoList", jdProduct);
        // onRequestFinished is sent here, but unlike autoRefee the callbacks below send no
        // onLoadSuccess.
        if (null != view) {
            view.onRequestFinished(RequestType.QUERY_JD_STOCK_WHEN_COMMIT);
        }
        model.queryJdStock(mapParam, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.QUERY_JD_STOCK_WHEN_COMMIT, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.QUERY_JD_STOCK_WHEN_COMMIT, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 查询库存（提交订单前）
     */
    public void queryStockToCommitOrder(List<ParamSuperBean.StockParamBean> list) {
        // Follows the same pattern as queryJdStock, except that the stock beans go to the model as
        // a typed list rather than inside a map.
        if (null != view) {
            view.onRequestFinished(RequestType.QUERY_STOCK_TO_COMMIT_ORDER);
        }
        model.queryStockToCommitOrder(list, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.QUERY_STOCK_TO_COMMIT_ORDER, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.QUERY_STOCK_TO_COMMIT_ORDER, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 根据orderId 获取订单详情
     */
    public void getOrderInfoByOrderId(String orderId) {
        // onRequestFinished goes out before the lookup. The order detail for orderId arrives
        // tagged GET_ORDER_INFO_BY_ORDER_ID.
        if (null != view) {
            view.onRequestFinished(RequestType.GET_ORDER_INFO_BY_ORDER_ID);
        }
        model.getOrderInfoByOrderId(orderId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.GET_ORDER_INFO_BY_ORDER_ID, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.GET_ORDER_INFO_BY_ORDER_ID, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 订单确认页获取优惠金额信息
     */
    public void getPriceFirst(String jdPlaceOrderVo,
                              String provinceId, String city,
                              String addressId, String isJdExpress,
                              Object[] jdProduct,boolean isCommOpen, String bargainId, String bargainUserId, String seckillId) {
        // Keys are fixed by argument position, not by parameter name: the first argument is sent
        // as "tag", provinceId as "memberAddressId", city as "isJdexpress", addressId as
        // "couponDetailCode" and isJdExpress as "isUsePoints". A caller therefore has to order its
        // values to match the keys, not the names.
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("tag", jdPlaceOrderVo);
        mapParam.put("memberAddressId", provinceId);
        mapParam.put("isJdexpress", city);
        mapParam.put("couponDetailCode", addressId);
        mapParam.put("isUsePoints", isJdExpress);
        // The boolean is sent as a number: true gives isUseComm = 1 and false gives 0.
        mapParam.put("isUseComm", isCommOpen?1:0);
        // The product array is stored as it is. bargainId, bargainUserId and seckillId are stored
        // even when null, because HashMap accepts null values, so null keys still appear in the
        // map.
        mapParam.put("putProductItemsList", jdProduct);
        mapParam.put("bargainId", bargainId);
        mapParam.put("bargainUserId", bargainUserId);
        mapParam.put("seckillId", seckillId);
        // The same map is logged twice: once through fastjson for LogUtils2 and once through
        // GsonUtils for TagLogger.
        LogUtils2.logDebug("===>getPriceFirst:" + JSON.toJSONString(mapParam));
        TagLogger.log(CreateOrderActivity.TAG, "GET_PRICE_FIRST|||mapParam = " + GsonUtils.toJson(mapParam));
        // Uses the same model call and map layout as getPriceByCoupon. The two methods differ only
        // in the RequestType on the reply, which is the only way the view can tell their replies
        // apart.
        model.getPriceByCoupon(mapParam, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.GET_PRICE_FIRST, object);
                }
            }

            // Empty, as in commitOrder: failures reach the view only through the three-argument
            // overload.
            @Override
            public void getDataFail(int errorCode, String errorMsg) {

            }

            // The extra string reaches the view only inside the message text. For example, result
            // "5" with errorMsg "coupon invalid" gives the view "coupon invalid##5".
            @Override
            public void getDataFail(int errorCode, String errorMsg, String result) {
                if (null != view) {
                    // A non-empty result, as judged by StringUtils.isEmpty, is appended after "##" the same way
                    // as in commitOrder.
                    String msg = !StringUtils.isEmpty(result) ? errorMsg.concat("##").concat(result) : errorMsg;
                    view.onLoadError(RequestType.GET_PRICE_FIRST, errorCode, msg);
                }
            }
        });
    }

    /**
     * 订单确认页获取优惠金额信息
     */
    public void getPriceByCoupon(String jdPlaceOrderVo,
                                 String provinceId, String city,
                                 String addressId, String isJdExpress,
                                 Object[] jdProduct, boolean isCommOpen,String bargainId, String bargainUserId, String seckillId) {
        // Builds the same map as getPriceFirst, key for key, including the position-based key
        // mapping and isUseComm sent as 1 or 0.
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("tag", jdPlaceOrderVo);
        mapParam.put("memberAddressId", provinceId);
        mapParam.put("isJdexpress", city);
        mapParam.put("couponDetailCode", addressId);
        mapParam.put("isUsePoints", isJdExpress);
        mapParam.put("isUseComm", isCommOpen?1:0);
        mapParam.put("putProductItemsList", jdProduct);
        mapParam.put("bargainId", bargainId);
        mapParam.put("bargainUserId", bargainUserId);
        mapParam.put("seckillId", seckillId);
        LogUtils2.logDebug("===>getPriceByCoupon:" + JSON.toJSONString(mapParam));
        TagLogger.log(CreateOrderActivity.TAG, "GET_COUPON_CREATE_ORDER|||mapParam = " + GsonUtils.toJson(mapParam));
        // Goes through model.getPriceByCoupon just like getPriceFirst, but the replies are tagged
        // GET_PRICE_BY_COUPON.
        model.getPriceByCoupon(mapParam, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.GET_PRICE_BY_COUPON, object);
                }
            }

            // Empty: failures come through the overload below that carries result.
            @Override
            public void getDataFail(int errorCode, String errorMsg) {

            }

            @Override
            public void getDataFail(int errorCode, String errorMsg, String result) {
                if (null != view) {
                    // Uses the same "##" joining as above, so an empty or null result leaves
                    // errorMsg unchanged.
                    String msg = !StringUtils.isEmpty(result) ? errorMsg.concat("##").concat(result) : errorMsg;
                    view.onLoadError(RequestType.GET_PRICE_BY_COUPON, errorCode, msg);
                }
            }
        });
    }

    /**
     * 获取运费
     */
    public void getFreight(String addressId, Object[] jdProduct) {
        // Only the address and the product array are sent, under the same "memberAddressId" and
        // "putProductItemsList" keys that the price maps use.
        Map<String, Object> mapFright = new HashMap<>();
        mapFright.put("memberAddressId", addressId);
        mapFright.put("putProductItemsList", jdProduct);
        TagLogger.log(CreateOrderActivity.TAG, "GET_FREIGHT|||mapFright = " + GsonUtils.toJson(mapFright));

        // onRequestFinished is sent before the request here as well.
        if (null != view) {
            view.onRequestFinished(RequestType.GET_FREIGHT);
        }
        model.getFreight(mapFright, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                // Unlike autoRefee, onLoadSuccess comes after the data or the error, so the view
                // has already handled the result when onLoadSuccess arrives.
                if (null != view) {
                    view.onDataReceived(RequestType.GET_FREIGHT, object);
                    view.onLoadSuccess(RequestType.GET_FREIGHT);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.GET_FREIGHT, errorCode, errorMsg);
                    view.onLoadSuccess(RequestType.GET_FREIGHT);
                }
            }
        });
    }

    /**
     * GET_COUPON_CREATE_ORDER
     */

    public void getCouponCreateOrder(String orderId, String couponId, Object[] jdProduct, String string) {
        // orderId is stored under "tag", the same key the price requests use for their first
        // argument.
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("tag", orderId);
        // Reads the "isTwitter" entry from the "Trgf_sp_file" preferences through SpUtils, with
        // false as the default when nothing is stored, and unboxes the result to a boolean.
        boolean isTwitterMember = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
        // conType is 1 when the stored flag is true and 0 otherwise, which includes the case where
        // the flag was never stored.
        mapParam.put("conType", isTwitterMember ? 1 : 0);
        mapParam.put("couponDetailCode", couponId);
        // The product array goes under "couponProductParamsList" here, not under
        // "putProductItemsList" as in the price and freight maps.
        mapParam.put("couponProductParamsList", jdProduct);
        // The last parameter, string, is sent as "discountPrice" without being parsed, so its
        // format is whatever the caller passes.
        mapParam.put("discountPrice", string);
        TagLogger.log(CreateOrderActivity.TAG, "GET_COUPON_CREATE_ORDER|||mapParam = " + GsonUtils.toJson(mapParam));
        model.getCouponCreateOrder(mapParam, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.GET_COUPON_CREATE_ORDER, object);
                }
            }

            // Passes errorCode and errorMsg on unchanged. No onRequestFinished or onLoadSuccess
            // surrounds this request.
            @Override
            public void getDataFail(int errorCode, String errorMsg) {

                if (null != view) {
                    view.onLoadError(RequestType.GET_COUPON_CREATE_ORDER, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Describe:订单确认页 用户是否已购买礼包
     */
    public void ifHasPayedCoupon() {
        // Takes no arguments. The reply object is forwarded untouched as IF_HAS_PAYED_COUPON.
        model.ifHasPayedCoupon(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.IF_HAS_PAYED_COUPON, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.IF_HAS_PAYED_COUPON, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Describe:用户支付成功后 用户代金券查询
     */
    public void getCouponByPayed(String orderId) {
        // orderId is passed to the model as given. The result or error is tagged
        // GET_COUPON_BY_PAYED.
        model.getCouponByPayed(orderId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.GET_COUPON_BY_PAYED, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.GET_COUPON_BY_PAYED, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Describe: 公告类弹框
     */
    public void getAdvertisementByPosition( int typeId) {
        // The int typeId goes straight to the model, which decides which values it accepts.
        model.getAdvertisementByPosition( typeId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.GET_ADVERTISEMENT_BY_POSITION, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.GET_ADVERTISEMENT_BY_POSITION, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Describe:查询用户是否有该商品可用的代金券
     */
    public void getCouponListProductPop() {
        // Uses the same surrounding calls as autoRefee: onRequestFinished before the call, then
        // onLoadSuccess ahead of the data or error in both callbacks.
        if (null != view) {
            view.onRequestFinished(RequestType.GET_COUPON_LIST_BT_POP);
        }
        model.getCouponListProductPop(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onLoadSuccess(RequestType.GET_COUPON_LIST_BT_POP);
                    view.onDataReceived(RequestType.GET_COUPON_LIST_BT_POP, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(RequestType.GET_COUPON_LIST_BT_POP);
                    view.onLoadError(RequestType.GET_COUPON_LIST_BT_POP, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Describe:立即领取可用代金券
     */
    public void receiveCouponNow(String couponId) {
        // Uses the same surrounding calls as getCouponListProductPop. couponId is forwarded to the
        // model as given.
        if (null != view) {
            view.onRequestFinished(RequestType.RECEIVE_COUPON_NOW);
        }
        model.receiveCouponNow(couponId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onLoadSuccess(RequestType.RECEIVE_COUPON_NOW);
                    view.onDataReceived(RequestType.RECEIVE_COUPON_NOW, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(RequestType.RECEIVE_COUPON_NOW);
                    view.onLoadError(RequestType.RECEIVE_COUPON_NOW, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Requests the points product list with no parameters and forwards the reply or error under
     * GET_POINTS_PRODUCT_LIST, with no surrounding view calls.
     */
    public void getPointsProductList() {
        model.getPointsProductList(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.GET_POINTS_PRODUCT_LIST, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.GET_POINTS_PRODUCT_LIST, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * CHECK_PAY_RESULT_WX
     */
    public void checkPayResultWx(String orderId) {
        // Logs orderId as plain text under CreateOrderActivity.TAG, then asks the model for the
        // WeChat pay result. On failure it keeps the model's errorCode, whereas payWxOrder reports
        // -1002.
        TagLogger.log(CreateOrderActivity.TAG, "CHECK_PAY_RESULT_WX|||orderId = " + orderId);
        model.checkPayResultWx(orderId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.CHECK_PAY_RESULT_WX, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.CHECK_PAY_RESULT_WX, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取积分领取按钮说明
     */
    public void getPointGetPopup(String productId) {
        // productId goes to the model unchanged. The reply is tagged GET_POINT_GET_POPUP.
        model.getPointGetPopup(productId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.GET_POINT_GET_POPUP, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.GET_POINT_GET_POPUP, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 积分说明图标
     */
    public void getPointGetIcon(String productId, String noticeGoUrl) {
        // Both strings are forwarded in the order given, productId first and noticeGoUrl second,
        // and the reply is tagged GET_POINT_GET_ICON.
        model.getPointGetIcon(productId, noticeGoUrl, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.GET_POINT_GET_ICON, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.GET_POINT_GET_ICON, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 积分商品是否有身份证
     */
    public void checkIdcard(String id) {
        // The id is forwarded unchanged, and the answer or error is tagged CHECK_IDCARD.
        model.checkIdcard(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.CHECK_IDCARD, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.CHECK_IDCARD, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 使用积分
     */
    public void usePoint() {
        // Sends no parameters and reports both outcomes under USE_POINTS.
        model.usePoint(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.USE_POINTS, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.USE_POINTS, errorCode, errorMsg);
                }
            }
        });
    }

    //通过砍价商品ID获取砍价商品集合
    public void getProByBargainId(String bargainId) {
        // bargainId is forwarded as given. The reply comes back tagged GET_BARGAIN_PRODUCT_LIST.
        model.getProByBargainId(bargainId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.GET_BARGAIN_PRODUCT_LIST, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.GET_BARGAIN_PRODUCT_LIST, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 查询是否已经加微信（确认订单界面）
     */
    public void getHasAddWxService() {
        // Sends no parameters. The view receives the reply or error under GET_HAS_ADD_WX_SERVICE,
        // with no onRequestFinished or onLoadSuccess around it.
        model.getHasAddWxService(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(RequestType.GET_HAS_ADD_WX_SERVICE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(RequestType.GET_HAS_ADD_WX_SERVICE, errorCode, errorMsg);
                }
            }
        });
    }
}
