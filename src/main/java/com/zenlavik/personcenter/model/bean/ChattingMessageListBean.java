/*
 * Holds one page of chat messages with its paging numbers; each message names sender and receiver
 * with avatars, content, status and an unread count.
 */
package com.zenlavik.personcenter.model.bean;

import com.renbeto.core.recyclerview.ItemType;

import java.util.List;

public class ChattingMessageListBean {

    public static final int TYPE_SEND    = 0;
    public static final int TYPE_RECEIVE = 1;
    public int pageNum;
    public int pageSize;
    public int pages;
    public int total;

    public List<ListBean> resultData;

    public static class ListBean {
        public String sender;
        public String sendee;
        public String senderCustAvatar;
        public String sendeeCustAvatar;
        public String content;
        public String remark;
        public int    id;
        public int    level;
        public String sendeeConId;
        public String senderConId;
        public int    status;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        public int    unread;
        /**
         * Marked with the core recycler view ItemType annotation; it starts at 0, which equals
         * TYPE_SEND, until it is set.
         */
        @ItemType
        public int    itemType;
    }
}
