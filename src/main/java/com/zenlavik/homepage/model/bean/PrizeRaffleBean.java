package com.zenlavik.homepage.model.bean;

public class PrizeRaffleBean {

    /**
     * createTime : null
     * remark : 1232312
     * sysAccount : null
     * id : 0
     * firstId : null
     * conId : 63
     * custAvatar : null
     * enabled : 0
     * createDt : 2019-06-12 17:40:54
     * version : null
     * updateDt : null
     * status : 3
     * createBy : 62
     * memo : null
     */

    public String createTime;
    public String remark;
    public String sysAccount;
    public String id;
    public String firstId;
    public String conName;
    public String conNo;
    public String conId;
    public String custAvatar;
    /**
     * enabled, version and status are primitive ints and read 0 when unset. The other fields are
     * strings and read null.
     */
    public int enabled;
    public String createDt;
    public int version;
    public String updateDt;
    public int status;
    public String createBy;
    public String memo;
    public String mobile;
}
