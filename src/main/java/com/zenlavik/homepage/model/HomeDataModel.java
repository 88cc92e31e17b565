/*
 * Declares the homepage data requests, each with an IOperationCallBack that receives either the
 * result object or a failure code and message.
 */
package com.zenlavik.homepage.model;

import com.zenlavik.common.model.IOperationCallBack;

import java.util.Map;

public interface HomeDataModel {

    /**
     * HomeDataModelImpl sends genre to ApiManager.getGoodsById and tolerates a null callback.
     */
    void loadByType(int genre, IOperationCallBack callback);

    /**
     * 获取所有产品列表
     *
     * @param callback
     */
    void loadAllProducts(IOperationCallBack callback);

    /**
     * 搜索产品列表
     *
     * @param callback
     * @param keyword
     */
    void searchProducts(IOperationCallBack callback, String keyword);

    /**
     * projectSign goes to the repository's goods column request, which yields a String-to-String
     * map.
     */
    void loadMapData(String projectSign, IOperationCallBack callback);

    /**
     * 获取封面图
     *
     * @param pageId
     * @param projectSign
     * @param callback
     */
    void loadCoverImages(String pageId, String projectSign, IOperationCallBack callback);

    /**
     * 获取抽奖记录
     *
     * @param params
     * @param callback
     */
    void loadPrizeRecords(Map<String, String> params, IOperationCallBack callback);

    /**
     * 获取用户头像列表
     *
     * @param callback
     */
    void loadCustAvatars(IOperationCallBack callback);

    /**
     * The params map goes unchanged to the repository's searchProducts.
     */
    void loadByParams(Map<String, String> params, IOperationCallBack callback);

    void loadDetail(String secKillId, IOperationCallBack callback);

    /**
     * Like loadDetail, but tag is sent along with secKillId to the repository's seckill message
     * request.
     */
    void loadDetailWithTag(String secKillId, String tag, IOperationCallBack callback);

    void loadPrizeRaffles(IOperationCallBack callback);

    void loadByCode(String preHeatId, IOperationCallBack callback);

    /**
     * 获取抽奖结果
     *
     * @param callback
     */
    void loadLuckDrawResult(IOperationCallBack callback);

    void loadById(String shopId, IOperationCallBack callback);

    /**
     * 判断是否已抽奖
     *
     * @param callback
     */
    void checkPrizeState(IOperationCallBack callback);

    /**
     * HomeDataModelImpl answers this from ApiManager.getCartSummary and needs a non-null callback.
     */
    void loadPageData(IOperationCallBack callback);

    void loadSettings(IOperationCallBack callback);

    void loadByKey(String id, IOperationCallBack callback);

}
