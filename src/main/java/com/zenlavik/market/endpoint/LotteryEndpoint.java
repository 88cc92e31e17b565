package com.zenlavik.market.endpoint;

/**
 * 抽奖专用
 */
public enum LotteryEndpoint {
    /**
     * Keys for lottery requests. The constants carry no data, so only their names tell them apart.
     */
    LUCK_DRAW_INDEX,//抽奖活动列表接口
    LOTTERY_WARM_FIELD,//获取抽奖满员播报
    LOTTERY_DETAIL,//获取抽奖详情
    LOTTERY_DETAIL_INDEX,//获取抽奖详情(用户ID)
    MY_LOTTERY_CODE,//我的抽奖券列表
    REDEEM_DETAILS,//redeem-details
    EXCHANGE_POINTS,//兑换抽奖券接口
    LOTTERY_CHECK,//校验抽奖百分比
    LOTTERY_HOLD,//抽奖持有用户总数
    LOTTERY_POP,
    LOTTERY_POP_HOLD,
    OPEN_MESSAGE,

    /**
     * 分享文档专用
     */
    LOTTERY_SHARE_DOC
}
