/*
 * Product id, SKU id and quantity for an order check. The no-arg constructor leaves the quantity
 * at 0.
 */
package com.zenlavik.common.model.paramBean;

public class OrderVerParamBean {
    public String skuId;
    public int number;
    public String spuId;

    public OrderVerParamBean() {
    }

    /**
     * The quantity comes first, ahead of the SKU and SPU ids, which differs from the field order.
     */
    public OrderVerParamBean(int number, String skuId, String spuId) {
        this.number = number;
        this.skuId = skuId;
        this.spuId = spuId;
    }
}
