/*
 * Serializable payment result holding a WeChat Pay flag and the order id.
 */
package com.zenlavik.common.model.bean;

import java.io.Serializable;

/**
 * 描述：支付回来的结果
 */
public class PayResultMultiBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 是否是微信支付
     */
    public boolean isWxPay;

    public String orderId;
}
