/*
 * One award record from a raffle activity: the prize fields, activity id, name and type, and
 * status codes.
 */
package com.zenlavik.common.model.bean.redPop;

public class RedPopAwardRecordPop {
    public int status;
    public int prizeType;
    public String raffleActivityId;
    public String prizeValue;
    public String linkInfo;
    public String prizeImg;
    public String prizeInfo;
    public String createTime;
    public int raffleActivityType;
    public String raffleActivityName;
    public String rafflePrizeId;
    public String prizeName;
}
