/*
 * Holds one row of a monthly ranking: position, member identity and avatar, post, sales, award and
 * distribution fields.
 */
package com.zenlavik.personcenter.model.bean;

public class MonthRankBean {

    public int rowNo;


    public String conId;
    public String conNo;
    public String id;
    public String remark;
    /**
     * percent, award, monthSale and accumTotal are strings here although AwardParamsBean stores
     * them as integers, so these values must be parsed before any arithmetic.
     */
    public String percent;
    public String custAvatar;
    public int statsType;
    public String firstId;
    public String month;
    public String version;
    public String award;
    public String postName;
    public int isDist;
    public String createBy;
    public String memo;
    public String sysAccount;
    public String conName;
    public    String monthSale;
    public    String bankNo;
    public     int directPush;
    public    String postNo;
    public     int enabled;
    public     String accumTotal;
    public     String distDt;
    public      int    status;
    public    int distType;
    public     String year;
    public     int newInc;
    public     String createDt;
    public     String minDate;
    public    String updateDt;
    public     String mobile;

}
