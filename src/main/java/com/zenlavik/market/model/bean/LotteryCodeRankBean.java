/*
 * One ranking entry: a person's name, avatar, conNo and ticket count.
 */
package com.zenlavik.market.model.bean;

public class LotteryCodeRankBean {

    /**
     * lotteryTicketQty : 16
     * conNo : 0001
     */

    public String conName;
    public String custAvatar;
    public int lotteryTicketQty;
    public String conNo;
}
