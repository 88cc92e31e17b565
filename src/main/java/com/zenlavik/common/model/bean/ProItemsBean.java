/*
 * Line item used when confirming and submitting an order. Its fields are public and are set either
 * directly or through one of three constructors, none of which checks its arguments.
 */
package com.zenlavik.common.model.bean;

/**
 * 确认订单提交订单的实体类
 */

public class ProItemsBean {

    public String skuId;

    //productId
    public String productId;

    //productName
    public String productName;

    //amount
    public int quantity;

    //salePrice
    public String salePrice;

    //skuImageUrl
    public String skuImageUrl;

    //skuValueNames
    public String skuValueNames;

    /**
     * 商品价格
     */
    public String actualPrice;


    /**
     * 0商品 1时尚币
     */
    public int productType = 0;
    /**
     *
     * 是否包含活动：null不包含 字符串 包含
     */
    public String activityId;
    /**
     * The order-level fields from here down are not set by any constructor. They stay null or zero
     * until assigned directly.
     */
    public String orderId;
    public int orderStatusId;
    /**
     * 成为前端订单的唯一id
     */
    public String preId;
    /**
     * 首单优惠的价格
     */
    public String actualAmount;

    /**
     * 订单子id
     */
    public String orderItemid;
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 评论状态 0 未评论 1已评论 2追评
     */
    public int isCommented;


    public ProItemsBean() {
    }

    /**
     * Sets only the image URL; every other field keeps its default, so productType stays 0.
     */
    public ProItemsBean(String skuImageUrl) {
        this.skuImageUrl = skuImageUrl;
    }

    /**
     * The argument order differs from the field order: salePrice comes third and skuId fourth. All
     * of these are strings, so swapped arguments still compile without error.
     */
    public ProItemsBean(String productId, String productName, String salePrice, String skuId, String skuImageUrl,
                        String skuValueNames, int quantity, int productType, String actualPrice) {

        this.productId = productId;
        this.productName = productName;
        this.quantity = quantity;

        this.skuId = skuId;
        this.skuImageUrl = skuImageUrl;
        this.skuValueNames = skuValueNames;
        this.salePrice = salePrice;
        this.productType = productType;
        this.actualPrice = actualPrice;
    }
}
