/*
 * Declares the bargain-activity data operations, each taking string keys and reporting its result
 * later through an IOperationCallBack instead of returning a value; MarketModelImpl forwards every
 * call to one remote request.
 */
package com.zenlavik.market.model;

import com.zenlavik.common.model.IOperationCallBack;

/**
 * 数据模型接口
 */
public interface MarketModel {
    /**
     * 获取会员砍价大厅列表数据
     */
    void loadHome(IOperationCallBack callback);

    /**
     * 获取会员砍价活动详情和记录数据
     */
    void loadDetail(String id, IOperationCallBack callback);

    /**
     * 获取砍价详情页面数据
     */
    void loadByPair(String id, String marketActivityId, IOperationCallBack callback);

    /**
     * 获取 会员砍价活动用户页面
     */
    void loadByTriple(String id, String userSiteBargainId, String marketActivityId, IOperationCallBack callback);

    /**
     * 查询点砍价消息列表
     */
    void loadByCode(String id, IOperationCallBack callback);

    /**
     * Implemented by a help-list request that receives code and page unchanged, both as strings.
     */
    void updateItem(String code, String page, IOperationCallBack callback);

    void deleteItem(String userSiteBargainId, IOperationCallBack callback);

    /**
     * 开始砍价
     */
    void submitItem(String userSiteBargainId, String version, IOperationCallBack callback);

    /**
     * 分享砍价
     */
    void cancelItem(String marketActivityId, IOperationCallBack callback);

    /**
     * 加入砍价
     */
    void editItem(String siteBargainActivityId, String id, IOperationCallBack callback);

    /**
     * Implemented by the common ApiManager's cart-deletion request rather than a bargain request.
     */
    void queryItem(String id, IOperationCallBack callback);
}
