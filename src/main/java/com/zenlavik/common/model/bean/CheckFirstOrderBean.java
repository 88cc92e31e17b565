package com.zenlavik.common.model.bean;

public class CheckFirstOrderBean {
    /**
     * Stays null when no existing order is returned, so null means none.
     */
    public String orderId; //orderId	已存在订单，返回订单id，用于拼团测试	是-已存在订单返回
}
