/*
 * Inputs for product confirmation: product, SKU, quantity, product type, and optional bargain,
 * activity and condition ids.
 */
package com.zenlavik.common.model.paramBean;

public class ProductConfirmParams {
    public String bargainId; // 砍价活动id
    public String bargainUserId; // 砍价主用户id
    public String productId;
    public int productNum;
    public int productType;
    public String activityId; // 活动id
    public String conditionId;
    public String skuId;
}
