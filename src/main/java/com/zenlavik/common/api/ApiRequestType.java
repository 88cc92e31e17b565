package com.zenlavik.common.api;

/**
 * Tags for the cross-order bonus and group purchase requests, so one result handler can tell
 * which call answered.
 */
public enum ApiRequestType {
    GET_PRO_LIST_CROSS_ORDER,
    GET_ORDER_LIST_CROSS_ORDER,
    GET_GIFT_RECORD_CROSS_ORDER,
    GET_GROUP_LIST_INFO,
    GET_GROUP_DETAIL_INFO
}
