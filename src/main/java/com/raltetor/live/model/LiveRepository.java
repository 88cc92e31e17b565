/*
 * Declares the live-streaming data operations as asynchronous calls. Every method returns void and
 * takes an IOperationCallBack, so results and failures reach the caller only through that callback
 * and never as a return value.
 */
package com.raltetor.live.model;

import com.raltetor.live.model.bean.GetGoodsStockBean;
import com.zenlavik.common.model.IOperationCallBack;

import java.util.List;
import java.util.Map;

/**
 * @Description: 直播
 */
public interface LiveRepository {

    void addToCartAtHome(Map param, IOperationCallBack iOperationCallBack);

    void getLiveGood(long liveSessionId, IOperationCallBack l);

    void getLiveListById(String categoryId,int start, IOperationCallBack l);

    void getLiveCategoryList(IOperationCallBack l);

    /**
     * Unlike the other session lookups, this one takes the session id as an int, so a caller
     * holding a long id must narrow it.
     */
    void getLiveAnchorStatusByRoom(int liveSessionId, IOperationCallBack l);

    void getLiveStatus( IOperationCallBack l);

    void getLiveSessionAllById(long liveSessionId, IOperationCallBack l);

    void isBanned(long liveSessionId, IOperationCallBack l);

    void syncLiveLike(long liveSessionId, IOperationCallBack l);

    void syncLiveShare(long liveSessionId, IOperationCallBack l);

    void getLiveHeat(long liveSessionId, IOperationCallBack l);

    void getShareDocGiftPage(String goodId, IOperationCallBack l);

    /**
     * 根据商品id获取库存
     *
     * @param list       商品ID
     * @param iOperationCallBack 回调
     */
    void getGoodsStock(List<GetGoodsStockBean> list, IOperationCallBack iOperationCallBack);

    /**
     * 获取广告
     *
     * @param iOperationCallBack 回调
     */
    void getAdvertisementByPosition(IOperationCallBack iOperationCallBack);

}
