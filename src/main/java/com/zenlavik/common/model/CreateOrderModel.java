/*
 * Serves the order-confirmation screens by forwarding every request to the shared ApiManager
 * instance and relaying the outcome to the caller's IOperationCallBack. Each method builds a fresh
 * anonymous ApiCallback that captures callBack, so the class holds no fields and no state is
 * shared between calls. Results never come back as return values: success goes to getDataSuccess
 * and failure to getDataFail. Generic ApiCallback subclasses deliver a typed bean or String, while
 * the raw ApiCallback ones deliver a plain Object. The two order-commit methods and the
 * coupon-price query report failures with an extra bodyCode argument instead of the two-argument
 * form.
 */
package com.zenlavik.common.model;

import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.AddCartAgainBean;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.model.bean.CreateOrderBean;
import com.zenlavik.common.model.bean.NewOrderCommitBean;
import com.zenlavik.common.model.bean.NewOrderWxPayBean;
import com.zenlavik.common.model.bean.ParamSuperBean;
import com.zenlavik.common.model.paramBean.ProductConfirmParams;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 数据获取Model层
 * </pre>
 */
public class CreateOrderModel implements ICreateOrderModel {

    //确认订单
    @Override
    public void getForwardSettleData(IOperationCallBack callBack) {
        // Starts the settlement request with no arguments and hands the resulting CreateOrderBean
        // to callBack. The success path calls callBack without a null check while the failure path
        // guards it, so callBack must be non-null whenever a result arrives.
        ApiManager.getInstance().createOrder(new ApiCallback<CreateOrderBean>() {
            @Override
            protected void onCallSuccess(CreateOrderBean result) {
                callBack.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }


    //确认订单
    @Override
    public void getForwardSettleData2(List<ProductConfirmParams> productConfirmParamsList, IOperationCallBack callBack) {
        // Same settlement flow as getForwardSettleData, but the product list is passed to
        // createOrderFromProducts and both outcomes are skipped when callBack is null.
        ApiManager.getInstance().createOrderFromProducts(productConfirmParamsList, new ApiCallback<CreateOrderBean>() {
            @Override
            protected void onCallSuccess(CreateOrderBean result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    //获取默认地址
    @Override
    public void getForwardAddressDefault(IOperationCallBack callBack) {
        // No address is picked out here: whatever AddressBean the getAddressList call yields is
        // passed to callBack as is.
        ApiManager.getInstance().getAddressList(new ApiCallback<AddressBean>() {
            @Override
            protected void onCallSuccess(AddressBean result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    /**
     * Re-adds a batch of cart items via addCartAgain. The raw ApiCallback makes the result an
     * untyped Object, so the receiver must know its runtime type before casting it.
     */
    @Override
    public void addCartMulti(List<AddCartAgainBean> list, IOperationCallBack callBack) {
        ApiManager.getInstance().addCartAgain(list, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                if (callBack != null) {
                    callBack.getDataSuccess(data);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(code, msg);
                }
            }
        });
    }

    @Override
    public void newOrderCommit(Map<String, String> params, IOperationCallBack callBack) {
        // Commits the order by passing the string parameter map to commitOrder; a successful
        // commit yields a NewOrderCommitBean, and callBack must be non-null for that path.
        ApiManager.getInstance().commitOrder(params, new ApiCallback<NewOrderCommitBean>() {
            @Override
            protected void onCallSuccess(NewOrderCommitBean result) {
                callBack.getDataSuccess(result);
            }

            // Left empty, so any failure delivered through the two-argument hook never reaches
            // callBack; failures surface only through the overload below that carries bodyCode.
            @Override
            protected void onCallFail(int errorCode, String msg) {

            }

            // Passes bodyCode to getDataFail alongside errorCode and msg, giving the receiver the
            // body-level code as well as the numeric one.
            @Override
            protected void onCallFail(int errorCode, String msg, String bodyCode) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg, bodyCode);
                }
            }
        });
    }

    @Override
    public void newOrderCommitBargain(Map<String, String> params, IOperationCallBack callBack) {
        // Mirrors newOrderCommit with the same map and NewOrderCommitBean result, but sends the
        // request through commitOrderV2.
        ApiManager.getInstance().commitOrderV2(params, new ApiCallback<NewOrderCommitBean>() {
            @Override
            protected void onCallSuccess(NewOrderCommitBean result) {
                callBack.getDataSuccess(result);
            }

            // Empty for the same reason as in newOrderCommit: only the bodyCode overload forwards
            // failures here.
            @Override
            protected void onCallFail(int errorCode, String msg) {

            }

            @Override
            protected void onCallFail(int errorCode, String msg, String bodyCode) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg, bodyCode);
                }
            }
        });

    }

    @Override
    public void getProByBargainId(String id, IOperationCallBack callBack) {
        // Passes id to deleteCartById and relays the untyped result. Neither outcome checks
        // callBack for null, so a non-null callBack is required for both success and failure.
        ApiManager.getInstance().deleteCartById(id, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                callBack.getDataSuccess(data);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                callBack.getDataFail(code, msg);
            }
        });
    }

    @Override
    public void newOrderWxPay(Map<String, String> extra_param, IOperationCallBack callBack) {
        // Sends the extra parameters to submitWxPayOrder and delivers a NewOrderWxPayBean. Success
        // dereferences callBack unguarded, while failure is skipped for a null callBack.
        ApiManager.getInstance().submitWxPayOrder(extra_param, new ApiCallback<NewOrderWxPayBean>() {
            @Override
            protected void onCallSuccess(NewOrderWxPayBean result) {
                callBack.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void newOrderAliPay(Map map, IOperationCallBack callBack) {
        // Submits the raw map through submitOrderPayment, whose typed result is a String rather
        // than a bean; that string goes to getDataSuccess unchanged.
        ApiManager.getInstance().submitOrderPayment(map, new ApiCallback<String>() {
            @Override
            protected void onCallSuccess(String result) {
                callBack.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void addressAdd(AddressBean addressBean, boolean isFormatAddress, IOperationCallBack callBack) {
        // Saves the address through saveAddress with isFormatAddress forwarded untouched. The
        // AddressBean from the response, not the one passed in, is what callBack receives.
        ApiManager.getInstance().saveAddress(addressBean, isFormatAddress, new ApiCallback<AddressBean>() {
            @Override
            protected void onCallSuccess(AddressBean result) {
                callBack.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void autoRefee(IOperationCallBack callBack) {
        // Queries getNoticeStatus with no input. ApiCallback<Object> leaves the result untyped,
        // and both outcomes are dropped when callBack is null.
        ApiManager.getInstance().getNoticeStatus(new ApiCallback<Object>() {

            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void updateRefee(String token, IOperationCallBack callBack) {
        // Forwards token to queryByToken exactly as given; no null or empty check is made on it
        // here.
        ApiManager.getInstance().queryByToken(token, new ApiCallback<Object>() {

            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void checkRefee(IOperationCallBack callBack) {
        // Reads getCouponStatus with no input and relays either outcome only when callBack is
        // non-null.
        ApiManager.getInstance().getCouponStatus(new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void getFreight(Map map, IOperationCallBack callBack) {
        // Passes the raw map straight to getFreight. Its keys are neither read nor checked here,
        // so the caller alone decides what the request carries.
        ApiManager.getInstance().getFreight(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void forwardCheck(Map map, IOperationCallBack callBack) {
        // Forwards the raw map to queryRedeemInfo and relays the untyped result, guarding both
        // outcomes against a null callBack.
        ApiManager.getInstance().queryRedeemInfo(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void checkConfirmToOrder(IOperationCallBack callBack) {
        // Calls getPointsConfig with no arguments; the caller receives the response as an Object
        // and must cast it.
        ApiManager.getInstance().getPointsConfig(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void queryJdStock(Map map, IOperationCallBack callBack) {
        // Passes the raw map to queryPointsDetail; both outcomes are skipped when callBack is
        // null.
        ApiManager.getInstance().queryPointsDetail(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void queryStockToCommitOrder(List<ParamSuperBean.StockParamBean> list, IOperationCallBack callBack) {
        // Sends the list of StockParamBean entries to checkStock and hands back the untyped
        // result.
        ApiManager.getInstance().checkStock(list, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void createOrderForJd(String shopCartIds, IOperationCallBack callBack) {
        // shopCartIds travels to queryOrderById as a single string; nothing here splits or
        // validates it.
        ApiManager.getInstance().queryOrderById(shopCartIds, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void changeShopCartSku(Map<String, String> listBeans, IOperationCallBack callBack) {
        // Passes the string map to queryPromotionMap. Success calls callBack without a null check
        // while failure guards it, so callBack must be non-null when a result arrives.
        ApiManager.getInstance().queryPromotionMap(listBeans, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                callBack.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void getRefeeInfoByConNo(String content, IOperationCallBack callBack) {
        // Forwards content to getAliasInfo and relays the untyped result under a null check.
        ApiManager.getInstance().getAliasInfo(content, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void getOrderInfoByOrderId(String content, IOperationCallBack callBack) {
        // Forwards content to getOrderDetailByNo; the receiver gets the response as an Object.
        ApiManager.getInstance().getOrderDetailByNo(content, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void getPriceByCoupon(Map data, IOperationCallBack callBack) {
        // Sends the raw map to submitCouponQuery. Like the commit methods, it reports failures
        // only with a bodyCode.
        ApiManager.getInstance().submitCouponQuery(data, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            // Empty, so failures arriving through the two-argument hook are not passed on.
            @Override
            protected void onCallFail(int errorCode, String msg) {

            }

            // Relays errorCode, msg and bodyCode together when callBack is non-null.
            @Override
            protected void onCallFail(int errorCode, String msg, String bodyCode) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg, bodyCode);
                }
            }
        });
    }

    @Override
    public void getCouponCreateOrder(Map paramsMap, IOperationCallBack callBack) {
        // Passes paramsMap to submitCouponUpdate and forwards failures in the plain two-argument
        // form.
        ApiManager.getInstance().submitCouponUpdate(paramsMap, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void ifHasPayedCoupon(IOperationCallBack callBack) {
        // Calls getCouponRules with no input; both outcomes are dropped when callBack is null.
        ApiManager.getInstance().getCouponRules(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void getCouponByPayed(String conponNo, IOperationCallBack callBack) {
        // Forwards conponNo to getCouponByCode as given and relays the untyped result.
        ApiManager.getInstance().getCouponByCode(conponNo, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void getAdvertisementByPosition(int position, IOperationCallBack callBack) {
        // The int position is forwarded unchanged to getGoodsById, and the response reaches
        // callBack as an Object.
        ApiManager.getInstance().getGoodsById(position, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void getCouponListProductPop(IOperationCallBack callBack) {
        // From here through checkPayResultWx, neither callback path checks callBack for null, so
        // callers must always pass one or a NullPointerException follows once the request
        // completes. This method calls getAddressDefault with no input.
        ApiManager.getInstance().getAddressDefault(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                callBack.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                callBack.getDataFail(errorCode, msg);
            }
        });
    }

    @Override
    public void receiveCouponNow(String couponId, IOperationCallBack callBack) {
        // Forwards couponId to getLogisticsInfo and relays the untyped result.
        ApiManager.getInstance().getLogisticsInfo(couponId,new ApiCallback(){
            @Override
            protected void onCallSuccess(Object result) {
                callBack.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                callBack.getDataFail(errorCode, msg);
            }
        });
    }

    @Override
    public void getPointsProductList(IOperationCallBack callBack) {
        // Calls getServiceAgreement with no input and relays the untyped result.
        ApiManager.getInstance().getServiceAgreement(new ApiCallback(){
            @Override
            protected void onCallSuccess(Object result) {
                callBack.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                callBack.getDataFail(errorCode, msg);
            }
        });
    }

    @Override
    public void getGiftDocCreateOrder(String originId, IOperationCallBack callBack) {
        // Forwards originId to applyRefund and relays either outcome.
        ApiManager.getInstance().applyRefund(originId,new ApiCallback(){
            @Override
            protected void onCallSuccess(Object result) {
                callBack.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                callBack.getDataFail(errorCode, msg);
            }
        });
    }

    @Override
    public void getGiftProList(IOperationCallBack callBack) {
        // Calls getHelpCenter with no input and relays the untyped result.
        ApiManager.getInstance().getHelpCenter(new ApiCallback(){
            @Override
            protected void onCallSuccess(Object result) {
                callBack.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                callBack.getDataFail(errorCode, msg);
            }
        });
    }

    @Override
    public void checkPayResultWx(String token, IOperationCallBack callBack) {
        // Forwards token to bindAliPayToken and relays either outcome.
        ApiManager.getInstance().bindAliPayToken(token,new ApiCallback(){
            @Override
            protected void onCallSuccess(Object result) {
                callBack.getDataSuccess(result);
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                callBack.getDataFail(errorCode, msg);
            }
        });
    }

    @Override
    public void getPointGetPopup(String cardCode, IOperationCallBack callBack) {
        // From here to the end, every method guards both outcomes with a null check, so a null
        // callBack silently discards the result. This one forwards cardCode to getMemberCard.
        ApiManager.getInstance().getMemberCard(cardCode, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (null != callBack) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (null != callBack) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void getPointGetIcon(String type, String settleId, IOperationCallBack callBack) {
        // Passes type and settleId to getCardList in that order.
        ApiManager.getInstance().getCardList(type, settleId, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (null != callBack) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (null != callBack) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void getPointPutShare(String orderNo, IOperationCallBack callBack) {
        // Forwards orderNo to queryOrderTrack and relays the untyped result.
        ApiManager.getInstance().queryOrderTrack(orderNo, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (null != callBack) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (null != callBack) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void checkIdcard(String idcard, IOperationCallBack callBack) {
        // Forwards idcard to checkIdCard as given; no format check happens here.
        ApiManager.getInstance().checkIdCard(idcard, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (null != callBack) {
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (null != callBack) {
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void usePoint(IOperationCallBack callBack) {
        // Calls getConsumptionPointsFlag with no input; the flag arrives as an untyped Object.
        ApiManager.getInstance().getConsumptionPointsFlag(new ApiCallback(){
            @Override
            protected void onCallSuccess(Object result) {
                if(null != callBack){
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if(null != callBack){
                    callBack.getDataFail(errorCode,msg);
                }
            }
        });
    }

    @Override
    public void getSysDict(String configCode, String configKey, IOperationCallBack callBack) {
        // Passes configCode and configKey to getSysParamValue in that order; swapping them would
        // query a different parameter.
        ApiManager.getInstance().getSysParamValue(configCode, configKey, new ApiCallback(){

            @Override
            protected void onCallSuccess(Object result) {
                if (callBack != null){
                    callBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                if (callBack != null){
                    callBack.getDataFail(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void getHasAddWxService(IOperationCallBack callBack) {
        // Calls getCartDefault with no input and relays the untyped result.
        ApiManager.getInstance().getCartDefault(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                if (null != callBack) {
                    callBack.getDataSuccess(data);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                if (null != callBack) {
                    callBack.getDataFail(code, msg);
                }
            }
        });
    }

}
