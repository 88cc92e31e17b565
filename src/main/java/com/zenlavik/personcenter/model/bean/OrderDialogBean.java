/*
 * Holds a customer's name, id, number, mobile and level. The constructor sets six fields and
 * leaves id and custAvatar null until assigned.
 */
package com.zenlavik.personcenter.model.bean;

public class OrderDialogBean {

    public OrderDialogBean(String conName, String conId, String conNo, String mobile, String memberLevel, int logisticsRefereeShow) {
        this.conName = conName;
        this.conId = conId;
        this.conNo = conNo;
        this.mobile = mobile;
        this.memberLevel = memberLevel;
        this.logisticsRefereeShow = logisticsRefereeShow;
    }

    public String conName;
    public String conId;
    public String conNo;
    public String mobile;
    /**
     * A string here, while GetLevelInfoBean keeps its own memberLevel as an int.
     */
    public String memberLevel;
    public int logisticsRefereeShow;
    public String id;
    public String custAvatar;
    }
