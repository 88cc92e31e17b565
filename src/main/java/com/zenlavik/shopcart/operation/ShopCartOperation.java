package com.zenlavik.shopcart.operation;

/**
 * @desc: 购物车相关
 */
public enum ShopCartOperation {
    //购物车列表
    SHOP_LIST,
    //删除购物车产品
    DELETE_PRODUCT,
    //全选或取消全选
    SELECT_ALL,
    //产品规格查询
    GET_PRODUCT_SKU_LIST,
    //修改购物车产品
    CHANGE_SHOP_CART,
    //修改购物车产品数量
    SET_SHOP_CART_NUM,
    //查询优惠券信息
    GET_COUPON_DOC,
    //查询赠品信息
    GET_GIFT_DOC,
    //修改购物车产品赠品
    CHANGE_PROMOTION_MULTI,
    //查询购物车曝光位
    GET_CART_EXPOSURE_BIT,
    //购物车满赠变更产品
    CHANGE_FULL_GIFT_PRO,
    //券商品的立即领取
    RECEIVE_COUPON_NOW,
    //购物车分享图片生成
    GET_CART_SHARE_DATA;
}
