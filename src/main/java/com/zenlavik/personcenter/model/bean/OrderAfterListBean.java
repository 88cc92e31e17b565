/*
 * Holds one page of after-sale detail records with paging numbers; total is a string while the
 * other three are integers.
 */
package com.zenlavik.personcenter.model.bean;

import com.zenlavik.common.model.bean.OrderAfterDetailBean;

import java.util.List;

public class OrderAfterListBean {

    public int    pageNum;
    public int    pageSize;
    public int    pages;
    public String total;
    public List<OrderAfterDetailBean> resultData;

}
