/*
 * Builds a RecordsBean through the parent's fourteen-argument constructor with the last flag fixed
 * to true. The arguments keep the parent's order, so skuId is passed last, after skuImageUrl and
 * skuValueNames.
 */
package com.zenlavik.common.model.bean;

public class CreateOrderNoProductBean extends CreateOrderBean.RecordsBean {

    public CreateOrderNoProductBean(String productId, String productImage, String productName, String firstPrice, String rePrice, String productPrice, int productNum, int productType, String pointsReward, String activityId, String skuImageUrl, String skuValueNames, String skuId) {
        super(productId, productImage, productName, firstPrice, rePrice, productPrice, productNum, productType, pointsReward, activityId, skuImageUrl, skuValueNames, skuId, true);
    }
}
