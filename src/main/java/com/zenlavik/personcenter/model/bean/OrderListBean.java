/*
 * Holds one page of order details from the common module, with total kept as a string.
 */
package com.zenlavik.personcenter.model.bean;

import com.zenlavik.common.model.bean.OrderDetailBean;

import java.util.List;

public class OrderListBean {

    public    int    pageNum;
    public    int    pageSize;
    public    int    pages;
    public    String total;
    public List<OrderDetailBean> resultData;

}
