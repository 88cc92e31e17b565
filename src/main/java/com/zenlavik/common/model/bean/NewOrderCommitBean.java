/*
 * Carries an order id, order number and payable total, all as strings; it is Serializable with a
 * fixed serialVersionUID.
 */
package com.zenlavik.common.model.bean;

import java.io.Serializable;

/**
 * 描述：选择支付方式回来的结果
 */
public class NewOrderCommitBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     *   orderId	订单id
     *   orderNo	 订单编号
     *   orderTotal	 订单应付总金额（元）
     */

    public String orderId;
    public String orderNo;
    public String orderTotal;
}
