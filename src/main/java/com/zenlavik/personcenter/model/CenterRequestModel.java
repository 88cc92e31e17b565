/*
 * Contract for requests about comment tags, orders, after-sale cases, logistics, payment and
 * related records. Each method takes a key string, a type code or a parameter map, and reports its
 * outcome through an IOperationCallBack.
 */
package com.zenlavik.personcenter.model;

import com.zenlavik.common.model.IOperationCallBack;

import java.util.Map;

public interface CenterRequestModel {

    void getCommentTags(int type, IOperationCallBack callback);

    void getProductInfo(String key, IOperationCallBack callback);

    void updateInfo(String key, String value, IOperationCallBack callback);

    /**
     * Some map parameters are raw Map, so their key and value types are not checked at compile
     * time, unlike submitComment, getWxPayParams and getPayResult.
     */
    void getOrderList(Map params, IOperationCallBack callback);

    void getCommentTagList(int type, IOperationCallBack callback);

    void getOrderDetail(String key, IOperationCallBack callback);

    void getAfterSaleList(Map params, IOperationCallBack callback);

    void getCommentDetail(String key, IOperationCallBack callback);

    /**
     * Parameters are typed Map<String,String>, so implementations receive only string values here.
     */
    void submitComment(Map<String,String> params, IOperationCallBack callback);

    void getLogisticsTraces(String key, IOperationCallBack callback);

    void getLogistics(Map params, IOperationCallBack callback);
    void getLogisticsInfo(String key, IOperationCallBack callback);

    void getWxPayParams(Map<String,String> params, IOperationCallBack callback);

    void getConfirmGain(String key, IOperationCallBack callback);

    void getPayResult(Map<String,String> params, IOperationCallBack callback);

    void getRefundInfo(String key, IOperationCallBack callback);

    /**
     * The only method that takes Map<String,Object>, which allows values that are not strings.
     */
    void getOrderStatistics(Map<String,Object> params, IOperationCallBack callback);
    
    void getAfterSaleDetail(String key, IOperationCallBack callback);

    void getCommentList(String key, IOperationCallBack callback);

    void getOrderCount(String key, IOperationCallBack callback);

    void getCouponInfo(String key, IOperationCallBack callback);

    void getAddressInfo(String key, IOperationCallBack callback);

    void getMessageList(String key, IOperationCallBack callback);
}
