/*
 * Declares data requests that each return void and take an IOperationCallBack as their last
 * parameter, so implementations report results through that callback rather than through return
 * values. Some methods take string ids, others a parameter Map that is either raw or typed as
 * Map<String, String>, and several take no input besides the callback.
 */
package com.zenlavik.common.model;

import java.util.Map;

/**
 * <pre>
 *     desc   : 数据获取Model层
 * </pre>
 */
public interface ICommonModel {

    void getHomeRebuildData(IOperationCallBack callBack);

    void getCateListByCateId(String categoryId, IOperationCallBack callBack);

    void getCateListNew(IOperationCallBack callBack);

    void getARecordPersonalCenter(Map<String, String> extra_params, IOperationCallBack callBack);

    void getFlashSaleInfo(IOperationCallBack callBack);

    void secKillMessage(String s, String activityId, IOperationCallBack callBack);

    void receiveCouponNow(String couponId, IOperationCallBack callBack);

    void getSearchPrompt(IOperationCallBack callBack);

    void getDailyAward(Map extraParams, IOperationCallBack callBack);

    void getMyHisTaskList(Map extraParams, IOperationCallBack callBack);

    void getGiftPageDataNew(String giftPageTmplId, IOperationCallBack callBack);

    void signIn(IOperationCallBack callBack);

    void switchSignRemind(String isOpen, IOperationCallBack callBack);

    void getSignLanding(Map params, IOperationCallBack callBack);

    void getAviPoint(IOperationCallBack callBack);
}
