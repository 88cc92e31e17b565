/*
 * Plain data holder for the personal-center summary, split by the banner comments into a rebate
 * block and an order block of per-status counts. It has no logic: money-like values are Strings,
 * counts are ints, and any field the data does not fill stays null or 0.
 */
package com.zenlavik.personcenter.model.bean;

public class PersonCenterInfoBean {

    /* =================================我的返利 */
    /**
     * 已保存的树量
     */
    public String savedTree;
    /**
     * 可用返利点
     */
    public String pointsAvailable;
    /**
     * 返利总金额
     */
    public String promotionFee;
    /**
     * 优惠券总数量
     */
    public int couponNum;

    /**
     * Like the other counts, this is a plain int, so a missing value reads as 0 and cannot be told
     * apart from a real zero.
     */
    public int subsidyNum;

    /**
     * 总购买金额
     */
    public String totalBuyAll;
    /**
     * 消费者编号
     */
    public String conNo;
    /**
     * 消费者名
     */
    public String conName;
    /**
     * 返利境界
     */
    public String totalTurnover;

    public String custAvatar;


    /**
     * 消费者排名值
     */
    public int ranking;

    /* =================================我的订单 */
    /**
     * 待付款
     */
    public int waitForPayNum;
    /**
     * 待收货
     */
    public int waitForCollectGoodsNum;
    /**
     * 待评论
     */
    public int waitForReviewsNum;
    /**
     * 待退款
     */
    public int waitForRefundNum;
    /**
     * 总订单数量
     */
    public int orderNum;
    /**
     * 推广总数
     */
    public int promotionNum;
}
