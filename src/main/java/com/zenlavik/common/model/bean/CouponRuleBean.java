/*
 * Pairs an id with a url; the constructor sets only url, so id stays null until assigned.
 */
package com.zenlavik.common.model.bean;

public class CouponRuleBean {

    public String id;

    public String url;


    public CouponRuleBean(String url) {
        this.url = url;
    }
}
