/*
 * Keys for EventBus subscriptions; each constant names one kind of app action that observers
 * register for and posts target.
 */
package com.renbeto.core.event;

public enum ActionEvent {
    ON_AUDIO_PLAYER_ACTION,
    FAVORITE_MATERIA_ACTION,//收藏事件
    UPVOTE_MATERIA_ACTION,//点赞事件
    OFFICIAL_DOC_CHANGE_ACTION,
    GET_PROTOCOL_CHANGE_ACTION,
    REAL_NAME_AUTH_STATUS_UPDATE,//实名认证状态更新
    LOTTERY_INDEX_UPDATE,
    LOTTERY_CODE_UPDATE,
    TASK_FINISH_ACTION,
    BACK_FROM_HOME,//从首页回退
    BACK_TO_HOME//回退到首页
}
