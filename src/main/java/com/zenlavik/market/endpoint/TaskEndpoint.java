package com.zenlavik.market.endpoint;

/**
 * 抽奖专用
 */
public enum TaskEndpoint {
    /**
     * LOTTERY_SHARE_DOC here is a separate constant from the one in LotteryEndpoint, with a
     * different type.
     */
    LUCKY_TASK_LIST,//抽奖单用户任务列表(惠
    LUCKY_COUNT,//抽奖单抽奖次数(统计抽奖次数
    TASK_EVENT_PUSH,//用户任务事件触发
    TASK_MEMBER_STIMULATE,//领取任务奖励

    GET_TASK_RECORD_JOINED,
    GET_TASK_RECORD_UN_JOINED,

    GET_TASK_LIST_POPUP,//获取任务列表弹窗

    /**
     * 分享文档专用
     */
    LOTTERY_SHARE_DOC

}
