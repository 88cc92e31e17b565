/*
 * Holds a member record found by consumer number: contact and address data, verification and
 * status flags, account and login identifiers, and many balance, award, allowance and order
 * totals. Every field except logisticsRefereeShow is a String. Numeric-looking values such as
 * totals and counts must therefore be parsed before any arithmetic or comparison, and any missing
 * key reads null rather than 0.
 */
package com.zenlavik.personcenter.model.bean;

/**
 *Description: 查找会员bean
 */
public class SearchMemberByConnoBean {

    /**
     * Verification and status flags are Strings, so compare their text rather than treating them
     * as booleans.
     */
    public String mobileVerification;
    public String updateInlet;
    public String emailVerification;
    public String lastLoginDt;
    public String regSource;
    public String registerChannel;
    public String city;
    public String createOpt;
    public String country;
    public String conId;
    public String conName;
    public String twitterBuy;
    public String isWithdraw;
    public String superiorId;
    public String refereeId;
    public String orderNumber;
    public String email;
    public String qqNo;
    public String fax;
    public String district;
    public String enabled;
    public String webchat;
    public String subscribe;
    public String cardType;
    public String shopAwardUncfm;
    public String ppId;
    public String saveTreeRank;
    public String twoDimensionCode;
    /**
     * Totals such as this one arrive as text and need parsing, with a null check, before summing.
     */
    public String totalBuyAll;
    public String lastTradePwdUpdatetime;
    public String updateRef;
    public String remark;
    public String reserveTotal;
    public String promotionOrder;
    public String realName;
    public String createDt;
    public String bank;
    public String sex;
    public String isNew;
    public String mobileShow;
    public String shopAwardHis;
    public String address;
    public String postCode;
    public String bankCno;
    public String twitterOrder;
    public String tel;
    public String telHead;
    /**
     * The record id and the consumer id and number are separate fields; a lookup by consumer
     * number matches conNo, not id.
     */
    public String id;
    public String province;
    public String conType;
    public String conLevel;
    public String unReadMessage;
    public String cardNo;
    public String conNo;
    public String savedTree;
    public String twitterTime;
    public String reserveAvailable;
    public String sysAccount;
    public String version;
    public String isImportData;
    public String pppId;
    public String lastPwdUpdatetime;
    public String totalTurnover;
    public String confirmedPromotionFee;
    public String birthday;
    public String totalInput;
    public String refereeNo;
    public String totalPromotionFee;
    public String mobile;
    public String unpurchasedMember;
    public String isApproved;
    public String balanceAvailable;
    public String custAvatar;
    public String unconfirmPromotionFee;
    public String purchasedMember;
    public String refereeName;
    public String confirmedPromotionOrder;
    public String lastLocklotDate;
    public String subscribeDate;
    public String isLockout;
    public String updatetime;
    public String userNumber;
    public String referralPath;
    public String unconfirmPromotionOrder;
    public String loginSource;
    public String twitterCngTime;
    /**
     * These login and channel identifiers are independent Strings, and any of them may be null on
     * its own.
     */
    public String openidUnionIndex;
    public String openidWechat;
    public String openIdApp;
    public String updateOpenidDt;
    public String openIdMiniApp;
    public String unionid;
    /**
     * This is the only int field in the class, so it reads 0 when absent, whereas every other
     * field reads null.
     */
    public int logisticsRefereeShow;
    public String isForeverQr;
    public String couponTotal;

    /**
     * Balance and award fields follow, still as Strings, so null must be handled before parsing.
     */
    public String balanceInput;
    public String balanceAmount;
    public String isAnonymous;
    public String isOpenBalance;
    public String shopAwardCfm;
    public String shopAwardRequest;
    public String requestBalance;
    public String shopAwardGet;
    public String shopAwardAvailable;

    /**
     * The request amounts are text too; parse them before comparing against any balance.
     */
    public String requestAmount;
    public String requestedTotal;
    public String alipay;

    /**
     * Pending order counts are Strings here, unlike the int counts in other beans.
     */
    public String orderToBeConfirm;
    public String orderToBePaid;

    /**
     * Allowance, award and income totals follow; each stays null if the data omits it.
     */
    public String totalAllowanceHis;
    public String totalAllowanceRequest;
    public String totalAward;
    public String totalAwardHis;
    public String totalAwardRequest;
    public String totalAwardGet;
    public String totalGet;
    public String totalAllowance;
    public String totalIncome;
    public String totalAllowanceGet;
    public String totalBuy;

}
