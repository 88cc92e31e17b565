/*
 * Reply to joining a bargain: participation record id and cut amount, as strings.
 */
package com.zenlavik.market.model.bean;

public class BargainParticipateBean {

    /**
     * 用户砍价参与记录
     */
    public String bargainUserId;
    /**
     * 砍价金额
     */
    public String cutAmount;
}
