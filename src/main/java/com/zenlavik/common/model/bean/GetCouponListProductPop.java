/*
 * Holds two coupon lists: the coupons already received and the ones that can still be received.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class GetCouponListProductPop {



    public List<CouponCommonBean> alreadyReceived;
    public List<CouponCommonBean> canReceive;
}
