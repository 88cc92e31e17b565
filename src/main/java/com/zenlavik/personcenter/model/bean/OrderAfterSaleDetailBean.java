/*
 * Holds an after-sale service record: its id, time, status and type. A nested detail adds refund
 * type, reason, waybill numbers, logistics cost, compensation and amounts, all as strings.
 */
package com.zenlavik.personcenter.model.bean;

public class OrderAfterSaleDetailBean {

    public ServiceDetailBean serviceDetail;
    public String serviceTime;
    public String id;
    public String serviceStatus;
    public String serviceType;

    public static class ServiceDetailBean {

        public String refundType;
        public String returnReason;
        public String remark;
        public String waybillNo;
        public String logisticsCost;
        public String compensateWay;
        public String amount;
        public String compensateTypeName;
        public String expCompanyName;
        public String oldWaybillNo;

        public String logisticsCheckRemark;
        public String actualAmount;
    }
}
