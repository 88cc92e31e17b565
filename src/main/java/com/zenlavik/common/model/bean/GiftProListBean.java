/*
 * Describes one gift product: id, name, image, several price Strings, points reward, status, type,
 * activity id and SKU value names.
 */
package com.zenlavik.common.model.bean;

public class GiftProListBean {


    public String productId;
    public String price;
    public String rePrice;
    public String retailPrice;
    public String firstPrice;
    public String pointsReward;
    public int proStatus;
    public String productName;
    public String activityId;
    public String imageUrl1;

    public String skuValueNames;
    public int productType;
}
