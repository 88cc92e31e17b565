/*
 * One winner entry: winning ticket number with the person's avatar, name and conNo.
 */
package com.zenlavik.market.model.bean;

/**
 * @描述：幸运名单
 */
public class LotteryWinUserBean {

    /**
     * lotteryTicket : 5505
     * conNo : 0001
     */

    public String lotteryTicket;
    public String custAvatar;
    public String conName;
    public String conNo;
}
