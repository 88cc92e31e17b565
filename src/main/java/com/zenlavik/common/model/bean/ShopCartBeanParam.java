/*
 * Cart request parameters. The two constructors fill different sets of fields.
 */
package com.zenlavik.common.model.bean;

/**
 * 上传给后台的购物车实体类上传的参数
 */
public class ShopCartBeanParam {

    /**
     * 用户表_系统编号
     */
    public String sysAccount;

    /**
     * 需要购买多少个商品
     */
    public int productNum;
    /**
     * 商品ID
     */
    public String productId;

    /**
     * spuid
     */
    public String spuId;

    /**
     * skuId
     */
    public String skuId;

    /**
     * skuImage规格商品图
     */
    public String skuImageUrl;

    /**
     * skuValueNames规格值名称串
     */
    public String skuValueNames;

    /**
     * skuPrice
     */
    public String skuPrice;

    /**
     * 商品限时抢购促销活动ID
     */
    public String salePromotionId;

    /**
     * Stays 0 unless assigned directly, since neither constructor sets it; it is separate from
     * productNum.
     */
    public int num;

    /**
     * Full add-to-cart form; it leaves spuId, salePromotionId and num unset.
     */
    public ShopCartBeanParam(String sysAccount, String productId, int productNum,
                             String skuId, String skuImageUrl, String skuValueNames, String skuPrice) {
        this.sysAccount = sysAccount;
        this.productId = productId;
        this.productNum = productNum;
        this.skuId = skuId;
        this.skuImageUrl = skuImageUrl;
        this.skuValueNames = skuValueNames;
        this.skuPrice = skuPrice;
    }

    /**
     * Short form for a promotion item. It sets only spuId, skuId and salePromotionId, so
     * productNum stays 0 and sysAccount stays null.
     */
    public ShopCartBeanParam(String spuId, String skuId, String salePromotionId) {
        this.spuId = spuId;
        this.skuId = skuId;
        this.salePromotionId = salePromotionId;
    }
}
