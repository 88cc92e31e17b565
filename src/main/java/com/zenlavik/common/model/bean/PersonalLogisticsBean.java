/*
 * Holds one after-sale logistics entry as plain strings: orderId, idAfterAale, waybill number,
 * action text, time, station description and SKU image URL.
 */
package com.zenlavik.common.model.bean;

/**
 * 售后物流信息类
 */
public class PersonalLogisticsBean {

    /**
     * orderId
     */
    public String orderId;
    public String idAfterAale;

    /**
     * 快递单号
     */
    public String waybillNo;

    /**
     * 快递操作描述
     */
    public String action;

    /**
     * 操作时间
     */
    public String acceptTime;

    /**
     * 操作描述
     */
    public String acceptStation;

    public String skuImageUrl;

}
