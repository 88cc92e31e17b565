package com.zenlavik.homepage.request;

/**
 * Tags of the home page's requests, so one result handler can tell which call answered.
 */
public enum HomeApi {
    BANNER,
    BANNER_ADVERTISEMENT_PRODUCT_TOP,
    CHECK_LUCKDRAW_CHANCE,
    GET_COUPONS_HOME_PAGE,
    GET_CUST_AVATAR,
    GET_HOMEPAGE_MARQUEE_DOC,
    GET_LUCKDRAW_RECORD,
    GET_OPERATION_DATA,
    GET_PRIZE_RAFFLE,
    GET_SEC_KILL_AUTH,
    GET_SEC_KIL_INFO,
    GET_SHARE_POSTER,
    GET_SHOP_PRODUCT,
    GET_SYS_DICT,
    PRODUCT_COLUMN_LIST,
    PRODUCT_COLUMN_STYLE,
    PRODUCT_LIST,
    RECEIVE_COUPON_NOW,
    SEARCH_PRODUCT,
    SET_SEC_KILL_MESSAGE,
    START_LUCK_DRAW
}
