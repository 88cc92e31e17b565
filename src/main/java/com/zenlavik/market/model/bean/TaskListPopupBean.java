/*
 * Task-list popup reply: message content and a flag code.
 */
package com.zenlavik.market.model.bean;

public class TaskListPopupBean {
    /**
     * content : 不能领奖
     * flag : 0
     */

    public String content;
    public int flag;
}
