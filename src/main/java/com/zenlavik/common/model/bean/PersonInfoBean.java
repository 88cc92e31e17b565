package com.zenlavik.common.model.bean;

/**
 * Several fields share names with MyPromotionExpensesBean but not types, for example sex,
 * isAnonymous and mobileVerification. Convert rather than assign when copying.
 */
public class PersonInfoBean {

    /**
     * -	conNo	会员编号
     * -	conNoEncrypt	会员编号加密
     * -	conId	会员id
     * -	createDt	加入日期
     * -	enabled	是否有效 1 表示有效
     * -	isLockout	是否启用	1是0否
     * -	isAnonymous	是否匿名
     * -	conType	会员类型
     * -	mobileVerification	手机验证状态
     * -	emailVerification	邮箱验证状态
     * -	conName	会员名称
     * -	tel	电话
     * -	mobile	手机号码
     * -	fax	传真
     * -	orderNumber	订单数量
     * -	updatetime	更新时间
     * -	lastLoginDt	最后一次登录时间
     * -	sex	性别
     * -	referralPath	推荐路径
     * -	refereeNo	推荐人编号
     * -	refereeId	推广人ID
     * -	version	版本号
     * -	remark	粉丝备注
     * -	superiorId	上级关系ID
     * -	country	国家
     * -	province	省
     * -	city	城市
     * -	openidWechat	微信公众号openid
     * -	isOpenBalance	是否开通余额 1 开通
     * -	balanceAvailable	余额
     * -	balanceInput	累计入账
     * -	balanceAmount	累计金额
     * -	requestBalance	累计申请余额
     * -	totalBuy	累计购情况
     * -	openIdMiniApp	小程序 openid
     * -	userNumber	用户编号
     * -	subscribe	是否关注公众号1是0否
     */

    public String conId;

    public String conNo;

    public String conNoEncrypt;

    public String conName;

    public String pppId;

    public String ppId;

    public String city;

    public String country;

    public String sex;

    public String conBirthday;

    public String refereeId;

    public String refereeName;

    public String refereeNo;

    public String createDt;

    public String createOpt;

    /**
     * enabled is 1 when the member is valid.
     */
    public int enabled;

    public String lastLocklotDate;

    public String lastLoginDt;

    public int isLockout;

    public int isAnonymous;

    public String mobileVerification;

    public String province;

    public String referralPath;

    public String updatetime;

    /**
     * version is an int here but a String in MyPromotionExpensesBean.
     */
    public int version;

    //0:自然状态 1:用户消息
    public String unReadMessage;



    public int isImportData;

    public int isNew;

    /**
     * Inverted from the usual flag: 0 means show with an underline, and 1 means hide.
     * mobileRefereeShow follows the same rule.
     */
    public int logisticsRefereeShow;//是否显示物流推荐人 0显示加下划线 1不显示

    public int mobileRefereeShow;//是否显示联系方式推荐人 0显示加下划线 1不显示

    public int mobileShow;

    public String updateRef;

    public String refCode;//优惠劵使用

    public String refMobile;

    public String tel;

    public String remark;

    public String unionid;

    public String fax;

    public String mobile;

    public int orderNumber;

    public String superiorId;

    public String userNumber;

    public String twitterBuy;

    public String twitterTime;

    public String twitterOrder;

    public String twitterCngTime;

    public int saveTreeRank;

    public String memberTagTime;

    public String savedTree;

    public String openidWechat;

    public String openIdMiniApp;

    /**
     * openidUnionIndex is a String here and an int in MyPromotionExpensesBean.
     */
    public String openidUnionIndex;

    public int conType;
    /**
     * totalPromotionFee	String	总推广费
     * promotionOrder	String	总推广单
     * confirmedPromotionFee	String	已确认推广费
     * confirmedPromotionOrder	String	已确认订单
     * unconfirmPromotionFee	String	未确认推广费
     * unconfirmPromotionOrder	String	未确认订单
     */

    public String totalPromotionFee;

    public String confirmedPromotionOrder;

    public String promotionOrder;

    public String confirmedPromotionFee;

    public int unpurchasedMember;

    public int purchasedMember;

    public String unconfirmPromotionOrder;

    public String unconfirmPromotionFee;

    public String requestedTotal;

    public String reserveAvailable;

    public String reserveTotal;

    /**
     * isApproved is an int here but a String in MyPromotionExpensesBean.
     */
    public int isApproved;

    public String orderToBePaid;

    public String orderToBeConfirm;

    /**
     * isOpenBalance is a String, and "1" means opened, per the list above. It is an int in
     * MyPromotionExpensesBean.
     */
    public String isOpenBalance;

    public String couponTotal;

    public String sysAccount;

    public String balanceAvailable;

    public String balanceInput;

    public String balanceAmount;

    public String requestBalance;

    public String shopAwardAvailable;

    public String shopAwardGet;

    public String shopAwardRequest;

    public String shopAwardHis;

    public String shopAwardUncfm;

    public String shopAwardCfm;

    public String requestAmount;

    public int isWithdraw;

    public String totalAllowance;

    public String totalAllowanceGet;

    public String totalAllowanceRequest;

    public String totalAllowanceHis;

    public String totalIncome;

    public String totalGet;

    public String totalInput;

    public String totalTurnover;

    public String totalBuy;

    public String totalBuyAll;

    public String totalAward;

    public String totalAwardGet;

    public String totalAwardRequest;

    public String totalAwardHis;

    public String emailVerification;

    /**
     * 会员头像
     */
    public String custAvatar;
    /**
     * 会员级别 0普通用户 1为vip
     */
    public String conLevel;

    /**
     * subscribe is a String: "1" means the member follows the official account, and "0" means not.
     */
    public String subscribe;

    public String subscribeDate;
}
