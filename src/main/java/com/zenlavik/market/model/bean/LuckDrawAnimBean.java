package com.zenlavik.market.model.bean;

/**
 * @描述：幸运抽奖动画
 */
public class LuckDrawAnimBean {

    /**
     * One entry in the lucky draw animation. count is the number of wins and type is the prize
     * tier.
     */
    public String avatar;
    public String conName;
    /**
     * 中奖次数
     */
    public int count;
    public String luckyDrawName;
    /**
     * type 1一等奖 2二等奖 3等奖
     */
    public int type;
}
