package com.zenlavik.market.endpoint;

/**
 * Keys for bargain requests. The first group only reads data; the second creates or acts on a
 * user's bargain.
 */
public enum BargainEndpoint {
    GET_BARGAIN_HOME_,//砍价首页详情
    GET_BARGAIN_DETAIL,//砍价用户首页详情
    GET_BARGAIN_MARQUEE,//开通/获取跑马灯--
    GET_PRODUCT_SKU_LIST,//获取商品分组规格
    GET_BARGAIN_RULE,//获取砍价使用规则
    GET_HELP_RECORD,//砍友榜
    GET_BARGAIN_HERO_RANK,//砍价大佬前10
    GET_PRO_BY_BARGAIN_ID,//根据砍价ID获取关联商品

    PARTICIPATE_BARGAIN,//参与砍价后生成砍价用户code
    USER_BARGAIN_CODE,//开通/获取用户砍价code
    USER_BARGAIN_HELP,//用户砍价
    GET_USER_BARGAIN_SHARE//根据code获取砍价分享信息
}
