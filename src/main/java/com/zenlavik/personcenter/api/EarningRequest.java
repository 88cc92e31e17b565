package com.zenlavik.personcenter.api;

/**
 * Six request keys, ordinals 0 to 5; renaming changes name().
 */
public enum EarningRequest {
    MY_EARNING,//我的收益
    MY_EARNING_MORE,//我的收益更多收益
    MY_CUSTOMER,//我的客户
    PROMOTION_SCORE,//拓展机会返回当前月的新增客户数
    HISTORICAL_RETURN_DETAIL,//统计列表(带分页)
    HISTORICAL_RETURN,//月度累积奖励
}
