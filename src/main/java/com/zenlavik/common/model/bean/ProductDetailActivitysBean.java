/*
 * Activity linked to a product or SKU on a detail page. quantity is held as a string, and giftType
 * is an int code.
 */
package com.zenlavik.common.model.bean;

public class ProductDetailActivitysBean {

    public String activityId;

    public String activityTest;

    public String activityName;

    public String activityType;

    public String quantity;

    public String skuId;
    public String productId;

    /**
     * 0 礼品 1 礼金
     */
    public int giftType;


}
