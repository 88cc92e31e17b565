package com.zenlavik.common.model.bean;

public class MemberVoListBean {


    /**
     * custAvatar 顾客头像
     * spuName   商品名称
     * buyNum    购买套数
     * orderNum  邀请购买人数序号
     * createTime 创建时间
     * conId  邀请人的会员id
     * updateTime 更新时间
     * conNo  子会员编号
     * conName  子会员 名称
     */

    public String custAvatar;
    public String spuName;
    /**
     * buyNum is a String even though it is a count, unlike orderNum, so parse it before
     * arithmetic.
     */
    public String buyNum;
    public int orderNum;
    public String createTime;
    public String conId;
    public String updateTime;
    public String conNo;
    public String conName;
}
