package com.zenlavik.common.model.bean.cross_order;

/**
 * <pre>
 *     desc   : 跨境入口-礼包-件数与总价
 * </pre>
 */
public class CrossOrderSumAddCartBean {

    /**
     * quantity : 38
     * price : 0.00
     */
    public int quantity;
    /**
     * price is a string such as 0.00, keeping its two decimals as sent.
     */
    public String price;
}
