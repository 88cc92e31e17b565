/*
 * Holds an after-sale request for one order item as flat fields. It covers product and sku data,
 * prices, check results from several stages, refund and withdraw transfer states, four photo URL
 * fields and a list of timed messages.
 */
package com.zenlavik.personcenter.model.bean;

import java.util.List;

public class OrderAfterSaleDetailNewBean {


    public int quantity;

    public String productId;

    public String refundOuterStatus;
    /**
     * The check results for cashier, logistics, customer service and finance are each a separate
     * string field.
     */
    public String cashierCheckresult;
    public String productName;
    public String orderNo;
    public String logisticsCheckresult;
    public String custServiceCheckresult;
    /**
     * Money values such as amount, salePrice, logisticsCost, tax and actualPrice are strings, so
     * they must be parsed before arithmetic.
     */
    public String amount;

    public String serialId;
    public String salePrice;
    public String logisticsCost;
    public String orderId;

    public int orderStatusId;

    public String version;
    public String orderItemId;
    public String refundType;
    public String tax;
    public String actualPrice;
    /**
     * requestType : int 申请类型 1-退货退款 2-仅退款 3-换货
     */

    public int requestType;
    public String createDt;

    public String sysAccount;
    public String productPhotoUrl1;
    public String productPhotoUrl2;
    public String remark;
    public String productPhotoUrl3;
    public String productPhotoUrl4;
    /**
     * returnReason : String 退货原因
     * status : int 状态 1-可用 0-禁用 -1删除
     */

    public String returnReason;
    public int status;
    /**
     * isCancelRefund : int 是否可以取消退款 0-不可以 1-可以
     */

    public int isCancelRefund;
    public String financeCheckresult;
    public String refundTransfer;
    public String updatetime;
    public String withdrawTransfer;
    public int productSubtype;

    public String skuValueNames;
    public String skuImageUrl;

    public String conName;
    public String withdrawOuterStatus;
    public String conId;
    public String conNo;

    public String isImportData;

    /**
     * Each entry holds only a msg and a time string.
     */
    public List<ProductVoListBean> msgList;

    public static class ProductVoListBean {
        public String msg;
        public String time;
    }
}
