package com.zenlavik.homepage.endpoint;

/**
 * Tags of the product detail screen's requests, so its one result handler can tell which call answered.
 */
public enum ProductRequestType {
    ADD_TO_CART_HOME,
    GET_CART_NUM,
    GET_COUPON_LIST_BT_POP,
    GET_COUPON_LIST_MIDDLE,
    GET_PRE_SELL_DETAIL,
    GET_PRE_SELL_INFO,
    GET_PRODUCT_ACTION_DATA,
    GET_PRODUCT_SEC_KILL_INFO,
    GET_PRODUCT_SKU_LIST,
    GET_REVIEWS_H5,
    GET_SEC_KILL_AUTH,
    GET_SYS_DICT,
    RECEIVE_COUPON_NOW,
    SEARCH_PRODUCT_INFO_BY_ID,
    SEARCH_PRODUCT_INFO_BY_ID_NEW,
    SEARCH_PRODUCT_INFO_BY_PARTICIPATION_ACTIVITIES,
    SET_SEC_KILL_MESSAGE,
    getRecommendProductInfo
}
