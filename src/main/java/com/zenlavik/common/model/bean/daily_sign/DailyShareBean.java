/*
 * Share card content: title, subtitle and card image URL.
 */
package com.zenlavik.common.model.bean.daily_sign;

public class DailyShareBean {
    public String title;
    public String subtitle;
    public String cardURL;
}
