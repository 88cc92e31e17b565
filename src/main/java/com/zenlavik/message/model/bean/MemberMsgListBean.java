/*
 * Holds one row of the member message list as public fields; MemberMessageListProvider reads the
 * avatar, name, number, time, content, level and unread count from it to fill a list item.
 */
package com.zenlavik.message.model.bean;

public class MemberMsgListBean {
    public String conName;//客户名称
    public String conNo;
    public String content;
    public String createBy;
    public String createTime;
    public String id;
    public int level;//级别
    public String remark;
    public String sendee;//接收人
    public String sendeeConId;//接收人客户id
    public String sender;//发起人
    public String senderConId;//发送人 客户ID
    public int status;
    public String updateBy;
    public String updateTime;
    public int unread;
    public String senderCustAvatar;
}
