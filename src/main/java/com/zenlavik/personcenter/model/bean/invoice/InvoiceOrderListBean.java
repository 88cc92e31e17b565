/*
 * Holds order-level Strings and an orderItems list of OrderItemsBean, whose quantity and
 * orderStatusId are the only int fields; orderItems is null until assigned.
 */
package com.zenlavik.personcenter.model.bean.invoice;

import java.util.List;

public class InvoiceOrderListBean
{

    public String remark;
    public String orderId;
    public String price;
    public String id;
    public String orderNo;
    public String recordId;
    public String cancelPrice;
    public String deliveryTime;
    public List<OrderItemsBean> orderItems;

    public static class OrderItemsBean
    {
        public int quantity;
        public int orderStatusId;
        public String productName;
        public String productId;
        public String productImg;

    }
}
