/*
 * Holds an order's priced summary after a coupon: product, coupon, reduction, points and
 * commission amounts stored as Strings, message texts, and a few int status fields. The class does
 * no arithmetic, so any sum must parse these Strings first.
 */
package com.zenlavik.common.model.bean;

public class GetPriceByCouponBean {

    public String payableAmout;
    public String tag;

    public String productPriceSum;
    public String disProdcutPriceSum;

    public String couponAmountSum;

    public String orderReduceAmount;
    public String pointsReward;
    public String productTotal;

    public String activityCouponMsg;
    public String activityPointsMsg;
    public String pointsAvailable;
    public String pointsAmount;
    public String pointsQuantity;
    public int pointsStatus;
    public String amountAvailable;
    public String commissionAvailable;
    public String commissionRule;
    public String commissionBalance;
    public String commissionAmount;
    public String activityCommissionMsg;
    public int commissionOverrun;
    public int authenticationStatus;
    public String authenticationName;

}
