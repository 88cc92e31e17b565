package com.zenlavik.homepage.request;

/**
 * Tags of the product and group-buy product requests, so one result handler can tell which call answered.
 */
public enum ProductApi {
    ADD_TO_CART_HOME,
    GET_CART_NUM,
    GET_COUPON_BY_PRO_IDS,
    GET_COUPON_LIST_MIDDLE,
    GET_GROUP_MEMBER_LIST,
    GET_GROUP_PRODUCT_ACTION_DATA,
    GET_GROUP_PRODUCT_SKU_LIST,
    GET_PRE_SELL_DETAIL,
    GET_PRE_SELL_INFO,
    GET_PRODUCT_ACTION_DATA,
    GET_PRODUCT_SKU_LIST,
    GET_REVIEWS_H5,
    GROUP_BUY_SUBSCRIBE,
    PRODUCT_ACTION_BY_TYPE,
    RECEIVE_COUPON_NOW,
    SEARCH_PRODUCT_INFO_BY_ID_NEW,
    SEARCH_PRODUCT_INFO_BY_PARTICIPATION_ACTIVITIES,
    getRecommendProductInfo
}
