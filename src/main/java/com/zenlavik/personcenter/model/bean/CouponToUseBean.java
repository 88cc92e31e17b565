/*
 * Describes a coupon's name, value, condition, category and validity as strings, with an integer
 * conditionType and a list of products.
 */
package com.zenlavik.personcenter.model.bean;

import com.zenlavik.common.model.bean.SearchAllProductBean;

import java.util.List;

public class CouponToUseBean {

    /**
     * couponName : String 优惠券名称
     * couponValue : String 优惠券金额
     */

    public String couponName;
    public String couponValue;
    public String conditionStub;
    public String couponCategoryName;
    public String validityStartTimeStr;
    public String validityExpiresTime;
    public int conditionType;

    /**
     * Reuses the product entry type from the common module's SearchAllProductBean.
     */
    public List<SearchAllProductBean.ProductListBean> productLists;
}
