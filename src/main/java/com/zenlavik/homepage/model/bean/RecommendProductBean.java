/*
 * Describes one recommended product. Prices, including coupon prices, are Strings, so any
 * arithmetic needs parsing first.
 */
package com.zenlavik.homepage.model.bean;

public class RecommendProductBean {

    /**
     * recommendationSpuId : 332113465073709056
     * productName : iPhone X
     * retailPrice : 8299
     * couponPrice : 100
     * maxCouponPrice : 200
     */

    public String recommendationSpuId;
    public String productName;
    public String productImage;
    public String retailPrice;
    public String couponPrice;
    public String maxCouponPrice;

    public String couponPriceType;
}
