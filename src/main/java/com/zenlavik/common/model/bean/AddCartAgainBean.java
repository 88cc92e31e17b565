/*
 * Carries quantity, promotion id, sku id and spu id for adding one item to a cart again; only the
 * constructor sets these private fields.
 */
package com.zenlavik.common.model.bean;

public class AddCartAgainBean {

    //数量
    private int quantity;
    //营销id
    private String salePromotionId;
    //skuId
    private String skuId;
    //spuId
    private String spuId;

    public AddCartAgainBean(int quantity, String salePromotionId, String skuId, String spuId) {
        this.quantity = quantity;
        this.salePromotionId = salePromotionId;
        this.skuId = skuId;
        this.spuId = spuId;
    }
}
