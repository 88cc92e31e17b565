/*
 * Groups a member's profile in customer and promotion totals in promotionApp; either stays null if
 * never assigned. CustomerBean mixes identity and referral strings with order and promotion
 * counters, money totals as doubles, and several int flags. PromotionAppBean repeats
 * MyPromotionExpensesBean field for field, with all 23 names and types the same. They are still
 * separate types, so a value of one cannot be passed where the other is expected.
 */
package com.zenlavik.personcenter.model.bean;

/**
 * desc   : 个人信息数据
 */

public class PersonInfoBean {
    public CustomerBean customer;
    public PromotionAppBean promotionApp;
    public static class CustomerBean {
        public String CON_ID;
        public String CON_NO;
        public String CON_NAME;
        public String CREATE_DT;
        public String SUBSCRIBE_DATE;
        public double TOTAL_TURNOVER; //累计消费
        public String REFEREE_ID;
        public double P_PROMOTION_FEE; //消费总额
        public String CUST_AVATAR;
        public String SHOPTYPE;
        public int CON_TYPE; //是否被推广（0未推广，1已推广）
        public String REF_MOBILE;
        public String SYS_ACCOUNT;
        public String QQ_NO;
        public String REFERRAL_PATH;
        public int PURCHASED_MEMBER; //已推广
        public int UNPURCHASED_MEMBER; //未推广
        public int CONFIRMED_PROMOTION_ORDER; //确认推广订单
        public int PROMOTION_ORDER; //已推广订单
        public int UNCONFIRM_PROMOTION_ORDER; //未确认推广订单
        public double SAVED_TREE; //已保护树木（数）
        /**
         * Has the same label as TOTAL_TURNOVER but is a separate field, and nothing here keeps the
         * two in step.
         */
        public double TOTAL_BUY_ALL; //累计消费
        public String REFEREE_NAME;
        public String SUPERIOR_ID;
        public String OPENID_WECHAT;
        public int ORDER_NUMBER;
        public String MOBILE;
        public int ORDER_TO_BE_CONFIRM; //已配送
        public int ORDER_TO_BE_PAID; //未付款
        public int SAVE_TREE_RANK; //保护树木排行（名）
        public int UN_READ_MESSAGE;
        public int UPDATE_REF;
        /**
         * IS_LOCKOUT, MOBILE_SHOW and IS_WITHDRAW are ints, not booleans. Their accepted values
         * are not defined here, unlike the 0 and 1 noted for CON_TYPE.
         */
        public int IS_LOCKOUT;// 是否冻结会员
        public int MOBILE_SHOW;//是否显示手机
        public String REAL_NAME;//用户实名(身份证号)
        public int IS_WITHDRAW;//是否允许提现
    }

    /**
     * Money fields are doubles to hold values such as 1161840 and 3640.54. CON_NO stays a String
     * so leading zeros, as in 0000916, survive.
     */
    public static class PromotionAppBean {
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

        public double TOTAL_PROMOTION_FEE;
        public double CONFIRMED_PROMOTION_FEE;
        public double UNCONFIRM_PROMOTION_FEE;
        public double APPLYING;
        public double PASSED;
        /**
         * Not computed here. In the sample it equals APPLYING 3640.54 plus PASSED 5549.9, which is
         * 9190.44, but no code enforces that.
         */
        public double REQUESTED_TOTAL;
        public double REQUEST_AMOUNT;
        public double TOTAL_AWARD;
        public double TOTAL_ALLOWANCE_HIS;
        public double TOTAL_AWARD_HIS;
        public double RESERVE_TOTAL;
        public double REQUEST_BALANCE;
        public String CON_NO;
        public double TOTAL_ALLOWANCE;
        public double TOTAL_ALLOWANCE_GET;
        public double TOTAL_AWARD_GET;
        public double SHOP_AWARD_CFM;
        public double SHOP_AWARD_REQUEST;
        public double SHOP_AWARD_AVAILABLE;
        public double SHOP_AWARD_GET;
        public double SHOP_AWARD_UNCFM;
        public double TOTAL_ALLOWANCE_REQUEST;
        public double TOTAL_AWARD_REQUEST;
    }
}
