/*
 * Flat record of a system account's settings, with no behaviour. It covers balance, commission,
 * withdrawal limits, payment switches, SMS, sign-in hours and display flags. Every field is a
 * String, including amounts, counts, day spans and on/off switches. Callers must therefore parse
 * and null-check each value before using it in arithmetic or as a condition.
 */
package com.zenlavik.common.model.bean;

public class SystemAccountSearchBean {

    public String compType;
    public String sysAccount;
    /**
     * Money values such as balance and the withdraw limits are text, so convert them to a decimal
     * type before computing.
     */
    public String balance;
    public String corporate;
    public String system;
    public String address;
    public String keepTotal;
    public String company;
    public String effectdate;
    public String openSms;
    public String regDate;
    public String buyDiscount;
    public String status;
    public String keepPercent;
    public String displayOrdersDays;
    public String writeoff;
    /**
     * Flags like isTest and isSms are strings too, so compare their contents rather than expecting
     * booleans.
     */
    public String isTest;
    public String isSms;
    public String autoSignStarthour;
    public String maxBuyLimit;
    public String usercount;
    public String version;
    public String city;
    public String divLevel;
    public String pointRate;
    public String dependCommosionType;
    public String roundNumber;
    public String loginDate;
    public String commisionPayType;
    public String maxWithdrawPermonth;
    public String createDt;
    public String updatetime;
    public String minWithdrawMoney;
    public String openAlipay;
    public String showOrderNum;
    /**
     * Day and hour settings such as autoSignDays and autoSignStarthour are also text and need
     * parsing before any time math.
     */
    public String autoSignDays;
    public String commisionAlias;
    public String minWithdrawDays;
    public String smsStringerfaceAddr;
    public String smscount;
    public String beAgentType;
    public String awardCfmDt;
    public String openWechatPay;
    public String isButtonRight;
    public String toBankDays;
    public String wechatWithdrawUpperXx;
    public String bankWithdrawLower;
    public String syncImg;
    public String autoSignEndhour;
    public String alipayWithdrawLower;
    public String webAddress;
    public String isShowEvaluation;
    public String trgfIntervalDays;
    public String isShowOrder;
    public String withdrawNoApprove;
    public String beAgentLimit;
    public String openUnionPay;
    public String trgfMsgInterval;
}
