/*
 * Holds one page of messages: paging counters plus the ListBean rows in resultData.
 */
package com.zenlavik.message.model.bean;

import java.util.List;

public class MessageListBean {

    public int pageNum;
    public int pageSize;
    /**
     * total is a String, unlike the int pageNum, pageSize and pages, so it must be parsed before
     * any arithmetic.
     */
    public String total;
    public int pages;
    public List<ListBean> resultData;

    public static class ListBean {

        public String conId;
        public String channel;
        public String sendMode;
        public String expDesc;
        public String templateInfoId;
        public String templateNo;
        public String messageId;
        public String conNo;
        public String title;
        public String content;//内容
        public String createBy;//创建人
        public String createTime;//创建时间
        public String id;
        public String remark;//备注
        public String sendTime;//发送时间
        public String sendee;//接收人
        public int status;//消息状态
        public int isRead;//消息是否已读
        public int clientMsgType;//消息类型
        public String linkUrl;//链接地址内容

        /**
         * Starts at -1 rather than the int default of 0, so an object whose linkType is never
         * assigned reads as -1.
         */
        public int linkType = -1;
    }
}
