/*
 * One exchange record: ticket count, points count and exchange time text.
 */
package com.zenlavik.market.model.bean;

/**
 * @描述： 兑换列表
 */
public class RedeemExchangeBean {

    public int lotteryTicketQty;

    public int pointsQty;

    public String exchangeTime;
}
