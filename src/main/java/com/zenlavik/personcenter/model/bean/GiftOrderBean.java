/*
 * Holds an order's id, number and total as strings, set together by the only constructor.
 */
package com.zenlavik.personcenter.model.bean;

public class GiftOrderBean {
    public GiftOrderBean(String orderId, String orderNo, String orderTotal) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.orderTotal = orderTotal;
    }

    public String orderId;
    public String orderNo;
    public String orderTotal;
}
