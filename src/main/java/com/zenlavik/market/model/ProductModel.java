package com.zenlavik.market.model;

import com.zenlavik.common.model.IOperationCallBack;

import java.util.Map;

/**
 * 功能描述：商城模块配置model接口
 *
 */
public interface ProductModel {

    /**
     * @PARAM callback 接口回调
     */
    void loadCategories(IOperationCallBack callback);

    /**
     * @PARAM callback 接口回调
     */
    void loadProducts(String infoId,IOperationCallBack callback);

    /**
     * @PARAM callback 接口回调
     */
    void loadProductsByPair(String id,String flag,IOperationCallBack callback);

    /**
     * @PARAM callback 接口回调
     */
    void searchProducts(Map<String,String> map, IOperationCallBack callback);


    /**
     * @PARAM callback 接口回调
     */
    void loadBanners(IOperationCallBack callback);

    /**
     * @PARAM callback 接口回调
     */
    void loadRecommend(IOperationCallBack callback);
}
