/*
 * Declares the order-creation operations as an asynchronous contract. Every method returns void
 * and reports its outcome to the supplied IOperationCallBack: getDataSuccess receives a result
 * object, and getDataFail receives an error code and message. Callers pass identifiers as strings,
 * typed lists of stock, cart or product parameters, or request maps, and they read results from
 * the callback rather than from a return value. Results arrive as plain Objects, so a caller casts
 * them to whatever type the implementation delivers.
 */
package com.zenlavik.common.model;

import com.zenlavik.common.model.bean.AddCartAgainBean;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.model.bean.ParamSuperBean;
import com.zenlavik.common.model.paramBean.ProductConfirmParams;

import java.util.List;
import java.util.Map;

public interface ICreateOrderModel {
    void getForwardSettleData(IOperationCallBack callBack);

    void getForwardAddressDefault(IOperationCallBack callBack);

    void addressAdd(AddressBean addressBean, boolean defaultAddress, IOperationCallBack callBack);

    void queryStockToCommitOrder(List<ParamSuperBean.StockParamBean> stockList, IOperationCallBack callBack);

    void addCartMulti(List<AddCartAgainBean> addList, IOperationCallBack callBack);

    void newOrderCommit(Map<String, String> params, IOperationCallBack callBack);

    void changeShopCartSku(Map<String, String> params, IOperationCallBack callBack);

    void newOrderWxPay(Map<String, String> params, IOperationCallBack callBack);

    /**
     * Several methods here take a raw Map rather than Map<String, String>. The compiler therefore
     * accepts values of any type in those request maps and checks nothing about their contents.
     */
    void newOrderAliPay(Map params, IOperationCallBack callBack);

    void queryJdStock(Map params, IOperationCallBack callBack);

    void checkPayResultWx(String orderNo, IOperationCallBack callBack);

    void getPointsProductList(IOperationCallBack callBack);

    void usePoint(IOperationCallBack callBack);

    void getAdvertisementByPosition(int position, IOperationCallBack callBack);

    void createOrderForJd(String string, IOperationCallBack callBack);

    /**
     * Unlike getForwardSettleData, which takes no input, this variant receives the products to
     * settle as a list of ProductConfirmParams.
     */
    void getForwardSettleData2(List<ProductConfirmParams> products, IOperationCallBack callBack);

    void getGiftProList(IOperationCallBack callBack);

    void ifHasPayedCoupon(IOperationCallBack callBack);

    void getFreight(Map params, IOperationCallBack callBack);

    void getOrderInfoByOrderId(String orderId, IOperationCallBack callBack);

    void newOrderCommitBargain(Map<String, String> params, IOperationCallBack callBack);

    void getProByBargainId(String bargainId, IOperationCallBack callBack);

    void getPointPutShare(String orderNo, IOperationCallBack callBack);

    void getPointGetIcon(String orderNo, String couponId, IOperationCallBack callBack);

    void getPriceByCoupon(Map params, IOperationCallBack callBack);

    void getCouponListProductPop(IOperationCallBack callBack);

    void getCouponCreateOrder(Map params, IOperationCallBack callBack);

    void receiveCouponNow(String couponId, IOperationCallBack callBack);

    void getCouponByPayed(String shareCouponActivityId, IOperationCallBack callBack);

    void getPointGetPopup(String orderNo, IOperationCallBack callBack);

    void getHasAddWxService(IOperationCallBack callBack);

    void checkIdcard(String customerIdCard, IOperationCallBack callBack);

    void checkConfirmToOrder(IOperationCallBack callBack);

    void autoRefee(IOperationCallBack callBack);

    void checkRefee(IOperationCallBack callBack);

    void updateRefee(String contractNo, IOperationCallBack callBack);

    /**
     * Takes two string arguments ahead of the callback, keeping the callback-last order that every
     * method in this interface follows.
     */
    void getSysDict(String globalParams, String forwardAnnualExceedPriceMin, IOperationCallBack callBack);

    void getRefeeInfoByConNo(String contractNo, IOperationCallBack callBack);

    void forwardCheck(Map params, IOperationCallBack callBack);

    void getGiftDocCreateOrder(String variantId, IOperationCallBack callBack);
}
