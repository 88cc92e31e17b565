package com.zenlavik.homepage.request;

/**
 * Tags of the group-buy list requests.
 */
public enum GroupBuyApi {
    GROUP_BUY_ACTIVITY_LIST,
    GROUP_BUY_SUBSCRIBE
}
