package com.zenlavik.common.model.bean;

/**
 * des:我的推广费用相关信息
 */


public class MyPromotionExpensesBean {





    /**
     * openidUnionIndex  公众号主体外的其他公众号序号
     * openidWechat  关注公众号的openid
     * openIdApp    app的openid
     * openIdMiniApp  小程序的openid
     */
    public int openidUnionIndex;
    /**
     * openidUnionIndex above is an int here but a String in PersonInfoBean, so convert it when
     * copying between the two.
     */
    public String openidWechat;
    public String openIdApp;
    public String openIdMiniApp;


    /**
     * promotionFee	总推广费
     * promotionOrder	推广有效单数
     * confirmedPromotionFee	已确认推广费
     * confirmedPromotionOrder	已确认单数
     * unconfirmPromotionFee	未确认推广费
     * unconfirmPromotionOrder	未确认单数
     */
    public String promotionFee;
    /**
     * Fees and order counts alike are Strings. Parse them before adding or comparing, since string
     * order differs from numeric order: "10" sorts before "9".
     */
    public String promotionOrder;
    public String confirmedPromotionFee;
    public String confirmedPromotionOrder;
    public String unconfirmPromotionFee;
    public String unconfirmPromotionOrder;



    /**
     * 获取当前的优惠券总数
     */

    public String couponTotal;

    /**
     * 获取当前余额数量信息
     */
    public int isOpenBalance;
    /**
     * isOpenBalance above is an int flag here but a String in PersonInfoBean.
     */
    public String balanceAvailable;
    public String balanceInput;
    public String balanceAmount;
    public String requestAmount;


    /**
     * 物料申请的信息
     * allowCount				可申请物料数量
     * maxAllowCount		最大可申请数量
     * totalAward				累计奖励
     * totalAwardGet		累计已获得
     * totalAwardRequest 累计申请中
     * totalAwardHis		累计提现历史
     * sysAccount				系统账户
     * alipay					支付宝账户
     * isWithdraw			是否提现设置过支付宝或微信
     */

    public int allowCount;
    public int maxAllowCount;
    public String totalAward;
    public String totalAwardGet;
    public String totalAwardRequest;
    public String totalAwardHis;
    public int isWithdraw;


    public String sysAccount;
    public String alipay;
    public String bank;
    public String bankCno;
    public String cardType;
    public String cardNo;
    public String assetFee;


    /**
     * 佣金
     * commissionAvailable	                        可提现佣金额
     * totalGet							        累计已领取佣金
     */

    public String totalIncome;
    public String commissionAvailable;
    public String totalGet;
    public String totalInput;
    public String requestBalance;

    public String commissionCashed;




    /**
     * 公司奖励
     * companyAllowanceAvailable			可提取的公司奖励
     * totalAllowanceGet					累计已领取
     * totalAllowanceRequest				累计申请中
     * totalAllowanceHis					累计历史
     */
    public String totalAllowance;
    public String companyAllowanceAvailable;
    public String totalAllowanceGet;
    public String totalAllowanceRequest;
    public String totalAllowanceHis;
    public String telHead;
    public String companyAllowanceCashed;


    /**
     * 商品推广佣金
     * shopAwardAvailable								可提取的商品推广佣金
     * shopAwardGet										累计已领取
     * shopAwardRequest									累计申请中
     * shopAwardHis										累计历史
     * shopAwardUncfm										累计未审核
     * shopAwardCfm											已审核未提现
     */

    public String totalTurnover;
    public String shopAwardAvailable;
    public String shopAwardGet;
    public String shopAwardRequest;
    public String shopAwardHis;
    public String shopAwardUncfm;
    public String shopAwardCfm;
    public String requestedTotal;
    public String reserveAvailable;
    public String reserveTotal;
    public String lastTradePwdUpdatetime;


    public String ppId;
    public String pppId;

    /**
     * emailVerification	邮箱验证状态
     * mobileVerification	手机验证状态
     * createOpt	创建人
     * lastLoginDt	最近登陆时间
     * updateRef	修改推荐关系操作人
     * updateOpenidDt	修改openid操作时间
     * updateInlet	最近操作入口
     * qqNo	qq号
     * webchat	微信号
     * twitterBuy	累计购情况
     * twitterTime	有效购买周期数
     * twitterOrder	累计有效单
     * twitterCngTime	改变周期数
     * userNumber	用户编号
     * registerChannel	注册渠道
     * loginSource	登录来源
     */
    public int mobileVerification;
    /**
     * mobileVerification above is an int here and a String in PersonInfoBean.
     */
    public String lastLoginDt;
    public String updateRef;
    public String updateOpenidDt;
    public String updateInlet;
    public String webchat;
    public String twitterBuy;
    public String twitterTime;
    public String twitterOrder;
    public String twitterCngTime;
    public String userNumber;
    public String registerChannel;
    public String loginSource;

    public String createDt;
    public String orderToBeConfirm;
    public String orderToBePaid;
    public String passed;
    public String unionid;


    public String regSource;
    public String remark;
    public String id;
    public String conId;
    public String conNo;
    public String tel;
    public String mobile;
    public String fax;
    public String email;
    public String postCode;
    public String realName;
    public String twoDimensionCode;
    public String orderNumber;
    /**
     * sex is an int here and a String in PersonInfoBean. isAnonymous is the reverse: a String here
     * and an int there.
     */
    public int sex;
    public String isAnonymous;
    public int conType;
    public String conName;
    public int customerTag;
    public int isLockout;
    public int mobileShow;
    /**
     * version is a String here but an int in PersonInfoBean.
     */
    public String version;
    public String custAvatar;
    public int purchasedMember;//消费会员数
    public int unpurchasedMember;//未消费会员数
    public String conLevel;
    /**
     * 1 marks a new member.
     */
    public int isNew;//是否新会员 1新会员
    public String totalPromotionFee;
    public String lastPwdUpdatetime;


    public String qqNo;

    public String country;
    public String province;
    public String city;
    public String district;
    public String address;
    public String birthday;
    public String isForeverQr;//是否长期有效二维码

    public String totalBuy;
    public String totalBuyAll;
    public String lastLocklotDate;

    public int isAllow;

    /**
     * The gb fields come in available and cashed pairs for commission, allowance and share
     * commission, all as Strings.
     */
    public String gbFee; // 逛卖场佣金合计
    public String gbCommissionAvailable; // 可提现逛卖场佣金额
    public String gbCommissionCashed; // 已提现逛卖场佣金额

    public String gbCompanyAllowanceAvailable; // 可提取的市场补贴
    public String gbCompanyAllowanceCashed; // 已提现市场补贴

    public String gbShareCommissionAvailable; // 可提现分享佣金额
    public String gbShareCommissionCashed; // 已提现分享佣金额

    public String updatetime;

    public String superiorId;

    public String refereeId;
    public String refereeName;
    public String refereeNo;
    public int isImportData;
    public int saveTreeRank;
    public String savedTree;
    public String referralPath;
    public int unReadMessage;
    public int applying;
    public String subscribe;
    /**
     * isApproved is a String here but an int in PersonInfoBean.
     */
    public String isApproved; //会员审核
    public String createOpt;
    public String subscribeDate;

    public String emailVerification;
    public int enabled;




}
