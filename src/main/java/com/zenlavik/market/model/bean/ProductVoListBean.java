/*
 * Describes one product for listing: id, name, thumbnail, count and sale price, plus an
 * abbreviated name and two gift-promotion fields.
 */
package com.zenlavik.market.model.bean;

public class ProductVoListBean {
    /**
     * 商品spuId
     */
    public String spuId;
    /**
     * 商品名称
     */
    public String spuName;
    /**
     * 商品图片
     */
    public String spuThumbnailUrl;
    /**
     * 商品数量
     */
    public int num = 0;
    /**
     * 商品销售价
     */
    public String salePrice;
    /**
     * 商品简介
     */
    public String spuAbbName;
    /**
     * 促销满赠专用参数
     */
    public String giftId;
    /**
     * 促销满赠专用参数
     */
    public String conditionWorth;


    /**
     * Fills the five core fields, storing skuCount into num in place of its default 0; spuAbbName,
     * giftId and conditionWorth stay null until set directly.
     */
    public ProductVoListBean(String spuId,
                             String spuName,
                             String spuThumbnailUrl,
                             int skuCount,
                             String salePrice) {
        this.spuId = spuId;
        this.spuName = spuName;
        this.spuThumbnailUrl = spuThumbnailUrl;
        this.num = skuCount;
        this.salePrice = salePrice;
    }

}
