/*
 * Declares two group-buying lookups keyed by a group number, each reporting its outcome through an
 * IOperationCallBack instead of a return value.
 */
package com.zenlavik.homepage.model;

import com.zenlavik.common.model.IOperationCallBack;

public interface GroupGoodsModel {
    /**
     * 拼团团购获取拼团信息
     *
     * @param groupNo
     * @param callback
     */
    void loadGroupGoods(String groupNo, IOperationCallBack callback);

    void loadGoodsList(String groupNo, IOperationCallBack callback);

}
