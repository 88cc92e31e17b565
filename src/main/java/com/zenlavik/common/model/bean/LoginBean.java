/*
 * Carries the user record returned on login: identity and contact fields, account flags, balance
 * and reward totals, order counters, and one nested template bar. It is a flat holder with no
 * logic. When the data leaves a field out, an int flag reads 0 and a String reads null.
 */
package com.zenlavik.common.model.bean;

/**
 * 登录返回数据
 */
public class LoginBean {

    public String pppId;
    public String ppId;
    public String conId;
    public int conType;
    public String conNo;
    public String conNoEncrypt;
    public String conName;
    public int isApproved;
    public String createDt;
    public String createOpt;
    public String updateRef;
    public String updatetime;
    public String token;
    public String refCode;

    public String sex;
    public String birthday;
    public String mobile;
    public String tel;
    public String fax;
    public String province;
    public String city;
    public String district;
    public String superiorId;
    public String remark;

    public int mobileShow;
    public String lastLocklotDate;
    public int isLockout;
    public String version;
    public String country;
    public String refereeId;
    public String referralPath;
    public String sysAccount;
    public String conLevel;
    public String refereeName;
    public String refereeNo;
    public String lastLoginDt;
    public int isWithdraw;
    public int isVerify;
    public String openidUnionIndex;
    public String isImportData;
    public String subscribe;
    public String openidWechat;
    public String unionid;
    public int mobileVerification;
    public int emailVerification;
    /**
     * Amounts and totals from here down are Strings, so they must be parsed before arithmetic. A
     * missing value reads as null, not zero, so parsing code must guard against it.
     */
    public String reserveTotal;
    public String reserveAvailable;
    public int isOpenBalance;
    public String totalTurnover;
    public String balanceAmount;
    public String balanceAvailable;
    public String balanceInput;
    public String requestAmount;
    public String savedTree;
    public String saveTreeRank;
    public String custAvatar;

    public String confirmedPromotionFee;
    public String confirmedPromotionOrder;
    public String unconfirmPromotionFee;
    public String unconfirmPromotionOrder;
    public String totalPromotionFee;
    public String requestedTotal;
    public String requestBalance;

    //任务数据
    public String promotionOrder;
    public String totalInput;

    public String couponTotal;

    //玩法改进，给渠道
    public String shopAwardCfm;
    public String shopAwardRequest;
    public String shopAwardGet;
    public String shopAwardUncfm;
    public String shopAwardHis;
    public String shopAwardAvailable;
    //玩法改进，给补贴
    public String totalAwardRequest;
    public String totalAward;
    public String totalAwardGet;
    public String totalAwardHis;
    // 补贴
    public String totalAllowance;
    public String totalAllowanceRequest;
    public String totalAllowanceGet;
    public String totalAllowanceHis;
    // 我的页面未读消息数
    public String unReadMessage;

    /**
     * isNew and isSystemRefer are Strings while most is* flags above are ints, so compare them
     * with equals, not ==.
     */
    public String isNew;
    public String isSystemRefer;

    public int isAnonymous;
    public int enabled;
    public int orderNumber;
    public String orderToBePaid;
    public String orderToBeConfirm;

    public String twitterBuy;
    public String totalBuy;
    public String totalBuyAll;
    public String twitterOrder;
    public String totalGet;
    public String totalIncome;

    public String subscribeDate;
    public String twitterTime;
    public String twitterCngTime;
    /**
     * This is the only nested object in the bean, and it stays null until set, so read it with a
     * null check.
     */
    public TempleteBarBean default_bar;
    public String unpurchasedMember;
    public String purchasedMember;

    public String openIdMiniApp;

    public String userNumber;

}
