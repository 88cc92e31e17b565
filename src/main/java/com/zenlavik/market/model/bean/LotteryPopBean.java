/*
 * Lottery popup reply: message text, a task id and the isPopup flag.
 */
package com.zenlavik.market.model.bean;

public class LotteryPopBean {


    /**
     * content : 哎呀，系统出现了一点小状况，请稍后再试吧!
     * stimulateTaskId : 1170774050640527361
     * isPopup : 0
     */

    public String content;
    public String stimulateTaskId;
    public int isPopup;
}
