/*
 * Splits an order's coupons into usable and unusable lists, alongside two String flags.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class GetCouponCreateOrderBean {

    public String isMayReceive;
    public String tag;

    public List<CouponCommonBean> mayUseCouponList;
    public List<CouponCommonBean> noMayUseCouponList;


}
