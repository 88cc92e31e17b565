/*
 * Declares the cart and product-sale operations as an asynchronous contract in which each method
 * returns void and reports its outcome through the supplied IOperationCallBack. ProductSaleModel
 * implements it by relaying each call to ApiManager.
 */
package com.zenlavik.common.model;

import java.util.Map;

public interface IProductSaleModel {
    void getProductSaleDate(Map params, IOperationCallBack callBack);

    void getProductRedemptionDate(String id, String customerId, IOperationCallBack callBack);

    void getRedemptionProductData(String productId, IOperationCallBack callBack);

    void getShopCartList(IOperationCallBack callBack);

    void getProductSkuList( String productId,IOperationCallBack callBack);

    void getShopCartAmount(String productId, IOperationCallBack callBack);

    /**
     * Has the same signature as ICreateOrderModel.changeShopCartSku, so a class implementing both
     * interfaces could satisfy both with one method.
     */
    void changeShopCartSku(Map<String, String> params, IOperationCallBack callBack);
}
