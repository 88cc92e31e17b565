/*
 * Holds one invitation mission record as public fields with no methods: the ids, the invite target
 * and finished and unfinished counts, status, three long timestamps, product display strings and a
 * list of invitee avatar strings. Callers read and write the fields directly.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class MissionListCommonBean {

    /**
     * inviterId  邀请人的会员id
     * missionId  礼遇商品id
     * targetNumber  目标邀约人数
     * finishedCount  已完成邀约人数
     * noFinishedCount  未完成邀约人数
     * missionExpiresTimestamp
     * receiveExpiresTimestamp
     */

    public String isHostiry = "0";//是否查看旧活动列表：1旧活动，0：新活动


    public String receiveOrderNo;//邀约活动订单号
    public String receiveOrderId;//邀约活动订单id


    public String inviterId;
    public String missionId;
    /**
     * targetNumber, finishedCount and noFinishedCount are stored independently, and no code here
     * keeps them consistent.
     */
    public int targetNumber;
    public int finishedCount;
    public int noFinishedCount;
    public int status;
    public long timestamp;

    public String aafId;
    public long missionExpiresTimestamp;
    public long receiveExpiresTimestamp;

    public String spuImageUrl;
    public String spuId;
    public String spuName;
    public String salePrice;

    /**
     * 头像列表信息
     */
    public List<String> inviteeConAvatarList;
}
