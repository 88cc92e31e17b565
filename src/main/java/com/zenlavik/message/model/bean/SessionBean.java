/*
 * Summarises one message session: its unread count, message type, latest content and times.
 */
package com.zenlavik.message.model.bean;

public class SessionBean {
    public int type;
    public int unreadCount;
    public int clientMsgType;//消息类型
    public String content;
    public String sendTime;
    public String createTime;

    /**
     * The constructor does not set type or createTime, so they stay 0 and null until assigned.
     */
    public SessionBean(int unreadCount, int clientMsgType, String content, String sendTime) {
        this.unreadCount = unreadCount;
        this.clientMsgType = clientMsgType;
        this.content = content;
        this.sendTime = sendTime;
    }
}
