package com.zenlavik.market.model;

import com.zenlavik.common.model.IOperationCallBack;

/**
 * 功能描述：订单中心模块配置model接口
 *
 */
public interface OrderModel {

    /**
     * In OrderModelImpl every method forwards to one MarketApiManager request and ignores a null
     * callback. page is passed to the exchange list request unchanged, and no range check is made.
     */
    void loadPage(int page,IOperationCallBack callback);

    /**
     * @PARAM callback 接口回调
     */
    void loadOrders(IOperationCallBack callback);

    /**
     * @PARAM callback 接口回调
     */
    void loadOrdersPage(String lotteryId, int flag,IOperationCallBack callback);

    /**
     * @PARAM callback 接口回调
     */
    void loadOrdersByKey(String warmCode,IOperationCallBack callback);

    /**
     * @PARAM callback 接口回调
     */
    void loadOrdersByPair(String lotteryId,String warmCode,IOperationCallBack callback);

    /**
     * @PARAM callback 接口回调
     */
    void loadCart(IOperationCallBack callback);

    /**
     * @PARAM callback 接口回调
     */
    void loadCartItem(String idMini,IOperationCallBack callback);

    /**
     * @PARAM callback 接口回调
     */
    void loadSummary(IOperationCallBack callback);

    /**
     * @param code
     * @param callback
     */
    void loadSummaryByKey(String code,IOperationCallBack callback);

    /**
     * @PARAM callback 接口回调
     */
    void loadHistory(IOperationCallBack callback);

    /**
     * @param code
     * @param callback
     */
    void loadHistoryByKey(String code, IOperationCallBack callback);

}
