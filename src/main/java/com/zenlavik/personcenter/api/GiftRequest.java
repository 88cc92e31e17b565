package com.zenlavik.personcenter.api;

/**
 * Five request keys, ordinals 0 to 4; reordering changes ordinal().
 */
public enum GiftRequest {
    GET_MY_GIFT_HOME,//我的权益数据
    GET_GIFT_ORDER_LIST,//礼品订单列表(带搜索分页)
    CHECK_GIFT_PRODUCT_LIST,//礼品查看物流前获取礼品列表
    NEW_ORDER_COMMIT_GIFT,//新建订单礼品提交申请
    COMMIT_LOTTERY_GIFT,//抽奖提交兑换
}
