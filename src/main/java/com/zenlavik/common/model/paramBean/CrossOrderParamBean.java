/*
 * Holds the string values for one cross order item: coupon price, quantity, SKU id and product id.
 * The shorter constructors leave the fields they do not take as null.
 */
package com.zenlavik.common.model.paramBean;

public class CrossOrderParamBean {
    public String couponPrice;

    public String quantity;

    public String skuId;

    /**
     * 商品id
     */
    public String spuId;

    public CrossOrderParamBean(String couponPrice, String quantity, String skuId,String spuId) {
        this.couponPrice = couponPrice;
        this.quantity = quantity;
        this.skuId = skuId;
        this.spuId = spuId;
    }

    /**
     * Leaves skuId null.
     */
    public CrossOrderParamBean(String couponPrice, String quantity,String spuId) {
        this.couponPrice = couponPrice;
        this.quantity = quantity;
        this.spuId = spuId;
    }

    /**
     * Leaves quantity and skuId null.
     */
    public CrossOrderParamBean(String couponPrice, String spuId) {
        this.couponPrice = couponPrice;
        this.spuId = spuId;
    }
}
