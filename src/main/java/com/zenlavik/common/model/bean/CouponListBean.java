/*
 * Holds one page of coupon results: paging counters, with total as a String, plus that page's
 * CouponCommonBean entries.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class CouponListBean {


    public String total;
    public int pageSize;
    public int pages;
    public int pageNum;
    public List<CouponCommonBean> resultData;


}
