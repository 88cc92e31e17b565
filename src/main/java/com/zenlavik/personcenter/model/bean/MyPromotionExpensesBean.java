package com.zenlavik.personcenter.model.bean;

/**
 * Same field names as PersonInfoBean.PromotionAppBean, with no shared type, so a new key has to be
 * added to both. Money is held as double, so sums can carry binary rounding.
 */
public class MyPromotionExpensesBean {

    /**
     * TOTAL_PROMOTION_FEE : 1161840
     * CONFIRMED_PROMOTION_FEE : 519145
     * UNCONFIRM_PROMOTION_FEE : 636055
     * APPLYING : 3640.54
     * PASSED : 5549.9
     * REQUESTED_TOTAL : 9190.44
     * REQUEST_AMOUNT : 20802
     * TOTAL_AWARD : 33362.3
     * TOTAL_ALLOWANCE_HIS : 277.8
     * TOTAL_AWARD_HIS : 3413.4
     * RESERVE_TOTAL : 33356
     * REQUEST_BALANCE : 10161.56
     * CON_NO : 0000916
     * TOTAL_ALLOWANCE : 1424.6
     * TOTAL_ALLOWANCE_GET : 1146.8
     * TOTAL_AWARD_GET : 123.3
     * SHOP_AWARD_CFM : 0
     * SHOP_AWARD_REQUEST : 0
     * SHOP_AWARD_AVAILABLE : 0
     * SHOP_AWARD_GET : 0
     * SHOP_AWARD_UNCFM : 0
     * TOTAL_ALLOWANCE_REQUEST : 0
     * TOTAL_AWARD_REQUEST : 0
     */
    public double TOTAL_PROMOTION_FEE;//推广累计消费金额
    public double CONFIRMED_PROMOTION_FEE;//推广确认的消费金额
    public double UNCONFIRM_PROMOTION_FEE;//推广未确认的消费金额
    public double APPLYING; //奖金申请中
    public double PASSED; //奖金审批通过
    /**
     * In the sample this equals APPLYING plus PASSED: 3640.54 + 5549.9 = 9190.44.
     */
    public double REQUESTED_TOTAL; //已申请总额
    public double REQUEST_AMOUNT; //可申请总额
    public double TOTAL_AWARD; //累计奖金
    public double TOTAL_ALLOWANCE_HIS; //累计补助
    public double TOTAL_AWARD_HIS; //历史累计奖金
    public double RESERVE_TOTAL; //预备账户总金额
    public double REQUEST_BALANCE; //可申请资金余额
    /**
     * String so that leading zeros survive, e.g. 0000916.
     */
    public String CON_NO;
    public double TOTAL_ALLOWANCE;
    public double TOTAL_ALLOWANCE_GET; //已拿补助
    public double TOTAL_AWARD_GET; //已拿奖金
    public double SHOP_AWARD_CFM; //累计抱团提成奖
    public double SHOP_AWARD_REQUEST; // 已申请抱团提成奖
    public double SHOP_AWARD_AVAILABLE; //未申请抱团提成余额
    public double SHOP_AWARD_GET; //已通过申请抱团提成奖
    public double SHOP_AWARD_UNCFM; //待发放抱团提成奖
    public double TOTAL_ALLOWANCE_REQUEST; //已申请补助
    public double TOTAL_AWARD_REQUEST; //已申请奖金
}
