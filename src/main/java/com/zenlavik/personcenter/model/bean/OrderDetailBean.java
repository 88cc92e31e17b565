/*
 * Holds one order's detail: address and recipient, freight figures, discount, product subtotal,
 * order total, status, payment type and the purchased items as ProItemsBean entries. No arithmetic
 * here ties the money fields together, so ORDER_TOTAL is taken as delivered and not recomputed. In
 * the sample, ORDER_TOTAL 256.0 equals PRODUCT_AMOUNT 239.0 plus ADJUSTED_FREIGHT 17.0 minus
 * DISCOUNT_AMOUNT 0.0, while ACTUAL_FREIGHT is 0.
 */
package com.zenlavik.personcenter.model.bean;

import java.util.List;

/**
 * Desc : 订单详情
 *
 */
public class OrderDetailBean {



    /**
     * ACTUAL_FREIGHT : 0
     * ADDRESS : 中国澳门,岗顶
     * ADJUSTED_FREIGHT : 17.0
     * CITY_ID : null
     * CREATE_DT : 20180831 17:18:33
     * DISCOUNT_AMOUNT : 0.0
     * DISTINCT_ID : null
     * FREIGHT : 17.0
     * IS_REORDER : 1
     * ORDER_ID : B18083118551
     * ORDER_NO : B18083118551
     * ORDER_STATUS_ID : 2
     * ORDER_STATUS_NAME : 待审核
     * ORDER_TOTAL : 256.0
     * PAYMENT_TYPE : null
     * PAYMENT_TYPEID : null
     * PRODUCT_AMOUNT : 239.0
     * PROVINCE_ID : 澳门台湾
     * SERVICE_APPROVE : 0
     * ITEMS : [{"AMOUNT":239,"IS_REORDER":1,"PRODUCT_ID":"K07","PRODUCT_NAME":"皇室飄甘甘(10ml*18) X 十全好眠","QUANTITY":1,"SALE_PRICE":239}]
     * CELL_PHONE:  手机号
     * SHIPPING_DATE : 20180919
     */

    public double ACTUAL_FREIGHT;
    public String ADDRESS;
    public double ADJUSTED_FREIGHT;
    /**
     * CITY_ID, DISTINCT_ID and both payment type fields are null in the sample, so callers should
     * expect null here.
     */
    public String CITY_ID;
    public String CREATE_DT;
    public double DISCOUNT_AMOUNT;
    public String DISTINCT_ID;
    public double FREIGHT;
    public int IS_REORDER;
    public String ORDER_ID;
    public String ORDER_NO;
    public int ORDER_STATUS_ID;
    public String ORDER_STATUS_NAME;
    public double ORDER_TOTAL;
    public String PAYMENT_TYPE;
    public String PAYMENT_TYPEID;
    public double PRODUCT_AMOUNT;
    /**
     * The sample holds region text here, not a numeric code.
     */
    public String PROVINCE_ID;
    public int SERVICE_APPROVE;
    /**
     * Not in the sample. Like IS_JDEXPRESS, it keeps its Java default (null, or false for
     * IS_JDEXPRESS) when never assigned.
     */
    public String SHIP_TO;
    public List<ProItemsBean> ITEMS;
    public String CELL_PHONE;
    public String SHIPPING_DATE;
    public boolean IS_JDEXPRESS;

    @Override
    public String toString() {
        // ITEMS prints through ProItemsBean.toString, which labels each entry ITEMSBean and leaves
        // out IS_REORDER.
        return "OrderDetailBean{" +
                "ACTUAL_FREIGHT=" + ACTUAL_FREIGHT +
                ", ADDRESS='" + ADDRESS + '\'' +
                ", ADJUSTED_FREIGHT=" + ADJUSTED_FREIGHT +
                ", CITY_ID='" + CITY_ID + '\'' +
                ", CREATE_DT='" + CREATE_DT + '\'' +
                ", DISCOUNT_AMOUNT=" + DISCOUNT_AMOUNT +
                ", DISTINCT_ID='" + DISTINCT_ID + '\'' +
                ", FREIGHT=" + FREIGHT +
                ", IS_REORDER=" + IS_REORDER +
                ", ORDER_ID='" + ORDER_ID + '\'' +
                ", ORDER_NO='" + ORDER_NO + '\'' +
                ", ORDER_STATUS_ID=" + ORDER_STATUS_ID +
                ", ORDER_STATUS_NAME='" + ORDER_STATUS_NAME + '\'' +
                ", ORDER_TOTAL=" + ORDER_TOTAL +
                ", PAYMENT_TYPE='" + PAYMENT_TYPE + '\'' +
                ", PAYMENT_TYPEID='" + PAYMENT_TYPEID + '\'' +
                ", PRODUCT_AMOUNT=" + PRODUCT_AMOUNT +
                ", PROVINCE_ID='" + PROVINCE_ID + '\'' +
                ", SERVICE_APPROVE=" + SERVICE_APPROVE +
                ", SHIP_TO='" + SHIP_TO + '\'' +
                ", ITEMS=" + ITEMS +
                ", CELL_PHONE='" + CELL_PHONE + '\'' +
                ", SHIPPING_DATE='" + SHIPPING_DATE + '\'' +
                ", IS_JDEXPRESS=" + IS_JDEXPRESS +
                '}';
    }
}
